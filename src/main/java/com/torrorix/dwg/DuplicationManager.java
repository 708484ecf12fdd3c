package com.torrorix.dwg;

import com.torrorix.core.ParamQuery;
import com.torrorix.core.ParamizedStatement;
import com.torrorix.core.ScriptException;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.framework.event.collection.FilteringIterator;
import com.torrorix.framework.collection.predicate.EqualsPredicate;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javolution.util.FastMap;

/**
 * Collects the statements needed while duplicating objects.
 */
public class DuplicationManager
{
	private DwgConnectConnection repositoryConnection;
	private DwgConnectConnection securityConnection;
	private DwgSecurityManager securityManager;
	private FastMap queryMap = new FastMap();
	private FastMap statementMap = new FastMap();
	public static DwgConnectConnection currentConnection = null;
	public static String currentSessionName = null;


	public DuplicationManager(
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager securityManager)
	{
		super();
		this.repositoryConnection = repository;
		this.securityConnection = security;
		this.securityManager = securityManager;
	}

  /**
   * This method adds a ParamizedStatement to the table of duplication statements, keyed by its built query.
   */
	public void addStatement(String prefix,
							 SnpsParam[] leftParams,
							 String suffix,
							 SnpsParam[] rightParams,
							 SnpsParam[] extraParams)
	{
		ParamizedStatement ps = new ParamizedStatement();
		ps.setPrefix(prefix);
		ps.setLeftParams(leftParams);
		ps.setRightParams(rightParams);
		ps.setSuffix(suffix);
		ps.setExtraParams(extraParams);

		getStatementMap().put(ps.buildQuery(),ps);
	}

	/**
	 * This method adds a ParamQuery (a simplified version of a ParamizedStatement) to the table of queries, keyed by its built SQL.
	 */
	public void addQuery(String prefix,
							   SnpsParam[] identifiers,
							   SnpsParam[] bindParams)
	{
		ParamQuery pq = new ParamQuery();
		pq.setSql(prefix);
		pq.setParams(identifiers);
		pq.setBindParams(bindParams);

		getQueryMap().put(pq.buildSql(),pq);
	}
  
  /**
   * This method tries to find a statement from this Duplication Manager.
   * @param prefix The name of the duplicated object
   * @param leftParams the statement suffix
   * @param rightParams the right parameters of the statement
   * @return the matching statement, or null
   */
  public ParamizedStatement findStatement(String prefix,
                                          String leftParams,
                                          SnpsParam[] rightParams)
  {
    
    ParamizedStatement ps = new ParamizedStatement();
    ps.setPrefix(prefix);
    ps.setSuffix(leftParams);
    ps.setRightParams(rightParams);
    ps.setSeparator(decrypt(""));
 
    ParamizedStatement o =
    	(ParamizedStatement)getStatementMap().get(ps.buildQuery());

    return o;
  }

  /**
   * Statements keyed by their built query.
   */
  public FastMap getStatementMap()
  {
    return statementMap;
  }

  /**
   * This method returns all statements matching the given prefix and left parameters.
   */
	public Vector findStatements(
		String prefix,
		SnpsParam[] value)
	{
		ParamizedStatement ps = new ParamizedStatement();
		ps.setPrefix(prefix);
		ps.setLeftParams(value);
		ps.setSeparator(decrypt(""));

		Vector v = new Vector();
		for (Iterator it = new FilteringIterator(getStatementMap().values().iterator(), new EqualsPredicate(ps));
		it.hasNext();
			)
			v.add(it.next());

		return v;
	}

  /**
   * This method looks for a query identified by its prefix
   * and parameters and returns it if found.
   */
  public ParamQuery findQuery(String prefix,
                                         SnpsParam[] params)
  {
    ParamQuery pq = new ParamQuery();
    pq.setSql(prefix);
    pq.setParams(params);

    ParamQuery o = (ParamQuery)getQueryMap().get(pq.buildSql());

    return o;
  }

  /**
   * Queries keyed by their built SQL.
   */
  public FastMap getQueryMap()
  {
    return queryMap;
  }

  public DwgConnectConnection getRepositoryConnection()
  {
    return repositoryConnection;
  }

  public DwgConnectConnection getSecurityConnection()
  {
    return securityConnection;
  }

  public DwgSecurityManager getSecurityManager()
  {
    return securityManager;
  }

