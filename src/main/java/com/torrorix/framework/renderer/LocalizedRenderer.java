/*
 * Renders each row as one of its properties, read by the given key through a DefaultFormatter. The
 * formatter is pointed at the row value first, then asked for the key's value, and the default
 * list rendering displays that result. A null row value shows as an empty string.
 */
package com.torrorix.framework.renderer;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.format.DisplayValueFormatter;
import com.torrorix.framework.util.Assertions;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class LocalizedRenderer extends DefaultListCellRenderer
{
	private String key;
	
	private DisplayValueFormatter translator = new DefaultFormatter();
	
	public LocalizedRenderer( String key )
	{
		Assertions.assertNotEmpty( key );
		
		this.key = key;
	}
	
	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		boolean debugMode = TextRenderer.debugMode;
		
		translator.setObject( value );
		
		Component c = super.getListCellRendererComponent( list, value != null ? translator.getValue( key ) : "", index, isSelected, cellHasFocus );
		
		if( debugMode )
		{
			SnpsObject.pendingCount += 1;
		}
		
		return( c );
	}
}
