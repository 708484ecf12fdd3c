package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JTextField;

/**
 * Name: ComboDateKeyListener <br> Description: Listens for key events and updates
 * the date model <br>
 */
final class ComboDateKeyListener extends KeyAdapter
{
   /**
    * Reference to the owning component
    */
   final DateChooserField owner;

   /**
    * Constructs a new ComboDateKeyListener instance
    */
   ComboDateKeyListener( DateChooserField owner )
   {
      this.owner = owner;
   }

   /* Handles key release events to update the date model */
   public void keyReleased( KeyEvent e )
   {
      try
      {
         if (!owner.isBusy())
         {
            Object[] args = new Object[1];

            if (DateChooserField.comboOf(owner).getSelectedItem() == null)
            {
               /* Retrieve the current text from the editor */
               String text = ((JTextField) DateChooserField.comboOf(owner).getEditor().getEditorComponent()).getText();

               try
               {
                  // Attempt to parse the text as a date
                  args[0] = new Date(text);
               }
               catch (Exception ex)
               {
                  // If parsing fails, use the current date; the editor's date is taken when the guard flag is set
                  args[0] = new Date();
                  if (PopupTextField.guardFlag != 0) args[0] = DateChooserField.comboOf(owner).getDate();
               }
            }
            else
               args[0] = DateChooserField.comboOf(owner).getDate();

            DateChooserField.setterOf(owner).invoke(owner.getValue(), args);
            owner.handleActionEvent((ActionEvent) null);
            owner.afterAction();
         }
      }
      catch (Exception ex)
      {

      }
   }

}
