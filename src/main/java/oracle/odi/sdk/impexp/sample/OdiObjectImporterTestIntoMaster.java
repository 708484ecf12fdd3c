package oracle.odi.sdk.impexp.sample;

import com.torrorix.res.SnpResObject;

import oracle.odi.sdk.impexp.OdiObjectImporter;
import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;

/**
 * Sample of OdiObjectImporter utility: importation into master repository.
 */
public class OdiObjectImporterTestIntoMaster {

  /**
   * The user name is read from a resource bundle entry, while the password below is a literal.
   */
  private static String ODI_USER_NAME =
      SnpResObject.getString("OdiObjectImporterTestIntoMaster.1");

  private static String ODI_USER_PASSWORD = "TORRORIX";

  /**
   * Repository identifier 0 with an HSQL server URL. The work repository configuration is passed
   * as null in main.
   */
  private static OdiMasterRepositoryConfiguration ODI_MASTER_REPOSITORY_CONFIGURATION =
      new OdiMasterRepositoryConfiguration(0, //repository identifier
                                           "org.hsqldb.jdbcDriver",
                                           "jdbc:hsqldb:hsql://localhost:20010",
                                           "sa", "", "HYPERSONIC_SQL");

  public OdiObjectImporterTestIntoMaster() {
    super();
  }

  public static void main(String[] args) {

    // At least one argument is required. Only args[0] is used, as the path of the XML file to
    // import.
    if (args == null||args.length == 0) {
      throw new IllegalArgumentException(SnpResObject.getString("OdiObjectImporterTestIntoMaster.YouMustChooseAFilename"));
    }

    String fileName = args[0];
    try {

      //Import the object or its content, according to the import mode.
      OdiObjectImporter.importFromXml(ODI_USER_NAME, ODI_USER_PASSWORD,
                                      ODI_MASTER_REPOSITORY_CONFIGURATION,
                                      null, //work repository configuration is set to null because we connect to the master repository.
                                      fileName,
                                      OdiObjectImporter.IMPORT_MODE_SYNONYM_INSERT_UPDATE);
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }


    // Exit status 0 is returned on every path that reaches this line.
    System.out.println(SnpResObject.getString("OdiObjectImporterTestIntoMaster.ImportSuccessful"));
    System.exit(0);
  }
}
