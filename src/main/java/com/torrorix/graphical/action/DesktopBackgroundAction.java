/*
 * An action that opens a UserParamDialog and then applies the saved desktop background parameter
 * to the frame's desktop. A missing or empty value resets the desktop to its base color with
 * display mode -1. Another form of the value is loaded as an image, with its display mode taken
 * from a second user parameter. Any other value is parsed as a packed RGB integer. The description
 * and the dialog title come from the class's resource bundle.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.dialog.UserParamDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * <p>Title: DesktopBackgroundAction </p>
 * <p>Description:
 * This class lets the user set the background (color or image) of the desktop.</p>
 */
public class DesktopBackgroundAction
		extends BaseAction {
	/** Resource */
	private static ResourceBundle bundle =
			ResourceBundle.getBundle(decode(""));


	public DesktopBackgroundAction(SnpsSplitFrame splitFrame) {
		super(splitFrame);
	}



	public String getCommandName() {
		return null;
	}



	public ImageIcon getIcon() {
		return IconLoader.getIcon(decode(""));
	}



	public String getDescription() {
		return bundle.getString(decode(""));
	}



	public String getLabel() {
		return null;
	}



	public void actionPerformed(ActionEvent actionEvent) {
		// The flag value is captured before the dialog opens. Only when it is set does the image
		// branch fall through into the color branch instead of returning.
		boolean indice = flag;

		UserParamDialog dialog = new UserParamDialog(this.frame,
				bundle.getString(decode("")));
		dialog.show();

		// The parameters are reread only when the dialog's result is 0. Any other result leaves
		// the desktop unchanged.
		if (dialog.getResult() == 0) {

			SnpsUserParam userParam;
			// Any exception thrown in this block, such as a NumberFormatException from parseInt,
			// is caught and ignored. Setters that already ran keep their effect.
			try {
				userParam = SnpsUserParamList.getInstance().
						getUserParam(decode(""));
				// With no stored parameter or a null value, nothing on the desktop is touched.
				if (userParam == null || userParam.getValue() == null) {
					return;
				}

				// an empty value restores the default background
				if (userParam.getValue().equals("")) {
					// Mode -1 together with the desktop's own background color is the reset state.
					// The old image is then flushed so its cached pixel data can be released.
					this.frame.getDesktop().setDisplayMode( -1);
					this.frame.getDesktop().setBackground(
							this.frame.getDesktop().getBackgroundColor());
					this.frame.getDesktop().repaint();
					if (this.frame.getDesktop().getImage() != null) {
						this.frame.getDesktop().getImage().flush();
					}

					return;
				}

				// Values that pass this check are treated as an image file path loaded through the
				// AWT Toolkit.
				if (userParam.getValue().indexOf("") != -1) {
					SnpsUserParam modeParam = SnpsUserParamList.getInstance()
							.getUserParam(decode(""));
					this.frame.getDesktop().setImage(Toolkit.getDefaultToolkit().getImage(userParam.getValue()));
					// The display mode is parsed as a decimal integer from the second parameter.
					// That parameter is not null-checked here, so a null value ends in the catch
					// block.
					this.frame.getDesktop().setDisplayMode(Integer.parseInt(modeParam.getValue()));

					this.frame.getDesktop().repaint();
					if (!indice) {
						return;
					}

				}

				this.frame.getDesktop().setDisplayMode( -1);

				// Color(int) reads bits 16 to 23 as red, 8 to 15 as green and 0 to 7 as blue, with
				// alpha 255. For example, "16711680" is 0xFF0000, which is pure red.
				Color color = new Color(Integer.parseInt(userParam.getValue()));
				this.frame.getDesktop().setBackground(color);

				this.frame.getDesktop().repaint();

				// After switching to a plain color, any previously set image is flushed to free
				// its decoded data.
				if (this.frame.getDesktop().getImage() != null) {

					this.frame.getDesktop().getImage().flush();

				}

			}
			catch (Exception e) {}
		}

	}


	// XOR-decodes an embedded string
	private static String decode(String key) {
		// XOR is its own inverse, so applying decode twice with the same KEYS returns the input.
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	/**
	 * These are the cyclic XOR keys for decode, one per position modulo 5.
	 */
	private static final int[] KEYS = {38, 21, 105, 7, 38};
}
