package com.torrorix.dwg.dbobj.generated;

/**
 * Object representing Model
 */
public abstract class GeneratedSnpModel extends com.torrorix.dwg.DwgObject implements com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Labeled, com.torrorix.dwg.Updatable, com.torrorix.dwg.Deletable {


    protected com.torrorix.sql.DbInt AliasLength = new com.torrorix.sql.DbInt();
    protected java.sql.Timestamp BegVersion;
    protected String CodMod ;
    protected String DefActionGrp ;
    protected String ExtVersion ;
    protected java.sql.Timestamp FirstDate;
    protected String FirstUser ;
    protected String IndChange ;
    protected String IndEvoJdbc ;
    protected String IndJrnMethod ;
    protected com.torrorix.sql.DbInt IntVersion = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt IDefFolder = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt IMod = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt IModFolder = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt ITrtKcm = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt ITrtKdm = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt ITrtKjm = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt ITrtSkm = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbITxt ITxtMod = new com.torrorix.sql.DbITxt();
    protected String LagentName ;
    protected java.sql.Timestamp LastDate;
    protected String LastUser ;
    protected String LschemaName ;
    protected String ModName ;
    protected com.torrorix.sql.DbInt PrvVersion = new com.torrorix.sql.DbInt();
    protected String RevAliasLtrim ;
    protected String RevContext ;
    protected String RevInsert ;
    protected String RevObjPatt ;
    protected String RevObjType ;
    protected String RevType ;
    protected String RevUpdate ;
    protected String TechIntName ;
    protected String WsDataSource ;
    protected String WsJavaPackage ;
    protected String WsLschemaName ;
    protected String WsName ;
    protected String WsNameSpace ;

    protected static final String MSG_SNPMODEL_NOT_EXIST = "";

    public static boolean controlFlag;

    /**
     * Default constructor
     * @param oSc
     * @throws com.torrorix.core.SecurityAccessException
     */
    public GeneratedSnpModel(com.torrorix.security.DwgSecurityManager oSc) throws com.torrorix.core.SecurityAccessException {
        super(oSc);
    }

    /**
     * Copy constructor
     * @param o
     */
    public GeneratedSnpModel(GeneratedSnpModel o) {
        super(o);
        if (o == null) {
            return;
        }
        if (o.AliasLength != null) {
            this.AliasLength = new com.torrorix.sql.DbInt(o.AliasLength);
        }
        if (o.BegVersion != null) {
            this.BegVersion = new java.sql.Timestamp(o.BegVersion.getTime());
        }
        if (o.CodMod != null) {
            this.CodMod = o.CodMod;
        }
        if (o.DefActionGrp != null) {
            this.DefActionGrp = o.DefActionGrp;
        }
        if (o.ExtVersion != null) {
            this.ExtVersion = o.ExtVersion;
        }
        if (o.FirstDate != null) {
            this.FirstDate = new java.sql.Timestamp(o.FirstDate.getTime());
        }
        if (o.FirstUser != null) {
            this.FirstUser = o.FirstUser;
        }
        if (o.IndChange != null) {
            this.IndChange = o.IndChange;
        }
        if (o.IndEvoJdbc != null) {
            this.IndEvoJdbc = o.IndEvoJdbc;
        }
        if (o.IndJrnMethod != null) {
            this.IndJrnMethod = o.IndJrnMethod;
        }
        if (o.IntVersion != null) {
            this.IntVersion = new com.torrorix.sql.DbInt(o.IntVersion);
        }
        if (o.IDefFolder != null) {
            this.IDefFolder = new com.torrorix.sql.DbInt(o.IDefFolder);
        }
        if (o.IMod != null) {
            this.IMod = new com.torrorix.sql.DbInt(o.IMod);
        }
        if (o.IModFolder != null) {
            this.IModFolder = new com.torrorix.sql.DbInt(o.IModFolder);
        }
        if (o.ITrtKcm != null) {
            this.ITrtKcm = new com.torrorix.sql.DbInt(o.ITrtKcm);
        }
        if (o.ITrtKdm != null) {
            this.ITrtKdm = new com.torrorix.sql.DbInt(o.ITrtKdm);
        }
        if (o.ITrtKjm != null) {
            this.ITrtKjm = new com.torrorix.sql.DbInt(o.ITrtKjm);
        }
        if (o.ITrtSkm != null) {
            this.ITrtSkm = new com.torrorix.sql.DbInt(o.ITrtSkm);
        }
        if (o.ITxtMod != null) {
            this.ITxtMod = new com.torrorix.sql.DbITxt(o.ITxtMod);
        }
        if (o.LagentName != null) {
            this.LagentName = o.LagentName;
        }
        if (o.LastDate != null) {
            this.LastDate = new java.sql.Timestamp(o.LastDate.getTime());
        }
        if (o.LastUser != null) {
            this.LastUser = o.LastUser;
        }
        if (o.LschemaName != null) {
            this.LschemaName = o.LschemaName;
        }
        if (o.ModName != null) {
            this.ModName = o.ModName;
        }
        if (o.PrvVersion != null) {
            this.PrvVersion = new com.torrorix.sql.DbInt(o.PrvVersion);
        }
        if (o.RevAliasLtrim != null) {
            this.RevAliasLtrim = o.RevAliasLtrim;
        }
        if (o.RevContext != null) {
            this.RevContext = o.RevContext;
        }
        if (o.RevInsert != null) {
            this.RevInsert = o.RevInsert;
        }
        if (o.RevObjPatt != null) {
            this.RevObjPatt = o.RevObjPatt;
        }
        if (o.RevObjType != null) {
            this.RevObjType = o.RevObjType;
        }
        if (o.RevType != null) {
            this.RevType = o.RevType;
        }
        if (o.RevUpdate != null) {
            this.RevUpdate = o.RevUpdate;
        }
        if (o.TechIntName != null) {
            this.TechIntName = o.TechIntName;
        }
        if (o.WsDataSource != null) {
            this.WsDataSource = o.WsDataSource;
        }
        if (o.WsJavaPackage != null) {
            this.WsJavaPackage = o.WsJavaPackage;
        }
        if (o.WsLschemaName != null) {
            this.WsLschemaName = o.WsLschemaName;
        }
        if (o.WsName != null) {
            this.WsName = o.WsName;
        }
        if (o.WsNameSpace != null) {
            this.WsNameSpace = o.WsNameSpace;
        }
    }

