/*
 * Names the icon image files of the docked modules and loads them as ImageIcons. getIcon resolves
 * a name through the class loader of a class that is looked up by name on first use and cached in
 * resourceClass. The name is prefixed with a path built by xorDecode.
 */
package com.torrorix.graphical.frame.module;

import java.net.URL;

import javax.swing.ImageIcon;

public class ModuleIcons {
	
	private static final String EMPTY = "";
	
	/**
	 * EMPTY adds nothing, so each constant is just the file name. ICON_SOLUTION and
	 * ICON_SOLUTION_ALT name the same file and so load the same image.
	 */
	public static final String ICON_MODELE = EMPTY + "docked_modele_16.gif";
	public static final String ICON_MODFOLD = EMPTY + "docked_modfold_16.gif";
	public static final String ICON_PROJECT = EMPTY + "docked_project_16.gif";
	public static final String ICON_HIERARCHY = EMPTY + "docked_hierarchy_16.gif";
	public static final String ICON_SOLUTION = EMPTY + "docked_solution_16.gif";
	public static final String ICON_EXECUTION = EMPTY + "docked_execution_16.gif";
	public static final String ICON_EXECUTION_H = EMPTY + "docked_execution_h_16.gif";
	public static final String ICON_SCENARIO = EMPTY + "docked_scenario_16.gif";
	public static final String ICON_PLANNING = EMPTY + "docked_planning_16.gif";
	public static final String ICON_SOLUTION_ALT = EMPTY + "docked_solution_16.gif";
	public static final String ICON_OBJECT = EMPTY + "docked_object_16.gif";
	public static final String ICON_PROFIL = EMPTY + "docked_profil_16.gif";
	public static final String ICON_USER = EMPTY + "docked_user_16.gif";
	public static final String ICON_ARCHI_PHYSIQUE = EMPTY + "docked_archi_physique_16.gif";
	public static final String ICON_CONTEXT = EMPTY + "docked_context.gif";
	public static final String ICON_ARCHI_LOGIQUE = EMPTY + "docked_archi_logique_16.gif";
	public static final String ICON_LANGUAGE = EMPTY + "docked_language_16.gif";
	public static final String ICON_REFERENTIEL = EMPTY + "docked_referentiel_16.gif";
	public static final String ICON_HOST = EMPTY + "docked_host_16.gif";
	public static final String ICON_SEARCH = EMPTY + "docked_search_16.gif";
	public static final String ICON_GENERIC_ACTION = EMPTY + "docked_generic_action_16.gif";
	
	static Class resourceClass;
	
	/**
	 * XORs each character with one of five keys chosen by its index modulo 5, cycling every five
	 * characters. These keys differ from those of the method with the same name in
	 * ConstraintController.
	 */
	private static String xorDecode (String s) {
		char[] c = s.toCharArray();
		for (int i = 0, len = c.length; i < len; i++) {
			switch (i % 5) {
				case 0:
					c[i] = (char) (c[i] ^ 48);
					break;
				case 1:
					c[i] = (char) (c[i] ^ 122);
					break;
				case 2:
					c[i] = (char) (c[i] ^ 90);
					break;
				case 3:
					c[i] = (char) (c[i] ^ 16);
					break;
				default:
					c[i] = (char) (c[i] ^ 34);
			}
		}
		String result = new String(c);
		return result;
	}
		
	public static ImageIcon getIcon(String pName) {
		ImageIcon s_icon = null;
		// A null name returns null without loading anything.
		if (pName != null) {
			Class loaderClass = resourceClass;
			Class loadedClass;
			if (loaderClass == null) {
				try {
					loadedClass = Class.forName(xorDecode(""));
				} catch (ClassNotFoundException e) {
					// A failed class lookup becomes a NoClassDefFoundError rather than a null
					// icon.
					throw new NoClassDefFoundError(e.getMessage());
				}
				resourceClass = loadedClass;
				loaderClass = loadedClass;
			}
			// The full string is resolved as a class-loader resource path. A file that is not
			// found gives a null URL, which is passed straight to ImageIcon.
			URL url = loaderClass.getClassLoader().getResource(new StringBuffer(xorDecode("")).append(pName).toString());
			s_icon = new ImageIcon(url);
		}
		return s_icon;
	}

}
