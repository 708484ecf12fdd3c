/*
 * A Swing file filter for the model file choosers: it lets directories through so the user can
 * browse, and accepts plain files by name suffix.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.res.SnpResEditFrame;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class ModelFileFilter extends FileFilter
{

    public boolean accept(File file)
    {
        if (file.isDirectory())
        {
            return true;
        }
        // The file name is upper-cased before the suffix test, so any casing of the extension on
        // disk matches the text that decodeText returns.
        return file.getName().toUpperCase().endsWith(decodeText(""));
    }

    public String getDescription()
    {
        return SnpResEditFrame.a(decodeText(""));
    }
    /**
     * XORs each character with one of five keys picked by position modulo 5; the output is as long
     * as the input.
     */
    private static String decodeText(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		for (int len = chars.length; i < len; i++) {
			int key = 0;
			switch(i % 5) {
			case 0:
				key = 67;
				break;
			case 1:
				key = 114;
				break;
			case 2:
				key = 37;
				break;
			case 3:
				key = 24;
				break;
			default:
				key = 58;
			}
			chars[i] = (char) (chars[i] ^ key);
		}		
		return new String(chars);
	}
}
