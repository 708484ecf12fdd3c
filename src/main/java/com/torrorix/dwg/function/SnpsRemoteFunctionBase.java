package com.torrorix.dwg.function;

import com.torrorix.core.InvalidArgumentException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.security.DwgSecurityManager;

public abstract class SnpsRemoteFunctionBase extends SnpsFunctionBase implements RemoteFunctionContract {
    public static int controlFlag;

    /**
     * Minimum constructor.
     */
    public SnpsRemoteFunctionBase() {
        super();
    }
    /**
     * Constructor with a parent object.
     * @param aependObject Parent Object
     */
    public SnpsRemoteFunctionBase(DwgObject aependObject) {
        super(aependObject);
    }
    /**
     * Secured constructor.
     * @param securityManager Spécific security manager for the key Object Security.
     * @throws SecurityAccessException
     */
    public SnpsRemoteFunctionBase(DwgSecurityManager securityManager) throws SecurityAccessException {
        super(securityManager);
    }

    /**
     * Get the result as String.
     */
    public String getResultStr() throws Exception {
    	stateManager(decodeRemoteText(""), true);
        actionGetResult();
    	stateManager(decodeRemoteText(""), false);
        return Results.toString();
    }

	/**
	 * Stores the specific parameters.
	 * @param s The parameters to be stored.
	 * @throws Exception
	 * @throws InvalidArgumentException
	 */
	public void setParameters(String s) throws Exception, InvalidArgumentException {
    	stateManager(decodeRemoteText(""), true);
        Parameters = SnpsObject.extractParametersLine(s);
        actionSetParameters();
    	ExecutionException = null;
    	stateManager(decodeRemoteText(""), false);
	}

  // Decodes an XOR-obfuscated string literal.
  private static String decodeRemoteText(String sIn)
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
                k = 24;
                break;

            case 1:
                k = 71;
                break;

            case 2:
                k = 33;
                break;

            case 3:
                k = 30;
                break;

            default:
                k = 63;
                break;
            }
            chars[i] = (char)(chars[i] ^ k);
        }

        return new String(chars);
    }

}
