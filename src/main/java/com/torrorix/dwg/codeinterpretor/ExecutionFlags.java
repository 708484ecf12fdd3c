package com.torrorix.dwg.codeinterpretor;

/**
 * Flags shared by the script executors.
 */
public class ExecutionFlags
{
	/** Set, a new executor is configured again before it is returned. */
	public static boolean alternateFlow;
}
