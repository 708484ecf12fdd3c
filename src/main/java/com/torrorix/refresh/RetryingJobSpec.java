/*
 * Holds retry settings and a delegate spec. Each createJob call builds a new RetryingJob from
 * them, and that job creates jobs from the delegate for every run. The name comes from the
 * delegate, and equality compares that name plus the five settings, not the delegate itself.
 */
package com.torrorix.refresh;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

/**
 * Job specification that will retry its target job.
 */
public class RetryingJobSpec implements JobSpec 
{
    /**
     * Must be non-null, since getName and every created job call it directly.
     */
    private JobSpec delegate;
    private int attempts;
    private long timeout;
    private long delay;
    private int maxRetries;
    private long connectTimeout;
    
    /**
     * @param delegate not null.
     * @param maxRetries number of times to retry a failed run.  Set to zero for no retries.
     * @param timeout in milliseconds.  Set this to
     * Long.MAX_VALUE for no timeout.
     */
    public RetryingJobSpec(JobSpec delegate, int attempts, long timeout, long delay, int maxRetries, long connectTimeout)
    {
        super();
        this.delegate = delegate;
        this.attempts = attempts;
        this.timeout = timeout;
        this.delay = delay;
        this.maxRetries = maxRetries;
        this.connectTimeout = connectTimeout;
    }

    /*
     * @see com.torrorix.refresh.JobSpec#createJob()
     */
    public Job createJob()
    {
        // Any exception from building the job is rethrown wrapped in the unchecked
        // SnpsRuntimeException, so callers need no checked handling.
        try
        {
            // The delegate becomes the new job's spec. The arguments follow the RetryingJob
            // constructor's order, with delay before maxRetries.
            return new RetryingJob(delegate, attempts, timeout, delay, maxRetries, connectTimeout);	       
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    /**
     * @see com.torrorix.refresh.JobSpec#getName()
     */
    public String getName()
    {
       return delegate.getName();
    }
    
    public boolean equals(Object o)
    {
        if (o instanceof RetryingJobSpec)
        {
            RetryingJobSpec other = (RetryingJobSpec) o;
            // Specs whose different delegates share a name and whose settings all match count as
            // equal.
            if(other.getName().equals(this.getName()) &&
               other.connectTimeout == this.connectTimeout &&
               other.timeout == this.timeout &&
               other.attempts == this.attempts &&
               other.maxRetries == this.maxRetries &&
               other.delay == this.delay)
                return true;
            return false;
        }
        return false;
    }
    
    public long getConnectTimeout()
    {
        return this.connectTimeout;
    }
    
    public long getTimeout()
    {
        return this.timeout;
    }
    
    public int getAttempts()
    {
    	return this.attempts;
    }
    
    public int getMaxRetries()
    {
        return this.maxRetries;
    }
    
    public long getDelay()
    {
        return this.delay;
    }
    
    /**
     * Returns the delegate, not this spec.
     */
    public JobSpec getSpec()
    {
    	return this.delegate;
    }
   
}
