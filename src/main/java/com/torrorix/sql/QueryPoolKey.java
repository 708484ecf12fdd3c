/*
 * Key for a pooled statement, made from the owning connection, a URL and a user. equals and
 * hashCode agree with each other: both use the connection's own equality and hash, and both pass
 * the URL and user through StringTools.replaceNVL first. The setters change hashed fields, so a
 * key must not be modified while it sits in a hash map.
 */
package com.torrorix.sql;

import com.torrorix.core.StringTools;

public class QueryPoolKey {

    
    SnpsConnection connection;
    String url;
    String user;

    /**
     * constructeur
     */
    public QueryPoolKey(SnpsConnection connection, String strURL, String straUser) {
        super();
        setConnection(connection);
        setUrl(strURL);
        setUser (straUser);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof QueryPoolKey)) return false;
        QueryPoolKey qpk = (QueryPoolKey) obj;
        // The connection of this key must be non-null, since equals is called on it directly.
        return getConnection().equals(qpk.getConnection()) && 
            StringTools.replaceNVL(getUrl()).equals(StringTools.replaceNVL(qpk.getUrl())) && 
            StringTools.replaceNVL(getUser()).equals(StringTools.replaceNVL(qpk.getUser()));
    }

    public SnpsConnection getConnection() {
        return connection;
    }

    public String getUrl() {
        return url;
    }
        
    public int hashCode(){
        return getConnection().hashCode() + StringTools.replaceNVL(getUrl()).hashCode() + StringTools.replaceNVL(getUser()).hashCode();
    }

    public void setConnection(SnpsConnection connection) {
        this.connection = connection;
    }

    public void setUrl(String string) {
        url = string;
    }
    
    public String toString (){
        // The user is left out, so two keys that differ only by user print the same.
        return new StringBuffer().append(connection).append(url).toString();
    }

    public String getUser() {
        return user;
    }

    public void setUser(String string) {
        user = string;
    }

}
