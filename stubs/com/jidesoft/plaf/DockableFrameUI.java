// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.plaf;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicPanelUI;

/** The look of a DockableFrame: a panel with a title pane. */
public class DockableFrameUI extends BasicPanelUI {
	private final JComponent titlePane = new JLabel();

	public JComponent getTitlePane() {
		return titlePane;
	}
}
