/*
 * Supplies a map; ColumnInfo's column set holds objects of this type.
 */
package com.torrorix.graphical.a.columns;

public interface MapProvider
{
	public abstract java.util.Map getMap();
}
