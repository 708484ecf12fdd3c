package com.torrorix.framework.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * <b>Nombre</b> <br> PackageClassScanner
 * <br><b>Descripcion</b> <br>
 * Esta clase permite obtener las clases contenidas en un determinado package
 */

public class PackageClassScanner implements FileFilter {

    /**
     * Variable de clase que almacena la lista de rutas a recorrer
     */
    private static final String CLASS_PATH = System.getProperty(xorDecode(""));

    /**
     * Variable de clase que almacena el separador de path
     */
    private static final String PATH_SEPARATOR = System.getProperty(xorDecode(""));

    /**
     * Variable de clase que almacena el separador de archivos
     */
    private static final String FILE_SEPARATOR = System.getProperty(xorDecode(""));

    private static final String EMPTY_ENCODED = "";

    /**
     * Variable de instancia que almacena el prefijo de path
     */
    private String pathPrefix = xorDecode("");

    /**
     * Set con todas las clases encontradas encontradas
     */
    private Set classes = new HashSet();

    /**
     * 
     * <b>Nombre</b> <br> PackageClassScanner
     * <br><b>Descripcion</b>
     * <br>Constructor de la clase
     *
     * @param pkgBase Package objetivo
     * @param recursive Buscar clases recursivamente
     */
    public PackageClassScanner(Package pkgBase, boolean recursive) {
        if (!"".equals(FILE_SEPARATOR)) {
            this.pathPrefix = FILE_SEPARATOR;
        }
        StringTokenizer tokens = new StringTokenizer(CLASS_PATH, PATH_SEPARATOR);
        while (tokens.hasMoreTokens()) {
            File f = new File(tokens.nextToken());
            if (f.exists()) {
                if (f.isDirectory()) {
                    scanDirectory(f, pkgBase, f.getAbsolutePath().length() + 1, recursive);
                } else {
                    try {
                        scanJar(f, pkgBase, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 
     * <b>Nombre</b> <br> PackageClassScanner
     * <br><b>Descripcion</b>
     * <br>Constructor de la clase
     *
     * @param jar Archivo JAR
     * @param packageName nombre del package
     */
    public PackageClassScanner(File jar, String packageName) {
        try {
            scanJar(jar, null, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see java.io.FileFilter#accept(java.io.File)
     */
    public boolean accept(File pathname) {
        if (pathname.exists()) {
            if (pathname.isDirectory()) {
                return true;
            } else {
                try {
                    return pathname.getName().endsWith(xorDecode(""));
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 
     * <b>Nombre</b> <br> PackageClassScanner
     * <br><b>Descripcion</b>
     * <br>Escanea el directorio objetivo con el package base
     *
     * @param directory Directorio objetivo
     * @param pkgBase Package base
     * @param packagePathLength Cantidad de caracteres del package
     * @param recursive Buscar recursivamente
     */
    private void scanDirectory(File directory, Package pkgBase, int packagePathLength, boolean recursive) {
        File[] files = directory.listFiles(this);
        for (int i = 0; i < files.length; i++) {
            File idx = files[i];
            String classNameTmp = idx.getAbsolutePath().substring(packagePathLength).replaceAll(pathPrefix, "");
            if (idx.exists()) {
                if (idx.isDirectory()) {
                    //Es un package
                    if (pkgBase.getName().startsWith(classNameTmp) || (recursive && classNameTmp.startsWith(pkgBase.getName()))) {

                        scanDirectory(idx, pkgBase, packagePathLength, recursive);
                        continue;
                    }
                }
                String className = idx.getPath();
                className = className.substring(packagePathLength, className.length()).replace(FILE_SEPARATOR.charAt(0), '.');
                if (className.startsWith(pkgBase.getName())) {
                    className = className.substring(0, className.length() - xorDecode("").length());
                    try {
                        classes.add(Class.forName(className, true, ClassLoader.getSystemClassLoader()));
                    } catch (ClassNotFoundException e) {
                    }
                }
            }

        }
    }

    /**
     * 
     * <b>Nombre</b> <br> PackageClassScanner
     * <br><b>Descripcion</b>
     * <br>Escanea un archivo jar objetivo
     *
     * @param file Archivo JAR
     * @param pkgBase Package base
     * @param packageName Nombre del package
     * @throws Exception
     */
    private void scanJar(File file, Package pkgBase, String packageName) throws Exception {
        if (pkgBase != null) {
            packageName = pkgBase.getName();
        }

        // Create a ClassLoader
        URL[] urls = { new URL(xorDecode("").concat(file.getAbsolutePath())) };
        URLClassLoader classLoader = new URLClassLoader(urls, ClassLoader.getSystemClassLoader());

        // Setup pour le listing du pot
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        JarInputStream jis = new JarInputStream(bis);
        JarEntry jentry = null;

        while ((jentry = jis.getNextJarEntry()) != null) {
            try {
// Traitement du nom
                String className = jentry.getName();
                className = className.replace('/', '.');
// Traitement sur la classe
                if (className.startsWith(packageName) && className.endsWith(xorDecode(""))) {
                    className = className.substring(0, className.length() - xorDecode("").length());
                    classes.add(Class.forName(className, true, classLoader));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 
     * <b>Nombre</b> <br> getClasses
     * <br><b>Descripcion</b>
     * <br>Devuelve todas las clases del package seleccionado
     *
     * @return Set Clases encontradas
     */
    public Set getClasses() {
        return classes;
    }

    /**
     * Decodifica la cadena aplicando XOR con una clave ciclica de cinco valores.
     * 
     * @param input
     * @return
     */
    private static String xorDecode(String input) {
        char[] inputChars = input.toCharArray();
        for (int i = 0, len = inputChars.length; i < len; i++) {
            int k = 0;
            switch (i % 5) {
                case 0 :
                k = 12;
                break;
                case 1 :
                k = 14;
                break;
                case 2 :
                k = 100;
                break;
                case 3 :
                k = 9;
                break;
                default :
                k = 83;
                break;
            }
            inputChars[i] = (char) (inputChars[i] ^ k);
        }
        return new String(inputChars);
    }

}
