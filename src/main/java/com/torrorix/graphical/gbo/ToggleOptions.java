/*
 * Declares a getOptions method returning a Vector, plus two string-pair constants that, as
 * interface fields, are implicitly static and shared by every implementor.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.tools.core.SnpsStringPair;

import java.util.Vector;

public interface ToggleOptions
{
	public static final SnpsStringPair enableOption = new SnpsStringPair("Enable", "");
	public static final SnpsStringPair disableOption = new SnpsStringPair("Disable", "");

	public Vector getOptions();

}
