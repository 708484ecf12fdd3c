/*
 * Measures wall-clock milliseconds between a Record and a later Scope passed to append2; other
 * event types are ignored.
 */
package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.Attributed;
import com.torrorix.log.Record;
import com.torrorix.log.Scope;

public class ElapsedTimer implements Appender {
  
  /**
   * Both times start at -1, so getElapsed gives 0 before any event. A Record alone at 1000 gives
   * -1001, and a new Record restarts the start while keeping the old end time.
   */
  private long startTime = -1L;
  
  private long endTime = -1L;
  
  public static final String EMPTY = "";
  
  public void append2(Attributed target) {
    // Mark the beginning of an operation
    if (target instanceof Record) {
      setStartTime(System.currentTimeMillis());
      return;
    }
    // Mark the end of an operation
    if (target instanceof Scope) {
      setEndTime(System.currentTimeMillis());
    }
  }
  
  private long getStartTime() {
    return this.startTime;
  }
  
  /**
   * For a Record at 1000 ms and a Scope at 1250 ms this returns 250.
   */
  public long getElapsed() {
    return getEndTime() - getStartTime();
  }
  
  private long getEndTime() {
    return this.endTime;
  }
  
  public String getLabel() {
    return decode("");
  }
  
  private void setStartTime(long newVal) {
    this.startTime = newVal;
  }
  
  private void setEndTime(long newVal) {
    this.endTime = newVal;
  }
  
  /**
   * XORs each character with the mask entry at index i % 5.
   */
  private static String decode(String cryptic) {
    char[] dst = cryptic.toCharArray();
    for (int i = 0, l = dst.length; i < l; i++) {
      dst[i] ^= decoderMask()[(i % 5)];
    }
    return new String(dst);
  }
  
  private static int[] decoderMask() {
    return new int[]{
      13, 6, 104, 22, 69
    };
  }
  
}
