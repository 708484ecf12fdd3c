/*
 * Window with a message label above a progress bar that reports task progress through the
 * ProgressComponent methods. Every start, advance and progress call funnels into
 * setProgressWithMessage, which writes the label, sets the bar value, shows the window and paints
 * it immediately. Advance calls add to the bar's current value and, when no message is given,
 * reuse the label's current text. The bar's maximum is the step count, 100 when none is given, and
 * complete disposes the window.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.widget.ImageLoader;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A progress frame displaying progress information.
 */
public class ProgressFrame extends JFrame implements ProgressComponent {
  private JPanel panel = null;
  private JLabel messageLabel = null;
  private JProgressBar progressBar = null;

  /**
   * Loaded once per class before any instance exists, and supplies the default title and label
   * text used by initialize and getLabel.
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decrypt(""));

  /**
   * Constructor for ProgressFrame.
   */
  public ProgressFrame() {
    super();
    initialize();
  }

  /**
   * Constructor for ProgressFrame.
   * 
   * @param arg0 the title of the window
   */
  public ProgressFrame(final String arg0) {
    super(arg0);
    initialize();
  }

  /** {@inheritDoc} */
  public void startTask(final String message) {
    // Defaults to 100 steps, so progress values read as percentages.
    startTaskWithSteps(message, 100);
  }

  /** {@inheritDoc} */
  public void startTaskWithSteps(final String message, final int steps) {
    // Shows the window at a fixed screen position and resets the bar to 0 out of steps; e.g. 40
    // steps followed by 10 advances shows 10 of 40.
    setLocation(300, 300);
    setVisible(true);
    getProgressBar().setMaximum(steps);
    setProgressWithMessage(message, 0);
  }

  /** {@inheritDoc} */
  public void startTaskWithStepsAndNote(final String message, final int steps,
      final String note) {
    setLocation(300, 300);
    // Same as startTaskWithSteps, except the note becomes the window title.
    setTitle(note);
    setVisible(true);
    getProgressBar().setMaximum(steps);
    setProgressWithMessage(message, 0);
  }

  /** {@inheritDoc} */
  public void updateLabel(final String message, final String note) {
    // Restarts rather than updates: the maximum goes back to 100 and the value to 0 while the
    // message and title change.
    startTaskWithStepsAndNote(message, 100, note);
  }

  /** {@inheritDoc} */
  public void complete() {
    dispose();
  }

  /** {@inheritDoc} */
  public void finishWithMessage(final String message) {
    // The message is not shown; the window is disposed at once.
    complete();
  }

  /** {@inheritDoc} */
  public void completeWithMessage(final String message) {
    // Only the label changes; the window stays open and the bar keeps its value.
    getLabel().setText(message);
  }

  /** {@inheritDoc} */
  public void setProgress(final int progress) {
    setProgressWithMessage(getLabel().getText(), progress);
  }

  /** {@inheritDoc} */
  public void setProgressWithMessage(final String message, final int progress) {
    setLabelText(message);
    getProgressBar().setValue(progress);
    // The window is shown on every update, so one hidden or disposed earlier reappears when
    // progress is set again.
    setVisible(true);
    repaintFrame();
  }

  /**
   * Forces the component to repaint.
   */
  private void repaintFrame() {
    // Paints through the window's current Graphics during this call, rather than queuing a repaint
    // for the event thread.
    paint(getGraphics());
  }

  /** {@inheritDoc} */
  public Component getComponent() {
    return this;
  }

  /** {@inheritDoc} */
  public int getCurrent() {
    return getProgressBar().getValue();
  }

  /**
   * Central panel.
   * 
   * @return a jpanel
   */
  private JPanel getPanel() {
    if (panel == null) {
      try {
        panel = new JPanel();
        panel.setName(decrypt(""));
        panel.setLayout(new GridBagLayout());

        final java.awt.GridBagConstraints constraintsProgressBar = new java.awt.GridBagConstraints();
        constraintsProgressBar.gridx = 0;
        constraintsProgressBar.gridy = 1;
        constraintsProgressBar.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsProgressBar.weightx = 1.0D;
        constraintsProgressBar.insets = new java.awt.Insets(4, 4, 4, 4);
        // getPanel returns the panel just assigned, since the field is already set; the bar takes
        // row 1 and stretches horizontally with weight 1.
        getPanel().add(getProgressBar(), constraintsProgressBar);

        final java.awt.GridBagConstraints constraintsLabel = new java.awt.GridBagConstraints();
        constraintsLabel.gridx = 0;
        constraintsLabel.gridy = 0;
        constraintsLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsLabel.insets = new java.awt.Insets(4, 4, 4, 4);
        // The label takes row 0, above the bar, and fills the row width.
        getPanel().add(getLabel(), constraintsLabel);
      } catch (final Throwable e) {
        handleError(e);
      }
    }
    return panel;
  }

