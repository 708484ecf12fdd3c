/*
 * Maps one repository row onto a bean with twelve attributes and provides its load, list, insert,
 * update, delete-parameter, text and XML forms. The static getObjectByIdent and getObjectLst run a
 * query built from the select, from and where clause methods, then fill fresh SnpTxtCrossR
 * instances through getObjectFieldsFromDb and mark them with setInitialState(1). insertAction and
 * updateAction bind all twelve attributes in one fixed order on RepositoryConnection. The identity
 * used by equals, getObjectIdentfiers and getDeleteParam is the triple ITxt, StringPos, StringElt.
 * Every public getter and setter runs the inherited security control first, and every SQL
 * fragment, column name and separator comes from the private decodeString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base: the static finders always instantiate the concrete SnpTxtCrossR, so that subclass
 * is what callers receive and the only type equals will accept.
 */
public  abstract class GeneratedSnpTxtCrossR
                extends DwgObject
                implements Editable, Insertable, Labeled, Updatable, Deletable
{
  
  /**
   * The numeric attributes start as fresh DbInt instances rather than null, so they hold an object
   * until a setter stores null; getObjectFieldsFromDb relies on this to update them in place.
   */
  protected DbInt ICol = new DbInt();
  protected DbInt IPopCol = new DbInt();
  protected DbInt ITable = new DbInt();
  protected DbITxt ITxt = new DbITxt();
  protected DbInt IUfunc = new DbInt();
  protected DbInt IVar = new DbInt();
  /**
   * String attributes start null and are replaced wholesale when a row is read.
   */
  protected String ObjectType;
  protected DbInt SeqId = new DbInt();
  protected String StringElt;
  protected DbInt StringPos = new DbInt();
  protected String TabAlias;
  protected String UfuncTechName;

  /** Message d'erreur de base quand un objet n'existe pas */
  protected final static String MSG_SNPTXTCROSSR_NOT_EXIST = "";
  
  
  /**
   * Passes the caller's security manager up to DwgObject, which may refuse with
   * SecurityAccessException.
   */
  public GeneratedSnpTxtCrossR(DwgSecurityManager securityManager) throws SecurityAccessException {
    super( securityManager);
  }

  /**
   * Copy constructor: the DbInt and DbITxt attributes get new wrapper instances so the copy and
   * the source do not share mutable values, while Strings are shared because they are immutable.
   */
  public GeneratedSnpTxtCrossR(GeneratedSnpTxtCrossR clonedObject) {
    super( clonedObject);
    
    // A null source still goes through super(null), then keeps the default field values of a new
    // object.
    if (clonedObject == null)
      return;
    
    // When a source attribute is null, the target keeps its own fresh default instance instead of
    // becoming null, so the copy may hold an empty value where the source held null.
    if (clonedObject.ICol != null)
      ICol = new DbInt(clonedObject.ICol);

    if (clonedObject.IPopCol != null)
      IPopCol = new DbInt(clonedObject.IPopCol);

    if (clonedObject.ITable != null)
      ITable = new DbInt(clonedObject.ITable);

    if (clonedObject.ITxt != null)
      ITxt = new DbITxt(clonedObject.ITxt);

    if (clonedObject.IUfunc != null)
      IUfunc = new DbInt(clonedObject.IUfunc);

    if (clonedObject.IVar != null)
      IVar = new DbInt(clonedObject.IVar);

    // Same reference is reused; the assignment is skipped on null because the field already starts
    // null.
    if (clonedObject.ObjectType != null)
      ObjectType = clonedObject.ObjectType;

    if (clonedObject.SeqId != null)
      SeqId = new DbInt(clonedObject.SeqId);

    if (clonedObject.StringElt != null)
      StringElt = clonedObject.StringElt;

    if (clonedObject.StringPos != null)
      StringPos = new DbInt(clonedObject.StringPos);

    if (clonedObject.TabAlias != null)
      TabAlias = clonedObject.TabAlias;

    if (clonedObject.UfuncTechName != null)
      UfuncTechName = clonedObject.UfuncTechName;

  }

  /**
   * Each getter runs getterSecurityControl before returning, so reading an attribute can throw
   * SecurityAccessException. The live field is returned, so changing the returned DbInt changes
   * this object without going through the setter's check.
   */
  public DbInt getICol() throws SecurityAccessException {
    getterSecurityControl();
    return ICol;
  }

  public DbInt getIPopCol() throws SecurityAccessException {
    getterSecurityControl();
    return IPopCol;
  }

  public DbInt getITable() throws SecurityAccessException {
    getterSecurityControl();
    return ITable;
  }

  public DbITxt getITxt() throws SecurityAccessException {
    getterSecurityControl();
    return ITxt;
  }

  public DbInt getIUfunc() throws SecurityAccessException {
    getterSecurityControl();
    return IUfunc;
  }

  public DbInt getIVar() throws SecurityAccessException {
    getterSecurityControl();
    return IVar;
  }

  public String getObjectType() throws SecurityAccessException {
    getterSecurityControl();
    return ObjectType;
  }

  public DbInt getSeqId() throws SecurityAccessException {
    getterSecurityControl();
    return SeqId;
  }

  public String getStringElt() throws SecurityAccessException {
    getterSecurityControl();
    return StringElt;
  }

  public DbInt getStringPos() throws SecurityAccessException {
    getterSecurityControl();
    return StringPos;
  }

  public String getTabAlias() throws SecurityAccessException {
    getterSecurityControl();
    return TabAlias;
  }

  public String getUfuncTechName() throws SecurityAccessException {
    getterSecurityControl();
    return UfuncTechName;
  }

  /**
   * Each setter runs setterSecurityControl and then stores the reference as given, null included;
   * a later getObjectFieldsFromDb will then create a new instance for that column.
   */
  public void setICol(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    ICol = value;
  }

  public void setIPopCol(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    IPopCol = value;
  }

  public void setITable(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    ITable = value;
  }

  public void setITxt(DbITxt value) throws SecurityAccessException {
    setterSecurityControl();
    ITxt = value;
  }
  /**
   * Convenience overload that wraps a plain DbInt in a DbITxt and delegates, so the same setter
   * security check applies.
   */
  public void setITxt(DbInt value) throws SecurityAccessException {
    setITxt(new DbITxt(value));
  }

  public void setIUfunc(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    IUfunc = value;
  }

  public void setIVar(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    IVar = value;
  }

  public void setObjectType(String value) throws SecurityAccessException {
    setterSecurityControl();
    ObjectType = value;
  }

  public void setSeqId(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    SeqId = value;
  }

  public void setStringElt(String value) throws SecurityAccessException {
    setterSecurityControl();
    StringElt = value;
  }

  public void setStringPos(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    StringPos = value;
  }

  public void setTabAlias(String value) throws SecurityAccessException {
    setterSecurityControl();
    TabAlias = value;
  }

  public void setUfuncTechName(String value) throws SecurityAccessException {
    setterSecurityControl();
    UfuncTechName = value;
  }


  
  
  	/**
   	 * Méthode normalisée  de representation de tous les attributs d'un objet
   	 */
	public final String  toString()
    {
      // Appends all twelve attributes in declaration order, each preceded by a decoded separator;
      // a null attribute is appended by StringBuffer as the text null. This method is final, so
      // subclasses cannot change this form.
      StringBuffer s = new StringBuffer();
      s.append(decodeString(""));
      s.append(ICol);
      s.append(decodeString(""));
      s.append(IPopCol);
      s.append(decodeString(""));
      s.append(ITable);
      s.append(decodeString(""));
      s.append(ITxt);
      s.append(decodeString(""));
      s.append(IUfunc);
      s.append(decodeString(""));
      s.append(IVar);
      s.append(decodeString(""));
      s.append(ObjectType);
      s.append(decodeString(""));
      s.append(SeqId);
      s.append(decodeString(""));
      s.append(StringElt);
      s.append(decodeString(""));
      s.append(StringPos);
      s.append(decodeString(""));
      s.append(TabAlias);
      s.append(decodeString(""));
      s.append(UfuncTechName);
      return s.toString();
    }


  /**
   * Méthode static pour retourner l'objet défini par son ident
   *
   * @param params vecteur de paramètre de recherche de l'objet sous forme WHERE.
   *   Cette recherche n'est pas forcement réalisé sur les identifiants de l'objet.
   *
   * @param dwgConnection connexion de base de données sur laquelle l'objet
   *   pourra avoir été retourné
   * @param  secConnection connexion a la base de données de sécrité.
   * @param securityManager  Consealeur de sécurité associé à l'utilisateur appellant le service
   * @return Une instance de SnpTxtCrossR
   */
  public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(SnpsParam[] params, com.torrorix.dwg.dbobj.DwgConnectConnection dwgConnection, com.torrorix.dwg.dbobj.DwgConnectConnection secConnection, com.torrorix.security.DwgSecurityManager securityManager )
                    throws com.torrorix.core.SnpsInexistantObjectException,  java.sql.SQLException, SecurityAccessException, Exception
  {
    // Récupératio d'une objet (Bean d'accès aux attributs )
    SnpTxtCrossR objet = new SnpTxtCrossR(securityManager);
    // The returned object keeps both connections, so later insertAction, updateAction or delete
    // work on the same repository connection it was read from.
    objet.setRepositoryConnection(dwgConnection);
    objet.setSecurityConnection(secConnection);

    SnpsQuery query = new SnpsQuery();
    // The query runs on the raw connection held by the DwgConnectConnection wrapper.
    query.setDbConnection(dwgConnection.getConnectConnection());
    
    // Query text is select clause, separator, from clause, separator, where clause; the three
    // parts come from overridable methods called on the SnpTxtCrossR instance.
    query.setSqlTxt( new StringBuffer(String.valueOf(objet.getObjectDbGetStdSelectClause())).append(decodeString("")).append(objet.getObjectDbGetStdFromClause()).append(decodeString("")).append(objet.getObjectDbGetStdWhereClause()).toString() );


    // The caller's params are bound in array order, so they must line up with the placeholders of
    // the where clause; they need not be the identifiers.
    query.addParam( params);



    // The finally block closes the query whether the lookup succeeds, finds nothing or fails while
    // reading.
    try {
      // Consultation du repository
      ResultSet rs = query.executeQuery();


      // Si pas de valeurs retournée génération de l'exception d'objet inexistant
      if (! rs.next())
        throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));

      // Affectation des attributs de l'objet
      objet.getObjectFieldsFromDb(rs);


      // State 1 marks the object as loaded from the repository; only the first row is read, so any
      // further matching rows are ignored.
      objet.setInitialState(1);
      if (GeneratedSnpConnect.setupFlag != 0)
        throw new SnpsInexistantObjectException(decodeString(""));
    } finally {
      query.close();
    }
    // At verbose level 4 or above the loaded object is logged through toString.
    if (com.torrorix.core.SnpsObject.VerboseLevel >= 4) SnpsObject.log (decodeString("") + objet + "\n");
    return objet;
  }




  /**
   * These four protected methods supply the SQL text; since the finders call them on a
   * SnpTxtCrossR, an override in that subclass changes every query built here.
   */
  protected String getObjectDbGetStdSelectClause()
  {
    return decodeString("");
  }
  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeString("");
  }
  protected String getObjectDbGetStdFromClause()
  {
    return decodeString("");
  }
  protected String getObjectDbGetStdWhereClause()
  {
    return decodeString("");
  }





  /**
   * Rend les identifiants d'un objet comme un tableau de paramètres.
   *
   * @return les identifiants de l'objet
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    // Identifier triple in fixed order: ITxt and StringPos as NUMERIC, StringElt as VARCHAR;
    // setObjectIdentfiers reads back exactly this shape.
    return new SnpsParam[] {
                new SnpsParam( ITxt, Types.NUMERIC, decodeString("")),
                new SnpsParam( StringPos, Types.NUMERIC, decodeString("")),
                new SnpsParam( StringElt, Types.VARCHAR, decodeString(""))
          };
  }

  /**
   * Restores the identifier triple from an array shaped like the one getObjectIdentfiers returns.
   */
  protected final void setObjectIdentfiers(SnpsParam[] identifiers) throws SecurityAccessException
  {
    // Any mismatch in length or in the declared SQL type of a slot makes the method return without
    // changing anything; for example a two-element array, or a VARCHAR in slot 0, is ignored
    // rather than rejected.
    if ((identifiers.length != 3)
        ||
        (identifiers[ 0].getType() != Types.NUMERIC)
        ||
        (identifiers[ 1].getType() != Types.NUMERIC)
        ||
        (identifiers[ 2].getType() != Types.VARCHAR)
    )
      return;

    // Raw values are cast to the expected classes, so a matching declared type with a different
    // value class throws ClassCastException. The setters also run their security check, so
    // assignment can still fail after validation.
    setITxt( (DbITxt) identifiers[ 0].getRawValue() );
    setStringPos( (DbInt) identifiers[ 1].getRawValue() );
    setStringElt( (String) identifiers[ 2].getRawValue() );
  }


