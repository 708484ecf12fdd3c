/*
 * Stops the given SAPALEServer once a fixed delay has passed: run() sleeps for the server's
 * getTimeOut() value and then calls killServer(). If the thread is interrupted while it sleeps,
 * the empty catch skips killServer(), so interrupting the thread cancels the stop.
 */
package com.torrorix.sap;

import com.torrorix.dwg.tools.SAPALEServer;

/**
 * Temporisation : arrete le serveur SAP ALE a l'expiration de son timeout.
 */

public class InitialWaitingThread extends Thread {
  private SAPALEServer server;

  public InitialWaitingThread(SAPALEServer p_server) {
    setServer(p_server);
    setName(xorDecode(""));
  }

  private SAPALEServer getServer() {
    return this.server;
  }
  public void run() {
    try {
      // The delay is read from the server when run() starts, not when the thread is built.
      sleep(getServer().getTimeOut());
      getServer().killServer();
    }
    catch (InterruptedException iee) {}
    // Runs on both paths and sets this thread's own interrupt flag just before run() returns.
    interrupt();
  }
  private void setServer(SAPALEServer p_server) {
    this.server = p_server;
  }

  /**
   * Each character is XORed with one of five key values, chosen by its index modulo 5, so applying
   * the method twice gives back the input.
   */
  private static String xorDecode(String pSourceString) {
    char[] sourceAry = pSourceString.toCharArray();
    int cptTab = 0;
    for (int ptTab = 0, xorLen = sourceAry.length; ptTab < xorLen; ptTab++) {
      cptTab = ptTab % 5;

      switch (cptTab) {
        case 0 : sourceAry[ptTab] ^= 113;
          break;
        case 1 : sourceAry[ptTab] ^= 109;
          break;
        case 2 : sourceAry[ptTab] ^= 68;
          break;
        case 3 : sourceAry[ptTab] ^= 109;
          break;

        default : sourceAry[ptTab] ^= 120;
          break;
      }
    }
    return new String(sourceAry);
  }

}
