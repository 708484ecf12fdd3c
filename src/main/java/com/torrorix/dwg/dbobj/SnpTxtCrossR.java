package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSequence;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfunc;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;
import com.torrorix.language.format.LanguageMatcher;
import com.torrorix.language.format.SegmentMeta;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
 * Représente une référence d'un objet dans un texte.
 */
public class SnpTxtCrossR extends GeneratedSnpTxtCrossR
{
	private static ResourceBundle	resourceBundle											= ResourceBundle.getBundle(decodeString24(""));

	/** Texte référencé, chargé à la demande */
	private transient String				TxtCrossRef;

	/** Libellé d'origine pour une clause de populate */
	public final static String				popClauseLabel											= resourceBundle.getString(decodeString24(""));

	/** Libellé d'origine pour une colonne de populate */
	public final static String				popColLabel												= resourceBundle.getString(decodeString24(""));

	/** FK field names  */
	private final static String				FK_I_TXT												= "";
	private final static String				FK_I_TABLE												= "";
	private final static String				FK_I_COL												= "";
	private final static String				FK_I_VAR												= "";
	private final static String				FK_SEQ_ID												= "";
	private final static String				FK_I_POP_COL											= "";
	private final static String				FK_I_UFUNC												= "";

	/** Links */
	private SnpLinkTxtCrossRVar				LinkTxtCrossRVar										= new SnpLinkTxtCrossRVar(this);

	private SnpLinkTxtCrossRSequence		LinkTxtCrossRSequence									= new SnpLinkTxtCrossRSequence(this);

	private SnpLinkTxtCrossRUfunc			LinkTxtCrossRUfunc										= new SnpLinkTxtCrossRUfunc(this);

	private SnpLinkTxtCrossRTxt				LinkTxtCrossRTxt										= new SnpLinkTxtCrossRTxt(this);

	private SnpLinkTxtCrossRTable			LinkTxtCrossRTable										= new SnpLinkTxtCrossRTable(this);

	private SnpLinkTxtCrossRCol				LinkTxtCrossRCol										= new SnpLinkTxtCrossRCol(this);

	private SnpLinkTxtCrossRPopCol			LinkTxtCrossRPopCol										= new SnpLinkTxtCrossRPopCol(this);

	/** Liste des instances Link */
	protected DwgLink[]						LinkLst													= {
																									LinkTxtCrossRVar,
																									LinkTxtCrossRSequence,
																									LinkTxtCrossRUfunc,
																									LinkTxtCrossRTable,
																									LinkTxtCrossRCol,
																									LinkTxtCrossRPopCol,
																									LinkTxtCrossRTxt	};

	private final static DbInt				I_OBJECT												= new DbInt(5400L, false);

	public final static String				OBJECT_TYPE_COL											= "";

	public final static String				OBJECT_TYPE_VAR											= "";

	public final static String				OBJECT_TYPE_SEQUENCE									= "";

	public final static String				OBJECT_TYPE_POP_COL										= "";

	public final static String				OBJECT_TYPE_UFUNC										= "";

	/**
	 * Longueur maximale de l'élément de chaîne = {@value}
	 */
	private static final int				MAX_STRING_ELEMENT_LENGTH								= 408;

	static Class							txtClass;

	static Class							tableClass;

	static Class							colClass;

	static Class							varClass;

	static Class							sequenceClass;

	static Class							popColClass;

	static Class							ufuncClass;

