// Stand-in for JIDE Action Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.action;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Container;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** A window with bars at the top and dockable frames around a workspace below them. */
public class DefaultDockableBarDockableHolder extends JFrame {
	private final DockableBarManager dockableBarManager = new DockableBarManager();
	private final DockingManager dockingManager;
	private final LayoutPersistence layoutPersistence = new LayoutPersistence(this);

	public DefaultDockableBarDockableHolder() {
		this("");
	}

	public DefaultDockableBarDockableHolder(String title) {
		super(title);
		Container content = getContentPane();
		content.setLayout(new BorderLayout());
		JPanel dockingArea = new JPanel();
		content.add(dockableBarManager.getBarPanel(), BorderLayout.NORTH);
		content.add(dockingArea, BorderLayout.CENTER);
		dockingManager = new DefaultDockingManager(dockingArea);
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
