/*
 * List renderer for SnpRemRep entries that shows each entry's repository name. If reading the name
 * throws SecurityAccessException, the row instead shows a fixed text produced by decrypt, so every
 * row still renders.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpRemRep;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class RepNameRenderer
	extends DefaultListCellRenderer
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final SnpRemRepSelectDialog owner;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    RepNameRenderer(SnpRemRepSelectDialog owner)
    {
        // The dialog owner is only stored here; rendering does not use it.
        this.owner = owner;
    }
//=============================================================================


    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        try
        {
            // Every list element is expected to be a SnpRemRep; the default renderer is given its
            // name instead of its toString.
            return super.getListCellRendererComponent(list, ((SnpRemRep)value).getRepName(), index, isSelected, cellHasFocus);
        }
        catch (SecurityAccessException e)
        {
            // Fallback text keeps the row visible and still applies the normal selection and focus
            // styling.
            return super.getListCellRendererComponent(list, decrypt(""), index, isSelected, cellHasFocus);
        }
    }


	/**
	 * XORs each character with one of five fixed values, picked by the character's index modulo 5;
	 * for example, index 5 uses the case 0 value again. XOR undoes itself, so applying the method
	 * twice returns the input.
	 */
	private static String decrypt(String encryptedString)
	{
		char[] retValue = encryptedString.toCharArray();
		for(int i=0, l = retValue.length;i<l;i++)
			switch(i%5)
			{
				case 0:
					retValue[i]=(char)(retValue[i]^0x39);
					break;
				case 1:
					retValue[i]=(char)(retValue[i]^0x18);
					break;
				case 2:
					retValue[i]=(char)(retValue[i]^0x52);
					break;
				case 3:
					retValue[i]=(char)(retValue[i]^0x0c);
					break;
				case 4:
					retValue[i]=(char)(retValue[i]^0x20);
					break;
			}
		return new String(retValue);
	}

}
