/*
 * Produces a logical-architecture report that groups logical schemas by technology. getInstance
 * loads every technology, attaches to each the logical schemas found by its technology identifier,
 * and keeps the list for rendering. getRenderedChapters walks that list. For each schema it runs a
 * query on the schema's own repository connection and renders the rows as a two-column table
 * nested inside the technology's chapter. A technology with no schemas gets no chapter, and a
 * schema whose query returns no rows gets no table.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class DwgLogicalArchiReport extends SnpsReport {
  
  private static ResourceBundle bundle;
  
  /**
   * Filled only by getInstance, with each technology's schema list already attached;
   * getChapterCount and getRenderedChapters both read it.
   */
  private List technoList = null;
  
  protected DwgLogicalArchiReport(SnpsDocument pDocument, List pTechnoList) {
    super(pDocument);
    this.technoList = pTechnoList;
  }
  
  public static DwgLogicalArchiReport getInstance(DwgConnectConnection pSrcCnx, DwgConnectConnection pTgtCnx, DwgSecurityManager pRepSecuritytMgr, OutputStream pOutputStream) throws SnpsReportException {
    try {
      SnpsDocument snpsDocument = new SnpsDefaultDocument();
      SnpsWriter.createWriter(1, (SnpsDefaultDocument)snpsDocument, pOutputStream);
      // A null parameter array here passes no filter to the lookup.
      List technoList = GeneratedSnpTechno.getObjectLst(null, pSrcCnx, pTgtCnx, pRepSecuritytMgr, decode(""));
      for (int i = 0; i < technoList.size(); i++) {
        SnpTechno snpTechno = (SnpTechno)technoList.get(i);
        // Schemas are loaded up front for each technology, bound to its technology identifier, so
        // rendering only reads them back with getInstanceLst.
        snpTechno.getLinkTechnoLSchema().setInstanceLst(GeneratedSnpLschema.getObjectLst(new SnpsParam[] { new SnpsParam(snpTechno.getITechno(), 2, decode("")) }, pSrcCnx, pTgtCnx, pRepSecuritytMgr, decode("")));
      } 
      DwgLogicalArchiReport dwgLogicalArchitectureReport = new DwgLogicalArchiReport(snpsDocument, technoList);
      dwgLogicalArchitectureReport.setHeaderText(bundle.getString(decode("")));
      return dwgLogicalArchitectureReport;
    } catch (Exception ex) {
      throw new SnpsReportException(ex);
    } 
  }
  
  protected int getChapterCount() throws SnpsReportException {
    // Counts every technology, including those without schemas that getRenderedChapters leaves
    // out.
    return this.technoList.size();
  }
  
  protected String getReportTitle() {
    return bundle.getString(decode(""));
  }
  
  public List getRenderedChapters() throws SnpsReportException {
    try {
      List newList = new ArrayList();
      for (int n = 0; n < this.technoList.size(); n++) {
        SnpTechno techno = (SnpTechno)this.technoList.get(n);
        List instanceLst = techno.getLinkTechnoLSchema().getInstanceLst();
        // A technology with an empty schema list gets no chapter and no progress step.
        if (!instanceLst.isEmpty()) {
          SnpsChapter technoChapter = new SnpsDefaultChapter(bundle.getString(decode("")) + " " + techno.getTechnoName());
          if (getProgressListener() != null) {
            getProgressListener().advanceWithMessage(decode("") + techno.getTechnoName() + "");
          }
          for (int k = 0; k < instanceLst.size(); k++) {
            SnpLschema snpLschema = (SnpLschema)instanceLst.get(k);
            SnpsChapter newSnpsChapter = new SnpsDefaultChapter(bundle.getString(decode("")) + snpLschema.getLschemaName());
            SnpsQuery newSnpsQuery = new SnpsQuery();
            List newObjects = new ArrayList();
            try {
              // The alias word comes from the technology linked to the schema's own repository
              // connection and is inserted three times into the SQL text below.
              String aliasChar = StringTools.replaceNVL(((SnpTechno)snpLschema.getRepositoryConnection().getLinkConnectTechno().getInstance()).getTabAliasWord());
              newSnpsQuery.setDbConnection(snpLschema.getRepositoryConnection().getConnectConnection());
              newSnpsQuery.setSqlTxt(decode("") + aliasChar + decode("") + aliasChar + decode("") + aliasChar + decode(""));
              newSnpsQuery.addParam(snpLschema.getILschema(), 2, decode(""));
              ResultSet lResultSet = newSnpsQuery.executeQuery();
              // Each row keeps only its first two columns, stored as the string pair for one table
              // row.
              while (lResultSet.next())
                newObjects.add(new String[] { lResultSet.getString(1), lResultSet.getString(2) }); 
            } catch (Exception ex) {
              throw ex;
            } finally {
              // The query is closed even after a failure; an SQLException from close is ignored so
              // it cannot replace the original exception.
              try {
                if (newSnpsQuery != null)
                  newSnpsQuery.close(); 
              } catch (SQLException sQLException) {}
            } 
            // A schema chapter is attached only when it has rows, but the technology chapter is
            // still added after the loop even if none of its schemas had rows.
            if (!newObjects.isEmpty()) {
              SnpsHeaderedTable newSnpsHeaderedTable = new SnpsDefaultTable(new String[] { bundle.getString(decode("")), bundle.getString(decode("")) }, new float[] { 30.0F, 70.0F });
              newSnpsHeaderedTable.setWidth(80.0F);
              newSnpsHeaderedTable.setLeading(10.0F);
              // toArray with a zero-length String[][] returns an array sized to the row count that
              // the table accepts as content.
              newSnpsHeaderedTable.setContent((String[][])newObjects.toArray(new String[0][0]));
              newSnpsChapter.addComponent(newSnpsHeaderedTable);
              technoChapter.addComponent(newSnpsChapter);
            } 
          } 
          newList.add(technoChapter);
        } 
      } 
      return newList;
    } catch (SnpsReportException ex1) {
      // Already-wrapped report exceptions are passed through as they are, so only other exceptions
      // get wrapped.
      throw ex1;
    } catch (Exception ex) {
      throw new SnpsReportException(ex);
    } 
  }
  
  public static void main(String[] pArgs) {
    try {
      try {
        DwgRepositoryConnectionsHolder newDwgRepositoryConnectionsHolder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
        // Passes the holder's repository connection, security connection and token as the three
        // lookup arguments, and a file stream as the output.
        SnpsReport newDwgLogicalArchiReport = getInstance(newDwgRepositoryConnectionsHolder.getRepositoryConnection(), newDwgRepositoryConnectionsHolder.getSecurityConnection(), newDwgRepositoryConnectionsHolder.getSecurityToken(), new FileOutputStream(decode("")));
        newDwgLogicalArchiReport.setProgressListener(new ConsoleProgressListener());
        newDwgLogicalArchiReport.render();
        System.out.println(decode(""));
      } catch (SnpsReportException ex1) {
        // Unwraps to the original cause so the outer catch prints its stack trace.
        throw ex1.getExceptionSource();
      } 
    } catch (Exception ex) {
      ex.printStackTrace();
    } 
  }
  
  static  {
    bundle = ResourceBundle.getBundle(decode(""));
  }
  
  // Reverses the XOR encoding of the embedded strings.
  private static String decode(final String pStr) {
    char[] newCharArray = pStr.toCharArray();
    for (int i = 0, iMax = newCharArray.length; i < iMax; i++) {
      // Same position-based scheme as the other report, but with different keys: index 6 uses case
      // 1 (6 % 5), so its character is XORed with 0x6.
      switch (i % 5) {
        case 0:
        newCharArray[i] = (char)(newCharArray[i] ^ 'F');
        break;
        case 1:
        newCharArray[i] = (char)(newCharArray[i] ^ 0x6);
        break;
        case 2:
        newCharArray[i] = (char)(newCharArray[i] ^ '/');
        break;
        case 3:
        newCharArray[i] = (char)(newCharArray[i] ^ '1');
        break;
        default:
        newCharArray[i] = (char)(newCharArray[i] ^ '6');
        break;
      } 
    } 
    return new String(newCharArray);
  }
}
