package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.tools.dialog.DateTimeDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

/** Extérieur :
 * Ouvre un {@link DateTimeDialog dialogue} de choix de date puis, s'il est validé,
 * reporte la date choisie dans {@link PlanAgentFrame l'éditeur d'agent} et le marque comme modifié. */
final class DateChooseAction implements ActionListener {
	DateChooseAction(PlanAgentFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final DateTimeDialog dateTime = new DateTimeDialog(($frame).getSplitFrame(),
				SnpResEditFrame.getString(decrypt("")), true);
		if (dateTime.showModal() == 0) {
			final Date date = new Date(dateTime.getTimeMillis());
			($frame).durationStartField().setValue(date);
			($frame).periodDateCombo().setDate(date);
			($frame).setApplyEnabled(true);
			($frame).resetState();
		}
	}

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
				return 46;
			case 1:
				return 111;
			case 2:
				return 45;
			case 3:
				return 53;
			default:
				return 77;
		}
	}

	final PlanAgentFrame $frame;
}