	/**
	 * Recalcule les références croisées de chacun des objets de la liste
	 * (variables, conditions, jointures, étapes, lignes de traitement,
	 * clauses et colonnes de populate, fonctions utilisateur).
	 * Les objets traités sont retirés de la liste.
	 */
	public static void batchCrossRefComputing(List p_lstTxt, final DwgConnectConnection p_cRepository, final DwgConnectConnection p_cSecurity, DwgSecurityManager p_DwgSecurityManager) throws SQLException, Exception
	{
		final boolean sqlCheck = SnpConnect.sqlCheckFlag;
		String sType = "";
		String sName = "";
		String sLabel = "";
		int nAvailableCount = 0;
		boolean bBatch;
		Collection cAllTags = null;
		SnpsLanguage cCRLanguage = null;
		DbITxt __tmpSqlTxt = null;
		SnpsQuery snpsQuery = null;

		int nBatchSize;
		int nBatchUpdateNumber = 0;
		if (SnpsStringTools.replaceNVL(p_cRepository.getJavaDriver()).equals(SnpSessTaskSql.NO_JAVA_DRIVER) && !sqlCheck)
		{
			bBatch = false;
			nBatchSize = 1;
		}
		else
		{
			bBatch = p_cRepository.getConnectConnection().supportsBatchUpdates();
			nBatchSize = (int) p_cRepository.getBatchUpdateSize().getLongValue();
			if (nBatchSize <= 0) nBatchSize = 1;
			if (nBatchSize < 2) bBatch = false;
			snpsQuery = new SnpsQuery();
			snpsQuery.setDbConnection(p_cRepository.getConnectConnection());
			snpsQuery.setSqlTxt(decodeString24(""));
		}
		Collection cMatchSegs = null;

		final PopMetadataCache popMetadataCache = new PopMetadataCache(p_cRepository, p_cSecurity, p_DwgSecurityManager);
		try
		{
			DbInt idProjForCurrentSchn = null;
			SnpsLanguage cCurrentSchnLcy = null;
			// Type, nom et libellé d'origine du texte source des lignes de traitement
			String sSrcType = decodeString24("");
			String sSrcName = decodeString24("");
			String sSrcLabel = resourceBundle.getString(decodeString24(""));
			for (Iterator cIt = p_lstTxt.iterator(); cIt.hasNext();)
			{

				Object o = cIt.next();
				cIt.remove();

				cMatchSegs = new Vector();
				nAvailableCount = 1;
				if (o instanceof SnpVar)
				{
					sType = decodeString24("");
					sName = decodeString24("");
					sLabel = resourceBundle.getString(decodeString24(""));
					SnpVar snpVar = (SnpVar) o;
					if ((idProjForCurrentSchn == null) || idProjForCurrentSchn.isIsNull())
					{
						idProjForCurrentSchn = snpVar.getIProject();
					}
					if (cAllTags == null) cAllTags = DwgLanguageBuilder.getExpressionTags(idProjForCurrentSchn, snpVar);
					cMatchSegs.addAll(cAllTags);
					if (cCurrentSchnLcy == null)
					{
						cCurrentSchnLcy = DwgLanguageBuilder.getLanguage(null, null, false);
					}

					cCRLanguage = cCurrentSchnLcy;
					__tmpSqlTxt = snpVar.getITxtVarIn();
					if (sqlCheck) nAvailableCount = 0;
				}
				else if (o instanceof SnpCond)
				{
					sType = decodeString24("");
					sName = decodeString24("");
					sLabel = resourceBundle.getString(decodeString24(""));
					SnpCond snpCond = (SnpCond) o;
					snpCond.getLinkCondTable().setInstanceRetrieve(true);
					snpCond.getLinkCondTable().setLinkSource(snpCond);
					SnpTable cTable = (SnpTable) snpCond.getLinkCondTable().getInstance();
					if (cTable != null)
					{
						String wkschn = ((SnpModel) cTable.getLinkTableModel().getInstance()).getLschemaName();
						SnpLschema cSch = SnpLschema.getLschemaByName(wkschn, snpCond.getSecurityConnection(), snpCond.getSecurityConnection(), snpCond.getSecurityToken());
						cCRLanguage = ((SnpTechno) cSch.getLinkLschemaTechno().getInstance()).getDefaultLanguage();
						cMatchSegs = snpCond.buildVectorForXRefs();
						if (sqlCheck)
						{
							cCRLanguage = null;
							cMatchSegs = null;
						}
					}
					else
					{
						cCRLanguage = null;
						cMatchSegs = null;
					}
					__tmpSqlTxt = snpCond.getITxtCondSql();
					if (sqlCheck) nAvailableCount = 0;
				}
				else if (o instanceof SnpJoin)
				{
					sType = decodeString24("");
					sName = decodeString24("");
					sLabel = resourceBundle.getString(decodeString24(""));
					SnpJoin snpJoin = (SnpJoin) o;
					snpJoin.getLinkJoinTableFk().setInstanceRetrieve(true);
					snpJoin.getLinkJoinTableFk().setLinkSource(snpJoin);
					String wkschn = ((SnpModel) ((SnpTable) snpJoin.getLinkJoinTableFk().getInstance()).getLinkTableModel().getInstance()).getLschemaName();
					SnpLschema cSch = SnpLschema.getLschemaByName(wkschn, snpJoin.getSecurityConnection(), snpJoin.getSecurityConnection(), snpJoin.getSecurityToken());
					cCRLanguage = ((SnpTechno) cSch.getLinkLschemaTechno().getInstance()).getDefaultLanguage();
					cMatchSegs = snpJoin.buildVectorForXRefs();

					__tmpSqlTxt = snpJoin.getITxtComplex();
					if (sqlCheck) nAvailableCount = 0;

				}
				else if (o instanceof SnpStep)
				{
					sType = decodeString24("");
					sName = decodeString24("");
					sLabel = resourceBundle.getString(decodeString24(""));
					SnpStep snpStep = (SnpStep) o;
					snpStep.getLinkStepPackage().setInstanceRetrieve(true);
					snpStep.getLinkStepPackage().setLinkSource(snpStep);

					if ((idProjForCurrentSchn == null) || idProjForCurrentSchn.isIsNull())
					{
						idProjForCurrentSchn = ((SnpFolder) ((SnpPackage) snpStep.getLinkStepPackage().getInstance()).getLinkPackageFolder().getInstance()).getIProject();
					}
					cCRLanguage = snpStep.getLanguageForEditableStep();
					cMatchSegs = DwgLanguageBuilder.getUfuncTags(idProjForCurrentSchn, snpStep, cCRLanguage.getCode());

					if (cAllTags == null) cAllTags = DwgLanguageBuilder.getExpressionTags(idProjForCurrentSchn, snpStep);
					cMatchSegs.addAll(cAllTags);

					__tmpSqlTxt = snpStep.getITxtAction();

				}
				else if (o instanceof SnpLineTrt)
				{
					sType = decodeString24("");
					sName = decodeString24("");
					sLabel = resourceBundle.getString(decodeString24(""));

					SnpLineTrt snpLineTrt = (SnpLineTrt) o;
					snpLineTrt.getLinkLineTrtTrt().setInstanceRetrieve(true);
					snpLineTrt.getLinkLineTrtTrt().setLinkSource(snpLineTrt);
					if ((idProjForCurrentSchn == null) || idProjForCurrentSchn.isIsNull())
					{
						idProjForCurrentSchn = ((SnpProject) ((SnpTrt) snpLineTrt.getLinkLineTrtTrt().getInstance()).getLinkTrtProject().getInstance()).getIProject();
					}
					cCRLanguage = snpLineTrt.getDestLanguage();
					cMatchSegs = DwgLanguageBuilder.getExpressionTags(idProjForCurrentSchn, (SnpTrt) snpLineTrt.getLinkLineTrtTrt().getInstance());
					__tmpSqlTxt = snpLineTrt.getDefITxt();

					// Références croisées du texte source, dans le langage source
					SnpsLanguage cSrcLanguage = snpLineTrt.getSrcLanguage();
					Collection cSrcMatchSegs = DwgLanguageBuilder.getExpressionTags(idProjForCurrentSchn, (SnpTrt) snpLineTrt.getLinkLineTrtTrt().getInstance());
					nBatchUpdateNumber = insertCrossRefsForTxt(sSrcType, sSrcName, sSrcLabel, cSrcMatchSegs, cSrcLanguage, snpLineTrt.getColITxt(), bBatch, nBatchSize, snpsQuery, nBatchUpdateNumber, p_cRepository, p_cSecurity, p_DwgSecurityManager);
					cSrcMatchSegs.clear();
				}
				else if ((o instanceof SnpPopClause) || (o instanceof SnpPopCol))
				{
					String exeDb = (o instanceof SnpPopClause) ? ((SnpPopClause) o).getExeDb() : ((SnpPopCol) o).getExeDb();
					SnpPop snpPop = popMetadataCache.getPop((o instanceof SnpPopClause) ? ((SnpPopClause) o).getIPop() : ((SnpPopCol) o).getIPop()); //On récupère le pop correspondant à la clause
					if (o instanceof SnpPopClause)
					{
						sType = decodeString24("");
						sName = decodeString24("");
						sLabel = popClauseLabel;
						if (sqlCheck)
						{
							sType = decodeString24("");
							sName = decodeString24("");
							sLabel = popColLabel;
						}
					}
					else
					{
						sType = decodeString24("");
						sName = decodeString24("");
						sLabel = popColLabel;
					}
					snpPop.getLinkPopFolder().setInstanceRetrieve(true);
					snpPop.getLinkPopFolder().setLinkSource(snpPop);
					DbInt jid = null;
					if (exeDb.equals(""))
					{
						jid = popMetadataCache.getPopTechnoFromSchema(snpPop.getIPop());
					}
					else if (exeDb.equals(""))
					{
						Set setSrcTabTechs = new HashSet();
						for (Iterator ia = snpPop.getLinkPopSourceTab().getInstanceLst().iterator(); ia.hasNext();)
						{
							SnpSourceTab vs = (SnpSourceTab) ia.next();
							setSrcTabTechs.add(popMetadataCache.resolveSourceTechno(vs));
						}
						final int dcount = setSrcTabTechs.size();
						if (dcount != 0)
						{
							if (setSrcTabTechs.size() == 1)
							{
								jid = (DbInt) setSrcTabTechs.iterator().next();
							}
							else
							{
								SnpSourceTab linkedSourceTab = null;
								if (o instanceof SnpPopClause) linkedSourceTab = (SnpSourceTab) ((SnpPopClause) o).getLinkPopClauseSourceTab1().getInstance();
								else if (o instanceof SnpPopCol) linkedSourceTab = (SnpSourceTab) ((SnpPopCol) o).getLinkPopColSourceTab().getInstance();
								if (linkedSourceTab != null)
								{
									jid = popMetadataCache.resolveSourceTechno(linkedSourceTab);
								}
								else
								{
									Vector lstRaplaTxt = null;
									if (o instanceof SnpPopClause) lstRaplaTxt = ((SnpTxt) ((SnpPopClause) o).getLinkPopClauseTxtSql().getInstanceLst().get(0)).getLinkTxtCrossR().getInstanceLst();
									else if (o instanceof SnpPopCol) lstRaplaTxt = ((SnpTxt) ((SnpPopCol) o).getLinkPopColTxtMap().getInstanceLst().get(0)).getLinkTxtCrossR().getInstanceLst();
									if (lstRaplaTxt != null)
									{
										// Parcourt les références jusqu'à la première colonne ou colonne de populate
										for (Iterator iplo = lstRaplaTxt.iterator(); iplo.hasNext();)
										{
											SnpTxtCrossR vplo = (SnpTxtCrossR) iplo.next();
											iplo.remove();
											if (!vplo.getICol().isIsNull()) break;
											if (!vplo.getIPopCol().isIsNull()) break;
										}
									}
									lstRaplaTxt.clear();
								}
							}
						}
					}
					else if (exeDb.equals(""))
					{
						jid = popMetadataCache.getPopTechno(snpPop.getIPop());
					}
					if ((jid != null) && !jid.isIsNull())
					{
						SnpTechno cT = popMetadataCache.getTechno(jid);
						cCRLanguage = cT.getDefaultLanguage();
						cMatchSegs = new Vector();
						if (cT != null)
						{
							cMatchSegs.addAll(popMetadataCache.loadPopObjects(cT.getITechno(), snpPop));
						}
						cMatchSegs.addAll(popMetadataCache.getAliasList(snpPop, cCRLanguage));
					}
					__tmpSqlTxt = (o instanceof SnpPopClause) ? ((SnpPopClause) o).getITxtSql() : ((SnpPopCol) o).getITxtMap();
					if (sqlCheck) nAvailableCount = 0;
				}
				else if (o instanceof SnpUfunc)
				{
					sType = decodeString24("");
					sName = decodeString24("");
					sLabel = resourceBundle.getString(decodeString24(""));
					SnpUfunc snpUfunc = (SnpUfunc) o;
					cMatchSegs = new Vector();
					cCRLanguage = SnpsLanguageFactoryBasic.getDefaultLanguage();
					__tmpSqlTxt = snpUfunc.getITxtDef();
					if (sqlCheck) nAvailableCount = 0;
				}
				else
				{
					nAvailableCount = 0;
				}
				if (nAvailableCount != 0)
				{
					nBatchUpdateNumber = insertCrossRefsForTxt(sType, sName, sLabel, cMatchSegs, cCRLanguage, __tmpSqlTxt, bBatch, nBatchSize, snpsQuery, nBatchUpdateNumber, p_cRepository, p_cSecurity, p_DwgSecurityManager);
				}

				cMatchSegs.clear();
			}
			// Exécute le reste du dernier lot
			if (bBatch && ((nBatchUpdateNumber % nBatchSize) > 0) && (snpsQuery != null))
			{
				snpsQuery.executeBatch();
			}
		}
		finally
		{
			if (bBatch && (snpsQuery != null))
			{
				snpsQuery.close();
			}
		}

	}

