/*
 * Adds and removes listeners and fires an Event. Column2, Element2 and Property2 delegate to one
 * of these.
 */
package com.torrorix.metamodel.tree;

public interface EventSource {
    public void addListener(EventListener2 listener);

    public void removeListener(EventListener2 listener);

    public void fire(Event event);
}
