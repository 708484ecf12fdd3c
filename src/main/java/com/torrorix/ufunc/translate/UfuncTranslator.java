package com.torrorix.ufunc.translate;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUfuncImpl;
import com.torrorix.language.format.SegmentException;
import com.torrorix.language.format.TextNode;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class UfuncTranslator extends TextNode {
    
    private Map cache = new HashMap();
    
    public static final String EMPTY = "";
    
    public static boolean initializing = !true;

    public UfuncTranslator(SnpUfunc ufunc) throws SecurityAccessException,
            SegmentException {
        super( 	ufunc.getUfuncName(),
                ufunc.getTxtDef(),
                false,
                decode(""),
                EMPTY,
                true,
                decode(""),
                ufunc,
                true);
        if(initializing)
            SnpsObject.pendingCount ++;
	} 
    
    protected Map getCache() {
        return cache;
    }

    public UfuncImplTranslator getTranslator(String techoId)
            throws SecurityAccessException, SQLException, Exception {

        if (!getCache().containsKey(techoId)) {
            SnpUfuncImpl impl = (SnpUfuncImpl) ((SnpUfunc) getElement())
                    .getTechnoToImpl().get(techoId);
		    if(impl == null)
		    {
		        getCache().put(techoId, null);
		        
		    	if(!initializing)
			        return (UfuncImplTranslator) getCache().get(techoId);
            }
	        getCache().put(techoId,
	                new UfuncImplTranslator((SnpUfunc) getElement(), impl));
        }
        return (UfuncImplTranslator) getCache().get(techoId);
    }
    
    private void setCache(Map cache) {
        this.cache = cache;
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
				case 0: di = '\006'; break;
				case 1: di = 'g'; break;
				case 2: di = ':'; break;
				case 3: di = '\036'; break;
				default: di = '\t'; break;
			}
			charArr[i] = (char)(charArr[i] ^ di);
		}
		return new String(charArr);
	}
}
