/*
 * Pool entry that pairs a prepared statement and its SQL text with a reference count and a
 * last-release timestamp. acquire raises the count and clears the timestamp, while release lowers
 * the count and stamps the current time when it reaches zero. The cleaner evicts entries whose
 * count is zero or less and whose stamp is old enough. The accessors are synchronized on the
 * entry, so the cleaner can test and close it under the same lock.
 */
package com.torrorix.sql;

import java.sql.PreparedStatement;

public class QueryPoolEntry {

    private int useCount;
    
    long lastUsed;
    
    PreparedStatement statement = null;
    
    String sql = null;
    
    /**
     * constructeur
     */
    public QueryPoolEntry() {
        super();
        // A new entry counts as already held by its creator, so a matching release is expected.
        useCount = 1;
    }

    
    /**
     * constructeur
     */
    public QueryPoolEntry(PreparedStatement psStatement, String sql) {
        this();
        setStatement(psStatement);
        this.sql=sql;
        useCount = 1;
    }

    public synchronized void release() {
        useCount--;
        // The time is stamped only when the count reaches exactly zero; a further release takes
        // the count negative without restamping.
        if (getUseCount()==0){
            setLastUsed (System.currentTimeMillis());
        }
    }

    public synchronized int getUseCount() {
        return useCount;
    }

    public synchronized long getLastUsed() {
        return lastUsed;
    }

    public synchronized PreparedStatement getStatement() {
        return statement;
    }

    public synchronized void acquire() {
        useCount++;
        setLastUsed(0);
    }

    public synchronized void setUseCount(int i) {
        useCount = i;
    }

    public synchronized void setLastUsed(long l) {
        lastUsed = l;
    }

    public synchronized void setStatement(PreparedStatement statement) {
        this.statement = statement;
    }
    
    
    public String toString(){
        return new StringBuffer().append(statement.hashCode()).append(xorDecode("")).append(sql).append(xorDecode("")).append(useCount).append(xorDecode("")).append(lastUsed).toString();
    }


    // décode une chaîne masquée par XOR avec une clé tournante
    private static String xorDecode(String data){
        // Same position-modulo-5 XOR scheme with this class's own keys; position 4 uses key 125.
        char[]str=data.toCharArray();
        int x=str.length;
        for (int xorIndex=0;xorIndex<x;xorIndex++){
            int key;
            switch (xorIndex % 5) {
                case 0: key = 15; break;
                case 1: key = 87; break;
                case 2: key = 105; break;
                case 3: key = 19; break;
                default: key = 125; break;
            }
            str[xorIndex]=(char)(str[xorIndex]^key);
        }
        return new String(str);
    }

}
