/*
 * Runs one task of a session step against a collect (source) connection and a default (target)
 * connection. treatTask calls treatTaskPreTrt, which marks the log entry as running, applies
 * isolation levels, substitutes session variables and sequences into the task code and splits it
 * into CollTaskTxt and the StdTaskTxt list. treatTaskTrt then picks a path by execution channel
 * (scripts, operating-system commands, an integrated function or SQL statements) and runs it
 * either once or once per row of the collect query. Session sequences are locked and advanced the
 * first time a pass uses them, tagged so later uses in the same pass share that value, then stored
 * and unlocked by updateSeqLst, while clearSeqLstTag resets the tags between passes.
 * treatTaskPostTrt rolls back or commits and writes status, end time and duration, and getIndErr
 * decides after each failure whether processing stops.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.cmd.AbstractDwgCommandRunner;
import com.torrorix.dwg.codeinterpretor.ScriptExecutor;
import com.torrorix.dwg.codeinterpretor.ScriptInterpreter;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.dwg.function.FunctionNeedsSession;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.dwg.tools.RefreshVar;
import com.torrorix.dwg.tools.StartScen;
import com.torrorix.dwg.tools.WaitForData;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.ResultSetValues;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpSessTaskSql extends SnpSessTask
{
	/**
	 * Bundle whose name and keys pass through unscramble; the message fields below are read from
	 * it during class initialisation, so a missing bundle or key makes getBundle or getString
	 * throw MissingResourceException when the class loads.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(unscramble(""));
	// ================================================================================
	// internal variables
	//========================================================================================
	protected String IntegratedFunctionName;
	/**
	 * Set from System.currentTimeMillis in treatTaskPreTrt; treatTaskPostTrt subtracts it from the
	 * end time to get the duration in whole seconds.
	 */
	private long TimeStart;
	/**
	 * Donnees de la tache
	 */
	protected Vector StdTaskTxt;
	/**
	 * Collect (source) text built by splitRequestText; treatTaskTrt treats null as "no source
	 * query", which selects one-shot execution instead of per-row execution.
	 */
	protected String CollTaskTxt;
	// ================================================================================
	// static variables
	//========================================================================================
	// nombre de lignes entre deux commits
	protected static int COMMIT_COUNT = 1000;

	/**
	 * Appended to a sequence name to form its placeholder; bindSessVar, getBindVar and mbindVar
	 * all add it, so binding names only match when all three use the same suffix.
	 */
	public static String SESS_VAR_SUFFIX = unscramble("");

	/**
	 * Prefix placed before each upper-cased variable or sequence name when bindSessVar searches a
	 * text for placeholders.
	 */
	protected static String SESSVAR_KEYWORD = "";
	/**
	 * Vendor code given to the SQLException that treatBadRowsFileCollect throws when rejected rows
	 * exceed the step's limit.
	 */
	protected static int SNPS_COLLMAXERR_CODE = 2;

	/**
	 * Compared with the JDBC DatabaseMetaData product name to detect a file-based collect source;
	 * execCollOrders tests it as an upper-cased, trimmed prefix, while the integrated-function, OS
	 * and scripting variants require exact equality.
	 */
	protected static String SNPS_FILE_DATABASE_NAME = unscramble("");

	/**
	 * Message of the SQLException thrown by treatBadRowsFileCollect, paired with
	 * SNPS_COLLMAXERR_CODE.
	 */
	protected static String SNPS_COLLMAXERR_MESS = resobject.getString(unscramble(""));

	/**
	 * Thrown by getTargetOrderMetaData, followed by the statement text, when a target statement
	 * lacks the markers it needs to derive the table and column list.
	 */
	protected static String MSG_BAD_COLLORDER = resobject.getString(unscramble(""));

	protected static String MSG_INTERR_GETCOLLVARORDER = resobject.getString(unscramble(""));

	protected static String MSG_INTERR_GETCOLLSEQORDER = resobject.getString(unscramble(""));

	/**
	 * Stored as the task message when an OS command exits with a non-zero code or a script run
	 * records a non-zero return code.
	 */
	protected static String MSG_WPROCES_RETCODE = resobject.getString(unscramble(""));

    /**
     * Marker searched for in the text of a file-source SQLWarning; treatBadRowsFileCollect parses
     * everything after it as the rejected-row count.
     */
    protected static String MSG_SNPS_WARN_BADROW = unscramble("");

    protected static String MSG_ERR_IFCT_DETECT = resobject.getString(unscramble(""));

	/**
	 * When the target connection's Java driver (null mapped through replaceNVL) equals this value,
	 * execCollOrders disables batching and builds no target metadata or bind links.
	 */
	public static String NO_JAVA_DRIVER = unscramble("");

	/**
	 * Reference configuration shared by codeInterpretation and scripting: codeInterpretation
	 * replaces it on every call, scripting creates one only when it is still null, and
	 * execScriptingOrders reads its row, insert, update, delete and error counts after each
	 * script.
	 */
	private SnpReferenceConfig snpReference = null;
	//=============================================================================
	// Constructeurs
	//=============================================================================
	public SnpSessTaskSql(SnpSessTask stc)
	{
		super(stc);
	}
	/**
	 * Constructeur par defaut.
	 */
	public SnpSessTaskSql(DwgSecurityManager pSecManager)
	throws SecurityAccessException
	{
		super(pSecManager);
	}
	//=============================================================================
	/**
	 * BindSessVar : Remplacer, dans les requetes de la tache en cours d'execution,
	 * les variables de session par leur valeur.
	 */
	protected void bindSessVar() throws Exception
    {
       	// Applies bindSessVar(String,String) to the default and the collect code held in the task
       	// log, each with its own mode string so that sequences in each text get the matching
       	// context; a null text is left as null.
       	String st;
    	st=currentSessTaskLog.getDefaultTaskCode();
    	if (st != null)
    		currentSessTaskLog.setDefaultTaskCode(bindSessVar(st,unscramble("")));
    	st=currentSessTaskLog.getCollectTaskCode();
    	if (st != null)
    		currentSessTaskLog.setCollectTaskCode(bindSessVar(st,unscramble("")));
    }
	//=============================================================================
	/**
	 * bindSessVar : Remplacer, dans une commande, script ou autre les
	 * variables et les sequences de session par leur valeur.
 	 */
	protected String bindSessVar(String pStStmt, String pStMode) throws Exception
    {
		// Replaces placeholders in two passes: first each session variable's keyword+name with its
		// value, then each sequence's keyword+name+suffix with its current value. Matching is
		// case-insensitive because the search runs on an upper-cased copy, while splicing is done
		// on the original text; this relies on upper-casing not changing the string length.
		String st = pStStmt;
		String s0 = "";
		String s1 = "";
		Vector v;
		int i;
		int j;
		int k=0;
		SnpSeqSess sqs = null;

		// A null statement is returned unchanged, before any session list is read.
		if (pStStmt == null) {return(pStStmt);}

		// variables de session
		v = this.getSessStep().getCurrentSnpSession().getVarLst();
		// Variables are handled from the last list element to the first, so when one placeholder
		// is a prefix of another, the one later in the list is replaced first.
		i = v.size() - 1;
		while (i>=0)
		{
			s0 = SESSVAR_KEYWORD + ((SnpVarSess)v.elementAt(i)).getVarName().toUpperCase();
			j = st.toUpperCase().indexOf(s0);
			k = 0;
			while (j>=0)
			{
				s1 = "";
				// A null variable value is substituted as an empty string, so the placeholder
				// disappears instead of producing the text null.
				if (((SnpVarSess)v.elementAt(i)).getValue() != null)
					s1 = ((SnpVarSess)v.elementAt(i)).getValue().toString();
				st = st.substring(0,j)+
								  s1+
								  st.substring(j+s0.length());
				// Searching resumes just past the inserted value, so a value that itself contains
				// the placeholder is never rescanned; for example a 6-character placeholder found
				// at 10 and replaced by "42" resumes the search at 12.
				k= j + s1.length();
				j = st.toUpperCase().indexOf(s0,k);
			}
			i--;
		}

		// sequences de session
		v = this.getSessStep().getCurrentSnpSession().getSeqLst();
		i = v.size() - 1;
		while (i>=0)
		{
			s0 = SESSVAR_KEYWORD + ((SnpSeqSess)v.elementAt(i)).getSeqName().toUpperCase() + SESS_VAR_SUFFIX;
			j = st.toUpperCase().indexOf(s0);
			k = 0;
			// A sequence is prepared only when its placeholder actually occurs, so unused
			// sequences are never locked or advanced.
			if (j>=0)
			{
				sqs =((SnpSeqSess)v.elementAt(i));
				if (unscramble("").equals(pStMode))//Collect mode: source context
				{
					sqs.setCurrentContext(this.getColContextCode());
					// With sqlCheckFlag set, the default context overrides the collect context
					// just set, so both modes end up using the default context.
					if (SnpConnect.sqlCheckFlag)
						sqs.setCurrentContext(this.getDefContextCode());
				}
				else //Integration Mode
				{
					sqs.setCurrentContext(this.getDefContextCode());
				}

				// A request tag of 0 means the sequence has not yet produced a value in this pass:
				// it is locked if its state is off, advanced with nextIdLock and tagged 1, so
				// every later placeholder reuses the same value until clearSeqLstTag resets the
				// tag.
				if (sqs.getRequestTag() == 0)
				{

					if (sqs.getState()== StatusFlags.off)
						sqs.lock();

					sqs.nextIdLock();
					sqs.setRequestTag(1);
				}

				DbInt di = sqs.getSValue();
				// A null sequence value is substituted as an empty string.
				if (!di.isIsNull())
				{
					s1 = di.toString();
				}
				else
					s1 = "";
			}
			// Same splice-and-resume loop as for variables; when the placeholder was not found, j
			// is negative and the loop does not run.
			while (j>=0)
			{
				st = st.substring(0,j)+
								  s1+
								  st.substring(j+s0.length());
				k= j + s1.length();
				j = st.toUpperCase().indexOf(s0,k);
			}
			i--;
		}
		return(st);
    }
	//=============================================================================
	/**
	 * ClearSeqLstTag : Remettre a zero la propriete Tag de toutes les sequences
	 * actuellement gerees par la session.
	 */
	protected void clearSeqLstTag() throws SecurityAccessException,SQLException,Exception
    {
    	int i,imax;
    	// Resets every session sequence's request tag to 0 so the next bind pass draws a fresh
    	// value; the list size is read once before the loop.
    	imax = this.getSessStep().getCurrentSnpSession().getSeqLst().size();
        i = 0;
        while (i<imax)
        {
            ((SnpSeqSess)(this.getSessStep().getCurrentSnpSession().getSeqLst().elementAt(i))).setRequestTag(0);
            i++;
        }
    }
	//=============================================================================
	/**
	 * CodeInterpretation : Interpreter le code ecrit par l'utilisateur.
	 */
	public String codeInterpretation(String pStCode, String pStMode) throws Exception
    {
    	// Builds a new SnpReferenceConfig on every call, which also replaces the one scripting and
    	// execScriptingOrders use afterwards, then gets the interpreter requested with a key made
    	// from the hash of the session number. The mode must not be null: the mode string compared
    	// with a fixed literal selects the default-connection settings, and any other value
    	// selects the collect-connection settings before the code is interpreted under the task
    	// name.
    	snpReference = new SnpReferenceConfig(2,this.getRepositoryConnection(),this.getSecurityConnection(),getSecurityToken());
    	ScriptInterpreter scriptInterpretor = ScriptInterpreter.getInstance(String.valueOf(this.getSessNo().hashCode()),snpReference);
    	scriptInterpretor.setOpenTag(unscramble(""));
    	scriptInterpretor.setCloseTag(unscramble(""));

    	// Both context codes, both logical schema names, both connections and the session and step
    	// are set whatever the mode, so the interpreted code can refer to either side.
    	snpReference.setKeyword(this.getColContextCode());
    	snpReference.setFilterText(this.getDefContextCode());
    	snpReference.setAlias(this.getDefLschemaName());
    	snpReference.setDelimiter(this.getColLschemaName());
    	snpReference.setLinkConnect(this.getCollectConnection());
    	snpReference.setTargetConnect(this.getDefaultConnection());
    	snpReference.setSession(this.getSessStep().getCurrentSnpSession());
    	snpReference.setSessionStep(this.getSessStep());

		if (pStMode.equals(""))
		{
	    	snpReference.setAuxiliaryName(this.getDefContextCode());
	    	snpReference.setRemark2(this.getDefLschemaName());
	    	snpReference.setConnect(this.getDefaultConnection());
	    	snpReference.setEnabled(true);
	    	return(scriptInterpretor.execute(pStCode,this.getTaskName3()));
		}
		else
	    {
	    	snpReference.setAuxiliaryName(this.getColContextCode());
	    	snpReference.setRemark2(this.getColLschemaName());
	    	snpReference.setConnect(this.getCollectConnection());
	    	snpReference.setEnabled(false);
	    	return(scriptInterpretor.execute(pStCode,this.getTaskName3()));
	    }
    }
	//=============================================================================
	//
	// equals
	//
	//=============================================================================
	/**
	 * Determiner si cet objet est equivalent a un autre.
	 */
	public boolean equals(Object o)
	{
		 // Anything that is not a SnpSessTaskSql, including null, is unequal; otherwise the
		 // parent's comparison decides.
		 if (o == null || !(o instanceof SnpSessTaskSql))
		 {
			 return false;
		 }
		 else
		 {
			 return super.equals(o);
		 }

	}
	//=============================================================================
	/**
	 * ExecCollOrders : Executer les requetes d'une tache. Sequence de
	 * traitement des requetes : source de donnees -> cible.
	 */
	protected void execCollOrders() throws SQLException, Exception
    {
		// Runs the collect query on the collect connection and, for each row, binds the row's
		// column values into every target statement and executes it on the default connection.
		// JDBC batching and periodic commits are optional, and the collect query and every target
		// query are closed in the finally block even when a row fails.
		ResultSet rsData	=	null;
		Vector vResult		= 	null;
		SnpsQuery suReqHm	= 	null;
		Vector vSUR			= 	new Vector();	// vecteur de stmt pour chaque requete standard
		Vector vBindVa		= 	new Vector();	// vecteur des liens pour chaque requete standard
		Vector vBindColl	= 	new Vector();	// vecteur des metadonnees pour chaque requete standard
		int nbRows			= 	0;	// nombre de rows traites

    	boolean bFileDB		= 	false;	// connexion sur une database fichier
	    boolean bSUBatch	= 	false;	// si true, cette connexion supporte le mode Batch de JDBC 2
        int nSUBatch	= 	1;
        boolean bJava;

		// remise a zero des compteurs de traitement
		currentSessTaskLog.initializeCounters();
		SnpsQuery sq = new SnpsQuery();

		// Both connections must be DwgConnectConnection instances; anything else raises an
		// exception carrying the task's description.
		if (!(this.getCollectConnection() instanceof DwgConnectConnection))
    		throw new Exception(SnpSessTask.MSG_INCON_CONN + "\n" +this);

		sq.setDbConnection(((DwgConnectConnection)this.getCollectConnection()).getConnectConnection());

		// Uses the collect connection's fetch-array size when it is set; otherwise the query gets
		// a cursor name built from the absolute value of its hash code.
		if (!((DwgConnectConnection)this.getCollectConnection()).getFetchArrayServ().isIsNull())
			sq.setFetchSize((int)((DwgConnectConnection)this.getCollectConnection()).getFetchArrayServ().getLongValue());
		else
	    	sq.setCursorName(""+Math.abs((sq.hashCode())));

	    // Clears the return code before rows are processed.
	    currentSessTaskLog.setTaskRc("");

		if (SnpsObject.VerboseLevel>=4)
		{
			// For encrypted tasks only a fixed line is logged, so the collect text never reaches
			// the log.
			if (this.getCurrentSessTaskLog().isEncrypted())
				SnpsObject.log(unscramble(""));
			else
				SnpsObject.log(unscramble("")+CollTaskTxt+'\n');
		}

    	sq.setSqlTxt(this.codeInterpretation(CollTaskTxt,""));
    	// paramTag is false, so sequences referenced by the collect query are bound without being
    	// locked or advanced.
    	this.sbindVar(sq,null,null,false);

    	rsData = sq.executeQuery();
    	try
    	{
			// One SnpsParam per collect column; the same objects are reused for every row, their
			// raw values being overwritten before each bind.
			vResult = SnpsQuery.getResultSetParams(rsData);
	    	DatabaseMetaData dbmd	= sq.getDbConnection().getdBConnection().getMetaData();
	    	if(dbmd!=null && dbmd.getDatabaseProductName()!=null && dbmd.getDatabaseProductName().toUpperCase().trim().startsWith(SNPS_FILE_DATABASE_NAME))
	    	{
				bFileDB = true;
			}
			if (!( getDefaultConnection() instanceof DwgConnectConnection))
				throw new Exception(SnpSessTask.MSG_INCON_CONN + "\n"+this);

			bJava = false;
			// A target that matches NO_JAVA_DRIVER never batches and never gets metadata or bind
			// links; in that case its statements run with whatever text and parameters they
			// already have.
			if (SnpsStringTools.replaceNVL(getDefaultConnection().getJavaDriver()).equals(NO_JAVA_DRIVER))
				{
				bJava = true;
				}
			if (bJava == false)
				{
				bSUBatch = ((DwgConnectConnection)this.getDefaultConnection()).getConnectConnection().supportsBatchUpdates();
	    		nSUBatch = (int)((DwgConnectConnection)this.getDefaultConnection()).getBatchUpdateSize().getLongValue();
	    		// sqlCheckFlag forces row-by-row execution with a batch size of 1, whatever the
	    		// connection reports.
	    		if (SnpConnect.sqlCheckFlag)
	    		{
	    			bSUBatch=false;
	    			nSUBatch=1;
	    		}

				}
			else
				{
				bSUBatch = false;
				nSUBatch = 1;

				}

	    	if (SnpsObject.VerboseLevel>=4)
			{
				SnpsObject.log(unscramble("") +bSUBatch+unscramble("")+nSUBatch);
			}
			// A batch size below 2 disables batching: with a size of 1, every row is sent with
			// executeUpdate instead of being queued.
			if (nSUBatch < 2)
		    	bSUBatch=false;

			// One query per target statement, with its metadata and bind links built once before
			// the row loop; vBindColl and vBindVa stay aligned with vSUR by index.
			for (int m=0;m<StdTaskTxt.size();m++)
			{
				suReqHm = new SnpsQuery();
				suReqHm.setDbConnection(((DwgConnectConnection)this.getDefaultConnection()).getConnectConnection());
				suReqHm.setSqlTxt((String)StdTaskTxt.elementAt(m));
				vSUR.addElement(suReqHm);
				if (bJava == false)
					{
					vBindColl.addElement(this.getTargetOrderMetaData((String)StdTaskTxt.elementAt(m),suReqHm.getDbConnection()));
					//affectation des vecteurs de variables
					vBindVa.addElement(this.getBindVar(suReqHm,(Vector)vBindColl.elementAt(m),vResult));
					}
			}

			int nbStd	= StdTaskTxt.size();
			int nbParam = vResult.size();

	    	while(rsData.next())
	    	{
				if (bFileDB)
				{
					// Per-row check of the file source's rejected rows against the step's absolute
					// error limit; the percentage check runs once after the loop.
					this.treatBadRowsFileCollect(rsData.getWarnings(),false,-1);
				}
	    		nbRows++;
	    		// traiter chaque requete standard pour la ligne courante
		    	for (int i=0;i<nbStd;i++)
		    	{
					SnpsSortedVector ssVarLst = new SnpsSortedVector(new SnpsStringPairComparator());
		    		Object o = null;

					// When the first target text contains the substitution marker, the row's
					// values are substituted into it as text, that text replaces the query's SQL,
					// and batching is switched off for the rest of the run because bSUBatch is
					// never set back to true.
					if (((String) StdTaskTxt.elementAt(0)).indexOf("") != -1)
					{
						for (int j=0;j<vResult.size();j++)
						{
							o = vResult.elementAt(j);
							((SnpsParam)o).setRawValue(ResultSetValues.getColumnValue(rsData,j+1));
							ssVarLst.addElement(new SnpsStringPair(new StringBuffer("").append(((SnpsParam)vResult.elementAt(j)).getName()).toString(),((SnpsParam)vResult.elementAt(j)).getRawValue().toString()));
						}

						((SnpsQuery)vSUR.elementAt(i)).setSqlTxt(SnpsStringTools.replace(ssVarLst,(String)StdTaskTxt.elementAt(0)));
						bSUBatch = false;
					}
					// Copies the current row into the shared column params, then binds by link;
					// paramTag true lets each sequence advance once per row.
					if (bJava == false)
						{
						for (int k=0;k<nbParam;k++)
							{
							o = vResult.elementAt(k);

							((SnpsParam)o).setRawValue(ResultSetValues.getColumnValue(rsData,k+1));
							}
	    				this.mbindVar((SnpsQuery)vSUR.elementAt(i),vResult,true,(Vector)vBindVa.elementAt(i));
						}
		    		try
		    		{
	    				if (SnpsObject.VerboseLevel>=3)
						{
							if (this.getCurrentSessTaskLog().isEncrypted())
								SnpsObject.log(unscramble(""));
							else
								SnpsObject.log(unscramble("")+(String) StdTaskTxt.elementAt(i)+'\n');
						}

	    				// With batching, statements are queued and flushed when the row count is a
	    				// multiple of the batch size; with a size of 100, rows 100, 200 and so on
	    				// flush, and any remainder is flushed after the loop.
	    				if (!bSUBatch)
				    		((SnpsQuery)vSUR.elementAt(i)).executeUpdate();
				    	else
						{
				    		((SnpsQuery)vSUR.elementAt(i)).addBatch();
				    		if (nbRows%nSUBatch==0)
							{
				    			((SnpsQuery)vSUR.elementAt(i)).executeBatch();
							}
						}
			    		// Adds one to the processed-line count for each statement execution.
			    		currentSessTaskLog.setNbLines(1,this.getIndLogNb(),this);

			    		// When the default commit indicator matches the marker, every COMMIT_COUNT
			    		// rows (rows 1000, 2000 and so on) the sequence positions are stored and
			    		// unlocked first, then the target connection commits.
			    		if (SnpsStringTools.replaceNVL(this.getDefIndCommit()).equals("") && (nbRows%COMMIT_COUNT==0))
			    		{
							if (SnpsObject.VerboseLevel>=3)
							{
								SnpsObject.log(unscramble(""));
							}
							this.updateSeqLst(true);
							((DwgConnectConnection)this.getDefaultConnection()).getConnectConnection().getdBConnection().commit();
			    		}
		    		}
		    		catch(SQLException s1)
		    		{
			    		// On an SQL error, sequences are unlocked without being advanced; if the
			    		// error indicator does not match the marker the method returns, and the
			    		// finally block still closes all queries, otherwise processing goes on
			    		// with the next statement.
			    		this.treatSqlException(s1);
						this.updateSeqLst(false);
	    				if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")))
							return;
		    		}
		    	}
		    	// Resetting tags once per row, after all statements, makes every statement of a
		    	// row share one sequence value while each new row draws a new one.
		    	this.clearSeqLstTag();
	    	}
			if (bFileDB)
			{
				// Final file-source check: the rejected-row count is compared with a percentage of
				// the total row count when the step is set up for percentages.
				this.treatBadRowsFileCollect(rsData.getWarnings(),true,nbRows);
			}

	    	try
			{
				// on execute le dernier batch reste, si le mode batch est active
				if (bSUBatch && (nbRows%nSUBatch)>0)
				{
			    	for (int i=0;i<nbStd;i++)
			    	{
						((SnpsQuery)vSUR.elementAt(i)).executeBatch();
			    	}
				}
			}
	    	catch(SQLException s1)
			{
	    		this.treatSqlException(s1);
				this.updateSeqLst(false);
    		}
			// Stores the sequences' positions and unlocks them once the whole result set is
			// processed.
			this.updateSeqLst(true);
    	}
     	finally
		{
     		sq.close();
	    	for (int i=0;i<vSUR.size();i++)
	    	{
	    		((SnpsQuery)vSUR.elementAt(i)).close();
	    	}
		}
    }
	//=============================================================================
	/**
	 * ExecCollOrdersIntegratedFunction : Executer une fonction integree pour chaque
	 * ligne de la requete source.
	 */
	protected void execCollOrdersIntegratedFunction() throws SQLException, Exception
    {
		// Per-row integrated-function variant: the collect text runs as is, without code
		// interpretation, and for each row the column values are substituted as text into the
		// first target text, which is then run by execIntegratedFunction.
		ResultSet rsData	=	null;
		Vector vResult		= 	null;
		int nbRows			= 	0;	// nombre de rows traites

    	boolean bFileDB		= 	false;	// connexion sur une database fichier

		// remise a zero des compteurs de traitement
		currentSessTaskLog.initializeCounters();
		SnpsQuery sq = new SnpsQuery();

		if (!(this.getCollectConnection() instanceof DwgConnectConnection))
    		throw new Exception(SnpSessTask.MSG_INCON_CONN + "\n" +this);

		sq.setDbConnection(((DwgConnectConnection)this.getCollectConnection()).getConnectConnection());

		if (!((DwgConnectConnection)this.getCollectConnection()).getFetchArrayServ().isIsNull())
			sq.setFetchSize((int)((DwgConnectConnection)this.getCollectConnection()).getFetchArrayServ().getLongValue());
		else
	    	sq.setCursorName(""+Math.abs((sq.hashCode())));

	    currentSessTaskLog.setTaskRc("");

		if (SnpsObject.VerboseLevel>=4)
		{
				if (this.getCurrentSessTaskLog().isEncrypted())
				SnpsObject.log(unscramble(""));
			else
				SnpsObject.log(unscramble("")+CollTaskTxt+'\n');
		}

    	sq.setSqlTxt(CollTaskTxt);
    	this.sbindVar(sq,null,null,false);

    	rsData = sq.executeQuery();
    	try
    	{
			vResult = SnpsQuery.getResultSetParams(rsData);
	    	DatabaseMetaData dbmd	= sq.getDbConnection().getdBConnection().getMetaData();

	    	// Exact product-name match here, unlike the prefix test in execCollOrders.
	    	if(dbmd!=null && dbmd.getDatabaseProductName()!=null &&dbmd.getDatabaseProductName().equals(SNPS_FILE_DATABASE_NAME))
	    	{
				bFileDB = true;
			}


	    	while(rsData.next())
	    	{
				if (bFileDB)
				{
					this.treatBadRowsFileCollect(rsData.getWarnings(),false,-1);
				}
	    		nbRows++;

				SnpsSortedVector ssVarLst = new SnpsSortedVector(new SnpsStringPairComparator());
	    		Object o = null;

				// A null column value is stored as a null pair value instead of being turned into
				// text.
				for (int j=0;j<vResult.size();j++)
				{
						((SnpsParam)(vResult.elementAt(j))).setRawValue(ResultSetValues.getColumnValue(rsData,j+1));
						o = ((SnpsParam)(vResult.elementAt(j))).getRawValue();

					if (o != null)
						ssVarLst.addElement(new SnpsStringPair(""+((SnpsParam)(vResult.elementAt(j))).getName(),((SnpsParam)(vResult.elementAt(j))).getRawValue().toString()));
					else
						ssVarLst.addElement(new SnpsStringPair(""+((SnpsParam)(vResult.elementAt(j))).getName(),null));
				}

				//	Execution de la fonction integree.
				this.execIntegratedFunction(SnpsStringTools.replace(ssVarLst,((String) StdTaskTxt.elementAt(0))));
				// execIntegratedFunction handles its own exceptions, so a failed call is detected
				// here through a non-blank task message; the loop stops on it when the error
				// indicator is set and sqlCheckFlag is off.
				if (!(SnpsStringTools.replaceNVL(currentSessTaskLog.getTaskMess())).trim().equals(""))
				{
					this.updateSeqLst(false);
					// The line count is set to the rows before the failing one; for example a
					// failure on row 5 records 4.
					currentSessTaskLog.setNbLines(nbRows-1,this.getIndLogNb(),this);
					if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")) && !SnpConnect.sqlCheckFlag)
						break;
				}
				currentSessTaskLog.setNbLines(1,this.getIndLogNb(),this);
				this.clearSeqLstTag();
	    	}
			String s1 = (SnpsStringTools.replaceNVL(currentSessTaskLog.getTaskMess())).trim();
			if (s1.equals(""))
				currentSessTaskLog.setNbLines(nbRows-1,this.getIndLogNb(),this);
			if (bFileDB)
				{
				this.treatBadRowsFileCollect(rsData.getWarnings(),true,nbRows);
				}
    	}
     	finally
		{
     		sq.close();
		}
    }
	//==========================================================================
	/**
	 * ExecCollOrdersOSOder : Executer les commandes systeme de la tache pour chaque
	 * ligne de la requete source.
	 */
	protected void execCollOrdersOSOder() throws SQLException, Exception
    {
		// Per-row OS-command variant: every target text gets the row's column values substituted
		// as text, and the resulting list is run through execOsOrders before the next row is read.
		ResultSet rsData	=	null;
		Vector vResult		= 	null;
		int nbRows			= 	0;	// nombre de rows traites

    	boolean bFileDB		= 	false;	// connexion sur une database fichier

		// remise a zero des compteurs de traitement
		currentSessTaskLog.initializeCounters();

		SnpsQuery sq = new SnpsQuery();

		if (!(this.getCollectConnection() instanceof DwgConnectConnection))
    		throw new Exception(SnpSessTask.MSG_INCON_CONN + "\n" +this);

		sq.setDbConnection(((DwgConnectConnection)this.getCollectConnection()).getConnectConnection());

		if (!((DwgConnectConnection)this.getCollectConnection()).getFetchArrayServ().isIsNull())
			sq.setFetchSize((int)((DwgConnectConnection)this.getCollectConnection()).getFetchArrayServ().getLongValue());
		else
	    	sq.setCursorName(""+Math.abs((sq.hashCode())));

	    currentSessTaskLog.setTaskRc("");

		if (SnpsObject.VerboseLevel>=4)
		{
			if (this.getCurrentSessTaskLog().isEncrypted())
				SnpsObject.log(unscramble(""));
			else
				SnpsObject.log(unscramble("")+CollTaskTxt+'\n');
		}

    	sq.setSqlTxt(CollTaskTxt);
    	this.sbindVar(sq,null,null,false);

    	rsData = sq.executeQuery();
    	try
    	{
			vResult = SnpsQuery.getResultSetParams(rsData);
	    	DatabaseMetaData dbmd	= sq.getDbConnection().getdBConnection().getMetaData();

	    	if(dbmd!=null && dbmd.getDatabaseProductName()!=null &&dbmd.getDatabaseProductName().equals(SNPS_FILE_DATABASE_NAME))
	    	{
				bFileDB = true;
			}

	    	while(rsData.next())
	    	{
				if (bFileDB)
				{
					this.treatBadRowsFileCollect(rsData.getWarnings(),false,-1);
				}
	    		nbRows++;

				SnpsSortedVector ssVarLst = new SnpsSortedVector(new SnpsStringPairComparator());

				// Rebinds each column param from the current row and collects name/value pairs; a
				// null value gives a null pair value.
				for (int j=0;j<vResult.size();j++)
				{
						((SnpsParam)(vResult.elementAt(j))).setRawValue(ResultSetValues.getColumnValue(rsData,j+1));
					if (((SnpsParam)(vResult.elementAt(j))).getRawValue() != null)
						ssVarLst.addElement(new SnpsStringPair(""+((SnpsParam)(vResult.elementAt(j))).getName(),((SnpsParam)(vResult.elementAt(j))).getRawValue().toString()));
					else
						ssVarLst.addElement(new SnpsStringPair(""+((SnpsParam)(vResult.elementAt(j))).getName(),null));
				}
	    		// The commands are rebuilt for every row from the unmodified target texts, so one
	    		// row's values never carry over to the next.
	    		Vector cmds = new Vector();
		    	for (int m=0;m<StdTaskTxt.size();m++)
		    	{
	    			cmds.addElement(SnpsStringTools.replace(ssVarLst,(String)StdTaskTxt.elementAt(m)));
	    		}
	    		execOsOrders(cmds);
				// A non-empty return code left in the log after the commands unlocks the sequences
				// without advancing them and records the rows before this one; the loop stops when
				// the error indicator is set and sqlCheckFlag is off.
				if (!(currentSessTaskLog.getTaskRc()).equals(""))
				{
					this.updateSeqLst(false);
					currentSessTaskLog.setNbLines(nbRows-1,this.getIndLogNb(),this);
					if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")) && !SnpConnect.sqlCheckFlag)
						break;
				}
				this.clearSeqLstTag();
	    	}
			// When the log's return code is empty after the loop, the line count is set to every
			// row read.
			if ((currentSessTaskLog.getTaskRc()).equals(""))
				currentSessTaskLog.setNbLines(nbRows,this.getIndLogNb(),this);
			if (bFileDB)
				{
				this.treatBadRowsFileCollect(rsData.getWarnings(),true,nbRows);
				}
    	}
    	finally
		{
     		sq.close();
		}
    }
	//=============================================================================
	/**
	 * ExecCollOrdersScriptingOder : Executer les scripts de la tache pour chaque
	 * ligne de la requete source.
	 */
	protected void execCollOrdersScriptingOder() throws SQLException, Exception
    {
		// Per-row scripting variant: it matches execCollOrdersOSOder, except that the substituted
		// texts run through execScriptingOrders instead of as operating-system commands.
		ResultSet rsData	=	null;
		Vector vResult		= 	null;
		int nbRows			= 	0;	// nombre de rows traites

    	boolean bFileDB		= 	false;	// connexion sur une database fichier

		// remise a zero des compteurs de traitement
		currentSessTaskLog.initializeCounters();

		SnpsQuery sq = new SnpsQuery();

		if (!(this.getCollectConnection() instanceof DwgConnectConnection))
    		throw new Exception(SnpSessTask.MSG_INCON_CONN + "\n" +this);

		sq.setDbConnection(((DwgConnectConnection)this.getCollectConnection()).getConnectConnection());

		if (!((DwgConnectConnection)this.getCollectConnection()).getFetchArrayServ().isIsNull())
			sq.setFetchSize((int)((DwgConnectConnection)this.getCollectConnection()).getFetchArrayServ().getLongValue());
		else
	    	sq.setCursorName(""+Math.abs((sq.hashCode())));

	    currentSessTaskLog.setTaskRc("");

		if (SnpsObject.VerboseLevel>=4)
		{
			if (this.getCurrentSessTaskLog().isEncrypted())
				SnpsObject.log(unscramble(""));
			else
				SnpsObject.log(unscramble("")+CollTaskTxt+'\n');
		}

    	sq.setSqlTxt(CollTaskTxt);
    	this.sbindVar(sq,null,null,false);

    	rsData = sq.executeQuery();
    	try
    	{
			vResult = SnpsQuery.getResultSetParams(rsData);
	    	DatabaseMetaData dbmd	= sq.getDbConnection().getdBConnection().getMetaData();

	    	if(dbmd!=null && dbmd.getDatabaseProductName()!=null &&dbmd.getDatabaseProductName().equals(SNPS_FILE_DATABASE_NAME))
	    	{
				bFileDB = true;
			}

	    	while(rsData.next())
	    	{
				if (bFileDB)
				{
					this.treatBadRowsFileCollect(rsData.getWarnings(),false,-1);
				}
	    		nbRows++;

				SnpsSortedVector ssVarLst = new SnpsSortedVector(new SnpsStringPairComparator());

				for (int j=0;j<vResult.size();j++)
				{
						((SnpsParam)(vResult.elementAt(j))).setRawValue(ResultSetValues.getColumnValue(rsData,j+1));
					if (((SnpsParam)(vResult.elementAt(j))).getRawValue() != null)
						ssVarLst.addElement(new SnpsStringPair(""+((SnpsParam)(vResult.elementAt(j))).getName(),((SnpsParam)(vResult.elementAt(j))).getRawValue().toString()));
					else
						ssVarLst.addElement(new SnpsStringPair(""+((SnpsParam)(vResult.elementAt(j))).getName(),null));
				}
	    		Vector cmds = new Vector();
		    	for (int m=0;m<StdTaskTxt.size();m++)
		    	{
	    			cmds.addElement(SnpsStringTools.replace(ssVarLst,(String)StdTaskTxt.elementAt(m)));
	    		}
	    		execScriptingOrders(cmds);
				if (!(currentSessTaskLog.getTaskRc()).equals(""))
				{
					this.updateSeqLst(false);
					currentSessTaskLog.setNbLines(nbRows-1,this.getIndLogNb(),this);
					if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")) && !SnpConnect.sqlCheckFlag)
						break;
				}
				this.clearSeqLstTag();
	    	}
			if ((currentSessTaskLog.getTaskRc()).equals(""))
				currentSessTaskLog.setNbLines(nbRows,this.getIndLogNb(),this);
			if (bFileDB)
				{
				this.treatBadRowsFileCollect(rsData.getWarnings(),true,nbRows);
				}
    	}
    	finally
		{
     		sq.close();
		}
    }
	//=============================================================================
	/**
	 * ExecIntegratedFunction : Executer une fonction integree.
	 */
	protected void execIntegratedFunction(String stOrderText) throws Exception
    {
		// Resolves a text into a function object and runs it. The text first gets session
		// variables bound and code interpreted, and SnpsFunctionBase.getTorrorixApi parses it.
		// Session details are then pushed into the object according to its type before execute
		// runs. Failures are passed to treatException instead of being thrown, and sequences are
		// always stored and unlocked in the finally block.
		int irc = 0;
		SnpsFunctionBase sibFunct1 = null;

		try
		{
			//Recuperation du parametrage de la fonction integree avec les valeurs de session
			sibFunct1 = SnpsFunctionBase.getTorrorixApi(this.codeInterpretation(this.bindSessVar(stOrderText,unscramble("")),""),this.getRepositoryConnection(),this.getSecurityConnection(),getSecurityToken());
			if ((sibFunct1 instanceof RefreshVar))
			{
				((RefreshVar)sibFunct1).setCurrentSessionContext(this.getSessStep().getCurrentSnpSession().getContextCode());
				((RefreshVar)sibFunct1).setCurrentSessionAgent(this.getSessStep().getCurrentSnpSession().getAgentName());
				((RefreshVar)sibFunct1).setCurrentSessionLogLevel(this.getSessStep().getCurrentSnpSession().getLogLevel().toString());
			}
			else if ((sibFunct1 instanceof StartScen))
			{
				((StartScen)sibFunct1).setCurrentSessionContext(this.getSessStep().getCurrentSnpSession().getContextCode());
				// StartScen gets no agent when the session has no agent name or when the name
				// matches a fixed name case-insensitively, unless sqlCheckFlag is set; any other
				// agent name is passed on as it is.
				if (SnpsStringTools.replaceNVL(this.getSessStep().getCurrentSnpSession().getAgentName()).equals(""))
					((StartScen)sibFunct1).setAgentName(null);
					else if (this.getSessStep().getCurrentSnpSession().getAgentName().toUpperCase().equals(unscramble("").toUpperCase()))
						{
						((StartScen)sibFunct1).setAgentName(null);
						if (SnpConnect.sqlCheckFlag)
							((StartScen)sibFunct1).setAgentName(this.getSessStep().getCurrentSnpSession().getAgentName());
						}
					else
					((StartScen)sibFunct1).setAgentName(this.getSessStep().getCurrentSnpSession().getAgentName());
				((StartScen)sibFunct1).setParentSession(this.getSessStep().getCurrentSnpSession());
				// User and password are filled only when the function carries no user yet; if the
				// user lookup fails, both are set to null.
				if (((StartScen)sibFunct1).getSnpsUser()==null)
					{
					((StartScen)sibFunct1).setSnpsUser(this.getSessStep().getCurrentSnpSession().getUserName());
					try
						{
						GeneratedSnpUser su = (SnpUser) SnpUser.getUserByName(this.getSessStep().getCurrentSnpSession().getUserName(),this.getRepositoryConnection(),this.getSecurityConnection(),getSecurityToken());
						((StartScen)sibFunct1).setSnpsPass(su.getPass());
						}
					catch (Exception e1)
						{
						// utilisateur introuvable : pas d'utilisateur ni de mot de passe
						((StartScen)sibFunct1).setSnpsUser(null);
						((StartScen)sibFunct1).setSnpsPass(null);
						}
					}
			}
			else if (sibFunct1 instanceof WaitForData)
			{
				((WaitForData)sibFunct1).setCurrentlyExecuting(true);
				((WaitForData)sibFunct1).setCurrentSession(this.getSessStep().getCurrentSnpSession());
				// For WaitForData, the parameter whose name matches the marker gives the resume
				// key; the cut removes one character before the marker and one after the value,
				// then puts a single space in their place.
				Vector vCut = SnpsObject.extractParametersLine(stOrderText);
				String stResKey = null;
				for (int j=0,jmax=vCut.size();j<jmax;j++)
				{
					String[] se = (String[])vCut.elementAt(j);

					if (SnpsStringTools.replaceNVL(se[0]).equals(unscramble("")))
					{
						stResKey = se[1];
						StringBuffer stresKeyInOrder = new StringBuffer(unscramble(""));
						stresKeyInOrder.append(stResKey);
						// Quotes in the key value become spaces before trimming, so 'ABC' becomes
						// ABC.
						stResKey = stResKey.replace('\'',' ').trim();
						stOrderText = stOrderText.substring(0,stOrderText.indexOf(stresKeyInOrder.toString())-1)+" "+stOrderText.substring(stOrderText.indexOf(stresKeyInOrder.toString())+stresKeyInOrder.toString().length()+1);
						break;
					}
				}

				// The resume key variable is set only when the key's first character matches one
				// of two fixed markers; otherwise the key is dropped.
				if (!(SnpsStringTools.replaceNVL(stResKey)).equals(""))
				{
					if (SnpsStringTools.replaceNVL(stResKey.trim().substring(0,1)).equals("") || SnpsStringTools.replaceNVL(stResKey.trim().substring(0,1)).equals(""))
					{
						((WaitForData)sibFunct1).setResumeKeyVariable(stResKey.trim());
					}
				}
			}
			// A separate check, not an else branch, so a function of any of the types above that
			// also implements FunctionNeedsSession receives the session too.
			if (sibFunct1 instanceof FunctionNeedsSession)
			{
				((FunctionNeedsSession)sibFunct1).setCurrentSession(this.getSessStep().getCurrentSnpSession());
			}
			sibFunct1.execute();
			irc = 0;
	    	// On success the counters are reset, the return code becomes "0" and the sequence tags
	    	// are cleared for the next call.
	    	currentSessTaskLog.initializeCounters();
	    	currentSessTaskLog.setTaskRc(new Integer(irc).toString());
	    	this.clearSeqLstTag();
		}
     	catch(Exception e1)
		{
    		// A failure counts as one processed line before the exception is handed to
    		// treatException.
    		currentSessTaskLog.setNbLines(1,"",this);
    		this.treatException(e1);
			if (SnpsStringTools.replaceNVL(this.getIndErr()).equals(""))
				return;
		}
     	finally
		{
    		// Runs on success and on failure: sequences are advanced and unlocked, and
    		// WaitForData's executing flag is cleared.
    		this.updateSeqLst(true);
    		if (sibFunct1 instanceof WaitForData)
    			((WaitForData)sibFunct1).setCurrentlyExecuting(false);
		}
    }
    //=============================================================================
    /**
     * Indique s'il reste du texte autour du nom de la fonction integree une fois
     * retires le nom et les parametres.
     */
    private boolean hasLeftoverText(String s, Vector vector)
    {
        // Removes the first occurrence of the function name, then of each parameter's name and
        // value, turns '=' and '"' into spaces and trims; anything left means extra text. For name
        // Fn with parameter {"-A","1"}, "Fn -A=1" leaves nothing and gives false, while "Fn -A=1
        // x" leaves x and gives true. The name must occur in s, or substring throws
        // StringIndexOutOfBoundsException.
        String detectText = s.substring(0, s.indexOf(IntegratedFunctionName)) + s.substring(s.indexOf(IntegratedFunctionName) + IntegratedFunctionName.length());
        int i = 0;
        do
        {
            if(i >= vector.size())
                break;
            if(detectText.indexOf(((String[])vector.get(i))[0]) != -1)
                detectText = detectText.substring(0, detectText.indexOf(((String[])vector.get(i))[0])) + detectText.substring(detectText.indexOf(((String[])vector.get(i))[0]) + ((String[])vector.get(i))[0].length());
            if(detectText.indexOf(((String[])vector.get(i))[1]) != -1)
                detectText = detectText.substring(0, detectText.indexOf(((String[])vector.get(i))[1])) + detectText.substring(detectText.indexOf(((String[])vector.get(i))[1]) + ((String[])vector.get(i))[1].length());
            i++;
        } while(true);
        detectText = detectText.replace('=', ' ');
        detectText = detectText.replace('"', ' ');
        detectText = detectText.trim();
        if(detectText.length() == 0)
            return false;
        else
            return true;
    }
	//=============================================================================
	/**
	 * ExecOsOrders : Executer les commandes systeme de la tache.
	 */
	protected void execOsOrders() throws Exception
    {
		// Runs the task's own target texts as operating-system commands.
		execOsOrders(StdTaskTxt);
	}
	//=============================================================================
	/**
	 * ExecOsOrders : Executer une liste de commandes systeme.
	 */
	protected void execOsOrders(Vector cmds) throws Exception
    {
		// Runs each command in order: a blank one gets return code 0 without starting a process,
		// while any other is code-interpreted, started with Runtime.exec and waited for. After
		// each command the counters are reset, the exit code becomes the return code and tags are
		// cleared, and sequences are stored and unlocked in the finally block. An exception stops
		// the list only when the error indicator is set.
		Runtime run	= Runtime.getRuntime();
		Process pSOProc=null;

		int irs;

		int i = 0;
		while (i<cmds.size())
		{

			if (SnpsObject.VerboseLevel>=3)
			{
				if (this.getCurrentSessTaskLog().isEncrypted())
					SnpsObject.log(unscramble(""));
				else
					SnpsObject.log(unscramble("")+(String) cmds.elementAt(i)+'\n');
			}

			try
			{
				if ( ((String) cmds.elementAt(i)).trim().length()>0){
					pSOProc = run.exec(this.codeInterpretation((String) cmds.elementAt(i),""));

					// lecture des flux de sortie du processus
					Thread thrSE=new StreamDrainer(pSOProc.getErrorStream());
    		    	Thread thrSO=new StreamDrainer(pSOProc.getInputStream());

    		    	thrSE.start();
    		    	thrSO.start();
					//attente de la fin de la commande
	    	    	irs = pSOProc.waitFor();

					pSOProc.getOutputStream().close();
					// With sqlCheckFlag set, the exit code is forced to 0, so no command is
					// reported as failed.
					if (SnpConnect.sqlCheckFlag)
						irs = 0;
					}
				else
					irs = 0;
        		currentSessTaskLog.initializeCounters();
        		// An exit code of 3, for example, is stored as "3", and because it is non-zero the
        		// task message is set as well.
        		currentSessTaskLog.setTaskRc(new Integer(irs).toString());
    			this.clearSeqLstTag();
				if (irs != 0)
	    			currentSessTaskLog.setTaskMess(MSG_WPROCES_RETCODE);
			}
        	catch(Exception e1)
			{
        		this.treatException(e1);
	    		if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")))
    				break;
			}
			finally
			{
			this.updateSeqLst(true);
			}
			i++;
		}
	}

	//=============================================================================
	/**
	 * ExecScriptingOrders : Executer les scripts de la tache par un appel
	 * au Script Executor.
	 */
	protected void execScriptingOrders() throws Exception
    {
		execScriptingOrders(StdTaskTxt);
	}
	//=============================================================================
	/**
	 * ExecScriptingOrders : Executer une liste de scripts par un appel
	 * au Script Executor.
	 */
	protected void execScriptingOrders(Vector cmds) throws Exception
    {
		// Runs each script in order through scripting after code interpretation. A blank script
		// counts as return code 0. After a successful script the log's row, insert, update, delete
		// and error counts are increased by the counts held in snpReference. Sequences are stored
		// and unlocked after each script in the finally block.
		Runtime run	= null;
    	run	=	Runtime.getRuntime();

		int irs;

		int i = 0;
		while (i<cmds.size())
		{

			if (SnpsObject.VerboseLevel>=3)
			{
				if (this.getCurrentSessTaskLog().isEncrypted())
					SnpsObject.log(unscramble(""));
				else
					SnpsObject.log(unscramble("")+(String) cmds.elementAt(i)+'\n');
			}

        	try
			{
				try
					{
					if ( ((String) cmds.elementAt(i)).trim().length()>0){

						scripting(this.codeInterpretation((String) cmds.elementAt(i),""),"");

						irs = 0;

						}
					else
						irs = 0;
					}
				catch(Exception se)
					{
						// The rethrow sends a failure straight to the outer catch, so the counters
						// and return code below are not updated for a failed script;
						// treatException handles it, and the loop stops only when the error
						// indicator is set.
						irs = 1;
						throw se;
					}

        		currentSessTaskLog.initializeCounters();
        		// The counts come from the snpReference last set by codeInterpretation or
        		// scripting, so they belong to the script that just ran.
        		currentSessTaskLog.setNbRow(new DbInt(currentSessTaskLog.getNbRow().getLongValue() + snpReference.getNbRows()));
            	currentSessTaskLog.setNbIns(new DbInt(currentSessTaskLog.getNbIns().getLongValue() + snpReference.getNbInsert()));
            	currentSessTaskLog.setNbUpd(new DbInt(currentSessTaskLog.getNbUpd().getLongValue() + snpReference.getNbUpdate()));
            	currentSessTaskLog.setNbDel(new DbInt(currentSessTaskLog.getNbDel().getLongValue() + snpReference.getNbDelete()));
            	currentSessTaskLog.setNbErr(new DbInt(currentSessTaskLog.getNbErr().getLongValue() + snpReference.getNbErrors()));

        		currentSessTaskLog.setTaskRc(new Integer(irs).toString());
    			this.clearSeqLstTag();
				if (irs != 0)
	    			currentSessTaskLog.setTaskMess(MSG_WPROCES_RETCODE);
			}

        	catch(Exception e1)
			{
        		this.treatException(e1);
	    		if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")))
    				break;
			}
			finally
			{
			this.updateSeqLst(true);
			}
			i++;
		}
	}
	//=============================================================================
	/**
	 * ExecSrcOrders : Executer la requete source de la tache.
	 */
	protected void execSrcOrders() throws SQLException, Exception
    {

		// Runs the collect text once as an update on the collect connection, with no per-row
		// processing.
		SnpsQuery sq = new SnpsQuery();

		int irc				= 	0;	// retour executeUpdate

		if (!(this.getCollectConnection() instanceof DwgConnectConnection))
    		throw new Exception(SnpSessTask.MSG_INCON_CONN + "\n" +this);

		sq.setDbConnection(((DwgConnectConnection)this.getCollectConnection()).getConnectConnection());


		// A null collect text returns before anything is logged, bound or executed.
		if (CollTaskTxt == null) // requete source vide ?
			return;

		if (SnpsObject.VerboseLevel>=3)
		{
				if (this.getCurrentSessTaskLog().isEncrypted())
				SnpsObject.log(unscramble(""));
			else
				SnpsObject.log(unscramble("")+CollTaskTxt+'\n');
		}

    	sq.setSqlTxt(this.codeInterpretation(CollTaskTxt, ""));
    	// paramTag true: sequences used by this statement are locked and advanced.
    	this.sbindVar(sq,null,null,true);
    	try
			{
			try
				{
					// The inner finally closes the query even when the update fails; the count is
					// then cast to int, a negative count is treated as 0, and only a positive
					// count is added to the log.
					irc = (int)sq.executeUpdate();
        		}
			finally
				{
				sq.close();
				}
	    	if (irc<0) irc =0;
			if (irc>0)
				currentSessTaskLog.setNbLines(irc,this.getIndLogNb(),this);
	    	currentSessTaskLog.setTaskRc("");
			this.clearSeqLstTag();
			}
     	catch(SQLException e1)
			{
    		// On an SQL error the method returns when the error indicator is set; otherwise it
    		// goes on to store and unlock the sequences.
    		this.treatSqlException(e1);
			if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")))
				return;
			}

			this.updateSeqLst(true);
	}
	//=============================================================================
	/**
	 * ExecStdOrders : Executer les requetes standard de la tache sur la connexion cible.
	 */
	protected void execStdOrders() throws SQLException, Exception
    {
		// Runs each target statement in order on the default connection, reusing one query object
		// whose text and bindings are replaced each time. After each statement the affected-row
		// count is logged, tags are cleared and sequences are stored and unlocked.
		SnpsQuery sq = new SnpsQuery();

		int irc				= 	0;	// retour executeUpdate

		if (!(this.getDefaultConnection() instanceof DwgConnectConnection))
    		throw new Exception(SnpSessTask.MSG_INCON_CONN + "\n" +this);

		sq.setDbConnection(((DwgConnectConnection)this.getDefaultConnection()).getConnectConnection());

		// A null statement list returns without doing anything; the connection type check above
		// has already run.
		if (StdTaskTxt == null)
			return;

		for (int i=0;i<StdTaskTxt.size();i++)
		{
			if (SnpsObject.VerboseLevel>=3)
			{
				if (this.getCurrentSessTaskLog().isEncrypted())
					SnpsObject.log(unscramble(""));
				else
					SnpsObject.log(unscramble("")+(String) StdTaskTxt.elementAt(i)+'\n');
			}

	    	sq.setSqlTxt(this.codeInterpretation((String) StdTaskTxt.elementAt(i), ""));
	    	this.sbindVar(sq,null,null,true);
	    	try
				{
				try
					{
						irc = sq.executeUpdate();
	        		}
				finally
					{
					sq.close();
					}
		    	if (irc<0) irc =0;
				if (irc>0)
					currentSessTaskLog.setNbLines(irc,this.getIndLogNb(),this);
		    	currentSessTaskLog.setTaskRc("");
				this.clearSeqLstTag();
				}
	     	catch(SQLException e1)
				{
	    		// An SQL error stops the remaining statements when the error indicator is set;
	    		// otherwise the loop goes on with the next statement.
	    		this.treatSqlException(e1);
				if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")))
					return;
				}

			this.updateSeqLst(true);
		}
	}
	//=============================================================================
	/**
	 * getBindVar : Construire la liste des liens entre les variables de la requete
	 * (variables de collecte, variables et sequences de session) et leurs valeurs.
	 */
	protected Vector getBindVar(SnpsQuery pQuery, Vector vVarRecipe, Vector vVarCollOrder) throws Exception
	{
		// Builds the links that mbindVar later turns into bound values, in three tiers: collect
		// columns (0), session variables (1) and session sequences (2). Each tier is tried only
		// while the query still has unbound host variables. A placeholder param is added for each
		// link so getUnbindingHostVariable shrinks. mbindVar reads the tier from index, the list
		// position from count, the SQL type from kind and the name from label.
		String stEmpty = "";
		Vector paramLink = new Vector();
		try
		{
			// variables de la requete de collecte
			if (vVarCollOrder != null)
			{
				// A collect column found in the target statement takes the target's metadata type
				// at that position; a column not found keeps its own collect type.
				for (int i=0;i<vVarCollOrder.size();i++)
				{
					String stName = ((SnpsParam)vVarCollOrder.elementAt(i)).getName();
					int iPos = getVariablePositionInTargetOrder(stName, pQuery.getSqlTxt());
					int iType;
					if (iPos >= 0)
						iType = ((SnpsParam)vVarRecipe.elementAt(iPos)).getType();
					else
						iType = ((SnpsParam)vVarCollOrder.elementAt(i)).getType();
					paramLink.addElement(new SessTaskEntry(this, stName, 0, i, iType));
					pQuery.addParam(stEmpty, iType, stName);
				}
			}

			Vector vUnbound = pQuery.getUnbindingHostVariable();
			if (vUnbound.size() < 1)
				return paramLink;

			// variables de session
			Vector v = this.getSessStep().getCurrentSnpSession().getVarLst();
			for (int i=0;i<v.size();i++)
			{
				String stVarName = ((SnpVarSess)v.elementAt(i)).getVarName();
				// A session variable is linked only when the query uses it and an unbound host
				// variable has exactly that name; the type comes from the target metadata when the
				// position is in range, otherwise from the variable's Java datatype.
				int iPos = pQuery.getVariableHostVarLstPos(stVarName, false);
				if (iPos >= 0)
				{
					boolean bFound = false;
					for (int j=0;j<vUnbound.size() && !bFound;j++)
					{
						if (stVarName.equals(((SnpsParam)vUnbound.elementAt(j)).getName()))
						{
							int iType;
							if (vVarRecipe != null && iPos < vVarRecipe.size())
								iType = ((SnpsParam)vVarRecipe.elementAt(iPos)).getType();
							else
								iType = ((SnpVarSess)v.elementAt(i)).getJavaDatatype();
							paramLink.addElement(new SessTaskEntry(this, stVarName, 1, i, iType));
							pQuery.addParam(stEmpty, iType, stVarName);
							bFound = true;
						}
					}
				}
			}

			vUnbound = pQuery.getUnbindingHostVariable();
			if (vUnbound.size() < 1)
				return paramLink;

			// sequences de session
			Vector vSeq = this.getSessStep().getCurrentSnpSession().getSeqLst();
			for (int i=0;i<vSeq.size();i++)
			{
				String stSeqName = ((SnpSeqSess)vSeq.elementAt(i)).getSeqName();
				// Sequences are matched by name plus suffix; the metadata type is used only when
				// the metadata list has the same size as the query's host variables, otherwise
				// type code 2 is used.
				int iPos = pQuery.getVariableHostVarLstPos(stSeqName + SESS_VAR_SUFFIX, false);
				if (iPos >= 0)
				{
					boolean bFound = false;
					for (int j=0;j<vUnbound.size() && !bFound;j++)
					{
						if ((stSeqName + SESS_VAR_SUFFIX).equals(((SnpsParam)vUnbound.elementAt(j)).getName()))
						{
							int iType;
							if (vVarRecipe != null && vVarRecipe.size() == pQuery.getHostVars().size())
								iType = ((SnpsParam)vVarRecipe.elementAt(iPos)).getType();
							else
								iType = 2;
							paramLink.addElement(new SessTaskEntry(this, stSeqName, 2, i, iType));
							pQuery.addParam(stEmpty, iType, stSeqName + SESS_VAR_SUFFIX);
							bFound = true;
						}
					}
				}
			}
			vUnbound = pQuery.getUnbindingHostVariable();
			return paramLink;
		}
		finally
		{
			// The placeholder params are cleared even on error, so the query leaves with no params
			// and mbindVar adds the real values in link order.
			if (pQuery != null && pQuery.getParams() != null)
				pQuery.getParams().removeAllElements();
		}
	}

	//=============================================================================
	//
	// getObjectLocation
	//
	//=============================================================================
	/**
	 * Recuperer la string indiquant la position de cet objet au sein de la hierarchie
	 * de reference de l'objet.
	 */
	public String getObjectLocation()
    {
		return "";
	}
	//=============================================================================
	/**
	 * GetStdTaskTxt : Recuperer le vecteur de string correspondant aux donnees de la tache standard.
	 */
	public Vector getStdTaskTxt()
	{
		// Returns the field itself, so a caller that changes the vector changes the statements
		// this task runs.
		return StdTaskTxt;
	}
   	//=============================================================================
	/**
	 * TargetOrderMetaData: Recuperer le nom et type des variables d'une requete cible
	 * en executant une requete de description sur la connexion donnee.
	 */
	protected Vector getTargetOrderMetaData(String stStmt, SnpsConnection olc) throws Exception
    {
		// Derives a table name and a column list from a target statement, runs a fixed-form query
		// built from them on the given connection and returns that result set's parameter
		// descriptions (names and types). Two statement shapes are recognised, each by its
		// markers; any other shape, or one without the closing marker, gives an empty vector.
		int i,j;

		String stRq = new String();
		String stRqKW1	= stStmt.toUpperCase().replace('\t', ' ').replace('\r', ' ').replace('\n', ' ');
		String stTab	= new String("");
		String stRqcK	= new String("");
		String stClause	= new String("");
		String stSeq;
		String stRqu1;	// requete de recuperation des metadata des variables

		if(stRqKW1.indexOf("")<0) return(new Vector());

		if (stStmt.indexOf(unscramble("")) != -1)
		{
			// All three markers must be present, or MSG_BAD_COLLORDER is thrown with the
			// statement; the table name and the column list are cut at fixed offsets past their
			// markers.
			if ( (stRqKW1.indexOf(unscramble("")) == -1) || // test si on a tous les marqueurs necessaires
			     (stRqKW1.indexOf(unscramble("")) == -1) ||
			     (stRqKW1.indexOf(unscramble("")) == -1))
				throw new Exception(MSG_BAD_COLLORDER+"\n"+stStmt);
			stTab = stStmt.substring(stRqKW1.indexOf(unscramble(""))+12,stRqKW1.indexOf(unscramble(""))).trim();
			stSeq = stStmt.substring(stRqKW1.indexOf(unscramble(""))+13,stRqKW1.indexOf(unscramble(""))).trim();
		}
		else if (SnpsQuery.bExtLTrim(stStmt.toUpperCase(), 48).startsWith(unscramble("")))
		{
    		i = stRqKW1.indexOf(unscramble(""));
    		if (i<0)
    		{
    			throw new Exception(MSG_BAD_COLLORDER+"\n"+stStmt);
    		}
    		j = stRqKW1.indexOf(unscramble(""));

    		if (j<0)
    		{
				return(new Vector());
			}
    		i+=4;
    		// The table name is copied character by character up to the first '(' or the second
    		// marker, whichever comes first; for example, if '(' sits 5 characters after the
    		// start, those 5 characters (then trimmed later only by the query text) form the name.
    		while ((i<stStmt.length()) && stStmt.charAt(i) != '(' && (i<j))
    		{
    			stTab = stTab + stStmt.charAt(i);
    			i++;
    		}
    		// recherche de la sous-chaine entre les ( )
    		i = stRqKW1.indexOf('(');
    		// If the first '(' lies after the second marker, the statement has no column list, so
    		// an empty list is used.
    		if (i>j)
    			stSeq = "";
    		else
    			stSeq = stStmt.substring(i+1,stRqKW1.indexOf(')'));
		}
		else
			return(new Vector());

		i = stRqKW1.indexOf(unscramble(""));
		// When both clause markers are found, the text between them, end marker included, is
		// wrapped in fixed fragments and appended to the query.
		if (i > 0)
		{
			j = stRqKW1.indexOf(unscramble(""));
			if (j > 0)
				stClause = unscramble("") + stStmt.substring(i, j + unscramble("").length()) + unscramble("");
		}
		stRqu1 = unscramble("") + stSeq + unscramble("") + stTab + unscramble("") + stClause;

		SnpsQuery sq = new SnpsQuery();
		sq.setDbConnection(olc);
		sq.setSqlTxt(stRqu1);
		// The query is closed after its parameter descriptions are read.
		Vector vResult = SnpsQuery.getResultSetParams(sq.executeQuery());
		sq.close();
		return vResult;
	}
	//=============================================================================
	/**
	 * getVariablePositionInTargetOrder : Recuperer la position relative de la variable dans la requete cible.
	 */
	protected static synchronized int getVariablePositionInTargetOrder(String paramStVarName,String paramStStmt) throws Exception {
		// Static and synchronized, and without shared state, so results depend only on the
		// arguments. It finds the variable's occurrence in the upper-cased statement and counts
		// separator matches before it. It returns that count, or -1 when the variable or the
		// required keyword is absent.
		int i,j,k;

		String stRqKWu	= paramStStmt.toUpperCase().replace('\t', ' ').replace('\r', ' ').replace('\n', ' ');

		if ((paramStStmt.indexOf(unscramble("")) == -1) || (stRqKWu.indexOf(unscramble("")) == -1) || (stRqKWu.indexOf(unscramble("")) == -1) || (stRqKWu.indexOf(unscramble("")) == -1))
			{
			if(stRqKWu.indexOf(unscramble("")) == -1)
				return -1;

			// In this branch the variable is looked for with a ':' prefix.
			String stVar = ':'+paramStVarName.toUpperCase();

			j = stRqKWu.indexOf("",stRqKWu.indexOf(unscramble("")));
			k = stRqKWu.indexOf(stVar,j);
			if(k==-1)
				return k;
			// Skips matches followed by a character above '0', so searching :A in ":AB" moves on
			// (B is above '0'), while ":A," is accepted because ',' is below '0'.
			while ((k != -1) && (k < paramStStmt.length()) && (stRqKWu.charAt(k + stVar.length())>'0'))
				k = stRqKWu.indexOf(stVar,k+1);

			i = 0;
			while ((j != -1) && (j < paramStStmt.length()) && (j < k))
				{
				j = paramStStmt.indexOf("",j);
				if ((j != -1) && (j < paramStStmt.length()) && (j < k))
					{
					i++;
					j++;
					}
				}
			return (i);
		}

		String stVar = paramStVarName.toUpperCase();
		k = stRqKWu.indexOf(stVar,stRqKWu.indexOf(unscramble("")));
		if (k == -1)
		{
			return k;
		}
		// In this branch a match counts only when the next character is at or below '0' and it
		// sits at the start or right after ':'.
		while ((k != -1)
				&& (k + stVar.length() < paramStStmt.length())
				&& !(stRqKWu.charAt(k + stVar.length())<='0' && ((k == 0) || (stRqKWu.charAt(k-1)==':'))))
			k = stRqKWu.indexOf(stVar,k+1);

		i = 0;
		j = 0;
		while ((j != -1) && (j < k))
		{
			j = paramStStmt.indexOf("",j);
			if ((j != -1) && (j < paramStStmt.length()) && (j < k-1))
				i++;
			j++;
		}

		return(i);
	}
	//=============================================================================
	/**
	* IntegratedFunctionLabel: Recuperer le nom de la fonction integree de la tache.
	*/
	protected boolean isIntegratedFunction() throws Exception
	{
		// Keeps only the first statement, with comments stripped, replacing StdTaskTxt with a
		// one-element vector, then asks SnpsFunctionBase whether that text names an integrated
		// function. The name is kept in IntegratedFunctionName, and null means no. StdTaskTxt must
		// hold at least one element.
		if(StdTaskTxt!= null)
		{
			String s1=SnpsQuery.extractComment(((String) StdTaskTxt.elementAt(0)).trim());
			StdTaskTxt = new Vector();
			StdTaskTxt.addElement(s1);
		}

		IntegratedFunctionName = SnpsFunctionBase.isIntegratedFunction(((String) StdTaskTxt.elementAt(0)).trim(),getSecurityConnection(),getSecurityToken());
		if (IntegratedFunctionName == null)
			return(false);
		else
			return(true);
	}
	//=============================================================================
	/**
	 * mbindVar : Lier les variables de la requete (pQuery) a leurs valeurs en se
	 * servant des liens (paramLink) construits pour cette meme requete. Lie aussi
	 * les variables et les sequences de session a leurs valeurs.
 	 */
	protected void mbindVar(SnpsQuery pQuery, Vector vVarCollOrder,boolean paramTag,Vector paramLink)
	throws Exception
	{
		// Walks the links from getBindVar in order and adds one valued param each: the collect
		// column's raw value, the session variable's value, or the sequence's current value under
		// its name plus suffix. vVarCollOrder must be the same vector, in the same order, that the
		// links were built from, since count indexes into it.
		Vector v = null;
		Vector vSeq = null;
		SessTaskEntry bv = null;

		int k;

		// parcourir le vecteur et ajouter les variables a la requete
		for (k=0;k<paramLink.size();k++)
		{
			bv = ((SessTaskEntry)paramLink.elementAt(k));
			if (bv.index == 0)	// variable de requete
			{
				pQuery.addParam(((SnpsParam)vVarCollOrder.elementAt(bv.count)).getRawValue(),bv.kind,bv.label);
				// The continue only skips the later tier checks, which cannot match a link of
				// another tier, so sqlCheckFlag does not change what is bound.
				if (!SnpConnect.sqlCheckFlag)
					continue;
			}
			if (bv.index == 1)	// variable de session
			{
				if (v == null)
				{
					// Session lists are fetched lazily, once per call.
					v = this.getSessStep().getCurrentSnpSession().getVarLst();
				}

				pQuery.addParam(((SnpVarSess)v.elementAt(bv.count)).getValue(),bv.kind,bv.label);
				if (!SnpConnect.sqlCheckFlag)
					continue;
			}
			if (bv.index == 2)	// variable de sequence
			{

				if (vSeq == null)
				{
					vSeq = this.getSessStep().getCurrentSnpSession().getSeqLst();
				}

				SnpSeqSess sq1 = ((SnpSeqSess)vSeq.elementAt(bv.count));

				// A non-null collect vector means per-row mode, where sequences take the collect
				// context; sqlCheckFlag replaces it with the default context.
				if (vVarCollOrder != null)
				{

					sq1.setCurrentContext(this.getColContextCode());
					if (SnpConnect.sqlCheckFlag)
						sq1.setCurrentContext(this.getDefContextCode());
				}
				else //Standard mode
				{

					sq1.setCurrentContext(this.getDefContextCode());
				}

				// Only when paramTag is true does an untagged sequence get locked (if its state is
				// off), advanced and tagged, so one-off binds with paramTag false read the current
				// value unchanged.
				if (paramTag && sq1.getRequestTag() == 0)
				{

					if (sq1.getState()== StatusFlags.off)
						sq1.lock();

					sq1.nextIdLock();
					sq1.setRequestTag(1);


				}
				pQuery.addParam(sq1.getSValue(),bv.kind,bv.label+SESS_VAR_SUFFIX);
			}
		}
	}

	//=============================================================================
	/**
	 * sbindVar : Construire les liens des variables de la requete (pQuery) puis
	 * les lier a leurs valeurs.
	 */
	protected void sbindVar(SnpsQuery pQuery, Vector vVarRecipe,Vector vVarCollOrder,boolean paramTag)
	throws Exception
	{
		// Builds links and binds values in one step for a single execution; paramTag decides
		// whether sequences advance.
		Vector paramLink = this.getBindVar(pQuery,vVarRecipe,vVarCollOrder);
		this.mbindVar(pQuery,vVarCollOrder,paramTag,paramLink);
	}
	//============================================================================
	/** Scripting :
	 *	executer les commandes d'une ligne de script
	*/
	public void scripting(String stPaOrder, String stMode) throws Exception
	{

		Object scriptIO = null;
		String stAuxTech;

    	// Unlike codeInterpretation, an existing snpReference is reused; a new one is built only
    	// when none exists yet.
    	if (snpReference == null)
    		snpReference = new SnpReferenceConfig(2,(this.getRepositoryConnection()),(this.getSecurityConnection()),getSecurityToken());

    	snpReference.setKeyword(this.getColContextCode());
    	snpReference.setFilterText(this.getDefContextCode());
    	snpReference.setAlias(this.getDefLschemaName());
    	snpReference.setDelimiter(this.getColLschemaName());
    	snpReference.setLinkConnect(this.getCollectConnection());
    	snpReference.setTargetConnect(this.getDefaultConnection());
    	snpReference.setSession(this.getSessStep().getCurrentSnpSession());
    	snpReference.setSessionStep(this.getSessStep());


		// The mode selects the side and the technology name; an executor is requested with that
		// technology name plus the session number's hash as key, so different technologies in one
		// session get different executors.
		if (stMode.equals(""))
		{
	    	snpReference.setAuxiliaryName(this.getDefContextCode());
	    	snpReference.setRemark2(this.getDefLschemaName());
	    	snpReference.setConnect(this.getDefaultConnection());
	    	snpReference.setEnabled(true);
	    	stAuxTech=this.getDefTechIntName();
		}
		else
	    {
	    	snpReference.setAuxiliaryName(this.getColContextCode());
	    	snpReference.setRemark2(this.getColLschemaName());
	    	snpReference.setConnect(this.getCollectConnection());
	    	snpReference.setEnabled(false);
	    	stAuxTech=this.getColTechIntName();
	    }

		ScriptExecutor se = ScriptExecutor.getInstance(stAuxTech+""+String.valueOf(this.getSessNo().hashCode()),snpReference);
		se.execute(stPaOrder,this.getTaskName3());
	}

 	//=============================================================================
	/**
	 * setCollTaskTxt : Relier la requete de collecte.
	 */
	protected void setCollTaskTxt(String stVal)
	{
		CollTaskTxt = stVal;
	}
	//=============================================================================
	/**
	 * SetStdTaskTxt : Relier les donnees de la tache standard.
	 */
	protected void setStdTaskTxt(Vector vVal)
	{
		StdTaskTxt = vVal;
	}
	//=============================================================================
	/**
	 * SplitRequestText : Extraire les requetes de la tache.
	 */
	protected void splitRequestText() throws Exception
    {
		// Fills StdTaskTxt and CollTaskTxt from the log's default and collect codes, which
		// bindSessVar has already processed; a null or empty code leaves the matching field as it
		// was.
		String stRequest="";

		// requete standard
		stRequest=currentSessTaskLog.getDefaultTaskCode();

		if ((stRequest != null)&&(stRequest.length()>0))
		{

			// When the marker is absent, the code is trimmed before use.
			if (stRequest.indexOf(unscramble(""))<0 ){
				stRequest = currentSessTaskLog.getDefaultTaskCode().trim();
			}
			if (stRequest !=null && stRequest.length()>0)
				{
				if (SnpsStringTools.replaceNVL(this.getExeChannel()).equals("") && getDefaultConnection()!=null && ((SnpTechno)this.getDefaultConnection().getLinkConnectTechno().getInstance()).getTechIntName().equals(SnpTechno.defaultText))
					stRequest=SnpsQuery.extractCrLf(SnpsQuery.extractEndLineComment(stRequest,(char)0));
				if (SnpsStringTools.replaceNVL(this.getExeChannel()).equals(""))
				{
					// For this channel the statements come from the trimmed default code with
					// comments removed, split into separate statements; other channels keep the
					// whole text as one element.
					stRequest=SnpsQuery.extractComment(currentSessTaskLog.getDefaultTaskCode().trim());
					StdTaskTxt = SnpsQuery.splitCompositeRequest(stRequest,"",true);
				}
				else
				{
					Vector v = new Vector();
					v.addElement(stRequest);
					StdTaskTxt = v;
				}
			}
		}

		// requete de collecte
		stRequest=currentSessTaskLog.getCollectTaskCode();
		if ((stRequest != null)&&(stRequest.length()>0))
		{
			if (stRequest.indexOf(unscramble(""))<0 ){
				stRequest = currentSessTaskLog.getCollectTaskCode().trim();
			}
			if (stRequest !=null && stRequest.length()>0)
				CollTaskTxt = new String(stRequest);
		}
	}
	//=============================================================================
	/**
	 * treatBadRowsFileCollect : Verifier le nombre de lignes rejetees lors d'une
	 * collecte sur fichier par rapport au maximum d'erreurs autorise.
	 */
	protected void treatBadRowsFileCollect(SQLWarning pSQWarning, boolean isGroup, int p_numTotal)
	throws SQLException,SecurityAccessException
	{
      	// Checks rejected rows reported by a file source. The count is read as the integer after
      	// MSG_SNPS_WARN_BADROW in the warning's text, so non-numeric text throws
      	// NumberFormatException. A null warning means 0 rejected rows and never throws.
      	String st=null;
      	boolean ogg_coldpt = false;
      	int nbBadRows = 0;


		// ogg_coldpt selects the percentage mode: then only the final group call checks, otherwise
		// only the per-row calls check the absolute limit.
		if (this.getSessStep().getMaxErrPrct() !=null && this.getSessStep().getMaxErrPrct().equals(""))
	    {
	    	ogg_coldpt = true;
		}

 		if (pSQWarning!=null)
       	{
 			st = pSQWarning.toString();
			st = st.substring(st.indexOf(MSG_SNPS_WARN_BADROW)+MSG_SNPS_WARN_BADROW.length(),st.length());

			nbBadRows = (Integer.valueOf(st).intValue());
		}
		if (!isGroup)
       	{
			if (nbBadRows>0 && ogg_coldpt==false)
	      	{
		       	// A null maximum means there is no limit and nothing is thrown; with a maximum of
		       	// 5, 6 rejected rows throw.
		       	if (!this.getSessStep().getMaxErr().isIsNull())
		       	{

		        	if (nbBadRows>this.getSessStep().getMaxErr().getLongValue())
		        		throw new SQLException(SNPS_COLLMAXERR_MESS, null,SNPS_COLLMAXERR_CODE);
				}
			}
		}
		else
		{
			if (nbBadRows>0 && ogg_coldpt==true)
	      	{
		       	if (!this.getSessStep().getMaxErr().isIsNull())
		       	{
		        	// The limit is a percentage of the total rows: with a maximum of 5 and 200
		        	// rows the limit is 10, so 11 rejected rows throw.
		        	if (nbBadRows>(float)this.getSessStep().getMaxErr().getLongValue()*p_numTotal/100.0F)
		        		throw new SQLException(SNPS_COLLMAXERR_MESS, null,SNPS_COLLMAXERR_CODE);
				}
			}
		}
	}
	//=============================================================================
	//
	//	treatTask
	//
	//=============================================================================
	/**
	 * TreatTask : Executer une tache
	 */
    public boolean treatTask() throws Exception, SQLException, ClassNotFoundException
    {
    	// Runs pre-processing then processing, sending exceptions to the matching handler; a
    	// Throwable that is not an Exception is wrapped with its message only. The outer catch
    	// ignores errors raised while handling, so treatTaskPostTrt always runs and its status is
    	// returned.
    	if (SnpsObject.VerboseLevel>=4)
		{	SnpsObject.log(unscramble(""));}
   		boolean bStatus=true;

   		try
   		{
   			try
   			{
	    		treatTaskPreTrt();
	    		treatTaskTrt();
   			}
    		catch(SQLException s1)
    		{
      			treatSqlException(s1);
			}
	    	catch(Exception e)
    		{
    			this.treatException(e);
    		}
    		catch(Throwable e)
    		{
    			this.treatException(new Exception(e.getMessage()));
    		}
		}
		catch(Throwable e)
		{
			// les erreurs survenues pendant le traitement des exceptions sont ignorees
		}
		bStatus=treatTaskPostTrt();
    	return bStatus;
	}
	//=============================================================================
	//
	//	treatTaskPostTrt
	//
	//=============================================================================
	/**
	 * TreatTaskPostTrt : post traitement de tache .
	 */
    protected boolean treatTaskPostTrt() throws Exception, SQLException, ClassNotFoundException
    {
		// Finishes the task and returns whether it succeeded. It takes the failure path when both
		// return code and message are non-empty, or when the session's thread id is in the session
		// history. Otherwise it commits and marks the task done. The log entry is updated with end
		// time and duration on either path.
		boolean bStatus=true;


    	if (SnpsObject.VerboseLevel>=4)
		{	SnpsObject.log(unscramble(""));}

    	// By && and || precedence this reads as (return code and message both non-empty) or
    	// (session listed in the history).
    	if ((currentSessTaskLog.getTaskRc() != null)&&(currentSessTaskLog.getTaskRc().length()>0)
    		&&(currentSessTaskLog.getTaskMess()!=null)&&(currentSessTaskLog.getTaskMess().length()>0)
    		|| (AbstractDwgCommandRunner.getSessionHistory().contains(new Integer(this.getSessStep().getCurrentSnpSession().getThreadId())))
    	)
		{
    		// With the error indicator set, both connections are rolled back, each only when it
    		// and its JDBC connection are non-null; a rollback failure is only logged.
    		if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")))
    		{
    			try
    			{
    				if ((DwgConnectConnection)getDefaultConnection() != null
						&& ((DwgConnectConnection)getDefaultConnection()).getConnectConnection() != null
						&& ((DwgConnectConnection)getDefaultConnection()).getConnectConnection().getdBConnection() != null)
    				{
    					if (SnpsObject.VerboseLevel>=4)
    						SnpsObject.log(unscramble("")+((DwgConnectConnection)this.getDefaultConnection()).getConName()+unscramble("")+((DwgConnectConnection)this.getDefaultConnection()).getConnectId());
    					((DwgConnectConnection)getDefaultConnection()).getConnectConnection().getdBConnection().rollback();
    				}
    				//Also roll back the collect connection if it is still open
    				if ((DwgConnectConnection)getCollectConnection() != null && ((DwgConnectConnection)getCollectConnection()).getConnectConnection() != null && ((DwgConnectConnection)getCollectConnection()).getConnectConnection().getdBConnection() != null)
    				{
    					if (SnpsObject.VerboseLevel>=4)
    						SnpsObject.log(unscramble("")+((DwgConnectConnection)this.getCollectConnection()).getConName()+unscramble("")+((DwgConnectConnection)this.getCollectConnection()).getConnectId());

    					((DwgConnectConnection)getCollectConnection()).getConnectConnection().getdBConnection().rollback();
    				}
    			}

    			catch(SQLException e)
    			{
        			if (SnpsObject.VerboseLevel>=4)
    					SnpsObject.log(unscramble("")+e);
    			}
    		}

    		// A session found in the history is marked as an error with the killed message,
    		// whatever the error indicator.
    		if (AbstractDwgCommandRunner.getSessionHistory().contains(new Integer(this.getSessStep().getCurrentSnpSession().getThreadId())))
			{
    			setLogLevDet("");
				currentSessTaskLog.setTaskStatus(DwgObject.STATUS_ERROR_CODE);
				currentSessTaskLog.setTaskRc(unscramble(""));
				currentSessTaskLog.setTaskMess(SnpSession.SNPS_MSG_KILLED);
				bStatus=false;
	    	}
	    	else if (SnpsStringTools.replaceNVL(this.getIndErr()).equals(""))
	    	{
		    	// Under an indicator matching the marker, a message starting with the fixed prefix
		    	// is still an error; any other message marks the task skipped and returns true,
		    	// unless sqlCheckFlag turns it into an error.
		    	if (currentSessTaskLog.getTaskMess().trim().startsWith(unscramble("")))
	    		{
	    			setLogLevDet("");
	    			currentSessTaskLog.setTaskStatus(DwgObject.STATUS_ERROR_CODE);
	    			bStatus=false;
	    		}
	    		else
	    		{
	    			currentSessTaskLog.setTaskStatus(DwgObject.STATUS_SKIPPED_CODE);
	    			bStatus=true;
	    			if (SnpConnect.sqlCheckFlag)
	    				{
		    			setLogLevDet("");
		    			currentSessTaskLog.setTaskStatus(DwgObject.STATUS_ERROR_CODE);
		    			bStatus=false;
	    				}

	    		}
	    	}
			else
			{
				setLogLevDet("");
				currentSessTaskLog.setTaskStatus(DwgObject.STATUS_ERROR_CODE);
				bStatus=false;
			}

    		Timestamp tsDur = new Timestamp(System.currentTimeMillis());
			currentSessTaskLog.setTaskEnd(tsDur);
			// Integer division by 1000 truncates, so 1999 ms are recorded as 1 second.
			currentSessTaskLog.setTaskDur(new DbInt((tsDur.getTime()-TimeStart) / 1000, false));

    		currentSessTaskLog.update();

			return bStatus;
		}

		// commiter
		if ((SnpsStringTools.replaceNVL(this.getDefIndCommit()).equals("") || SnpsStringTools.replaceNVL(this.getDefIndCommit()).equals(""))
			&& ((DwgConnectConnection)getDefaultConnection()) != null
			&& ((DwgConnectConnection)getDefaultConnection()).getConnectConnection() != null
			&& ((DwgConnectConnection)getDefaultConnection()).getConnectConnection().getdBConnection() != null)
		{
			((DwgConnectConnection)getDefaultConnection()).getConnectConnection().getdBConnection().commit();
		}
		// Each connection commits only when its own commit indicator matches one of the two
		// markers and its JDBC connection exists.
		if ((SnpsStringTools.replaceNVL(this.getColIndCommit()).equals("") || SnpsStringTools.replaceNVL(this.getColIndCommit()).equals(""))
			&& ((DwgConnectConnection)getCollectConnection()) != null && ((DwgConnectConnection)getCollectConnection()).getConnectConnection() != null
			&& ((DwgConnectConnection)getCollectConnection()).getConnectConnection().getdBConnection() != null)
		{
			((DwgConnectConnection)getCollectConnection()).getConnectConnection().getdBConnection().commit();
		}

		// mettre en DONE
		currentSessTaskLog.setTaskStatus(DwgObject.STATUS_DONE_CODE);

       	Timestamp tsDur = new Timestamp(System.currentTimeMillis());
 		currentSessTaskLog.setTaskEnd(tsDur);
		currentSessTaskLog.setTaskDur(new DbInt((tsDur.getTime()-TimeStart) / 1000, false));

  		//maj log
		currentSessTaskLog.update();

		return bStatus;
	}
	//=============================================================================
	//
	//	treatTaskPreTrt
	//
	//=============================================================================
	/**
	 * TreatTaskPreTrt : pre traitement de tache .
	 */
    protected void treatTaskPreTrt() throws Exception, SQLException, ClassNotFoundException
    {
		// Prepares the task: records the start time and marks the log running with a cleared
		// return code and message. It then connects and sets isolation levels, resets sequence
		// tags and binds session values. splitRequestText must come last, because it reads the
		// codes that bindSessVar has just rewritten.
		TimeStart = System.currentTimeMillis();

    	if (SnpsObject.VerboseLevel>=4)
		{	SnpsObject.log(unscramble(""));}

		currentSessTaskLog.setTaskStatus(DwgObject.STATUS_RUNNING_CODE);
		currentSessTaskLog.setTaskRc("");
		currentSessTaskLog.setTaskMess(null);
		currentSessTaskLog.setTaskBeg(new Timestamp(TimeStart));

        this.updateTask(1);

		// Each connection connects and changes its isolation level only when a level is configured
		// for it.
		if (this.getDefIsolLevel() != null)
		{
			((DwgConnectConnection)this.getDefaultConnection()).getConnectConnection().connect();
			((DwgConnectConnection)this.getDefaultConnection()).getConnectConnection().changeIsolationLevel(this.getDefIsolLevel());
		}
		if (this.getColIsolLevel() != null)
		{
			((DwgConnectConnection)this.getCollectConnection()).getConnectConnection().connect();
			((DwgConnectConnection)this.getCollectConnection()).getConnectConnection().changeIsolationLevel(this.getColIsolLevel());
		}


		// remise a zero des tags des sequences
		this.clearSeqLstTag();

		// remplacement des variables et sequences de session
		if (!SnpsStringTools.replaceNVL(this.getExeChannel()).equals(""))
		{
			// For this channel both codes get session values; with sqlCheckFlag a second pass
			// binds the collect code again while the default code is put back to its once-bound
			// text.
			this.bindSessVar();
			if (SnpConnect.sqlCheckFlag)
			{
				String st=this.getCurrentSessTaskLog().getDefaultTaskCode();
				this.bindSessVar();
				currentSessTaskLog.setDefaultTaskCode(st);
			}
		}
		else
		{
			// la requete standard est conservee telle quelle
			String st=this.getCurrentSessTaskLog().getDefaultTaskCode();
			// For other channels the default code is restored after binding, so only the collect
			// code carries substituted values.
			this.bindSessVar();
			currentSessTaskLog.setDefaultTaskCode(st);
		}
		this.splitRequestText();
	}
	//=============================================================================
	//
	//	treatTaskTrt
	//
	//=============================================================================
	/**
	 * TreatTaskTrt : traitement de la tache selon son canal d'execution.
	 */
    protected void treatTaskTrt() throws Exception, SQLException, ClassNotFoundException
    {
    	// Dispatches by execution channel. In each channel a null collect text runs the work once;
    	// otherwise an empty statement list returns, the source licence is checked and the work
    	// runs once per collect row. Without sqlCheckFlag each path returns when done, and with it
    	// control falls through to the later paths. When the default code is null, only the
    	// collect text is run.
    	if (SnpsObject.VerboseLevel>=4)
		{	SnpsObject.log(unscramble(""));}

		if (currentSessTaskLog.getDefaultTaskCode() != null)
		{
    		if (SnpsStringTools.replaceNVL(this.getExeChannel()).equals(""))
			{
				if(CollTaskTxt==null)
				{
				execScriptingOrders();
				if (!SnpConnect.sqlCheckFlag)
					return;
				}
	    		if ((StdTaskTxt == null)||(StdTaskTxt.size() == 0))
					return;

				getSessStep().getCurrentSnpSession().checkSourceConnectionLic(((DwgConnectConnection)this.getCollectConnection()));

				execCollOrdersScriptingOder();

				if (!SnpConnect.sqlCheckFlag)
					return;
			}

			if (SnpsStringTools.replaceNVL(this.getExeChannel()).equals(""))
			{
				if(CollTaskTxt==null)
				{
				execOsOrders();
				if (!SnpConnect.sqlCheckFlag)
					return;
				}
	    		if ((StdTaskTxt == null)||(StdTaskTxt.size() == 0))
					return;
				getSessStep().getCurrentSnpSession().checkSourceConnectionLic(((DwgConnectConnection)this.getCollectConnection()));

				execCollOrdersOSOder();

				if (!SnpConnect.sqlCheckFlag)
					return;
			}

			if (SnpsStringTools.replaceNVL(this.getExeChannel()).equals(""))
			{
				if (this.isIntegratedFunction())
				{
					if(CollTaskTxt==null)
					{
					this.execIntegratedFunction(currentSessTaskLog.getDefaultTaskCode());
					if (!SnpConnect.sqlCheckFlag)
						return;
					}
		    		if ((StdTaskTxt == null)||(StdTaskTxt.size() == 0))
						return;

					getSessStep().getCurrentSnpSession().checkSourceConnectionLic(((DwgConnectConnection)this.getCollectConnection()));

				    this.execCollOrdersIntegratedFunction();

					if (!SnpConnect.sqlCheckFlag)
						return;
				}
				// Reached when the text is not an integrated function, or when sqlCheckFlag lets a
				// finished function path fall through; either way an exception with a bundle
				// message is thrown.
				throw new Exception(resobject.getString(unscramble("")));
			}
			else
			{
				if(CollTaskTxt==null)
				{
				// Plain SQL checks the target licence before running the statements once; the
				// per-row path checks both licences.
				getSessStep().getCurrentSnpSession().checkTargetConnectionLic(((DwgConnectConnection)this.getDefaultConnection()));
				execStdOrders(); // requete standard seule
				if (!SnpConnect.sqlCheckFlag)
					return;
				}
	    		if ((StdTaskTxt == null)||(StdTaskTxt.size() == 0))
					return;
				getSessStep().getCurrentSnpSession().checkSourceConnectionLic(((DwgConnectConnection)this.getCollectConnection()));
				getSessStep().getCurrentSnpSession().checkTargetConnectionLic(((DwgConnectConnection)this.getDefaultConnection()));
              execCollOrders(); // requete source vers requetes cible
				if (!SnpConnect.sqlCheckFlag)
					return;
			}
		}

		// Collect-only execution: the collect text runs as a script, as an integrated function, or
		// as a single SQL update on the collect connection.
		if (CollTaskTxt != null)
		{

			if (SnpsStringTools.replaceNVL(this.getExeChannel()).equals(""))
			{
				execSrcScriptingOrders();
				if (!SnpConnect.sqlCheckFlag)
					return;
			}


			if (SnpsStringTools.replaceNVL(this.getExeChannel()).equals(""))
			{
				this.execIntegratedFunction(currentSessTaskLog.getCollectTaskCode());
			}
			else
			{
		  		getSessStep().getCurrentSnpSession().checkSourceConnectionLic(((DwgConnectConnection)this.getCollectConnection()));
		  		execSrcOrders(); // requete source seule
			}
		}
	}
	//=============================================================================
	/**
	 * updateSeqLst : Mettre a jour les sequences de session puis les deverrouiller.
  	 */
	protected void updateSeqLst(boolean bMode) throws Exception, SQLException
    {
    	// Two passes over the session sequences: when bMode is true each sequence whose state is
    	// on stores its next id, then each sequence whose state is on is unlocked. With bMode
    	// false they are only unlocked, so failed work does not consume values.
    	int i = 0;

		while (i<this.getSessStep().getCurrentSnpSession().getSeqLst().size())
		{
			SnpSeqSess ss = (SnpSeqSess)(this.getSessStep().getCurrentSnpSession().getSeqLst().elementAt(i));

			if (ss.getState()== StatusFlags.on && bMode)
				ss.nextIdUpdate();
			i++;
		}

		// seule la premiere erreur de deverrouillage est propagee
		boolean massdisaster=true;
		i = 0;

		while (i<this.getSessStep().getCurrentSnpSession().getSeqLst().size())
		{
			SnpSeqSess ss = (SnpSeqSess)(this.getSessStep().getCurrentSnpSession().getSeqLst().elementAt(i));

			// Only an unlock failure on the first sequence whose state is on is thrown, which ends
			// the loop; later failures are ignored so the rest still get unlocked. For sequences
			// A, B and C all on, a failure on B is skipped and C is unlocked, but a failure on A
			// throws before B and C are reached.
			if (ss.getState()== StatusFlags.on)
			{
				try
				{ss.unlock();}
				catch(SQLException e)
				{
					if(massdisaster)
						throw e;
				}
				massdisaster=false;
			}
			i++;
		}
	}
	//=====================================================================
	/**
	 * execSrcScriptingOrders : Executer le script source de la tache.
	 */
	protected void execSrcScriptingOrders() throws Exception
	{
	   	// Runs the collect text once as a script, following the same pattern as
	   	// execScriptingOrders: a blank text gives return code 0, a failure goes to treatException
	   	// and returns when the error indicator is set, and sequences are stored and unlocked in
	   	// the finally block.
	   	int irs;


		Runtime run	= Runtime.getRuntime();

		if (SnpsObject.VerboseLevel>=3)
		{
			if (this.getCurrentSessTaskLog().isEncrypted())
					SnpsObject.log(unscramble(""));
			else
					SnpsObject.log(unscramble("")+CollTaskTxt+'\n');
		}

        	try
			{
				try
					{
						if (SnpsStringTools.replaceNVL(CollTaskTxt).trim().length()>0){
							scripting(this.codeInterpretation(CollTaskTxt, ""),"");
							irs = 0;
						}
						else
							irs = 0;
					}
				catch(Exception se)
					{
						irs =1;
						throw se;
					}

        		currentSessTaskLog.initializeCounters();
        		currentSessTaskLog.setTaskRc(new Integer(irs).toString());
    			this.clearSeqLstTag();
				if (irs != 0)
	    			currentSessTaskLog.setTaskMess(MSG_WPROCES_RETCODE);
			}

        	catch(Exception e1)
			{
        		this.treatException(e1);
	    		if (!(SnpsStringTools.replaceNVL(this.getIndErr()).equals("")))
    				return;
			}
			finally
			{
			this.updateSeqLst(true);
			}
	}
	//=============================================================================
	/**
	 * Restituer une chaine stockee sous forme brouillee (XOR selon la position).
	 */
	private static String unscramble(String s)
	{
		// XORs each character with a key picked by its index modulo 5 from five fixed values, so
		// indexes 0, 5, 10 and so on share a key. Applying the method twice returns the input, and
		// an empty string returns empty.
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 7;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 122;
					break;
				default:
					key = 102;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
