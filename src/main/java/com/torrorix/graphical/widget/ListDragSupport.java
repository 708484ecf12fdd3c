package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.FigureTransferable;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.framework.dnd.FlavorRegistry;
import com.torrorix.graphical.desktop.BaseDragDropHandler;
import com.torrorix.graphical.link.shape.DefaultLink;
import com.torrorix.graphical.link.shape.HorizontalEndpoint;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Spécialisation de la classe BaseDragDropHandler pour les drag-and-drop dans un JList.
 * Cette classe permet de faire des glisser-déposer dans un JList.
 *
 */
public class ListDragSupport extends BaseDragDropHandler
{
   final SelectableListPane owner;

	protected ListDragSupport(SelectableListPane anOwner,DiagramView aDiagrammer) {
		super(anOwner.list,anOwner.list,aDiagrammer);
		this.owner=anOwner;
	}

	/**
	 * Stub : appelle la méthode createItemView
	 * de la classe englobante SelectableListPane.
	 * @param anEvent Evénement généré par le glisser-déposer
	 * @return Object sérialisable ou <code>null</code> en cas d'erreur.
	 */
	 protected FigureTransferable createTransferable(DragGestureEvent anEvent){
	 	if(owner.list.locationToIndex(anEvent.getDragOrigin())!= -1){
			return owner.createItemView(owner.list.locationToIndex(anEvent.getDragOrigin()));
	 	}
	 	else{
	 		return null;
	 	}
	}

	/**
	 * Crée un handle de Horizontal Point.
	 * @param aFigure Figure à laquelle contenant le Handle.
	 * @return Handle de Horizontal Point.
	 */
	public Handle createCache(Figure aFigure) {
		return new HorizontalEndpoint();
	}
        
	/**
	 * Récupère les limitations d'affichage lors du déplacement de la figure
	 * aFigure.
	 * @param aFigure Figure ne pouvant s'éloigner plus loin que les limitations
	 *	définies.
	 * @return Limitations de déplacement.
	 */
	public Rectangle getBoundsOf(Figure aFigure) {
		int index;
		Rectangle bounds = null;
		if (aFigure instanceof RowCell) {
			RowCell cell = (RowCell)aFigure;
		    index = cell.getRow();
		    bounds = owner.list.getCellBounds(index, index);
			if(bounds!=null)
			{
				bounds.width = owner.getWidth();
				bounds.y -= owner.scrollPosition;
				if(bounds.y+bounds.height>owner.getHeight())
				{
					bounds.y = owner.getHeight();
					bounds.height = 0;
				}
				if(bounds.y<0)
				{
					bounds.y = 0;
					bounds.height = 0;
				}
			}
		}
		if (bounds == null) {
			bounds = new Rectangle(owner.getBounds());
		}
		for (Component anc = owner; anc !=null && anc!=host; ) {
			bounds.x += anc.getBounds().x;
				bounds.y += anc.getBounds().y;
			anc = anc.getParent();
		}
		return bounds;
	}
        
	/**
	 * Résolution de la destination d'un glisser-déposer suite à l'arrêt du déplacement.
	 * @param anEvent Evénement généré lors de la relâche de flèche de la souris.
	 * @param aFigure Figure devant être déplacée.
	 * @return Figure associée à l'emplacement ou <code>null</code>.
	 */
	 protected Figure resolveDropTarget(DropTargetDropEvent anEvent,Figure aFigure){
	 	if(owner.list.locationToIndex(anEvent.getLocation())!= -1){
			return owner.createItem(owner.list.locationToIndex(anEvent.getLocation()));
	 	}
	 	else{
	 		return null;
	 	}
	}
	
	/**
	 * Accesseur de la liste concernée par le drag-and-drop.
	 * @return Liste.
	 */
	public DiagramComponent getDiagramComponent() {
		return owner;
	}
	
	protected FlavorRegistry getFlavorResolver(){
		return new DefaultLink();
	}
	
         
	/**
	 * Vérifie si la ligne sur laquelle on se trouve accepte le déposer.
	 * @param anEvent Evénement.
	 * @return <code>true</code> si on peut déposer sur cette ligne.
	 */
	public boolean canAccept(DropTargetDragEvent anEvent) {
		if(owner.list.locationToIndex(anEvent.getLocation())>=0){
			return true;
		} else {
			return false;
		}
	}

}
