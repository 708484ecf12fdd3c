/*
 * Builds a one-difference TreeDiff from two small entity trees and feeds selections of it to
 * PlanBuilder, and also filters the same differences through the grid's type filter. The diff
 * helper adds nodes to the trees it is given, so each test creates fresh trees and passes the same
 * instances to PlanBuilder. The tests check where buildPlan stops with an empty selection, how it
 * rejects a DiffItem class it does not handle, and the row count of a FilteredStateModel before
 * and after its filter changes.
 */
package com.torrorix.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torrorix.diff.TaskDiffer;
import com.torrorix.filter.predicate.IncludeTypeFilter;
import com.torrorix.gui.grid.FilteredStateModel;
import com.torrorix.gui.grid.ItemStateModel;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.diff.DiffItem;
import com.torrorix.metamodel.tree.diff.TreeDiff;
import com.torrorix.metamodel.tree.diff.impl.actions.EditValueAction;
import com.torrorix.model.data.flow.SelectionSet;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

/**
 * A plan built from a selection of the differences of two trees, as the scenario generation task builds it.
 */
public class PlanBuilderTest {

	/**
	 * Source holds A and B while target holds only A, so the differ reports exactly one
	 * difference, as the first test asserts.
	 */
	private static TreeDiff diff(EntityTree source, EntityTree target) throws Exception {
		source.add(new ObjectModel("A"));
		source.add(new ObjectModel("B"));
		target.add(new ObjectModel("A"));
		return new TaskDiffer(false, false).diff(source, target);
	}

	@Test
	public void planStopsWhereTheEntryClassesAreLoadedByTheirHiddenNames() throws Exception {
		EntityTree source = new EntityTree("S");
		EntityTree target = new EntityTree("T");
		TreeDiff diff = diff(source, target);
		assertEquals(1, diff.all().length);

		PlanBuilder planBuilder = new PlanBuilder(source, target);
		try {
			// buildPlan must throw NoClassDefFoundError. Stack frame 1, the caller of the frame
			// that raised it, must belong to ClassOrderComparator.
			planBuilder.buildPlan(new SelectionSet(), diff);
			fail("the order of the entry classes is read from hidden names");
		} catch (NoClassDefFoundError e) {
			// the selection was emitted and type-checked; the plan stops when it sorts its entries
			assertEquals(ClassOrderComparator.class.getName(), e.getStackTrace()[1].getClassName());
		}
	}

	@Test
	public void unsupportedNodeIsRejectedByItsClassName() throws Exception {
		EntityTree source = new EntityTree("S");
		EntityTree target = new EntityTree("T");
		TreeDiff diff = diff(source, target);
		DiffItem unsupported = itemOf("A");
		// The anonymous item goes into the diff and into the selection, so buildPlan meets it as a
		// selected difference.
		diff.add(unsupported);
		SelectionSet selection = new SelectionSet();
		selection.add(unsupported);

		try {
			new PlanBuilder(source, target).buildPlan(selection, diff);
			fail("a node of an unknown class has no plan entry");
		} catch (IllegalArgumentException e) {
			// The rejection message must end with the anonymous class's runtime name.
			assertTrue(e.getMessage(), e.getMessage().endsWith(unsupported.getClass().getName()));
		}
	}

	@Test
	public void typeListHidesTheTypesOfUncheckedBoxes() throws Exception {
		EntityTree source = new EntityTree("S");
		EntityTree target = new EntityTree("T");
		TreeDiff diff = diff(source, target);
		DiffItem other = itemOf("A");
		diff.add(other);
		// The grid model takes a plain array of the diff's items, with one int per item, all zero.
		DiffItem[] items = (DiffItem[]) diff.getItems().toArray(new DiffItem[0]);
		FilteredStateModel shown = new FilteredStateModel(new ItemStateModel(items, new int[items.length]),
				new IncludeTypeFilter(new HashSet()), source, target);
		// all boxes checked: the panel passes an empty set of types, and every difference stays
		assertEquals(2, shown.getRowTotal());

		// the panel passes the types of the boxes left unchecked
		shown.onDataChanged(new IncludeTypeFilter(Collections.singleton(EditValueAction.class)));
		// Excluding EditValueAction hides the difference that diff built, so only the anonymous
		// item is left. Row 0 is compared by identity.
		assertEquals(1, shown.getRowTotal());
		assertTrue(shown.getRow(0) == other);
	}

	/** A difference of a class the plan builder does not know. */
	private static DiffItem itemOf(final String owner) {
		// Each anonymous subclass has its own runtime class name, which the rejection test expects
		// at the end of the error message.
		return new DiffItem() {
			public String getOwnerName() {
				return owner;
			}
		};
	}
}
