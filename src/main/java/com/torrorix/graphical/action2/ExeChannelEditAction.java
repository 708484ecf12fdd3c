/*
 * Opens the docked edit frame for a table or column only if the owning model's technology does not
 * use a particular execution channel. If it does, the frame is not opened and a message naming the
 * technology is shown instead. The model is reached from a table through its linked model, or from
 * a column through its table and then the model. The technology is looked up by the model's tech
 * int name and its getExeChanel value is compared with DwgGBObjectTechno.executionScopePair. The
 * edit frame id is set to 1 only around the open call and reset to 0 in finally. Any failure is
 * reported through reportError.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.gbo.DwgGBObjectTechno;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public class ExeChannelEditAction
        extends EditFrameAction
{
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));
	private static final String emptyText = "";

    public ExeChannelEditAction(
        SnpMethod  method, 
        DwgBasicGBObject gbo, 
        SnpsSplitFrame frame, 
        Icon icon)
    {
    	// Defaults to non-modal.
    	this(method, gbo, frame, icon, false);
    }
    public ExeChannelEditAction(
        SnpMethod  method, 
        DwgBasicGBObject gbo, 
        SnpsSplitFrame frame, 
        Icon icon, 
        boolean modal)
    {
        super(method, gbo, frame, icon, modal);
    }
    
    public void actionPerformed(ActionEvent ae)
    {
        try
        {
            try
            {
                if (object instanceof DwgGBObjectTable)
                {
                    // The casts assume the main object is an SnpTable whose linked model instance
                    // is an SnpModel. A ClassCastException here falls through to the outer catch
                    // and is reported.
                    SnpModel mdl = (SnpModel)((SnpTable)object.getMainObject()).getLinkTableModel().getInstance();
                    // The model's security connection is passed for both connection arguments,
                    // together with its security token.
                    GeneratedSnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(mdl.getTechIntName(), mdl.getSecurityConnection(), mdl.getSecurityConnection(), mdl.getSecurityToken());
                    // On a match the method returns before the frame id is set, but the finally
                    // block still runs and resets it to 0.
                    if (techno.getExeChanel().equals(DwgGBObjectTechno.executionScopePair.getValue()))
                    {
                        // The bundle text is a printf-style pattern, and sprintf substitutes the
                        // technology name into it.
                        final SnpsPrintfFormat pf = new SnpsPrintfFormat(messages.getString(decodeString("")));
                        JOptionPane.showMessageDialog(splitFrame, pf.sprintf(techno.getTechnoName()), messages.getString(decodeString("")), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    ((DwgGBObjectTable)object).setEditFrameId(1);
                    openEditFrameDocked(object, icon, false);
                }
                else if (object instanceof DwgGBObjectCol)
                {
                    // A column goes up two links, column to table and then table to model, before
                    // the same technology check.
                    SnpModel mdl = (SnpModel)((SnpTable)((SnpCol)object.getMainObject()).getLinkColTable().getInstance()).getLinkTableModel().getInstance();
                    GeneratedSnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(mdl.getTechIntName(), mdl.getSecurityConnection(), mdl.getSecurityConnection(), mdl.getSecurityToken());
                    if (techno.getExeChanel().equals(DwgGBObjectTechno.executionScopePair.getValue()))
                    {
                        final SnpsPrintfFormat pf = new SnpsPrintfFormat(messages.getString(decodeString("")));
                        JOptionPane.showMessageDialog(splitFrame, pf.sprintf(techno.getTechnoName()), messages.getString(decodeString("")), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    ((DwgGBObjectCol)object).setEditFrameId(1);
                    openEditFrameDocked(object, icon, false);
                }
                else
                {
                    // Any other object type aborts here. The finally block runs first, then the
                    // outer catch reports the exception.
                    throw new EditFrameException(decodeString(""));
                } 
            }
            finally
            {
                // reset the edit frame before any error is reported
                if (object instanceof DwgGBObjectTable)
                {
                    ((DwgGBObjectTable)object).setEditFrameId(0);
                }
                // Kept as a separate check so the reset matches whichever type set the id above.
                if (object instanceof DwgGBObjectCol)
                {
                    ((DwgGBObjectCol)object).setEditFrameId(0);
                }
            }
        }
        catch(Exception e)
        {
            // Covers lookup, cast and open failures alike with one generic message.
            final String msg = messages.getString(decodeString(""));
            reportError(e, msg);
        }
    }
    
    /**
     * Same repeating five-character XOR scheme as elsewhere, with its own key.
     */
    private static String decodeString(final String s)
    {
        final char [] array = s.toCharArray();
        for (int i = 0, l = array.length ; i < l ; ++i)
        {
            array[i] = (char)(array[i] ^ ("\nOG@\025".charAt(i % 5)));
        }
        return new String(array);
    }

}
