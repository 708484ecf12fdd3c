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
  final PlanAgentFrame frame;
  
  PlanAgentFrameListener(PlanAgentFrame aFrame) {
    frame = aFrame;
  }
  
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == frame.getStatusCombo()) {
      frame.statusChanged(event);
    }
    if (event.getSource() == frame.getContextCombo()) {
      frame.contextChanged(event);
    }
    if (event.getSource() == frame.getAgentCombo()) {
      frame.agentChanged(event);
    }
    if (event.getSource() == frame.getLogLevelCombo()) {
      frame.logLevelChanged(event);
    }
    if (event.getSource() == frame.getExecutionCombo()) {
      frame.executionChanged(event);
    }
    if (event.getSource() == frame.getScenarioButton()) {
      frame.scenarioSelected(event);
    }
    if (event.getSource() == frame.getRepetitionCheck()) {
      frame.repetitionChanged(event);
    }
    if (event.getSource() == frame.getMaxDurationCheck()) {
      frame.maxDurationChanged(event);
    }
    if (event.getSource() == frame.getRecurrenceCombo()) {
      frame.recurrenceChanged(event);
    }
    if (event.getSource() == frame.getActiveCheck()) {
      frame.activeChanged(event);
    }
    if (event.getSource() == frame.getStartTimeField()) {
      frame.startTimeChanged(event);
    }
    if (event.getSource() == frame.getEndTimeField()) {
      frame.endTimeChanged(event);
    }
    if (event.getSource() == frame.getIntervalField()) {
      frame.intervalChanged(event);
    }
    if (event.getSource() == frame.getAllDaysCheck()) {
      frame.daySelectionChanged(event);
    }
    if (event.getSource() == frame.getSundayCheck()) {
      frame.daySelectionChanged(event);
    }
    if (event.getSource() == frame.getMondayCheck()) {
      frame.daySelectionChanged(event);
    }
    if (event.getSource() == frame.getTuesdayCheck()) {
      frame.daySelectionChanged(event);
    }
    if (event.getSource() == frame.getWednesdayCheck()) {
      frame.daySelectionChanged(event);
    }
    if (event.getSource() == frame.getThursdayCheck()) {
      frame.daySelectionChanged(event);
    }
    if (event.getSource() == frame.getFridayCheck()) {
      frame.daySelectionChanged(event);
    }
    if (event.getSource() == frame.getSaturdayCheck()) {
      frame.daySelectionChanged(event);
    }
    if (event.getSource() == frame.getDayOfMonthField()) {
      frame.dayOfMonthChanged(event);
    }
    if (event.getSource() == frame.getMonthCombo()) {
      frame.monthChanged(event);
    }
    if (event.getSource() == frame.getWeekDayCombo()) {
      frame.weekDayChanged(event);
    }
    if (event.getSource() == frame.getHourField()) {
      frame.hourChanged(event);
    }
    if (event.getSource() == frame.getMinuteField()) {
      frame.minuteChanged(event);
    }
    if (event.getSource() == frame.getSecondField()) {
      frame.secondChanged(event);
    }
    if (event.getSource() == frame.getActivationStartCheck()) {
      frame.activationStartChanged(event);
    }
    if (event.getSource() == frame.getActivationEndCheck()) {
      frame.activationEndChanged(event);
    }
    if (event.getSource() == frame.getDurationField()) {
      frame.durationChanged(event);
    }
    if (event.getSource() == frame.getInactivityButton()) {
      frame.inactivityChanged(event);
    }
  }
  

  public void itemStateChanged(ItemEvent event)
  {
    if (event.getSource() == frame.getCycleCheck()) {
      frame.cycleChanged(event);
    }
  }
  
  public void onMouseClicked(MouseEvent event) {}
  
  public void onMousePressed(MouseEvent event) {}
  
  public void onMouseReleased(MouseEvent event) {}
  
  public void onMouseEntered(MouseEvent event) {}
  
  public void propertyChange(PropertyChangeEvent event)
  {
    if ((event.getSource() == frame) && 
      (event.getPropertyName().equals(decrypt("")))) {
      frame.initDefinitionPanel();
    }
    if ((event.getSource() == frame) && 
      (event.getPropertyName().equals(decrypt(""))))
      frame.initCyclePanel();
  }
  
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
