/*
 * Background thread that logs the owning MemoryMonitor's heap usage at debug level. It reads the
 * monitor's Log, Runtime and sleep interval through MemoryMonitor's static accessors, and loops
 * until its sleep is interrupted.
 */
package com.torrorix.refresh;

final class MemoryMonitor2 extends Thread
{
  final MemoryMonitor owner;

  MemoryMonitor2(MemoryMonitor owner, String name)
  {
    super(name);
    this.owner = owner;
  }
  
  public void run()
  {
    // keep checking memory usage at the monitor's interval
    MemoryMonitor.getLog(this.owner).debug(getString(""));
    while (true)
    {
      // getting total and free memory information
      int i = Math.round(MemoryMonitor.getRuntime(this.owner).totalMemory() / 1000L);
      // The long quotient widens to float, so Math.round(float) yields an int, e.g. 64000000 bytes
      // becomes 64000.
      int j = Math.round(MemoryMonitor.getRuntime(this.owner).freeMemory() / 1000L);
      // printing tab separated values: used, total, free
      MemoryMonitor.getLog(this.owner).debug(new StringBuffer(String.valueOf(i - j)).append("\t").append(i).append("\t").append(j).toString());
      try
      {
        Thread.sleep(MemoryMonitor.getInterval(this.owner));
      }
      catch (InterruptedException e){
       // An interrupt during the sleep is the only way out of the endless loop.
       return;
      }
    }
  }
  
private static String getString(String S_ENC) 
  {
	String S_RET = "";   
	char t[] =S_ENC.toCharArray();   
	for(int i = 0; i < t.length; i++)
	  t[i] ^= i%5 != 0? i%5 != 1? i%5 != 2? i%5 != 3? 9: 37: 5: 20: 107; 
     S_RET = new String(t);
  return S_RET;
  }
}
