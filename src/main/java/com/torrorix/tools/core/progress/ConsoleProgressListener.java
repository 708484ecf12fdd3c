/*
 * Reports task progress as text, printing one line per call to a PrintStream that defaults to
 * System.out. Messages are formatted through SnpsPrintfFormat, and calls that move or resize
 * progress append a status built from the shared current and total fields. total starts at 100 and
 * every method that sets it clamps it to at least 1, so the percentage never divides by zero.
 */
package com.torrorix.tools.core.progress;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.io.PrintStream;

public class ConsoleProgressListener implements SnpsProgressListener {

  /**
   * The second constructor replaces this stream; a null stream passed there fails on the first
   * print.
   */
  private PrintStream out = System.out;
  private int         current;
  private int         total;
  static public int   counter;

  public ConsoleProgressListener() {
      super();
    current = 0;
    total = 100;
  }

  public ConsoleProgressListener(PrintStream out) {
    super();
    this.out = out;
    current = 0;
    total = 100;
  }

  public void startTask(String taskName) {
    // Starting a task only prints; current and total keep their earlier values.
    out.println(new SnpsPrintfFormat(decode("")).sprintf(taskName));
  }

  public void startTaskWithSteps(String taskName, int numberOfSteps) {
    total = Math.max(1, numberOfSteps);
    out.println(new SnpsPrintfFormat(decode("")).sprintf(new Object[] { taskName, new Integer(numberOfSteps) }));
  }

  public void startTaskWithStepsAndNote(String taskName, int numberOfSteps, String note) {
    total = Math.max(1, numberOfSteps);
    out.println(new SnpsPrintfFormat(decode("")).sprintf(new Object[] { taskName, new Integer(numberOfSteps), note }));
  }

  public void updateLabel(String note, String noteType) {
    out.println(new SnpsPrintfFormat(decode("")).sprintf(new Object[] { note, noteType }));
  }

  public void complete() {
    out.println(decode(""));
  }

  public void finishWithMessage(String message) {
    out.println(new SnpsPrintfFormat(decode("")).sprintf(message));
  }

  public void completeWithMessage(String message) {
    out.println(new SnpsPrintfFormat(decode("")).sprintf(message));
  }

  public void setProgress(int currentStep) {
    // Replaces current rather than adding to it, so a smaller value moves the status backwards.
    current = currentStep;
    out.println(new SnpsPrintfFormat(decode("")).sprintf(current) + formatStatus());
  }

  public void setProgressWithMessage(String message, int currentStep) {
    current = currentStep;
    out.println(new SnpsPrintfFormat(decode("")).sprintf(new Object[] { message, new Integer(current) }) + formatStatus());
  }

  public int getCurrent() {
    return current;
  }

  private String formatStatus() {
    // Integer percent: current 3 of total 10 gives 100*3/10 = 30; current is never capped, so 12
    // of 10 shows 120, and 100*current overflows int once current passes about 21.4 million.
    return decode("") + current + decode("") + (100 * current / total) + decode("");
  }

  public int getTotal() {
    return total;
  }

  public void advance() {
    current++;
    out.println(decode("") + formatStatus());
  }

  public void advanceBy(int count) {
    current += count;
    out.println(new SnpsPrintfFormat(decode("")).sprintf(count) + formatStatus());
  }

  public void advanceWithMessage(String message) {
    current++;
    out.println(new SnpsPrintfFormat(decode("")).sprintf(message) + formatStatus());
  }

  public void advanceByWithMessage(String message, int count) {
    boolean counter_is_not_zero = this.counter != 0;
    current += count;
    out.println(new SnpsPrintfFormat(decode("")).sprintf(new Object[] { message, new Integer(count) }) + formatStatus());
    if (counter_is_not_zero) SnpsObject.pendingCount += 1;
  }

  public void setTotal(int totalSteps) {
    total = Math.max(totalSteps, 1);
    // The stored total is clamped but the printed value is the raw argument, so setTotal(0) prints
    // 0 while the percent uses a total of 1.
    out.println(new SnpsPrintfFormat(decode("")).sprintf(totalSteps) + formatStatus());
  }

  public void setTotalWithMessage(String message, int totalSteps) {
    total = Math.max(totalSteps, 1);
    out.println(new SnpsPrintfFormat(decode("")).sprintf(new Object[] { message, new Integer(totalSteps) }) + formatStatus());
    if (SnpsObject.pendingCount != 0) {
      this.counter += 1;
    }
  }

  public static void main(String[] args) {
    // Traced: total becomes 10, advancing by 3 shows 30 percent, one more step shows 40, setting
    // step 9 shows 90, and finishWithMessage prints its text with no status.
    SnpsProgressListener p = new ConsoleProgressListener();
    p.startTaskWithSteps(decode(""), 10);
    p.advanceByWithMessage(decode(""), 3);
    p.advanceWithMessage(decode(""));
    p.setProgressWithMessage(decode(""), 9);
    p.finishWithMessage(decode(""));
  }

  // Undoes the XOR mask applied to this class's string constants.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 77;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 87;
          break;
        case 3:
          key = 123;
          break;
        default:
          key = 82;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
