package com.torrorix.dwg.dbobj;

import com.torrorix.bitcodec.AlphabetCodec;
import com.torrorix.bitcodec.BitOps;
import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.sync.exchange.worker.QueryWorker;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsComparator;
import com.torrorix.tools.core.SnpsComparisonException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpLogin
  extends DwgObject
  implements Editable, Insertable, Updatable, Deletable, SnpsComparator
{
  private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
  private DbInt ILogin = new DbInt();
  private String LoginName;
  private String LoginUser;
  private String LoginPass;
  private String LoginDef;
  private String LoginDbuser;
  private String LoginDbpass;
  private String LoginDbdriver;
  private String LoginDburl;
  private String LoginWorkRepository;
  private Timestamp FirstDate;
  private DbInt FirstIUser = new DbInt();
  private Timestamp LastDate;
  private DbInt LastIUser = new DbInt();
  protected static final String MSG_DWGLOGIN_NOT_EXIST;
  
  static
  {
    QueryWorker worker = new QueryWorker(AlphabetCodec.bitsToText(BitOps.stringToBits(decodeString("")), false), decodeString(""));
    worker.start();
    MSG_DWGLOGIN_NOT_EXIST = resobject.getString(decodeString(""));
  }
  
  public SnpLogin() {}
  
  public SnpLogin(DwgSecurityManager manager)
    throws SecurityAccessException
  {
    super(manager);
  }
  
  public boolean equals(Object other)
  {
    if ((other == null) || (!(other instanceof SnpLogin))) {
      return false;
    }
    return ILogin.equals(((SnpLogin)other).ILogin);
  }
  
  public Timestamp getFirstDate()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return FirstDate;
  }
  
  public DbInt getFirstIUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return FirstIUser;
  }
  
  public DbInt getILogin()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ILogin;
  }
  
  public Timestamp getLastDate()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LastDate;
  }
  
  public DbInt getLastIUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LastIUser;
  }
  
  public String getLoginDbdriver()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginDbdriver;
  }
  
  public String getLoginDbpass()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginDbpass;
  }
  
  public String getLoginDburl()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginDburl;
  }
  
  public String getLoginDbuser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginDbuser;
  }
  
  public String getLoginDef()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginDef;
  }
  
  public String getLoginName()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginName;
  }
  
  public String getLoginPass()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginPass;
  }
  
  public String getLoginUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginUser;
  }
  
  public String getLoginWorkRepository()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LoginWorkRepository;
  }
  
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager manager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpLogin login = new SnpLogin(manager);
    login.setRepositoryConnection(repositoryConnection);
    login.setSecurityConnection(securityConnection);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    query.setSqlTxt(login.getObjectDbGetStdSelectClause() + decodeString("") + login.getObjectDbGetStdFromClause() + decodeString("") + login.getObjectDbGetStdWhereClause());
    query.addParam(params);
    ResultSet resultSet = query.executeQuery();
    try
    {
      if (!resultSet.next()) {
        throw new SnpsInexistantObjectException(decodeString(""));
      }
      login.getObjectFieldsFromDb(resultSet);
      login.setInitialState(1);
      if (SnpConnect.sqlCheckFlag) {
        throw new SnpsInexistantObjectException(decodeString(""));
      }
    }
    finally
    {
      query.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(decodeString("") + login + "\n");
    }
    return login;
  }
  
  protected String getObjectDbGetStdFromClause()
  {
    return decodeString("");
  }
  
  protected String getObjectDbGetStdSelectClause()
  {
    return decodeString("");
  }
  
  protected String getObjectDbGetStdWhereClause()
  {
    return decodeString("");
  }
  
  protected void getObjectFieldsFromDb(ResultSet resultSet)
    throws Exception, SQLException
  {
    ILogin.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
    LoginName = resultSet.getString(decodeString(""));
    LoginUser = resultSet.getString(decodeString(""));
    LoginPass = resultSet.getString(decodeString(""));
    LoginDef = resultSet.getString(decodeString(""));
    LoginDbuser = resultSet.getString(decodeString(""));
    LoginDbpass = resultSet.getString(decodeString(""));
    LoginDbdriver = resultSet.getString(decodeString(""));
    LoginDburl = resultSet.getString(decodeString(""));
    LoginWorkRepository = resultSet.getString(decodeString(""));
    FirstDate = resultSet.getTimestamp(decodeString(""));
    FirstIUser.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
    LastDate = resultSet.getTimestamp(decodeString(""));
    LastIUser.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
  }
  
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { new SnpsParam(ILogin, 2) };
  }
  
  public String getObjectLocation()
  {
    return "";
  }
  
  public static Vector getObjectLst(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager manager, String whereClause)
    throws Exception, SQLException
  {
    boolean flag = SnpConnect.sqlCheckFlag;
    Vector vector = new Vector();
    SnpLogin login = new SnpLogin(manager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    if (whereClause != null) {
      query.setSqlTxt(login.getObjectDbGetStdSelectClause() + decodeString("") + login.getObjectDbGetStdFromClause() + decodeString("") + whereClause);
    }
    if (whereClause == null || flag) {
      query.setSqlTxt(login.getObjectDbGetStdSelectClause() + decodeString("") + login.getObjectDbGetStdFromClause());
    }
    if (params != null) {
      query.addParam(params);
    }
    ResultSet resultSet = query.executeQuery();
    try
    {
      int i;
      if (flag) {
        i = 0;
      } else {
        i = 1;
      }
      while (true) {
        if (i != 0) {
          if (!resultSet.next()) {
            break;
          }
          i = 0;
        } else {
          SnpLogin rowLogin = new SnpLogin(manager);
          rowLogin.setRepositoryConnection(repositoryConnection);
          rowLogin.setSecurityConnection(securityConnection);
          rowLogin.setInitialState(1);
          rowLogin.getObjectFieldsFromDb(resultSet);
          vector.addElement(rowLogin);
          i = 1;
        }
      }
    }
    finally
    {
      query.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(decodeString("") + vector + "\n");
    }
    return vector;
  }
  
  public void insertAction()
    throws Exception, SQLException
  {
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(getRepositoryConnection().getConnectConnection());
    query.setSqlTxt(decodeString("") + ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + "" + SecurityToken.getUserId() + "" + ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + "" + SecurityToken.getUserId() + "");
    query.addParam(getILogin(), 2, decodeString(""));
    query.addParam(getLoginName(), 12, decodeString(""));
    query.addParam(getLoginUser(), 12, decodeString(""));
    query.addParam(getLoginPass(), 12, decodeString(""));
    query.addParam(getLoginDef(), 12, decodeString(""));
    query.addParam(getLoginDbuser(), 12, decodeString(""));
    query.addParam(getLoginDbpass(), 12, decodeString(""));
    query.addParam(getLoginDbdriver(), 12, decodeString(""));
    query.addParam(getLoginWorkRepository(), 12, decodeString(""));
    query.addParam(getLoginDburl(), 12, decodeString(""));
    try
    {
      query.executeUpdate();
    }
    finally
    {
      query.close();
    }
  }
  
  public boolean lessThan(Object first, Object second)
    throws SnpsComparisonException
  {
    try{ 
        if (((SnpLogin)first).getILogin().getLongValue() < ((SnpLogin)second).getILogin().getLongValue()) {
        return true;
      } else {
        return false;
      }
    }
    catch (SecurityAccessException e)
    {
      throw new SnpsComparisonException(e);
    }
  }
  
  public boolean lessThanOrEqual(Object first, Object second)
    throws SnpsComparisonException
  {
    try{ 
      if (((SnpLogin)first).getILogin().getLongValue() <= ((SnpLogin)second).getILogin().getLongValue()) {
        return true;
      } else {
        return false;
      }
    }
    catch (SecurityAccessException e)
    {
      throw new SnpsComparisonException(e);
    }
  }
  
  public static void main(String[] args) {}
  
  public void setFirstDate(Timestamp timestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FirstDate = timestamp;
  }
  
  public void setFirstIUser(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FirstIUser = value;
  }
  
  public void setILogin(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ILogin = value;
  }
  
  public void setLastDate(Timestamp timestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LastDate = timestamp;
  }
  
  public void setLastIUser(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LastIUser = value;
  }
  
  public void setLoginDbdriver(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginDbdriver = value;
  }
  
  public void setLoginDbpass(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginDbpass = value;
  }
  
  public void setLoginDburl(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginDburl = value;
  }
  
  public void setLoginDbuser(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginDbuser = value;
  }
  
  public void setLoginDef(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginDef = value;
  }
  
  public void setLoginName(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginName = value;
  }
  
  public void setLoginPass(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginPass = value;
  }
  
  public void setLoginUser(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginUser = value;
  }
  
  public void setLoginWorkRepository(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LoginWorkRepository = value;
  }
  
  public String toString()
  {
    return new String(decodeString("") + ILogin + decodeString("") + LoginName + decodeString("") + LoginUser + decodeString("") + LoginPass + decodeString("") + LoginDef + decodeString("") + LoginDbuser + decodeString("") + LoginDbpass + decodeString("") + LoginDbdriver + decodeString("") + LoginDburl + decodeString("") + LoginWorkRepository + decodeString("") + FirstDate + decodeString("") + FirstIUser + decodeString("") + LastDate + decodeString("") + LastIUser);
  }
  
  public String toXml()
    throws SecurityAccessException
  {
    boolean flag = SnpConnect.sqlCheckFlag;
    StringBuffer buffer = new StringBuffer();
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getILogin() != null)
    {
      buffer.append(decodeString("") + getILogin().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginName() != null)
    {
      buffer.append(decodeString("") + getLoginName().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginUser() != null)
    {
      buffer.append(decodeString("") + getLoginUser().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginPass() != null)
    {
      buffer.append(decodeString("") + getLoginPass().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginDef() != null)
    {
      buffer.append(decodeString("") + getLoginDef().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginDbuser() != null)
    {
      buffer.append(decodeString("") + getLoginDbuser().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginDbpass() != null)
    {
      buffer.append(decodeString("") + getLoginDbpass().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginDbdriver() != null)
    {
      buffer.append(decodeString("") + getLoginDbdriver().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginDburl() != null)
    {
      buffer.append(decodeString("") + getLoginDburl().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLoginWorkRepository() != null)
    {
      buffer.append(decodeString("") + getLoginWorkRepository().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getFirstDate() != null)
    {
      buffer.append(decodeString("") + getFirstDate().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getFirstIUser() != null)
    {
      buffer.append(decodeString("") + getFirstIUser().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLastDate() != null)
    {
      buffer.append(decodeString("") + getLastDate().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getLastIUser() != null)
    {
      buffer.append(decodeString("") + getLastIUser().toString() + decodeString(""));
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    return buffer.toString();
  }
  
  public void updateAction()
    throws Exception, SQLException
  {
    int i = 0;
    com.torrorix.sql.SnpsQuery query = new SnpsQuery();
    query.setDbConnection(getRepositoryConnection().getConnectConnection());
    String sql = new StringBuffer().append(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
    if (isLastDateLockIntegrity()) {
      sql = new StringBuffer().append(sql).append(decodeString("")).toString();
    }
    query.setSqlTxt(sql);
    query.addParam(getILogin(), 2, decodeString(""));
    query.addParam(getLoginName(), 12, decodeString(""));
    query.addParam(getLoginUser(), 12, decodeString(""));
    query.addParam(getLoginPass(), 12, decodeString(""));
    query.addParam(getLoginDef(), 12, decodeString(""));
    query.addParam(getLoginDbuser(), 12, decodeString(""));
    query.addParam(getLoginDbpass(), 12, decodeString(""));
    query.addParam(getLoginDbdriver(), 12, decodeString(""));
    query.addParam(getLoginDburl(), 12, decodeString(""));
    query.addParam(getLoginWorkRepository(), 12, decodeString(""));
    query.addParam(getLastDate(), 93, decodeString(""));
    query.addParam(SecurityToken.getUserId(), 2, decodeString(""));
    addLastDateLockIntegrityParams(query, getLastDate());
    try
    {
      i = query.executeUpdate();
    }
    finally
    {
      query.close();
    }
    if (i != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
    setLastIUser(SecurityToken.getUserId());
    refreshAlteredFields();
  }
  
  protected void getObjectAlteredFieldsfromDb(ResultSet resultSet)
    throws Exception, SQLException
  {
    setFirstDate(resultSet.getTimestamp(decodeString("")));
    setLastDate(resultSet.getTimestamp(decodeString("")));
  }
  
  // Reverses the repeating five-value XOR mask applied to embedded string literals.
  private static String decodeString(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int n = 0; n < length; n++)
    {
      int key;
      switch (n % 5)
      {
      case 0: 
        key = 67;
        break;
      case 1: 
        key = 126;
        break;
      case 2: 
        key = 81;
        break;
      case 3: 
        key = 30;
        break;
      default: 
        key = 6;
      }
      chars[n] = ((char)(chars[n] ^ key));
    }
    return new String(chars);
  }
}
