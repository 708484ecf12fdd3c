/*
 * Opens a report dialog for a class named at construction, after a license check through
 * DwgLicenseChecker. openFrame loads that class by name and builds a list of three (type, value)
 * pairs from the frame's security connection and its token. It passes the class and the list to
 * ReportOutputDialog. The connection and token types are loaded lazily and cached in static fields
 * shared by all instances. Failures become an ErrorMessageDialog holding the full stack trace, and
 * the cursor is reset in every case.
 */
package com.torrorix.graphical.action;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.ReportOutputDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class OpenFrameAction       extends BaseAction
{

    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    /**
     * Null until openFrame first needs it, then cached through loadClass for later calls.
     */
    static Class connectionClass;
    
    /**
     * Same lazy caching as connectionClass, for the type of the security token.
     */
    static Class tokenClass;
    
    public OpenFrameAction()
    {
    }

    /**
     * m_name must be assigned before putValue, because getDescription reads it to pick the text
     * stored in the action.
     */
    public OpenFrameAction(SnpsSplitFrame frame, String className)
    {
        super(frame);
        m_name = className;
        putValue(decode(""),getDescription());
    }

    /**
     * @see com.torrorix.graphical.action.DescribedAction#getCommandName()
     */
    public String getCommandName()
    {
        return null;
    }

    /**
     * @see com.torrorix.graphical.action.DescribedAction#getIcon()
     */
    public ImageIcon getIcon()
    {
        return null;
    }

    /**
     * @see com.torrorix.graphical.action.DescribedAction#getDescription()
     */
    public String getDescription()
    {
        // Compares m_name against three class names in turn and returns the matching resource
        // string. A null or unmatched name yields an empty string.
        String result = "";
        if (m_name != null)
        {
            if (m_name.equals(decode("")))
                result = SnpResEditFrame.getString(decode(""));
            else
            	if (m_name.equals(decode("")))
            	    result = SnpResEditFrame.getString(decode(""));
            	else
                	if (m_name.equals(decode("")))
                	    result = SnpResEditFrame.getString(decode(""));
        } 
        return result;
    }

    /**
     * @see com.torrorix.graphical.action.DescribedAction#getLabel()
     */
    public String getLabel()
    {
        return null;
    }

    public void actionPerformed(ActionEvent e)
    {
        openFrame(m_name);
    } 

    private void openFrame(String fenetre)
    {
        String erreur = "";
        try
        {
            frame.changeCursor(Cursor.WAIT_CURSOR);
            // The license check comes first, so when it throws LicenseValidationException no
            // report class is loaded and no dialog opens.
            DwgLicenseChecker.verifyLicenseKey(decode(""),
                                                frame.getSecurityConnection(),
                                                frame.getSecurityConnection().getSecurityToken());
            Class repClass = Class.forName(fenetre);
            // Each entry is a two-element array: element 0 is a Class and element 1 is a value for
            // it. The list holds two connection entries followed by one token entry, in that
            // order.
            List paramTypes = new ArrayList();
            Object tmpArray[] = new Object[2];
            tmpArray[0] = connectionClass == null?(connectionClass = loadClass(decode("")))
                                    :connectionClass;
            tmpArray[1] = frame.getSecurityConnection();
            paramTypes.add(tmpArray);
            tmpArray = new Object[2];
            tmpArray[0] = connectionClass == null?(connectionClass = loadClass(decode("")))
                                    :connectionClass;
            tmpArray[1] = frame.getSecurityConnection();
            paramTypes.add(tmpArray);
            tmpArray = new Object[2];
            tmpArray[0] = tokenClass == null?(tokenClass = loadClass(decode("")))
                                    :tokenClass;
            tmpArray[1] = frame.getSecurityConnection().getSecurityToken();
            paramTypes.add(tmpArray);
            new ReportOutputDialog(frame, repClass, paramTypes).show();
        } 
        catch(LicenseValidationException e)
        {
            // The stack trace is rendered to text for the dialog's detail part, while the headline
            // message comes from translateErrorMessage.
            StringWriter strWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(strWriter));
            erreur = strWriter.toString();
            if (!erreur.trim().equals(""))
            {
                ErrorMessageDialog dialog = 
                    new ErrorMessageDialog   ( null
                                             , 0
                                             , DwgLicenseChecker.translateErrorMessage(e)
                                             , erreur
                                             , new Dimension(220, 200));
                
            }
        }
        catch(Exception e)
        {
            // Any other exception, including ClassNotFoundException for an unknown report class,
            // is shown with a generic bundle message. The dialog uses the same 220 by 200 size as
            // the license branch.
            StringWriter strWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(strWriter));
            erreur = strWriter.toString();
            if (!erreur.trim().equals(""))
            {
                ErrorMessageDialog dialog = 
                    new ErrorMessageDialog   ( null
                                             , 0
                                             , bundle.getString(decode(""))
                                             , erreur
                                             , new Dimension(220, 200));
                
            }
        } 
        finally
        {
            frame.changeCursor(Cursor.DEFAULT_CURSOR);
        } 
    } 
 
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. As an Error, it passes openFrame's
     * catch(Exception) blocks, though the finally block still restores the cursor.
     */
    private static Class loadClass(String className)
    {
    	try
    	{
    	    return Class.forName(className);
    	}
    	catch (ClassNotFoundException localClassNotFoundException)
    	{
    	    throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    	}
    }
 
    private static String decode(String strIn)
    {
        char charArrIn[] = strIn.toCharArray();
        int l = charArrIn.length;
        for (int k=0;k<l;k++)
        {
            switch (k%5)
            {
            case 0:
                charArrIn[k]=(char)(charArrIn[k]^0x55);break;
            case 1:
                charArrIn[k]=(char)(charArrIn[k]^0x24);break;
            case 2:
                charArrIn[k]=(char)(charArrIn[k]^0xd);break;
            case 3:
                charArrIn[k]=(char)(charArrIn[k]^0x2c);break;
            default:
                charArrIn[k]=(char)(charArrIn[k]^0x66);
            }
        }
        return new String(charArrIn);
    }  

    /**
     * Class name of the report to open; it stays null when the no-argument constructor is used.
     */
    private String m_name;
}
