/*
 * Writes a text report describing the network environment: the target directory and file are
 * prepared first, the whole report is then built in memory by buildEnvironmentReport, and only
 * then written out in one step with the requested encoding. The report opens with a header record
 * for the run, then one record for the local repository and one for each remote repository, agent
 * and connection. Repositories and connections are probed by opening a live test connection and
 * reading its JDBC metadata, and agents by a remote execute test. Each literal string the class
 * uses passes through decryptString before use.
 */
package com.torrorix.dwg;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.FormattedSqlException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Date;
import java.util.Iterator;

/**
 *  A classe <b>DwgEnvironmentInformationExporter</b> representa o mecanismo
 *  responsavel pela extracao das informacoes referentes ao ambiente de rede
 *  para um arquivo.
 */
@SuppressWarnings("deprecation")
public class DwgEnvironmentInformationExporter {

    /**
     * Used as the file name whenever exportEnvironmentInformation receives a file name for which
     * replaceNVL yields an empty string.
     */
    public static String DEFAULT_FILE_NAME = decryptString("");
    
    /**
     *  Gera um arquivo com informacoes referentes ao ambiente de rede.
     */
    public static void exportEnvironmentInformation(String sPath, String sFilename, //
        String sFileEncoding, //
        String sHeader, //
        String sDWRepHeader, //
        String sRemRepHeader, //
        String sAgentHeader, //
        String sConnectHeader, //
        String sLineSeperator, //
        String sIndent, //
        String sColumnSeperator, //
        DwgConnectConnection oDWMasterConnect, //
        DwgConnectConnection oDWWorkConnect, //
        DwgSecurityManager oCurrentSecMgr) //
            throws SnpsSimpleMessageException, //
            IOException, //
            SQLException, //
            Exception //
    {
        // A path for which replaceNVL yields an empty string is rejected before anything is
        // touched on disk, with a resource message as the error text.
        if (SnpsStringTools.replaceNVL(sPath).equals("")) throw new SnpsSimpleMessageException(SnpResObject.getString(decryptString("")));

        // Backslashes become forward slashes so the path can be joined with the file name by plain
        // concatenation; java.io.File accepts '/' as a separator on every platform.
        sPath = sPath.replace('\\', '/');
        if (!sPath.endsWith("")) sPath = new StringBuffer(sPath).append("").toString();

        if (SnpsStringTools.replaceNVL(sFilename).equals("")) sFilename = DEFAULT_FILE_NAME;

        // The full path is simply path plus file name, so the path must already end with a
        // separator for the two to be joined correctly.
        String sFileFullPath = new StringBuffer(sPath).append(sFilename).toString();
        File oFile = new File(sFileFullPath);

        // A missing parent directory is created together with any missing ancestors; if it neither
        // exists nor can be created, the IOException carries a resource message followed by the
        // directory name.
        if (oFile.getParent() != null) {
            File oPathFile = new File(oFile.getParent());
            if (!oPathFile.exists() && !oPathFile.mkdirs())
                throw new IOException(new StringBuffer(String.valueOf(SnpResObject.getString(decryptString(""))))//
                    .append(oPathFile.getName()).toString());
        }

        // An existing file is deleted up front, and a failed delete aborts the export before any
        // repository query runs.
        if (oFile.exists()) if (!oFile.delete()) //
            throw new IOException(SnpResObject.getString(decryptString("")));

        // The line separator and indent are converted with hexStrToStr before use, while the
        // column separator is passed through as given; the emptiness checks in
        // buildEnvironmentReport therefore apply to the converted values.
        String sFileContent = buildEnvironmentReport(sHeader, sDWRepHeader, sRemRepHeader, sAgentHeader, sConnectHeader,// 
            SnpsStringTools.hexStrToStr(sLineSeperator), SnpsStringTools.hexStrToStr(sIndent), sColumnSeperator,// 
            oDWMasterConnect, oDWWorkConnect, oCurrentSecMgr);


        // The stream opens with append set to false, so any file at that path is overwritten; an
        // encoding name the JVM does not support makes OutputStreamWriter throw an
        // UnsupportedEncodingException, which is an IOException.
        PrintWriter oFileWriter = new PrintWriter(//
            new OutputStreamWriter(new FileOutputStream(sFileFullPath, false), sFileEncoding));
        try {
            if (sFileContent != null) oFileWriter.write(sFileContent);
            oFileWriter.flush();
        } finally {
            // Closing in finally releases the file handle even if writing fails.
            oFileWriter.close();
        }
    }

