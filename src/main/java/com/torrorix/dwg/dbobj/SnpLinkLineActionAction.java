package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAction;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLineActionAction extends DwgToParentLink
{
	/**
	 * Computed once at class initialisation and shared by both lookups.
	 */
	private static final String WHERE_CLAUSE_GET_ACTION = decodeString("");
		
	public SnpLinkLineActionAction(final DwgObject dwgo) 
	{
		super(dwgo);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	{
		// A null action reference skips the query, so InstanceLst is left as it was.
		if ( !((SnpLineAction)(this.LinkSource)).getIAction().isIsNull() ) 
		{
			this.InstanceLst = GeneratedSnpAction.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpLineAction)(this.LinkSource)).getIAction(), 2) },
					this.LinkSource.getRepositoryConnection(),
			this.LinkSource.getSecurityConnection(), 
					this.LinkSource.getSecurityToken(),
					SnpLinkLineActionAction.WHERE_CLAUSE_GET_ACTION);
		}
	}

	protected void getInstanceLstAction(final String _sWhere, final SnpsOrderByDescriptor _oOrderby) throws Exception, SecurityAccessException
	{
		if ( !((SnpLineAction)(this.LinkSource)).getIAction().isIsNull() ) 
		{
			this.InstanceLst = GeneratedSnpAction.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpLineAction)(this.LinkSource)).getIAction(), 2) },
					this.LinkSource.getRepositoryConnection(),
			this.LinkSource.getSecurityConnection(), 
					this.LinkSource.getSecurityToken(),
					this.getWhereClause(SnpLinkLineActionAction.WHERE_CLAUSE_GET_ACTION, _sWhere, _oOrderby));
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
            // The key depends only on index modulo 5: index 6 gives remainder 1 and key 57, and
            // index 14 gives remainder 4 and the default key 108.
            switch (i % 5)
            {
                case 0: nKey = 18; break;
                case 1: nKey = 57; break;
                case 2: nKey = 15; break;
                case 3: nKey = 5; break;
                default: nKey = 108; break;
            }
            chars[i] ^= nKey;
        }
         
        return new String(chars);
     } 	
}
