package com.torrorix.graphical.generation;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.framework.image.ImageSource;
import com.torrorix.graphical.desktop.ToolBarPanel;
import com.torrorix.tools.core.progress.SnpsProgressListener;

public interface DiagramGenerator {
	
	/**
	 * starts the diagram generation from the given data source.
	 */
	public void generate(SnpDiagram diagram, ImageSource dataSource, boolean forceRefresh) throws DiagramException, SecurityAccessException;
	
	public SnpDiagram getDiagram() throws DiagramException, SecurityAccessException;
	
	public ToolBarPanel getView();

	/**
	 * associate a SnpProgressListener to this DiagramGenerator
	 */
	public void setProgressListener(SnpsProgressListener listener);
	
	public void finish();
}
