package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfuncImpl;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.format.LanguageMatcher;
import com.torrorix.language.format.SegmentMeta;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnpUfuncImpl extends GeneratedSnpUfuncImpl {
  /**
   * <p>
   * <code>resobject</code> is the resource bundle from which the object messages are retrieved.
   * </p>
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle(decrypt(""));

  /**
   * <p>
   * Link between this implementation and its function.
   * </p>
   */
  private SnpLinkUfuncImplUfunc LinkUfuncImplUfunc = new SnpLinkUfuncImplUfunc(this);

  /**
   * <p>
   * Link between this implementation and its technologies.
   * </p>
   */
  private SnpLinkUfuncImplUfuncTechno LinkUfuncImplUfuncTechno = new SnpLinkUfuncImplUfuncTechno(this);

  /**
   * <p>
   * Link between this implementation and its text.
   * </p>
   */
  private SnpLinkUfuncImplTxt LinkUfuncImplTxt = new SnpLinkUfuncImplTxt(this);

  /**
   * This array contains all class's links.
   */
  protected DwgLink[] LinkLst = {LinkUfuncImplTxt, LinkUfuncImplUfunc, LinkUfuncImplUfuncTechno};

  /**
   * <p>
   * This is an additionnal non persistant field containing the implementation text of the function.
   * </p>
   */
  private String TxtImpl;

  /**
   * <p>
   * Is set to <code>true</code> if the function is a group function, and to <code>false</code>
   * else.
   * </p>
   */
  private boolean GroupFunction;

  /**
   * <p>
   * Is set to <code>true</code> if the computation of if the function is having a group body or
   * not, and to <code>false</code> else. The value is consistant only if <code>true</code>.
   * </p>
   */
  private boolean GroupFunctionComputed = false;

  /**
   * <p>
   * Empty text constant.
   * </p>
   */
  public static final String EMPTY_TEXT7 = "";

  /**
   * <p>
   * Name of the foreign key on IUfunc.
   * </p>
   */
  private static final String FK_I_IUFUNC = "";

  /**
   * <p>
   * Name of the foreign key on ITxtImpl.
   * </p>
   */
  private static final String FK_IMPL_TXT = "";

  /**
   * <p>
   * This field contains the snp object's internal identifier.
   * </p>
   */
  private static final DbInt I_OBJECT = new DbInt(7000L, false);

  /**
   * Log
   */
  private static final Log LOGGER;

  /**
   * Cached class used for the logger.
   */
  static Class selfClass;

  /**
   * Cached class referenced by the foreign key on IUfunc.
   */
  static Class ufuncFkClass;

  /**
   * Cached class referenced by the foreign key on ITxtImpl.
   */
  static Class txtFkClass;

  static {
    Class lLoggerClass = selfClass;
    if(lLoggerClass == null) {
      try {
        lLoggerClass = Class.forName(decrypt(""));
      } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      selfClass = lLoggerClass;
    }
    LOGGER = LogFactory.getLog(lLoggerClass);
  }

  /**
   * <p>
   * Returns the internal identifier of this object class.
   * </p>
   * 
   * @return the identifier
   */
  public static DbInt getSnpObjectIObject() {
    return I_OBJECT;
  }

  /**
   * <p>
   * Constructeur.
   * </p>
   * 
   * @param pSecurityToken
   * @throws SecurityAccessException
   */
  public SnpUfuncImpl(final DwgSecurityManager pSecurityToken) throws SecurityAccessException {
    super(pSecurityToken);
  } // SnpUfuncImpl(...)

  /**
   * <p>
   * Computes a new primary key for the duplicated object.
   * </p>
   * 
   * @param pDuplicateLvl duplicate level
   * @param pRep the work repository connection
   * @param pSec the security repository connection
   * @param pSecurityToken the security information
   * @return A SnpsParam list representing the object's primary key.
   * @throws SQLException if a SQL exception occurs
   * @throws Exception if a generic exception occurs
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(final int pDuplicateLvl, final DwgConnectConnection pRep, final DwgConnectConnection pSec,
      final DwgSecurityManager pSecurityToken) throws SQLException, Exception {
    return new SnpsParam[] {new SnpsParam(getNextId(pRep, pSec, pSecurityToken), 2)};
  } // protected SnpsParam[] duplicationComputeNewPrimaryKey(int pDuplicateLvl,

  /**
   * <p>
   * Returns the foreign keys of this object, building them when they have to be retrieved.
   * </p>
   * 
   * @return the foreign keys list
   */
  public Vector getForeignKeyLst() {
    if(isForeignKeyRetrieve()) {
      ForeignKeyLst = new Vector();
      // Foreign key on IUfunc
      final StatementInfo FK_I_IUFUNCInfo = new StatementInfo();
      Class lUfuncClass = ufuncFkClass;
      if(lUfuncClass == null) {
        try {
          lUfuncClass = Class.forName(decrypt(""));
        } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        ufuncFkClass = lUfuncClass;
      }
      FK_I_IUFUNCInfo.setText(lUfuncClass.getName());
      FK_I_IUFUNCInfo.setName(decrypt(""));
      final StatementData FK_I_IUFUNCData = new StatementData();
      FK_I_IUFUNCData.setName(decrypt(""));
      FK_I_IUFUNCData.setSql(decrypt(""));
      final SnpsParam lFK_I_IUFUNCParams[] = new SnpsParam[1];
      lFK_I_IUFUNCParams[0] = new SnpsParam(IUfunc, 2);
      FK_I_IUFUNCData.setParams(lFK_I_IUFUNCParams);
      FK_I_IUFUNCInfo.setStatementData(FK_I_IUFUNCData);
      ForeignKeyLst.addElement(FK_I_IUFUNCInfo);
      // Foreign key on ITxtImpl
      final StatementInfo FK_IMPL_TXTInfo = new StatementInfo();
      Class lTxtClass = txtFkClass;
      if(lTxtClass == null) {
        try {
          lTxtClass = Class.forName(decrypt(""));
        } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        txtFkClass = lTxtClass;
      }
      FK_IMPL_TXTInfo.setText(lTxtClass.getName());
      FK_IMPL_TXTInfo.setName(decrypt(""));
      final StatementData FK_IMPL_TXTData = new StatementData();
      FK_IMPL_TXTData.setName(decrypt(""));
      FK_IMPL_TXTData.setSql(decrypt(""));
      final SnpsParam lFK_IMPL_TXTParams[] = new SnpsParam[1];
      lFK_IMPL_TXTParams[0] = new SnpsParam(ITxtImpl, 2);
      FK_IMPL_TXTData.setParams(lFK_IMPL_TXTParams);
      FK_IMPL_TXTInfo.setStatementData(FK_IMPL_TXTData);
      ForeignKeyLst.addElement(FK_IMPL_TXTInfo);
      setForeignKeyRetrieve(false);
    }
    return ForeignKeyLst;
  }

  /**
   * Returns the links list.
   * 
   * @return DwgLink[]
   */
  public DwgLink[] getLinkLst() {
    return LinkLst;
  } // getLinkLst(...)

  /**
   * <p>
   * Renvoie le lien vers l'objet SnpUfunc.
   * </p>
   * 
   * @return un objet de type SnpLinkUfuncImplUfunc.
   */
  public SnpLinkUfuncImplUfunc getLinkUfuncImplUfunc() {
    return LinkUfuncImplUfunc;
  }

  /**
   * <p>
   * Renvoie le lien vers l'objet SnpUfuncTechno.
   * </p>
   * 
   * @return un objet de type SnpLinkUfuncImplUfuncTechno.
   */
  public SnpLinkUfuncImplUfuncTechno getLinkUfuncImplUfuncTechno() {
    return LinkUfuncImplUfuncTechno;
  }

  /**
   * <p>
   * Returns the implementation text.
   * </p>
   * 
   * @return Implementation text. This information may be null if it has not been set.
   */
  public String getTxtImpl() {
    return (TxtImpl);
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.torrorix.dwg.dbobj.generated.GeneratedSnpUfuncImpl#initializeNonPersistantFields
   */
  protected void initializeNonPersistantFields() throws SecurityAccessException, Exception {
    super.initializeNonPersistantFields();
    if(!ITxtImpl.isIsNull()) {
      final String[] lTxt = SnpTxt.getString(ITxtImpl, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
      setTxtImpl(lTxt[0]);
      if(SnpsStringTools.replaceNVL(getTxtImpl()).length() == 0) {
        LOGGER.warn(new StringBuffer(decrypt("")).append(getIUfuncImpl()).toString());
      }
    }
  }

  /**
   * Anticipate if this function is a group function.
   * 
   * @param pLanguage the language to use.
   * 
   * @return <code>true</code> if the function is a group one, and <code>false</code> else.
   * 
   * @throws SecurityAccessException if the security check fails
   * @throws SnpsInvalidValueException if the implementation text cannot be analysed
   */
  boolean computeGroupFunction(SnpsLanguage pLanguage) throws SecurityAccessException, SnpsInvalidValueException {
    if(!isGroupFunctionComputed()) {
      Collection lElts = LanguageMatcher.getInstance(new Vector(), pLanguage).findMatches(getTxtImpl());

      Iterator lIter = lElts.iterator();
      matchtest: while(lIter.hasNext()) {
        SegmentMeta s = (SegmentMeta)lIter.next();
        if((s.getValue() instanceof SnpsLangElt) && ((SnpsLangElt)s.getValue()).isEnabled()) {
          setGroupFunction(true);
          break matchtest;
        }
      }
      if(!isGroupFunctionComputed()) {
        setGroupFunction(false);
      }
    }
    return this.GroupFunction;
  }

  /**
   * Returns <code>true</code> if the body if having a group function, or <code>false</code>
   * else. The value is consistant only if <code>true</code>.
   * 
   * @return <code>true</code> if the computation of if the function is having a group body or not,
   *         and <code>false</code> else. The value is consistant only if <code>true</code>
   */
  private boolean isGroupFunctionComputed() {
    return this.GroupFunctionComputed;
  }

  /**
   * Sets the value of the foreign key.
   * 
   * @param pForeignKeyName the name of the foreign key,
   * @param pParam the data to be set in the foreign key.
   */
  public void setForeignKeyValue(final String pForeignKeyName, final SnpsParam[] pParam) throws Exception {
    if(pForeignKeyName.equals(decrypt(""))) {
      if(pParam.length == 1 && pParam[0].getType() == 2) {
        setIUfunc((DbInt)pParam[0].getRawValue());
      }
      return;
    }
    if(pForeignKeyName.equals(decrypt(""))) {
      if(pParam.length == 1 && pParam[0].getType() == 2) {
        setITxtImpl((DbInt)pParam[0].getRawValue());
        return;
      }
    }
  } // setForeignKeyValue(...)

  /**
   * Determines if this function is a group function or not. A function is a group function if and
   * only if its body includes a group function.
   * 
   * @param b <code>true</code> if it is a group function, <code>false</code> else.
   */
  private void setGroupFunction(boolean b) {
    this.GroupFunction = b;
    setGroupFunctionComputed(true);
  }

  /**
   * Determines of the computation of if the function is having a group body or not.
   * 
   * @param b <code>true</code> if the value is consistant, <code>false</code> else.
   */
  private void setGroupFunctionComputed(boolean b) {
    this.GroupFunctionComputed = b;
  }

  /**
   * <p>
   * Changes the object links table.
   * </p>
   * 
   * @param pLinkLst the new link list
   */
  public void setLinkLst(final DwgLink[] pLinkLst) {
    LinkLst = pLinkLst;
  }

  /**
   * <p>
   * Modifie le lien vers l'objet SnpUfunc.
   * </p>
   * 
   * @param pLinkUfuncImplUfunc un objet de type SnpLinkUfuncImplUfunc.
   */
  public void setLinkUfuncImplUfunc(final SnpLinkUfuncImplUfunc pLinkUfuncImplUfunc) {
    LinkUfuncImplUfunc = pLinkUfuncImplUfunc;
  }

  /**
   * <p>
   * Modifie le lien vers l'objet SnpUfuncTechno.
   * </p>
   * 
   * @param pLinkUfuncImplUfuncTechno un objet de type SnpLinkUfuncImplUfuncTechno.
   */
  public void setLinkUfuncImplUfuncTechno(final SnpLinkUfuncImplUfuncTechno pLinkUfuncImplUfuncTechno) {
    LinkUfuncImplUfuncTechno = pLinkUfuncImplUfuncTechno;
  }

  /**
   * Sets the implementation text.
   * 
   * @param s the implemation text.
   */
  public void setTxtImpl(String s) {
    this.TxtImpl = s;
  }

  /**
   * <p>
   * Decodes an obfuscated string by a XOR with a five characters key.
   * </p>
   * 
   * @param pString the encoded string
   * @return the decoded string
   */
  private static String decrypt(String pString) {
    final char[] lChars = pString.toCharArray();
    final int lLen = lChars.length;
    for(int iChar = 0; iChar < lLen; iChar++) {
      int lKey;
      switch(iChar % 5) {
        case(0):
          lKey = 30;
          break;
        case(1):
          lKey = 4;
          break;
        case(2):
          lKey = 44;
          break;
        case(3):
          lKey = 29;
          break;
        default:
          lKey = 94;
      }
      lChars[iChar] = (char)(lChars[iChar] ^ lKey);
    }
    return new String(lChars);
  }
}
