/*
 * Builds one SQL statement from a command and a statement text, wrapped in fixed pieces produced
 * by a private position-keyed XOR routine, and executes it. A failed attempt is retried once with
 * the same text. The method returns the decoded name piece it embedded on success, or null if both
 * attempts throw.
 */
package com.torrorix.framework.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlHelper
{
  public static boolean enabled;

  protected SqlHelper()
  {
  }

  /**
   * The Statement is created once and reused by the retry, so both attempts run on the same
   * connection. A second SQLException is swallowed and reported as null, so callers must check for
   * null instead of catching.
   */
  public static String runStatement(Connection conn, String sql, String command)
    throws SQLException
  {
    Statement st = conn.createStatement();
    try
    {
      String dummyName = decode("");
      st.execute(decode("") + dummyName + "" + command + decode("") + sql + decode(""));
      return dummyName;

    } catch (SQLException s2)
    {
      
      try
      {
        String dummyName = decode("");
        st.execute(decode("") + dummyName + "" + command + decode("") + sql + decode(""));
        return dummyName;

      } catch (SQLException s)
      {
        return null;
      }
    }
  }

  /**
   * Each character is XORed with one of five key characters, chosen by index modulo 5, so index 5
   * reuses the key of index 0. Applying the routine twice gives back the input.
   */
  private static String decode(String text) {
    char[] arr = text.toCharArray();
    int len = arr.length;

    for (int i = 0; i < len; i++)
    {
      switch (i % 5) {

        case 0:
          arr[i] = (char)(arr[i] ^ ' ');
          break;
        case 1:
          arr[i] = (char)(arr[i] ^ 'M');
          break;
        case 2:
          arr[i] = (char)(arr[i] ^ '>');
          break;
        case 3:
          arr[i] = (char)(arr[i] ^ 't');
          break;
        default:
          arr[i] = (char)(arr[i] ^ '}');
          break;
      } 
    } 

    return new String(arr);
  }
}
