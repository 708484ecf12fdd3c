/*
 * Ant task that writes one string to a file, encoded with a named character set, either replacing
 * the file or adding to its end. Ant fills the fields through the setters, then execute reads them
 * back through the getters.
 */
package com.torrorix.ant;

public class FileWriterTask
    extends org.apache.tools.ant.Task {

  private String outputFile;
  private String encoding;
  private String content;
  private boolean append;

  /**
   * Shares the content field with setContent, so whichever runs last decides the text written.
   */
  public void setText (
      final String msg) {
    content = msg;
  }

  public void execute () throws org.apache.tools.ant.BuildException {
    try {
      // With append true the bytes go after any existing content, otherwise the file is truncated
      // first.
      final java.io.FileOutputStream fos =
          new java.io.FileOutputStream (getOutputFile (), isAppend ());
      // An unknown encoding name raises UnsupportedEncodingException, an IOException, so it is
      // caught below.
      fos.write (getContent ().getBytes (getEncoding ()));
      fos.flush ();
      fos.close ();
    }
    catch (final java.io.IOException ex) {
      // Wrapping the IOException makes Ant report a failed build with the cause kept.
      throw new org.apache.tools.ant.BuildException (ex);
    }
  }

  public String getContent () {
    return content;
  }

  public String getEncoding () {
    return encoding;
  }

  public String getOutputFile () {
    return outputFile;
  }

  public boolean isAppend () {
    return append;
  }

  public void setAppend (
      final boolean append) {
    this.append = append;
  }

  public void setContent (
      final String content) {
    this.content = content;
  }

  public void setEncoding (
      final String encoding) {
    this.encoding = encoding;
  }

  public void setOutputFile (
      final String outputFile) {
    this.outputFile = outputFile;
  }
}
