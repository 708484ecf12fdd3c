/*
 * Properties for a KlmTrtEditor node: it keeps the editor typed as KlmTrtEditor and replaces only
 * the type name, which it decodes on each call.
 */
package com.torrorix.graphical.cachedpane;

public class PopProperties extends NodeProperties {
final KlmTrtEditor popEditor;
public PopProperties(final KlmTrtEditor node, final com.torrorix.graphical.properties.PropertyOwner owner) {
  super(node, owner);
  this.popEditor = node;
}
public String getTypeName() {
  // new String gives the caller a distinct instance on every call.
  return new String(decodeString( ""));
}
// XOR-decodes an obfuscated string literal
private static java.lang.String decodeString(final java.lang.String s) {
	final char[] charArray = s.toCharArray();
	final int l = charArray.length;
	for(int i=0; i<l; i++) {
		int key;
		switch (i % 5) {
		case 0 : key = 18; break;
		case 1 : key = 12; break;
		case 2 : key = 40; break;
		case 3 : key = 107; break;
		default : key = 101; break;
		}
		charArray[i] = (char) (charArray[i] ^ key);
	}
	return new String(charArray);
}
}
