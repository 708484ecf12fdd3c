package com.torrorix.dwg.dataservices;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Javac;
import org.apache.tools.ant.taskdefs.compilers.CompilerAdapterFactory;
import org.apache.tools.ant.types.Path;

/**
 * This class is a wrapper around Ant's Javac class, thus it lets us use the
 * logic behind Ant's javac task separately of the notions of Ant build file.
 */
public class JavaCompiler extends Javac {
    private String classpath;

    private Log log = LogFactory.getLog(this.getClass().getName());

    private java.io.ByteArrayOutputStream capturedOutput;

    private PrintStream savedOut;

    private PrintStream savedErr;

    /**
     * Default constructor.
     * 
     * @param classpath
     *          the classpath used for compiling the sources.
     */
    public JavaCompiler(String classpath) {
        this.classpath = classpath;
    }

    /**
     * Compiles a set of Java sources.
     * 
     * @param dir
     *          the directory in which source files have been placed.
     */
    public void compile(String dir) {
        initCompiler();
        setSrcdir(new Path(getProject(), dir));
        setClasspath(new Path(getProject(), classpath));
        try {
            capturedOutput = new java.io.ByteArrayOutputStream();
            savedOut = System.out;
            PrintStream newOut = new java.io.PrintStream(capturedOutput);
            System.setOut(newOut);
            savedErr = System.err;
            System.setErr(newOut);
            perform();
        } catch (BuildException e) {
            throw new JavaCompiler$CompileException(this, capturedOutput.toString());
        } finally {
            System.setOut(savedOut);
            System.setErr(savedErr);
        }
    }

    private void initCompiler() {
        setProject(new Project());
        // Not running in an Ant installation, the Ant plumbing has to be set
        // up here.
        setTaskType(decrypt(""));
        setTaskName(decrypt(""));
        setOwningTarget(new Target());

        // Falls back to another compiler when the default one is not
        // available.
        try {
            CompilerAdapterFactory.getCompiler(getCompiler(), this);
        } catch (BuildException e) {
            log.debug(decrypt("") + getCompiler(), e);

            if (!selectCompiler(decrypt(""))) {
                throw e;
            }
        }
    }

    private boolean selectCompiler(String compilerName) {
        try {
            setCompiler(compilerName);
            CompilerAdapterFactory.getCompiler(getCompiler(), this);
            log.debug(decrypt("") + getCompiler());
            return true;
        } catch (BuildException be) {
            return false;
        }
    }

    /**
     * Verifies if a suitable compiler is available for compiling the sources.
     * 
     * @throws SnpsSimpleMessageException
     */
    public static void checkCompilerAvailable() throws SnpsSimpleMessageException {
        JavaCompiler javaCompiler = new JavaCompiler("");
        try {
            javaCompiler.initCompiler();
        } catch (BuildException e) {
            throw new SnpsSimpleMessageException(e.getMessage());
        }
    }

    // Decodes an obfuscated string literal.
    static private String decrypt(String str) {
        final char[] cs = str.toCharArray();
        final int len = cs.length;
        for (int i = 0; i < len; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 116 : i % 5 == 1 ? 56 : i % 5 == 2 ? 14
                    : i % 5 == 3 ? 8 : 92);
        return new String(cs);
    }
}
