package com.torrorix.graphical;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.utils.Lm;
import com.jidesoft.utils.SystemInfo;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResLogin;

import java.awt.Font;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * DESCRIPTION :<BR>
 * Graphic application launcher.
 * 
 */
public abstract class SnpsAppsLauncher {
	public static final String emptyValue = "";

	public static final String blankText = "";

	public static int launchFlag = 0;

	static Class resourceClass;

	/**
	 * DESCRIPTION :<BR>
	 * JDK minimum 1.4.2 is required.
	 * 
	 */
	public void checkJdkVersion() {
		if (!SystemInfo.isJdk142Above()) {
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(null,
					SnpResLogin.getString(decrypt("")), decrypt(""),
					JOptionPane.WARNING_MESSAGE);

			System.exit(0);
		}
	}

	/**
	 * DESCRIPTION :<BR>
	 * Application starting.
	 * 
	 */
	public void startup() {
		// application license verification
		verifyLicense();

		// Splash screen
		FrameManager.showSplash();
	}

	/**
	 * DESCRIPTION :<BR>
	 * Application license verification
	 * 
	 */
	private void verifyLicense() {
		Lm.verifyLicense(decrypt(""), decrypt(""),
				decrypt(""));
	}

	/**
	 * DESCRIPTION :<BR>
	 * Apply the user's look and feel.
	 * 
	 */
	public static void applyLookAndFeel() {
		String _nLookAndfeel = null; // look and feel name
		String _nStyle = null; // Style name
		String _nSkinFile = null; // skin's file name

		// Params.
		SnpsUserParam _look = SnpsUserParamList.getInstance().getUserParam(
				decrypt(""));
		SnpsUserParam _style = SnpsUserParamList.getInstance().getUserParam(
				decrypt(""));
		SnpsUserParam _skin = null;

		lookAndFeel: if (_look != null) {
			try {
				_nLookAndfeel = _look.getValue();
				if (_nLookAndfeel != null || _nLookAndfeel.equals("")) {
					// Style
					if (_nLookAndfeel.equals(decrypt(""))) {
						_nSkinFile = _style.getValue();
						Class c = resourceClass;
						if (c == null) {
							try {
								c = Class.forName(decrypt(""));
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							resourceClass = c;
						}
						URL url = c.getResource(new StringBuffer(decrypt("")).append(_nSkinFile)
								.toString());

						try {
							SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack(url));
							UIManager.setLookAndFeel(_nLookAndfeel);
							SnpsLookAndFeelFactory.installSkinDefaults();
						} catch (Exception e) {
							JOptionPane.showMessageDialog(null, SnpResLogin
									.getString(decrypt("")));
						}
					} else {
						// Style Jide and Office 2003
						UIManager.setLookAndFeel(_nLookAndfeel);
						// Installs the Jide components.
						LookAndFeelFactory.installJideExtension(Integer.parseInt(_style.getValue()));

						// Office 2003 style
						if (Integer.parseInt(_style.getValue()) == 3) {
							_skin = SnpsUserParamList.getInstance()
									.getUserParam(
											decrypt(""));
							((Office2003Painter) Office2003Painter.getInstance()).setColorName(_skin.getValue());
						}

						if (Integer.parseInt(_style.getValue()) == 1) {
							if (_nLookAndfeel.equals(decrypt(""))) {
								UIManager.getLookAndFeelDefaults().put(decrypt(""), new Integer(2));
								UIManager.getLookAndFeelDefaults().put(decrypt(""), new Integer(3));
								if (launchFlag == 0) {
									break lookAndFeel;
								}
							}
							UIManager.getLookAndFeelDefaults().put(decrypt(""), new Integer(1));
							UIManager.getLookAndFeelDefaults().put(decrypt(""), new Integer(4));
						}

					}
				}
			} catch (Exception e) {
				try {
					UIManager.setLookAndFeel(decrypt(""));
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				} catch (InstantiationException e1) {
					e1.printStackTrace();
				} catch (IllegalAccessException e1) {
					e1.printStackTrace();
				} catch (UnsupportedLookAndFeelException e1) {
					e1.printStackTrace();
				}
				LookAndFeelFactory.installJideExtension();
				JFrame.setDefaultLookAndFeelDecorated(true);
			}
		}
		adjustFontDefaults();
	}

	/**
	 * DESCRIPTION :<BR>
	 * Adjust some UIManager constants.
	 * 
	 */
	public static void adjustFontDefaults() {
		int no_remove_unused_code_warning = launchFlag;

		Locale l = Locale.getDefault();
		if (l.getLanguage().equals(decrypt("")) || l.getLanguage().equals(decrypt(""))
				|| l.getLanguage().equals(decrypt("")) || l.getLanguage().equals(decrypt(""))) {
			UIDefaults defaults = UIManager.getDefaults();
			for (Enumeration e = defaults.keys(); e.hasMoreElements();) {
				Object key = e.nextElement();
				if (key.toString().toUpperCase().endsWith(decrypt(""))) {
					Font font = (Font) defaults.get(key);
					boolean startsWithFirstFamily = font.getFamily().toUpperCase().startsWith(
							decrypt(""));
					if (!startsWithFirstFamily
							&& !font.getFamily().toUpperCase().startsWith(decrypt(""))) {
						Font newFont = new Font(decrypt(""), font.getStyle(), font.getSize());
						defaults.put(key, newFont);
					}
				}
			}
		}
	}

	private static String decrypt(String p_enc_to_decrypt) {
		char[] _dec_char_cloned = p_enc_to_decrypt.toCharArray();
		for (int i = 0, _i_int = _dec_char_cloned.length; i < _i_int; i++) {
			final int j = i;
			switch (j % 5) {
			case 0:
				_dec_char_cloned[i] ^= '6';
				break;
			case 1:
				_dec_char_cloned[i] ^= 'P';
				break;
			case 2:
				_dec_char_cloned[i] ^= 'l';
				break;
			case 3:
				_dec_char_cloned[i] ^= '&';
				break;
			default:
				_dec_char_cloned[i] ^= '\u0007';
				break;
			}
		}
		return new String(_dec_char_cloned);
	}
}
