package oracle.odi.sdk.repository;

import com.torrorix.dwg.DwgObject;
import com.torrorix.res.OdiRepositoryFramework;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

/**
 * This class is responsible for encapsulating the Master Repository connection
 * parameters.
 * <ul>
 * <li>odi.default.repository.master.id</li>
 * <li>odi.default.repository.master.dbDriver</li>
 * <li>odi.default.repository.master.dbUrl</li>
 * <li>odi.default.repository.master.dbUser</li>
 * <li>odi.default.repository.master.dbPassword</li>
 * <li>odi.default.repository.master.dbEncryptedPassword</li>
 * <li>odi.default.repository.master.technologyName</li>
 * </ul>
 * 
 */
public class OdiMasterRepositoryConfiguration
{
     /* statics for connection properties access */
     public static final String MASTER_DRIVER_PARAMETER  = "odi.default.repository.master.dbDriver";

     public static final String MASTER_URL_PARAMETER     = "odi.default.repository.master.dbUrl";

     public static final String MASTER_USER_PARAMETER    = "odi.default.repository.master.dbUser";
     
     /**
      * When both password properties are set, the encrypted one is used and the plain one is
      * ignored.
      */
     public static final String MASTER_PASSWORD_ENC_PARAMETER    = "odi.default.repository.master.dbEncryptedPassword";

     public static final String MASTER_PASSWORD_PARAMETER    = "odi.default.repository.master.dbPassword";

     /**
      * Must parse as an int, and the constructor then limits it to 0 through 999.
      */
     public static final String MASTER_IDENTIFIER_PARAMETER = "odi.default.repository.master.id";
	 
	 public static final String MASTER_TECHNOLOGY_PARAMETER = "odi.default.repository.master.technologyName";
	
	private String mDriverName = null;

    private String mUrl        = null;

    private String mDbUser     = null;

    private String mDbPassword = null;
    
    /**
     * Range 0 to 999 when set through the full constructor or setId. The empty constructor leaves
     * it at 0.
     */
    private int    mId;

	/**
	 * May hold any value from the full constructor, including null, because only setTechno checks
	 * it.
	 */
	private String mTechno     = null;

