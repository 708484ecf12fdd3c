/*
 * Renders a report on a single repository variable (SnpVar) into a document. The stream overload
 * of getInstance creates a default document, binds a writer to the given stream and sets the
 * header text. getRenderedChapters then builds one chapter with a section list: the info section,
 * an optional flex-fields section, then the schema section. Every label and title is read from a
 * resource bundle loaded once in the static initializer, with each key passed through decode
 * first. main connects to a repository, loads one variable by identifier and renders its report to
 * a file.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class DwgGlobalVariableReport extends SnpsReport {
  
  /**
   * Loaded once during class initialization and shared by all instances; every label, title and
   * progress message is read from it.
   */
  private static ResourceBundle bundle;
  
  /**
   * The variable every section describes; the sections read its attributes, connections and
   * security token.
   */
  protected SnpVar variable;
  
  /**
   * These labels are resolved once in the static block, so a key absent from the bundle makes
   * getString throw during class initialization and the class cannot be used.
   */
  protected static final String storeLabel;
  
  protected static final String datatypeLabel;
  
  protected static final String defaultValueLabel;
  
  protected static final String textLabel;
  
  protected static final String schemaLabel;
  
  protected static final String inputTextLabel;

  protected DwgGlobalVariableReport(SnpVar pObject, SnpsDocument pDocument) {
    super(pDocument);
    this.variable = pObject;
  }

  /**
   * Returns a section whose element list holds the creation and update information, then one
   * alignment table with two attribute-value arrays: store and datatype, then default value and
   * text.
   */
  protected SnpsSection buildInfoSection() throws SecurityAccessException,
  SnpsDocumentException,
  Exception {
    SnpsSection newSnpsSection = new SnpsDefaultSection();
    List newElements = new ArrayList();
    newElements.add(new SnpsDefaultCreateInfos(variable.getFirstUser(),
                                            variable.getFirstDate(),
                                            variable.getLastUser(),
                                            variable.getLastDate()));
    SnpsAlignmentTable newSnpsAlignmentTable = new SnpsDefaultAlignmentTable(0,2,new float[]{30,70});
    SnpsAttributeValueArray newSnpsAttributeValueArray = new SnpsDefaultAttributeValueArray(1, 46,54);
    String[][] newAttributes =
      new String[][]{
        {storeLabel,
          SnpsStringTools.replaceNVL(variable.getIndStore()).equals("") ? "" : (
            variable.getIndStore().equalsIgnoreCase("") ? bundle.getString(decode("")) : (
              variable.getIndStore().equalsIgnoreCase("") ? bundle.getString(decode("")) : (
                variable.getIndStore().equalsIgnoreCase("") ? bundle.getString(decode("")) : ""
              )
            )
          )
        },
        {datatypeLabel,
          variable.getVarDatatype().equalsIgnoreCase("") ? bundle.getString(decode("")) : (
            variable.getVarDatatype().equalsIgnoreCase("") ? bundle.getString(decode("")) : (
              variable.getVarDatatype().equalsIgnoreCase("") ? bundle.getString(decode("")) : ""
            )
          )
        }
      };
    // The first array is filled and added to the table before the variable is reassigned on the
    // following lines, so the second array does not replace it.
    newSnpsAttributeValueArray.setContent(newAttributes);
    newSnpsAlignmentTable.add(newSnpsAttributeValueArray);
    newSnpsAttributeValueArray  = new SnpsDefaultAttributeValueArray(1, 20,80);
    newAttributes =
      new String[][]{
        {defaultValueLabel,
          variable.getVarDatatype().equalsIgnoreCase("") ? variable.getDefV() :  (
            variable.getVarDatatype().equalsIgnoreCase("") ? variable.getDefN().toString() : (
              variable.getVarDatatype().equalsIgnoreCase("") ? DateFormat.getInstance().format(variable.getDefDate()) : ""
            )
          )
        },
        {textLabel,
          variable.getVarTxt()
        }
      };
    newSnpsAttributeValueArray.setContent(newAttributes);
    newSnpsAlignmentTable.add(newSnpsAttributeValueArray);
    newElements.add(newSnpsAlignmentTable);
    // The whole list goes into the section in one call, so the creation info comes before the
    // table.
    newSnpsSection.addElement(newElements);
    return newSnpsSection;
  }

  public static DwgGlobalVariableReport getInstance(SnpVar pObject) {
    // Builds a report with a null document and no header text, unlike the stream overload below.
    return new DwgGlobalVariableReport(pObject, null);
  }

  public static DwgGlobalVariableReport getInstance(SnpVar pObject,
                OutputStream pOutputStream)
  throws SnpsReportException {
    try {
      SnpsDocument newSnpsDocument = new SnpsDefaultDocument();
      // The writer links the new document to the caller's stream before the report is built on
      // that document.
      SnpsWriter.createWriter(1,
                              (SnpsDefaultDocument)newSnpsDocument,
                              pOutputStream);
      DwgGlobalVariableReport newDwgVariableReport = new DwgGlobalVariableReport(pObject, newSnpsDocument);
      newDwgVariableReport.setHeaderText(bundle.getString(decode("")));
      return newDwgVariableReport;
    }
    catch (Exception ex) {
      // Every failure, including a failed bundle lookup, reaches callers as a SnpsReportException
      // wrapping the cause.
      throw new SnpsReportException(ex);
    }
  }

  protected int getChapterCount() {
    // Fixed value that does not depend on the variable; getRenderedChapters advances the progress
    // listener twice, once before the info part and once before the schema section.
    return 2;
  }

  protected String getReportTitle() {
    return bundle.getString(decode(""));
  }

  /**
   * Builds a titled section with two one-row arrays: the variable's logical schema name, and the
   * input text read through SnpTxt with the variable's own repository connection, security
   * connection and token.
   */
  protected SnpsSection buildSchemaSection()
  throws SecurityAccessException,
  SnpsDocumentException,
  Exception {
    SnpsSection component1 = new SnpsDefaultSection();
    component1.setTitle(bundle.getString(decode("")));
    {
      List lElements = new ArrayList();
      SnpsAttributeValueArray lSnpsAttributeValueArray =
        new SnpsDefaultAttributeValueArray(1, 8, 92);
      lSnpsAttributeValueArray.setContent(
        new String[][] {
          {
            schemaLabel,
            variable.getLschemaName()
          }
        }
      );
      lElements.add(lSnpsAttributeValueArray);
      lSnpsAttributeValueArray = new SnpsDefaultAttributeValueArray(1, 13, 87);
      // Only element 0 of the array from SnpTxt.getString is shown, so that call must return at
      // least one element or indexing throws.
      lSnpsAttributeValueArray.setContent(new String[][]{{inputTextLabel,
            SnpTxt.getString(variable.getITxtVarIn(),
                             variable.getRepositoryConnection(),
                             variable.getSecurityConnection(),
                             variable.getSecurityToken())[0]}});
      lElements.add(lSnpsAttributeValueArray);
      component1.addElement(lElements);
    }
    return component1;
  }

  /**
   * Returns a list that holds a single chapter, titled with a bundle text plus the variable name;
   * any section builder that returns null is skipped, so the section list can hold fewer than
   * three sections.
   */
  public List getRenderedChapters() throws SnpsReportException {
    try {
      List newList = new ArrayList(1);
      SnpsChapter newSnpsChapter = new SnpsDefaultChapter(bundle.getString(decode(""))
          + " " + variable.getVarName());
      SnpsSectionList newSnpsSectionList;
      SnpsSection newSnpsSection;
      SnpsFlexFieldsSection newFlexFieldsSection = null;
      {
        newSnpsSectionList = new SnpsDefaultSectionList();
        newSnpsSectionList.setLeading(10);
        {
          newFlexFieldsSection = null;
          // A progress listener is optional, so each progress step is guarded against null.
          if (getProgressListener() != null) {
            getProgressListener().advanceWithMessage(bundle.getString(decode("")));
          }
          newSnpsSection = buildInfoSection();
          if (newSnpsSection != null) newSnpsSectionList.addSection(newSnpsSection);
          // createFlexFieldsSection is inherited from SnpsReport; its section sits between the
          // info and schema sections only when it is non-null.
          newFlexFieldsSection = createFlexFieldsSection(variable);
          if (newFlexFieldsSection != null) newSnpsSectionList.addSection(newFlexFieldsSection);
        }
        if (getProgressListener() != null) {
          getProgressListener().advanceWithMessage(bundle.getString(decode("")));
        }
        newSnpsSection = buildSchemaSection();
        if (newSnpsSection != null) newSnpsSectionList.addSection(newSnpsSection);
      }
      // The section list is attached only after all sections are added, and the chapter becomes
      // the only entry of the returned list.
      newSnpsChapter.addComponent(newSnpsSectionList);
      newList.add(newSnpsChapter);
      return newList;
    }
    catch (Exception ex) {
      throw new SnpsReportException(ex);
    }
  }

  /**
   * Entry point for a manual run: gets connections and a security token from a work holder, loads
   * the variable with identifier 592001 and renders its report to a file.
   */
  public static void main(String[] pArgs) {
    try {
      try {
        DwgRepositoryConnectionsHolder newDwgRepositoryConnectionsHolder =
          ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
        DwgConnectConnection repCnx = newDwgRepositoryConnectionsHolder.getRepositoryConnection();
        DwgConnectConnection secCnx = newDwgRepositoryConnectionsHolder.getSecurityConnection();
        DwgSecurityManager dwgSecMgr = newDwgRepositoryConnectionsHolder.getSecurityToken();
        SnpVar newSnpVar = (SnpVar)GeneratedSnpVar.getObjectByIdent(new SnpsParam[]{
              new SnpsParam(new DbInt(592001L, false), 2)
            },
            repCnx,
            secCnx,
            dwgSecMgr);
        SnpsReport newDwgVariableReport = getInstance(newSnpVar,
            new FileOutputStream(decode("")));
        newDwgVariableReport.setProgressListener(new ConsoleProgressListener());
        newDwgVariableReport.render();
        System.out.println(bundle.getString(decode("")));
      }
      catch (SnpsReportException ex1) {
        // Rethrows the underlying cause instead of the wrapper, so the outer catch prints the
        // stack trace of the original failure.
        throw ex1.getExceptionSource();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  static {
    // The bundle must be loaded before any label, because every following statement reads from it.
    bundle = ResourceBundle.getBundle(decode(""));
    storeLabel = bundle.getString(decode(""));
    datatypeLabel = bundle.getString(decode(""));
    defaultValueLabel = bundle.getString(decode(""));
    textLabel = bundle.getString(decode(""));
    schemaLabel = bundle.getString(decode(""));
    inputTextLabel = bundle.getString(decode(""));
  }

  // Reverses the XOR encoding of the embedded strings.
  private static String decode(final String pStr) {
    char[] newCharArray = pStr.toCharArray();
    for (int i = 0, iMax = newCharArray.length; i < iMax; i++) {
      // The XOR key cycles every five characters: for example index 7 takes case 2 and index 9
      // takes the default case; applying decode twice gives back the input unchanged.
      switch (i % 5) {
      case 0:
        newCharArray[i] = (char)(newCharArray[i] ^ '_');
        break;
      case 1:
        newCharArray[i] = (char)(newCharArray[i] ^ 'H');
        break;
      case 2:
        newCharArray[i] = (char)(newCharArray[i] ^ 'H');
        break;
      case 3:
        newCharArray[i] = (char)(newCharArray[i] ^ 'j');
        break;
      default:
        newCharArray[i] = (char)(newCharArray[i] ^ 'k');
        break;
      }
    }
    return new String(newCharArray);
  }
}
