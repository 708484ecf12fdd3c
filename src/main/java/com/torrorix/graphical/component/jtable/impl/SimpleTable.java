/*
 * A ListenerTable subclass that declares nothing of its own.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.ListenerTable;

public class SimpleTable extends ListenerTable { }
