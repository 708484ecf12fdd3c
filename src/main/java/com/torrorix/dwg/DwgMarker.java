package com.torrorix.dwg;

/**
 * Empty marker interface.
 */

public interface DwgMarker { }
