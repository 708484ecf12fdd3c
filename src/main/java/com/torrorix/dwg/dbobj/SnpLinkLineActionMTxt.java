package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLineActionMTxt extends DwgToChildLink {
	private static final String WHERE_CLAUSE_GET_ALL_SNP_MTXT = decodeString("");

	/**
	 * Initialize the child link between an action line and the text of
	 * its action.
	 * @param dwgo : action line object
	 */
	public SnpLinkLineActionMTxt(final DwgObject dwgo) 
    {
		super(dwgo);
        this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);

        // The cached class from an earlier instance is used when present. Otherwise the name is
        // looked up and the result cached for every later instance.
        Class c = parentClassRef;

        if (c == null)
        {
            try
            {
                c = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex)
            {
                // Rethrowing as an Error keeps the checked ClassNotFoundException out of the
                // constructor's signature while preserving the message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            parentClassRef = c;
        }
        this.setParentClass(c.getName());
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
     * Static, so one resolution serves all instances. It is null until the first constructor call.
     */
    static Class parentClassRef;

    static Class childClassRef;

	protected void getInstanceLstAction()
	throws SecurityAccessException, Exception 
	{
		// No query runs for a null action-text reference, and InstanceLst then retains its prior
		// value.
		if ( !((SnpLineAction)(this.LinkSource)).getITxtAction().isIsNull() ) 
        {
			this.InstanceLst =
                GeneratedSnpMtxt.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpLineAction)(this.LinkSource)).getITxtAction(), 2) },
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				SnpLinkLineActionMTxt.WHERE_CLAUSE_GET_ALL_SNP_MTXT);
		}
	}

	protected void getInstanceLstAction(
		String _sWhere,
		SnpsOrderByDescriptor _oOrderby)
	throws Exception, SecurityAccessException 
	{
		if ( !((SnpLineAction)(this.LinkSource)).getITxtAction().isIsNull() ) 
		{ 
			// Same lookup as the one-argument form, but the clause passed on is getWhereClause's
			// merge of the stored clause with the caller's filter and ordering.
			this.InstanceLst =
                GeneratedSnpMtxt.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpLineAction)(this.LinkSource)).getITxtAction(), 2) },
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				this.getWhereClause(SnpLinkLineActionMTxt.WHERE_CLAUSE_GET_ALL_SNP_MTXT, _sWhere, _oOrderby));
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
            // Index 2 takes key 80 and index 3 takes key 105. Index 7, with 7 % 5 = 2, reuses key
            // 80.
            switch (i % 5)
            {
                case 0: nKey = 50; break;
                case 1: nKey = 31; break;
                case 2: nKey = 80; break;
                case 3: nKey = 105; break;
                default: nKey = 22; break;
            }
            chars[i] ^= nKey;
        }
         
        return new String(chars);
     } 	
}
