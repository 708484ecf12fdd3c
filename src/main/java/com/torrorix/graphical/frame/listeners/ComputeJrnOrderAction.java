/*
 * Asks for confirmation, then has SnpModel.computeJRNOrder reorder the frame's model and reloads
 * the table. If the frame has unapplied changes, a second confirmation and confirmClose must both
 * succeed first. Any exception goes to ModelEditFrame.handleError.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Extérieur :
 * {@code SnpModel.computeJRNOrder} appliqué au modèle */
final class ComputeJrnOrderAction implements ActionListener {
	ComputeJrnOrderAction(ModelEditFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final SnpModel model = (SnpModel) ($frame).getObject();
		try {
			if (JOptionPane.showConfirmDialog($frame,
					SnpResEditFrame.getString(decrypt("")),
					SnpResEditFrame.getString(decrypt("")),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
				// While the apply button is enabled, declining the second prompt or a false
				// confirmClose returns before the model is touched.
				if (($frame).isApplyEnabled()) {
					if (JOptionPane.
							showConfirmDialog($frame,
									SnpResEditFrame.getString(decrypt("")),
									SnpResEditFrame.getString(decrypt("")),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
						return;
					if (!($frame).confirmClose())
						return;
				}
				// The table reloads only after computeJRNOrder returns, so it shows the new order.
				model.computeJRNOrder();
				($frame).reloadTable();
			}
		} catch (Exception e1) {
			ModelEditFrame.handleError(($frame), e1);
		}
	}

	/**
	 * XORs each character with a key picked by index modulo five; applying it twice restores the
	 * input.
	 */
	private static String decrypt(String in) {
		final char[] out = in.toCharArray();
		for (int i = 0, count = out.length; i < count; i++) {
			out[i] = (char) (out[i] ^ key(i));
		}
		return new String(out);
	}

	private static int key(final int i) {
		switch (i % 5) {
			case 0:
				return 40;
			case 1:
				return 26;
			case 2:
				return 123;
			case 3:
				return 98;
			default:
				return 32;
		}
	}

	final ModelEditFrame $frame;
}
