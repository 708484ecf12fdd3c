package com.torrorix.tools.core.progress;

/**
 * This class is an implementation of the single interface superclass.<br>
 * It does nothing!<br>
 *  
 */
public class NullProgressListener implements SnpsProgressListener {

  public NullProgressListener() {
    super();
  }

  public void startTask(String taskName) {
    //ok doing nothing
  }

  public void startTaskWithSteps(String taskName, int numberOfSteps) {
    //ok doing nothing
  }

  public void startTaskWithStepsAndNote(String taskName, int numberOfSteps, String note) {
    //ok doing nothing
  }

  public void updateLabel(String note, String noteType) {
    //ok doing nothing    
  }

  public void complete() {
    //ok doing nothing
  }

  public void finishWithMessage(String message) {
    //ok doing nothing
  }

  public void completeWithMessage(String message) {
    //ok doing nothing
  }

  public void setProgress(int currentStep) {
    //ok doing nothing
  }

  public void setProgressWithMessage(String message, int currentStep) {
    //ok doing nothing
  }

  public int getCurrent() {
    return 0;
  }

  public int getTotal() {
    return 0;
  }

  public void advance() {
    //ok doing nothing
  }

  public void advanceBy(int count) {
    //ok doing nothing
  }

  public void advanceWithMessage(String message) {
    //ok doing nothing   
  }

  public void advanceByWithMessage(String message, int count) {
    //ok doing nothing    
  }

  public void setTotal(int totalSteps) {
    //ok doing nothing 
  }

  public void setTotalWithMessage(String message, int totalSteps) {
    //ok doing nothing 
  }

}
