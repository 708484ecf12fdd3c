/*
 * Table model showing planning CommandEntry rows in five columns: key, date-time of the offset,
 * then three durations measured from that offset.
 */
package com.torrorix.graphical.gantt;

import com.torrorix.dwg.cmd.CommandEntry;
import com.torrorix.res.SnpResEditFrame;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class PlanningTableModel extends AbstractTableModel
{
	private List rows;

	/**
	 * Constructs a PlanningTableModel object
	 * @param rows_p
	 *            the planning entries, sorted in place
	 */
	public PlanningTableModel(List rows_p)
	{
		rows = rows_p;
		// Sorts the caller's own list, so the caller sees the new order too; the entries must be
		// mutually Comparable or Collections.sort throws ClassCastException.
		java.util.Collections.sort(rows);
	}

	public int getColumnCount()
	{
		return 5;
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		CommandEntry sessEntry = (CommandEntry) rows.get(rowIndex);
		Object value;
		switch (columnIndex)
		{
			case 0:
				value = sessEntry.getKey();
				break;

			case 1:
				// Formatted with the default locale's date-time format.
				value = DateFormat.getDateTimeInstance().format(new Date(sessEntry.getOffset()));
				break;

			case 2:
				// Columns 2 to 4 all measure from the offset, showing the time from it to the end,
				// start and length values.
				value = formatDuration(sessEntry.getOffset(), sessEntry.getEnd());
				break;

			case 3:
				value = formatDuration(sessEntry.getOffset(), sessEntry.getStart());
				break;

			case 4:
				value = formatDuration(sessEntry.getOffset(), sessEntry.getLength());
				break;

			default:
				value = null;
				break;
		}
		return value;
	}

	public String getColumnName(int column_p)
	{
		switch (column_p)
		{
			case 0:
				return SnpResEditFrame.getString(decode(""));

			case 1:
				return SnpResEditFrame.getString(decode(""));

			case 2:
				return SnpResEditFrame.getString(decode(""));

			case 3:
				return SnpResEditFrame.getString(decode(""));

			case 4:
				return SnpResEditFrame.getString(decode(""));
		}
		// Any index outside 0 to 4 gets an empty header.
		return "";
	}

	/*
	 * Formats a time period in hours, minutes and seconds
	 */
	private String formatDuration(long reference_p, long timepoint_p)
	{
		// Milliseconds are cut to whole seconds before splitting; e.g. 3725500 ms becomes 3725 s,
		// which gives 1 hour with 125 s left, then 2 minutes and 5 seconds.
		int totSeconds = (int) ((timepoint_p - reference_p) / 1000);
		int rest;
		int hours = totSeconds / 3600;
		rest = totSeconds - hours * 3600;
		int minutes = rest / 60;
		rest -= minutes * 60;
		// Each number is followed by a localized unit string and a space; a negative span yields
		// negative parts since integer division truncates toward zero, e.g. -90 s gives 0, -1 and
		// -30.
		return String.valueOf(hours) + SnpResEditFrame.getString(decode("")) + " " + minutes
				+ SnpResEditFrame.getString(decode("")) + " " + rest + SnpResEditFrame.getString(decode(""));
	}

	/*
	 * Decodes a string literal scrambled with a rolling XOR key.
	 */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 78;
					break;
				case 1:
					key = 6;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 114;
					break;
				default:
					key = 18;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
