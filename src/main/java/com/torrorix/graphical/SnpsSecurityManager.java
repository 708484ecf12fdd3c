package com.torrorix.graphical;

import com.torrorix.callback.HelpManager;
import com.torrorix.graphical.frame.module.FrameManager;

/**
 * DESCRIPTION : <BR>
 * Launching security manager <BR>
 * SnpsSecurityManager <--- SnpsAppsLauncher <--- Object
 * 
 */
public class SnpsSecurityManager extends SnpsAppsLauncher {
	/**
	 * Start the program
	 */
	public void run() throws Exception {
		// Initialization
		this.startup();

		// JDK verification
		this.checkJdkVersion();

		// Apply the user's look and feel
		applyLookAndFeel();

		HelpManager aHelpManager = new HelpManager(HelpManager.localizedHelpSetName());

		new FrameManager(aHelpManager).execute(decrypt4(""), true);
	}

	/**
	 * Entry point for a standalone application.
	 */
	public static void main(String args[]) {
		try {
			(new SnpsSecurityManager()).run();
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	private static String decrypt4(String p_enc_to_decrypt) {
		char[] _dec_char_cloned = p_enc_to_decrypt.toCharArray();
		for (int i = 0, _i_int = _dec_char_cloned.length; i < _i_int; i++) {
			final int j = i;
			switch (j % 5) {
			case 0:
				_dec_char_cloned[i] ^= 'G';
				break;
			case 1:
				_dec_char_cloned[i] ^= 'U';
				break;
			case 2:
				_dec_char_cloned[i] ^= '\u0003';
				break;
			case 3:
				_dec_char_cloned[i] ^= 'K';
				break;
			default:
				_dec_char_cloned[i] ^= ')';
				break;
			}
		}
		return new String(_dec_char_cloned);
	}
}
