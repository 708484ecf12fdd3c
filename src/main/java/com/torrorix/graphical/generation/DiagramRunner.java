/*
 * Drives one DiagramGenerator through generate, finish and getView in that order and returns the
 * resulting panel. The image source from setContext is passed to generate, and null is passed
 * until it is set.
 */
package com.torrorix.graphical.generation;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.framework.image.ImageSource;
import com.torrorix.graphical.desktop.ToolBarPanel;

public class DiagramRunner {
	private DiagramGenerator generator;
	
	private ImageSource imageSource;

	public DiagramRunner(DiagramGenerator generator) {
		this.generator = generator;
	}

	public ToolBarPanel render(SnpDiagram diagram, boolean forceRefresh) throws SecurityAccessException, DiagramException {
		// Read once before generation, so a change to the flag during the run has no effect on
		// this call.
		boolean count = DiagramException.countingEnabled;
		try {
			generator.generate(diagram, imageSource,forceRefresh);
			generator.finish();
			ToolBarPanel panel = generator.getView();
			if (count) {
				SnpsObject.pendingCount++;
			}
			return panel;
		}
		catch(SecurityAccessException ex) {
			throw ex;
		}
		catch(DiagramException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new DiagramException(ex);
		}
	}

	/**
	 * Set the context for the DiagramRunner
	 */
	public void setContext(ImageSource imgSource) {
		this.imageSource = imgSource;
	}

}
