package com.torrorix.diff;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.diff.ModelDiffer;
import com.torrorix.metamodel.tree.diff.impl.actions.TitleChange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class compares the titles of two models, missing titles included,
 * and returns the list of corresponding diffs if needed.
 */
public class NullAwareDiffer implements ModelDiffer {

	public Collection diff(ObjectModel o1, ObjectModel o2) {
		int flags = MapDiffer.flags;
		List diffs = new ArrayList();
		if (o1.getTitle() == null) {
			if (o2.getTitle() == null) {
				return diffs;
			}
			diffs.add(new TitleChange(o1.getName()));
			if (flags == 0)
				return diffs;
		}
		if (o2.getTitle() == null) {
			diffs.add(new TitleChange(o1.getName()));
			if (flags == 0)
				return diffs;
		}
		if (!o1.getTitle().equals(o2.getTitle())) {
			diffs.add(new TitleChange(o1.getName()));
		}
		return diffs;
	}

}
