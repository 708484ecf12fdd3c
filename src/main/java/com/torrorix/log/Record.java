/*
 * Marker for attributed log records; it adds nothing to Attributed.
 */
package com.torrorix.log;

public interface Record extends Attributed {}
