/*
 * Returns a DiagramSynchronizer only when the diagram's IMod and ISmod are both non-null, and null
 * otherwise, so callers must check the result; a null diagram throws NullPointerException.
 */
package com.torrorix.graphical.generation;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.graphical.actions3.DiagramSynchronizer;

public class DiagramGeneratorFactory {
	
	public static DiagramGenerator create(SnpDiagram diagram) throws SecurityAccessException {
		if (diagram.getIMod().isIsNull() || diagram.getISmod().isIsNull()) {
			return null;
        }
		return new DiagramSynchronizer();
	}
}
