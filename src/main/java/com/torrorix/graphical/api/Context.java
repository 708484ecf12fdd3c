/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package com.torrorix.graphical.api;

public interface Context
{
}
