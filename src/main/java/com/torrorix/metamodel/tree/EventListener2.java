/*
 * A callback given to an EventSource through addListener; onEvent takes one Event.
 */
package com.torrorix.metamodel.tree;

public interface EventListener2 {

    public void onEvent(Event event);
}
