package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Classe GeneratedSnpSequence.
 */
public abstract class GeneratedSnpSequence extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{
	/**
	 * constante interne.
	 */
	protected static final String	MSG_SNPSEQUENCE_NOT_EXIST	= "";
	/** ExtVersion attribute		 */
	/** Champ ExtVersion.	 */
	protected String		ExtVersion		;
	/** FirstDate attribute		 */
	/** Champ FirstDate.	 */
	protected Timestamp		FirstDate		;
	/** FirstUser attribute		 */
	/** Champ FirstUser.	 */
	protected String		FirstUser		;
	/** Incr attribute		 */
	/** Champ Incr.	 */
	protected DbInt		    Incr		= new DbInt();
	/** IndChange attribute		 */
	/** Champ IndChange.	 */
	protected String		IndChange		;
	/** IndStd attribute		 */
	/** Champ IndStd.	 */
	protected String		IndStd		;
	/** IProject attribute		 */
	/** Champ IProject.	 */
	protected DbInt		    IProject		= new DbInt();
	/** LastDate attribute		 */
	/** Champ LastDate.	 */
	protected Timestamp		LastDate		;
	/** LastUser attribute		 */
	/** Champ LastUser.	 */
	protected String		LastUser		;
	/** LschemaName attribute		 */
	/** Champ LschemaName.	 */
	protected String		LschemaName		;
	/** SeqId attribute		 */
	/** Champ SeqId.	 */
	protected DbInt		    SeqId		= new DbInt();
	/** SeqName attribute		 */
	/** Champ SeqName.	 */
	protected String		SeqName		;
	/** SeqType attribute		 */
	/** Champ SeqType.	 */
	protected String		SeqType		;
	/** SpcCol attribute		 */
	/** Champ SpcCol.	 */
	protected String		SpcCol		;
	/** SpcTab attribute		 */
	/** Champ SpcTab.	 */
	protected String		SpcTab		;
	/** SpcWhere attribute		 */
	/** Champ SpcWhere.	 */
	protected String		SpcWhere		;
	/** StdMax attribute		 */
	/** Champ StdMax.	 */
	protected DbInt		    StdMax		= new DbInt();
	/** StdPos attribute		 */
	/** Champ StdPos.	 */
	protected DbInt		    StdPos		= new DbInt();
	/**
	 * Constructeur cr&eacute;ation sans donn&eacute;e.<br>
	 * <br>
	 * @param securityManager gestionnaire de s&eacute;curit&eacute; 
	 * @throws SecurityAccessException 
	 */
	public GeneratedSnpSequence(DwgSecurityManager securityManager)
			throws SecurityAccessException
	{
		super(securityManager);
	}

	/**
	 * Constructeur par copie.<br>
	 * <br>
	 * @param source objet copi&eacute;
	 */
	public GeneratedSnpSequence(GeneratedSnpSequence source)
	{
		super(source);
		if (source == null) return;
		if (source.ExtVersion != null)
			this.ExtVersion = source.ExtVersion;
		if (source.FirstDate != null)
			this.FirstDate = new Timestamp(source.FirstDate.getTime());
		if (source.FirstUser != null)
			this.FirstUser = source.FirstUser;
		if (source.Incr != null)
			this.Incr = new DbInt(source.Incr);
		if (source.IndChange != null)
			this.IndChange = source.IndChange;
		if (source.IndStd != null)
			this.IndStd = source.IndStd;
		if (source.IProject != null)
			this.IProject = new DbInt(source.IProject);
		if (source.LastDate != null)
			this.LastDate = new Timestamp(source.LastDate.getTime());
		if (source.LastUser != null)
			this.LastUser = source.LastUser;
		if (source.LschemaName != null)
			this.LschemaName = source.LschemaName;
		if (source.SeqId != null)
			this.SeqId = new DbInt(source.SeqId);
		if (source.SeqName != null)
			this.SeqName = source.SeqName;
		if (source.SeqType != null)
			this.SeqType = source.SeqType;
		if (source.SpcCol != null)
			this.SpcCol = source.SpcCol;
		if (source.SpcTab != null)
			this.SpcTab = source.SpcTab;
		if (source.SpcWhere != null)
			this.SpcWhere = source.SpcWhere;
		if (source.StdMax != null)
			this.StdMax = new DbInt(source.StdMax);
		if (source.StdPos != null)
			this.StdPos = new DbInt(source.StdPos);
	}

