/*
 * Single listener attached to many components of a TableEditorPanel, forwarding each event to the
 * owner's handler for its source: buttons and radio buttons through actionPerformed, the value and
 * increment fields through caretUpdate, the step type combo, the subscriber field on key release,
 * the subscriber list, and property changes fired by the panel itself. Each check is a separate if
 * comparing identity, so an event from a component not listed is ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Event listener of the step editor: forwards the events of its fields and buttons to the
 * editor's handlers.
 */
class StepFrameListener
   implements ActionListener, CaretListener, ItemListener, KeyListener, ListSelectionListener, PropertyChangeListener
{
   final TableEditorPanel owner;

   StepFrameListener(TableEditorPanel owner)
   {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event)
   {
      // The default radios call the locked handlers and the next-step radios the unlocked ones,
      // first for the OK outcome, then for KO.
      if (event.getSource() == owner.getOkDefaultRadio())
         owner.handleOkNextStepLocked();
      if (event.getSource() == owner.getOkNextStepRadio())
         owner.handleOkNextStepUnlocked();
      if (event.getSource() == owner.getKoDefaultRadio())
         owner.handleKoNextStepLocked();
      if (event.getSource() == owner.getKoNextStepRadio())
         owner.handleKoNextStepUnlocked();
      // The add button runs handleExecute; addSubscriber is reached only from the add-subscriber
      // button.
      if (event.getSource() == owner.getAddButton())
         owner.handleExecute();
      if (event.getSource() == owner.getValueModeRadio())
         owner.handleValueModeEvent(event);
      if (event.getSource() == owner.getIncrementModeRadio())
         owner.handleIncrementModeEvent(event);
      if (event.getSource() == owner.getExpressionEditButton())
         owner.handleEditExpressionEvent(event);
      if (event.getSource() == owner.getAddSubscriberButton())
         owner.addSubscriber(event);
      if (event.getSource() == owner.getRemoveSubscriberButton())
         owner.handleRemoveEvent(event);
      if (event.getSource() == owner.getFirstSubscriberOption())
         owner.handleSubscriberOptionEvent(event);
      if (event.getSource() == owner.getSecondSubscriberOption())
         owner.handleOtherSubscriberOptionEvent(event);
   }

   public void caretUpdate(CaretEvent event)
   {
      // Caret events come on every caret move in these fields, not only on edits.
      if (event.getSource() == owner.getValueField())
         owner.handleValueCaretEvent(event);
      if (event.getSource() == owner.getIncrementField())
         owner.handleIncrementCaretEvent(event);
   }

   public void itemStateChanged(ItemEvent event)
   {
      if (event.getSource() == owner.getStepTypeCombo())
         owner.handleItemEvent(event);
   }

   /**
    * Pressed and typed events are ignored.
    */
   public void keyPressed(KeyEvent event)
   {
   }

   public void keyReleased(KeyEvent event)
   {
      // Handled on release, when the field's text already includes the key typed.
      if (event.getSource() == owner.getSubscriberField())
         owner.handleKeyEvent(event);
   }

   public void keyTyped(KeyEvent event)
   {
   }

   public void valueChanged(ListSelectionEvent event)
   {
      // Selection events are not filtered by getValueIsAdjusting, so handleListSelection runs for
      // each one, a drag included.
      if (event.getSource() == owner.getSubscriberList())
         owner.handleListSelection();
   }

   public void propertyChange(PropertyChangeEvent event)
   {
      // Property names are matched against keys passed through decode, which returns them
      // unchanged.
      if (event.getSource() == owner && event.getPropertyName().equals(decode("")))
         owner.initListTab();
      if (event.getSource() == owner && event.getPropertyName().equals(decode("")))
         owner.initOptionsTab();
   }

   private static String decode(String text)
   {
      return text;
   }
}
