package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenStep;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Step of a scenario. This class extends the
 * generated class {@link GeneratedSnpScenStep}.
 */
public class SnpScenStep extends GeneratedSnpScenStep
{
  
  public static final String FK_SCEN_STEP_SCEN = "";

  // Foreign keys classes' cache
  static Class scenStepClassCache;
  
  //Property files object
  private static ResourceBundle resobject;

  // Links to other objects
  private SnpLinkScenStepScenTask LinkScenStepScenTask = new SnpLinkScenStepScenTask(this);
  private SnpLinkScenStepContext LinkScenStepContext = new SnpLinkScenStepContext(this);
	private SnpLinkScenStepScen LinkScenStepScen = new SnpLinkScenStepScen(this);;
  private SnpLinkScenStepScenStepKo LinkScenStepScenStepKo = new SnpLinkScenStepScenStepKo(this);;
  private SnpLinkScenStepScenStepOk LinkScenStepScenStepOk = new SnpLinkScenStepScenStepOk(this);;
		
	// Table of links to other objects
	protected DwgLink[] LinkLst =
	{
    LinkScenStepScenTask

  };;
  
  /**
   * Constructor for SnpScenStep.
   * @param pSecurityToken
   * @throws SecurityAccessException
   */
  public SnpScenStep(DwgSecurityManager pSecurityToken)
    throws SecurityAccessException
  {
    super(pSecurityToken);
  }
  
  public Vector getForeignKeyLst()
  {
    if (isForeignKeyRetrieve())
    {
      ForeignKeyLst = new Vector();
      
      StatementInfo lScenInfo = new StatementInfo();
      
      if (scenStepClassCache == null)
      {
        try
        {
          scenStepClassCache = Class.forName(decodeString16(""));
        }
        catch (java.lang.ClassNotFoundException lEx)
        {
          throw new NoClassDefFoundError(lEx.getMessage());
        }
      }
      
      lScenInfo.setText(scenStepClassCache.getName());
      lScenInfo.setName(decodeString16(""));
      
      StatementData lRef = new StatementData();
      
      lRef.setName(decodeString16(""));
      
      lRef.setSql(decodeString16(""));
      lRef.setParams(new SnpsParam[]{new SnpsParam(ScenNo, 2)});
      lScenInfo.setStatementData(lRef);
      
      ForeignKeyLst.addElement(lScenInfo);
      
      setForeignKeyRetrieve(false);
    }
    
    return ForeignKeyLst;
  }
  
	public DwgLink[] getLinkLst()
	{
		return this.LinkLst;
	}

	/**
	 * Returns the link (association) for context.
	 * @return SnpLinkScenStepContext
	 */
	public SnpLinkScenStepContext getLinkScenStepContext()
	{
		return LinkScenStepContext;
	}

	/**
	 * Returns the link (association) for scenario.
	 * @return SnpLinkScenStepScen
	 */
	public SnpLinkScenStepScen getLinkScenStepScen()
	{
		return LinkScenStepScen;
	}

	/**
	 * Returns the link (association) for KO step.
	 * @return SnpLinkScenStepScenStepKo
	 */
	public SnpLinkScenStepScenStepKo getLinkScenStepScenStepKo()
	{
		return LinkScenStepScenStepKo;
	}

	/**
	 * Returns the link (association) of OK step.
	 * @return SnpLinkScenStepScenStepOk
	 */
	public SnpLinkScenStepScenStepOk getLinkScenStepScenStepOk()
	{
		return LinkScenStepScenStepOk;
	}

	/**
	 * Returns the link (association) for task.
	 * @return SnpLinkScenStepScenTask
	 */
	public SnpLinkScenStepScenTask getLinkScenStepScenTask()
	{
		return LinkScenStepScenTask;
	}

	/** 
	  * Sets value the foreign key attribute.
	 */
	public void setForeignKeyValue(String pName, SnpsParam[] pParam) throws Exception
	{
	    if (pName.equals(decodeString16(""))&& pParam.length == 1
	        && pParam[0].getType() == 2)
	    {
	      setScenNo((DbInt) pParam[0].getRawValue());
	    }
	  }
	  
  /**
   * Sets the additional links of a step.
   * 
   * @param pLinkLst table of links between a step and other objects.
   */
  public void setLinkLst(DwgLink[] pLinkLst)
	{
		this.LinkLst = pLinkLst;
	}

	/**
	 * Sets the link (association) for context.
	 * @param pLinkScenStepContext The linkScenStepContext to set
	 */
	public void setLinkScenStepContext(SnpLinkScenStepContext pLinkScenStepContext)
	{
		LinkScenStepContext = pLinkScenStepContext;
	}

	/**
	 * Sets the link (association) for scenario.
	 * @param pLinkScenStepScen The linkScenStepScen to set
	 */
	public void setLinkScenStepScen(SnpLinkScenStepScen pLinkScenStepScen)
	{
		LinkScenStepScen = pLinkScenStepScen;
	}

	/**
	 * Sets the link (association) for KO step.
	 * @param pLinkScenStepScenStepKo The linkScenStepScenStepKo to set
	 */
	public void setLinkScenStepScenStepKo(SnpLinkScenStepScenStepKo pLinkScenStepScenStepKo)
	{
		LinkScenStepScenStepKo = pLinkScenStepScenStepKo;
	}

	/**
	 * Sets the link (association) of OK step.
	 * @param pLinkScenStepScenStepOk The linkScenStepScenStepOk to set
	 */
	public void setLinkScenStepScenStepOk(SnpLinkScenStepScenStepOk pLinkScenStepScenStepOk)
	{
		LinkScenStepScenStepOk = pLinkScenStepScenStepOk;
	}

	/**
	 * Sets the link (association) for task.
	 * @param pLinkScenStepScenTask The linkScenStepScenTask to set
	 */
	public void setLinkScenStepScenTask(SnpLinkScenStepScenTask pLinkScenStepScenTask)
	{
		LinkScenStepScenTask = pLinkScenStepScenTask;
	}

  // XOR-decodes the class's string constants
  private static String decodeString16(String pString)
  {
    char[] cbuf = pString.toCharArray();
    final int len = cbuf.length;
    for (int i = 0; i < len; i++)
    {
      switch (i % 5)
      {
        case 0:
          cbuf[i] ^= 0x0061;
          break;
        case 1:
          cbuf[i] ^= 0x004e;
          break;
        case 2:
          cbuf[i] ^= 0x007a;
          break;
        case 3:
          cbuf[i] ^= 0x0071;
          break;
        default:
          cbuf[i] ^= 0x006f;
          break;
      }
    }
    return new String(cbuf);
  }
  
  static  
  {
    resobject = ResourceBundle.getBundle(decodeString16(""));
  }
}
