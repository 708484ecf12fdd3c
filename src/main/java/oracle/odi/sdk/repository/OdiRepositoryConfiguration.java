package oracle.odi.sdk.repository;

/**
 * This interface should be implemented by any class that aims to process
 * repository configuration data.
 * 
 */
public interface OdiRepositoryConfiguration
{
    /* repository parameters */
     static final String WORK_DRIVER_PARAMETER  = "odi.default.repository.work.dbDriver";

    static final String WORK_URL_PARAMETER     = "odi.default.repository.work.dbUrl";

    static final String WORK_USER_PARAMETER    = "odi.default.repository.work.dbUser";
    
    /**
     * When both the encrypted and plain forms of a password are set, the encrypted one is used. At
     * least one form of each pair must be non-empty.
     */
    static final String WORK_PASSWORD_ENC_PARAMETER    = "odi.default.repository.work.dbEncryptedPassword";
    
    static final String WORK_PASSWORD_PARAMETER    = "odi.default.repository.work.dbPassword";

    /**
     * Parsed as an int and limited to 0 through 999 by the configuration constructor.
     */
    static final String WORK_IDENTIFIER_PARAMETER = "odi.default.repository.work.id";	
	
    static final String WORK_TECHNOLOGY_PARAMETER = "odi.default.repository.work.technologyName";

    /**
     * The repository name and password are separate from the database user credentials above.
     */
    static final String WORK_REPOSITORY_NAME_PARAMETER    = "odi.default.repository.work.name";
   
    static final String WORK_REPOSITORY_PASSWORD_PARAMETER  = "odi.default.repository.work.password";

    static final String WORK_REPOSITORY_PASSWORD_ENC_PARAMETER  = "odi.default.repository.work.encryptedPassword";
    
    /**
     * This method should be used to get the Master Repository configuration.
     * 
     * @return the Master Repository configuration
     */
    OdiMasterRepositoryConfiguration getMasterRepositoryConfiguration();

    /**
     * This method should be used to get the repository name.
     * 
     * @return the repository name
     */
    String getRepositoryName();
    
    /**
     * This method should be used to get the repository identifier.
     * 
     * @return the Repository identifier
     */
    int getId();
}