	/**
	 * Recalcule et insère les références croisées d'un texte.
	 *
	 * @return le nouveau nombre de lignes ajoutées au batch
	 */
	private static int insertCrossRefsForTxt(String sType, String sName, String sLabel, Collection cMatchSegs, SnpsLanguage cCRLanguage, DbInt cTxtSql, boolean bBatch, int nBatchSize, SnpsQuery snpsQuery, int nBatchUpdateNumber, DwgConnectConnection p_cRepository, DwgConnectConnection p_cSecurity, DwgSecurityManager p_DwgSecurityManager) throws SecurityAccessException, SQLException, SnpsQueryException, Exception
	{
		String[] sContentPart1 = SnpTxt.getString(cTxtSql, p_cRepository, p_cSecurity, p_DwgSecurityManager);
		String sSql = sContentPart1[0];
		if (SnpsStringTools.replaceNVL(sSql).length() > 0)
		{

			if (SnpsStringTools.replaceNVL(sContentPart1[2]).equals(""))
			{
				SnpsStringTools.replaceNVL(sContentPart1[3]);
				// Déchiffrement du texte avec la clef associée
				sSql = Crypto.decryptWith(Crypto.decrypt(sContentPart1[3]), sContentPart1[0]);
			}
			SnpOrigTxt.getOrigTxt(sLabel, sType, sName, p_cRepository, p_cSecurity, p_DwgSecurityManager);
			Collection cLstCrossRef = SnpTxtCrossR.computeCrossRef(sSql, cMatchSegs, cCRLanguage);
			SnpTxtCrossR.deleteCrossRefs(cTxtSql, p_cRepository);
			if (bBatch)
			{
				nBatchUpdateNumber = SnpTxtCrossR.crossRefInsertionBatchUpdate(cTxtSql, cCRLanguage, cLstCrossRef, snpsQuery, nBatchUpdateNumber, nBatchSize);
				if (SnpConnect.sqlCheckFlag)
				{
					SnpTxtCrossR.crossRefInsertion(cTxtSql, cCRLanguage, cLstCrossRef);
				}
			}
			else
			{
				SnpTxtCrossR.crossRefInsertion(cTxtSql, cCRLanguage, cLstCrossRef);
			}
			cLstCrossRef.clear();
		}
		return nBatchUpdateNumber;
	}

