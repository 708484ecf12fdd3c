/*
 * Lets a child task report into a slice of a parent listener's range: each step count is scaled
 * from 0..total onto start..end of the parent, and each message gets the prefix in front. All
 * position changes pass through setProgress or setProgressWithMessage, which record current and
 * forward the scaled value, so the parent only sees scaled numbers.
 */
package com.torrorix.tools.core.progress;

/**
 * This {@link SnpsProgressListener} is an adapter which allows considering  
 * a progress listener as a subcomponent of another progress listener, by
 * scaling updates and decorating messages.<br>
 *  
 */
public class SubProgressListener implements SnpsProgressListener {

  private SnpsProgressListener delegate;
  private int                  current = 0;
  private int                  total = 100;
  private int                  start; // expected range for this sub task, in the context of the parent task
  private int                  end;
  private String               prefix;

  public SubProgressListener(SnpsProgressListener delegate, String prefix, int start, int end) {
    super();
    this.delegate = delegate;
    this.start = start;
    this.end = end;
    this.prefix = prefix;
  }

  public void startTask(String taskName) {
    setProgressWithMessage(taskName, getCurrent()); 
  }

  public void updateLabel(String note, String noteType) {
    // A null noteType becomes the text null in front of the note through string concatenation.
    setProgressWithMessage(noteType + decode("") + note, getCurrent());
  }

  public void startTaskWithSteps(String taskName, int numberOfSteps) {
    setTotal(numberOfSteps);
    setProgressWithMessage(taskName, getCurrent());
  }

  public void startTaskWithStepsAndNote(String taskName, int numberOfSteps, String note) {
    setTotal(numberOfSteps);
    // Passes note as the noteType argument, so the parent sees the note ahead of the task name.
    updateLabel(taskName, note);
  }

  public void complete() {
    setProgress(getTotal());
  }

  public void finishWithMessage(String message) {
    setProgressWithMessage(message, getTotal());
  }

  public void completeWithMessage(String message) {
    // Forwards completion directly with no scaled step, unlike finishWithMessage, which moves the
    // parent only as far as end.
    delegate.completeWithMessage(prefix + decode("") + message);
  }

  public void setProgressWithMessage(String message, int currentStep) {
    current = currentStep;
    delegate.setProgressWithMessage(prefix + decode("") + message, scaleToParent(currentStep));
  }
  
  private int scaleToParent(int progress) {
    // With start 20, end 60 and total 10, step 5 gives 0.5*40+20 = 40 and step 3 gives 32; the
    // cast truncates, so step 1 of 3 over 0..100 gives 33. A zero total makes the division
    // infinite or NaN before the cast.
    return (int) ((1.0 * progress / total) * (end-start)+start) ;
  }

  public void setProgress(int currentStep) {
    current = currentStep;
    delegate.setProgress(scaleToParent(currentStep));
  }

  public int getCurrent() {
    return current;
  }

  public int getTotal() {
    return total;
  }

  public void advance() {
    setProgress(getCurrent()+1);
  }

  public void advanceWithMessage(String message) {
    setProgressWithMessage(message, getCurrent()+1);  
  }

  public void advanceByWithMessage(String message, int count) {
    setProgressWithMessage(message, getCurrent()+count);
  }

  public void advanceBy(int count) {
    setProgress(getCurrent()+count);
  }

  public void setTotalWithMessage(String message, int totalSteps) {
    total=totalSteps;
    setProgressWithMessage(message, getCurrent());
  }

  public void setTotal(int totalSteps) {
    // Changing total re-sends the current step under the new scale: step 5 over 0..100 goes from
    // 50 at total 10 to 25 at total 20.
    total=totalSteps;
    setProgress(getCurrent());    
  }

  // Undoes the XOR mask applied to this class's string constants.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 54;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 68;
          break;
        case 3:
          key = 43;
          break;
        default:
          key = 32;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
