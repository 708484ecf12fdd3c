package oracle.odi.sdk.impexp.sample;

import com.torrorix.res.SnpResObject;

import oracle.odi.sdk.impexp.OdiObjectImporter;
import oracle.odi.sdk.repository.OdiDevelopmentRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;

/**
 * Sample of OdiObjectImporter utility: importation under a given parent in a work repository.
 */
public class OdiObjectImporterTestIntoWorkUnderNewParent {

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
  
  /**
   * This identifies an existing project in the work repository, and the imported object is
   * duplicated under it.
   */
  private static int PARENT_IDENTIFIER = 5001;

  /**
   * The static fields rely on textual order: the master configuration must exist before the
   * development configuration that references it is built.
   */
  public OdiObjectImporterTestIntoWorkUnderNewParent() {
    super();
  }

  public static void main(String[] args) {
    // At least one argument is required. Only args[0] is used, as the XML file path.
    if (args == null||args.length == 0) {
      throw new IllegalArgumentException(SnpResObject.getString("OdiObjectImporterTestIntoWork.YouMustChooseAFileName"));
    }
    String fileName = args[0];

    try {
      //Import the object or its content, according to the import mode and the object type.
      OdiObjectImporter.importFromXml(ODI_USER_NAME, ODI_USER_PASSWORD,
                                      null, //master repository configuration is set to null because we connect to the work repository.
                                      ODI_DEVELOPMENT_REPOSITORY_CONFIGURATION,
                                      fileName,
                                      OdiObjectImporter.IMPORT_MODE_DUPLICATION, //create a new object having a new identifier
                                      PARENT_IDENTIFIER, //identifier of the parent object
                                      OdiObjectImporter.OBJECT_TYPE_PROJECT); //type of the parent object
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
    
    // Exit status 0 is returned on every path that reaches this line.
    System.out.println(SnpResObject.getString("OdiObjectImporterTestIntoWork.ImportSuccessfull"));

    System.exit(0);
  }
}
