/*
 * Reloads the bound model from the repository by its code and hands that copy to the web service
 * generation launcher. When the frame holds unapplied changes, it first asks a yes/no question:
 * yes runs the frame's close confirmation before continuing, and no aborts.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.graphical.wsgen.WsGenerationLauncher;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ModelReopenListener implements ActionListener {
	
	final WebServiceModelFrame owner;
	
	ModelReopenListener(WebServiceModelFrame p) {
		owner = p;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		/*
		 * If there are unsaved changes, ask confirm about saving, then retrieve
		 * the model.
		 */
		if (owner.getFrame().isApplyEnabled()) {
			final int result = JOptionPane.showConfirmDialog(owner
					.getFrame(), SnpResEditFrame.getText(decode("")),
					SnpResEditFrame.getText(decode("")), JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (result == JOptionPane.YES_OPTION) {
				owner.getFrame().confirmClose();
				if (WebServiceModelFrame.zeroFlag != 0) {
					return;
				}
			} else {
				return;
			}
		}
		// The bound object must be an SnpModel, or this cast throws; its code, connections and
		// security token drive the lookup.
		final SnpModel m = (SnpModel) owner.getBoundObject();
		SnpModel ref;
		try {
			ref = SnpModel.getModelByCode(m.getCodMod(), m
					.getRepositoryConnection(), m.getSecurityConnection(), m
					.getSecurityToken());
		} catch (Exception ex) {
			// Any lookup failure is rethrown unchecked, so the launcher is not reached.
			throw new SnpsRuntimeException(ex);
		}
		
		
		WsGenerationLauncher.launch(owner.getFrame().getSplitFrame(), ref);
	}

	/**
	 * Each character is XORed with one of five fixed keys chosen by its index modulo 5; index 7,
	 * for example, uses the third key.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		int i = 0;
		int l = c.length;
		while (i < l) {
			switch (i % 5) {
			case 0:
				c[i] ^= 54;
				break;
			case 1:
				c[i] ^= 109;
				break;
			case 2:
				c[i] ^= 81;
				break;
			case 3:
				c[i] ^= 50;
				break;
			default:
				c[i] ^= 53;
			}
			i++;
		}
		return new String(c);
	}}
