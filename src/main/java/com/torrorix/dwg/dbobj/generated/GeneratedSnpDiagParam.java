/*
 * Models a stored record keyed by a diagram id and a parameter name that carries one parameter
 * value, with security-checked accessors and SQL routines to load, list, insert, update and render
 * it as XML. The static loaders getObjectByIdent and getObjectLst build query text from the
 * select, from and where clause methods, bind parameters, and fill each new SnpDiagParam from a
 * result row through getObjectFieldsFromDb before marking it with initial state 1. insertAction
 * and updateAction use the repository connection stored on the object, so setRepositoryConnection
 * must run before either is called. Equality, the identifier array and the delete parameters all
 * use only the diagram id and the name.
 */
package com.torrorix.dwg.dbobj.generated;

import java.sql.ResultSet;

/**
 * Abstract base holding the stored fields; the static loaders always create the concrete
 * SnpDiagParam subclass, which must offer a constructor taking a DwgSecurityManager.
 */
public abstract class GeneratedSnpDiagParam
    extends com.torrorix.dwg.DwgObject
    implements com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Labeled, com.torrorix.dwg.Updatable, com.torrorix.dwg.Deletable
{
  /**
   * Starts as an empty DbInt rather than null, so getObjectFieldsFromDb normally updates it in
   * place; it only becomes null through setIDiagram or setObjectIdentfiers passing null.
   */
  protected com.torrorix.sql.DbInt IDiagram = new com.torrorix.sql.DbInt();
  protected java.lang.String ParamName;
  protected java.lang.String ParamValue;
  protected static final java.lang.String MSG_SNPDIAGPARAM_NOT_EXIST = "";

  public GeneratedSnpDiagParam(final com.torrorix.security.DwgSecurityManager ASecurityManager) throws com.torrorix.core.SecurityAccessException
  {
    // The security manager goes to DwgObject, whose constructor may refuse creation with
    // SecurityAccessException.
    super(ASecurityManager);
  }

  /**
   * Constructeur de recopie.
   * @param AObject l'objet &agrave; recopier
   */
  public GeneratedSnpDiagParam(final com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagParam AObject)
  {
    // A null source yields an object with default fields: an empty DbInt and two null strings.
    super(AObject);
    if (AObject == null)
      return;
    if (AObject.IDiagram != null)
    {
      // The DbInt is rebuilt through its copy constructor so the copy does not share the mutable
      // holder that getObjectFieldsFromDb changes with setValue; the strings are immutable and can
      // be shared.
      this.IDiagram = new com.torrorix.sql.DbInt(AObject.IDiagram);
    }
    if (AObject.ParamName != null)
    {
      this.ParamName = AObject.ParamName;
    }
    if (AObject.ParamValue != null)
    {
      this.ParamValue = AObject.ParamValue;
    }
  }

  /**
   * Every getter runs getterSecurityControl first, so any read, including the reads inside toXml,
   * insertAction and updateAction, can throw SecurityAccessException; this one hands back the
   * internal DbInt itself, so changing it changes this object.
   */
  public com.torrorix.sql.DbInt getIDiagram() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return this.IDiagram;
  }

  public java.lang.String getParamName() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return this.ParamName;
  }

  public java.lang.String getParamValue() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return this.ParamValue;
  }

  /**
   * Setters check setterSecurityControl and store the argument as given, null included.
   */
  public void setIDiagram(final com.torrorix.sql.DbInt AIDiagram) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    this.IDiagram = AIDiagram;
  }

  public void setParamName(final java.lang.String AParamName) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    this.ParamName = AParamName;
  }

  public void setParamValue(final java.lang.String AParamValue) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    this.ParamValue = AParamValue;
  }

  public final java.lang.String toString()
  {
    // Reads the fields directly, so unlike the getters it does no security check; used by the
    // verbose logging in the loaders.
    return new java.lang.String(new java.lang.StringBuffer(decryptString("")).append(this.IDiagram).append(decryptString("")).append(this.ParamName).append(decryptString("")).append(this.ParamValue).toString());
  }

  /**
   * R&eacute;cup&egrave;re l'objet &agrave; partir de son ident.
   * @param someIdent Liste des param&egrave;tres d'identification de l'objet.
   * @param AMasterRepository Connexion au Repository duquel
   *         r&eacute;cup&eacute;rer l'objet.
   * @param ASecuRepository Connexion au Repository de s&eacute;curit&eacute;
   *         auquel se connecter pour l'objet
   * @param securitymanager le security manager de la session en cours.
   * @exception SnpsInexistantObjectException Si l'objet n'est pas trouv&eacute;
   * @exception SecurityAccessException Si l'op&eacute;ration est interdite &agrave; l'utilisateur.
   */
  public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(final com.torrorix.sql.SnpsParam[] someIdent
                                                                        ,final com.torrorix.dwg.dbobj.DwgConnectConnection AMasterRepository 
                                                                        ,final com.torrorix.dwg.dbobj.DwgConnectConnection ASecuRepository 
                                                                        , final com.torrorix.security.DwgSecurityManager securitymanager) 
                                                                        throws com.torrorix.core.SnpsInexistantObjectException
                                                                             , java.sql.SQLException
                                                                             , com.torrorix.core.SecurityAccessException
                                                                             , java.lang.Exception
  {
    // The returned object is built here and keeps both connections, so later insert, update or
    // delete calls on it reach the same repository.
    com.torrorix.dwg.dbobj.SnpDiagParam curObject = new com.torrorix.dwg.dbobj.SnpDiagParam(securitymanager);

    curObject.setRepositoryConnection(AMasterRepository);
    curObject.setSecurityConnection(ASecuRepository);
    com.torrorix.sql.SnpsQuery q = new com.torrorix.sql.SnpsQuery();
    q.setDbConnection(AMasterRepository.getConnectConnection());
    StringBuffer s = new StringBuffer();
    // Query text is select clause, separator, from clause, separator, where clause; the where
    // placeholders are bound from someIdent in array order.
    s.append(curObject.getObjectDbGetStdSelectClause());
    s.append(decryptString(""));
    s.append(curObject.getObjectDbGetStdFromClause());
    s.append(decryptString(""));
    s.append(curObject.getObjectDbGetStdWhereClause());

    q.setSqlTxt(s.toString());

    q.addParam(someIdent);
    try
    {
      ResultSet rs = q.executeQuery();
      // Only the first row is read; an empty result throws SnpsInexistantObjectException, and a
      // nonzero GeneratedSnpConnect.setupFlag makes the lookup fail the same way after the row is
      // read.
      if (rs.next())
      {
        curObject.getObjectFieldsFromDb(rs);
        curObject.setInitialState(1);
        if (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0)
          throw new com.torrorix.core.SnpsInexistantObjectException(decryptString(""));
      }
      else
        throw new com.torrorix.core.SnpsInexistantObjectException(decryptString(""));
    }
    finally
    {
      // Closing in finally releases the query even when the lookup throws.
      q.close();
    }

    // At verbose level 4 or more the loaded object is logged through toString.
    if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
    {
      com.torrorix.core.SnpsObject.log(new java.lang.StringBuffer(decryptString("")).append(curObject).append("\n").toString());
    }
    return curObject;
  }

  /**
   * Renvoie la clause Select lors de la s&eacute;lection d'un objet.
   * @return la clause Select
   */
  protected java.lang.String getObjectDbGetStdSelectClause()
  {
    return decryptString("");
  }

  /**
   * Renvoie la clause Select pr&eacute;fix&eacute;e par la table lors de la s&eacute;lection d'un objet.
   * @return la clause Select
   */
  protected java.lang.String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decryptString("");
  }

  /**
   * Renvoie la clause From lors de la s&eacute;lection d'un objet.
   * @return la clause From
   */
  protected java.lang.String getObjectDbGetStdFromClause()
  {
    return decryptString("");
  }

  /**
   * Renvoie la clause Where lors de la s&eacute;lection d'un objet.
   * @return la clause Where
   */
  protected java.lang.String getObjectDbGetStdWhereClause()
  {
    return decryptString("");
  }

  /**
   * R&eacute;cup&egrave;re les param&egrave;tres d'identifiant de l'objet.
   * @return the parameters of the object
   */
  public com.torrorix.sql.SnpsParam[] getObjectIdentfiers()
  {
    // Layout is fixed: index 0 is the diagram id as NUMERIC, index 1 the name as VARCHAR;
    // setObjectIdentfiers accepts only this layout.
    com.torrorix.sql.SnpsParam[] vectOfParams = new com.torrorix.sql.SnpsParam[2];
    vectOfParams[0] = new com.torrorix.sql.SnpsParam(IDiagram, java.sql.Types.NUMERIC, decryptString(""));
    vectOfParams[1] = new com.torrorix.sql.SnpsParam(ParamName, java.sql.Types.VARCHAR, decryptString(""));
    return vectOfParams;
  }

  /**
   * D&eacute;finit les param&egrave;tres d'identifiant de l'objet.
   * @param vectOfParams the parameters of the object
   */
  protected final void setObjectIdentfiers(final com.torrorix.sql.SnpsParam[] vectOfParams) throws com.torrorix.core.SecurityAccessException
  {
    // Arrays that do not match are ignored silently; the length test comes first so a short array
    // never reaches indexing. For example types NUMERIC then VARCHAR are applied, while VARCHAR
    // then NUMERIC leaves the object unchanged. A null array throws NullPointerException.
    if ((vectOfParams.length == 2) 
         && (vectOfParams[0].getType() == java.sql.Types.NUMERIC)
         && (vectOfParams[1].getType() == java.sql.Types.VARCHAR) )
    {
      // Goes through the setters, so the setter security check applies; the raw values must be a
      // DbInt and a String or the casts throw ClassCastException.
      setIDiagram((com.torrorix.sql.DbInt) vectOfParams[0].getRawValue());
      setParamName((java.lang.String) vectOfParams[1].getRawValue());
    }
  }

  public final void updateAction() throws java.sql.SQLException
                                        , com.torrorix.core.SecurityAccessException
                                        , com.torrorix.core.ExecutionException2
                                        , com.torrorix.sql.SnpsQueryException
                                        , java.lang.Exception
  {
    int nbd = 0;
    com.torrorix.sql.SnpsQuery q = new com.torrorix.sql.SnpsQuery();
    q.setDbConnection(RepositoryConnection.getConnectConnection());
    q.setSqlTxt(decryptString(""));
    // Binding order diagram id, name, value must match the placeholder order in the statement
    // text.
    q.addParam(getIDiagram(), java.sql.Types.NUMERIC, decryptString(""));
    q.addParam(getParamName(), java.sql.Types.VARCHAR, decryptString(""));
    q.addParam(getParamValue(), java.sql.Types.VARCHAR, decryptString(""));
    try
    {
      nbd = q.executeUpdate();
    }
    finally
    {
      q.close();
    }

    // Exactly one row must change: zero rows (record absent) or several rows raise
    // ExecutionException2 with the generic message, after the query is already closed.
    if (nbd != 1)
    {
      throw new com.torrorix.core.ExecutionException2(com.torrorix.dwg.DwgObject.MSG_ERROR_GENERIC);
    }
  }

  /**
   * Unlike updateAction, the affected row count is not checked; only exceptions from executeUpdate
   * report failure.
   */
  public final void insertAction() throws java.sql.SQLException
                                        , com.torrorix.core.SecurityAccessException
                                        , com.torrorix.sql.SnpsQueryException
                                        , java.lang.Exception
  {
    com.torrorix.sql.SnpsQuery q = new com.torrorix.sql.SnpsQuery();
    q.setDbConnection(RepositoryConnection.getConnectConnection());
    q.setSqlTxt(decryptString(""));
    q.addParam(getIDiagram(), java.sql.Types.NUMERIC, decryptString(""));
    q.addParam(getParamName(), java.sql.Types.VARCHAR, decryptString(""));
    q.addParam(getParamValue(), java.sql.Types.VARCHAR, decryptString(""));

    try
    {
      q.executeUpdate();
    }
    finally
    {
      q.close();
    }

  }

  public boolean equals(final java.lang.Object o)
  {
    // Only SnpDiagParam instances can be equal, so another subclass of this base never matches.
    if ((o == null)
        || (!(o instanceof com.torrorix.dwg.dbobj.SnpDiagParam)) )
      return false;

    // Equality uses the key fields only: two records with the same diagram id and name but
    // different values are equal.
    if ( com.torrorix.tools.core.SnpsTools.equalsNullSafe(this.IDiagram, ((com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagParam) o).IDiagram)
          && com.torrorix.tools.core.SnpsTools.equalsNullSafe(this.ParamName, ((com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagParam) o).ParamName) )
    {
      return true;
    }
    return false;
  }

  protected final void getObjectFieldsFromDb(final java.sql.ResultSet RS) throws java.lang.Exception
                                                                                , java.sql.SQLException
  {
    // A null IDiagram gets a new holder; otherwise the existing DbInt is updated in place, which
    // changes it for any caller still holding it from getIDiagram.
    if (null == this.IDiagram)
    {
      // Java evaluates arguments left to right, so wasNull runs right after getLong and reports
      // whether that column was SQL NULL.
      this.IDiagram = new com.torrorix.sql.DbInt(RS.getLong(decryptString("")), RS.wasNull());
      if (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag == 0)
        ;
      else 
        this.IDiagram.setValue(RS.getLong(decryptString("")), RS.wasNull());        
    }
    else 
      this.IDiagram.setValue(RS.getLong(decryptString("")), RS.wasNull());        
    // A SQL NULL in either text column becomes a Java null.
    this.ParamName = RS.getString(decryptString(""));
    this.ParamValue = RS.getString(decryptString(""));
    // Runs after all stored fields are set, so derived fields can rely on them.
    initializeNonPersistantFields();
  }

  public static synchronized java.util.Vector getObjectLst(final com.torrorix.sql.SnpsParam[] someParam
                                                          ,final com.torrorix.dwg.dbobj.DwgConnectConnection AMasterRepository
                                                          ,final com.torrorix.dwg.dbobj.DwgConnectConnection ASecuRepository
                                                          ,final com.torrorix.security.DwgSecurityManager securitymanager
                                                          ,final java.lang.String whereClause
                                                            ) throws java.lang.Exception
                                                                    , java.sql.SQLException
  { 
    int bidon = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
    java.util.Vector vectOfObject = new java.util.Vector();
    com.torrorix.dwg.dbobj.SnpDiagParam curObject = null;
    com.torrorix.sql.SnpsQuery q = null;
    StringBuffer s = null;
    // This first instance only supplies clause text; each row later gets its own object.
    curObject = new com.torrorix.dwg.dbobj.SnpDiagParam(securitymanager);
    q = new com.torrorix.sql.SnpsQuery();
    q.setDbConnection(AMasterRepository.getConnectConnection());
    java.lang.String selectClause = curObject.getObjectDbGetStdSelectClause();
    s = new StringBuffer();
    // whereClause is appended as raw SQL after the from clause; placeholders in it are bound from
    // someParam, which is added only when non-null.
    if (whereClause != null)
    {
      s.setLength(0);
      s.append(selectClause);
      s.append(decryptString(""));
      s.append(curObject.getObjectDbGetStdFromClause());
      s.append(decryptString(""));
      s.append(whereClause);
    }
    // With setupFlag zero, a non-null whereClause keeps the filtered text; a null whereClause
    // resets the buffer to select plus from only, returning every row.
    if (whereClause == null || bidon != 0)
    {
      s.setLength(0);
      s.append(selectClause);
      s.append(decryptString(""));
      s.append(curObject.getObjectDbGetStdFromClause());
    }

    q.setSqlTxt(s.toString());
    if (someParam != null)
      q.addParam(someParam);
    try
    {
      ResultSet rs = q.executeQuery();
      // With setupFlag zero the loop is a plain rs.next() loop, one new object per row, each with
      // both connections set.
      boolean keepAsking = (bidon == 0);
      while ( keepAsking ? rs.next() : true)
      {
        keepAsking = false;
        curObject = new com.torrorix.dwg.dbobj.SnpDiagParam(securitymanager);
        curObject.setRepositoryConnection(AMasterRepository);
        curObject.setSecurityConnection(ASecuRepository);
        curObject.getObjectFieldsFromDb(rs);
        curObject.setInitialState(1);
        vectOfObject.addElement(curObject);
        keepAsking = true;
      }
    }
    finally
    {
      q.close();
    }

    if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
      com.torrorix.core.SnpsObject.log(new java.lang.StringBuffer(decryptString("")).append(vectOfObject).append("\n").toString());
    // An empty result gives an empty Vector rather than an exception, unlike getObjectByIdent.
    return vectOfObject;
  }

  /**
   * Renvoie l'objet au format XML.
   * @return String la r&eacute;ponse
   */
  public final java.lang.String toXml() throws com.torrorix.core.SecurityAccessException
  {
    int bidon = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
    java.lang.StringBuffer buf = new java.lang.StringBuffer();
    buf.append(decryptString(""));
    buf.append(decryptString(""));
    // Each field is read through its getter twice (test and append), so each read repeats the
    // security check; a null field takes the else branch and emits a separate fragment instead of
    // the value.
    if (getIDiagram() != null)
    {
      buf.append(new java.lang.StringBuffer(decryptString("")).append(getIDiagram().toString()).append(decryptString("")).toString());
      if (bidon == 0)
        ;
      else 
        buf.append(decryptString(""));
    }
    else 
      buf.append(decryptString(""));
    buf.append(decryptString(""));
    buf.append(decryptString(""));
    if (getParamName() != null)
    {
      buf.append(new java.lang.StringBuffer(decryptString("")).append(getParamName().toString()).append(decryptString("")).toString());
      if (bidon == 0)
        ;
      else 
        buf.append(decryptString(""));
    }
    else 
      buf.append(decryptString(""));
    buf.append(decryptString(""));
    buf.append(decryptString(""));
    if (getParamValue() != null)
    {
      buf.append(new java.lang.StringBuffer(decryptString("")).append(getParamValue().toString()).append(decryptString("")).toString());
      if (bidon == 0)
        ;
      else 
        buf.append(decryptString(""));
    }
    else 
      buf.append(decryptString(""));
    buf.append(decryptString(""));
    buf.append(decryptString(""));
    return buf.toString();
  }

  /**
   * A single delete target; its statement is bound with getDeleteParam.
   */
  protected java.lang.String[] getDeleteOrders()
  {
    java.lang.String[] tableName = new java.lang.String[1];
    tableName[0] = new java.lang.String(decryptString(""));
    return tableName;
  }

  protected java.util.Vector getDeleteParam()
  {
    java.util.Vector vect = new java.util.Vector();
    // Delete parameters follow the identifier order, diagram id then name, using the current field
    // values.
    vect.addElement(new com.torrorix.sql.SnpsParam(IDiagram, java.sql.Types.NUMERIC, decryptString("")));
    vect.addElement(new com.torrorix.sql.SnpsParam(ParamName, java.sql.Types.VARCHAR, decryptString("")));
    return vect;
  }

  public java.lang.String getObjectLocation()
  {
    return "";
  }
   /**
    * Each character is XORed with a key picked from a five-key cycle by its index modulo 5; for
    * index 7, 7 % 5 = 2 selects '%'. XOR undoes itself, so applying the method twice returns the
    * input, and the caller's string is untouched because toCharArray works on a copy.
    */
   private static java.lang.String decryptString(java.lang.String strToDecrypt) {
		  char [] chars = strToDecrypt.toCharArray();
		  char keyA = 0;
		  for (int i = 0, len = chars.length; i < len; i++) {
			   switch (i%5) {
			   case 0: keyA = 'J'; break;
			   case 1: keyA = 'Z'; break;
			   case 2: keyA = '%'; break;
			   case 3: keyA = '\001'; break;
			   default: keyA = '^';
			 }
			 chars[i] = (char) (chars[i] ^ keyA);
		  }
		  return new java.lang.String(chars);
   }
}
