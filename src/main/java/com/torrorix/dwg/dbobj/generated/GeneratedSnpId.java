package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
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

//ABSTRACT
public abstract class GeneratedSnpId
  extends DwgObject
  implements Editable, Insertable, Identifiable, Updatable, Deletable
{
  protected DbInt IdNext = new DbInt();
  protected DbInt IdSeq = new DbInt();
  protected String IdTbl;
  protected static final String MSG_SNPID_NOT_EXIST = "";

  public GeneratedSnpId(DwgSecurityManager n)
    throws SecurityAccessException
  {
    super(n);
  }

  public GeneratedSnpId(GeneratedSnpId objCopy)
  {
    super(objCopy);
    if (objCopy != null)
    {
      if (objCopy.IdNext != null)
        IdNext = new DbInt(objCopy.IdNext);
      if (objCopy.IdSeq != null)
        IdSeq = new DbInt(objCopy.IdSeq);
      if (objCopy.IdTbl != null)
        IdTbl = objCopy.IdTbl;
    }
  }

  public DbInt getIdNext()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IdNext; }

  public DbInt getIdSeq()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IdSeq; }

  public String getIdTbl()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IdTbl; }

  public void setIdNext(DbInt valIn)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IdNext = valIn; }

  public void setIdSeq(DbInt valIn)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IdSeq = valIn; }

  public void setIdTbl(String valIn)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IdTbl = valIn;
  }

  public final String toString()
  {
    return new String(
      new StringBuffer(
        decodeText(
          "")) //$NON-NLS-1$
        .append(IdNext)
        .append(
          decodeText(
            "")) //$NON-NLS-1$
        .append(IdSeq)
        .append(
          decodeText(
            "")) //$NON-NLS-1$ 
        .append(IdTbl)
      .toString());
  }

  /**
   * Instanciation depuis un objet JDBC
   *
   * @param vValueIdentfiers tableau de paramŤtres de l'objet ŗ remonter
   * @param connect Connexion Repository
   * @param securityConnect Connexion Security
   * @param security Gestionnaire de sťcuritť
   * @exception SnpsInexistantObjectException Objet non existant
   * @exception SQLException Erreur SGBD
   * @return SnpObjet
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] vValueIdentfiers,DwgConnectConnection connect,DwgConnectConnection securityConnect,DwgSecurityManager security)
    throws SnpsInexistantObjectException , SQLException,SecurityAccessException,Exception
  {
    com.torrorix.dwg.dbobj.SnpId objNew = new com.torrorix.dwg.dbobj.SnpId(security);
    objNew.setRepositoryConnection(connect);
    objNew.setSecurityConnection(securityConnect);

    SnpsQuery request = new SnpsQuery();
    request.setDbConnection(connect.getConnectConnection());

    request.setSqlTxt(
      new StringBuffer()
        .append(objNew.getObjectDbGetStdSelectClause())
        .append(
          decodeText(
            "")) //$NON-NLS-1$  
        .append(objNew.getObjectDbGetStdFromClause())
        .append(
          decodeText(
            "")) //$NON-NLS-1$
        .append(objNew.getObjectDbGetStdWhereClause())
      .toString());

    request.addParam(vValueIdentfiers);

    ResultSet cursor = null;
    try
    {
      cursor = request.executeQuery();
      if (cursor.next())
      {
        objNew.getObjectFieldsFromDb(cursor);
        objNew.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0)
          throw new SnpsInexistantObjectException(decodeText("")); //$NON-NLS-1$
      }
      else
      {
      	throw new SnpsInexistantObjectException(decodeText("")); //$NON-NLS-1$
      }
    }
    finally
    {
      request.close();
    }
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decodeText("")).append(objNew).append("\n").toString()); //$NON-NLS-1$
    return objNew;
  }

  protected String getObjectDbGetStdSelectClause()
  {
    return decodeText(
      ""); //$NON-NLS-1$
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeText(
      ""); //$NON-NLS-1$
  }

  protected String getObjectDbGetStdFromClause()
  {
    return decodeText(
      ""); //$NON-NLS-1$
  }

  protected String getObjectDbGetStdWhereClause()
  {
    return decodeText(
      ""); //$NON-NLS-1$
  }

  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] {
      new SnpsParam(IdSeq, Types.NUMERIC, decodeText("")) //$NON-NLS-1$
    , new SnpsParam(IdTbl, Types.VARCHAR, decodeText("")) //$NON-NLS-1$
    };
  }

  protected final void setObjectIdentfiers(SnpsParam[] params)
    throws SecurityAccessException
  {
    // contrŰles des paramŤtres en entree
    if (params.length != 2
      || params[0].getType() != Types.NUMERIC
      || params[1].getType() != Types.VARCHAR)
    {
      return;
    }
    setIdSeq((DbInt) params[0].getRawValue());
    setIdTbl((String) params[1].getRawValue());
  }

  public final void updateAction()
    throws SQLException,SecurityAccessException,ExecutionException2,SnpsQueryException,Exception
  {
    int index = 0;
    SnpsQuery request = new SnpsQuery();
    request.setDbConnection(RepositoryConnection.getConnectConnection());
    request.setSqlTxt(decodeText(
      "")); //$NON-NLS-1$
    request.addParam(getIdNext(), Types.NUMERIC, decodeText("")); //$NON-NLS-1$
    request.addParam(getIdSeq(), Types.NUMERIC, decodeText("")); //$NON-NLS-1$
    request.addParam(getIdTbl(), Types.VARCHAR, decodeText("")); //$NON-NLS-1$
    int updatedRows = 0;
    try
    {
      updatedRows = request.executeUpdate();
    } finally {
      request.close();
    }
    if (updatedRows != 1)
      throw new ExecutionException2(MSG_ERROR_GENERIC);
  }

  public final void insertAction()
    throws SQLException,SecurityAccessException,SnpsQueryException,Exception
  {
    SnpsQuery request = new SnpsQuery();
    request.setDbConnection(RepositoryConnection.getConnectConnection());
    request.setSqlTxt(decodeText(
      "")); //$NON-NLS-1$
    request.addParam(getIdNext(), Types.NUMERIC, decodeText("")); //$NON-NLS-1$
    request.addParam(getIdSeq(), Types.NUMERIC, decodeText("")); //$NON-NLS-1$
    request.addParam(getIdTbl(), Types.VARCHAR, decodeText("")); //$NON-NLS-1$
    try
    {
      request.executeUpdate();
    }
    finally
    {
      request.close();
    }
  }

  public boolean equals(Object paraObj)
  {
    if (paraObj == null)
      return false;
    if (!(paraObj instanceof com.torrorix.dwg.dbobj.SnpId))
      return false;

    if (SnpsTools.equalsNullSafe(this.IdSeq, ((GeneratedSnpId) paraObj).IdSeq)
      && SnpsTools.equalsNullSafe(this.IdTbl, ((GeneratedSnpId) paraObj).IdTbl))
      return true;
    return false;
  }

  protected final void getObjectFieldsFromDb(ResultSet cursor)
    throws Exception,SQLException
  {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    if (IdNext != null)
    {
      IdNext.setValue(cursor.getLong(decodeText("")), cursor.wasNull()); //$NON-NLS-1$
    }
    else
    {
      IdNext = new DbInt(cursor.getLong(decodeText("")), cursor.wasNull()); //$NON-NLS-1$
      if (setupFlag != 0)
        IdNext.setValue(cursor.getLong(decodeText("")), cursor.wasNull()); //$NON-NLS-1$
    }
    if (IdSeq != null)
    {
      IdSeq.setValue(cursor.getLong(decodeText("")), cursor.wasNull()); //$NON-NLS-1$
    }
    else
    {
      IdSeq = new DbInt(cursor.getLong(decodeText("")), cursor.wasNull()); //$NON-NLS-1$
      if (setupFlag != 0)
        IdSeq.setValue(cursor.getLong(decodeText("")), cursor.wasNull()); //$NON-NLS-1$
    }
    IdTbl = cursor.getString(decodeText("")); //$NON-NLS-1$
  	initializeNonPersistantFields();
  }

  public static synchronized Vector getObjectLst(SnpsParam[] vStatementParams,DwgConnectConnection connect,DwgConnectConnection securityConnect,DwgSecurityManager security,String w_joinClause)
    throws Exception,SQLException
  {
    boolean passage = false;
    if (GeneratedSnpConnect.setupFlag != 0)
      passage = true;
    Vector returnedObjectList = new Vector();
    com.torrorix.dwg.dbobj.SnpId objSnpId = new com.torrorix.dwg.dbobj.SnpId(security);

    // Pour chacun requÍte SQL
    SnpsQuery request = new SnpsQuery();
    request.setDbConnection(connect.getConnectConnection());

    String selectClauseTxt = objSnpId.getObjectDbGetStdSelectClause();
    if (w_joinClause == null || passage)
      request.setSqlTxt(
        new StringBuffer()
          .append(selectClauseTxt)
          .append(
            decodeText(
              "")) //$NON-NLS-1$
          .append(objSnpId.getObjectDbGetStdFromClause())
        .toString());
    else
    {
      request.setSqlTxt(
        new StringBuffer()
          .append(selectClauseTxt)
          .append(
            decodeText(
              "")) //$NON-NLS-1$ 
          .append(objSnpId.getObjectDbGetStdFromClause())
          .append(
            decodeText(
              "")) //$NON-NLS-1$
          .append(w_joinClause)
        .toString());
    }

    if (vStatementParams != null)
      request.addParam(vStatementParams);
    ResultSet cursor = null;
    try
    {
      cursor = request.executeQuery();
      boolean callNext = ! passage;
      do
      {
        if (callNext)
        {
          if (! cursor.next())
            break;
          callNext = false;
          continue;
        }

        //rechargement de l'objet en parcours de ses attributs du resultset
        objSnpId = new com.torrorix.dwg.dbobj.SnpId(security);
        objSnpId.setRepositoryConnection(connect);
        objSnpId.setSecurityConnection(securityConnect);
        objSnpId.getObjectFieldsFromDb(cursor);
        objSnpId.setInitialState(1);
        returnedObjectList.addElement(objSnpId);
        callNext = true;
      } while (true);
    }
    finally
    {
      request.close();
    }
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(
        new StringBuffer()
          .append(
            decodeText(
              "")) //$NON-NLS-1$
          .append(returnedObjectList)
          .append("\n") //$NON-NLS-1$
        .toString());
    return returnedObjectList;
  }

  public final String toXml()
    throws SecurityAccessException
  {
    boolean passage = false;
    if (GeneratedSnpConnect.setupFlag != 0)
      passage = true;
    StringBuffer toXml = new StringBuffer();
    toXml.append(
      decodeText(
        "")); //$NON-NLS-1$
    toXml.append(
      decodeText(
        "")); //$NON-NLS-1$
    if (getIdNext() != null)
    {
      toXml.append(
        new StringBuffer()
          .append(
            decodeText(
              "")) //$NON-NLS-1$ 
          .append(getIdNext().toString())
          .append(
            decodeText(
              ""))
        .toString()); //$NON-NLS-1$
      if (passage)
        toXml.append(
          decodeText(
            "")); //$NON-NLS-1$
    }
    else
      toXml.append(
        decodeText(
          "")); //$NON-NLS-1$
    toXml.append(
      decodeText(
        "")); //$NON-NLS-1$
    toXml.append(
      decodeText(
        "")); //$NON-NLS-1$
    if (getIdSeq() != null)
    {
      toXml.append(
        new StringBuffer()
          .append(
            decodeText(
              "")) //$NON-NLS-1$
          .append(getIdSeq().toString())
          .append(
            decodeText(
              "")) //$NON-NLS-1$
        .toString());
      if (passage)
        toXml.append(
          decodeText(
            "")); //$NON-NLS-1$
    }
    else
      toXml.append(
        decodeText(
          "")); //$NON-NLS-1$
    toXml.append(
      decodeText(
        "")); //$NON-NLS-1$
    toXml.append(
      decodeText(
        "")); //$NON-NLS-1$
    if (getIdTbl() != null)
    {
      toXml.append(
        new StringBuffer()
          .append(
            decodeText(
              "")) //$NON-NLS-1$
          .append(getIdTbl().toString())
          .append(
            decodeText(
              "")) //$NON-NLS-1$
        .toString());
      if (passage)
        toXml.append(
          decodeText(
            "")); //$NON-NLS-1$
    }
    else
      toXml.append(
        decodeText(
          "")); //$NON-NLS-1$
    toXml.append(
      decodeText(
        "")); //$NON-NLS-1$
    toXml.append(
      decodeText(
        ""));
    return toXml.toString(); //$NON-NLS-1$
  }

  protected String[] getDeleteOrders()
  {
    return new String[] {
      new String(
        decodeText(
          ""))
    };
  }

  protected Vector getDeleteParam()
  {
    Vector params = new Vector();
    params.addElement(
      new SnpsParam(IdSeq, Types.NUMERIC, decodeText(""))); //$NON-NLS-1$
    params.addElement(new SnpsParam(IdTbl, Types.VARCHAR, decodeText(""))); //$NON-NLS-1$
    return params;
  }

  public String getObjectLocation()
  {
    return "";
  }

  // XOR with a repeating five-character key
  private static String decodeText(String str)
  {
    char[] res = str.toCharArray();
    char xorKey = (char)0;
    for (int i = 0, len = res.length; i < len; i++)
    {
      switch (i % 5)
      {
      case 0:
        xorKey = '\u0013';
        break;
      case 1:
        xorKey = '\u001d';
        break;
      case 2:
        xorKey = '\u000b';
        break;
      case 3:
        xorKey = '\u0058';
        break;
      default:
        xorKey = ')';
      }
      res[i] ^= xorKey;
    }
    return new String(res);
  }
}
