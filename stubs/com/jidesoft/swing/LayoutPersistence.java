// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.swing;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Saves the bounds and state of the window that holds a docking layout to a file and reads them back.
 * A file name without a folder is kept in the folder .jide of the user's home.
 */
public class LayoutPersistence {
	private final Window window;
	private boolean useFrameBounds = true;
	private boolean useFrameState = true;

	public LayoutPersistence(Window window) {
		this.window = window;
	}

	public void setUseFrameBounds(boolean useFrameBounds) {
		this.useFrameBounds = useFrameBounds;
	}

	public void setUseFrameState(boolean useFrameState) {
		this.useFrameState = useFrameState;
	}

	private static File fileOf(String name) {
		File file = new File(name);
		if (file.getParentFile() == null) {
			file = new File(new File(System.getProperty("user.home"), ".jide"), name + ".layout");
		}
		return file;
	}

	/**
	 * This stub writes only the window's bounds and, for a Frame, its extended state; JIDE's
	 * layout persistence also saves where each dockable frame is placed.
	 */
	public void saveLayoutDataToFile(String name) {
		if (window == null) {
			return;
		}
		Properties props = new Properties();
		Rectangle r = window.getBounds();
		props.setProperty("bounds", r.x + "," + r.y + "," + r.width + "," + r.height);
		if (window instanceof Frame) {
			props.setProperty("state", String.valueOf(((Frame) window).getExtendedState()));
		}
		File file = fileOf(name);
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				props.store(out, "layout");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// the layout is a convenience: not saving it leaves the default layout next time
		}
	}

	public boolean loadLayoutDataFromFile(String name) {
		File file = fileOf(name);
		if (window == null || !file.isFile()) {
			return false;
		}
		Properties props = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				props.load(in);
			} finally {
				in.close();
			}
			String[] b = props.getProperty("bounds", "").split(",");
			if (useFrameBounds && b.length == 4) {
				window.setBounds(Integer.parseInt(b[0]), Integer.parseInt(b[1]), Integer.parseInt(b[2]), Integer.parseInt(b[3]));
			}
			if (useFrameState && window instanceof Frame && props.getProperty("state") != null) {
				((Frame) window).setExtendedState(Integer.parseInt(props.getProperty("state")));
			}
			return true;
		} catch (IOException e) {
			return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
