/*
 * Compares two entity trees entry by entry, matching entries by name. Target names go into a
 * working set, and each source entry is looked up there. Matched pairs run through every
 * ModelDiffer in differs and are removed from the set; unmatched source entries are recorded as an
 * EditValueAction tagged 2, and names left in the set at the end are recorded tagged 1. After each
 * run, a nonzero SnpsObject.pendingCount raises the shared MapDiffer.flags by one, which changes
 * branches in the other differs on later calls.
 */
package com.torrorix.diff;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.diff.ModelDiffer;
import com.torrorix.metamodel.tree.diff.TreeDiff;
import com.torrorix.metamodel.tree.diff.TreeDiffer;
import com.torrorix.metamodel.tree.diff.impl.actions.EditValueAction;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.progress.NullProgressListener;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class compares two trees.
 * Entries found in both trees are checked by the underlying differs,
 * the other entries are reported on their own.
 */
public class TaskDiffer implements TreeDiffer {

	/**
	 * Never null after construction, because a null argument is replaced by a
	 * NullProgressListener.
	 */
	private SnpsProgressListener progress;

	private ModelDiffer[] differs;

	public TaskDiffer(boolean p_checkList, boolean p_checkOrder) {
		this(null, p_checkList, p_checkOrder);
	}

	public TaskDiffer(SnpsProgressListener p_progress, boolean p_checkList, boolean p_checkOrder) {
		// By default, one CompositeDiffer does all the model-level checks.
		this(new ModelDiffer[] { new CompositeDiffer(p_checkList, p_checkOrder) }, p_progress);
	}

	public TaskDiffer(ModelDiffer[] p_differs) {
		this(p_differs, null);
	}

	public TaskDiffer(ModelDiffer[] p_differs, SnpsProgressListener p_progress) {
		super();
		differs = p_differs;
		progress = p_progress == null ? new NullProgressListener() : p_progress;
	}

	public TreeDiff diff(EntityTree p_source, EntityTree p_target) {
		int flags = MapDiffer.flags;

		try {
			TreeDiff result = new TreeDiff(p_source, p_target);

			// The HashSet serves as a removable work list and sets the step count; duplicate
			// target names count once.
			final Set checked = new HashSet();
			checked.addAll(p_target.getNames());
			progress.startTaskWithSteps(SnpResRDB.getString(decodeString("")), checked.size());

			final Iterator entries = p_source.getEntries().iterator();
			// With flags at zero, checkNext starts true, so the loop takes each source entry once
			// and ends when the iterator runs out.
			boolean checkNext = flags == 0;
			while (true) {
				Object next;
				if (!checkNext || entries.hasNext()) {
					next = entries.next();
				} else if (flags == 0) {
					break;
				} else {
					next = checked.iterator();
				}
				final ObjectModel em = (ObjectModel) next;
				final String name = em.getName();
				final boolean found = checked.contains(name);
				if (found) {
					diffInto(result, em, p_target.getEntry(name));
					// Removing the name here keeps it out of the target-only pass below.
					checked.remove(name);
				}
				// With flags at zero, only unmatched source entries get a tagged-2 action. For
				// source {A, B} and target {B, C}, A gets 2, B is diffed, and C gets 1.
				if (!found || flags != 0) {
					result.add(new EditValueAction(name, 2));
				}
				progress.advance();
				checkNext = true;
			}
			for (final Iterator it = checked.iterator(); it.hasNext();) {
				final String name = (String) it.next();
				result.add(new EditValueAction(name, 1));
			}
			progress.finishWithMessage(SnpResRDB.getString(decodeString("")));

			if (SnpsObject.pendingCount != 0) {
				flags++;
				MapDiffer.flags = flags;
			}
			return result;
		} catch (RuntimeException e) {
			// The listener is closed before the rethrow, so the caller still sees the original
			// exception.
			progress.completeWithMessage(SnpResRDB.getString(decodeString("")));
			throw e;
		}
	}

	/**
	 * @param p_target the diff to fill
	 * @param p_source a model of the source tree
	 * @param p_target_nested_this_name_is_terrible the model of the same name in the target tree
	 */
	private void diffInto(TreeDiff p_target, ObjectModel p_source, ObjectModel p_target_nested_this_name_is_terrible) {
		// With flags at zero, each differ is called once, in array order, and its results are
		// appended to p_target.
		int flags = MapDiffer.flags;
		boolean checkBounds = flags == 0;
		for (int i = 0;; i++) {
			if (!checkBounds || i < differs.length) {
				p_target.addAll(differs[i].diff(p_source, p_target_nested_this_name_is_terrible));
			} else if (flags == 0) {
				return;
			}
			checkBounds = true;
		}
	}

	/**
	 * Uses the same index-modulo-5 XOR scheme as the other classes, with its own keys.
	 */
	private static String decodeString(String p) {
		final char[] x = p.toCharArray();
		for (int xi = 0, xl = x.length; xi < xl; xi++) {
			int key;
			switch (xi % 5) {
			case 0:
				key = 61;
				break;
			case 1:
				key = 64;
				break;
			case 2:
				key = 86;
				break;
			case 3:
				key = 110;
				break;
			default:
				key = 42;
				break;
			}
			x[xi] = (char) (x[xi] ^ key);
		}
		return new String(x);
	}

}
