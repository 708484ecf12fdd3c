package com.torrorix.dwg.dataservices;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.File;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.VFS;

/**
 * This class extracts resources out of jars and into a specified directory on
 * the file system.
 */
public class ResourcesExtractor {
    /**
     * Extracts a jar package into a directory.
     * 
     * @param packagePath
     *          the path to the package/folder to be extracted into the
     *          directory.
     * @param directory
     *          the existing directory into which the resources will be copied.
     * @param recursive
     *          whether the sub-directories of the package/folder must be
     *          included into the resource extraction process or not.
     */
    public static void extract(String packagePath, File directory,
            boolean recursive) {
        try {
            FileSystemManager fsManager = VFS.getManager();
            FileObject packageFile = fsManager.resolveFile(new StringBuffer(
                    decrypt("")).append(packagePath).toString());
            FileObject targetFile = fsManager.resolveFile(directory, packagePath);
            targetFile.copyFrom(packageFile, new ResourcesExtractor$1(recursive));

        } catch (FileSystemException fse) {
            throw new SnpsRuntimeException(fse);
        }
    }

    private static String getPackagePath(Class clazz) {
        return new StringBuffer(String
                .valueOf(clazz.getPackage().getName().replace('.', '/'))).append(
                "").toString();
    }

    /**
     * Extracts a class package into a directory.
     * 
     * @param fromPackageClass
     *          the class whose package will be used as source.
     * @param directory
     *          the existing directory into which the resources will be copied.
     * @param recursive
     *          whether the sub-directories of the package/folder must be
     *          included into the resource extraction process or not.
     */
    public static void extract(Class fromPackageClass, File directory,
            boolean recursive) {
        extract(getPackagePath(fromPackageClass), directory, recursive);
    }

    // Decodes an obfuscated string literal.
    static private String decrypt(String str) {
        final char[] cs = str.toCharArray();
        final int len = cs.length;
        for (int i = 0; i < len; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 126 : i % 5 == 1 ? 57 : i % 5 == 2 ? 116
                    : i % 5 == 3 ? 51 : 24);
        return new String(cs);
    }
}
