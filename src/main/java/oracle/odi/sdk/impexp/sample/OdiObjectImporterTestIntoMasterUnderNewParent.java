package oracle.odi.sdk.impexp.sample;

import com.torrorix.res.SnpResObject;

import oracle.odi.sdk.impexp.OdiObjectImporter;
import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;

/**
 * Sample of OdiObjectImporter utility: importation under a given parent in the master repository.
 */
public class OdiObjectImporterTestIntoMasterUnderNewParent {

  /**
   * The user name is read from the same resource bundle entry as OdiObjectImporterTestIntoMaster.
   */
  private static String ODI_USER_NAME =
      SnpResObject.getString("OdiObjectImporterTestIntoMaster.1");

  private static String ODI_USER_PASSWORD = "TORRORIX";

  private static OdiMasterRepositoryConfiguration ODI_MASTER_REPOSITORY_CONFIGURATION =
      new OdiMasterRepositoryConfiguration(0, //repository identifier
                                           "org.hsqldb.jdbcDriver",
                                           "jdbc:hsqldb:hsql://localhost:20010",
                                           "sa", "", "HYPERSONIC_SQL");

  /**
   * This identifies an existing technology in the master repository, and the imported object is
   * placed under it.
   */
  private static int PARENT_IDENTIFIER = 16999;

  public OdiObjectImporterTestIntoMasterUnderNewParent() {
    super();
  }

  public static void main(String[] args) {

    // At least one argument is required. Only args[0] is used, as the XML file path.
    if (args == null||args.length == 0) {
      throw new IllegalArgumentException(SnpResObject.getString("OdiObjectImporterTestIntoMaster.YouMustChooseAFilename"));
    }

    String fileName = args[0];
    try {
      
      //Import the object or its content, according to the import mode and the object type.
      OdiObjectImporter.importFromXml(ODI_USER_NAME, ODI_USER_PASSWORD,
                                      ODI_MASTER_REPOSITORY_CONFIGURATION,
                                      null, //work repository configuration is set to null because we connect to the master repository.
                                      fileName,
                                      OdiObjectImporter.IMPORT_MODE_DUPLICATION, //create a new object having a new identifier
                                      PARENT_IDENTIFIER, //identifier of the parent object
                                      OdiObjectImporter.OBJECT_TYPE_TECHNOLOGY); //type of the parent object
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }


    // Exit status 0 is returned on every path that reaches this line.
    System.out.println(SnpResObject.getString("OdiObjectImporterTestIntoMaster.ImportSuccessful"));
    System.exit(0);
  }
}
