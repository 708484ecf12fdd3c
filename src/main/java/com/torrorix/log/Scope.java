/*
 * Marker for attributed scopes; it adds nothing to Attributed.
 */
package com.torrorix.log;

public interface Scope extends Attributed {}
