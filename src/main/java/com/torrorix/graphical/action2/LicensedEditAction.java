/*
 * Opens the docked edit frame for a table only after DwgLicenseChecker accepts a license key. The
 * check uses the main object's security connection and token. The table's edit frame id is set to
 * 3 for the open call and always reset to 0 afterward. License failures and other errors are
 * reported with separate messages.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class LicensedEditAction
    extends EditFrameAction
{
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));
	private static final String emptyText = "";

	public LicensedEditAction( 
        SnpMethod  method, 
        DwgBasicGBObject gbo, 
        SnpsSplitFrame frame, 
        Icon icon)
    {
        super(method, gbo, frame, icon);
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae)
    {
        try
        {
            // Runs before the inner try, so a failed check never touches the edit frame id and
            // never opens a frame.
            DwgLicenseChecker.verifyLicenseKey(
                decodeString(""),
                object.getMainObject().getSecurityConnection(),
                object.getMainObject().getSecurityToken());

            try
            {
                if (object instanceof DwgGBObjectTable)
                {
                    ((DwgGBObjectTable)object).setEditFrameId(3);
                    openEditFrameDocked(object, icon, false);
                }
                else
                {
                    // Only tables are supported. Other types throw, and the exception is reported
                    // by the generic catch after the finally block runs.
                    throw new EditFrameException(decodeString(""));
                }
            }
            finally
            {
                // Resets the id even if openEditFrameDocked throws.
                if (object instanceof DwgGBObjectTable)
                {
                    ((DwgGBObjectTable)object).setEditFrameId(0);
                }
            }
        }
        catch(LicenseValidationException lve)
        {
            // show license error
            String msg = SnpResEditFrame.getText(decodeString(""));
            // License failures take their text from SnpResEditFrame rather than the class bundle.
            reportError(lve, msg);
        }
        catch(Exception e)
        {
            // show other errors
            String msg = messages.getString(decodeString(""));
            reportError(e, msg);
        }
    }
    
    /**
     * Decodes by XOR with a five-character key repeated by index modulo 5.
     */
    private static String decodeString(final String s)
    {
        final char [] array = s.toCharArray();
        for (int i = 0, l = array.length ; i < l ; ++i)
        {
            array[i] = (char)(array[i] ^ ("T)\u001dp\u0016".charAt(i % 5)));
        }
        return new String(array);
    }

}
