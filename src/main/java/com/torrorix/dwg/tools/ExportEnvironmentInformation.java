/*
 * Collects a set of named string options and passes them to DwgEnvironmentInformationExporter,
 * which writes an export file into a target directory. Options arrive through actionSetProperty,
 * either from main parsing the command-line arguments or from the framework. They are kept in
 * instance fields that actionGetProperty reads back. verifyProperty fills blank options with
 * defaults and rejects a missing target directory. actionExecute then sends every option, plus the
 * inherited repository and security connections, to the exporter in one static call, and
 * getFunctionParams describes the options with localized labels and help texts.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgEnvironmentInformationExporter;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Keeps one run's options in mutable instance fields, so each set of options needs its own
 * instance or a fresh round of actionSetProperty calls. None of the members shown here are
 * synchronized.
 */
public class ExportEnvironmentInformation extends SnpsFunctionBaseRepositoryConnected
{
    /**
     * This bundle is read only in verifyProperty, for the message of the missing target directory
     * error. Labels and help texts come from SnpResObject instead.
     */
    private static ResourceBundle resobject = ResourceBundle
            .getBundle("com/torrorix/res/object");

    /**
     * Each option value is stored as received and is null until it is set. verifyProperty replaces
     * blank values, except ToDir. The three separator fields hold hexadecimal text, not the
     * separator characters themselves.
     */
    private String ToDir;
    private String Charset;
    private String SnpInfoRecCode;
    private String MasterRecCode;
    private String WorkRecCode;
    private String AgentRecCode;
    private String TechnoRecCode;
    private String RecordSeparatorHexa;
    private String FieldSeparatorHexa;
    private String TextSeparatorHexa;
    private String FileName;

    /**
     * These are the option names the property methods recognize. They are upper case because
     * callers' names are upper-cased before comparison, so a constant with lower-case letters
     * could never match.
     */
    private static String PARAM_CHARSET = "-CHARSET";
    private static String PARAM_TO_DIR = "-TODIR";
    private static String PARAM_SNP_INFO_REC_CODE = "-SNP_INFO_REC_CODE";
    private static String PARAM_MASTER_REC_CODE = "-MASTER_REC_CODE";
    private static String PARAM_WORK_REC_CODE = "-WORK_REC_CODE";
    private static String PARAM_AGENT_REC_CODE = "-AGENT_REC_CODE";
    private static String PARAM_TECHNO_REC_CODE = "-TECHNO_REC_CODE";
    private static String PARAM_RECORD_SEPARATOR_HEXA = "-RECORD_SEPARATOR_HEXA";
    private static String PARAM_FIELD_SEPARATOR_HEXA = "-FIELD_SEPARATOR_HEXA";
    private static String PARAM_TEXT_SEPARATOR_HEXA = "-TEXT_SEPARATOR_HEXA";
    private static String PARAM_FILE_NAME = "-FILE_NAME";

    /**
     * Labels are resolved once, when the class is initialized. The target directory label and help
     * text reuse the SnpsExportAllScen keys rather than keys of their own.
     */
    private static String PARAM_CHARSET_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.CHARSET_LABEL");
    private static String PARAM_TO_DIR_LABEL = SnpResObject
            .getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_LABEL");
    private static String PARAM_SNP_INFO_REC_CODE_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.SNP_INFO_REC_CODE_LABEL");
    private static String PARAM_MASTER_REC_CODE_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.MASTER_REC_CODE_LABEL");
    private static String PARAM_WORK_REC_CODE_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.WORK_REC_CODE_LABEL");
    private static String PARAM_AGENT_REC_CODE_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.AGENT_REC_CODE_LABEL");
    private static String PARAM_TECHNO_REC_CODE_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.TECHNO_REC_CODE_LABEL");
    private static String PARAM_RECORD_SEPARATOR_HEXA_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.RECORD_SEPARATOR_HEXA_LABEL");
    private static String PARAM_FIELD_SEPARATOR_HEXA_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.FIELD_SEPARATOR_HEXA_LABEL");
    private static String PARAM_TEXT_SEPARATOR_HEXA_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.TEXT_SEPARATOR_HEXA_LABEL");
    private static String PARAM_FILE_NAME_LABEL = SnpResObject
            .getString("ExportEnvironmentInformation.FileNameParamLabel");

