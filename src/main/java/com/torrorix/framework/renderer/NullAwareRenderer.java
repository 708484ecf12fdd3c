/*
 * Splits list rendering on null: this renderer's own default rendering draws a null value, using
 * the substitute that subclasses supply through getNullValue. Every other value goes to the
 * delegate, and the delegate's component is returned. The no-argument constructor uses a plain
 * DefaultListCellRenderer as the delegate.
 */
package com.torrorix.framework.renderer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public abstract class NullAwareRenderer extends DefaultListCellRenderer
{
	private ListCellRenderer delegate;

	public NullAwareRenderer( ListCellRenderer renderer )
	{
		if( renderer == null )
		{
			throw( new IllegalArgumentException( decrypt( "" ) ) );
		}

		delegate = renderer;
	}

	public NullAwareRenderer( )
	{
		this( new DefaultListCellRenderer( ) );
	}
	
	/**
	 * Final, so subclasses can change only the null substitute and not the dispatch.
	 */
	public final Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		Component component;
		
		if( value == null )
		{
			component = super.getListCellRendererComponent( list, getNullValue( ), index, isSelected, cellHasFocus );
		}
		else
		{
			component = delegate.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
		}

		return( component );
	}

	protected abstract Object getNullValue( );
	private static String decrypt( String value )
	{
		char[] ac = value.toCharArray( );
		for( int i = 0, c = ac.length; i < c; i++ )
		{
			ac[ i ] ^= ( ( i % 5 ) == 0 ? 36 : ( ( i % 5 ) == 1 ? 97 : ( ( i % 5 ) == 2 ? 87 : ( ( i % 5 ) == 3 ? 37 : 103 ) ) ) );
		}
		return new String( ac );
	}
}
