/*
 * Frame that DiagramPanel opens when it has no parent: a grid-bag panel with one label, where the
 * label text, the frame title and the component names come from SnpResEditFrame and decode.
 * createContentPanel and createLabel build each component on first call and return the same one
 * later; any Throwable while building goes to handleError.
 */
package com.torrorix.graphical.viewer;

import com.torrorix.res.SnpResEditFrame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ViewerFrame extends JFrame {

	private JPanel contentPanel = null;

	private JLabel label = null;

	ViewerFrame() {
		super();
		initialize();
	}

	/**
	 * Only sets the title; no size, close operation or content panel is applied.
	 */
	ViewerFrame(String title) {
		super(title);
	}

	private JPanel createContentPanel() {
		if (contentPanel == null) {
			try {
				contentPanel = new JPanel();
				contentPanel.setName(decode(""));
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				// The label sits in grid cell (0, 0) with a 4-pixel margin on each side.
				gridBagConstraints.insets = new Insets(4, 4, 4, 4);
				contentPanel.setLayout(new GridBagLayout());

				contentPanel.add(createLabel(), gridBagConstraints);
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return contentPanel;
	}

	private JLabel createLabel() {
		if (label == null) {
			try {
				label = new JLabel();
				label.setName(decode(""));
				label
						.setText(SnpResEditFrame.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return label;
	}

	private void handleError(Throwable error) {

	}

	private void initialize() {
		try {
			this.setName(decode(""));
			// Disposing frees only this frame; main adds ExitOnCloseListener so that closing ends
			// the process.
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			setSize(426, 240);
			setTitle(SnpResEditFrame.getString(decode("")));
			setContentPane(createContentPanel());
		} catch (Throwable e) {
			handleError(e);
		}
	}

	public static void main(String[] args) {
		try {
			ViewerFrame aViewerFrame;
			aViewerFrame = new ViewerFrame();
			aViewerFrame.addWindowListener(new ExitOnCloseListener());
			aViewerFrame.show();
			Insets insets = aViewerFrame.getInsets();
			// Once show makes the frame displayable its insets are known, and adding them to the
			// 426 by 240 size keeps that area inside the borders.
			aViewerFrame.setSize(aViewerFrame.getWidth() + insets.left
					+ insets.right, aViewerFrame.getHeight() + insets.top
					+ insets.bottom);
			aViewerFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println(SnpResEditFrame.getString(decode("")));
			exception.printStackTrace(System.out);
		}
	}
	
	private static String decode(String input) {
		char[] ca = input.toCharArray();
		for (int caCount = ca.length, i = 0; i < caCount;) {
			ca[i] = (char) (ca[i] ^ table[i++ % 5]);
		}
		return new String(ca);
	}
	
	private static final int[] table = {
		89, 6, 19, 46, 94 
	};
}
