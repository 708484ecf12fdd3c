/*
 * Maps one task-log record of the repository to an object with fifteen persisted values: one
 * DbITxt, ten DbInt, two Timestamp and two String fields, four of which (SessNo, Nno, NbRun,
 * ScenTaskNo) form its identity. The static finders getObjectByIdent and getObjectLst assemble SQL
 * from the overridable clause methods, run it through SnpsQuery, and fill fresh SnpSessTaskLog
 * instances through getObjectFieldsFromDb followed by setInitialState(1). insertAction and
 * updateAction bind all fifteen values in one fixed order, while delete uses getDeleteOrders with
 * the four identifiers from getDeleteParam. Every public getter and setter passes through the
 * inherited security checks. All SQL text, column names and markup pieces are produced at run time
 * by decodeXorString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSessTaskLog;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * <b>(normally you have to use SnpSessTaskLog and not this class)</b>
 */

public abstract class GeneratedSnpSessTaskLog
        extends DwgObject
        implements Editable, Insertable, Identifiable, Updatable, Deletable

{

  // Champs Base

  protected DbITxt ITxtTaskMess = new DbITxt();

  /**
   * Each DbInt field starts as a fresh non-null instance, so getObjectFieldsFromDb normally reuses
   * it through setValue rather than allocating, and any reference a caller already obtained from a
   * getter sees the reloaded value.
   */
  protected DbInt NbDel = new DbInt();

  protected DbInt NbErr = new DbInt();

  protected DbInt NbIns = new DbInt();

  protected DbInt NbRow = new DbInt();

  protected DbInt NbRun = new DbInt();

  protected DbInt NbUpd = new DbInt();

  protected DbInt Nno = new DbInt();

  protected DbInt ScenTaskNo = new DbInt();

  protected DbInt SessNo = new DbInt();

  /**
   * The Timestamp fields, unlike the DbInt ones, start as null and are replaced outright, never
   * mutated, whenever a row is read.
   */
  protected Timestamp TaskBeg;

  protected DbInt TaskDur = new DbInt();

  protected Timestamp TaskEnd;

  protected String TaskRc;

  protected String TaskStatus;

  protected static final String MSG_SNPSESSTASKLOG_NOT_EXIST = "";

// Constructeurs

  public GeneratedSnpSessTaskLog( DwgSecurityManager s )
          throws SecurityAccessException
  {
    // Hands the security manager to DwgObject; the declared SecurityAccessException can only come
    // from that superclass constructor.
    super( s );
  }

  /**
   *
   * Copy constructor. It only copies the value of the fields described
   * in this class.
   *
   */
  public GeneratedSnpSessTaskLog( GeneratedSnpSessTaskLog p )
  {
    // The superclass part is copied before the null test, so a null argument still yields an
    // object whose fields keep their defaults: fresh DbInt/DbITxt instances and null timestamps
    // and strings.
    super( p );

    if( p == null )
    {
      return;
    } // end if

    // A null field in the source is skipped, so the copy keeps its own default instead of becoming
    // null; for example a source with NbErr set to null gives a copy whose NbErr is a new empty
    // DbInt.
    if( p.ITxtTaskMess != null )
    {
      this.ITxtTaskMess = new DbITxt( p.ITxtTaskMess );
    } // end if

    if( p.NbDel != null )
    {
      this.NbDel = new DbInt( p.NbDel );
    } // end if

    if( p.NbErr != null )
    {
      this.NbErr = new DbInt( p.NbErr );
    } // end if

    if( p.NbIns != null )
    {
      this.NbIns = new DbInt( p.NbIns );
    } // end if

    if( p.NbRow != null )
    {
      this.NbRow = new DbInt( p.NbRow );
    } // end if

    if( p.NbRun != null )
    {
      this.NbRun = new DbInt( p.NbRun );
    } // end if

    if( p.NbUpd != null )
    {
      this.NbUpd = new DbInt( p.NbUpd );
    } // end if

    if( p.Nno != null )
    {
      this.Nno = new DbInt( p.Nno );
    } // end if

    if( p.ScenTaskNo != null )
    {
      this.ScenTaskNo = new DbInt( p.ScenTaskNo );
    } // end if

    if( p.SessNo != null )
    {
      this.SessNo = new DbInt( p.SessNo );
    } // end if

    // The timestamps are rebuilt from getTime(), so the copy has its own instance at millisecond
    // precision; any sub-millisecond nanos held in the source are not carried over.
    if( p.TaskBeg != null )
    {
      this.TaskBeg = new Timestamp( p.TaskBeg.getTime() );
    } // end if

    if( p.TaskDur != null )
    {
      this.TaskDur = new DbInt( p.TaskDur );
    } // end if

    if( p.TaskEnd != null )
    {
      this.TaskEnd = new Timestamp( p.TaskEnd.getTime() );
    } // end if

    // Strings are immutable, so sharing the reference gives the same result as copying it.
    if( p.TaskRc != null )
    {
      this.TaskRc = p.TaskRc;
    } // end if

    if( p.TaskStatus != null )
    {
      this.TaskStatus = p.TaskStatus;
    } // end if

  } // end constructor GeneratedSnpSessTaskLog( GeneratedSnpSessTaskLog p )

  // Getteurs ------------------------------------------------------------------------

  public DbITxt getITxtTaskMess()
          throws SecurityAccessException
  {
    // Each getter runs the inherited access check before reading, then returns the field itself
    // rather than a copy, so a caller mutating the returned DbInt changes this object.
    this.getterSecurityControl();
    return this.ITxtTaskMess;
  } // end getITxtTaskMess

  public DbInt getNbDel()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.NbDel;
  } // end getNbDel

  public DbInt getNbErr()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.NbErr;
  } // end getNbErr

  public DbInt getNbIns()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.NbIns;
  } // end getNbIns

  public DbInt getNbRow()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.NbRow;
  } // end getNbRow

  public DbInt getNbRun()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.NbRun;
  } // end getNbRun

  public DbInt getNbUpd()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.NbUpd;
  } // end getNbUpd

  public DbInt getNno()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.Nno;
  } // end getNno

  public DbInt getScenTaskNo()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.ScenTaskNo;
  } // end getScenTaskNo

  public DbInt getSessNo()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.SessNo;
  } // end getSessNo

  public Timestamp getTaskBeg()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.TaskBeg;
  } // end getTaskBeg

  public DbInt getTaskDur()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.TaskDur;
  } // end getTaskDur

  public Timestamp getTaskEnd()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.TaskEnd;
  } // end getTaskEnd

  public String getTaskRc()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.TaskRc;
  } // end getTaskRc

  public String getTaskStatus()
          throws SecurityAccessException
  {
    this.getterSecurityControl();
    return this.TaskStatus;
  } // end getTaskStatus

  // Setteurs ------------------------------------------------------------------------

  public void setITxtTaskMess( DbITxt d )
          throws SecurityAccessException
  {
    // Setters store the given reference as is, including null; a null DbInt later makes
    // getObjectFieldsFromDb allocate a new instance for that column and makes toXml take its null
    // branch.
    this.setterSecurityControl();
    this.ITxtTaskMess = d;
  } // end setITxtTaskMess

  public void setITxtTaskMess( DbInt i )
          throws SecurityAccessException
  {
    // Converts the DbInt into a DbITxt and delegates, so the access check runs once, inside the
    // DbITxt overload.
    this.setITxtTaskMess( new DbITxt( i ) );
  } // end setITxtTaskMess

  public void setNbDel( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.NbDel = d;
  } // end setNbDel

  public void setNbErr( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.NbErr = d;
  } // end setNbErr

  public void setNbIns( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.NbIns = d;
  } // end setNbIns

  public void setNbRow( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.NbRow = d;
  } // end setNbRow

  public void setNbRun( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.NbRun = d;
  } // end setNbRun

  public void setNbUpd( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.NbUpd = d;
  } // end setNbUpd

  public void setNno( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.Nno = d;
  } // end setNno

  public void setScenTaskNo( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.ScenTaskNo = d;
  } // end setScenTaskNo

  public void setSessNo( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.SessNo = d;
  } // end setSessNo

  public void setTaskBeg( Timestamp d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.TaskBeg = d;
  } // end setTaskBeg

  public void setTaskDur( DbInt d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.TaskDur = d;
  } // end setTaskDur

  public void setTaskEnd( Timestamp d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.TaskEnd = d;
  } // end setTaskEnd

  public void setTaskRc( String d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.TaskRc = d;
  } // end setTaskRc

  public void setTaskStatus( String d )
          throws SecurityAccessException
  {
    this.setterSecurityControl();
    this.TaskStatus = d;
  } // end setTaskStatus

  public final String toString()
  {
    // Joins all fifteen fields in declaration order with decoded separators between them;
    // StringBuffer.append(Object) writes "null" for a null field, so this never throws on unset
    // values. Declared final, so subclasses cannot change it.
    return new String( new StringBuffer( decodeXorString( "" ) )
                               .append( this.ITxtTaskMess ).append( decodeXorString( "" ) )
                               .append( this.NbDel ).append( decodeXorString( "" ) )
                               .append( this.NbErr ).append( decodeXorString( "" ) )
                               .append( this.NbIns ).append( decodeXorString( "" ) )
                               .append( this.NbRow ).append( decodeXorString( "" ) )
                               .append( this.NbRun ).append( decodeXorString( "" ) )
                               .append( this.NbUpd ).append( decodeXorString( "" ) )
                               .append( this.Nno ).append( decodeXorString( "" ) )
                               .append( this.ScenTaskNo ).append( decodeXorString( "" ) )
                               .append( this.SessNo ).append( decodeXorString( "" ) )
                               .append( this.TaskBeg ).append( decodeXorString( "" ) )
                               .append( this.TaskDur ).append( decodeXorString( "" ) )
                               .append( this.TaskEnd ).append( decodeXorString( "" ) )
                               .append( this.TaskRc ).append( decodeXorString( "" ) )
                               .append( this.TaskStatus ).toString() );

  }// end toString

  /**
   * Static and synchronized, so concurrent lookups on this class run one at a time. The caller
   * passes identifier parameters whose order and types must match the placeholders of the where
   * clause, normally the array from getObjectIdentfiers.
   */
  public static synchronized DwgObject getObjectByIdent( SnpsParam[] OBJECT_IDENT,
                                                         DwgConnectConnection repositoryConnection,
                                                         DwgConnectConnection securityConnection,
                                                         DwgSecurityManager securityManager )
          throws SnpsInexistantObjectException, java.sql.SQLException,
                 SecurityAccessException, Exception
  {

    // This instance serves both to supply the clause texts and, on success, as the returned
    // object, so it receives both connections before anything is read.
    SnpSessTaskLog tempSnpSessTaskLog = new SnpSessTaskLog( securityManager );
    tempSnpSessTaskLog.setRepositoryConnection( repositoryConnection );
    tempSnpSessTaskLog.setSecurityConnection( securityConnection );
    SnpsQuery tempQuery = new SnpsQuery();
    tempQuery.setDbConnection( repositoryConnection.getConnectConnection() );
    // The statement is select, from and where clause texts joined by decoded separators; the
    // clause methods are instance methods that a subclass may redefine, so the SnpSessTaskLog
    // versions are the ones used here.
    String requete = new StringBuffer( String.valueOf( tempSnpSessTaskLog.getObjectDbGetStdSelectClause() ) )
                             .append( decodeXorString( "" ) )
                             .append( tempSnpSessTaskLog.getObjectDbGetStdFromClause() )
                             .append( decodeXorString( "" ) )
                             .append( tempSnpSessTaskLog.getObjectDbGetStdWhereClause() ).toString();
    tempQuery.setSqlTxt( requete );
    // The whole identifier array is bound at once, in array order.
    tempQuery.addParam( OBJECT_IDENT );

    try
    {
      ResultSet rs = tempQuery.executeQuery();

      // Only the first row is read; any further rows the query returns are ignored.
      if( rs.next() )
      {
        // Field loading must come before setInitialState(1), so the object is marked with state 1
        // only once its values come from the database.
        tempSnpSessTaskLog.getObjectFieldsFromDb( rs );
        tempSnpSessTaskLog.setInitialState( 1 );

        if( GeneratedSnpConnect.setupFlag != 0 )
        {
          throw ( new SnpsInexistantObjectException( decodeXorString( "" ) ) );
        } // end if

      } // end if

      else
      {
        // No matching row is reported as SnpsInexistantObjectException rather than a null return,
        // so callers never receive null from this method.
        throw ( new SnpsInexistantObjectException( decodeXorString( "" ) ) );
      }// end else
    } // end try
    finally
    {
      // The query is closed in finally, so it is released on success as well as on a missing row
      // or SQL error, and always before the debug logging below.
      tempQuery.close();
    } // end finally

    // Logging only happens at verbose level 4 or above and uses toString on the loaded object.
    if( SnpsObject.VerboseLevel >= 4 )
    {
      SnpsObject.log( new StringBuffer( decodeXorString( "" ) )
                              .append( ( tempSnpSessTaskLog ) ).append( "\n" ).toString() );
    } // end if

    return ( tempSnpSessTaskLog );
  }// end getObjectByIdent

  /** <i>Warning this method is a redefinable method </i> */
  protected String getObjectDbGetStdSelectClause()
  {
    // The four clause methods are protected and overridable; getObjectByIdent and getObjectLst
    // call them on an SnpSessTaskLog instance to build their SQL.
    return decodeXorString( "" );
  } // end getObjectDbGetStdSelectClause

  /** <i>Warning this method is a redefinable method </i> */
  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeXorString( "" );
  } // end getObjectDbGetStdSelectClausePrefixedWithTable

  /** <i>Warning this method is a redefinable method </i> */
  protected String getObjectDbGetStdFromClause()
  {
    return decodeXorString( "" );
  } // end getObjectDbGetStdFromClause

  /** <i>Warning this method is a redefinable method </i> */
  protected String getObjectDbGetStdWhereClause()
  {
    return decodeXorString( "" );
  } // end getObjectDbGetStdWhereClause

  /**
   * Returns the four identity fields in the fixed order SessNo, Nno, NbRun, ScenTaskNo, each with
   * type code 2; setObjectIdentfiers, getDeleteParam and equals rely on the same four fields.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[]{new SnpsParam( SessNo, 2, decodeXorString( "" ) ),
                           new SnpsParam( Nno, 2, decodeXorString( "" ) ),
                           new SnpsParam( NbRun, 2, decodeXorString( "" ) ),
                           new SnpsParam( ScenTaskNo, 2, decodeXorString( "" ) ),
    };
  }

  /**
   * Accepts only an array shaped like the one getObjectIdentfiers builds; a null array throws
   * NullPointerException when its length is read.
   */
  protected final void setObjectIdentfiers( SnpsParam[] p )
          throws SecurityAccessException
  {
    // A wrong length or any element whose type is not 2 makes the method return without touching
    // any field, so a three-element array is ignored silently.
    if( ( ( p.length != 4 ) ||
          ( p[0].getType() != 2 ) ||
          ( p[1].getType() != 2 ) ||
          ( p[2].getType() != 2 ) ||
          ( p[3].getType() != 2 ) ) )
    {
      return;
    } // end if
    // Each raw value is cast to DbInt, so a parameter with type 2 but a different raw value class
    // throws ClassCastException; each setter also runs the access check.
    setSessNo( (DbInt) p[0].getRawValue() );
    setNno( (DbInt) p[1].getRawValue() );
    setNbRun( (DbInt) p[2].getRawValue() );
    setScenTaskNo( (DbInt) p[3].getRawValue() );
  } // end setObjectIdentfiers

  // Updatable
  public final void updateAction()
          throws java.sql.SQLException, SecurityAccessException, ExecutionException2,
                 SnpsQueryException, Exception
  {
    // RepositoryConnection, the inherited field, must already be set; otherwise this line throws
    // NullPointerException before any SQL runs.
    SnpsQuery tempQuery = new SnpsQuery();
    tempQuery.setDbConnection( RepositoryConnection.getConnectConnection() );
    tempQuery.setSqlTxt( decodeXorString( "" ) );
    // The fifteen values are bound in this exact order, the same as in insertAction, and the order
    // must match the placeholders of the decoded statement. Each value is read through its getter,
    // so every bind repeats the access check, and ITxtTaskMess is bound as NUMERIC.
    tempQuery.addParam( this.getITxtTaskMess(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbDel(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbErr(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbIns(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbRow(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbRun(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbUpd(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNno(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getScenTaskNo(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getSessNo(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskBeg(), Types.TIMESTAMP, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskDur(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskEnd(), Types.TIMESTAMP, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskRc(), Types.VARCHAR, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskStatus(), Types.VARCHAR, decodeXorString( "" ) );

    int res;

    try
    {
      // If executeUpdate throws, the exception propagates after the finally block and the row
      // count check below is never reached.
      res = tempQuery.executeUpdate();
    } // end try
    finally
    {
      tempQuery.close();
    } // end finally

    // Exactly one affected row counts as success; zero rows (no matching record) and two or more
    // rows both raise ExecutionException2.
    if( res != 1 )
    {
      throw new ExecutionException2( MSG_ERROR_GENERIC );
    } // end if

  } // end updateAction

  /**
   * Insert the object into the database
   */
  public final void insertAction()
          throws java.sql.SQLException, SecurityAccessException, SnpsQueryException,
                 Exception
  {
    // Binds the same fifteen values in the same order as updateAction, again reading each through
    // its getter.
    SnpsQuery tempQuery = new SnpsQuery();
    tempQuery.setDbConnection( RepositoryConnection.getConnectConnection() );
    tempQuery.setSqlTxt( decodeXorString( "" ) );
    tempQuery.addParam( this.getITxtTaskMess(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbDel(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbErr(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbIns(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbRow(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbRun(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNbUpd(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getNno(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getScenTaskNo(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getSessNo(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskBeg(), Types.TIMESTAMP, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskDur(), Types.NUMERIC, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskEnd(), Types.TIMESTAMP, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskRc(), Types.VARCHAR, decodeXorString( "" ) );
    tempQuery.addParam( this.getTaskStatus(), Types.VARCHAR, decodeXorString( "" ) );

    try
    {
      // The affected row count is not checked here, so the only failure signal is an exception
      // from the query.
      tempQuery.executeUpdate();
    } // end try
    finally
    {
      tempQuery.close();
    } // end finally

  } // end insertAction

  /**
   * Equality uses only the four identity fields, so two objects loaded at different moments with
   * different counters or statuses still compare equal.
   */
  public boolean equals( Object obj )
  {

    // The argument must be an SnpSessTaskLog, not just any GeneratedSnpSessTaskLog; null and other
    // types give false.
    if( ( obj == null ) || !( obj instanceof SnpSessTaskLog ) )
    {
      return false;
    } // end if
    else
    {
      // Each identifier is compared with SnpsTools.equalsNullSafe, and the && chain stops at the
      // first mismatch; for example equal SessNo but different Nno gives false.
      if( ( SnpsTools.equalsNullSafe( this.SessNo, ( (GeneratedSnpSessTaskLog) obj ).SessNo ) &&
            SnpsTools.equalsNullSafe( this.Nno, ( (GeneratedSnpSessTaskLog) obj ).Nno ) &&
            SnpsTools.equalsNullSafe( this.NbRun, ( (GeneratedSnpSessTaskLog) obj ).NbRun ) &&
            SnpsTools.equalsNullSafe( this.ScenTaskNo, ( (GeneratedSnpSessTaskLog) obj ).ScenTaskNo ) ) )
      {
        return true;
      } // end if

      return false;
    } // end else

  } // end equals

  /**
   * Reads one row at the current cursor position of rs. Fields are accessed directly, so no
   * security check runs here.
   */
  protected final void getObjectFieldsFromDb( ResultSet rs )
          throws Exception, java.sql.SQLException
  {

    // A field set to null earlier is recreated; otherwise the existing DbITxt or DbInt instance is
    // updated in place.
    if( ITxtTaskMess == null )
    {
      // Java evaluates arguments left to right, so rs.wasNull() runs right after the getLong on
      // the same column and reports whether that column was SQL NULL. Moving the wasNull call away
      // from its getLong would make it report on some other column.
      ITxtTaskMess = new DbITxt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        ITxtTaskMess.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      // Updating in place keeps the identity of instances that callers already obtained through
      // the getters.
      ITxtTaskMess.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( NbDel == null )
    {
      NbDel = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        NbDel.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      NbDel.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( NbErr == null )
    {
      NbErr = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        NbErr.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      NbErr.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( NbIns == null )
    {
      NbIns = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        NbIns.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      NbIns.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( NbRow == null )
    {
      NbRow = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        NbRow.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      NbRow.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( NbRun == null )
    {
      NbRun = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        NbRun.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      NbRun.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( NbUpd == null )
    {
      NbUpd = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        NbUpd.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      NbUpd.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( Nno == null )
    {
      Nno = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        Nno.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      Nno.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( ScenTaskNo == null )
    {
      ScenTaskNo = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        ScenTaskNo.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      ScenTaskNo.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    if( SessNo == null )
    {
      SessNo = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        SessNo.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      SessNo.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    // Timestamp and String columns are assigned directly; by JDBC rules getTimestamp and getString
    // return null for SQL NULL, so these fields may become null after a load.
    TaskBeg = rs.getTimestamp( decodeXorString( "" ) );

    if( TaskDur == null )
    {
      TaskDur = new DbInt( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        TaskDur.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
      } // end if

    } // end if
    else
    {
      TaskDur.setValue( rs.getLong( decodeXorString( "" ) ), rs.wasNull() );
    }// end else

    TaskEnd = rs.getTimestamp( decodeXorString( "" ) );
    TaskRc = rs.getString( decodeXorString( "" ) );
    TaskStatus = rs.getString( decodeXorString( "" ) );

    // Runs only after every persisted field has been filled, so the non-persistent fields can be
    // derived from the loaded values.
    this.initializeNonPersistantFields();
  } // end getObjectFieldsFromDb

  /**
   * Returns every matching row as a new SnpSessTaskLog inside a Vector; no matching rows gives an
   * empty Vector rather than an exception. Static and synchronized like getObjectByIdent.
   */
  public static synchronized Vector getObjectLst( SnpsParam[] OBJECT_IDENT,
                                                  DwgConnectConnection repositoryConnection,
                                                  DwgConnectConnection securityConnection,
                                                  DwgSecurityManager securityManager,
                                                  String whereClause )
          throws Exception, java.sql.SQLException
  {

    Vector objects = new Vector();
    // This first instance only provides the select and from clause texts; the objects returned are
    // created inside the loop below.
    GeneratedSnpSessTaskLog tempSnpSessTaskLog = new SnpSessTaskLog( securityManager );
    SnpsQuery tempQuery = new SnpsQuery();
    tempQuery.setDbConnection( repositoryConnection.getConnectConnection() );

    // The standard where clause is not used here; filtering comes only from the caller's
    // whereClause.
    String requete = tempSnpSessTaskLog.getObjectDbGetStdSelectClause();

    // whereClause is appended exactly as given, so any placeholders it contains must match the
    // order and number of the OBJECT_IDENT parameters.
    if( whereClause != null )
    {
      tempQuery.setSqlTxt( new StringBuffer( String.valueOf( requete ) )
                                   .append( decodeXorString( "" ) )
                                   .append( tempSnpSessTaskLog.getObjectDbGetStdFromClause() )
                                   .append( decodeXorString( "" ) )
                                   .append( whereClause ).toString() );
      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        tempQuery.setSqlTxt( new StringBuffer( String.valueOf( requete ) )
                                     .append( decodeXorString( "" ) )
                                     .append( tempSnpSessTaskLog.getObjectDbGetStdFromClause() )
                                     .toString() );
      } // end if

    } // end if
    else
    {
      // With no whereClause the statement is just the select and from clauses, so the whole table
      // is read.
      tempQuery.setSqlTxt( new StringBuffer( String.valueOf( requete ) )
                                   .append( decodeXorString( "" ) )
                                   .append( tempSnpSessTaskLog.getObjectDbGetStdFromClause() )
                                   .toString() );
    }// end else

    // Parameters are bound only when supplied; a null array with a where clause that has
    // placeholders leaves them unbound.
    if( OBJECT_IDENT != null )
    {
      tempQuery.addParam( OBJECT_IDENT );
    } // end if

    try
    {

      // The result set is read fully inside the try so that every row is consumed before the
      // finally block closes the query.
      ResultSet rs = tempQuery.executeQuery();

      // when the flag is set, the first row is read without advancing the cursor first
      for( boolean isDone = ( GeneratedSnpConnect.setupFlag != 0 ); isDone || rs.next();
           isDone = false )
      {
        // Each row gets its own object and connections, so the returned elements share no field
        // instances with each other.
        tempSnpSessTaskLog = new SnpSessTaskLog( securityManager );
        tempSnpSessTaskLog.setRepositoryConnection( repositoryConnection );
        tempSnpSessTaskLog.setSecurityConnection( securityConnection );
        tempSnpSessTaskLog.getObjectFieldsFromDb( rs );
        tempSnpSessTaskLog.setInitialState( 1 );
        // Elements are added in the order the result set delivers them; this code adds no sort of
        // its own.
        objects.addElement( tempSnpSessTaskLog );
      } // end for
    } // end try
    finally
    {
      tempQuery.close();
    } // end finally

    if( SnpsObject.VerboseLevel >= 4 )
    {
      SnpsObject.log( new StringBuffer( decodeXorString( "" ) )
                              .append( ( objects ) ).append( "\n" ).toString() );
    } // end if

    // The query has already been closed here, so the objects returned no longer depend on the
    // result set.
    return ( objects );
  } // end getObjectLst

  /**
   * Builds markup for the fifteen fields in declaration order, the same order used by toString and
   * the bind lists; each field goes through its getter, so the access check runs again for every
   * null test and every read.
   */
  public final String toXml()
          throws SecurityAccessException
  {
    StringBuffer retour = new StringBuffer();

    // Two leading pieces are written before the first field, and two trailing pieces close the
    // output at the end.
    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    // For each field: an opening piece, then either the value between two pieces or, when the
    // field is null, a single alternative piece, then a closing piece. So a null field still
    // produces its element position, just without a value.
    if( this.getITxtTaskMess() != null )
    {
      // The value comes from the field's toString, so a DbInt or Timestamp appears in the format
      // its own class produces.
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getITxtTaskMess()
                                                                              .toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      // Null branch: only the alternative piece is written, with no call to toString, so a null
      // field cannot raise NullPointerException here.
      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getNbDel() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getNbDel().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getNbErr() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getNbErr().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getNbIns() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getNbIns().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getNbRow() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getNbRow().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getNbRun() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getNbRun().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getNbUpd() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getNbUpd().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getNno() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getNno().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getScenTaskNo() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getScenTaskNo()
                                                                            .toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getSessNo() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getSessNo().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getTaskBeg() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getTaskBeg().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getTaskDur() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getTaskDur().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getTaskEnd() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getTaskEnd().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getTaskRc() != null )
    {
      retour.append( new StringBuffer( decodeXorString( "" ) ).append( this.getTaskRc().toString() )
                             .append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    if( this.getTaskStatus() != null )
    {
      retour
              .append( new StringBuffer( decodeXorString( "" ) ).append( this.getTaskStatus().toString() ).append( decodeXorString( "" ) ).toString() );

      if( GeneratedSnpConnect.setupFlag != 0 )
      {
        retour.append( decodeXorString( "" ) );
      } // end if

    } // end if
    else
    {

      retour.append( decodeXorString( "" ) );
    }// end else

    // Closing pieces written after the last field; nothing is appended after them.
    retour.append( decodeXorString( "" ) );

    retour.append( decodeXorString( "" ) );

    // Each call builds a new string, so it reflects the field values at the moment of the call.
    return ( retour.toString() );
  } // end toXml

  /**
   * Returns a single delete statement; getDeleteParam supplies its parameters.
   */
  protected String[] getDeleteOrders()
  {
    return new String[]{new String( decodeXorString( "" ) )};
  } // end getDeleteOrders

  /**
   * Builds the delete parameters from the same four identity fields, in the same order and with
   * the same type code as getObjectIdentfiers, so the delete statement's placeholders must follow
   * that order.
   */
  protected Vector getDeleteParam()
  {

    Vector V = new Vector();
    // The current field references are wrapped at call time, so the identifiers must be set, by
    // loading or by setObjectIdentfiers, before a delete is run.
    V.addElement( new SnpsParam( SessNo, 2, decodeXorString( "" ) ) );
    V.addElement( new SnpsParam( Nno, 2, decodeXorString( "" ) ) );
    V.addElement( new SnpsParam( NbRun, 2, decodeXorString( "" ) ) );
    V.addElement( new SnpsParam( ScenTaskNo, 2, decodeXorString( "" ) ) );
    return ( V );
  } // end getDeleteParam

  public String getObjectLocation()
  {
    return "";
  } // end getObjectLocation

  /** same algorithm used for XOR encode and decode */
  private static String decodeXorString( String src )
  {
    // Works on a copy of the characters, so the argument string is left unchanged.
    char[] c = src.toCharArray();
    int len = c.length;
    for( int i = 0; i < len; i++ )
    {
      // The XOR key depends only on the position modulo 5: 0 gives 25, 1 gives 103, 2 gives 99, 3
      // gives 15 and 4 gives 106. For example index 7 has 7 % 5 = 2 and uses 99, and index 10
      // wraps back to 25. The result has the same length as the input, and applying the method
      // twice returns the original text.
      c[i] ^= ( ( 1 == ( i % 5 ) ) ? 103 : ( 2 == ( i % 5 ) ) ? 99 : ( 3 == ( i % 5 ) )
                                                                     ? 15
                                                                     : ( 0 == ( i % 5 ) ) ? 25 : 106 );
    }
    // An empty input skips the loop and comes back as a new empty string.
    return new String( c );
  }

}// end class GeneratedSnpSessTaskLog
