/*
 * Renders an entity by its default property and its class icon. The value's runtime class is
 * looked up in the ClassInfoRegistry, an EntityBeanInfo is built from that ClassInfo and the
 * ImageSource, and the default property's value, read through a formatter, becomes the text.
 * Without a default property, the value's toString is shown instead. Values with no ClassInfo, or
 * whose lookup throws NamedMetadataException, keep the default rendering.
 */
package com.torrorix.framework.renderer;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.format.DisplayValueFormatter;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.metadata.NamedMetadataException;
import com.torrorix.framework.swing.beans.EntityBeanInfo;
import com.torrorix.framework.image.ImageSource;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

public class PropertyRenderer extends DefaultListCellRenderer
{
	private ClassInfoRegistry classMapper;
	
	private ImageSource imageSource;
	
	private DisplayValueFormatter translator;
	
	public PropertyRenderer( ClassInfoRegistry classMapper, ImageSource imageSource )
	{
		super();

		boolean debugMode = TextRenderer.debugMode;

		if( classMapper == null )
		{
			throw( new IllegalArgumentException( decrypt( "" ) ) );
		}
		
		if( imageSource == null )
		{
			throw( new IllegalArgumentException( decrypt( "" ) ) );
		}

		this.classMapper = classMapper;
		this.imageSource = imageSource;

		if( SnpsObject.pendingCount != 0 )
		{
			TextRenderer.debugMode = !debugMode;
		}
	}

	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		// Runs first so that selection colours and a toString text are in place even when the
		// metadata steps below add nothing.
		super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );

		if( value != null )
		{
			try
			{
				ClassInfo ci = classMapper.findClassInfo( value.getClass() );

				if( ci != null )
				{
					// A new EntityBeanInfo is built for every rendered cell, and nothing from it
					// is cached.
					BeanInfo bi = new EntityBeanInfo( ci, imageSource );

					PropertyDescriptor object;

					if( bi.getDefaultPropertyIndex() != -1 )
					{
						object = bi.getPropertyDescriptors()[ bi.getDefaultPropertyIndex() ];
						
						// The formatter is created on first use and then reused; setObject must
						// come before getValue so that it reads from the current row's value.
						if( translator == null )
						{
							translator = new DefaultFormatter();
						}
						
						translator.setObject( value );
						setText( String.valueOf( translator.getValue( object.getName() ) ) );
						if( TextRenderer.debugMode )
						{
							setText( String.valueOf( value ) );
						}
					}
					else
					{
						setText( String.valueOf( value ) );
					}

					setIcon( new ImageIcon( bi.getIcon( BeanInfo.ICON_COLOR_16x16 ) ) );					
				}
			}
			catch( NamedMetadataException ex )
			{
			}
		}

		return( this );
	}
	private static String decrypt( String value )
	{
		char[] ac = value.toCharArray( );
		for( int i = 0, c = ac.length; i < c; i++ )
		{
			ac[ i ] ^= ( ( i % 5 ) == 0 ? 19 : ( ( i % 5 ) == 1 ? 85 : ( ( i % 5 ) == 2 ? 111 : ( ( i % 5 ) == 3 ? 18 : 84 ) ) ) );
		}
		return new String( ac );
	}
}
