/*
 * Extends Persistable without adding members, so it only marks implementers.
 */
package com.torrorix.dwg;

public interface Versionable extends Persistable {	
}
