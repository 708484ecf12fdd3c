/*
 * Holds the identity, JDBC settings, technology and passwords of a work repository, together with
 * the master repository configuration it belongs to. Instances come from the validating
 * constructor or from the static factory; the factory reads odi.default.repository.work.* system
 * properties, requires each one, passes an encrypted password through snpsDecypher when one is
 * given, normalizes the technology name, and then calls that same constructor, so both paths go
 * through its checks. Most setters repeat the constructor checks for their field. The no-argument
 * constructor runs no checks and leaves every reference field null and the id at 0.
 */
package oracle.odi.sdk.repository;

import com.torrorix.dwg.DwgObject;
import com.torrorix.res.OdiRepositoryFramework;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

/**
 * Development repository configuration.
 */
public class OdiDevelopmentRepositoryConfiguration implements OdiRepositoryConfiguration {
   private String mDriverName = null;
   private String mUrl = null;
   private String mDbUser = null;
   private String mDbPassword = null;
   private int mId;
   private OdiMasterRepositoryConfiguration mMasterRepositoryConfiguration = null;
   private String mRepositoryName = null;
   private String mDevelopmentPassword = null;
   private String mDevelopmentTechno = null;
   
   /**
    * Get current context's OdiDevelopmentRepositoryConfiguration
    */
   public static OdiDevelopmentRepositoryConfiguration getCurrentContextOdiDevelopmentRepositoryConfiguration(OdiMasterRepositoryConfiguration repositoryConfiguration) {
   // Shared message template whose %s is filled with the name of the first required property found
   // missing.
   SnpsPrintfFormat format = new SnpsPrintfFormat(OdiRepositoryFramework.getString(
				   "OdiExecutionRepositoryConfiguration.Property%sHasNotBeenDefined"));
   // A property counts as missing when replaceNVL of its value equals the empty string. The id is
   // only checked for presence here: a non-numeric value makes parseInt throw
   // NumberFormatException, and the 0 to 999 range is enforced later by the constructor.
   if (SnpsStringTools.replaceNVL(System.getProperty(
			   "odi.default.repository.work.id")).equals("")) {
	   throw new IllegalArgumentException(format.sprintf(
     		   "odi.default.repository.work.id"));
   } 
   int id = Integer.parseInt(System.getProperty(
                                         "odi.default.repository.work.id"));
   
   String vDbDriver = ""; //$NON-NLS-1$
   if (SnpsStringTools.replaceNVL(System.getProperty(
                                          "odi.default.repository.work.dbDriver")).equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
     throw new IllegalArgumentException(format.sprintf(
                                                                   "odi.default.repository.work.dbDriver")); //$NON-NLS-1$  
   }
   vDbDriver = System.getProperty(
                               "odi.default.repository.work.dbDriver"); 
   
   String vDbPassword = ""; //$NON-NLS-1$
   // An error is raised only when both the encrypted and the plain database password are missing.
   // When both are set, the encrypted one wins and the plain one is ignored.
   if (SnpsStringTools.replaceNVL(System.getProperty(
                                          "odi.default.repository.work.dbEncryptedPassword")).equals("") && SnpsStringTools.replaceNVL(System.getProperty( //$NON-NLS-1$ //$NON-NLS-2$
                                          "odi.default.repository.work.dbPassword")).equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
     SnpsPrintfFormat format1 = new SnpsPrintfFormat(OdiRepositoryFramework.getString(
                                     "OdiDevelopmentRepositoryConfiguration.NeitherProperty%sNorProperty%sHaveBeenDefined"));    
      throw new IllegalArgumentException(format1.sprintf(new Object[] {"odi.default.repository.work.dbEncryptedPassword", "odi.default.repository.work.dbPassword"} )); 
   } else { 
     if (!SnpsStringTools.replaceNVL(System.getProperty(
                                              "odi.default.repository.work.dbEncryptedPassword")).equals("")) {      
       vDbPassword = DwgObject.snpsDecypher(System.getProperty(
                                                     "odi.default.repository.work.dbEncryptedPassword"));
     } else {
       vDbPassword = System.getProperty(
                                      "odi.default.repository.work.dbPassword");
     }
   } 
   
   String vDevTech = ""; //$NON-NLS-1$
   if (SnpsStringTools.replaceNVL(System.getProperty(
                                          "odi.default.repository.work.technologyName")).equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
     throw new IllegalArgumentException(format.sprintf(
                                                                   "odi.default.repository.work.technologyName")); //$NON-NLS-1$  
   }
   vDevTech = System.getProperty(
                              "odi.default.repository.work.technologyName"); 
   //normalize the technology name: blanks and slashes become underscores, upper case
   if (!SnpsStringTools.replaceNVL(vDevTech).equals("")) { //$NON-NLS-1$    
     // Blanks and slashes become underscores and the result is upper-cased, for example
     // "Hypersonic SQL" becomes "HYPERSONIC_SQL". The constructor then requires the result to be
     // in the allowed technology set, so a name that differs in any other way still fails.
     vDevTech = vDevTech.replace(' ','_').replace('/','_').toUpperCase(); 
   }   
   String vUrl = ""; //$NON-NLS-1$
   if (SnpsStringTools.replaceNVL(System.getProperty(
                                          "odi.default.repository.work.dbUrl")).equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
     throw new IllegalArgumentException(format.sprintf(
                                                                   "odi.default.repository.work.dbUrl")); //$NON-NLS-1$  
   }
   vUrl = System.getProperty(
                              "odi.default.repository.work.dbUrl"); 
                               
   String vDbUser = ""; //$NON-NLS-1$
   if (SnpsStringTools.replaceNVL(System.getProperty(
                                          "odi.default.repository.work.dbUser")).equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
     throw new IllegalArgumentException(format.sprintf(
                                                                   "odi.default.repository.work.dbUser")); //$NON-NLS-1$  
   }
   vDbUser = System.getProperty(
                              "odi.default.repository.work.dbUser");
                               
   String vRepositoryName = ""; //$NON-NLS-1$
   if (SnpsStringTools.replaceNVL(System.getProperty(
                                          "odi.default.repository.work.name")).equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
     throw new IllegalArgumentException(format.sprintf(
                                                                   "odi.default.repository.work.name")); //$NON-NLS-1$  
   }
   vRepositoryName = System.getProperty(
                                       "odi.default.repository.work.name");
   
   String vDevelopmentPassword = ""; //$NON-NLS-1$
   // Same rule as for the database password, applied to the repository password: one of the two
   // properties is required, and the encrypted one takes precedence.
   if (SnpsStringTools.replaceNVL(System.getProperty(
                                          "odi.default.repository.work.encryptedPassword")).equals("") && SnpsStringTools.replaceNVL(System.getProperty( //$NON-NLS-1$ //$NON-NLS-2$
                                          "odi.default.repository.work.password")).equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
      SnpsPrintfFormat format1 = new SnpsPrintfFormat(OdiRepositoryFramework.getString(
                                   "OdiDevelopmentRepositoryConfiguration.NeitherProperty%sNorProperty%sHaveBeenDefined"));                                
      throw new IllegalArgumentException(format1.sprintf(new Object[] {"odi.default.repository.work.encryptedPassword", "odi.default.repository.work.password"}));    
   } else {
     if (!SnpsStringTools.replaceNVL(System.getProperty(
                                              "odi.default.repository.work.encryptedPassword")).equals("")) {   
       //an encrypted password is set
       vDevelopmentPassword = DwgObject.snpsDecypher(System.getProperty(
                                                   "odi.default.repository.work.encryptedPassword"));
     } else {
       //only a plain password is set
       vDevelopmentPassword = System.getProperty(
                                                   "odi.default.repository.work.password");
     }
   }
   // The master configuration is passed through unchecked here; a null one makes the constructor
   // throw IllegalArgumentException.
   return new OdiDevelopmentRepositoryConfiguration(id, vDbDriver, vUrl, vDbUser,
                                    vDbPassword, vDevTech, 
                                    repositoryConfiguration, vRepositoryName, 
                                    vDevelopmentPassword);
   }

   
   /**
    * Creates an unvalidated instance: getters return null (and 0 for the id) until the setters are
    * called.
    */
   public OdiDevelopmentRepositoryConfiguration() {
   }

