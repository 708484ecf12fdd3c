/*
 * Command-line sample that imports one XML export file into a work repository. main takes the file
 * name from args[0] and passes it to OdiObjectImporter.importFromXml with a null master argument,
 * the development configuration (which itself holds the master configuration) and
 * IMPORT_MODE_SYNONYM_INSERT. Both configurations are static fields, and static initializers run
 * in textual order, so the master field must stay declared above the development one; otherwise
 * the development constructor would receive null and throw IllegalArgumentException when the class
 * loads. The exit status is 1 after any exception and 0 after the success message.
 */
package oracle.odi.sdk.impexp.sample;

import com.torrorix.res.SnpResObject;

import oracle.odi.sdk.impexp.OdiObjectImporter;
import oracle.odi.sdk.repository.OdiDevelopmentRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;

/**
 * Sample of OdiObjectImporter utility: importation into a work repository root.
 */
public class OdiObjectImporterTestIntoWork {

  private static String ODI_USER_NAME = "SUPERVISOR";

  private static String ODI_USER_PASSWORD = "TORRORIX";

  //Master repository configuration

  private static OdiMasterRepositoryConfiguration ODI_MASTER_REPOSITORY_CONFIGURATION =
      new OdiMasterRepositoryConfiguration(0, //repository identifier
                                           "org.hsqldb.jdbcDriver",
                                           "jdbc:hsqldb:hsql://localhost:20010",
                                           "sa", "", "HYPERSONIC_SQL");
  
  //Work repository configuration

  private static OdiDevelopmentRepositoryConfiguration ODI_DEVELOPMENT_REPOSITORY_CONFIGURATION =
      new OdiDevelopmentRepositoryConfiguration(1, //repository identifier
                                                "org.hsqldb.jdbcDriver",
                                                "jdbc:hsqldb:hsql://localhost:20011",
                                                "sa", "",
                                                "HYPERSONIC_SQL",
                                                ODI_MASTER_REPOSITORY_CONFIGURATION,
                                                "WORKREP", "WORKREP");

  public OdiObjectImporterTestIntoWork() {
    super();
  }

  public static void main(String[] args) {
    // A missing or empty argument list fails here, before any repository is contacted; any
    // arguments after the first are ignored.
    if (args == null||args.length == 0) {
      throw new IllegalArgumentException(SnpResObject.getString("OdiObjectImporterTestIntoWork.YouMustChooseAFileName"));
    }
    String fileName = args[0];

    try {
      //Import the object or its content, according to the import mode.
      OdiObjectImporter.importFromXml(ODI_USER_NAME, ODI_USER_PASSWORD,
                                      null, //master repository configuration is set to null because we connect to the work repository.
                                      ODI_DEVELOPMENT_REPOSITORY_CONFIGURATION,
                                      fileName,
                                      OdiObjectImporter.IMPORT_MODE_SYNONYM_INSERT);
    } catch (Exception e) {
      e.printStackTrace();
      // Exiting here ends the JVM, so the success message below is printed only when importFromXml
      // returned normally.
      System.exit(1);
    }
    
    System.out.println(SnpResObject.getString("OdiObjectImporterTestIntoWork.ImportSuccessfull"));

    System.exit(0);
  }
}
