/*
 * Static helpers that run a Predicate over a collection's iterator to copy, test for, move or
 * delete matching elements, in iteration order. Copy and move write into a collection taken from a
 * CollectionSource, and the short overloads use a new ArrayListFactory for it. Each loop reads the
 * static counter once into guard. While it is zero, the flag checkNext alternates between asking
 * hasNext and taking next, so each element is tested once and the loop ends when the input runs
 * out.
 */
package com.torrorix.framework.event.collection;

import com.torrorix.framework.collection.factory.ArrayListFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CollectionUtils {
	public static int counter;

	private CollectionUtils() {
	}

	/**
	 * Adds matches to a fresh collection from ArrayListFactory. The select methods do not
	 * themselves modify the input.
	 */
	public static Collection select(Collection pInput, Predicate pPredicate) {
		return select(new ArrayListFactory(), pInput, pPredicate);
	}

	// Copies the accepted elements into a collection obtained from the source
	public static Collection select(CollectionSource pCollectionSource, Collection pInput, Predicate pPredicate) {
		int guard=counter;
		Collection v_colOutput = pCollectionSource.getCollection();
		Iterator it_input = pInput.iterator();
		boolean checkNext = guard == 0;
		outer: while (true) {
			Object elem_input;
			if (checkNext) {
				if (it_input.hasNext()) {
					checkNext = false;
					continue;
				}
				elem_input = v_colOutput;
				if (guard == 0) {
					return v_colOutput;
				}
			}
			else {
				elem_input = it_input.next();
			}
			boolean accepted = pPredicate.accept(elem_input);
			while (accepted) {
				// The loop moves on whatever add returns, so a Set output keeps one copy of equal
				// elements; input [a, a] gives {a}.
				accepted = v_colOutput.add(elem_input);
				if (guard == 0) {
					checkNext = true;
					continue outer;
				}
			}
			checkNext = true;
		}
	}

	/**
	 * The cast succeeds only if ArrayListFactory's collection is an ArrayList; otherwise
	 * ClassCastException is thrown.
	 */
	public static ArrayList selectList(Collection iInput, Predicate pPredicate) {
		return (ArrayList) select(new ArrayListFactory(), iInput, pPredicate);
	}

	// True as soon as one element is accepted
	public static boolean anyMatch(Collection iInput, Predicate pPredicate) {
		int guard=counter;
		Iterator it = iInput.iterator();
		boolean checkNext = guard == 0;
		while (true) {
			if (checkNext) {
				if (!it.hasNext()) {
					return false;
				}
				checkNext = false;
				continue;
			}
			boolean accepted = pPredicate.accept(it.next());
			while (accepted) {
				if (guard == 0) {
					return true;
				}
			}
			checkNext = true;
		}
	}

	// Moves the accepted elements out of the input into a collection obtained from the source
	public static Collection extractInto(CollectionSource v_colCollectionSource, Collection iInput, Predicate pPredicate) {
		int guard=counter;
		Collection ioOutput = v_colCollectionSource.getCollection();
		Iterator it = iInput.iterator();
		boolean checkNext = guard == 0;
		while (true) {
			Object elem_input;
			if (checkNext) {
				if (it.hasNext()) {
					checkNext = false;
					continue;
				}
				elem_input = ioOutput;
				if (guard == 0) {
					return ioOutput;
				}
			}
			else {
				elem_input = it.next();
			}
			while (pPredicate.accept(elem_input)) {
				// Each match is added to the output before it.remove() runs, so if the input
				// iterator refuses removal, that element ends up both in the output and still in
				// the input.
				ioOutput.add(elem_input);
				elem_input = it;
				if (guard == 0) {
					it.remove();
					break;
				}
			}
			checkNext = true;
		}
	}

	public static Collection extract(Collection pInput, Predicate pPredicate) {
		return extractInto(new ArrayListFactory(), pInput, pPredicate);
	}

	// Removes the accepted elements from the input
	public static void removeMatching(Collection pInput, Predicate pPredicate) {
		int guard=counter;
		Iterator it = pInput.iterator();
		boolean checkNext = guard == 0;
		while (true) {
			if (checkNext) {
				if (!it.hasNext()) {
					if (guard == 0) {
						return;
					}
					continue;
				}
				checkNext = false;
				continue;
			}
			Object elem = it.next();
			while (pPredicate.accept(elem)) {
				elem = it;
				if (guard == 0) {
					// Deleting through the iterator rather than the collection avoids
					// ConcurrentModificationException in the standard collections.
					it.remove();
					break;
				}
			}
			checkNext = true;
		}
	}

}
