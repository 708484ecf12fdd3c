// Stand-in for JIDE Action Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.action;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Window;
import javax.swing.JPanel;

/** A panel with bars at the top and dockable frames around a workspace below them. */
public class DockableBarDockableHolderPanel extends JPanel {
	private final DockableBarManager dockableBarManager = new DockableBarManager();
	private final DockingManager dockingManager;
	private final LayoutPersistence layoutPersistence;

	public DockableBarDockableHolderPanel(Window owner) {
		super(new BorderLayout());
		JPanel dockingArea = new JPanel();
		add(dockableBarManager.getBarPanel(), BorderLayout.NORTH);
		add(dockingArea, BorderLayout.CENTER);
		dockingManager = new DefaultDockingManager(dockingArea);
		layoutPersistence = new LayoutPersistence(owner);
	}

	public DockingManager getDockingManager() {
		return dockingManager;
	}

	public DockableBarManager getDockableBarManager() {
		return dockableBarManager;
	}

	public LayoutPersistence getLayoutPersistence() {
		return layoutPersistence;
	}
}
