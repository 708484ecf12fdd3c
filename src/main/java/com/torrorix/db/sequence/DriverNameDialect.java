/*
 * Maps JDBC type codes to column type names for a dialect that matches on the JDBC driver's class
 * name instead of the URL. Unknown types never raise an exception here: getColumnType and
 * getSizedColumnType return null, and getScaledColumnType returns null for every input. Callers
 * therefore have to treat null as unsupported.
 */
package com.torrorix.db.sequence;

import com.torrorix.log.Appender;

import java.sql.Driver;

public class DriverNameDialect extends AbstractDialect
{

  public DriverNameDialect (Appender connection)
  {
    super(connection);
  } //DriverNameDialect()

  /**
   * The driver must be non-null because its class name is read; the URL may be null.
   */
  public boolean acceptsUrl (Driver driver, String uRL)
  {
    // URL is not analyzed here!!!
    return driver.getClass().getName().indexOf(decode("")) >= 0;
  } //acceptsUrl()

  /**
   *
   * @return java.lang.String
   */
  public String getDialectName ()
  {
    return decode("");
  } //getDialectName()

  /**
   *
   * @return java.lang.String
   */
  public String getColumnType (int jdbcType)
  {
    // Supports LONGVARCHAR, NUMERIC, DOUBLE, VARCHAR and DATE, each with a fixed name; any other
    // code, e.g. Types.INTEGER, gives null.
    switch (jdbcType)
    {
      case java.sql.Types.LONGVARCHAR :
        return decode("");
      case java.sql.Types.NUMERIC :
        return decode("");
      case java.sql.Types.DOUBLE :
        return decode("");
      case java.sql.Types.VARCHAR :
        return decode("");
      case java.sql.Types.DATE :
        return decode("");
      default :
        return null;
    } //switch
  } //getColumnType()

  /**
   * @return java.lang.String
   */
  public String getSizedColumnType (int jdbcType, int length)
  {
    // There is no length check: any length, including 0 or a negative number, is appended after
    // the prefix, so (VARCHAR, 0) yields a name ending in 0. Only VARCHAR and NUMERIC are sized;
    // any other type gives null.
    switch (jdbcType)
    {
      case java.sql.Types.VARCHAR :
        return new StringBuffer(decode("")).append(length).append("").toString();
      case java.sql.Types.NUMERIC :
        return new StringBuffer(decode("")).append(length).append("").toString();
      default :
        return null;
    } //switch
  } //getSizedColumnType()

  /**
   * Always null!
   *
   * @param length int
   * @param precision int
   */
  public String getScaledColumnType (int jdbcType, int length, int precision)
  {
    return null;
  } //getScaledColumnType()

  // Decodes a string ciphered with a rotating XOR key
  private static String decode (String toDecode)
  {
    char[] cipherChars = toDecode.toCharArray();
    int cipherCharsLen = cipherChars.length;
    for (int i = 0; i < cipherCharsLen; i++)
    {
        int clefCaractere = 73;

        switch (i % 5)
        {
            case 0 :
            {
                clefCaractere = 68;
                break;
            }

            case 1 :
            {
                clefCaractere = 20;
                break;
            }

            case 2 :
            {
                clefCaractere = 80;
                break;
            }

            case 3 :
            {
                clefCaractere = 90;
                break;
            }
        }

        cipherChars[i] = (char)(cipherChars[i] ^ clefCaractere);
    }
    return new String(cipherChars);
  } //decode()
} //DriverNameDialect
