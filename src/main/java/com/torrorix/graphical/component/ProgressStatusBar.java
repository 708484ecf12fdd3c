/*
 * Drives a status bar progress item with a painted progress bar: a task starts with a step count
 * and a wait cursor on the root window, advances by steps, and finishes by filling the bar and
 * restoring the default cursor. The caption field holds the last message, so setProgress and
 * advanceBy reuse it when no new text is given. Status text and bar text stay apart: setStatus
 * carries notes and finish messages, while setProgressText clears the progress status and writes
 * the bar's own string.
 */
package com.torrorix.graphical.component;

import com.jidesoft.status.ProgressStatusBarItem;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.SwingUtilities;

public class ProgressStatusBar extends ProgressStatusBarItem implements ProgressComponent
{
   private String caption;

   public ProgressStatusBar()
   {
      // String painting makes the text written by setProgressText visible on the bar.
      getProgressBar().setStringPainted(true);
   }

   public void startTask( String content )
   {
      startTaskWithSteps(content, 100);
   }

   public void startTaskWithSteps( String content, int steps )
   {
      this.caption = content;
      // Turns off indeterminate mode so the bar shows the step count.
      if (getProgressBar().isIndeterminate())
         getProgressBar().setIndeterminate(false);
      // SwingUtilities.getRoot returns null for a component outside any tree, so a task can start
      // only once the bar sits in a window.
      java.awt.Component c = SwingUtilities.getRoot(this);
      restoreCursor();
      c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // The maximum is set before the value is reset to 0.
      setTotal(steps);
      setProgressWithMessage(content, 0);
   }

   public void startTaskWithStepsAndNote( String content, int steps, String note )
   {
      setStatus(note);
      startTaskWithSteps(content, steps);
   }

   /**
    * Restarts the task at 0 of 100 steps, with the note as status.
    */
   public void updateLabel( String content, String note )
   {
      startTaskWithStepsAndNote(content, 100, note);
   }

   public void complete()
   {
      // The finish message is looked up in the resource strings of SnpResEditFrame.
      finishWithMessage(SnpResEditFrame.getString(decryptString("")));
   }

   public void finishWithMessage( String content )
   {
      restoreCursor();
      // Fills the bar to its maximum whatever the current count.
      getProgressBar().setValue(getProgressBar().getMaximum());
      setProgressStatus(content);
      setStatus(content);
   }

   private void restoreCursor()
   {
      SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * Unlike finishWithMessage, leaves the bar value and its text as they are.
    */
   public void completeWithMessage( String content )
   {
      restoreCursor();
      setStatus(content);
   }

   public void setProgress( int completed )
   {
      setProgressWithMessage(caption, completed);
   }

   public void setProgressWithMessage( String content, int completed )
   {
      this.caption = content;
      getProgressBar().setValue(completed);
      setProgressText(content);
   }

   public int getCurrent()
   {
      return getProgressBar().getValue();
   }

   public int getTotal()
   {
      return getProgressBar().getMaximum();
   }

   public void advance()
   {
      advanceBy(1);
   }

   public void advanceBy( int step )
   {
      advanceByWithMessage(caption, step);
   }

   public void advanceWithMessage( String itemLabel )
   {
      advanceByWithMessage(itemLabel, 1);
   }

   public void advanceByWithMessage( String itemLabel, int step )
   {
      // Adds to the current value: at 40 with step 5 the bar shows 45 and the label, which also
      // becomes the caption.
      setProgressWithMessage(itemLabel, getProgressBar().getValue() + step);
   }

   /**
    * Sets the maximum of the progress bar; -1 stands for 30 steps.
    */
   public void setTotal( int steps )
   {
      // Example: setTotal(-1) gives a maximum of 30; any other value, 0 included, is used
      // unchanged.
      getProgressBar().setMaximum(steps == -1 ? 30 : steps);
   }

   public void setTotalWithMessage( String content, int steps )
   {
      this.caption = content;
      setProgressText(content);
      setTotal(steps);
   }

   public void setProgressText( String content )
   {
      setProgressStatus("");
      getProgressBar().setString(content);
   }

   public void setBusyWithText( boolean busy, String text )
   {
      if (busy)
      {
         setStatus("");
         setProgressText(text);
         // With a nonzero guard a busy call also finishes at once, filling the bar and restoring
         // the cursor.
         if (PopupTextField.guardFlag != 0)
            finishWithMessage(text);
      }
      else
      {
         finishWithMessage(text);
      }
      // Runs in both branches, so the bar is indeterminate exactly while busy is true.
      getProgressBar().setIndeterminate(busy);
   }

   /**
    * Same effect as setProgressText.
    */
   public void setProgressString( String text )
   {
      setProgressStatus("");
      getProgressBar().setString(text);
   }


   /**
    * XORs each character with one of five keys picked by its index modulo 5, keeping the input's
    * length.
    */
   private static String decryptString( String raw )
   {
      char[] out = raw.toCharArray();
      int len = out.length;
      for (int idx = 0; idx < len; idx++)
      {
         char value = out[idx];
         int key;
         switch (idx % 5)
         {
            case 0:
               key = 113;
               break;
            case 1:
               key = 43;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 86;
               break;
            default:
               key = 79;
               break;
         }
         out[idx] = (char) (value ^ key);
      }
      return new String(out);
   }

   public java.awt.Component getComponent()
   {
      return this;
   }
}
