/*
 * Runs a data quality batch file as an operating system command by filling an OSCommand and
 * executing it. Parameters arrive through actionSetProperty, by name and case-insensitively, and
 * verifyProperty requires only the batch file. The optional output file, error file and
 * synchronous flag are forwarded under the same parameter names only when they are non-empty. main
 * lets the function be started from a command line of name=value pairs.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.List;

public class DataQuality extends SnpsFunctionBaseRepositoryConnected{

    /**
     * Raw parameter values as set; no parsing or path checking happens here.
     */
    private String BatchFile;
    private String OutFile;
    private String ErrFile;
    private String Synchronous;

    private static String PARAM_BATCH_FILE = "-BATCH_FILE";
    private static String PARAM_OUT_FILE = "-OUT_FILE";
    private static String PARAM_ERR_FILE = "-ERR_FILE";
    private static String PARAM_SYNCHRONOUS = "-SYNCHRONOUS";

    /**
     * Display labels and help texts are read from the resource bundle once, when the class is
     * loaded.
     */
    private static String PARAM_BATCH_FILE_LABEL = SnpResObject.getString("OracleDataQualityRun.BatchFileParamName");
    private static String PARAM_OUT_FILE_LABEL = SnpResObject.getString("OracleDataQualityRun.OutFileParamName");
    private static String PARAM_ERR_FILE_LABEL = SnpResObject.getString("OracleDataQualityRun.ErrFileParamName");
    private static String PARAM_SYNCHRONOUS_LABEL = SnpResObject.getString("OracleDataQualityRun.SyncParamName");

    private static String PARAM_BATCH_FILE_HELP = SnpResObject.getString("OracleDataQualityRun.BatchFileParamDesc");
    private static String PARAM_OUT_FILE_HELP = SnpResObject.getString("OracleDataQualityRun.OutFileParamDesc");
    private static String PARAM_ERR_FILE_HELP = SnpResObject.getString("OracleDataQualityRun.ErrFileParamDesc");
    private static String PARAM_SYNCHRONOUS_HELP = SnpResObject.getString("OracleDataQualityRun.SyncParamDesc");

    public void actionExecute() throws Exception{
        OSCommand cmd = new OSCommand();
        // The batch file becomes OSCommand's -COMMAND value as given, with no extra arguments.
        cmd.actionSetProperty("-COMMAND",BatchFile);
        // Empty or null optional values are not set on the OSCommand at all, rather than being set
        // to an empty string.
        if(!SnpsStringTools.replaceNVL(OutFile).equals(""))
            cmd.actionSetProperty(PARAM_OUT_FILE,OutFile);
        if(!SnpsStringTools.replaceNVL(ErrFile).equals(""))
            cmd.actionSetProperty(PARAM_ERR_FILE,ErrFile);
        if(!SnpsStringTools.replaceNVL(Synchronous).equals(""))
            cmd.actionSetProperty(PARAM_SYNCHRONOUS,Synchronous);
        cmd.actionExecute();
    }
    public Object actionGetProperty(String paramName) throws Exception{
        // Names are matched after upper-casing but without trimming, so "-out_file" returns
        // OutFile while " -OUT_FILE" returns null.
        if(paramName.toUpperCase().equals(PARAM_BATCH_FILE))
            return BatchFile;
        else if(paramName.toUpperCase().equals(PARAM_OUT_FILE))
            return OutFile;
        else if(paramName.toUpperCase().equals(PARAM_ERR_FILE))
            return ErrFile;
        else if(paramName.toUpperCase().equals(PARAM_SYNCHRONOUS))
            return Synchronous;
        return null;
    }
    public void actionGetResult() throws Exception{
        return;
    }
    /**
     * Returns true only for a recognized name; for example " -batch_file " matches after trimming
     * and upper-casing, while an unknown name changes nothing and returns false.
     */
    public boolean actionSetProperty(String paramName,String value) throws SnpsFunctionBaseException{
        boolean result = false;
        if(paramName.toUpperCase().trim().equals(PARAM_BATCH_FILE))
        {
            BatchFile = value;
            result = true;
        }
        else if(paramName.toUpperCase().trim().equals(PARAM_ERR_FILE))
        {
            ErrFile = value;
            result = true;
        }
        else if(paramName.toUpperCase().trim().equals(PARAM_OUT_FILE))
        {
            OutFile = value;
            result = true;
        }
        else if(paramName.toUpperCase().trim().equals(PARAM_SYNCHRONOUS))
        {
            Synchronous = value;
            result = true;
        }
        return result;
    }
    public List getFunctionParams(){
        List result = new ArrayList();
        // Only the batch file parameter is declared mandatory; the other three are optional.
        result.add(new SnpsFunctionParam(PARAM_BATCH_FILE,PARAM_BATCH_FILE_LABEL,PARAM_BATCH_FILE_HELP,5,true));
        result.add(new SnpsFunctionParam(PARAM_OUT_FILE,PARAM_OUT_FILE_LABEL,PARAM_OUT_FILE_HELP,5,false));
        result.add(new SnpsFunctionParam(PARAM_ERR_FILE,PARAM_ERR_FILE_LABEL,PARAM_ERR_FILE_HELP,5,false));
        result.add(new SnpsFunctionParam(PARAM_SYNCHRONOUS,PARAM_SYNCHRONOUS_LABEL,PARAM_SYNCHRONOUS_HELP,3,false));
        return result;
    }
    public static void main(String[] args){
        int iReturn = 0;
        try{
            DataQuality function = new DataQuality();
            // Arguments are split on '=', so BATCH_FILE=run.bat style pairs become parameters
            // before execute runs.
            function.setParameters(SnpsObject.treatCommandLine(args,'='));
            function.execute();
        }
        catch(Exception e){
            e.printStackTrace();
            iReturn = 1;
        }
        finally{
            // Exits with 0 on success and 1 after any exception, whose stack trace is printed
            // first.
            System.exit(iReturn);
        }
    }
    public void verifyProperty() throws SnpsMissingParametersException{
        // Null and empty batch file values are rejected alike; the other parameters are not
        // checked.
        if(SnpsStringTools.replaceNVL(BatchFile).equals(""))
            throw new SnpsMissingParametersException(SnpResObject.getString("DataQuality.YouMustSpecifyBatchFileParameterValueExceptionMsg"));
    }
}
