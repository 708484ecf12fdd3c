package com.torrorix.dwg.cmd;

import com.torrorix.dwg.DwgObject;

import java.sql.Time;

/**
 *<b>Description :</b><br>
 *Classe de base pour tout les objets consultable ou gérable
 *via reseau
 */
public class DwgRemoteObject extends DwgObject {
	private Time	CreatedTime;
	private String	Host;
	private String	User;
	private Object	UserObject;

	DwgRemoteObject() {
		super();
	}

	public Time getCreatedTime() {
		return CreatedTime;
	}
	/**
	 * Gets the host
	 * @return Returns a String
	 */
	public String getHost() {
		return Host;
	}

	public String getObjectLocation() {
		return "";
	}

	public String getUser() {
		return User;
	}

	public Object getUserObject() {
		return UserObject;
	}

	public void setHost(String aString) {
		Host = aString;
	}

	public void setUser(String aString) {
		User = aString;
	}

	public void setUserObject(Object __newObject) {
		this.CreatedTime = new Time(System.currentTimeMillis());
		this.UserObject = __newObject;
	}
}
