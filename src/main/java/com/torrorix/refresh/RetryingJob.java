package com.torrorix.refresh;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a retrying job.  It runs jobs created from a JobSpec
 * several times, and retries runs that fail; a maximum
 * number of attempts may be indicated.
 *   <p>If timeout is met, attempts are abandoned.
 *   <p>If the job is cancelled, attempts and retries are abandoned.
 */
public class RetryingJob implements Job
{
    private static final long POLL_INTERVAL_MS = 500;
    private Job activeJob;
    private JobSpec spec = null;
    private boolean cancelled;
    private int attempts = 1;  // attempts at a successful execution
    private long timeout = Long.MAX_VALUE; // timeout in milliseconds
    private int maxRetries = 0;  // retries for failed executions
    private long delay = 0; // delay in milliseconds
    private long connectTimeout = Long.MAX_VALUE; // connect timeout in milliseconds.

    RetryingJob()
    {
        log =  LogFactory.getLog(decrypt(""));
    }
    
    /**
     * Create a retrying job that will attempt to 
     * execute jobs created from the given spec multiple times,
     * and retry each failed run a given number of times.
     * 
     * <p> Attempts to execute the task stop when the number of
     * attempts has been reached, the job is cancelled, or the
     * timeout is reached.
     * 
     * <p>If attempts equals zero, the task is never executed.
     * 
     *@param spec creates the jobs to run.
     *@param attempts or "reruns" : number of times at attempt to run the job.
     * Set to one for no rerun.
     * @param timeout in milliseconds.  Set this to
     * Long.MAX_VALUE for no timeout.
     * @param delay in milliseconds.  Set this to
     * zero for no delays between attempts.
     * @param maxRetries number of times to retry a failed run - with NO delays
     * between each retry.
     * @param connectTimeout in milliseconds to wait for a run before aborting it,
     * with Long.MAX_VALUE for no timeout.
     */
    public RetryingJob(JobSpec spec, int attempts, long timeout, long delay, int maxRetries, long connectTimeout)
    {
        super();
        log =  LogFactory.getLog(decrypt(""));
        this.attempts = attempts;
        this.timeout = timeout;
        this.delay = delay;
        this.maxRetries = maxRetries;
        this.connectTimeout = connectTimeout;
        setSpec(spec);
    }
    
    public int getAttempts()
    {
        return this.attempts;
    }
    
    public long getTimeout()
    {
        return this.timeout;
    }
    
    public int getMaxRetries()
    {
        return this.maxRetries;
    }
    
    public long getDelay()
    {
        return this.delay;
    }
    
    public JobSpec getSpec()
    {
        return (this.spec);
    }
    
    public long getConnectTimeout()
    {
        return this.connectTimeout;
    }
    
    public void setAttempts(int attempts)
    {
    	this.attempts = attempts;
    }
    
    public void setTimeout(long timeout)
    {
    	this.timeout = timeout;
    }
    
    public void setMaxRetries(int maxRetries)
    {
    	this.maxRetries = maxRetries;
    }
    
    public void setDelay(long delay)
    {
    	this.delay = delay;
    }
    
    public void setSpec(JobSpec spec)
    {
    	this.spec = spec;
    }
    
    public void setConnectTimeout(long connectTimeout)
    {
    	this.connectTimeout = connectTimeout;
    }

    private Log log;
    
