package com.torrorix.graphical.action;

import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * <p>Title: RefreshTableAction </p>
 * <p>Description:
 * This class is responsible for reloading the data of the table explorer model.
 * For that, it calls the method refresh() on the table explorer model, which will ask for the
 * data again.
 * </p>
 */
public class RefreshTableAction
		extends BaseAction {
	/** Resource */
	private static ResourceBundle bundle =
			ResourceBundle.getBundle(decode(""));

	public static final String EMPTY_TEXT = "";

	public RefreshTableAction(SnpsSplitFrame splitFrame) {
		super(splitFrame);
		this.setEnabled(false);
	}



	public void actionPerformed(ActionEvent actionEvent) {
		SnpsSplitFrameOperator operator = (SnpsSplitFrameOperator)this.frame;
		operator.getTableExplorerModel().toggleSelectedNode();
	}



	public String getCommandName() {
		return decode("");
	}



	public ImageIcon getIcon() {
		return IconLoader.getIcon(decode(""));
	}



	public String getDescription() {
		return "";
	}



	public String getLabel() {
		return bundle.getString(decode(""));
	}


	// XOR-decodes an embedded string
	private static String decode(String key) {
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	private static final int[] KEYS = {94, 63, 119, 84, 108};
}
