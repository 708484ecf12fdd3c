package com.torrorix.interfaces;

/**
 * Implemented by the editors that receive repository objects.
 */
public interface ObjectReceiver
{
}
