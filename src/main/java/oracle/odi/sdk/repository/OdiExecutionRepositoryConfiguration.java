package oracle.odi.sdk.repository;

import com.torrorix.dwg.DwgObject;
import com.torrorix.res.OdiRepositoryFramework;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

/**
 * This class is responsible for encapsulating the Execution Repository connection
 * parameters.
 * 
 */
public class OdiExecutionRepositoryConfiguration implements OdiRepositoryConfiguration
{
    private String mDriverName = null;

    private String mUrl = null;

    private String mDbUser = null;

    private String mDbPassword = null;

    /**
     * Valid values are 0 to 999 once set through the full constructor or setId. The empty
     * constructor leaves it at 0 and every reference field null.
     */
    private int    mId;

    private OdiMasterRepositoryConfiguration mMasterRepositoryConfiguration = null;

    private String mRepositoryName = null;

    private String mExecutionPassword = null;

    private String mExecutionTechno   = null;

    /**
     * This method is used to get the Execution Repository configuration for the
     * current context.
     * 
     * @param masterRepositoryConfiguration
     *            atribute containing the Master Repository Configuration that
     *            the execution repository is related to
     * @return the execution repository configuration for the current context.
     */
    public static OdiExecutionRepositoryConfiguration getCurrentContextOdiExecutionRepositoryConfiguration(
            OdiMasterRepositoryConfiguration masterRepositoryConfiguration)
    {
        // One message format serves every single missing property, and it takes the property name
        // as its argument.
        SnpsPrintfFormat msg1 = new SnpsPrintfFormat(OdiRepositoryFramework
                .getString("OdiExecutionRepositoryConfiguration.Property%sHasNotBeenDefined"));
        int id = 0;
        String driver = null;
        String dbUser = null;
        String dbUrl = null;
        String dbPassword = null;
        String repositoryPassword = null;
        String techno = null;
        String repositoryName = null;

        // Properties are checked in a fixed order: id, driver, database password, technology, URL,
        // user, repository name, repository password. The first missing one aborts with its
        // property name in the message.
        if (SnpsStringTools.replaceNVL(
                System.getProperty(OdiExecutionRepositoryConfiguration.WORK_IDENTIFIER_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1
                    .sprintf(OdiExecutionRepositoryConfiguration.WORK_IDENTIFIER_PARAMETER));
        }
        else
        {
            // Only presence is checked above. A non-numeric value such as "12a" throws
            // NumberFormatException here, while an out-of-range value such as 1000 parses and is
            // rejected later by the constructor.
            id = Integer.parseInt(System
                    .getProperty(OdiExecutionRepositoryConfiguration.WORK_IDENTIFIER_PARAMETER));
        }

        if (SnpsStringTools.replaceNVL(
                System.getProperty(OdiExecutionRepositoryConfiguration.WORK_DRIVER_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1
                    .sprintf(OdiExecutionRepositoryConfiguration.WORK_DRIVER_PARAMETER));
        }
        else
        {
            driver = System.getProperty(OdiExecutionRepositoryConfiguration.WORK_DRIVER_PARAMETER);
        }

        // Either password form satisfies the requirement. The error is raised only when both are
        // missing.
        if (SnpsStringTools.replaceNVL(
                System.getProperty(OdiExecutionRepositoryConfiguration.WORK_PASSWORD_ENC_PARAMETER)).equals("")
                && SnpsStringTools.replaceNVL(
                        System.getProperty(OdiExecutionRepositoryConfiguration.WORK_PASSWORD_PARAMETER)).equals(""))
        {
            SnpsPrintfFormat letterAndText = new SnpsPrintfFormat(OdiRepositoryFramework
                    .getString("OdiDevelopmentRepositoryConfiguration.NeitherProperty%sNorProperty%sHaveBeenDefined"));
            throw new IllegalArgumentException(letterAndText.sprintf(new Object[] {
                    OdiExecutionRepositoryConfiguration.WORK_PASSWORD_ENC_PARAMETER,
                    OdiExecutionRepositoryConfiguration.WORK_PASSWORD_PARAMETER }));
        }
        else
        {
            // The encrypted property wins, so when both are set the plain password property is
            // ignored.
            if (!SnpsStringTools.replaceNVL(
                    System.getProperty(OdiExecutionRepositoryConfiguration.WORK_PASSWORD_ENC_PARAMETER)).equals(""))
            {
                dbPassword = DwgObject.snpsDecypher(System
                        .getProperty(OdiExecutionRepositoryConfiguration.WORK_PASSWORD_ENC_PARAMETER));
            }
            else
            {
                dbPassword = System.getProperty(OdiExecutionRepositoryConfiguration.WORK_PASSWORD_PARAMETER);
            }
        }

        if (SnpsStringTools.replaceNVL(
                System.getProperty(OdiExecutionRepositoryConfiguration.WORK_TECHNOLOGY_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1
                    .sprintf(OdiExecutionRepositoryConfiguration.WORK_TECHNOLOGY_PARAMETER));
        }
        else
        {
            techno = System.getProperty(OdiExecutionRepositoryConfiguration.WORK_TECHNOLOGY_PARAMETER);
            if (!SnpsStringTools.replaceNVL(techno).equals(""))
            {
                // Normalized so it can match an entry of the allowed technologies set checked by
                // the constructor. For example "my db/v2" becomes "MY_DB_V2".
                techno = techno.replace(' ', '_').replace('/', '_').toUpperCase();
            }
        }

        if (SnpsStringTools.replaceNVL(System.getProperty(OdiExecutionRepositoryConfiguration.WORK_URL_PARAMETER))
                .equals(""))
        {
            throw new IllegalArgumentException(msg1.sprintf(OdiExecutionRepositoryConfiguration.WORK_URL_PARAMETER));
        }
        else
        {
            dbUrl = System.getProperty(OdiExecutionRepositoryConfiguration.WORK_URL_PARAMETER);
        }

        if (SnpsStringTools.replaceNVL(System.getProperty(OdiExecutionRepositoryConfiguration.WORK_USER_PARAMETER))
                .equals(""))
        {
            throw new IllegalArgumentException(msg1.sprintf(OdiExecutionRepositoryConfiguration.WORK_USER_PARAMETER));
        }
        else
        {
            dbUser = System.getProperty(OdiExecutionRepositoryConfiguration.WORK_USER_PARAMETER);
        }

        if (SnpsStringTools.replaceNVL(
                System.getProperty(OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_NAME_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1
                    .sprintf(OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_NAME_PARAMETER));
        }
        else
        {
            repositoryName = System.getProperty(OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_NAME_PARAMETER);
        }

        // Same precedence as the database password: the encrypted repository password is used
        // whenever present, the plain one otherwise.
        if (SnpsStringTools.replaceNVL(
                System.getProperty(OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_PASSWORD_ENC_PARAMETER))
                .equals("")
                && SnpsStringTools.replaceNVL(
                        System.getProperty(OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_PASSWORD_PARAMETER))
                        .equals(""))
        {
            SnpsPrintfFormat letterAndText = new SnpsPrintfFormat(OdiRepositoryFramework
                    .getString("OdiDevelopmentRepositoryConfiguration.NeitherProperty%sNorProperty%sHaveBeenDefined"));
            throw new IllegalArgumentException(letterAndText.sprintf(new Object[] {
                    OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_PASSWORD_ENC_PARAMETER,
                    OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_PASSWORD_PARAMETER }));
        }
        else
        {
            if (!SnpsStringTools.replaceNVL(
                    System.getProperty(OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_PASSWORD_ENC_PARAMETER))
                    .equals(""))
            {
                repositoryPassword = DwgObject.snpsDecypher(System
                        .getProperty(OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_PASSWORD_ENC_PARAMETER));
            }
            else
            {
                repositoryPassword = System
                        .getProperty(OdiExecutionRepositoryConfiguration.WORK_REPOSITORY_PASSWORD_PARAMETER);
            }
        }

        // The constructor checks the values again, and only it enforces the 0 to 999 id range and
        // the allowed technology list. IllegalArgumentException can therefore still be thrown
        // here.
        return new OdiExecutionRepositoryConfiguration(id, driver, dbUrl, dbUser, dbPassword, techno,
                masterRepositoryConfiguration, repositoryName, repositoryPassword);
    }

    /**
     * This is the empty constructor for this class. Useful to set up each
     * attribute separately.
     */
    public OdiExecutionRepositoryConfiguration()
    {
    }

    /**
     * Full constructor. The attributes should be properly initialized.
     * 
     * @param idParam
     *            this attribute defines the repository identification the
     *            Execution repository connection parameters to be used
     * @param driverNameParam
     *            this attribute defines the DBMS JDBC driver class name
     * @param urlParam
     *            this attribute defines the JDBC URL to connect to the DBMS
     * @param dbUserParam
     *            this attribute defines the user name to be used to access the
     *            DBMS
     * @param dbPasswordParam
     *            this attribute defines the user password to be used to access
     *            the DBMS
     * @param executionTechnoParam
     *            this attribute defines the technology name to be used in the
     *            execution repository
     * @param masterRepositoryConfiguration
     *            this attribute defines the master repository configuration
     *            linked to the execution configuration
     * @param repositoryName
     *            this attribute defines the name of the execution repository
     * @param repositoryPassword
     *            this attribute defines the user password to be used to access
     *            the execution repository
     */
    public OdiExecutionRepositoryConfiguration(
            int idParam,
            String driverNameParam,
            String urlParam,
            String dbUserParam,
            String dbPasswordParam,
            String executionTechnoParam,
            OdiMasterRepositoryConfiguration masterRepositoryConfiguration,
            String repositoryName,
            String repositoryPassword)
    {
        // Accepts 0 through 999 inclusive. For example 999 passes, while 1000 and -1 throw. setId
        // applies the same bound.
        if ((idParam < 0)
                || (idParam >= 1000))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString("ARepositoryIdCantBeNegativeOrAbove999"));
        }

        // Null and empty are rejected alike for the driver, URL, user and repository name. Both
        // passwords are stored without any check and may be null or empty.
        if (SnpsStringTools.replaceNVL(driverNameParam).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework
                    .getString("TheDriverNameCantBeNullOrEmptyErrorMsg"));
        }

        if (SnpsStringTools.replaceNVL(urlParam).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString("TheUrlCantBeNullOrEmptyErrorMsg"));
        }

        if (SnpsStringTools.replaceNVL(dbUserParam).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString("TheDbUserCantBeNullOrEmptyErrorMsg"));
        }

