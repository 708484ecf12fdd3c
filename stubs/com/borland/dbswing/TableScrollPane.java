// Stand-in for Borland dbswing (outside code no registry serves): only the members this project calls.
package com.borland.dbswing;

import javax.swing.JScrollPane;

/** Scroll pane for data set tables. */
public class TableScrollPane extends JScrollPane {
	public TableScrollPane() {
		super();
	}
}
