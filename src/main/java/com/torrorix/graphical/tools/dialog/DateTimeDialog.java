/*
 * Modal dialog that lets the user pick a day and a time of day through a DateTimePicker and
 * reports whether OK or Cancel closed it. Every constructor resets the fields and calls
 * initialize, which builds the panels lazily through the get methods. The OK and Cancel listeners
 * write the result through setResult and dispose the window, which lets showModal return. Callers
 * set a starting value with setDateTime or parseDateTime, then read the choice with getTimeMillis
 * or formatDateTime, both of which are built by getSelectedDateTime.
 */
package com.torrorix.graphical.tools.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.tools.datetime.DateTimePicker;
import com.torrorix.res.Tools;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class DateTimeDialog extends JDialog
{
	private JPanel mainPanel;
	private JPanel buttonPanel;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Holds 0 after OK and 2 after Cancel; it starts at 2, so closing the window any other way
	 * reads as Cancel.
	 */
	private int result;
	private DateTimePicker dateTimePicker;
	/**
	 * Shared flag that HiddenOwnerDialog.setVisible reads and the TextInputDialog constructors
	 * read and write; this class itself never reads it.
	 */
	public static boolean keepOwnerVisible;

	public DateTimeDialog() throws HeadlessException
	{
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Dialog dialog) throws HeadlessException
	{
		super(dialog);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Dialog dialog, boolean flag) throws HeadlessException
	{
		super(dialog, flag);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Frame frame) throws HeadlessException
	{
		super(frame);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Frame frame, boolean flag) throws HeadlessException
	{
		super(frame, flag);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Dialog dialog, String s) throws HeadlessException
	{
		super(dialog, s);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Dialog dialog, String s, boolean flag) throws HeadlessException
	{
		super(dialog, s, flag);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Frame frame, String s) throws HeadlessException
	{
		super(frame, s);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Frame frame, String s, boolean flag) throws HeadlessException
	{
		super(frame, s, flag);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Dialog dialog, String s, boolean flag, GraphicsConfiguration graphicsconfiguration) throws HeadlessException
	{
		super(dialog, s, flag, graphicsconfiguration);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	public DateTimeDialog(Frame frame, String s, boolean flag, GraphicsConfiguration graphicsconfiguration)
	{
		super(frame, s, flag, graphicsconfiguration);
		mainPanel = null;
		buttonPanel = null;
		okButton = null;
		cancelButton = null;
		result = 2;
		dateTimePicker = null;
		initialize();
	}

	private void initialize()
	{
		// The pack() call below replaces this size with the layout's preferred size.
		setSize(new Dimension(516, 317));
		setContentPane(getMainPanel());
		setTitle(Tools.getString(decrypt("")));
		setModal(true);
		JideSwingUtilities.centerWindow(this);
		pack();
		setResizable(false);
	}

	private JPanel getMainPanel()
	{
		if(mainPanel == null)
		{
			// The picker sits in row 0 with an 8-pixel margin on the top and sides. The button row
			// goes in row 2, spans two columns and stretches horizontally (fill 2 is HORIZONTAL).
			// Position comes from the constraints, not from the order of the add calls.
			GridBagConstraints gridbagconstraints = new GridBagConstraints();
			gridbagconstraints.gridx = 0;
			gridbagconstraints.insets = new Insets(8, 8, 0, 8);
			gridbagconstraints.gridy = 0;
			GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
			gridbagconstraints1.gridx = 0;
			gridbagconstraints1.gridwidth = 2;
			gridbagconstraints1.fill = 2;
			gridbagconstraints1.insets = new Insets(0, 8, 0, 3);
			gridbagconstraints1.gridy = 2;
			mainPanel = new JPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.add(getButtonPanel(), gridbagconstraints1);
			mainPanel.add(getDateTimePicker(), gridbagconstraints);
		}
		return mainPanel;
	}

	private JPanel getButtonPanel()
	{
		if(buttonPanel == null)
		{
			FlowLayout flowlayout = new FlowLayout();
			// Alignment 2 is FlowLayout.RIGHT, so OK and Cancel sit at the right edge.
			flowlayout.setAlignment(2);
			buttonPanel = new JPanel();
			buttonPanel.setLayout(flowlayout);
			buttonPanel.add(getOkButton(), null);
			buttonPanel.add(getCancelButton(), null);
		}
		return buttonPanel;
	}

	private JButton getOkButton()
	{
		if(okButton == null)
		{
			okButton = new JButton();
			okButton.setText(Tools.getString(decrypt("")));
			okButton.setPreferredSize(new Dimension(75, 26));
			okButton.addActionListener(new DateDialogOkListener(this));
		}
		return okButton;
	}

	private JButton getCancelButton()
	{
		if(cancelButton == null)
		{
			cancelButton = new JButton();
			cancelButton.setText(Tools.getString(decrypt("")));
			cancelButton.setPreferredSize(new Dimension(75, 26));
			cancelButton.addActionListener(new DateDialogCancelListener(this));
		}
		return cancelButton;
	}

	protected DateTimePicker getDateTimePicker()
	{
		if(dateTimePicker == null)
			dateTimePicker = new DateTimePicker();
		return dateTimePicker;
	}

	public static void main(String as[])
	{
		// Builds the dialog without showing it.
		new DateTimeDialog();
	}

	public String formatDateTime()
	{
		// Uses the default locale's date-time style, the same DateFormat that parseDateTime reads.
		return DateFormat.getDateTimeInstance().format(getSelectedDateTime());
	}

	public long getTimeMillis()
	{
		return getSelectedDateTime().getTime();
	}

	// Combines the day chosen in the calendar with the time of day from the time field
	private Date getSelectedDateTime()
	{
		Date date = (Date)getDateTimePicker().getTimeSpinner().getValue();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		Calendar calendar1 = getDateTimePicker().getCalendarPanel().getSelectedCalendar();
		// Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. For example, a spinner showing
		// 14:30:05 moves the selected day's calendar to 14:30:05 on that day, and its milliseconds
		// are left as they were.
		calendar1.set(11, calendar.get(11));
		calendar1.set(12, calendar.get(12));
		calendar1.set(13, calendar.get(13));
		return calendar1.getTime();
	}

	public void setDateTime(Date date)
	{
		// Both parts receive the same instant, so getSelectedDateTime gives back this date down to
		// the second.
		getDateTimePicker().getTimeSpinner().setValue(date);
		getDateTimePicker().getCalendarPanel().setSelectedDate(date);
	}

	public void parseDateTime(String s)
	{
		// A null argument throws NullPointerException here; an empty string, or text that fails to
		// parse, leaves the current selection unchanged.
		if(!s.equals(""))
			try
			{
				setDateTime(DateFormat.getDateTimeInstance().parse(s));
			}
			catch(ParseException parseexception)
			{ }
	}

	public int showModal()
	{
		// For a modal dialog, show() blocks until a listener disposes it, so result is read only
		// after the user has closed the dialog.
		setModal(true);
		show();
		return result;
	}

	static void setResult(DateTimeDialog datetimedialog, int i)
	{
		// Lets the listener classes write the private result field.
		datetimedialog.result = i;
	}

	// XORs each character with a fixed five-character key
	private static String decrypt(String string)
	{
		char chars[] = string.toCharArray();
		for(int i = 0; i < chars.length; i++)
			chars[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '/' : '\b' : '\016' : '\177' : '1';

		return new String(chars);
	}

}
