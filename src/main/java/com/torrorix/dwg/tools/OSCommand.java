/*
 * Runs one command line through the platform shell as a separate process, set up from the tool's
 * parameters. Parameters arrive through actionSetProperty, where the command can also be the extra
 * parameter, and are checked by verifyProperty. actionExecute then builds the process, redirects
 * its output and error, starts it and, unless asynchronous, waits for its exit code. main runs the
 * tool stand-alone from name=value arguments and exits with 1 on any exception.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.FunctionWithExtraParameter;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.Function;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the operating system command given after the command line, through the shell of the
 * system. The standard output and error go to -OUT_FILE and -ERR_FILE when given. In synchronous
 * mode (the default) the tool waits for the command and fails when it returns a non-zero code.
 */
public class OSCommand extends SnpsFunctionBase implements FunctionWithExtraParameter {

    /**
     * Raw parameter strings. FileAppend and Synchronous are parsed with booleanValueOf only when
     * they are non-empty.
     */
    private String Command, OutFile, ErrFile, FileAppend, WorkingDir, Synchronous;

    private static String PARAM_COMMAND = "-COMMAND";
    private static String PARAM_OUT_FILE = "-OUT_FILE";
    private static String PARAM_ERR_FILE = "-ERR_FILE";
    private static String PARAM_FILE_APPEND = "-FILE_APPEND";
    private static String PARAM_WORKING_DIR = "-WORKING_DIR";
    private static String PARAM_SYNCHRONOUS = "-SYNCHRONOUS";

    private static String PARAM_COMMAND_LABEL = Function.getString("OSCommand.CommandLabel");
    private static String PARAM_OUT_FILE_LABEL = Function.getString("OSCommand.OutFileLabel");
    private static String PARAM_ERR_FILE_LABEL = Function.getString("OSCommand.ErrFileLabel");
    private static String PARAM_FILE_APPEND_LABEL = Function.getString("OSCommand.FileAppendLabel");
    private static String PARAM_WORKING_DIR_LABEL = Function.getString("OSCommand.WorkingDirLabel");
    private static String PARAM_SYNCHRONOUS_LABEL = Function.getString("OSCommand.SynchronousLabel");

    private static String PARAM_COMMAND_HELP = Function.getString("OSCommand.CommandHelp");
    private static String PARAM_OUT_FILE_HELP = Function.getString("OSCommand.OutFileHelp");
    private static String PARAM_ERR_FILE_HELP = Function.getString("OSCommand.ErrFileHelp");
    private static String PARAM_FILE_APPEND_HELP = Function.getString("OSCommand.FileAppendHelp");
    private static String PARAM_WORKING_DIR_HELP = Function.getString("OSCommand.WorkingDirHelp");
    private static String PARAM_SYNCHRONOUS_HELP = Function.getString("OSCommand.SynchronousHelp");

    public void actionExecute() throws Exception {
        ProcessBuilder builder;
        // A backslash file separator selects "cmd /c", anything else "sh -c". The whole command is
        // one argument, so the shell does all quoting, piping and expansion.
        if (File.separatorChar == '\\')
            builder = new ProcessBuilder(new String[] { "cmd", "/c", Command });
        else
            builder = new ProcessBuilder(new String[] { "sh", "-c", Command });
        // Without a working directory, the process starts in the current directory of the running
        // JVM.
        if (!SnpsStringTools.replaceNVL(WorkingDir).equals(""))
            builder.directory(new File(WorkingDir));
        // A single append flag applies to both files. A blank value means the files are
        // overwritten.
        boolean bAppend = !SnpsStringTools.replaceNVL(FileAppend).equals("") && booleanValueOf(FileAppend);
        builder.redirectOutput(redirection(OutFile, bAppend));
        builder.redirectError(redirection(ErrFile, bAppend));
        Process process = builder.start();
        // Standard input is closed at once, so a command that reads input sees end of input
        // instead of waiting.
        process.getOutputStream().close();
        // A blank -SYNCHRONOUS means synchronous. In asynchronous mode the method returns right
        // after start, and the exit code is never checked.
        if (SnpsStringTools.replaceNVL(Synchronous).equals("") || booleanValueOf(Synchronous)) {
            int exitCode = process.waitFor();
            // A command exiting with 2 raises an exception whose message is "-COMMAND:2".
            if (exitCode != 0)
                throw new SnpsFunctionBaseException(PARAM_COMMAND + ":" + exitCode);
        }
    }

