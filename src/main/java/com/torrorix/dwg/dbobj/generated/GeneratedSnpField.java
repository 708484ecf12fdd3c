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
import com.torrorix.dwg.dbobj.SnpField;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public abstract class GeneratedSnpField extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
	protected String StylesheetClass;
	protected DbInt PosDetail = new DbInt();
	protected String Mandatory;
	protected String DataType;
	protected String Name;
	protected DbInt PosEditDetail = new DbInt();
	protected String SearchType;
	protected String DisplayFormat;
	protected DbInt PosSearchForm = new DbInt();
	protected DbInt MaxSize = new DbInt();
	protected String EditableInsert;
	protected DbInt PosEditList = new DbInt();
	protected DbInt PosEntityName = new DbInt();
	protected DbInt PosOrderBy = new DbInt();
	protected DbInt PosSearch = new DbInt();
	protected DbInt PosList = new DbInt();
	protected String LongHeading;
	protected String EditableUpdate;
	protected DbInt IField = new DbInt();
	protected String ShortHeading;
	protected String IndNameField;
	protected DbInt IEntity = new DbInt();
	protected DbInt ILink = new DbInt();
	protected String IndI15d;
	protected String EditorClass;
	protected DbInt ILookup = new DbInt();
	protected static final String MSG_SNPFIELD_NOT_EXIST = "";

	/**
	 * Constructeur GeneratedSnpField.
	 * 
	 * @param securityManager
	 *               gestionnaire de sécurité.
	 */
	public GeneratedSnpField(final DwgSecurityManager securityManager) throws SecurityAccessException {
		super(securityManager);
	}

	/**
	 * Constructeur GeneratedSnpField.
	 * 
	 * <p>
	 * Initialise et retourne une instance. Les attributs sont créés par copie.
	 * </p>
	 * 
	 * @param original
	 *            GeneratedSnpField d'origine.
	 */
	public GeneratedSnpField(final GeneratedSnpField original) {
		super(original);
		if (null == original) {
			return;
		}

		if (null != original.DataType) {
			this.DataType = original.DataType;
		}
		if (null != original.DisplayFormat) {
			this.DisplayFormat = original.DisplayFormat;
		}
		if (null != original.EditableInsert) {
			this.EditableInsert = original.EditableInsert;
		}
		if (null != original.EditableUpdate) {
			this.EditableUpdate = original.EditableUpdate;
		}
		if (null != original.EditorClass) {
			this.EditorClass = original.EditorClass;
		}
		if (null != original.IndI15d) {
			this.IndI15d = original.IndI15d;
		}
		if (null != original.IndNameField) {
			this.IndNameField = original.IndNameField;
		}
		if (null != original.IEntity) {
			this.IEntity = new DbInt(original.IEntity);
		}
		if (null != original.IField) {
			this.IField = new DbInt(original.IField);
		}
		if (null != original.ILink) {
			this.ILink = new DbInt(original.ILink);
		}
		if (null != original.ILookup) {
			this.ILookup = new DbInt(original.ILookup);
		}
		if (null != original.LongHeading) {
			this.LongHeading = original.LongHeading;
		}
		if (null != original.Mandatory) {
			this.Mandatory = original.Mandatory;
		}
		if (null != original.MaxSize) {
			this.MaxSize = new DbInt(original.MaxSize);
		}
		if (null != original.Name) {
			this.Name = original.Name;
		}
		if (null != original.PosDetail) {
			this.PosDetail = new DbInt(original.PosDetail);
		}
		if (null != original.PosEditDetail) {
			this.PosEditDetail = new DbInt(original.PosEditDetail);
		}
		if (null != original.PosEditList) {
			this.PosEditList = new DbInt(original.PosEditList);
		}
		if (null != original.PosEntityName) {
			this.PosEntityName = new DbInt(original.PosEntityName);
		}
		if (null != original.PosList) {
			this.PosList = new DbInt(original.PosList);
		}
		if (null != original.PosOrderBy) {
			this.PosOrderBy = new DbInt(original.PosOrderBy);
		}
		if (null != original.PosSearch) {
			this.PosSearch = new DbInt(original.PosSearch);
		}
		if (null != original.PosSearchForm) {
			this.PosSearchForm = new DbInt(original.PosSearchForm);
		}
		if (null != original.SearchType) {
			this.SearchType = original.SearchType;
		}
		if (null != original.ShortHeading) {
			this.ShortHeading = original.ShortHeading;
		}
		if (null != original.StylesheetClass) {
			this.StylesheetClass = original.StylesheetClass;
		}
	}

	/**
	 * Accesseur de l'attribut DataType.
	 * 
	 * <p>
	 * type de donnee.
	 * </p>
	 * 
	 * @return DataType String
	 * @throws SecurityAccessException
	 */
	public String getDataType() throws SecurityAccessException {
		getterSecurityControl();
		return (this.DataType);
	}

	/**
	 * Accesseur de l'attribut DisplayFormat.
	 * 
	 * @return DisplayFormat String
	 * @throws SecurityAccessException
	 */
	public String getDisplayFormat() throws SecurityAccessException {
		getterSecurityControl();
		return (this.DisplayFormat);
	}

	/**
	 * Accesseur de l'attribut EditableInsert.
	 * 
	 * @return EditableInsert String
	 * @throws SecurityAccessException
	 */
	public String getEditableInsert() throws SecurityAccessException {
		getterSecurityControl();
		return (this.EditableInsert);
	}

	/**
	 * Accesseur de l'attribut EditableUpdate.
	 * 
	 * @return EditableUpdate String
	 * @throws SecurityAccessException
	 */
	public String getEditableUpdate() throws SecurityAccessException {
		getterSecurityControl();
		return (this.EditableUpdate);
	}

	/**
	 * Accesseur de l'attribut EditorClass.
	 * 
	 * @return EditorClass String
	 * @throws SecurityAccessException
	 */
	public String getEditorClass() throws SecurityAccessException {
		getterSecurityControl();
		return (this.EditorClass);
	}

	/**
	 * Accesseur de l'attribut IndI15d.
	 * 
	 * @return IndI15d String
	 * @throws SecurityAccessException
	 */
	public String getIndI15d() throws SecurityAccessException {
		getterSecurityControl();
		return (this.IndI15d);
	}

	/**
	 * Accesseur de l'attribut IndNameField.
	 * 
	 * <p>
	 * indicateur cellule de représentation pour le nom de
	 * 
	 * l'enregistrement.
	 * </p>
	 * 
	 * @return IndNameField String
	 * @throws SecurityAccessException
	 */
	public String getIndNameField() throws SecurityAccessException {
		getterSecurityControl();
		return (this.IndNameField);
	}

	/**
	 * Accesseur de l'attribut IEntity.
	 * 
	 * @return IEntity DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getIEntity() throws SecurityAccessException {
		getterSecurityControl();
		return (this.IEntity);
	}

	/**
	 * Accesseur de l'attribut IField.
	 * 
	 * @return IField DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getIField() throws SecurityAccessException {
		getterSecurityControl();
		return (this.IField);
	}

	/**
	 * Accesseur de l'attribut ILink.
	 * 
	 * @return ILink DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getILink() throws SecurityAccessException {
		getterSecurityControl();
		return (this.ILink);
	}

	/**
	 * Accesseur de l'attribut ILookup.
	 * 
	 * @return ILookup DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getILookup() throws SecurityAccessException {
		getterSecurityControl();
		return (this.ILookup);
	}

	/**
	 * Accesseur de l'attribut LongHeading.
	 * 
	 * @return LongHeading String
	 * @throws SecurityAccessException
	 */
	public String getLongHeading() throws SecurityAccessException {
		getterSecurityControl();
		return (this.LongHeading);
	}

	/**
	 * Accesseur de l'attribut Mandatory.
	 * 
	 * <p>
	 * indique si le champ est obligatoire ou optionnel
	 * </p>
	 * 
	 * @return Mandatory String
	 * @throws SecurityAccessException
	 */
	public String getMandatory() throws SecurityAccessException {
		getterSecurityControl();
		return (this.Mandatory);
	}

	/**
	 * Accesseur de l'attribut MaxSize.
	 * 
	 * @return MaxSize DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getMaxSize() throws SecurityAccessException {
		getterSecurityControl();
		return (this.MaxSize);
	}

	/**
	 * Accesseur de l'attribut Name.
	 * 
	 * <p>
	 * nom du champ
	 * </p>
	 * 
	 * @return Name String
	 * @throws SecurityAccessException
	 */
	public String getName() throws SecurityAccessException {
		getterSecurityControl();
		return (this.Name);
	}

	/**
	 * Accesseur de l'attribut PosDetail.
	 * 
	 * @return PosDetail DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getPosDetail() throws SecurityAccessException {
		getterSecurityControl();
		return (this.PosDetail);
	}

	/**
	 * Accesseur de l'attribut PosEditDetail.
	 * 
	 * @return PosEditDetail DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getPosEditDetail() throws SecurityAccessException {
		getterSecurityControl();
		return (this.PosEditDetail);
	}

	/**
	 * Accesseur de l'attribut PosEditList.
	 * 
	 * @return PosEditList DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getPosEditList() throws SecurityAccessException {
		getterSecurityControl();
		return (this.PosEditList);
	}

	/**
	 * Accesseur de l'attribut PosEntityName.
	 * 
	 * @return PosEntityName DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getPosEntityName() throws SecurityAccessException {
		getterSecurityControl();
		return (this.PosEntityName);
	}

	/**
	 * Accesseur de l'attribut PosList.
	 * 
	 * @return PosList DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getPosList() throws SecurityAccessException {
		getterSecurityControl();
		return (this.PosList);
	}

	/**
	 * Accesseur de l'attribut PosOrderBy.
	 * 
	 * @return PosOrderBy DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getPosOrderBy() throws SecurityAccessException {
		getterSecurityControl();
		return (this.PosOrderBy);
	}

	/**
	 * Accesseur de l'attribut PosSearch.
	 * 
	 * @return PosSearch DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getPosSearch() throws SecurityAccessException {
		getterSecurityControl();
		return (this.PosSearch);
	}

	/**
	 * Accesseur de l'attribut PosSearchForm.
	 * 
	 * @return PosSearchForm DbInt
	 * @throws SecurityAccessException
	 */
	public DbInt getPosSearchForm() throws SecurityAccessException {
		getterSecurityControl();
		return (this.PosSearchForm);
	}

	/**
	 * Accesseur de l'attribut SearchType.
	 * 
	 * @return SearchType String
	 * @throws SecurityAccessException
	 */
	public String getSearchType() throws SecurityAccessException {
		getterSecurityControl();
		return (this.SearchType);
	}

	/**
	 * Accesseur de l'attribut ShortHeading.
	 * 
	 * @return ShortHeading String
	 * @throws SecurityAccessException
	 */
	public String getShortHeading() throws SecurityAccessException {
		getterSecurityControl();
		return (this.ShortHeading);
	}

	/**
	 * Accesseur de l'attribut StylesheetClass.
	 * 
	 * @return StylesheetClass String
	 * @throws SecurityAccessException
	 */
	public String getStylesheetClass() throws SecurityAccessException {
		getterSecurityControl();
		return (this.StylesheetClass);
	}

	/**
	 * Accesseur de l'attribut DataType.
	 * 
	 * <p>
	 * type de donnee.
	 * </p>
	 * 
	 * @param value
	 *               nouvelle valeur de DataType String
	 * @throws SecurityAccessException
	 */
	public void setDataType(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.DataType = value;
	}

	/**
	 * Accesseur de l'attribut DisplayFormat.
	 * 
	 * @param value
	 *               nouvelle valeur de DisplayFormat String
	 * @throws SecurityAccessException
	 */
	public void setDisplayFormat(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.DisplayFormat = value;
	}

	/**
	 * Accesseur de l'attribut EditableInsert.
	 * 
	 * @param value
	 *               nouvelle valeur de EditableInsert String
	 * @throws SecurityAccessException
	 */
	public void setEditableInsert(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.EditableInsert = value;
	}

	/**
	 * Accesseur de l'attribut EditableUpdate.
	 * 
	 * @param value
	 *               nouvelle valeur de EditableUpdate String
	 * @throws SecurityAccessException
	 */
	public void setEditableUpdate(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.EditableUpdate = value;
	}

	/**
	 * Accesseur de l'attribut EditorClass.
	 * 
	 * @param value
	 *               nouvelle valeur de EditorClass String
	 * @throws SecurityAccessException
	 */
	public void setEditorClass(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.EditorClass = value;
	}

	/**
	 * Accesseur de l'attribut IndI15d.
	 * 
	 * @param value
	 *               nouvelle valeur de IndI15d String
	 * @throws SecurityAccessException
	 */
	public void setIndI15d(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.IndI15d = value;
	}

	/**
	 * Accesseur de l'attribut IndNameField.
	 * 
	 * <p>
	 * indicateur cellule de représentation pour le nom de
	 * 
	 * l'enregistrement.
	 * </p>
	 * 
	 * @param value
	 *               nouvelle valeur de IndNameField String
	 * @throws SecurityAccessException
	 */
	public void setIndNameField(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.IndNameField = value;
	}

	/**
	 * Accesseur de l'attribut IEntity.
	 * 
	 * @param value
	 *               nouvelle valeur de IEntity DbInt
	 * @throws SecurityAccessException
	 */
	public void setIEntity(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.IEntity = value;
	}

	/**
	 * Accesseur de l'attribut IField.
	 * 
	 * @param value
	 *               nouvelle valeur de IField DbInt
	 * @throws SecurityAccessException
	 */
	public void setIField(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.IField = value;
	}

	/**
	 * Accesseur de l'attribut ILink.
	 * 
	 * @param value
	 *               nouvelle valeur de ILink DbInt
	 * @throws SecurityAccessException
	 */
	public void setILink(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.ILink = value;
	}

	/**
	 * Accesseur de l'attribut ILookup.
	 * 
	 * @param value
	 *               nouvelle valeur de ILookup DbInt
	 * @throws SecurityAccessException
	 */
	public void setILookup(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.ILookup = value;
	}

	/**
	 * Accesseur de l'attribut LongHeading.
	 * 
	 * @param value
	 *               nouvelle valeur de LongHeading String
	 * @throws SecurityAccessException
	 */
	public void setLongHeading(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.LongHeading = value;
	}

	/**
	 * Accesseur de l'attribut Mandatory.
	 * 
	 * <p>
	 * indique si le champ est obligatoire ou optionnel
	 * </p>
	 * 
	 * @param value
	 *               nouvelle valeur de Mandatory String
	 * @throws SecurityAccessException
	 */
	public void setMandatory(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.Mandatory = value;
	}

	/**
	 * Accesseur de l'attribut MaxSize.
	 * 
	 * @param value
	 *               nouvelle valeur de MaxSize DbInt
	 * @throws SecurityAccessException
	 */
	public void setMaxSize(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.MaxSize = value;
	}

	/**
	 * Accesseur de l'attribut Name.
	 * 
	 * <p>
	 * nom du champ
	 * </p>
	 * 
	 * @param value
	 *               nouvelle valeur de Name String
	 * @throws SecurityAccessException
	 */
	public void setName(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.Name = value;
	}

	/**
	 * Accesseur de l'attribut PosDetail.
	 * 
	 * @param value
	 *               nouvelle valeur de PosDetail DbInt
	 * @throws SecurityAccessException
	 */
	public void setPosDetail(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.PosDetail = value;
	}

	/**
	 * Accesseur de l'attribut PosEditDetail.
	 * 
	 * @param value
	 *               nouvelle valeur de PosEditDetail DbInt
	 * @throws SecurityAccessException
	 */
	public void setPosEditDetail(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.PosEditDetail = value;
	}

	/**
	 * Accesseur de l'attribut PosEditList.
	 * 
	 * @param value
	 *               nouvelle valeur de PosEditList DbInt
	 * @throws SecurityAccessException
	 */
	public void setPosEditList(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.PosEditList = value;
	}

	/**
	 * Accesseur de l'attribut PosEntityName.
	 * 
	 * @param value
	 *               nouvelle valeur de PosEntityName DbInt
	 * @throws SecurityAccessException
	 */
	public void setPosEntityName(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.PosEntityName = value;
	}

	/**
	 * Accesseur de l'attribut PosList.
	 * 
	 * @param value
	 *               nouvelle valeur de PosList DbInt
	 * @throws SecurityAccessException
	 */
	public void setPosList(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.PosList = value;
	}

	/**
	 * Accesseur de l'attribut PosOrderBy.
	 * 
	 * @param value
	 *               nouvelle valeur de PosOrderBy DbInt
	 * @throws SecurityAccessException
	 */
	public void setPosOrderBy(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.PosOrderBy = value;
	}

	/**
	 * Accesseur de l'attribut PosSearch.
	 * 
	 * @param value
	 *               nouvelle valeur de PosSearch DbInt
	 * @throws SecurityAccessException
	 */
	public void setPosSearch(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.PosSearch = value;
	}

	/**
	 * Accesseur de l'attribut PosSearchForm.
	 * 
	 * @param value
	 *               nouvelle valeur de PosSearchForm DbInt
	 * @throws SecurityAccessException
	 */
	public void setPosSearchForm(final DbInt value) throws SecurityAccessException {
		setterSecurityControl();
		this.PosSearchForm = value;
	}

	/**
	 * Accesseur de l'attribut SearchType.
	 * 
	 * @param value
	 *               nouvelle valeur de SearchType String
	 * @throws SecurityAccessException
	 */
	public void setSearchType(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.SearchType = value;
	}

	/**
	 * Accesseur de l'attribut ShortHeading.
	 * 
	 * @param value
	 *               nouvelle valeur de ShortHeading String
	 * @throws SecurityAccessException
	 */
	public void setShortHeading(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.ShortHeading = value;
	}

	/**
	 * Accesseur de l'attribut StylesheetClass.
	 * 
	 * @param value
	 *               nouvelle valeur de StylesheetClass String
	 * @throws SecurityAccessException
	 */
	public void setStylesheetClass(final String value) throws SecurityAccessException {
		setterSecurityControl();
		this.StylesheetClass = value;
	}

	public final String toString() {
		final StringBuffer finalString = new StringBuffer(decodeString(""))
			.append(DataType).append(decodeString(""))
			.append(DisplayFormat).append(decodeString(""))
			.append(EditableInsert).append(decodeString(""))
			.append(EditableUpdate).append(decodeString(""))
			.append(EditorClass).append(decodeString(""))
			.append(IndI15d).append(decodeString(""))
			.append(IndNameField).append(decodeString(""))
			.append(IEntity).append(decodeString(""))
			.append(IField).append(decodeString(""))
			.append(ILink).append(decodeString(""))
			.append(ILookup).append(decodeString(""))
			.append(LongHeading).append(decodeString(""))
			.append(Mandatory).append(decodeString(""))
			.append(MaxSize).append(decodeString(""))
			.append(Name).append(decodeString(""))
			.append(PosDetail).append(decodeString(""))
			.append(PosEditDetail).append(decodeString(""))
			.append(PosEditList).append(decodeString(""))
			.append(PosEntityName).append(decodeString(""))
			.append(PosList).append(decodeString(""))
			.append(PosOrderBy).append(decodeString(""))
			.append(PosSearch).append(decodeString(""))
			.append(PosSearchForm).append(decodeString(""))
			.append(SearchType).append(decodeString(""))
			.append(ShortHeading).append(decodeString(""))
			.append(StylesheetClass);
		return (finalString.toString());
	}

	/**
	 * retourne l'objet SnpField par son identifiant.
	 * 
	 * @param globalIdentifier
	 *               identifiant.
	 * @param transactionConnection
	 *               transaction.
	 * @param repositoryConnection
	 *               connexion en repository.
	 * @param securityManager
	 *               gestionnaire de sécurité.
	 * @throws SnpsInexistantObjectException
	 *                si l'objet n'existe pas
	 * @throws SQLException
	 * @throws SecurityAccessException
	 */
	public static synchronized DwgObject getObjectByIdent(final SnpsParam[] globalIdentifier, final DwgConnectConnection transactionConnection, final DwgConnectConnection repositoryConnection, final DwgSecurityManager securityManager)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
		SnpsQuery stdSelectQuery;
		SnpField snpObject;
		ResultSet stdSelectResult;

		snpObject = new SnpField(securityManager);
		snpObject.setRepositoryConnection(repositoryConnection);
		snpObject.setSecurityConnection(repositoryConnection);
		stdSelectQuery = new SnpsQuery();
		stdSelectQuery.setDbConnection(repositoryConnection.getConnectConnection());
		stdSelectQuery.setSqlTxt(new StringBuffer(String.valueOf(snpObject.getObjectDbGetStdSelectClause())).append(decodeString("")).append(snpObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(snpObject.getObjectDbGetStdWhereClause()).toString());
		stdSelectQuery.addParam(globalIdentifier);

		try {
			stdSelectResult = stdSelectQuery.executeQuery();
			if (true != stdSelectResult.next()) {
				throw (new SnpsInexistantObjectException(decodeString("")));
			}
			snpObject.getObjectFieldsFromDb(stdSelectResult);
			snpObject.setInitialState(1);
			if (GeneratedSnpConnect.setupFlag != 0) {
				throw (new SnpsInexistantObjectException(decodeString("")));
			}
		} finally {
			stdSelectQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString("")).append(snpObject).append("\n").toString());
		}
		return (snpObject);
	}

	/**
	 * Retourne la "select" standard pour l'objet GeneratedSnpField.
	 * 
	 * @return select standard pour l'objet GeneratedSnpField
	 */
	protected String getObjectDbGetStdSelectClause() {
		return (decodeString(""));
	}

	/**
	 * Retourne la "select" standard pour l'objet GeneratedSnpField avec les alias.
	 * 
	 * @return select standard avec les alias
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return (decodeString(""));
	}

	/**
	 * Retourne la "from" standard pour l'objet GeneratedSnpField.
	 * 
	 * @return from standard pour l'objet GeneratedSnpField
	 */
	protected String getObjectDbGetStdFromClause() {
		return (decodeString(""));
	}

	/**
	 * Retourne la "where" standard pour l'objet GeneratedSnpField.
	 * 
	 * @return where standard pour l'objet GeneratedSnpField
	 */
	protected String getObjectDbGetStdWhereClause() {
		return (decodeString(""));
	}

	/**
	 * retourne les identifiant de l'objet.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		final SnpsParam[] params = new SnpsParam[] { new SnpsParam(IField, Types.NUMERIC, decodeString("")) };
		return (params);
	}

	/**
	 * positionne les identifiant de l'objet.
	 */
	protected final void setObjectIdentfiers(final SnpsParam[] params) throws SecurityAccessException {
		if (params.length == 1) {
			if (params[0].getType() == Types.NUMERIC) {
				setIField((DbInt) params[0].getRawValue());
			}
		}
	}

	/**
	 * Sauvegarde l'objet en repository.
	 * 
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
		int nbRowsUpdated;
		SnpsQuery updateQuery;

		nbRowsUpdated = 0;
		updateQuery = new SnpsQuery();
		updateQuery.setDbConnection(SecurityConnection.getConnectConnection());
		updateQuery.setSqlTxt(decodeString(""));
		updateQuery.addParam(getDataType(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getDisplayFormat(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getEditableInsert(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getEditableUpdate(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getEditorClass(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getIndI15d(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getIndNameField(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getIEntity(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getIField(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getILink(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getILookup(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(LongHeading, Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getMandatory(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getMaxSize(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getName(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getPosDetail(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getPosEditDetail(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getPosEditList(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getPosEntityName(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getPosList(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getPosOrderBy(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getPosSearch(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getPosSearchForm(), Types.NUMERIC, decodeString(""));
		updateQuery.addParam(getSearchType(), Types.VARCHAR, decodeString(""));
		updateQuery.addParam(ShortHeading, Types.VARCHAR, decodeString(""));
		updateQuery.addParam(getStylesheetClass(), Types.VARCHAR, decodeString(""));

		try {
			nbRowsUpdated = updateQuery.executeUpdate();
		} finally {
			updateQuery.close();
		}
		if (nbRowsUpdated != 1) {
			throw (new ExecutionException2(DwgObject.MSG_ERROR_GENERIC));
		}
	}

	/**
	 * sauvegarde l'objet en repository.
	 * 
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
		SnpsQuery insertQuery;

		insertQuery = new SnpsQuery();
		insertQuery.setDbConnection(SecurityConnection.getConnectConnection());
		insertQuery.setSqlTxt(decodeString(""));
		insertQuery.addParam(getDataType(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getDisplayFormat(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getEditableInsert(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getEditableUpdate(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getEditorClass(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getIndI15d(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getIndNameField(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getIEntity(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getIField(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getILink(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getILookup(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(LongHeading, Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getMandatory(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getMaxSize(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getName(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getPosDetail(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getPosEditDetail(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getPosEditList(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getPosEntityName(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getPosList(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getPosOrderBy(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getPosSearch(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getPosSearchForm(), Types.NUMERIC, decodeString(""));
		insertQuery.addParam(getSearchType(), Types.VARCHAR, decodeString(""));
		insertQuery.addParam(ShortHeading, Types.VARCHAR, decodeString(""));
		insertQuery.addParam(getStylesheetClass(), Types.VARCHAR, decodeString(""));
		try {
			insertQuery.executeUpdate();
		} finally {
			insertQuery.close();
		}
	}

	/**
	 * verifie si l'objet est identique.
	 * 
	 * @param object
	 *               a comparer
	 * @return resultat boleen
	 */
	@Override
	public boolean equals(final Object object) {
		if ((null == object) || (object instanceof SnpField == false)) {
			return (false);
		}
		return (SnpsTools.equalsNullSafe(IField, ((GeneratedSnpField) object).IField));
	}

	/**
	 * Remplit l'objet à partir d'un resultSet.
	 * 
	 * @param result
	 *               resultSet d'où l'on rapatrie les donnees.
	 */
	protected final void getObjectFieldsFromDb(final ResultSet result) throws Exception, SQLException {
		final int flowControl = GeneratedSnpConnect.setupFlag;
		DataType = result.getString(decodeString(""));
		DisplayFormat = result.getString(decodeString(""));
		EditableInsert = result.getString(decodeString(""));
		EditableUpdate = result.getString(decodeString(""));
		EditorClass = result.getString(decodeString(""));
		IndI15d = result.getString(decodeString(""));
		IndNameField = result.getString(decodeString(""));
		if (IEntity == null) {
			IEntity = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				IEntity.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			IEntity.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (IField == null) {
			IField = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				IField.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			IField.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (ILink == null) {
			ILink = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				ILink.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			ILink.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (ILookup == null) {
			ILookup = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				ILookup.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			ILookup.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		LongHeading = result.getString(decodeString(""));
		Mandatory = result.getString(decodeString(""));
		if (MaxSize == null) {
			MaxSize = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				MaxSize.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			MaxSize.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		Name = result.getString(decodeString(""));
		if (PosDetail == null) {
			PosDetail = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				PosDetail.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			PosDetail.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (PosEditDetail == null) {
			PosEditDetail = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				PosEditDetail.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			PosEditDetail.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (PosEditList == null) {
			PosEditList = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				PosEditList.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			PosEditList.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (PosEntityName == null) {
			PosEntityName = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				PosEntityName.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			PosEntityName.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (PosList == null) {
			PosList = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				PosList.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			PosList.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (PosOrderBy == null) {
			PosOrderBy = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				PosOrderBy.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			PosOrderBy.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (PosSearch == null) {
			PosSearch = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				PosSearch.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			PosSearch.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		if (PosSearchForm == null) {
			PosSearchForm = new DbInt(result.getLong(decodeString("")), result.wasNull());
			if (flowControl != 0) {
				PosSearchForm.setValue(result.getLong(decodeString("")), result.wasNull());
			}
		} else {
			PosSearchForm.setValue(result.getLong(decodeString("")), result.wasNull());
		}
		SearchType = result.getString(decodeString(""));
		ShortHeading = result.getString(decodeString(""));
		StylesheetClass = result.getString(decodeString(""));
		initializeNonPersistantFields();
	}

	/**
	 * retourne une liste d'objet.
	 * 
	 * @param filters
	 *               tableau contenant le filtre sélectif
	 * @param transactionConnection
	 *               connexion transactionelle
	 * @param repositoryConnection
	 *               connexion en repository
	 * @param securityManager
	 *               gestionnaire de sécurité
	 * @return Vector contenant les objets rapatries.
	 */
	public static synchronized Vector getObjectLst(final SnpsParam[] filters, final DwgConnectConnection transactionConnection, final DwgConnectConnection repositoryConnection, final DwgSecurityManager securityManager, String additionnalWhereClause) throws Exception, SQLException {
		final int flowControl = GeneratedSnpConnect.setupFlag;
		SnpsQuery stdSelectQuery;
		ResultSet stdSelectResult;
		SnpField snpObject;
		Vector objectVct;
		String selectClause;

		objectVct = new Vector();
		snpObject = new SnpField(securityManager);
		stdSelectQuery = new SnpsQuery();
		stdSelectQuery.setDbConnection(repositoryConnection.getConnectConnection());
		selectClause = snpObject.getObjectDbGetStdSelectClause();
		if (additionnalWhereClause != null) {
			stdSelectQuery.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decodeString("")).append(snpObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(additionnalWhereClause).toString());
		}
		if (additionnalWhereClause == null || flowControl != 0) {
			stdSelectQuery.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decodeString("")).append(snpObject.getObjectDbGetStdFromClause()).toString());
		}
		if (filters != null) {
			stdSelectQuery.addParam(filters);
		}

		try {
			stdSelectResult = stdSelectQuery.executeQuery();
			boolean resultSetIsPositioned = flowControl != 0;
			while (resultSetIsPositioned || stdSelectResult.next()) {
				resultSetIsPositioned = false;
				snpObject = new SnpField(securityManager);
				snpObject.setRepositoryConnection(repositoryConnection);
				snpObject.setSecurityConnection(repositoryConnection);
				snpObject.getObjectFieldsFromDb(stdSelectResult);

				snpObject.setInitialState(1);
				objectVct.addElement(snpObject);
			}
		} finally {
			stdSelectQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString("")).append(objectVct).append("\n").toString());
		}
		return (objectVct);
	}

	/**
	 * Ecriture de l'objet au format XML.
	 * 
	 * @return String contenant les donnees de l'objet.
	 */
	public final String toXml() throws SecurityAccessException {
		final int flowControl = GeneratedSnpConnect.setupFlag;
		final StringBuffer xmlResult = new StringBuffer();
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getDataType() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getDataType().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getDisplayFormat() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getDisplayFormat().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getEditableInsert() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getEditableInsert().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getEditableUpdate() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getEditableUpdate().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getEditorClass() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getEditorClass().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getIndI15d() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getIndI15d().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getIndNameField() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getIndNameField().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getIEntity() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getIEntity().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getIField() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getIField().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getILink() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getILink().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getILookup() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getILookup().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (LongHeading != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(LongHeading.toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getMandatory() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getMandatory().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getMaxSize() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getMaxSize().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getName() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getName().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getPosDetail() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getPosDetail().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getPosEditDetail() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getPosEditDetail().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getPosEditList() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getPosEditList().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getPosEntityName() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getPosEntityName().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getPosList() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getPosList().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getPosOrderBy() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getPosOrderBy().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getPosSearch() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getPosSearch().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getPosSearchForm() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getPosSearchForm().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getSearchType() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getSearchType().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (ShortHeading != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(ShortHeading.toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		if (true == (getStylesheetClass() != null)) {
			xmlResult.append(new StringBuffer(decodeString("")).append(getStylesheetClass().toString()).append(decodeString("")).toString());
			if (flowControl != 0) {
				xmlResult.append(decodeString(""));
			}
		} else {
			xmlResult.append(decodeString(""));
		}
		xmlResult.append(decodeString(""));
		xmlResult.append(decodeString(""));
		return (xmlResult.toString());
	}

	/**
	 * tableau d'ordres SQL utilisé pour la suppression.
	 * 
	 * @return tableau contenant les ordres SQL
	 */
	protected String[] getDeleteOrders() {
		final String[] sqlOrdersList = new String[] { new String(decodeString("")) };
		return (sqlOrdersList);
	}

	/**
	 * Retourne les paramètres pour la suppression de l'objet.
	 * 
	 * @return vector de SnpsParams pour la clause de suppression
	 */
	protected Vector getDeleteParam() {
		final Vector deleteParams = new Vector();
		deleteParams.addElement(new SnpsParam(IField, Types.NUMERIC, decodeString("")));
		return (deleteParams);
	}

	/**
	 * Retourne la localisation de l'objet.
	 * 
	 * @return localisation de l'objet
	 */
	public String getObjectLocation() {
		return ("");
	}

	private static String decodeString(String str) {
		final char[] value = str.toCharArray();
		final int n = value.length;
		for (int i = 0; i < n; i++) {
			final int k = i % 5;
			switch (k) {
			case 0: value[i] = (char) (value[i] ^ 29);
				break;
			case 1: value[i] = (char) (value[i] ^ 50);
				break;
			case 2: value[i] = (char) (value[i] ^ 43);
				break;
			case 3: value[i] = (char) (value[i] ^ 122);
				break;
			default: value[i] = (char) (value[i] ^ 123);
				break;
			}
		}
		return new String(value);
	}
} // End of class definition.