        if (masterRepositoryConfiguration == null)
        {
            throw new IllegalArgumentException(OdiRepositoryFramework
                    .getString("TheMasterConfigurationCantBeNullOrEmptyErrorMsg"));
        }

        if (SnpsStringTools.replaceNVL(repositoryName).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework
                    .getString("TheRepositoryNameCantBeNullOrEmptyErrorMsg"));
        }

        // The value is compared as given, without the space, slash and case normalization that the
        // property factory applies. Callers must therefore pass the normalized form.
        if (executionTechnoParam == null
                || !OdiRepositoryManager.getAllowedTechnologiesSet().contains(executionTechnoParam))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework
                    .getString("TheRepositoryTechnologyIsNotIncludedInTheAllowedTechnologyList"));
        }

        // Fields are assigned only after every check has passed.
        this.mDriverName = driverNameParam;
        this.mUrl = urlParam;
        this.mDbUser = dbUserParam;
        this.mDbPassword = dbPasswordParam;
        this.mId = idParam;
        this.mMasterRepositoryConfiguration = masterRepositoryConfiguration;
        this.mRepositoryName = repositoryName;
        this.mExecutionPassword = repositoryPassword;
        this.mExecutionTechno = executionTechnoParam;
    }

    /**
     * This method should be used to get the Execution Repository connection
     * password.
     * 
     * @return the Execution Repository connection password
     */
    public String getDbPassword()
    {
        return this.mDbPassword;
    }

    /**
     * This method should be used to set the Execution Repository connection
     * password
     * 
     * @param dbPasswordParam
     *            attribute containing the DBMS user password to access the
     *            Execution Repository
     */
    public void setDbPassword(String dbPasswordParam)
    {
        // No check is made, so a null or empty password is accepted, as in the constructor.
        this.mDbPassword = dbPasswordParam;
    }

    /**
     * This method should be used to get the Execution Repository connection user.
     * 
     * @return the Execution Repository connection user
     */
    public String getDbUser()
    {
        return this.mDbUser;
    }

    /**
     * This method should be used to set the Execution Repository connection user.
     * 
     * @param dbUserParam
     *            attribute containing the DBMS user name to access the
     *            Execution Repository
     */
    public void setDbUser(String dbUserParam)
    {
        // Same rule as the constructor. When it fails, the previous user is kept.
        if (SnpsStringTools.replaceNVL(dbUserParam).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString("TheDbUserCantBeNullOrEmptyErrorMsg"));
        }

        this.mDbUser = dbUserParam;
    }

    /**
     * This method should be used to get the Execution Repository JDBC driver name.
     * 
     * @return the Execution Repository JDBC driver name
     */
    public String getDriverName()
    {
        return this.mDriverName;
    }

    /**
     * This method should be used to set the Execution Repository JDBC driver name.
     * 
     * @param driverNameParam
     *            attribute containing the Execution Repository JDBC driver name
     */
    public void setDriverName(String driverNameParam)
    {
        if (SnpsStringTools.replaceNVL(driverNameParam).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework
                    .getString("TheDriverNameCantBeNullOrEmptyErrorMsg"));
        }

        this.mDriverName = driverNameParam;
    }

    /**
     * This method should be used to get the Execution Repository identifier.
     * 
     * @return the Execution Repository identifier
     */
    public int getId()
    {
        return this.mId;
    }

    /**
     * This method should be used to set the Execution Repository identifier.
     * 
     * @param idParam
     *            attribute containing the Execution Repository identifier
     */
    public void setId(int idParam)
    {
        // Same 0 to 999 bound as the constructor. When it fails, mId keeps its previous value.
        if ((idParam < 0)
                || (idParam >= 1000))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString("ARepositoryIdCantBeNegativeOrAbove999"));
        }
        this.mId = idParam;
    }

    /**
     * This method should be used to get the Execution Repository JDBC connection
     * URL.
     * 
     * @return the Execution Repository JDBC connection URL
     */
    public String getUrl()
    {
        return this.mUrl;
    }

    /**
     * This method should be used to set the Execution Repository JDBC connection
     * URL.
     * 
     * @param urlParam
     *            attribute containing the Execution Repository JDBC connection URL
     */
    public void setUrl(String urlParam)
    {
        if (SnpsStringTools.replaceNVL(urlParam).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString("TheUrlCantBeNullOrEmptyErrorMsg"));
        }

        this.mUrl = urlParam;
    }

    /**
     * This method should be used to get the Master Repository configuration
     * linked to the Execution repository configuration.
     * 
     * @return the Master Repository configuration
     */
    public OdiMasterRepositoryConfiguration getMasterRepositoryConfiguration()
    {
        return this.mMasterRepositoryConfiguration;
    }

    /**
     * This method should be used to set the Master Repository configuration
     * linked to the Execution repository configuration.
     * 
     * @param masterRepositoryConfigurationParam
     *            attribute containing the Master Repository configuration
     *            linked to the Execution repository configuration
     */
    public void setMasterRepositoryConfiguration(OdiMasterRepositoryConfiguration masterRepositoryConfigurationParam)
    {
        if (masterRepositoryConfigurationParam == null)
        {
            throw new IllegalArgumentException(OdiRepositoryFramework
                    .getString("TheMasterConfigurationCantBeNullOrEmptyErrorMsg"));
        }

        this.mMasterRepositoryConfiguration = masterRepositoryConfigurationParam;
    }

    /**
     * This method should be used to get the Execution repository name.
     * 
     * @return the Execution repository name
     */
    public String getRepositoryName()
    {
        return this.mRepositoryName;
    }

    /**
     * This method should be used to set the Execution repository name.
     * 
     * @param repositoryNameParam
     *            attribute containing the Execution repository name
     */
    public void setRepositoryName(String repositoryNameParam)
    {
        if (SnpsStringTools.replaceNVL(repositoryNameParam).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework
                    .getString("TheRepositoryNameCantBeNullOrEmptyErrorMsg"));
        }

        this.mRepositoryName = repositoryNameParam;
    }

    /**
     * This method should be used to get the Execution repository user password.
     * 
     * @return the Execution repository user password
     */
    public String getExecutionPassword()
    {
        return this.mExecutionPassword;
    }

    /**
     * This method should be used to set the Execution repository user password.
     * 
     * @param repositoryPasswordParam
     *            attribute containing the Execution repository user password
     */
    public void setExecutionPassword(String repositoryPasswordParam)
    {
        // Stored without validation, like the repository password passed to the constructor.
        this.mExecutionPassword = repositoryPasswordParam;
    }

    /**
     * This method should be used to get the Execution repository technology.
     * 
     * @return the Execution repository technology
     */
    public String getExecutionTechno()
    {
        return this.mExecutionTechno;
    }

    /**
     * This method should be used to set the Execution repository technology.
     * 
     * @param repositoryTechnoParam
     *            attribute containing the Execution repository technology
     */
    public void setExecutionTechno(String repositoryTechnoParam)
    {
        // Compared as given, without normalization. Null is rejected before the lookup, and the
        // previous value is kept when the check fails.
        if (repositoryTechnoParam == null
                || !OdiRepositoryManager.getAllowedTechnologiesSet().contains(repositoryTechnoParam))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework
                    .getString("TheRepositoryTechnologyIsNotIncludedInTheAllowedTechnologyList"));
        }

        this.mExecutionTechno = repositoryTechnoParam;
    }
}
