/*
 * Holds the JDBC connection, user, URL and schema that identify a connection, plus an active flag
 * and a set of string entries. Equality is judged against the owning SnpsConnection's user and URL
 * together with this key's schema. So two keys match when the other key's user and URL agree with
 * the owner, not with each other. The entry methods are synchronized and refuse null and repeated
 * strings, so getEntryCount gives the number of distinct registered entries.
 */
package com.torrorix.sql;

import com.torrorix.tools.core.SnpsStringTools;

import java.sql.Connection;
import java.util.Vector;

/**
 * ConnectionKey
 * <br>Logical key of a connection object
 */
public class ConnectionKey
{
	Connection connection;
	String user;
	String url;
	String schema;
	/**
	 * Distinct non-null strings, changed only under this object's lock by the synchronized entry
	 * methods.
	 */
	Vector entries;
	boolean active;
	final SnpsConnection owner;
		
	public ConnectionKey(SnpsConnection p_sc,Connection p_connection, String p_user, String p_url, String p_schema)
	{
		super();
		owner=p_sc;
		entries=new Vector();
		active=false;
		setConnection(p_connection);
		setUser(p_user);
		setUrl(p_url);
		setSchema(p_schema);
	}
	public Connection getConnection()
	{return connection;}
	public void setConnection(Connection p_connection)
	{connection=p_connection;}
	public String getUser()
	{return user;}
	public void setUser(String p_user)
	{user=p_user;}
	public String getUrl()
	{return url;}
	public void setUrl(String p_url)
	{url=p_url;}
	public String getSchema()
	{return schema;}
	public void setSchema(String p_schema)
	{schema=p_schema;}
	public void setActive(boolean p_active)
	{active=p_active;}
	public boolean isActive()
	{return active;}
	/**
	 * Schema is the only field taken from this key itself; a null or non-ConnectionKey argument
	 * gives false.
	 */
	public boolean equals(Object p_obj)
	{
		if (p_obj!=null&&p_obj instanceof ConnectionKey)
		{
			ConnectionKey l_key=(ConnectionKey) p_obj;
			// user and url are compared with the owner connection's ones
			return 
				l_key.getUser().equals(owner.user) &&
				(owner.url==null || 
				(owner.url!=null && SnpsStringTools.replaceNVL(l_key.getUrl()).toUpperCase().equals(owner.url.toUpperCase()))) &&
				(SnpsStringTools.replaceNVL(l_key.getSchema())).equals(SnpsStringTools.replaceNVL(schema));
		}
		return false;	
	}
	public synchronized boolean addEntry(String p_entry)
	{
		// indexOf compares with equals, so an entry equal to one already held is refused and false
		// returned.
		if (p_entry!=null && entries.indexOf(p_entry)==-1)
		{
			entries.add(p_entry);
			return true;
		}
		return false;
	}
	public synchronized void removeEntry(String p_entry)
	{
		if (p_entry!=null) entries.removeElement(p_entry);
	}
	public synchronized int getEntryCount()
	{return entries.size();}
}
