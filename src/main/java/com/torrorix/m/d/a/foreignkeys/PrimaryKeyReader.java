/*
 * Configures ForeignKeyReader with a fixed query from its own private XOR decode, and inherits row
 * grouping and statement handling as they are.
 */
package com.torrorix.m.d.a.foreignkeys;

public class PrimaryKeyReader extends ForeignKeyReader
{

  public PrimaryKeyReader()
  {
    super(decode(""));
  }
  
	private static String decode(String str) {
		char[] buf =str.toCharArray();
    for(int i = 0, count = buf.length; i < count; i++) 
      buf[i] = (char)(buf[i] ^ (i % 5 == 0 ? 38 : i % 5 == 1 ? 41 : i % 5 == 2 ? 44 : i % 5 == 3 ? 123 : 25));
    return new String(buf);
  }

}