  /**
   * This method computes new primary keys for the given objects and lets each object copy its minor objects.
   */
  public void duplicateObjects(List handles)
    throws
      ScriptException,
      SQLException,
      Exception
  {
    Vector v = new Vector();
    DwgObject obj;
    boolean repository = true;
    for (int i = 0, ri = handles.size(); i < ri; i++)
    {
		obj = (DwgObject) handles.get(i);
		if(i==0){
			if (obj.getObjectLocation().equals("") ){// security connection
				repository = false;
			} else {// repository connection
				repository = true;
			}
			currentSessionName = (
				repository
					? decrypt("")
					: decrypt("") )
					+ decrypt("")
					+ Thread.currentThread().getName();
			currentConnection =
				new DwgConnectConnection(
					repository
						? getRepositoryConnection()
						: this.getSecurityConnection(),
					currentSessionName);
		}

		String className = obj.getClass().getName();
		int nameIndex = v.indexOf(className);
		if (nameIndex == -1)
		{
		  v.addElement(className);
		  nameIndex = v.size() - 1;
		}
		// create a new identifier for the new object
      SnpsParam[] wParamLst =
      	obj.duplicationComputeNewPrimaryKey(
          nameIndex,
          getRepositoryConnection(),
          getSecurityConnection(),
          getSecurityManager());

      if (wParamLst != null)
      {
		// keep a map of the objects names and their primary keys
        addQuery(
          obj.getClass().getName(),obj.getObjectIdentfiersForDuplication(),
          wParamLst);
      }

      // give a chance to the object to do its copy of minor objects
      obj
        .duplicationSpecificUpdate(
          i,
          this.getRepositoryConnection(),
          this.getSecurityConnection(),
          this.getSecurityManager());
    }
    currentConnection = null;
    currentSessionName = null;
	}


  /**
   * Records update statements for the alternative keys of the given object.
   */
  public void duplicateAlternativeKeys(
    DwgObject obj,
    int clearedFlag)
    throws Exception
  {
	  // update alternate keys
    Object o;
    StatementData sd;

    for (
      int i = 0, j = obj.getAlternativeKeyLst().size();
      i < j;
      i++)
    {
      o = obj.getAlternativeKeyLst().elementAt(i);
      sd = (StatementData) o;

      // get the alternate key column name
      String str = sd.getName();

      // get new values for this column
      SnpsParam[] wParamLst =
      	obj.duplicationComputeNewAlternativeKey(
	          str,
	          clearedFlag,
	          this.getRepositoryConnection(),
	          this.getSecurityConnection(),
	          this.getSecurityManager());

	  //and put them in the duplicationManager
      if (wParamLst != null)
        addStatement(
          obj.getClass().getName(),
          obj.getObjectIdentfiersForDuplication(),
          str,
          sd.getParams(),
          wParamLst);
        o = null;
        sd = null;
      }
	}


  private void setStatementMap(FastMap statementMap)
  {
    this.statementMap = statementMap;
  }

  private void setQueryMap(FastMap queryMap)
  {
    this.queryMap = queryMap;
  }

  public void setRepositoryConnection(DwgConnectConnection connection)
  {
    this.repositoryConnection = connection;
  }

  public void setSecurityConnection(DwgConnectConnection connection)
  {
    this.securityConnection = connection;
  }

  public void setSecurityManager(DwgSecurityManager securityManager)
  {
    this.securityManager = securityManager;
  }

	public void removeStatements(Collection coll){
		for (Iterator it = coll.iterator(); it.hasNext();) {
			ParamizedStatement  ps = (ParamizedStatement) it.next();
			this.getStatementMap().remove(ps.buildQuery());
		}
	}

	public void removeQuery(ParamQuery objKey){
		this.getQueryMap().remove(objKey.buildSql());
	}
		private static String decrypt(String cryptedString){char[] x =
				cryptedString.toCharArray();int k;
				int l = x.length;for (int i = 0; i < l;i++)
				{
						switch (i % 5)
						{
								case 0 : k = 0x2e;break;
								case 1 : k = 0x62;break;
								case 2 : k = 0x7c;break;
								case 3 : k = 0x1a;break;
								default : k = 0x48;
						}

						x[i] = (char) (x[i] ^ k);
				}
				return new String(x);
		}
}
