package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLeTechnoTxt extends DwgToChildLink 
{
	private static String WHERE_CLAUSE_GET_ALL_TXT = decodeString("");

	/**
	 * Initialise the child link between a language element technology and
	 * the text of its help.
	 * @param dwgo : language element technology object
	 */
	public SnpLinkLeTechnoTxt(final DwgObject dwgo) 
	{
		super(dwgo);
		this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);

        // Reuses the class cached by an earlier instance. Only on the first construction does it
        // look the class up by name and store it.
        Class c = parentClassRef;

        if (c == null)
        {
            try
            {
                c = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex)
            {
                // A missing class is rethrown as an Error with the same message, so construction
                // fails without a checked exception in the constructor's signature.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            parentClassRef = c;
        }
        this.setParentClass(c.getName());
        // The same cache-then-lookup pattern is repeated for the child side, using its own static
        // field.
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
	 * Shared by every instance and null until the first constructor call fills it in.
	 */
	static Class parentClassRef;

	static Class childClassRef;

    protected void getInstanceLstAction()
	throws SecurityAccessException, Exception 
    {
		// With a null help-text reference no query runs, and InstanceLst keeps its previous value.
		if ( !((SnpLeTechno)(this.LinkSource)).getITxtLtHelp().isIsNull() ) 
		{
			this.InstanceLst =
				GeneratedSnpMtxt.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpLeTechno)(this.LinkSource)).getITxtLtHelp(), 2) },
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				SnpLinkLeTechnoTxt.WHERE_CLAUSE_GET_ALL_TXT);
		}
	}

    protected void getInstanceLstAction(
		String _sWhere,
		SnpsOrderByDescriptor _oOrderby)
	throws Exception, SecurityAccessException 
	{
		if ( !((SnpLeTechno)(this.LinkSource)).getITxtLtHelp().isIsNull() ) 
		{ 
			// Identical to the one-argument form except that getWhereClause combines the stored
			// clause with the caller's filter and ordering.
			this.InstanceLst =
				GeneratedSnpMtxt.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpLeTechno)(this.LinkSource)).getITxtLtHelp(), 2) },
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				this.getWhereClause(SnpLinkLeTechnoTxt.WHERE_CLAUSE_GET_ALL_TXT, _sWhere, _oOrderby));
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
            // Index 0 and index 1 both use key 39, index 3 uses 44 and index 4 uses 74, and index
            // 5 starts the cycle again.
            switch (i % 5)
            {
                case 0: nKey = 39; break;
                case 1: nKey = 39; break;
                case 2: nKey = 45; break;
                case 3: nKey = 44; break;
                default: nKey = 74; break;
            }
            chars[i] ^= nKey;
        }
         
        return new String(chars);
     } 	
}
