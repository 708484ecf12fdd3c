// Stand-in for JIDE Grids combo boxes (outside code no registry serves): only the members this project calls.
package com.jidesoft.combobox;

import java.util.Calendar;

/** The dates a DateComboBox accepts: any date. */
public class DefaultDateModel {
	public DefaultDateModel() {
	}

	public boolean isValidDate(Calendar calendar) {
		return calendar != null;
	}
}
