/*
 * Properties for a DefaultTrtPane node: it keeps the pane typed as DefaultTrtPane and replaces
 * only the type name, decoded into a new String on each call.
 */
package com.torrorix.graphical.cachedpane;

public class TargetProperties extends NodeProperties {
final DefaultTrtPane targetPane;
public TargetProperties(final DefaultTrtPane node, final com.torrorix.graphical.properties.PropertyOwner owner) {
  super(node, owner);
  this.targetPane = node;
}
public String getTypeName() {
  return new String(decodeString( ""));
}
// XOR-decodes an obfuscated string literal
private static java.lang.String decodeString(final java.lang.String s) {
	// Characters are XORed with keys chosen by index modulo 5, so the result has the same length
	// as the input.
	final char[] charArray = s.toCharArray();
	final int l = charArray.length;
	for(int i=0; i<l; i++) {
		int key;
		switch (i % 5) {
		case 0 : key = 31; break;
		case 1 : key = 53; break;
		case 2 : key = 87; break;
		case 3 : key = 34; break;
		default : key = 54; break;
		}
		charArray[i] = (char) (charArray[i] ^ key);
	}
	return new String(charArray);
}
}
