/*
 * Mouse listener for the version manager frame that decides when to show a context menu and builds
 * it. Press and release events are recorded in lastEvent before the popup base class handles them.
 * The popup is allowed only for a single-click popup trigger over a version that the owner can
 * index. The menu is then built by the owner from that recorded event.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

final class PopupMouseListener
	extends PopupMenuMouseAdapter
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    MouseEvent lastEvent;

    /**
     * Owner frame that locates versions under the mouse and builds the context menu.
     */
    final VersionManagerFrame owner;

//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    PopupMouseListener(VersionManagerFrame owner)
    {
        this.owner = owner;
        // Stays null until the first press or release.
        lastEvent = null;
    }
//=============================================================================


    public void mouseClicked(MouseEvent e)
    {
    }


    public void mouseEntered(MouseEvent e)
    {
    }


    public void mouseExited(MouseEvent e)
    {
    }


    public void mousePressed(MouseEvent e)
    {
        // The event is stored before delegating, because getPopupMenu reads lastEvent rather than
        // receiving the event.
        lastEvent = e;
        super.mousePressed(e);
    }


    public void mouseReleased(MouseEvent e)
    {
        lastEvent = e;
        // Recorded here too, since some platforms raise the popup trigger on release rather than
        // on press.
        super.mouseReleased(e);
    }


    protected boolean shouldShowPopup(MouseEvent mouseEvent)
    {
        // A double click, or a click that is not a popup trigger, never shows the menu.
        if(mouseEvent.isPopupTrigger() && mouseEvent.getClickCount() == 1){

            SnpVersion version = VersionManagerFrame.findVersionAt(owner, mouseEvent);
            // A negative index means no known version lies under the pointer, so no menu is shown.
            if(VersionManagerFrame.findVersionIndex(owner, version) >= 0){
                return true;
            }
        }
        return false;
    }


    protected JPopupMenu getPopupMenu()
    {
        try
		{
			// The menu is built for the location of the most recent press or release.
			return VersionManagerFrame.createContextMenuFor(owner, lastEvent);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Returns null after any failure while building the menu; the stack trace has already been
        // printed.
        return null;
    }
}
