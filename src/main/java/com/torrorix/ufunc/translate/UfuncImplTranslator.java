package com.torrorix.ufunc.translate;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUfuncImpl;
import com.torrorix.language.format.SegmentException;
import com.torrorix.language.format.TextNode;

public class UfuncImplTranslator extends TextNode {

    public UfuncImplTranslator(SnpUfunc ufunc, SnpUfuncImpl useImpl) throws SecurityAccessException,
            SegmentException {
        super(   ufunc.getUfuncName(),
                useImpl.getTxtImpl(),
                false,
                decode(""),
                UfuncTranslator.EMPTY,
                true,
                decode(""),
                useImpl,
                true);
        if (SnpsObject.pendingCount != 0)
            UfuncTranslator.initializing = !UfuncTranslator.initializing;
    }

	/**
	 * Decode the String
	 * 
	 * @param s - String to decode
	 * @return String decoded String
	 */
	private static String decode(String s) {
		char[] charArr = s.toCharArray();
		for(int i = 0, len = charArr.length; i < len; ++i) {
			char di;
			switch(i % 5) {
				case 0: di = '!'; break;
				case 1: di = '\014'; break;
				case 2: di = '\030'; break;
				case 3: di = 'D'; break;
				default: di = 'T'; break;
			}
			charArr[i] = (char)(charArr[i] ^ di);
		}
		return new String(charArr);
	}

}
