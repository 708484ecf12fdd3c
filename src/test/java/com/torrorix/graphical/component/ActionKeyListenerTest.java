/*
 * Feeds a letter and then Enter to an ActionKeyListener whose owner is a proxy that records each
 * call. Both keys must produce the same pair of calls in the same order, so Enter is bracketed
 * like any other key.
 */
package com.torrorix.graphical.component;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

public class ActionKeyListenerTest
{
	/**
	 * ComponentState leaves its edit mode in handleKeyEvent and takes it back only in onEnter,
	 * so every key must be bracketed, else the next typed text is refused by the document.
	 */
	@Test
	public void everyKeyIsBracketedByHandleKeyEventAndOnEnter()
	{	final List calls = new ArrayList();
		// A dynamic proxy implements FormComponent without a real form. Every call returns null,
		// so only the names and order of the calls are observed.
		FormComponent owner = (FormComponent) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { FormComponent.class }, (proxy, method, args) -> {
				calls.add(method.getName());
				return null;
			});
		ActionKeyListener listener = new ActionKeyListener(owner);
		JTextField source = new JTextField();
		listener.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_A, 'a'));
		listener.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ENTER, '\n'));
		assertEquals(Arrays.asList("handleKeyEvent", "onEnter", "handleKeyEvent", "onEnter"), calls);
	}
}
