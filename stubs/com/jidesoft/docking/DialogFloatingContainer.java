// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.docking;

import java.awt.Frame;
import javax.swing.JDialog;

/** Window that holds frames taken out of their docking layout. */
public class DialogFloatingContainer extends JDialog {
	public DialogFloatingContainer(Frame owner) {
		super(owner);
	}
}
