// Stand-in for JIDE Action Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.action;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Keeps the bars of a window by key and lays them in rows: menu bars first, then the tool bars. */
public class DockableBarManager {
	private final JPanel barPanel = new JPanel();
	private final Map bars = new LinkedHashMap();
	private boolean hidable = true;
	private boolean floatingDockableBarsVisible = true;

	public DockableBarManager() {
		barPanel.setLayout(new BoxLayout(barPanel, BoxLayout.Y_AXIS));
	}

	/** The panel that shows the bars (placed at the top of the holder). */
	public JPanel getBarPanel() {
		return barPanel;
	}

	public void addDockableBar(DockableBar bar) {
		bars.put(bar.getKey(), bar);
		layoutBars();
	}

	public DockableBar getDockableBar(String key) {
		return (DockableBar) bars.get(key);
	}

	public List getAllDockableBars() {
		return new ArrayList(bars.values());
	}

	public List getAllDockableBarNames() {
		return new ArrayList(bars.keySet());
	}

	public void showDockableBar(String key) {
		DockableBar bar = getDockableBar(key);
		if (bar != null) {
			bar.setHidden(false);
			layoutBars();
		}
	}

	public void hideDockableBar(String key) {
		DockableBar bar = getDockableBar(key);
		if (bar != null && bar.isHidable()) {
			bar.setHidden(true);
			layoutBars();
		}
	}

	public boolean isHidable() {
		return hidable;
	}

	/**
	 * Only stored: bars in this stub are always laid in the bar panel and never float, so the flag
	 * changes nothing here, unlike JIDE, where it shows or hides the floating bars.
	 */
	public void setFloatingDockableBarsVisible(boolean visible) {
		floatingDockableBarsVisible = visible;
	}

	private void layoutBars() {
		barPanel.removeAll();
		JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		for (Iterator it = bars.values().iterator(); it.hasNext();) {
			DockableBar bar = (DockableBar) it.next();
			if (bar.isHidden()) {
				continue;
			}
			if (bar instanceof CommandBar && ((CommandBar) bar).isMenuBar()) {
				JPanel row = new JPanel(new BorderLayout());
				row.add(bar, bar instanceof CommandMenuBar && !((CommandMenuBar) bar).stretch ? BorderLayout.WEST : BorderLayout.CENTER);
				barPanel.add(row);
			} else {
				tools.add(bar);
			}
		}
		barPanel.add(tools);
		barPanel.revalidate();
		barPanel.repaint();
	}

	public void updateComponentTreeUI() {
		SwingUtilities.updateComponentTreeUI(barPanel);
	}

	public void dispose() {
		bars.clear();
		barPanel.removeAll();
	}
}
