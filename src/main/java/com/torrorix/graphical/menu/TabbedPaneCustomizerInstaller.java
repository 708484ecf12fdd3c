/*
 * Listener that, on each action, builds a fresh TabPlacementCustomizer around the check box and
 * user param. It then installs that customizer on the owner frame's docking manager.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.docking.DefaultDockingManager;
import com.torrorix.graphical.userparam.SnpsUserParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class TabbedPaneCustomizerInstaller implements ActionListener {
	final MenuBuilder owner;
	private final JCheckBoxMenuItem menuItem;
	private final SnpsUserParam userParam;
	
	TabbedPaneCustomizerInstaller( final MenuBuilder paramMenuBuilder, final JCheckBoxMenuItem paramJMenuItem, final SnpsUserParam paramSnpsUserParam ) {
		this.owner = paramMenuBuilder;
		this.menuItem = paramJMenuItem;
		this.userParam = paramSnpsUserParam;
	}

	/**
	 * The docking manager must be a DefaultDockingManager for the cast to succeed. Each firing
	 * replaces any earlier customizer with a new instance.
	 */
	@Override
	public void actionPerformed( ActionEvent paramActionEvent) {
		((DefaultDockingManager)this.owner.frame.getDockingManager()).setTabbedPaneCustomer(new TabPlacementCustomizer( this, this.menuItem, this.userParam ) );
	}
}
