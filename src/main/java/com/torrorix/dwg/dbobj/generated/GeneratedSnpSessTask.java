/*
 * Holds one row of a repository table as an abstract persistent object and moves its values
 * between Java fields and SQL. The static readers getObjectByIdent and getObjectLst build
 * SnpSessTask instances and run a SnpsQuery on the repository connection. They fill each instance
 * through getObjectFieldsFromDb and stamp it with setInitialState(1); updateAction and
 * insertAction bind every field back as a query parameter, and getDeleteOrders with getDeleteParam
 * give what a delete needs. The numeric fields SessNo, Nno and ScenTaskNo form the identity shared
 * by equals, getObjectIdentfiers, setObjectIdentfiers and the delete parameters. Every public
 * getter and setter runs a security check first, and the SQL fragments, column and parameter names
 * and XML pieces written in this class come from the private xorDecode helper.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSessTask;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract, so the instances this code creates are always the concrete SnpSessTask, which both
 * static readers construct directly. Through Editable, Insertable, Identifiable, Updatable and
 * Deletable it offers the insert, update, identity and delete hooks defined below. Subclass code
 * can read the protected fields directly, and doing so skips the security checks that the public
 * getters and setters perform.
 */
public abstract class GeneratedSnpSessTask
    extends DwgObject
    implements Editable, Insertable, Identifiable, Updatable, Deletable
{
    // String Fields
    
    protected String          ColConnectId;
    /**
     * Like every String field here, it starts as null and stays null until a setter, the copy
     * constructor or getObjectFieldsFromDb assigns it. getObjectFieldsFromDb stores whatever
     * ResultSet.getString returns, so a SQL NULL column leaves the field null and toXml then takes
     * its null branch for it.
     */
    protected String          ColContextCode;
    protected String          ColConName;
    protected String          ColIndCommit;
    protected String          ColIsolLevel;
    protected String          ColLschemaName;
    protected String          ColPlanComp;
    protected String          ColTechIntName;
    protected String          DefConnectId;
    protected String          DefContextCode;
    protected String          DefConName;
    protected String          DefIndCommit;
    protected String          DefIsolLevel;
    protected String          DefLschemaName;
    protected String          DefPlanComp;
    protected String          DefTechIntName;
    protected String          ExeChannel;
    protected String          IndErr;
    protected String          IndLogMethod;
    protected String          IndLogNb;
    protected String          LogLevDet;

    // Numeric Fields
    
    protected DbInt           Nno = new DbInt();
    /**
     * OrdTrt is the one DbInt outside the key; SessNo, Nno and ScenTaskNo together identify the
     * row in equals, getObjectIdentfiers and getDeleteParam. Each DbInt starts as an instance from
     * its initializer, so getObjectFieldsFromDb normally writes into that existing instance
     * through setValue instead of replacing it.
     */
    protected DbInt           OrdTrt = new DbInt();
    protected DbInt           ScenTaskNo = new DbInt();
    protected DbInt           SessNo = new DbInt();

    // String Fields
    
    protected String          TaskName1;
    /**
     * These four strings come after the numeric fields in every field-by-field sequence of this
     * class: copy constructor, toString, update and insert bindings, result-set reading and XML
     * output. A new field therefore needs its own entry added in each of those sequences, or it
     * will be missing from some of them.
     */
    protected String          TaskName2;
    protected String          TaskName3;
    protected String          TaskType;

    // Constants
    
    protected static final String MSG_SNPSESSTASK_NOT_EXIST = "" ;

    // Constructor
    
    public GeneratedSnpSessTask ( DwgSecurityManager pSecurityMgr )
        throws SecurityAccessException
    {
        // Only the base class is set up here; every String stays null and every DbInt keeps the
        // instance made by its initializer. If the base constructor throws
        // SecurityAccessException, it propagates and no object is produced.
        super ( pSecurityMgr );
        // No variable initialization needed.
    }

    // Copy constructor
    
    public GeneratedSnpSessTask ( GeneratedSnpSessTask pObj )
    {
        super ( pObj );

        // Parameter validation.
        
        if ( pObj == null )
        {
            // With no source object, all fields keep their initial values: Strings null, DbInts
            // their freshly made instances.
            return;
        }
    
        // Copy String Fields

        if ( pObj.ColConnectId != null )
        {
            // Strings are immutable, so sharing the source's reference is enough. A null source
            // field is skipped, which leaves this object's field at its initial null, the same
            // result as copying the null.
            ColConnectId = pObj.ColConnectId;
        }
        if ( pObj.ColContextCode != null )
        {
            ColContextCode = pObj.ColContextCode;
        }
        if ( pObj.ColConName != null )
        {
            ColConName = pObj.ColConName;
        }
        if ( pObj.ColIndCommit != null )
        {
            ColIndCommit = pObj.ColIndCommit;
        }
        if ( pObj.ColIsolLevel != null )
        {
            ColIsolLevel = pObj.ColIsolLevel;
        }
        if ( pObj.ColLschemaName != null )
        {
            ColLschemaName = pObj.ColLschemaName;
        }
        if ( pObj.ColPlanComp != null )
        {
            ColPlanComp = pObj.ColPlanComp;
        }
        if ( pObj.ColTechIntName != null )
        {
            ColTechIntName = pObj.ColTechIntName;
        }
        if ( pObj.DefConnectId != null )
        {
            DefConnectId = pObj.DefConnectId;
        }
        if ( pObj.DefContextCode != null )
        {
            DefContextCode = pObj.DefContextCode;
        }
        if ( pObj.DefConName != null )
        {
            DefConName = pObj.DefConName;
        }
        if ( pObj.DefIndCommit != null )
        {
            DefIndCommit = pObj.DefIndCommit;
        }
        if ( pObj.DefIsolLevel != null )
        {
            DefIsolLevel = pObj.DefIsolLevel;
        }
        if ( pObj.DefLschemaName != null )
        {
            DefLschemaName = pObj.DefLschemaName;
        }
        if ( pObj.DefPlanComp != null )
        {
            DefPlanComp = pObj.DefPlanComp;
        }
        if ( pObj.DefTechIntName != null )
        {
            DefTechIntName = pObj.DefTechIntName;
        }
        if ( pObj.ExeChannel != null )
        {
            ExeChannel = pObj.ExeChannel;
        }
        if ( pObj.IndErr != null )
        {
            IndErr = pObj.IndErr;
        }
        if ( pObj.IndLogMethod != null )
        {
            IndLogMethod = pObj.IndLogMethod;
        }
        if ( pObj.IndLogNb != null )
        {
            IndLogNb = pObj.IndLogNb;
        }
        if ( pObj.LogLevDet != null )
        {
            LogLevDet = pObj.LogLevDet;
        }

        // Copy Numeric Fields

        if ( pObj.Nno != null )
        {
            // A new DbInt is built from the source's value with DbInt's copy constructor instead
            // of sharing the source instance. A null source DbInt is skipped, so the copy keeps
            // its own default instance and is non-null where the source was null.
            Nno = new DbInt(pObj.Nno);
        }
        if ( pObj.OrdTrt != null )
        {
            OrdTrt = new DbInt(pObj.OrdTrt);
        }
        if ( pObj.ScenTaskNo != null )
        {
            ScenTaskNo = new DbInt(pObj.ScenTaskNo);
        }
        if ( pObj.SessNo != null )
        {
            SessNo = new DbInt(pObj.SessNo);
        }

        // Copy String Fields

        if ( pObj.TaskName1 != null )
        {
            TaskName1 = pObj.TaskName1;
        }
        if ( pObj.TaskName2 != null )
        {
            TaskName2 = pObj.TaskName2;
        }
        if ( pObj.TaskName3 != null )
        {
            TaskName3 = pObj.TaskName3;
        }
        if ( pObj.TaskType != null )
        {
            TaskType = pObj.TaskType;
        }
    }

    /**
     * Each getter calls getterSecurityControl first; if that throws SecurityAccessException the
     * field is never returned. The value is handed out as stored, with no copy and no null
     * replacement.
     */
    public String getColConnectId ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        // A null here means the column was SQL NULL on the last load, or that no load or setter
        // has assigned the field yet.
        return ColConnectId  ;
    }

    public String getColContextCode ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ColContextCode  ;
    }

    public String getColConName ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ColConName  ;
    }

    public String getColIndCommit ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ColIndCommit  ;
    }

    public String getColIsolLevel ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ColIsolLevel  ;
    }

    public String getColLschemaName ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ColLschemaName  ;
    }

    public String getColPlanComp ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ColPlanComp  ;
    }

    public String getColTechIntName ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ColTechIntName  ;
    }

    public String getDefConnectId ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return DefConnectId  ;
    }

    public String getDefContextCode ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return DefContextCode  ;
    }

    public String getDefConName ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return DefConName  ;
    }

    public String getDefIndCommit ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return DefIndCommit  ;
    }

    public String getDefIsolLevel ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return DefIsolLevel  ;
    }

    public String getDefLschemaName ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return DefLschemaName  ;
    }

    public String getDefPlanComp ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return DefPlanComp  ;
    }

    public String getDefTechIntName ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return DefTechIntName  ;
    }

    public String getExeChannel ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ExeChannel  ;
    }

    public String getIndErr ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IndErr  ;
    }

    public String getIndLogMethod ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IndLogMethod  ;
    }

    public String getIndLogNb ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IndLogNb  ;
    }

    public String getLogLevDet ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return LogLevDet  ;
    }

    /**
     * The returned DbInt is this object's own instance. When getObjectFieldsFromDb later runs on
     * this object it writes into that same instance through setValue, so a caller holding the
     * result sees the new value.
     */
    public DbInt getNno ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return Nno  ;
    }

    public DbInt getOrdTrt ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return OrdTrt  ;
    }

    public DbInt getScenTaskNo ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ScenTaskNo  ;
    }

    public DbInt getSessNo ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return SessNo  ;
    }

    public String getTaskName1 ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return TaskName1  ;
    }

    public String getTaskName2 ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return TaskName2  ;
    }

    public String getTaskName3 ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return TaskName3  ;
    }

    public String getTaskType ()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return TaskType  ;
    }

    /**
     * Set ColConnectId.
     */
    public void setColConnectId ( String pValColConnectId )
        throws SecurityAccessException
    {
        // setterSecurityControl runs before the assignment, so a refused call throws and leaves
        // the field unchanged. Null is accepted and stored as is, with no validation of length or
        // content.
        setterSecurityControl();
        ColConnectId  = pValColConnectId;
    }

    /**
     * Set ColContextCode.
     */
    public void setColContextCode ( String pValColContextCode )
        throws SecurityAccessException
    {
        setterSecurityControl();
        ColContextCode  = pValColContextCode;
    }

    /**
     * Set ColConName.
     */
    public void setColConName ( String pValColConName )
        throws SecurityAccessException
    {
        setterSecurityControl();
        ColConName  = pValColConName;
    }

    /**
     * Set ColIndCommit.
     */
    public void setColIndCommit ( String pValColIndCommit )
        throws SecurityAccessException
    {
        setterSecurityControl();
        ColIndCommit  = pValColIndCommit;
    }

    /**
     * Set ColIsolLevel.
     */
    public void setColIsolLevel ( String pValColIsolLevel )
        throws SecurityAccessException
    {
        setterSecurityControl();
        ColIsolLevel  = pValColIsolLevel;
    }

    /**
     * Set ColLschemaName.
     */
    public void setColLschemaName ( String pValColLschemaName )
        throws SecurityAccessException
    {
        setterSecurityControl();
        ColLschemaName  = pValColLschemaName;
    }

    /**
     * Set ColPlanComp.
     */
    public void setColPlanComp ( String pValColPlanComp )
        throws SecurityAccessException
    {
        setterSecurityControl();
        ColPlanComp  = pValColPlanComp;
    }

    /**
     * Set ColTechIntName.
     */
    public void setColTechIntName ( String pValColTechIntName )
        throws SecurityAccessException
    {
        setterSecurityControl();
        ColTechIntName  = pValColTechIntName;
    }

    /**
     * Set DefConnectId.
     */
    public void setDefConnectId ( String pValDefConnectId )
        throws SecurityAccessException
    {
        setterSecurityControl();
        DefConnectId  = pValDefConnectId;
    }

    /**
     * Set DefContextCode.
     */
    public void setDefContextCode ( String pValDefContextCode )
        throws SecurityAccessException
    {
        setterSecurityControl();
        DefContextCode  = pValDefContextCode;
    }

    /**
     * Set DefConName.
     */
    public void setDefConName ( String pValDefConName )
        throws SecurityAccessException
    {
        setterSecurityControl();
        DefConName  = pValDefConName;
    }

    /**
     * Set DefIndCommit.
     */
    public void setDefIndCommit ( String pValDefIndCommit )
        throws SecurityAccessException
    {
        setterSecurityControl();
        DefIndCommit  = pValDefIndCommit;
    }

    /**
     * Set DefIsolLevel.
     */
    public void setDefIsolLevel ( String pValDefIsolLevel )
        throws SecurityAccessException
    {
        setterSecurityControl();
        DefIsolLevel  = pValDefIsolLevel;
    }

    /**
     * Set DefLschemaName.
     */
    public void setDefLschemaName ( String pValDefLschemaName )
        throws SecurityAccessException
    {
        setterSecurityControl();
        DefLschemaName  = pValDefLschemaName;
    }

    /**
     * Set DefPlanComp.
     */
    public void setDefPlanComp ( String pValDefPlanComp )
        throws SecurityAccessException
    {
        setterSecurityControl();
        DefPlanComp  = pValDefPlanComp;
    }

    /**
     * Set DefTechIntName.
     */
    public void setDefTechIntName ( String pValDefTechIntName )
        throws SecurityAccessException
    {
        setterSecurityControl();
        DefTechIntName  = pValDefTechIntName;
    }

    /**
     * Set ExeChannel.
     */
    public void setExeChannel ( String pValExeChannel )
        throws SecurityAccessException
    {
        setterSecurityControl();
        ExeChannel  = pValExeChannel;
    }

    /**
     * Set IndErr.
     */
    public void setIndErr ( String pValIndErr )
        throws SecurityAccessException
    {
        setterSecurityControl();
        IndErr  = pValIndErr;
    }

    /**
     * Set IndLogMethod.
     */
    public void setIndLogMethod ( String pValIndLogMethod )
        throws SecurityAccessException
    {
        setterSecurityControl();
        IndLogMethod  = pValIndLogMethod;
    }

    /**
     * Set IndLogNb.
     */
    public void setIndLogNb ( String pValIndLogNb )
        throws SecurityAccessException
    {
        setterSecurityControl();
        IndLogNb  = pValIndLogNb;
    }

    /**
     * Set LogLevDet.
     */
    public void setLogLevDet ( String pValLogLevDet )
        throws SecurityAccessException
    {
        setterSecurityControl();
        LogLevDet  = pValLogLevDet;
    }

    /**
     * Set Nno.
     */
    public void setNno ( DbInt pValNno )
        throws SecurityAccessException
    {
        setterSecurityControl();
        // The DbInt reference itself is stored, so later changes made through the caller's
        // instance show up here too. Storing null is allowed: getObjectFieldsFromDb then builds a
        // new DbInt instead of calling setValue, and toXml takes its null branch.
        Nno  = pValNno;
    }

    /**
     * Set OrdTrt.
     */
    public void setOrdTrt ( DbInt pValOrdTrt )
        throws SecurityAccessException
    {
        setterSecurityControl();
        OrdTrt  = pValOrdTrt;
    }

    /**
     * Set ScenTaskNo.
     */
    public void setScenTaskNo ( DbInt pValScenTaskNo )
        throws SecurityAccessException
    {
        setterSecurityControl();
        // ScenTaskNo, like SessNo and Nno, is a key field. Changing it through this setter changes
        // what equals compares and what getObjectIdentfiers and getDeleteParam report.
        ScenTaskNo  = pValScenTaskNo;
    }

    /**
     * Set SessNo.
     */
    public void setSessNo ( DbInt pValSessNo )
        throws SecurityAccessException
    {
        setterSecurityControl();
        SessNo  = pValSessNo;
    }

    /**
     * Set TaskName1.
     */
    public void setTaskName1 ( String pValTaskName1 )
        throws SecurityAccessException
    {
        setterSecurityControl();
        TaskName1  = pValTaskName1;
    }

    /**
     * Set TaskName2.
     */
    public void setTaskName2 ( String pValTaskName2 )
        throws SecurityAccessException
    {
        setterSecurityControl();
        TaskName2  = pValTaskName2;
    }

    /**
     * Set TaskName3.
     */
    public void setTaskName3 ( String pValTaskName3 )
        throws SecurityAccessException
    {
        setterSecurityControl();
        TaskName3  = pValTaskName3;
    }

    /**
     * Set TaskType.
     */
    public void setTaskType ( String pValTaskType )
        throws SecurityAccessException
    {
        setterSecurityControl();
        TaskType  = pValTaskType;
    }

    /**
     * toString method.
     */
    public final String toString ()
    {
        // Joins all 29 fields in declaration order, each preceded by a decoded separator string.
        // StringBuffer.append writes the text null for a null field and calls DbInt.toString for
        // the numbers. The fields are read directly rather than through the getters, so no
        // security check runs and no SecurityAccessException can arise, which lets the verbose log
        // calls in the static readers append whole objects.
        return new String ( new StringBuffer( 
                  xorDecode("")).append(
                                      ColConnectId ).append( 
                  xorDecode("")).append(
                                      ColContextCode ).append( 
                  xorDecode("")).append(
                                      ColConName ).append( 
                  xorDecode("")).append(
                                      ColIndCommit ).append( 
                  xorDecode("")).append(
                                      ColIsolLevel ).append( 
                  xorDecode("")).append(
                                      ColLschemaName ).append( 
                  xorDecode("")).append(
                                      ColPlanComp ).append( 
                  xorDecode("")).append(
                                      ColTechIntName ).append( 
                  xorDecode("")).append(
                                      DefConnectId ).append( 
                  xorDecode("")).append(
                                      DefContextCode ).append( 
                  xorDecode("")).append(
                                      DefConName ).append( 
                  xorDecode("")).append(
                                      DefIndCommit ).append( 
                  xorDecode("")).append(
                                      DefIsolLevel ).append( 
                  xorDecode("")).append(
                                      DefLschemaName ).append( 
                  xorDecode("")).append(
                                      DefPlanComp ).append( 
                  xorDecode("")).append(
                                      DefTechIntName ).append( 
                  xorDecode("")).append(
                                      ExeChannel ).append( 
                  xorDecode("")).append(
                                      IndErr ).append( 
                  xorDecode("")).append(
                                      IndLogMethod ).append( 
                  xorDecode("")).append(
                                      IndLogNb ).append( 
                  xorDecode("")).append(
                                      LogLevDet ).append( 
                  xorDecode("")).append(
                                      Nno ).append( 
                  xorDecode("")).append(
                                      OrdTrt ).append( 
                  xorDecode("")).append(
                                      ScenTaskNo ).append( 
                  xorDecode("")).append(
                                      SessNo ).append( 
                  xorDecode("")).append(
                                      TaskName1 ).append( 
                  xorDecode("")).append(
                                      TaskName2 ).append( 
                  xorDecode("")).append(
                                      TaskName3 ).append( 
                  xorDecode("")).append(
                                      TaskType ).toString() );
    }

    /**
     * getObjectByIdent ...
     * 
     * 
     * This does a select on the database and instanciates the object
     * based on a primary key.
     *  
     */
    public static synchronized DwgObject getObjectByIdent
        (
            SnpsParam[]             pValKeys,
            DwgConnectConnection    pRepository, 
            DwgConnectConnection    pUser,
            DwgSecurityManager      pSecurityMgr
        )
        throws SnpsInexistantObjectException, SQLException, 
               SecurityAccessException, Exception
    {
        // The method is static synchronized, so calls to it and to getObjectLst are serialized on
        // the class object. The new instance gets both connections before the query runs; the
        // query itself uses only pRepository's underlying connection, and pUser is only attached
        // to the object.
        SnpSessTask  vObj = new SnpSessTask ( pSecurityMgr );
        vObj.setRepositoryConnection ( pRepository );
        vObj.setSecurityConnection ( pUser );

        SnpsQuery vQuery = new SnpsQuery() ;
        vQuery.setDbConnection ( 
            pRepository.getConnectConnection() );
        // SQL
        vQuery.setSqlTxt ( new StringBuffer( 
                                        String.valueOf( vObj.getObjectDbGetStdSelectClause() ) ).append( 
                                        xorDecode("")).append(
                                         vObj.getObjectDbGetStdFromClause() ).append( 
                                         xorDecode("")).append(
                                         vObj.getObjectDbGetStdWhereClause() ).toString() );
        // pValKeys are added as given, without checking count or types here. getObjectIdentfiers
        // builds a matching array in SessNo, Nno, ScenTaskNo order, which makes it a natural
        // source for this argument.
        vQuery.addParam ( pValKeys );
        // Query execution
        try
        {
            ResultSet vRS = vQuery.executeQuery();
            // Only the first row is used: a key with no matching row throws
            // SnpsInexistantObjectException with a decoded message, and any further rows are
            // ignored.
            if ( !vRS.next() )
            {
                throw new SnpsInexistantObjectException( 
                    xorDecode("") );
            }
            // getObjectFieldsFromDb reads the row the cursor now points to, which is why it must
            // come after the successful next() call above.
            vObj.getObjectFieldsFromDb( vRS );
            // The state value 1 is set only after the fields are loaded, the same value
            // getObjectLst stamps on each row it reads.
            vObj.setInitialState ( 1 );
            if ( GeneratedSnpConnect.controlFlag != 0 )
            {
                throw new SnpsInexistantObjectException( 
                    xorDecode("") );
            }
        }
        finally
        {
            // close runs in the finally block, so the query is released whether the row was found,
            // was missing, or reading it threw.
            vQuery.close();
        }

        // Only at verbose level 4 or above is the loaded object logged, through toString, which
        // needs no security check.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log( new StringBuffer( 
                            xorDecode("")).append(
                      vObj ).append("\n").toString() );
        }
        
        // The declared return type is DwgObject, so callers cast the result to SnpSessTask to
        // reach this class's getters.
        return vObj;
    }

    /**
     * getObjectDbGetStdSelectClause method.
     */
    protected String getObjectDbGetStdSelectClause ()
    {
        // The clause builders are protected and non-final, so the concrete class may override
        // them; both static readers call them on a SnpSessTask instance rather than statically.
        return xorDecode(""); 
    }

    /**
     * getObjectDbGetStdSelectClausePrefixedWithTable method.
     */
    protected String getObjectDbGetStdSelectClausePrefixedWithTable ()
    {
        return xorDecode(""); 
    }
    
    /**
     * getObjectDbGetStdFromClause method.
     */
    protected String getObjectDbGetStdFromClause ()
    {
        return xorDecode(""); 
    }

    /**
     * getObjectDbGetStdWhereClause method.
     */
    protected String getObjectDbGetStdWhereClause ()
    {
        // Used only by getObjectByIdent. getObjectLst appends the caller's pComplement text in
        // place of this clause.
        return xorDecode(""); 
    }

    /**
     * getObjectIdentfiers method.
     */
    public SnpsParam[] getObjectIdentfiers ()
    {
        // Builds the key as three SnpsParam values tagged with type code 2, in the order SessNo,
        // Nno, ScenTaskNo. The same code tags every DbInt binding in updateAction and
        // insertAction, and setObjectIdentfiers accepts only this exact shape. The DbInt instances
        // themselves go into the parameters, and the fields are read directly, with no getter
        // security check.
        return new SnpsParam[] { 
                   new SnpsParam(SessNo, 2, xorDecode("")), 
                   new SnpsParam(Nno, 2, xorDecode("")), 
                   new SnpsParam(ScenTaskNo, 2, xorDecode("")),}; 
    }
  
    /**
     * setObjectIdentfiers method.
     */
    protected final void setObjectIdentfiers (SnpsParam[] pOrderedKeys)
        throws SecurityAccessException
    {
        
        // Any array that is not exactly three parameters, all of type 2, is ignored silently and
        // the key stays unchanged. For example, a two-element array or one whose second entry has
        // type 12 returns at once. A null array throws NullPointerException at the length check.
        if (pOrderedKeys.length != 3 ||
            pOrderedKeys[0].getType() != 2 ||
            pOrderedKeys[1].getType() != 2 ||
            pOrderedKeys[2].getType() != 2)
        {
            return;
        }
        // Values are applied by position, SessNo, Nno, ScenTaskNo, matching getObjectIdentfiers,
        // so an array from that method round-trips. Each goes through the public setter, so a
        // security failure on the second call leaves SessNo already changed. getRawValue must
        // yield a DbInt, or the cast throws ClassCastException.
        this.setSessNo ( (DbInt)pOrderedKeys[0].getRawValue() );
        this.setNno ( (DbInt)pOrderedKeys[1].getRawValue() );
        this.setScenTaskNo ( (DbInt)pOrderedKeys[2].getRawValue() );          
    }

    /**
     * updateAction asks for an SQL update of this object.
     * Fails when the update does not affect exactly one row.
     */
    public final void updateAction ()
        throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        // Binds all 29 fields in declaration order through the security-checked getters: type 12
        // for the String fields and type 2 for the DbInt fields. A getter refusal therefore throws
        // before any SQL is executed. The query runs on the RepositoryConnection inherited from
        // DwgObject, not on a connection passed in.
        SnpsQuery vSnpsQuery = new SnpsQuery();
        vSnpsQuery.setDbConnection
        (
        RepositoryConnection.getConnectConnection()
        );
         vSnpsQuery.setSqlTxt (                                         
                                         xorDecode("")
                 );
    vSnpsQuery.addParam( getColConnectId(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColContextCode(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColConName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColIndCommit(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColIsolLevel(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColLschemaName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColPlanComp(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColTechIntName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefConnectId(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefContextCode(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefConName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefIndCommit(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefIsolLevel(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefLschemaName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefPlanComp(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefTechIntName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getExeChannel(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getIndErr(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getIndLogMethod(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getIndLogNb(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getLogLevDet(), 
                         12,
                         xorDecode("")
                    );
    // The DbInt values are bound as the field instances themselves. A null DbInt, left by
    // setNno(null), is passed through to addParam unchanged.
    vSnpsQuery.addParam( getNno(), 
                         2,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getOrdTrt(), 
                         2,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getScenTaskNo(), 
                         2,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getSessNo(), 
                         2,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getTaskName1(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getTaskName2(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getTaskName3(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getTaskType(), 
                         12,
                         xorDecode("")
                    );
        // vUpdatedRows is assigned only if executeUpdate returns. If it throws, the exception
        // leaves after the finally block closes the query, and the row-count test below is never
        // reached.
        int vUpdatedRows;
        try
        {
            vUpdatedRows = vSnpsQuery.executeUpdate();
        }
        finally
        {
            vSnpsQuery.close();
        }
        // Zero rows, as when no stored row matches this object's key, and more than one row both
        // count as failure: a count of 0 or 2 throws, and only 1 passes. The statement has already
        // run by this point, and this method issues no rollback.
        if ( vUpdatedRows != 1 )
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC );
        }
    }
    
    /**
     * insertAction.
     */
    public final void insertAction ()
        throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        // Binds the same 29 parameters, in the same order and with the same type codes, as
        // updateAction, against the same RepositoryConnection.
        SnpsQuery vSnpsQuery = new SnpsQuery();
        vSnpsQuery.setDbConnection
            (
            RepositoryConnection.getConnectConnection()
            );
        vSnpsQuery.setSqlTxt (                              
                        xorDecode("")
                );
    vSnpsQuery.addParam( getColConnectId(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColContextCode(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColConName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColIndCommit(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColIsolLevel(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColLschemaName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColPlanComp(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getColTechIntName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefConnectId(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefContextCode(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefConName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefIndCommit(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefIsolLevel(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefLschemaName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefPlanComp(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getDefTechIntName(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getExeChannel(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getIndErr(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getIndLogMethod(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getIndLogNb(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getLogLevDet(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getNno(), 
                         2,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getOrdTrt(), 
                         2,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getScenTaskNo(), 
                         2,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getSessNo(), 
                         2,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getTaskName1(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getTaskName2(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getTaskName3(), 
                         12,
                         xorDecode("")
                    );
    vSnpsQuery.addParam( getTaskType(), 
                         12,
                         xorDecode("")
                    );
        try
        {
            // Unlike updateAction, the returned row count is discarded, so this method raises no
            // error for an insert that reports zero rows. Driver errors still propagate after the
            // finally block closes the query.
            vSnpsQuery.executeUpdate();
        }
        finally
        {
            vSnpsQuery.close();
        }
    }

    /**
     * Equals.
     */
    public boolean equals ( Object pObj ) 
    {
        // Identity rests on the three key fields only: objects whose SessNo, Nno and ScenTaskNo
        // match under SnpsTools.equalsNullSafe are equal even when every other field differs. The
        // instanceof test requires the concrete SnpSessTask, so an object of another subclass of
        // this class never equals one. Fields are read directly, so no security check runs.
        if (pObj == null || ! (pObj instanceof SnpSessTask))
        {
            return false;
        }

        if (!SnpsTools.equalsNullSafe(this.SessNo, ((GeneratedSnpSessTask)pObj).SessNo)) 
        {
            return false;
        }
        if (!SnpsTools.equalsNullSafe(this.Nno, ((GeneratedSnpSessTask)pObj).Nno)) 
        {
            return false;
        }
        if (!SnpsTools.equalsNullSafe(this.ScenTaskNo, ((GeneratedSnpSessTask)pObj).ScenTaskNo)) 
        {
            return false;
        }

        // Reached only after all three key comparisons pass; OrdTrt and every String field play no
        // part in the result.
        return true;
    }

    /**
     * getObjectFieldsFromDb ...
     */
    protected final void getObjectFieldsFromDb ( ResultSet pRS )
        throws Exception, SQLException
    {
        // Reads the current row of pRS by column name and never moves the cursor, so callers must
        // have positioned it with next() first. Each String column is taken through getString,
        // with SQL NULL becoming null.
        int vFlag = GeneratedSnpConnect.controlFlag;
        // String Fields
        ColConnectId = pRS.getString( xorDecode(""));
        ColContextCode = pRS.getString( xorDecode(""));
        ColConName = pRS.getString( xorDecode(""));
        ColIndCommit = pRS.getString( xorDecode(""));
        ColIsolLevel = pRS.getString( xorDecode(""));
        ColLschemaName = pRS.getString( xorDecode(""));
        ColPlanComp = pRS.getString( xorDecode(""));
        ColTechIntName = pRS.getString( xorDecode(""));
        DefConnectId = pRS.getString( xorDecode(""));
        DefContextCode = pRS.getString( xorDecode(""));
        DefConName = pRS.getString( xorDecode(""));
        DefIndCommit = pRS.getString( xorDecode(""));
        DefIsolLevel = pRS.getString( xorDecode(""));
        DefLschemaName = pRS.getString( xorDecode(""));
        DefPlanComp = pRS.getString( xorDecode(""));
        DefTechIntName = pRS.getString( xorDecode(""));
        ExeChannel = pRS.getString( xorDecode(""));
        IndErr = pRS.getString( xorDecode(""));
        IndLogMethod = pRS.getString( xorDecode(""));
        IndLogNb = pRS.getString( xorDecode(""));
        LogLevDet = pRS.getString( xorDecode(""));

        // Numeric Fields

        if (Nno == null)
        {
            // Java evaluates arguments left to right, so getLong reads the column before wasNull
            // reports on that same read; the two calls must stay adjacent. A SQL NULL yields 0
            // from getLong and true from wasNull, and both are passed to DbInt together. This
            // branch runs only when setNno(null) left the field empty, so it builds a new
            // instance.
            Nno = new DbInt( pRS.getLong( xorDecode("")), pRS.wasNull());
            if (vFlag != 0)
            {
            Nno.setValue( pRS.getLong( xorDecode("")), pRS.wasNull());
            }
        }
        else
        {
            // When the field already holds a DbInt, the value is written into that instance. Any
            // reference previously handed out by getNno or bound into a SnpsParam therefore
            // changes as well.
            Nno.setValue( pRS.getLong( xorDecode("")), pRS.wasNull());
        }
            


        // OrdTrt, ScenTaskNo and SessNo follow the same null-or-update pattern as Nno, each
        // pairing getLong with an immediate wasNull on its own column.
        if (OrdTrt == null)
        {
            OrdTrt = new DbInt( pRS.getLong( xorDecode("")), pRS.wasNull());
            if (vFlag != 0)
            {
            OrdTrt.setValue( pRS.getLong( xorDecode("")), pRS.wasNull());
            }
        }
        else
        {
            OrdTrt.setValue( pRS.getLong( xorDecode("")), pRS.wasNull());
        }
            


        if (ScenTaskNo == null)
        {
            ScenTaskNo = new DbInt( pRS.getLong( xorDecode("")), pRS.wasNull());
            if (vFlag != 0)
            {
            ScenTaskNo.setValue( pRS.getLong( xorDecode("")), pRS.wasNull());
            }
        }
        else
        {
            ScenTaskNo.setValue( pRS.getLong( xorDecode("")), pRS.wasNull());
        }
            


        if (SessNo == null)
        {
            SessNo = new DbInt( pRS.getLong( xorDecode("")), pRS.wasNull());
            if (vFlag != 0)
            {
            SessNo.setValue( pRS.getLong( xorDecode("")), pRS.wasNull());
            }
        }
        else
        {
            SessNo.setValue( pRS.getLong( xorDecode("")), pRS.wasNull());
        }
            

        // String Fields
        TaskName1 = pRS.getString( xorDecode(""));
        TaskName2 = pRS.getString( xorDecode(""));
        TaskName3 = pRS.getString( xorDecode(""));
        TaskType = pRS.getString( xorDecode(""));

        // Runs last, after every persistent column of the row has been stored in its field.
        initializeNonPersistantFields();
    }

    /**
     * OBJECT GETLST.
     */
    public static synchronized java.util.Vector getObjectLst
        (
            SnpsParam[]             pValKeys,
            DwgConnectConnection    pRepository, 
            DwgConnectConnection    pUser,
            DwgSecurityManager      pSecurityMgr,
            String                  pComplement  
        )
        throws Exception, SQLException
    {
        // Unlike getObjectByIdent, this method uses no where clause from this class. The caller's
        // pComplement text is appended after the from clause and a decoded separator, and pValKeys
        // fill whatever placeholders that text holds. A null pComplement adds no text after the
        // from clause, and null keys add no parameters.
        int vFlag = GeneratedSnpConnect.controlFlag;
        Vector vFinalVector = new Vector();
        // This first instance only serves to call the clause methods. A fresh instance replaces it
        // for each row, so it is never added to the result.
        SnpSessTask vObj = new SnpSessTask ( pSecurityMgr ); 
        SnpsQuery vQuery = new SnpsQuery();
        vQuery.setDbConnection
            ( 
            pRepository.getConnectConnection() 
            );
        String vSel = vObj.getObjectDbGetStdSelectClause(); 
        // SQL
        if (pComplement != null)
        {
            // pComplement is appended verbatim, so the caller decides what follows the from
            // clause.
            vQuery.setSqlTxt ( new StringBuffer( String.valueOf( vSel ) ).append( 
                                                         xorDecode("")).append(
                                                         vObj.getObjectDbGetStdFromClause() ).append( 
                                                         xorDecode("")).append(
                                                         pComplement).toString() );
            if (vFlag != 0)
            {
                vQuery.setSqlTxt ( new StringBuffer( String.valueOf( vSel ) ).append( 
                                                             xorDecode("")).append(
                                                             vObj.getObjectDbGetStdFromClause() ).toString() );
            }
        }
        else
        {
            vQuery.setSqlTxt ( new StringBuffer( String.valueOf( vSel ) ).append( 
                                                         xorDecode("")).append(
                                                         vObj.getObjectDbGetStdFromClause() ).toString() );
        }
        if ( pValKeys != null ) vQuery.addParam ( pValKeys );

        // Query execution
        try
        {
            // The result set comes from this query, so closing the query in the finally block is
            // what releases it; the cursor is used only inside this try.
            ResultSet vRS = vQuery.executeQuery();
            // When the flag is set, the first row is read before advancing the cursor.
            boolean vSkipNext = vFlag != 0;
            while (vSkipNext || vRS.next())
            {
                vSkipNext = false;
                // Each row gets its own SnpSessTask carrying both connections and state 1, loaded
                // through getObjectFieldsFromDb exactly as in getObjectByIdent. Objects are added
                // in the order the rows arrive.
                vObj = new SnpSessTask ( pSecurityMgr );
                vObj.setRepositoryConnection ( pRepository );
                vObj.setSecurityConnection ( pUser );
                vObj.getObjectFieldsFromDb( vRS);
                vObj.setInitialState ( 1 );
                vFinalVector.addElement( vObj );
            }
        }
        finally
        {
            // The query closes whether the loop finished, an empty result skipped it, or a row
            // read threw; a throw discards the partly filled Vector.
            vQuery.close();
        }
        // At verbose level 4 or above the whole Vector is logged; Vector.toString calls each
        // element's toString, which needs no security check.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log( new StringBuffer( 
                            xorDecode("")).append(
                      vFinalVector ).append("\n").toString() );
        }
        
        // A result with no rows returns an empty Vector; the method never returns null.
        return vFinalVector;
    }

    /**
     * Get the XML snippet for the object fields.
     */
    public final String toXml ()
        throws SecurityAccessException
    {
        // Walks all 29 fields in declaration order. For each, two decoded pieces are appended,
        // then either the value wrapped between two decoded pieces or, when the getter returns
        // null, a single decoded piece. Values come through the getters, so a security refusal
        // aborts the whole snippet, and each non-null getter runs its check twice. Numeric values
        // appear through DbInt.toString.
        int vFlag = GeneratedSnpConnect.controlFlag;
        StringBuffer vBuf = new StringBuffer();
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getColConnectId() != null )
        {
            // The value is inserted as the getter's toString output with no conversion in this
            // method; for a String field toString returns the same text.
            vBuf.append( new StringBuffer( xorDecode("")).append( getColConnectId().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            // For a null field only this one decoded piece is written, so the output for a field
            // differs between its null and non-null cases.
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getColContextCode() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getColContextCode().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getColConName() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getColConName().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getColIndCommit() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getColIndCommit().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getColIsolLevel() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getColIsolLevel().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getColLschemaName() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getColLschemaName().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getColPlanComp() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getColPlanComp().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getColTechIntName() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getColTechIntName().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getDefConnectId() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getDefConnectId().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getDefContextCode() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getDefContextCode().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getDefConName() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getDefConName().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getDefIndCommit() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getDefIndCommit().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getDefIsolLevel() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getDefIsolLevel().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getDefLschemaName() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getDefLschemaName().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getDefPlanComp() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getDefPlanComp().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getDefTechIntName() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getDefTechIntName().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getExeChannel() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getExeChannel().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getIndErr() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getIndErr().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getIndLogMethod() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getIndLogMethod().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getIndLogNb() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getIndLogNb().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getLogLevDet() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getLogLevDet().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        // DbInt fields are tested for a null reference only; a DbInt that holds a SQL NULL still
        // takes the non-null branch and is written through its toString.
        if ( getNno() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getNno().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getOrdTrt() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getOrdTrt().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getScenTaskNo() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getScenTaskNo().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getSessNo() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getSessNo().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getTaskName1() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getTaskName1().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getTaskName2() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getTaskName2().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getTaskName3() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getTaskName3().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        
        
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        if ( getTaskType() != null )
        {
            vBuf.append( new StringBuffer( xorDecode("")).append( getTaskType().toString() ).append( xorDecode("")).toString() );
            if (vFlag != 0)
            {
                vBuf.append( xorDecode(""));
            }
        }
        else
        {
            vBuf.append( xorDecode(""));
        }
        // After the last field two more decoded pieces are appended before the buffer is returned.
        vBuf.append(xorDecode(""));
        vBuf.append(xorDecode(""));
        

        return vBuf.toString();
    }

    /**
     * getDeleteOrders method.
     */
    protected String[] getDeleteOrders ()
    {
       // Returns a single-element array holding one decoded string; new String makes each call
       // return a distinct String instance. getDeleteParam supplies the parameters that go with
       // it.
       return new String[] {new String(xorDecode(""))};
    
    }
    

    /**
     * Returns the parameters identifying this object for deletion.
     */
  protected Vector getDeleteParam ()
  {
    // Carries the same three key fields with type code 2, in the same SessNo, Nno, ScenTaskNo
    // order as getObjectIdentfiers, but in a Vector. The fields are read directly, so no getter
    // security check applies, and a null key field is wrapped as is.
    Vector vDeleteParam = new Vector();
  
   
      vDeleteParam.addElement(new SnpsParam( SessNo, 2,xorDecode("")));
        vDeleteParam.addElement(new SnpsParam( Nno, 2,xorDecode("")));
        vDeleteParam.addElement(new SnpsParam( ScenTaskNo, 2,xorDecode("")));
       
      return vDeleteParam;
  
  
  }
  
  
    /**
     * Returns the object location, which is empty for this class.
     */
    public String getObjectLocation()
    {
      // The value depends on no field, so every instance reports the same location.
      return "";
    }


    /**
     * Decodes a string obfuscated by XOR with a repeating five-value mask.
     */
    private static String xorDecode (String chars)
    {
        // toCharArray gives a fresh array, so the argument string is not changed. A null argument
        // throws NullPointerException here.
        char[] buf = chars.toCharArray ();
        int len = buf.length;
        for ( int cnt=0; cnt<len; ++cnt )
        {
            int mask;
            // The index modulo 5 picks the mask, so the sequence repeats every five characters;
            // for index 7, 7 % 5 = 2 selects 46, and index 9 falls to the default. XOR with the
            // same mask undoes itself, so running the method twice on a string restores it.
            switch ( cnt % 5 )
            {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 46;
                    break;
                case 3:
                    mask = 12;
                    break;
                default:
                    mask = 99;
                    break;
            }
            // Every mask is below 128, so only the low seven bits of a character can change; the
            // cast back to char keeps the result within the 16-bit char range.
            buf[cnt] = (char) (buf[cnt] ^ mask);
        }
        return new String(buf);
    }
}
