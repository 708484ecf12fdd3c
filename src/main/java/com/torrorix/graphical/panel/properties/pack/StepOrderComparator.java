/*
 * Sorts SnpsDataMap steps by name using String.compareTo, so the order is case-sensitive. Any
 * other element type throws ClassCastException, and a null name throws NullPointerException.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SnpsDataMap;

import java.util.Comparator;

/**
 * Orders the steps offered by a step panel by their name.
 */
final class StepOrderComparator implements Comparator
{
  final DwgAbstractStepPropertyPanel panel;

  StepOrderComparator(DwgAbstractStepPropertyPanel paramPanel) {
    this.panel = paramPanel;
  }

  public int compare(Object paramObject1, Object paramObject2)
  {
    return ((SnpsDataMap)paramObject1).getName().compareTo(((SnpsDataMap)paramObject2).getName());
  }
}
