package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public abstract class GeneratedSnpState extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{

	protected static final String                MSG_SNPSTATE_NOT_EXIST = "";

	/**
	 * Extension de la version
	 */
	protected String                             ExtVersion;
	/**
	 * Date de creation
	 */
	protected Timestamp                          FirstDate;

	/**
	 * Auteur de la creation
	 */
	protected String                             FirstUser;

	/**
	 * Indicateur de type de changement
	 */
	protected String                             IndChange;

	/**
	 * Numero d'version interne
	 */
	protected DbInt                              IntVersion             = new DbInt();

	/**
	 * Interal ID of the project
	 */
	protected DbInt                              IProject               = new DbInt();

	/**
	 * Interal ID of the object
	 */
	protected DbInt                              IState                 = new DbInt();

	/**
	 * Date derniere modif.
	 */
	protected Timestamp                          LastDate;

	/**
	 * Nom du dernier utilisateur
	 */
	protected String                             LastUser;

	/**
	 * Code de l'objet
	 */
	protected String                             StatCode;

	/**
	 * Definition de l'objet
	 */
	protected String                             StatDef;

	/**
	 * label ou libelle de l'objet
	 */
	protected String                             StatName;

	/**
	 * Constructeur par defaut.
	 * 
	 * @param p_securityManager
	 */
	public GeneratedSnpState(DwgSecurityManager p_securityManager) throws SecurityAccessException
	{
		super(p_securityManager);
	}

	/**
	 * Construction par copie.
	 * 
	 * @param o
	 *            objet a copier
	 */
	public GeneratedSnpState(GeneratedSnpState o)
	{
		super(o);
		if (o == null) return;
		if (o.ExtVersion != null) this.ExtVersion = o.ExtVersion;
		if (o.FirstDate != null) this.FirstDate = new Timestamp(o.FirstDate.getTime());
		if (o.FirstUser != null) this.FirstUser = o.FirstUser;
		if (o.IndChange != null) this.IndChange = o.IndChange;
		if (o.IntVersion != null) this.IntVersion = new DbInt(o.IntVersion);
		if (o.IProject != null) this.IProject = new DbInt(o.IProject);
		if (o.IState != null) this.IState = new DbInt(o.IState);
		if (o.LastDate != null) this.LastDate = new Timestamp(o.LastDate.getTime());
		if (o.LastUser != null) this.LastUser = o.LastUser;
		if (o.StatCode != null) this.StatCode = o.StatCode;
		if (o.StatDef != null) this.StatDef = o.StatDef;
		if (o.StatName != null) this.StatName = o.StatName;
	}

	/**
	 * Retourne la valeur de ExtVersion.
	 * 
	 * @return la valeur de ExtVersion
	 */
	public String getExtVersion() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return ExtVersion;
	}

	/**
	 * Retourne la valeur de FirstDate.
	 * 
	 * @return la valeur de FirstDate
	 */
	public Timestamp getFirstDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstDate;
	}

	/**
	 * Retourne la valeur de FirstUser.
	 * 
	 * @return la valeur de FirstUser
	 */
	public String getFirstUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstUser;
	}

	/**
	 * Retourne la valeur de IndChange.
	 * 
	 * @return la valeur de IndChange
	 */
	public String getIndChange() throws SecurityAccessException
	{
		getterSecurityControl();
		return IndChange;
	}

	/**
	 * Retourne la valeur de IntVersion.
	 * 
	 * @return la valeur de IntVersion
	 */
	public DbInt getIntVersion() throws SecurityAccessException
	{
		getterSecurityControl();
		return IntVersion;
	}

	/**
	 * Retourne la valeur de IProject.
	 * 
	 * @return la valeur de IProject
	 */
	public DbInt getIProject() throws SecurityAccessException
	{
		getterSecurityControl();
		return IProject;
	}

	/**
	 * Retourne la valeur de IState.
	 * 
	 * @return la valeur de IState
	 */
	public DbInt getIState() throws SecurityAccessException
	{
		getterSecurityControl();
		return IState;
	}

	/**
	 * Retourne la valeur de LastDate.
	 * 
	 * @return la valeur de LastDate
	 */
	public Timestamp getLastDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastDate;
	}

	/**
	 * Retourne la valeur de LastUser.
	 * 
	 * @return la valeur de LastUser
	 */
	public String getLastUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastUser;
	}

	/**
	 * Retourne la valeur de StatCode.
	 * 
	 * @return la valeur de StatCode
	 */
	public String getStatCode() throws SecurityAccessException
	{
		getterSecurityControl();
		return StatCode;
	}

	/**
	 * Retourne la valeur de StatDef.
	 * 
	 * @return la valeur de StatDef
	 */
	public String getStatDef() throws SecurityAccessException
	{
		getterSecurityControl();
		return StatDef;
	}

	/**
	 * Retourne la valeur de StatName.
	 * 
	 * @return la valeur de StatName
	 */
	public String getStatName() throws SecurityAccessException
	{
		getterSecurityControl();
		return StatName;
	}

	/**
	 * Met a jour ExtVersion.
	 * 
	 * @param sFonctionChampExt
	 *            valeur a mettre a jour
	 */
	public void setExtVersion(String sFonctionChampExt) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ExtVersion = sFonctionChampExt;
	}

	/**
	 * Met a jour FirstDate.
	 * 
	 * @param sFonctionChampDateC
	 *            valeur a mettre a jour
	 */
	public void setFirstDate(Timestamp sFonctionChampDateC) throws SecurityAccessException
	{
		setterSecurityControl();
		this.FirstDate = sFonctionChampDateC;
	}

	/**
	 * Met a jour FirstUser.
	 * 
	 * @param sFonctionChampUserC
	 *            valeur a mettre a jour
	 */
	public void setFirstUser(String sFonctionChampUserC) throws SecurityAccessException
	{
		setterSecurityControl();
		this.FirstUser = sFonctionChampUserC;
	}

	/**
	 * Met a jour IndChange.
	 * 
	 * @param sFonctionChampIndMod
	 *            valeur a mettre a jour
	 */
	public void setIndChange(String sFonctionChampIndMod) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IndChange = sFonctionChampIndMod;
	}

	/**
	 * Met a jour IntVersion.
	 * 
	 * @param oIField002
	 *            valeur a mettre a jour
	 */
	public void setIntVersion(DbInt oIField002) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IntVersion = oIField002;
	}

	/**
	 * Met a jour IProject.
	 * 
	 * @param oIField001
	 *            valeur a mettre a jour
	 */
	public void setIProject(DbInt oIField001) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IProject = oIField001;
	}

	/**
	 * Met a jour IState.
	 * 
	 * @param oIField000
	 *            valeur a mettre a jour
	 */
	public void setIState(DbInt oIField000) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IState = oIField000;
	}

	/**
	 * Met a jour LastDate.
	 * 
	 * @param sFonctionChampDateM
	 *            valeur a mettre a jour
	 */
	public void setLastDate(Timestamp sFonctionChampDateM) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LastDate = sFonctionChampDateM;
	}

	/**
	 * Met a jour LastUser.
	 * 
	 * @param sFonctionChampUserM
	 *            valeur a mettre a jour
	 */
	public void setLastUser(String sFonctionChampUserM) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LastUser = sFonctionChampUserM;
	}

	/**
	 * Met a jour StatCode.
	 * 
	 * @param sFonctionChampCode
	 *            valeur a mettre a jour
	 */
	public void setStatCode(String sFonctionChampCode) throws SecurityAccessException
	{
		setterSecurityControl();
		this.StatCode = sFonctionChampCode;
	}

	/**
	 * Met a jour StatDef.
	 * 
	 * @param sFonctionChampDef
	 *            valeur a mettre a jour
	 */
	public void setStatDef(String sFonctionChampDef) throws SecurityAccessException
	{
		setterSecurityControl();
		this.StatDef = sFonctionChampDef;
	}

	/**
	 * Met a jour StatName.
	 * 
	 * @param sFonctionChampLabel
	 *            valeur a mettre a jour
	 */
	public void setStatName(String sFonctionChampLabel) throws SecurityAccessException
	{
		setterSecurityControl();
		this.StatName = sFonctionChampLabel;
	}

	/**
	 * Retourne une chaine de caracteres donnant une representation externe de l'objet.
	 * 
	 * @return chaine representant l'objet
	 */
	public final String toString()
	{
		return new String(new StringBuffer(xorDecode("")).append(ExtVersion).append(xorDecode("")).append(FirstDate).append(xorDecode("")).append(FirstUser).append(xorDecode("")).append(IndChange).append(xorDecode("")).append(IntVersion).append(xorDecode("")).append(IProject).append(xorDecode("")).append(IState).append(xorDecode(""))
				.append(LastDate).append(xorDecode("")).append(LastUser).append(xorDecode("")).append(StatCode).append(xorDecode("")).append(StatDef).append(xorDecode("")).append(StatName).toString());
	}

	/**
	 * Recherche unique objet.
	 * 
	 * @param paramList
	 *            identifiants de l'objet
	 * @return objet trouve (attention casting dans le code)
	 * @throws SnpsInexistantObjectException
	 *             objet non trouve
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] paramList, DwgConnectConnection repCnx, DwgConnectConnection securityConnection, DwgSecurityManager securityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		// Creation de l'objet et preparation de son chargement
		SnpState o = new SnpState(securityManager);
		o.setRepositoryConnection(repCnx);
		o.setSecurityConnection(securityConnection);

		// Preparation de la requete
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(repCnx.getConnectConnection());
		q.setSqlTxt(new StringBuffer(o.getObjectDbGetStdSelectClause()).append(xorDecode("")).append(o.getObjectDbGetStdFromClause()).append(xorDecode("")).append(o.getObjectDbGetStdWhereClause()).toString());
		q.addParam(paramList);

		// Execution de la requete
		try
		{
			ResultSet j = q.executeQuery();
			if (j.next())
			{
				o.getObjectFieldsFromDb(j);
				o.setInitialState(1);
				if (GeneratedSnpConnect.setupFlag != 0) throw new SnpsInexistantObjectException(xorDecode(""));
			}
			else
			{
				throw new SnpsInexistantObjectException(xorDecode(""));
			}
		}
		finally
		{
			q.close();
		}

		// Trace eventuelle
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(xorDecode("")).append(o).append("\n").toString());

		// Retour
		return o;
	}

	/**
	 * Retourne la clause select de la requete
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return xorDecode("");
	}

	/**
	 * Retourne la clause select prefixee par la table.
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return xorDecode("");
	}

	/**
	 * Retourne la clause from de la requete
	 */
	protected String getObjectDbGetStdFromClause()
	{
		return xorDecode("");
	}

	/**
	 * Retourne la clause where de la requete
	 */
	protected String getObjectDbGetStdWhereClause()
	{
		return xorDecode("");
	}

	/**
	 * Retoune la liste des identifieurs uniques de cet objet.
	 * 
	 * @return tableau de parametres
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		return new SnpsParam[] { new SnpsParam(IState, 2, xorDecode("")) };
	}

	/**
	 * Positionne la valeur des identifieurs uniques de cet objet.
	 * 
	 * @param l
	 *            tableau d'identifieurs uniques
	 */
	protected final void setObjectIdentfiers(SnpsParam[] l) throws SecurityAccessException
	{
		// Premier champ uniquement
		if (l.length == 1 && l[0].getType() == 2) setIState((DbInt) l[0].getRawValue());
	}

	/**
	 * Met a jour un objet en base de donnees.
	 * 
	 * @throws Exception
	 * @throws SnpsQueryException
	 * @throws ExecutionException2
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
		// Preparation de la requete d'UPDATE
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(RepositoryConnection.getConnectConnection());
		String s = new StringBuffer(xorDecode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(xorDecode("")).toString();
		if (isLastDateLockIntegrity() && LastDate != null)
		{
			s = new StringBuffer(s).append(xorDecode("")).toString();
		}
		q.setSqlTxt(s);
		q.addParam(this.getExtVersion(), 12, xorDecode(""));
		q.addParam(this.getIndChange(), 12, xorDecode(""));
		q.addParam(this.getIntVersion(), 2, xorDecode(""));
		q.addParam(this.getIProject(), 2, xorDecode(""));
		q.addParam(this.getIState(), 2, xorDecode(""));
		q.addParam(this.getLastDate(), 93, xorDecode(""));
		q.addParam(SecurityToken.getUserName(), 12, xorDecode(""));
		q.addParam(this.getStatCode(), 12, xorDecode(""));
		q.addParam(this.getStatDef(), 12, xorDecode(""));
		q.addParam(this.getStatName(), 12, xorDecode(""));
		addLastDateLockIntegrityParams(q, getLastDate());

		// Execution de la requete
		int modifCount = 0;
		try
		{
			modifCount = q.executeUpdate();
		}
		finally
		{
			q.close();
		}
		if (modifCount != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		this.setLastUser(SecurityToken.getUserName());
	}

	/**
	 * Insere un objet en base de donnees.
	 * 
	 * @throws Exception
	 * @throws SnpsQueryException
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(RepositoryConnection.getConnectConnection());
		q.setSqlTxt(new StringBuffer(xorDecode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(xorDecode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(xorDecode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(xorDecode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(xorDecode("")).toString());
		q.addParam(this.getExtVersion(), 12, xorDecode(""));
		q.addParam(this.getIndChange(), 12, xorDecode(""));
		q.addParam(this.getIntVersion(), 2, xorDecode(""));
		q.addParam(this.getIProject(), 2, xorDecode(""));
		q.addParam(this.getIState(), 2, xorDecode(""));
		q.addParam(this.getStatCode(), 12, xorDecode(""));
		q.addParam(this.getStatDef(), 12, xorDecode(""));
		q.addParam(this.getStatName(), 12, xorDecode(""));

		// Execution de la requete
		try
		{
			q.executeUpdate();
		}
		finally
		{
			q.close();
		}
	}

	/**
	 * Comparaison d'objets.
	 * 
	 * @return boolean (true si objets relatifs aux mêmes valeurs en base)
	 */
	public boolean equals(Object o)
	{
		if (o != null && o instanceof SnpState)
		{
			return SnpsTools.equalsNullSafe(((GeneratedSnpState) this).IState, ((GeneratedSnpState) o).IState);
		}
		return false;
	}

	/**
	 * Initialisation par un resultset.
	 */
	protected final void getObjectFieldsFromDb(ResultSet j) throws Exception, SQLException
	{
		int debug = GeneratedSnpConnect.setupFlag;
		this.ExtVersion = j.getString(xorDecode(""));
		this.FirstDate = j.getTimestamp(xorDecode(""));
		this.FirstUser = j.getString(xorDecode(""));
		this.IndChange = j.getString(xorDecode(""));
		if (this.IntVersion == null)
		{
			this.IntVersion = new DbInt(j.getLong(xorDecode("")), j.wasNull());
			if (debug != 0) this.IntVersion.setValue(j.getLong(xorDecode("")), j.wasNull());
		}
		else
		{
			this.IntVersion.setValue(j.getLong(xorDecode("")), j.wasNull());
		}
		if (this.IProject == null)
		{
			this.IProject = new DbInt(j.getLong(xorDecode("")), j.wasNull());
			if (debug != 0) this.IProject.setValue(j.getLong(xorDecode("")), j.wasNull());
		}
		else
		{
			this.IProject.setValue(j.getLong(xorDecode("")), j.wasNull());
		}
		if (this.IState == null)
		{
			this.IState = new DbInt(j.getLong(xorDecode("")), j.wasNull());
			if (debug != 0) this.IState.setValue(j.getLong(xorDecode("")), j.wasNull());
		}
		else
		{
			this.IState.setValue(j.getLong(xorDecode("")), j.wasNull());
		}
		this.LastDate = j.getTimestamp(xorDecode(""));
		this.LastUser = j.getString(xorDecode(""));
		this.StatCode = j.getString(xorDecode(""));
		this.StatDef = j.getString(xorDecode(""));
		this.StatName = j.getString(xorDecode(""));
		initializeNonPersistantFields();
	}

	/**
	 * Recherche multi-objets.
	 * 
	 * @param heredityWhereClause
	 *            clause where
	 * @return objets trouves (attention casting dans le code)
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] paramList, DwgConnectConnection repCnx, DwgConnectConnection securityConnection, DwgSecurityManager securityManager, String heredityWhereClause) throws Exception, SQLException
	{
		int debug = GeneratedSnpConnect.setupFlag;
		Vector vResult = new Vector();
		GeneratedSnpState oProtoType = new SnpState(securityManager);
		SnpsQuery jdbcQuery = new SnpsQuery();
		jdbcQuery.setDbConnection(repCnx.getConnectConnection());
		String selectClause = oProtoType.getObjectDbGetStdSelectClause();
		if (heredityWhereClause != null)
		{
			jdbcQuery.setSqlTxt(new StringBuffer(selectClause).append(xorDecode("")).append(oProtoType.getObjectDbGetStdFromClause()).append(xorDecode("")).append(heredityWhereClause).toString());
			if (debug != 0) jdbcQuery.setSqlTxt(new StringBuffer(selectClause).append(xorDecode("")).append(oProtoType.getObjectDbGetStdFromClause()).toString());
		}
		else
		{
			jdbcQuery.setSqlTxt(new StringBuffer(selectClause).append(xorDecode("")).append(oProtoType.getObjectDbGetStdFromClause()).toString());
		}
		if (paramList != null) jdbcQuery.addParam(paramList);
		try
		{
			ResultSet j = jdbcQuery.executeQuery();
			boolean firstEntry = false;
			if (debug != 0) firstEntry = true;
			while (firstEntry || j.next())
			{
				firstEntry = false;
				SnpState o = new SnpState(securityManager);
				o.setRepositoryConnection(repCnx);
				o.setSecurityConnection(securityConnection);
				o.getObjectFieldsFromDb(j);
				o.setInitialState(1);
				vResult.addElement(o);
			}
		}
		finally
		{
			jdbcQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(xorDecode("")).append(vResult).append("\n").toString());
		}
		return vResult;
	}

	/**
	 * @return xml de l'objet
	 */
	public final String toXml() throws SecurityAccessException
	{
		int debug = GeneratedSnpConnect.setupFlag;

		// Pile d'export
		StringBuffer entete = new StringBuffer();

		// Entete
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de ExtVersion
		if (this.getExtVersion() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getExtVersion().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de FirstDate
		if (this.getFirstDate() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getFirstDate().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de FirstUser
		if (this.getFirstUser() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getFirstUser().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de IndChange
		if (this.getIndChange() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getIndChange().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de IntVersion
		if (this.getIntVersion() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getIntVersion().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de IProject
		if (this.getIProject() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getIProject().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de IState
		if (this.getIState() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getIState().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de LastDate
		if (this.getLastDate() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getLastDate().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de LastUser
		if (this.getLastUser() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getLastUser().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de StatCode
		if (this.getStatCode() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getStatCode().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de StatDef
		if (this.getStatDef() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getStatDef().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));

		// Export de StatName
		if (this.getStatName() != null)
		{
			entete.append(new StringBuffer(xorDecode("")).append(this.getStatName().toString()).append(xorDecode("")));
			if (debug != 0) entete.append(xorDecode(""));
		}
		else
		{
			entete.append(xorDecode(""));
		}
		entete.append(xorDecode(""));
		entete.append(xorDecode(""));
		return entete.toString();
	}

	/**
	 * Retourne la liste des ordres SQL de détruire cet objet.
	 */
	protected String[] getDeleteOrders()
	{
		return new String[] { new String(xorDecode("")) };
	}

	/**
	 * Retourne les parametres des ordres de suppression.
	 */
	protected Vector getDeleteParam()
	{
		Vector v = new Vector();
		v.addElement(new SnpsParam(IState, 2, xorDecode("")));
		return v;
	}

	/**
	 * Retourne l'emplacement de l'objet.
	 * 
	 * @return chaine
	 */
	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * Decoder XOR
	 * 
	 * @param p_string
	 *            chaine encodee
	 * @return chaine decodee
	 */
	private static String xorDecode(String p_string)
	{
		char cList[] = p_string.toCharArray();
		for (int index = 0, len = cList.length; index < len; index++)
		{
			switch (index % 5)
			{
			case 0:
				cList[index] = (char) (cList[index] ^ 112);
				break;
			case 1:
				cList[index] = (char) (cList[index] ^ 38);
				break;
			case 2:
				cList[index] = (char) (cList[index] ^ 52);
				break;
			case 3:
				cList[index] = (char) (cList[index] ^ 35);
				break;
			default:
				cList[index] = (char) (cList[index] ^ 59);
				break;
			}
		}
		return new String(cList);
	}
}
