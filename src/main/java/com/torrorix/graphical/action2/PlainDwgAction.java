package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class PlainDwgAction
    extends EditFrameAction
{
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));

    public PlainDwgAction(
        SnpMethod  method, 
        DwgBasicGBObject gbo, 
        Component root, 
        SnpsSplitFrame frame, 
        Icon icon, 
        boolean unlocked)
    {
        super(method, gbo, root, frame, icon, unlocked, false, null);
    }
    
    public PlainDwgAction(
        SnpMethod  method, 
        DwgBasicGBObject gbo, 
        Component root, 
        SnpsSplitFrame frame, 
        Icon icon,
        boolean unlocked,
        PropertyChangeListener[] _listeners)
    {
        super(method, gbo, root, frame, icon, unlocked, false, _listeners);
    }

    public void actionPerformed(ActionEvent ae)
    {
        openEditFrameDocked(object, icon, modal);
    }
    
    private static String decodeString(final String s)
    {
        final char [] array = s.toCharArray();
        for (int i = 0, l = array.length ; i < l ; ++i)
        {
            array[i] = (char)(array[i] ^ ("\u0006\u0012(\u001bX".charAt(i % 5)));
        }
        return new String(array);
    }

}
