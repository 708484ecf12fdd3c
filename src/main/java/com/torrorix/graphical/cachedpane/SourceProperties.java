/*
 * Properties for a SrcSetComponent node: it keeps the component typed, supplies its own type name
 * and adds one property name to those of NodeProperties.
 */
package com.torrorix.graphical.cachedpane;

import java.util.Set;

public class SourceProperties extends NodeProperties {
final SrcSetComponent srcSet;
public SourceProperties(final SrcSetComponent node, final com.torrorix.graphical.properties.PropertyOwner owner) {
  super(node, owner);
  this.srcSet = node;
}
public String getTypeName() {
  return new String(decodeString( ""));
}
public Set getPropertyNames() {
  if (propertyNames ==null) {
    // The superclass call fills and assigns the shared propertyNames field itself, so the extra
    // name lands in that same set and is added only on the first call.
    propertyNames = super.getPropertyNames();
     propertyNames.add(decodeString( ""));
  }
  return propertyNames;
}
// XOR-decodes an obfuscated string literal
private static java.lang.String decodeString(final java.lang.String s) {
	final char[] charArray = s.toCharArray();
	final int l = charArray.length;
	for(int i=0; i<l; i++) {
		int key;
		switch (i % 5) {
		case 0 : key = 93; break;
		case 1 : key = 123; break;
		case 2 : key = 108; break;
		case 3 : key = 119; break;
		default : key = 81; break;
		}
		charArray[i] = (char) (charArray[i] ^ key);
	}
	return new String(charArray);
}
}
