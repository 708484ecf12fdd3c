package com.torrorix.graphical.wsclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * entree du nom d'un service
 */
final class EnterKeyListener extends KeyAdapter{
	final RequestWsPane pane;
	EnterKeyListener(RequestWsPane _pane){pane=_pane;}
	/**
	 * declenche le reload
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e){
		if (pane.getNameText().length() > 0){
			if (e.getKeyCode() == KeyEvent.VK_ENTER){
				pane.reload();
			}
		}
	}
}
