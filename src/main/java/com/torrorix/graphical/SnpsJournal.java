package com.torrorix.graphical;

import com.torrorix.callback.HelpManager;
import com.torrorix.graphical.frame.module.FrameManager;

/**
 * DESCRIPTION : <BR>
 * Launching journal.
 * 
 */
public class SnpsJournal extends SnpsAppsLauncher {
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

		(new FrameManager(aHelpManager)).execute(decrypt3(""), true);
	}

	/**
	 * Entry point for a standalone application.
	 */
	public static void main(String args[]) {
		try {
			(new SnpsJournal()).run();
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	private static String decrypt3(String p_enc_to_decrypt) {
		char[] _dec_char_cloned = p_enc_to_decrypt.toCharArray();
		for (int i = 0, _i_int = _dec_char_cloned.length; i < _i_int; i++) {
			final int j = i;
			switch (j % 5) {
			case 0:
				_dec_char_cloned[i] ^= '{';
				break;
			case 1:
				_dec_char_cloned[i] ^= '\u0007';
				break;
			case 2:
				_dec_char_cloned[i] ^= 'e';
				break;
			case 3:
				_dec_char_cloned[i] ^= '\u001b';
				break;
			default:
				_dec_char_cloned[i] ^= 'h';
				break;
			}
		}
		return new String(_dec_char_cloned);
	}
}
