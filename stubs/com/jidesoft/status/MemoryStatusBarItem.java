// Stand-in for JIDE Components status bar (outside code no registry serves): only the members this project calls.
package com.jidesoft.status;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/** Status bar cell showing the memory used by the JVM (MB used / MB allocated), updated while shown. */
public class MemoryStatusBarItem extends StatusBarItem {
	private final JProgressBar bar = new JProgressBar();
	private final Timer timer;

	public MemoryStatusBarItem() {
		super("Memory");
		bar.setStringPainted(true);
		add(bar, BorderLayout.CENTER);
		timer = new Timer(2000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				update();
			}
		});
		update();
	}

	private void update() {
		Runtime rt = Runtime.getRuntime();
		long total = rt.totalMemory() / (1024 * 1024);
		long used = total - rt.freeMemory() / (1024 * 1024);
		bar.setMaximum((int) total);
		bar.setValue((int) used);
		bar.setString(used + "M / " + total + "M");
	}

	public void addNotify() {
		super.addNotify();
		timer.start();
	}

	public void removeNotify() {
		timer.stop();
		super.removeNotify();
	}
}
