package com.torrorix.diff;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.diff.ModelDiffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class is a composite differ that collects the diffs
 * of two models.
 * It uses underlying objects for subchecks.
 * 
 * @see {@link NullAwareDiffer}
 * @see {@link NameSetDiffer}
 * @see {@link PropertyDiffer}
 * @see {@link MapDiffer}
 * @see {@link ItemDiffer}
 */
public class CompositeDiffer implements ModelDiffer {
	public CompositeDiffer(NullAwareDiffer p_differ, NameSetDiffer p_nameDiffer, MapDiffer p_propertyDiffer, ItemDiffer p_itemDiffer) {
		baseDiffer = p_differ;
		nameDiffer = p_nameDiffer;
		propertyDiffer = p_propertyDiffer;
		referenceDiffer = p_itemDiffer;
	}

	/**
	 * @param p_checkList passed to the element differ and to the property label differ
	 * @param p_checkOrder passed to the element differ
	 */
	public CompositeDiffer(boolean p_checkList, boolean p_checkOrder) {
		this(new NullAwareDiffer(),
					new NameSetDiffer(new PropertyDiffer()),
					new MapDiffer(new ArrayDiffer(p_checkList, p_checkOrder)),
					new ItemDiffer(new ContextDiffer(p_checkList)));
	}

	// Underlying differs, as wrapped classes

	private NameSetDiffer nameDiffer;
	private MapDiffer propertyDiffer;
	private ItemDiffer referenceDiffer;
	private NullAwareDiffer baseDiffer;

	public Collection diff(ObjectModel o1, ObjectModel o2) {
		List v = new ArrayList();

		// First looks at the title
		v.addAll(baseDiffer.diff(o1, o2));
		v.addAll(nameDiffer.compare(o1, o2));
		v.addAll(propertyDiffer.compare(o1, o2));
		v.addAll(referenceDiffer.compare(o1, o2));

		return v;
	}

}
