/*
 * File-chooser filter that always accepts directories and accepts files whose name ends with a
 * suffix produced by decrypt, matched case-sensitively. Its description is a resource string
 * fetched through SnpResEditFrame.getString, with a key that also comes from decrypt.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class FileExtensionFilter
	extends FileFilter
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final BrowseAction owner;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    FileExtensionFilter(BrowseAction owner)
    {
        // The BrowseAction owner is only stored here; filtering does not depend on it.
        this.owner = owner;
    }
//=============================================================================


    public boolean accept(File f)
    {
        // Directories pass whatever their name, so the chooser can still browse into them.
        if(f.isDirectory()) return true;
        // Unlike a lower-cased comparison, this match is case-sensitive, so a name whose letter
        // case differs from the suffix is rejected.
        return f.getName().endsWith(decrypt(""));
    }


    public String getDescription()
    {
        return SnpResEditFrame.getString(decrypt(""));
    }


	/**
	 * XORs each character with one of five fixed values, picked by the character's index modulo 5;
	 * for example, index 9 uses the case 4 value. XOR undoes itself, so applying the method twice
	 * returns the input.
	 */
	private static String decrypt(String encryptedString)
	{
		char[] retValue = encryptedString.toCharArray();
		for(int i=0, l = retValue.length;i<l;i++)
			switch(i%5)
			{
				case 0:
					retValue[i]=(char)(retValue[i]^0x13);
					break;
				case 1:
					retValue[i]=(char)(retValue[i]^0x68);
					break;
				case 2:
					retValue[i]=(char)(retValue[i]^0x7e);
					break;
				case 3:
					retValue[i]=(char)(retValue[i]^0x51);
					break;
				case 4:
					retValue[i]=(char)(retValue[i]^0x51);
					break;
			}
		return new String(retValue);
	}

}
