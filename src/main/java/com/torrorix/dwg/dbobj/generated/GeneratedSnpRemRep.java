package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRemRep;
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
 * Classe du composant de persistance: SnpRemRep.
 * <BR>Cette classe est la version generee de la classe metier et ne doit pas etre utilise directement.
 */
public abstract class GeneratedSnpRemRep extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {

	/**
	 * Date de creation. Cette date represente d'apres le calcul issu du SGBD la
	 * date de creation de l'objet.
	 */
	protected Timestamp FirstDate;

	/**
	 * Nom de la personne ayant creee l'objet.
	 */
	protected String FirstUser;

	protected DbInt IConnect = new DbInt();

	/**
	 * Date de derniere modification. Cette date represente d'apres le calcul
	 * issu du SGBD la date de derniere modification de l'objet (creation,
	 * edition).
	 */
	protected Timestamp LastDate;

	/**
	 * Nom de la personne ayant modifiee l'objet
	 */
	protected String LastUser;

	/**
	 * Identifiant du repository
	 */
	protected DbInt RepId = new DbInt();

	protected String RepName;

	protected String RepTimestamp;

	protected String RepType;

	protected static final String MSG_SNPREMREP_NOT_EXIST = ""; //$NON-NLS-1$

	public GeneratedSnpRemRep(DwgSecurityManager psecmanager) throws SecurityAccessException {
		super(psecmanager);
	}

	public GeneratedSnpRemRep(final GeneratedSnpRemRep model) {
		super(model);
		if (model == null) {
			return;
		}
		if (model.FirstDate != null) {
			FirstDate = new Timestamp(model.FirstDate.getTime());
		}
		if (model.FirstUser != null) {
			FirstUser = model.FirstUser;
		}
		if (model.IConnect != null) {
			IConnect = new DbInt(model.IConnect);
		}
		if (model.LastDate != null) {
			LastDate = new Timestamp(model.LastDate.getTime());
		}
		if (model.LastUser != null) {
			LastUser = model.LastUser;
		}
		if (model.RepId != null) {
			RepId = new DbInt(model.RepId);
		}
		if (model.RepName != null) {
			RepName = model.RepName;
		}
		if (model.RepTimestamp != null) {
			RepTimestamp = model.RepTimestamp;
		}
		if (model.RepType != null) {
			RepType = model.RepType;
		}
	}

	/**
	 * Accesseur du champ: Date de creation. Cette date represente d'apres le
	 * calcul issu du SGBD la date de creation de l'objet.
	 * @return la valeur du champ.
	 */
	public Timestamp getFirstDate() throws SecurityAccessException {
		getterSecurityControl();
		return FirstDate;
	}

	/**
	 * Accesseur du champ: Nom de la personne ayant creee l'objet.
	 * @return la valeur du champ.
	 */
	public String getFirstUser() throws SecurityAccessException {
		getterSecurityControl();
		return FirstUser;
	}

	/**
	 * Accesseur du champ: IConnect
	 * @return la valeur du champ.
	 */
	public DbInt getIConnect() throws SecurityAccessException {
		getterSecurityControl();
		return IConnect;
	}

	/**
	 * Accesseur du champ: Date de derniere modification. Cette date represente
	 * d'apres le calcul issu du SGBD la date de derniere modification de l'objet
	 * (creation, edition).
	 * @return la valeur du champ.
	 */
	public Timestamp getLastDate() throws SecurityAccessException {
		getterSecurityControl();
		return LastDate;
	}

	/**
	 * Accesseur du champ: Nom de la personne ayant modifiee l'objet
	 * @return la valeur du champ.
	 */
	public String getLastUser() throws SecurityAccessException {
		getterSecurityControl();
		return LastUser;
	}

	/**
	 * Accesseur du champ: Identifiant du repository
	 * @return la valeur du champ.
	 */
	public DbInt getRepId() throws SecurityAccessException {
		getterSecurityControl();
		return RepId;
	}

	/**
	 * Accesseur du champ: RepName
	 * @return RepName valeur du champ.
	 */
	public String getRepName() throws SecurityAccessException {
		getterSecurityControl();
		return RepName;
	}

	/**
	 * Accesseur du champ: RepTimestamp
	 * @return la valeur du champ.
	 */
	public String getRepTimestamp() throws SecurityAccessException {
		getterSecurityControl();
		return RepTimestamp;
	}

	/**
	 * Accesseur du champ: RepType
	 * @return la valeur du champ.
	 */
	public String getRepType() throws SecurityAccessException {
		getterSecurityControl();
		return RepType;
	}