    /**
     * This method is used to get the Master Repository configuration for the
     * current context.
     * 
     * @return the Master Repository configuration for the current context.
     */
    public static OdiMasterRepositoryConfiguration getCurrentContextOdiMasterRepositoryConfiguration()
    {
        String driver = null;
        String dbUser = null;
        String dbUrl = null;
        String dbPassword = null;
        String techno = null;
        int id = 0;
        
        // The message takes the missing property name as its argument.
        SnpsPrintfFormat msg1 = new SnpsPrintfFormat(OdiRepositoryFramework.getString("OdiExecutionRepositoryConfiguration.Property%sHasNotBeenDefined"));
        
        // Checks run in order: id, driver, password, technology, URL, user. The first missing
        // property aborts.
        if (SnpsStringTools.replaceNVL(System.getProperty(
                OdiMasterRepositoryConfiguration.MASTER_IDENTIFIER_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1.sprintf(
                    OdiMasterRepositoryConfiguration.MASTER_IDENTIFIER_PARAMETER));
        }
        else
        {
            // Non-numeric text throws NumberFormatException here. The range is checked by the
            // constructor.
            id = Integer.parseInt(System.getProperty(
                    OdiMasterRepositoryConfiguration.MASTER_IDENTIFIER_PARAMETER));
        }

        if (SnpsStringTools.replaceNVL(System.getProperty(
                OdiMasterRepositoryConfiguration.MASTER_DRIVER_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1.sprintf(
                    OdiMasterRepositoryConfiguration.MASTER_DRIVER_PARAMETER));
        }
        else
        {
            driver = System.getProperty(OdiMasterRepositoryConfiguration.MASTER_DRIVER_PARAMETER);
        }

        // The error is raised only when both password forms are missing. The encrypted form is
        // preferred below.
        if (SnpsStringTools.replaceNVL(System.getProperty(
                OdiMasterRepositoryConfiguration.MASTER_PASSWORD_ENC_PARAMETER)).equals("")
                && SnpsStringTools.replaceNVL(System.getProperty(
                        OdiMasterRepositoryConfiguration.MASTER_PASSWORD_PARAMETER)).equals(""))
        {
            SnpsPrintfFormat letterAndText = new SnpsPrintfFormat(OdiRepositoryFramework
                    .getString("OdiDevelopmentRepositoryConfiguration.NeitherProperty%sNorProperty%sHaveBeenDefined"));
            throw new IllegalArgumentException(letterAndText.sprintf( new Object[] {
                    OdiMasterRepositoryConfiguration.MASTER_PASSWORD_ENC_PARAMETER,
                                OdiMasterRepositoryConfiguration.MASTER_PASSWORD_PARAMETER }));
        }
        else
        {
            if (!SnpsStringTools.replaceNVL(System.getProperty(
                    OdiMasterRepositoryConfiguration.MASTER_PASSWORD_ENC_PARAMETER)).equals(""))
            {
                dbPassword = DwgObject.snpsDecypher(System
                        .getProperty(OdiMasterRepositoryConfiguration.MASTER_PASSWORD_ENC_PARAMETER));
            }
            else
            {
                dbPassword = System.getProperty(OdiMasterRepositoryConfiguration.MASTER_PASSWORD_PARAMETER);
            }
        }

		if (SnpsStringTools.replaceNVL(System.getProperty(
                OdiMasterRepositoryConfiguration.MASTER_TECHNOLOGY_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1.sprintf(
                    OdiMasterRepositoryConfiguration.MASTER_TECHNOLOGY_PARAMETER));
        }
        else
        {
            techno = System.getProperty(OdiMasterRepositoryConfiguration.MASTER_TECHNOLOGY_PARAMETER);
            if (!SnpsStringTools.replaceNVL(techno).equals("")) 
            {
                // For example "my db/v2" becomes "MY_DB_V2". The result is not checked against the
                // allowed technologies set, neither here nor in the constructor.
                techno = techno.replace(' ', '_').replace('/', '_').toUpperCase();
            }
        }

        if (SnpsStringTools.replaceNVL(System.getProperty(
                OdiMasterRepositoryConfiguration.MASTER_URL_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1.sprintf(
                    OdiMasterRepositoryConfiguration.MASTER_URL_PARAMETER));
        }
        else
        {
            dbUrl = System.getProperty(OdiMasterRepositoryConfiguration.MASTER_URL_PARAMETER);
        }

        if (SnpsStringTools.replaceNVL(System.getProperty(
                OdiMasterRepositoryConfiguration.MASTER_USER_PARAMETER)).equals(""))
        {
            throw new IllegalArgumentException(msg1.sprintf(
                    OdiMasterRepositoryConfiguration.MASTER_USER_PARAMETER));
        }
        else
        {
            dbUser = System.getProperty(OdiMasterRepositoryConfiguration.MASTER_USER_PARAMETER);
        }

        // The constructor validates id, driver, URL and user. The password and technology pass
        // through unchecked.
        return new OdiMasterRepositoryConfiguration(id, driver, dbUrl, dbUser, dbPassword, techno);
    }

    /**
     * This is the empty constructor for this class. Useful to set up each
     * attribute separately.
     */
    public OdiMasterRepositoryConfiguration()
    {
    }

    /**
     * Full constructor. The attributes should be properly initialized.
     * 
     * @param idParam
     *            this attribute defines the repository identification the
     *            Master repository connection parameters to be used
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
     * @param technoParam
     *            this attribute defines the technology name of the Master
     *            repository
     */
    public OdiMasterRepositoryConfiguration(int idParam, String driverNameParam, String urlParam, String dbUserParam,
            String dbPasswordParam, String technoParam)
    {
        // Accepts 0 through 999 inclusive, so 1000 and -1 are rejected. setId applies the same
        // bound.
        if ((idParam < 0)
                || (idParam >= 1000))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "ARepositoryIdCantBeNegativeOrAbove999"));
        }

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

        this.mDriverName = driverNameParam;
        this.mUrl = urlParam;
        this.mDbUser = dbUserParam;
        // The password and technology are stored without checks, so either may be null.
        this.mDbPassword = dbPasswordParam;
        this.mId = idParam;
		this.mTechno = technoParam;
    }

    /**
     * This method should be used to get the Master Repository connection
     * password.
     * 
     * @return the Master Repository connection password
     */
    public String getDbPassword()
    {
        return this.mDbPassword;
    }

    /**
     * This method should be used to set the Master Repository connection
     * password
     * 
     * @param dbPasswordParam
     *            attribute containing the DBMS user password to access the
     *            Master Repository
     */
    public void setDbPassword(String dbPasswordParam)
    {
        // Accepts null or empty, as in the constructor.
        this.mDbPassword = dbPasswordParam;
    }

    /**
     * This method should be used to get the Master Repository connection user.
     * 
     * @return the Master Repository connection user
     */
    public String getDbUser()
    {
        return this.mDbUser;
    }

    /**
     * This method should be used to set the Master Repository connection user.
     * 
     * @param dbUserParam
     *            attribute containing the DBMS user name to access the
     *            Master Repository
     */
    public void setDbUser(String dbUserParam)
    {
        if (SnpsStringTools.replaceNVL(dbUserParam).equals(""))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString("TheDbUserCantBeNullOrEmptyErrorMsg"));
        }

