/*
 * Contract for looking up an icon by path, failing with MissingIconException.
 */
package com.torrorix.framework.image;

import javax.swing.Icon;

public interface IconSource
{
	public Icon getIcon( String path ) throws MissingIconException;
}
