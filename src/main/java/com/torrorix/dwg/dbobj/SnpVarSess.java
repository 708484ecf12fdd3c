/*
 * Manages one session variable and its current value for a context code. getSortObjectLst loads
 * variables from the repository. Each instance then loads its SnpVarData row on demand in
 * getCurrentVarData, using the declared default when no row exists; getValue, compare, setValue,
 * equals and treatAction all work through that cached row. HaveValue and CurrentVarDataRetrieve
 * are the shared state: setCurrentContextCode alone does not clear the cache, and the row is
 * reloaded only after setCurrentVarDataRetrieve(true). The variable text and the text default are
 * read on demand through SnpExpTxt and written back by saveText before each insert or update.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarSess;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsComparator;
import com.torrorix.tools.core.SnpsComparisonException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Varchar  : précision 	= 250  <br>
 */
public class SnpVarSess extends GeneratedSnpVarSess implements SnpsComparator
{
	/**
	 * Message bundle whose name is built by decodeString28 at class load; the MSG_ constants below
	 * read from it during static initialization, so a missing bundle or key makes the class fail
	 * to initialize.
	 */
	private static ResourceBundle resobject
		= ResourceBundle.getBundle(decodeString28("")); //$NON-NLS-1$
	/**
	 * Datatype codes that VarDatatype is matched against with equals; every type switch in this
	 * class tests these four in turn and treats anything else as unknown.
	 */
	private static String NUMERIC_TYPE = ""; //$NON-NLS-1$
	private static String ALPHANUMERIC_TYPE = ""; //$NON-NLS-1$
	private static String TEXT_TYPE = ""; //$NON-NLS-1$
	private static String DATE_TYPE = ""; //$NON-NLS-1$
	/**
	 * Set to false at the start of each reload in getCurrentVarData and to true when a stored row
	 * or non-null default is found, and also set by setValue; read through isHaveValue, which
	 * triggers the load first.
	 */
	private	boolean HaveValue;
	/**
	 * Plain flag exposed through isSessVar and setSessVar; nothing else in this class reads it.
	 */
	private	boolean SessVar = false;
	private String TxtVarIn;

	private boolean TxtVarInRetrieve = true;

	/** Date valeur par défaut */
	private Date MdefDate;
	/**
	 * Message prefixes for the exceptions thrown by getValue, getValueAsString, getJavaDatatype
	 * and setValue; MSG_VAR_VALUE_TOO_LARGE is a printf-style pattern filled with the variable
	 * name.
	 */
	private static final String MSG_VAR_NOVALUE = resobject.getString(decodeString28("")); //$NON-NLS-1$
	private static final String MSG_VAR_UNDATATYPE = resobject.getString(decodeString28("")); //$NON-NLS-1$
	private static final String MSG_VAREV_STOP = resobject.getString(decodeString28("")); //$NON-NLS-1$
	private static final String MSG_VAR_VALUE_TOO_LARGE = resobject.getString(decodeString28(""));

	/** Dernier enregistrement des données courant */
	private SnpVarData CurrentVarData;

	/**
	 * When true, the next getCurrentVarData call queries the database again; that call clears the
	 * flag even if the query failed, so the cached row is kept until
	 * setCurrentVarDataRetrieve(true).
	 */
	private boolean CurrentVarDataRetrieve = true;

	/** Contexte courant*/
	String contextCode;
	
	/**
	 * Link helpers created with this instance as owner, one for the variable text and one for the
	 * text default.
	 */
	private SnpLinkVarSessTxtVar LinkVarSessTxtVar = new SnpLinkVarSessTxtVar(this);
	private SnpLinkVarSessDefTxt snpLinkVarSessDefTxt = new SnpLinkVarSessDefTxt(this);
	
	/**
	 * The array is filled from the two link fields at construction; the later setters for those
	 * fields do not update it, and setLinkLst replaces it as a whole.
	 */
	protected DwgLink[] LinkLst = {LinkVarSessTxtVar, snpLinkVarSessDefTxt};

	public final static String emptyStringOne = ""; //$NON-NLS-1$

	public final static String emptyStringTwo = ""; //$NON-NLS-1$

	private static final String FK_SESS_NO = ""; //$NON-NLS-1$

	/**
	 * Texte de la variable
	 */
	private transient String VarTxt = null;

