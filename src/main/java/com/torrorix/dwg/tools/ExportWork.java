/*
 * Exports the work repository through RepositoryManager into a target directory, optionally under
 * a given zip file name and with chosen XML and Java charsets. Parameter values arrive as
 * name/value strings through actionSetProperty, which stores them in four fields. verifyProperty
 * fills in default charsets and rejects an empty target directory. actionExecute then hands the
 * fields to the export. main runs the same flow from "name=value" command-line arguments and exits
 * with a status code.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Uses the repository connection, security connection and token inherited from
 * SnpsFunctionBaseRepositoryConnected; the four String fields hold the raw parameter values until
 * execution.
 */
public class ExportWork extends SnpsFunctionBaseRepositoryConnected {
    private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");
    private String XmlCharset;
    private String JavaCharset;
    private String ToDir;
    private String ZipFileName;
    /**
     * Parameter names are upper case with a leading dash because both property methods upper-case
     * the incoming name before comparing, so "-todir" and "-TODIR" both match.
     */
    private static String PARAM_XML_CHARSET = "-XML_CHARSET";
    private static String PARAM_JAVA_CHARSET = "-JAVA_CHARSET";
    private static String PARAM_TO_DIR = "-TODIR";
    private static String PARAM_ZIPFILE_NAME = "-ZIPFILE_NAME";
    private static String PARAM_XML_CHARSET_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_CHARSET_LABEL");
    private static String PARAM_JAVA_CHARSET_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_JAVA_CHARSET_LABEL");
    private static String PARAM_TO_DIR_LABEL = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_LABEL");
    private static String PARAM_ZIPFILE_NAME_LABEL = SnpResObject.getString("ExportMaster.PARAM_ZIPFILE_NAME_LABEL");
    private static String PARAM_XML_CHARSET_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_XML_CHARSET_HELP");
    private static String PARAM_JAVA_CHARSET_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_JAVA_CHARSET_HELP");
    private static String PARAM_TO_DIR_HELP = SnpResObject.getString("SnpsExportAllScen.EXPORTALLSCEN_TO_DIR_HELP");
    private static String PARAM_ZIPFILE_NAME_HELP = SnpResObject.getString("ExportMaster.PARAM_ZIPFILE_NAME_HELP");

    public void actionExecute() throws Exception {
        // A new manager is built on every call from the inherited connections and token. In the
        // export call the Java charset comes before the XML charset, the reverse of the field
        // order, so keep that argument order.
        RepositoryManager lRepositoryManager = new RepositoryManager(RepositoryConnection, SecurityConnection, SecurityToken);
        lRepositoryManager.workRepositoryExport(ToDir, ZipFileName, JavaCharset, XmlCharset);
    }

    /**
     * Returns the stored raw value for a known name and null for any other name; the name is
     * upper-cased here but not trimmed, whereas actionSetProperty also trims it.
     */
    public Object actionGetProperty(String param) throws Exception {
        if (param.toUpperCase().equals(PARAM_XML_CHARSET)) {
            return XmlCharset;
        }
        if (param.toUpperCase().equals(PARAM_JAVA_CHARSET)) {
            return JavaCharset;
        }
        if (param.toUpperCase().equals(PARAM_TO_DIR)) {
            return ToDir;
        }
        if (param.toUpperCase().equals(PARAM_ZIPFILE_NAME)) {
            return ZipFileName;
        }
        return null;
    }

    /**
     * Left empty, so this function exposes no result value after execution.
     */
    public void actionGetResult() throws Exception {
    }

    /**
     * Returns true only when the upper-cased, trimmed name matches one of the four parameters;
     * unknown names change no field and return false. The value is stored as given, including null
     * or blanks, and verifyProperty checks it later.
     */
    public boolean actionSetProperty(String param, String value) throws SnpsFunctionBaseException {
        boolean ok = false;
        if (param.toUpperCase().trim().equals(PARAM_XML_CHARSET)) {
            XmlCharset = value;
            ok = true;
        } else if (param.toUpperCase().trim().equals(PARAM_JAVA_CHARSET)) {
            JavaCharset = value;
            ok = true;
        } else if (param.toUpperCase().trim().equals(PARAM_TO_DIR)) {
            ToDir = value;
            ok = true;
        } else if (param.toUpperCase().trim().equals(PARAM_ZIPFILE_NAME)) {
            ZipFileName = value;
            ok = true;
        }
        return ok;
    }

    public List getFunctionParams() {
        List p = new ArrayList();
        // -TODIR is the only entry with true as its last argument, matching the one parameter that
        // verifyProperty insists on.
        p.add(new SnpsFunctionParam(PARAM_TO_DIR, PARAM_TO_DIR_LABEL, PARAM_TO_DIR_HELP, 6, true));
        p.add(new SnpsFunctionParam(PARAM_ZIPFILE_NAME, PARAM_ZIPFILE_NAME_LABEL, PARAM_ZIPFILE_NAME_HELP, 0, false));
        p.add(new SnpsFunctionParam(PARAM_XML_CHARSET, PARAM_XML_CHARSET_LABEL, PARAM_XML_CHARSET_HELP, 0, false));
        p.add(new SnpsFunctionParam(PARAM_JAVA_CHARSET, PARAM_JAVA_CHARSET_LABEL, PARAM_JAVA_CHARSET_HELP, 0, false));
        return p;
    }

    public static void main(String[] arg) {
        // The exit status is 0 after a successful run and 1 after any exception, whose stack trace
        // goes to standard error; System.exit sits in finally so the JVM ends in both cases.
        int code = 0;
        try {
            ExportWork work = new ExportWork();
            work.setParameters(SnpsObject.treatCommandLine(arg, '='));
            work.execute();
        } catch (Exception e) {
            e.printStackTrace();
            code = 1;
        } finally {
            System.exit(code);
        }
    }

    /**
     * Sets default charsets and checks that the target directory is given.
     * @see com.torrorix.dwg.function.SnpsFunctionBase#verifyProperty()
     */
    public void verifyProperty() throws SnpsMissingParametersException {
        // An empty or unset charset falls back to ISO-8859-1, given as the standard charset name
        // for XML and in Java's encoding-name form for Java.
        if (SnpsStringTools.replaceNVL(XmlCharset).equals("")) {
            XmlCharset = "ISO-8859-1";
        }
        if (SnpsStringTools.replaceNVL(JavaCharset).equals("")) {
            // Java name of ISO-8859-1
            JavaCharset = "ISO8859_1";
        }
        // A missing target directory is the only failure raised here; the zip file name may stay
        // empty.
        if (SnpsStringTools.replaceNVL(ToDir).equals("")) {
            throw new SnpsMissingParametersException(resobject.getString("Vous_n'avez_pas_sp00e9cifi00e9_l2"));
        }
    }
}
