/*
 * Holds a persistent open-tool record whose class name lives in a separate linked text object
 * rather than in the row. On load, a non-null text id causes the linked SnpMtxt to be fetched and
 * its text copied into ClassName. Before an insert or update, a non-empty class name is written
 * through SnpMtxt.saveText. getForeignKeyLst describes the text-id foreign key once per retrieval
 * request, and setForeignKeyValue writes a returned id back into ITxtClassName.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOpenTool;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.Vector;

public class SnpOpenTool extends GeneratedSnpOpenTool
{

    /**
     * The class name is not stored in this record's own columns; it is filled from the linked text
     * object or by setClassName.
     */
    private String ClassName = null;
    
    private SnpMtxt           MtxtClassName   = null;           
    protected SnpLinkOpenToolTxtClassName mLinkOpenToolTxtClassName = new SnpLinkOpenToolTxtClassName(this);            
    protected DwgLink[]       LinkLst         =   {
        mLinkOpenToolTxtClassName                };

    public SnpOpenTool(DwgSecurityManager pSecurityManager) throws SecurityAccessException  {
        super(pSecurityManager);
    }


    /**
     * The inherited getter check runs before every read, including the reads made by
     * insertBeforeAction and saveText.
     */
    public String getClassName() throws Exception
    {
      getterSecurityControl();
      return ClassName;
    }


    public void setClassName(String pClassName) throws SecurityAccessException
    {
      setterSecurityControl();
      ClassName = pClassName;
    }

    
    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }
    public void setLinkLst(DwgLink[] linkLst)
    {
        this.LinkLst = linkLst;
    }

    public SnpLinkOpenToolTxtClassName getLinkOpenToolTxtClassName()
    {
        return mLinkOpenToolTxtClassName;
    }
    public void setLinkOpenToolTxtClassName(SnpLinkOpenToolTxtClassName mLinkOpenToolTxtClassName)
    {
        this.mLinkOpenToolTxtClassName = mLinkOpenToolTxtClassName;
    }
    protected void initializeNonPersistantFields() throws SecurityAccessException, Exception {
        if (ITxtClassName.isIsNull() == false) {
            // The text is read before the base class initializes its own non-persistent fields,
            // and it is skipped entirely when the text id is null.
            MtxtClassName =(SnpMtxt)getLinkOpenToolTxtClassName().getInstance();
            ClassName = MtxtClassName.getTxt();
        }
        super.initializeNonPersistantFields();
    }
    

    public final static String EMPTY_TEXT3 = "";
    public void saveText() throws SQLException, Exception {
        // The current text object is passed in, and the object returned replaces it, so later
        // saves hand that same object back to saveText.
        MtxtClassName = SnpMtxt.saveText(this,decode(""), MtxtClassName,getClassName(),14, getSecurityConnection(),getSecurityToken());
    }
    protected void insertBeforeAction() throws Exception
    {
      // A class name that equals EMPTY_TEXT3 after replaceNVL causes no text save, and the base
      // insert step still runs.
      if(SnpsStringTools.replaceNVL(getClassName()).equals(EMPTY_TEXT3)==false)saveText();
      super.insertBeforeAction();
    }
    protected void updateBeforeAction() throws Exception
    {
      if(SnpsStringTools.replaceNVL(getClassName()).equals(EMPTY_TEXT3)==false)saveText();
      super.updateBeforeAction();
    }
    
    private static final     String           FK_I_TXT_CLASS_NAME  = "";
    public Vector  getForeignKeyLst()
    {
        // The list is rebuilt only while the retrieve flag is set, and clearing the flag
        // afterwards makes later calls return the same list.
        if(isForeignKeyRetrieve()==true)
        {
            ForeignKeyLst = new Vector();
            StatementInfo vInfo = null;
            StatementData vSData = null;
            vInfo = new StatementInfo();
            // Lazily resolved and cached class reference
            Class vClass = cachedClass;
            if (vClass == null) {
                try {
                    // The resolved class is cached in a static field, so later calls from any
                    // instance skip the lookup, and a lookup failure is rethrown as
                    // NoClassDefFoundError.
                    vClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = vClass;
            }
            vInfo.setText(vClass.getName());
            vInfo.setName(decode(""));
            vSData = new StatementData();
            vSData.setName(decode(""));
            vSData.setSql(decode(""));
            // Parameter type 2 matches the type that setForeignKeyValue requires before it accepts
            // a value.
            vSData.setParams(new SnpsParam[] {new SnpsParam(ITxtClassName,2)});
            vInfo.setStatementData(vSData);
            ForeignKeyLst.addElement(vInfo);
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }
    
    static Class cachedClass;
    public void setForeignKeyValue(String vID,SnpsParam[] pSP) throws Exception {
        // A value is applied only when the id matches and exactly one type-2 parameter arrives;
        // any other input is ignored without error.
        if(vID.equals(decode("")) && pSP.length==1 && pSP[0].getType()==2 ){
            setITxtClassName((DbInt)pSP[0].getRawValue());
        }
    }
    
    
    
    public String getObjectInstanceName() throws SecurityAccessException
    {
        // The instance name is the numeric open-tool id as text, so id 42 gives "42".
        return IOpenTool.getLongValue() + "";
    }
    protected String getExportFileNamePrefix()
    {
        return decode("");
    }
    
    // XOR-decodes an obfuscated string literal
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int k = 0; k < i; k++)
        {
            // The scheme is the same as in SnpObjectId but with this class's own five-entry key,
            // and no static initializer here calls decode before that key is set.
            ac[k] ^= SECONDARY_KEY[k % 5];
        }

        return new String(ac);
    }

    private static final int SECONDARY_KEY[] = {
        110, 92, 4, 101, 33
    };
    
}
