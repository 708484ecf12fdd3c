/*
 * Builds and caches the views of one SnpPop: a PopCodeGenerator graph holding an editor tree and a
 * data panel, a DiagramPanel controller over that graph, and a split panel showing tree and data
 * side by side. Each piece is created on first request and then reused, and the controller and
 * split panel both build the graph first if needed.
 */
package com.torrorix.graphical.a.splitview;

/**
 * Builds the diagram views of a pop on demand.
 */
public class DiagramBuilder
{
	private com.torrorix.dwg.dbobj.SnpPop pop;
	private com.torrorix.graphical.clause.PopCodeGenerator graph;
	private com.torrorix.graphical.cachedpane.DiagramPanel controller;
	private SplitPanel splitPanel;
	public static boolean swapFlag;

	protected com.torrorix.dwg.dbobj.SnpPop getPop()
	{
		return pop;
	}

    /**
     * The graph is loaded from the pop before the panels are attached. Each panel is linked both
     * ways with the graph (setController or setOwner, and setTree or setChildren) before it
     * receives the pop.
     */
    protected com.torrorix.graphical.clause.PopCodeGenerator buildGraph()
    {
		if( graph == null )
		{
			setGraph( new com.torrorix.graphical.clause.PopCodeGenerator( new com.torrorix.graphical.properties.PanelSwitcher() ) );
			graph.load( getPop(), false, new com.torrorix.tools.core.progress.NullProgressListener() );
			com.torrorix.graphical.clause.PopEditorPanel aPopEditorPanel = new com.torrorix.graphical.clause.PopEditorPanel( com.torrorix.graphical.widget.StyleFactory.createWhiteStyle() );
			aPopEditorPanel.setController( graph );
			graph.setTree( aPopEditorPanel );
			com.torrorix.graphical.clause.DataPanel aDataPanel = new com.torrorix.graphical.clause.DataPanel( com.torrorix.graphical.widget.StyleFactory.createWhiteStyle() );
			aDataPanel.setOwner( graph );
			graph.setChildren( aDataPanel );
            aPopEditorPanel.setPop( getPop() );
            aDataPanel.setPop( getPop() );
			// The CoherentNode is not kept here; only its getCacheNode call is made.
			new CoherentNode( aPopEditorPanel, graph ).getCacheNode();
		}
		return graph;
    }

    protected com.torrorix.graphical.cachedpane.DiagramPanel buildController()
    {
		if( controller == null )
		{
			// The controller's model is the shared cached graph, so it shows the same data as the
			// tree and split views.
			setController( new com.torrorix.graphical.cachedpane.DiagramPanel( com.torrorix.graphical.widget.StyleFactory.createWhiteStyle() ) );
			controller.setModel( buildGraph() );
			controller.setPop( getPop() );
			controller.getCacheNode();
		}
		return controller;
    }

	private void setController( com.torrorix.graphical.cachedpane.DiagramPanel controller)
	{
		this.controller = controller;
	}

	private void setPop( com.torrorix.dwg.dbobj.SnpPop pop )
	{
		this.pop = pop;
	}

	private void setGraph( com.torrorix.graphical.clause.PopCodeGenerator graph )
	{
		this.graph = graph;
	}

    public DiagramBuilder( com.torrorix.dwg.dbobj.SnpPop pop )
    {
    	setPop( pop );
    }

    public com.torrorix.view.Viewable getController()
    {
    	return buildController();
    }
    
    /**
	 * Get the rootView
	 * @return com.torrorix.view.Viewable
	 */
    public com.torrorix.view.Viewable getRootView()
    {
    	return buildGraph().getTree();
    }
    
    public com.torrorix.view.Viewable getSplitPanel()
    {
    	// Both buildGraph calls return the same cached graph, so tree and children come from one
    	// load.
    	if ( splitPanel == null )
    		splitPanel = new SplitPanel ( buildGraph().getTree() , buildGraph().getChildren() );
    	return splitPanel;
    
    }
}
