package com.torrorix.dwg.function;

import com.torrorix.core.InvalidArgumentException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.ResourceBundle;
import java.util.Vector;

public abstract class SnpsRemoteFunctionRepositoryBase extends com.torrorix.dwg.function.SnpsRemoteFunctionBase {

	/**resource bundle function*/
    private static ResourceBundle resfunction = ResourceBundle.getBundle(decodeRepoText(""));

    /**resource bundle object*/
    private static ResourceBundle resobject = ResourceBundle.getBundle(decodeRepoText(""));

    /**param driver name*/
    protected static final String PARAM_DRIVER_NAME = ""; 

    /**param url*/
    protected static final String PARAM_URL         = ""; 

    /**param user*/
    protected static final String PARAM_USER        = ""; 
    
    /**param pass*/
    protected static final String PARAM_PASS        = ""; 
    
    /**param verbose*/
    protected static final String PARAM_VERBOSE     = "";

    /**param driver name label*/
    protected static final String PARAM_DRIVER_NAME_LABEL = resfunction.getString(decodeRepoText(""));

    /**param url label*/
    protected static final String PARAM_URL_LABEL         = resfunction.getString(decodeRepoText(""));
    
    /**param user label*/
    protected static final String PARAM_USER_LABEL        = resfunction.getString(decodeRepoText(""));
    
    /**param pass label*/
    protected static final String PARAM_PASS_LABEL        = resfunction.getString(decodeRepoText(""));

    /**param driver name help*/
    protected static final String PARAM_DRIVER_NAME_HELP = resfunction.getString(decodeRepoText(""));

    /**param url help*/
    protected static final String PARAM_URL_HELP         = resfunction.getString(decodeRepoText(""));
    
    /**param user name help*/
    protected static final String PARAM_USER_HELP        = resfunction.getString(decodeRepoText(""));
    
    /**param pass help*/
    protected static final String PARAM_PASS_HELP        = resfunction.getString(decodeRepoText(""));

    /**can't access this field*/
    private static final String MSG_CANNOT_ACCESS_THIS_FIELD = resobject.getString(decodeRepoText(""));

	/**
	 * Minimum constructor.
	 */
	public SnpsRemoteFunctionRepositoryBase() {
		super();
	}

	/**
	 * Constructor with a parent object.
	 * @param aependObject Parent Object
	 */
	public SnpsRemoteFunctionRepositoryBase(DwgObject aependObject) {
		super(aependObject);
	}
	
	/**
	 * Secured constructor.
	 * @param securityManager Spécific security manager for the key Object Security.
	 * @throws SecurityAccessException
	 */
	public SnpsRemoteFunctionRepositoryBase(DwgSecurityManager securityManager) throws SecurityAccessException {
		super(securityManager);
	}

    /**
     * Returns the property value.
     * @param propID Property ID
     * @return Property value
     */
    public Object actionGetAdditionalProperty(String propID) throws Exception {
    	if(propID.toUpperCase().equals(PARAM_DRIVER_NAME) && getRepositoryConnection() != null && getRepositoryConnection().getConnectConnection() != null) {
			return getRepositoryConnection().getConnectConnection().getDriverName();    		
    	}
    	else if(propID.toUpperCase().equals(PARAM_URL) && getRepositoryConnection() != null && getRepositoryConnection().getConnectConnection() != null) {
        	return getRepositoryConnection().getConnectConnection().getDbUrl();    		
    	}
    	else if(propID.toUpperCase().equals(PARAM_USER) && getRepositoryConnection() != null && getRepositoryConnection().getConnectConnection() != null) {
			return getRepositoryConnection().getConnectConnection().getUser();    		
    	}
    	else if(propID.toUpperCase().equals(PARAM_PASS)) {
        	return getRepositoryConnection().getConnectConnection().getPassword();    		
    	}
    	else if(propID.toUpperCase().equals(PARAM_VERBOSE)) {
			return(new Integer(VerboseLevel)).toString();    		
    	}
    	return null;
    }

