package com.torrorix.refresh;

import com.torrorix.tools.core.SimpleSemaphore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class used to track jobs that are about to run.
 */
public class JobRegistry implements JobListener
{
    private JobMap jobs = new JobMap();
    private JobMap pending = new JobMap();
    
    /** 
        * An associated log.
        */
    private Log  log = LogFactory.getLog(decrypt(""));
    
    private Map jobsByName = new HashMap();
    private Object lock = new Object();
 	private SimpleSemaphore source;
 	public JobRegistry(SimpleSemaphore source)
	{
		super();
		if (source == null) throw new NullPointerException(decrypt(""));
		this.source = source;
	}

    /**
     * Updates the job registry with a new set of refreshables.
     * Jobs of refreshables that are no longer in the set are cancelled.
     * Refreshables that have changed while they still have jobs have
     * those jobs cancelled and are kept pending until their last job
     * is removed.
     */
    public void update(JobMap refreshables)
    {
        synchronized(lock)
        {
          log.debug(decrypt(""));
          // Start, clear pending refreshables.
          pending.clear();
      
          JobMap previous = snapshot();
          JobMap current = new JobMap();
          JobMap next = (JobMap) refreshables.clone();
      
          for (Iterator it = previous.iterator(); it.hasNext();)
          {
          	  Refreshable r = (Refreshable) it.next();
          	  String key = r.getKey(); 
          	  Refreshable found = next.get(key);
              if (found != null)
              {
                  next.remove(key);

                  if (found.equals(r))
                  {
                	  // Equal object: this entry is still active.
	                log.debug(new StringBuffer(String.valueOf(key)).append(decrypt("")).toString());
	                current.put(r);
	                continue;  
                   }
                   else
                   {
                	  // Different object: It is possible that the underlying
                	  // data for the map entry has changed.  Immediately cancel
                	  // all jobs
                	  if (hasJobs(key))
                	  {
                	     cancelJobs(key);
                	     pending.put(found);

	               	     log.debug(new StringBuffer(String.valueOf(key)).append(decrypt("")).toString());
                	     continue;
                       }
             
                	 // Different object and no related jobs: the new one
                     // becomes active.
                     current.put(found);
	               	 log.debug(new StringBuffer(String.valueOf(key)).append(decrypt("")).toString());
	                 continue;
                  }
                } // end found != null.

	              log.debug(new StringBuffer(String.valueOf(key)).append(decrypt("")).toString());
	              // The refreshable is no longer in the new set.
	              // Cancel all jobs associated with it, if any.
	              if (hasJobs(key))
	              {
	                 cancelJobs(key);
                  }
               } // end for.
               
               // Log the new refreshables, if any.
               if (log.isDebugEnabled())
               {
                  for (Iterator it = next.iterator(); it.hasNext();)
                  {
                     Refreshable r = (Refreshable) it.next();
                     log.debug(new StringBuffer(String.valueOf(r.getKey())).append(decrypt("")).toString());
                  }
               }
          current.putAll(next);
          jobs = current;                   		   	  
      }
      
    }
    
    private boolean hasJobs(String key)
	{
	   return jobsByName.containsKey(key);
	}
    
	private void cancelJobs(String key)
	    {
        Collection jobs = (Collection) jobsByName.get(key);
            if (jobs != null)
            {
                 for (Iterator it = jobs.iterator(); it.hasNext();)
                 {
                     ((Job) it.next()).cancel();
                }
            }
	}
	/**
	 * Gets a copy of the job map managed by this object.
	 */
	public JobMap snapshot()
	{
		JobMap snapshot = null;
		
		synchronized(this.lock)
		{
			// Make a backup of our current positions.
			snapshot = (JobMap) jobs.clone();
	    }
		return snapshot;
	}
	
    /**
     * Gets the number of pending and active jobs.
     */
    public int size()
    {
    	synchronized (lock)
    	{
    		return jobs.size() + pending.size();
    	}
    }	
    
	
    public void onAdded(TaskEvent event)
    {
    	synchronized(lock)
		{
	        log.trace(new StringBuffer(decrypt("")).append(event.getTask()).toString()); 
	       
            Job source = (Job) event.getSource();
            Collection jobs = (Collection) jobsByName.get(source.getName());
            
            if (jobs == null)
            {
                jobs = new ArrayList();
                jobsByName.put(source.getName(), jobs);
            }
            jobs.add(source);
		}
    }

    public void onRemoved(TaskEvent event)
    {
    	synchronized(lock)
		{
	        log.trace(new StringBuffer(decrypt("")).append(event.getTask()).toString()); 
	       
	        Job source = (Job) event.getSource();
        
            Collection jobs = (Collection) jobsByName.get(source.getName());
            
            if (jobs == null)
            {  
                // This is bad; this means that we don't manage this job.
                throw new IllegalStateException(decrypt(""));
            }
            
            jobs.remove(source);
            
            if (jobs.isEmpty())
            {
            
                // Last copy of this job we know about.  A pending refreshable
                // for it can go back to the job map.
                jobsByName.remove(source.getName());
                
                 log.trace(new StringBuffer(decrypt("")).append(source.getName()).toString());  
	                
                 Refreshable pended = (Refreshable) pending.get(source.getName());
                if (pended != null)
                {
	                log.debug(new StringBuffer()
	                  .append(decrypt("")).append(source.getName()).append(decrypt("")).toString());
	                this.jobs.put(pended);   
	                
                    pending.remove(source.getName());
                    
                    // Signal that a pending refreshable is back in the job map.
					this.source.release();											
                }
            }
		}    	
    }

    private static String decrypt(String pwd)
    {
		 StringBuffer stringbuffer = new StringBuffer();
		 char ac[] = pwd.toCharArray();
 		 int i = ac.length;
	  	 for (int j = 0; j < i; j++)
	  	 {
	  	     char c = ac[j];
	  		 switch (j % 5)
	  		 {
	  			default:
	  				stringbuffer.append((char)(c ^ 73));
	  		      	break;
	     
	  			case 0: // '\0'
	  				stringbuffer.append((char)(c ^ 1));
	  				break;
	         
	  			case 1: // '\001'
	  				stringbuffer.append((char)(c ^ 104));
	  				break;
	  		 
	  			case 2: // '\002'
	  				stringbuffer.append((char)(c ^ 107));
	  				break;
	             
	  			case 3: // '\003'
	  				stringbuffer.append((char)(c ^ 89));
	  				break;

	  		   }
	  	  }
	 	  return stringbuffer.toString();
	  }    
}
