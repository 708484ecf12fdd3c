package com.torrorix.dwg.function;

/**
 * Execution state codes of operative functions.
 */
class ExecutionState {
	static int UNDEFINED 	= -1;

	static int IDLE		= 0;
	static int RUNNING 	= 1;
	static int DONE 	= 2;
}
