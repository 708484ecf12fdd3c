package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.Context2;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple class for managing state information.
 */
public class PropertyBag 
	implements Context2{
	
	private Map values = new HashMap();
	
	public PropertyBag(){
		super();
	}
	/**
	 * Return the value of the given key as a boolean.
	 * <p>
	 * @return The target value cast to a boolean.
	 */
	public boolean getBoolean(String key){
		return this.values==null? false : ((Boolean)this.values.get(key)).booleanValue();
	}	
	/**
	 * Return the value of the given key as an int.
	 * <p>
	 * @return The target value cast to an int.
	 */
	public int getInt(String key){
		return this.values==null? 0 : ((Integer)this.values.get(key)).intValue();
	}
	/**
	 * Return the value of the given key.
	 * <p>
	 * @return The target object.
	 */
	public Object getObject(String key){
		return this.values.get(key);
	}
	/**
	 * Return the value of the given key as a string.
	 * <p>
	 * @return The target value cast to a string.
	 */
	public String getString(String key){
		return (String)this.values.get(key);
	}
	/**
	 * Set the key and associate it with the given value.
	 * <p>
	 * @param key The key to the corresponding <i>value</i>.
	 * @param value The value for the given <i>key</i>.
	 */
	public void setInt(String key, int value){
		this.values.put(key, new Integer(value));
	}	
	/**
	 * Set the key and associate it with the given value.
	 * <p>
	 * @param key The key to the corresponding <i>value</i>.
	 * @param value The value for the given <i>key</i>.
	 */
	public void setObject(String key,Object value){
		this.values.put(key,value);
	}
	/**
	 * Set the key and associate it with the given value.
	 * <p>
	 * @param key The key to the corresponding <i>value</i>.
	 * @param value The value for the given <i>key</i>.
	 */
	public void setBoolean(String key,boolean value){
		this.values.put(key,new Boolean(value));
	}	
}
