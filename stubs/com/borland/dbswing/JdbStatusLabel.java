// Stand-in for Borland dbswing (outside code no registry serves): only the members this project calls.
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import java.text.MessageFormat;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Shows the position of the current row of a data set ("Record n of m"). */
public class JdbStatusLabel extends JLabel implements ChangeListener {
	private DataSet dataSet;

	public JdbStatusLabel() {
		super(" ");
	}

	public void setDataSet(DataSet dataSet) {
		if (this.dataSet != null) {
			this.dataSet.removeNavigationListener(this);
		}
		this.dataSet = dataSet;
		if (dataSet != null) {
			dataSet.addNavigationListener(this);
		}
		stateChanged(null);
	}

	public void stateChanged(ChangeEvent event) {
		if (dataSet == null) {
			setText(" ");
			return;
		}
		setText(MessageFormat.format(Res.get(4, "Record {0} of {1}"), new Object[] { String.valueOf(dataSet.getRow() + 1), String.valueOf(dataSet.getRowCount()) }));
	}
}