    /**
     * Help texts are looked up the same way and are paired with the labels by getFunctionParams.
     */
    private static String PARAM_CHARSET_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.CHARSET_HELP");
    private static String PARAM_TO_DIR_HELP = SnpResObject
            .getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_HELP");
    private static String PARAM_SNP_INFO_REC_CODE_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.SNP_INFO_REC_CODE_HELP");
    private static String PARAM_MASTER_REC_CODE_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.MASTER_REC_CODE_HELP");
    private static String PARAM_WORK_REC_CODE_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.WORK_REC_CODE_HELP");
    private static String PARAM_AGENT_REC_CODE_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.AGENT_REC_CODE_HELP");
    private static String PARAM_TECHNO_REC_CODE_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.TECHNO_REC_CODE_HELP");
    private static String PARAM_RECORD_SEPARATOR_HEXA_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.RECORD_SEPARATOR_HEXA_HELP");
    private static String PARAM_FIELD_SEPARATOR_HEXA_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.FIELD_SEPARATOR_HEXA_HELP");
    private static String PARAM_TEXT_SEPARATOR_HEXA_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.TEXT_SEPARATOR_HEXA_HELP");
    private static String PARAM_FILE_NAME_HELP = SnpResObject
            .getString("ExportEnvironmentInformation.FileNameParamDescription");

    /**
     * Runs the export in one call, passing the fields as they stand. verifyProperty is the only
     * place that fills defaults, so any option left unset reaches the exporter as null unless
     * verifyProperty has run first.
     */
    public void actionExecute() throws Exception
    {

        // Only the text separator is converted here from hexadecimal text to characters. The
        // record and field separators reach the exporter still in hexadecimal form.
        DwgEnvironmentInformationExporter.exportEnvironmentInformation(	ToDir,
        																FileName, 
        																Charset, 
        																SnpInfoRecCode,
				                                                        MasterRecCode, 
                                                                        WorkRecCode, 
                                                                        AgentRecCode, 
                                                                        TechnoRecCode,
				                                                        RecordSeparatorHexa,
				                                                        FieldSeparatorHexa,
				                                                        SnpsStringTools.hexStrToStr(TextSeparatorHexa),
				                                                        this.RepositoryConnection, 
        																this.SecurityConnection, 
        																this.SecurityToken);
    }

