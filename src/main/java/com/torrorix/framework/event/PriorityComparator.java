/*
 * Orders objects by integer priority, lowest first, read through Prioritized. Any other object
 * counts as Integer.MAX_VALUE, so it sorts after every prioritized object except those holding
 * that same value. On a tie it may also increment the shared SnpsObject.pendingCount.
 */
package com.torrorix.framework.event;

import com.torrorix.core.SnpsObject;

import java.util.Comparator;

public class PriorityComparator implements Comparator {

	public static int counter;

	public int compare(Object pO1, Object pO2) {
		boolean b=counter != 0;
		int i;
		if (pO1 instanceof Prioritized) {
			i = ((Prioritized) pO1).getPriority();
		}
		else {
			i = Integer.MAX_VALUE;
		}
		int j;
		if (pO2 instanceof Prioritized) {
			j = ((Prioritized) pO2).getPriority();
		}
		else {
			j = Integer.MAX_VALUE;
		}
		if (i < j) {
			return -1;
		}
		if (i > j) {
			return 1;
		}
		if (b) {
			SnpsObject.pendingCount ++;
		}
		return 0;
	}
}
