/*
 * Attribute map with no entries added, marked as a Scope.
 */
package com.torrorix.e.a.attributes;

import com.torrorix.log.Scope;

public class PlainAttributes extends AttributeMap implements Scope {
}
