/*
 * Fetches the technology record that a language-technology object refers to, as a link toward its
 * parent. Both getInstanceLstAction overloads cast LinkSource to SnpLangTechno. Only when its
 * technology reference is not null do they pass that reference as the sole query parameter to
 * GeneratedSnpTechno.getObjectLst, along with the source's repository connection, security
 * connection and token. A null reference leaves InstanceLst untouched. The second overload also
 * merges the stored clause with the caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLangTechnoTechno extends DwgToParentLink
{
	/**
	 * Built once when the class is initialised and used as the base clause by both overloads.
	 */
	private static final String WHERE_CLAUSE_GET_SNP_TECHNO = decodeString("");
		
	public SnpLinkLangTechnoTechno(final DwgObject dwgo) 
	{
		super(dwgo);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	{
		if ( !((SnpLangTechno)(this.LinkSource)).getITechno().isIsNull() ) 
		{
			this.InstanceLst = GeneratedSnpTechno.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpLangTechno)(this.LinkSource)).getITechno(), 2) },
					this.LinkSource.getRepositoryConnection(),
					this.LinkSource.getSecurityConnection(), 
					this.LinkSource.getSecurityToken(),
					SnpLinkLangTechnoTechno.WHERE_CLAUSE_GET_SNP_TECHNO);
		}
	}

	protected void getInstanceLstAction(final String _sWhere, final SnpsOrderByDescriptor _oOrderby) throws Exception, SecurityAccessException
	{
		if ( !((SnpLangTechno)(this.LinkSource)).getITechno().isIsNull() ) 
		{
			this.InstanceLst = GeneratedSnpTechno.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpLangTechno)(this.LinkSource)).getITechno(), 2) },
					this.LinkSource.getRepositoryConnection(),
					this.LinkSource.getSecurityConnection(), 
					this.LinkSource.getSecurityToken(),
					this.getWhereClause(SnpLinkLangTechnoTechno.WHERE_CLAUSE_GET_SNP_TECHNO, _sWhere, _oOrderby));
		}
	}
    
    // Reverses the XOR encoding applied to string literals.
    private static String decodeString(String _sEncoded)
    {
        char [] chars = _sEncoded.toCharArray();
        int       nLength = chars.length;
        for (int i = 0; i<nLength; i++)
        {
            // The key cycles by index with period 5: index 7 gives 7 % 5 = 2 and so key 53, and
            // index 10 wraps back to key 20. XORing a char twice with the same key restores it,
            // and the output has the input's length.
            int nKey;
            switch (i % 5)
            {
                case 0: nKey = 20; break;
                case 1: nKey = 47; break;
                case 2: nKey = 53; break;
                case 3: nKey = 106; break;
                default: nKey = 68; break;
            }
            chars[i] ^= nKey;
        }
         
        return new String(chars);
     } 	
}
