/*
 * Maps JDBC type codes to column type names for one database dialect, and reports itself as
 * matching when the connection URL contains a marker substring. getScaledColumnType falls back to
 * getSizedColumnType, which falls back to getColumnType, so a request with no precision and no
 * length ends at the plain type name. Type codes outside the handled set raise
 * SequenceSqlException carrying the offending code. Every literal text is built at run time by the
 * private decode.
 */
package com.torrorix.db.sequence;

import com.torrorix.log.Appender;

import java.sql.Driver;

public class BasicDialect extends AbstractDialect
{

  public BasicDialect (Appender connection)
  {
    super(connection);
  } //BasicDialect()

  /**
   * Matches on the URL text alone and ignores the driver; a null URL throws NullPointerException
   * from indexOf.
   */
  public boolean acceptsUrl (Driver driver, String uRL)
  {
    boolean retour = uRL.indexOf(decode("")) >= 0;
    return retour;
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
  public String getColumnType (int jdbcType) throws SequenceSqlException
  {
    // Only NUMERIC, VARCHAR and DATE are handled: NUMERIC and DATE yield a fixed name, VARCHAR
    // yields null, so callers must accept a null name, and any other code, e.g. Types.INTEGER (4),
    // throws with the code in the message.
    switch (jdbcType)
    {
      case java.sql.Types.NUMERIC :
        return decode("");
      case java.sql.Types.VARCHAR :
        return null;
      case java.sql.Types.DATE :
        return decode("");
      default :
        throw new SequenceSqlException(new StringBuffer(decode("")).append(jdbcType).append(
          decode("")).toString());
    } //switch
  } //getColumnType()

  /**
   *
   * @exception  SequenceSqlException
   */
  public String getSizedColumnType (int jdbcType, int length) throws SequenceSqlException
  {
    // A length below 1 means unsized and defers to getColumnType, so (VARCHAR, 0) returns null;
    // otherwise only VARCHAR and NUMERIC append the length to a prefix, and every other type
    // throws, even DATE, which getColumnType accepts.
    if (length < 1)
    {
      return getColumnType(jdbcType);
    }
    else
    {
      switch (jdbcType)
      {
        case java.sql.Types.VARCHAR :
          return new StringBuffer(decode("")).append(length).append("").toString();
        case java.sql.Types.NUMERIC :
          return new StringBuffer(decode("")).append(length).append("").toString();
        default :
          throw new SequenceSqlException(new StringBuffer(decode("")).append(jdbcType).append(
            decode("")).toString());
      } //switch
    }
  } //getSizedColumnType()

  /**
   *
   * @param length int
   * @param precision int
   *
   * @exception  SequenceSqlException
   */
  public String getScaledColumnType (int jdbcType, int length, int precision)
    throws SequenceSqlException
  {
    // Scale is not supported: a precision of 0 or less ignores it, so (NUMERIC, 12, 0) behaves
    // like (NUMERIC, 12), while any positive precision such as (NUMERIC, 12, 2) throws
    // SequenceSqlException.
    if (precision < 1)
    {
      return getSizedColumnType(jdbcType, length);
    }
    else
    {
      throw new SequenceSqlException(new StringBuffer(decode("")).append(jdbcType).append(
        decode("")).toString());
    }
  } //getScaledColumnType()

  // Decodes a string ciphered with a rotating XOR key
  private static String decode (String toDecode)
  {
    // The key is picked by index modulo 5: indexes 4, 9, 14 and so on keep the default 19, and
    // index 7 gives 7 % 5 = 2 and key 31; since XOR is its own inverse, running the routine twice
    // returns the input.
    char[] cipherChars = toDecode.toCharArray();
    int cipherCharsLen = cipherChars.length;
    for (int i = 0; i < cipherCharsLen; i++)
    {
        int clefCaractere = 19;

        switch (i % 5)
        {
            case 0 :
            {
                clefCaractere = 69;
                break;
            }

            case 1 :
            {
                clefCaractere = 11;
                break;
            }

            case 2 :
            {
                clefCaractere = 31;
                break;
            }

            case 3 :
            {
                clefCaractere = 70;
                break;
            }
        }

        cipherChars[i] = (char)(cipherChars[i] ^ clefCaractere);
    }
    return new String(cipherChars);
  } //decode()
} //BasicDialect
