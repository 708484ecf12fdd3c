/*
 * Supplies ForeignKeyReader with a fixed query built by its own private decode, and inherits
 * binding, grouping and the statement lifecycle unchanged.
 */
package com.torrorix.m.d.a.foreignkeys;

public class ImportedKeyReader extends ForeignKeyReader
{
	
	public ImportedKeyReader(){
		super(decode(""));
	}
	
	private static String decode(String str) {
		char[] buf =str.toCharArray();
    for(int i = 0, count = buf.length; i < count; i++) 
      buf[i] = (char)(buf[i] ^ (i % 5 == 0 ? 48 : i % 5 == 1 ? 61 : i % 5 == 2 ? 39 : i % 5 == 3 ? 102 : 28));
    return new String(buf);
  }

}
