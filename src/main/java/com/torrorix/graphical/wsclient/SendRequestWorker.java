/*
 * Performs one request/reply call to the web service in the background and shows the outcome in
 * the pane. doInBackground posts a progress message and calls normalizeAndSend when the remember
 * box is selected. It then reads a timeout and calls requestReply with the pane's request and
 * credentials. done afterwards builds the response table model and formatted text from the
 * returned Document. A failure goes instead to showError, which prints the stack trace into the
 * response viewer.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.graphical.tools.utils.swingworker.ProgressWorker;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceClient;
import com.torrorix.wsinvocation.client.WebServiceFactory;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import org.w3c.dom.Document;

final class SendRequestWorker extends ProgressWorker {

SendRequestWorker(SendRequestListener sendRequestListener2) {
  owner = sendRequestListener2;
}

protected Object doInBackground() throws Exception {
  
  getTextListener().setMessage(
      SnpResWsClient.getString(decode(""))
      ); //$NON-NLS-1$
    if (SendRequestListener.getPane(owner).getRememberCheckBox().isSelected()) {
      SendRequestListener.getPane(owner).normalizeAndSend();
    }
    final WebServiceClient wsClient =
        WebServiceFactory.getClientInstance();

    // 15*1000 = 15000 is used when the filter text is null. Otherwise the text must parse as an
    // int, so "30000" gives 30000.
    int timeout = 15*1000;
    if (SendRequestListener.getPane(owner).getFilterText() != null) {
      try {
        timeout = Integer.parseInt(
            SendRequestListener.getPane(owner).getFilterText());
      } catch (NumberFormatException nfe) {
        // Text such as "abc" or "15s" fails the call with SnpsWSInvocationException, keeping the
        // parse error as its cause.
        throw new SnpsWSInvocationException(
            SnpResWsClient.getString(decode(""))
            , nfe);
      }
      
    }
    
    // The reply is returned as the worker's result and is read back in done as a Document.
    return wsClient.requestReply(SendRequestListener.getPane(owner).request,
      SendRequestListener.getPane(owner).getUserName(),
      SendRequestListener.getPane(owner).getPassword2(), timeout);
}

protected void done() {

  try {
    // get returns what doInBackground returned; an exception thrown there surfaces here wrapped in
    // ExecutionException.
    final Document response = (Document) get();
    SendRequestListener.getPane(owner).setResponseModel(
      SendRequestListener.getPane(owner).createDocumentModel(response));
    // Small responses are fully expanded, following the same ten-row rule as child tables: 10 rows
    // expand, 11 do not.
    if (SendRequestListener.getPane(owner).getResponseTable().getRowCount() <= 10) {
      SendRequestListener.getPane(owner).getResponseTable().expandAllRows();
    }

    // The response is also shown as text, formatted with the pane's encoding.
    SendRequestListener.getPane(owner).getResponseViewer().setText(
      SendRequestListener.getPane(owner).formatter.format2String(response, RequestWsPane.encoding));
    // The lower split pane is enabled and its divider put halfway, 0.5 of the available space.
    SendRequestListener.getPane(owner).getLowerSplitPane().setEnabled(true);
    SendRequestListener.getPane(owner).setDividerLocation2(0.5d);
  } catch (ExecutionException ee) {
    // The cause is shown instead of the wrapper, so the trace starts at the real error.
    showError(ee.getCause());
  } catch (InterruptedException ie) {
    showError(ie);
  } catch (SnpsWSInvocationException swie) {
    showError(swie);
  }
}

private void showError(Throwable throwable) {
  // Switches to the lower split pane's tab and centers the divider so the error text is in view.
  SendRequestListener.getPane(owner).getTabbedPane().setSelectedComponent(
    SendRequestListener.getPane(owner).getLowerSplitPane());
  SendRequestListener.getPane(owner).setDividerLocation2(0.5d);

  // Show the stack trace in the response viewer
  final java.io.StringWriter stringWriter = 
    new java.io.StringWriter();
  final java.io.PrintWriter printWriter = 
    new java.io.PrintWriter(stringWriter);
  throwable.printStackTrace(printWriter);
  // Flushes the PrintWriter so the whole trace is in the StringWriter before toString reads it.
  printWriter.flush();
  SendRequestListener.getPane(owner).getResponseViewer().setText(stringWriter.toString());
  // Caret at 0 scrolls the viewer to the top of the trace, where the exception message is.
  SendRequestListener.getPane(owner).getResponseViewer().setCaretPosition(0);
}

// Reverses the XOR encoding of string literals
private static String decode(String s) {
  // Position-keyed XOR with its own five keys, cycling every five characters; encoding and
  // decoding are the same operation.
  char[] chars = s.toCharArray();
  int length = chars.length;
  for (int i = 0; i < length; i++) {
    int key;
    switch (i % 5) {
      case 0:
        key = 102;
        break;
      case 1:
        key = 41;
        break;
      case 2:
        key = 83;
        break;
      case 3:
        key = 120;
        break;
      default:
        key = 50;
        break;
    }
    chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars);
}

final SendRequestListener owner;
}
