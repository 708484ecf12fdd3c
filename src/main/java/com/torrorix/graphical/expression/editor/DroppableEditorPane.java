/*
 * Swing editor pane that is its own drop target and accepts only plain-text drags made with the
 * move action. It inserts the dropped text at the point under the cursor. The constructor installs
 * the text popup menu and registers the pane with a DropTarget. The three drag callbacks share
 * isAcceptableDrag, so the cursor feedback during a drag agrees with what the pane accepts.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.TextPopupMenu;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.swing.PlainToolTip;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JToolTip;

public class DroppableEditorPane extends JEditorPane implements
		DropTargetListener
{
	/**
	 * Loaded during static initialization; the two message constants below read from it, so it
	 * must be declared before them.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));

	/**
	 * Equals DnDConstants.ACTION_MOVE; both the DropTarget and isAcceptableDrag use it as the mask
	 * of allowed actions.
	 */
	private int dropActions = 2;
	private DropTarget dropTarget;
	public static final String dropRejectedMessage = messages
			.getString(decode(""));
	public static final String dropFailedMessage = messages
			.getString(decode(""));

	public DroppableEditorPane()
	{
		TextPopupMenu.install(this);
		initDropTarget();
	}

	public JToolTip createToolTip()
	{
		return new PlainToolTip();
	}

	public void dragEnter(DropTargetDragEvent dtde)
	{
		if (!this.isAcceptableDrag(dtde))
			dtde.rejectDrag();
		else
			dtde.acceptDrag(dtde.getDropAction());
	}

	public void dragExit(DropTargetEvent dte)
	{
	}

	public void dragOver(DropTargetDragEvent dtde)
	{
		if (!this.isAcceptableDrag(dtde))
			dtde.rejectDrag();
		else
			dtde.acceptDrag(dtde.getDropAction());
	}

	/**
	 * Inserts the dropped string at the model offset nearest the drop point and puts the caret
	 * just after it. Any failure, including a bad offset or a failed transfer, is logged at
	 * verbose level 4 or more and reported with dropComplete(false).
	 */
	public void drop(DropTargetDropEvent dtde)
	{
		String content = ""; //$NON-NLS-1$

		try
		{
			if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor))
			{
				dtde.acceptDrop(dtde.getDropAction());
				Transferable transferable = dtde.getTransferable();

				content = (String) transferable
						.getTransferData(DataFlavor.stringFlavor);
				// A null payload ends the drop without inserting anything.
				if (content == null)
					return;

				int position = this.viewToModel(dtde.getLocation());

				this.getDocument().insertString(position, content, null);
				this.setCaretPosition(position + content.length());
				if (!ExpressionEditorDialog.legacyMode)
					return;
			}

			// Reached when the data offers no string flavor.
			if (SnpsObject.VerboseLevel >= 4)
				SnpsObject.log(dropRejectedMessage);

			dtde.rejectDrop();
		}
		catch (Throwable e)
		{
			if (SnpsObject.VerboseLevel >= 4)
			{
				SnpsObject.log((new SnpsPrintfFormat(dropFailedMessage))
						.sprintf(e.getMessage()));
			}
			e.printStackTrace();
			dtde.dropComplete(false);
		}
	}

	public void dropActionChanged(DropTargetDragEvent dtde)
	{
		if (!this.isAcceptableDrag(dtde))
			dtde.rejectDrag();
		else
			dtde.acceptDrag(dtde.getDropAction());
	}

	private void initDropTarget()
	{
		this.dropTarget = new DropTarget(this, this.dropActions, this);
	}

	private boolean hasStringFlavor(DropTargetDragEvent dtde)
	{
		boolean support = false;

		if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor))
			support = true;

		return support;
	}

	/**
	 * A drag must both use an action inside the allowed mask and offer string data. For example, a
	 * copy drag (action 1) gives 1 & 2 = 0 and is rejected even when text is on offer.
	 */
	private boolean isAcceptableDrag(DropTargetDragEvent dtde)
	{
		if ((dtde.getDropAction() & this.dropActions) == 0)
			return false;
		else
			return this.hasStringFlavor(dtde);
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s)
	{
		// Each character is XORed with one of five fixed keys chosen by its index mod 5, so the
		// key cycles every five characters and applying the method twice returns the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 81;
				break;
			case 1:
				key = 55;
				break;
			case 2:
				key = 102;
				break;
			case 3:
				key = 105;
				break;
			default:
				key = 124;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
