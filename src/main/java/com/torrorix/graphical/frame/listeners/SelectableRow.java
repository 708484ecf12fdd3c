package com.torrorix.graphical.frame.listeners;

/**
 * Marks the edit frames whose object is not locked when the frame opens.
 */
public interface SelectableRow {
}
