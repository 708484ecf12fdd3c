/*
 * Base for renderers that turn a value into text: the default rendering runs with an empty string
 * to apply list colours and clear any icon, then the subclass's toText supplies the text.
 */
package com.torrorix.framework.renderer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public abstract class TextRenderer extends DefaultListCellRenderer
{
	public static boolean debugMode = false;

	public TextRenderer( )
	{
	}

	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		super.getListCellRendererComponent( list, "", index, isSelected, cellHasFocus );

		setText( toText( value ) );

		return( this );
	}

	protected abstract String toText( Object value );
}
