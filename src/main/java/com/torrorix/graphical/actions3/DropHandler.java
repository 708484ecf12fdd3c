/*
 * Lets a table node take columns dragged onto its list. The constructor registers a single data
 * flavor for the node's list component and canvas. drop copies the column into the node's table
 * and opens the copy in a frame on the desktop of the diagram's parent frame.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.graphical.listview.DuplicateEntryException;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.beans.PropertyChangeListener;

/**
 * Accepts columns dropped on a table node and opens the copied column in an edit frame.
 */
class DropHandler extends com.torrorix.graphical.framework.dnd.AbstractDropHandler
{
	DropHandler(TableNode node)
	{
		super(new DataFlavor[] {com.torrorix.graphical.gbo.DwgGBObjectCol.DATA_FLAVOR}, node.getListComponent(), node.getCanvas());
		owner = node;
	} // DropHandler(com.torrorix.graphical.actions3.TableNode node) 
	
	public void drop(java.awt.dnd.DropTargetDropEvent dropEvent)
	{
		try
		{
			DataFlavor supportedFlavor = flavorRegistry.findDropFlavor(dropEvent);
			// No registered flavor matches the offered data, so the drop is refused before any
			// transfer data is read.
			if (supportedFlavor == null)
			{
				dropEvent.rejectDrop();
				return;
			}
			if (supportedFlavor.equals(com.torrorix.graphical.gbo.DwgGBObjectCol.DATA_FLAVOR) )
			{
				dropEvent.acceptDrop(DnDConstants.ACTION_MOVE);
				DwgBasicGBObject transferData = (com.torrorix.graphical.gbo.DwgGBObjectCol) dropEvent.getTransferable().getTransferData(com.torrorix.graphical.gbo.DwgGBObjectCol.DATA_FLAVOR);
				// A null payload becomes an exception, which the catch block below reports like
				// any other failure.
				if (transferData == null)
					throw new NullPointerException(decodeString(""));
				SnpCol col = com.torrorix.graphical.actions3.SubModelCopier.copyColumn((com.torrorix.dwg.dbobj.SnpCol) transferData.getMainObject(), ((DefaultTableEntry)owner.getModel()).getTable());
				SnpsEditorDesktop snpsEditorDesktop = (com.torrorix.graphical.frame.SnpsEditorDesktop) ((ModelDiagram)owner.getCanvas()).getParentFrame().getDesktopPane();
				ObjectVersionEditFrame parentFrame = ((ModelDiagram)owner.getCanvas()).getParentFrame();
				// The frame class is resolved once by name and kept in the static field; a missing
				// class becomes NoClassDefFoundError, an Error that the catch below does not
				// intercept.
				Class clazz = cachedClass;
				if (clazz == null)
				{
					try
					{
						clazz = Class.forName(decodeString(""));
					}
					catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
					cachedClass = clazz;
				}
                // The boolean passed to the frame is the negation of the canvas's enabled state,
                // and the owner's property listener is registered with the new frame.
                snpsEditorDesktop.openFrame(parentFrame, clazz, col, ModelDiagram.getTableIcon(), !owner.getCanvas().isEnabled(), new PropertyChangeListener[] {owner.getPropertyListener()});
				dropEvent.dropComplete(true);
			}
		}
		catch (Exception exception)
		{
			/* if controle security */
			if (exception instanceof SecurityAccessException)
			{
				// Security failures, duplicate entries and all other exceptions, including failed
				// casts above, each get a separate resource message in the dialog.
				ErrorDialogs.showError(exception, dropTarget.getComponent(), SnpResEditFrame.getString(decodeString("")));
			}
			else if (exception instanceof DuplicateEntryException)
			{
				ErrorDialogs.showError(exception, dropTarget.getComponent(), SnpResEditFrame.getString(decodeString("")));
			}
			else
			{
		   ErrorDialogs.showError(exception, dropTarget.getComponent(), SnpResEditFrame.getString(decodeString("")));
			} /* if controle security */	
			// Every caught exception ends with the drop being rejected once its dialog has been
			// shown.
			dropEvent.rejectDrop();
		}
	}

	final TableNode      owner;
	/**
	 * Shared by all DropHandler instances; it stays null until the first successful class lookup.
	 */
	static  Class cachedClass;
	
	
	/**
	 * Each character is XORed with the key character at its index modulo 5, so the output keeps
	 * the input's length.
	 */
	private static String decodeString(String pStrText)
	{
		char strKey[] = new char[] { 'I', 4, 'E', '@', 'C' };
		char val[] = pStrText.toCharArray();
		int valLength = val.length;
		for(int i=0; i< valLength; i++)
			val[i] = (char)(val[i]^strKey[i%5]);
		return new String(val);
	}	

	
}
