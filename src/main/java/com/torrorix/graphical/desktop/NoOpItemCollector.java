/*
 * Provides one shared ItemCollector, obtained through getInstance, whose collect leaves the list
 * unchanged.
 */
package com.torrorix.graphical.desktop;

import java.util.List;

import com.torrorix.graphical.api.Diagram;

public class NoOpItemCollector implements ItemCollector {
    private static ItemCollector instance = new NoOpItemCollector();
    private NoOpItemCollector() { super(); }

    public static ItemCollector getInstance() {
        return instance;
    }

    public void collect(Diagram diagram, List list) {
    }
}
