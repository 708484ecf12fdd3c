/*
 * Extends the generated SnpSeqScen base with a foreign-key description that links an instance to a
 * target class through its ScenNo, plus a setter that accepts that key. getForeignKeyLst builds
 * the description on first request and caches it, and setForeignKeyValue applies an incoming
 * ScenNo. decode maps every string constant before it is used as a bundle, class, statement or
 * field name.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.security.DwgSecurityManager;

import java.util.Vector;

/*
* Class SnpSeqScen
*/
public class SnpSeqScen
    extends com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqScen
{
    /**
     * Loaded at class initialisation; if the bundle is missing, MissingResourceException stops the
     * class from initialising.
     */
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(SnpSeqScen.decode("")); //$NON-NLS-1$
    
    /*-----------------------------------------------------------------------*/
    /* static members                                                        */
    /*-----------------------------------------------------------------------*/
    public static final String emptyText = ""; //$NON-NLS-1$

	/**
	 * Shared by all instances; it is filled by the first getForeignKeyLst call that finds it null.
	 */
	static Class											cachedClass;

    /**
    * Constructor SnpSeqScen.
    * @param manager
    */
    public SnpSeqScen(DwgSecurityManager manager)
        throws SecurityAccessException
    {
        super(manager);
    }


	
	/*-----------------------------------------------------------------------*/
	/* SELF SCOPED Methods                                                   */
	/*-----------------------------------------------------------------------*/

	/**
	 * Returns the foreign key list, building it on first request.
	 */
	public Vector getForeignKeyLst()
	{
		// The list is rebuilt only while the retrieve flag is set; clearing the flag afterwards
		// makes later calls return the cached one-entry vector.
		if (isForeignKeyRetrieve())
		{
			ForeignKeyLst = new java.util.Vector();

			com.torrorix.core.StatementInfo objForeignKey =  new com.torrorix.core.StatementInfo();

			Class clsTarget;
			if((clsTarget = cachedClass ) == null) {
				try {
					clsTarget = Class.forName(SnpSeqScen.decode(""));
				} catch (ClassNotFoundException e) {
					// A missing target class is reported as NoClassDefFoundError instead of a
					// checked exception.
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedClass = clsTarget;
			}
			objForeignKey.setText(clsTarget.getName());
			objForeignKey.setName(SnpSeqScen.decode(""));

			com.torrorix.core.StatementData objStatementData  = new com.torrorix.core.StatementData();
			objStatementData.setName(SnpSeqScen.decode(""));
			objStatementData.setSql(SnpSeqScen.decode(""));

			com.torrorix.sql.SnpsParam[] objParam = new com.torrorix.sql.SnpsParam[1];
			// Binds this object's ScenNo as it stands when the list is built.
			objParam[0] = new com.torrorix.sql.SnpsParam(ScenNo, java.sql.Types.NUMERIC);
			objStatementData.setParams(objParam);

			objForeignKey.setStatementData(objStatementData);

			ForeignKeyLst.addElement(objForeignKey);

			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	} // - getForeignKeyLst()

	/**
	 * Sets the foreign key value of the given field.
	 */
	public void setForeignKeyValue(String fieldName, com.torrorix.sql.SnpsParam[] param)
		throws Exception
	{
		// ScenNo is updated only for the matching field name with exactly one NUMERIC parameter;
		// anything else is ignored, and a null fieldName throws NullPointerException.
		if (fieldName.equals(SnpSeqScen.decode("")))
			if (param.length == 1)
				if (param[0].getType()  == java.sql.Types.NUMERIC)
				setScenNo((com.torrorix.sql.DbInt)param[0].getRawValue());
	} // - setForeignKeyValue(fieldName, param)

	/**
	 * XORs each character with one of five constants chosen by position modulo 5; these differ
	 * from SnpScenTxt's constants, so each class has to decode its own strings.
	 */
	private static String decode(String str) {
    	char[] result = str.toCharArray();
    	final int length = result.length;
    	for (int i = 0; i < length; i++) {
    		final char c = result[i];
    		switch (i % 5) {
    			case 0:
    				result[i] = (char)(c ^ 66);
    				break;
    			case 1:
    				result[i] = (char)(c ^ 7);
    				break;
    			case 2:
    				result[i] = (char)(c ^ 89);
    				break;
    			case 3:
    				result[i] = (char)(c ^ 110);
    				break;
    			default:
    				result[i] = (char)(c ^ 121);
    				break;
    		}
    	}
    	return new String(result);
	}
	
}
