/*
 * Deletes one scenario, found by its code and version in the repository, with the caller's
 * security connection and token. The name and version are set through actionSetProperty, and
 * verifyProperty requires both. getFunctionParams supplies choice lists: the version list is tied
 * to this instance and depends on the scenario name already set.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsMissingParametersException;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class DeleteScen extends SnpsFunctionBaseRepositoryConnected
{
    /**
     * Function resources supply parameter labels and help, and object resources supply the
     * missing-parameter messages.
     */
    private static java.util.ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
    private static java.util.ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");
    private String ScenName;
    private String ScenVersion;

    private static String PARAM_SCEN_NAME = "-SCEN_NAME";
    private static String PARAM_SCEN_VERSION = "-SCEN_VERSION";
    private static String PARAM_SCEN_NAME_LABEL = resfunction.getString("DELETESCEN_SCEN_NAME_LABEL");
    private static String PARAM_SCEN_VERSION_LABEL = resfunction.getString("DELETESCEN_SCEN_VERSION_LABEL");
    private static String PARAM_SCEN_NAME_HELP = resfunction.getString("DELETESCEN_SCEN_NAME_HELP");
    private static String PARAM_SCEN_VERSION_HELP = resfunction.getString("DELETESCEN_SCEN_VERSION_HELP");

    public void actionExecute() throws Exception
    {
        // The lookup uses both code and version, so only that one version is deleted.
        SnpScen snpScen = SnpScen.getScenarionByCodeAndVersion(ScenName, ScenVersion, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        snpScen.delete();
    }

    public Object actionGetProperty(String paramName) throws Exception{
        // Names are trimmed and upper-cased before comparison; an unknown name returns null.
        if(paramName.toUpperCase().trim().equals(PARAM_SCEN_NAME)) return ScenName;
        else if(paramName.toUpperCase().trim().equals(PARAM_SCEN_VERSION)) return ScenVersion;
        return null;
    }
    public void actionGetResult() throws Exception{}
    public boolean actionSetProperty(String paramName,String value){
        boolean result = false;
        if(paramName.toUpperCase().trim().equals(PARAM_SCEN_NAME)){
            ScenName = value;
            result = true;
        }
        else if(paramName.toUpperCase().trim().equals(PARAM_SCEN_VERSION)){
            ScenVersion = value;
            result = true;
        }
        return result;
    }

    public List getFunctionParams(){
        List result = new ArrayList();
        result.add(new SnpsFunctionParam(PARAM_SCEN_NAME,PARAM_SCEN_NAME_LABEL,PARAM_SCEN_NAME_HELP,2,true,ComboHelper.getScenNameMap()));
        // The version choice list is tied to this instance under the name "ScenVersionMap", which
        // matches the getScenVersionMap getter below.
        result.add(new SnpsFunctionParam(PARAM_SCEN_VERSION,PARAM_SCEN_VERSION_LABEL,PARAM_SCEN_VERSION_HELP,2,true,this,"ScenVersionMap"));
        return result;
    }
    public static void main(String[] args){
        int iReturn = 0;
        try{
            DeleteScen function = new DeleteScen();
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
        // The name is checked first, so when both are empty only the scenario code message is
        // raised.
        if(StringTools.replaceNVL(ScenName).equals(""))
            throw new SnpsMissingParametersException(resobject.getString("Le_code_sc00e9nario_est_un_pa"));
        if(StringTools.replaceNVL(ScenVersion).equals(""))
            throw new SnpsMissingParametersException(resobject.getString("La_version_est_un_param00e8tr"));
    }
    /**
     * The list depends on the current ScenName, so the name must be set before the versions are
     * asked for.
     */
    public List getScenVersionMap()
    {
        return ComboHelper.getScenVersionMap(ScenName);
    }

}
