package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public abstract class GeneratedSnpSrcSet extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable {
  /*
   * Initialization de la follow pattern data structure
   */
  protected String ConName;
  protected DbInt  HeightVal = new DbInt();
  protected DbInt IPop = new DbInt();
  protected DbInt  ISrcSet = new DbInt();
  protected DbInt  ITrtKlm = new DbInt();
  protected DbInt  PosX = new DbInt();
  protected DbInt  PosY = new DbInt();
  protected String SrcSetName;
  protected String TechIntName;
  protected DbInt  WidthVal = new DbInt();
  protected static final String MSG_SNPSRCSET_NOT_EXIST = "";

/**
 * <p>Generated Object constructor.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public GeneratedSnpSrcSet(
 *     DwgSecurityManager securityManagerArg
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param securityManagerArg Security manager instance.
 * @throws SecurityAccessException exception from superclass constructor.
 */
public GeneratedSnpSrcSet(DwgSecurityManager securityManagerArg) throws SecurityAccessException {
  super(securityManagerArg);
}
/**
 * <p>Generated Object copy constructor.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public GeneratedSnpSrcSet(
 *     GeneratedSnpSrcSet sourceArg
 * )
 * ;
 * </pre>
 * @param sourceArg Object from which to read data.
 */
public GeneratedSnpSrcSet(GeneratedSnpSrcSet sourceArg) {
  super(sourceArg);
  if (sourceArg == null) return;
  if (sourceArg.ConName != null) ConName = sourceArg.ConName;
  if (sourceArg.HeightVal != null) HeightVal = new DbInt(sourceArg.HeightVal);
  if (sourceArg.IPop != null) IPop = new DbInt(sourceArg.IPop);
  if (sourceArg.ISrcSet != null) ISrcSet = new DbInt(sourceArg.ISrcSet);
  if (sourceArg.ITrtKlm != null) ITrtKlm = new DbInt(sourceArg.ITrtKlm);
  if (sourceArg.PosX != null) PosX = new DbInt(sourceArg.PosX);
  if (sourceArg.PosY != null) PosY = new DbInt(sourceArg.PosY);
  if (sourceArg.SrcSetName != null) SrcSetName = sourceArg.SrcSetName;
  if (sourceArg.TechIntName != null) TechIntName = sourceArg.TechIntName;
  if (sourceArg.WidthVal != null) WidthVal = new DbInt(sourceArg.WidthVal);
}
/*
 * Fonctions d'accès a la follow pattern data structure
 */
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public String getConName()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of ConName.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public String getConName() throws SecurityAccessException {
  getterSecurityControl();
  return ConName;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public DbInt getHeightVal()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of HeightVal.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public DbInt getHeightVal() throws SecurityAccessException {
  getterSecurityControl();
  return HeightVal;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public DbInt getIPop()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of IPop.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public DbInt getIPop() throws SecurityAccessException {
  getterSecurityControl();
  return IPop;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public DbInt getISrcSet()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of ISrcSet.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public DbInt getISrcSet() throws SecurityAccessException {
  getterSecurityControl();
  return ISrcSet;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public DbInt getITrtKlm()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of ITrtKlm.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public DbInt getITrtKlm() throws SecurityAccessException {
  getterSecurityControl();
  return ITrtKlm;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public DbInt getPosX()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of PosX.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public DbInt getPosX() throws SecurityAccessException {
  getterSecurityControl();
  return PosX;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public DbInt getPosY()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of PosY.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public DbInt getPosY() throws SecurityAccessException {
  getterSecurityControl();
  return PosY;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public String getSrcSetName()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of SrcSetName.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public String getSrcSetName() throws SecurityAccessException {
  getterSecurityControl();
  return SrcSetName;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public String getTechIntName()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of TechIntName.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public String getTechIntName() throws SecurityAccessException {
  getterSecurityControl();
  return TechIntName;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public DbInt getWidthVal()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     The value of WidthVal.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public DbInt getWidthVal() throws SecurityAccessException {
  getterSecurityControl();
  return WidthVal;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setConName(
 *     String value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field ConName.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setConName(String value) throws SecurityAccessException {
  setterSecurityControl();
  ConName = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setHeightVal(
 *     DbInt value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field HeightVal.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setHeightVal(DbInt value) throws SecurityAccessException {
  setterSecurityControl();
  HeightVal = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setIPop(
 *     DbInt value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field IPop.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setIPop(DbInt value) throws SecurityAccessException {
  setterSecurityControl();
  IPop = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setISrcSet(
 *     DbInt value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field ISrcSet.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setISrcSet(DbInt value) throws SecurityAccessException {
  setterSecurityControl();
  ISrcSet = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setITrtKlm(
 *     DbInt value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field ITrtKlm.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setITrtKlm(DbInt value) throws SecurityAccessException {
  setterSecurityControl();
  ITrtKlm = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setPosX(
 *     DbInt value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field PosX.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setPosX(DbInt value) throws SecurityAccessException {
  setterSecurityControl();
  PosX = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setPosY(
 *     DbInt value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field PosY.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setPosY(DbInt value) throws SecurityAccessException {
  setterSecurityControl();
  PosY = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setSrcSetName(
 *     String value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field SrcSetName.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setSrcSetName(String value) throws SecurityAccessException {
  setterSecurityControl();
  SrcSetName = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setTechIntName(
 *     String value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field TechIntName.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setTechIntName(String value) throws SecurityAccessException {
  setterSecurityControl();
  TechIntName = value;
}
/**
 * <p><b>Java definition: </b></p>
 * <pre>
 * public void setWidthVal(
 *     DbInt value
 * )
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @param value The new value for field WidthVal.
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public void setWidthVal(DbInt value) throws SecurityAccessException {
  setterSecurityControl();
  WidthVal = value;
}
/**
    * <p>Returns a string representation of the object.</p>
    * <p><b>Java definition: </b></p>
    * <pre>
    * public String toString();
    * </pre>
    * @return A string representation of the object.
    */
   public final String toString() {
     StringBuffer   sb = new StringBuffer(decrypt(""));
     sb.append(ConName).append(decrypt(""));
     sb.append(HeightVal).append(decrypt(""));
     sb.append(IPop).append(decrypt(""));
     sb.append(ISrcSet).append(decrypt(""));
     sb.append(ITrtKlm).append(decrypt(""));
     sb.append(PosX).append(decrypt(""));
     sb.append(PosY).append(decrypt(""));
     sb.append(SrcSetName).append(decrypt(""));
     sb.append(TechIntName).append(decrypt(""));
     sb.append(WidthVal);
     return new String(sb);
   }
/**
 * <p>Basic requests.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent
 *         (  com.torrorix.sql.SnpsParam[] listSnpsParam 
 *         ,  com.torrorix.dwg.dbobj.DwgConnectConnection paramRepositoryConnection 
 *         ,  com.torrorix.dwg.dbobj.DwgConnectConnection paramSecurityConnection 
 *         ,  com.torrorix.security.DwgSecurityManager paramParamSecurityManager 
 *         )
 *     throws SnpsInexistantObjectException, java.sql.SQLException ,
 *            com.torrorix.core.SecurityAccessException, Exception ; 
 * </pre>
 * @throws     com.torrorix.core.SnpsInexistantObjectException .
 * @throws     java.sql.SQLException .
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public static synchronized DwgObject getObjectByIdent
        (  SnpsParam[]                listSnpsParam
        ,  DwgConnectConnection     paramRepositoryConnection
        ,  DwgConnectConnection     paramSecurityConnection
        ,  DwgSecurityManager       paramParamSecurityManager
        ) throws SnpsInexistantObjectException,SQLException
               , SecurityAccessException, Exception
{
  SnpSrcSet instanceObject = new SnpSrcSet(paramParamSecurityManager);
  instanceObject.setRepositoryConnection(paramRepositoryConnection);
  instanceObject.setSecurityConnection(paramSecurityConnection);
  
  // Requête SQL
  SnpsQuery requeteSQL = new SnpsQuery();
  requeteSQL.setDbConnection(paramRepositoryConnection.getConnectConnection());
  requeteSQL.setSqlTxt(new StringBuffer(String.valueOf(instanceObject.getObjectDbGetStdSelectClause()))
                  .append(decrypt(""))
                  .append(instanceObject.getObjectDbGetStdFromClause())
                  .append(decrypt(""))
                  .append(instanceObject.getObjectDbGetStdWhereClause())
                  .toString()
                  );
  requeteSQL.addParam(listSnpsParam);
  try
  {
    ResultSet cursor = requeteSQL.executeQuery();
    if (cursor.next())
    {
      instanceObject.getObjectFieldsFromDb(cursor);
      instanceObject.setInitialState(1);
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        throw new SnpsInexistantObjectException(decrypt(""));
      }
    }
    else
    {
       throw new SnpsInexistantObjectException(decrypt(""));
    }
  }
  finally 
  {
    requeteSQL.close();
  }
  if (SnpsObject.VerboseLevel >= 4) 
  {
    SnpsObject.log(new StringBuffer(decrypt(""))
                    .append(instanceObject)
                    .append("\n").toString()
    );
  }
  return instanceObject;
}
/**
 * <p>Standard request for selecting elements.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * protected String getObjectDbGetStdSelectClause()
 * ; 
 * protected String getObjectDbGetStdSelectClausePrefixedWithTable()
 * ; 
 * protected String getObjectDbGetStdFromClause()
 * ; 
 * protected String getObjectDbGetStdWhereClause()
 * ; 
 * </pre>
 */
protected String getObjectDbGetStdSelectClause()
{
  return decrypt("") ;
} // getObjectDbGetStdSelectClause
protected String getObjectDbGetStdSelectClausePrefixedWithTable()
{
  return decrypt("") ;
} // getObjectDbGetStdSelectClausePrefixedWithTable
protected String getObjectDbGetStdFromClause()
{
  return decrypt("") ; 
} // getObjectDbGetStdFromClause
protected String getObjectDbGetStdWhereClause()
{
  return decrypt("") ; 
} // getObjectDbGetStdWhereClause
/**
 * <p>SnpsParam[] qui contient la liste des attributs PKs.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public SnpsParam[] getObjectIdentfiers() ;
 * protected final void setObjectIdentfiers(SnpsParam[] listSnpsParam) ;
 * </pre>
 */
public SnpsParam[] getObjectIdentfiers()
{
    return new SnpsParam[] { 
              new SnpsParam(ISrcSet, 2, decrypt(""))
    };
}
/**
 * <p>SnpsParam[] qui contient la liste des attributs PKs.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public SnpsParam[] getObjectIdentfiers() ;
 * protected final void setObjectIdentfiers(SnpsParam[] listSnpsParam) ;
 * </pre>
 * @throws com.torrorix.core.SecurityAccessException
 */
protected final void setObjectIdentfiers(SnpsParam[] cleIden) 
        throws com.torrorix.core.SecurityAccessException 
{
  if (   (cleIden.length       == 1    )
      && (cleIden[0].getType() == 2)
     )
  {
    setISrcSet((DbInt)cleIden[0].getRawValue());
  }
}
/**
 * <p>SQL statement to update objects with their current values.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public final void updateAction()
 *     throws SQLException, SecurityAccessException,
 *        ExecutionException2, SnpsQueryException, Exception ;
 * </pre>
 * @throws     java.sql.SQLException .
 * @throws     com.torrorix.core.SecurityAccessException .
 * @throws     com.torrorix.core.ExecutionException2 .
 * @throws SnpsQueryException
 * @throws Exception
 */
public final void updateAction()
        throws SQLException,SecurityAccessException,ExecutionException2, SnpsQueryException, Exception
{
  SnpsQuery instanceSnpsQuery = new SnpsQuery();
  instanceSnpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
  instanceSnpsQuery.setSqlTxt(decrypt(""));
  instanceSnpsQuery.addParam(getConName()    , 12 , decrypt(""));
  instanceSnpsQuery.addParam(getHeightVal()  , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getIPop()      , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getISrcSet()    , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getITrtKlm()    , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getPosX()      , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getPosY()      , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getSrcSetName() , 12 , decrypt(""));
  instanceSnpsQuery.addParam(getTechIntName(), 12 , decrypt(""));
  instanceSnpsQuery.addParam(getWidthVal()   , 2 , decrypt(""));
  int nbModif;
  try 
  {
    nbModif = instanceSnpsQuery.executeUpdate();
  }
  finally 
  {
    instanceSnpsQuery.close();
  }
  if (nbModif != 1) 
  {
    throw new ExecutionException2(MSG_ERROR_GENERIC);
  }
}
/**
 * <p>Code SQL pour l'insertion des objects. Les informations presentes
 *        dans l'instance sont utilisees.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public final void insertAction()
 *     throws SQLException, SecurityAccessException, SnpsQueryException, Exception ;
 * </pre>
 * @throws     java.sql.SQLException .
 * @throws     com.torrorix.core.SecurityAccessException .
 * @throws SnpsQueryException
 * @throws Exception
 */
public final void insertAction()
        throws SQLException,SecurityAccessException, SnpsQueryException, Exception
{
  SnpsQuery instanceSnpsQuery = new SnpsQuery();
  instanceSnpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
  instanceSnpsQuery.setSqlTxt(decrypt(""));
  instanceSnpsQuery.addParam(getConName()    , 12 , decrypt(""));
  instanceSnpsQuery.addParam(getHeightVal()  , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getIPop()      , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getISrcSet()    , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getITrtKlm()    , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getPosX()      , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getPosY()      , 2 , decrypt(""));
  instanceSnpsQuery.addParam(getSrcSetName() , 12 , decrypt(""));
  instanceSnpsQuery.addParam(getTechIntName(), 12 , decrypt(""));
  instanceSnpsQuery.addParam(getWidthVal()   , 2 , decrypt(""));
  try 
  {
    instanceSnpsQuery.executeUpdate();
  }
  finally 
  {
    instanceSnpsQuery.close();
  }
}
/**
 * <p>Teste l'égalité entre un object et l'instance courante.
 * Les champs mis en égalité sont ceux designés comme PK dans le profil de l'object.
 * A redéfinir dans la classe fille si besoin.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public boolean equals(Object valeurArg) ;
 * </pre>
 * @param valeurArg Valeur a comparer.
 * @return boolean
 */
public boolean equals(Object valeurArg) {
  if (   (valeurArg != null)
      && (valeurArg instanceof SnpSrcSet)
     )
  {
    return SnpsTools.equalsNullSafe(ISrcSet,
                              ((GeneratedSnpSrcSet)valeurArg).ISrcSet
                             );
  }
  else
  {
    return false;
  }
} // equals
/**
 * <p>Chargement a partir d'un curseur d'un object de l'instance courante.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * protected final void getObjectFieldsFromDb(ResultSet cursorArg) throws Exception, SQLException ;
 * </pre>
 * @param cursorArg java.sql.ResultSet
 */
protected final void getObjectFieldsFromDb(ResultSet cursorArg)
          throws Exception, java.sql.SQLException
{
  int iSetupFlag = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
  ConName                 = cursorArg.getString(decrypt(""));
  if (HeightVal == null)
  {
    HeightVal = new DbInt(cursorArg.getLong(decrypt(""))                   , cursorArg.wasNull());
    if (iSetupFlag != 0)
    {
      HeightVal.setValue(cursorArg.getLong(decrypt(""))                    , cursorArg.wasNull());
    }
  }
  else
  {
    HeightVal.setValue(cursorArg.getLong(decrypt(""))                      , cursorArg.wasNull());
  }
  if (IPop == null)
  {
    IPop = new DbInt(cursorArg.getLong(decrypt(""))                      , cursorArg.wasNull());
    if (iSetupFlag != 0)
    {
      IPop.setValue(cursorArg.getLong(decrypt(""))                       , cursorArg.wasNull());
    }
  }
  else
  {
    IPop.setValue(cursorArg.getLong(decrypt(""))                         , cursorArg.wasNull());
  }
  if (ISrcSet == null)
  {
    ISrcSet = new DbInt(cursorArg.getLong(decrypt(""))                   , cursorArg.wasNull());
    if (iSetupFlag != 0)
    {
      ISrcSet.setValue(cursorArg.getLong(decrypt(""))                    , cursorArg.wasNull());
    }
  }
  else
  {
    ISrcSet.setValue(cursorArg.getLong(decrypt(""))                      , cursorArg.wasNull());
  }
  if (ITrtKlm == null)
  {
    ITrtKlm = new DbInt(cursorArg.getLong(decrypt(""))                   , cursorArg.wasNull());
    if (iSetupFlag != 0)
    {
      ITrtKlm.setValue(cursorArg.getLong(decrypt(""))                    , cursorArg.wasNull());
    }
  }
  else
  {
    ITrtKlm.setValue(cursorArg.getLong(decrypt(""))                      , cursorArg.wasNull());
  }
  if (PosX == null)
  {
    PosX = new DbInt(cursorArg.getLong(decrypt(""))                      , cursorArg.wasNull());
    if (iSetupFlag != 0)
    {
      PosX.setValue(cursorArg.getLong(decrypt(""))                       , cursorArg.wasNull());
    }
  }
  else
  {
    PosX.setValue(cursorArg.getLong(decrypt(""))                         , cursorArg.wasNull());
  }
  if (PosY == null)
  {
    PosY = new DbInt(cursorArg.getLong(decrypt(""))                      , cursorArg.wasNull());
    if (iSetupFlag != 0)
    {
      PosY.setValue(cursorArg.getLong(decrypt(""))                       , cursorArg.wasNull());
    }
  }
  else
  {
    PosY.setValue(cursorArg.getLong(decrypt(""))                         , cursorArg.wasNull());
  }
  SrcSetName              = cursorArg.getString(decrypt(""));
  TechIntName             = cursorArg.getString(decrypt(""));
  if (WidthVal == null)
  {
    WidthVal = new DbInt(cursorArg.getLong(decrypt(""))                    , cursorArg.wasNull());
    if (iSetupFlag != 0)
    {
      WidthVal.setValue(cursorArg.getLong(decrypt(""))                     , cursorArg.wasNull());
    }
  }
  else
  {
    WidthVal.setValue(cursorArg.getLong(decrypt(""))                       , cursorArg.wasNull());
  }
  initializeNonPersistantFields();
}  // getObjectFieldsFromDb
/**
 * <p>Chargement de la liste des objects lus par la requete standard,
 * completee par la clause where si elle est fournie.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public static synchronized Vector getObjectLst
 *         (  SnpsParam[]               listSnpsParamArg
 *         ,  DwgConnectConnection     paramRepositoryConnection
 *         ,  DwgConnectConnection     paramSecurityConnection
 *         ,  DwgSecurityManager       paramSecurityManager
 *         ,  String                   clauseWhere
 *         )
 *     throws Exception, SQLException ;
 * </pre>
 * @throws Exception
 * @throws SQLException
 */
public static synchronized Vector getObjectLst
        (  SnpsParam[]              listSnpsParamArg
        ,  DwgConnectConnection     paramRepositoryConnection
        ,  DwgConnectConnection     paramSecurityConnection
        ,  DwgSecurityManager       paramSecurityManager
        ,  String                   clauseWhere
        ) throws Exception, SQLException
{
  int iSetupFlag = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
  Vector       resultVector = new Vector();
  GeneratedSnpSrcSet instanceGeneratedSnpSrcSet = new SnpSrcSet(paramSecurityManager);
  // Requête SQL
  SnpsQuery requeteSQL = new SnpsQuery();
  requeteSQL.setDbConnection(paramRepositoryConnection.getConnectConnection());
  String champsSelect = instanceGeneratedSnpSrcSet.getObjectDbGetStdSelectClause();
  if (clauseWhere == null || iSetupFlag != 0)
  {
    requeteSQL.setSqlTxt(new StringBuffer(String.valueOf(champsSelect))
                       .append(decrypt(""))
                       .append(instanceGeneratedSnpSrcSet.getObjectDbGetStdFromClause())
                       .toString()
                     );
  }
  else
  {
    requeteSQL.setSqlTxt(new StringBuffer(String.valueOf(champsSelect))
                       .append(decrypt(""))
                       .append(instanceGeneratedSnpSrcSet.getObjectDbGetStdFromClause())
                       .append(decrypt(""))
                       .append(clauseWhere)
                       .toString()
                     );
  }
  if (listSnpsParamArg != null)
  {
    requeteSQL.addParam(listSnpsParamArg);
  }
  try
  {
    ResultSet cursor = requeteSQL.executeQuery();
    boolean blFirstPass = (iSetupFlag != 0);
    while (blFirstPass || (cursor.next()))
    {
      blFirstPass = false;
      SnpSrcSet currentSnpSrcSet = new SnpSrcSet(paramSecurityManager);
      currentSnpSrcSet.setRepositoryConnection(paramRepositoryConnection);
      currentSnpSrcSet.setSecurityConnection(paramSecurityConnection);
      currentSnpSrcSet.getObjectFieldsFromDb(cursor);
      currentSnpSrcSet.setInitialState(1);
      resultVector.addElement(currentSnpSrcSet);
    }
  }
  finally
  {
    requeteSQL.close();
  }
  if (SnpsObject.VerboseLevel >= 4)
  {
    SnpsObject.log(
                      new StringBuffer(decrypt(""))
                        .append(resultVector)
                        .append("\n")
                        .toString()
                     );
  }
  return resultVector;
} // getObjectLst
/**
 * <p>Fonction renvoyant une chaine ASCII formattée au format xml.</p>
 * <p><b>Java definition: </b></p>
 * <pre>
 * public final String toXml()
 *     throws SecurityAccessException
 * ;
 * </pre>
 * @return     java.lang.String .
 * @throws     com.torrorix.core.SecurityAccessException .
 */
public final String toXml()
  throws SecurityAccessException
{
  int iSetupFlag = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
  StringBuffer xmlBuffer = new StringBuffer();
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getConName() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getConName().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getHeightVal() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getHeightVal().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getIPop() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getIPop().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getISrcSet() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getISrcSet().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getITrtKlm() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getITrtKlm().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getPosX() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getPosX().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getPosY() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getPosY().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getSrcSetName() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getSrcSetName().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getTechIntName() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getTechIntName().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt(""));
  xmlBuffer.append(decrypt(""));
  if (getWidthVal() != null)
  {
    xmlBuffer.append(new StringBuffer(decrypt(""))
                     .append(getWidthVal().toString())
                     .append(decrypt(""))
                     .toString());
    if (iSetupFlag != 0)
    {
      xmlBuffer.append(decrypt(""));
    }
  }
  else
  {
    xmlBuffer.append(decrypt(""));
  }
  xmlBuffer.append(decrypt("")).append(decrypt(""));
  return xmlBuffer.toString();
} // method
/**
 * Ordres de suppression de cet objet.
 * @return les ordres SQL de suppression
 */
protected String[] getDeleteOrders()
{
  return new String[] { new String(decrypt("")) } ;
}
/**
 * Parametres des ordres de suppression.
 * @return les parametres (identifiant de cet objet)
 */
protected Vector getDeleteParam()
{
  Vector vector = new Vector();
  vector.addElement(new SnpsParam(ISrcSet, 2, decrypt("")));
  return vector;
}
/**
 * Lieu où récupérer cet object.
 * @return une chaine vide
 */
public String getObjectLocation()
{
  return "";
}
private static String decrypt(String s)
{
  char rc[] = s.toCharArray();
  for(int i = 0, l = rc.length; i < l; i++)
  {
    char rw = rc[i];
    switch(i % 5)
    {
      case 0:
        rw ^= 0x4c;
        break;

      case 1:
        rw ^= 0x19;
        break;

      case 2:
        rw ^= 0x11;
        break;

      case 3:
        rw ^= 0x7a;
        break;

      default:
        rw ^= 0x17;
        break;
    }
    rc[i] = rw;
  }

  s = new String(rc);
  return s;
}
 
 
}