    /**
     * Returns the stored value for a recognized option name, or null for any other name. The name
     * is upper-cased but, unlike in actionSetProperty, not trimmed. So "-todir" finds ToDir, while
     * " -todir" with a leading space returns null. A null name throws NullPointerException from
     * toUpperCase.
     */
    public Object actionGetProperty(String aPropertyName) throws Exception
    {
        // The branches test distinct names, so their order does not change which field is
        // returned.
        if (aPropertyName.toUpperCase().equals(PARAM_CHARSET))
        {
            return this.Charset;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_TO_DIR))
        {
            return this.ToDir;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_AGENT_REC_CODE))
        {
            return this.AgentRecCode;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_FIELD_SEPARATOR_HEXA))
        {
            return this.FieldSeparatorHexa;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_MASTER_REC_CODE))
        {
            return this.MasterRecCode;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_RECORD_SEPARATOR_HEXA))
        {
            return this.RecordSeparatorHexa;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_SNP_INFO_REC_CODE))
        {
            return this.SnpInfoRecCode;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_TECHNO_REC_CODE))
        {
            return this.TechnoRecCode;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_TEXT_SEPARATOR_HEXA))
        {
            return this.TextSeparatorHexa;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_WORK_REC_CODE))
        {
            return this.WorkRecCode;
        }
        else if (aPropertyName.toUpperCase().equals(PARAM_FILE_NAME))
        {
            return this.FileName;
        }
        else
        {
            // A recognized option that has never been set also returns null, so the result alone
            // does not tell an unknown name from an unset option.
            return null;
        }
    }

    /**
     * Does nothing, and this tool keeps no result state for a caller to collect after
     * actionExecute.
     */
    public void actionGetResult() throws Exception
    {
        
    }

    /**
     * Stores aPropertyValue in the field that matches aPropertyName and reports whether the name
     * was recognized. The name is upper-cased and trimmed first, so " -todir " sets ToDir. The
     * value is stored exactly as given, including null or surrounding spaces. Setting the same
     * name twice keeps the last value.
     */
    public boolean actionSetProperty(String aPropertyName, String aPropertyValue)
            throws SnpsFunctionBaseException
    {
        // Only a matching branch sets this flag, so it stays false when the name matches none of
        // the options.
        boolean lFounded = false;
        if (aPropertyName.toUpperCase().trim().equals(PARAM_CHARSET))
        {
            this.Charset = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_TO_DIR))
        {
            this.ToDir = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_AGENT_REC_CODE))
        {
            this.AgentRecCode = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_FIELD_SEPARATOR_HEXA))
        {
            this.FieldSeparatorHexa = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_MASTER_REC_CODE))
        {
            this.MasterRecCode = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_RECORD_SEPARATOR_HEXA))
        {
            this.RecordSeparatorHexa = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_SNP_INFO_REC_CODE))
        {
            this.SnpInfoRecCode = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_TECHNO_REC_CODE))
        {
            this.TechnoRecCode = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_TEXT_SEPARATOR_HEXA))
        {
            this.TextSeparatorHexa = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_WORK_REC_CODE))
        {
            this.WorkRecCode = aPropertyValue;
            lFounded = true;
        }
        else if (aPropertyName.toUpperCase().trim().equals(PARAM_FILE_NAME))
        {
            this.FileName = aPropertyValue;
            lFounded = true;
        }
        // false means the name matched none of the eleven options and no field was changed.
        return lFounded;
    }

    /**
     * Builds a new list that describes all eleven options, with the target directory and file name
     * first. Each entry combines the option name, its label, its help text, an integer and a flag.
     * The flag is true only for the target directory and file name entries. The list uses the raw
     * List type, so callers receive untyped elements.
     */
    public List getFunctionParams()
    {
        List lParams = new ArrayList();
        // ToDir is the only entry given 6 as the integer argument; every other entry passes 0.
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_TO_DIR,
        									ExportEnvironmentInformation.PARAM_TO_DIR_LABEL,
        									ExportEnvironmentInformation.PARAM_TO_DIR_HELP,
        									6, true));
        // FileName is flagged true here even though verifyProperty supplies a default when it is
        // blank.
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_FILE_NAME,
        									ExportEnvironmentInformation.PARAM_FILE_NAME_LABEL,
        									ExportEnvironmentInformation.PARAM_FILE_NAME_HELP,
        									0, true));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_CHARSET,
        									ExportEnvironmentInformation.PARAM_CHARSET_LABEL,
        									ExportEnvironmentInformation.PARAM_CHARSET_HELP,
        									0, false));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_SNP_INFO_REC_CODE,
        									ExportEnvironmentInformation.PARAM_SNP_INFO_REC_CODE_LABEL,
        									ExportEnvironmentInformation.PARAM_SNP_INFO_REC_CODE_HELP,
        									0, false));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_MASTER_REC_CODE,
        									ExportEnvironmentInformation.PARAM_MASTER_REC_CODE_LABEL,
        									ExportEnvironmentInformation.PARAM_MASTER_REC_CODE_HELP,
        									0, false));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_WORK_REC_CODE,
        									ExportEnvironmentInformation.PARAM_WORK_REC_CODE_LABEL,
        									ExportEnvironmentInformation.PARAM_WORK_REC_CODE_HELP,
        									0, false));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_AGENT_REC_CODE,
        									ExportEnvironmentInformation.PARAM_AGENT_REC_CODE_LABEL,
        									ExportEnvironmentInformation.PARAM_AGENT_REC_CODE_HELP,
        									0, false));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_TECHNO_REC_CODE,
        									ExportEnvironmentInformation.PARAM_TECHNO_REC_CODE_LABEL,
        									ExportEnvironmentInformation.PARAM_TECHNO_REC_CODE_HELP,
        									0, false));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_RECORD_SEPARATOR_HEXA,
        									ExportEnvironmentInformation.PARAM_RECORD_SEPARATOR_HEXA_LABEL,
        									ExportEnvironmentInformation.PARAM_RECORD_SEPARATOR_HEXA_HELP,
        									0, false));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_FIELD_SEPARATOR_HEXA,
        									ExportEnvironmentInformation.PARAM_FIELD_SEPARATOR_HEXA_LABEL,
        									ExportEnvironmentInformation.PARAM_FIELD_SEPARATOR_HEXA_HELP,
        									0, false));
        lParams.add(new SnpsFunctionParam(	ExportEnvironmentInformation.PARAM_TEXT_SEPARATOR_HEXA,
        									ExportEnvironmentInformation.PARAM_TEXT_SEPARATOR_HEXA_LABEL,
        									ExportEnvironmentInformation.PARAM_TEXT_SEPARATOR_HEXA_HELP,
        									0, false));
        return lParams;
    }

    /**
     * Entry point for standalone use. It builds one instance, hands the argument array to
     * treatCommandLine together with the '=' character, stores the result as the parameters and
     * runs the inherited execute method. Any exception is printed to standard error and sets the
     * exit status to 1 instead of 0.
     */
    public static void main(String[] args)
    {
        int lResult = 0;
        try
        {
            ExportEnvironmentInformation lFunction = new ExportEnvironmentInformation();
            lFunction.setParameters(SnpsObject.treatCommandLine(args, '='));
            lFunction.execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            lResult = 1;
        }
        finally
        {
            // Calling System.exit inside finally ends the JVM on both the success and the failure
            // path, so main never returns to a caller.
            System.exit(lResult);
        }
    }

    /**
     * Returns false, so this tool does not require a work repository name.
     */
    public boolean isWorkRepositoryNameMandatory()
    {
        return false;
    }

    /**
     * Prepares options for the export. Each optional field whose value replaceNVL maps to the
     * empty string gets a fixed default, and a blank ToDir stops the run with
     * SnpsMissingParametersException. The defaults are assigned before the ToDir check, so a call
     * that throws still leaves them filled in. A blank FileName gets its default only after ToDir
     * has passed the check. Values that are already set are never changed, so calling this again
     * has no further effect.
     */
    public void verifyProperty()
            throws com.torrorix.sql.SnpsMissingParametersException
    {

        // Example: if Charset was never set it becomes ISO8859_1; if it was set to UTF8 it stays
        // UTF8, since only blank values are replaced.
        if (SnpsStringTools.replaceNVL(this.Charset).equals(""))
        {
            this.Charset = "ISO8859_1";
        }

        if (SnpsStringTools.replaceNVL(this.SnpInfoRecCode).equals(""))
        {
            this.SnpInfoRecCode = "TORRORIX";
        }

        if (SnpsStringTools.replaceNVL(this.MasterRecCode).equals(""))
        {
            this.MasterRecCode = "MASTER";
        }

        if (SnpsStringTools.replaceNVL(this.WorkRecCode).equals(""))
        {
            this.WorkRecCode = "WORK";
        }

        if (SnpsStringTools.replaceNVL(this.AgentRecCode).equals(""))
        {
            this.AgentRecCode = "AGENT";
        }

        if (SnpsStringTools.replaceNVL(this.TechnoRecCode).equals(""))
        {
            this.TechnoRecCode = "TECHNO";
        }

        // The three separator defaults are hexadecimal text. actionExecute converts only
        // TextSeparatorHexa to characters and passes the other two on unconverted.
        if (SnpsStringTools.replaceNVL(this.RecordSeparatorHexa).equals(""))
        {
            this.RecordSeparatorHexa = "0D0A";
        }

        if (SnpsStringTools.replaceNVL(this.FieldSeparatorHexa).equals(""))
        {
            this.FieldSeparatorHexa = "2C";
        }

        if (SnpsStringTools.replaceNVL(this.TextSeparatorHexa).equals(""))
        {
            this.TextSeparatorHexa = "22";
        }

        // The target directory has no default, so it is the only option whose absence stops the
        // run. The error message comes from the resobject bundle.
        if (SnpsStringTools.replaceNVL(this.ToDir).equals(""))
        {
            throw new SnpsMissingParametersException(
                    resobject.getString("Vous_n'avez_pas_sp00e9cifi00e9_l2"));
        }

        // The default file name is taken from the exporter class, so this tool and the exporter
        // share one value.
        if (SnpsStringTools.replaceNVL(this.FileName).equals(""))
        {
            this.FileName = DwgEnvironmentInformationExporter.DEFAULT_FILE_NAME;
        }

    }

}