  /**
   * This method initializes jLabel
   *
   * @return javax.swing.JLabel
   */
  private JLabel getLabel() {
    if (messageLabel == null) {
      try {
        messageLabel = new JLabel();
        messageLabel.setName(decrypt(""));
        // Holds a default text from the bundle until a task message replaces it.
        messageLabel.setText(bundle.getString(decrypt("")));
      } catch (final Throwable e) {
        handleError(e);
      }
    }
    return messageLabel;
  }

  /**
   * This method initializes jProgressBar
   *
   * @return javax.swing.JProgressBar
   */
  private JProgressBar getProgressBar() {
    if (progressBar == null) {
      try {
        progressBar = new JProgressBar();
        progressBar.setName(decrypt(""));
        progressBar.setBorder(BorderFactory.createLoweredBevelBorder());
      } catch (final Throwable e) {
        handleError(e);
      }
    }
    return progressBar;
  }

  /** {@inheritDoc} */
  public int getTotal() {
    return getProgressBar().getMaximum();
  }

  /**
   * Ignores errors raised while building the components.
   * 
   * @param e the ignored error
   */
  private void handleError(final Throwable e) {
  }

  /** {@inheritDoc} */
  public void advance() {
    advanceBy(1);
  }

  /** {@inheritDoc} */
  public void advanceBy(final int steps) {
    // Keeps the current label text while moving the bar.
    advanceByWithMessage(getLabel().getText(), steps);
  }

  /** {@inheritDoc} */
  public void advanceWithMessage(final String message) {
    advanceByWithMessage(message, 1);
  }

  /** {@inheritDoc} */
  public void advanceByWithMessage(final String message, final int steps) {
    // Adds to the bar's current value, e.g. 30 plus 5 steps sets 35; the bar's range model keeps
    // the result within its maximum, so 98 plus 5 out of 100 shows 100.
    setProgressWithMessage(message, getProgressBar().getValue() + steps);
  }

  /**
   * This method initializes this.
   */
  private void initialize() {
    try {
      setName(decrypt(""));
      // Closing the window disposes it, the same as complete.
      setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
      setResizable(false);
      setSize(487, 83);
      setTitle(bundle.getString(decrypt("")));
      setContentPane(getPanel());
    } catch (final Throwable e) {
      handleError(e);
    }
    // Outside the try block, so an exception while loading the icon propagates from the
    // constructor.
    setIconImage(ImageLoader.loadImage(decrypt("")));
  }

  /** {@inheritDoc} */
  public void setTotal(final int total) {
    // Changes only the maximum and leaves the value as it is; e.g. raising 100 to 200 at value 50
    // moves the bar from half full to a quarter.
    getProgressBar().setMaximum(total);
    repaintFrame();
  }

  /** {@inheritDoc} */
  public void setTotalWithMessage(final String message, final int total) {
    setLabelText(message);
    setTotal(total);
  }

  /**
   * Sets a label text.
   * 
   * @param text the text
   */
  private void setLabelText(final String text) {
    getLabel().setText(text);
  }

  /** {@inheritDoc} */
  public void refreshUi() {
    // Asks the root pane to reload its look-and-feel delegate.
    getRootPane().updateUI();
  }

  // ************************************************************
  // DECRYPTION UTILITIES
  // ************************************************************

  private static String decrypt(final String s) {

    final char[] chars = s.toCharArray();
    int key;

    for (int i = 0, len = chars.length; i < len; i++) {

      // Same position-based XOR as the other classes here, with this class's own five values.
      switch (i % 5) {
      case 0:
        key = 112;
        break;
      case 1:
        key = 39;
        break;
      case 2:
        key = 77;
        break;
      case 3:
        key = 21;
        break;
      default:
        key = 55;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