	/**
	 * Recherche dans le texte les segments correspondant aux objets donnés.
	 *
	 * @param p_sText le texte à analyser
	 * @param p_SegmentProperties les objets recherchés
	 * @param p_cCRLanguage le langage du texte (langage par défaut si null)
	 * @return la liste des segments trouvés
	 */
	public static Collection computeCrossRef(String p_sText, Collection p_SegmentProperties, SnpsLanguage p_cCRLanguage) throws SQLException, SecurityAccessException, SnpsInvalidValueException, Exception
	{
		if (p_cCRLanguage == null) p_cCRLanguage = DwgLanguageBuilder.getLanguage(null, null, false);
		return LanguageMatcher.getInstance(p_SegmentProperties, p_cCRLanguage).findMatches(p_sText);
	}

	/**
	 * Insère dans la base les références croisées en ne tenant pas compte du BatchUpdate
	 * @param cTxtSql le DbITxt concerné
	 * @param cCRLanguage le langage qui spécifie le caractère d'échappement
	 * @param cLstCrossRef la liste (java.util.Collection) de SegmentMeta à insérer
	 * @throws SecurityAccessException
	 * @throws Exception
	 */
	public static void crossRefInsertion(DbInt cTxtSql, SnpsLanguage cCRLanguage, Collection cLstCrossRef) throws SecurityAccessException, Exception
	{
		SnpTxtCrossR cTxtCrossR = null;
		Object objUtil;
		SegmentMeta boundary;
		for (Iterator iterator = cLstCrossRef.iterator(); iterator.hasNext();)
		{
			boundary = (SegmentMeta) iterator.next();
			iterator.remove();
			objUtil = boundary.getValue();

			if (objUtil instanceof DwgObject)
			{
				cTxtCrossR = getObjectFromDbObj((DwgObject) objUtil, cTxtSql, new DbInt((long) boundary.getPosition(), false), boundary.getPrefix(), ((cCRLanguage == null) ? null : cCRLanguage.getCode()));
				if (cTxtCrossR != null)
				{
					cTxtCrossR.insert();
				}
			}
		}
	}

	/**
	 * Insère dans la base les références croisées
	 * @param cTxtSql le DbITxt concerné
	 * @param cCRLanguage le langage qui spécifie le caractère d'échappement
	 * @param cLstCrossRef la liste (java.util.Collection) de SegmentMeta à insérer
	 * @param snpsQuery la SnpsQuery à utiliser
	 * @param nRowCount le nombre de lignes actuellement insérées
	 * @param nBatchSize la taille du batch update
	 * @return le nouveau nombre de lignes insérées
	 * @throws SecurityAccessException
	 * @throws Exception
	 */
	public static int crossRefInsertionBatchUpdate(DbInt cTxtSql, SnpsLanguage cCRLanguage, Collection cLstCrossRef, SnpsQuery snpsQuery, int nRowCount, int nBatchSize) throws SecurityAccessException, Exception
	{
		SnpTxtCrossR cTxtCrossR = null;
		Iterator ilImport = cLstCrossRef.iterator();
		while (ilImport.hasNext())
		{

			SegmentMeta boundary = (SegmentMeta) ilImport.next();
			ilImport.remove();
			Object objUtil = boundary.getValue();

			if (objUtil instanceof DwgObject)
			{
				cTxtCrossR = getObjectFromDbObj((DwgObject) objUtil, cTxtSql, new DbInt((long) boundary.getPosition(), false), boundary.getPrefix(), ((cCRLanguage == null) ? null : cCRLanguage.getCode()));
				if (cTxtCrossR == null)
				{
					continue;
				}

				nRowCount++;

				snpsQuery.addParam(cTxtCrossR.getITxt(), 2, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getStringPos(), 2, decodeString24(""));
				snpsQuery.addParam(truncateStringElt(cTxtCrossR.getStringElt()), 12, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getITable(), 2, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getObjectType(), 12, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getTabAlias(), 12, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getICol(), 2, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getIVar(), 2, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getSeqId(), 2, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getIPopCol(), 2, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getIUfunc(), 2, decodeString24(""));
				snpsQuery.addParam(cTxtCrossR.getUfuncTechName(), 12, decodeString24(""));
				snpsQuery.addBatch();
				if (((nRowCount) % nBatchSize) == 0)
				{
					snpsQuery.executeBatch();
				}
			}

		}
		return nRowCount;
	}

	/**
	 * Retourne une chaine de caractères tronquée si nécessaire.
	 * i.e. si elle dépasse la longueur {@link #MAX_STRING_ELEMENT_LENGTH}
	 * @param p_sStringElt la chaine de caractères
	 * @return la chaine éventuellement tronquée
	 */
	private static Object truncateStringElt(String p_sStringElt)
	{
		if (p_sStringElt.length() > MAX_STRING_ELEMENT_LENGTH)
		{
			return p_sStringElt.substring(0, MAX_STRING_ELEMENT_LENGTH);
		}
		return p_sStringElt;
	}

	/**
	 * Supprime tous les SnpTxtCrossR liés à un texte
	 * @param p_id le DbITxt concerné
	 * @param p_cRepository la connexion
	 * @throws SQLException
	 * @throws SnpsQueryException
	 */
	private static void deleteCrossRefs(DbInt p_id, DwgConnectConnection p_cRepository)
			throws SQLException, SnpsQueryException
	{
		SnpsQuery snpsQuery = new SnpsQuery();
		snpsQuery.setDbConnection(p_cRepository.getConnectConnection());
		snpsQuery.setSqlTxt(decodeString24(""));
		snpsQuery.addParam(p_id, 2, decodeString24(""));
		snpsQuery.executeUpdate();
		snpsQuery.close();
	}

