/*
 * Properties for a KmTrtEditor node: it keeps the editor typed as KmTrtEditor and replaces only
 * the type name, built as a new String on each call.
 */
package com.torrorix.graphical.cachedpane;

public class TrtProperties extends NodeProperties {
final KmTrtEditor trtEditor;
public TrtProperties(final KmTrtEditor node, final com.torrorix.graphical.properties.PropertyOwner owner) {
  super(node, owner);
  this.trtEditor = node;
}
public String getTypeName() {
  return new String(decodeString( ""));
}
// XOR-decodes an obfuscated string literal
private static java.lang.String decodeString(final java.lang.String s) {
	final char[] charArray = s.toCharArray();
	final int l = charArray.length;
	// The loop rewrites a copied char array, leaving the argument string untouched, and returns a
	// string of the same length.
	for(int i=0; i<l; i++) {
		int key;
		switch (i % 5) {
		case 0 : key = 79; break;
		case 1 : key = 43; break;
		case 2 : key = 34; break;
		case 3 : key = 63; break;
		default : key = 78; break;
		}
		charArray[i] = (char) (charArray[i] ^ key);
	}
	return new String(charArray);
}
}
