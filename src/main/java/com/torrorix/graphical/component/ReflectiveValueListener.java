/*
 * On each spinner change, invokes the write method from BoundSpinner.getWriteMethod on
 * getBoundObject() with the spinner's getValue(). It then calls handleActionEvent with a null
 * event, followed by afterAction.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Writes the number shown by a BoundSpinner into the bound object.
 */
final class ReflectiveValueListener implements ChangeListener
{
  final BoundSpinner owner;

  ReflectiveValueListener(BoundSpinner owner)
  {
    this.owner = owner;
  }

  public void stateChanged(ChangeEvent e)
  {
    try
    {
      // While isBusy() is true the change is not written.
      if (!this.owner.isBusy())
      {
        Object[] args = new Object[] { this.owner.getValue() };
        BoundSpinner.getWriteMethod(this.owner).invoke(this.owner.getBoundObject(), args);
        this.owner.handleActionEvent((ActionEvent) null);
        this.owner.afterAction();
      }
    }
    catch (Exception ex)
    {
    }
  }
}
