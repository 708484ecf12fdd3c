package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLangElt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLeTechnoLangElt extends DwgToParentLink
{
	/**
	 * Decoded once at class initialisation and shared by both lookups as their base clause.
	 */
	private static final String WHERE_CLAUSE_GET_SNP_LANG_ELT = decodeString("");
		
	public SnpLinkLeTechnoLangElt(final DwgObject dwgo) 
	{
		super(dwgo);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	{
		// With a null language-element reference no query runs, and InstanceLst keeps whatever it
		// held before.
		if ( !((SnpLeTechno)(this.LinkSource)).getILangElt().isIsNull() ) 
		{
			this.InstanceLst = GeneratedSnpLangElt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpLeTechno)(this.LinkSource)).getILangElt(), 2) },
					this.LinkSource.getRepositoryConnection(),
					this.LinkSource.getSecurityConnection(), 
					this.LinkSource.getSecurityToken(),
					SnpLinkLeTechnoLangElt.WHERE_CLAUSE_GET_SNP_LANG_ELT);
		}
	}

	protected void getInstanceLstAction(final String _sWhere, final SnpsOrderByDescriptor _oOrderby) throws Exception, SecurityAccessException
	{
		if ( !((SnpLeTechno)(this.LinkSource)).getILangElt().isIsNull() ) 
		{
			this.InstanceLst = GeneratedSnpLangElt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpLeTechno)(this.LinkSource)).getILangElt(), 2) },
					this.LinkSource.getRepositoryConnection(),
					this.LinkSource.getSecurityConnection(), 
					this.LinkSource.getSecurityToken(),
					this.getWhereClause(SnpLinkLeTechnoLangElt.WHERE_CLAUSE_GET_SNP_LANG_ELT, _sWhere, _oOrderby));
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
            // Each position takes its key from index modulo 5: index 8 gives remainder 3 and key
            // 70, and index 5 wraps to remainder 0 and key 37.
            switch (i % 5)
            {
                case 0: nKey = 37; break;
                case 1: nKey = 8; break;
                case 2: nKey = 69; break;
                case 3: nKey = 70; break;
                default: nKey = 108; break;
            }
            chars[i] ^= nKey;
        }
         
        return new String(chars);
     } 	
}
