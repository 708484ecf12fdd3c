/*
 * Contract for loading an image by key, failing with MissingIconException.
 */
package com.torrorix.framework.image;

import java.awt.Image;

public interface ImageSource
{
	public Image getImage( String key ) throws MissingIconException;
}
