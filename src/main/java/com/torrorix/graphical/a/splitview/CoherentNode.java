/*
 * Exposes a Swing component and its PopCodeGenerator to the constraint framework as a
 * CoherentObject. The graph is its only child, rebuild and fireModelChanged repaint the component,
 * and most lifecycle callbacks do nothing. The cache manager is a ConstraintController made in the
 * constructor, and setTheCacheManager can replace it.
 */
package com.torrorix.graphical.a.splitview;

/**
 * Noeud coherent
 */
public class CoherentNode implements com.torrorix.graphical.constraint.CoherentObject
{
	private java.awt.Component component;
	private com.torrorix.graphical.clause.PopCodeGenerator graph;
	private com.torrorix.graphical.cache.ViewFactory2 cacheManager;
	private Object coherenceKey;
	
	public CoherentNode( java.awt.Component component, com.torrorix.graphical.clause.PopCodeGenerator graph )
	{
		boolean swapFlag = DiagramBuilder.swapFlag;
		cacheManager = new com.torrorix.graphical.constraint.ConstraintController( this );
    	
		this.component = component;
		this.graph = graph;
		
		if ( swapFlag )	{
		    com.torrorix.core.SnpsObject.pendingCount++;
		}
	}

	public void onFlush()
	{
	}
	
	/**
	 * Each call returns a new CacheNode, so no two calls return the same instance.
	 */
	public com.torrorix.graphical.cache.CacheNode getCacheNode()
	{
		return new com.torrorix.graphical.cache.CacheNode();
	}
	
	public java.awt.Component getComponent()
	{
		return component;
	}
	
	public Object[] getCurrentChildrenWithCoherence()
	{
		return new Object[]{ graph };
	}
	
	public String getDescribingString()
	{
		return null;
	}
	
	/**
	 * If the manager has been set to null, refreshAll is called and null is still returned.
	 */
	public com.torrorix.graphical.cache.ViewFactory2 getTheCacheManager()
	{
    	if( cacheManager == null )
    		com.torrorix.graphical.cache.ViewFactory2.refreshAll();
    	return cacheManager;
	}
	
	public Object getWithCoherenceKey()
	{
		// The id is created on first request and reused afterwards, so the key stays stable for
		// this node.
		if( coherenceKey == null )
			coherenceKey = com.torrorix.graphical.cache.ViewFactory2.newId();
		return coherenceKey;
	}

	public void onInit(){
	}
	
	public void onBlur(){
	}
	
	public void onDispose(){
	}
	
	public void setTheCacheManager( com.torrorix.graphical.cache.ViewFactory2 theCacheManager )
	{
		this.cacheManager = theCacheManager;
	}
	
	public void onUpdate(){
	}
	
	public void onFocus(){
	}

	public void rebuild(){
		component.validate();
		component.repaint();
	}

	public void clearExpressions(){
	}

	public void reloadExpressions(){
	}

	public void updateSources(){
	}

	public void updateColumns(){
	}

	public void fireModelChanged(){
		component.repaint();
	}

	public java.awt.Component getOwnerFrame()
	{
		// Returns null while the component is not inside a window.
		return javax.swing.SwingUtilities.getWindowAncestor( component );
	}
}