    /**
     * Monta o conteudo do relatorio: cabecalho, repositorio local,
     * repositorios remotos, agentes e conexoes.
     */
    private static String buildEnvironmentReport(String sHeader, String sDWRepHeader, String sRemRepHeader,
            String sAgentHeader, String sConnectHeader, String sLineSeperator, String sIndent,
            String sColumnSeperator, DwgConnectConnection oDWMasterConnect, DwgConnectConnection oDWWorkConnect,
            DwgSecurityManager oCurrentSecMgr) throws SQLException, Exception {
        // All eight layout strings must yield a non-empty value from replaceNVL, otherwise no data
        // is queried and a resource message is thrown.
        if (SnpsStringTools.replaceNVL(sHeader).equals("") || //
            SnpsStringTools.replaceNVL(sDWRepHeader).equals("") || //
            SnpsStringTools.replaceNVL(sRemRepHeader).equals("") || //
            SnpsStringTools.replaceNVL(sAgentHeader).equals("") || //
            SnpsStringTools.replaceNVL(sConnectHeader).equals("") || //
            SnpsStringTools.replaceNVL(sLineSeperator).equals("") || //
            SnpsStringTools.replaceNVL(sIndent).equals("") || //
            SnpsStringTools.replaceNVL(sColumnSeperator).equals("")) //
            throw new SnpsSimpleMessageException(SnpResObject.getString(decryptString("")));

        // The timestamp is taken once, so the header shows the moment the report started rather
        // than when it was written.
        long nMilliseconds = System.currentTimeMillis();

        Date oDate = new Date(nMilliseconds);
        String sDateFormat = decryptString("");
        String sCurrentDateTime = new SimpleDateFormat(sDateFormat).format(oDate);

        String sCUser = oCurrentSecMgr.getUserName();

        String sVersion = DwgJv.getSnpsVersion();

        // The OS field is a resource label followed by three JVM system properties, the first two
        // joined by a space and the last two by a decrypted separator.
        String sOS = new StringBuffer(String.valueOf(SnpResObject.getString(decryptString("")))).append(//
            System.getProperty(decryptString(""))).append(" ").append(//
            System.getProperty(decryptString(""))).append(//
            decryptString("")).append(//
            System.getProperty(decryptString(""))).append("").toString();

        // The local repository is the first element of its list; an empty result makes get(0)
        // throw, which ends the whole report.
        SnpLocRep oLocRepObject = ((SnpLocRep) GeneratedSnpLocRep.getObjectLst(null, oDWWorkConnect, //
            oDWWorkConnect, oCurrentSecMgr, decryptString("")).get(0));

        // All four object lists are read through the work connection, which is passed both as the
        // connection and as the security connection.
        @SuppressWarnings("rawtypes")
        AbstractList oRemRepList = SnpRemRep.getObjectLst(null, oDWWorkConnect, oDWWorkConnect, oCurrentSecMgr,
            decryptString(""));

        @SuppressWarnings("rawtypes")
        AbstractList oAgentList = GeneratedSnpAgent.getObjectLst(null, oDWWorkConnect, oDWWorkConnect,
            oCurrentSecMgr, decryptString(""));

        @SuppressWarnings("rawtypes")
        AbstractList oConnectList = GeneratedSnpConnect.getObjectLst(null, oDWWorkConnect, oDWWorkConnect,
            oCurrentSecMgr, decryptString(""));


        StringBuffer oFileContent = new StringBuffer();

        // Every record follows one layout: the record header, then each field written as indent,
        // column separator, value, column separator, and the line separator after the last field.
        // For example, with header "H", indent "  " and separator ";", a record with values a and
        // b starts as "H  ;a;  ;b;".
        oFileContent.append(new StringBuffer(sHeader).append(sIndent).append(sColumnSeperator).append(//
            sCurrentDateTime).append(sColumnSeperator).toString());
        oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator).append(//
            sCUser).append(sColumnSeperator).toString());
        oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator).append(//
            sVersion).append(sColumnSeperator).toString());
        // Only the fourth field ends the header record, so date, user, version and OS share one
        // line.
        oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator).append(//
            sOS).append(sColumnSeperator).append(sLineSeperator).toString());

        // Local repository record: short id and version here, then the product and driver fields
        // of its own database connection.
        oFileContent.append(new StringBuffer(sDWRepHeader).append(sIndent).append(sColumnSeperator).append(//
            oLocRepObject.getRepShortId().getLongValue()).append(sColumnSeperator).append(//
            sIndent).append(sColumnSeperator).append(//
            oLocRepObject.getRepVersion()).append(sColumnSeperator).toString());

        // The metadata comes from the connection the repository object already holds, and that
        // connection is not closed by this method.
        DatabaseMetaData oCurrentConnectMetaData = oLocRepObject.getSecurityConnection().getConnectConnection()//
            .getdBConnection().getMetaData();

        oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator).append(//
            oCurrentConnectMetaData.getDatabaseProductName()).append(sColumnSeperator).append(//
            sIndent).append(sColumnSeperator).toString());

        // The product version is written between separators added by the neighbouring appends: the
        // previous one ends with indent and separator, the next one begins with a separator.
        String sProductVersion = oCurrentConnectMetaData.getDatabaseProductVersion();

        // substitui as quebras de linha para manter o registro em uma unica linha
        while (sProductVersion.indexOf("\n") != -1)
            sProductVersion = SnpsStringTools.replace(sProductVersion, "\n", " ");
        // The loop above repeats until no "\n" remains, so a multi-line version string collapses
        // onto one line; other characters such as "\r" stay as they are.
        oFileContent.append(sProductVersion);

        // adiciona informacao oriunda da checagem da conexao stabelecida pelo repositorio
        oFileContent.append(//
        new StringBuffer(sColumnSeperator).append(sIndent).append(sColumnSeperator)// separacao
            .append(oCurrentConnectMetaData.getDriverName()).append(sColumnSeperator)// separacao
            .append(sIndent).append(sColumnSeperator)// separacao
            .append(oCurrentConnectMetaData.getDriverVersion()).append(sColumnSeperator)// separacao
            .append(sLineSeperator).toString()//
        );


        // Each remote repository record lists id, name and type, then four fields describing its
        // database when the linked connection has a JDBC URL.
        for (Iterator oRepCollIterator = oRemRepList.iterator(); oRepCollIterator.hasNext();) {
            SnpRemRep oSnpRemRep = (SnpRemRep) oRepCollIterator.next();

            oFileContent.append(new StringBuffer(sRemRepHeader).append(sIndent).append(sColumnSeperator).append(//
                oSnpRemRep.getRepId()).append(sColumnSeperator).append(//
                sIndent).append(sColumnSeperator).append(//
                oSnpRemRep.getRepName()).append(sColumnSeperator).append(//
                sIndent).append(sColumnSeperator).append(//
                oSnpRemRep.getRepType()).append(sColumnSeperator).toString());

            // The remote repository's linked connection is resolved through getInstance and cast
            // to SnpConnect.
            SnpConnect oSnpConnect = ((SnpConnect) oSnpRemRep.getLinkRemRepConnect().getInstance());

            String sConnectParams = SnpsStringTools.replaceNVL(oSnpConnect.getJavaUrl());

            if (!sConnectParams.equals("")) {
                Connection oTestConnect = null;
                try {
                    // A new DwgConnectConnection is built from the stored connection definition
                    // and asked for a test connection, so a repository that cannot be reached
                    // shows up in the report instead of stopping it.
                    oTestConnect = new DwgConnectConnection( //
                        oSnpConnect, null).getConnectConnection().testConnection(true);

                    DatabaseMetaData oConnectMetaData = oTestConnect.getMetaData();

                    oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator).append(//
                        oConnectMetaData.getDatabaseProductName()).append(sColumnSeperator).append(//
                        sIndent).append(sColumnSeperator).toString());

                    String sConnectConnectionMetaData = oConnectMetaData.getDatabaseProductVersion();

                    while (sConnectConnectionMetaData.indexOf("\n") != -1)
                        sConnectConnectionMetaData = SnpsStringTools.replace(sConnectConnectionMetaData, "\n", " ");
                    oFileContent.append(sConnectConnectionMetaData);

                    oFileContent.append(new StringBuffer(sColumnSeperator).append(sIndent).append(sColumnSeperator)//
                        .append(oConnectMetaData.getDriverName()).append(sColumnSeperator)//
                        .append(sIndent).append(sColumnSeperator)//
                        .append(oConnectMetaData.getDriverVersion()).append(sColumnSeperator)//
                        .append(sLineSeperator).toString());
                } catch (Exception oError2) {
                    // On any failure a resource message takes the product name slot and the other
                    // three slots are written empty, keeping the same four-field shape as a
                    // successful probe.
                    oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator).append(SnpResObject.getString(decryptString("")))//
                        .append(sColumnSeperator).append(sIndent).append(sColumnSeperator).append(//
                    sColumnSeperator).append(sIndent).append(sColumnSeperator).append(//
                    sColumnSeperator).append(sIndent).append(sColumnSeperator).append(//
                    sColumnSeperator).append(sLineSeperator).toString());
                } finally {
                    // The test connection is closed only if it was opened and is still open; an
                    // SQLException from isClosed or close leaves the method.
                    if (oTestConnect != null && !oTestConnect.isClosed()) oTestConnect.close();
                }
            }
        }

        // lista os agentes conforme solicitacao
        for (Iterator oAgentCollIterator = oAgentList.iterator(); //
            oAgentCollIterator.hasNext();) {
            // Agent record: name, host and port, then a single field holding the outcome of the
            // remote execute test.
            SnpAgent oAgent = (SnpAgent) oAgentCollIterator.next();

            oFileContent.append(new StringBuffer(sAgentHeader).append(sIndent).append(sColumnSeperator)//separacao
                .append(oAgent.getAgentName()).append(sColumnSeperator)// conteudo
                .append(sIndent).append(sColumnSeperator)// separacao
                .append(oAgent.getHostPort()).append(sColumnSeperator)// conteudo
                .toString());

            try {
                // Whatever string remoteExecuteTest returns is written unchanged; any exception it
                // throws is replaced by a resource message in the same slot.
                String sExecuteTestResult = SnpSession.remoteExecuteTest(oAgent);

                oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator)// separacao
                    .append(sExecuteTestResult).append(sColumnSeperator)// conteudo
                    .append(sLineSeperator)
                    .toString());
            } catch (Exception oError) {
                oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator)// separacao
                    .append(SnpResObject.getString(decryptString(""))).append(sColumnSeperator)// conteudo
                    .append(sLineSeperator)
                    .toString());
            }
        }

        // Connection record: technology name, connection name, then the same four metadata fields
        // used for remote repositories.
        for (Iterator oConnectCollIterator = oConnectList.iterator(); //
        oConnectCollIterator.hasNext();) {
            SnpConnect oConnect = (SnpConnect) oConnectCollIterator.next();
            // The technology comes from the connection's link object through getInstance and is
            // cast to SnpTechno.
            SnpTechno oTechno = (SnpTechno) oConnect.getLinkConnectTechno().getInstance();

            oFileContent.append(new StringBuffer(sConnectHeader).append(sIndent).append(sColumnSeperator)//separacao
                .append(oTechno.getTechnoName()).append(sColumnSeperator)// conteudo
                .append(sIndent).append(sColumnSeperator)// separacao
                .append(oConnect.getConName()).append(sColumnSeperator)// conteudo
                .toString());

            String sConnectParams2 = SnpsStringTools.replaceNVL(oConnect.getJavaUrl());

            if (!sConnectParams2.equals("")) {
                Connection oTestConnect2 = null;
                try {
                    oTestConnect2 = new DwgConnectConnection(oConnect, //
                        null).getConnectConnection().testConnection(true);

                    DatabaseMetaData oConnectMetaData2 = oTestConnect2.getMetaData();

                    oFileContent.append(new StringBuffer(sIndent).append(sColumnSeperator).append(//
                        oConnectMetaData2.getDatabaseProductName()).append(sColumnSeperator).append(//
                        sIndent).append(sColumnSeperator).toString());

                    // sProductVersion is reused here; it already holds the local repository value,
                    // which has been written by this point.
                    sProductVersion = oConnectMetaData2.getDatabaseProductVersion();

                    while (sProductVersion.indexOf("\n") != -1)
                        sProductVersion = SnpsStringTools.replace(sProductVersion, "\n", " ");
                    oFileContent.append(sProductVersion);

                    oFileContent.append(new StringBuffer(sColumnSeperator).append(sIndent).append(sColumnSeperator)//
                        .append(oConnectMetaData2.getDriverName()).append(sColumnSeperator)//
                        .append(sIndent).append(sColumnSeperator)//
                        .append(oConnectMetaData2.getDriverVersion()).append(sColumnSeperator)//
                        .append(sLineSeperator).toString());
                } catch (FormattedSqlException oError3) {
                    // A FormattedSqlException gets its own resource message, written in the same
                    // four-slot shape as the other failure rows.
                    oFileContent.append(//
                        new StringBuffer(sIndent).append(sColumnSeperator).append(//
                            SnpResObject.getString(decryptString(""))).append(//
                            sColumnSeperator).append(//
                            sIndent).append(//
                            sColumnSeperator).append(//
                            sColumnSeperator).append(//
                            sIndent).append(//
                            sColumnSeperator).append(//
                            sColumnSeperator).append(//
                            sIndent).append(//
                            sColumnSeperator).append(//
                            sColumnSeperator).append(//
                            sLineSeperator).toString()//
                    );

                } catch (Exception oError4) {
                    // Any other exception during the probe uses a different resource message in
                    // the same four-slot shape.
                    oFileContent.append(
                        new StringBuffer(sIndent).append(sColumnSeperator).append(//
                            SnpResObject.getString(decryptString(""))).append(//
                            sColumnSeperator).append(//
                            sIndent).append(//
                            sColumnSeperator).append(//
                            sColumnSeperator).append(//
                            sIndent).append(//
                            sColumnSeperator).append(//
                            sColumnSeperator).append(//
                            sIndent).append(//
                            sColumnSeperator).append(//
                            sColumnSeperator).append(//
                            sLineSeperator).toString()//
                    );
                } finally {
                    // The connection probe's test connection is released here under the same
                    // condition as in the remote repository loop.
                    if (oTestConnect2 != null && !oTestConnect2.isClosed()) oTestConnect2.close();
                }
            } else {
                // A connection without a JDBC URL is not probed; a resource message in the
                // four-slot shape marks it instead.
                oFileContent.append(//
                    new StringBuffer(sIndent).append(sColumnSeperator).append(//
                        SnpResObject.getString(decryptString(""))).append(sColumnSeperator).append(//
                        sIndent).append(sColumnSeperator).append(//
                        sColumnSeperator).append(//
                        sIndent).append(sColumnSeperator).append(//
                        sColumnSeperator).append(//
                        sIndent).append(//
                        sColumnSeperator).append(sColumnSeperator).append(//
                        sLineSeperator).toString()//
                );
            }
        }
        
        return oFileContent.toString();
    }
    
    /**
     * Turns a stored string into usable text by XORing each character with one of five fixed
     * values, picked in rotation by the character's index modulo 5. Since XOR undoes itself,
     * running the method twice returns its input unchanged.
     */
    private static String decryptString(String encrypted) {
        
        char[] decrypted = encrypted.toCharArray();
        
        // The rotation restarts at index 0 for every call, so the same input always gives the same
        // output.
        for (int i = 0, j = decrypted.length; i < j; i++) {
	        switch (i % 5) {
	            case 0: decrypted[i] = (char)(decrypted[i] ^ 45); break;
	            case 1: decrypted[i] = (char)(decrypted[i] ^ 108); break;
	            case 2: decrypted[i] = (char)(decrypted[i] ^ 96); break;
	            case 3: decrypted[i] = (char)(decrypted[i] ^ 35); break;
	            default: decrypted[i] = (char)(decrypted[i] ^ 49); break;
            }
        }
        
        // The result has the same length as the input, because each character maps to exactly one
        // character.
        return new String(decrypted);
    }
}