	/**
	 * Together with VarTxt, caches the long texts: filled on the first getVarTxt or getDefT read
	 * and written back by saveText; transient, so they are not serialized with the object.
	 */
	private transient String DefT = null;
	/**
	 * Récupère la liste triée des variables de session.
	 * @throws SQLException
	 */
	public synchronized static SnpsSortedVector getSortObjectLst(SnpsParam[] prmLst, DwgConnectConnection pRepConnection, DwgConnectConnection pSecConnection, DwgSecurityManager pToken, String filter)
		throws Exception, SQLException {
		// The first SnpVarSess is handed to the sorted vector as its comparator, and its lessThan
		// methods order by name length; objData only supplies the select and from clauses.
		final SnpsSortedVector vectData = new SnpsSortedVector(new SnpVarSess(pToken));
		final SnpVarSess objData = new SnpVarSess(pToken);
		final SnpsQuery queryData = new SnpsQuery();
		queryData.setDbConnection(pRepConnection.getConnectConnection());
		String strReqUpdate = null;
		// With a filter, a separator from decodeString28 and the filter text are appended after
		// the from clause; prmLst binds any placeholders that the filter contains.
		if (filter != null) {
			strReqUpdate = objData.getObjectDbGetStdSelectClause() + decodeString28("") + objData.getObjectDbGetStdFromClause() + decodeString28("") + filter;
		} else {
			strReqUpdate = objData.getObjectDbGetStdSelectClause() + decodeString28("") + objData.getObjectDbGetStdFromClause();
		}
		queryData.setSqlTxt(strReqUpdate);
		if (prmLst != null) {
			queryData.addParam(prmLst);
		}
		final ResultSet rs = queryData.executeQuery();
		try {
			while (rs.next()) {
				// Each row gets its own instance carrying both connections, so its later on-demand
				// reads (current data, texts) can query by themselves.
				final SnpVarSess objDataNew = new SnpVarSess(pToken);
				objDataNew.setRepositoryConnection(pRepConnection);
				objDataNew.setSecurityConnection(pSecConnection);
				objDataNew.setInitialState(1);
				objDataNew.getObjectFieldsFromDb(rs);
				vectData.addElement(objDataNew);
			}
		} finally {
			// Closing in finally releases the query even when reading a row throws.
			queryData.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
        {
			SnpsObject.log(decodeString28("") + vectData + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Sorted once after all rows are added; with the name-length comparator, a variable named
		// AB comes before one named ABCD.
		vectData.sort();
		return vectData;
	}

	/**
	 * retourne la variable qui correspond
	 * à un nom donné et à la session donnée
	 */
	public synchronized static SnpVarSess getVarbyVarName(String pvarName, SnpSession pSession, Vector pVector) throws SecurityAccessException {
		// Linear scan in which the first element matching both the name and the session number
		// wins, so later duplicates are never returned; every element must be a SnpVarSess or the
		// cast fails.
		for (int i = 0; i < pVector.size(); i++) {
			String varName = ((SnpVarSess) pVector
					.elementAt(i)).getVarName();

			if (varName.equals(pvarName)
					&& ((SnpVarSess) pVector.elementAt(i)).getSessNo().equals(pSession.getSessNo())) {
				return (SnpVarSess) pVector.elementAt(i);
			}
		}
		//fin de variable non trouvée
		return null;
	}

	/**
	 * Constructeur.
	 */
	public SnpVarSess(DwgSecurityManager pToken) throws SecurityAccessException {
		// Only the security token is passed to the base; callers set the connections and the
		// context afterwards.
		super(pToken);
	}

	/**
	 * comparaison null safe: une chaîne null est traitée
	 * comme une chaîne vide
	 *
	 * @param a
	 * @param b
	 * @return un  negative integer, zero, or a positive integer as this object
	 * is less than, equal to, or greater than argument
	 */
	private int compareNullSafe(String a, String b)
	{
		int res;
		// Only nulls are replaced, so two non-null strings give the plain compareTo result;
		// compareNullSafe(null, "a") compares "" with "a" and gives -1, and (null, null) gives 0.
		if (a != null && b != null)
		{
			res = a.compareTo(b);
		}else{
			if (a == null) a = "";   //$NON-NLS-1$
			if (b == null) b = "";  //$NON-NLS-1$
			res = a.compareTo(b);
			}

		return res;

		}

	/**
	 * Compare la valeur courante de la variable à pValue selon l'opérateur
	 * pOperator : égalité, différence, inférieur, inférieur ou égal,
	 * supérieur, supérieur ou égal, ou appartenance à une liste.
	 */
	public boolean compare(String pOperator,String pValue) throws SecurityAccessException, Exception
	{
		// A branch is chosen by matching pOperator against an operator string, then by
		// VarDatatype: numbers are compared as a DbFloat parsed from pValue, alphanumeric and text
		// values with compareNullSafe. Only those three types have a branch, so any other
		// datatype, or an operator matching no branch, leaves ret false.
		boolean ret = false;
		if("".equals(pOperator)) //$NON-NLS-1$
		{
			// getCurrentVarData loads the row on first use, so a comparison may query the
			// database.
			if (getVarDatatype().equals(NUMERIC_TYPE))
			{
				if (getCurrentVarData().getVarN().equals(DbFloat.valueOf(pValue)))
					ret = true;
			}
			else if (getVarDatatype().equals(ALPHANUMERIC_TYPE))
			{
				if (compareNullSafe(getCurrentVarData().getVarV(),pValue) == 0)
					ret = true;
			}
			else if (getVarDatatype().equals(TEXT_TYPE))
				{
					if (compareNullSafe(getCurrentVarData().getVarT(), pValue) == 0)
						ret = true;
					}
		}
		else if(decodeString28("").equals(pOperator)) //$NON-NLS-1$
			{
			if (getVarDatatype().equals(NUMERIC_TYPE))
			{
				if (getCurrentVarData().getVarN().compareTo(DbFloat.valueOf(pValue)) != 0)
					ret = true;
			}
			else if (getVarDatatype().equals(ALPHANUMERIC_TYPE))
			{
				if (compareNullSafe(getCurrentVarData().getVarV(),pValue) != 0)
					ret = true;
			}
			else if (getVarDatatype().equals(TEXT_TYPE))
				{
					if (compareNullSafe(getCurrentVarData().getVarT(), pValue) != 0)
						ret = true;
				}
			}
		else if("".equals(pOperator)) //$NON-NLS-1$
		{
			if (getVarDatatype().equals(NUMERIC_TYPE))
			{
				if (getCurrentVarData().getVarN().compareTo(DbFloat.valueOf(pValue)) < 0)
					ret = true;
			}
			else if (getVarDatatype().equals(ALPHANUMERIC_TYPE))
			{
				if (compareNullSafe(getCurrentVarData().getVarV(),pValue) < 0)
					ret = true;
			}
			else if (getVarDatatype().equals(TEXT_TYPE))
				{
					if (compareNullSafe(getCurrentVarData().getVarT(), pValue) < 0)
						ret = true;
				}
		} else if(decodeString28("").equals(pOperator)) //$NON-NLS-1$
			{
			if (getVarDatatype().equals(NUMERIC_TYPE))
		{
			if (getCurrentVarData().getVarN().compareTo(DbFloat.valueOf(pValue)) <= 0)
				ret = true;
		}
		else if (getVarDatatype().equals(ALPHANUMERIC_TYPE))
		{
			if (compareNullSafe(getCurrentVarData().getVarV(),pValue) <= 0)
				ret = true;
		}
		else if (getVarDatatype().equals(TEXT_TYPE))
			{
				if (compareNullSafe(getCurrentVarData().getVarT(), pValue) <= 0)
					ret = true;
				}
			}
		else if("".equals(pOperator)) //$NON-NLS-1$
			{
			if (getVarDatatype().equals(NUMERIC_TYPE))
			{
				if (getCurrentVarData().getVarN().compareTo(DbFloat.valueOf(pValue)) > 0)
					ret = true;
			}
			else if (getVarDatatype().equals(ALPHANUMERIC_TYPE))
			{
				if (compareNullSafe(getCurrentVarData().getVarV(),pValue) > 0)
					ret = true;
			}
			else if (getVarDatatype().equals(TEXT_TYPE))
				{
					if (compareNullSafe(getCurrentVarData().getVarT(), pValue) > 0)
						ret = true;
					}
		}
		else if(decodeString28("").equals(pOperator)) //$NON-NLS-1$
			{
			if (getVarDatatype().equals(NUMERIC_TYPE))
			{
				if (getCurrentVarData().getVarN().compareTo(DbFloat.valueOf(pValue)) >= 0)
					ret = true;
			}
			else if (getVarDatatype().equals(ALPHANUMERIC_TYPE))
			{
				if (compareNullSafe(getCurrentVarData().getVarV(),pValue) >= 0)
					ret = true;
			}
			else if (getVarDatatype().equals(TEXT_TYPE))
				{
					if (compareNullSafe(getCurrentVarData().getVarT(), pValue) >= 0)
						ret = true;
				}
			}
		else if(decodeString28("").equals(pOperator)) //$NON-NLS-1$
			{
				// A null pValue is replaced before tokenizing so the StringTokenizer is never
				// built on null.
				if(pValue == null)
				{
					pValue = "";
				}

				StringTokenizer strtokVal = new StringTokenizer(pValue,"");

				do
				{
					// hasMoreElements is checked at the top of each pass, so running out of tokens
					// ends the loop with ret false; each pass consumes exactly one token in
					// whichever type branch applies, stopping at the first token equal to the
					// current value.
					if(!strtokVal.hasMoreElements())
                    {
                        break;
                    }
					if (getVarDatatype().equals(NUMERIC_TYPE))
					{
						if (getCurrentVarData().getVarN().equals(
								DbFloat.valueOf(strtokVal.nextToken())))
						{
							ret = true;
							break;
						}
					}
					else if (getVarDatatype().equals(ALPHANUMERIC_TYPE))
					{
						if (compareNullSafe(getCurrentVarData().getVarV(),
								strtokVal.nextToken()) == 0)
						{
							ret = true;
							break;
						}
					}
					else if (getVarDatatype().equals(TEXT_TYPE))
					{
						if (compareNullSafe(getCurrentVarData().getVarT(),
						strtokVal.nextToken()) == 0)
						{
							ret = true;
							break;
						}
					}
					else
					{
						// type non comparable dans une liste
						break;
					}
			} while(true);
		}
		return ret;
	}

	/**
	 * Redefinition de l'equals de object de facon
	 * a compare deux objets SnpVarSess : ils sont egaux s'ils ont
	 * le meme numero de session et le meme nom de variable
	 * @param pObject pObject a comparer
	 * @return true si 'ils sont egaux ou false sinon
	 */
	public boolean equals(Object pObject)
	{
	    // Both isHaveValue calls trigger getCurrentVarData, so comparing may query the database
	    // for each object. If exactly one side has a value the objects differ; otherwise the
	    // result depends only on the session number and the variable name.
	    if (pObject instanceof SnpVarSess)
	    {
	        try
	        {
	            boolean nullValue1 = !((SnpVarSess)pObject).isHaveValue() && !this.isHaveValue();
	            boolean equalValue = false;
	            if (nullValue1 || (this.isHaveValue() && ((SnpVarSess)pObject).isHaveValue()))
	            {   
	                if (nullValue1 || (!nullValue1 &&   this.getCurrentVarData().getIVal().equals(
	((SnpVarSess)pObject).getCurrentVarData().getIVal())))
	                {
	                    equalValue = true;
	                }            
	            }
	            else
	            {
	                return false;
	            }
	            if((pObject != null) &&
	                pObject instanceof SnpVarSess)
	            {        
	                if(this.SessNo.equals(((SnpVarSess)pObject).SessNo) && this.VarName.equals(((SnpVarSess)pObject).VarName))
	                {
	                    return true;
	                }            
	            }
	        }
	        catch (SecurityAccessException se)
	        {
	            // A security failure while reading either side is logged at verbosity 4 or above,
	            // and the objects are reported unequal.
	            if (SnpsObject.VerboseLevel >= 4)
	            {
	                SnpsObject.log(se.toString());
	            }
	        }
	    }
	    return false;
	}

	/** Renvoie le contexte courant */
	public String getCurrentContextCode() {
		return contextCode;
	}

	/**
	 * Renvoie les données courantes de la variable pour le contexte courant.
	 * Si aucune donnée n'existe, elles sont initialisées avec la valeur par défaut.
	 * @return les données courantes de la variable
	 *
	 */
	public SnpVarData getCurrentVarData() throws SecurityAccessException {
		// Access is checked on every call, even when the cached row is returned.
		this.getterSecurityControl();
		if (this.CurrentVarDataRetrieve)
		{
			SnpsParam[] prmLst = null;
			Vector result = null;
			// HaveValue is reset before the lookup, so a failed lookup, or an empty one with no
			// default, leaves it false.
			this.setHaveValue(false);

			try
			{   // on cherche la valeur de la variable pour le contexte courant
				// The where clause is built around the technology's table alias word passed
				// through SnpsStringTools.replaceNVL, and binds the variable name and the current
				// context code as two VARCHAR parameters.
				String strWhere = decodeString28("") //$NON-NLS-1$
					+ SnpsStringTools.replaceNVL(((SnpTechno) this.getRepositoryConnection().
					getLinkConnectTechno().getInstance()).getTabAliasWord()) + decodeString28(""); //$NON-NLS-1$
				prmLst = new SnpsParam[] {
					new SnpsParam(this.VarName, Types.VARCHAR, decodeString28("")),
					new SnpsParam(this.contextCode, Types.VARCHAR, decodeString28("")) };
				result =
						GeneratedSnpVarData.getObjectLst(
								prmLst,
								RepositoryConnection,
								SecurityConnection,
								SecurityToken,
								strWhere);
				// Only the first returned row is kept.
				if (result.size() > 0)
				{
					this.CurrentVarData = (SnpVarData) result.elementAt(0);
					this.setHaveValue(true);
				}else{
					// With no stored value, a fresh unsaved SnpVarData is keyed by name and
					// context and seeded from the default that matches the datatype; HaveValue
					// becomes true only when that default is non-null.
					this.CurrentVarData = new SnpVarData(SecurityToken);
					this.CurrentVarData.setRepositoryConnection(
							RepositoryConnection);
					this.CurrentVarData.setSecurityConnection(
							SecurityConnection);
					this.CurrentVarData.setVarName(getVarName());
					this.CurrentVarData.setContextCode(contextCode);
					if (this.VarDatatype.equals(NUMERIC_TYPE)
							&& ((this.getDefN()) != null))
					{
						// The numeric default is read as a long and widened to double, so it is
						// always a whole number: a default of 42 becomes a DbFloat of 42.
						this.CurrentVarData.setVarN(new DbFloat(
														new BigDecimal(
																		  (double)this
																		  .getDefN()
																			.getLongValue())));
						this.setHaveValue(true);
					}
					if (this.VarDatatype.equals(ALPHANUMERIC_TYPE)
							&& ((this.getDefV()) != null))
					{
						this.CurrentVarData.setVarV(this.getDefV());
						this.setHaveValue(true);
					}
					if (this.VarDatatype.equals(DATE_TYPE)
							&& ((this.getDefDate()) != null))
					{
						this.CurrentVarData.setVarD(this.getDefDate());
						this.setHaveValue(true);
					}
					if (this.VarDatatype.equals(TEXT_TYPE)
							&& ((this.getDefT()) != null))
					{
						this.CurrentVarData.setVarT(this.getDefT());
						this.setHaveValue(true);
					}
				}
		}
			catch (Exception e)
			{
				// Any failure is logged at verbosity 4 or above and swallowed; the flag below is
				// still cleared, so the previous CurrentVarData (null on the first call) is
				// returned and not retried.
				if (SnpsObject.VerboseLevel >= 4)
					{
					SnpsObject.log(e.toString());
				}
			}
				this.CurrentVarDataRetrieve = false;
			}
		return this.CurrentVarData;
	}

	/**
	 * Type java de la valeur de la variable
	 * @return
	 * @throws Exception
	 */
	public int getJavaDatatype() throws Exception
	{
		// Alphanumeric and text both map to VARCHAR, numeric to NUMERIC and date to DATE; an
		// unknown datatype raises an exception naming the variable.
		if (VarDatatype.equals(ALPHANUMERIC_TYPE))
		{
			return Types.VARCHAR;
		}
		else if (VarDatatype.equals(NUMERIC_TYPE))
		{
			return Types.NUMERIC;
		}
		else if (VarDatatype.equals(DATE_TYPE))
		{
			return Types.DATE;
		}
		else if (VarDatatype.equals(TEXT_TYPE))
		{
			return Types.VARCHAR;
		}
		else
		{
			throw new Exception(MSG_VAR_UNDATATYPE + decodeString28("")
					+ this.VarName);
		}
	}

	/**
	 * Renvoie la valeur courante sous sa forme exacte.
	 * Le type exact depend du type de la variable
	 * Alphanumerique : String 
	 * Numerique : DbFloat
	 * Date : Timestamp
	 * Texte : String
	 * @exception Exception si la variable n'a pas de valeur ou si son type est inconnu
	 * @return la valeur courante de la variable
	 */
	public Object getValue() throws Exception {
		// isHaveValue loads the current data first, so the check reflects the stored row or
		// default for the current context.
		if (!isHaveValue()) {
			throw new Exception(MSG_VAR_NOVALUE + decodeString28("")  + this.VarName);
		}
		if (VarDatatype.equals(ALPHANUMERIC_TYPE)) {
			return getCurrentVarData().getVarV();
		} else if (VarDatatype.equals(NUMERIC_TYPE)) {
			return getCurrentVarData().getVarN();
		} else if (VarDatatype.equals(DATE_TYPE)) {
			return getCurrentVarData().getVarD();
		} else if (VarDatatype.equals(TEXT_TYPE)) {
			return getCurrentVarData().getVarT();
		} else {
			throw new Exception(MSG_VAR_UNDATATYPE + decodeString28("") + this.VarName);
		}
	}

	/**
	 * Renvoie la valeur courante de la variable.
	 * @exception Exception si la variable n'a pas de valeur ou si son type est inconnu
	 * @return la valeur courante de la variable sous forme de chaine
	 */
	public String getValueAsString() throws Exception
	{
		if (!this.isHaveValue())
		{
			throw new Exception(MSG_VAR_NOVALUE + decodeString28("") + this.VarName);
		}
		else
		{
			// Branches return in order, and a datatype matching none falls through to the
			// exception below; dates use Timestamp.toString, whose fixed format does not depend on
			// the locale.
			if (VarDatatype.equals(ALPHANUMERIC_TYPE))
				return getCurrentVarData().getVarV();

			if (VarDatatype.equals(NUMERIC_TYPE))
				return String.valueOf(this.getCurrentVarData().getVarN().toString());

			if (VarDatatype.equals(DATE_TYPE))
				return this.getCurrentVarData().getVarD().toString();

			if (VarDatatype.equals(TEXT_TYPE))
				return this.getCurrentVarData().getVarT().toString();
		}
		throw new Exception(MSG_VAR_UNDATATYPE + decodeString28("") + this.VarName);
	}

	public boolean isCurrentVarDataRetrieve()
		throws SecurityAccessException {
		this.getterSecurityControl();
		return CurrentVarDataRetrieve;
	}

	/**
	 * Permet de savoir si la variable a une valeur
	 * @return true si la variable a une valeur, false sinon
	 * @throws SecurityAccessException
	 */
	public boolean isHaveValue() throws SecurityAccessException
	{
		// The load must come before HaveValue is read, since getCurrentVarData is what sets it.
		this.getterSecurityControl();
			this.getCurrentVarData();
		return this.HaveValue;
	}

	public boolean isSessVar() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.SessVar;
	}

	/**
	 * Compare deux variables par la longueur de leur nom.
	 * @param pObj1 une instance de SnpVarSess
	 * @param pObj2 une instance de SnpVarSess
	 * @return true si le nom contenu dans pObj1 est plus court que celui contenu dans pObj2.
	 */
	public boolean lessThan(Object pObj1, Object pObj2)
		throws SnpsComparisonException
	{
		// Orders variables by name length only: X against XY gives 1 < 2, so true; names of equal
		// length are not less than each other here but are in lessThanOrEqual.
		boolean ret = false;
		try
		{
			if (((SnpVarSess) pObj1).getVarName().length() <
					((SnpVarSess) pObj2).getVarName().length())
				ret = true;
		}
		catch (SecurityAccessException e)
		{
			// Security failures from the getters are wrapped, so sorting reports them as
			// comparison errors.
			throw new SnpsComparisonException(e);
		}
		return ret;
	}

	/**
	 * Compare deux variables par la longueur de leur nom.
	 * @param pObj1 une instance de SnpVarSess
	 * @param pObj2 une instance de SnpVarSess
	 * @return true si le nom contenu dans pObj1 est plus court ou de meme longueur que celui contenu dans pObj2.
	 */
	public boolean lessThanOrEqual(Object pObj1, Object pObj2)
		throws SnpsComparisonException
	{
		boolean ret = false;
		try
		{
			if (((SnpVarSess) pObj1).getVarName().length() <=
					((SnpVarSess) pObj2).getVarName().length())
				ret = true;
		}
		catch (SecurityAccessException e)
		{
			throw new SnpsComparisonException(e);
		}
		return ret;
	}

	/**
	 * Modifie la valeur du contexte courant.
	 */
	public void setCurrentContextCode(String pCtxCode)
	{
		// Changing the context does not clear the cached row; call setCurrentVarDataRetrieve(true)
		// so that the next read uses the new context.
		this.contextCode = pCtxCode;
	}

	/**
	 * Passing true makes the next getCurrentVarData call reload from the database.
	 */
	public void setCurrentVarDataRetrieve(boolean pCurrentVarDataRetrieve)
		throws SecurityAccessException
	{
		this.setterSecurityControl();
		CurrentVarDataRetrieve = pCurrentVarDataRetrieve;
	}

	/**
	 * Positionne la valeur de haveValue
	 */
	public void setHaveValue(boolean pHaveValue) throws SecurityAccessException
	{
		this.setterSecurityControl();
		HaveValue = pHaveValue;
	}

	public void setSessVar(boolean pSessVar) throws SecurityAccessException
	{
		this.setterSecurityControl();
		SessVar = pSessVar;
	}

	/**
	 * Permet d'initialiser la valeur de la variable selon son type.
	 * Une valeur nulle donne une valeur null.
	 * @param pValue = valeur de la variable
	 */
	public void setValue(Object pValue) throws Exception
	{
		// Each datatype block first calls getCurrentVarData, so the row for the current context is
		// loaded or defaulted before being overwritten; a null value, or a String equal to the
		// decodeString28 literal, clears the typed field.
		if (this.VarDatatype.equals(NUMERIC_TYPE))
		{
			if ((pValue == null) || ((pValue != null) && (pValue instanceof String) && (decodeString28("").equals(pValue)))) //$NON-NLS-1$
			{
				// A numeric clear stores a DbFloat wrapping a null BigDecimal, not a null
				// reference.
				DbFloat dbValue = new DbFloat((BigDecimal)null);
				this.getCurrentVarData().setVarN(dbValue);
			}
			else
			{
				this.getCurrentVarData().setVarN(DbFloat.valueOf(pValue.toString()));
			}
		}
		if (this.VarDatatype.equals(ALPHANUMERIC_TYPE))
		{
			if ((pValue == null) || ((pValue != null) && (pValue instanceof String) && (decodeString28("").equals(pValue)))) //$NON-NLS-1$
			{
				this.getCurrentVarData().setVarV(null);
			}
			else
			{
				String str = pValue.toString();

				// Alphanumeric values are capped at 250 characters, matching the precision noted
				// on the class; a 251-character value raises a message exception naming the
				// variable, and nothing is stored.
				if( str.length() > 250)
					throw new SnpsSimpleMessageException(new PrintfFormat(MSG_VAR_VALUE_TOO_LARGE).formatString(this.getVarName()) );
				this.getCurrentVarData().setVarV(str);
			}
		}
		if (this.VarDatatype.equals(DATE_TYPE))
		{
			if ((pValue == null) || ((pValue != null) && (pValue instanceof String) && (decodeString28("").equals(pValue)))) //$NON-NLS-1$
			{
				this.getCurrentVarData().setVarD(null);
			}
			else
			{
				if (pValue instanceof String)
				{
					java.util.Date dateFound = null;
					String	strVal = (String) pValue;

					try {
						// Strings are parsed with the default locale's date-time format and then
						// with its date-only format; if both fail, the ParseException from the
						// second parse propagates. Values that are not strings must be a
						// java.util.Date and are copied into a Timestamp.
						dateFound = DateFormat.getDateTimeInstance().parse(strVal);
					} catch (Exception e1) {
						dateFound = DateFormat.getDateInstance().parse(strVal);
					}
					this.getCurrentVarData()
						.setVarD(new Timestamp(dateFound.getTime()));
				}
				else
				{
					this.getCurrentVarData().setVarD(
							new Timestamp(((Date) pValue).getTime()));
				}
			}
		}
		if (this.VarDatatype.equals(TEXT_TYPE))
		{
			if ((pValue == null) || ((pValue != null) && (pValue instanceof String) && (decodeString28("").equals(pValue)))) //$NON-NLS-1$
			{
				this.getCurrentVarData().setVarT(null);
			}else{
				this.getCurrentVarData().setVarT(pValue.toString());
				}
		}
		// Even after a clear, a known datatype marks the variable as having a value; an unknown
		// datatype has changed nothing above and throws with this object's string form.
		if (this.VarDatatype.equals(NUMERIC_TYPE) || this.VarDatatype.equals(ALPHANUMERIC_TYPE) || this.VarDatatype.equals(DATE_TYPE) || this.VarDatatype.equals(TEXT_TYPE))
		{
			this.setHaveValue(true);
		}else{
			throw new Exception(MSG_VAR_UNDATATYPE + decodeString28("") + this);
			}
	}

	public void treatAction() throws SQLException, Exception
	{
		// Writes the current value out, either through a statement keyed by variable name and
		// context code or by inserting the current data as a new row, depending on IndStore.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(decodeString28("")); //$NON-NLS-1$

		// When IndStore matches, one update statement runs with the variable name and context code
		// as VARCHAR parameters.
		if (this.IndStore.equals(""))
		
		{
			SnpsQuery query = new SnpsQuery();
			query.setDbConnection(this.RepositoryConnection
					.getConnectConnection());
			query.setSqlTxt(decodeString28("")); //$NON-NLS-1$
			query.addParam(this.VarName, Types.VARCHAR,
					decodeString28("")); 
			query.addParam(this.contextCode, Types.VARCHAR,
					decodeString28(""));
			query.executeUpdate();
			query.close();
		}
		// isHaveValue loads the current data if needed; the inner test negates the IndStore test
		// above, so for a variable with a value exactly one of the statement or the insert
		// happens.
		if (this.isHaveValue()) {
				this.getCurrentVarData().setInitialState(0); 

			if (!this.IndStore.equals("")) //$NON-NLS-1$
			{
					// The row gets a fresh id from getNextId, and its ITxtVarT reference is set to
					// null before the insert.
					this.getCurrentVarData().setIVal(this.getCurrentVarData().getNextId());
				// on commence par enlever un eventuelle txt
				this.getCurrentVarData().setITxtVarT(null);
				this.getCurrentVarData().insert();				
				
				try
				{
						// Refresh failures are ignored because the insert has already completed.
						this.getCurrentVarData().refresh();
				} catch (Exception e)
				{
				}
			}
		}
	}

	public void setVarTxt(String string)
		throws SecurityAccessException
	{
		// Only replaces the cached text; it reaches the text store when saveText runs.
		this.setterSecurityControl();
		VarTxt = string;

	}

	public String getVarTxt()
		throws SecurityAccessException, Exception
		{
		this.getterSecurityControl();
		// Loaded from SnpExpTxt when ITxtVar is set and not marked null; a null result is not
		// cached, so later calls try again.
		if (VarTxt == null && this.ITxtVar != null && !this.ITxtVar.isIsNull()) {
			VarTxt = SnpExpTxt.getString(this.getITxtVar(),
					this.getRepositoryConnection(),
					this.getSecurityConnection(), this.getSecurityToken());
				}
		return VarTxt;
			}

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
		}

	public void setLinkLst(DwgLink[] links)
	{
		LinkLst = links;
	}

	public void setForeignKeyValue(String fkClassName, SnpsParam[] param)
		throws Exception
	{

		// The three tests are independent rather than else-if; each matching foreign key class
		// sets its field from the first parameter's raw value, which must be a DbInt.
		if (fkClassName.equals(decodeString28("")) //$NON-NLS-1$
				&& param.length == 2 && param[0].getType() == Types.NUMERIC
				&& param[1].getType() == Types.NUMERIC)
		{

			this.setITxtVar((DbInt) param[0].getRawValue());
		}

		if (fkClassName.equals(decodeString28("")) //$NON-NLS-1$
				&& param.length == 2 && param[0].getType() == Types.NUMERIC
				&& param[1].getType() == Types.NUMERIC)
		{

			this.setITxtDefT((DbInt) param[0].getRawValue());
		}

		if (fkClassName.equals(decodeString28("")) //$NON-NLS-1$
				&& param.length == 1 && param[0].getType() == Types.NUMERIC)
		{
			this.setSessNo((DbInt) param[0].getRawValue());
		}
	}

	static Class txtRefClass;
	static Class sessRefClass;
	
	public Vector getForeignKeyLst()
	{
		// Built only while the foreign-key retrieve flag is set, after which the flag is cleared,
		// so later calls return the same vector.
		if (this.isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();
			StatementInfo statInfo;
			StatementData statData;
			statInfo = new StatementInfo();
			// Referenced classes are resolved by name and cached in static fields; a missing class
			// is rethrown as NoClassDefFoundError.
			Class txtClass = txtRefClass;
			if (txtClass == null)
			{
				try
				{
					txtClass = Class.forName(decodeString28("")); //$NON-NLS-1$
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				txtRefClass = txtClass;
			}
			statInfo.setText(txtClass.getName());
			statInfo.setName(decodeString28("")); //$NON-NLS-1$
			statData = new StatementData();
			statData.setName(decodeString28("")); //$NON-NLS-1$
			statData.setSql(decodeString28("")); //$NON-NLS-1$
			// Each text reference is bound together with a second NUMERIC parameter fixed at 0.
			statData.setParams(new SnpsParam[] {
				new SnpsParam(this.ITxtVar, Types.NUMERIC),
				new SnpsParam(new DbInt(0L, false), Types.NUMERIC)
			});
			statInfo.setStatementData(statData);
			ForeignKeyLst.addElement(statInfo);

			statInfo = new StatementInfo();
			Class defTxtClass = txtRefClass;
			if (defTxtClass == null)
			{
				try
				{
					defTxtClass = Class.forName(decodeString28("")); //$NON-NLS-1$
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				txtRefClass = defTxtClass;
			}
			statInfo.setText(defTxtClass.getName());
			statInfo.setName(decodeString28("")); //$NON-NLS-1$
			statData = new StatementData();
			statData.setName(decodeString28("")); //$NON-NLS-1$ 
			statData.setSql(decodeString28("")); //$NON-NLS-1$
			statData.setParams(new SnpsParam[] {
                    new SnpsParam(ITxtDefT, Types.NUMERIC),
                    new SnpsParam(new DbInt(0L, false), Types.NUMERIC) });
			statInfo.setStatementData(statData);
			ForeignKeyLst.addElement(statInfo);
			
			statInfo = new StatementInfo();
			Class sessClass = sessRefClass;
			if (sessClass == null)
			{
				try
				{
					sessClass = Class.forName(decodeString28("")); //$NON-NLS-1$
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				sessRefClass = sessClass;
			}
			statInfo.setText(sessClass.getName());
			statInfo.setName(decodeString28("")); //$NON-NLS-1$ 
			statData = new StatementData();
			statData.setName(decodeString28("")); //$NON-NLS-1$
			statData.setSql(decodeString28("")); //$NON-NLS-1$
			// The session reference binds SessNo alone.
			statData.setParams(new SnpsParam[] { 
					new SnpsParam(this.SessNo, Types.NUMERIC) });
			statInfo.setStatementData(statData);
			ForeignKeyLst.addElement(statInfo);			

			this.setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	public SnpLinkVarSessTxtVar getLinkVarSessTxtVar()
		{
		return LinkVarSessTxtVar;
	}

	public void setLinkVarSessTxtVar(SnpLinkVarSessTxtVar varSessTxtVar)
	{
		LinkVarSessTxtVar = varSessTxtVar;
	}

	public void saveText()
		throws SQLException, Exception
	{
		// Each text is written through SnpExpTxt.setString, and the returned reference replaces
		// the stored one, so a new text has its id before the owning row is saved; getVarTxt and
		// getDefT first load any text that was never read.
		this.setITxtVar(SnpExpTxt.setString(this.getITxtVar(), this.getVarTxt(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken()));
		this.setITxtDefT(SnpExpTxt.setString(this.getITxtDefT(), this.getDefT(), this
				.getRepositoryConnection(), this.getSecurityConnection(), this
				.getSecurityToken()));
	}

	protected void insertBeforeAction()
		throws Exception
	{
		// Texts are saved before insert and update so that the row written afterwards carries
		// their references.
		this.saveText();
	}

	protected void updateBeforeAction()
		throws Exception
	{
		this.saveText();
	}

	/**
	 * Renvoie la valeur par défaut texte de la variable.
	 * @throws Exception
	 */
	public String getDefT()
		throws SecurityAccessException, Exception
	{
		this.getterSecurityControl();
		// Uses the same on-demand read as getVarTxt, but with ITxtDefT.
		if (this.DefT == null && this.getITxtDefT() != null
				&& !this.getITxtDefT().isIsNull())
		{
			this.DefT = SnpExpTxt.getString(this.getITxtDefT(), this
					.getRepositoryConnection(), this.getSecurityConnection(),
					this.getSecurityToken());
		}
		return DefT;
	}

	public void setDefT(String string)
		throws SecurityAccessException

	{
		this.setterSecurityControl();

		DefT = string;
	}

	public SnpLinkVarSessDefTxt getSnpLinkVarSessDefTxt()
		{
		return snpLinkVarSessDefTxt;
	}

	public void setSnpLinkVarSessDefTxt(
			SnpLinkVarSessDefTxt snpLinkVarSessDefTxt)
	{
		this.snpLinkVarSessDefTxt = snpLinkVarSessDefTxt;
	}

    public Date getMdefDate() {
        // With no DefDate, the current time is returned; otherwise a copy is returned, so callers
        // cannot change the stored Timestamp.
        if (this.DefDate == null) { return new Date(); }
        return new Date(this.DefDate.getTime());
    }

    public void setMdefDate(Date mdate) throws SecurityAccessException {
        this.setterSecurityControl();
        // Stores a new Timestamp built from the given date's milliseconds; mdate must not be null.
        this.DefDate = new Timestamp(mdate.getTime());
    }

	   final private static String decodeString28(String str)
	   {
	    // Each character is XORed with a key chosen by its index modulo 5: index 0 uses 37, index
	    // 7 uses 126 because 7 % 5 = 2, and index 9 uses 90; since XOR undoes itself, applying the
	    // function twice returns the input.
	    char[] x = str.toCharArray();
	    final int l = x.length;
	    for (int i=0;i<l;i++)
	    {
	     final int id = i;
	     final char ch = x[id];
	     int key;
	     switch (i % 5)
	     {
	      case 0:
	       key = 37;
	       break;
	      case 1:
	       key = 71;
	       break;
	      case 2:
	       key = 126;
	       break;
	      case 3:
	       key = 77;
	       break;
	      default:
	       key = 90;
	       break;
	     }
	     x[id] = (char)(ch ^ key);
	    }
	    return new String(x);
	   }
 	
}
