package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JTextField;

/**
 * Name: DateKeyListener <br> Description: Key listener to handle date changes in the
 * combo box <br>
 */
final class DateKeyListener extends KeyAdapter
{
   final DateComboBox2 owner;

   /**
    * Constructor for parent reference
    */
   DateKeyListener( DateComboBox2 owner )
   {
      this.owner = owner;
   }

   /**
    * Handle key release event
    */
   public void keyReleased( KeyEvent e )
   {
      try
      {
         if (!owner.isBusy())
         {
            Object[] args = new Object[1];

            if (owner.getSelectedItem() == null)
            {
               // Parse the input as a date
               String text = ((JTextField) owner.getEditor().getEditorComponent()).getText();

               try
               {
                  args[0] = new Date(text);
               }
               catch (Exception ex)
               {
                  args[0] = new Date();

                  if (PopupTextField.guardFlag != 0) args[0] = owner.getDate();
               }
            }
            else
            {
               args[0] = owner.getDate();
            }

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
