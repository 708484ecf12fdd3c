/*
 * When a date is picked in a DateComboBox2, invokes the setter given by
 * DateComboBox2.getDateSetter on the object from getValue() with the box's date. It then runs
 * handleActionEvent with a null event, followed by afterAction.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Writes the date picked in a DateComboBox2 into the bound object.
 */
final class DateComboItemListener implements ItemListener
{
   final DateComboBox2 owner;

   DateComboItemListener( DateComboBox2 owner )
   {
      this.owner = owner;
   }

   public void itemStateChanged( ItemEvent e )
   {
      try
      {
         // While isBusy() is true, picks are not written to the object.
         if (!owner.isBusy())
         {
            Object[] args = new Object[] { owner.getDate() };
            DateComboBox2.getDateSetter(owner).invoke(owner.getValue(), args);
            owner.handleActionEvent((ActionEvent) null);
            owner.afterAction();
         }
      }
      catch (Exception ex)
      {
      }
   }
}
