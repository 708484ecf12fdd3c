/*
 * File filter that accepts names ending with a fixed suffix; IconCache uses it to choose which
 * files in its resource directory become icons.
 */
package com.torrorix.graphical.state;

import java.io.File;
import java.io.FileFilter;

class IconFileFilter implements FileFilter {
	
	public IconFileFilter() {
	}
	
	public boolean accept(File f) {
		// Only the name is tested, so a directory whose name ends with the suffix is accepted too.
		return f.getName().endsWith(decodeString(""));
	}
	
	/**
	 * Position-keyed XOR over five cycled keys; index 6 uses the case 1 key since 6 % 5 = 1.
	 */
	private static String decodeString(String code) {
		char[] buffer = code.toCharArray();
		int lgth = buffer.length;
		for (int i = 0; i < lgth; i++) {
			switch (i % 5) {
				case 0: buffer[i] = (char) (buffer[i] ^ 123); break;
				case 1: buffer[i] = (char) (buffer[i] ^ 50); break;
				case 2: buffer[i] = (char) (buffer[i] ^ 83); break;
				case 3: buffer[i] = (char) (buffer[i] ^ 116); break;
				default: buffer[i] = (char) (buffer[i] ^ 126);
			}
		}
		return new String(buffer);
	}
}
