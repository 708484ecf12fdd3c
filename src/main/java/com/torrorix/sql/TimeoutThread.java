package com.torrorix.sql;

import com.torrorix.tools.core.SimpleSemaphore;

/**
 * Thread qui libère un sémaphore après un délai donné.
 */
class TimeoutThread extends Thread {

    private long delayMillis;
    private SimpleSemaphore signal;

    final SnpsConnection owner;
    
    /**
     * Constructeur.
     */
    TimeoutThread(final SnpsConnection owner, final SimpleSemaphore signal, final int delayMillis){
        super();
        this.owner = owner;
        this.signal = signal;
        this.delayMillis = delayMillis;
    }

    public void run(){
        // attend le délai demandé
        try {
            sleep(delayMillis);
            // déclenche le sémaphore, provoquant le déblocage du thread appelant.
            signal.release();
            // attend d'être interrompu
            join();
        }
        catch (InterruptedException e){
            // si on est interrompu, on part silencieusement.
        }
    }

}
