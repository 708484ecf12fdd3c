/*
 * Maps records of four fields (IndRev, IMod, TableName, TableType) between database rows and
 * objects. getObjectByIdent and getObjectLst build a SELECT from the overridable select, from and
 * where clause providers, bind parameters through SnpsQuery, then fill fresh SnpRevForTable
 * instances with getObjectFieldsFromDb and mark them with setInitialState(1). A record's identity
 * is the triple IMod, TableName, TableType, used alike by getObjectIdentfiers, equals and
 * getDeleteParam, while IndRev is carried data only. insertAction and updateAction run against
 * RepositoryConnection, so that connection must be set before either is called.
 */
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
import com.torrorix.dwg.dbobj.SnpRevForTable;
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

/**
 * Generated persistence class for SnpRevForTable objects.
 *
 */
public abstract class GeneratedSnpRevForTable
    extends DwgObject
    implements Editable, Insertable, Labeled, Updatable, Deletable
{
  //---------------------------------------------------------------------------
  //-attributes
  //---------------------------------------------------------------------------

  protected String   IndRev;
  /**
   * Starts as a non-null holder so getObjectFieldsFromDb can refill it in place with setValue
   * instead of allocating one per row.
   */
  protected DbInt    IMod  = new DbInt();
  protected String   TableName;
  protected String   TableType;
  protected static final String   MSG_SNPREVFORTABLE_NOT_EXIST  =  "";

  /**
   * Constructors
   */
    public GeneratedSnpRevForTable(DwgSecurityManager securityManager)
    throws SecurityAccessException
    {
        // The superclass takes the security manager that the getter and setter controls consult,
        // and may refuse construction with SecurityAccessException.
        super(securityManager);
    }

    /**
     * Copy constructor: the Strings are shared, which is harmless because String is immutable,
     * while IMod gets its own DbInt built from the source's. A null source field leaves this
     * object's default in place, so a null IMod in the source still leaves a fresh empty DbInt
     * here.
     */
    public GeneratedSnpRevForTable(GeneratedSnpRevForTable object)
    {
        super(object);
        // A null source returns right after super, leaving every field at its default.
        if (object == null)
        {
            return;
        }
        if (object.IndRev != null)
        {
            IndRev = object.IndRev;
        }
        if (object.IMod != null)
        {
            IMod = new DbInt(object.IMod);
        }
        if (object.TableName != null)
        {
            TableName = object.TableName;
        }
        if (object.TableType != null)
        {
            TableType = object.TableType;
        }
    }

  /**
   * Attribute IndRev accessor.
   */
    public String getIndRev()
    throws SecurityAccessException
    {
        // The security control runs before the field is read, so a refused caller gets
        // SecurityAccessException and never sees the value.
        getterSecurityControl();
        return IndRev;
    }

  /**
   * Attribute IMod accessor.
   */
    public DbInt getIMod()
    throws SecurityAccessException
    {
        getterSecurityControl();
        // Returns the held DbInt itself, not a copy, so a caller that changes it changes this
        // object.
        return IMod;
    }

  /**
   * Attribute TableName accessor.
   */
    public String getTableName()
    throws SecurityAccessException
    {
        getterSecurityControl();
        return TableName;
    }

  /**
   * Attribute TableType accessor.
   */
    public String getTableType()
    throws SecurityAccessException
    {
        getterSecurityControl();
        return TableType;
    }



  /**
   * Attribute IndRev modifier.
   */
    public void setIndRev(String indRev)
    throws SecurityAccessException
    {
        // The control runs first, so a refused call leaves the field unchanged.
        setterSecurityControl();
        IndRev = indRev;
    }

  /**
   * Attribute IMod modifier.
   */
    public void setIMod(DbInt imod)
    throws SecurityAccessException
    {
        setterSecurityControl();
        // Stores the reference as given; null is accepted, and getObjectFieldsFromDb then
        // allocates a new DbInt on the next read.
        IMod = imod;
    }

  /**
   * Attribute TableName modifier.
   */
    public void setTableName(String tableName)
    throws SecurityAccessException
    {
        setterSecurityControl();
        TableName = tableName;
    }

  /**
   * Attribute TableType modifier.
   */
    public void setTableType(String tableType)
    throws SecurityAccessException
    {
        setterSecurityControl();
        TableType = tableType;
    }

  /**
   * toString method.
   */
    public final String toString()
    {
        // Fields are joined with decoded separators; StringBuffer.append writes a null field as
        // the text null.
        return new String(new StringBuffer(decode("")).append(IndRev)
                                                 .append(decode(""))
                                                 .append(IMod)
                                                 .append(decode(""))
                                                 .append(TableName)
                                                 .append(decode(""))
                                                 .append(TableType)
                                                 .toString());
    }

  /**
   * Reads the object matching the given identifiers from the DB.
   */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] p_param, DwgConnectConnection p_dbConnection, DwgConnectConnection p_securityConnection, DwgSecurityManager p_securityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        SnpsQuery h_query;
        ResultSet h_rs;

        // The instance is built before the query because the clause providers are instance
        // methods, and the same instance becomes the result.
        SnpRevForTable   h_Object= new SnpRevForTable(p_securityManager);

        h_Object.setRepositoryConnection(p_dbConnection);
        h_Object.setSecurityConnection(p_securityConnection);

        h_query = new SnpsQuery();
        h_query.setDbConnection(p_dbConnection.getConnectConnection());

        // The SQL is select clause, separator, from clause, separator, where clause; p_param then
        // binds the where clause placeholders.
        h_query.setSqlTxt(new StringBuffer(String.valueOf(h_Object.getObjectDbGetStdSelectClause())).append(decode("")).append(h_Object.getObjectDbGetStdFromClause()).append(decode("")).append(h_Object.getObjectDbGetStdWhereClause()).toString());
        h_query.addParam(p_param);
        
        try 
        {
          // Only the first row is read; any further matching rows are ignored.
          h_rs = h_query.executeQuery();

          if (h_rs.next() )
            {
                h_Object.getObjectFieldsFromDb(h_rs);
                h_Object.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0)
                {
                    throw new SnpsInexistantObjectException(decode(""));
                }
            }
            else throw new SnpsInexistantObjectException(decode(""));
        } finally {
            // The query is closed on every path, including when the not-found exception is thrown
            // inside the try.
            h_query.close();
        }
        // Logging at verbosity 4 or higher renders the object through toString.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log (new StringBuffer(decode("")).append(h_Object).append("\n").toString());
        }
        return h_Object;
    }

  /**
   * Standard SQL select clause to get objects fields from the DB.
   */
    protected String getObjectDbGetStdSelectClause()
    {
        // The clause providers are protected and not final, so a subclass can replace the SQL that
        // the static readers build.
        return decode("");
    }

  /**
   * Standard SQL prefixed with table name select clause to get objects fields from the DB.
   */
    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return decode("");
    }

  /**
   * Standard SQL from clause to get objects fields from the DB.
   */
    protected String getObjectDbGetStdFromClause()
    {
        return decode("");
    }

  /**
   * Standard SQL where clause to get objects fields from the DB.
   */
    protected String getObjectDbGetStdWhereClause()
    {
        return decode("");
    }

  /**
   * Identifer request method for the comparator.
   */
    public SnpsParam[] getObjectIdentfiers()
    {
        // Order and types, NUMERIC then two VARCHAR, must match what setObjectIdentfiers checks,
        // or a round trip through the two is silently dropped.
        return new SnpsParam[]{new SnpsParam(IMod, Types.NUMERIC, decode("")), new SnpsParam(TableName, Types.VARCHAR, decode("")), new SnpsParam(TableType, Types.VARCHAR, decode(""))};
    }

  /**
   * Identifer set method.
   */
    protected final void setObjectIdentfiers(SnpsParam[] p_param)
    throws SecurityAccessException
    {
        // Any other length or type pattern is ignored without error; a raw value of the wrong
        // class passes this check and then fails the cast with ClassCastException.
        if (p_param.length==3
            && p_param[0].getType() == Types.NUMERIC
            && p_param[1].getType() == Types.VARCHAR
            && p_param[2].getType() == Types.VARCHAR)
        {
            // Goes through the setters, so each assignment also runs the setter security control.
            setIMod((DbInt)p_param[0].getRawValue());
            setTableName((String)p_param[1].getRawValue());
            setTableType((String)p_param[2].getRawValue());
        }
    }

  /**
   * Update action.
   */
    public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        SnpsQuery   h_sqlQuery;
        // Stays 0 if executeUpdate throws, but that exception propagates before the count check is
        // reached.
        int         h_updatedRecords = 0;

      h_sqlQuery= new SnpsQuery();
         h_sqlQuery.setDbConnection(RepositoryConnection.getConnectConnection());

      h_sqlQuery.setSqlTxt(decode(""));
      // Values are bound in the fixed order IndRev, IMod, TableName, TableType; the getters also
      // run the security check once per call.
      h_sqlQuery.addParam(getIndRev(), Types.VARCHAR, decode(""));
      h_sqlQuery.addParam(getIMod(), Types.NUMERIC, decode(""));
      h_sqlQuery.addParam(getTableName(), Types.VARCHAR, decode(""));
      h_sqlQuery.addParam(getTableType(), Types.VARCHAR, decode(""));
      try
       {
        h_updatedRecords = h_sqlQuery.executeUpdate();
       }
      finally
       {
         h_sqlQuery.close();
    }
        // Exactly one row must change; 0 (no row with this key) or 2 or more both raise
        // ExecutionException2, after the query has already been closed.
        if (h_updatedRecords != 1 )
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
    }

  /**
   * Insert action.
   */
    public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery   h_query;

        h_query = new SnpsQuery();
        h_query.setDbConnection(RepositoryConnection.getConnectConnection());

        h_query.setSqlTxt(decode(""));
        h_query.addParam(getIndRev(), Types.VARCHAR, decode(""));
        h_query.addParam(getIMod(), Types.NUMERIC, decode(""));
        h_query.addParam(getTableName(), Types.VARCHAR, decode(""));
        h_query.addParam(getTableType(), Types.VARCHAR, decode(""));

        try
        {
          // The affected row count is not checked here, unlike in updateAction.
          h_query.executeUpdate();
        } finally {
            h_query.close();
        }
    }

  /**
   * Comparator method
   */
  public boolean equals(Object object)
  {
      // The instanceof test is against the concrete SnpRevForTable, so a bare
      // GeneratedSnpRevForTable subclass of another kind never compares equal.
      if ((object == null) || (!(object instanceof SnpRevForTable)))
      {
          return false;
      }


      // Only the three key fields are compared, null-safely; two objects differing only in IndRev
      // are equal.
      if (!(SnpsTools.equalsNullSafe(IMod,  ((GeneratedSnpRevForTable )object).IMod)))
      {
          return false;
      }
      if (!(SnpsTools.equalsNullSafe(TableName,  ((GeneratedSnpRevForTable )object).TableName)))
      {
          return false;
      }
      if (!(SnpsTools.equalsNullSafe(TableType,  ((GeneratedSnpRevForTable )object).TableType)))
      {
          return false;
      }

      return true;
  }

  /**
   * Reads the object fields from the current row of the result set.
   */
    protected final void getObjectFieldsFromDb(ResultSet p_Rs)
    throws Exception, SQLException
    {
        // Columns are read by name, so the select clause must expose these exact labels.
        IndRev = p_Rs.getString(decode(""));
        if ( IMod == null )
        {
            // Java evaluates the arguments left to right, so wasNull reports on the getLong just
            // before it; a SQL NULL gives a DbInt flagged as null rather than a real 0.
            IMod = new DbInt( p_Rs.getLong(decode("")), p_Rs.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                IMod.setValue( p_Rs.getLong(decode("")),  p_Rs.wasNull());
            }
          }
        else {
            // The existing holder is refilled in place, so references obtained earlier from
            // getIMod see the new value.
            IMod.setValue( p_Rs.getLong(decode("")),  p_Rs.wasNull());
        }
        TableName = p_Rs.getString(decode(""));
        TableType = p_Rs.getString(decode(""));

        // Runs after every persistent field is set, so derived state can rely on all four.
        initializeNonPersistantFields();
    }

  /**
   * Reads the list of objects matching the given parameters and where clause from the DB.
   */
    @SuppressWarnings("unchecked")
    public static synchronized Vector getObjectLst(SnpsParam[] p_Param, DwgConnectConnection p_dbConnection, DwgConnectConnection p_securityConnection, DwgSecurityManager p_securityManager, String p_WhereClause)
    throws Exception, SQLException
    {
        SnpsQuery                               h_query;
        ResultSet                               h_rs;
        Vector h_lst;
        SnpRevForTable                     h_Object;
        GeneratedSnpRevForTable          h_ObjectHelper;

        h_lst = new Vector();
        // This first instance serves only to supply the clause text; each row gets a new instance
        // in the loop.
        h_Object = new SnpRevForTable(p_securityManager);


        h_query = new SnpsQuery();
        h_query.setDbConnection(p_dbConnection.getConnectConnection());

        h_ObjectHelper = h_Object;
        String h_SQL;


        h_SQL = h_ObjectHelper.getObjectDbGetStdSelectClause();
        // With a null where clause the query is select plus from only, so p_Param should then be
        // null or have no placeholders to fill.
        if (p_WhereClause != null && GeneratedSnpConnect.setupFlag == 0)
        {
            h_query.setSqlTxt(new StringBuffer(String.valueOf(h_SQL)).append(decode("")).append(h_ObjectHelper.getObjectDbGetStdFromClause()).append(decode("")).append(p_WhereClause).toString());
            } else {
            h_query.setSqlTxt(new StringBuffer(String.valueOf(h_SQL)).append(decode("")).append(h_ObjectHelper.getObjectDbGetStdFromClause()).toString());
            }
        // A null parameter array binds nothing.
        if (p_Param != null)
        h_query.addParam(p_Param);


        try {
            h_rs = h_query.executeQuery();

            // when set, the first row is read without advancing the result set
            boolean h_skipNext = GeneratedSnpConnect.setupFlag != 0;
            while ((h_skipNext)||(h_rs.next()))
            {
                h_skipNext = false;
                          // Each row gets its own instance carrying both connections, so the
                          // listed objects can later update or delete themselves.
                          h_Object = new SnpRevForTable(p_securityManager);

                h_Object.setRepositoryConnection(p_dbConnection);
                h_Object.setSecurityConnection(p_securityConnection);

                h_Object.getObjectFieldsFromDb(h_rs);
                h_Object.setInitialState(1);
                h_lst.addElement(h_Object);
            }
        } finally {
            h_query.close();
        }
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(new StringBuffer(decode("")).append(h_lst).append("\n").toString());
        }
        // An empty Vector is returned when no row matches; it is never null.
        return h_lst;
    }
    
  /**
   * XML representation of the object.
   */
    public final String toXml()
    throws SecurityAccessException
    {
        StringBuffer    h_sb;

        h_sb = new StringBuffer();

        h_sb.append(decode(""));
        h_sb.append(decode(""));

        // Each of the four fields follows the same pattern: decoded opening text, the value with
        // decoded wrappers when non-null, or decoded alternate text when null.
        if (getIndRev() != null)
        {
            // The getter is called twice per field, so the getter security control runs twice for
            // each non-null field.
            h_sb.append(new StringBuffer(decode("")).append(getIndRev().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                h_sb.append(decode(""));
            }
          } else {
            h_sb.append(decode(""));
        }

        h_sb.append(decode(""));
        h_sb.append(decode(""));

        if (getIMod() != null)
        {
            h_sb.append(new StringBuffer(decode("")).append(getIMod().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                h_sb.append(decode(""));
            }
          } 
        else {
            h_sb.append(decode(""));
        }

        h_sb.append(decode(""));
        h_sb.append(decode(""));

        if (getTableName() != null)
        {
            h_sb.append(new StringBuffer(decode("")).append(getTableName().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                h_sb.append(decode(""));
            }
          } 
        else {
            h_sb.append(decode(""));
        }

        h_sb.append(decode(""));
        h_sb.append(decode(""));

        if (getTableType() != null)
        {
            h_sb.append(new StringBuffer(decode("")).append(getTableType().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                h_sb.append(decode(""));
            }
          } 
        else {
            h_sb.append(decode(""));
        }

        // Closing text for the whole element, written after the last field.
        h_sb.append(decode(""));
        h_sb.append(decode(""));
        return h_sb.toString();
    }

    protected String[] getDeleteOrders()
    {
        // A single delete statement, whose placeholders are filled from getDeleteParam.
        return new String[]{new String(decode(""))};
    }

    protected Vector getDeleteParam()
    {
        Vector  h_output = new Vector();

           // The same key triple, in the same order and with the same types as
           // getObjectIdentfiers, so a delete targets exactly the row an identity lookup would
           // find.
           h_output.addElement(new SnpsParam(IMod, Types.NUMERIC, decode("")));
           h_output.addElement(new SnpsParam(TableName, Types.VARCHAR, decode("")));
           h_output.addElement(new SnpsParam(TableType, Types.VARCHAR, decode("")));

        return h_output;
    }

    public String getObjectLocation()
    {
                 return "";
    }
    
  /**
   * XORs each character with one of five fixed values, picked by the character's index modulo 5;
   * for index 7, 7 % 5 is 2, so the value 53 applies. Because XOR undoes itself, running the
   * result through again restores the input, and an empty input yields an empty String.
   */
  static private String decode(String c)
  {
    char h[] = c.toCharArray();
    int l = h.length;
    for (int i=0;i<l;i++)
    {
      int k=i;
      char w = h[k];
      int z;
      switch(i%5)
      {
        case 0: z=51; break;
        case 1: z=38; break;
        case 2: z=53; break;
        case 3: z=15; break;
        default: z=86; break;
      }
      h[k]=(char)(w^z);
    }
    return new String(h);
  }
}
