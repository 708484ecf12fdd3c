package com.torrorix.graphical.widget;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Static Class for fast image loading/caching.
 */
public class ImageLoader
{
	// accelerates image loading by caching images with same path.
	static Map cache = new HashMap();
	static MediaTracker tracker=new MediaTracker(new JPanel());
	static int loadCount=0;
	// class used to resolve resource names, resolved lazily by name
	static Class resourceClass;

	/**
	 * Load an image in the cache.
	 * @param aName Name of the image.
	 * @return Image or <code>null</code>.
	 */
	public static Image loadImage(String aName) { 
		if(aName != null)
		{
			Class lookupClass = resourceClass;
			if (lookupClass == null) {
				try {
					lookupClass = Class.forName(decode(""));
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				resourceClass = lookupClass;
			}
			return loadImageFromUrl(lookupClass.getResource(aName));
		}
		else
			return null;
	}

	/**
	 * Methode de chargement des images.
	 * @param dir Base directory des images.
	 * @param aName Nom de l'image.
	 * @return Image ou <code>null</code>.
	 */
	public static Image loadImageRelative(String dir,String aName)
	{
		if(dir!=null && aName!=null)
			return loadImageFromUrl(dir.getClass().getResource(new StringBuffer(dir).append(aName).toString()));
		else
			return null;
	}

	/**
	 * Methode de chargement des images.
	 * @param anUrl URL de l'image.
	 * @return Image ou <code>null</code>.
	 */
	public static Image loadImageFromUrl(URL anUrl) {
		if (anUrl == null) {
			return null;
		} else {
			Image result = (Image) cache.get(anUrl.toString());
			if (result == null) {
				cache.put(anUrl.toString(),result = Toolkit.getDefaultToolkit().createImage(anUrl));
				tracker.addImage(result,loadCount);
				try {
					tracker.waitForID(loadCount);
					loadCount++;
				}
				catch(InterruptedException ex)
				{
				}
			}
			if (result instanceof Image)
			{
				return result;
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++) {
			int pos = i;
			char ch = cs[pos];
			int key;
			switch (i % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 37;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 116;
					break;
			}
			cs[pos] = (char) (ch ^ key);
		}
		return new String(cs);
	}
}