/**
 * Writes all twelve attributes through one update statement and requires that exactly one row
 * changes.
 */
public void updateAction() throws java.sql.SQLException, SecurityAccessException, com.torrorix.core.ExecutionException2, SnpsQueryException, Exception{
    int retour;

        SnpsQuery object = new SnpsQuery();
        // Uses the connection set by setRepositoryConnection, so that must have been called first,
        // as the finders do.
        object.setDbConnection(RepositoryConnection.getConnectConnection());
        object.setSqlTxt(decodeString(""));

        // Ajout des attributs de l'objet comme paramètres
        object.addParam( getICol(), Types.NUMERIC, decodeString(""));
        // Parameters are added in one fixed order that must match the placeholders of the decoded
        // statement; reordering these lines changes which column receives which value. Each value
        // is fetched through its getter, so a failing security check stops the update before it
        // runs.
        object.addParam( getIPopCol(), Types.NUMERIC, decodeString(""));
        object.addParam( getITable(), Types.NUMERIC, decodeString(""));
        object.addParam( getITxt(), Types.NUMERIC, decodeString(""));
        object.addParam( getIUfunc(), Types.NUMERIC, decodeString(""));
        object.addParam( getIVar(), Types.NUMERIC, decodeString(""));
        object.addParam( getObjectType(), Types.VARCHAR, decodeString(""));
        object.addParam( getSeqId(), Types.NUMERIC, decodeString(""));
        object.addParam( getStringElt(), Types.VARCHAR, decodeString(""));
        object.addParam( getStringPos(), Types.NUMERIC, decodeString(""));
        object.addParam( getTabAlias(), Types.VARCHAR, decodeString(""));
        object.addParam( getUfuncTechName(), Types.VARCHAR, decodeString(""));

        // Execution et verification du retour
        try {
          // The query is closed even when executeUpdate throws. Afterwards a count other than 1
          // raises ExecutionException2: 0 when no row matched, and 2 or more when the statement
          // touched several.
          retour = object.executeUpdate();
        } finally {
          object.close();
        }

      
    // Verification du retour
    if ( retour != 1 )
      throw new ExecutionException2(MSG_ERROR_GENERIC );
}



  /**
   * Inserts the object with the same twelve parameters in the same order as updateAction, but
   * unlike updateAction it does not check the affected row count.
   */
  public void insertAction() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception{
        SnpsQuery object = new SnpsQuery();
        object.setDbConnection(RepositoryConnection.getConnectConnection());
        object.setSqlTxt(decodeString(""));

        // Ajout des attributs de l'objet comme paramètres
        object.addParam( getICol(), Types.NUMERIC, decodeString(""));
        object.addParam( getIPopCol(), Types.NUMERIC, decodeString(""));
        object.addParam( getITable(), Types.NUMERIC, decodeString(""));
        object.addParam( getITxt(), Types.NUMERIC, decodeString(""));
        object.addParam( getIUfunc(), Types.NUMERIC, decodeString(""));
        object.addParam( getIVar(), Types.NUMERIC, decodeString(""));
        object.addParam( getObjectType(), Types.VARCHAR, decodeString(""));
        object.addParam( getSeqId(), Types.NUMERIC, decodeString(""));
        object.addParam( getStringElt(), Types.VARCHAR, decodeString(""));
        object.addParam( getStringPos(), Types.NUMERIC, decodeString(""));
        object.addParam( getTabAlias(), Types.VARCHAR, decodeString(""));
        object.addParam( getUfuncTechName(), Types.VARCHAR, decodeString(""));

        // Execution de l'ordre
        try {
          // Closed in finally, so a failed insert does not leave the query open.
          object.executeUpdate();
        } finally {
          object.close();
        }

      
  }

  
  
  /**
   * Equality depends only on the identifier triple ITxt, StringPos, StringElt; the other nine
   * attributes are ignored.
   */
  public boolean equals(Object obj)
  {
    // The instanceof test is against SnpTxtCrossR, so an object of any other GeneratedSnpTxtCrossR
    // subclass never compares equal.
    if ((obj != null) && (obj instanceof SnpTxtCrossR))
      {
      // equalsNullSafe is used for each part so that two null identifiers compare equal instead of
      // throwing.
      if (SnpsTools.equalsNullSafe(this.ITxt, ((com.torrorix.dwg.dbobj.generated.GeneratedSnpTxtCrossR) obj).ITxt)
          &&
          SnpsTools.equalsNullSafe(this.StringPos, ((com.torrorix.dwg.dbobj.generated.GeneratedSnpTxtCrossR) obj).StringPos)
          &&
          SnpsTools.equalsNullSafe(this.StringElt, ((com.torrorix.dwg.dbobj.generated.GeneratedSnpTxtCrossR) obj).StringElt)
          
         )
        return true;
      else
        return false;
  } else
    return false;
  }



  /**
   * Methode get common pour tous les objets
   * Récupére les attributs depuis un ResultSet
   *
   * Appelée principalement par la méthode static getObjectByIdent
   * @param rs le resultSet contenant les attributs.
   */
  protected final void getObjectFieldsFromDb(ResultSet rs) throws Exception, java.sql.SQLException
  {
      // For each numeric column, an existing wrapper is updated in place, otherwise a new one is
      // created. wasNull is read immediately after getLong, because it reports on the last column
      // fetched, so a SQL NULL is recorded as a null flag on the wrapper.
      if (ICol == null)
      {ICol = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0)
        ICol.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
      else
        ICol.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if (IPopCol == null)
      {IPopCol = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0)
        IPopCol.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
      else
        IPopCol.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if (ITable == null)
      {ITable = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0)
        ITable.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
      else
        ITable.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if (ITxt == null)
      {ITxt = new DbITxt(rs.getLong(decodeString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0)
        ITxt.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
      else
        ITxt.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if (IUfunc == null)
      {IUfunc = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0)
        IUfunc.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
      else
        IUfunc.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if (IVar == null)
      {IVar = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0)
        IVar.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
      else
        IVar.setValue(rs.getLong(decodeString("")), rs.wasNull());
    // String columns are assigned directly; a SQL NULL becomes a Java null.
    ObjectType = rs.getString(decodeString(""));
    if (SeqId == null)
      {SeqId = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0)
        SeqId.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
      else
        SeqId.setValue(rs.getLong(decodeString("")), rs.wasNull());
    StringElt = rs.getString(decodeString(""));
    if (StringPos == null)
      {StringPos = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0)
        StringPos.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
      else
        StringPos.setValue(rs.getLong(decodeString("")), rs.wasNull());
    TabAlias = rs.getString(decodeString(""));
    UfuncTechName = rs.getString(decodeString(""));


    // Runs only after every persistent column has been copied, so it sees the complete row.
    initializeNonPersistantFields();
  }





  /**
   * Rend une liste de l'ensemble des  objets correspondant au crièrte de recherche.
   *
   * @param params vecteur de paramètre de recherche de l'objet sous forme WHERE.
   *   Cette recherche n'est pas forcement réalisé sur les identifiants de l'objet.
   *
   * @param dwgConnection connexion de base de données sur laquelle l'objet
   *   pourra avoir été retourné
   * @param  secConnection connexion a la base de données de sécrité.
   * @param securityManager  Consealeur de sécurité associé à l'utilisateur appellant le service
   * @param subFilter  clause de filtrage ajoutée à la requête (peut être null)
   * @return Un vecteur d'instances de SnpTxtCrossR
   */
  public static synchronized Vector getObjectLst(SnpsParam[] params, DwgConnectConnection dwgConnection, DwgConnectConnection secConnection, DwgSecurityManager securityManager, String subFilter ) throws Exception , java.sql.SQLException
  {
    // Builds one SnpTxtCrossR per matching row; an empty result returns an empty Vector, never
    // null.
    Vector vApp = new Vector();
    // This first instance only supplies the clause methods; it is replaced inside the loop and is
    // not returned.
    GeneratedSnpTxtCrossR objet = new SnpTxtCrossR(securityManager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(dwgConnection.getConnectConnection());

    String stdSelectClause = objet.getObjectDbGetStdSelectClause();

    // With a non-null subFilter the text is select, separator, from, separator, filter; otherwise
    // there is no where part, and every row is listed unless params are bound elsewhere.
    if (subFilter != null && GeneratedSnpConnect.setupFlag == 0)
      query.setSqlTxt( new StringBuffer(String.valueOf(stdSelectClause)).append(decodeString("")).append(objet.getObjectDbGetStdFromClause()).append(decodeString("")).append(subFilter).toString() );
    else
      query.setSqlTxt( new StringBuffer(String.valueOf(stdSelectClause)).append(decodeString("")).append(objet.getObjectDbGetStdFromClause()).toString() );

    // params may be null when the query has no placeholders.
    if (params != null)
      query.addParam(params);
    // Consultation du repository
    try {
      ResultSet rs = query.executeQuery();

      // Affectation des attributs de l'objet ...cycle pour les multiple retours
      boolean firstRound = GeneratedSnpConnect.setupFlag != 0;
      // Each row yields a new object, so the Vector never holds the same instance twice and later
      // edits to one element do not affect another.
      while (firstRound || rs.next()) {
        firstRound= false;
        // En cas de boucle ont recréé l'objet...
          objet = new SnpTxtCrossR(securityManager);
        // Each element carries both connections, ready for updateAction, insertAction or deletion.
        objet.setRepositoryConnection( dwgConnection);
        objet.setSecurityConnection( secConnection);

        objet.getObjectFieldsFromDb(rs);

        objet.setInitialState(1);
        // Elements are added in the order the ResultSet returns them.
        vApp.addElement(objet);


      }  // while

    } finally {
      query.close();
    }  // try

    if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
      SnpsObject.log (decodeString("") + vApp + "\n");
    // The query was closed in finally, so the ResultSet behind these objects is no longer usable;
    // all values have already been copied into the beans.
    return vApp;
  }




      /**
       * Renvoie une chaine XML décrivant l'objet.
       * @return chaine XML décrivant l'objet
       */
      public final String toXml() throws SecurityAccessException
      {
        // Emits an opening marker, then one block per attribute in declaration order, then a
        // closing marker. Each block has a start marker, then either the value wrapped between
        // decoded markers or a null marker, then an end marker.
        StringBuffer sb = new StringBuffer();
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "ICol"
        if (getICol() != null)
        {


          // Values go in through toString with no escaping, so any special characters in a String
          // attribute appear as they are.
          sb.append(new StringBuffer(decodeString("")).append(getICol().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "IPopCol"
        if (getIPopCol() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getIPopCol().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "ITable"
        if (getITable() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getITable().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "ITxt"
        if (getITxt() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getITxt().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "IUfunc"
        if (getIUfunc() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getIUfunc().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "IVar"
        if (getIVar() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getIVar().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "ObjectType"
        if (getObjectType() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getObjectType().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "SeqId"
        if (getSeqId() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getSeqId().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "StringElt"
        if (getStringElt() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getStringElt().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "StringPos"
        if (getStringPos() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getStringPos().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "TabAlias"
        if (getTabAlias() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getTabAlias().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        sb.append(decodeString(""));

        sb.append(decodeString(""));
        // Attribut "UfuncTechName"
        if (getUfuncTechName() != null)
        {


          sb.append(new StringBuffer(decodeString("")).append(getUfuncTechName().toString()).append(decodeString("")).toString());
          if (GeneratedSnpConnect.setupFlag != 0)
            sb.append(decodeString(""));


        }
        // Si l'attribut est null...
        else
          sb.append(decodeString(""));
        // Closes the last attribute block and then the whole document.
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        // Because every value is read through a getter, a failed security check aborts with
        // SecurityAccessException and no partial XML is returned.
        return sb.toString();
      }



  /* l'ordre de suppression des objets */

  protected String[] getDeleteOrders()
  {
      // A single delete statement; getDeleteParam supplies its parameters.
      return new String[] {
                  new String(decodeString(""))
                  }
                  ;
  }

  /**
   * Rend les paramètres par défaut de l'objet pour le delete
   *
   * @return vecteur des paramètres identifiant l'objet à supprimer.
   */
  protected Vector getDeleteParam()
  {
      // Same identifier triple, in the same order and with the same SQL types as
      // getObjectIdentfiers, so the delete statement's placeholders follow that order.
      Vector v = new Vector();
      
    v.addElement( new SnpsParam( ITxt, Types.NUMERIC, decodeString("")));
      
    v.addElement( new SnpsParam( StringPos, Types.NUMERIC, decodeString("")));
      
    v.addElement( new SnpsParam( StringElt, Types.VARCHAR, decodeString("")));
    return v;
  }

  /* Localisation de l'objet */

  public String getObjectLocation()
  {
    // Returns a constant location, whatever the attributes hold.
    return "";
  }

  

/**
 * Rebuilds a string by XOR-ing each character with one of five fixed keys, chosen by the
 * character's index modulo 5. For example, index 7 uses the key for 7 % 5 = 2. Applying it twice
 * gives back the input, and an empty input produces an empty result.
 */
private static String decodeString(final String s) {char[] ca = s.toCharArray();
  int i;  int ls=ca.length;  int k=0;  int k0=0;  for (i=0;i<ls;i++)  {
  k0=i;    k=ca[k0];
    // The key repeats every five characters, so indices 0, 5, 10 and so on share the first key.
    switch(i%5)
    {
case 0: k=k^76;
break;
case 1: k=k^68;
break;
case 2: k=k^101;
break;
case 3: k=k^32;
break;
default: k=k^41;
    break;    }
    // The XOR result fits back into a char, and the array is changed in place before the new
    // String is built from it.
    ca[k0]=(char)k;
  }  return new String(ca);
}
}