    /**
     * The output goes to the file when one is given, and is discarded otherwise.
     */
    private static ProcessBuilder.Redirect redirection(String fileName, boolean append) {
        // Without a file the stream is discarded, so the process cannot stall on an unread output
        // pipe.
        if (SnpsStringTools.replaceNVL(fileName).equals(""))
            return ProcessBuilder.Redirect.DISCARD;
        File file = new File(fileName);
        if (append)
            return ProcessBuilder.Redirect.appendTo(file);
        return ProcessBuilder.Redirect.to(file);
    }

    public Object actionGetProperty(String paramName) throws Exception {
        // Names are matched case-insensitively after trimming, and an unknown name gives null.
        String name = paramName.toUpperCase().trim();
        if (name.equals(PARAM_COMMAND))
            return Command;
        else if (name.equals(PARAM_OUT_FILE))
            return OutFile;
        else if (name.equals(PARAM_ERR_FILE))
            return ErrFile;
        else if (name.equals(PARAM_FILE_APPEND))
            return FileAppend;
        else if (name.equals(PARAM_WORKING_DIR))
            return WorkingDir;
        else if (name.equals(PARAM_SYNCHRONOUS))
            return Synchronous;
        return null;
    }

    public void actionGetResult() throws Exception {
    }

    public boolean actionSetProperty(String paramName, String value) {
        String name = paramName.toUpperCase().trim();
        // Values are stored untouched. False marks a name that this tool does not know.
        if (name.equals(PARAM_COMMAND))
            Command = value;
        else if (name.equals(PARAM_OUT_FILE))
            OutFile = value;
        else if (name.equals(PARAM_ERR_FILE))
            ErrFile = value;
        else if (name.equals(PARAM_FILE_APPEND))
            FileAppend = value;
        else if (name.equals(PARAM_WORKING_DIR))
            WorkingDir = value;
        else if (name.equals(PARAM_SYNCHRONOUS))
            Synchronous = value;
        else
            return false;
        return true;
    }

    public List getFunctionParams() {
        List result = new ArrayList();
        result.add(new SnpsFunctionParam(PARAM_OUT_FILE, PARAM_OUT_FILE_LABEL, PARAM_OUT_FILE_HELP, 5, false));
        result.add(new SnpsFunctionParam(PARAM_ERR_FILE, PARAM_ERR_FILE_LABEL, PARAM_ERR_FILE_HELP, 5, false));
        result.add(new SnpsFunctionParam(PARAM_FILE_APPEND, PARAM_FILE_APPEND_LABEL, PARAM_FILE_APPEND_HELP, 3, false));
        result.add(new SnpsFunctionParam(PARAM_WORKING_DIR, PARAM_WORKING_DIR_LABEL, PARAM_WORKING_DIR_HELP, 6, false));
        result.add(new SnpsFunctionParam(PARAM_SYNCHRONOUS, PARAM_SYNCHRONOUS_LABEL, PARAM_SYNCHRONOUS_HELP, 3, false));
        // Only -COMMAND is marked mandatory, and it is listed last. The numeric fourth argument
        // differs per parameter and is passed as given.
        result.add(new SnpsFunctionParam(PARAM_COMMAND, PARAM_COMMAND_LABEL, PARAM_COMMAND_HELP, 1, true));
        return result;
    }

    public void verifyProperty() throws SnpsMissingParametersException {
        // A whitespace-only command counts as missing.
        if (SnpsStringTools.replaceNVL(Command).trim().equals(""))
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_COMMAND);
    }

    /**
     * The command text is the extra parameter.
     */
    public String getExtraParameterName() {
        // The command text can be given as the free text after the tool call instead of as
        // -COMMAND.
        return PARAM_COMMAND;
    }

    public static void main(String[] args) {
        int iExitCode = 0;
        try {
            SnpsFunctionBase function = new OSCommand();
            // Arguments are split on '=' into names and values before they are set. Any failure,
            // including a non-zero exit in synchronous mode, sets the exit code to 1.
            function.setParameters(SnpsObject.treatCommandLine(args, '='));
            function.execute();
        } catch (Exception e) {
            e.printStackTrace();
            iExitCode = 1;
        } finally {
            // Calling System.exit in finally ends the JVM with the computed code on both paths.
            System.exit(iExitCode);
        }
    }
}
