package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;

import java.sql.Timestamp;

/**
 * The Interface Auditable.
 */
public interface Auditable extends Persistable {
    
    /** The first date key. */
    public static String FIRST_DATE_KEY = "firstDate";
    
    /** The first user key. */
    public static String FIRST_USER_KEY = "firstUser";
    
    /** The last date key. */
    public static String LAST_DATE_KEY = "lastDate";
    
    /** The last user key. */
    public static String LAST_USER_KEY = "lastUser";
    
    /**
     * Gets the first date.
     * 
     * @return the first date
     * 
     * @throws SecurityAccessException the security access exception
     */
    public Timestamp getFirstDate() throws SecurityAccessException;
    
    /**
     * Gets the first user.
     * 
     * @return the first user
     * 
     * @throws SecurityAccessException the security access exception
     */
    public String getFirstUser() throws SecurityAccessException;

	/**
	 * Gets the last date.
	 * 
	 * @return the last date
	 * 
	 * @throws SecurityAccessException the security access exception
	 */
	public Timestamp getLastDate() throws SecurityAccessException;

	/**
	 * Gets the last user.
	 * 
	 * @return the last user
	 * 
	 * @throws SecurityAccessException the security access exception
	 */
	public String getLastUser() throws SecurityAccessException;

}
