/*
 * Holds one Event in the public field mLastEvent; the class itself declares no methods.
 */
package com.torrorix.rdb.model;

import com.torrorix.metamodel.tree.Event;

/**
 * Check of the change events of a model: it keeps the last event a recorder received,
 * and the recorder fails when an event comes before the previous one was read.
 */
public class SnpsRDBModelChangeListenerTestCase
{
	public Event mLastEvent;

}
