/*
 * List renderer for BeanInfo values: after the default rendering, a non-null value is cast to
 * BeanInfo and shown with its bean display name and its 16x16 colour icon. A null value keeps the
 * default rendering.
 */
package com.torrorix.framework.renderer;

import java.awt.Component;
import java.beans.BeanInfo;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

public class BeanInfoRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
		
		if( value != null )
		{
			BeanInfo bi = (BeanInfo)value;
			
			setText( bi.getBeanDescriptor().getDisplayName() );
			setIcon( new ImageIcon( bi.getIcon( BeanInfo.ICON_COLOR_16x16 ) ) );
		}
		
		return( this );
	}
}
