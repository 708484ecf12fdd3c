/*
 * A button whose mouse events reach overridable hooks. A MouseEventForwarder built on this button
 * is added as its mouse listener, and package-level static dispatch methods send each event to a
 * private handler. That handler calls onPress, onRelease, onClick or onEnter inside a try block,
 * so a Throwable from a hook goes to handleError and does not reach the event thread. The active
 * flag makes each base hook return at once when false. main shows the button alone in a frame.
 */
package com.torrorix.graphical.component;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * bouton
 */

public class ToolButton extends JButton {

  /**
   * Loaded once when the class is initialized; if no bundle with that base name exists, getBundle
   * throws a MissingResourceException and class initialization fails.
   */
  private static ResourceBundle resources= ResourceBundle.getBundle(decode(""));
  /**
   * Field initializers run before the constructor body, so the forwarder already exists when
   * initialize registers it.
   */
  MouseEventForwarder mouseHandler= new MouseEventForwarder(this);
  private boolean active= true;
  /**
   * initialize captures the background and foreground here, before anything changes them; the
   * highlight and shadow colors are left null in the code shown.
   */
  protected Color savedBackground= null;
  protected Color highlightColor= null;
  protected Color savedForeground= null;
  protected Color shadowColor= null;
	
  public ToolButton() {
	super();
	initialize();
  }
	
  /**
   * The four handle methods share one shape: call the public hook and send any Throwable, errors
   * included, to handleError.
   */
  private void handlePress(MouseEvent e) {
	
	try {
	  onPress(e);
	} catch (Throwable exc) {
	  handleError(exc);
	}
  }
	
  private void handleRelease(MouseEvent e) {
	
	try {
	  onRelease(e);
	} catch (Throwable exc) {
	  handleError(exc);
	}
  }
	
  private void handleClick(MouseEvent e) {
	
	try {
	  onClick(e);
	} catch (Throwable exc) {
	  handleError(exc);
	}
  }
	
  private void handleEnter(MouseEvent e) {
	
	try {
	  onEnter(e);
	} catch (Throwable exc) {
	  handleError(exc);
	}
  }
	
  private void handleError(Throwable throwable) {
  }
	
  /**
   * Declares Exception, but its only caller, initialize, catches every Throwable.
   */
  private void registerListeners() throws Exception {
	
	this.addMouseListener(mouseHandler);
  }
	
  /**
   * Records the original colors, then sets the name, empty text and an 83 by 25 size, and
   * registers the mouse listener last. Any failure goes to handleError, so construction itself
   * does not throw.
   */
  private void initialize() {
	
	try {
	  savedBackground= this.getBackground();
	  savedForeground= this.getForeground();
	  setName(decode(""));
	  setText("");
	  setSize(83, 25);
	  registerListeners();
	} catch (Throwable exc) {
	  handleError(exc);
	}
  }
	
  public boolean isActive() {
	return active;
  }
	
  /**
   * Demo entry point: the button fills the frame's content pane and the frame starts at the
   * button's size. After show the frame has its real insets, so the size is enlarged by them; the
   * width becomes 83 plus the left and right insets, so the inner area stays 83 by 25.
   */
  public static void main(String[] args) {
	
	try {
	  JFrame frame= new JFrame();
	  ToolButton aToolButton= new ToolButton();
	  frame.setContentPane(aToolButton);
	  frame.setSize(aToolButton.getSize());
	  frame.addWindowListener(new ExitOnCloseListener());
	  frame.show();
	  Insets insets= frame.getInsets();
	  frame.setSize(
	  	  frame.getWidth() + insets.left + insets.right,
	  	  frame.getHeight() + insets.top + insets.bottom);
	  frame.setVisible(true);
	} catch (Throwable exc) {
	  // The message goes to System.err, while the stack trace goes to System.out.
	  System.err.println(decode(""));
	  exc.printStackTrace(System.out);
	}
  }
	
  public void setActive(boolean newActive) {
	this.active= newActive;
  }
	
  /**
   * The base hooks only test isActive and return. An override that leaves out this check ignores
   * the active flag.
   */
  public void onPress(MouseEvent evt) {

    if(!isActive()) {
        return;
    }
  }
	
  public void onRelease(MouseEvent evt) {

    if(!isActive()) {
    	return;
    }
	
  }
	
  public void onClick(MouseEvent evt) {

    if(!isActive()) {
    	return;
    }
  }
	
  public void onEnter(MouseEvent evt) {

    if(!isActive()) {
    	return;
    }
  }
	
  /**
   * These package-level static entry points let code outside the class reach the private handlers;
   * each one forwards the event to the given button.
   */
  static void dispatchPress(ToolButton target, MouseEvent e) {
	target.handlePress(e);
  }
	
  static void dispatchRelease(ToolButton target, MouseEvent e) {
	target.handleRelease(e);
  }
	
  static void dispatchClick(ToolButton target, MouseEvent e) {
	target.handleClick(e);
  }
	
  static void dispatchEnter(ToolButton target, MouseEvent e) {
	target.handleEnter(e);
  }

    /**
     * 
     * @param value Input string.
     * @return Decoded string.
     */
    private static String decode(String value) {
        // Same scheme as the other decode routines, with its own five keys: the character at
        // position x is XORed with the key chosen by x % 5.
        final char[] chars = value.toCharArray();
        final int length = chars.length;
        for (int x = 0; x < length; x++) {
            final int index = x;
            final int current = chars[index];
            char key = ' ';
            switch (x % 5) {
                case 0:  key = 57;
                         break;
                case 1:  key = 57;
                         break;
                case 2:  key = 86;
                         break;
                case 3:  key = 41;
                         break;
                default: key = 111;
            }
            chars[index] = (char)(current ^ key);
        }

        return new String(chars);
    }
}
