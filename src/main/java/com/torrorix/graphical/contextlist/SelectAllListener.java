/*
 * Sets the first-column flag of every row in the owning frame's table to TRUE when its action
 * fires.
 */
package com.torrorix.graphical.contextlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllListener implements ActionListener {
	
	final WebServiceModelFrame owner;
	
	SelectAllListener(WebServiceModelFrame p) {
		owner = p;
	}

	@SuppressWarnings("boxing")
	@Override
	public void actionPerformed(ActionEvent e) {
		final int flag = WebServiceModelFrame.zeroFlag;
		int i = 0;
		if (flag != 0) {
			WebServiceModelFrame.tableOf(owner).getModel().setValueAt(Boolean.TRUE, i, 0);
			i++;
		}
		// The loop only ends past the last row while the shared flag is zero.
		while (true) {
			// The row count is re-read on each pass; with the flag at zero, a 3-row table gets
			// rows 0, 1 and 2 set to TRUE and the method returns at i = 3.
			if (i < WebServiceModelFrame.tableOf(owner).getModel().getRowCount()) {
				WebServiceModelFrame.tableOf(owner).getModel().setValueAt(Boolean.TRUE, i, 0);
			} else if (flag == 0) {
				return;
			}
			i++;
		}
	}
}
