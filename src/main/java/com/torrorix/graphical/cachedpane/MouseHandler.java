/*
 * Mouse handler for a diagram panel. Clicks other than a plain right click go to the inherited
 * selection handling, and a clicked property owner has its properties shown in the panel's
 * property view, read-only when the model is read-only. Presses other than a plain right click are
 * ignored on a read-only model. A right press on a source-set component opens a popup of
 * source-set actions.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.clause.PopCodeGenerator;
import com.torrorix.graphical.clause.SourceTableNode;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.desktop.SelectionMouseHandler;
import com.torrorix.graphical.properties.PropertyOwner;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public class MouseHandler extends SelectionMouseHandler {
final DiagramPanel editor;

protected MouseHandler(final DiagramPanel editor) {
  super(editor);
	this.editor = editor;
}
public void mouseClicked(final MouseEvent e) {
	final int b = AbstractCachedPane.flag2;
  // getModifiers must equal BUTTON3_MASK exactly, so a right click with a modifier key held takes
  // this branch.
  if (e.getModifiers() != InputEvent.BUTTON3_MASK ) {
    super.mouseClicked(e);
    if (e.getComponent() instanceof PropertyOwner ) {
    	final boolean isMOnPop = editor.getModel().isReadOnly();
      editor.getProperties().showProperty(((PropertyOwner) e.getComponent()).getWithProperties(), isMOnPop);
      // Only a writable AbstractCachedPane goes on to be marked dirty and reported to the cache
      // manager.
      if (!(e.getComponent() instanceof AbstractCachedPane) || isMOnPop) return;
      ((AbstractCachedPane) e.getComponent()).setDirty(true);
        ViewFactory2.notifyListener(500,
				(AbstractCachedPane) e.getComponent(), editor.getTheCacheManager());
      if (b == 0) return;
    }
    editor.getProperties().showProperty(null, true);
    if (b == 0) return;
  } 
  super.mouseClicked(e);
}
public void mousePressed(final MouseEvent e) {
  if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
    if (editor.getModel().isReadOnly())
    	return;
    super.mousePressed(e);
    if (AbstractCachedPane.flag2 == 0) return;
  }
  final Component c = e.getComponent(); 
	if (c instanceof SrcSetComponent) {
    final SrcSetComponent ds = (SrcSetComponent) c;
		// The popup is placed in editor coordinates, so the click point is offset by the
		// component's absolute location.
		final Point p1 = editor.getAbsoluteLocation(c);
    p1.translate(e.getPoint().x, e.getPoint().y);
    final JPopupMenu ppm = new JPopupMenu("");
    ppm.add(new SrcSetMenuAction(editor , c, false));
    try {
      // The second, file-path-clipping entry is offered only when the technology of the first item
      // has a file parameter; a SecurityAccessException just leaves it out.
      if (PopCodeGenerator.hasFileParam(((SourceTableNode) ds.getItems()[0]).getTechno()))
        ppm.add(new SrcSetMenuAction(editor , c, true));
    } catch (SecurityAccessException e1) { }
    ppm.show(editor, p1.x, p1.y);
  }
}
}
