/*
 * A ListenerTable subclass that adds no members, so it behaves exactly like its parent.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.ListenerTable;

public class PlainTable extends ListenerTable { }
