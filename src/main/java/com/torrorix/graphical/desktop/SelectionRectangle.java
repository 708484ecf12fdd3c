package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.GestureStyle;
import com.torrorix.graphical.api.Selectable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Tracks a selection rectangle and selects the components it encloses.
 */
public class SelectionRectangle{
	private Point startPoint;
	private Point endPoint;
	private Map boundsMap;

	private GraphicalDesktopPane owner;
	
	public SelectionRectangle(Point startPoint, GraphicalDesktopPane owner){
		super();
		this.startPoint = startPoint;
		this.indexComponents(owner);
		this.owner = owner;
	}
	/**
	 * Index the current components of the desktop pane by their bounds.
	 * We then need to iterate over them when deselecting!
	 * <p>
	 * @param objectDom The current installed desktop pane. 
	 */
	private void indexComponents(GraphicalDesktopPane objectDom){
		this.boundsMap = new HashMap();
		Iterator nodes = objectDom.iterateNodes();
		while(nodes.hasNext()){
			try{
				Component module = ((Component)nodes.next());
				this.boundsMap.put(module.getBounds(),module);
			}catch(ClassCastException exception){
				// Items that are not components are skipped.
			}
		}
	}
	/**
	 * Select the modules from the domain when they are within the selection area.
	 * <p>
	 * @param selectionRectangle The current, visible selection rectangle enclosing modules.
	 */
	protected void updateSelection(Rectangle selectionRectangle){
		Iterator boundsPanel = this.boundsMap.keySet().iterator();
		while(boundsPanel.hasNext()){
			Rectangle bounds = (Rectangle)boundsPanel.next();
			if(!selectionRectangle.contains(bounds)){
				((Selectable)this.boundsMap.get(bounds)).select(false);
			}else{
				((Selectable)this.boundsMap.get(bounds)).select(true);
			}
		}
		boolean instanceOfDesktopPane = this.owner instanceof PropertyDesktop;
		if(instanceOfDesktopPane){
			((PropertyDesktop)this.owner).rebuildContent();	
		}
	}
	/**
	 * Recalculate the current bounds of the selection set.
	 */
	protected void refresh(){
		this.updateSelection(this.getRectangle());
	}
	/**
	 * Paint the selection rectangle.
	 * <p>
	 * @param graphics The graphic brush to use.
	 */
	public void paint(Graphics graphics){
		Graphics2D graphics2D = (Graphics2D) graphics.create();
		graphics2D.setColor(GestureStyle.GESTURE_COLOR);
		graphics2D.setRenderingHint(GestureStyle.GESTURE_RENDERING_KEY,GestureStyle.GESTURE_RENDERING_VALUE);
		graphics2D.setStroke(GestureStyle.GESTURE_STROKE);
		Rectangle rect = this.getRectangle();
		if(rect!=null){
			graphics2D.drawRect((int)rect.getX(),(int)rect.getY(),(int)rect.getWidth(),(int)rect.getHeight());
		}
		graphics2D.dispose();
		graphics2D = null;
	}
	/**
	 * Return the selection rectangle from the start point and end point.
	 * @return The selection area.
	 */
	protected Rectangle getRectangle(){
		Rectangle rectangle = new Rectangle(this.startPoint);
		if (this.endPoint!=null){
			rectangle.add(this.endPoint);
		}
		return rectangle;
	}
	/**
	 * Set the current end point to build the selection area.
	 * @param endPoint The current ending coordinates.
	 */
	public void setEndPoint(Point endPoint){
		this.endPoint = endPoint;
	}
}