        this.mDbUser = dbUserParam;
    }

    /**
     * This method should be used to get the Master Repository JDBC driver name.
     * 
     * @return the Master Repository JDBC driver name
     */
    public String getDriverName()
    {
        return this.mDriverName;
    }

    /**
     * This method should be used to set the Master Repository JDBC driver name.
     * 
     * @param driverNameParam
     *            attribute containing the Master Repository JDBC driver name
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
     * This method should be used to get the Master Repository identifier.
     * 
     * @return the Master Repository identifier
     */
    public int getId()
    {
        return this.mId;
    }

    /**
     * This method should be used to set the Master Repository identifier.
     * 
     * @param idParam
     *            attribute containing the Master Repository identifier
     */
    public void setId(int idParam)
    {
        if ((idParam < 0)
                || (idParam >= 1000))
        {
            throw new IllegalArgumentException(OdiRepositoryFramework.getString(
                    "ARepositoryIdCantBeNegativeOrAbove999"));
        }
        this.mId = idParam;
    }

    /**
     * This method should be used to get the Master Repository JDBC connection
     * URL.
     * 
     * @return the Master Repository JDBC connection URL
     */
    public String getUrl()
    {
        return this.mUrl;
    }

    /**
     * This method should be used to set the Master Repository JDBC connection
     * URL.
     * 
     * @param urlParam
     *            attribute containing the Master Repository JDBC connection URL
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
     * This method should be used to get the Master Repository technology.
     * 
     * @return the Master Repository technology
     */
    public String getTechno()
    {
        return this.mTechno;
    }

    /**
     * This method should be used to set the Master Repository technology.
     * 
     * @param technoParam
     *            attribute containing the Master Repository technology
     */
    public void setTechno(String technoParam)
    {
			
		// Compared as given, without the normalization the property factory applies. A value such
		// as "my db" is rejected here, and the previous technology is kept.
		if (technoParam == null || !OdiRepositoryManager.getAllowedTechnologiesSet().contains(technoParam))
		{
			throw new IllegalArgumentException(OdiRepositoryFramework
					.getString("TheRepositoryTechnologyIsNotIncludedInTheAllowedTechnologyList"));
		}
		
        this.mTechno = technoParam;
    }
}
