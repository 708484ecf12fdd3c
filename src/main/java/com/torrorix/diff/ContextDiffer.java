package com.torrorix.diff;

import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.diff.PropertyChecker;
import com.torrorix.metamodel.tree.diff.impl.actions.PropertyChange;
import com.torrorix.metamodel.tree.diff.impl.actions.PropertyDiff;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class compares the labels of two properties.
 * 
 * If they differ, either a single change is reported,
 * or the property of the second tree and the property of
 * the first tree are both reported.
 */
public class ContextDiffer implements PropertyChecker {

	/**
	 * If true, a differing label is reported as a single change.
	 */
	private boolean reportRemoval;

	/**
	 * @param p_reportRemoval true if a differing label should be reported as a single change
	 */
	public ContextDiffer(boolean p_reportRemoval) {
		super();
		reportRemoval = p_reportRemoval;
	}

	public Collection diff(Property2 o1, Property2 o2) {
		List diffs = new ArrayList();
		if (!o1.getLabel().equals(o2.getLabel())) {
			if (reportRemoval) {
				diffs.add(new PropertyChange(o1.getDefinition().getName(), o1.getName()));
				if (MapDiffer.flags == 0)
					return diffs;
			}
			diffs.add(new PropertyDiff(o2.getDefinition().getName(), o2.getName(), 2));
			diffs.add(new PropertyDiff(o1.getDefinition().getName(), o1.getName(), 1));
		}
		return diffs;
	}

}
