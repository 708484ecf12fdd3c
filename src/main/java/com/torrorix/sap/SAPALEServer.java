/*
 * Acts as a JCo server that accepts one named RFC function from an SAP system and writes its two
 * table parameters to files. handleRequest checks the function name, then groupTables sorts the
 * rows into groups keyed by two columns of the first table. writeFormattedFiles then writes one
 * file per group, built from formatFields on the group's first-table rows and from convertTable,
 * which cuts each second-table row into repository structures and nests them with buildSegment.
 * The caller object set through setTheCaller supplies the destination directory, request limit,
 * wait timeout and repository; while it is null, output goes under File("") and no structures are
 * resolved. exportSample, exportSampleToDir and main feed in-memory tables through the same
 * grouping and writing path.
 */
package com.torrorix.sap;

import com.sap.mw.jco.IRepository;
import com.torrorix.core.FileTools;
import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Extends the JCo server so that JCo calls handleRequest for each incoming function and the TID
 * callbacks for each transactional call.
 */
public class SAPALEServer
  extends com.sap.mw.jco.JCO.Server
{
  /**
   * Null until setTheCaller is called. While null, handleRequest skips the thread handling and
   * request counting, and convertTable appends a fixed text instead of resolving structures.
   */
  private com.torrorix.dwg.tools.SAPALEServer caller = null;
  
  /**
   * Counts handled requests only while the caller's max request is non-zero. It is never reset, so
   * the limit applies over the whole life of this server object.
   */
  private long requestCount = 0L;
  
  /**
   * Set by setRepository, as main does. convertTable reads the caller's repository, not this
   * field.
   */
  private IRepository repository = null;
  
  /**
   * Set only by the Properties-plus-repository constructor and false for every other constructor.
   * convertTable divides structure field offsets by 2 when it is true.
   */
  private boolean doubleByte;
  
  /**
   * Fills the first map with first-column value to the set of second-column values found with it
   * in the first table. Fills the second map with second-column value to a pair of new tables: the
   * first-table rows with that value, and the second-table rows whose matching column equals it.
   * Example: first-table rows (A1,K1), (A1,K2), (A2,K1) give {A1:{K1,K2}, A2:{K1}}, and K1 gets
   * two copied rows. Each first-table row rescans the whole second table, so second-table matches
   * are appended once for every first-table row that shares the key.
   */
  private void groupTables(com.sap.mw.jco.JCO.Table paramTable1, com.sap.mw.jco.JCO.Table paramTable2, HashMap paramHashMap1, HashMap paramHashMap2)
  {
    com.sap.mw.jco.JCO.Field localField;
    // Null arguments become an AbapException, which JCo reports back to the calling SAP system
    // instead of failing locally.
    if ((paramTable1 == null) || (paramTable2 == null) || (paramHashMap1 == null) || (paramHashMap2 == null)) {
      throw new com.sap.mw.jco.JCO.AbapException(decodeString(""), decodeString(""));
    }
    else
    {
      // Both maps are cleared first, so entries left from an earlier use never mix with this
      // grouping.
      paramHashMap1.clear();
      paramHashMap2.clear();
      for (int nbRows = 0; nbRows < paramTable1.getNumRows(); nbRows++)
      {
        // setRow moves the table cursor, and getString and getValue then read the current row.
        paramTable1.setRow(nbRows);
        String str1 = paramTable1.getString(decodeString(""));
        String str2 = paramTable1.getString(decodeString(""));
        
        // A HashSet keeps each second-column value once per first-column value, however often the
        // pair repeats.
        HashSet localHashSet = (HashSet)paramHashMap1.get(str1);
        if (localHashSet == null)
        {
          localHashSet = new HashSet();
          paramHashMap1.put(str1, localHashSet);
        }
        localHashSet.add(str2);
        
        com.sap.mw.jco.JCO.Table[] arrayOfTable = (com.sap.mw.jco.JCO.Table[])paramHashMap2.get(str2);
        if (arrayOfTable == null)
        {
          arrayOfTable = new com.sap.mw.jco.JCO.Table[2];
          // The new tables reuse the source metadata, so the copy loops below can match fields by
          // name.
          arrayOfTable[0] = new com.sap.mw.jco.JCO.Table(paramTable1.getMetaData());
          arrayOfTable[1] = new com.sap.mw.jco.JCO.Table(paramTable2.getMetaData());
          paramHashMap2.put(str2, arrayOfTable);
        }
        
        com.sap.mw.jco.JCO.Table localTable1 = arrayOfTable[0];
        // appendRow also makes the new row current, so the field values set next land in it.
        localTable1.appendRow();
        for (com.sap.mw.jco.JCO.FieldIterator localFieldIterator1 = localTable1.fields(); localFieldIterator1.hasMoreElements(); )
        {
          localField = localFieldIterator1.nextField();
          localField.setValue(paramTable1.getValue(localField.getName()));
        }
        
        com.sap.mw.jco.JCO.Table localTable2 = arrayOfTable[1];
        // This moves the second table's cursor through all of its rows on every pass of the outer
        // loop.
        for (int j = 0; j < paramTable2.getNumRows(); j++)
        {
          paramTable2.setRow(j);
          if (paramTable2.getString(decodeString("")).equals(str2))
          {
            localTable2.appendRow();
            for (com.sap.mw.jco.JCO.FieldIterator localFieldIterator2 = localTable2.fields(); localFieldIterator2.hasMoreElements(); ) {
              localField = localFieldIterator2.nextField();
              localField.setValue(paramTable2.getValue(localField.getName()));
            }
          }
        }
      }
    }
  }
  
  /**
   * convertTable reads the repository through this getter.
   */
  public com.torrorix.dwg.tools.SAPALEServer getCaller()
  {
    return caller;
  }
  
  /**
   * Handles one call: it wakes the caller's waiting threads, groups the two table parameters,
   * writes the files, and then either stops the server at the request limit or starts a fresh wait
   * thread.
   */
  protected void handleRequest(com.sap.mw.jco.JCO.Function paramFunction)
  {
    if (caller != null)
    {
      // The initial waiting thread is interrupted and cleared, so this happens only on the first
      // request. The message waiting thread is interrupted on every request and replaced at the
      // end.
      if (caller.getTheInitialWaitingThread() != null)
      {
        caller.getTheInitialWaitingThread().interrupt();
        caller.setTheInitialWaitingThread(null);
      }
      if (caller.getTheMessageWaitingThread() != null) {
        caller.getTheMessageWaitingThread().interrupt();
      }
    }
    // Any other function name is refused before a table is read.
    if (!paramFunction.getName().equals(decodeString(""))) {
      throw new com.sap.mw.jco.JCO.AbapException(decodeString(""), decodeString(""));
    }
    com.sap.mw.jco.JCO.Table localTable1 = paramFunction.getTableParameterList().getTable(decodeString(""));
    formatTable(localTable1);
    com.sap.mw.jco.JCO.Table localTable2 = paramFunction.getTableParameterList().getTable(decodeString(""));
    formatTable(localTable2);
    
    // Both maps are local to this request, so groups from earlier calls never reach its files.
    HashMap localHashMap1 = new HashMap();
    HashMap localHashMap2 = new HashMap();
    
    groupTables(localTable1, localTable2, localHashMap1, localHashMap2);
    try
    {
      if (caller != null) {
        // With no caller, files go under new File(""), so paths resolve against the process
        // working directory.
        writeFormattedFiles(localHashMap1, localHashMap2, new File(caller.getDestDir()));
      } else {
        writeFormattedFiles(localHashMap1, localHashMap2, new File(""));
      }
    }
    catch (Exception localException)
    {
      // Any failure while writing, including the IOException from resolveChild, reaches SAP as an
      // AbapException that carries the original message.
      throw new com.sap.mw.jco.JCO.AbapException(decodeString(""), new StringBuffer(decodeString("")).append(localException.getMessage()).toString());
    }
    
    if (caller != null)
    {
      // stop the server once the configured number of requests has been handled
      if (caller.getMaxRequest() != 0L)
      {
        // Example: with a max request of 3, the third request is written, then the server stops.
        requestCount += 1L;
        if (requestCount >= caller.getMaxRequest())
        {
          // return skips the block below, so no new wait thread is started once the server has
          // been stopped.
          stop();
          caller.killServer();
          return;
        }
      }
      if (caller.getInterRequestTimeOut() != 0L)
      {
        // A new thread is created for each request, and the next request interrupts it at its
        // start.
        caller.setTheMessageWaitingThread(new MessageWaitingThread(caller));
        caller.getTheMessageWaitingThread().start();
      }
    }
  }
  
  /**
   * Returns true for every transaction ID and keeps no record of them, so a repeated TID is
   * processed again.
   */
  protected boolean onCheckTID(String paramString)
  {
    return true;
  }
  
  /**
   * The confirm, commit and rollback callbacks do nothing, so a rollback does not undo files
   * already written.
   */
  protected void onConfirmTID(String paramString) {}
  
  protected void onCommit(String paramString) {}
  
  protected void onRollback(String paramString) {}
  
  /**
   * These constructors only pass their arguments to the JCo server, so doubleByte stays false.
   */
  protected SAPALEServer(String paramString1, String paramString2, String paramString3)
  {
    super(paramString1, paramString2, paramString3);
  }
  
  public SAPALEServer(Properties paramProperties)
  {
    super(paramProperties);
  }
  
  public SAPALEServer(String paramString1, String paramString2, String paramString3, IRepository paramIRepository)
  {
    super(paramString1, paramString2, paramString3, paramIRepository);
  }
  
  public SAPALEServer(String paramString1, String paramString2, String paramString3, com.sap.mw.jco.IServerThread paramIServerThread, IRepository paramIRepository)
  {
    super(paramString1, paramString2, paramString3, paramIServerThread, paramIRepository);
  }
  
  public SAPALEServer(String[] paramArrayOfString, IRepository paramIRepository)
  {
    super(paramArrayOfString, paramIRepository);
  }
  
  /**
   * This is the only constructor that sets doubleByte.
   */
  public SAPALEServer(Properties paramProperties, IRepository paramIRepository)
  {
    super(paramProperties, paramIRepository);
    // A missing property defaults to "" before the case-insensitive comparison.
    doubleByte = paramProperties.getProperty(decodeString(""), "").equalsIgnoreCase("");
  }
  
  public SAPALEServer(Properties paramProperties, com.sap.mw.jco.IServerThread paramIServerThread, IRepository paramIRepository)
  {
    super(paramProperties, paramIServerThread, paramIRepository);
  }
  
  public SAPALEServer(String[][] paramArrayOfString, IRepository paramIRepository)
  {
    super(paramArrayOfString, paramIRepository);
  }
  
  /**
   * Builds two tables from fixed metadata, 36 fields and 7 fields, with 4 and 11 rows that each
   * set three values. It groups them and writes them with writeFiles, the plain padded layout,
   * under a fixed subdirectory of File("").
   */
  public void exportSample(String[] paramArrayOfString)
  {
    boolean bool = SAPUtil.branchFlag;com.sap.mw.jco.JCO.MetaData localMetaData1 = new com.sap.mw.jco.JCO.MetaData(decodeString(""));
    // addInfo takes a field name, a type code, a length, an offset of -1 and a decimal count. The
    // lengths set here are the widths that formatTable pads to.
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 3, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 16, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 4, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 2);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 2);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 30, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 30, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 30, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 3, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 3, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 6, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 6, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 21, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 70, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 21, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 70, -1, 0);
    localMetaData1.addInfo(decodeString(""), 1, 8, -1, 0);
    localMetaData1.addInfo(decodeString(""), 3, 6, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 14, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 14, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 14, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 70, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 20, -1, 0);
    
    com.sap.mw.jco.JCO.MetaData localMetaData2 = new com.sap.mw.jco.JCO.MetaData(decodeString(""));
    localMetaData2.addInfo(decodeString(""), 0, 30, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 3, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 16, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 6, -1, 0);
    localMetaData2.addInfo(decodeString(""), 6, 6, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 1000, -1, 0);
    
    // Fields not set for a row keep whatever default the JCo table gives them.
    com.sap.mw.jco.JCO.Table localTable1 = new com.sap.mw.jco.JCO.Table(localMetaData1);
    localTable1.appendRow();
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.appendRow();
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.appendRow();
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.appendRow();
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    
    com.sap.mw.jco.JCO.Table localTable2 = new com.sap.mw.jco.JCO.Table(localMetaData2);
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    
    HashMap localHashMap1 = new HashMap();
    HashMap localHashMap2 = new HashMap();
    
    // The sample rows go through the same grouping as handleRequest, so file paths follow the same
    // key columns.
    groupTables(localTable1, localTable2, localHashMap1, localHashMap2);
    try
    {
      writeFiles(localHashMap1, localHashMap2, new File(new File(""), decodeString("")));
    }
    catch (Exception localException)
    {
      // Failures are wrapped the same way as in handleRequest.
      throw new com.sap.mw.jco.JCO.AbapException(decodeString(""), new StringBuffer(decodeString("")).append(localException.getMessage()).toString());
    }

    if (SnpsObject.pendingCount != 0) {
      SAPUtil.branchFlag = (!bool);
    }
  }
  
  /**
   * Builds the same metadata and first table as exportSample. Its second table has 11 rows, four
   * of them with five values. It writes through writeFormattedFiles, as handleRequest does, under
   * a fixed subdirectory of a fixed base directory.
   */
  public void exportSampleToDir(String[] paramArrayOfString)
  {
    boolean bool = SAPUtil.branchFlag;com.sap.mw.jco.JCO.MetaData localMetaData1 = new com.sap.mw.jco.JCO.MetaData(decodeString(""));
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 3, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 16, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 4, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 2);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 2);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 30, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 30, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 30, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 3, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 3, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 1, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 6, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 6, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 21, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 70, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 10, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 21, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 70, -1, 0);
    localMetaData1.addInfo(decodeString(""), 1, 8, -1, 0);
    localMetaData1.addInfo(decodeString(""), 3, 6, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 14, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 14, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 14, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 70, -1, 0);
    localMetaData1.addInfo(decodeString(""), 0, 20, -1, 0);
    
    com.sap.mw.jco.JCO.MetaData localMetaData2 = new com.sap.mw.jco.JCO.MetaData(decodeString(""));
    localMetaData2.addInfo(decodeString(""), 0, 30, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 3, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 16, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 6, -1, 0);
    localMetaData2.addInfo(decodeString(""), 6, 6, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 2, -1, 0);
    localMetaData2.addInfo(decodeString(""), 0, 1000, -1, 0);
    
    com.sap.mw.jco.JCO.Table localTable1 = new com.sap.mw.jco.JCO.Table(localMetaData1);
    localTable1.appendRow();
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.appendRow();
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.appendRow();
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.appendRow();
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    localTable1.setValue(decodeString(""), decodeString(""));
    
    com.sap.mw.jco.JCO.Table localTable2 = new com.sap.mw.jco.JCO.Table(localMetaData2);
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.appendRow();
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    localTable2.setValue(decodeString(""), decodeString(""));
    
    HashMap localHashMap1 = new HashMap();
    HashMap localHashMap2 = new HashMap();
    
    groupTables(localTable1, localTable2, localHashMap1, localHashMap2);
    try
    {
      // writeFormattedFiles resolves structures only through a caller, so when main runs this with
      // no caller, convertTable appends its fixed text for every row.
      writeFormattedFiles(localHashMap1, localHashMap2, new File(new File(decodeString("")), decodeString("")));
    }
    catch (Exception localException)
    {
      throw new com.sap.mw.jco.JCO.AbapException(decodeString(""), new StringBuffer(decodeString("")).append(localException.getMessage()).toString());
    }

    if (bool) {
      SnpsObject.pendingCount += 1;
    }
  }
  
  /**
   * For each pair of first-column and second-column values, creates a directory named by the
   * second value inside the first-value directory. It then writes a file named second value plus a
   * suffix beside that directory, holding the padded first-group rows followed by the padded
   * second-group rows.
   */
  private static void writeFiles(HashMap paramHashMap1, HashMap paramHashMap2, File paramFile)
    throws IOException, SnpsSimpleMessageException
  {
    Iterator localIterator1 = paramHashMap1.keySet().iterator();
    
    while (localIterator1.hasNext())
    {
      String str1 = (String)localIterator1.next();
      Iterator localIterator2 = ((HashSet)paramHashMap1.get(str1)).iterator();
      
      while (localIterator2.hasNext())
      {
        String str2 = (String)localIterator2.next();
        
        // resolveChild refuses names that would leave the base directory.
        File localFile = resolveChild(paramFile, str1);
        FileTools.createDir(resolveChild(localFile, str2));
        // The pair is keyed by the second-column value alone, so a value found under two
        // first-column values writes the same tables in both directories.
        com.sap.mw.jco.JCO.Table[] arrayOfTable = (com.sap.mw.jco.JCO.Table[])paramHashMap2.get(str2);
        String str3 = formatTable(arrayOfTable[0]);
        String str4 = formatTable(arrayOfTable[1]);
        // The writer uses the platform default charset, unlike writeFormattedFiles, which names
        // one.
        BufferedWriter localBufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(resolveChild(localFile, new StringBuffer(String.valueOf(str2)).append(decodeString("")).toString()))));
        
        localBufferedWriter.write(str3);
        localBufferedWriter.write(str4);
        localBufferedWriter.close();
      }
    }
  }
  
  /**
   * Uses the same directory and file layout as writeFiles. Each file holds fixed opening text, one
   * header field value, the first-group rows as named fields from formatFields, the nested
   * segments from convertTable, and closing text that repeats the header value.
   */
  private void writeFormattedFiles(HashMap paramHashMap1, HashMap paramHashMap2, File paramFile)
    throws IOException, SnpsSimpleMessageException
  {
    Iterator localIterator1 = paramHashMap1.keySet().iterator();
    
    while (localIterator1.hasNext())
    {
      String str1 = (String)localIterator1.next();
      Iterator localIterator2 = ((HashSet)paramHashMap1.get(str1)).iterator();
      
      while (localIterator2.hasNext())
      {
        String str2 = (String)localIterator2.next();
        
        File localFile = resolveChild(paramFile, str1);
        FileTools.createDir(resolveChild(localFile, str2));
        com.sap.mw.jco.JCO.Table[] arrayOfTable = (com.sap.mw.jco.JCO.Table[])paramHashMap2.get(str2);
        // formatFields leaves the cursor of the first group table on its last row.
        String str3 = new StringBuffer(decodeString("")).append(formatFields(arrayOfTable[0])).append(decodeString("")).toString();
        // Because of that, this header value comes from the group's last row, not its first.
        String str4 = arrayOfTable[0].getString(decodeString(""));
        // convertTable needs the caller's repository. Without a caller it returns fixed text for
        // every row.
        String str5 = convertTable(arrayOfTable[1]);
        // The charset name comes from the same string routine as the other literals, and an
        // unknown name throws, which handleRequest wraps.
        BufferedWriter localBufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(resolveChild(localFile, new StringBuffer(String.valueOf(str2)).append(decodeString("")).toString())), decodeString("")));
        
        localBufferedWriter.write(decodeString(""));
        localBufferedWriter.write(new StringBuffer("").append(str4).append("").toString());
        localBufferedWriter.write(decodeString(""));
        localBufferedWriter.write(str3);
        localBufferedWriter.write(str5);
        localBufferedWriter.write(decodeString(""));
        localBufferedWriter.write(new StringBuffer(decodeString("")).append(str4).append("").toString());
        localBufferedWriter.close();
      }
    }
  }
  
  /**
   * Returns parent/name, but throws IOException when the canonical path of the result is not
   * strictly inside the canonical parent. Example: parent /out with name ../x gives /x, which does
   * not start with /out/ and is refused. The added separator stops /outside from passing as inside
   * /out. A name that resolves to the parent itself, such as ".", is also refused.
   */
  private static File resolveChild(File paramFile, String paramString)
    throws IOException
  {
    File localFile = new File(paramFile, paramString);
    // Resolving "." through the parent gives its canonical form, so links and relative parts are
    // compared the same way as in the child path.
    String str1 = new File(paramFile, ".").getCanonicalPath();
    // A root path such as / already ends with the separator, so nothing is added.
    if (!str1.endsWith(File.separator)) {
      str1 = str1 + File.separator;
    }
    if (!localFile.getCanonicalPath().startsWith(str1)) {
      throw new IOException("Invalid file name: " + paramString);
    }
    return localFile;
  }
  
  /**
   * The caller must be set before requests arrive for the directory, request limit, timeout and
   * structure lookups to apply.
   */
  public void setTheCaller(com.torrorix.dwg.tools.SAPALEServer paramSAPALEServer)
  {
    caller = paramSAPALEServer;
  }
  
  /**
   * Replaces a named client pool with one of at most 3 connections, creates a repository on it,
   * builds a server with it, and runs exportSampleToDir. The server is never started here.
   */
  public static void main(String[] paramArrayOfString)
  {
    String str = decodeString("");
    try
    {
      // Removing a pool that is not there throws, and that is ignored, so a fresh pool is always
      // added next.
      com.sap.mw.jco.JCO.removeClientPool(str);
    } catch (Exception localException1) {}
    com.sap.mw.jco.JCO.getClientPoolManager().getPool(str);
    com.sap.mw.jco.JCO.addClientPool(str, 3, decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""));
    
    IRepository localIRepository = com.sap.mw.jco.JCO.createRepository(decodeString(""), str);
    SAPALEServer localSAPALEServer = new SAPALEServer(decodeString(""), decodeString(""), decodeString(""), localIRepository);
    
    // This sets this class's own field, in addition to the repository passed to the JCo
    // constructor.
    localSAPALEServer.setRepository(localIRepository);
    
    localSAPALEServer.exportSampleToDir(paramArrayOfString);
  }
  
  /**
   * Returns every row as one line: each field's string, cleaned for type codes 1 and 3, then
   * padded with spaces to the field length. Example: a field of length 10 holding ABC gives ABC
   * followed by 7 spaces. The cursor is left on the last row.
   */
  protected static String formatTable(com.sap.mw.jco.JCO.Table paramTable)
  {
    StringBuffer localStringBuffer = new StringBuffer();
    
    for (int nbRows = 0; nbRows < paramTable.getNumRows(); nbRows++)
    {
      paramTable.setRow(nbRows);
      for (com.sap.mw.jco.JCO.FieldIterator localFieldIterator = paramTable.fields(); localFieldIterator.hasMoreElements(); )
      {
        com.sap.mw.jco.JCO.Field localField = localFieldIterator.nextField();
        String str2 = localField.getString();
        int i; if (localField.getType() == 1) {
          // Each pass removes the single character at the found index and searches again until
          // none is left.
          while ((i = str2.indexOf("")) > -1) {
            str2 = new StringBuffer(String.valueOf(str2.substring(0, i))).append(str2.substring(i + 1)).toString();
          }
        } else if (localField.getType() == 3) {
          while ((i = str2.indexOf("")) > -1) {
            str2 = new StringBuffer(String.valueOf(str2.substring(0, i))).append(str2.substring(i + 1)).toString();
          }
        }
        // pad the value with spaces to the field length
        int j = localField.getLength() - str2.length();
        // A value longer than the field length is kept whole, not cut, so that line grows beyond
        // the set widths.
        if (j > 0)
        {
          StringBuffer localStringBuffer2 = new StringBuffer(j);
          
          for (int k = 0; k < j; k++)
          {
            localStringBuffer2.append(" ");
          }
          str2 = new StringBuffer(String.valueOf(str2)).append(localStringBuffer2.toString()).toString();
        }
        localStringBuffer.append(str2);
      }
      localStringBuffer.append("\n");
    }
    
    return localStringBuffer.toString();
  }
  
  /**
   * For each row, it takes the row's own key, its parent key, a structure name and the padded last
   * field. It cuts that field's text into the fields of the named repository structure and records
   * the structure under the own key and the own key under the parent key. buildSegment then nests
   * the structures from the root key. Without a caller, fixed text replaces each structure, and
   * buildSegment outputs nothing for those keys.
   */
  protected String convertTable(com.sap.mw.jco.JCO.Table paramTable)
    throws SnpsSimpleMessageException
  {
    StringBuffer localStringBuffer = new StringBuffer();
    String str2 = null;
    StringBuffer localStringBuffer2 = new StringBuffer();
    String str3 = null;
    
    HashMap localHashMap1 = new HashMap();
    HashMap localHashMap2 = new HashMap();
    // The root key maps to no structure, so buildSegment takes its child-list branch for it.
    localHashMap2.put(decodeString(""), null);
    
    for (int nbRows = 0; nbRows < paramTable.getNumRows(); nbRows++)
    {
      paramTable.setRow(nbRows);
      for (com.sap.mw.jco.JCO.FieldIterator localFieldIterator = paramTable.fields(); 
          localFieldIterator.hasMoreElements(); )
      {
        com.sap.mw.jco.JCO.Field localField = localFieldIterator.nextField();
        // only the value of the last field of the row remains in this buffer
        localStringBuffer2 = new StringBuffer();
        String str4 = localField.getString();
        int k;
        if (localField.getType() == 1) {
          while ((k = str4.indexOf("")) > -1) {
            str4 = new StringBuffer(String.valueOf(str4.substring(0, k))).append(str4.substring(k + 1)).toString();
          }
        } else if (localField.getType() == 3) {
          while ((k = str4.indexOf("")) > -1) {
            str4 = new StringBuffer(String.valueOf(str4.substring(0, k))).append(str4.substring(k + 1)).toString();
          }
        }
        int m = localField.getLength() - str4.length();
        if (m > 0)
        {
          StringBuffer localStringBuffer3 = new StringBuffer(m);
          
          for (int i1 = 0; i1 < m; i1++)
          {
            localStringBuffer3.append(" ");
          }
          str4 = new StringBuffer(String.valueOf(str4)).append(localStringBuffer3.toString()).toString();
        }
        
        localStringBuffer2.append(str4);
        if (localField.getName().equals(decodeString(""))) {
          // the value of this field is not kept
        }
        else if (localField.getName().equals(decodeString(""))) {
          // This field's padded value becomes the row's own key in both maps.
          str2 = str4;
        }
        else if (localField.getName().equals(decodeString(""))) {
          // This field's padded value is the parent key under which the row is listed.
          str3 = str4;
        }
      }
      
      String str5 = paramTable.getString(decodeString(""));
      String str6 = str5;
      int j = 0;
      // The trailing-three-character check runs only for names longer than 3 characters.
      if (str5.length() > 3)
      {
        String str7 = str5.substring(str5.length() - 3, str5.length());
        
        // j is set on the first pass, so only the first of the last three characters decides.
        // Example: XYZ9AB is cut to XYZ, while XYZAB9 keeps its full length.
        for (int n = 0; n < str7.length() && Character.isDigit(str7.charAt(n)); n++)
        {
          j = 1;
        }
      }
      // When the second character matches a fixed text, it is replaced by another, which leaves
      // the first character and the remainder unchanged.
      if ((str5.length() >= 2) && (str5.substring(1, 2).equals("")))
      {
        str6 = new StringBuffer(String.valueOf(str6.substring(0, 1))).append("").append(str6.substring(2)).toString();
      }
      if (j != 0) {
        // The cut uses the length of the original name, not of the rewritten one.
        str6 = str6.substring(0, str5.length() - 3);
      }
      // One trailing character is dropped when the name ends with a fixed text.
      if (str6.endsWith(""))
        str6 = str6.substring(0, str6.length() - 1);
      if ((getCaller() == null) || (str6 == null))
      {
        localStringBuffer.append(decodeString(""));
      } else {
        IRepository localIRepository = getCaller().getRepository();
        // The structure definition is looked up by the rewritten name in the caller's repository.
        com.sap.mw.jco.JCO.Structure localStructure = new com.sap.mw.jco.JCO.Structure(localIRepository.getStructureDefinition(str6));
        if (localStructure != null) {
          for (com.sap.mw.jco.JCO.FieldIterator localFieldIterator = localStructure.fields(); 
              localFieldIterator.hasMoreElements(); ) {
            com.sap.mw.jco.JCO.Field localField = localFieldIterator.nextField();
            // Slices are clamped to the buffer's length. Example: with a 50-character buffer,
            // offset 40 and length 20 give characters 40 to 50. Offset 60 gives an empty value.
            int k = localStringBuffer2.length();
            int i = localField.getOffset();
            int i1 = localField.getLength();
            // offsets are halved in double-byte mode
            int i2 = i / (doubleByte ? 2 : 1);
            if (i2 + i1 <= k)
              k = i2 + i1;
            String str8;
            if (i2 > k)
            {
              str8 = "";
            } else {
              str8 = localStringBuffer2.substring(i2, k);
            }
            localField.setValue(str8);
          }
          
          // A repeated own key overwrites the earlier structure, while the parent list keeps both
          // entries, so the last row's values are written twice.
          localHashMap2.put(str2, localStructure);
        }
        else
        {
          localStringBuffer.append(new StringBuffer(decodeString("")).append(str5).append(decodeString("")).toString());
        }
      }
      // Child lists keep row order, so segments are written in the order their rows arrived.
      if (!localHashMap1.containsKey(str3)) {
        localHashMap1.put(str3, new Vector());
      }
      ((Vector)localHashMap1.get(str3)).add(str2);
    }
    // The result has only the segments reachable from the root key through the parent lists.
    return buildSegment(decodeString(""), localHashMap1, localHashMap2); }
  
  /**
   * Recursively writes the structure stored under a key as markup, with each field wrapped in its
   * name and then every child key listed under it. For the root key, only the children are
   * written. A key with no stored structure gives an empty string, and its children are skipped
   * with it.
   */
  protected String buildSegment(String paramString, HashMap paramHashMap1, HashMap paramHashMap2) throws SnpsSimpleMessageException
  {
    if ((paramString == null) || (paramHashMap1 == null) || (paramHashMap2 == null)) {
      throw new SnpsSimpleMessageException(decodeString(""));
    }
    
    StringBuffer localStringBuffer = new StringBuffer();
    com.sap.mw.jco.JCO.Structure localStructure; Vector localVector; if (paramString.equals(decodeString("")))
    {
      localVector = (Vector)paramHashMap1.get(paramString);
      for (int nbRows = 0; nbRows < localVector.size(); nbRows++)
      {
        String str3 = (String)localVector.elementAt(nbRows);
        String str4 = buildSegment(str3, paramHashMap1, paramHashMap2);
        localStringBuffer.append(str4);
      }
    } else {
      localStructure = (com.sap.mw.jco.JCO.Structure)paramHashMap2.get(paramString);
      
      if (localStructure != null)
      {
        localStringBuffer.append(new StringBuffer("").append(localStructure.getName()).append(decodeString("")).toString());
        for (com.sap.mw.jco.JCO.FieldIterator localFieldIterator = localStructure.fields(); localFieldIterator.hasMoreElements(); )
        {
          com.sap.mw.jco.JCO.Field localField = localFieldIterator.nextField();
          String str1 = localField.getName();
          localStringBuffer.append("").append(str1).append("");
          // Fields of type code 1 are written with getString, and all other types with getValue.
          if (localField.getType() == 1) {
            localStringBuffer.append(decodeString("")).append(localField.getString()).append(decodeString(""));
          }
          else
          {
            localStringBuffer.append(decodeString("")).append(localField.getValue()).append(decodeString(""));
          }
          localStringBuffer.append(decodeString("")).append(str1).append("");
        }
        // child segments follow the fields of their parent
        localVector = (Vector)paramHashMap1.get(paramString);
        if (localVector != null)
        {
          for (int nbRows = 0; nbRows < localVector.size(); nbRows++)
          {
            String str2 = (String)localVector.elementAt(nbRows);
            localStringBuffer.append(buildSegment(str2, paramHashMap1, paramHashMap2));
          }
        }
        localStringBuffer.append(new StringBuffer(decodeString("")).append(localStructure.getName()).append(decodeString("")).toString());
      } }
    return localStringBuffer.toString();
  }
  
  public IRepository getRepository()
  {
    return repository;
  }
  
  public void setRepository(IRepository paramIRepository)
  {
    repository = paramIRepository;
  }
  
  /**
   * Like formatTable, it cleans and pads each field, but it wraps every value in markup built from
   * the field's name and writes all rows together with no separator. The cursor ends on the last
   * row, which writeFormattedFiles relies on for its header value.
   */
  protected String formatFields(com.sap.mw.jco.JCO.Table paramTable)
    throws SnpsSimpleMessageException
  {
    StringBuffer localStringBuffer = new StringBuffer();
    
    for (int nbRows = 0; nbRows < paramTable.getNumRows(); nbRows++)
    {
      paramTable.setRow(nbRows);
      for (com.sap.mw.jco.JCO.FieldIterator localFieldIterator = paramTable.fields(); localFieldIterator.hasMoreElements(); )
      {
        com.sap.mw.jco.JCO.Field localField = localFieldIterator.nextField();
        String str2 = localField.getString();
        int i; if (localField.getType() == 1) {
          while ((i = str2.indexOf("")) > -1) {
            str2 = new StringBuffer(String.valueOf(str2.substring(0, i))).append(str2.substring(i + 1)).toString();
          }
        } else if (localField.getType() == 3) {
          while ((i = str2.indexOf("")) > -1) {
            str2 = new StringBuffer(String.valueOf(str2.substring(0, i))).append(str2.substring(i + 1)).toString();
          }
        }
        int j = localField.getLength() - str2.length();
        if (j > 0)
        {
          StringBuffer localStringBuffer2 = new StringBuffer(j);
          
          for (int k = 0; k < j; k++)
          {
            localStringBuffer2.append(" ");
          }
          str2 = new StringBuffer(String.valueOf(str2)).append(localStringBuffer2.toString()).toString();
        }
        localStringBuffer.append(new StringBuffer("").append(localField.getName()).append("").append(str2).append(decodeString("")).append(localField.getName()).append("").toString());
      }
    }
    return localStringBuffer.toString();
  }
  
  /**
   * XORs each character with one of five constants chosen by its index mod 5, with positions 0 and
   * 2 sharing a constant, and keeps the length. XOR undoes itself, so applying this twice returns
   * the input.
   */
  private static String decodeString(String paramString)
  {
    int j = 5;
    char[] arrayOfChar = paramString.toCharArray();
    int k = arrayOfChar.length;
    for (int i = 0; i < k; i++)
    {
      switch (i % j)
      {
      case 3: 
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 'Y'));
        break;
      case 1: 
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 0x17));
        break;
      case 0: 
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ '\\'));
        break;
      case 2: 
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ '\\'));
        break;
      default: 
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 'B'));
      }
    }
    return new String(arrayOfChar);
  }
}
