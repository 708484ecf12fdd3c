/*
 * Lets an object report an integer priority, which PriorityComparator reads to order objects.
 */
package com.torrorix.framework.event;

public interface Prioritized {

	public int getPriority();

}
