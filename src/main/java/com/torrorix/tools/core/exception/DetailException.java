package com.torrorix.tools.core.exception;

/**
 * Exception whose message is built around a detail string, which also
 * stays available on its own.<br>
 *     
 */
public class DetailException extends SnpsAbstractException {
  
  private String detail;
  
  public DetailException(String message) {
    super(decode("") + message + decode(""));
    setDetail(message);    
  }

  public String getDetail() {
    return detail; 
  }

  private void setDetail(String detail) {
    this.detail = detail;
  }

  // Undoes the XOR mask applied to this class's string constants.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 6;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 35;
          break;
        case 3:
          key = 103;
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
