package com.torrorix.framework.util.scan;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.SnpsStreamRedirector;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileEntryWriter implements EntryHandler {

	private File targetDir;

    private boolean flatten;

    public FileEntryWriter(File targetDir, boolean flatten) {
        this.targetDir = targetDir;
        this.flatten = flatten;
    }

    public void handle(String path, InputStream stream) {

        int nDepth = ClassPathScanner.mode;
        String subPath;
        if (flatten) {
	        int cutIndex = path.lastIndexOf(ClassPathScanner.ENTRY_SEPARATOR);
	        if (cutIndex == -1) {
	            throw new SnpsRuntimeException(decode(""));
	        }
	        subPath = path.substring(cutIndex);
        } else {
            subPath = path;
        }
    	subPath = subPath.substring(1);
        if (leavesTargetDir(subPath)) {
            throw new SnpsRuntimeException("Entry path leaves the target directory: " + path);
        }
        File dest = new File(targetDir, subPath);
        dest.getParentFile().mkdirs();
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(dest));
            new SnpsStreamRedirector(stream, os, 1024, false, true).run();
        } catch (FileNotFoundException fne) {
            throw new SnpsRuntimeException(fne);
        }
    	if(nDepth != 0)
    		SnpsObject.pendingCount ++;
    }

    private static boolean leavesTargetDir(String subPath) {
        String[] parts = subPath.split("[/\\\\]");
        for (int i = 0; i < parts.length; i++) {
            if ("..".equals(parts[i])) {
                return true;
            }
        }
        return false;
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
				case 0: di = '\t'; break;
				case 1: di = '>'; break;
				case 2: di = 'M'; break;
				case 3: di = 'e'; break;
				default: di = '\017'; break;
			}
			charArr[i] = (char)(charArr[i] ^ di);
		}
		return new String(charArr);
	}
}
