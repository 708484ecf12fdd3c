/*
 * Maps one stored module record, made of a numeric id, a module name, a class name and a checksum,
 * to and from result-set rows, and computes and checks that checksum. Reads go through
 * getObjectLst and getObjectByIdent, which fill fresh instances from the decoded select and from
 * clauses. Writes go through insertAction and updateAction, which first recompute the checksum
 * from the module fields and from the host-module rows tied to the module id. getModuleByName and
 * getObjectByIdent recompute the checksum on each loaded module and throw
 * LicenseValidationException when it differs from the stored value. Every SQL text, column name,
 * parameter name and message key passes through decodeString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHostMod;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Each instance holds one row; equality is decided by IModule alone, and every getter and setter
 * first runs the inherited security control.
 */
public class SnpModule extends DwgObject implements Editable, Insertable, Updatable, Deletable
{
    public static void main(String argv[])
    {
    }

    // Undoes the per-character XOR applied to the embedded strings
    private static String decodeString(String crypte)
    {
        // The XOR key cycles with period 5 on the character index (for example index 7 gives 7 % 5
        // = 2, so key 30), and XOR with the same key reverses itself. The length never changes,
        // and an empty input skips the loop.
        for(int i = 0; i < crypte.length(); i++)
            crypte = crypte.substring(0, i) + (char)(crypte.charAt(i) ^ (i % 5 == 0 ? 31 : i % 5 == 1 ? 113 : i % 5 == 2 ? 30 : i % 5 == 3 ? 37 : 19)) + crypte.substring(1 + i);
        return new String(crypte);
    }

    /**
     * Values 1 to 6 each select their own encoded constant; any other number, including 0 or
     * negatives, falls through to the final one.
     */
    public static String getLicCode(int numero)
    {
        if(numero == 1)
            return decodeString("");
        if(numero == 2)
            return decodeString("");
        if(numero == 3)
            return decodeString("");
        if(numero == 4)
            return decodeString("");
        if(numero == 5)
            return decodeString("");
        if(numero == 6)
            return decodeString("");
        return decodeString("");
    }

	/**
	 * A null stored checksum always fails. Both sides are trimmed before comparing. The
	 * recomputation queries host-module rows, so the module's connections and security token must
	 * already be set.
	 */
	private boolean isChecksumValid()
		throws SecurityAccessException, SQLException, Exception
	{
	    if(getChecksum() != null)
	        return getChecksum().trim().equals(computeChecksum(this).trim()) ? true : false;
	    else
	        return false;
	}

	/**
	 * The method is static synchronized, so concurrent lookups by name run one at a time. The name
	 * is bound with type code 12, the code this class uses for its string fields, and the decoded
	 * where clause is passed to getObjectLst.
	 */
	public static synchronized SnpModule getModuleByName(
	    String pModuleName,
	    DwgConnectConnection pRepositoryConnection,
	    DwgConnectConnection pSecurityConnection,
	    DwgSecurityManager pSecurityManager)
		throws SnpsInexistantObjectException, SQLException, Exception
	{
	    SnpsParam params[] = {new SnpsParam(pModuleName, 12, decodeString(""))};
		Vector vecAgent = SnpModule.getObjectLst(params, pRepositoryConnection, pSecurityConnection, pSecurityManager, decodeString(""));
		// When several rows match, only the first is returned and checked; the rest are ignored.
		if (vecAgent.size() > 0) {
            SnpModule lSnpModule = (SnpModule) vecAgent.elementAt(0);
            if (lSnpModule.isChecksumValid())
            {
                return lSnpModule;
            }
            else
            {
                // A stored checksum that differs from the recomputed one rejects the module
                // instead of returning it.
                throw new LicenseValidationException(SnpModule.resobject.getString(decodeString("")));
            }
		} else {
			// No matching row throws instead of returning null.
			throw new SnpsInexistantObjectException(decodeString("") + MSG_SNPMODULE_NOT_EXIST);
		}
	}

