// Stand-in for JIDE Grids combo boxes (outside code no registry serves): only the members this project calls.
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/** A month calendar: previous/next month buttons above a grid of the days, one of which is selected. */
public class DateChooserPanel extends JPanel {
	private final Calendar selected = Calendar.getInstance();
	private final Calendar shown = Calendar.getInstance();
	private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
	private final JPanel dayGrid = new JPanel(new GridLayout(0, 7));

	public DateChooserPanel() {
		super(new BorderLayout());
		JButton previous = new JButton("<");
		JButton next = new JButton(">");
		previous.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shown.add(Calendar.MONTH, -1);
				buildDays();
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shown.add(Calendar.MONTH, 1);
				buildDays();
			}
		});
		JPanel header = new JPanel(new BorderLayout());
		header.add(previous, BorderLayout.WEST);
		header.add(monthLabel, BorderLayout.CENTER);
		header.add(next, BorderLayout.EAST);
		add(header, BorderLayout.NORTH);
		add(dayGrid, BorderLayout.CENTER);
		buildDays();
	}

	private void buildDays() {
		dayGrid.removeAll();
		monthLabel.setText(new SimpleDateFormat("MMMM yyyy").format(shown.getTime()));
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		int firstDay = shown.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++) {
			dayGrid.add(new JLabel(weekdays[(firstDay - 1 + i) % 7 + 1], SwingConstants.CENTER));
		}
		Calendar day = (Calendar) shown.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		int blanks = (day.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
		for (int i = 0; i < blanks; i++) {
			dayGrid.add(new JLabel());
		}
		ButtonGroup group = new ButtonGroup();
		int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= days; d++) {
			final int dayOfMonth = d;
			JToggleButton button = new JToggleButton(String.valueOf(d));
			button.setMargin(new java.awt.Insets(1, 1, 1, 1));
			button.setSelected(selected.get(Calendar.YEAR) == shown.get(Calendar.YEAR) && selected.get(Calendar.MONTH) == shown.get(Calendar.MONTH) && selected.get(Calendar.DAY_OF_MONTH) == d);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A click only records the day in this stub and tells no listener, unlike
					// JIDE, whose panel reports selection changes to the listeners of its date
					// selection model.
					selected.set(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), dayOfMonth);
				}
			});
			group.add(button);
			dayGrid.add(button);
		}
		dayGrid.revalidate();
		dayGrid.repaint();
	}

	/** A copy of the selected day. */
	public Calendar getSelectedCalendar() {
		return (Calendar) selected.clone();
	}

	/** Selects the day of the date and shows its month. */
	public void setSelectedDate(Date date) {
		// A null date throws here, because Calendar.setTime reads the date's time, whereas the
		// JIDE panel takes null as no selection.
		selected.setTime(date);
		shown.setTime(date);
		buildDays();
	}
}
