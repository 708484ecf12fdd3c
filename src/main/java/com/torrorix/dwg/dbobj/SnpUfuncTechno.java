package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfuncTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

public class SnpUfuncTechno extends GeneratedSnpUfuncTechno {
  /**
   * <p>
   * <code>resobject</code> is the resource bundle from which the object messages are retrieved.
   * </p>
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle(decrypt(""));

  /**
   * <p>
   * Link between this technology entry and its function implementation.
   * </p>
   */
  private SnpLinkUfuncTechnoUfuncImpl LinkUfuncTechnoUfuncImpl = new SnpLinkUfuncTechnoUfuncImpl(this);

  /**
   * <p>
   * Link between this technology entry and its technology.
   * </p>
   */
  private SnpLinkUfuncTechnoTechno LinkUfuncTechnoTechno = new SnpLinkUfuncTechnoTechno(this);

  /**
   * This array contains all class's links.
   */
  protected DwgLink[] LinkLst = {LinkUfuncTechnoUfuncImpl, LinkUfuncTechnoTechno};

  /**
   * <p>
   * Empty text constant.
   * </p>
   */
  public static final String EMPTY_TEXT8 = "";

  /**
   * <p>
   * Name of the foreign key on IUfuncImpl.
   * </p>
   */
  private static final String FK_I_UFUNC_IMPL = "";

  /**
   * Cached class referenced by the foreign key on IUfuncImpl.
   */
  static Class selfClass;

  /**
   * <p>
   * Constructeur.
   * </p>
   * 
   * @param pSecurityToken
   * @throws SecurityAccessException
   */
  public SnpUfuncTechno(final DwgSecurityManager pSecurityToken) throws SecurityAccessException {
    super(pSecurityToken);
  }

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
      // Foreign key on IUfuncImpl
      final StatementInfo FK_I_UFUNC_IMPLInfo = new StatementInfo();
      Class lImplClass = selfClass;
      if(lImplClass == null) {
        try {
          lImplClass = Class.forName(decrypt(""));
        } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        selfClass = lImplClass;
      }
      FK_I_UFUNC_IMPLInfo.setText(lImplClass.getName());
      FK_I_UFUNC_IMPLInfo.setName(decrypt(""));
      final StatementData FK_I_UFUNC_IMPLData = new StatementData();
      FK_I_UFUNC_IMPLData.setName(decrypt(""));
      FK_I_UFUNC_IMPLData.setSql(decrypt(""));
      final SnpsParam lFK_I_UFUNC_IMPLParams[] = new SnpsParam[1];
      lFK_I_UFUNC_IMPLParams[0] = new SnpsParam(IUfuncImpl, 2);
      FK_I_UFUNC_IMPLData.setParams(lFK_I_UFUNC_IMPLParams);
      FK_I_UFUNC_IMPLInfo.setStatementData(FK_I_UFUNC_IMPLData);
      ForeignKeyLst.addElement(FK_I_UFUNC_IMPLInfo);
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
   * Renvoie le lien avec la technologie.
   * </p>
   * 
   * @return un objet de type SnpLinkUfuncTechnoTechno.
   */
  public SnpLinkUfuncTechnoTechno getLinkUfuncTechnoTechno() {
    return LinkUfuncTechnoTechno;
  }

  /**
   * <p>
   * Renvoie le lien avec l'objet SnpUfuncImpl.
   * </p>
   * 
   * @return un objet de type SnpLinkUfuncTechnoUfuncImpl.
   */
  public SnpLinkUfuncTechnoUfuncImpl getLinkUfuncTechnoUfuncImpl() {
    return LinkUfuncTechnoUfuncImpl;
  }

  /**
   * {@inheritDoc}
   */
  public String getObjectDbGetStdWhereClause() {
    return new StringBuffer(decrypt("")).append(getTechIntClause()).toString();
  } // getObjectDbGetStdWhereClause()

  /**
   * <p>
   * Returns the part of the where clause depending on whether the technology internal name is set.
   * </p>
   * 
   * @return the clause part
   */
  private String getTechIntClause() {
    try {
      return getTechIntName() == null ? decrypt("") : decrypt("");
    } catch(SecurityAccessException e) {
    }
    return decrypt("");
  } // getTechIntClause()

  /**
   * Sets the value of the foreign key.
   * 
   * @param pForeignKeyName the name of the foreign key,
   * @param pParam the data to be set in the foreign key.
   */
  public void setForeignKeyValue(final String pForeignKeyName, final SnpsParam[] pParam) throws Exception {
    if(pForeignKeyName.equals(decrypt(""))) {
      if(pParam.length == 1 && pParam[0].getType() == 2) {
        setIUfuncImpl((DbInt)pParam[0].getRawValue());
        return;
      }
    }
  } // setForeignKeyValue(...)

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
   * Modifie le lien avec la technologie.
   * </p>
   * 
   * @param pLinkUfuncTechnoTechno un objet de type SnpLinkUfuncTechnoTechno.
   */
  public void setLinkUfuncTechnoTechno(final SnpLinkUfuncTechnoTechno pLinkUfuncTechnoTechno) {
    LinkUfuncTechnoTechno = pLinkUfuncTechnoTechno;
  }

  /**
   * <p>
   * Modifie le lien avec l'objet SnpUfuncImpl.
   * </p>
   * 
   * @param pLinkUfuncTechnoUfuncImpl un objet de type SnpLinkUfuncTechnoUfuncImpl.
   */
  public void setLinkUfuncTechnoUfuncImpl(final SnpLinkUfuncTechnoUfuncImpl pLinkUfuncTechnoUfuncImpl) {
    LinkUfuncTechnoUfuncImpl = pLinkUfuncTechnoUfuncImpl;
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
          lKey = 5;
          break;
        case(1):
          lKey = 'y';
          break;
        case(2):
          lKey = '\"';
          break;
        case(3):
          lKey = ':';
          break;
        default:
          lKey = 'a';
      }
      lChars[iChar] = (char)(lChars[iChar] ^ lKey);
    }
    return new String(lChars);
  }
}
