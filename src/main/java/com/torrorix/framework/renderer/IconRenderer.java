/*
 * List renderer that shows a ClassInfo by its label and, when the ClassInfo supplies an icon key,
 * by the icon the IconSource returns for that key; other values keep the default rendering.
 */
package com.torrorix.framework.renderer;

import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.image.IconSource;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class IconRenderer extends DefaultListCellRenderer
{
	private IconSource iconSource;

	public IconRenderer( IconSource iconSource )
	{
		if( iconSource == null )
		{
			throw( new IllegalArgumentException( decrypt( "" ) ) );
		}

		this.iconSource = iconSource;
	}

	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		// The superclass call resets the text and icon of this reused component, so a ClassInfo
		// without an icon key shows no leftover icon from an earlier row.
		super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );

		if( value instanceof ClassInfo )
		{
			ClassInfo ci = (ClassInfo)value;

			setText( ci.getLabel() );
			
			String iconKey = ci.getValue( 16 );

			if( SnpsStringTools.hasText( iconKey ) )
			{
				// A key the source cannot resolve throws MissingIconException out of the rendering
				// call.
				setIcon( iconSource.getIcon( iconKey ) );
			}
		}

		return( this );
	}
	private static String decrypt( String value )
	{
		char[] ac = value.toCharArray( );
		for( int i = 0, c = ac.length; i < c; i++ )
		{
			ac[ i ] ^= ( ( i % 5 ) == 0 ? 96 : ( ( i % 5 ) == 1 ? 126 : ( ( i % 5 ) == 2 ? 68 : ( ( i % 5 ) == 3 ? 95 : 99 ) ) ) );
		}
		return new String( ac );
	}
}
