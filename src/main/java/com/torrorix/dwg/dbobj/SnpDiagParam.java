/*
 * Stores a diagram parameter record on top of generated persistence code, linked to its owning
 * diagram. getForeignKeyLst builds one foreign-key statement bound to IDiagram, and
 * setForeignKeyValue writes the single value that statement yields back into IDiagram. The
 * statement's class is loaded by reflection once and cached in a static field that every instance
 * shares.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagParam;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

public class SnpDiagParam extends GeneratedSnpDiagParam
{
	private static final String FK_SNP_DIAG_PRM_DG="";
	private SnpLinkDiagParamDiagram LinkDiagParamDiagram = new SnpLinkDiagParamDiagram(this);
	protected DwgLink[] LinkLst = {LinkDiagParamDiagram};
	/**
	 * Loaded during class initialization; a missing bundle throws MissingResourceException and the
	 * class fails to load.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(TSECRET(""));
	// Cached class looked up for the foreign key statement
	static Class foreignKeyClass;
		
	public SnpDiagParam(DwgSecurityManager aSecurityManager) throws SecurityAccessException
	{
		super(aSecurityManager);
	}


	public SnpLinkDiagParamDiagram getLinkDiagParamDiagram()
	{
		return this.LinkDiagParamDiagram;
	}

	public void setLinkDiagParamDiagram(SnpLinkDiagParamDiagram aSnpLinkDiagParamDiagram)
	{
		this.LinkDiagParamDiagram = aSnpLinkDiagParamDiagram;
	}


	public DwgLink[] getLinkLst()
	{
		return this.LinkLst;
	}

	public void setLinkLst(DwgLink[] aDwgLinkArray)
	{
		this.LinkLst = aDwgLinkArray;
	}
	public Vector getForeignKeyLst()
	{
		// The list is rebuilt only while the retrieve flag is set; clearing it at the end makes
		// later calls return the same vector.
		if (isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();
			StatementInfo lStatementInfo=new StatementInfo();
			Class lClass=SnpDiagParam.foreignKeyClass;
			if (lClass == null)
			{
				try
				{
					lClass = Class.forName(TSECRET("")); 
				}
				catch (ClassNotFoundException e)
				{
					// Turns the checked lookup failure into an Error, since this getter declares
					// no exceptions.
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpDiagParam.foreignKeyClass=lClass;
			}
			lStatementInfo.setText(lClass.getName());
			lStatementInfo.setName(TSECRET(""));
			StatementData lStatementData=new StatementData();
			lStatementData.setName(TSECRET(""));
			lStatementData.setSql(TSECRET(""));
			lStatementData.setParams(new SnpsParam[]{
			new SnpsParam(IDiagram,2),});
			lStatementInfo.setStatementData(lStatementData);
			ForeignKeyLst.addElement(lStatementInfo);
			this.setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	public void setForeignKeyValue(String pFieldName, SnpsParam[] pParams) throws Exception
	{
		if (pFieldName.equals(TSECRET("")))
		{
			// Any other parameter count or type is ignored silently and IDiagram keeps its value.
			if (pParams.length == 1 && pParams[0].getType() == 2)
			{
				this.setIDiagram(((DbInt)pParams[0].getRawValue()));
			}
		}
	}

        // Decodes an obfuscated string literal by XOR with a repeating five-value mask
        private static String TSECRET(String CHARSET)
        {
            char CHARSET_ARR[]=CHARSET.toCharArray();
            char TMP;
            char XORMASK[]=new char[]{(char)107,(char)4,(char)118,(char)81,(char)81};
            int X=CHARSET_ARR.length;
            for (int J=0;J<X;J++)
            {
                    TMP=CHARSET_ARR[J];
                    TMP=(char)(TMP^XORMASK[(J%5)]);
                    CHARSET_ARR[J]=TMP;
            }
            CHARSET=new String(CHARSET_ARR);
            return CHARSET;
        }




}