	/**
	 * Crée la référence croisée correspondant à un objet trouvé dans un texte
	 * @param p_DwgObject l'objet référencé
	 * @param p_ITxt le texte
	 * @param p_Position la position dans le texte
	 * @param p_sPrefix l'élément de chaîne trouvé
	 * @param pUfuncTechName le code de la technologie pour une fonction utilisateur
	 * @return la référence croisée, ou null
	 */
	public static SnpTxtCrossR getObjectFromDbObj(DwgObject p_DwgObject, DbInt p_ITxt, DbInt p_Position, String p_sPrefix, String pUfuncTechName)
	{
		final boolean sqlCheck = SnpConnect.sqlCheckFlag;
		if (p_DwgObject == null) return null;
		SnpTxtCrossR newSnpTxtCrossR;
		try
		{
			newSnpTxtCrossR = new SnpTxtCrossR(p_DwgObject.getSecurityToken());
			newSnpTxtCrossR.setRepositoryConnection(p_DwgObject.getRepositoryConnection());
			newSnpTxtCrossR.setSecurityConnection(p_DwgObject.getSecurityConnection());
			newSnpTxtCrossR.setITxt(p_ITxt);
			newSnpTxtCrossR.setStringPos(p_Position);
			newSnpTxtCrossR.setStringElt(p_sPrefix);

			if ((p_DwgObject instanceof SnpCol) || (p_DwgObject instanceof SnpPopCol))
			{
				String tabAlias = p_sPrefix.substring(0, p_sPrefix.indexOf(""));
				p_sPrefix.substring(p_sPrefix.indexOf("") + 1);
				newSnpTxtCrossR.setTabAlias(tabAlias);
				if (p_DwgObject instanceof SnpPopCol)
				{
					newSnpTxtCrossR.setObjectType("");
					newSnpTxtCrossR.setIPopCol(((SnpPopCol) p_DwgObject)
							.getIPopCol());
				if(!sqlCheck)
					return newSnpTxtCrossR;
				}
				newSnpTxtCrossR.setObjectType("");
				newSnpTxtCrossR.setICol(((SnpCol) p_DwgObject).getICol());
				if(!sqlCheck)
					return newSnpTxtCrossR;
			}
			if (p_DwgObject instanceof SnpVar)
			{
				newSnpTxtCrossR.setObjectType("");
				newSnpTxtCrossR.setIVar(((SnpVar) p_DwgObject).getIVar());
				if(!sqlCheck)
					return newSnpTxtCrossR;
			}
			if (p_DwgObject instanceof SnpSequence)
			{
				newSnpTxtCrossR.setObjectType("");
				newSnpTxtCrossR.setSeqId(((SnpSequence) p_DwgObject).getSeqId());
				if(!sqlCheck)
					return newSnpTxtCrossR;
			}
			if (p_DwgObject instanceof SnpUfunc)
			{
				newSnpTxtCrossR.setObjectType("");
				newSnpTxtCrossR.setIUfunc(((SnpUfunc) p_DwgObject).getIUfunc());
				newSnpTxtCrossR.setUfuncTechName(pUfuncTechName);
			}
		}
		catch (SecurityAccessException cSecurityException)
		{
			newSnpTxtCrossR = null;
		}
		return newSnpTxtCrossR;
	}

	/**
	 * Retourne la liste des objets de ce type.
	 *
	 * @param pWhere String : Where (à partir de l'alias de la table)
	 * @return java.util.Vector
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] _p, final DwgConnectConnection p_cRepository, final DwgConnectConnection p_cSecurity, DwgSecurityManager p_DwgSecurityManager, String pWhere)
			throws Exception,
				SQLException
	{
		return queryCrossRefs(_p, p_cRepository, p_cSecurity, p_DwgSecurityManager, pWhere, new String[0]);
	}

	/**
	 * Exécute la requête de sélection des SnpTxtCrossR.
	 *
	 * @param pWhere la clause where, ou null
	 * @param ar les tables supplémentaires de la clause from
	 * @return java.util.Vector
	 */
	private static Vector queryCrossRefs(SnpsParam[] _p, final DwgConnectConnection p_cRepository, final DwgConnectConnection p_cSecurity, DwgSecurityManager p_DwgSecurityManager, String pWhere, String[] ar) throws Exception, SQLException
	{
		Vector p_vObject = new Vector();
		SnpTxtCrossR objMod = new SnpTxtCrossR(p_DwgSecurityManager);
		SnpsQuery req = new SnpsQuery();
		req.setDbConnection(p_cRepository.getConnectConnection());
		if (!p_cRepository.getFetchArrayServ().isIsNull())
		{
			req.setFetchSize((int) p_cRepository.getFetchArrayServ().getLongValue());
		}
		else
		{
			req.setCursorName((new StringBuffer("")).append(Math.abs(req.hashCode())).toString());//$NON-NLS-1$
		}
		if (pWhere != null)
		{
			String sFrom = "";
			for (int i = 0; i < ar.length; i++)
			{
				sFrom = (new StringBuffer(String.valueOf(sFrom))).append(decodeString24("")).append(ar[i]).toString();
			}
			req.setSqlTxt((new StringBuffer(String.valueOf(objMod.getObjectDbGetStdSelectClause()))).append(decodeString24("")).append(objMod.getObjectDbGetStdFromClause()).append(sFrom).append(decodeString24("")).append(pWhere).toString());
		}
		else
		{
			req.setSqlTxt((new StringBuffer(String.valueOf(objMod.getObjectDbGetStdSelectClause()))).append(decodeString24("")).append(objMod.getObjectDbGetStdFromClause()).toString());
		}
		if (_p != null) req.addParam(_p);
		ResultSet res = req.executeQuery();
		try
		{
			SnpTxtCrossR snpTxtCrossR;
			while (res.next())
			{
				snpTxtCrossR = new SnpTxtCrossR(p_DwgSecurityManager);
				snpTxtCrossR.setRepositoryConnection(p_cRepository);
				snpTxtCrossR.setSecurityConnection(p_cSecurity);
				snpTxtCrossR.getObjectFieldsFromDb(res);
				snpTxtCrossR.setInitialState(1);
				p_vObject.addElement(snpTxtCrossR);
			}
		}
		finally
		{
			req.close();
		}
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log((new StringBuffer(decodeString24(""))).append(p_vObject).append("\n").toString());
		return p_vObject;
	}

