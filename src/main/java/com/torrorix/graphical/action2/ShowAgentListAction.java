/*
 * Shows a Gantt window of agents with the node's agent selected. actionPerformed loads the agent
 * list through the split frame's repository and security connections and passes it to the static
 * showAgentList. showAgentList builds, sizes, centers and shows a GanttFrame. Loading failures are
 * only printed to standard error. Because showAgentList is public and static, other code can open
 * the window with its own list.
 */
package com.torrorix.graphical.action2;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gantt.GanttFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Bouton Affichage des Agents.<br>
 */
public class ShowAgentListAction
    extends DwgMethodAction {

	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	protected static final String KEY = "";

    /** 
     * Constructeur
     * @param method
     * @param object
     * @param component
     */
    public ShowAgentListAction(SnpMethod method, DwgBasicGBObject object, Component component) {
		  super(method, object, component, null, false);
		    // After the parent constructor, the component is cast to SnpsSplitFrame and stored in
		    // splitFrame, because actionPerformed reads its connections and token from it.
		    splitFrame = (SnpsSplitFrame)component;
  }

    /**
     * Affichage des agents
     */
	public void actionPerformed(ActionEvent e) {
		
		// The cast happens outside the try, so a node that is not an SnpAgent throws
		// ClassCastException to the caller.
		SnpAgent agentSelected = (SnpAgent)object.getMainObject();
		
		try {
		    
			// The list is read with a null first argument and the split frame's own security
			// token.
			Vector vAgentList = GeneratedSnpAgent.getObjectLst(null, 
			        splitFrame.getRepositoryConnection(), 
			        splitFrame.getSecurityConnection(),
					splitFrame.getSecurityConnection().getSecurityToken(), 
					decode(""));
			showAgentList(agentSelected, vAgentList); 
		}
		catch (SQLException sqlException) {
			// Both catch branches only print the stack trace, so on failure no window opens and
			// the user sees no message.
			sqlException.printStackTrace();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Affiche la liste des agents
	 * @param agentSelected
	 * @param vAgentList
	 */
	public static void showAgentList(SnpAgent agentSelected, Vector vAgentList) {
		
	    GanttFrame ganttFrame = new GanttFrame("");
		// The agents are set before initGui builds the window, and pack runs before centerWindow
		// so that centering uses the packed size.
		ganttFrame.setAgents(vAgentList, agentSelected);
		ganttFrame.initGui();
		ganttFrame.pack();
		JideSwingUtilities.centerWindow(ganttFrame);
		ganttFrame.setVisible(true);  

	}

	/**
	 * Décodage d'une chaîne constante
	 */
	private static String decode(String value) {
		// Each character is XORed with one of five keys chosen by its index modulo 5; for example,
		// index 6 gives 6 % 5 = 1 and uses key 46. Applying the method twice returns the input
		// unchanged.
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char current = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 43;
					break;
				case 1:
					key = 46;
					break;
				case 2:
					key = 18;
					break;
				case 3:
					key = 14;
					break;
				default:
					key = 72;
					break;
			}
			chars[i] = (char) (current ^ key);
		}
		return new String(chars);
	}

}
