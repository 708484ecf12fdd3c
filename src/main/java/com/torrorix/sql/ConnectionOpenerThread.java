package com.torrorix.sql;

import com.torrorix.tools.core.SimpleSemaphore;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Thread auxiliaire d'ouverture de connexion.
 */
class ConnectionOpenerThread extends Thread {

    /**
     * Une référence vers la connexion ouverte.
     * N'est valide qu'une fois la tentative d'ouverture terminée.
     */
    private Connection connection;
    
    /** 
     * Un eventuel exception levé en essayant d'ouvrir la connexion.
     */
    private Exception error;
    
    /**
     * Sémaphore de synchronisation : le thread appelant attend que la connexion soit ouverte.
     */
    private SimpleSemaphore openedSignal ;
    
    /**
     * Sémaphore de synchronisation : ce thread attend que le thread appelant consume 
     *  ce qu'on lui a fourni. A ce moment seulement, ce thread peut fermer la connexion,
     *  finir son action.
     */
    private SimpleSemaphore finishedSignal ;
    
    /**
     * Positionné par le thread appelant.
     * S'il est faux, ce thread ferme la connexion dans son coin.
     */
    private boolean consumed ;

    final SnpsConnection owner;

    /**
     * Constructeur.
     */
    ConnectionOpenerThread(final SnpsConnection owner, final SimpleSemaphore openedSignal, final SimpleSemaphore finishedSignal) {
        super();
        this.owner = owner;
        this.connection = null ;
        this.error = null ;
        this.openedSignal = openedSignal ;
        this.finishedSignal = finishedSignal ;
    }
    
    public void run(){
        try {
            connection = SnpsConnection.openConnection(owner) ;
        }
        catch (Exception exception){
            // on retient l'erreur en vue de la faire propager
            error = exception ;
        }
        finally {
            // débloque le thread appelant
            openedSignal.release() ;
        }
        // attend que le thread appelant consomme la connexion
        finishedSignal.acquire() ;
        if (!consumed){
            // la connexion ouverte n'est jamais consommée. Il faut la fermer.
            try {
                if (connection!=null)
                    connection.close() ;
            }
            catch (SQLException ignore){
                // erreur silencieuse.
            }
        }
    }

    static Connection getConnection(ConnectionOpenerThread thread) {
        return thread.connection;
    }

    static void setConsumed(ConnectionOpenerThread thread, boolean consumed) {
        thread.consumed = consumed;
    }

    static SimpleSemaphore getFinishedSignal(ConnectionOpenerThread thread) {
        return thread.finishedSignal;
    }

    static Exception getError(ConnectionOpenerThread thread) {
        return thread.error;
    }

    static boolean isConsumed(ConnectionOpenerThread thread) {
        return thread.consumed;
    }
}
