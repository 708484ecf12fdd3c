/*
 * Wraps another exception as a diagram failure; DiagramRunner.render reads the static
 * countingEnabled flag.
 */
package com.torrorix.graphical.generation;

import com.torrorix.graphical.api.WrappedFigureException;

public class DiagramException extends WrappedFigureException {
	public static boolean countingEnabled = false;

	public DiagramException(Exception ex) {
		super(ex);
	}
}
