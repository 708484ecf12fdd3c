/*
 * Starts a background thread for memory reporting, but only when debug logging is enabled at
 * construction time. The static accessors give that thread, which receives this instance, the log,
 * runtime and interval it needs.
 */
package com.torrorix.refresh;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for monitoring JVM memory usage via reporting.
 */
public class MemoryMonitor {
  
    
  private Log log = LogFactory.getLog(getClass());
  Thread monitor;
  private long interval;
  private Runtime runtime;
  
  public MemoryMonitor(long interval) {
  	 super();
  	 // With debug off no thread starts: monitor and runtime stay null and interval stays zero.
  	 if (log.isDebugEnabled()) {
	  	 runtime = Runtime.getRuntime();
	  	 this.interval = interval;
	  	 monitor = new MemoryMonitor2(this, decrypt(""));
	  	 monitor.start();
  	 }
  }

  static Log getLog(MemoryMonitor memoryMonitor) {
  	 return memoryMonitor.log;
  }

  static Runtime getRuntime(MemoryMonitor memoryMonitor) {
  	 return memoryMonitor.runtime;
  }

  static long getInterval(MemoryMonitor memoryMonitor) {
  	 return memoryMonitor.interval;
  }
  
  /**
   * Builds a string of the same length, XORing each character with one of five constants chosen by
   * its index modulo 5.
   */
  private static String decrypt(String pwd) {
    	StringBuffer stringbuffer = new StringBuffer();
    	char ac[] = pwd.toCharArray();
    	int i = ac.length;
    	for (int j = 0; j < i; j++) {
    	    char c = ac[j];
    	    switch (j % 5) {
    	    default:
    	    	stringbuffer.append((char) (c ^ 87));
    	    	break;

    	    case 0: // '\0'
    	    	stringbuffer.append((char) (c ^ 2));
    	    	break;

    	    case 1: // '\001'
    	    	stringbuffer.append((char) (c ^ 115));
    	    	break;

    	    case 2: // '\002'
    	    	stringbuffer.append((char) (c ^ 72));
    	    	break;

    	    case 3: // '\003'
    	    	stringbuffer.append((char) (c ^ 8));
    	    	break;
    	    }
    	}
    	return stringbuffer.toString();
   }
}
