/*
 * Named one-slot rendezvous between a requester and a worker, kept in a static registry by
 * getInstance. The requester calls setData, then awaitResult; the worker calls getData, then
 * setResult. fetchGate starts with one permit and is refilled only by awaitResult, so a second
 * setData blocks until the previous result has been collected.
 */
package com.torrorix.sync.exchange;

import com.torrorix.core.SnpsObject;

import java.util.HashMap;
import java.util.Map;

public class DataExchange
{

    public DataExchange()
    {
        int i = constructionCount;
        fetchGate = new CountingSemaphore();
        // starts open so that the first setData call does not block
        fetchGate.release();
        storeGate = new CountingSemaphore();
        data = null;
        resultGate = new CountingSemaphore();
        result = null;
        if(i != 0)
            SnpsObject.pendingCount++;
    }

    /**
     * Synchronized on the class so that two callers with the same key share one instance.
     */
    public static synchronized DataExchange getInstance(String s)
    {
        DataExchange dataexchange = (DataExchange)instances.get(s);
        if(dataexchange == null)
        {
            instances.put(s, dataexchange = new DataExchange());
        }
        return dataexchange;
    }

    public void setData(Object aobj[])
    {
        fetchGate.acquire();
        data = aobj;
        storeGate.release();
    }

    public Object[] getData()
    {
        // Blocks until setData has stored data, since storeGate starts with zero permits.
        storeGate.acquire();
        return data;
    }

    public void setResult(Object aobj[])
    {
        result = aobj;
        resultGate.release();
    }

    public Object[] awaitResult()
    {
        resultGate.acquire();
        Object aobj[] = result;
        fetchGate.release();
        return aobj;
    }

    private static Map instances = new HashMap();
    private CountingSemaphore fetchGate;
    private CountingSemaphore storeGate;
    private Object data[];
    private CountingSemaphore resultGate;
    private Object result[];
    public static int constructionCount = 0;

}
