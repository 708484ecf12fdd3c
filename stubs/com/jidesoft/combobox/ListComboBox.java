// Stand-in for JIDE Grids combo boxes (outside code no registry serves): only the members this project calls.
package com.jidesoft.combobox;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/** Combo box choosing from a list model. */
public class ListComboBox extends JComboBox {
	public ListComboBox(ComboBoxModel model) {
		super(model);
	}
}