	/**
	 * Mutateur du champ: Date de creation. Cette date represente d'apres le
	 * calcul issu du SGBD la date de creation de l'objet.
	 * @param data nouvelle valeur du champ.
	 */
	public void setFirstDate(final Timestamp data) throws SecurityAccessException {
		setterSecurityControl();
		FirstDate = data;
	}

	/**
	 * Mutateur du champ: Nom de la personne ayant creee l'objet.
	 * @param data nouvelle valeur du champ.
	 */
	public void setFirstUser(final String data) throws SecurityAccessException {
		setterSecurityControl();
		FirstUser = data;
	}

	/**
	 * Mutateur du champ: IConnect
	 * @param data nouvelle valeur du champ.
	 */
	public void setIConnect(final DbInt data) throws SecurityAccessException {
		setterSecurityControl();
		IConnect = data;
	}

	/**
	 * Mutateur du champ: Date de derniere modification. Cette date represente
	 * d'apres le calcul issu du SGBD la date de derniere modification de l'objet
	 * (creation, edition).
	 * @param data nouvelle valeur du champ.
	 */
	public void setLastDate(final Timestamp data) throws SecurityAccessException {
		setterSecurityControl();
		LastDate = data;
	}

	/**
	 * Mutateur du champ: Nom de la personne ayant modifiee l'objet
	 * @param data nouvelle valeur du champ.
	 */
	public void setLastUser(final String data) throws SecurityAccessException {
		setterSecurityControl();
		LastUser = data;
	}

	/**
	 * Mutateur du champ: Identifiant du repository
	 * @param data nouvelle valeur du champ.
	 */
	public void setRepId(final DbInt data) throws SecurityAccessException {
		setterSecurityControl();
		RepId = data;
	}

	/**
	 * Mutateur du champ: RepName
	 * @param data nouvelle valeur du champ.
	 */
	public void setRepName(final String data) throws SecurityAccessException {
		setterSecurityControl();
		RepName = data;
	}

	/**
	 * Mutateur du champ: RepTimestamp
	 * @param data nouvelle valeur du champ.
	 */
	public void setRepTimestamp(final String data) throws SecurityAccessException {
		setterSecurityControl();
		RepTimestamp = data;
	}

	/**
	 * Mutateur du champ: RepType
	 * @param data nouvelle valeur du champ.
	 */
	public void setRepType(final String data) throws SecurityAccessException {
		setterSecurityControl();
		RepType = data;
	}

	public final String toString() {
		return new StringBuffer(decodeString("")).append(FirstDate) //$NON-NLS-1$
				.append(decodeString("")).append(FirstUser) //$NON-NLS-1$
				.append(decodeString("")).append(IConnect) //$NON-NLS-1$
				.append(decodeString("")).append(LastDate) //$NON-NLS-1$
				.append(decodeString("")).append(LastUser) //$NON-NLS-1$
				.append(decodeString("")).append(RepId) //$NON-NLS-1$
				.append(decodeString("")).append(RepName) //$NON-NLS-1$
				.append(decodeString("")).append(RepTimestamp) //$NON-NLS-1$
				.append(decodeString("")).append(RepType) //$NON-NLS-1$
				.toString();
	}

