/*
 * Routes events from the plan agent frame's controls to the frame's handler methods. Action events
 * are matched against each checkbox and radio accessor, item events against the context combo, and
 * property changes against the frame itself. Every check is a separate if, so a source matching
 * several accessors fires each matching handler in order. The four mouse methods are empty and
 * belong to none of the implemented interfaces.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PlanAgentFrameListener
  implements ActionListener, ItemListener, PropertyChangeListener
{
  /**
   * Compared by identity with event sources, so the frame's accessors must return the same
   * component instances that fire the events.
   */
  final PlanAgentFrame frame;
  
  PlanAgentFrameListener(PlanAgentFrame aFrame) {
    frame = aFrame;
  }
  
  public void actionPerformed(ActionEvent event)
  {
    // Each weekDayN check shares a handler with dayCheck N-1: weekDay1Check and dayCheck0 both
    // reach onDisableApplyA, and so on through weekDay7Check and dayCheck6, which both reach
    // onDisableApplyG.
    if (event.getSource() == frame.weekDay1Check()) {
      frame.onDisableApplyA(event);
    }
    if (event.getSource() == frame.weekDay2Check()) {
      frame.onDisableApplyB(event);
    }
    if (event.getSource() == frame.weekDay3Check()) {
      frame.onDisableApplyC(event);
    }
    if (event.getSource() == frame.weekDay4Check()) {
      frame.onDisableApplyD(event);
    }
    if (event.getSource() == frame.weekDay5Check()) {
      frame.onDisableApplyE(event);
    }
    if (event.getSource() == frame.weekDay6Check()) {
      frame.onDisableApplyF(event);
    }
    if (event.getSource() == frame.weekDay7Check()) {
      frame.onDisableApplyG(event);
    }
    if (event.getSource() == frame.dayCheck0()) {
      frame.onDisableApplyA(event);
    }
    if (event.getSource() == frame.dayCheck1()) {
      frame.onDisableApplyB(event);
    }
    if (event.getSource() == frame.dayCheck2()) {
      frame.onDisableApplyC(event);
    }
    if (event.getSource() == frame.dayCheck3()) {
      frame.onDisableApplyD(event);
    }
    if (event.getSource() == frame.dayCheck4()) {
      frame.onDisableApplyE(event);
    }
    if (event.getSource() == frame.dayCheck5()) {
      frame.onDisableApplyF(event);
    }
    if (event.getSource() == frame.dayCheck6()) {
      frame.onDisableApplyG(event);
    }
    // The six radios from radioFixed to radioCustom map one-to-one, in that order, onto
    // onCardChanged and its B to F variants.
    if (event.getSource() == frame.radioFixed()) {
      frame.onCardChanged(event);
    }
    if (event.getSource() == frame.radioMonthly()) {
      frame.onCardChangedB(event);
    }
    if (event.getSource() == frame.radioDaily()) {
      frame.onCardChangedC(event);
    }
    if (event.getSource() == frame.radioWeekly()) {
      frame.onCardChangedD(event);
    }
    if (event.getSource() == frame.radioYearly()) {
      frame.onCardChangedE(event);
    }
    if (event.getSource() == frame.radioCustom()) {
      frame.onCardChangedF(event);
    }
    // radioNone, radioPeriodic and radioCycle, followed by the begin and end date checks, reach
    // onEditAction and its B to E variants in that order.
    if (event.getSource() == frame.radioNone()) {
      frame.onEditAction(event);
    }
    if (event.getSource() == frame.radioPeriodic()) {
      frame.onEditActionB(event);
    }
    if (event.getSource() == frame.radioCycle()) {
      frame.onEditActionC(event);
    }
    if (event.getSource() == frame.beginDateCheck()) {
      frame.onEditActionD(event);
    }
    if (event.getSource() == frame.endDateCheck()) {
      frame.onEditActionE(event);
    }
    // The two radios and two duration checks reach range handlers A to D. The time-error and
    // deadline checks reach the two reset handlers.
    if (event.getSource() == frame.radioTimeOnly()) {
      frame.onRangeActionA(event);
    }
    if (event.getSource() == frame.radioSimple()) {
      frame.onRangeActionB(event);
    }
    if (event.getSource() == frame.durIntervalCheck()) {
      frame.onRangeActionC(event);
    }
    if (event.getSource() == frame.durCycleCheck()) {
      frame.onRangeActionD(event);
    }
    if (event.getSource() == frame.timeErrorCheck()) {
      frame.onResetAction(event);
    }
    if (event.getSource() == frame.deadlineCheck()) {
      frame.onResetActionB(event);
    }
  }
  

  /**
   * JComboBox fires both a DESELECTED and a SELECTED ItemEvent for one change, and neither is
   * filtered here, so onContextChanged receives both.
   */
  public void itemStateChanged(ItemEvent event)
  {
    if (event.getSource() == frame.contextCombo()) {
      frame.onContextChanged(event);
    }
  }
  
  /**
   * None of these four methods is part of MouseListener or any other implemented interface, so
   * they run only if called directly.
   */
  public void onMouseClicked(MouseEvent event) {}
  
  public void onMousePressed(MouseEvent event) {}
  
  public void onMouseReleased(MouseEvent event) {}
  
  public void onMouseEntered(MouseEvent event) {}
  
  /**
   * Only events fired by the frame itself are considered. The names to compare come from decrypt,
   * and because each is tested in its own if, an event matching both runs refreshDays and then
   * refreshDetails.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    if ((event.getSource() == frame) && 
      (event.getPropertyName().equals(decrypt("")))) {
      frame.refreshDays();
    }
    if ((event.getSource() == frame) && 
      (event.getPropertyName().equals(decrypt(""))))
      frame.refreshDetails();
  }
  
  /**
   * XORs each character with a key chosen by its index modulo 5 from the five constants below and
   * returns a new string of the same length.
   */
  private static String decrypt(String text) { char[] chars = text.toCharArray();int length = chars.length; for (int j = 0; j < length; j++) { int index = j; char c = chars[index]; int key; switch (j % 5)
      { case 0: 
        key = 71;break;
      case 1: 
        key = 43;break;
      case 2: 
        key = 87;break;
      case 3: 
        key = 52;break;
      default: 
        key = 61; }
      chars[index] = ((char)(c ^ key)); }
    String str = new String(chars);
    return str;
  }
}
