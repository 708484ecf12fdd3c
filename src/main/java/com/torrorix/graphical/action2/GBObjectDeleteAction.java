/*
 * Runs the graphical object's main object after two confirmations. LockConfirmation first decides
 * whether locked objects may go ahead. An ExecuteDialog then asks the user, and on acceptance the
 * execute method matching the main object's type is called. The resource bundle name, the title
 * and the messages all pass through decode before use. Any exception in the flow is handed to
 * reportError with a bundle message.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class GBObjectDeleteAction extends DwgMethodAction
{
private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
private final String title;

public GBObjectDeleteAction(SnpMethod method, DwgBasicGBObject object, Component component)
{
    super(method, object, component, null, false);
    title = SnpResEditFrame.getText(decode(""));
}

public void actionPerformed(ActionEvent actionevent)
{
    try
    {
        // Returning here means the dialog is never built, so a refused lock check ends the action
        // before anything runs.
        if(!LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(), title))
            return;
        ExecuteDialog executedialog = new ExecuteDialog(component, object.getMainObject(), bundle.getString(decode("")));
        // Only a dialog result of 0 runs anything; any other result ends the action with no
        // effect.
        if(executedialog.showDialog() == 0)
        {
            showWaitCursor();
            
            // The types are tested in this order and the first match wins; a main object of any
            // other type runs nothing, though the cursor is still reset.
            if(object.getMainObject() instanceof SnpScen)
                executedialog.executeScenario();
            else if(object.getMainObject() instanceof SnpPackage)
                executedialog.executePackage();
            else if(object.getMainObject() instanceof SnpStep)
                executedialog.executeStep();
            else if(object.getMainObject() instanceof SnpPop)
                executedialog.executePop();
            else if(object.getMainObject() instanceof SnpTrt)
                executedialog.executeTrt();
            else if(object.getMainObject() instanceof SnpVar)
                executedialog.executeVariable();
            
            resetCursor();
        }
    }
    catch(Exception exception)
    {
        reportError(exception, bundle.getString(decode("")));
    }
}

/**
 * Builds a string of the same length in which each char is XORed with one of five fixed keys,
 * picked by index modulo 5, so indexes 0 and 5 share a key. Applying it twice returns the input,
 * and an empty input returns an empty string.
 */
private static String decode(String s)
{
    char[] cs = s.toCharArray();
    int length = cs.length;
    for (int i = 0; i < length; i++)
    {
        int key;
        switch (i % 5)
        {
            case 0:
                key = 103;
                break;
            case 1:
                key = 87;
                break;
            case 2:
                key = 55;
                break;
            case 3:
                key = 17;
                break;
            default:
                key = 88;
                break;
        }
        cs[i] = (char)(cs[i] ^ key);
    }
    return new String(cs);
}

}