	/**
	 * Renvoie le champ ExtVersion.<br>
	 * <br>
	 * @return String ExtVersion 
	 * @throws SecurityAccessException 
	 */
	public String getExtVersion()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.ExtVersion);
	}
	/**
	 * Renvoie le champ FirstDate.<br>
	 * <br>
	 * @return Timestamp FirstDate 
	 * @throws SecurityAccessException 
	 */
	public Timestamp getFirstDate()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.FirstDate);
	}
	/**
	 * Renvoie le champ FirstUser.<br>
	 * <br>
	 * @return String FirstUser 
	 * @throws SecurityAccessException 
	 */
	public String getFirstUser()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.FirstUser);
	}
	/**
	 * Renvoie le champ Incr.<br>
	 * <br>
	 * @return DbInt Incr 
	 * @throws SecurityAccessException 
	 */
	public DbInt getIncr()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.Incr);
	}
	/**
	 * Renvoie le champ IndChange.<br>
	 * <br>
	 * @return String IndChange 
	 * @throws SecurityAccessException 
	 */
	public String getIndChange()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.IndChange);
	}
	/**
	 * Renvoie le champ IndStd.<br>
	 * <br>
	 * @return String IndStd 
	 * @throws SecurityAccessException 
	 */
	public String getIndStd()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.IndStd);
	}
	/**
	 * Renvoie le champ IProject.<br>
	 * <br>
	 * @return DbInt IProject 
	 * @throws SecurityAccessException 
	 */
	public DbInt getIProject()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.IProject);
	}
	/**
	 * Renvoie le champ LastDate.<br>
	 * <br>
	 * @return Timestamp LastDate 
	 * @throws SecurityAccessException 
	 */
	public Timestamp getLastDate()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.LastDate);
	}
	/**
	 * Renvoie le champ LastUser.<br>
	 * <br>
	 * @return String LastUser 
	 * @throws SecurityAccessException 
	 */
	public String getLastUser()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.LastUser);
	}
	/**
	 * Renvoie le champ LschemaName.<br>
	 * <br>
	 * @return String LschemaName 
	 * @throws SecurityAccessException 
	 */
	public String getLschemaName()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.LschemaName);
	}
	/**
	 * Renvoie le champ SeqId.<br>
	 * <br>
	 * @return DbInt SeqId 
	 * @throws SecurityAccessException 
	 */
	public DbInt getSeqId()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.SeqId);
	}
	/**
	 * Renvoie le champ SeqName.<br>
	 * <br>
	 * @return String SeqName 
	 * @throws SecurityAccessException 
	 */
	public String getSeqName()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.SeqName);
	}
	/**
	 * Renvoie le champ SeqType.<br>
	 * <br>
	 * @return String SeqType 
	 * @throws SecurityAccessException 
	 */
	public String getSeqType()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.SeqType);
	}
	/**
	 * Renvoie le champ SpcCol.<br>
	 * <br>
	 * @return String SpcCol 
	 * @throws SecurityAccessException 
	 */
	public String getSpcCol()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.SpcCol);
	}
	/**
	 * Renvoie le champ SpcTab.<br>
	 * <br>
	 * @return String SpcTab 
	 * @throws SecurityAccessException 
	 */
	public String getSpcTab()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.SpcTab);
	}
	/**
	 * Renvoie le champ SpcWhere.<br>
	 * <br>
	 * @return String SpcWhere 
	 * @throws SecurityAccessException 
	 */
	public String getSpcWhere()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.SpcWhere);
	}
	/**
	 * Renvoie le champ StdMax.<br>
	 * <br>
	 * @return DbInt StdMax 
	 * @throws SecurityAccessException 
	 */
	public DbInt getStdMax()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.StdMax);
	}
	/**
	 * Renvoie le champ StdPos.<br>
	 * <br>
	 * @return DbInt StdPos 
	 * @throws SecurityAccessException 
	 */
	public DbInt getStdPos()
			throws SecurityAccessException
	{
		getterSecurityControl() ;
		return (this.StdPos);
	}
	/**
	 * La fonction positionne le champ ExtVersion.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setExtVersion(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.ExtVersion = fValue ;
	}
	/**
	 * La fonction positionne le champ FirstDate.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setFirstDate(Timestamp fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.FirstDate = fValue ;
	}
	/**
	 * La fonction positionne le champ FirstUser.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setFirstUser(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.FirstUser = fValue ;
	}
	/**
	 * La fonction positionne le champ Incr.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setIncr(DbInt fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.Incr = fValue ;
	}
	/**
	 * La fonction positionne le champ IndChange.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setIndChange(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.IndChange = fValue ;
	}
	/**
	 * La fonction positionne le champ IndStd.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setIndStd(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.IndStd = fValue ;
	}
	/**
	 * La fonction positionne le champ IProject.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setIProject(DbInt fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.IProject = fValue ;
	}
	/**
	 * La fonction positionne le champ LastDate.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setLastDate(Timestamp fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.LastDate = fValue ;
	}
	/**
	 * La fonction positionne le champ LastUser.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setLastUser(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.LastUser = fValue ;
	}
	/**
	 * La fonction positionne le champ LschemaName.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setLschemaName(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.LschemaName = fValue ;
	}
	/**
	 * La fonction positionne le champ SeqId.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setSeqId(DbInt fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.SeqId = fValue ;
	}
	/**
	 * La fonction positionne le champ SeqName.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setSeqName(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.SeqName = fValue ;
	}
	/**
	 * La fonction positionne le champ SeqType.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setSeqType(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.SeqType = fValue ;
	}
	/**
	 * La fonction positionne le champ SpcCol.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setSpcCol(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.SpcCol = fValue ;
	}
	/**
	 * La fonction positionne le champ SpcTab.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setSpcTab(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.SpcTab = fValue ;
	}
	/**
	 * La fonction positionne le champ SpcWhere.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setSpcWhere(String fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.SpcWhere = fValue ;
	}
	/**
	 * La fonction positionne le champ StdMax.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setStdMax(DbInt fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.StdMax = fValue ;
	}
	/**
	 * La fonction positionne le champ StdPos.<br>
	 * <br>
	 * @param fValue nouvelle valeur
	 * @throws SecurityAccessException 
	 */
	public void setStdPos(DbInt fValue)
			throws SecurityAccessException
	{
		setterSecurityControl() ;
		this.StdPos = fValue ;
	}
	/**
	 * M&eacute;thode toString.<br>
	 * <br>
	 * @return String repr&eacute;sentation objet 
	 */
	public final String toString()
	{
		return new String(new StringBuffer(decodeString("")).append(this.ExtVersion).append(decodeString("")).append(this.FirstDate).append(decodeString("")).append(this.FirstUser).append(decodeString("")).append(this.Incr).append(decodeString("")).append(this.IndChange).append(decodeString("")).append(this.IndStd).append(decodeString("")).append(this.IProject).append(decodeString("")).append(this.LastDate).append(decodeString("")).append(this.LastUser).append(decodeString("")).append(this.LschemaName).append(decodeString("")).append(this.SeqId).append(decodeString("")).append(this.SeqName).append(decodeString("")).append(this.SeqType).append(decodeString("")).append(this.SpcCol).append(decodeString("")).append(this.SpcTab).append(decodeString("")).append(this.SpcWhere).append(decodeString("")).append(this.StdMax).append(decodeString("")).append(this.StdPos));
	}
	/**
	 * Lit d&apos;apr&egrave;s cl&eacute;.<br>
	 * <br>
	 * @param params param&egrave;tres cl&eacute;
	 * @param repCon connexion r&eacute;f&eacute;rentiel
	 * @param secCon connexion s&eacute;curit&eacute;
	 * @param securityManager gestionnaire de s&eacute;curit&eacute; 
	 * @return DwgObject d&eacute;finition charg&eacute;e
	 * @throws SnpsInexistantObjectException 
	 * @throws SQLException 
	 * @throws SecurityAccessException 
	 * @throws Exception 
	 */
	static public synchronized DwgObject getObjectByIdent(SnpsParam[] params,DwgConnectConnection repCon,DwgConnectConnection secCon,DwgSecurityManager securityManager)
			throws SnpsInexistantObjectException,SQLException,SecurityAccessException,Exception
	{
		SnpSequence obj	;
		obj	= new SnpSequence(securityManager)	;
		obj.setRepositoryConnection(repCon)		;
		obj.setSecurityConnection(secCon)		;
		SnpsQuery	request	;
		request	= new SnpsQuery()						;
		request.setDbConnection(repCon.getConnectConnection());
		request.setSqlTxt(new StringBuffer(obj.getObjectDbGetStdSelectClause()).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(obj.getObjectDbGetStdWhereClause()).toString())	;
		request.addParam(params)	;
		ResultSet rs	;
		try	{
			rs	= request.executeQuery() ;
			if (! rs.next()) throw new SnpsInexistantObjectException(decodeString(""))			;
			obj.getObjectFieldsFromDb(rs)	;
			obj.setInitialState(1)	;
			if (GeneratedSnpConnect.setupFlag != 0) throw new SnpsInexistantObjectException(decodeString(""))			;
		} finally{
			request.close()	;
		}
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decodeString("")).append(obj).append("\n").toString())						;
		return obj	;
	}

	/**
	 * Renvoie la partie select de la requ&ecirc;te utilis&eacute;e dans getObjectByIdent.<br>
	 * <br>
	 * @return String utilis&eacute;e dans getObjectByIdent 
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return decodeString("");
	}

	/**
	 * Renvoie la partie select, pr&eacute;fix&eacute;e par la table.<br>
	 * <br>
	 * @return String partie select pr&eacute;fix&eacute;e
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decodeString("");
	}

	/**
	 * Renvoie la partie from de la clause select utilis&eacute;e dans getObjectByIdent.<br>
	 * <br>
	 * @return String utilis&eacute;e dans getObjectByIdent 
	 */
	protected String getObjectDbGetStdFromClause()
	{
		return decodeString("");
	}

	/**
	 * Renvoie la partie where de la clause select utilis&eacute;e dans getObjectByIdent.<br>
	 * <br>
	 * @return String utilis&eacute;e dans getObjectByIdent 
	 */
	protected String getObjectDbGetStdWhereClause()
	{
		return decodeString("");
	}

	/**
	 * Renvoie la liste des identifiant de l&apos;objet.<br>
	 * <br>
	 * @return SnpsParam[] identifiants de l&apos;objet 
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam[] identifiants = 
( new SnpsParam[] {
 new SnpsParam( SeqId,   Types.NUMERIC,decodeString("")),
});
		return identifiants;
	}
	/**
	 * D&eacute;code et positionne les identifiants de l&apos;objet.<br>
	 * <br>
	 * @param params SnpsParam[] identifiants de l&apos;objet 
	 * @throws SecurityAccessException 
	 */
	protected final void setObjectIdentfiers(SnpsParam[] params)
			throws SecurityAccessException
	{
		if ((params.length == 1) && (params[0].getType() == Types.NUMERIC))
			setSeqId((DbInt)params[0].getRawValue()) ;
	}
	/**
	 * Mise &agrave; jour.<br>
	 * <br>
	 * @throws SQLException 
	 * @throws SecurityAccessException 
	 * @throws ExecutionException2 
	 * @throws SnpsQueryException 
	 * @throws Exception 
	 */
	public final void updateAction()
			throws SQLException,SecurityAccessException,ExecutionException2,SnpsQueryException,Exception
	{
		int response	= 0						;
		SnpsQuery	m	= new SnpsQuery()				;

		m.setDbConnection(this.RepositoryConnection.getConnectConnection())		;
		String tmp = new StringBuffer(decodeString("")).append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
		if (isLastDateLockIntegrity() && (this.LastDate != null))
		{
			tmp = new StringBuffer(tmp).append(decodeString("")).toString();
		}
		m.setSqlTxt(tmp)	;
		m.addParam(getExtVersion()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getIncr()	, java.sql.Types.NUMERIC, decodeString(""));
		m.addParam(getIndChange()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getIndStd()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getIProject()	, java.sql.Types.NUMERIC, decodeString(""));
		m.addParam(getLastDate()	, java.sql.Types.TIMESTAMP, decodeString(""));
		m.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeString(""));
		m.addParam(getLschemaName()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSeqId()	, java.sql.Types.NUMERIC, decodeString(""));
		m.addParam(getSeqName()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSeqType()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSpcCol()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSpcTab()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSpcWhere()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getStdMax()	, java.sql.Types.NUMERIC, decodeString(""));
		m.addParam(getStdPos()	, java.sql.Types.NUMERIC, decodeString(""));
		addLastDateLockIntegrityParams(m, getLastDate()) ;
		try	{
			response = m.executeUpdate()	;
		}
		finally	{
			m.close() ;
		}
		if (response != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		setLastUser(SecurityToken.getUserName());
	}
	/**
	 * Insertion.<br>
	 * <br>
	 * @throws SQLException 
	 * @throws SecurityAccessException 
	 * @throws SnpsQueryException 
	 * @throws Exception 
	 */
	public final void insertAction()
			throws SQLException,SecurityAccessException,SnpsQueryException,Exception
	{
		SnpsQuery	m	= new SnpsQuery();

		m.setDbConnection(this.RepositoryConnection.getConnectConnection())	;
		m.setSqlTxt(new StringBuffer(decodeString("")).append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString())	;
		m.addParam(getExtVersion()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getIncr()	, java.sql.Types.NUMERIC, decodeString(""));
		m.addParam(getIndChange()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getIndStd()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getIProject()	, java.sql.Types.NUMERIC, decodeString(""));
		m.addParam(getLschemaName()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSeqId()	, java.sql.Types.NUMERIC, decodeString(""));
		m.addParam(getSeqName()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSeqType()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSpcCol()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSpcTab()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getSpcWhere()	, java.sql.Types.VARCHAR, decodeString(""));
		m.addParam(getStdMax()	, java.sql.Types.NUMERIC, decodeString(""));
		m.addParam(getStdPos()	, java.sql.Types.NUMERIC, decodeString(""));
		try
		{
			m.executeUpdate()	;
		}
		finally
		{
			m.close() ;
		}
	}
	/**
	 * M&eacute;thode equals.<br>
	 * <br>
	 * L&apos;&eacute;galit&eacute; s&apos;effectue sur l&apos;identifiant de l&apos;objet.<br>
	 * <br>
	 * @param o Object objet compar&eacute;
	 * @return boolean r&eacute;sultat de la comparaison 
	 */
	public boolean equals(Object o) 
	{
		if (o == null) return false;
		if (!(o instanceof SnpSequence)) return false;
		return (SnpsTools.equalsNullSafe(SeqId,((GeneratedSnpSequence)o).SeqId));
	}
	/**
	 * Initialisation de propri&eacute;t&eacute; &agrave; partir d&apos;un ResultSet.<br>
	 * <br>
	 * @param rs ResultSet r&eacute;sultats issus de la base
	 * @throws Exception 
	 * @throws SQLException 
	 */
	final protected void getObjectFieldsFromDb(ResultSet rs)
			throws Exception, SQLException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;
		this.ExtVersion	= rs.getString (decodeString(""));
		this.FirstDate	= rs.getTimestamp (decodeString(""));
		this.FirstUser	= rs.getString (decodeString(""));
		if (this.Incr == null)
		{
			this.Incr = new DbInt(rs.getLong (decodeString("")),rs.wasNull()); 
			if (setupFlag != 0)
				this.Incr.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		else	// on écrit la valeur de la base
		{
			this.Incr.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		this.IndChange	= rs.getString (decodeString(""));
		this.IndStd	= rs.getString (decodeString(""));
		if (this.IProject == null)
		{
			this.IProject = new DbInt(rs.getLong (decodeString("")),rs.wasNull()); 
			if (setupFlag != 0)
				this.IProject.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		else	// on écrit la valeur de la base
		{
			this.IProject.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		this.LastDate	= rs.getTimestamp (decodeString(""));
		this.LastUser	= rs.getString (decodeString(""));
		this.LschemaName	= rs.getString (decodeString(""));
		if (this.SeqId == null)
		{
			this.SeqId = new DbInt(rs.getLong (decodeString("")),rs.wasNull()); 
			if (setupFlag != 0)
				this.SeqId.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		else	// on écrit la valeur de la base
		{
			this.SeqId.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		this.SeqName	= rs.getString (decodeString(""));
		this.SeqType	= rs.getString (decodeString(""));
		this.SpcCol	= rs.getString (decodeString(""));
		this.SpcTab	= rs.getString (decodeString(""));
		this.SpcWhere	= rs.getString (decodeString(""));
		if (this.StdMax == null)
		{
			this.StdMax = new DbInt(rs.getLong (decodeString("")),rs.wasNull()); 
			if (setupFlag != 0)
				this.StdMax.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		else	// on écrit la valeur de la base
		{
			this.StdMax.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		if (this.StdPos == null)
		{
			this.StdPos = new DbInt(rs.getLong (decodeString("")),rs.wasNull()); 
			if (setupFlag != 0)
				this.StdPos.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		else	// on écrit la valeur de la base
		{
			this.StdPos.setValue(rs.getLong (decodeString("")),rs.wasNull());
		}
		// initialisation des non persistantes
		this.initializeNonPersistantFields();
	}
	/**
	 * Lit une liste d&apos;objet de la table.<br>
	 * <br>
	 * @param params param&egrave;tres optionels
	 * @param repCon connexion r&eacute;f&eacute;rentiel
	 * @param secCon connexion s&eacute;curit&eacute;
	 * @param securityManager gestionnaire de s&eacute;curit&eacute;
	 * @param complement clause where optionelle 
	 * @return Vector liste d&apos;objets charg&eacute;s
	 * @throws SQLException 
	 * @throws Exception 
	 */
	static public synchronized Vector getObjectLst(SnpsParam[] params,DwgConnectConnection repCon,DwgConnectConnection secCon,DwgSecurityManager securityManager,String complement)
			throws Exception,SQLException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;
		Vector res = new Vector();
		SnpSequence obj	= new SnpSequence(securityManager)			;
		SnpsQuery	request	= new SnpsQuery()						;
		request.setDbConnection(repCon.getConnectConnection());
		String selectClause;
		selectClause = obj.getObjectDbGetStdSelectClause();
		if ((complement != null) && (setupFlag == 0)) request.setSqlTxt(new StringBuffer(selectClause).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(complement).toString())	;
		else  request.setSqlTxt(new StringBuffer(selectClause).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).toString())	;
		if (params != null) request.addParam(params);
		try	{
			ResultSet rs	= request.executeQuery()	;
			boolean	first = (setupFlag != 0);
			while (first || rs.next()) {
				first = false;
				obj	= new SnpSequence(securityManager);
				obj.setRepositoryConnection(repCon)		;
				obj.setSecurityConnection(secCon)			;
				obj.getObjectFieldsFromDb(rs)	;
				obj.setInitialState(1)	;
				res.addElement(obj);
			}
		}
		finally
		{
			request.close()	;
		}

		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decodeString("")).append(res).append("\n").toString())							;
		return res;
	}
	/**
	 * M&eacute;thode de s&eacute;rialisation en format Xml.<br>
	 * <br>
	 * @return String bloc de s&eacute;rialisation 
	 * @throws SecurityAccessException 
	 */
	final public String toXml()
			throws SecurityAccessException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;
		StringBuffer res = new	StringBuffer()	;
		res.append(decodeString(""))	;
		res.append(decodeString(""))	;
		if (getExtVersion() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getExtVersion().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))									;
		res.append(decodeString(""))	;
		if (getFirstDate() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getFirstUser() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getIncr() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getIncr().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getIndChange() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getIndChange().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getIndStd() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getIndStd().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getIProject() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getIProject().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getLastDate() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getLastUser() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getLschemaName() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getLschemaName().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getSeqId() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getSeqId().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getSeqName() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getSeqName().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getSeqType() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getSeqType().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getSpcCol() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getSpcCol().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getSpcTab() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getSpcTab().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getSpcWhere() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getSpcWhere().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getStdMax() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getStdMax().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))	;
		if (getStdPos() != null)
		{
			res.append(new StringBuffer(decodeString("")).append(getStdPos().toString()).append(decodeString("")).toString())		;
			if (setupFlag != 0)	res.append(decodeString(""))			;
		}
		else
			res.append(decodeString(""))							;
		res.append(decodeString(""))								;
		res.append(decodeString(""))								;
		return res.toString() ;
	}
	/**
	 * Chaine de requ&ecirc;te de suppression d&apos;objet.<br>
	 * <br>
	 * @return String[] requ&ecirc;tes ex&eacute;cut&eacute;es 
	 */
	protected String[] getDeleteOrders()
	{
		return new String[]
		{
		new String(decodeString(""))
		};
	}

	/**
	 * D&eacute;finition des param&egrave;tres de suppression.<br>
	 * <br>
	 * @return Vector contenant les param&egrave;tres SnpsParam 
	 */
	protected Vector getDeleteParam()
	{
		Vector param =  new Vector();
		param.addElement(new SnpsParam(SeqId, Types.NUMERIC, decodeString("")));
		return param;
	}

	/**
	 * Renvoie la localisation de l&apos;objet.<br>
	 * <br>
	 * @return String localisation de l&apos;objet 
	 */
	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * M&eacute;thode de d&eacute;cryptage.<br>
	 * <br>
	 * Cette m&eacute;thode permet le d&eacute;codage de cha&icirc;nes de caract&egrave;res.<br>
	 * <br>
	 * @param key String cha&icirc;ne cod&eacute;e 
	 * @return String cha&icirc;ne d&eacute;cod&eacute;e
	 */
	static private String decodeString( String key ) 
	{
		char[] data = key.toCharArray();
		for (int i = 0, size = data.length; i < size; i++) 
		{
			data[i] = (char)( data[i] ^ ( (i % 5) == 0 ? 0x13 : ( (i % 5) == 1 ? 0x1a : ( (i % 5) == 2 ? 0x4e : ( (i % 5) == 3 ? 0x70 : 0x0d ) ) ) ) );
		}
		return new String(data);
	}
} // Fin de la classe GeneratedSnpSequence
