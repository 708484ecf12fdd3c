// Stand-in for JIDE Grids combo boxes (outside code no registry serves): only the members this project calls.
package com.jidesoft.combobox;

import com.jidesoft.converter.ConverterContext;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Editable combo box holding a date, typed in the locale's short date (and time) format. */
public class DateComboBox extends JComboBox {
	private final DefaultDateModel dateModel;
	private boolean timeDisplayed;
	private boolean showNoneButton = true;
	private ConverterContext converterContext;
	/**
	 * Unlike JIDE's DateComboBox, which drops down a date chooser, this stub offers only this text
	 * editor and opens no popup.
	 */
	private final DateEditor dateEditor = new DateEditor();
	private DateFormat format;

	public DateComboBox() {
		this(new DefaultDateModel());
	}

	public DateComboBox(DefaultDateModel dateModel) {
		this.dateModel = dateModel;
		setEditable(true);
		setEditor(dateEditor);
	}

	private DateFormat format() {
		if (format != null) {
			return format;
		}
		return timeDisplayed ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM) : DateFormat.getDateInstance(DateFormat.SHORT);
	}

	public Date getDate() {
		Calendar calendar = getCalendar();
		return calendar == null ? null : calendar.getTime();
	}

	public void setDate(Date date) {
		if (date == null) {
			setSelectedItem(null, false);
			return;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		setSelectedItem(calendar, false);
	}

	public void setCalendar(Calendar calendar) {
		setSelectedItem(calendar, false);
	}

	/** The format the date is shown and typed in; null for the locale's short format. */
	public void setFormat(DateFormat format) {
		this.format = format;
		dateEditor.setItem(getSelectedItem());
	}

	/** The selected date, from the selected item or else from the text typed in. */
	public Calendar getCalendar() {
		Object item = getSelectedItem();
		if (item instanceof Calendar) {
			return (Calendar) item;
		}
		Date date = null;
		if (item instanceof Date) {
			date = (Date) item;
		} else if (item instanceof String && ((String) item).trim().length() > 0) {
			try {
				date = format().parse(((String) item).trim());
			} catch (ParseException e) {
				return null;
			}
		}
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return dateModel.isValidDate(calendar) ? calendar : null;
	}

	/** Selects the item; fireEvent false selects it without telling the item listeners. */
	public void setSelectedItem(Object item, boolean fireEvent) {
		if (fireEvent) {
			setSelectedItem(item);
			return;
		}
		java.awt.event.ItemListener[] listeners = getItemListeners();
		for (int i = 0; i < listeners.length; i++) {
			removeItemListener(listeners[i]);
		}
		try {
			setSelectedItem(item);
		} finally {
			for (int i = 0; i < listeners.length; i++) {
				addItemListener(listeners[i]);
			}
		}
	}

	public void setSelectedItem(Object item) {
		if (item instanceof String) {
			if (!showNoneButton && ((String) item).trim().length() == 0 && getSelectedItem() != null) {
				dateEditor.setItem(getSelectedItem());
				return;
			}
			dateEditor.setItem(item);
			item = getCalendarOf((String) item);
		}
		super.setSelectedItem(item);
		dateEditor.setItem(item);
	}

	private Calendar getCalendarOf(String text) {
		if (text.trim().length() == 0) {
			return null;
		}
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format().parse(text.trim()));
			return calendar;
		} catch (ParseException e) {
			return null;
		}
	}

	public void setTimeDisplayed(boolean timeDisplayed) {
		this.timeDisplayed = timeDisplayed;
		dateEditor.setItem(getSelectedItem());
	}

	/** Whether the date may be left empty (no date); when not, an emptied field keeps the date it had. */
	public void setShowNoneButton(boolean showNoneButton) {
		// In this stub the flag only decides whether emptying the text clears the date; no None
		// button is shown, unlike JIDE, where it shows a None button in the popup.
		this.showNoneButton = showNoneButton;
	}

	public void setConverterContext(ConverterContext converterContext) {
		// Only stored: this stub always formats and parses with the DateFormat from format(),
		// while JIDE converts the date through the converter context.
		this.converterContext = converterContext;
	}

	private class DateEditor implements ComboBoxEditor {
		private final JTextField field = new JTextField();

		public Component getEditorComponent() {
			return field;
		}

		public void setItem(Object item) {
			if (item instanceof Calendar) {
				field.setText(format().format(((Calendar) item).getTime()));
			} else if (item instanceof Date) {
				field.setText(format().format((Date) item));
			} else {
				field.setText(item == null ? "" : item.toString());
			}
		}

		public Object getItem() {
			return field.getText();
		}

		public void selectAll() {
			field.selectAll();
		}

		public void addActionListener(ActionListener l) {
			field.addActionListener(l);
		}

		public void removeActionListener(ActionListener l) {
			field.removeActionListener(l);
		}
	}
}
