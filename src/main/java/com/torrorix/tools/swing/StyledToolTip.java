/*
 * A JToolTip that installs a WrappingToolTipUI built from the given wrap value.
 */
package com.torrorix.tools.swing;

import com.torrorix.tools.ui.tooltip.WrappingToolTipUI;

import javax.swing.JToolTip;

public class StyledToolTip extends JToolTip {
	public StyledToolTip(int wrap) {
		super();

		this.setUI(new WrappingToolTipUI(wrap));
	}
}
