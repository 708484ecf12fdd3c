package com.torrorix.dwg.function;

/**
 * Function whose last parameter can be given as extra text, on the lines that follow the
 * command line.
 */
public interface FunctionWithExtraParameter {

	/**
	 * Returns the code of the parameter that receives the extra text, or null.
	 */
	public String getExtraParameterName();
}
