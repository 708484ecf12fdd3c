/*
 * A JToolTip that installs a MultiLineToolTipUI delegate when it is constructed.
 */
package com.torrorix.tools.swing;

import com.torrorix.tools.ui.tooltip.MultiLineToolTipUI;

import javax.swing.JToolTip;

public class PlainToolTip extends JToolTip {
	public PlainToolTip() {
		super();

		this.setUI(new MultiLineToolTipUI());
	}
}
