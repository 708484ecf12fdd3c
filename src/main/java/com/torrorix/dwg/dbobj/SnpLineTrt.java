package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.Auditable;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class SnpLineTrt extends GeneratedSnpLineTrt implements Auditable {
    public static String lineTrtNameLinkColTxt = "";
    public static String lineTrtNameLinkDefTxt = "";
    public static String lineTrtNameLinkTrt = "";
    private static ResourceBundle resobject = java.util.ResourceBundle.getBundle(decryptString(""));

    private java.lang.String DefTxt = null;
    private java.lang.String ColTxt = null;
    private boolean ColTxtChanged = false;
    private boolean DefTxtChanged = false;
    private SnpLinkLineTrtColTxt LinkLineTrtColTxt = new SnpLinkLineTrtColTxt(this);
    private SnpLinkLineTrtDefTxt LinkLineTrtDefTxt = new SnpLinkLineTrtDefTxt(this);
    private SnpLinkLineTrtDestContext LinkLineTrtDestContext = new SnpLinkLineTrtDestContext(this);
    private SnpLinkLineTrtDestLSchema LinkLineTrtDestLSchema = new SnpLinkLineTrtDestLSchema(this);
    private SnpLinkLineTrtDestTechno LinkLineTrtDestTechno = new SnpLinkLineTrtDestTechno(this);
    private SnpLinkLineTrtLineTrtUe LinkLineTrtLineTrtUe = new SnpLinkLineTrtLineTrtUe(this);
    private SnpLinkLineTrtSrcContext LinkLineTrtSrcContext = new SnpLinkLineTrtSrcContext(this);
    private SnpLinkLineTrtSrcLSchema LinkLineTrtSrcLSchema = new SnpLinkLineTrtSrcLSchema(this);
    private SnpLinkLineTrtSrcTechno LinkLineTrtSrcTechno = new SnpLinkLineTrtSrcTechno(this);
    private SnpLinkLineTrtTrt LinkLineTrtTrt = new SnpLinkLineTrtTrt(this);
    protected com.torrorix.dwg.DwgLink[] LinkLst =
        {
            LinkLineTrtLineTrtUe,
            LinkLineTrtColTxt,
            LinkLineTrtDefTxt,
            LinkLineTrtTrt };
    private int UniqueMemID;
    private final static String FK_COL_TXT = "";
    private final static String FK_DEFAULT_TXT = "";
    private final static String FK_TRT = "";
    private final static DbInt I_OBJECT = new DbInt(4100L, false);
    public final static String keyColTxt = "";
    public final static String keyDefTxt = "";
    public final static String keyTrt = "";
    public final static String keyLineTrt = "";

    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    static Class lineTrtOwnerClass;
    static Class trtOwnerClass;

    public SnpLineTrt(DwgSecurityManager pSecurityManagement)
        throws SecurityAccessException {
        super(pSecurityManagement);
        KjmTableOrder = "";
    }

    protected SnpsParam[] duplicationComputeNewPrimaryKey(
        int dup_level,
        DwgConnectConnection repo_conn,
        DwgConnectConnection sec_conn,
        DwgSecurityManager security)
        throws SQLException, Exception {
        switch (dup_level) {
            case 0 :
                {
                    int li_MaxID;
                    li_MaxID =
                        SnpTrt
                            .getMaxLineTrtOrger(
                                new SnpsParam[] {
                                    new SnpsParam(
                                        getITrt(),
                                        2,
                                        decryptString(""))},
                                repo_conn,
                                sec_conn,
                                security);
                    return new SnpsParam[] {
                        new SnpsParam(
                            getITrt(),
                            2,
                            decryptString("")),
                        new SnpsParam(
                            new DbInt(
                                li_MaxID + 1L,
                                false),
                            2,
                            decryptString(""))};
                }
            default :
                return null;
        }
    }

    /**
     * return the list of all the technos used by this line,
     * by adding the source technos and the destination technos involved in this line
     * @return all the technos used by this line
     * @throws Exception generic exception.
     * @throws SecurityAccessException When security access is prohibited.
     * @throws SQLException When the execution of a SQL request has failed.
     */
    @Override
	public Set getAssociatedTechnos() throws Exception, SecurityAccessException, SQLException {
        Set myTechnoSet = new HashSet();
        SnpTechno defTechno = (SnpTechno) getLinkLineTrtDestTechno().getInstance();
        if (defTechno != null) {
            myTechnoSet.addAll(defTechno.getAssociatedTechnos());
        }
        SnpTechno colTechno = (SnpTechno) getLinkLineTrtSrcTechno().getInstance();
        if (colTechno != null) {
            myTechnoSet.addAll(colTechno.getAssociatedTechnos());
        }
        return myTechnoSet;
    }

    public java.lang.String getColTxt() throws SecurityAccessException, Exception {
        getterSecurityControl();
        if (ColTxt == null) {
            setColTxt(
                SnpTxt
                    .getString(
                        getColITxt(),
                        getRepositoryConnection(),
                        getSecurityConnection(),
                        getSecurityToken())[0]);
            setColTxtChanged(false);
        }
        return ColTxt;
    }

    public java.lang.String getDefTxt() throws SecurityAccessException, Exception {
        getterSecurityControl();
        if (DefTxt == null) {
            setDefTxt(
                SnpTxt
                    .getString(
                        getDefITxt(),
                        getRepositoryConnection(),
                        getSecurityConnection(),
                        getSecurityToken())[0]);
            setDefTxtChanged(false);
        }
        return DefTxt;
    }

    /**
     * gets the destination language based on the destination technology
     * of the currently selected transformation line.
     * 
     * @return the SnpsLanguage of the destination technology.
     * @throws SecurityAccessException if the user is not allowed to access the SnpTechno.
     * @throws SnpsInexistantObjectException if the technology does not exist.
     * @throws java.sql.SQLException if there was a problem getting the description from th rep.
     * @throws exception any other exception.
     */
    public SnpsLanguage getDestLanguage()
        throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
        String techName = getDefTechno();
        if (techName == null) {
            return DwgLanguageBuilder.getLanguage(null, null, false);
        } else {
            return getLanguageByTechName(techName);
        }
    }

    /**
     * load the foreign key of the native repository. It returns the statements needed to get the
     * validation of the foreign key model.
     * @return the statements for validating the foreign key.
     */
    public Vector getForeignKeyLst() {

        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();

            StatementInfo fkInfo_0 = new StatementInfo();

            //	Manage Information classes
            Class lineTrtClass = lineTrtOwnerClass;
            if (lineTrtClass == null) {
                try {
                    lineTrtClass = Class.forName(decryptString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                lineTrtOwnerClass = lineTrtClass;
            }
            fkInfo_0.setText(lineTrtClass.getName());
            fkInfo_0.setName(decryptString(""));

            //	Manage Parameters
            StatementData statData_0 = new StatementData();

            statData_0.setName(decryptString(""));

            statData_0.setSql(decryptString(""));

            SnpsParam[] parameters_0 = new SnpsParam[1];
            parameters_0[0] = new SnpsParam(DefITxt, 2);
            statData_0.setParams(parameters_0);

            fkInfo_0.setStatementData(statData_0);
            ForeignKeyLst.addElement(fkInfo_0);

            StatementInfo fkInfo_1 = new StatementInfo();

            //	Manage Information classes
            Class lineTrtClass_0 = lineTrtOwnerClass;
            if (lineTrtClass_0 == null) {
                try {
                    lineTrtClass_0 = Class.forName(decryptString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                lineTrtOwnerClass = lineTrtClass_0;
            }
            fkInfo_1.setText(lineTrtClass_0.getName());
            fkInfo_1.setName(decryptString(""));

            //	Manage Parameters
            StatementData statData_1 = new StatementData();

            statData_1.setName(decryptString(""));

            statData_1.setSql(decryptString(""));

            SnpsParam[] parameters_1 = new SnpsParam[1];
            parameters_1[0] = new SnpsParam(ColITxt, 2);
            statData_1.setParams(parameters_1);

            fkInfo_1.setStatementData(statData_1);
            ForeignKeyLst.addElement(fkInfo_1);

            StatementInfo fkInfo_2 = new StatementInfo();

            //	Manage Information classes
            Class trtClass = trtOwnerClass;
            if (trtClass == null) {
                try {
                    trtClass = Class.forName(decryptString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                trtOwnerClass = trtClass;
            }
            fkInfo_2.setText(trtClass.getName());
            fkInfo_2.setName(decryptString(""));

            //	Manage Parameters
            StatementData statData_2 = new StatementData();

            statData_2.setName(decryptString(""));

            statData_2.setSql(decryptString(""));

            SnpsParam[] parameters_2 = new SnpsParam[1];
            parameters_2[0] = new SnpsParam(ITrt, 2);
            statData_2.setParams(parameters_2);

            fkInfo_2.setStatementData(statData_2);
            ForeignKeyLst.addElement(fkInfo_2);

            setForeignKeyRetrieve(false);
        }

        return ForeignKeyLst;
    }

    /**
     * gets the language based on the technology
     * @param techName the name of the technology.
     * @return the SnpsLanguage of the technology.
     * @throws SecurityAccessException if the user is not allowed to access the SnpTechno.
     * @throws SnpsInexistantObjectException if the technology does not exist.
     * @throws java.sql.SQLException if there was a problem getting the description from th rep.
     * @throws exception any other exception.
     */
    public SnpsLanguage getLanguageByTechName(String techName)
        throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
        SnpsLanguage returnValue;
        if (techName == null) {
            returnValue = DwgLanguageBuilder.getLanguage(null, null, false);
        } else {
            SnpTechno techno =
                SnpTechno.getSnpTechnoByTechIntName(
                    techName,
                    getRepositoryConnection(),
                    getSecurityConnection(),
                    getSecurityToken());
            returnValue = techno.getDefaultLanguage();
        }
        return returnValue;
    }

    /**
     * 
     * @return Returns the linkLineTrtColtxt.
     */
    public SnpLinkLineTrtColTxt getLinkLineTrtColTxt() {
        return LinkLineTrtColTxt;
    }

    /**
     * 
     * @return Returns the linkLineTrtDeftxt.
     */
    public SnpLinkLineTrtDefTxt getLinkLineTrtDefTxt() {
        return LinkLineTrtDefTxt;
    }

    /**
     * 
     * @return Returns the linkLineTrtDestContext.
     */
    public SnpLinkLineTrtDestContext getLinkLineTrtDestContext() {
        return LinkLineTrtDestContext;
    }

    /**
     * 
     * @return Returns the linkLineTrtDestSchema.
     */
    public SnpLinkLineTrtDestLSchema getLinkLineTrtDestLSchema() {
        return LinkLineTrtDestLSchema;
    }

    /**
     * 
     * @return Returns the linkLineTrtDestTechno.
     */
    public SnpLinkLineTrtDestTechno getLinkLineTrtDestTechno() {
        return LinkLineTrtDestTechno;
    }

    /**
     * 
     * @return Returns the linkLineTrtlineTrtUe.
     */
    public SnpLinkLineTrtLineTrtUe getLinkLineTrtLineTrtUe() {
        return LinkLineTrtLineTrtUe;
    }

    /**
     * 
     * @return Returns the linkLineTrtSrcContext.
     */
    public SnpLinkLineTrtSrcContext getLinkLineTrtSrcContext() {
        return LinkLineTrtSrcContext;
    }

    /**
     * 
     * @return Returns the linkLineTrtSrcSchema.
     */
    public SnpLinkLineTrtSrcLSchema getLinkLineTrtSrcLSchema() {
        return LinkLineTrtSrcLSchema;
    }

    /**
     * 
     * @return Returns the linkLineTrtSrcTechno.
     */
    public SnpLinkLineTrtSrcTechno getLinkLineTrtSrcTechno() {
        return LinkLineTrtSrcTechno;
    }

    /**
     * 
     * @return Returns the linkLineTrtTrt.
     */
    public SnpLinkLineTrtTrt getLinkLineTrtTrt() {
        return LinkLineTrtTrt;
    }

    /**
     * get the list of links for this object.
     * 
     * @return the list of links.
     */
    public DwgLink[] getLinkLst() {
        return LinkLst;
    }

    /**
     * get the source language. This is based on the source technology language.
     * @return the source language.
     * @throws SecurityAccessException if the user is not allowed to access the SnpTechno.
     * @throws SnpsInexistantObjectException if the technology does not exist.
     * @throws java.sql.SQLException if there was a problem getting the description from th rep.
     * @throws exception any other exception.
     */
    public SnpsLanguage getSrcLanguage()
        throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
        SnpsLanguage returnValue;
        String techName = getColTechno();
        if (techName == null) {
            returnValue = DwgLanguageBuilder.getLanguage(null, null, false);
        } else {
            returnValue = getLanguageByTechName(techName);
        }
        return returnValue;
    }

    public int getUniqueMemID() {
        return UniqueMemID;
    }

    public boolean isColTxtChanged() {
        return ColTxtChanged;
    }

    public boolean isDefTxtChanged() {
        return DefTxtChanged;
    }

    public void setColTxt(java.lang.String string) throws SecurityAccessException {
        setterSecurityControl();
        ColTxt = string;
        setColTxtChanged(true);
    }

    public void setColTxtChanged(boolean b) {
        ColTxtChanged = b;
    }

    public void setDefTxt(java.lang.String string) throws SecurityAccessException {
        setterSecurityControl();
        DefTxt = string;
        setDefTxtChanged(true);
    }

    public void setDefTxtChanged(boolean b) {
        DefTxtChanged = b;
    }

    /**
     * sets the foreign key values
     * 
     * @param key the name of the key
     * @param pValues the key value
     * @throws Exception 
     */
    public void setForeignKeyValue(String key, SnpsParam[] pValues) throws Exception {

        if (key.equals(decryptString(""))) {
            if (pValues.length == 1) {
                if (pValues[0].getType() == 2) {
                    setDefITxt(((com.torrorix.sql.DbInt) pValues[0].getRawValue()));

                }
            }
        }

        if (key.equals(decryptString(""))) {
            if (pValues.length != 1 || pValues[0].getType() != 2) {
                return;
            }
            setColITxt(((com.torrorix.sql.DbInt) pValues[0].getRawValue()));
            if (!SnpConnect.sqlCheckFlag) {
                return;
            }
        }

        if (key.equals(decryptString(""))) {
            if (pValues.length == 1) {
                if (pValues[0].getType() == 2) {
                    setITrt(((com.torrorix.sql.DbInt) pValues[0].getRawValue()));
                }
            }
        }

    }

    public void setLinkLineTrtColTxt(SnpLinkLineTrtColTxt linkLineTrtColTxt) {
        LinkLineTrtColTxt = linkLineTrtColTxt;
    }

    public void setLinkLineTrtDefTxt(SnpLinkLineTrtDefTxt linkLineTrtDeftxt) {
        LinkLineTrtDefTxt = linkLineTrtDeftxt;
    }

    public void setLinkLineTrtDestContext(SnpLinkLineTrtDestContext linkLineTrtDestContext) {
        LinkLineTrtDestContext = linkLineTrtDestContext;
    }

    public void setLinkLineTrtDestLSchema(SnpLinkLineTrtDestLSchema linkLineTrtDestSchema) {
        LinkLineTrtDestLSchema = linkLineTrtDestSchema;
    }

    public void setLinkLineTrtDestTechno(SnpLinkLineTrtDestTechno linkLineTrtDestTechno) {
        LinkLineTrtDestTechno = linkLineTrtDestTechno;
    }

    public void setLinkLineTrtLineTrtUe(SnpLinkLineTrtLineTrtUe linkLineTrtlineTrtUe) {
        LinkLineTrtLineTrtUe = linkLineTrtlineTrtUe;
    }

    public void setLinkLineTrtSrcContext(SnpLinkLineTrtSrcContext linkLineTrtSrcContext) {
        LinkLineTrtSrcContext = linkLineTrtSrcContext;
    }

    public void setLinkLineTrtSrcLSchema(SnpLinkLineTrtSrcLSchema linkLineTrtSrcSchema) {
        LinkLineTrtSrcLSchema = linkLineTrtSrcSchema;
    }

    public void setLinkLineTrtSrcTechno(SnpLinkLineTrtSrcTechno linkLineTrtSrcTechno) {
        LinkLineTrtSrcTechno = linkLineTrtSrcTechno;
    }

    public void setLinkLineTrtTrt(SnpLinkLineTrtTrt linkLineTrtTrt) {
        LinkLineTrtTrt = linkLineTrtTrt;
    }

    /**
     * set the list of links for this object.
     * 
     * @param linkLst the list of links
     */
    public void setLinkLst(DwgLink[] linkLst) {
        LinkLst = linkLst;
    }

    public void setUniqueMemID(int i) {
        UniqueMemID = i;
    }

    public String getObjectInstanceName()
        throws com.torrorix.core.SecurityAccessException {
        return getSqlName();
    }

    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, max = chars.length; i < max; i++) {
            switch (i % 5) {
                case 0 :
                    // 'y' = 0x79
                    chars[i] ^= '\171';
                    break;
                case 1 :
                    chars[i] ^= '\014';
                    break;
                case 2 :
                    chars[i] ^= '\014';
                    break;
                case 3 :
                    chars[i] ^= '\010';
                    break;
                default :
                    // 'D' = 0x44
                    chars[i] ^= '\104';
                    break;
            }
        }

        return new String(chars);
    }

}
