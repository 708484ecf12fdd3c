/*
 * Callback contract that adds the items of a Diagram to a caller-supplied list.
 */
package com.torrorix.graphical.desktop;

import java.util.List;

import com.torrorix.graphical.api.Diagram;

public interface ItemCollector {
 void collect(Diagram diagram, List list);
}
