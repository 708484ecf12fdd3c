package com.torrorix.dwg.codeinterpretor;

/**
 * Settings of the code interpreter.
 */
public class CodeInterpretorSettings
{
	/** Set, the columns are ordered by their position in the file rather than their position. */
	public static boolean orderByFilePos;
}
