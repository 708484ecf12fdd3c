/*
 * Extends the generated mapping with three additions: a foreign-key description that links IWuser
 * to another class, a lookup and an update used when IContext is null, and insert-or-update logic
 * for duplication. insertActionForDuplication drives the last two: it probes for an existing row,
 * then updates it or returns, and inserts when a lookup throws SnpsInexistantObjectException.
 * State moves through setCurrentState and computeNextState. The foreign-key description is built
 * once and cached in ForeignKeyLst until the retrieve flag is set again.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUOMRep;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class SnpUOMRep extends GeneratedSnpUOMRep
{
  private static final String FK_WUSER = "";

  /**
   * Resolved lazily and shared by all instances. There is no lock, so concurrent first calls may
   * each resolve the class.
   */
  static Class foreignKeyClass = null;

  public SnpUOMRep(DwgSecurityManager pSecurityManager) throws SecurityAccessException {
    super(pSecurityManager);
  }
  public SnpUOMRep(GeneratedSnpUOMRep pDWGToInstanceConv) {
    super(pDWGToInstanceConv);
  }
  protected String[] getDeleteOrders() {
    return new String[] { new String(decodeString25("")) };
  }
  /**
   * The list is rebuilt only while isForeignKeyRetrieve() is true, and clearing the flag
   * afterwards makes later calls return the cached Vector.
   */
  public Vector getForeignKeyLst() {
    if (isForeignKeyRetrieve()) {
      ForeignKeyLst = new Vector();
      StatementInfo si = new StatementInfo();
      Class origine = foreignKeyClass;
      if (origine == null)
      {
        try {
          origine = Class.forName(decodeString25(""));
        }
        catch (ClassNotFoundException e) {
          // Wraps the checked ClassNotFoundException in an unchecked error so the method needs no
          // throws clause.
          throw new NoClassDefFoundError(e.getMessage());
        }
        foreignKeyClass = origine;
      }
      si.setText(origine.getName());
      si.setName(decodeString25(""));

      StatementData sd = new StatementData();
      sd.setName(decodeString25(""));
      sd.setSql(decodeString25(""));
      // Type 2 is java.sql.Types.NUMERIC, and it carries IWuser as the only parameter.
      sd.setParams(new SnpsParam[]{
        new SnpsParam(IWuser, 2) });
      si.setStatementData(sd);
      ForeignKeyLst.addElement(si);
      setForeignKeyRetrieve(false); }
    return ForeignKeyLst;
  }
  public void setForeignKeyValue(String pTag, SnpsParam[] pVars)
    throws Exception
  {
    // The value is applied only when the tag matches, there is exactly one parameter and its type
    // is NUMERIC; anything else is ignored silently. A null pTag throws NullPointerException, and
    // a raw value that is not a DbInt throws ClassCastException.
    if ((pTag.equals(decodeString25(""))) && 
      (pVars.length == 1) && 
      (pVars[0].getType() == 2))
      setIWuser((DbInt)pVars[0].getRawValue());
  }

  /**
   * With a null IContext and a found row, pUpdateIfExists false returns without changes, while
   * true runs updateActionIContextNull. A non-null IContext uses the generic lookup and
   * updateAction. If either lookup finds nothing, insertAction runs only when pInsertIfNotExists
   * is set. An SQLException from the insert is printed and swallowed, so the state is not
   * advanced.
   */
  protected void insertActionForDuplication(boolean pInsertIfNotExists, boolean pUpdateIfExists)
    throws Exception
  {
    try {
      if (getIContext().isIsNull())
      {
        // The returned object is discarded; the call only tests for existence through its
        // exception.
        getObjectByIdentIContextNull(getObjectIdentfiers(), 
          getRepositoryConnection(), 
          getSecurityConnection(), 
          getSecurityToken());
        if (!pUpdateIfExists) {
          return;
        }
        setCurrentState(2);
        updateActionIContextNull();
        setCurrentState(computeNextState(3));
        // falls through to the plain lookup only while SnpConnect.sqlCheckFlag is on
        if (!SnpConnect.sqlCheckFlag) {
          return;
        }
      }
      GeneratedSnpUOMRep.getObjectByIdent(getObjectIdentfiers(), 
        getRepositoryConnection(), 
        getSecurityConnection(), 
        getSecurityToken());
      if (pUpdateIfExists)
      {
        setCurrentState(2);
        updateAction();
        setCurrentState(computeNextState(3));
      }
    }
    catch (SnpsInexistantObjectException e) {
      if (pInsertIfNotExists)
      {
        try
        {
          insertAction();
          setCurrentState(computeNextState(2));
        }
        catch (SQLException e1) {
          e1.printStackTrace();
        }
      }
    }
  }

  /**
   * Being static synchronized, calls are serialised on the class lock. The query uses the
   * IContext-null where clause, and the not-found message carries no extra text.
   */
  public static synchronized DwgObject getObjectByIdentIContextNull(SnpsParam[] pIdentifiers, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityToken)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpUOMRep rep = new SnpUOMRep(pSecurityToken);
    rep.setRepositoryConnection(pSecurityConnection);
    rep.setSecurityConnection(pSecurityConnection);
    SnpsQuery q = new SnpsQuery();
    q.setDbConnection(pSecurityConnection.getConnectConnection());
    StringBuffer sql = new StringBuffer();
    sql.append(rep.getObjectDbGetStdSelectClause());
    sql.append(decodeString25(""));
    sql.append(rep.getObjectDbGetStdFromClause());
    sql.append(decodeString25(""));
    sql.append(rep.getObjectDbWhereClauseIContextNull());
    q.setSqlTxt(sql.toString());
    
    q.addParam(pIdentifiers);
    found:
    {
      try
      {
        // executeQuery sits inside the try, so the query is closed even if execution itself
        // throws.
        ResultSet rs = q.executeQuery();
        if (rs.next())
        {
          rep.getObjectFieldsFromDb(rs);
          rep.setInitialState(1);
          // the row only counts as found while SnpConnect.sqlCheckFlag is off
          if (!SnpConnect.sqlCheckFlag) break found;
        }
        throw new SnpsInexistantObjectException(decodeString25(""));
      }
      finally {
        q.close();
      }
    }
    if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer().append(decodeString25("")).append(rep).append("\n").toString());
    return rep;
  }

  protected String getObjectDbWhereClauseIContextNull() {
    return decodeString25("");
  }
  /**
   * The date function of the repository's technology is spliced into the text. When
   * isLastDateLockIntegrity() is true, one more constant is appended. Eight parameters are bound
   * in order: five NUMERIC ids, LastDate as TIMESTAMP (93), the user name as VARCHAR, and RepId.
   * The statement runs on SecurityConnection and must update exactly one row.
   */
  public final void updateActionIContextNull()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception { SnpsQuery q = new SnpsQuery();q.setDbConnection(SecurityConnection.getConnectConnection());
    String sql = new StringBuffer().append(decodeString25("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString25("")).toString();
    if (isLastDateLockIntegrity())
    {
      sql = new StringBuffer().append(sql).append(decodeString25("")).toString();
    }
    q.setSqlTxt(sql);
    
    q.addParam(getIContext(), 2, decodeString25(""));
    
    q.addParam(getIInstance(), 2, decodeString25(""));
    
    q.addParam(getIMeth(), 2, decodeString25(""));
    
    q.addParam(getIObjects(), 2, decodeString25(""));
    
    q.addParam(getIWuser(), 2, decodeString25(""));
    
    q.addParam(getLastDate(),93, decodeString25(""));
    
    q.addParam(SecurityToken.getUserName(),12, decodeString25(""));
    
    q.addParam(getRepId(), 2, decodeString25(""));
    int u;
    try {
      u = q.executeUpdate();
    } finally {
      q.close();
    }
    if (u != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    // The last user is recorded only after the row count is confirmed.
    setLastUser(SecurityToken.getUserName());
  }
  // XOR-decodes the constant strings of this class
  private static String decodeString25(String text)
  {
    char[] tab = text.toCharArray();
    int i = 0;
    int l = tab.length;
    for (; i < l; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 46; break;
        case 1: key = 42; break;
        case 2: key = 59; break;
        case 3: key = 119; break;
        default: key = 72; break;
      }
      tab[i] = (char)(tab[i] ^ key);
    }
    return new String(tab);
  }
}
