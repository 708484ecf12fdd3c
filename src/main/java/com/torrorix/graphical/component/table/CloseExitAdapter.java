/*
 * Ends the JVM with status 0 as soon as the watched window starts closing.
 */
package com.torrorix.graphical.component.table;

final class CloseExitAdapter
	extends java.awt.event.WindowAdapter {

	public void windowClosing( java.awt.event.WindowEvent e )
	{
		System.exit( 0 );
	}
}
