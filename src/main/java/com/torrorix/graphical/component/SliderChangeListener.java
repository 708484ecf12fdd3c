/*
 * On each change of a DateComponent's model, invokes the setter from DateComponent.getSetterMethod
 * on the object from getValue() with the model's value. It then calls handleActionEvent with a
 * null event, followed by afterAction.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Writes the date shown by a DateComponent into the bound object.
 */
final class SliderChangeListener implements ChangeListener
{
   final DateComponent owner;

   SliderChangeListener( DateComponent owner )
   {
      this.owner = owner;
   }

   public void stateChanged( ChangeEvent e )
   {
      try
      {
         if (!owner.isBusy())
         {
            // The shown date comes from the model, while getValue() here is the object being
            // written to.
            Object[] args = new Object[] { owner.getModel().getValue() };
            DateComponent.getSetterMethod(owner).invoke(owner.getValue(), args);
            owner.handleActionEvent((ActionEvent) null);
            owner.afterAction();
         }
      }
      catch (Exception ex)
      {
      }
   }
}
