/*
 * Lazily built singleton that loads each icon file found in one resource directory into a sorted
 * map. getInstance builds it on the first call, under a lock. getIcon looks a name up as given,
 * then with the same prefix the loader used, and throws IconNotFoundException when neither key
 * matches. IconFileFilter decides which files are loaded.
 */
package com.torrorix.graphical.state;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconCache {
	
	public static final java.lang.String EMPTY_PATH = "";
	
	private static IconCache instance;
	
	/**
	 * Maps String keys (prefix plus file name) to ImageIcon values; TreeMap keeps the keys in
	 * sorted order.
	 */
	private SortedMap icons;
	
	private IconCache() throws IOException {
		super();
		icons = new TreeMap();
		// The resource URL's path is URL-decoded so escapes such as %20 become real file-name
		// characters before it is used as a File.
		String path = URLDecoder.decode(getClass().getResource(decodeString("")).getPath(), decodeString(""));
		
		File root = new File(path);
		// listFiles returns null when the path is not a readable directory; the cache then stays
		// empty and every lookup throws IconNotFoundException.
		File[] files = root.listFiles(new IconFileFilter());
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				// The same prefixed string serves as the map key and as the resource name to load,
				// so keys match resource paths.
				String fname = new StringBuffer(decodeString("")).append(files[i].getName()).toString();
				icons.put(fname, new ImageIcon(getClass().getResource(fname)));
			}
		}
	}
	
	/**
	 * Synchronized so concurrent first calls build only one instance.
	 */
	public static synchronized IconCache getInstance() {
		try {
			if (instance == null) {
				instance = new IconCache();
			}
			return instance;
		} catch (IOException ioe) {
			throw new IllegalStateException(decodeString(""));
		}
	}
	
	/**
	 * Returns the live map, so changes made through it affect later lookups.
	 */
	public SortedMap getIcons() {
		return icons;
	}
	
	public Icon getIcon(String iname) throws IconNotFoundException {
		Icon icon = (Icon) getIcons().get(iname);
		if (icon == null) {
			// The fallback adds the loader's prefix, so callers may pass either the full key or
			// the bare file name.
			icon = (Icon) getIcons().get(new StringBuffer(decodeString("")).append(iname).toString());
			if (icon == null) {
				throw new IconNotFoundException(iname);
			}
		}
		return icon;
	}
	
	/**
	 * XORs each character with a key picked by index modulo 5, for example index 4 uses the
	 * default key.
	 */
	private static String decodeString(String code) {
		char[] buffer = code.toCharArray();
		int lgth = buffer.length;
		for (int i = 0; i < lgth; i++) {
			switch (i % 5) {
				case 0: buffer[i] = (char) (buffer[i] ^ 4); break;
				case 1: buffer[i] = (char) (buffer[i] ^ 74); break;
				case 2: buffer[i] = (char) (buffer[i] ^ 107); break;
				case 3: buffer[i] = (char) (buffer[i] ^ 18); break;
				default: buffer[i] = (char) (buffer[i] ^ 29);
			}
		}
		return new String(buffer);
	}
}
