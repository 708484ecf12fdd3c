/*
 * An action that can be validated, committed or cancelled. Its commit may throw FigureException.
 */
package com.torrorix.graphical.api;

public interface Tool extends Attachable
{
  void commit() throws FigureException;
  boolean isValid();
  void cancel();
}
