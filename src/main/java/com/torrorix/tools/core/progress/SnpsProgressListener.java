package com.torrorix.tools.core.progress;

/**
 * Classes implementing this interface are used on progression aspect for 
 * tasks. For example a task can be started by this command:<br>
 * taskProgressListener.startTask("Task Name");<br>
 * Other methods inform the tracker about progression...<br>
 * 
 */
public interface SnpsProgressListener {

  public  void   startTask(String taskName);

  public  void   startTaskWithSteps(String taskName, int numberOfSteps);

  public  void   startTaskWithStepsAndNote(String taskName, int numberOfSteps, String note);           

  public  void   updateLabel(String note, String noteType);

  default void   setStatusMessage(String note) {
    updateLabel(note, null);
  }

  default void   setProgressText(String note) {
    updateLabel(note, null);
  }

  public  void   complete();

  public  void   finishWithMessage(String message);

  public  void   completeWithMessage(String message);
  
  public  void   setProgress(int currentStep);

  public  void   setProgressWithMessage(String message,int currentStep);

  public  int    getCurrent();
  
  public  int    getTotal();

  public  void   advance();

  public  void   advanceBy(int count);

  public  void   advanceWithMessage(String message);

  public  void   advanceByWithMessage(String message, int count);

  public  void   setTotal(int totalSteps);

  public  void   setTotalWithMessage(String message, int totalSteps);
  

}
