/*
 * Attributed settings holding one numeric log level. These level values (DEBUG 10, INFO 20, OFF 0,
 * UNSET -1) differ from Log2's codes 1, 2 and 4.
 */
package com.torrorix.log;

import com.torrorix.tools.core.SnpsTools;

import java.util.Map;

public interface LogSettings extends Attributed
{
	/**
	 * Attribute key under which the level is stored.
	 */
	public static final String LEVEL_KEY = "Level";
	public static final int LEVEL_INFO = 20;
	public static final int LEVEL_DEBUG = 10;
	public static final int LEVEL_OFF = 0;
	public static final int LEVEL_UNSET = -1;
	public static final Map DEFAULTS = SnpsTools.pairsToMap(new Object[] {});
	public int getLevel();
	public void setLevel(int piLevel);
}