    /**
     * Sets the property value.
     * @param propID  Property ID
     * @param propVal Property value
     * @return <code>true</code> when the ID exists. <code>false</code> otherwise.
     */
    public boolean actionSetAdditionalProperty(String propID, String propVal) {
    	boolean isAdditionalProperty = false;
		if (propID.equals(PARAM_DRIVER_NAME)) {
			getRepositoryConnection().getConnectConnection().setDriverName(propVal);
			isAdditionalProperty = true;
		}
		if (propID.equals(PARAM_URL)) {
			getRepositoryConnection().getConnectConnection().setDbUrl(propVal);
			isAdditionalProperty = true;
		}
		if (propID.equals(PARAM_USER)) {
			getRepositoryConnection().getConnectConnection().setUser(propVal);
			isAdditionalProperty = true;
		}
		if (propID.equals(PARAM_PASS)) {
			getRepositoryConnection().getConnectConnection().setPassword(DwgObject.snpsDecypher(propVal));
			isAdditionalProperty = true;
		}
		if (propID.equals(PARAM_VERBOSE)) {
			try {
            	if(propVal != null && propVal.length() > 0) {
            		VerboseLevel = Integer.valueOf(propVal).intValue();
            		if(controlFlag != 0) VerboseLevel = 1;
            	}
            	else {
            		VerboseLevel = 1;
            	}
            }
            catch (Exception e) {
            	System.out.println(resobject.getString(decodeRepoText(""))+e);
			}
			isAdditionalProperty = true;
		}
		return isAdditionalProperty;
    }
    
	/**
	 * Sets the parameter. If the function contains the property <code>PARAM_VERBOSE</code>, 
	 * it takes the value of this property and put it on the global variable <code>VerboseLevel</code>.
	 */
	protected void actionSetParameters() throws Exception, InvalidArgumentException {

		Vector vTmpParameters = new Vector();		
		for(int curParam = 0; curParam < Parameters.size(); curParam++) {

			// Prepare the pair property/value
			String name  = ((String[])Parameters.elementAt(curParam))[0].toUpperCase();
			String value = "";
			if(((String[])Parameters.elementAt(curParam)).length > 1) {
				value = ((String[])Parameters.elementAt(curParam))[1];
				if(controlFlag != 0) value = "";
			} 
			if (VerboseLevel >= 4) SnpsObject.log(new SnpsPrintfFormat(decodeRepoText("")).sprintf(new Object[]{name, value}));

			// First, look if this value is a additional property
			boolean isAdditionalProperty = actionSetAdditionalProperty(name, value);
			
			// Then, look if it's a standard property
			if (!isAdditionalProperty) isAdditionalProperty = actionSetProperty(name, value);

			// Keeps the parameter if the property not find
			if (!isAdditionalProperty) vTmpParameters.add(Parameters.elementAt(curParam));
		}

		// Store the parameters list that not contains the knowed properties.
		Parameters = vTmpParameters;
	}
	
	/**
	 * Check if :
	 * <UL>
	 * <LI>The driver name is set.
	 * <LI>The URL is set.
	 * </UL>
	 *   
	 * @throws SnpsMissingParametersException Thrown when the driver or the url is missing.
	 */
	public void verifyAdditionalProperty() throws SnpsMissingParametersException {
		// Verifies that not missing parameters exist...
		if (getRepositoryConnection().getConnectConnection().getDriverName() == null) {
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+""+decodeRepoText(""));
		}
		if (getRepositoryConnection().getConnectConnection().getDbUrl() == null) {
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+""+decodeRepoText(""));
		}
	}

  // Decodes an XOR-obfuscated string literal.
  private static String decodeRepoText(String sIn)
    {
        char chars[] = sIn.toCharArray();
        int l = chars.length;
        for(int i = 0; i < l; i++)
        {
            int j = i % 5;
            int k;
            switch(j)
            {
            case 0:
                k = 29;
                break;

            case 1:
                k = 25;
                break;

            case 2:
                k = 57;
                break;

            case 3:
                k = 109;
                break;

            default:
                k = 124;
                break;
            }
            chars[i] = (char)(chars[i] ^ k);
        }

        return new String(chars);
    }

}
