/*
 * Maps one object-state row to a record of ten fields: three strings, four DbInt numbers, a DbITxt
 * memo, a timestamp and a user name. Each public getter and setter first runs the security check
 * inherited from DwgObject. The static finders build SQL from the clause methods, run it on the
 * repository connection, fill fresh SnpObjState instances through getObjectFieldsFromDb and mark
 * them with initial state 1. insertAction and updateAction bind the ten fields back as ordered
 * parameters, and update also needs exactly one affected row. Identity, equality and delete
 * parameters all rest on IObjState alone, and the static GeneratedSnpConnect.setupFlag switches
 * several branches.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Every instance this class creates is a SnpObjState, and equals only accepts that subclass.
 */
abstract public class GeneratedSnpObjState
   extends DwgObject 
   implements Editable, Insertable, Labeled, Updatable, Deletable
{
   
   protected String InfoDate;
   protected String InfoNum;
   protected String InfoText;
   /**
    * The numeric fields start as empty wrappers, so getObjectFieldsFromDb normally refills the
    * same objects through setValue; its allocation branch runs only after a setter has stored
    * null.
    */
   protected DbInt IInstance =
      new DbInt();
   protected DbInt IObject =
      new DbInt();
   /**
    * IObjState is the sole key: getObjectIdentfiers, equals and getDeleteParam all use it and
    * nothing else.
    */
   protected DbInt IObjState =
      new DbInt();
   protected DbInt IState =
      new DbInt();
   protected DbITxt ITxtMemo =
      new DbITxt();
   /**
    * updateAction passes LastDate twice, once as a column value and once to
    * addLastDateLockIntegrityParams.
    */
   protected Timestamp LastDate;
   protected String LastUser;


   public
   GeneratedSnpObjState(
      DwgSecurityManager pSnpsSecurityManager
      )
      throws SecurityAccessException
   {
      // Builds an object bound to the given security manager; the superclass may refuse with
      // SecurityAccessException.
      super(pSnpsSecurityManager);
   }
   protected static final String MSG_SNPOBJSTATE_NOT_EXIST
      = "";


/**
  * Copy constructor.
  * @param pObject object to copy, may be null
  */
   public
   GeneratedSnpObjState(
      GeneratedSnpObjState pObject
      )
   {
      // With a null source the super copy still runs, and the fields keep their initial values:
      // fresh empty wrappers for the numbers and memo, null for the rest.
      super(pObject);
      if(pObject == null)
      {
         return;
      }
      // Strings are immutable, so the copy shares them, while each wrapper and the timestamp below
      // get a new object built from the source's value.
      if(pObject.InfoDate != null)
      {
         InfoDate =
            pObject.InfoDate;
      }
      if(pObject.InfoNum != null)
      {
         InfoNum =
            pObject.InfoNum;
      }
      if(pObject.InfoText != null)
      {
         InfoText =
            pObject.InfoText;
      }
      // A null wrapper in the source leaves this copy's own fresh empty wrapper in place, so the
      // copy has an empty DbInt where the source had null.
      if(pObject.IInstance != null)
      {
         IInstance =
            new DbInt(pObject.IInstance);
      }
      if(pObject.IObject != null)
      {
         IObject =
            new DbInt(pObject.IObject);
      }
      if(pObject.IObjState != null)
      {
         IObjState =
            new DbInt(pObject.IObjState);
      }
      if(pObject.IState != null)
      {
         IState =
            new DbInt(pObject.IState);
      }
      if(pObject.ITxtMemo != null)
      {
         ITxtMemo =
            new DbITxt(pObject.ITxtMemo);
      }
      if(pObject.LastDate != null)
      {
         // Rebuilding from getTime keeps only millisecond precision, so a source with nanos
         // 123456789 yields a copy with nanos 123000000.
         LastDate =
            new Timestamp(pObject.LastDate.getTime());
      }
      if(pObject.LastUser != null)
      {
         LastUser =
            pObject.LastUser;
      }
   }
   public
   String getInfoDate()
      throws SecurityAccessException
   {
      // The check runs before the read and may throw SecurityAccessException, so no value is
      // returned to a caller it refuses.
      getterSecurityControl();
      return InfoDate;
   }
   public
   String getInfoNum()
      throws SecurityAccessException
   {
      getterSecurityControl();
      return InfoNum;
   }
   public
   String getInfoText()
      throws SecurityAccessException
   {
      getterSecurityControl();
      return InfoText;
   }
   public
   DbInt getIInstance()
      throws SecurityAccessException
   {
      getterSecurityControl();
      // The field's own wrapper is returned, not a new one, so the caller and this object share
      // it.
      return IInstance;
   }
   public
   DbInt getIObject()
      throws SecurityAccessException
   {
      getterSecurityControl();
      return IObject;
   }
   public
   DbInt getIObjState()
      throws SecurityAccessException
   {
      getterSecurityControl();
      return IObjState;
   }
   public
   DbInt getIState()
      throws SecurityAccessException
   {
      getterSecurityControl();
      return IState;
   }
   public
   DbITxt getITxtMemo()
      throws SecurityAccessException
   {
      getterSecurityControl();
      return ITxtMemo;
   }
   public
   Timestamp getLastDate()
      throws SecurityAccessException
   {
      getterSecurityControl();
      return LastDate;
   }
   public
   String getLastUser()
      throws SecurityAccessException
   {
      getterSecurityControl();
      return LastUser;
   }
   public
   void setInfoDate(
      String pValue
      )
      throws SecurityAccessException
   {
      // The check runs before the store, and the value is kept as given, null included.
      setterSecurityControl();
      InfoDate =
         pValue;
   }
   public
   void setInfoNum(
      String pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      InfoNum =
         pValue;
   }
   public
   void setInfoText(
      String pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      InfoText =
         pValue;
   }
   public
   void setIInstance(
      DbInt pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      // The object passed in becomes the field itself, and a later getObjectFieldsFromDb writes
      // into it through setValue.
      IInstance =
         pValue;
   }
   public
   void setIObject(
      DbInt pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      IObject =
         pValue;
   }
   public
   void setIObjState(
      DbInt pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      IObjState =
         pValue;
   }
   public
   void setIState(
      DbInt pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      IState =
         pValue;
   }
   public
   void setITxtMemo(
      DbITxt pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      ITxtMemo =
         pValue;
   }
   public
   void setITxtMemo(
      DbInt pValue
      )
      throws SecurityAccessException
   {
      // Wraps the number in a DbITxt and goes through the other overload, so the security check
      // runs once, there.
      setITxtMemo(new DbITxt(pValue));
   }
   public
   void setLastDate(
      Timestamp pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      LastDate =
         pValue;
   }
   public
   void setLastUser(
      String pValue
      )
      throws SecurityAccessException
   {
      setterSecurityControl();
      LastUser =
         pValue;
   }
/**
 * 
 * @return printable output (String)
 */
   public final
   String toString() 
   {
      // Joins all ten fields in declaration order, each after its own separator from decodeText;
      // StringBuffer.append writes "null" for a null field, and the method is final.
      return
         new String(
            new StringBuffer(  
          decodeText(""))
         .append(InfoDate)
         .append(  
          decodeText(""))
         .append(InfoNum)
         .append(  
          decodeText(""))
         .append(InfoText)
         .append(  
          decodeText(""))
         .append(IInstance)
         .append(  
          decodeText(""))
         .append(IObject)
         .append(  
          decodeText(""))
         .append(IObjState)
         .append(  
          decodeText(""))
         .append(IState)
         .append(  
          decodeText(""))
         .append(ITxtMemo)
         .append(  
          decodeText(""))
         .append(LastDate)
         .append(  
          decodeText(""))
         .append(LastUser)
         .toString());
   }

   /**
    * Synchronized on the class, so concurrent lookups run one at a time. It returns the first row
    * matching the caller's parameters as a SnpObjState holding both connections, or throws
    * SnpsInexistantObjectException when no row is found.
    */
   public static synchronized DwgObject
   getObjectByIdent(
      SnpsParam[] pSnpsQueryParams,
      DwgConnectConnection pRepositoryConnection,
      DwgConnectConnection pSecurityConnection,
      DwgSecurityManager pSnpsSecurityManager
      )
      throws  SnpsInexistantObjectException,
              SQLException,
              SecurityAccessException,
              Exception
   {
      // The object is built before the query because its clause methods supply the SQL text.
      GeneratedSnpObjState pReturn =
         new SnpObjState(
               pSnpsSecurityManager);
      pReturn.setRepositoryConnection(
         pRepositoryConnection);
      pReturn.setSecurityConnection(
         pSecurityConnection);
      // - Setup the query
      SnpsQuery pSnpsTrtQuery =
         new SnpsQuery();
      pSnpsTrtQuery.setDbConnection(
         pRepositoryConnection.getConnectConnection());
      // - Append object select
      pSnpsTrtQuery.setSqlTxt(
         new StringBuffer(
            String.valueOf(
               pReturn.getObjectDbGetStdSelectClause())
             )
         .append(
          decodeText(""))
         .append(
            pReturn.getObjectDbGetStdFromClause()
             )
         .append(
          decodeText(""))
         .append(
            pReturn.getObjectDbGetStdWhereClause()
             )
         .toString()
          );
// The labeled block lets a found row jump past the throw while the finally below still closes the
// query.
queryBlock:
      {
         // - Append SqlParam
         pSnpsTrtQuery.addParam(
            pSnpsQueryParams
             );
         // - Execute query
         try
         {
            ResultSet rs = 
               pSnpsTrtQuery.executeQuery();
            // Only the first row is read; any later rows are left unread. A read row is filled
            // into pReturn and marked with initial state 1.
            if(
                  rs.next())
            {
               // - getFields
               pReturn.getObjectFieldsFromDb(
                  rs);
               // - update State
               pReturn.setInitialState(
                  1);
               // A read row leaves the block only when setupFlag is zero; with any other value
               // control reaches the throw, just as when no row came back.
               if(GeneratedSnpConnect.setupFlag == 0)
               {
                  break queryBlock;
               }
            }
            throw
               new SnpsInexistantObjectException(
                  decodeText(""));
         }
         finally
         {
            // Runs whether the query, the field reading or the throw ends the try.
            pSnpsTrtQuery.close();
         }
      }
      // At verbose level 4 or above the result is logged through its toString.
      if(
            (SnpsObject.VerboseLevel >= 4)
           )
      {
         SnpsObject.log(
            new StringBuffer(
             decodeText(""))
            .append(pReturn)
            .append("\n")
            .toString()
             );  
      }
      // Returns ok
      return pReturn;
   }

   /**
    * These clause methods are protected and not final, and both finders call them on a
    * SnpObjState, so a subclass override changes the SQL they build.
    */
   protected String
   getObjectDbGetStdSelectClause()
   {
      return
          decodeText("");
   }

   protected String
   getObjectDbGetStdSelectClausePrefixedWithTable()
   {
      return
          decodeText("");
   }

   /**
    * 
    * @return String (SQL param)
    */
   protected String
   getObjectDbGetStdFromClause()
   {
      return
         decodeText("");
   }

   /**
    * 
    * @return String (SQL param)
    */
   protected String
   getObjectDbGetStdWhereClause()
   {
      return 
         decodeText("");
   }

   /**
    * Wraps the live IObjState wrapper with type code 2; setObjectIdentfiers accepts exactly this
    * one-element shape.
    */
   public SnpsParam[]
   getObjectIdentfiers()
   {
      SnpsParam[] pReturn =
         new SnpsParam[1];
      pReturn[0] =
         new SnpsParam(
            IObjState
            ,2
            , decodeText(""));
      return pReturn;
   }

   protected final void
   setObjectIdentfiers(
      SnpsParam[] pObjectIdentfiers
      )
      throws SecurityAccessException
   {
      // Any other length or type code is ignored and IObjState stays as it was; a null array
      // throws NullPointerException on the length check.
      if(
            (pObjectIdentfiers.length == 1)
         && (pObjectIdentfiers[0].getType() == 2) 
        )
      {
         // A type-2 parameter whose raw value is not a DbInt makes this cast throw
         // ClassCastException, and the setter's security check still applies.
         setIObjState(
            (DbInt) pObjectIdentfiers[0]
               .getRawValue());
      }
   }

   /**
    * Each value is read through its getter, so every bind runs the getter check and may throw
    * before anything is executed.
    */
   public final void
   updateAction()
      throws 
            SQLException,
            SecurityAccessException,
            ExecutionException2,
            SnpsQueryException, Exception
   {
      SnpsQuery pTrtQuery =
          new SnpsQuery();
      // The statement goes to the connection held in the inherited RepositoryConnection, which
      // must be set beforehand, as the finders do for the objects they build.
      pTrtQuery.setDbConnection(
          RepositoryConnection
             .getConnectConnection());
      // Define the sqlTextual order
      pTrtQuery.setSqlTxt(
          decodeText(""));
      // Append param(s)
      pTrtQuery.addParam(
          getInfoDate()
         ,12
         ,decodeText(""));
      pTrtQuery.addParam(
          getInfoNum()
         ,12
         ,decodeText(""));
      pTrtQuery.addParam(
          getInfoText()
         ,12
         ,decodeText(""));
      pTrtQuery.addParam(
          getIInstance()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getIObject()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getIObjState()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getIState()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getITxtMemo()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getLastDate()
         ,93
         ,decodeText(""));
      pTrtQuery.addParam(
          getLastUser()
         ,12
         ,decodeText(""));
      // The lock parameters go after the ten column parameters and use the same current LastDate.
      addLastDateLockIntegrityParams(
         pTrtQuery
         ,getLastDate());
      // Execute and check for update results
      int nCount =
          0;
      // If executeUpdate throws, its exception propagates once finally has closed the query, and
      // the count check is never reached.
      try
      {
         nCount =
            pTrtQuery.executeUpdate();
      }
      finally
      {
         pTrtQuery.close();
      }
      // Any count other than one fails, for example 0 when no row matches the key and lock values,
      // or 2 when two rows do.
      if(
         nCount
            != 1)
      {
         throw
            new ExecutionException2(
               MSG_ERROR_GENERIC);
      }
   }

   /**
    * Binds the same ten values in the same order as updateAction, but adds no lock parameters,
    * ignores the affected-row count and checks no result.
    */
   public final void
   insertAction()
      throws
           SQLException,
           SecurityAccessException,
           SnpsQueryException, Exception
   {
      SnpsQuery pTrtQuery =
          new SnpsQuery();
      pTrtQuery.setDbConnection(
          RepositoryConnection
             .getConnectConnection());
      // Define the sqlTextual order
      pTrtQuery.setSqlTxt(
          decodeText(""));
      // Append param(s)
      pTrtQuery.addParam(
          getInfoDate()
         ,12
         ,decodeText(""));
      pTrtQuery.addParam(
          getInfoNum()
         ,12
         ,decodeText(""));
      pTrtQuery.addParam(
          getInfoText()
         ,12
         ,decodeText(""));
      pTrtQuery.addParam(
          getIInstance()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getIObject()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getIObjState()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getIState()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getITxtMemo()
         ,2
         ,decodeText(""));
      pTrtQuery.addParam(
          getLastDate()
         ,93
         ,decodeText(""));
      pTrtQuery.addParam(
          getLastUser()
         ,12
         ,decodeText(""));
      // Execute
      try
      {
         // The returned row count is discarded, so only an exception signals failure.
         pTrtQuery.executeUpdate();
      }
      finally
      {
         pTrtQuery.close();
      }
   }

   /**
    * Main criteria for equality: IObjState.
    */
   public boolean
   equals(
      Object pObject
      )
   {
      // Only IObjState is compared, through equalsNullSafe, and the other nine fields never affect
      // the result. An object of another subclass of this class is never equal because the test is
      // against SnpObjState.
      if(
            (pObject != null)
         && (pObject instanceof SnpObjState))
      {
         return
            SnpsTools.equalsNullSafe(
               IObjState
               ,((GeneratedSnpObjState) pObject)
                   .IObjState);
      }
      return false;
   }

   /**
    * Reads each column by name from the current row of the result set. The cursor must already be
    * on a row, and the numbers are written into the existing wrappers, so references earlier
    * returned by getters see the new values.
    */
   final protected void
   getObjectFieldsFromDb(
      ResultSet pResultSet
      )
      throws
            Exception, SQLException
   {
      InfoDate =
         pResultSet.getString(
          decodeText(""));
      InfoNum =
         pResultSet.getString(
          decodeText(""));
      InfoText =
         pResultSet.getString(
          decodeText(""));
      // Java evaluates arguments left to right, so getLong runs before wasNull, and wasNull
      // reports whether that same column was SQL NULL.
      if(IInstance == null)
      {
         IInstance =
            new DbInt(
               pResultSet.getLong(
                 decodeText("")
                  )
               ,pResultSet.wasNull());
            // With setupFlag nonzero the new wrapper is filled a second time from the same column,
            // which leaves the same value and null flag.
            if(GeneratedSnpConnect.setupFlag != 0)
            {
               IInstance
                  .setValue(
                     pResultSet.getLong(
                 decodeText("")
               )
                     ,pResultSet.wasNull());
            }
      }
      else
      {
         IInstance
            .setValue(
               pResultSet.getLong(
             decodeText("")
               )
               ,pResultSet.wasNull());
      }
      if(IObject == null)
      {
         IObject =
            new DbInt(
               pResultSet.getLong(
                 decodeText("")
                  )
               ,pResultSet.wasNull());
            if(GeneratedSnpConnect.setupFlag != 0)
            {
               IObject
                  .setValue(
                     pResultSet.getLong(
                 decodeText("")
               )
                     ,pResultSet.wasNull());
            }
      }
      else
      {
         IObject
            .setValue(
               pResultSet.getLong(
             decodeText("")
               )
               ,pResultSet.wasNull());
      }
      if(IObjState == null)
      {
         IObjState =
            new DbInt(
               pResultSet.getLong(
                 decodeText("")
                  )
               ,pResultSet.wasNull());
            if(GeneratedSnpConnect.setupFlag != 0)
            {
               IObjState
                  .setValue(
                     pResultSet.getLong(
                 decodeText("")
               )
                     ,pResultSet.wasNull());
            }
      }
      else
      {
         IObjState
            .setValue(
               pResultSet.getLong(
             decodeText("")
               )
               ,pResultSet.wasNull());
      }
      if(IState == null)
      {
         IState =
            new DbInt(
               pResultSet.getLong(
                 decodeText("")
                  )
               ,pResultSet.wasNull());
            if(GeneratedSnpConnect.setupFlag != 0)
            {
               IState
                  .setValue(
                     pResultSet.getLong(
                 decodeText("")
               )
                     ,pResultSet.wasNull());
            }
      }
      else
      {
         IState
            .setValue(
               pResultSet.getLong(
             decodeText("")
               )
               ,pResultSet.wasNull());
      }
      if(ITxtMemo == null)
      {
         // The memo column is read as a long, with its null flag, into a DbITxt wrapper.
         ITxtMemo =
            new DbITxt(
               pResultSet.getLong(
                 decodeText("")
                  )
               ,pResultSet.wasNull());
            if(GeneratedSnpConnect.setupFlag != 0)
            {
               ITxtMemo
                  .setValue(
                     pResultSet.getLong(
                 decodeText("")
               )
                     ,pResultSet.wasNull());
            }
      }
      else
      {
         ITxtMemo
            .setValue(
               pResultSet.getLong(
             decodeText("")
               )
               ,pResultSet.wasNull());
      }
      // getTimestamp and getString return null for SQL NULL, so these fields carry no separate
      // null flag.
      LastDate =
         pResultSet.getTimestamp(
             decodeText(""));
      LastUser =
         pResultSet.getString(
          decodeText(""));
      // Runs last, once every persistent field holds the row's values.
      initializeNonPersistantFields();
   }

   /**
    * Returns one SnpObjState per row in result-set order, each with both connections and initial
    * state 1, or an empty Vector when no rows match; pSnpsQueryParams may be null.
    */
   public static synchronized Vector
   getObjectLst(
      SnpsParam[] pSnpsQueryParams,
      DwgConnectConnection pRepositoryConnection,
      DwgConnectConnection pSecurityConnection,
      DwgSecurityManager pSnpsSecurityManager
      ,String pAddWhereClause
      )
      throws
            Exception, SQLException
   {
      Vector vPrimaryVectorResults =
          new Vector();
      // This instance only supplies the clause text and holds no connections; each row gets its
      // own fresh object.
      GeneratedSnpObjState prototypeHolder =
         new SnpObjState(
            pSnpsSecurityManager);
      // - Setup the query
      SnpsQuery pSnpsTrtQuery =
         new SnpsQuery();
      pSnpsTrtQuery.setDbConnection(
         pRepositoryConnection.getConnectConnection());
      // - Append object select & from
      String clause =
         prototypeHolder.getObjectDbGetStdSelectClause();
clauseBlock:
      {
         // A non-null pAddWhereClause is appended after the from clause and is kept only when
         // setupFlag is zero; otherwise the following statement replaces the text with select and
         // from alone.
         if(
               pAddWhereClause != null)
         {
            pSnpsTrtQuery.setSqlTxt(
               new StringBuffer(
                  String.valueOf(clause)
                  )
               .append(
                decodeText(""))
               .append(
                  prototypeHolder.getObjectDbGetStdFromClause()
                   )
               .append(
                decodeText(""))
               .append(
                     pAddWhereClause)
               .toString());
            if (GeneratedSnpConnect.setupFlag == 0)
            {
               break clauseBlock;
            }
         }
         // Reached when pAddWhereClause is null or setupFlag is nonzero, and sets the query text
         // to select and from only.
         pSnpsTrtQuery.setSqlTxt(
            new StringBuffer(
               String.valueOf(clause)
               )
            .append(
             decodeText(""))
            .append(
               prototypeHolder.getObjectDbGetStdFromClause()
                )
            .toString());
      }
      // - Append SqlParam
      if(pSnpsQueryParams != null)
      {
         pSnpsTrtQuery.addParam(
            pSnpsQueryParams);
      }
      // - Execute query
      try
      {
         ResultSet rs = 
            pSnpsTrtQuery.executeQuery();
         // when set, the first row is read without advancing the result set
         boolean skipNext =
            GeneratedSnpConnect.setupFlag != 0;
// The do-while(false) runs its body once, and break rowLoop leaves it when the inner loop ends.
rowLoop: do
{
   // skipNext is cleared on the first pass, so from then on rs.next() alone decides each
   // iteration.
   while( skipNext ||
         rs.next())
// - Primary loop on every returned row
   {
      skipNext = false;
      // - Setup an empty object
      prototypeHolder =
         new SnpObjState(
               pSnpsSecurityManager);
      prototypeHolder.setRepositoryConnection(
         pRepositoryConnection);
      prototypeHolder.setSecurityConnection(
         pSecurityConnection);
      // - Configure the empty object
      prototypeHolder.getObjectFieldsFromDb(
         rs);
      // - UpdateState
      prototypeHolder.setInitialState(
         1);
      // - Insert object into Vector
      vPrimaryVectorResults.addElement(
         prototypeHolder);      
   }
   break rowLoop;
   }while (false);
}
finally
{
   // Closes the query even when a row fails to load, and in that case the partly filled vector is
   // not returned.
   pSnpsTrtQuery.close();
}
      // Vector.toString calls each element's toString, so every loaded object appears in the log
      // at verbose level 4 and above.
      if(
            (SnpsObject.VerboseLevel >= 4)
           )
      {
         SnpsObject.log(
            new StringBuffer(
             decodeText(""))
            .append(vPrimaryVectorResults)
            .append("\n")
            .toString()
             );  
      }
      // Returns ok
      return vPrimaryVectorResults;
   }

/**
 * Builds text field by field in declaration order: a non-null value sits between its own opening
 * and closing pieces, and a null one gets another piece. Getter checks can throw
 * SecurityAccessException part way through.
 */
public final String toXml()
  throws SecurityAccessException
{
    StringBuffer sb=new StringBuffer();
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    // The getter is called twice for a non-null value, once to test it and once to read it, so the
    // security check runs twice.
    if (getInfoDate()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getInfoDate().toString())
          .append(  
          decodeText(""))
          .toString() );
        // An extra piece follows each non-null value only when setupFlag is nonzero.
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getInfoNum()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getInfoNum().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getInfoText()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getInfoText().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getIInstance()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getIInstance().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getIObject()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getIObject().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getIObjState()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getIObjState().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getIState()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getIState().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getITxtMemo()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getITxtMemo().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getLastDate()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getLastDate().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    if (getLastUser()!=null)
    {
        sb.append( new StringBuffer(  
          decodeText(""))
          .append(getLastUser().toString())
          .append(  
          decodeText(""))
          .toString() );
        if (GeneratedSnpConnect.setupFlag != 0) sb.append(  
          decodeText(""));
    }
    else sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    sb.append(  
          decodeText(""));
    return(sb.toString());
}

   protected
      String[]
        getDeleteOrders()
   {
      // Returns a single statement, whose parameters come from getDeleteParam.
      return
         new String[] {
            new String( 
                decodeText(""))
         }; 
   }

   /**
    * Parameters for the delete orders.
    */
   protected
      Vector getDeleteParam()
   {
      // The single parameter carries the live IObjState with type code 2, the same key
      // getObjectIdentfiers gives.
      Vector params =
         new Vector();
      params.addElement(
         new SnpsParam(
            IObjState
            ,2
            ,decodeText("")
         )
      );
      return params;
   }

   /**
    * 
    * @return Location
    */
   public String
      getObjectLocation()
   {
      return "";
   }
