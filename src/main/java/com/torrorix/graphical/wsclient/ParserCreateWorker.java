/*
 * Creates the web-service parser off the event thread. doInBackground posts a progress message,
 * then builds the parser from the pane's name text, user name and password. It stores the parser
 * straight into the pane's parser field and returns null, so callers read the result from the pane
 * rather than from get().
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.graphical.tools.utils.swingworker.ProgressWorker;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.wsinvocation.client.WebServiceFactory;

final class ParserCreateWorker extends ProgressWorker {

ParserCreateWorker(RequestWsPane requestWsPane) {
  this.pane = requestWsPane;
}

protected Object doInBackground() throws Exception {
  getTextListener().setMessage(
    SnpResWsClient.getString(decode(""))
    );
  
  // Initialize parser
  pane.parser = WebServiceFactory.getParserIstance(
      pane.getNameText(),
      pane.getUserName(), 
      pane.getPassword2());
  
  return null;
}

// Reverses the XOR encoding of string literals
private static String decode(String s) {
  // Each character is XORed with a key chosen by its position modulo five. Applying the same keys
  // twice gives back the input.
  char[] chars = s.toCharArray();
  int length = chars.length;
  for (int i = 0; i < length; i++) {
    int key;
    // The keys repeat with period five, so position 5 uses the same key as position 0, and
    // position 6 the same as position 1.
    switch (i % 5) {
      case 0:
        key = 42;
        break;
      case 1:
        key = 26;
        break;
      case 2:
        key = 104;
        break;
      case 3:
        key = 82;
        break;
      default:
        key = 40;
        break;
    }
    chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars);
}

final RequestWsPane pane;
}