	/**
	 * Builds the full select, from and where text and binds the caller's identifier params, then
	 * reads only the first row.
	 */
	public static DwgObject getObjectByIdent(
	    SnpsParam params[],
	    DwgConnectConnection pRepositoryConnection,
	    DwgConnectConnection pSecurityConnection,
	    DwgSecurityManager pSecurityManager)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
	    SnpModule lSnpModule = new SnpModule(pSecurityManager);
	    lSnpModule.setRepositoryConnection(pSecurityConnection);
	    lSnpModule.setSecurityConnection(pSecurityConnection);
	    SnpsQuery lSnpsQuery = new SnpsQuery();
	    lSnpsQuery.setDbConnection(pSecurityConnection.getConnectConnection());
	    lSnpsQuery.setSqlTxt(lSnpModule.getObjectDbGetStdSelectClause() + decodeString("") + lSnpModule.getObjectDbGetStdFromClause() + decodeString("") + lSnpModule.getObjectDbGetStdWhereClause());
	    lSnpsQuery.addParam(params);
	    ResultSet curs = lSnpsQuery.executeQuery();
	    try
	    {
	        if(curs.next())
	        {
	            lSnpModule.getObjectFieldsFromDb(curs);
	            // Marks the instance with the same initial state value that getObjectLst uses for
	            // loaded rows.
	            lSnpModule.setInitialState(1);
	        } else
	        {
	            throw new SnpsInexistantObjectException(decodeString("") + MSG_SNPMODULE_NOT_EXIST);
	        }
	    }
	    finally
	    {
	        // Runs in finally, so the query is closed even when the not-found exception is thrown.
	        lSnpsQuery.close();
	    }
	    // The module is logged only at verbose level 4 or higher.
	    if(SnpsObject.VerboseLevel >= 4)
	        SnpsObject.log(decodeString("") + lSnpModule + "\n");
	    // The checksum check runs after the query is closed; its own host-module query uses the
	    // connections set on the new instance.
	    if(!lSnpModule.isChecksumValid())
	        throw new LicenseValidationException(SnpModule.resobject.getString(decodeString("")));
	    return lSnpModule;
	}

	/**
	 * The where clause and params are both optional. With a null where clause every row of the
	 * from clause is returned. Loaded modules are not checksum-checked here; getModuleByName does
	 * that on the first one.
	 */
	public static Vector getObjectLst(
	    SnpsParam params[],
	    DwgConnectConnection pRepositoryConnection,
	    DwgConnectConnection pSecurityConnection,
	    DwgSecurityManager pSecurityManager,
	    String pWhereClause)
		throws SecurityAccessException, SnpsQueryException, SQLException, Exception
	{
	    Vector vecModule = new Vector();
	    // This instance only supplies the clause text; each row gets its own new instance below.
	    SnpModule lSnpModule = new SnpModule(pSecurityManager);
	    SnpsQuery lSnpsQuery = new SnpsQuery();
	    lSnpsQuery.setDbConnection(pSecurityConnection.getConnectConnection());
	    if(pWhereClause != null)
	        lSnpsQuery.setSqlTxt(lSnpModule.getObjectDbGetStdSelectClause() + decodeString("") + lSnpModule.getObjectDbGetStdFromClause() + decodeString("") + pWhereClause);
	    else
	        lSnpsQuery.setSqlTxt(lSnpModule.getObjectDbGetStdSelectClause() + decodeString("") + lSnpModule.getObjectDbGetStdFromClause());
	    if(params != null)
	        lSnpsQuery.addParam(params);
	    ResultSet curs = lSnpsQuery.executeQuery();
	    try
	    {
	        // Each row gets a new instance with both connections set before its fields are read,
	        // and an empty result gives an empty Vector.
	        while(curs.next())
	        {
	            SnpModule lNewModule = new SnpModule(pSecurityManager);
	            lNewModule.setRepositoryConnection(pSecurityConnection);
	            lNewModule.setSecurityConnection(pSecurityConnection);
	            lNewModule.getObjectFieldsFromDb(curs);
	            lNewModule.setInitialState(1);
	            vecModule.addElement(lNewModule);
	        }
	    }
	    finally
	    {
	        lSnpsQuery.close();
	    }
	    if(SnpsObject.VerboseLevel >= 4)
	        SnpsObject.log(decodeString("") + vecModule + "\n");
	    return vecModule;
	}

	/**  
	 * Construit un objet <code> SnpModule </code> ordinaire
	 * 
	 */
    public SnpModule(DwgSecurityManager pSecurityManager) throws SecurityAccessException
    {
		super(pSecurityManager);
    }
    
    /**
     * Concatenates the trimmed module name and id, then for each host-module row its module id,
     * host and privilege indicator, followed by the last check date's text when it is not null.
     * The total is the sum of the character codes modulo 65535. Because only the sum is kept,
     * reordering host rows gives the same result. For example "ab" gives 97 + 98 = 195, returned
     * as "195".
     */
    public static String computeOldChecksum(
        SnpModule module)
            throws SecurityAccessException, SQLException, Exception
    {
        java.lang.String checksum = new String("");
        checksum = checksum + String.valueOf(module.getModuleName().trim());
        checksum = checksum + String.valueOf(module.getIModule().toString().trim());
        SnpsParam snpsparam[] = new SnpsParam[1];
        snpsparam[0] = new SnpsParam(module.getIModule(), 2, decodeString(""));
        java.util.Vector vecHostMod = GeneratedSnpHostMod.getObjectLst(snpsparam, module.getRepositoryConnection(), module.getSecurityConnection(), module.getSecurityToken(), decodeString(""));
        int i = 0;
        for(int j = vecHostMod.size(); i < j || SnpConnect.sqlCheckFlag;)
        {
            SnpHostMod lSnpHostMod = (SnpHostMod)vecHostMod.elementAt(i);
            if(lSnpHostMod.getLastCheckDate() != null)
            {
                checksum = checksum + String.valueOf(lSnpHostMod.getIModule().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIHost().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIndPriv().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getLastCheckDate().toString().trim());
            } else
            {
                checksum = checksum + String.valueOf(lSnpHostMod.getIModule().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIHost().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIndPriv().toString().trim());
            }
            i++;
        }

        int magicNumber = 0;
        int k = 0;
        for(int l = checksum.length(); k < l || SnpConnect.sqlCheckFlag; k++)
            magicNumber += checksum.charAt(k);

        // The divisor is 2^16 - 1 = 65535. A non-negative sum lands in 0 to 65534, and an int sum
        // that wraps negative would give a negative remainder.
        magicNumber = (int)((double)magicNumber % (Math.pow(2D, 16D) - 1.0D));
        checksum = String.valueOf(magicNumber);
        return checksum;
    }

    /**
     * Same as the variant above, except dates are never included, whether or not they are set.
     */
    public static String computeOldChecksum4(
        SnpModule module)
            throws SecurityAccessException, SQLException, Exception
    {
        java.lang.String checksum = new String("");
        checksum = checksum + String.valueOf(module.getModuleName().trim());
        checksum = checksum + String.valueOf(module.getIModule().toString().trim());
        SnpsParam snpsparam[] = new SnpsParam[1];
        snpsparam[0] = new SnpsParam(module.getIModule(), 2, decodeString(""));
        java.util.Vector vecHostMod = GeneratedSnpHostMod.getObjectLst(snpsparam, module.getRepositoryConnection(), module.getSecurityConnection(), module.getSecurityToken(), decodeString(""));
        int i = 0;
        for(int j = vecHostMod.size(); i < j || SnpConnect.sqlCheckFlag;)
        {
            SnpHostMod lSnpHostMod = (SnpHostMod)vecHostMod.elementAt(i);
            checksum = checksum + String.valueOf(lSnpHostMod.getIModule().toString().trim());
            checksum = checksum + String.valueOf(lSnpHostMod.getIHost().toString().trim());
            checksum = checksum + String.valueOf(lSnpHostMod.getIndPriv().toString().trim());
            i++;
        }

        int magicNumber = 0;
        int k = 0;
        for(int l = checksum.length(); k < l || SnpConnect.sqlCheckFlag; k++)
            magicNumber += checksum.charAt(k);

        magicNumber = (int)((double)magicNumber % (Math.pow(2D, 16D) - 1.0D));
        checksum = String.valueOf(magicNumber);
        return checksum;
    }

    /**
     * When a last check date exists, the value of getTime() is cut by its last three digits and
     * then followed by a decoded suffix. For example 1234567 becomes "1234" plus that suffix. A
     * getTime text shorter than three characters would make substring throw.
     */
    public static String computeOldChecksum3(
        SnpModule module)
            throws SecurityAccessException, SQLException, Exception
    {
        java.lang.String checksum = new String("");
        checksum = checksum + String.valueOf(module.getModuleName().trim());
        checksum = checksum + String.valueOf(module.getIModule().toString().trim());
        SnpsParam snpsparam[] = new SnpsParam[1];
        snpsparam[0] = new SnpsParam(module.getIModule(), 2, decodeString(""));
        java.util.Vector vecHostMod = GeneratedSnpHostMod.getObjectLst(snpsparam, module.getRepositoryConnection(), module.getSecurityConnection(), module.getSecurityToken(), decodeString(""));
        int i = 0;
        for(int j = vecHostMod.size(); i < j || SnpConnect.sqlCheckFlag;)
        {
            SnpHostMod lSnpHostMod = (SnpHostMod)vecHostMod.elementAt(i);
            if(lSnpHostMod.getLastCheckDate() != null)
            {
                java.lang.String temp = String.valueOf(lSnpHostMod.getLastCheckDate().getTime()).trim();
                java.lang.String lastCheck = new StringBuffer(String.valueOf(String.valueOf(temp.substring(0, temp.length() - 3)))).append(decodeString("")).toString();
                checksum = checksum + String.valueOf(lSnpHostMod.getIModule().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIHost().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIndPriv().toString().trim());
                checksum = checksum + String.valueOf(lastCheck);
            } else
            {
                checksum = checksum + String.valueOf(lSnpHostMod.getIModule().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIHost().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIndPriv().toString().trim());
            }
            i++;
        }

        int magicNumber = 0;
        int k = 0;
        for(int l = checksum.length(); k < l || SnpConnect.sqlCheckFlag; k++)
            magicNumber += checksum.charAt(k);

        magicNumber = (int)((double)magicNumber % (Math.pow(2D, 16D) - 1.0D));
        checksum = String.valueOf(magicNumber);
        return checksum;
    }

    /**
     * Appends the full getTime() value of each non-null last check date, without cutting any
     * digits.
     */
    public static String computeOldChecksum2(
        SnpModule module)
            throws SecurityAccessException, SQLException, Exception
    {
        java.lang.String checksum = new String("");
        checksum = checksum + String.valueOf(module.getModuleName().trim());
        checksum = checksum + String.valueOf(module.getIModule().toString().trim());
        SnpsParam snpsparam[] = new SnpsParam[1];
        snpsparam[0] = new SnpsParam(module.getIModule(), 2, decodeString(""));
        java.util.Vector vecHostMod = GeneratedSnpHostMod.getObjectLst(snpsparam, module.getRepositoryConnection(), module.getSecurityConnection(), module.getSecurityToken(), decodeString(""));
        int i = 0;
        for(int j = vecHostMod.size(); i < j || SnpConnect.sqlCheckFlag;)
        {
            SnpHostMod lSnpHostMod = (SnpHostMod)vecHostMod.elementAt(i);
            if(lSnpHostMod.getLastCheckDate() != null)
            {
                checksum = checksum + String.valueOf(lSnpHostMod.getIModule().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIHost().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIndPriv().toString().trim());
                checksum = new StringBuffer(String.valueOf(String.valueOf(checksum))).append(String.valueOf(lSnpHostMod.getLastCheckDate().getTime()).trim()).toString();
            } else
            {
                checksum = checksum + String.valueOf(lSnpHostMod.getIModule().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIHost().toString().trim());
                checksum = checksum + String.valueOf(lSnpHostMod.getIndPriv().toString().trim());
            }
            i++;
        }

        int magicNumber = 0;
        int k = 0;
        for(int l = checksum.length(); k < l || SnpConnect.sqlCheckFlag; k++)
            magicNumber += checksum.charAt(k);

        magicNumber = (int)((double)magicNumber % (Math.pow(2D, 16D) - 1.0D));
        checksum = String.valueOf(magicNumber);
        return checksum;
    }
    
    /**
     * Inputs are the trimmed module name and id plus each host-module row's module id, host and
     * privilege indicator; dates are not used. Both insertAction and updateAction store this
     * value, and isChecksumValid compares against it.
     */
    public static String computeChecksum(SnpModule pSnpModule)
		throws SecurityAccessException, SQLException, Exception
	{
		String checksum = "";
		checksum += pSnpModule.getModuleName().trim();
		checksum += pSnpModule.getIModule().toString().trim();
		SnpsParam params[] = {new SnpsParam(pSnpModule.getIModule(), 2, decodeString(""))};
		Vector vecHostMod = GeneratedSnpHostMod.getObjectLst(params, pSnpModule.getRepositoryConnection(), pSnpModule.getSecurityConnection(), pSnpModule.getSecurityToken(), decodeString(""));
		for (int i = 0, n = vecHostMod.size(); (i < n) || SnpConnect.sqlCheckFlag; i++) {
			SnpHostMod lSnpHostMod = (SnpHostMod) vecHostMod.elementAt(i);
			checksum += lSnpHostMod.getIModule().toString().trim();
			checksum += lSnpHostMod.getIHost().toString().trim();
			checksum += lSnpHostMod.getIndPriv().toString().trim();
		}
		int magicNumber = 0;
		// Adding the index weights each character by its position, so unlike the older variants,
		// reordering the host-module rows changes the result. For example "ab" gives (97 + 0) +
		// (98 + 1) = 196.
		for (int i = 0, n = checksum.length(); (i < n) || SnpConnect.sqlCheckFlag; i++) {
			magicNumber += checksum.charAt(i);
			magicNumber += i;
		}
		// The result is reduced modulo 65535 and returned as decimal text, so a change to this
		// formula breaks the check for every row stored with the old formula.
		magicNumber = (int) (magicNumber % (Math.pow(2, 16) - 1));
		checksum = String.valueOf(magicNumber);
		return checksum;
	}

    protected String[] getDeleteOrders()
    {
        // Exactly one decoded delete statement is issued, parameterised by getDeleteParam.
        String retour[] = new String[1];
        retour[0] = new String(decodeString(""));
        return retour;
    }

    protected Vector getDeleteParam()
    {
        Vector retour = new Vector();
        // Binds the module id with type code 2, the same code used for it in the checksum queries
        // and insert.
        retour.addElement(new SnpsParam(IModule, 2, decodeString("")));
        return retour;
    }

    /**
     * Returns the field's own DbInt instance rather than a new one, so a caller that changes it
     * changes this module.
     */
    public DbInt getIModule()
        throws SecurityAccessException
    {
        // The inherited security control runs before the value is read; a SecurityAccessException
        // from it leaves the field unread.
        getterSecurityControl();
        DbInt ce = IModule;
        return ce;
    }

    public String getModuleName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        String ce = ModuleName;
        return ce;
    }

    public String getClassName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        String ce = ClassName;
        return ce;
    }

    /**
     * Returns the stored value; it is recomputed only by insertAction and updateAction.
     */
    public String getChecksum()
        throws SecurityAccessException
    {
        getterSecurityControl();
        String ce = Checksum;
        return ce;
    }

    /**
     * These three pieces are joined with decoded separators by getObjectLst and getObjectByIdent
     * to build their queries.
     */
    protected String getObjectDbGetStdFromClause()
    {
        String retour = null;
        retour = new String(decodeString(""));
        return retour;
    }

    protected String getObjectDbGetStdSelectClause()
    {
        String retour = null;
        retour = new String(decodeString(""));
        return retour;
    }

    protected String getObjectDbGetStdWhereClause()
    {
        String retour = null;
        retour = new String(decodeString(""));
        return retour;
    }

    protected void getObjectFieldsFromDb(ResultSet curs)
        throws SQLException, Exception
    {
        // wasNull must follow getLong right away to tell a SQL NULL from zero, which is why both
        // are on one line.
        IModule.setValue(curs.getLong(decodeString("")), curs.wasNull());
        ModuleName = curs.getString(decodeString(""));
        ClassName = curs.getString(decodeString(""));
        Checksum = curs.getString(decodeString(""));
        // Runs after all four columns are read, so the non-persistent fields can rely on them.
        initializeNonPersistantFields();
    }

    /**
     * Identifies the row by module id alone, with the same type code 2 used for it in the queries.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        SnpsParam retour[] = new SnpsParam[1];
        retour[0] = new SnpsParam(IModule, 2);
        return retour;
    }

    public String getObjectLocation()
    {
        return "";
    }

    public boolean equals(Object obj)
    {
        // Two modules with the same id are equal even when their names, classes or checksums
        // differ; null or another type is never equal.
        if(obj != null && (obj instanceof SnpModule))
            return IModule.equals(((SnpModule)obj).IModule);
        return false;
    }

    public void insertAction()
        throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        // The checksum is set before the params are bound, so the inserted row carries the value
        // for the current fields and host rows.
        setChecksum(computeChecksum(this));
        SnpsQuery lSnpsQuery = new SnpsQuery();
        // Writes use RepositoryConnection, while the read methods query through the security
        // connection.
        lSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
        lSnpsQuery.setSqlTxt(decodeString(""));
        // The four fields are bound in this order, each with its own decoded parameter name.
        lSnpsQuery.addParam(getIModule(), 2, decodeString(""));
        lSnpsQuery.addParam(getModuleName(), 12, decodeString(""));
        lSnpsQuery.addParam(getClassName(), 12, decodeString(""));
        lSnpsQuery.addParam(getChecksum(), 12, decodeString(""));
        try
        {
            // The query is closed in finally whether or not the insert throws.
            lSnpsQuery.executeUpdate();
        }
        finally
        {
            lSnpsQuery.close();
        }
    }

    public void setIModule(DbInt pIModule)
        throws SecurityAccessException
    {
        // Setters change only the in-memory field; the checksum is not updated until the next
        // insert or update.
        setterSecurityControl();
        IModule = pIModule;
    }

    public void setModuleName(String pModuleName)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ModuleName = pModuleName;
    }

    public void setClassName(String pClassName)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ClassName = pClassName;
    }

    public void setChecksum(String pChecksum)
        throws SecurityAccessException
    {
        setterSecurityControl();
        Checksum = pChecksum;
    }

    public String toString()
    {
        // Builds a single line of the four fields, each after a decoded label; null fields are
        // printed as "null" by StringBuffer.append.
        return new String(new StringBuffer(String.valueOf(decodeString(""))).append(IModule).append(decodeString("")).append(ModuleName).append(decodeString("")).append(ClassName).append(decodeString("")).append(Checksum).toString());
    }

    /**
     * Each of the four fields is emitted between decoded opening and closing pieces, with one
     * decoded text for a null value and another that wraps the value. Every getter is called twice
     * per field, so the security control runs each time.
     */
    public String toXml()
        throws SecurityAccessException
    {
        StringBuffer retour = new StringBuffer();
        retour.append(decodeString(""));
        retour.append(decodeString(""));
        if(getIModule() == null)
        {
            retour.append(decodeString(""));
        } else
        {
            retour.append(decodeString("") + getIModule().toString() + decodeString(""));
            if(SnpConnect.sqlCheckFlag)
                retour.append(decodeString(""));
        }
        retour.append(decodeString(""));
        retour.append(decodeString(""));
        if(getModuleName() == null)
        {
            retour.append(decodeString(""));
        } else
        {
            retour.append(decodeString("") + getModuleName().toString() + decodeString(""));
            if(SnpConnect.sqlCheckFlag)
                retour.append(decodeString(""));
        }
        retour.append(decodeString(""));
        retour.append(decodeString(""));
        if(getClassName() == null)
        {
            retour.append(decodeString(""));
        } else
        {
            retour.append(decodeString("") + getClassName().toString() + decodeString(""));
            if(SnpConnect.sqlCheckFlag)
                retour.append(decodeString(""));
        }
        retour.append(decodeString(""));
        retour.append(decodeString(""));
        if(getChecksum() == null)
        {
            retour.append(decodeString(""));
        } else
        {
            retour.append(decodeString("") + getChecksum().toString() + decodeString(""));
            if(SnpConnect.sqlCheckFlag)
                retour.append(decodeString(""));
        }
        retour.append(decodeString(""));
        retour.append(decodeString(""));
        return retour.toString();
    }

    public void updateAction()
        throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        // The in-memory checksum is replaced before the update runs, so it stays changed even if
        // the update then throws.
        setChecksum(computeChecksum(this));
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
        String requete = decodeString("");
        // When isLastDateLockIntegrity is true, an extra decoded clause is appended to the update
        // text before it is set on the query.
        if(isLastDateLockIntegrity())
            requete = requete + decodeString("");
        lSnpsQuery.setSqlTxt(requete);
        lSnpsQuery.addParam(getIModule(), 2, decodeString(""));
        lSnpsQuery.addParam(getModuleName(), 12, decodeString(""));
        lSnpsQuery.addParam(getClassName(), 12, decodeString(""));
        lSnpsQuery.addParam(getChecksum(), 12, decodeString(""));
        int result;
        try
        {
            result = lSnpsQuery.executeUpdate();
        }
        finally
        {
            lSnpsQuery.close();
        }
        // Exactly one updated row counts as success; zero rows, such as for a missing id, or more
        // than one both throw.
        if(result != 1)
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
    }

    /**
     * Declared before the static block, so it is loaded before MSG_SNPMODULE_NOT_EXIST reads from
     * it; textual order decides static initialisation.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
    /**
     * Starts as an empty DbInt, not null, so getObjectFieldsFromDb can call setValue on it
     * directly.
     */
    private DbInt IModule = new DbInt();
    private String ModuleName;
    private String ClassName;
    private String Checksum;
    protected static final String MSG_SNPMODULE_NOT_EXIST;

    static 
    {
        // Read once at class load; a missing bundle or key here fails class initialisation.
        MSG_SNPMODULE_NOT_EXIST = resobject.getString(decodeString(""));
    }
}
