package com.torrorix.dwg.dbobj;

import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLangElt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *see GeneratedSnpLangElt
 */
public class SnpLangElt extends GeneratedSnpLangElt implements Auditable  {
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decodeString(""));
    protected SnpLinkLangEltLeTechno LinkLangEltLeTechno = new SnpLinkLangEltLeTechno(this);
    protected SnpLinkLangEltSubLang LinkLangEltSubLang = new SnpLinkLangEltSubLang(this);
    protected SnpLinkLangEltTxt mLinkLangEltTxt =new SnpLinkLangEltTxt(this);

    protected DwgLink[] LinkLst = new DwgLink[] {
        LinkLangEltLeTechno,
        LinkLangEltSubLang,
            mLinkLangEltTxt};
    public static final String unusedEmptyKey = "";
    private static final String FK_I_SUB_LANG = "";
    private static final String FK_I_LANG = "";

    public static final String TXT_KEY_NAME = "";

    private static final String FK_I_TXT_LE_HELP = "";

	private transient SnpMtxt MtxtLeHelp = null;

	private transient String LeHelp    = null;

    // Cached classes of the foreign key targets, resolved on first use
    static Class langClass;
    static Class subLangClass;
    static Class mtxtClass;

	public SnpLangElt(DwgSecurityManager pSM) throws com.torrorix.core.SecurityAccessException {
		super(pSM);
	}

       
    /**
     *Used when duplicating an object: returns the alternative key fields that change
     *because of conflicts encountered in the destination repository.
    */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(String keyName, 
                                                            int linkLevel, 
                                                            DwgConnectConnection srcConnection, 
                                                            DwgConnectConnection origin, 
                                                            DwgSecurityManager securityManager) throws java.sql.SQLException, ScriptException, Exception {
        final boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
        if (keyName.equals(decodeString(""))) {
            if (linkLevel >= 2) {
                return null;
            }
            
            AbstractList av = getObjectLst(null, srcConnection, origin, securityManager, decodeString(""));
            List<String> existingIdLst = new Vector<String>();
            
            
            Iterator it   = av.iterator();
            while (it.hasNext()) {
                SnpLangElt o_Value = (SnpLangElt)it.next();
                existingIdLst.add(o_Value.getLeName());
            }
            
                String strValue = DwgDuplicator.uniqueName(this.getLeName(), existingIdLst, 0x23);
            if(! sqlCheckFlag)
                return new SnpsParam[] {
                    new SnpsParam(getILang(), 2),
                    new SnpsParam(strValue, 12)
                };
        }
        throw new ScriptException(resobject.getString(decodeString("")));
    }

    /**
     *Used when duplicating an object: returns the new primary key fields
     *for the destination repository.
    */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(
        int linkLevel, 
        DwgConnectConnection destinationConnection, 
        DwgConnectConnection originConnection, 
        DwgSecurityManager securityManager) throws java.sql.SQLException, Exception {
        
        return new SnpsParam[] {
                            new SnpsParam(getNextEntId(destinationConnection, originConnection, securityManager), 2)
        };
    }



    /**
     *Returns the alternative keys of this object, built on first call.
    */
    public java.util.Vector getAlternativeKeyLst() {
        if (isAlternativeKeyRetrieve()) {
            AlternativeKeyLst = new java.util.Vector();
            StatementData sl;
            sl = new StatementData();
            sl.setName(decodeString(""));
            sl.setSql(decodeString(""));
            sl.setParams(new SnpsParam[] {
                new SnpsParam(ILang, 2),
                new SnpsParam(LeName, 12)
            });
            AlternativeKeyLst.addElement(sl);
            setAlternativeKeyRetrieve(false);

        }
        return AlternativeKeyLst;
    }


    /**
     *Returns the foreign keys of this object, built on first call.
    */
    public java.util.Vector getForeignKeyLst() {
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new java.util.Vector();
            StatementInfo fk;
            StatementData sl;
            fk = new StatementInfo();
            if (langClass == null) {
                try {
                    langClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            fk.setText(langClass.getName());
            fk.setName(decodeString(""));
            sl = new StatementData();
            sl.setName(decodeString(""));
            sl.setSql(decodeString(""));
            sl.setParams(new SnpsParam[] { new SnpsParam(ILang, 2)});
            fk.setStatementData(sl);
            ForeignKeyLst.addElement(fk);

            fk = new StatementInfo();
            if (subLangClass == null) {
                try {
                    subLangClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            fk.setText(subLangClass.getName());
            fk.setName(decodeString(""));
            sl = new StatementData();
            sl.setName(decodeString(""));
            sl.setSql(decodeString(""));
            sl.setParams(new SnpsParam[] { new SnpsParam(ISubLang, 2)});
            fk.setStatementData(sl);
            ForeignKeyLst.addElement(fk);


           		fk = new StatementInfo();
			        if (mtxtClass == null) {
			            try {
			                mtxtClass = Class.forName(decodeString(""));
			            } catch (ClassNotFoundException e) {
			                throw new NoClassDefFoundError(e.getMessage());
			            }
			        }
			        fk.setText(mtxtClass.getName());
			        fk.setName(decodeString(""));
			        sl = new StatementData();
			        sl.setName(decodeString(""));
			        sl.setSql(decodeString(""));
			        sl.setParams(new SnpsParam[] { new SnpsParam(ITxtLeHelp, 2)});
			        fk.setStatementData(sl);
			        ForeignKeyLst.addElement(fk);

            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }




	public SnpLinkLangEltLeTechno getLinkLangEltLeTechno() {
		return LinkLangEltLeTechno;
	}

	public SnpLinkLangEltSubLang getLinkLangEltSubLang() {
		return LinkLangEltSubLang;
	}

	public DwgLink[] getLinkLst() {
		return LinkLst;
	}


    /**
     *Copies the language and sub-language ids from a parent
     *SnpSubLang or SnpLangElt.
    */
    public void initializeFromParent(DwgObject pParent) throws com.torrorix.core.SecurityAccessException {
        if (pParent instanceof SnpSubLang) {
           SnpSubLang l_SnpSubLang = (SnpSubLang)pParent;
           setILang(l_SnpSubLang.getILang());
           setISubLang(l_SnpSubLang.getISubLang());
        }
        if (pParent instanceof SnpLangElt) {
           SnpLangElt l_SnpLangElt = (SnpLangElt)pParent;
           setILang(l_SnpLangElt.getILang());
           setISubLang(l_SnpLangElt.getISubLang());
        }
    }

    /**
     *Sets the alternative key values.
    */
    public void setAlternativeKeyValue(String keyName, SnpsParam[] params) throws ScriptException, Exception {
        if (keyName.equals(decodeString(""))) {
            if ((params.length != 2) || (params[0].getType() != 2) || (params[1].getType() != 12))
                return;
            setILang((DbInt) params[0].getRawValue());
            setLeName((String) params[1].getRawValue());
            if(! SnpConnect.sqlCheckFlag)
                return;
        }
        throw new ScriptException(resobject.getString(decodeString("")));
    }

    /**
     *Sets the foreign key values.
    */
    public void setForeignKeyValue(String keyName, SnpsParam[] params) throws Exception {
        final boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
        if (keyName.equals(decodeString(""))) {
            if ((params.length != 1) || (params[0].getType() != 2))
                return;
            setILang((DbInt) params[0].getRawValue());
            if(! sqlCheckFlag)
                return;
        }
        if (keyName.equals(decodeString(""))) {
            if ((params.length != 1) || (params[0].getType() != 2))
                return;
            setISubLang((DbInt) params[0].getRawValue());
            if(! sqlCheckFlag)
                return;
        }
        if (keyName.equals(decodeString(""))) {
            if ((params.length != 1) || (params[0].getType() != 2))
                return;
            setITxtLeHelp((DbInt )params[0].getRawValue());
        }
    }




	public void setLinkLangEltLeTechno(SnpLinkLangEltLeTechno snpLinkLangEltLeTechno) {
		LinkLangEltLeTechno = snpLinkLangEltLeTechno;
	}

	public void setLinkLangEltSubLang(SnpLinkLangEltSubLang snpLinkLangEltSubLang) {
		LinkLangEltSubLang = snpLinkLangEltSubLang;
	}

	public void setLinkLst(DwgLink[] ds) {
		LinkLst = ds;
	}


    public String  getLeHelp() throws com.torrorix.core.SecurityAccessException, Exception {
        getterSecurityControl();
        if (LeHelp == null)
				          loadLeHelp();
        return LeHelp;
    }
    
    private void loadLeHelp() throws com.torrorix.core.SecurityAccessException, Exception {
        if (!ITxtLeHelp.isIsNull()) {
            SnpMtxt o_Mtxt   = (SnpMtxt) getLinkLangEltTxt().getInstance();
            MtxtLeHelp = o_Mtxt;
            LeHelp           = o_Mtxt.getTxt();
            if (!SnpConnect.sqlCheckFlag)
                return;
        }
        LeHelp = "";
    }
        
    public void setLeHelp(String leHelp) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        this.LeHelp = leHelp;
    }


    public void saveText() throws SQLException, Exception {
        MtxtLeHelp =  SnpMtxt.saveText(this,decodeString(""), MtxtLeHelp,getLeHelp(),10,getSecurityConnection(), getSecurityToken());
    }


       protected void initializeNonPersistantFields() throws com.torrorix.core.SecurityAccessException, Exception {
        loadLeHelp();
        super.initializeNonPersistantFields();
    }



    protected void insertBeforeAction() throws Exception {
        saveText();
    }
    protected void updateBeforeAction() throws Exception {
        saveText();
    }
    
    

	/**
	 * @return Returns the mLinkLangEltTxt.
	 */
	public SnpLinkLangEltTxt getLinkLangEltTxt() {
		return mLinkLangEltTxt;
	}

	/**
	 * @param pLinkLangEltTxt The mLinkLangEltTxt to set.
	 */
	public void setLinkLangEltTxt(SnpLinkLangEltTxt pLinkLangEltTxt) {
		mLinkLangEltTxt = pLinkLangEltTxt;
	}
	
    private static String decodeString(final String values) {
        char[] keyPart  = new char[]{'z','\u0005','x','K','4'};
        char[] charData = values.toCharArray();
        final int valuesLen = charData.length;
        for (int i = 0; i < valuesLen; i++) {
            charData[i] = (char) (charData[i] ^ keyPart[i % 5]); 
        }
        return new String(charData);
    }
}
