package com.torrorix.graphical.widget;

/**
 * Settings of the widgets shared by the whole application.
 */
public class Application {
	/** When not 0, the selected list items are drawn with the colours of the unselected ones. */
	public static int debugMode_TMP;
}
