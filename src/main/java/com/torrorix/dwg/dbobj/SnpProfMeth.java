package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProfMeth;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

public class SnpProfMeth extends GeneratedSnpProfMeth implements Auditable
{
	
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString13(""));
	public SnpProfMeth(DwgSecurityManager pSecurityManager) throws SecurityAccessException
	{
		super(pSecurityManager);
	}
	public static DbInt getSnpObjectIObject()
	{
	    return I_OBJECT;
	}
	private SnpLinkProfMethMethod LinkProfMethMethod = new SnpLinkProfMethMethod(this);
	private SnpLinkProfMethProfile LinkProfMethProfile = new SnpLinkProfMethProfile(this);
	
	protected DwgLink[] LinkLst = 
	{
	    LinkProfMethMethod,
	    LinkProfMethProfile
	};
	private static final DbInt I_OBJECT = new DbInt(500L,false);
	public static final String EMPTY_STRING = "";
	private static final String FK_I_PROF = EMPTY_STRING;
	private static final String FK_I_METH = EMPTY_STRING;
	public  Vector getForeignKeyLst()
	{
	  if(isForeignKeyRetrieve())
	  {
	    ForeignKeyLst = new Vector();
	    StatementInfo curInfo = null;
	    StatementData data = null;
	    curInfo  = new StatementInfo();
	    if (profClass == null)
	    {
	      try {
	        profClass = Class.forName(decodeString13(""));
	      } catch (ClassNotFoundException exx) {
	        throw new NoClassDefFoundError(exx.getMessage());
	      }
	    }
	    curInfo.setText(profClass.getName());
	    curInfo.setName(decodeString13(""));
	    data = new StatementData();
	    data.setName(decodeString13(""));
	    data.setSql(decodeString13(""));
	    data.setParams(new SnpsParam[]{new SnpsParam(IProf, java.sql.Types.NUMERIC)});
	    curInfo.setStatementData(data);
	    ForeignKeyLst.addElement(curInfo);
	    curInfo  = new StatementInfo();
	    if (methClass == null)
	    {
	      try {
	        methClass = Class.forName(decodeString13(""));
	      } catch (ClassNotFoundException exx) {
	        throw new NoClassDefFoundError(exx.getMessage());
	      }
	    }
	    curInfo.setText(methClass.getName());
	    curInfo.setName(decodeString13(""));
	    data = new StatementData();
	    data.setName(decodeString13(""));
	    data.setSql(decodeString13(""));
	    data.setParams(new SnpsParam[]{new SnpsParam(IMeth, java.sql.Types.NUMERIC)});
	    curInfo.setStatementData(data);
	    ForeignKeyLst.addElement(curInfo);
	    setForeignKeyRetrieve(false);
	  }
	  return ForeignKeyLst;
	}
	
	  static Class profClass;
	  static Class methClass;
	
	/**
	 * @return Link SnpLinkProfMethMethod struct
	 */
	public SnpLinkProfMethMethod getLinkProfMethMethod()
	{
		return LinkProfMethMethod;
	}
	/**
	 * @return Link SnpLinkProfMethProfile struct
	 */
	public SnpLinkProfMethProfile getLinkProfMethProfile()
	{
		return LinkProfMethProfile;
	}
	public void setForeignKeyValue(String s, SnpsParam[] params) throws Exception
	{
	  if(s.equals(decodeString13("")))
	  {
	    if(params.length == 1 && params[0].getType() == java.sql.Types.NUMERIC)
	      setIProf((DbInt) params[0].getRawValue());
	    return;
	  }
	  if(s.equals(decodeString13("")))
	  {
	    if(params.length == 1 && params[0].getType() == java.sql.Types.NUMERIC)
	      setIMeth((DbInt) params[0].getRawValue());
	  }
	}
	/**
	 * @param value	Link SnpLinkProfMethMethod to set
	 */
	public void setLinkProfMethMethod(SnpLinkProfMethMethod value)
	{
		LinkProfMethMethod = value;
	}
	/**
	 * @param value	Link SnpLinkProfMethProfile to set
	 */
	public void setLinkProfMethProfile(SnpLinkProfMethProfile value)
	{
		LinkProfMethProfile = value;
	}
	private static String decodeString13(String a){char []b=a.toCharArray();int c=b.length;for(int d=0;d<c;d++){b[d]=(char)((int)b[d]^"\u001e\u0006I/^".charAt(d%5));}return new String(b);
 	}
}
