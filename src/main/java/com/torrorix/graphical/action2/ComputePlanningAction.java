/*
 * Runs the planning computation for the agent behind a graph node when the action fires. On
 * success it shows a message dialog; on any failure it passes the error to reportError with a
 * message from the bundle. The bundle name and the keys are all passed through the private decode
 * helper.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.FileException;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.dialog.MessageDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

/**
 * Lancement du calcul du planning sur un noeud
 */
public class ComputePlanningAction
    extends DwgMethodAction {

	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	protected static final String KEY = "";

    /**
	 * Constructeur
	 * @param method
	 * @param object
	 * @param component
	 */
	public ComputePlanningAction(SnpMethod method, DwgBasicGBObject object, Component component) {
		  // Passes a null frame and false for the last flag to the parent constructor.
		  super(method, object, component, null, false);
	}

    /**
	 * Calcul du planning
	 */
	public void actionPerformed(ActionEvent e) {
		// The main object is cast to SnpAgent without a check, so a node of another type throws
		// ClassCastException, which the general Exception branch reports.
		try {
			((SnpAgent)object.getMainObject()).computePlanning();
			new MessageDialog(component, 1, bundle.getString(decode("")), 0);
		}
		catch (FileException exception) {
			reportError(exception, bundle.getString(decode("")));
		}
		catch (Exception exception) {
			reportError(exception, bundle.getString(decode("")));
		}
	}

	/**
	 * Décodage d'une chaîne constante
	 */
	private static String decode(String value) {
		// Each character is XORed with one of five keys chosen by its index modulo 5; for example,
		// index 7 gives 7 % 5 = 2 and uses key 16. Applying the method twice returns the input
		// unchanged.
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char current = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 17;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 73;
					break;
				default:
					key = 52;
					break;
			}
			chars[i] = (char) (current ^ key);
		}
		return new String(chars);
	}

}
