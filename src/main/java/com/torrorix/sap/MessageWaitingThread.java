/*
 * Stops the given SAPALEServer after the delay allowed between two requests: run() sleeps for
 * getInterRequestTimeOut() and then calls killServer(). An interrupt during the sleep skips
 * killServer(), so interrupting this thread before the delay ends keeps the server running.
 */
package com.torrorix.sap;

import com.torrorix.dwg.tools.SAPALEServer;

/**
 * Temporisation : arrete le serveur SAP ALE a l'expiration du timeout
 * entre deux requetes.
 */

public class MessageWaitingThread extends Thread {
  private SAPALEServer server;

  public MessageWaitingThread(SAPALEServer p_server) {
    setServer(p_server);
    setName(xorDecode(""));
  }

  private SAPALEServer getServer() {
    return this.server;
  }
  public void run() {
    try {
      // The delay is read from the server when run() starts, so a later change to the server's
      // value does not affect a thread that is already sleeping.
      sleep(getServer().getInterRequestTimeOut());
      getServer().killServer();
    }
    catch (InterruptedException iee) {}
    // Reached after a kill and after an interrupt alike; it only sets the thread's own interrupt
    // flag before run() returns.
    interrupt();
  }
  private void setServer(SAPALEServer p_server) {
    this.server = p_server;
  }

  /**
   * Each character is XORed with one of five key values, picked by index modulo 5; applying the
   * method twice restores the input.
   */
  private static String xorDecode(String pSourceString) {
    char[] sourceAry = pSourceString.toCharArray();
    int cptTab = 0;
    for (int ptTab = 0, xorLen = sourceAry.length; ptTab < xorLen; ptTab++) {
      cptTab = ptTab % 5;

      switch (cptTab) {
        case 0 : sourceAry[ptTab] ^= 29;
          break;
        case 1 : sourceAry[ptTab] ^= 19;
          break;
        case 2 : sourceAry[ptTab] ^= 49;
          break;
        case 3 : sourceAry[ptTab] ^= 42;
          break;

        default : sourceAry[ptTab] ^= 83;
          break;
      }
    }
    return new String(sourceAry);
  }
}
