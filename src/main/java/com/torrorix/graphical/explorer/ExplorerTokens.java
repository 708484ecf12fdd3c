/*
 * Shared reserved-word constants, each a name enclosed in '#' characters, for any class that
 * implements or references this interface.
 */
package com.torrorix.graphical.explorer;

public interface ExplorerTokens
{

	public static final String RESW_NOT_VISIBLE   = "#NOT_VISIBLE#";
	public static final String RESW_NODE          = "#NODE#";
	public static final String RESW_TYPE          = "#TYPE#";
	public static final String RESW_NAME          = "#NAME#";
	public static final String RESW_LABEL         = "#LABEL#";
	public static final String RESW_EMPTY         = "#EMPTY#";

}
