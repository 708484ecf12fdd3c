package com.torrorix.graphical.api;

/**
 * A context holding named values.
 */
public interface Context2 extends Context
{
}
