package com.torrorix.dwg.dbobj;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConvDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
 * Description d'un type de donnée.
 */
public	class SnpDt
	extends GeneratedSnpDt
	implements Auditable
{

	/**
	 * Resource bundle contenant les messages nécessaires au fonctionnement de l'objet
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decryptString(""));

	/**
	 * Message à remonter lorsqu'un DT n'existe pas pour une techno donnée
	 */
	public static final String DT_NOT_FOUND_MESSAGE = resobject.getString(decryptString(""));
	/**
	 * Message à remonter lorsqu'aucune conversion n'existe vers la techno cible
	 */
	public static final String CONVERSION_NOT_FOUND_MESSAGE = resobject.getString(decryptString(""));
	/**
	 * Message à remonter lorsqu'un DT cible n'existe pas pour la conversion
	 */
	public static final String TARGET_DT_NOT_FOUND_MESSAGE = resobject.getString(decryptString(""));

	/**
	 * Identifiant du type d'objet.
	 */
	private static final DbInt I_OBJECT =
		new DbInt(
			1300L,
			false);

	public static final int KIND_0 = 0;

	public static final int KIND_1 = 1;

	public static final int KIND_2 = 2;

	public static final int KIND_3 = 3;

	public static final int KIND_4 = 4;

	public static final int KIND_5 = 5;

	public static final int KIND_6 = 6;


	public static final String PLACEHOLDER_1 = "";

	public static final String PLACEHOLDER_2 = "";

	public static final String PLACEHOLDER_3 = "";

	public static final String PLACEHOLDER_4 = "";

	private static final String FK_I_TECHNO = "";

	private SnpLinkDtConvDtDepuis LinkDtConvDtDepuis = new SnpLinkDtConvDtDepuis(this);

	private SnpLinkDtConvDtVers LinkDtConvDtVers = new SnpLinkDtConvDtVers(this);

	private SnpLinkDtTechno LinkDtTechno = new SnpLinkDtTechno(this);

	protected DwgLink[] LinkLst = {LinkDtConvDtDepuis, LinkDtConvDtVers, LinkDtTechno};

	public static String exportFileNamePrefix = decryptString("");

	/** Cache des types de données par technologie. */
	private static transient HashMap DTCacheByTechno = new HashMap();

	/**
	 * Conversion data types
	 */
	public static SnpDt convertDataType(
		String driver,
		DbInt idTechnoSource,
		DbInt targetITechno,
		DwgConnectConnection dbConnection,
		DwgConnectConnection statementConnection,
		DwgSecurityManager security)
		throws
		SQLException,
		SnpsInvalidValueException,
		SnpsInexistantObjectException,
		SecurityAccessException,
		Exception
	{
		SnpDt dtDriverSource = null;
		SnpDt retour = null;
		// Paramètres de la requête
		SnpsParam arrParams[] = new SnpsParam[2];
		arrParams[0] = new SnpsParam(driver,Types.VARCHAR, decryptString(""));
		arrParams[1] = new SnpsParam(idTechnoSource,Types.NUMERIC, decryptString(""));

		Vector v = getObjectLst(
			arrParams,
			statementConnection,
			statementConnection,
			security,
			decryptString(""));
		if (v.size() != 0)
			dtDriverSource = (SnpDt)v.elementAt(0);
		else throw new SnpsInvalidValueException( resobject.getString(decryptString(""))+driver+resobject.getString(decryptString(""))+idTechnoSource+resobject.getString(decryptString(""))  );

		if (dtDriverSource!= null)
		{
			if(idTechnoSource.equals(targetITechno))
				retour = dtDriverSource;
			else
			{
				SnpConvDt convDt = (SnpConvDt)
												GeneratedSnpConvDt.getObjectByIdent(new SnpsParam[] {
													new SnpsParam(dtDriverSource.getIDt(), Types.NUMERIC),
													new SnpsParam(targetITechno,Types.NUMERIC)},
													statementConnection,
													statementConnection,
													security);
				if(convDt != null)
					retour = (SnpDt)
												GeneratedSnpDt.getObjectByIdent(new SnpsParam[] {
													new SnpsParam(convDt.getTargDt(), Types.NUMERIC)},
													statementConnection,
													statementConnection,
													security);
			}
		}
		else throw new SnpsInvalidValueException( resobject.getString(decryptString(""))+driver+resobject.getString(decryptString(""))+idTechnoSource+resobject.getString(decryptString(""))  );

		return retour;
	}


	/**
	 * Convertit les lignes créées par createLineForConversion : renseigne
	 * l'indice 4 avec le type de donnée source, l'indice 6 avec le type de
	 * donnée cible et l'indice 5 avec le nom source de ce type cible.
	 * Les erreurs rencontrées sont ajoutées à messages.
	 * @return true si aucun message n'a été produit
	 */
	public static boolean convertDataTypes(
		Collection listDatas,
		Collection messages,
		DwgConnectConnection dbConnection,
		DwgConnectConnection statementConnection,
		DwgSecurityManager security)
		throws
		SQLException,
		SnpsInexistantObjectException,
		SecurityAccessException,
		Exception
	{
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		Map mapDynamiqueCache = new HashMap(); // Key \ Techno id , value \ MAP Key \ DT INternal name , value \ { DT, MAP Key \ Targeted Techno , value \ DT }

		Iterator it = listDatas.iterator();
		boolean process = sqlCheckFlag;
		while(true)
		{
			int state;
			if(process)
			{
				Object arrayDatas[] = (Object[])it.next();

				String szDriver = (String) arrayDatas [1];
				DbInt idTechnoSource = (DbInt)arrayDatas [2];
				if(!mapDynamiqueCache.containsKey(idTechnoSource))
				{
					mapDynamiqueCache.put(idTechnoSource,new HashMap());
				}
				Map mapDynamiqueOneTechno = (Map) mapDynamiqueCache.get(idTechnoSource);

				SnpDt dtDriversource;
				Map mapdtDrivers;
				if(!mapDynamiqueOneTechno.containsKey(szDriver))
				{
					Vector v = getObjectLst(
						new SnpsParam[]{
						new SnpsParam(szDriver,Types.VARCHAR, decryptString("")),
						new SnpsParam(idTechnoSource,Types.NUMERIC, decryptString(""))},
						statementConnection,
						statementConnection,
						security,
						decryptString(""));
					if (v.size() == 0)
					{
						SnpTechno technoSource = (SnpTechno)
							GeneratedSnpTechno.getObjectByIdent(new SnpsParam[]{new SnpsParam(idTechnoSource, Types.NUMERIC)},
								statementConnection,
								statementConnection,
								security);
						messages.add(new PrintfFormat(DT_NOT_FOUND_MESSAGE).sprintf(
							new Object[]{szDriver,technoSource.getTechnoName()}));
						if(!sqlCheckFlag)
						{
							process = false;
							continue;
						}
					}
					dtDriversource = (SnpDt)v.get(0);
					mapdtDrivers = new HashMap();
					mapDynamiqueOneTechno.put(szDriver,new Object[]{dtDriversource,mapdtDrivers});
				}
				else
				{
					Object vData[] = (Object[]) mapDynamiqueOneTechno.get(szDriver);
					dtDriversource = (SnpDt)vData[0];
					mapdtDrivers = (Map)vData[1];
				}

				arrayDatas[4] = dtDriversource;

				DbInt targetTechnoId = (DbInt)arrayDatas [3];

				if(targetTechnoId == null)
				{
					process = false;
					continue;
				}
				state = targetTechnoId.isIsNull() ? 1 : 0;
				if(!sqlCheckFlag)
				{
					if(state == 0)
					{
						SnpDt dtCible = null;
						if(targetTechnoId.equals(idTechnoSource))
						{
							dtCible = dtDriversource;
						}
						else if(!mapdtDrivers.containsKey(targetTechnoId))
						{
							SnpConvDt convDt = null;

							try
							{
								convDt = (SnpConvDt)
									GeneratedSnpConvDt.getObjectByIdent(new SnpsParam[] {
										new SnpsParam(dtDriversource.getIDt(), Types.NUMERIC),
										new SnpsParam(targetTechnoId,Types.NUMERIC)},
										statementConnection,
										statementConnection,
										security);
							}
							catch (SnpsInexistantObjectException doNotPropagate)
							{
								// absence de conversion traitée ci-dessous
							}

							if(convDt != null)
							{
								try
								{
									dtCible = (SnpDt) GeneratedSnpDt.getObjectByIdent(new SnpsParam[]{new SnpsParam(convDt.getTargDt(), Types.NUMERIC)},
										statementConnection,
										statementConnection,
										security);
									mapdtDrivers.put(targetTechnoId,dtCible);
								}
								catch (SnpsInexistantObjectException soe)
								{
									messages.add(new PrintfFormat(TARGET_DT_NOT_FOUND_MESSAGE).formatObject(convDt.getTargDt()));
								}
							}
							else
							{
								SnpTechno technoSource = (SnpTechno)
									GeneratedSnpTechno.getObjectByIdent(new SnpsParam[]{new SnpsParam(idTechnoSource, Types.NUMERIC)},
										statementConnection,
										statementConnection,
										security);
								SnpTechno technoTarget = (SnpTechno)
									GeneratedSnpTechno.getObjectByIdent(new SnpsParam[]{new SnpsParam(targetTechnoId, Types.NUMERIC)},
										statementConnection,
										statementConnection,
										security);

								messages.add(new PrintfFormat(CONVERSION_NOT_FOUND_MESSAGE).sprintf(
									new Object[]{szDriver,technoSource.getTechnoName(),technoTarget.getTechnoName()}));
							}
						}
						else dtCible = (SnpDt) mapdtDrivers.get(targetTechnoId);

						arrayDatas[6] = dtCible;
						if(dtCible != null)
						{
							arrayDatas[5] = dtCible.getDtSource();
						}
					}
					process = false;
					continue;
				}
			}
			else
			{
				state = it.hasNext() ? 1 : 0;
			}
			while(state == 0)
			{
				state = messages.size();
				if(!sqlCheckFlag)
				{
					return state == 0;
				}
			}
			process = true;
		}
	}

	/**
	 * Crée une ligne à fournir à convertDataTypes.
	 */
	public static Object[] createLineForConversion(
		Object idDT,
		String driver,
		DbInt source,
		DbInt target)
	{
		Object arrayDatas[] = new Object[7];
		arrayDatas[0] = idDT;
		arrayDatas[1] = driver;
		arrayDatas[2] = source;
		arrayDatas[3] = target;
		return arrayDatas;
	}


	/**
	 * get DT from cache corresponding to the given driver and technology
	 * @param driverName nom source du type de donnée
	 * @param technoId clef de la technologie
	 * @return le type de donnée, null s'il n'est pas trouvé
	 */
	public static SnpDt getDtFromCache(
		String driverName,
		DbInt technoId,
		DwgConnectConnection dbConnection,
		DwgConnectConnection statementConnection,
		DwgSecurityManager security)
		throws
		SQLException,
		Exception
	{
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		SnpDt dt = null;
		if(DTCacheByTechno != null)
		{
			HashMap dtCacheByKey = null;
			boolean dtCacheByKeyNotEmpty = DTCacheByTechno.containsKey(technoId);
			if (dtCacheByKeyNotEmpty)
			{
				dtCacheByKey = (HashMap) DTCacheByTechno.get(technoId);
			}
			else
			{
				Vector allDtForTechno =
					GeneratedSnpDt.getObjectLst(
					new SnpsParam[]
					{ new SnpsParam(technoId, Types.NUMERIC, decryptString(""))
				},
					statementConnection,
					statementConnection,
					security,
					decryptString(""));
				if(allDtForTechno.size()>0 )
				{
					dtCacheByKey = new HashMap();
					Iterator itr = allDtForTechno.iterator();
					boolean fetch = sqlCheckFlag;
					while(true)
					{
						Object current;
						if (!fetch)
						{
							if (itr.hasNext())
							{
								fetch = true;
								continue;
							}
							current = DTCacheByTechno.put(technoId, dtCacheByKey);
							if (!sqlCheckFlag)
							{
								break;
							}
						}
						else
						{
							current = itr.next();
						}
						SnpDt dtTemp = (SnpDt) current;
						Vector vctKey = new Vector();
						vctKey.add(dtTemp.getDtSource());
						vctKey.add(technoId);
						dtCacheByKey.put(vctKey, dtTemp);
						fetch = false;
					}
				}
			}
			if (dtCacheByKey != null)
			{
				Vector vctKey = new Vector();
				vctKey.add(driverName);
				vctKey.add(technoId);
				boolean dtCacheByKeyNotEmpty2 = dtCacheByKey.containsKey(vctKey);
				if (dtCacheByKeyNotEmpty2)
				{
					dt = (SnpDt) dtCacheByKey.get(vctKey);
				}
			}
		}
		return dt;
	}

	/**
	 * Recherche le type de donnée d'une technologie par son driver.
	 * @param techno technologie
	 * @param driver driver du type de donnée
	 * @return le type de donnée
	 * @throws SnpsInexistantObjectException si la recherche ne renvoie pas exactement un type de donnée
	 */
	public static SnpDt getSnpDtByDtDriver(
		SnpTechno techno,
		String driver,
		DwgConnectConnection dbConnection,
		DwgConnectConnection statementConnection,
		DwgSecurityManager security)
		throws
		SnpsInexistantObjectException,
		SQLException,
		Exception
	{
		SnpDt dt = null;
		Vector vDt =
			GeneratedSnpDt.getObjectLst(
			new SnpsParam[]
			{ new SnpsParam(techno.getITechno(), Types.NUMERIC, decryptString("")),
			new SnpsParam(driver, Types.VARCHAR, decryptString(""))},
			statementConnection,
			statementConnection,
			security,
			decryptString(""));
		if (vDt.size() == 1)
		{
			dt = (SnpDt) vDt.elementAt(0);
		}
		else throw new SnpsInexistantObjectException(decryptString(""));
		return dt;
	}

	/**
	 * Identifiant du type d'objet.
	 */
	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}



	/**
	 * Cette méthode ne fait rien.
	 */
	public static void main(String[] args)
	{
	}

	/**
	 * reset Cache
	 */
	public static void resetDtCache()
	{
		DTCacheByTechno = new HashMap();
	}


	/**
	 * Crée un type de donnée.
	 * @param security gestionnaire de sécurité
	 * @throws SecurityAccessException exception levée par le constructeur parent
	 */
	public SnpDt(DwgSecurityManager security)
		throws SecurityAccessException
	{
		super(security);
	}


	/**
	 * {@inheritDoc}
	 */
	protected SnpsParam[] duplicationComputeNewAlternativeKey(
		String alternativeKeyName,
		int duplicationMode,
		DwgConnectConnection dbConnection,
		DwgConnectConnection statementConnection,
		DwgSecurityManager security)
		throws
		SQLException,
		ScriptException,
		Exception
	{
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		if (alternativeKeyName.equals(decryptString("")))
		{
			if (duplicationMode == 0)
			{
				Vector dts =
					GeneratedSnpDt.getObjectLst(
						null,
						dbConnection,
						statementConnection,
						security,
						decryptString(""));
				Vector names = new Vector();
				Iterator itr = dts.iterator();
				boolean fetch = sqlCheckFlag;
				while(true)
				{
					Object current;
					if (!fetch)
					{
						if (itr.hasNext())
						{
							fetch = true;
							continue;
						}
						current = DwgDuplicator.uniqueName(this.getDtSource(), names, 35);
						if (!sqlCheckFlag)
						{
							return new SnpsParam[]
							{ new SnpsParam(this.getITechno(), Types.NUMERIC),
							new SnpsParam(current, Types.VARCHAR)};
						}
					}
					else
					{
						current = itr.next();
					}
					names.add(((SnpDt) current).getDtSource());
					fetch = false;
				}
			}
		}
		else if (alternativeKeyName.equals(decryptString("")))
		{
			if (duplicationMode == 0)
			{
				String newName = SnpsStringTools.truncate(
					(new SnpsPrintfFormat(resobject.getString(decryptString("")))).sprintf(this.getDtDriver()),
					35);
				String step2 = decryptString("");
				int noDuplicate = 1;
				boolean check = !sqlCheckFlag;
				while(true)
				{
					if (check)
					{
						if ((GeneratedSnpDt.getObjectLst(
							new SnpsParam[]
							{ new SnpsParam(newName, Types.VARCHAR, decryptString("")),
							new SnpsParam(this.getITechno(), Types.NUMERIC, decryptString(""))},
							dbConnection,
							statementConnection,
							security,
							step2)).size() == 0)
						{
							return new SnpsParam[]
							{ new SnpsParam(this.getITechno(), Types.NUMERIC),
							new SnpsParam(newName, Types.VARCHAR)};
						}
						check = false;
					}
					else
					{
						newName =
							SnpsStringTools.truncate(
								(new SnpsPrintfFormat(resobject.getString(decryptString("")))).sprintf(
									new String[]
									{
										String.valueOf(noDuplicate++),
									this.getDtDriver() }),
										35);
						check = true;
					}
				}
			}
		}
		else throw new ScriptException(resobject.getString(decryptString("")));
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(int duplicationMode, DwgConnectConnection dbConnection, DwgConnectConnection statementConnection, DwgSecurityManager security) throws SQLException, Exception
	{
		DbInt newEntityId = this.getNextEntId(dbConnection, statementConnection, security);
		return new SnpsParam[] { new SnpsParam(newEntityId, Types.NUMERIC)};
	}

	/**
	 * Rend le nom du type de donnée unique pour sa technologie lors de la duplication.
	 * {@inheritDoc}
	 */
	protected void duplicationSpecificUpdate(
		int duplicationMode,
		DwgConnectConnection dbConnection,
		DwgConnectConnection statementConnection,
		DwgSecurityManager security)
		throws Exception
	{
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		if (duplicationMode == 0)
		{
			// Force l'unicité du nom
			String selectQuery = decryptString("");
			Vector dts =
				GeneratedSnpDt.getObjectLst(
				new SnpsParam[] {
				new SnpsParam(this.getITechno(), Types.NUMERIC, decryptString(""))
				},
				dbConnection,
				statementConnection,
				security,
				selectQuery);
			Vector names = new Vector();
			Iterator itr = dts.iterator();
			boolean fetch = sqlCheckFlag;
			while(true)
			{
				Object current;
				if (!fetch)
				{
					if (itr.hasNext())
					{
						fetch = true;
						continue;
					}
					current = names;
					if (!sqlCheckFlag)
					{
						if (names.contains(this.getDtName()))
						{
							String newName = DwgDuplicator.uniqueName(this.getDtName(), names, 35);
							this.setDtName(newName);
						}
						return;
					}
				}
				else
				{
					current = itr.next();
				}
				names.add(((SnpDt) current).getDtName());
				fetch = false;
			}
		}
	}

	/**
	 * Récupère la liste des clefs alternatives de l'objet.
	 * @return Vector des StatementData décrivant les clefs alternatives
	 * @see StatementData
	 */
	public Vector getAlternativeKeyLst()
	{
		if (this.isAlternativeKeyRetrieve())
		{
			AlternativeKeyLst = new Vector();
			StatementData node = new StatementData();
			node.setName(decryptString(""));
			node.setSql(decryptString(""));
			node.setParams(
				new SnpsParam[]
				{ new SnpsParam(this.ITechno, Types.NUMERIC),
				new SnpsParam(this.DtSource, Types.VARCHAR)});
			AlternativeKeyLst.addElement(node);
			node = new StatementData();
			node.setName(decryptString(""));
			node.setSql(decryptString(""));
			node.setParams(
				new SnpsParam[]
				{ new SnpsParam(this.ITechno,Types.NUMERIC),
				new SnpsParam(this.DtDriver,Types.VARCHAR)});
			AlternativeKeyLst.addElement(node);
			setAlternativeKeyRetrieve(false);
		}
		return AlternativeKeyLst;
	}


	/**
	 * Lit les technologies associées à la technologie du type de donnée.
	 * @return technologies associées
	 */
	public Set getAssociatedTechnos()
		throws
		Exception,
		SecurityAccessException,
		SQLException
	{
		SnpTechno objTechnology = (SnpTechno) getLinkDtTechno().getInstance();
		return objTechnology.getAssociatedTechnos();
	}

	/**
	 *  {@inheritDoc}
	 */
	protected String[] getDeleteOrders()
	{
		return new String[]
		{
			new String(decryptString("")),
		new String(decryptString("")) };
	}

	/**
	 *  {@inheritDoc}
	 */
	protected String getExportFileNamePrefix()
	{
		return exportFileNamePrefix;
	}


	/** Classe référencée par la clef étrangère, chargée à la demande. */
	static Class foreignKeyClass;

	/**
	 * Récupère la liste des clefs étrangères de l'objet.
	 * @return Vector des StatementInfo décrivant les clefs
	 * @see StatementInfo
	 */
	public Vector getForeignKeyLst()
	{
		if (this.isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();
			StatementInfo node = new StatementInfo();

			Class cls = foreignKeyClass;
			if (cls == null)
			{
				try
				{
					cls = Class.forName(decryptString(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				foreignKeyClass = cls;
			}
			node.setText(cls.getName());
			node.setName(decryptString(""));

			StatementData statementDataNode = new StatementData();
			statementDataNode.setName(decryptString(""));
			statementDataNode.setSql(decryptString(""));
			statementDataNode.setParams(
				new SnpsParam[]
				{ new SnpsParam(this.ITechno,Types.NUMERIC)});
			node.setStatementData(statementDataNode);
			ForeignKeyLst.addElement(node);

			this.setForeignKeyRetrieve(false);
		}

		return ForeignKeyLst;
	}


	/**
	 * {@inheritDoc}
	 */
	public SnpLinkDtConvDtDepuis getLinkDtConvDtDepuis()
	{
		return LinkDtConvDtDepuis;
	}

	/**
	 * {@inheritDoc}
	 */

	public SnpLinkDtConvDtVers getLinkDtConvDtVers()
	{
		return LinkDtConvDtVers;
	}

	/**
	 * {@inheritDoc}
	 */

	public SnpLinkDtTechno getLinkDtTechno()
	{
		return LinkDtTechno;
	}

	/**
	 * {@inheritDoc}
	 */

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	/**
	 * Récupère un identifiant technique constitué de la clef technique de l'objet.
	 * @return identifiant technique
	 */
	public DbInt getObjectInstanceIdentifier()
		throws SecurityAccessException
	{
		return IDt;
	}

	/**
	 * Récupère un identifiant textuel constitué de la clef technique de l'objet.
	 * @return identifiant textuel
	 */
	public String getObjectInstanceName()
		throws SecurityAccessException
	{
		return IDt.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTorrorixExternalName()
		throws Exception
	{
		return decryptString("");
	}

	/**
	 * Initialise la clef de la technologie "parente" de l'objet.
	 * @param parent l'objet "parent".
	 * @throws SecurityAccessException exception levée si l'utilisateur
	 * connecté n'a pas les droits
	 */
	public void initializeFromParent(DwgObject parent)
		throws SecurityAccessException
	{
		if (parent instanceof SnpTechno)
		{
			DbInt technoId = ((SnpTechno) parent).getITechno();
			this.setITechno(technoId);
		}
	}

	/**
	 * Initialise la clef de l'objet à l'aide de la clef demandée et des valeurs fournies.
	 * Cette méthode est nécessaire dans les cas où une opération nécessite de l'objet
	 * une autre clef que la clef technique.
	 * @param alternativeKeyName nom de la clef alternative
	 * @param alternativeKeyComponentValues valeurs des composants de la clef alternative
	 * @throws ScriptException exception levée si le nom de clef fourni n'est pas géré
	 * @throws Exception exception levée si un autre problème est rencontré
	 */
	public void setAlternativeKeyValue(
		String alternativeKeyName,
		SnpsParam[] alternativeKeyComponentValues)
		throws ScriptException, Exception
	{
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		if (alternativeKeyName.equals(decryptString("")))
		{
			if (alternativeKeyComponentValues.length == 2
				&& alternativeKeyComponentValues[0].getType() == Types.NUMERIC
				&& alternativeKeyComponentValues[1].getType() == Types.VARCHAR)
			{
				this.setITechno((DbInt) alternativeKeyComponentValues[0].getRawValue());
				this.setDtSource((String) alternativeKeyComponentValues[1].getRawValue());
			}
			else return;
			if (!sqlCheckFlag) return;
		}
		if (alternativeKeyName.equals(decryptString("")))
		{
			if (alternativeKeyComponentValues.length == 2
				&& alternativeKeyComponentValues[0].getType() == Types.NUMERIC
				&& alternativeKeyComponentValues[1].getType() == Types.VARCHAR)
			{
				this.setITechno((DbInt) alternativeKeyComponentValues[0].getRawValue());
				this.setDtDriver(
					(String) alternativeKeyComponentValues[1].getRawValue());
			}
			else return;
			if (!sqlCheckFlag) return;
		}
		throw new ScriptException(resobject.getString(decryptString("")));
	}

	/**
	 * Initialise le type de donnée de l'objet (mis en majuscules)
	 * @param objectDriver type de donnée
	 * @throws SecurityAccessException exception levée si l'utilisateur
	 * connecté n'a pas les droits
	 */
	public void setDtDriver(String objectDriver)
		throws SecurityAccessException
	{
		if (objectDriver != null)
		{
			super.setDtDriver(objectDriver.toUpperCase());
			if (!SnpConnect.sqlCheckFlag)
				return;
		}
		super.setDtDriver(null);
	}

	/**
	 * Initialise la clef de l'objet à l'aide de la clef demandée et des valeurs fournies.
	 * Cette méthode est nécessaire dans les cas où une opération nécessite de l'objet
	 * une autre clef que la clef technique.
	 * @param foreignKeyName nom de la clef
	 * @param foreignKeyComponentValues valeurs des composants de la clef
	 */
	public void setForeignKeyValue(String foreignKeyName, SnpsParam[] foreignKeyComponentValues) throws Exception
	{
		if (foreignKeyName.equals(decryptString("")))
		{
			if (foreignKeyComponentValues.length == 1
				&& foreignKeyComponentValues[0].getType() == Types.NUMERIC)
			{
				this.setITechno((DbInt) foreignKeyComponentValues[0].getRawValue());
			}
		}
	}

	/**
	 * Initialise le lien avec la table de conversion des types de données
	 * @see com.torrorix.dwg.dbobj.SnpConvDt
	 */
	public void setLinkDtConvDtDepuis(SnpLinkDtConvDtDepuis linkDtConvDtDepuis)
	{
		LinkDtConvDtDepuis = linkDtConvDtDepuis;
	}

	/**
	 * Initialise le lien inverse entre SnpDt et SnpConvDt
	 * @see #getLinkDtConvDtVers()
	 */
	public void setLinkDtConvDtVers(SnpLinkDtConvDtVers linkDtConvDtVers)
	{
		LinkDtConvDtVers = linkDtConvDtVers;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLinkDtTechno(SnpLinkDtTechno linkDtTechno)
	{
		LinkDtTechno = linkDtTechno;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLinkLst(DwgLink[] linkLst)
	{
		LinkLst = linkLst;
	}

	public boolean hasFlexFields()
	{
		return true;
	}

	// Déchiffre une chaîne par XOR avec une clé tournante de cinq valeurs
	private static String decryptString(String s){
		char[] a = s.toCharArray();
		for (int i=0,l=a.length;i<l;i++){
			a[i]=(char)((int)a[i]^(i%5==0?43:i%5==1?33:i%5==2?70:i%5==3?69:21));
		}
		return new String (a);

	}

}
