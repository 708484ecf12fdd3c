/*
 * File-chooser filter that always accepts directories and accepts files whose lower-cased name
 * ends with a suffix produced by decrypt. Its description is a resource string looked up through
 * SnpResEditFrame.getString, with a key that also comes from decrypt.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class CaseInsensitiveFileFilter
	extends FileFilter
{

//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    CaseInsensitiveFileFilter()
    {
    }
//=============================================================================


    public boolean accept(File f)
    {
        // Directories pass whatever their name, so the user can still browse into them.
        if(f.isDirectory()) return true;
        // Only the file name is lower-cased, so the suffix is matched exactly as decrypt returns
        // it.
        return f.getName().toLowerCase().endsWith(decrypt(""));
    }


    public String getDescription()
    {
        return SnpResEditFrame.getString(decrypt(""));
    }


	/**
	 * XORs each character with one of five fixed values, picked by the character's index modulo 5;
	 * for example, index 7 uses the case 2 value. XOR undoes itself, so applying the method twice
	 * returns the input.
	 */
	private static String decrypt(String encryptedString)
	{
		char[] retValue = encryptedString.toCharArray();
		for(int i=0, l = retValue.length;i<l;i++)
			switch(i%5)
			{
				case 0:
					retValue[i]=(char)(retValue[i]^0x0f);
					break;
				case 1:
					retValue[i]=(char)(retValue[i]^0x3d);
					break;
				case 2:
					retValue[i]=(char)(retValue[i]^0x58);
					break;
				case 3:
					retValue[i]=(char)(retValue[i]^0x6c);
					break;
				case 4:
					retValue[i]=(char)(retValue[i]^0x57);
					break;
			}
		return new String(retValue);
	}

}
