// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.docking;

import com.jidesoft.swing.JideTabbedPane;

import javax.swing.JPanel;

/** Lays dockable frames around a workspace. */
public interface DockingManager {
	/** Adjusts the tabbed panes that hold the frames. */
	interface TabbedPaneCustomizer {
		void customize(JideTabbedPane tabbedPane);
	}

	void addFrame(DockableFrame frame);

	void removeFrame(String key);

	DockableFrame getFrame(String key);

	void showFrame(String key);

	void hideFrame(String key);

	JPanel getWorkspace();

	void setInitDelay(int delay);

	void setSteps(int steps);

	void setStepDelay(int delay);

	void setSidebarRollover(boolean rollover);

	void setShowTitleBar(boolean show);

	void setFloatingFramesVisible(boolean visible);

	void setAutohidable(boolean autohidable);

	void setFloatable(boolean floatable);

	void setHidable(boolean hidable);

	void setRearrangable(boolean rearrangable);

	void setResizable(boolean resizable);

	void updateComponentTreeUI();

	void dispose();
}
