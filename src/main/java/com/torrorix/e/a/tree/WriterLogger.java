/*
 * Buffers everything a WriterNode writes and sends it to the node's original writer in one piece
 * on close. The constructor saves the node's writer and gives the node a StringWriter in its
 * place, and append2 forwards events to the node. close writes the buffered text, flushes, and
 * hands the original writer back to the node.
 */
package com.torrorix.e.a.tree;

import com.torrorix.log.Appender;
import com.torrorix.log.Attributed;
import com.torrorix.log.AppenderSource;
import com.torrorix.log.Sink;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class WriterLogger
  implements Sink, AppenderSource {
  
  private WriterNode delegate;
  
  private Writer writer;
  
  public static final String EMPTY = "";
  
  public WriterLogger(WriterNode n) {
    super();
    setWriter(n.getWriter());
    setDelegate(n);
    // Must follow setWriter above, or the node's original writer would be lost.
    getDelegate().setWriter(new StringWriter());
  }
  
  /**
   * Acts once: afterwards the writer field is null, so later calls do nothing. If writing fails,
   * the buffered text goes to System.err with a prefix, and the node still gets its writer back.
   */
  public void close() {
    if (getWriter() != null) {
      try {
        getWriter().write(
          getDelegate().getWriter().toString());
        getWriter().flush();
      }
      catch (IOException e) {
        System.err.println(
          new StringBuffer(decode("")).append(
            getDelegate().getWriter().toString()).toString());
      }
      // Further events after close go straight to the original writer instead of the buffer.
      getDelegate().setWriter(getWriter());
      setWriter(null);
    }
  }
  
  public void append2(Attributed target) {
    getDelegate().append2(target);
  }
  
  protected Writer getWriter() {
    return this.writer;
  }
  
  public String getLabel() {
    return decode("");
  }
  
  public Appender[] getAppenders() {
    return new Appender[]{
      getDelegate()};
  }
  
  protected WriterNode getDelegate() {
    return this.delegate;
  }
  
  private void setWriter(Writer newVal) {
    this.writer = newVal;
  }
  
  private void setDelegate(WriterNode newVal) {
    this.delegate = newVal;
  }
  
  private static String decode(String cryptic) {
    char[] dst = cryptic.toCharArray();
    for (int i = 0, l = dst.length; i < l; i++) {
      dst[i] ^= decoderMask()[(i % 5)];
    }
    return new String(dst);
  }
  
  private static int[] decoderMask() {
    return new int[]{
      98, 34, 11, 113, 28
    };
  }
}
