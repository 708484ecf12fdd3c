package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Extérieur :
 * Sur double clic, ouvre la ligne d'action située sous le pointeur s'il y en a une ;
 * au relâchement déclenchant un menu contextuel, affiche le menu de la ligne. */
final class DoubleClickLineListener extends MouseAdapter {
	DoubleClickLineListener(final ActionEditFrame frame) {
		$frame = frame;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.getClickCount() == 2) {
			SnpLineAction line = ($frame).getLineAt(e);
			if (line == null) return;
			try {
				($frame).openFrame(line, false, false);
			} catch (Exception ex) {
				ErrorDialogs.showError(ex, ($frame), SnpResEditFrame.getString(decrypt("")));
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger() && e.getClickCount() == 1) {
			($frame).showLineMenu(e);
		}
	}

	private static String decrypt(final String in) {
		final char[] out = in.toCharArray();
		for (int i = 0, count = out.length; i < count; i++) {
			out[i] = (char) (out[i] ^ key(i));
		}
		return new String(out);
	}

	private static int key(final int i) {
		switch (i % 5) {
			case 0:
				return 90;
			case 1:
				return 75;
			case 2:
				return 47;
			case 3:
				return 54;
			default:
				return 27;
		}
	}

	final ActionEditFrame $frame;
}
