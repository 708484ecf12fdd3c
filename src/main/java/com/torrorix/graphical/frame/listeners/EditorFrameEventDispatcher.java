/*
 * Routes AWT and bean events from a ModelEditFrame's components back to the frame's handler
 * methods. Each listener method compares the event source by identity with the frame's component
 * getters and calls the matching handler; sources that match nothing are ignored. The checks are
 * independent ifs rather than else-ifs, so a component returned by two getters would trigger both
 * handlers in the order written. Component moves, resizes and hides, focus gains and typed keys
 * are received but do nothing.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EditorFrameEventDispatcher implements
		ActionListener, ComponentListener, FocusListener, ItemListener,
		KeyListener, PropertyChangeListener {
	EditorFrameEventDispatcher(final ModelEditFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		if (event.getSource() == ($frame).getTechnoNameField())
			($frame).onRefreshRequested();
		if (event.getSource() == ($frame).getActionButton())
			($frame).onPostEvent();
		if (event.getSource() == ($frame).getSecondaryRadio())
			($frame).onReloadRequested();
		if (event.getSource() == ($frame).getPrimaryRadio())
			($frame).onActionPerformed(event);
		if (event.getSource() == ($frame).getContextCheckBox())
			($frame).onValidate();
		if (event.getSource() == ($frame).getApplyButton())
			($frame).onApplyChanges();
		if (event.getSource() == ($frame).getPreviousButton())
			($frame).onCancelChanges();
		if (event.getSource() == ($frame).getOptionCheckBox())
			($frame).onClosing();
		if (event.getSource() == ($frame).getIconButton())
			($frame).onOkPressed(event);
		if (event.getSource() == ($frame).getBrowseButton())
			($frame).onApplyPressed(event);
		// All six type check boxes share one handler, updateRevObjType, which receives no event
		// and so is not told which box changed.
		if (event.getSource() == ($frame).getFirstTypeCheckBox()
				|| event.getSource() == ($frame).getSecondTypeCheckBox()
				|| event.getSource() == ($frame).getThirdTypeCheckBox()
				|| event.getSource() == ($frame).getFourthTypeCheckBox()
				|| event.getSource() == ($frame).getFifthTypeCheckBox()
				|| event.getSource() == ($frame).getSixthTypeCheckBox())
			($frame).updateRevObjType();
	}

	@Override
	public void componentHidden(final ComponentEvent e) {}

	@Override
	public void componentMoved(final ComponentEvent e) {}

	@Override
	public void componentResized(final ComponentEvent e) {}

	@Override
	public void componentShown(final ComponentEvent e) {
		// Only the showing of the seventh content panel is forwarded, with its event; other shown
		// components are ignored.
		if (e.getSource() == ($frame).getContentPanel7())
			($frame).handleComponentEvent(e);
	}

	@Override
	public void focusGained(final FocusEvent event) {}

	@Override
	public void focusLost(final FocusEvent event) {
		// Focus loss is routed by source: the start field and the comment field each go to their
		// own frame handler.
		if (event.getSource() == ($frame).getStartField())
			($frame).onFocusLost(event);
		if (event.getSource() == ($frame).getCommentField())
			($frame).onFocusGained(event);
	}

	@Override
	public void itemStateChanged(final ItemEvent event) {
		// Item changes from the techno combo, the techno name display and the schema combo go to
		// separate handlers, each receiving the original event.
		if (event.getSource() == ($frame).getTechnoCombo())
			($frame).onItemToggled(event);
		if (event.getSource() == ($frame).getTechnoNameDisplay())
			($frame).onItemSelected(event);
		if (event.getSource() == ($frame).getLschemaCombo())
			($frame).onItemChanged(event);
	}

	@Override
	public void keyPressed(final KeyEvent event) {
		// Key presses are dispatched only for the comment field, while key releases are dispatched
		// for the start and end fields.
		if (event.getSource() == ($frame).getCommentField())
			($frame).onKeyTyped(event);
	}

	@Override
	public void keyReleased(final KeyEvent event) {
		if (event.getSource() == ($frame).getStartField())
			($frame).onKeyPressed(event);
		if (event.getSource() == ($frame).getEndField())
			($frame).onKeyReleased(event);
	}

	@Override
	public void keyTyped(final KeyEvent e) {}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		// Only events fired by the frame itself count; each of the three checks then compares the
		// property name with a decoded constant and calls a different refresh method.
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			($frame).refreshStatusGuarded();
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			($frame).refreshFieldPanel();
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			($frame).refreshListPanel();
	}

	/**
	 * Decodes a constant by XOR-ing each character with a key that cycles through five values by
	 * index modulo five; the result keeps the input's length.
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
				return 56;
			case 1:
				return 95;
			case 2:
				return 70;
			case 3:
				return 120;
			default:
				return 116;
		}
	}

	final ModelEditFrame $frame;
}
