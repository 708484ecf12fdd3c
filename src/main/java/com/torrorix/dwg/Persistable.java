package com.torrorix.dwg;

/**
 * Marker interface for objects of the persistence layer.
 */
public interface Persistable
{
}