    //----------------------------
    // Getters
    //----------------------------

    /**
     * Method to get the AliasLength
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getAliasLength() </I>
     * @return DbInt object representing Alias Length
     */
    public com.torrorix.sql.DbInt getAliasLength() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return AliasLength;
    }

    /**
     * Method to get the BegVersion
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getBegVersion() </I>
     * @return Timestamp object representing Beg Version
     */
    public java.sql.Timestamp getBegVersion() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return BegVersion;
    }

    /**
     * Method to get the CodMod
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getCodMod() </I>
     * @return String object representing Cod Mod
     */
    public String getCodMod() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return CodMod;
    }

    /**
     * Method to get the DefActionGrp
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getDefActionGrp() </I>
     * @return String object representing Def Action Grp
     */
    public String getDefActionGrp() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return DefActionGrp;
    }

    /**
     * Method to get the ExtVersion
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getExtVersion() </I>
     * @return String object representing Ext Version
     */
    public String getExtVersion() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ExtVersion;
    }

    /**
     * Method to get the FirstDate
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getFirstDate() </I>
     * @return Timestamp object representing First Date
     */
    public java.sql.Timestamp getFirstDate() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return FirstDate;
    }

    /**
     * Method to get the FirstUser
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getFirstUser() </I>
     * @return String object representing First User
     */
    public String getFirstUser() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return FirstUser;
    }

    /**
     * Method to get the IndChange
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getIndChange() </I>
     * @return String object representing Ind Change
     */
    public String getIndChange() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IndChange;
    }

    /**
     * Method to get the IndEvoJdbc
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getIndEvoJdbc() </I>
     * @return String object representing Ind Evo JDBC
     */
    public String getIndEvoJdbc() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IndEvoJdbc;
    }

    /**
     * Method to get the IndJrnMethod
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getIndJrnMethod() </I>
     * @return String object representing Ind Jrn Method
     */
    public String getIndJrnMethod() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IndJrnMethod;
    }

    /**
     * Method to get the IntVersion
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getIntVersion() </I>
     * @return DbInt object representing Int Version
     */
    public com.torrorix.sql.DbInt getIntVersion() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IntVersion;
    }

    /**
     * Method to get the I Def Folder
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getIDefFolder() </I>
     * @return DbInt object representing I Def Folder
     */
    public com.torrorix.sql.DbInt getIDefFolder() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IDefFolder;
    }

    /**
     * Method to get the I Mod
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getIMod() </I>
     * @return DbInt object representing I Mod
     */
    public com.torrorix.sql.DbInt getIMod() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IMod;
    }

    /**
     * Method to get the I Mod Folder
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getIModFolder() </I>
     * @return DbInt object representing I Mod Folder
     */
    public com.torrorix.sql.DbInt getIModFolder() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IModFolder;
    }

    /**
     * Method to get the I Trt Kcm
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getITrtKcm() </I>
     * @return DbInt object representing I Trt Kcm
     */
    public com.torrorix.sql.DbInt getITrtKcm() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ITrtKcm;
    }

    /**
     * Method to get the I Trt Kdm
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getITrtKdm() </I>
     * @return DbInt object representing I Trt Kdm
     */
    public com.torrorix.sql.DbInt getITrtKdm() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ITrtKdm;
    }

    /**
     * Method to get the I Trt Kjm
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getITrtKjm() </I>
     * @return DbInt object representing I Trt Kjm
     */
    public com.torrorix.sql.DbInt getITrtKjm() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ITrtKjm;
    }

    /**
     * Method to get the I Trt Skm
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getITrtSkm() </I>
     * @return DbInt object representing I Trt Skm
     */
    public com.torrorix.sql.DbInt getITrtSkm() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ITrtSkm;
    }

    /**
     * Method to get the I Txt Mod
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getITxtMod() </I>
     * @return DbITxt object representing I Txt Mod
     */
    public com.torrorix.sql.DbITxt getITxtMod() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ITxtMod;
    }

    /**
     * Method to get the LagentName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getLagentName() </I>
     * @return String object representing Lagent Name
     */
    public String getLagentName() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return LagentName;
    }

    /**
     * Method to get the Last Date
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getLastDate() </I>
     * @return Timestamp object representing Last Date
     */
    public java.sql.Timestamp getLastDate() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return LastDate;
    }

    /**
     * Method to get the Last User
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getLastUser() </I>
     * @return String object representing Last User
     */
    public String getLastUser() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return LastUser;
    }

    /**
     * Method to get the LschemaName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getLschemaName() </I>
     * @return String object representing Lschema Name
     */
    public String getLschemaName() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return LschemaName;
    }

    /**
     * Method to get the ModName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getModName() </I>
     * @return String object representing Mod Name
     */
    public String getModName() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ModName;
    }

    /**
     * Method to get the PrvVersion
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getPrvVersion() </I>
     * @return DbInt object representing Prv Version
     */
    public com.torrorix.sql.DbInt getPrvVersion() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return PrvVersion;
    }

    /**
     * Method to get the RevAliasLtrim
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getRevAliasLtrim() </I>
     * @return String object representing Rev Alias Ltrim
     */
    public String getRevAliasLtrim() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return RevAliasLtrim;
    }

    /**
     * Method to get the RevContext
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getRevContext() </I>
     * @return String object representing Rev Context
     */
    public String getRevContext() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return RevContext;
    }

    /**
     * Method to get the RevInsert
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getRevInsert() </I>
     * @return String object representing Rev Insert
     */
    public String getRevInsert() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return RevInsert;
    }

    /**
     * Method to get the RevObjPatt
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getRevObjPatt() </I>
     * @return String object representing Rev Obj Patt
     */
    public String getRevObjPatt() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return RevObjPatt;
    }

    /**
     * Method to get the RevObjType
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getRevObjType() </I>
     * @return String object representing Rev Obj Type
     */
    public String getRevObjType() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return RevObjType;
    }

    /**
     * Method to get the RevType
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getRevType() </I>
     * @return String object representing Rev Type
     */
    public String getRevType() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return RevType;
    }

    /**
     * Method to get the RevUpdate
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getRevUpdate() </I>
     * @return String object representing Rev Update
     */
    public String getRevUpdate() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return RevUpdate;
    }

    /**
     * Method to get the TechIntName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getTechIntName() </I>
     * @return String object representing Tech Int Name
     */
    public String getTechIntName() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return TechIntName;
    }

    /**
     * Method to get the WsDataSource
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getWsDataSource() </I>
     * @return String object representing Ws Data Source
     */
    public String getWsDataSource() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return WsDataSource;
    }

    /**
     * Method to get the WsJavaPackage
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getWsJavaPackage() </I>
     * @return String object representing Ws Java Package
     */
    public String getWsJavaPackage() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return WsJavaPackage;
    }

    /**
     * Method to get the WsLschemaName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getWsLschemaName() </I>
     * @return String object representing Ws Lschema Name
     */
    public String getWsLschemaName() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return WsLschemaName;
    }

    /**
     * Method to get the WsName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getWsName() </I>
     * @return String object representing Ws Name
     */
    public String getWsName() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return WsName;
    }

    /**
     * Method to get the WsNameSpace
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].getWsNameSpace() </I>
     * @return String object representing Ws Name Space
     */
    public String getWsNameSpace() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return WsNameSpace;
    }


    //----------------------------
    // Setters
    //----------------------------

    /**
     * Method to set the AliasLength
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setAliasLength(Parameter) </I>
     * @param pAliasLength DbInt object representing
     */
    public void setAliasLength(com.torrorix.sql.DbInt pAliasLength) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        AliasLength  = pAliasLength;
    }

    /**
     * Method to set the BegVersion
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setBegVersion(Parameter) </I>
     * @param pBegVersion Timestamp object representing
     */
    public void setBegVersion(java.sql.Timestamp pBegVersion) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        BegVersion  = pBegVersion;
    }

    /**
     * Method to set the CodMod
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setCodMod(Parameter) </I>
     * @param pCodMod String object representing
     */
    public void setCodMod(String pCodMod) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        CodMod  = pCodMod;
    }

    /**
     * Method to set the DefActionGrp
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setDefActionGrp(Parameter) </I>
     * @param pDefActionGrp String object representing
     */
    public void setDefActionGrp(String pDefActionGrp) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        DefActionGrp  = pDefActionGrp;
    }

    /**
     * Method to set the ExtVersion
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setExtVersion(Parameter) </I>
     * @param pExtVersion String object representing
     */
    public void setExtVersion(String pExtVersion) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ExtVersion  = pExtVersion;
    }

    /**
     * Method to set the FirstDate
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setFirstDate(Parameter) </I>
     * @param pFirstDate Timestamp object representing
     */
    public void setFirstDate(java.sql.Timestamp pFirstDate) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        FirstDate  = pFirstDate;
    }

    /**
     * Method to set the FirstUser
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setFirstUser(Parameter) </I>
     * @param pFirstUser String object representing
     */
    public void setFirstUser(String pFirstUser) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        FirstUser  = pFirstUser;
    }

    /**
     * Method to set the IndChange
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setIndChange(Parameter) </I>
     * @param pIndChange String object representing
     */
    public void setIndChange(String pIndChange) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IndChange  = pIndChange;
    }

    /**
     * Method to set the IndEvoJdbc
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setIndEvoJdbc(Parameter) </I>
     * @param pIndEvoJdbc String object representing
     */
    public void setIndEvoJdbc(String pIndEvoJdbc) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IndEvoJdbc  = pIndEvoJdbc;
    }

    /**
     * Method to set the IndJrnMethod
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setIndJrnMethod(Parameter) </I>
     * @param pIndJrnMethod String object representing
     */
    public void setIndJrnMethod(String pIndJrnMethod) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IndJrnMethod  = pIndJrnMethod;
    }

    /**
     * Method to set the IntVersion
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setIntVersion(Parameter) </I>
     * @param pIntVersion DbInt object representing
     */
    public void setIntVersion(com.torrorix.sql.DbInt pIntVersion) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IntVersion  = pIntVersion;
    }

    /**
     * Method to set the IDefFolder
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setIDefFolder(Parameter) </I>
     * @param pIDefFolder DbInt object representing
     */
    public void setIDefFolder(com.torrorix.sql.DbInt pIDefFolder) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IDefFolder  = pIDefFolder;
    }

    /**
     * Method to set the IMod
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setIMod(Parameter) </I>
     * @param pIMod DbInt object representing
     */
    public void setIMod(com.torrorix.sql.DbInt pIMod) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IMod  = pIMod;
    }

    /**
     * Method to set the IModFolder
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setIModFolder(Parameter) </I>
     * @param pIModFolder DbInt object representing
     */
    public void setIModFolder(com.torrorix.sql.DbInt pIModFolder) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IModFolder  = pIModFolder;
    }

    /**
     * Method to set the ITrtKcm
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setITrtKcm(Parameter) </I>
     * @param pITrtKcm DbInt object representing
     */
    public void setITrtKcm(com.torrorix.sql.DbInt pITrtKcm) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ITrtKcm  = pITrtKcm;
    }

    /**
     * Method to set the ITrtKdm
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setITrtKdm(Parameter) </I>
     * @param pITrtKdm DbInt object representing
     */
    public void setITrtKdm(com.torrorix.sql.DbInt pITrtKdm) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ITrtKdm  = pITrtKdm;
    }

    /**
     * Method to set the ITrtKjm
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setITrtKjm(Parameter) </I>
     * @param pITrtKjm DbInt object representing
     */
    public void setITrtKjm(com.torrorix.sql.DbInt pITrtKjm) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ITrtKjm  = pITrtKjm;
    }

    /**
     * Method to set the ITrtSkm
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setITrtSkm(Parameter) </I>
     * @param pITrtSkm DbInt object representing
     */
    public void setITrtSkm(com.torrorix.sql.DbInt pITrtSkm) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ITrtSkm  = pITrtSkm;
    }

    /**
     * Method to set the ITxtMod
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setITxtMod(Parameter) </I>
     * @param pITxtMod DbITxt object representing
     */
    public void setITxtMod(com.torrorix.sql.DbITxt pITxtMod) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ITxtMod  = pITxtMod;
    }
    public void setITxtMod(com.torrorix.sql.DbInt pITxtMod) throws com.torrorix.core.SecurityAccessException {
        setITxtMod(new com.torrorix.sql.DbITxt(pITxtMod));
    }

    /**
     * Method to set the LagentName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setLagentName(Parameter) </I>
     * @param pLagentName String object representing
     */
    public void setLagentName(String pLagentName) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        LagentName  = pLagentName;
    }

    /**
     * Method to set the LastDate
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setLastDate(Parameter) </I>
     * @param pLastDate Timestamp object representing
     */
    public void setLastDate(java.sql.Timestamp pLastDate) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        LastDate  = pLastDate;
    }

    /**
     * Method to set the LastUser
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setLastUser(Parameter) </I>
     * @param pLastUser String object representing
     */
    public void setLastUser(String pLastUser) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        LastUser  = pLastUser;
    }

    /**
     * Method to set the LschemaName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setLschemaName(Parameter) </I>
     * @param pLschemaName String object representing
     */
    public void setLschemaName(String pLschemaName) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        LschemaName  = pLschemaName;
    }

    /**
     * Method to set the ModName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setModName(Parameter) </I>
     * @param pModName String object representing
     */
    public void setModName(String pModName) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ModName  = pModName;
    }

    /**
     * Method to set the PrvVersion
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setPrvVersion(Parameter) </I>
     * @param pPrvVersion DbInt object representing
     */
    public void setPrvVersion(com.torrorix.sql.DbInt pPrvVersion) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        PrvVersion  = pPrvVersion;
    }

    /**
     * Method to set the RevAliasLtrim
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setRevAliasLtrim(Parameter) </I>
     * @param pRevAliasLtrim String object representing
     */
    public void setRevAliasLtrim(String pRevAliasLtrim) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        RevAliasLtrim  = pRevAliasLtrim;
    }

    /**
     * Method to set the RevContext
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setRevContext(Parameter) </I>
     * @param pRevContext String object representing
     */
    public void setRevContext(String pRevContext) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        RevContext  = pRevContext;
    }

    /**
     * Method to set the RevInsert
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setRevInsert(Parameter) </I>
     * @param pRevInsert String object representing
     */
    public void setRevInsert(String pRevInsert) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        RevInsert  = pRevInsert;
    }

    /**
     * Method to set the RevObjPatt
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setRevObjPatt(Parameter) </I>
     * @param pRevObjPatt String object representing
     */
    public void setRevObjPatt(String pRevObjPatt) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        RevObjPatt  = pRevObjPatt;
    }

    /**
     * Method to set the RevObjType
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setRevObjType(Parameter) </I>
     * @param pRevObjType String object representing
     */
    public void setRevObjType(String pRevObjType) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        RevObjType  = pRevObjType;
    }

    /**
     * Method to set the RevType
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setRevType(Parameter) </I>
     * @param pRevType String object representing
     */
    public void setRevType(String pRevType) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        RevType  = pRevType;
    }

    /**
     * Method to set the RevUpdate
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setRevUpdate(Parameter) </I>
     * @param pRevUpdate String object representing
     */
    public void setRevUpdate(String pRevUpdate) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        RevUpdate  = pRevUpdate;
    }

    /**
     * Method to set the TechIntName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setTechIntName(Parameter) </I>
     * @param pTechIntName String object representing
     */
    public void setTechIntName(String pTechIntName) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        TechIntName  = pTechIntName;
    }

    /**
     * Method to set the WsDataSource
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setWsDataSource(Parameter) </I>
     * @param pWsDataSource String object representing
     */
    public void setWsDataSource(String pWsDataSource) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        WsDataSource  = pWsDataSource;
    }

    /**
     * Method to set the WsJavaPackage
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setWsJavaPackage(Parameter) </I>
     * @param pWsJavaPackage String object representing
     */
    public void setWsJavaPackage(String pWsJavaPackage) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        WsJavaPackage  = pWsJavaPackage;
    }

    /**
     * Method to set the WsLschemaName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setWsLschemaName(Parameter) </I>
     * @param pWsLschemaName String object representing
     */
    public void setWsLschemaName(String pWsLschemaName) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        WsLschemaName  = pWsLschemaName;
    }

    /**
     * Method to set the WsName
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setWsName(Parameter) </I>
     * @param pWsName String object representing
     */
    public void setWsName(String pWsName) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        WsName  = pWsName;
    }

    /**
     * Method to set the WsNameSpace
     * <BR><B>General syntax:</B>
     * <BR><I> [SnpModel].setWsNameSpace(Parameter) </I>
     * @param pWsNameSpace String object representing
     */
    public void setWsNameSpace(String pWsNameSpace) throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        WsNameSpace  = pWsNameSpace;
    }


    /**
     * toString method
     * @return A SnpModel as a string, using toString on its basic fields 
     */
    public final String toString() {
        final StringBuffer sb = new StringBuffer(decodeString(""));
        sb.append(AliasLength).append(decodeString(""));
        sb.append(BegVersion).append(decodeString(""));
        sb.append(CodMod).append(decodeString(""));
        sb.append(DefActionGrp).append(decodeString(""));
        sb.append(ExtVersion).append(decodeString(""));
        sb.append(FirstDate).append(decodeString(""));
        sb.append(FirstUser).append(decodeString(""));
        sb.append(IndChange).append(decodeString(""));
        sb.append(IndEvoJdbc).append(decodeString(""));
        sb.append(IndJrnMethod).append(decodeString(""));
        sb.append(IntVersion).append(decodeString(""));
        sb.append(IDefFolder).append(decodeString(""));
        sb.append(IMod).append(decodeString(""));
        sb.append(IModFolder).append(decodeString(""));
        sb.append(ITrtKcm).append(decodeString(""));
        sb.append(ITrtKdm).append(decodeString(""));
        sb.append(ITrtKjm).append(decodeString(""));
        sb.append(ITrtSkm).append(decodeString(""));
        sb.append(ITxtMod).append(decodeString(""));
        sb.append(LagentName).append(decodeString(""));
        sb.append(LastDate).append(decodeString(""));
        sb.append(LastUser).append(decodeString(""));
        sb.append(LschemaName).append(decodeString(""));
        sb.append(ModName).append(decodeString(""));
        sb.append(PrvVersion).append(decodeString(""));
        sb.append(RevAliasLtrim).append(decodeString(""));
        sb.append(RevContext).append(decodeString(""));
        sb.append(RevInsert).append(decodeString(""));
        sb.append(RevObjPatt).append(decodeString(""));
        sb.append(RevObjType).append(decodeString(""));
        sb.append(RevType).append(decodeString(""));
        sb.append(RevUpdate).append(decodeString(""));
        sb.append(TechIntName).append(decodeString(""));
        sb.append(WsDataSource).append(decodeString(""));
        sb.append(WsJavaPackage).append(decodeString(""));
        sb.append(WsLschemaName).append(decodeString(""));
        sb.append(WsName).append(decodeString(""));
        sb.append(WsNameSpace);

        return(new String(sb));
    }



    /**
     * Get object by identifier
     * @param oIds
     * @param oHC
     * @param oHCSec
     * @param oSc
     * @return object that has been read
     * @throws com.torrorix.core.SnpsInexistantObjectException
     * @throws java.sql.SQLException
     * @throws com.torrorix.core.SecurityAccessException
     * @throws java.lang.Exception
     */
    public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(final com.torrorix.sql.SnpsParam[] oIds, com.torrorix.dwg.dbobj.DwgConnectConnection oHC, com.torrorix.dwg.dbobj.DwgConnectConnection oHCSec, com.torrorix.security.DwgSecurityManager oSc)
                                                                                     throws com.torrorix.core.SnpsInexistantObjectException
             , java.sql.SQLException
             , com.torrorix.core.SecurityAccessException
             , java.lang.Exception {
        final com.torrorix.dwg.dbobj.SnpModel oObj = new com.torrorix.dwg.dbobj.SnpModel(oSc);
        oObj.setRepositoryConnection(oHC);
        oObj.setSecurityConnection(oHCSec);
        final com.torrorix.sql.SnpsQuery oSq = new com.torrorix.sql.SnpsQuery();
        oSq.setDbConnection(oHC.getConnectConnection());
        oSq.setSqlTxt(oObj.getObjectDbGetStdSelectClause() + decodeString("") + oObj.getObjectDbGetStdFromClause() + decodeString("") + oObj.getObjectDbGetStdWhereClause());
        oSq.addParam(oIds);
        try {
            final java.sql.ResultSet rs = oSq.executeQuery();
            if (rs.next()) {
                oObj.getObjectFieldsFromDb(rs);
                oObj.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0) {
                    throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));
                }
            } else {
                throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));
            }
        } finally {
            oSq.close();
        }
        if (com.torrorix.core.SnpsObject.VerboseLevel >= 4) {
            com.torrorix.core.SnpsObject.log(decodeString("") + oObj + "\n");
        }
        return oObj;
    }


    /**
     * Method to get the textual contents of the SELECT clause from which we come to a given object
     * @return String object which represents the selected supplied fields
     */

    protected String getObjectDbGetStdSelectClause() {
        return decodeString("");
    }


    /**
     * Method to get the textual contents of the SELECT clause from which we come to a given object, prefixed with the table
     * @return String object which represents the selected supplied fields
     */

    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decodeString("");
    }


    /**
     * Method to get the textual contents of the FROM clause from which we come to a given object
     * @return String object which represents the table we come from
     */

    protected String getObjectDbGetStdFromClause() {
        return decodeString("");
    }


    /**
     * Method to get the textual contents of the WHERE clause from which we come to a given object
     * @return String object which represents the WHERE filter
     */

    protected String getObjectDbGetStdWhereClause() {
        return decodeString("");
    }




    /**
     * Get the list of his identifier
     * @return Arrays of SnpsParam's identifier of the object
     */

    public com.torrorix.sql.SnpsParam[] getObjectIdentfiers() {
        return new com.torrorix.sql.SnpsParam[] { new com.torrorix.sql.SnpsParam(IMod, 2, decodeString("")) };
    }

    /**
     * Set identifiers into object
     * @param oPrm Parameters containing identifier
     * @throws com.torrorix.core.SecurityAccessException
     */

       protected final void setObjectIdentfiers(final com.torrorix.sql.SnpsParam[] oPrm) throws com.torrorix.core.SecurityAccessException {
         if (oPrm.length == 1 && oPrm[0].getType() == 2) {
            this.setIMod((com.torrorix.sql.DbInt) oPrm[0].getRawValue());
         }
       }


    /**
     * update action for updateStatement
     * @throws java.sql.SQLException
     * @throws com.torrorix.core.SecurityAccessException
     * @throws com.torrorix.core.ExecutionException2
     * @throws com.torrorix.sql.SnpsQueryException
     * @throws java.lang.Exception
     */
    public void updateAction() throws java.sql.SQLException
          ,com.torrorix.core.SecurityAccessException
          ,com.torrorix.core.ExecutionException2
          ,com.torrorix.sql.SnpsQueryException
          ,java.lang.Exception {
        final com.torrorix.sql.SnpsQuery oSq = new com.torrorix.sql.SnpsQuery();
        int n = 0;
        oSq.setDbConnection(RepositoryConnection.getConnectConnection());
        String sSql = decodeString("") + ((com.torrorix.dwg.dbobj.SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("");
        // Rajout de la verification de coherence sur le LastDate.
        if ((isLastDateLockIntegrity()) && (LastDate != null)) {
            sSql += decodeString("");
        }
        oSq.setSqlTxt(sSql);
        oSq.addParam(getAliasLength(), 2, decodeString(""));
        oSq.addParam(getBegVersion(), 93, decodeString(""));
        oSq.addParam(getCodMod(), 12, decodeString(""));
        oSq.addParam(getDefActionGrp(), 12, decodeString(""));
        oSq.addParam(getExtVersion(), 12, decodeString(""));
        oSq.addParam(getIndChange(), 12, decodeString(""));
        oSq.addParam(getIndEvoJdbc(), 12, decodeString(""));
        oSq.addParam(getIndJrnMethod(), 12, decodeString(""));
        oSq.addParam(getIntVersion(), 2, decodeString(""));
        oSq.addParam(getIDefFolder(), 2, decodeString(""));
        oSq.addParam(getIMod(), 2, decodeString(""));
        oSq.addParam(getIModFolder(), 2, decodeString(""));
        oSq.addParam(getITrtKcm(), 2, decodeString(""));
        oSq.addParam(getITrtKdm(), 2, decodeString(""));
        oSq.addParam(getITrtKjm(), 2, decodeString(""));
        oSq.addParam(getITrtSkm(), 2, decodeString(""));
        oSq.addParam(getITxtMod(), 2, decodeString(""));
        oSq.addParam(getLagentName(), 12, decodeString(""));
        oSq.addParam(getLastDate(), 93, decodeString(""));
        oSq.addParam(SecurityToken.getUserName(), 12, decodeString(""));
        oSq.addParam(getLschemaName(), 12, decodeString(""));
        oSq.addParam(getModName(), 12, decodeString(""));
        oSq.addParam(getPrvVersion(), 2, decodeString(""));
        oSq.addParam(getRevAliasLtrim(), 12, decodeString(""));
        oSq.addParam(getRevContext(), 12, decodeString(""));
        oSq.addParam(getRevInsert(), 12, decodeString(""));
        oSq.addParam(getRevObjPatt(), 12, decodeString(""));
        oSq.addParam(getRevObjType(), 12, decodeString(""));
        oSq.addParam(getRevType(), 12, decodeString(""));
        oSq.addParam(getRevUpdate(), 12, decodeString(""));
        oSq.addParam(getTechIntName(), 12, decodeString(""));
        oSq.addParam(getWsDataSource(), 12, decodeString(""));
        oSq.addParam(getWsJavaPackage(), 12, decodeString(""));
        oSq.addParam(getWsLschemaName(), 12, decodeString(""));
        oSq.addParam(getWsName(), 12, decodeString(""));
        oSq.addParam(getWsNameSpace(), 12, decodeString(""));
        addLastDateLockIntegrityParams(oSq, getLastDate());
        try {
            n = oSq.executeUpdate();
        } finally {
            oSq.close();
        }
        if (n != 1) {
            throw new com.torrorix.core.ExecutionException2(com.torrorix.dwg.DwgObject.MSG_ERROR_GENERIC);
        }
        this.setLastUser(SecurityToken.getUserName());
    }


    /**
     * insert action for insertStatement
     * @throws java.sql.SQLException
     * @throws com.torrorix.core.SecurityAccessException
     * @throws com.torrorix.sql.SnpsQueryException
     * @throws java.lang.Exception
     */
    public void insertAction() throws java.sql.SQLException
          ,com.torrorix.core.SecurityAccessException
          ,com.torrorix.sql.SnpsQueryException
          ,java.lang.Exception {
        final com.torrorix.sql.SnpsQuery oSq = new com.torrorix.sql.SnpsQuery();
        oSq.setDbConnection(RepositoryConnection.getConnectConnection());
        oSq.setSqlTxt(decodeString("")
                      + ((com.torrorix.dwg.dbobj.SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()
                      + decodeString("")
                      + GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())
                      + decodeString("")
                      + ((com.torrorix.dwg.dbobj.SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()
                      + decodeString("")
                      + GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())
                      + decodeString(""));
            oSq.addParam(getAliasLength()
                         , 2, decodeString(""));
            oSq.addParam(getBegVersion()
                         , 93, decodeString(""));
            oSq.addParam(getCodMod()
                         , 12, decodeString(""));
            oSq.addParam(getDefActionGrp()
                         , 12, decodeString(""));
            oSq.addParam(getExtVersion()
                         , 12, decodeString(""));
            oSq.addParam(getIndChange()
                         , 12, decodeString(""));
            oSq.addParam(getIndEvoJdbc()
                         , 12, decodeString(""));
            oSq.addParam(getIndJrnMethod()
                         , 12, decodeString(""));
            oSq.addParam(getIntVersion()
                         , 2, decodeString(""));
            oSq.addParam(getIDefFolder()
                         , 2, decodeString(""));
            oSq.addParam(getIMod()
                         , 2, decodeString(""));
            oSq.addParam(getIModFolder()
                         , 2, decodeString(""));
            oSq.addParam(getITrtKcm()
                         , 2, decodeString(""));
            oSq.addParam(getITrtKdm()
                         , 2, decodeString(""));
            oSq.addParam(getITrtKjm()
                         , 2, decodeString(""));
            oSq.addParam(getITrtSkm()
                         , 2, decodeString(""));
            oSq.addParam(getITxtMod()
                         , 2, decodeString(""));
            oSq.addParam(getLagentName()
                         , 12, decodeString(""));
            oSq.addParam(getLschemaName()
                         , 12, decodeString(""));
            oSq.addParam(getModName()
                         , 12, decodeString(""));
            oSq.addParam(getPrvVersion()
                         , 2, decodeString(""));
            oSq.addParam(getRevAliasLtrim()
                         , 12, decodeString(""));
            oSq.addParam(getRevContext()
                         , 12, decodeString(""));
            oSq.addParam(getRevInsert()
                         , 12, decodeString(""));
            oSq.addParam(getRevObjPatt()
                         , 12, decodeString(""));
            oSq.addParam(getRevObjType()
                         , 12, decodeString(""));
            oSq.addParam(getRevType()
                         , 12, decodeString(""));
            oSq.addParam(getRevUpdate()
                         , 12, decodeString(""));
            oSq.addParam(getTechIntName()
                         , 12, decodeString(""));
            oSq.addParam(getWsDataSource()
                         , 12, decodeString(""));
            oSq.addParam(getWsJavaPackage()
                         , 12, decodeString(""));
            oSq.addParam(getWsLschemaName()
                         , 12, decodeString(""));
            oSq.addParam(getWsName()
                         , 12, decodeString(""));
            oSq.addParam(getWsNameSpace()
                         , 12, decodeString(""));
        try {
            oSq.executeUpdate();
        } finally {
            oSq.close();
        }
    }

    /**
     * Technical equality method (database keys only)
     * @param o 
     * @return <code>true</code> if <code>o</code> is the same object as this object, <code>false</code> otherwise. 
     */
    public boolean equals(Object o) {
        if ((o == null) || (! (o instanceof com.torrorix.dwg.dbobj.SnpModel)))
          return false;
        return com.torrorix.tools.core.SnpsTools.equalsNullSafe(IMod, ((GeneratedSnpModel) o).IMod);
    }

    /**
     * Method used at construction of an object by extracting from database
     * @param oRs ResultSet from where fields will be populated
     * @throws java.lang.Exception
     * @throws java.sql.SQLException
     */

    protected final void getObjectFieldsFromDb(final java.sql.ResultSet oRs) throws java.lang.Exception, java.sql.SQLException {
      if (AliasLength == null) { // Newly created
        AliasLength = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          AliasLength.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else { // Edit or refresh
        AliasLength.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      BegVersion = oRs.getTimestamp(decodeString(""));
      CodMod = oRs.getString(decodeString(""));
      DefActionGrp = oRs.getString(decodeString(""));
      ExtVersion = oRs.getString(decodeString(""));
      FirstDate = oRs.getTimestamp(decodeString(""));
      FirstUser = oRs.getString(decodeString(""));
      IndChange = oRs.getString(decodeString(""));
      IndEvoJdbc = oRs.getString(decodeString(""));
      IndJrnMethod = oRs.getString(decodeString(""));
      if (IntVersion == null) { // Newly created
        IntVersion = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          IntVersion.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else { // Edit or refresh
        IntVersion.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      if (IDefFolder == null) {
        IDefFolder = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          IDefFolder.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else {
        IDefFolder.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      if (IMod == null) {
        IMod = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          IMod.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else {
        IMod.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      if (IModFolder == null) {
        IModFolder = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          IModFolder.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else {
        IModFolder.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      if (ITrtKcm == null) {
        ITrtKcm = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          ITrtKcm.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else {
        ITrtKcm.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      if (ITrtKdm == null) {
        ITrtKdm = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          ITrtKdm.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else {
        ITrtKdm.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      if (ITrtKjm == null) {
        ITrtKjm = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          ITrtKjm.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else {
        ITrtKjm.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      if (ITrtSkm == null) {
        ITrtSkm = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          ITrtSkm.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else {
        ITrtSkm.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      if (ITxtMod == null) {
        ITxtMod = new com.torrorix.sql.DbITxt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          ITxtMod.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else {
        ITxtMod.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      LagentName = oRs.getString(decodeString(""));
      LastDate = oRs.getTimestamp(decodeString(""));
      LastUser = oRs.getString(decodeString(""));
      LschemaName = oRs.getString(decodeString(""));
      ModName = oRs.getString(decodeString(""));
      if (PrvVersion == null) { // Newly created
        PrvVersion = new com.torrorix.sql.DbInt(oRs.getLong(decodeString("")), oRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0) {
          PrvVersion.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
        }
      } else { // Edit or refresh
        PrvVersion.setValue(oRs.getLong(decodeString("")), oRs.wasNull());
      }
      RevAliasLtrim = oRs.getString(decodeString(""));
      RevContext = oRs.getString(decodeString(""));
      RevInsert = oRs.getString(decodeString(""));
      RevObjPatt = oRs.getString(decodeString(""));
      RevObjType = oRs.getString(decodeString(""));
      RevType = oRs.getString(decodeString(""));
      RevUpdate = oRs.getString(decodeString(""));
      TechIntName = oRs.getString(decodeString(""));
      WsDataSource = oRs.getString(decodeString(""));
      WsJavaPackage = oRs.getString(decodeString(""));
      WsLschemaName = oRs.getString(decodeString(""));
      WsName = oRs.getString(decodeString(""));
      WsNameSpace = oRs.getString(decodeString(""));
      initializeNonPersistantFields();
    }


    /**
     * Method to get a collection of SnpModels
     * @param oIds : Identifiers parameters use to find a couple of SnpModels
     * @param oHC : Database connection used to extract SnpModels
     * @param oHCSec : Database connection used for security informations
     * @param oSc : Security Manager associated with connection
     * @param streamWHERE : Optionnal where clause to restric search of SnpModels
     * @return Vector of SnpModels which are requested
     * @throws Exception or SQLException
     */

     public static synchronized java.util.Vector getObjectLst(com.torrorix.sql.SnpsParam[] oIds, com.torrorix.dwg.dbobj.DwgConnectConnection oHC, com.torrorix.dwg.dbobj.DwgConnectConnection oHCSec, com.torrorix.security.DwgSecurityManager oSc, final String streamWHERE) throws java.lang.Exception, java.sql.SQLException {
        final java.util.Vector oVr = new java.util.Vector();
        final GeneratedSnpModel oHul = new com.torrorix.dwg.dbobj.SnpModel(oSc);
        final com.torrorix.sql.SnpsQuery oSq = new com.torrorix.sql.SnpsQuery();
        oSq.setDbConnection(oHC.getConnectConnection());
        final String sSql = oHul.getObjectDbGetStdSelectClause();
        if (streamWHERE != null) {
            oSq.setSqlTxt(sSql + decodeString("") + oHul.getObjectDbGetStdFromClause() + decodeString("") + streamWHERE );
        }
        if (streamWHERE == null || GeneratedSnpConnect.setupFlag != 0) {
            oSq.setSqlTxt(sSql + decodeString("") + oHul.getObjectDbGetStdFromClause());
        }
        if (oIds != null) {
            oSq.addParam(oIds);
        }
        try {
            final java.sql.ResultSet oRs = oSq.executeQuery();
            boolean next = GeneratedSnpConnect.setupFlag == 0;
            for(;;) {
                if (next != false) {
                    if (!oRs.next()) {
                        break;
                    }
                }
                next = false;
                final com.torrorix.dwg.dbobj.SnpModel oHTempObj = new com.torrorix.dwg.dbobj.SnpModel(oSc);
                oHTempObj.setRepositoryConnection(oHC);
                oHTempObj.setSecurityConnection(oHCSec);
                oHTempObj.getObjectFieldsFromDb(oRs);
                oHTempObj.setInitialState(1);
                oVr.addElement(oHTempObj);
                next = true;
            }
        } finally {
            oSq.close();
        }
        if (com.torrorix.core.SnpsObject.VerboseLevel >= 4) {
            com.torrorix.core.SnpsObject.log(decodeString("")  + oVr + "\n");
        }
        return(oVr);
    }
    /**
     * Method to xmlDump
     * @return XML representation of object
     * @throws com.torrorix.core.SecurityAccessException
     */

    public final String toXml() throws com.torrorix.core.SecurityAccessException {
        final StringBuffer sb = new StringBuffer();
        // Start
        sb.append(decodeString(""));
        // Fields
        sb.append(decodeString(""));
        if (getAliasLength() != null) {
            sb.append(decodeString("") + getAliasLength().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getBegVersion() != null) {
            sb.append(decodeString("") + getBegVersion().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getCodMod() != null) {
            sb.append(decodeString("") + getCodMod().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getDefActionGrp() != null) {
            sb.append(decodeString("") + getDefActionGrp().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getExtVersion() != null) {
            sb.append(decodeString("") + getExtVersion().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getFirstDate() != null) {
            sb.append(decodeString("") + getFirstDate().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getFirstUser() != null) {
            sb.append(decodeString("") + getFirstUser().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getIndChange() != null) {
            sb.append(decodeString("") + getIndChange().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getIndEvoJdbc() != null) {
            sb.append(decodeString("") + getIndEvoJdbc().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getIndJrnMethod() != null) {
            sb.append(decodeString("") + getIndJrnMethod().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getIntVersion() != null) {
            sb.append(decodeString("") + getIntVersion().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getIDefFolder() != null) {
            sb.append(decodeString("") + getIDefFolder().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getIMod() != null) {
            sb.append(decodeString("") + getIMod().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getIModFolder() != null) {
            sb.append(decodeString("") + getIModFolder().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getITrtKcm() != null) {
            sb.append(decodeString("") + getITrtKcm().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getITrtKdm() != null) {
            sb.append(decodeString("") + getITrtKdm().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getITrtKjm() != null) {
            sb.append(decodeString("") + getITrtKjm().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getITrtSkm() != null) {
            sb.append(decodeString("") + getITrtSkm().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getITxtMod() != null) {
            sb.append(decodeString("") + getITxtMod().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getLagentName() != null) {
            sb.append(decodeString("") + getLagentName().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getLastDate() != null) {
            sb.append(decodeString("") + getLastDate().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getLastUser() != null) {
            sb.append(decodeString("") + getLastUser().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getLschemaName() != null) {
            sb.append(decodeString("") + getLschemaName().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getModName() != null) {
            sb.append(decodeString("") + getModName().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getPrvVersion() != null) {
            sb.append(decodeString("") + getPrvVersion().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getRevAliasLtrim() != null) {
            sb.append(decodeString("") + getRevAliasLtrim().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getRevContext() != null) {
            sb.append(decodeString("") + getRevContext().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getRevInsert() != null) {
            sb.append(decodeString("") + getRevInsert().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getRevObjPatt() != null) {
            sb.append(decodeString("") + getRevObjPatt().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getRevObjType() != null) {
            sb.append(decodeString("") + getRevObjType().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getRevType() != null) {
            sb.append(decodeString("") + getRevType().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getRevUpdate() != null) {
            sb.append(decodeString("") + getRevUpdate().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getTechIntName() != null) {
            sb.append(decodeString("") + getTechIntName().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getWsDataSource() != null) {
            sb.append(decodeString("") + getWsDataSource().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getWsJavaPackage() != null) {
            sb.append(decodeString("") + getWsJavaPackage().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getWsLschemaName() != null) {
            sb.append(decodeString("") + getWsLschemaName().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getWsName() != null) {
            sb.append(decodeString("") + getWsName().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        // Fields
        sb.append(decodeString(""));
        if (getWsNameSpace() != null) {
            sb.append(decodeString("") + getWsNameSpace().toString() + decodeString(""));
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString( ""));
        }
        sb.append(decodeString( ""));
        return sb.toString();
    }
    /**
     * delete actions used by deleteStatement
     * @return a list of SQL commands
     */

    protected String [] getDeleteOrders() {
        return new String[] {
                              new String(decodeString(""))
        };
    }

    /**
     * this method delete parameters needed by deleteStatement
     * @return a list of SQL params associated to orders that delete current object
     */

    protected java.util.Vector getDeleteParam() {
        final java.util.Vector oVct = new java.util.Vector();
        oVct.addElement(new com.torrorix.sql.SnpsParam(IMod,
                                                       2, decodeString("")));
        return oVct;
    }


    public String getObjectLocation() {
        return "";
    }

    private static String decodeString(final String sString) { 
        final char [] sDat = sString.toCharArray();
        final int magic = sDat.length;
        for (int i = 0; i < magic; i++) {
           sDat[i] ^= ((i % 5) == 0)?'N':((i % 5) == 1)?'2':((i % 5) == 2)?'\006':((i % 5) == 3)?'=':'0';
        }
        return new String(sDat);
    }

}
