/*
 * Starts a web database server on a separate thread, using three fixed settings for the database
 * name, path and alias. main starts the thread and prints a fixed message without waiting for the
 * server. It may also flip the shared enabled flag that WebServerTask reads.
 */
package com.torrorix.webserver;

import com.torrorix.core.SnpsObject;

public class WebServerLauncher
{
  private Thread thread;
  public static boolean enabled;

  public WebServerLauncher(String paramStringDBName, String paramStringDBPath, String paramStringDBAlias)
  {
    // The thread is only created here; nothing runs until start is called.
    this.thread = new Thread(new WebServerTask(paramStringDBName, paramStringDBPath, paramStringDBAlias));
  }

  public static void main(String[] paramArgs)
  {
    boolean bool = enabled;
    new WebServerLauncher(decode(""), decode(""), decode("")).start();

    System.out.println(decode(""));
    // When SnpsObject.pendingCount is nonzero, enabled is set to the opposite of the value read on
    // entry.
    if (SnpsObject.pendingCount != 0)
    {
      enabled = !bool;
    }
  }

  /**
   * Thread.start throws IllegalThreadStateException on a second call, so each launcher can start
   * only once.
   */
  public void start()
  {
    this.thread.start();
  }

  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();int i = arrayOfChar.length;
    for (int j = 0; j < i; j++) {
      arrayOfChar[j] = (char)(arrayOfChar[j] ^ (j % 5 == 0 ? 114 : j % 5 == 1 ? 26 : j % 5 == 2 ? 54 : j % 5 == 3 ? 26 : 33));
    }
    return new String(arrayOfChar);
  }
}
