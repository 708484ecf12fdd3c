/*
 * Handles the folder-picker action of a NewTrtDialog. It first fetches the project list through
 * the dialog's connection, work connection and security manager, and only when at least one
 * project exists opens a FolderSelectionDialog seeded with the folder field and the default
 * folder. Confirming stores the chosen folder as the dialog's default, writes its hierarchical
 * name into the folder field and refreshes the model name. Closing the picker clears both and
 * refreshes too. With no projects an information message is shown instead.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Lets the user pick a folder for the dialog, or shows a message when
 * there are no projects.
 */
final class FolderSelectListener implements ActionListener
{
    
    /** Input to {@link #decode(String)} for the lookup and message keys. */
    private static final String	DECODE	= "";
    
    /** The owner. */
    final NewTrtDialog	owner;
    
    /**
     * Instantiates a new folder select listener.
     * 
     * @param d
     *            the owning dialog
     */
    FolderSelectListener(NewTrtDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt)
    {
        // The shared flag is read once; when it is 0 each branch returns right after updating the
        // dialog, otherwise control falls through to the later checks and possibly the message.
        int flag = OptionDialogBase.branchFlag;
        try
        {
            // Only the size of the lookup result is used; the list itself is discarded.
            if (GeneratedSnpProject.getObjectLst(null, NewTrtDialog.getConnection(owner), NewTrtDialog.getWorkConnection(owner), NewTrtDialog.getSecurityManager(owner), decode(DECODE)).size() > 0)
            {
                // The owning window is cast to SnpsSplitFrame, so this listener needs the dialog
                // to be owned by that frame type; otherwise the cast throws and the catch below
                // ends the handler.
                FolderSelectionDialog diag = new FolderSelectionDialog(
                        NewTrtDialog.getFolderFieldValue(owner),
                        owner.getDefFolder(),
                        (SnpsSplitFrame) owner.getOwner(),
                        NewTrtDialog.getConnection(owner),
                        NewTrtDialog.getWorkConnection(owner),
                        NewTrtDialog.getSecurityManager(owner));
                if (diag.showDialog() == JOptionPane.OK_OPTION)
                {
                    NewTrtDialog.setDefFolderValue(owner, diag.getSelectedFolder());
                    NewTrtDialog.getFolderFieldValue(owner).setText(
                            SnpFolder.getHierachicalName(diag.getSelectedFolder(), NewTrtDialog.getConnection(owner), NewTrtDialog.getWorkConnection(owner), NewTrtDialog.getSecurityManager(owner)));
                    NewTrtDialog.fillModelNameOf(owner);
                    if (flag == 0)
                    {
                        return;
                    }
                }
                // Any result other than CLOSED_OPTION, such as a cancel, leaves the folder field
                // and default folder as they were.
                if (diag.getResult() != JOptionPane.CLOSED_OPTION)
                {
                    return;
                }
                // Closing the picker window resets the selection: the field text is emptied, the
                // default folder set to null and the model name refilled to match.
                NewTrtDialog.getFolderFieldValue(owner).setText("");
                NewTrtDialog.setDefFolderValue(owner, null);
                NewTrtDialog.fillModelNameOf(owner);
                if (flag == 0)
                {
                    return;
                }
            }
            // Reached when the project list is empty, or when the flag is nonzero and a branch
            // above falls through.
            JOptionPane.showMessageDialog(
                    owner,
                    SnpResEditFrame.getResourceText(decode(DECODE)),
                    SnpResEditFrame.getResourceText(decode(DECODE)),
                    JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Decodes a string by XOR with a repeating five-value key.
     * 
     * @param x
     *            the encoded string
     * 
     * @return the decoded string
     */
    private static String decode(String x)
    {
        // Each character is XORed with one of five fixed values chosen by its index modulo 5, so
        // index 7 uses the case 2 value; applying the function twice gives back the input.
        char[] c = x.toCharArray();
        for (int top = c.length, i = 0; i < top; i++)
        {
            char _c = c[i];
            switch (i % 5)
            {
                case 0:
                    _c ^= 18;
                    break;
                case 1:
                    _c ^= 25;
                    break;
                case 2:
                    _c ^= 65;
                    break;
                case 3:
                    _c ^= 98;
                    break;
                default:
                    _c ^= 95;
            }
            // Writing back into the same array keeps the output the same length as the input.
            c[i] = _c;
        }
        return new String(c);
    }
}
