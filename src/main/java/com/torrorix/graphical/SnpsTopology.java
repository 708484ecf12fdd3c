/*
 * Starts the topology manager as a standalone program. run does the shared launcher steps, then
 * opens its module through a FrameManager that has a help manager attached. Afterwards it may
 * raise launchFlag, which the look-and-feel branch in applyLookAndFeel tests.
 */
package com.torrorix.graphical;

import com.torrorix.callback.HelpManager;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.frame.module.FrameManager;

/**
 * DESCRIPTION :<BR>
 * Launching topology manager.
 * 
 */
public class SnpsTopology extends SnpsAppsLauncher {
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

		(new FrameManager(aHelpManager)).execute(decrypt5(""), true);

		// This runs only after execute returns. If pendingCount is nonzero, launchFlag becomes its
		// entry value plus one, so 0 becomes 1.
		if (SnpsObject.pendingCount != 0)
			SnpsAppsLauncher.launchFlag = no_warning_code + 1;
	}

	/**
	 * Entry point for a standalone application.
	 */
	public static void main(String args[]) {
		try {
			(new SnpsTopology()).run();
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	/**
	 * Each character is XORed with a key character chosen by its index modulo 5; for example,
	 * index 7 uses 'K'. Running the method twice returns the input, and a null argument throws in
	 * toCharArray.
	 */
	private static String decrypt5(String p_enc_to_decrypt) {
		char[] _dec_char_cloned = p_enc_to_decrypt.toCharArray();
		for (int i = 0, _i_int = _dec_char_cloned.length; i < _i_int; i++) {
			final int j = i;
			switch (j % 5) {
			case 0:
				_dec_char_cloned[i] ^= '7';
				break;
			case 1:
				_dec_char_cloned[i] ^= '&';
				break;
			case 2:
				_dec_char_cloned[i] ^= 'K';
				break;
			case 3:
				_dec_char_cloned[i] ^= '$';
				break;
			default:
				_dec_char_cloned[i] ^= '3';
				break;
			}
		}
		return new String(_dec_char_cloned);
	}
}