    public void run2()
    {
        log.trace(new StringBuffer(decrypt(""))
            .append(this.getSpec()).toString());
        long start = System.currentTimeMillis();
        int attemptCount = 0;
        long current = start;
        
        while (!cancelled &&
        	   (attemptCount < attempts) &&
            (current - start < timeout))
        {
            // Non-zero until a run succeeds.
            int status = 1;
            int retryCount = 0;
            
            while (!cancelled && status != 0 && retryCount <= maxRetries)
            {
                 try
                 {
                 	if (!cancelled)
                 	{
		                log.debug(new StringBuffer(decrypt(""))
		                	.append(this.getName()).toString());
		                	
		                log.trace(new StringBuffer(decrypt(""))
		                	.append(attemptCount).append("").append(attempts).toString());
		                log.trace(new StringBuffer(decrypt(""))
		                	.append((current - start) / 1000.0).append("").append(timeout / 1000.0).append(decrypt("")).toString());
                 		log.trace(new StringBuffer(decrypt(""))
                 			.append(retryCount).append("").append(maxRetries).toString());
                 	 		                 	 	
		                 // Creates a new "child" job that can be aborted in case of connection time out.
		                activeJob = spec.createJob();

		                TaskRunner runner = new TaskRunner(this, activeJob);
		                runner.start();
		                runner.join(connectTimeout);

		                status = runner.getStatus();
                 		 		                 		
		                if (runner.isAlive())
		                {
		                    status = 1;
		                      
		                   
		                    log.trace(new StringBuffer(decrypt(""))
		                    	.append(this.getName()).append(decrypt("")).toString());
		                    activeJob.abort();
		                    runner.join();
		                }
		                else
		                {
		                  
		                    log.trace(new StringBuffer(decrypt(""))
		                    	.append(this.getName()).append(decrypt("")).toString());
		                }
		                activeJob = null;
                 	}
                }
                 catch (Exception e)
                 {
                     status = 1;
                 }
                 retryCount++;
            }
            
            current = System.currentTimeMillis();
            attemptCount++; 
            
            // Waits on success and error, by default there is no delay.
            if (!cancelled && delay > 0 && attemptCount < attempts)
            {
                try
                {           
                    log.trace(new StringBuffer(decrypt(""))
                   		.append(delay / 1000.0).append(decrypt("")).append(this.getSpec().getName()).toString());
                      
                    long suTime = System.currentTimeMillis();

                    while (!cancelled && delay > System.currentTimeMillis() - suTime)
                    {
                        Thread.sleep(Math.min(POLL_INTERVAL_MS, delay - (System.currentTimeMillis() - suTime)));
                    }
                    
                    if (delay > System.currentTimeMillis() - suTime)
                    	log.trace(new StringBuffer().append(this.getSpec().getName()).append(decrypt("")).toString());
                  				  		            	  		
                }
                catch (InterruptedException e)
                {
                    log.warn(new StringBuffer(decrypt(""))
                    		.append(this.getSpec().getName()).append(decrypt("")).toString(), e);
                }
            }
            current = System.currentTimeMillis();
           
        }
    }
    
    /**
     * Cancels this job.
     */
    public void cancel()
    {
        cancelled = true; 
    }
    
    /**
     * Returns the name of the job, which is the name of its spec.
     */
    public String getName()
    {
        return getSpec().getName();
    }
    
    /**
     * Determines if the given object represents this task.
     * Returns true if the given object is a retrying job with
     * the same name and settings.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        
        if (o instanceof RetryingJob)
        {
            RetryingJob other = (RetryingJob) o;
            
            if (!getName().equals(other.getName()))
                return false;
            
            if (getAttempts() != other.getAttempts())
                return false;
            
            if (getTimeout() != other.getTimeout())
                return false;
            
            if (getMaxRetries() != other.getMaxRetries())
                return false;
            
            if (getDelay() != other.getDelay())
                return false;
            
            if (getConnectTimeout() != other.getConnectTimeout())
                return false;
            
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public void abort()
    {
        cancel();
        activeJob.abort();
    }
    
    public String toString()
    {
        return new StringBuffer(decrypt(""))
        	.append(this.getSpec()).toString();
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
                    stringbuffer.append((char) (c ^ 14));
                    break;

                case 0: // '\0'
                    stringbuffer.append((char) (c ^ 54));
                    break;

                case 1: // '\001'
                    stringbuffer.append((char) (c ^ 118));
                    break;

                case 2: // '\002'
                    stringbuffer.append((char) (c ^ 81));
                    break;

                case 3: // '\003'
                    stringbuffer.append((char) (c ^ 104));
                    break;
            }
        }
        return stringbuffer.toString();
    }
}
