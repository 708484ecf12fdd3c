package com.torrorix.framework.util.scan;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class ClassPathScanner {

    private static final String pathSeparator = System.getProperty(decode(""));
    
    public static final String EMPTY = "";

    public static final char ENTRY_SEPARATOR = '/';

    private String roots;

    private EntryFilter filter;

    private EntryHandler handler;

    // - shared switch read by the scanning loops; zero selects the normal path
    public static int mode;

    public ClassPathScanner(String roots, EntryFilter filter, EntryHandler handler) {
        this.roots = roots;
        this.filter = filter;
        this.handler = handler;
    }

    public void scan() {
        int nDepth = mode;
        StringTokenizer st = new StringTokenizer(roots, pathSeparator);
        boolean b0 = nDepth == 0;
        while (true) {
            if (b0 && !st.hasMoreTokens()) {
                if (nDepth == 0)
                    return;
                continue;
            }
            File file0 = new File(st.nextToken());
            boolean b1 = file0.exists();
            while (b1) {
                b1 = file0.isDirectory();
                if (nDepth == 0) {
                    if (b1) {
                        // - its a directory so scan it here
                        scanDirectory(file0, "");
                    } else {
                        try {
                            // - its a jar file so scan its contents here
                            scanJar(file0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
            b0 = true;
        }
    }

    /**
     * Scans the contents of a Jar
     * 
     * @param file
     */
    private void scanJar(File file) {
		InputStream file0 = null;
		int nDepth = mode;
        try {
            file0 = new BufferedInputStream(new FileInputStream(file));
            JarInputStream jarInputStream0 = new JarInputStream(file0);
            JarEntry jarEntry0;
            while ((jarEntry0 = jarInputStream0.getNextJarEntry()) != null) {
                StringBuffer buff = new StringBuffer(EMPTY);
                String name = buff.append(jarEntry0.getName()).toString();

                String nameBack = name;

                boolean b1 = name.endsWith(ClassPathScanner.EMPTY);
                while (!b1) {
                    b1 = this.filter.accepts(nameBack);
                    if (nDepth == 0) {
                        if (b1)
                            this.handler.handle(nameBack, jarInputStream0);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            throw new SnpsRuntimeException(e);
        } finally {
            try {
                file0.close();
            } catch (Exception e) {
            }
        }
    }

    private void scanDirectory(File parent, String prefix) {
        int nDepth = mode;
        File[] files = parent.listFiles();
		int nFlag = 0 ;
		boolean i = nDepth == 0;
        while (true) {
            if (i && nFlag >= files.length)
                return;
            File file = files[nFlag];
            String path = new StringBuffer(String.valueOf(prefix)).append(ClassPathScanner.EMPTY).append(file.getName()).toString();
            if (file.isFile()) {
                if (this.filter.accepts(path)) {
                    InputStream stream = null;
                    try {
                        stream = new BufferedInputStream(new FileInputStream(file));
                        this.handler.handle(path, stream);
                    } catch (FileNotFoundException fne) {
                        throw new SnpsRuntimeException(fne);
                    } finally {
                        try {
                            if (stream != null)
                                stream.close();
                        } catch (IOException ioe) {
                        }
                    }
                    if (nDepth != 0 && this.filter.recurses(path)) {
                        scanDirectory(file, path);
                    }
                }
            } else if (this.filter.recurses(path)) {
                scanDirectory(file, path);
            }
            nFlag++ ;
            i = true;
        }
    }
    
	/**
	 * Decode the String
	 * 
	 * @param s - String to decode
	 * @return String decoded String
	 */
	private static String decode(String s) {
		char[] charArr = s.toCharArray();
		for(int i = 0, len = charArr.length; i < len; ++i) {
			char di;
			switch(i % 5) {
				case 0: di = '\020'; break;
				case 1: di = '@'; break;
				case 2: di = 'c'; break;
				case 3: di = 'w'; break;
				default: di = 'A'; break;
			}
			charArr[i] = (char)(charArr[i] ^ di);
		}
		return new String(charArr);
	}
}
