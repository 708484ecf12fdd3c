package com.torrorix.graphical.component;

/**
 * Thrown when a field holds a value that cannot be saved: the user has been told,
 * the save is abandoned.
 */
public class InputRejectedException extends ComponentException
{
}
