package com.torrorix.dwg.dataservices;

import java.io.File;
import java.io.IOException;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Jar;

/**
 * This class creates jar archives based on directories.
 */
public class JarPackager extends Jar {
    private boolean defaultExcludes = true;

    /**
     * Default constructor.
     */
    public JarPackager() {
        setProject(new Project());
        getProject().init();
        setTaskType(decrypt(""));
        setTaskName(decrypt(""));
        setOwningTarget(new Target());
    }

    /**
     * Creates a jar archive from a folder.
     * 
     * @param jar
     *          the jar file to be created.
     * @param fromDir
     *          the folder whose content will be used as basis for the jar.
     * @throws IOException
     */
    public void createJar(File jar, File fromDir) throws IOException {
        if (!jar.getParentFile().exists()) {
            jar.getParentFile().mkdir();
        }
        setBasedir(fromDir);
        setDestFile(jar);
        if (defaultExcludes)
            setExcludes(decrypt(""));

        perform();
    }

    /**
     * Whether this packager must use the default (internal) excludes or not.
     * 
     * @return <code>true</code> if default excludes will be used.
     */
    public boolean getDefaultExcludes() {
        return defaultExcludes;
    }

    /**
     * Whether this packager must use the default (internal) excludes or not.
     * 
     * @param defaultExcludes
     *          <code>true</code> to use default excludes.
     */
    public void setDefaultExcludes(boolean defaultExcludes) {
        this.defaultExcludes = defaultExcludes;
    }

    // Decodes an obfuscated string literal.
    static private String decrypt(String str) {
        final char[] cs = str.toCharArray();
        final int len = cs.length;
        for (int i = 0; i < len; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 125 : i % 5 == 1 ? 85 : i % 5 == 2 ? 53
                    : i % 5 == 3 ? 12 : 98);
        return new String(cs);
    }
}
