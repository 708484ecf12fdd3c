/*
 * Runs a file import dialog bound to the frame's repository and security connections, then
 * refreshes the split frame. A zero result from showDialog leads to importSelected under a wait
 * cursor. Any exception is printed and swallowed.
 */
package com.torrorix.graphical.action;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.dialog.FileImportDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class ExportAction extends BaseAction
{

    public ExportAction()
    {
    }

    public ExportAction(SnpsSplitFrame frame1)
    {
        super(frame1);
    }

    public String getCommandName()
    {
        return null;
    }

    public ImageIcon getIcon()
    {
        return null;
    }

    public String getDescription()
    {
        return SnpResEditFrame.getString(decrypt(""));
    }

    public String getLabel()
    {
        return null;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        try
        {
            // Every connection argument is read from frame. The file pattern comes from DwgObject
            // for a key passed through decrypt.
            FileImportDialog fileimportdialog = new FileImportDialog(frame, SnpResEditFrame.getString(decrypt("")), frame.getRepositoryConnection(), frame.getSecurityConnection(), frame.getSecurityConnection().getSecurityToken(), DwgObject.getExportPatternForMethod(decrypt("")));
            if(fileimportdialog.showDialog() == 0)
            {
                ((JComponent)actionevent.getSource()).setCursor(Cursor.getPredefinedCursor(3));
                fileimportdialog.importSelected();
                ((JComponent)actionevent.getSource()).setCursor(Cursor.getDefaultCursor());
                // The refresh runs only after importSelected returns, so the view reflects the
                // import.
                frame.refreshSplitFrame();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    // XOR each character with a rolling five-value key
    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int length = ac.length;
        for(int i = 0; i < length; i++)
        {
            char ch = ac[i];
            int key;
            // The key repeats every five characters: index 7 gives 7 % 5 = 2 and key 62, and
            // remainder 4 falls to the default key 89.
            switch(i % 5)
            {
            case 0:
                key = 63;
                break;
            case 1:
                key = 52;
                break;
            case 2:
                key = 62;
                break;
            case 3:
                key = 7;
                break;
            default:
                key = 89;
                break;
            }
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

}
