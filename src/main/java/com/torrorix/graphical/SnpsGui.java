package com.torrorix.graphical;

import com.torrorix.callback.HelpManager;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.swing.WindowShaker;

/**
 * DESCRIPTION :<BR>
 * Graphic application launch
 * 
 */
public class SnpsGui extends SnpsAppsLauncher {

	private boolean monitor;

	public static boolean debug = false;

	/**
	 * Constructor
	 */
	public SnpsGui(boolean p_monitor) {
		super();
		monitor = p_monitor;
	}

	/**
	 * Start the program
	 */
	public void run() throws Exception {
		int no_warning_code = SnpsAppsLauncher.launchFlag;

		// Initialization
		this.startup();

		// JDK verification
		this.checkJdkVersion();

		// Apply the user's look and feel
		applyLookAndFeel();

		HelpManager aHelpManager = new HelpManager(HelpManager.localizedHelpSetName());
		FrameManager _frameManager = new FrameManager(aHelpManager);

		_frameManager.execute(decrypt2(""), true);

		if (monitor)
			new WindowShaker(_frameManager.findFrame(new String[] { decrypt2("") })).start();

		if (no_warning_code != 0)
			SnpsObject.pendingCount++;
	}

	/**
	 * Entry point for a standalone application.
	 */
	public static void main(String args[]) {
		int no_warning_code = SnpsAppsLauncher.launchFlag;
		try {
			boolean monitor = (args.length == 1) && args[0].equals(decrypt2(""));
			debug = (args.length == 1) && args[0].equals(decrypt2(""));
			if (args.length > 0
					&& SnpsStringTools.replaceNVL(args[0]).toUpperCase().equals(decrypt2("")))
				DwgObject.debugEnabled = true;
			(new SnpsGui(monitor)).run();
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	private static String decrypt2(String p_enc_to_decrypt) {
		char[] _dec_char_cloned = p_enc_to_decrypt.toCharArray();
		for (int i = 0, _i_int = _dec_char_cloned.length; i < _i_int; i++) {
			final int j = i;
			switch (j % 5) {
			case 0:
				_dec_char_cloned[i] ^= 'N';
				break;
			case 1:
				_dec_char_cloned[i] ^= '/';
				break;
			case 2:
				_dec_char_cloned[i] ^= '\u001c';
				break;
			case 3:
				_dec_char_cloned[i] ^= '\u000b';
				break;
			default:
				_dec_char_cloned[i] ^= '4';
				break;
			}
		}
		return new String(_dec_char_cloned);
	}
}
