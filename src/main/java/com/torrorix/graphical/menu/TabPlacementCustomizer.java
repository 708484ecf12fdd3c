/*
 * Customizer the docking manager runs on its tabbed panes. A selected check box puts tabs on top
 * with fit resizing; otherwise they go on the bottom with no resizing. The check box state is then
 * stored in an optional user param.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideTabbedPane;
import com.torrorix.graphical.userparam.SnpsUserParam;

import javax.swing.JCheckBoxMenuItem;

final class TabPlacementCustomizer implements DockingManager.TabbedPaneCustomizer {
	final TabbedPaneCustomizerInstaller owner;
	private final JCheckBoxMenuItem menuItem;
	private final SnpsUserParam userParam;
	
	TabPlacementCustomizer( final TabbedPaneCustomizerInstaller paramTabbedPaneCustomizerInstaller, final JCheckBoxMenuItem paramJCheckBoxMenuItem, final SnpsUserParam paramSnpsUserParam) {
		this.owner = paramTabbedPaneCustomizerInstaller;
		this.menuItem = paramJCheckBoxMenuItem;
		this.userParam = paramSnpsUserParam;
	}

	@Override
	public void customize( JideTabbedPane paramJideTabbedPane ) {
		// The check box is read on each customize call, so its state at that moment decides the
		// layout, not its state when the customizer was installed.
		if (this.menuItem.isSelected()) {
			paramJideTabbedPane.setTabResizeMode( JideTabbedPane.RESIZE_MODE_FIT );
			// Placement 1 is SwingConstants.TOP and 3 is SwingConstants.BOTTOM.
			paramJideTabbedPane.setTabPlacement( 1 );
			// With MenuBuilder.suppressed true, a selected box still ends with no resizing and
			// bottom placement, the same as the unselected case.
			if ( MenuBuilder.suppressed ) {
				paramJideTabbedPane.setTabResizeMode( JideTabbedPane.RESIZE_MODE_NONE );
				paramJideTabbedPane.setTabPlacement( 3 );
			}
		} else {
			paramJideTabbedPane.setTabResizeMode( JideTabbedPane.RESIZE_MODE_NONE );
			paramJideTabbedPane.setTabPlacement( 3 );
		}
		if (this.userParam != null ) {
			this.userParam.setValue( String.valueOf( this.menuItem.isSelected() ) );
		}
	}
}
