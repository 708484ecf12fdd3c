package com.torrorix.dwg.dataservices;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Class loader that loads class files from a directory.
 */
public class ServiceClassLoader extends ClassLoader {
    private Hashtable classCache = new Hashtable();

    private File classDirectory;

    /**
     * Default constructor.
     * 
     * @param directory
     *          the directory in which the class files this classloader will
     *          load are located.
     */
    public ServiceClassLoader(File directory) {
        this.classDirectory = directory;
    }

    /**
     * Equivalent to loadClass(java.lang.String,boolean)
     */
    public Class loadClass(String name) throws ClassNotFoundException {
        return loadClass(name, true);
    }

    /**
     * Loads a directory class file and resolves it, if <code>resolve</code>
     * is <code>true</code>.
     * 
     * @param name
     *          the name of the class to be loaded.
     * @param resolve
     *          <code>true</code> for resolving the class.
     * @return the class being loaded
     * @throws ClassNotFoundException
     *           if the class can't be loaded by searching into application
     *           classpath or this class' directory.
     * @throws ClassFormatError
     *           if the class could not be defined.
     */
    public synchronized Class loadClass(String name, boolean resolve)
            throws ClassNotFoundException {
        Class nc = (Class) classCache.get(name);
        if (nc != null)
            return nc;

        try {
            nc = super.findSystemClass(name);
            return nc;
        } catch (ClassNotFoundException cnfe) {
            // not a system class: look into the class directory
        }

        File f = classFileFor(classDirectory, name);

        byte[] data = null;
        try {
            data = readClassBytes(f);
        } catch (Exception e) {
            throw new ClassNotFoundException();
        }
        nc = defineClass(data, 0, data.length);
        if (nc == null)
            throw new ClassFormatError();

        if (resolve) {
            resolveClass(nc);
        }

        classCache.put(name, nc);
        return nc;

    }

    private byte[] readClassBytes(File classFile) {
        FileInputStream fis = null;
        byte[] data = null;

        try {
            fis = new FileInputStream(classFile);
            data = new byte[fis.available()];
            fis.read(data);

        } catch (FileNotFoundException fnfe) {
            throw new SnpsRuntimeException(fnfe);

        } catch (IOException ioe) {
            throw new SnpsRuntimeException(ioe);

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    throw new SnpsRuntimeException(e);
                }
            }
        }
        return data;

    }

    /**
     * Determines the class file corresponding to the given final directory and
     * class name.
     * 
     * @return the file in the given directory whose path is derived from the
     *         package and name of the given class.
     */
    private File classFileFor(File finalDirectory, String name) {
        return new File(finalDirectory, new StringBuffer(String.valueOf(name
                .replace('.', File.separatorChar))).append(decrypt(""))
                .toString());
    }

    // Decodes an obfuscated string literal.
    static private String decrypt(String str) {
        final char[] cs = str.toCharArray();
        final int len = cs.length;
        for (int i = 0; i < len; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 115 : i % 5 == 1 ? 10 : i % 5 == 2 ? 127
                    : i % 5 == 3 ? 64 : 95);
        return new String(cs);
    }
}