/**
  * XOR-decodes a text with a five-value key.
  * @param pText
  * @return decoded text (String)
  */

  private static
   String decodeText(
      String pText
      )
   {
      // A null argument throws NullPointerException here, and the result always has the same
      // length as the input.
      char[] tab =
         pText.toCharArray();
      int i = 0;
      int len = tab.length;
      for(i = 0; i < len; i++)
      {
         int k;
         // i starts at zero and only grows, so i % 5 is 0 to 4 and the default covers 4; for
         // example index 7 takes case 2, and the key cycle repeats every five characters.
         switch(i % 5)
         {
            case 0:
               k = 0;
               // Clearing k and then OR-ing in the constant is the same as assigning it, so each
               // case sets one fixed key.
               k = k | 0x0000003e;
               break;
            case 1:
               k = 0;
               k = k | 0x0000007f;
               break;
            case 2:
               k = 0;
               k = k | 0x00000009;
               break;
            case 3:
               k = 0;
               k = k | 0x0000007d;
               break;
            default:
               k = 0;
               k = k | 0x00000007;
               break;
         }
      // Every key fits in the low seven bits, so only those bits flip and a character's higher
      // bits pass through unchanged; applying the same XOR twice gives back the input.
      tab[i] =
         (char) (tab[i] ^ k);
      }
      
      return new String(tab);
   }
}
