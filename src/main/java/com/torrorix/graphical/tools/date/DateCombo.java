/*
 * A JIDE date combo box that hides its none button and keeps a fixed 120 by 20 preferred size,
 * optionally preset to a given date.
 */
package com.torrorix.graphical.tools.date;

import com.jidesoft.combobox.DateComboBox;

import java.awt.Dimension;
import java.util.Date;

public class DateCombo 
extends DateComboBox 
{
	public DateCombo()
	{
		super();
		initialize();
	}
	public DateCombo(Date defaultDate)
	{
		super();
		setDate(defaultDate);
		initialize();
	}
	private void initialize() 
	{
	    setShowNoneButton(false);
	    setPreferredSize(new Dimension(120, 20));
	}
}
