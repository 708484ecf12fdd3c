package com.torrorix.graphical.event;

/**
* Base class for grid events.
*/
public abstract class GridEvent extends java.util.EventObject {

	static public int debugMode = 0;

	public GridEvent(Object aSource)
	{
		super(aSource);
	}
}
