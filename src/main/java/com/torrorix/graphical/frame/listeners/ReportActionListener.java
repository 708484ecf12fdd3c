/*
 * Runs the edited object through an ExecuteDialog as an SnpPop. When the frame's apply action is
 * enabled, it first asks a yes/no question about unsaved changes and stops unless the user answers
 * yes.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.res.SnpResPop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ReportActionListener implements ActionListener 
{

    ReportActionListener( MaximizableScriptFrame aFrame )
    {
        frame = aFrame;
    }

    public void actionPerformed(ActionEvent anEvent)
    {
        if ( frame.isApplyEnabled() )
        {
            // 0 is JOptionPane.YES_OPTION, so choosing No or closing the dialog returns before the
            // execute dialog is opened.
            int userChoice = JOptionPane.showConfirmDialog(frame,MaximizableScriptFrame.UNSAVED_CHANGES_MESSAGE, MaximizableScriptFrame.UNSAVED_CHANGES_TITLE,JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if ( userChoice != 0 ) return;
            // Runs only after a Yes answer, and before the cast and the execute dialog below.
            frame.confirmClose();
            if ( AppConfig.verbose ) return;
        }
        try
        {
            // getEditedObject must return an SnpPop; any other type raises ClassCastException,
            // which the catch below receives along with any other exception.
            SnpPop pop = (SnpPop)frame.getEditedObject();
            ExecuteDialog dialog  = new ExecuteDialog(frame,pop,SnpResPop.getString(decrypt("")));
            // executePop runs only when showDialog returns 0.
            if ((dialog.showDialog() == 0)) dialog.executePop();
        }
        catch ( Exception ex ) {  }
    }

    /**
     * Returns a new string in which character i is XORed with the (i % 5)-th of the five keys
     * below.
     */
    private static String decrypt (String a) { char[] ac = a.toCharArray();
    	int len = ac.length;
    	for (int i = 0; i < len; i++) 
    	{ int index = i;
    	char c = ac[index];
    	int key;
    	switch (i % 5)
    	{ case 0:
    		key = 85;break;
    	case 1:
    		key = 100;break;
    	case 2:
    		key = 7;break;
    	case 3:
    		key = 88;break;
    	default:
    		key = 110; }
    	ac[index] = ((char)(c ^ key)); }
    	a = new String(ac);
        return a;
    }
    
    private final MaximizableScriptFrame frame;

}
