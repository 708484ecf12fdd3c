package com.torrorix.graphical.flow;

import java.util.Comparator;
import java.util.List;

/**
 * Compares lists by their size in reverse order:
 * the longer lists are sorted in first.
 */
final class StepSizeComparator implements Comparator {

   final StepLayoutAlgorithm	owner;

	StepSizeComparator(StepLayoutAlgorithm	owner) { this.owner= owner; }

   public int compare(Object o1, Object o2) {
      int size_1= ((List)o1).size();
      int size_2= ((List)o2).size();

		return size_1<size_2? 1
      		: size_1==size_2? 0
                : -1;
   }
}
