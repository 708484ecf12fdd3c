package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLineTrtColTxt extends DwgToChildLink 
{
	/**
	 * Resolved once when the class initialises and used as the base clause by both overloads.
	 */
	private static final String WHERE_CLAUSE_GET_ALL_COL_TXT = decodeString("");
	/**
	 * Initialize the child link between a procedure line and its column text.
	 * @param dwgo : procedure line object
	 */
	public SnpLinkLineTrtColTxt(final DwgObject dwgo) 
    {
		super(dwgo);
        this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);

        // Uses the class cached by a previous instance. Only on first use is it looked up by name
        // and stored for later instances.
        Class c = parentClassRef;

        if (c == null)
        {
            try
            {
                c = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex)
            {
                // A missing class surfaces as an Error carrying the original message, so the
                // constructor declares no checked exception.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            parentClassRef = c;
        }
        this.setParentClass(c.getName());

        // The child side repeats the same lazy lookup with its own static cache.
        c = childClassRef;

        if (c == null)
        {
            try
            {
                c = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            childClassRef = c;
        }
        this.setChildClass(c.getName());
	}
	/**
	 * Shared across all instances of this link and null until first resolved.
	 */
	static Class parentClassRef;

    static Class childClassRef;
	protected void getInstanceLstAction()
	throws SecurityAccessException, Exception 
    {
        // When the column-text reference is null the query is skipped and InstanceLst keeps
        // whatever it held.
        if ( !((SnpLineTrt)(this.LinkSource)).getColITxt().isIsNull() ) 
        {
         this.InstanceLst = SnpTxt.getObjectLst(
                                                        new SnpsParam[] {
                                                            new SnpsParam(((SnpLineTrt)(this.LinkSource)).getColITxt(), 2) },
                                                        this.LinkSource.getRepositoryConnection(),
                                                        this.LinkSource.getSecurityConnection(),
                                                        this.LinkSource.getSecurityToken(),
                                                        SnpLinkLineTrtColTxt.WHERE_CLAUSE_GET_ALL_COL_TXT);
        }
    }

	protected void getInstanceLstAction(
		String _sWhere,
		SnpsOrderByDescriptor _oOrderby)
	throws Exception, SecurityAccessException 
	{
        if ( !((SnpLineTrt)(this.LinkSource)).getColITxt().isIsNull() ) 
        { 
             // The filter passed on is getWhereClause's combination of the stored clause with the
             // caller's extra condition and ordering.
             this.InstanceLst = SnpTxt.getObjectLst(
                                                        new SnpsParam[] {
                                                            new SnpsParam(((SnpLineTrt)(this.LinkSource)).getColITxt(), 2) },
                                                        this.LinkSource.getRepositoryConnection(),
                                                        this.LinkSource.getSecurityConnection(),
                                                        this.LinkSource.getSecurityToken(),
                                                        this.getWhereClause(SnpLinkLineTrtColTxt.WHERE_CLAUSE_GET_ALL_COL_TXT, _sWhere, _oOrderby));
		}
	}
    
    // Reverses the XOR encoding applied to string literals.
    private static String decodeString(String _sEncoded)
    {
        char [] chars = _sEncoded.toCharArray();
        int       nLength = chars.length;
        for (int i = 0; i<nLength; i++)
        {
            int nKey;
            // Remainders 0 and 4 share key 23, so index 4 (default) and index 5 (remainder 0) use
            // the same key back to back, while index 2 uses 34.
            switch (i % 5)
            {
                case 0: nKey = 23; break;
                case 1: nKey = 37; break;
                case 2: nKey = 34; break;
                case 3: nKey = 2; break;
                default: nKey = 23; break;
            }
            chars[i] ^= nKey;
        }
         
        return new String(chars);
     } 	
}