	/**
	 * Depuis la base.
	 */
	public synchronized static DwgObject getObjectByIdent(final SnpsParam[] pArrIdent, final DwgConnectConnection pSecurityConnection, DwgConnectConnection pRepositoryConnection, DwgSecurityManager psecmanager)
			throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {

		final SnpRemRep obj = new SnpRemRep(psecmanager);
		//initialise les connexion
		obj.setRepositoryConnection(pRepositoryConnection);
		obj.setSecurityConnection(pRepositoryConnection);
		final SnpsQuery q = new SnpsQuery();
		q.setDbConnection(pRepositoryConnection.getConnectConnection());
		final StringBuffer ssql = new StringBuffer(obj.getObjectDbGetStdSelectClause()).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")) //$NON-NLS-1$ //$NON-NLS-2$
				.append(obj.getObjectDbGetStdWhereClause());
		q.setSqlTxt(ssql.toString());

		q.addParam(pArrIdent);

		try {
			final ResultSet rs = q.executeQuery();
			if (rs.next()) {
				obj.getObjectFieldsFromDb(rs);
				obj.setInitialState(1);
				if (GeneratedSnpConnect.setupFlag != 0) {
					throw new SnpsInexistantObjectException(decodeString("")); //$NON-NLS-1$
				}
			} else {
				throw new SnpsInexistantObjectException(decodeString("")); //$NON-NLS-1$
			}

		} finally {
			q.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString("")).append(obj).append("\n").toString()); //$NON-NLS-1$
		}
		return obj;
	}

	protected String getObjectDbGetStdSelectClause() {
		return decodeString(""); //$NON-NLS-1$

	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return decodeString(""); //$NON-NLS-1$

	}

	protected String getObjectDbGetStdFromClause() {
		return decodeString(""); //$NON-NLS-1$

	}

	protected String getObjectDbGetStdWhereClause() {
		return decodeString(""); //$NON-NLS-1$

	}

	/**
	 * Recuperation des identifiants de l'objet.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		final SnpsParam idents[] = new SnpsParam[1];
		idents[0] = new SnpsParam(RepId, Types.NUMERIC, decodeString("")); //$NON-NLS-1$
		return idents;
	}

	/**
	 * Initialisation des identifiants de l'objet.
	 */
	protected final void setObjectIdentfiers(final SnpsParam[] ident) throws SecurityAccessException {
		if (ident.length == 1 && ident[0].getType() == Types.NUMERIC) {
			setRepId((DbInt) ident[0].getRawValue());
		}
	}

	/**
	 * Mise a jour en base.
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {

		int ires = 0;
		final SnpsQuery q = new SnpsQuery();
		q.setDbConnection(SecurityConnection.getConnectConnection());
		StringBuffer ssql = new StringBuffer(decodeString("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString(""));//$NON-NLS-1$//$NON-NLS-2$
		if (isLastDateLockIntegrity() && LastDate != null) {
			ssql = new StringBuffer(ssql.toString()).append(decodeString(""));//$NON-NLS-1$
		}
		q.setSqlTxt(ssql.toString());
		q.addParam(getIConnect(), Types.NUMERIC, decodeString(""));//$NON-NLS-1$
		q.addParam(getLastDate(), Types.TIMESTAMP, decodeString(""));//$NON-NLS-1$
		q.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeString(""));//$NON-NLS-1$
		q.addParam(getRepId(), Types.NUMERIC, decodeString(""));//$NON-NLS-1$
		q.addParam(getRepName(), Types.VARCHAR, decodeString(""));//$NON-NLS-1$
		q.addParam(getRepTimestamp(), Types.VARCHAR, decodeString(""));//$NON-NLS-1$
		q.addParam(getRepType(), Types.VARCHAR, decodeString(""));//$NON-NLS-1$
		addLastDateLockIntegrityParams(q, getLastDate());
		try {
			ires = q.executeUpdate();
		} finally {
			q.close();
		}
		if (ires != 1) {
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
		setLastUser(SecurityToken.getUserName());
	}

	/**
	 * Ajout en base.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
		final SnpsQuery q = new SnpsQuery();
		q.setDbConnection(SecurityConnection.getConnectConnection());
		q.setSqlTxt(new StringBuffer(decodeString("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		q.addParam(getIConnect(), Types.NUMERIC, decodeString("")); //$NON-NLS-1$
		q.addParam(getRepId(), Types.NUMERIC, decodeString("")); //$NON-NLS-1$
		q.addParam(getRepName(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
		q.addParam(getRepTimestamp(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
		q.addParam(getRepType(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
		try {
			q.executeUpdate();
		} finally {
			q.close();
		}
	}

	/**
	 * Test d'egalite entre les objets.
	 */
	public boolean equals(final Object pObject) {
		if (pObject != null && pObject instanceof SnpRemRep) {
			return SnpsTools.equalsNullSafe(RepId, ((GeneratedSnpRemRep) pObject).RepId);
		}
		return false;
	}

	/**
	 * Acces base de donnees.
	 */
	protected final void getObjectFieldsFromDb(final ResultSet rs) throws Exception, SQLException {
		final int cst_1 = 0;
		FirstDate = rs.getTimestamp(decodeString("")); //$NON-NLS-1$
		FirstUser = rs.getString(decodeString("")); //$NON-NLS-1$
		if (IConnect == null) {
			IConnect = new DbInt(rs.getLong(decodeString("")), rs.wasNull()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				IConnect.setValue(rs.getLong(decodeString("")), rs.wasNull()); //$NON-NLS-1$
			}
		} else {
			IConnect.setValue(rs.getLong(decodeString("")), rs.wasNull()); //$NON-NLS-1$
		}
		LastDate = rs.getTimestamp(decodeString("")); //$NON-NLS-1$
		LastUser = rs.getString(decodeString("")); //$NON-NLS-1$
		if (RepId == null) {
			RepId = new DbInt(rs.getLong(decodeString("")), rs.wasNull()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				RepId.setValue(rs.getLong(decodeString("")), rs.wasNull()); //$NON-NLS-1$
			}
		} else {
			RepId.setValue(rs.getLong(decodeString("")), rs.wasNull()); //$NON-NLS-1$
		}
		RepName = rs.getString(decodeString("")); //$NON-NLS-1$
		RepTimestamp = rs.getString(decodeString("")); //$NON-NLS-1$
		RepType = rs.getString(decodeString("")); //$NON-NLS-1$
		this.initializeNonPersistantFields();
	}

	/**
	 * @param pSQLStdWhereClause avec '?' remplacant les identifiants sans table du prefix: par exemple CodeCatalog = ?
	 */
	public static synchronized Vector getObjectLst(final SnpsParam[] pArrParam, final DwgConnectConnection pSecurityConnection, DwgConnectConnection pRepositoryConnection, DwgSecurityManager psecmanager,
			final String pSQLStdWhereClause) throws Exception, SQLException {
		final int cst_1 = 0;
		final Vector vVector = new Vector();
		final GeneratedSnpRemRep obj = new SnpRemRep(psecmanager);
		String ssql;
		final SnpsQuery q = new SnpsQuery();
		q.setDbConnection(pRepositoryConnection.getConnectConnection());
		ssql = obj.getObjectDbGetStdSelectClause();
		if (pSQLStdWhereClause != null && GeneratedSnpConnect.setupFlag == cst_1) {
			ssql = new StringBuffer(ssql).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(pSQLStdWhereClause).toString(); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			ssql = new StringBuffer(ssql).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).toString(); //$NON-NLS-1$
		}
		q.setSqlTxt(ssql);
		if (pArrParam != null) {
			q.addParam(pArrParam);
		}
		try {
			final ResultSet rs = q.executeQuery();
			for (boolean EOF = GeneratedSnpConnect.setupFlag == cst_1; !EOF || ((EOF = !rs.next()) == false); EOF = true) {
				final SnpRemRep snpRemRep = new SnpRemRep(psecmanager);
				snpRemRep.setRepositoryConnection(pRepositoryConnection);
				snpRemRep.setSecurityConnection(pRepositoryConnection);
				snpRemRep.getObjectFieldsFromDb(rs);
				snpRemRep.setInitialState(1);
				vVector.addElement(snpRemRep);
			}
		} finally {
			q.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString("")).append(vVector).append("\n").toString()); //$NON-NLS-1$
		}
		return vVector;
	}

	/**
	 * Exportation de l'objet en XML.
	 */
	public final String toXml() throws SecurityAccessException {
		final int cst_1 = 0;
		final StringBuffer st = new StringBuffer();
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getFirstDate() != null) {
			st.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getFirstUser() != null) {
			st.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getIConnect() != null) {
			st.append(new StringBuffer(decodeString("")).append(getIConnect().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getLastDate() != null) {
			st.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getLastUser() != null) {
			st.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getRepId() != null) {
			st.append(new StringBuffer(decodeString("")).append(getRepId().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getRepName() != null) {
			st.append(new StringBuffer(decodeString("")).append(getRepName().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getRepTimestamp() != null) {
			st.append(new StringBuffer(decodeString("")).append(getRepTimestamp().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		if (getRepType() != null) {
			st.append(new StringBuffer(decodeString("")).append(getRepType().toString()).append(decodeString("")).toString()); //$NON-NLS-1$
			if (GeneratedSnpConnect.setupFlag != cst_1) {
				st.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			st.append(decodeString("")); //$NON-NLS-1$
		}
		st.append(decodeString("")); //$NON-NLS-1$
		st.append(decodeString("")); //$NON-NLS-1$
		return st.toString();
	}

	protected String[] getDeleteOrders() {
		final Vector vOrders = new Vector();
		final StringBuffer ssql_php = new StringBuffer(decodeString("")); //$NON-NLS-1$
		vOrders.addElement(new String(ssql_php));
		final String sOrders[] = new String[1];
		vOrders.copyInto(sOrders);
		return sOrders;
	}

	protected Vector getDeleteParam() {
		final Vector vSnpsParam = new Vector();

		vSnpsParam.addElement(new SnpsParam(RepId, Types.NUMERIC, decodeString("")));//$NON-NLS-1$

		return vSnpsParam;

	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see com.torrorix.dwg.DwgObject#getObjectLocation()
	 */
	public String getObjectLocation() {
		return ""; //$NON-NLS-1$
	}

	private static String decodeString(final String s) {

		final char[] char_array = s.toCharArray();
		int len = char_array.length;
		for (int i = 0; i < len; i++) {
			char_array[i] ^= (i % 5 == 0 ? 0x66 : i % 5 == 3 ? 0x28 : i % 5 == 2 ? 0xe : i % 5 == 1 ? 0x7d : 0x33);
		}
		return new String(char_array);
	}	
}