   /**
    * Checks run in a fixed order, and the first failure throws IllegalArgumentException: id from 0
    * to 999 inclusive, then a non-empty driver, URL and database user, then a non-null master
    * configuration, then a non-empty repository name, then a technology in the allowed set. The
    * two passwords are not checked and may be null or empty.
    */
   public OdiDevelopmentRepositoryConfiguration(int id, String driverName, String url, 
                                       String dbUser, String dbPassword, String techno,
                                       OdiMasterRepositoryConfiguration connection, String repositoryName, String repositoryPassword) {
     //check parameters
     if (id<0 || id>999){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "ARepositoryIdCantBeNegativeOrAbove999")); 
     }
     if (SnpsStringTools.replaceNVL(driverName).equals("")){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheDriverNameCantBeNullOrEmptyErrorMsg")); 
     }
     if (SnpsStringTools.replaceNVL(url).equals("")){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheUrlCantBeNullOrEmptyErrorMsg")); 
     }
     if (SnpsStringTools.replaceNVL(dbUser).equals("")){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheDbUserCantBeNullOrEmptyErrorMsg")); 
     }
     if (connection == null){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheMasterConfigurationCantBeNullOrEmptyErrorMsg")); 
     }
     if (SnpsStringTools.replaceNVL(repositoryName).equals("")){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheRepositoryNameCantBeNullOrEmptyErrorMsg")); 
     }
     //Check if the technology refers to a technology included in the list of allowed techno for work repo
    if (techno == null || !OdiRepositoryManager.getAllowedTechnologiesSet().contains(techno)) {
      throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheRepositoryTechnologyIsNotIncludedInTheAllowedTechnologyList")); 
    }  
     // Fields are assigned only after every check has passed, so a rejected argument never yields
     // an instance.
     this.mDriverName = driverName;
     this.mUrl = url; 
     this.mDbUser = dbUser;
     this.mDbPassword = dbPassword;
     this.mId = id;
     this.mMasterRepositoryConfiguration = connection;
     this.mRepositoryName = repositoryName;
     this.mDevelopmentPassword = repositoryPassword;
     this.mDevelopmentTechno = techno;
  }

   public String getDbPassword() {
     return mDbPassword;
   }

   /**
    * Unlike the database user, the password is stored without any check, so null or empty values
    * are accepted.
    */
   public void setDbPassword(String dbPassword) {
     this.mDbPassword = dbPassword;
   }

   public String getDbUser() {
     return mDbUser;
   }

   public void setDbUser(String dbUser) {
     if (SnpsStringTools.replaceNVL(dbUser).equals("")){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheDbUserCantBeNullOrEmptyErrorMsg")); 
     }
     this.mDbUser = dbUser;
   }

   public String getDriverName() {
     return mDriverName;
   }

   public void setDriverName(String driverName) {
     if (SnpsStringTools.replaceNVL(driverName).equals("")){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheDriverNameCantBeNullOrEmptyErrorMsg")); 
     }
     this.mDriverName = driverName;
   }

   public int getId() {
     return mId;
   }

   public void setId(int id) {
     // Accepts 1 through 999 only, so 0, which the constructor allows, is rejected by this setter.
     if (id<=0 || id>=1000){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "ARepositoryIdCantBeNegativeOrAbove999")); 
     }
     this.mId = id;
   }

   public String getUrl() {
     return mUrl;
   }

   public void setUrl(String url) {
     if (SnpsStringTools.replaceNVL(url).equals("")){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheUrlCantBeNullOrEmptyErrorMsg")); 
     }
     this.mUrl = url;
   }


   
   public OdiMasterRepositoryConfiguration getMasterRepositoryConfiguration() {
      return mMasterRepositoryConfiguration;
   }
   
   public void setMasterRepositoryConfiguration(OdiMasterRepositoryConfiguration connection){
     if (connection == null){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheMasterConfigurationCantBeNullOrEmptyErrorMsg")); 
     }
     this.mMasterRepositoryConfiguration = connection;
   }

  public String getRepositoryName() {
    return mRepositoryName;
  }

  public void setRepositoryName(String repositoryName) {
     if (SnpsStringTools.replaceNVL(repositoryName).equals("")){
       throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "TheRepositoryNameCantBeNullOrEmptyErrorMsg")); 
     }
     this.mRepositoryName = repositoryName;
  }

  public String getDevelopmentPassword() {
    return mDevelopmentPassword;
  }

  public void setDevelopmentPassword(String developmentPassword) {
    // Stored without a check, like the database password.
    this.mDevelopmentPassword = developmentPassword;
  }
  
  public String getDevelopmentTechno() {
    return mDevelopmentTechno;
  }

  public void setDevelopmentTechno(String developmentTechno) {
    // Applies the same allowed-set check as the constructor, but without the factory's
    // normalization, so the value must already be in the set's exact form; for example,
    // "Hypersonic SQL" is rejected where "HYPERSONIC_SQL" would pass.
    if (developmentTechno == null ||  !OdiRepositoryManager.getAllowedTechnologiesSet().contains(developmentTechno)) {
      throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                   "TheRepositoryTechnologyIsNotIncludedInTheAllowedTechnologyList")); 
    }
    this.mDevelopmentTechno = developmentTechno;
  }
}
