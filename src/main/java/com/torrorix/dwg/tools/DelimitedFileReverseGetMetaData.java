/*
 * Runs the first phase of reverse-engineering a file datastore for one repository table, which is
 * chosen by its numeric identifier. The identifier arrives as the -TABLE string through
 * actionSetProperty. actionExecute converts it to a number, loads the table through a single-key
 * identifier lookup, and calls the phase-one method on it. main offers the same flow from a
 * command line of name=value pairs.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class DelimitedFileReverseGetMetaData extends SnpsFunctionBaseRepositoryConnected
{
    private static java.util.ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");

    private static String PARAM_TABLE = "-TABLE";
    private static String PARAM_TABLE_LABEL = resfunction.getString("DELIMITEDFILEREVERSEGETMETADATA_TABLE_LABEL");
    private static String PARAM_TABLE_HELP = resfunction.getString("DELIMITEDFILEREVERSEGETMETADATA_TABLE_HELP");

    /**
     * Holds the table identifier as text; it is parsed only when execute runs.
     */
    private String CurrentTable;

    public void actionExecute() throws Exception
    {
        // The text must be a decimal integer within int range: "42" becomes the long 42, while
        // "abc" or "" throws NumberFormatException.
        Integer i = Integer.valueOf(CurrentTable);
        DbInt I_TABLE =  new DbInt(i.longValue(), false);
        // The lookup key is a single parameter named I_TABLE that carries the identifier.
        SnpsParam[] params = { new SnpsParam(I_TABLE, 2, "I_TABLE") };
        // The generic lookup result is cast to SnpTable so the reverse method can be called.
        SnpTable tbl =  (SnpTable) GeneratedSnpTable.getObjectByIdent(params, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        tbl.fileDataStoreReversePhase1();
    }

    public Object actionGetProperty(String paramName) throws Exception
    {
        // Upper-cased but not trimmed, so "-table" matches and " -TABLE" does not.
        if(paramName.toUpperCase().equals(PARAM_TABLE)) return CurrentTable;
        return null;
    }

    public void actionGetResult() throws Exception{}
    public boolean actionSetProperty(String paramName,String value)
    {
        boolean result = false;
        if(paramName.toUpperCase().equals(PARAM_TABLE))
        {
            CurrentTable = value;
            result = true;
        }
        return result;
    }

    public List getFunctionParams()
    {
        List result = new ArrayList();
        result.add(new SnpsFunctionParam(PARAM_TABLE,PARAM_TABLE_LABEL,PARAM_TABLE_HELP,0,true));
        return result;
    }
    public static void main(String[] args){
        int iReturn = 0;
        try{
            DelimitedFileReverseGetMetaData function = new DelimitedFileReverseGetMetaData();
            function.setParameters(SnpsObject.treatCommandLine(args,'='));
            function.execute();
        }
        catch(Exception e){
            e.printStackTrace();
            iReturn = 1;
        }
        finally{
            System.exit(iReturn);
        }
    }
    public void verifyProperty() throws SnpsMissingParametersException{
        // Only null is rejected here; an empty or non-numeric value passes and fails later in
        // Integer.valueOf.
        if(CurrentTable == null)
            throw new SnpsMissingParametersException(SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER+":"+PARAM_TABLE);
    }

}
