/*
 * Property model for an AbstractCachedPane: it is always valid, has no type name of its own, takes
 * its description from the pane and builds its property-name set lazily.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.graphical.properties.PropertyModel;

import java.util.HashSet;
import java.util.Set;

public class NodeProperties extends PropertyModel {
final AbstractCachedPane node;
public NodeProperties(final AbstractCachedPane node, final com.torrorix.graphical.properties.PropertyOwner owner) {
  super(owner);
  this.node = node;
}
public boolean isValid() {
  return true;
}
protected void initialize() { }
public String getTypeName() {
  return null;
}
public Set getPropertyNames() {
  // The set is built once and kept in the inherited propertyNames field, so later calls, including
  // those from subclasses, return the same instance.
  if (propertyNames ==null) {
    propertyNames = new HashSet();
    propertyNames.add(decodeString( ""));
    propertyNames.add(decodeString( ""));
  }
  return propertyNames;
}
public String getDescription() {
  return node.getDescribingString();
}
// XOR-decodes an obfuscated string literal
private static java.lang.String decodeString(final java.lang.String s) {
	final char[] charArray = s.toCharArray();
	final int l = charArray.length;
	for(int i=0; i<l; i++) {
		int key;
		// The key cycles through five values by character index, and XOR with the same key
		// restores the input, so encoding and decoding are the same step.
		switch (i % 5) {
		case 0 : key = 81; break;
		case 1 : key = 81; break;
		case 2 : key = 55; break;
		case 3 : key = 73; break;
		default : key = 119; break;
		}
		charArray[i] = (char) (charArray[i] ^ key);
	}
	return new String(charArray);
}
}
