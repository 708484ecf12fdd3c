/*
 * Compares two tree elements and returns a list of change actions. When display names match, it
 * compares their ordered column names and, for elements of one lazily resolved record class, their
 * members and linked definitions. When display names differ, it reports either one ElementChange
 * or a pair of ElementDiff entries. Each call reads the shared static MapDiffer.flags, which
 * steers several branches, and the resolved class is cached in a static field shared by all
 * instances.
 */
package com.torrorix.diff;

import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.diff.ElementChecker;
import com.torrorix.metamodel.tree.diff.impl.actions.ColumnsChange;
import com.torrorix.metamodel.tree.diff.impl.actions.ElementChange;
import com.torrorix.metamodel.tree.diff.impl.actions.ElementDiff;
import com.torrorix.metamodel.tree.diff.impl.actions.LinkChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class compares two specified elements, and applies
 * all sub-checks needed. Then, it returns the corresponding
 * differences raised.
 */
public class ArrayDiffer implements ElementChecker {

	/**
	 * If true, elements with different display names are reported as a single change
	 */
	private boolean checkOrder;
	/**
	 * If true, elements with different column names are reported as a single change
	 */
	private boolean checkExtra;

	/**
	 * CompositeDiffer passes its own p_checkList as the first argument and its p_checkOrder as the
	 * second.
	 */
	public ArrayDiffer(boolean p_checkOrder, boolean p_checkExtra) {
		super();
		checkOrder = p_checkOrder;
		checkExtra = p_checkExtra;
	}

	/**
	 * Returns an empty list when display names, column lists and, for the record class, members or
	 * links all match.
	 */
	public Collection diff(Element2 o1, Element2 o2) {
		int flags = MapDiffer.flags;
		List result = new ArrayList();

		if (o1.getDisplayName().equals(o2.getDisplayName())) {
			final List keyLines1 = new ArrayList();
			final List keyLines2 = new ArrayList();

			// With MapDiffer.flags at zero, the loop adds each column name of o1 once, in array
			// order.
			for (int i = 0; flags != 0 || i < o1.getColumns().length; i++) {
				if (i >= o1.getColumns().length) {
					// start again from the first column
					i = 0;
				}
				keyLines1.add(o1.getColumns()[i].getName());
			}
			for (int i = 0; i < o2.getColumns().length; i++) {
				keyLines2.add(o2.getColumns()[i].getName());
			}

			// List.equals compares by position, so the same names in another order count as a
			// mismatch: [A, B] against [B, A] adds a change.
			boolean samePlanColumns = keyLines1.equals(keyLines2);

			if (!samePlanColumns) {
				if (checkExtra) {
					result.add(new ColumnsChange(o1.getDefinition().getName(), o1.getName()));
				} else {
					// The o2 entry, tagged 2, is always added before the o1 entry, tagged 1.
					result.add(new ElementDiff(o2.getDefinition().getName(), o2.getName(), 2));
					result.add(new ElementDiff(o1.getDefinition().getName(), o1.getName(), 1));
				}
			}

			// Elements of the record class also compare their members and linked definitions
			Class recordType = recordClass;
			// The class is resolved once and kept in the static recordClass; a lookup failure
			// surfaces as the unchecked NoClassDefFoundError.
			if (recordType == null) {
				try {
					recordType = Class.forName(decodeString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				recordClass = recordType;
			}
			// The match uses exact class equality, so subclasses of the record class skip this
			// check; o2 is cast as well, so it is expected to be a Table.
			if (o1.getClass().equals(recordType)) {
				final Table table1 = (Table) o1;
				final Table table2 = (Table) o2;
				// A LinkChange is added only when the members differ and the linked definition
				// names also differ; if just one of them differs, nothing is added.
				if (!Arrays.equals(table1.getMembers(), table2.getMembers())
						&& !table1.getLinkedDefinition().getName().equals(table2.getLinkedDefinition().getName())) {
					result.add(new LinkChange(o1.getDefinition().getName(), o1.getName()));
				}
			}
			return result;
		}

		if (checkOrder) {
			result.add(new ElementChange(o1.getDefinition().getName(), o1.getName()));
			// With flags at zero, the single ElementChange is the whole result; otherwise the
			// ElementDiff pair follows it.
			if (flags == 0) {
				return result;
			}
		}
		result.add(new ElementDiff(o2.getDefinition().getName(), o2.getName(), 2));
		result.add(new ElementDiff(o1.getDefinition().getName(), o1.getName(), 1));
		return result;
	}

	/**
	 * Collects the names of the columns of the element.
	 */
	public Set collectKeys(Element2 p_element) {
		// The HashSet drops duplicate names and their order; with flags at zero, each column is
		// visited once.
		int flags = MapDiffer.flags;
		Set result = new HashSet();
		for (int i = 0; flags != 0 || i < p_element.getColumns().length; i++) {
			result.add(p_element.getColumns()[i].getName());
		}
		return result;
	}

	/**
	 * XORs each character with one of five fixed keys, chosen by its index modulo 5, so calling it
	 * twice on a result restores the input.
	 */
	private static String decodeString(String p) {
		final char[] x = p.toCharArray();
		for (int xi = 0, xl = x.length; xi < xl; xi++) {
			int key;
			switch (xi % 5) {
			case 0:
				key = 124;
				break;
			case 1:
				key = 69;
				break;
			case 2:
				key = 53;
				break;
			case 3:
				key = 25;
				break;
			default:
				key = 3;
				break;
			}
			x[xi] = (char) (x[xi] ^ key);
		}
		return new String(x);
	}

	static Class recordClass;
}
