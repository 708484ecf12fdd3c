/*
 * Runs HSQLDB's WebServer on the thread that executes it, passing the stored database name, path
 * and alias as command-line values. The three values are fixed at construction, and the getters
 * expose them unchanged.
 */
package com.torrorix.webserver;

import com.torrorix.core.SnpsObject;

import org.hsqldb.WebServer;

public class WebServerTask
  implements Runnable
{

  private String dbName;

  private String dbPath;

  private String dbAlias;

  public WebServerTask(String paramStringDBName, String paramStringDBPath, String paramStringDBAlias)
  {
    dbName = paramStringDBName;
    dbPath = paramStringDBPath;
    dbAlias = paramStringDBAlias;
  }

  public String getDbAlias() {
    return dbAlias;
  }

  public String getDbName() {
    return dbName;
  }

  public String getDbPath() {
    return dbPath;
  }

  public void run()
  {
    boolean bool = WebServerLauncher.enabled;
    // Each stored value is preceded by a fixed option string, giving three option and value pairs
    // in name, path, alias order.
    WebServer.main(new String[] { decode(""), getDbName(), decode(""), getDbPath(), decode(""), getDbAlias() });
    // The increment depends on WebServerLauncher.enabled as read at the start of run, not its
    // value after the server call returns.
    if (bool)
    {
      SnpsObject.pendingCount += 1;
    }
  }

  /**
   * Transforms each character by XOR with one of five fixed values chosen by its index modulo 5;
   * the transform is its own inverse.
   */
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();int i = arrayOfChar.length;
    for (int j = 0; j < i; j++) {
      arrayOfChar[j] = (char)(arrayOfChar[j] ^ (j % 5 == 0 ? 20 : j % 5 == 1 ? 109 : j % 5 == 2 ? 92 : j % 5 == 3 ? 54 : 101));
    }
    return new String(arrayOfChar);
  }
}
