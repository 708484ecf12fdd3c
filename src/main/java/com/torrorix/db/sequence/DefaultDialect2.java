/*
 * Variant of DefaultDialect that changes only the identity clause and inherits every other dialect
 * behaviour; the Appender is passed straight to the parent constructor.
 */
package com.torrorix.db.sequence;

import com.torrorix.log.Appender;

public class DefaultDialect2 extends DefaultDialect
{

  public DefaultDialect2 (Appender connection)
  {
    super(connection);
  } //DefaultDialect2()

  /**
   *
   * @return java.lang.String
   */
  public String getIdentityClause ()
  {
    // The clause text is rebuilt by decode on each call rather than held in a field.
    return decode("");
  } //getIdentityClause()

  // Decodes a string ciphered with a rotating XOR key
  private static String decode (String toDecode)
  {
    // Same per-position XOR as the other dialects with its own keys: index 0 uses 74, index 3 uses
    // 2, and index 4 keeps the default 92, after which the cycle repeats.
    char[] cipherChars = toDecode.toCharArray();
    int cipherCharsLen = cipherChars.length;
    for (int i = 0; i < cipherCharsLen; i++)
    {
        int clefCaractere = 92;

        switch (i % 5)
        {
            case 0 :
            {
                clefCaractere = 74;
                break;
            }

            case 1 :
            {
                clefCaractere = 49;
                break;
            }

            case 2 :
            {
                clefCaractere = 21;
                break;
            }

            case 3 :
            {
                clefCaractere = 2;
                break;
            }
        }

        cipherChars[i] = (char)(cipherChars[i] ^ clefCaractere);
    }
    return new String(cipherChars);
  } //decode()
} //DefaultDialect2
