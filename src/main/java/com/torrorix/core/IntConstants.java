package com.torrorix.core;

/**
 * Integer constants shared by the SnpsObject classes and the command runners.
 */
public interface IntConstants
{
}
