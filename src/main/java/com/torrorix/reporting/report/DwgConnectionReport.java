/*
 * Builds a paginated report describing one repository connection object: its server and login
 * settings, its driver/URL/JNDI details, and each physical schema attached to it, with any extra
 * name mappings read from the repository. getRenderedChapters drives the work, calling
 * createServerSection, createConnectionSection and createSchemaSection in that order and
 * collecting their sections into a single chapter titled with the connection name. All three
 * builders read the shared connection field and draw every label from the static resource bundle.
 * A report meant for output should come from the getInstance overload that takes a stream, since
 * only that one attaches a writer to the document.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocAttribute;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultLabel;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.connection.ConnectionSpec2;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class DwgConnectionReport extends SnpsReport {
	/**
	 * Loaded once when the class is initialised, so a missing bundle fails class loading rather
	 * than a single report; every label and message below is looked up here by key.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
  /**
   * The connection being reported on; set once by the constructor and read by every section
   * builder.
   */
  protected SnpConnect connection;
  
  protected DwgConnectionReport(SnpConnect pConnection,SnpsDocument pDocument) {
    super(pDocument);
    connection = pConnection;
  }
  
  protected SnpsSection createConnectionSection()
    throws
      SnpsDocumentException,
      com.torrorix.core.SecurityAccessException,
      Exception {
    
      List secContent = new ArrayList();
      SnpsAlignmentTable ligneTable;
      String[][] ligneContent;
      // The technology may resolve to null, which is why the channel cell below checks it before
      // use.
      SnpTechno techno = (SnpTechno) connection.getLinkConnectTechno().getInstance();
      SnpsAttributeValueArray ligneInfos;
      
      ligneContent = new String[3][2];
      
      ligneContent[0][0] = bundle.getString(decode(""));
      // Compares the execution channel, ignoring case, against four literals in turn and shows the
      // bundle label paired with the first match; if none matches, or no technology was found, the
      // cell is left empty.
      ligneContent[0][1] = (techno != null) ? 
                              (techno.getExeChanel().equalsIgnoreCase("") ? bundle.getString(decode("")) : 
                                  (techno.getExeChanel().equalsIgnoreCase("") ? bundle.getString(decode("")) :
                                      (techno.getExeChanel().equalsIgnoreCase("") ? bundle.getString(decode("")) : 
                                          (techno.getExeChanel().equalsIgnoreCase("") ? bundle.getString(decode("")): ""))))
                               : "";
      

      
      ligneContent[1][0] = bundle.getString(decode(""));
      ligneContent[1][1] = connection.getJavaDriver();
      
      ligneContent[2][0] = bundle.getString(decode(""));
      ligneContent[2][1] = connection.getJavaUrl();
      
      // The first block is three label/value rows (channel, driver, URL), added to the section
      // directly rather than into the alignment table.
      ligneInfos = new SnpsDefaultAttributeValueArray(1, 6.5f, 94f);
      ligneInfos.setContent(ligneContent);
      
      secContent.add(ligneInfos);
      
      // Three relative column widths summing to 100; the JNDI blocks below are placed into this
      // table as its cells.
      ligneTable = new SnpsDefaultAlignmentTable(0f, 3, new float [] { 30, 30, 40 });
      
      // The array is reallocated for each block because setContent receives the array object
      // itself, and refilling it could alter a block already handed over.
      ligneContent = new String[2][2];
      ligneContent[0][0] = bundle.getString(decode(""));
      ligneContent[0][1] = connection.getJndiAuthent();
      ligneContent[1][0] = bundle.getString(decode(""));
      ligneContent[1][1] = connection.getJndiUser();
      
      ligneInfos = new SnpsDefaultAttributeValueArray(1, 3f, 4f);
      ligneInfos.setContent(ligneContent);
      ligneTable.add(ligneInfos);
      
      ligneContent = new String[2][2];
      ligneContent[0][0] = bundle.getString(decode(""));
      ligneContent[0][1] = connection.getJndiRessource();
      ligneContent[1][0] = bundle.getString(decode(""));
      ligneContent[1][1] = connection.getJndiProto();
      
      ligneInfos = new SnpsDefaultAttributeValueArray(1, 2.5f, 5f);
      ligneInfos.setContent(ligneContent);
      ligneTable.add(ligneInfos);
      
      secContent.add(ligneTable);
      
      SnpsSection connectSection = new SnpsDefaultSection();
      connectSection.setTitle(bundle.getString(decode("")));
      connectSection.addElement(secContent);
      
      return connectSection;
  }
  
  /**
   * Unlike the other two builders this section gets no title; it holds one alignment table with a
   * name/user block and a fetch/batch-size block.
   */
  protected SnpsSection createServerSection()
    throws
      SnpsDocumentException,
      com.torrorix.core.SecurityAccessException {
    
    SnpsAlignmentTable ligneTable;
    String[][] ligneContent;
    SnpsAttributeValueArray ligneInfos;
    ligneTable = new SnpsDefaultAlignmentTable(0f, 3, new float [] { 30, 30, 40 });
    
    ligneContent = new String[2][2];
    ligneContent[0][0] = bundle.getString(decode(""));
    ligneContent[0][1] = connection.getDservName();
    ligneContent[1][0] = bundle.getString(decode(""));
    ligneContent[1][1] = connection.getUserName();
    
    ligneInfos = new SnpsDefaultAttributeValueArray(1, 1f, 2.3f);
    ligneInfos.setContent(ligneContent);
    ligneTable.add(ligneInfos);
    
    ligneContent = new String[2][2];
    ligneContent[0][0] = bundle.getString(decode(""));
    // Both numeric settings are converted with toString directly, so each must be non-null here or
    // the section fails with a NullPointerException, which getRenderedChapters wraps in
    // SnpsReportException.
    ligneContent[0][1] = connection.getFetchArrayServ().toString();
    ligneContent[1][0] = bundle.getString(decode(""));
    ligneContent[1][1] = connection.getBatchUpdateSize().toString();
    
    ligneInfos = new SnpsDefaultAttributeValueArray(1, 2f, 1.4f);
    ligneInfos.setContent(ligneContent);
    ligneTable.add(ligneInfos);
    
    SnpsSection serverSection = new SnpsDefaultSection();
    serverSection.addElement(ligneTable);
    
    return serverSection;
  }
  
  /**
   * Builds a report on a fresh document with no writer attached and no header text set.
   */
  public static DwgConnectionReport getInstance(SnpConnect pConnection) { 
      SnpsDefaultDocument document = new SnpsDefaultDocument();
      return new DwgConnectionReport(pConnection,document);
  }
  
  public static DwgConnectionReport getInstance(
                                      SnpConnect pConnection, OutputStream pOut) 
                                      throws SnpsReportException { 
    try {
      SnpsDefaultDocument document = new SnpsDefaultDocument();
      // The writer is bound to the document and stream before the report exists, so everything the
      // report later adds goes to pOut.
      SnpsWriter.createWriter(1, 
                                                                 document, pOut);
      DwgConnectionReport report = new DwgConnectionReport(pConnection,document);
      report.setHeaderText(bundle.getString(decode("")));
      return report;
    }
    catch(SnpsDocumentException e) {
      // Document setup failures are rethrown as the report's own exception type so callers handle
      // a single checked type.
      throw new SnpsReportException(e);
    }
  }
  
  /**
   * Returns null when the connection has no physical schemas, and getRenderedChapters then leaves
   * this section out; otherwise it returns one titled, indented section with a block of elements
   * per schema.
   */
  protected SnpsSection createSchemaSection()
    throws
    SnpsDocumentException,
    com.torrorix.core.SecurityAccessException,
    SQLException,
    SnpsQueryException,
    Exception {
    
    SnpsSection schemSection = new SnpsDefaultSection();
    schemSection.setTitle(bundle.getString(decode("")));
    schemSection.setIndentationLeft(3f);
    
    // The schemas are selected by a parameter bound to the connection's identifier, using the
    // connection's repository, security connection and token.
    Collection lListSchemas = GeneratedSnpPschema.getObjectLst(new SnpsParam[] { new SnpsParam( connection.getIConnect(), 2, decode("")) }, connection.getRepositoryConnection(), connection.getSecurityConnection(), connection.getSecurityToken(), decode(""));
    
    if(lListSchemas.isEmpty()) {
      return null;
    }
    
    // Each schema becomes a list starting with a label of its external name, followed by an
    // attribute table and, when rows exist, a mapping table.
    Iterator __iter = lListSchemas.iterator();
    while (__iter.hasNext()) {

      GeneratedSnpPschema __schem = (SnpPschema) __iter.next();
      
      List ligneSchem = new ArrayList();

      SnpsDefaultLabel ligneLabel = new SnpsDefaultLabel(__schem.getExtName());
      ligneSchem.add(ligneLabel);
      
      SnpsAlignmentTable ligneTable;
      String[][] ligneContent;
      SnpsAttributeValueArray ligneInfos;
      // Column widths 35/45/20 also sum to 100; three blocks go in: catalog and schema, the second
      // catalog/schema pair, and a three-row block of prefix values.
      ligneTable = new SnpsDefaultAlignmentTable(0f, 3, new float [] { 35, 45, 20 });
      
      ligneContent = new String[2][2];
      ligneContent[0][0] = bundle.getString(decode(""));
      ligneContent[0][1] = __schem.getCatalogName();
      ligneContent[1][0] = bundle.getString(decode(""));
      ligneContent[1][1] = __schem.getSchemaName();
      
      ligneInfos = new SnpsDefaultAttributeValueArray(1, 1.2f, 3f);
      ligneInfos.setContent(ligneContent);
      ligneTable.add(ligneInfos);
      
      ligneContent = new String[2][2];
      ligneContent[0][0] = bundle.getString(decode(""));
      ligneContent[0][1] = __schem.getWcatalogName();
      ligneContent[1][0] = bundle.getString(decode(""));
      ligneContent[1][1] = __schem.getWschemaName();
      
      ligneInfos = new SnpsDefaultAttributeValueArray(1, 1.7f, 3f);
      ligneInfos.setContent(ligneContent);
      ligneTable.add(ligneInfos);
      
      ligneContent = new String[3][2];
      ligneContent[0][0] = bundle.getString(decode(""));
      ligneContent[0][1] = __schem.getErrPrfTab();
      ligneContent[1][0] = bundle.getString(decode(""));
      ligneContent[1][1] = __schem.getColPrfTab();
      ligneContent[2][0] = bundle.getString(decode(""));
      ligneContent[2][1] = __schem.getIntPrfTab();
      
      ligneInfos = new SnpsDefaultAttributeValueArray(1, 1f, 1f);
      ligneInfos.setContent(ligneContent);
      ligneTable.add(ligneInfos);
      
      ligneSchem.add(ligneTable);
      
      // The query is created outside the try so the finally block can always reach it to close it.
      SnpsQuery lQuery = new SnpsQuery();
      List lListDenormNomSchemas = new ArrayList();
      
      try { 
        String[] lTabDenormNomSchema;
        String lAuthorizedCaract;
        
        // The alias word comes from the technology of the repository connection, not of the
        // connection being reported on.
        SnpTechno lTechno = (SnpTechno) connection.getRepositoryConnection().getLinkConnectTechno().getInstance();
        lAuthorizedCaract = StringTools.replaceNVL(
          lTechno.getTabAliasWord());
        
        lQuery.setDbConnection(connection.getRepositoryConnection().getConnectConnection());
        // The alias word is inserted in three places in the SQL text, and the schema's identifier
        // is bound as the only parameter.
        lQuery.setSqlTxt(
          new StringBuffer(decode("")).append(lAuthorizedCaract).append(decode(""))
                        .append(lAuthorizedCaract).append(decode(""))
                        .append(lAuthorizedCaract).append(decode(""))
                        .toString());
                
        lQuery.addParam(__schem.getIPschema(), 2, decode(""));
        
        ResultSet lResultSet = lQuery.executeQuery();
        
        // Each result row keeps its first two columns as a two-element array; the list's order is
        // the order the result set returns.
        while(lResultSet.next()) {
          lTabDenormNomSchema = new String[2];
          lTabDenormNomSchema[0] = lResultSet.getString(1);
          lTabDenormNomSchema[1] = lResultSet.getString(2);
          lListDenormNomSchemas.add(lTabDenormNomSchema);
        }
      }
      catch(Exception ex) {
        // Rethrowing unchanged keeps the original exception while still running the finally block.
        throw ex;
      }
      finally {
        try {
          if(lQuery != null) {
            lQuery.close();
          }
        }
        catch(SQLException ex) {
        }
      }
      
      // The mapping table is built only when the query returned rows, so a schema with no rows
      // shows just its label and attribute table.
      if(!lListDenormNomSchemas.isEmpty()) {
        final float[] tableColumnWidths = new float[] { 15, 85 };
        SnpsAlignmentTable ligneLect = new SnpsDefaultAlignmentTable(0f, 2, tableColumnWidths);
        ligneLect.add(new SnpsDefaultDocAttribute(bundle.getString(decode(""))));
        final String[] headersContent = new String[] { bundle.getString(decode("")), bundle.getString(decode("")) };
        // Converts the list into a rows-by-2 matrix; for example three result rows give a
        // String[3][2] whose columns line up with the two headers.
        final String[][] dataContent = (String[][])lListDenormNomSchemas.toArray(new String[0][0]);
        final float[] tableColumnRelWidths = new float[] { 50, 50 };
        SnpsDefaultTable headTable = new SnpsDefaultTable(headersContent, tableColumnRelWidths);
        headTable.setContent(dataContent);
        ligneLect.add(headTable);
        
        ligneSchem.add(ligneLect);
      }
      
      schemSection.addElement(ligneSchem);
    }
    return schemSection;
  }
  
  /**
   * Fixed at 3; no value is computed from the connection.
   */
  protected int getChapterCount() throws SnpsReportException {
    return 3;
  }

  protected String getReportTitle() {
    return bundle.getString(decode(""));
  }
  
  public List getRenderedChapters()
    throws SnpsReportException {
    
    try {
      // The list always holds exactly one chapter, named after the connection.
      List chapList = new ArrayList(1); 
      SnpsChapter reportChapter = new SnpsDefaultChapter(connection.getConName());
      
      SnpsSectionList sectionList = new SnpsDefaultSectionList();
      sectionList.setLeading(10f);
      
      SnpsSection immediateSection = null;
      
      // The listener is optional; when it is set, it is advanced with a message before each of the
      // three sections is built.
      if(getProgressListener() != null) {
        getProgressListener().advanceWithMessage(
                                    bundle.getString(decode("")));
      }
      
      // In the code shown, createServerSection and createConnectionSection always return a
      // section; only createSchemaSection can return null.
      if( (immediateSection = createServerSection()) != null) {
        sectionList.addSection(immediateSection);
      }
      
      if(getProgressListener() != null) {
        getProgressListener().advanceWithMessage(
                                    bundle.getString(decode("")));
      }
      
      if((immediateSection = createConnectionSection()) != null) {
        sectionList.addSection(immediateSection);
      }
      
      if(getProgressListener() != null) {
        getProgressListener().advanceWithMessage(
                                    bundle.getString(decode("")));
      }
      
      if( (immediateSection = createSchemaSection()) != null ) {
        sectionList.addSection(immediateSection);
      }
      
      reportChapter.addComponent(sectionList);
      chapList.add(reportChapter);
      
      return chapList;
    }
    catch (SnpsReportException he) {
        throw he;
    } 
    catch (Exception ex) {
      throw new SnpsReportException(ex);
    }
  }
  
  /**
   * Opens a working repository holder, loads the connection whose identifier is 155000, writes its
   * report to a file with console progress, and prints a message once rendering ends.
   */
  public static void main(String args[]) {
    
    try {
      try {
        DwgRepositoryConnectionsHolder holder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
        
        DwgConnectConnection repConnection = holder.getRepositoryConnection();
        DwgConnectConnection secConnection = holder.getSecurityConnection();
        DwgSecurityManager security = holder.getSecurityToken();
        
        SnpConnect selectedConnection = (SnpConnect) GeneratedSnpConnect.getObjectByIdent(
                                            new SnpsParam[] { new SnpsParam(new DbInt(155000L, false), 2) }, 
                                            repConnection, 
                                            secConnection, 
                                            security); 
        SnpsReport report = DwgConnectionReport.getInstance(
            selectedConnection, 
            new FileOutputStream(decode("")));
                      
        report.setProgressListener(new com.torrorix.tools.core.progress.ConsoleProgressListener());
        report.render();
        
        System.out.println(decode(""));
      }
      catch (SnpsReportException he) {
        // Unwraps the report exception into its source exception so the outer catch prints the
        // underlying stack trace.
        throw he.getExceptionSource();
      }
    } 
    catch (Exception iSE) {
      iSE.printStackTrace();
    }
  }

  // XOR-decodes an obfuscated string literal with a repeating five-value key.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      // The key cycles every five characters by position: index 0 uses 101, index 1 uses 49, and
      // index 7 (7 % 5 = 2) uses 124.
      switch (i % 5) {
        case 0:
          key = 101;
          break;
        case 1:
          key = 49;
          break;
        case 2:
          key = 124;
          break;
        case 3:
          key = 65;
          break;
        default:
          key = 26;
          break;
      }
      // XOR with the same key reverses itself, so applying this loop twice to a string gives back
      // the original characters.
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
