// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Puts the workspace in the middle of the given container and each shown frame in a tabbed pane on
 * the side its context names (west, east, south or north; docked and auto-hidden frames alike).
 */
public class DefaultDockingManager implements DockingManager {
	private final Container container;
	private final JPanel workspace = new JPanel(new BorderLayout());
	private final Map frames = new LinkedHashMap();
	private final Map sides = new LinkedHashMap();
	private TabbedPaneCustomizer tabbedPaneCustomizer;
	private int initDelay;
	private int steps;
	private int stepDelay;
	private boolean sidebarRollover;
	private boolean showTitleBar = true;
	private boolean floatingFramesVisible = true;
	private boolean autohidable = true;
	private boolean floatable = true;
	private boolean hidable = true;
	private boolean rearrangable = true;
	private boolean resizable = true;

	public DefaultDockingManager(Container container) {
		this.container = container;
		container.setLayout(new BorderLayout());
		layoutFrames();
	}

	public void addFrame(DockableFrame frame) {
		frames.put(frame.getKey(), frame);
		if (frame.getContext().getInitMode() != DockContext.STATE_HIDDEN) {
			placeFrame(frame);
			frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_DOCKED);
		}
	}

	public void removeFrame(String key) {
		DockableFrame frame = (DockableFrame) frames.remove(key);
		if (frame != null) {
			unplaceFrame(frame);
			frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_REMOVED);
		}
	}

	public DockableFrame getFrame(String key) {
		return (DockableFrame) frames.get(key);
	}

	public void showFrame(String key) {
		DockableFrame frame = getFrame(key);
		if (frame == null) {
			return;
		}
		if (frame.getParent() == null) {
			placeFrame(frame);
			frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_SHOWN);
		}
		JideTabbedPane tabs = (JideTabbedPane) sides.get(sideOf(frame));
		if (tabs != null) {
			tabs.setSelectedComponent(frame);
		}
	}

	public void hideFrame(String key) {
		DockableFrame frame = getFrame(key);
		if (frame != null && frame.getParent() != null) {
			unplaceFrame(frame);
			frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_HIDDEN);
		}
	}

	/** The side a frame goes to: the one its context names, west when that is none of the four. */
	private static Integer sideOf(DockableFrame frame) {
		int side = frame.getContext().getInitSide();
		if (side != DockContext.DOCK_SIDE_NORTH && side != DockContext.DOCK_SIDE_SOUTH && side != DockContext.DOCK_SIDE_EAST) {
			side = DockContext.DOCK_SIDE_WEST;
		}
		return Integer.valueOf(side);
	}

	private void placeFrame(DockableFrame frame) {
		Integer side = sideOf(frame);
		JideTabbedPane tabs = (JideTabbedPane) sides.get(side);
		if (tabs == null) {
			tabs = new JideTabbedPane(side.intValue() == DockContext.DOCK_SIDE_SOUTH || side.intValue() == DockContext.DOCK_SIDE_NORTH ? JideTabbedPane.TOP : JideTabbedPane.BOTTOM);
			if (tabbedPaneCustomizer != null) {
				tabbedPaneCustomizer.customize(tabs);
			}
			final JideTabbedPane pane = tabs;
			tabs.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if (pane.getSelectedComponent() instanceof DockableFrame) {
						((DockableFrame) pane.getSelectedComponent()).fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED);
					}
				}
			});
			sides.put(side, tabs);
		}
		int index = Math.min(Math.max(frame.getContext().getInitIndex(), 0), tabs.getTabCount());
		tabs.insertTab(frame.getTabTitle(), frame.getFrameIcon(), frame, frame.getTitle(), index);
		layoutFrames();
	}

	private void unplaceFrame(DockableFrame frame) {
		Container parent = frame.getParent();
		if (parent != null) {
			parent.remove(frame);
		}
		for (Iterator it = sides.values().iterator(); it.hasNext();) {
			if (((JideTabbedPane) it.next()).getTabCount() == 0) {
				it.remove();
			}
		}
		layoutFrames();
	}

	private void layoutFrames() {
		container.removeAll();
		Container middle = workspace;
		middle = split(sides.get(Integer.valueOf(DockContext.DOCK_SIDE_WEST)), middle, JideSplitPane.HORIZONTAL_SPLIT);
		middle = split(middle, sides.get(Integer.valueOf(DockContext.DOCK_SIDE_EAST)), JideSplitPane.HORIZONTAL_SPLIT);
		middle = split(sides.get(Integer.valueOf(DockContext.DOCK_SIDE_NORTH)), middle, JideSplitPane.VERTICAL_SPLIT);
		middle = split(middle, sides.get(Integer.valueOf(DockContext.DOCK_SIDE_SOUTH)), JideSplitPane.VERTICAL_SPLIT);
		container.add(middle, BorderLayout.CENTER);
		container.validate();
		container.repaint();
	}

	private Container split(Object first, Object second, int orientation) {
		if (first == null) {
			return (Container) second;
		}
		if (second == null) {
			return (Container) first;
		}
		JideSplitPane pane = new JideSplitPane(orientation);
		pane.add((Container) first);
		pane.add((Container) second);
		pane.setProportionalLayout(true);
		pane.setProportions(new double[] { first == workspace || (first instanceof JideSplitPane) ? 0.75 : 0.25 });
		pane.setDragResizable(resizable);
		return pane;
	}

	public JPanel getWorkspace() {
		return workspace;
	}

	public void setTabbedPaneCustomer(TabbedPaneCustomizer customizer) {
		this.tabbedPaneCustomizer = customizer;
		for (Iterator it = sides.values().iterator(); it.hasNext();) {
			customizer.customize((JideTabbedPane) it.next());
		}
	}

	/**
	 * Only stored, like the step count and step delay below: this stub places auto-hidden frames
	 * as docked tabs and has no sliding, so unlike JIDE these values never take effect.
	 */
	public void setInitDelay(int delay) {
		initDelay = delay;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public void setStepDelay(int delay) {
		stepDelay = delay;
	}

	public void setSidebarRollover(boolean rollover) {
		sidebarRollover = rollover;
	}

	/**
	 * Only stored, like the setters down to setRearrangable: this stub draws no title bars and has
	 * no floating, auto-hide, hide button or dragging of frames, which these flags govern in JIDE.
	 */
	public void setShowTitleBar(boolean show) {
		showTitleBar = show;
	}

	public void setFloatingFramesVisible(boolean visible) {
		floatingFramesVisible = visible;
	}

	public void setAutohidable(boolean autohidable) {
		this.autohidable = autohidable;
	}

	public void setFloatable(boolean floatable) {
		this.floatable = floatable;
	}

	public void setHidable(boolean hidable) {
		this.hidable = hidable;
	}

	public void setRearrangable(boolean rearrangable) {
		this.rearrangable = rearrangable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
		layoutFrames();
	}

	public void updateComponentTreeUI() {
		SwingUtilities.updateComponentTreeUI(container);
		for (Iterator it = frames.values().iterator(); it.hasNext();) {
			SwingUtilities.updateComponentTreeUI((DockableFrame) it.next());
		}
	}

	public void dispose() {
		frames.clear();
		sides.clear();
		container.removeAll();
	}
}
