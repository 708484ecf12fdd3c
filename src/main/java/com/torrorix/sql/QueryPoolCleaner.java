/*
 * Background thread that periodically evicts idle prepared statements from the shared pool map
 * returned by SnpsQuery.getSnpsQueryPool. Each pass sleeps and then holds the map's lock, taking
 * each entry's lock in turn. It closes and removes every entry whose use count is zero or less and
 * whose last-release time is at least the idle span old. A static flag stops every cleaner after
 * its current pass, and getConfiguredMaxSize reads a pool size limit from the user parameters.
 */
package com.torrorix.sql;

import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

public class QueryPoolCleaner extends Thread {

    /**
     * The sleep period and the idle threshold both derive from minutes: 1 * 60 * 1000 = 60000 ms.
     */
    private long minutes = 1;
    private long sleepMillis = minutes*60*1000;
    private long idleMillis = minutes*60*1000;

    /**
     * Static, so shutdown affects every instance; once false, nothing in this class sets it back
     * to true.
     */
    private static boolean running = true;
    
    /**
     * constructeur
     */
    public QueryPoolCleaner() {
        super();
    }

    /**
     * constructeur
     */
    public QueryPoolCleaner(Runnable target) {
        super(target);
    }

    /**
     * constructeur
     */
    public QueryPoolCleaner(Runnable target, String name) {
        super(target, name);
    }

    /**
     * constructeur
     */
    public QueryPoolCleaner(String name) {
        super(name);
    }

    /**
     * constructeur
     */
    public QueryPoolCleaner(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    /**
     * constructeur
     */
    public QueryPoolCleaner(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    /**
     * constructeur
     */
    public QueryPoolCleaner(ThreadGroup group, String name) {
        super(group, name);
    }
    
    /**
     * Returns 50 when the parameter is missing, has a null or empty value, or does not parse as an
     * integer; otherwise it returns the parsed value, so "120" gives 120.
     */
    public static int getConfiguredMaxSize(){
        int size = 50; // by default
        SnpsUserParamList ul = SnpsUserParamList.getInstance();
        SnpsUserParam up = ul.getUserParam(xorDecode(""));
        if (up==null  || up.getValue()==null || up.getValue().equals(""))
            return size ;
        try {
            size = Integer.valueOf(up.getValue()).intValue();
        }
        catch (NumberFormatException e) {
        }
        return size;
    }

    public static void shutdown() {
        running = false;
    }

    public void run() {
        while (running) {
            try {
                // An interrupt only cuts the sleep short: the eviction pass still runs, and
                // running is checked only afterwards.
                sleep(sleepMillis);
            } catch (InterruptedException e1) {
            }
            
            // Entries released before this instant count as idle; with idleMillis 60000 and the
            // clock at 1000000, the cutoff is 940000.
            long lastValidUse = System.currentTimeMillis()-idleMillis;
            HashMap m = SnpsQuery.getSnpsQueryPool();
            // Holding the map's lock keeps other code that synchronizes on it from changing the
            // map mid-iteration, and removal goes through the iterator.
            synchronized(m) {
                Iterator it = m.keySet().iterator();
                while (it.hasNext()) {
                    QueryPoolKey qpk = (QueryPoolKey)it.next();
                    QueryPoolEntry qpe = (QueryPoolEntry)m.get(qpk);
                    synchronized(qpe) {
                        // Both tests are needed: acquire sets lastUsed to 0, which always passes
                        // the time test, so only a positive use count keeps a busy entry in the
                        // pool.
                        if (qpe.getUseCount() <= 0 && qpe.getLastUsed() <= lastValidUse) {
                            try {
                                if (qpe.getStatement()!=null) {
                                    qpe.getStatement().close();
                                    qpe.setStatement(null);
                                }
                            }
                            catch (SQLException ex) {
                                System.out.println(xorDecode(""));
                            }
                            finally {
                                // In finally, so the entry leaves the pool even when closing its
                                // statement throws.
                                it.remove();
                            }
                        } // unused and idle 
                    }
                }
            }
            System.gc();
        }
    }

    // décode une chaîne masquée par XOR avec une clé tournante
    private static String xorDecode(String data){
        char[]str=data.toCharArray();
        int x=str.length;
        for (int xorIndex=0;xorIndex<x;xorIndex++){
            int key;
            switch (xorIndex % 5) {
                case 0: key = 63; break;
                case 1: key = 21; break;
                case 2: key = 42; break;
                case 3: key = 109; break;
                default: key = 108; break;
            }
            str[xorIndex]=(char)(str[xorIndex]^key);
        }
        return new String(str);
    }
}