	/**
	 * Retourne la liste des SnpTxtCrossR pour un texte donné.
	 *
	 * @param p_sWhere String Where (à partir de l'alias de la table)
	 * @param p_oIObject objet parent
	 * @param tabAliases les tables à joindre (table, condition de jointure, colonne suivante)
	 * @return java.util.Vector
	 */
	public static synchronized Vector getObjectLstForTxt(SnpsParam[] _p, final DwgConnectConnection p_cRepository, final DwgConnectConnection p_cSecurity, DwgSecurityManager p_DwgSecurityManager, String p_sWhere, Object p_oIObject, String[][] tabAliases)
			throws Exception,
				SQLException
	{
		String sWhereTemp = p_oIObject.toString();
		String sFinalWhere = (SnpsStringTools.replaceNVL(p_sWhere).length() == 0) ? decodeString24("") : p_sWhere;
		final String[] ar = new String[tabAliases.length];

		for (int i = 0; i < tabAliases.length; i++)
		{
			sFinalWhere = (new StringBuffer(String.valueOf(sFinalWhere))).append(decodeString24("")).append(tabAliases[i][1]).append("").append(sWhereTemp).toString();
			sWhereTemp = tabAliases[i][2];
			ar[i] = tabAliases[i][0];
		}

		sFinalWhere = (new StringBuffer(String.valueOf(sFinalWhere))).append(decodeString24("")).append(sWhereTemp).append(decodeString24("")).toString();
		return queryCrossRefs(_p, p_cRepository, p_cSecurity, p_DwgSecurityManager, sFinalWhere, ar);
	}

	/**
	 * Retourne l'identifiant du type d'objet.
	 */
	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	/**
	 * Constructeur
	 */

	public SnpTxtCrossR(DwgSecurityManager pSecurityManager)
			throws SecurityAccessException
	{
		super(pSecurityManager);
	}

	/**
	 * Remet à null les clefs étrangères dont l'objet référencé n'existe pas.
	 *
	 * @param p_bForce boolean Pour forcer l'insertion ou non
	 * @exception Exception
	 */

	protected void duplicationCheck(boolean p_bForce) throws Exception
	{
		if (!p_bForce)
		{
			try
			{
				SnpTable snpObject = (SnpTable) (GeneratedSnpTable.getObjectByIdent(new SnpsParam[] { new SnpsParam(getITable(), 2) }, getRepositoryConnection(),
						getSecurityConnection(), getSecurityToken()));
			}
			catch (SnpsInexistantObjectException sqle)
			{
				setITable(null);
			}
			try
			{
				SnpCol snpObject = (SnpCol) (SnpCol.getObjectByIdent(new SnpsParam[] { new SnpsParam(getICol(), 2) }, getRepositoryConnection(),
						getSecurityConnection(), getSecurityToken()));
			}
			catch (SnpsInexistantObjectException sqle)
			{
				setICol(null);
			}
			try
			{
				SnpVar snpObject = (SnpVar) (GeneratedSnpVar.getObjectByIdent(new SnpsParam[] { new SnpsParam(getIVar(), 2) }, getRepositoryConnection(),
						getSecurityConnection(), getSecurityToken()));
			}
			catch (SnpsInexistantObjectException sqle)
			{
				setIVar(null);
			}
			try
			{
				SnpSequence snpObject = (SnpSequence) (GeneratedSnpSequence.getObjectByIdent(new SnpsParam[] { new SnpsParam(getSeqId(), 2) }, getRepositoryConnection(),
						getSecurityConnection(), getSecurityToken()));
			}
			catch (SnpsInexistantObjectException sqle)
			{
				setSeqId(null);
			}
			try
			{
				SnpPopCol snpObject = (SnpPopCol) (GeneratedSnpPopCol.getObjectByIdent(new SnpsParam[] { new SnpsParam(getIPopCol(), 2) }, getRepositoryConnection(), getSecurityConnection(),
						getSecurityToken()));
			}
			catch (SnpsInexistantObjectException sqle)
			{
				setIPopCol(null);
			}
			try
			{
				SnpUfunc snpObject = (SnpUfunc) (GeneratedSnpUfunc.getObjectByIdent(new SnpsParam[] { new SnpsParam(getIUfunc(), 2) }, getRepositoryConnection(),
						getSecurityConnection(), getSecurityToken()));
			}
			catch (SnpsInexistantObjectException sqle)
			{
				setIUfunc(null);
			}
		}
	}

