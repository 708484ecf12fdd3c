/*
 * Fetches the list of generated agents from the repository and shows it through
 * ShowAgentListAction, with a wait cursor for the duration. The query uses the frame's repository
 * connection, security connection and token. Failures are sorted by type into an
 * ErrorMessageDialog: host and connection errors take their text from SnpResEditFrame, and all
 * others from this class's bundle. The finally block restores the cursor on every path.
 */
package com.torrorix.graphical.action;

import com.torrorix.core.FileException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.action2.ShowAgentListAction;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class RunGeneratedAgentAction extends BaseAction
{

    public RunGeneratedAgentAction(SnpsSplitFrame snpssplitframe)
    {
        super(snpssplitframe);
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        try
        {
            // Predefined cursor 3 is Cursor.WAIT_CURSOR, and the finally block resets it to 0,
            // Cursor.DEFAULT_CURSOR.
            frame.setCursor(Cursor.getPredefinedCursor(3));
            ShowAgentListAction.showAgentList(null, GeneratedSnpAgent.getObjectLst(null, frame.getRepositoryConnection(), frame.getSecurityConnection(), frame.getSecurityConnection().getSecurityToken(), decrypt("")));
        }
        catch(FileException fileexception)
        {
            // Each handler builds a 220 by 200 error dialog owned by frame and hands it the caught
            // exception.
            new ErrorMessageDialog(frame, 0, resources.getString(decrypt("")), fileexception, new Dimension(220, 200));
        }
        catch(UnknownHostException unknownhostexception)
        {
            // These specific handlers must come before the catch of Exception, since Java rejects
            // a subclass catch placed after its superclass.
            new ErrorMessageDialog(frame, 0, SnpResEditFrame.getString(decrypt("")), unknownhostexception, new Dimension(220, 200));
        }
        catch(ConnectException connectexception)
        {
            new ErrorMessageDialog(frame, 0, SnpResEditFrame.getString(decrypt("")), connectexception, new Dimension(220, 200));
        }
        catch(Exception exception)
        {
            new ErrorMessageDialog(frame, 0, resources.getString(decrypt("")), exception, new Dimension(220, 200));
        }
        finally
        {
            frame.setCursor(Cursor.getPredefinedCursor(0));
        }
    }

    public String getCommandName()
    {
        return null;
    }

    public ImageIcon getIcon()
    {
        return IconLoader.getIcon(decrypt(""));
    }

    public String getDescription()
    {
        return SnpResEditFrame.getString(decrypt(""));
    }

    public String getLabel()
    {
        return resources.getString(decrypt(""));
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
            // Remainders 0 to 3 pick keys 17, 7, 3 and 99, so index 8 gives 8 % 5 = 3 and key 99.
            // Remainder 4 takes the default key 1.
            switch(i % 5)
            {
            case 0:
                key = 17;
                break;
            case 1:
                key = 7;
                break;
            case 2:
                key = 3;
                break;
            case 3:
                key = 99;
                break;
            default:
                key = 1;
                break;
            }
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

    /**
     * Initialised when the class loads. getLabel and both generic error handlers read from it.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decrypt(""));

}
