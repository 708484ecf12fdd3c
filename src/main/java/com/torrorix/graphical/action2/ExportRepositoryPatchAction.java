/*
 * Exports a reconciliation patch for a remote repository node. The node is cast to SnpRemRep, its
 * link is followed to the connected repository and then to that repository's technology, and a
 * file name is built from the technology. A RepositoryManager then writes the patch from a class
 * resource to that file. A success dialog follows; any exception, including a failed cast, goes to
 * reportError.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.FileTools;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.repository.manager.RepositoryManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Export du patch de réconciliation
 */
public class ExportRepositoryPatchAction extends DwgMethodAction {

	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	protected static final String KEY = "";

    /** 
     * Constructeur
     * @param method
     * @param object
     * @param component
     */
    public ExportRepositoryPatchAction(SnpMethod method, DwgBasicGBObject object, Component component) {
		super(method, object, component, null, false);
	}

    /**
     * Lancement de l'export 
     */
	public void actionPerformed(ActionEvent e) {
		try {
			SnpRemRep remRep            = (SnpRemRep)object.getMainObject();
			// The linked connect instance, and the techno instance below, are cast without checks;
			// a type mismatch throws ClassCastException, which the catch reports.
			SnpConnect connectedRep     = (SnpConnect)remRep.getLinkRemRepConnect().getInstance();
			RepositoryManager manager   = new RepositoryManager(connectedRep, remRep.getRepositoryConnection(), remRep.getRepositoryConnection().getSecurityToken());
			SnpTechno techno            = (SnpTechno)connectedRep.getLinkConnectTechno().getInstance();
			// The base name comes from the technology's instance name, and
			// getExportRealFileNameSuffix then adjusts it.
			String fileName             = FileTools.generateFileNameFromObjectName(techno.getObjectInstanceName());
			fileName                    = techno.getExportRealFileNameSuffix(fileName);
			// The resource is looked up relative to this class; getResource returns null when it
			// is absent, and the manager receives whatever it returns.
			manager.workRepositoryPatch(getClass().getResource(decode("")), fileName);
			JOptionPane.showMessageDialog(component, bundle.getString(decode("")), bundle.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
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
		// index 9 gives 9 % 5 = 4 and uses key 78. Applying the method twice returns the input
		// unchanged.
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char current = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 65;
					break;
				default:
					key = 78;
					break;
			}
			chars[i] = (char) (current ^ key);
		}
		return new String(chars);
	}

}
