/*
 * Writes a block of text to a file line by line, replacing the text's own line endings with a
 * chosen separator. verifyProperty checks the file name and fills in the default encoding, so it
 * must run before actionExecute. actionExecute creates missing parent directories, opens the file
 * for writing or appending, and copies each line followed by the separator. main runs the tool
 * stand-alone from name=value arguments.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.FunctionWithExtraParameter;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.Function;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the text given after the command line into -FILE, line by line, each line ended by the
 * row separator (-ROW_SEP, hexadecimal). -APPEND adds to the end of an existing file.
 */
public class OutFile extends SnpsFunctionBase implements FunctionWithExtraParameter {

    /**
     * CharsetEncoding is filled with the platform default by verifyProperty when blank. Append
     * holds what computeActiveParam returns, and any non-empty value means append.
     */
    private String FileName, Append, CharsetEncoding, RowSeparator, Text;

    private static String PARAM_FILE = "-FILE";
    private static String PARAM_APPEND = "-APPEND";
    private static String PARAM_CHARSET_ENCODING = "-CHARSET_ENCODING";
    private static String PARAM_ROW_SEP = "-ROW_SEP";
    private static String PARAM_TEXT = "-TEXT";

    private static String PARAM_FILE_LABEL = Function.getString("OutFile.FileLabel");
    private static String PARAM_APPEND_LABEL = Function.getString("OutFile.AppendLabel");
    private static String PARAM_CHARSET_ENCODING_LABEL = Function.getString("OutFile.CharsetEncodingLabel");
    private static String PARAM_ROW_SEP_LABEL = Function.getString("OutFile.RowSepLabel");
    private static String PARAM_TEXT_LABEL = Function.getString("OutFile.TextLabel");

    private static String PARAM_FILE_HELP = Function.getString("OutFile.FileHelp");
    private static String PARAM_APPEND_HELP = Function.getString("OutFile.AppendHelp");
    private static String PARAM_CHARSET_ENCODING_HELP = Function.getString("OutFile.CharsetEncodingHelp");
    private static String PARAM_ROW_SEP_HELP = Function.getString("OutFile.RowSepHelp");
    private static String PARAM_TEXT_HELP = Function.getString("OutFile.TextHelp");

    public void actionExecute() throws IOException {
        File file = new File(FileName);
        // A bare file name has no parent. The result of mkdirs is ignored, so a directory that
        // cannot be created shows up as a failure to open the file.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        String rowSeparator = decodeRowSeparator(RowSeparator);
        // The file is opened before the text is read, so even an empty text creates or truncates
        // the file. A null CharsetEncoding would make OutputStreamWriter throw, hence the default
        // set in verifyProperty.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file, !SnpsStringTools.replaceNVL(Append).equals("")), CharsetEncoding);
        try {
            // readLine splits on \n, \r or \r\n and drops the terminator. With separator "0A",
            // "a\r\nb" is written as "a\nb\n", because the last line also gets a separator.
            BufferedReader reader = new BufferedReader(new StringReader(SnpsStringTools.replaceNVL(Text)));
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.write(rowSeparator);
            }
        } finally {
            // Closing in finally flushes the buffered text and releases the file, even when
            // writing fails.
            writer.close();
        }
    }

    /**
     * Turns a separator given in hexadecimal ("0D0A") into its characters; none gives the line
     * separator of the system.
     */
    private static String decodeRowSeparator(String hexa) {
        // A blank value gives the line separator of the system.
        if (SnpsStringTools.replaceNVL(hexa).trim().equals("")) {
            return System.getProperty("line.separator");
        }
        String value = hexa.trim();
        StringBuffer result = new StringBuffer();
        // Each pair of hex digits gives one character, so "0D0A" gives carriage return then line
        // feed. An odd trailing digit is ignored, and a pair that is not hex throws
        // NumberFormatException.
        for (int i = 0; i + 1 < value.length(); i += 2) {
            result.append((char) Integer.parseInt(value.substring(i, i + 2), 16));
        }
        return result.toString();
    }

    public Object actionGetProperty(String paramName) throws Exception {
        String name = paramName.toUpperCase().trim();
        if (name.equals(PARAM_FILE))
            return FileName;
        else if (name.equals(PARAM_APPEND))
            return Append;
        else if (name.equals(PARAM_CHARSET_ENCODING))
            return CharsetEncoding;
        else if (name.equals(PARAM_ROW_SEP))
            return RowSeparator;
        else if (name.equals(PARAM_TEXT))
            return Text;
        return null;
    }

    public void actionGetResult() throws Exception {
    }

    public boolean actionSetProperty(String paramName, String value) {
        // Only -APPEND goes through computeActiveParam, which receives the name as it was given.
        String name = paramName.toUpperCase().trim();
        if (name.equals(PARAM_FILE))
            FileName = value;
        else if (name.equals(PARAM_APPEND))
            Append = computeActiveParam(paramName, value);
        else if (name.equals(PARAM_CHARSET_ENCODING))
            CharsetEncoding = value;
        else if (name.equals(PARAM_ROW_SEP))
            RowSeparator = value;
        else if (name.equals(PARAM_TEXT))
            Text = value;
        else
            return false;
        return true;
    }

    public List getFunctionParams() {
        List result = new ArrayList();
        // Only -FILE is mandatory. A missing -TEXT produces an empty file.
        result.add(new SnpsFunctionParam(PARAM_FILE, PARAM_FILE_LABEL, PARAM_FILE_HELP, 5, true));
        result.add(new SnpsFunctionParam(PARAM_APPEND, PARAM_APPEND_LABEL, PARAM_APPEND_HELP, 4, false));
        result.add(new SnpsFunctionParam(PARAM_CHARSET_ENCODING, PARAM_CHARSET_ENCODING_LABEL, PARAM_CHARSET_ENCODING_HELP, 0, false));
        result.add(new SnpsFunctionParam(PARAM_ROW_SEP, PARAM_ROW_SEP_LABEL, PARAM_ROW_SEP_HELP, 0, false));
        result.add(new SnpsFunctionParam(PARAM_TEXT, PARAM_TEXT_LABEL, PARAM_TEXT_HELP, 1, false));
        return result;
    }

    public void verifyProperty() throws SnpsMissingParametersException {
        if (SnpsStringTools.replaceNVL(FileName).equals(""))
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_FILE);
        // The encoding is not trimmed when tested. A blank value takes the file.encoding system
        // property.
        if (SnpsStringTools.replaceNVL(CharsetEncoding).equals(""))
            CharsetEncoding = System.getProperty("file.encoding");
    }

    /**
     * The text to write is the extra parameter.
     */
    public String getExtraParameterName() {
        // The text to write can be given as the free text after the tool call instead of as -TEXT.
        return PARAM_TEXT;
    }

    public static void main(String[] args) {
        int iExitCode = 0;
        try {
            SnpsFunctionBase function = new OutFile();
            // Arguments are split on '=' into names and values. Any exception prints its trace and
            // makes the JVM exit with 1.
            function.setParameters(SnpsObject.treatCommandLine(args, '='));
            function.execute();
        } catch (Exception e) {
            e.printStackTrace();
            iExitCode = 1;
        } finally {
            System.exit(iExitCode);
        }
    }
}
