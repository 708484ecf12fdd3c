package com.torrorix.tools.core;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * File filter accepting directories and files with one of a set of extensions
 */
public class ExtensionFileFilter extends FileFilter implements java.io.FileFilter {

	private static String defaultDescription = decode("");

	private static String defaultSeparator = decode("");

	/**
	 * Map of valid extensions
	 */
	private Hashtable extensions = null;

	/**
	 * Description
	 */
	private String description = null;

	/**
	 * Description cache that is invalidated when modifying extension list or description
	 */
	private String cachedDescription = null;

	/**
	 * Flag controlling whether the extensions are appended to the description
	 */
	private boolean fullDescription = true;

	/**
	 * Base constructor which inits our hashtable
	 */
	public ExtensionFileFilter() {
		this.extensions = new Hashtable();
	}

	/**
	 * Constructs filter with extensions in string array and does not set explicit description.
	 */
	public ExtensionFileFilter(String[] extnsions) {
		this(extnsions, null);
	}
	/**
	 * Constructs filter with given array of extensions and description.
	 */
	public ExtensionFileFilter(String[] extnsions, String desc) {
		this();
		for (int i = 0; i < extnsions.length; i++) {
			addExtension(extnsions[i]);
		}
		if (desc != null) {
			setDescription(desc);
		}
	}
	/**
	 * Constructs filter with single extension and no explicit description.
	 */
	public ExtensionFileFilter(String ext) {
		this(ext, null);
	}

	/**
	 * Constructs filter with single extension and description.
	 */
	public ExtensionFileFilter(String ext, String desc) {
		this();
		if (ext != null) {
			addExtension(ext);
		}
		if (desc != null) {
			setDescription(desc);
		}
	}

	/**
	 * Returns true if given file is directory (so selection not limited to
	 * valid files) or if its extension is in our list of valid ones.
	 */
	public boolean accept(File f) {
		if (f != null) {
			if (f.isDirectory()) {
				return true;
			}
			if (getExtension(f) != null
				&& extensions.get(getExtension(f)) != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Adds the given extension (compared case-insensitively) to our list
	 */
	public void addExtension(String ext) {
		if (extensions == null) {
			extensions = new Hashtable(5);
		}
		extensions.put(ext.toLowerCase(), this);
		cachedDescription = null;
	}

	/**
	 * Returns user-visible description string.  Unless there is a description
	 * and the full description is disabled, the supported extensions are
	 * appended to the description.
	 */
	public String getDescription() {

		if (cachedDescription == null) {

			if (description == null || getFullDescription()) {

				cachedDescription =
					"" + (description == null ? "" : description + decode(""));

				Enumeration elements = extensions.keys();

				if (elements.hasMoreElements()) {
					cachedDescription =
						cachedDescription + "" + (String) elements.nextElement();
					while (elements.hasMoreElements()) {
						cachedDescription =
							cachedDescription
								+ decode("")
								+ (String) elements.nextElement();
					}
				}

				cachedDescription = cachedDescription + "";

			} else {
				cachedDescription = description;
			}

		}
		return cachedDescription;
	}

	/**
	 * Returns string after last dot if one exists otherwise returns null
	 */
	public String getExtension(File f) {
		String ext = null;

		if (f != null) {

			String s = f.getName();
			int i = s.lastIndexOf('.');

			if (i > 0 && i < s.length() - 1) {
				ext = s.substring(i + 1).toLowerCase();
			}
		}
		return ext;
	}

	public boolean getFullDescription() {
		return this.fullDescription;
	}

	public void setDescription(String desc) {
		this.description = desc;
		cachedDescription = null;
	}

	public void setFullDescription(boolean flag) {
		this.fullDescription = flag;
		cachedDescription = null;
	}

	// XORs each character with a repeating five-value key
	private static String decode(String target)
	{
		char[] x = target.toCharArray();
		int size = x.length;
		for (int i = 0; i < size; i++)
		{
			x[i] = (char) (((int) x[i]) ^ (((i % 5) == 0) ? '&' :
					(((i % 5) == 1) ? (char) 26 :
					(((i % 5) == 2) ? '`' :
					(((i % 5) == 3) ? 'q' : '@')))));
		}
		return new String(x);
	}
}
