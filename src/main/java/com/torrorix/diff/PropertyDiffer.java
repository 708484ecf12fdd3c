/*
 * Compares two columns attribute by attribute and gathers one message for each difference found.
 * If there are any, it returns a single ColumnChange carrying all of them; otherwise it returns an
 * empty list. Length, scale, precision, alias, caption, nullability and value are checked in that
 * order, so the message array follows the same order. The alias check depends on caseSensitive and
 * on the shared MapDiffer.flags.
 */
package com.torrorix.diff;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.diff.ColumnChecker;
import com.torrorix.metamodel.tree.diff.impl.actions.ColumnChange;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PropertyDiffer implements ColumnChecker {
	private boolean caseSensitive;
	public static final String MESSAGE_1 = "";
	public static final String MESSAGE_2 = "";
	public static final String MESSAGE_3 = "";
	public static final String MESSAGE_4 = "";
	public static final String MESSAGE_5 = "";
	public static final String MESSAGE_6 = "";
	public PropertyDiffer(boolean p_caseSensitive) {
		super();
		caseSensitive = p_caseSensitive;
	}
	/**
	 * The no-argument form disables case sensitivity, so aliases are compared only with
	 * equalsIgnoreCase.
	 */
	public PropertyDiffer() {
		this(false);
	}

	public Collection diff(String p_installationName, Column2 p_column1, Column2 p_column2) {
		int flags = MapDiffer.flags;
		List diffs = new ArrayList();
		List subdiffs = new ArrayList();

		// Check all the mapping elements
		if (p_column1.getLength() != p_column2.getLength()) {
			subdiffs.add(decodeString(""));
		}
		if (p_column1.getScale() != p_column2.getScale()) {
			subdiffs.add(decodeString(""));
		}
		// Precision is compared only when the first is not -1 and the second is not -2; for
		// example, 10 against -2 adds no message.
		if (p_column1.getPrecision() != p_column2.getPrecision() && p_column1.getPrecision() != -1 && p_column2.getPrecision() != -2) {
			subdiffs.add(decodeString(""));
		}

		// Check the name, with or without case sensitivity
		if (p_column1.getAlias() != null && p_column2.getAlias() != null) {
			boolean nameDiff = true;

			if (caseSensitive) {
				// A case sensitive mismatch is reported once,
				// without the case insensitive comparison
				if (p_column1.getAlias().equals(p_column2.getAlias())) {
					nameDiff = false;
				} else {
					// With flags at zero, this is the only alias message. Otherwise
					// SnpsObject.pendingCount is raised and the case-insensitive check below also
					// runs, which can add a second message.
					subdiffs.add(decodeString(""));
					if (flags == 0) {
						nameDiff = false;
					} else {
						SnpsObject.pendingCount++;
					}
				}
			}

			if (nameDiff) {
				if (!p_column1.getAlias().equalsIgnoreCase(p_column2.getAlias())) {
					subdiffs.add(decodeString(""));
				}
			}
		}

		// Captions are trimmed before comparison, so "Total " and "Total" count as equal.
		if ((!SnpsStringTools.replaceNVL(p_column1.getCaption()).trim().equals(SnpsStringTools.replaceNVL(p_column2.getCaption()).trim()))) {
			subdiffs.add(decodeString(""));
		}
		if (p_column1.isNullable() != p_column2.isNullable()) {
			subdiffs.add(decodeString(""));
		}
		if (!SnpsTools.equalsNullSafe(p_column1.getValue(), p_column2.getValue())) {
			subdiffs.add(decodeString(""));
		}

		if (subdiffs.size() > 0) {
			// toArray keeps insertion order, so the messages follow the order of the checks above.
			diffs.add(new ColumnChange(p_installationName, p_column1.getName(), (String[]) subdiffs.toArray(new String[0])));
		}
		return diffs;
	}

	private static String decodeString(String p) {
		final char[] x = p.toCharArray();
		for (int xi = 0, xl = x.length; xi < xl; xi++) {
			int key;
			switch (xi % 5) {
			case 0:
				key = 46;
				break;
			case 1:
				key = 50;
				break;
			case 2:
				key = 103;
				break;
			case 3:
				key = 17;
				break;
			default:
				key = 110;
				break;
			}
			x[xi] = (char) (x[xi] ^ key);
		}
		return new String(x);
	}

}
