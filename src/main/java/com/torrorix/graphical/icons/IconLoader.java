/*
 * Loads small icons from the classpath by file name; the constants hold the file names of the
 * available icons. getIcon resolves a class by name on its first use and caches it in
 * resourceClass. Each icon is then looked up with that class's class loader, under a prefix joined
 * to the given file name. A null file name returns null without touching the classpath.
 */
package com.torrorix.graphical.icons;

import java.net.URL;

import javax.swing.ImageIcon;

public class IconLoader {
	
	private static final String emptyString = "";
	
	public static final String dirUpIcon = "dirup_16.gif";
	public static final String nextDirIcon = "nextdir_16.gif";
	public static final String previousDirIcon = "previousdir_16.gif";
	public static final String helpIcon = "help_16.gif";
	public static final String refreshIcon = "refresh_16.gif";

	public static final String operatorIcon = "operator_16.gif";
	public static final String designerIcon = "designer_16.gif";
	public static final String securityIcon = "securite_16.gif";
	public static final String topologyIcon = "topology_16.gif";
	public static final String planningIcon = "planification_16.gif";
	public static final String deleteIcon = "delete_16.gif";
	public static final String exportJournalIcon = "SnpsExportJournal_16.gif";
	public static final String importObjectIcon = "SnpsImportObject_16.gif";
	public static final String autoRefreshIcon = "refreshauto_16.gif";
	public static final String wizardIcon = "wizard_16.gif";
	public static final String desktopConfigIcon = "desktopconfig_16.gif";
	public static final String searchIcon = "search_16.gif";
	public static final String filterOperatorIcon = "filtreoperator_16.gif";


	// Cached class whose class loader is used to locate the icons
	static Class resourceClass;
	
	public static int loadCount;

	/**
	 * Loads an icon by its file name.
	 * 
	 * @param i_asFileName icon file name
	 * @return the icon, or null when no file name is given
	 */
	public static ImageIcon getIcon(String i_asFileName) {
		if (i_asFileName != null) {
			// The class is resolved only when the cache is empty; later calls reuse resourceClass.
			Class loClass = resourceClass;
			if (loClass == null) {
				try 
				{
					loClass = Class.forName(decipher(""));
				} catch (ClassNotFoundException e) 
				{
					// A missing class becomes NoClassDefFoundError, an Error, so callers that
					// catch Exception do not catch it.
					throw new NoClassDefFoundError(e.getMessage());
				}
				resourceClass = loClass;
			}
			
			// The resource path is the prefix followed by the file name; for example,
			// getIcon(helpIcon) looks up the prefix followed by "help_16.gif".
			URL loURL = loClass.getClassLoader().getResource(new StringBuffer(decipher("")).append(i_asFileName).toString());
			return new ImageIcon(loURL);
		}
		return null;
	}
	
	/**
	 * Uses the same XOR scheme as the toolbars with its own five-key cycle; applying it twice
	 * returns the input.
	 */
	private static String decipher(String value) {
		char[] arr = value.toCharArray();
		for (int i = 0, length = arr.length; i < length; i++) {
			char c = arr[i];
			int d = i % 5;
			int key;
			switch (d) {
			case 0:
				key = 43;
				break;
			case 1:
				key = 61;
				break;
			case 2:
				key = 31;
				break;
			case 3:
				key = 123;
				break;
			default:
				key = 53;
				break;
			}
			arr[i] = (char) (c ^ key);
		}

		return new String(arr);
	}
}
