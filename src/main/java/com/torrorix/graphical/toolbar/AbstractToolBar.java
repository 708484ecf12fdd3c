/*
 * A base toolbar that turns Swing Actions into styled JButtons. Each button is kept in a list so
 * that restyleButtons can later switch all of them between text and icon-only layouts.
 * addSeparators adds a small spacer, an etched line running across the bar's orientation, and
 * another spacer.
 */
package com.torrorix.graphical.toolbar;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.action.DescribedAction;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public abstract class AbstractToolBar extends JToolBar {
  /**
   * Buttons are kept in the order they were added, whatever toolbar index they were inserted at.
   */
  protected List buttons;
  
  public AbstractToolBar() {
      super();
      this.buttons = new ArrayList();
  }
  
  public AbstractToolBar(int orientation) {
      super(orientation);
      this.buttons = new ArrayList();
  }
  
  protected void addAction(Action action) {
      JButton button = createButton(action);
      this.buttons.add(button);
      add(button);
  }
  
  /**
   * The index sets only the toolbar position; the list is still appended to.
   */
  protected void addAction(Action action, int index) {
      JButton button = createButton(action);
      this.buttons.add(button);
      add(button, index);
  }
  
  public void addSeparators() {
      boolean debug = ToolbarResources.debugMode;
      add(new SpacerSeparator());
      // The line runs across the bar: a horizontal bar (0) gets a vertical separator (1).
      add(new ToolbarSeparator(flipOrientation(getOrientation())));
      add(new SpacerSeparator());
      if (SnpsObject.pendingCount != 0)
	ToolbarResources.debugMode = !debug;
  }
  
  /**
   * Text and icon come from the action's values. The command name and tooltip are set only for a
   * DescribedAction.
   */
  private JButton createButton(Action action) {
      JButton button =
	new JButton((String)action.getValue(decode("")),
		    (Icon)action.getValue(decode("")));
      button.setEnabled(action.isEnabled());
      if (action instanceof DescribedAction) {
	button.setActionCommand(((DescribedAction)action).getCommandName());
	button.setToolTipText((String)action.getValue(decode("")));
      } 
      // The name records the original text, so styleButton can restore it after icon-only mode has
      // blanked it.
      button.setName(button.getText());
      styleButton(button, 0);
      // The action itself is the listener, so a click calls its actionPerformed.
      button.addActionListener(action);
      return button;
  }
  
  // Mode 1 shows the icon only; otherwise the button name is shown below the icon.
  private void styleButton(JButton button, int mode) {
      boolean debug = ToolbarResources.debugMode;
      if (mode == 1) {
	button.setText("");
	button.setPreferredSize(new Dimension(31, 31));
	button.setMaximumSize(new Dimension(31, 31));
	button.setMinimumSize(new Dimension(31, 31));
	if (!debug)
	  return; 
      } 
      // The text is restored from the name; a null or empty name gets the same fixed 31×31 size as
      // icon-only mode.
      button.setText(button.getName());
      if (button.getText() == null || button.getText().equals("")) {
	button.setPreferredSize(new Dimension(31, 31));
	button.setMaximumSize(new Dimension(31, 31));
	button.setMinimumSize(new Dimension(31, 31));
	if (!debug)
	  return; 
      } 
      // 4 and 3 are the SwingConstants values RIGHT and BOTTOM. The font uses style 0, which is
      // plain, at size 10.
      button.setHorizontalTextPosition(4);
      button.setBounds(278, 313, 80, 30);
      button.setMargin(new Insets(0, 0, 0, 0));
      button.setVerticalTextPosition(3);
      button.setPreferredSize(new Dimension(82, 30));
      button.setFont(new Font(decode(""), 0, 10));
  }
  
  /**
   * 0 maps to 1, and any other value maps to 0; for example VERTICAL (1) becomes HORIZONTAL (0).
   */
  protected static final int flipOrientation(int orientation) {
      return (orientation == 0) ? 1 : 0;
  }
  
  // Applies the given style mode to every button added so far.
  protected void restyleButtons(int mode) {
      boolean debug = ToolbarResources.debugMode;
      int index = 0;
      // With debugMode false, state starts at 1. Each pass checks index against the list size,
      // styles that button, then increments, and the method returns once index reaches the size;
      // an empty list returns at once.
      int state = debug ? 0 : 1;
      while (true) {
	if (state != 0) {
	  if (index < this.buttons.size()) {
	    state = 0;
	    continue;
	  } 
	  if (!debug)
	    return; 
	} else {
	  styleButton((JButton)this.buttons.get(index), mode);
	} 
	index++;
	state = 1;
      } 
  }
  
  /**
   * XORs each character with one of five constants, chosen by its index mod 5. The length is kept,
   * and applying it twice returns the input.
   */
  private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = (int)chars.length;
		for (int l=0; l<i; l++) {
			int k = l;
			chars[k] = (char)(chars[k] ^ (l % 5 != 0 ?
					(l %5 != 1 ?
							(l %5 != 2 ?
									(l %5 != 3 ? 32 : 69)
									: 39)
							: 112)
					: 16));
		}
		return new String(chars);
	}
}
