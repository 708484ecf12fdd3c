/*
 * Extends DbInt with lookupTextValue, which uses this integer as an identifier to fetch text
 * belonging to a repository object. The object's type picks the source. Three classes are loaded
 * by name on first use, cached in static fields, and tested in turn with isAssignableFrom. The
 * first match decides whether the text comes from a SnpMtxt found by ident, from SnpTxt.getString
 * or from SnpExpTxt.getString. Each lookup passes on the object's repository connection, security
 * connection and security token.
 */
package com.torrorix.sql;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpMtxt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

/**
 * DbInt dont la valeur texte peut être recherchée
 */
public class DbITxt extends DbInt 
{
	/**
	 * Filled on the first lookupTextValue call that reaches each test and reused afterwards, so
	 * later calls skip Class.forName.
	 */
	static Class mtxtClass;
	static Class txtClass;
	static Class expTxtClass;

    /**
     * Starts as NULL with value 0.
     */
    public DbITxt() {this(0L, true);}
    public DbITxt(long p_lng, boolean p_null) {super(p_lng, p_null);}
    public DbITxt(DbInt p_lng) {super(p_lng);}
    public DbITxt(long p_lng) {super(p_lng);}

    public String lookupTextValue(DwgObject p_obj) throws SnpsInexistantObjectException, SecurityAccessException
    {
    	// A null object is refused before any class is loaded.
    	if ( p_obj == null )
			throw new IllegalArgumentException(decodeString164(""));
		try {
		Class l_cls = mtxtClass;
			if (l_cls==null)
			{
				try
				{
					l_cls = Class.forName(decodeString164(""));
				}
				catch (ClassNotFoundException e)
				{
					// A class missing at runtime surfaces as NoClassDefFoundError, an Error, which
					// the catch blocks at the end do not wrap.
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				mtxtClass = l_cls;
			}
			// Order matters: an object assignable to more than one tested class takes the first
			// branch. Here this DbITxt is passed as the single ident parameter, with type 2.
			if (l_cls.isAssignableFrom(p_obj.getClass()))
				return (((SnpMtxt)GeneratedSnpMtxt.getObjectByIdent(
							new SnpsParam[] {
								new SnpsParam(this, 2, decodeString164(""))},
							p_obj.getRepositoryConnection(),
							p_obj.getSecurityConnection(),
							p_obj.getSecurityToken())).getTxt());
			l_cls = txtClass;
			if (l_cls==null)
			{
				try
				{
					l_cls = Class.forName(decodeString164(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				txtClass = l_cls;
			}
			// Only the first element of the array returned by SnpTxt.getString is used.
			if (l_cls.isAssignableFrom(p_obj.getClass()))
				return SnpTxt.getString(this, p_obj.getRepositoryConnection(), p_obj.getSecurityConnection(), p_obj.getSecurityToken())[0];
			
			l_cls = expTxtClass;
			if (l_cls==null)
			{
				try
				{
					l_cls = Class.forName(decodeString164(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				expTxtClass = l_cls;
			}
			if (l_cls.isAssignableFrom(p_obj.getClass()))
				return SnpExpTxt.getString(this, p_obj.getRepositoryConnection(), p_obj.getSecurityConnection(), p_obj.getSecurityToken());
			// Reached when the object matches none of the three classes.
			throw new IllegalArgumentException(decodeString164(""));
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e1) {
			// Runtime exceptions, including the IllegalArgumentExceptions above, pass through
			// unchanged; any other exception is wrapped in SnpsRuntimeException.
			throw new SnpsRuntimeException(e1);
		}
    }	
	/**
	 * XORs each character with one of five keys picked by its index modulo 5, returning a string
	 * of the same length.
	 */
	private static String decodeString164(String p_encoded)
    {
        char[] l_charArray = p_encoded.toCharArray();
        char l_trash;
        int l_table;
        l_table = 0x1;
        final int l_length = l_charArray.length;
        for (int i = 0; i < l_length; i++) {
        	switch (i%5) {
        		case 0:	l_table = 0x31; break;
        		case 1: l_table = 0x4D; break;
        		case 2: l_table = 0x44; break;
        		case 3: l_table = 0x11; break;
        		default:l_table = 0x1C;
        	}
			l_trash = (char) (l_charArray[i] ^ l_table);
            l_charArray[i] = l_trash;        	
        }
        String l_result = new String(l_charArray);
        return l_result;
    }
	
}