	/**
	 * Retourne la liste des clefs étrangères de la classe
	 *
	 * @return java.util.Vector
	 */
	public Vector getForeignKeyLst()
	{
		if (isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();

			/* Cle etrangere 1 */
			StatementInfo zstmtinf = new StatementInfo();
			Class txtClass = SnpTxtCrossR.txtClass;
			if (txtClass == null)
			{
				try
				{
					txtClass = Class.forName(decodeString24(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpTxtCrossR.txtClass = txtClass;
			}
			zstmtinf.setText(txtClass.getName());
			zstmtinf.setName(decodeString24(""));
			StatementData zstmtdata = new StatementData();
			zstmtdata.setName(decodeString24(""));
			zstmtdata.setSql(decodeString24(""));

			zstmtdata.setParams(new SnpsParam[] { new SnpsParam(ITxt, 2) });
			zstmtinf.setStatementData(zstmtdata);

			ForeignKeyLst.addElement(zstmtinf);
			/* Fin Cle etrangere 1 */

			/* Cle etrangere 2 */
			zstmtinf = new StatementInfo();
			Class tableClass = SnpTxtCrossR.tableClass;
			if (tableClass == null)
			{
				try
				{
					tableClass = Class.forName(decodeString24(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpTxtCrossR.tableClass = tableClass;
			}
			zstmtinf.setText(tableClass.getName());
			zstmtinf.setName(decodeString24(""));
			zstmtdata = new StatementData();
			zstmtdata.setName(decodeString24(""));
			zstmtdata.setSql(decodeString24(""));

			zstmtdata.setParams(new SnpsParam[] { new SnpsParam(ITable, 2) });
			zstmtinf.setStatementData(zstmtdata);

			ForeignKeyLst.addElement(zstmtinf);
			/* Fin Cle etrangere 2 */

			/* Cle etrangere 3 */
			zstmtinf = new StatementInfo();
			Class colClass = SnpTxtCrossR.colClass;
			if (colClass == null)
			{
				try
				{
					colClass = Class.forName(decodeString24(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpTxtCrossR.colClass = colClass;
			}
			zstmtinf.setText(colClass.getName());
			zstmtinf.setName(decodeString24(""));
			zstmtdata = new StatementData();
			zstmtdata.setName(decodeString24(""));
			zstmtdata.setSql(decodeString24(""));

			zstmtdata.setParams(new SnpsParam[] { new SnpsParam(ICol, 2) });
			zstmtinf.setStatementData(zstmtdata);

			ForeignKeyLst.addElement(zstmtinf);
			/* Fin Cle etrangere 3 */

			/* Cle etrangere 4 */
			zstmtinf = new StatementInfo();
			Class varClass = SnpTxtCrossR.varClass;
			if (varClass == null)
			{
				try
				{
					varClass = Class.forName(decodeString24(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpTxtCrossR.varClass = varClass;
			}
			zstmtinf.setText(varClass.getName());
			zstmtinf.setName(decodeString24(""));
			zstmtdata = new StatementData();
			zstmtdata.setName(decodeString24(""));
			zstmtdata.setSql(decodeString24(""));

			zstmtdata.setParams(new SnpsParam[] { new SnpsParam(IVar, 2, decodeString24("")) });
			zstmtinf.setStatementData(zstmtdata);

			ForeignKeyLst.addElement(zstmtinf);
			/* Fin Cle etrangere 4 */

			/* Cle etrangere 5 */
			zstmtinf = new StatementInfo();
			Class sequenceClass = SnpTxtCrossR.sequenceClass;
			if (sequenceClass == null)
			{
				try
				{
					sequenceClass = Class.forName(decodeString24(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpTxtCrossR.sequenceClass = sequenceClass;
			}
			zstmtinf.setText(sequenceClass.getName());
			zstmtinf.setName(decodeString24(""));
			zstmtdata = new StatementData();
			zstmtdata.setName(decodeString24(""));
			zstmtdata.setSql(decodeString24(""));

			zstmtdata.setParams(new SnpsParam[] { new SnpsParam(SeqId, 2) });
			zstmtinf.setStatementData(zstmtdata);

			ForeignKeyLst.addElement(zstmtinf);
			/* Fin Cle etrangere 5 */

			/* Cle etrangere 6 */
			zstmtinf = new StatementInfo();
			Class popColClass = SnpTxtCrossR.popColClass;
			if (popColClass == null)
			{
				try
				{
					popColClass = Class.forName(decodeString24(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpTxtCrossR.popColClass = popColClass;
			}
			zstmtinf.setText(popColClass.getName());
			zstmtinf.setName(decodeString24(""));
			zstmtdata = new StatementData();
			zstmtdata.setName(decodeString24(""));
			zstmtdata.setSql(decodeString24(""));
			zstmtdata.setParams(new SnpsParam[] { new SnpsParam(IPopCol, 2) });
			zstmtinf.setStatementData(zstmtdata);

			ForeignKeyLst.addElement(zstmtinf);
			/* Fin Cle etrangere 6 */
			/* Cle etrangere 7 */
			zstmtinf = new StatementInfo();
			Class ufuncClass = SnpTxtCrossR.ufuncClass;
			if (ufuncClass == null)
			{
				try
				{
					ufuncClass = Class.forName(decodeString24(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpTxtCrossR.ufuncClass = ufuncClass;
			}
			zstmtinf.setText(ufuncClass.getName());
			zstmtinf.setName(decodeString24(""));
			zstmtdata = new StatementData();
			zstmtdata.setName(decodeString24(""));
			zstmtdata.setSql(decodeString24(""));
			zstmtdata.setParams(new SnpsParam[] { new SnpsParam(IUfunc, 2) });
			zstmtinf.setStatementData(zstmtdata);

			ForeignKeyLst.addElement(zstmtinf);
			/* Fin Cle etrangere 7 */
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/**
	 * Retourne la liste des liens de la classe
	 *
	 * @return la liste des liens
	 */

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	/**
	 * Retourne le nom de l'instance (l'identifiant du texte)
	 *
	 * @return String
	 */

	public String getObjectInstanceName() throws SecurityAccessException
	{
		return ITxt.toString();
	}

	/**
	 * Retourne le nom technique de l'objet dans le browser
	 *
	 * @return String
	 */

	public String getTorrorixExternalName()
	{
		return decodeString24("");
	}

	/**
	 * Inserte l'objet dans la base de donnée
	 */
	public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException
	{
		SnpsQuery req = new SnpsQuery();
		req.setDbConnection(RepositoryConnection.getConnectConnection());
		req.setSqlTxt(decodeString24(""));
		req.addParam(getITxt(), 2, decodeString24(""));
		req.addParam(getStringPos(), 2, decodeString24(""));
		req.addParam(truncateStringElt(getStringElt()), 12, decodeString24(""));
		req.addParam(getITable(), 2, decodeString24(""));
		req.addParam(getObjectType(), 12, decodeString24(""));
		req.addParam(getTabAlias(), 12, decodeString24(""));
		req.addParam(getICol(), 2, decodeString24(""));
		req.addParam(getIVar(), 2, decodeString24(""));
		req.addParam(getSeqId(), 2, decodeString24(""));
		req.addParam(getIPopCol(), 2, decodeString24(""));
		req.addParam(getIUfunc(), 2, decodeString24(""));

		req.addParam(getUfuncTechName(), 12, decodeString24(""));
		try
		{
			req.executeUpdate();
		}
		finally
		{
			req.close();
		}

	}

	/**
	 * Affecte la clef étrangère
	 *
	 * @param p_sName String java.lang.String le nom de la clef étrangère
	 * @param p_p com.torrorix.sql.SnpsParam[] la clef étrangère
	 * @exception SecurityAccessException
	 */

	public void setForeignKeyValue(String p_sName, SnpsParam[] p_p) throws SecurityAccessException
	{
		final boolean sqlCheck = SnpConnect.sqlCheckFlag;
		if (p_sName.equals(decodeString24("")))
		{
			if (p_p.length != 1 || p_p[0].getType() != 2)
				return;
			setITxt((DbInt) p_p[0].getRawValue());
			if(!sqlCheck)
				return;
		}
		if (p_sName.equals(decodeString24("")))
		{
			if (p_p.length != 1 || p_p[0].getType() != 2)
				return;
			setITable((DbInt) p_p[0].getRawValue());
			if(!sqlCheck)
				return;
		}
		if (p_sName.equals(decodeString24("")))
		{
			if (p_p.length != 1 || p_p[0].getType() != 2)
				return;
			setICol((DbInt) p_p[0].getRawValue());
			if(!sqlCheck)
				return;
		}
		if (p_sName.equals(decodeString24("")))
		{
			if (p_p.length != 1 || p_p[0].getType() != 2)
				return;
			setIVar((DbInt) p_p[0].getRawValue());
			if(!sqlCheck)
				return;
		}
		if (p_sName.equals(decodeString24("")))
		{
			if (p_p.length != 1 || p_p[0].getType() != 2)
				return;
			setSeqId((DbInt) p_p[0].getRawValue());
			if(!sqlCheck)
				return;
		}
		if (p_sName.equals(decodeString24("")))
		{
			if (p_p.length != 1 || p_p[0].getType() != 2)
				return;
			setIPopCol((DbInt) p_p[0].getRawValue());
			if(!sqlCheck)
				return;
		}
		if (p_sName.equals(decodeString24("")) && p_p.length == 1 && p_p[0].getType() == 2)
		{
			setIUfunc((DbInt) p_p[0].getRawValue());
		}
	}

	/**
	 * Met à jour l'objet dans la base de donnée
	 *
	 * @exception SQLException Indique qu'un accès à la base de donnée a échoué
	 * @exception SecurityAccessException Indique un problème de sécurité
	 * @exception ExecutionException2 Indique que la modification s'est mal passée
	 * @exception SnpsQueryException
	 */
	public void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException
	{
		SnpsQuery req = new SnpsQuery();
		int res = 0;
		req.setDbConnection(RepositoryConnection.getConnectConnection());
		req.setSqlTxt(decodeString24(""));
		req.addParam(getITxt(), 2, decodeString24(""));
		req.addParam(getStringPos(), 2, decodeString24(""));
		req.addParam(truncateStringElt(getStringElt()), 12, decodeString24(""));
		req.addParam(getITable(), 2, decodeString24(""));
		req.addParam(getObjectType(), 12, decodeString24(""));
		req.addParam(getTabAlias(), 12, decodeString24(""));
		req.addParam(getICol(), 2, decodeString24(""));
		req.addParam(getIVar(), 2, decodeString24(""));
		req.addParam(getSeqId(), 2, decodeString24(""));
		req.addParam(getIPopCol(), 2, decodeString24(""));
		req.addParam(getIUfunc(), 2, decodeString24(""));
		req.addParam(getUfuncTechName(), 12, decodeString24(""));
		try
		{
			res = req.executeUpdate();
		}
		finally
		{
			req.close();
		}
		if (res != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);

	}

	/**
	 * Contrôle si l'objet est correctement lié à d'autres objets.
	 *
	 * @param p_cStmtInf StatementInfo Les informations de référence de clef étrangère en question
	 * @return boolean vrai si l'objet est correctement lié à d'autres objets; faux sinon.
	 */
	protected boolean checkForeignKey(StatementInfo p_cStmtInf)
	{
		if (p_cStmtInf.getName().equals(decodeString24("")))
		{
			String[] sTxt;
			try
			{
				// Le texte est lu directement plutôt que chargé comme objet
				sTxt = SnpTxt.getString((DbInt) p_cStmtInf.getStatementData().getParams()[0].getRawValue(), getRepositoryConnection(),
						getSecurityConnection(), getSecurityToken());
			}
			catch (Exception e2)
			{
				return false;
			}
			if (sTxt != null) return true;
			return false;
		}
		return super.checkForeignKey(p_cStmtInf);
	}

	/**
	 * Accède en lecture au lien de type Sequence
	 *
	 * @return la valeur du lien SnpObj_LnkTxtCrossRSequence
	 */

	public SnpLinkTxtCrossRSequence getLinkTxtCrossRSequence()
	{
		return LinkTxtCrossRSequence;
	}

	/**
	 * Assigne une valeur au lien Sequence
	 *
	 * @param SnpObj_LnkTxtCrossRSequence SnpObj_LnkTxtCrossRSequence une nouvelle valeur du lien spécifiée
	 */

	public void setLinkTxtCrossRSequence(SnpLinkTxtCrossRSequence SnpObj_LnkTxtCrossRSequence)
	{
		LinkTxtCrossRSequence = SnpObj_LnkTxtCrossRSequence;
	}

	/**
	 * Accède en lecture au lien de type Txt
	 *
	 * @return la valeur du lien SnpObj_LnkTxtCrossRTxt
	 */

	public SnpLinkTxtCrossRTxt getLinkTxtCrossRTxt()
	{
		return LinkTxtCrossRTxt;
	}

	/**
	 * Assigne une valeur au lien Txt
	 *
	 * @param SnpObj_LnkTxtCrossRTxt SnpLinkTxtCrossRTxt une nouvelle valeur du lien spécifiée
	 */

	public void setLinkTxtCrossRTxt(SnpLinkTxtCrossRTxt SnpObj_LnkTxtCrossRTxt)
	{
		LinkTxtCrossRTxt = SnpObj_LnkTxtCrossRTxt;
	}

	/**
	 * Accède en lecture au lien de type Ufunc
	 *
	 * @return la valeur du lien SnpObj_LnkTxtCrossRUfunc
	 */

	public SnpLinkTxtCrossRUfunc getLinkTxtCrossRUfunc()
	{
		return LinkTxtCrossRUfunc;
	}

	/**
	 * Assigne une valeur au lien Ufunc
	 *
	 * @param SnpObj_LnkTxtCrossRUfunc SnpObj_LnkTxtCrossRUfunc une nouvelle valeur du lien spécifiée
	 */

	public void setLinkTxtCrossRUfunc(SnpLinkTxtCrossRUfunc SnpObj_LnkTxtCrossRUfunc)
	{
		LinkTxtCrossRUfunc = SnpObj_LnkTxtCrossRUfunc;
	}

	/**
	 * Accède en lecture au lien de type Var
	 *
	 * @return la valeur du lien SnpObj_LnkTxtCrossRVar
	 */

	public SnpLinkTxtCrossRVar getLinkTxtCrossRVar()
	{
		return LinkTxtCrossRVar;
	}

	/**
	 * Assigne une valeur au lien Var
	 *
	 * @param SnpObj_LnkTxtCrossRVar SnpLinkTxtCrossRVar une nouvelle valeur du lien spécifiée
	 */

	public void setLinkTxtCrossRVar(SnpLinkTxtCrossRVar SnpObj_LnkTxtCrossRVar)
	{
		LinkTxtCrossRVar = SnpObj_LnkTxtCrossRVar;
	}

	/**
	 * Accesseur en lecture du champ TxtCrossRef.
	 *
	 * @return le contenu du champ {@link #TxtCrossRef}.
	 * @exception SecurityAccessException
	 */
	public String getTxtCrossRef() throws SecurityAccessException, Exception
	{
		getterSecurityControl();
		if (this.TxtCrossRef == null)
		{
			TxtCrossRef = SnpTxt.getString(getITxt(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken())[0];
		}
		return TxtCrossRef;
	}

	private static String decodeString24(String key)
	{
		char[] docode = key.toCharArray();
		for (int i = 0; i < docode.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 31;
					break;
				case 1:
					mask = 2;
					break;
				case 2:
					mask = 96;
					break;
				case 3:
					mask = 51;
					break;
				default:
					mask = 74;
					break;
			}
			docode[i] = (char) (docode[i] ^ mask);
		}
		return new String(docode);
	}
}
