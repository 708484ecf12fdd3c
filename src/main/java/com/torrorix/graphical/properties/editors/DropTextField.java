/*
 * Text field that accepts drops of string data and inserts the dropped object's text at the
 * character position under the drop point. Drag-enter and drag-over events are accepted with the
 * user's own action only when a string flavor is offered, and are rejected otherwise. After an
 * insertion the field takes focus, fires an action event through its action handler as if the edit
 * had been committed, and then clears its modified flag. Subclasses change how DisplayTextSource
 * payloads are rendered by overriding toDisplayString.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.api.FigureTransferable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.io.IOException;

/**
 * Un PropertyTextField transformé en 
 * cible de Drag&Drop de texte. L'ajout consiste à déposer
 * le texte à la position de dépot. <br>
 */
public class DropTextField extends PropertyTextField
    implements DropTargetListener
{

    public DropTextField()
    {
        super();
        // The DropTarget constructor registers itself on this component, so the field does not
        // need to keep a reference to it.
        new DropTarget(this,this);
    }

    /**
     * @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
     */
    public void dragEnter(DropTargetDragEvent dragtargetdragevent)
    {
        if(dragtargetdragevent.isDataFlavorSupported(DataFlavor.stringFlavor))
        {
            // Accepting with getDropAction() keeps whichever copy or move action the user chose.
            dragtargetdragevent.acceptDrag(dragtargetdragevent.getDropAction());
            if (!ComboBoxProperty.trace)
                return;
        }
        dragtargetdragevent.rejectDrag();
    }

    /**
     * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
     */
    public void dragExit(DropTargetEvent dragtargetevent)
    {
    }

    /**
     * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
     */
    public void dragOver(DropTargetDragEvent dragtargetdragevent)
    {
        if(dragtargetdragevent.isDataFlavorSupported(DataFlavor.stringFlavor))
        {
            dragtargetdragevent.acceptDrag(dragtargetdragevent.getDropAction());
            if (!ComboBoxProperty.trace)
                return;
        }
        dragtargetdragevent.rejectDrag();
    }

    /**
     * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
     */
    public void drop(DropTargetDropEvent droptargetdropevent)
    {
        boolean trace = ComboBoxProperty.trace;
        try
        {
            if(droptargetdropevent.isDataFlavorSupported(DataFlavor.stringFlavor))
            {
                // The drop is accepted as a move before the transfer data is read.
                droptargetdropevent.acceptDrop(DnDConstants.ACTION_MOVE);
                Object obj =
                    droptargetdropevent.getTransferable().getTransferData(DataFlavor.stringFlavor);

                // Only FigureTransferable payloads change the text. Other string data is still
                // completed as a successful drop, with no edit.
                if (obj instanceof FigureTransferable)
                {
                    String s = "";
                    // The drop point is mapped to a character offset and the text is split there.
                    // For "abcd" with a drop between b and c, i is 2, s1 is "ab" and s2 is "cd".
                    // Inserting "XY" gives "abXYcd" with the caret at 4.
                    int i = viewToModel(droptargetdropevent.getLocation());
                    String s1 = getText().substring(0,i);
                    String s2 = getText().substring(i,getText().length());

                    if (obj instanceof DisplayTextSource)
                    {
                        s = toDisplayString((DisplayTextSource) obj);
                        if (trace)
                            s = obj.toString();
                    }
                    else
                        s = obj.toString();
                    
                    // In PropertyTextField, setText raises document events that mark the field
                    // modified and notify the owner while the field is active.
                    setText(s1+s+s2);
                    setCaretPosition(i+s.length());
                    requestFocus();
                    // The action event is fired before the modified flag is cleared, so handlers
                    // still see the field as modified.
                    getActionHandler().actionPerformed(
                    new ActionEvent(this,0,""));
                    setModified(false);
                }
                droptargetdropevent.dropComplete(true);
                if (!trace)
                    return;
            }
            // Reached when the drop offers no string flavor.
            droptargetdropevent.rejectDrop();
            return;
        }
        catch(IOException ioexception)
        {
            // A failure while reading the transfer data rejects the drop and leaves the text
            // unchanged.
            droptargetdropevent.rejectDrop();
            return;
        }
        catch (UnsupportedFlavorException e)
        {
            droptargetdropevent.rejectDrop();
            return;
        }
    }

    /**
     * @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
     */
    public void dropActionChanged(DropTargetDragEvent dragtargetdragevent)
    {
    }
    
    /**
     * The default rendering is toString(). Subclasses override this method to supply a different
     * display text.
     */
    protected String toDisplayString(DisplayTextSource source)
    {
        return source.toString();
    }

}
