/*
 * Holds primary and secondary connection settings as two ConnectionInfo objects and exposes them
 * through delegating getters and setters, so a spec can change after creation. create(int) builds
 * one of four preset specs from strings decoded by the local XOR routine. When the class first
 * loads, a static initializer resolves a class by a decoded name, or reuses specClass if it is
 * already set. It then records the names and int values of that class's fields whose names start
 * with a decoded prefix. These go in the parallel arrays fieldNames and fieldValues.
 */
package com.torrorix.tools.core.connection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ConnectionSpec2 {

	public static int loadCount;
	
	public static final int MODE_DEFAULT = 0;
	
	public static final int MODE_SIMPLE = 1;

	public static final int MODE_EXTENDED = 2;
	
	public static final int MODE_ALTERNATE = 3;
		
	/**
	 * Same length as fieldValues; entry i names the field whose value sits at fieldValues[i].
	 */
	public static final String[] fieldNames;
	
	public static final int[] fieldValues;
	
	static {
		String l_classAimant, l_constantePrefix;
		Class l_cl = null;
		Field[] l_ft = null;
		List l_available = null;
		Field l_f = null;
		
		l_classAimant = decode("");

		l_constantePrefix = decode(""); 
		// Read through the qualified name because specClass is declared below this block. It has
		// no initializer, so the value stored here is not reset afterwards.
		l_cl = ConnectionSpec2.specClass;
		if (l_cl == null) {
			try {
				l_cl = Class.forName(l_classAimant);
			} catch (ClassNotFoundException e) {
				// Turns the checked lookup failure into an Error. Class initialization then fails,
				// and later uses of this class throw NoClassDefFoundError.
				throw new NoClassDefFoundError(e.getMessage());
			}
			specClass = l_cl;
		}

		// getDeclaredFields gives no guaranteed order and excludes inherited fields, so array
		// indexes need not match declaration order.
		l_ft = l_cl.getDeclaredFields();

		l_available = new ArrayList();

		for (int i = 0; i < l_ft.length; i++) {
			l_f = l_ft[i];
			if (l_f.getName().startsWith(l_constantePrefix)) {
				l_available.add(l_f);
			}
		}

		fieldValues = new int[l_available.size()];

		fieldNames = new String[l_available.size()];

		for (int i = 0; i < fieldValues.length; i++) {
			l_f = (Field) l_available.get(i);

			fieldNames[i] = l_f.getName();
			try {
				// getInt(null) reads a static field, widening byte, short and char. A field of
				// another type throws IllegalArgumentException and keeps the default 0.
				fieldValues[i] = l_f.getInt(null);
			} catch (IllegalArgumentException e) {
				// value left at 0
			} catch (IllegalAccessException e) {
				// value left at 0
			}
		}
	
	}

	static Class specClass;

	private ConnectionInfo secondaryInfo;
	private ConnectionInfo primaryInfo;

	/**
	 * Arguments come secondary first, then primary. Each ConnectionInfo receives driver, URL, user
	 * and password in that order.
	 */
	public ConnectionSpec2(String secondaryDriver, String secondaryUrl, String secondaryUser, String secondaryPassword, String primaryDriver, String primaryUrl, String primaryUser, String primaryPassword){
		primaryInfo = new ConnectionInfo(primaryDriver, primaryUrl, primaryUser, primaryPassword);
		secondaryInfo = new ConnectionInfo(secondaryDriver, secondaryUrl, secondaryUser, secondaryPassword);
	}

	/**
	 * Keeps the given objects without copying, so the setters on this spec change them for every
	 * holder.
	 */
	public ConnectionSpec2(ConnectionInfo primary, ConnectionInfo secondary) {
		this.primaryInfo = primary;
		this.secondaryInfo = secondary;
	}
	
	/**
	 * Crée un ConnectionSpec2 prédéfini pour le mode donné
	 * ({@link #MODE_DEFAULT}, {@link #MODE_SIMPLE}, {@link #MODE_EXTENDED} ou {@link #MODE_ALTERNATE}).
	 * @return ce ConnectionSpec 
	 * @throws IllegalArgumentException si le mode est inconnu
	 */
	public static ConnectionSpec2 create(int mode){
		
		ConnectionSpec2	tConnectionSpec = null;
		
		// For example, create(3) takes the MODE_ALTERNATE branch, and create(4) reaches default,
		// whose message ends with 4.
		switch(mode){
			case MODE_DEFAULT:
				
				tConnectionSpec = new ConnectionSpec2(decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""));
				
				// Copies each side's catalog into its driver after construction. MODE_SIMPLE is
				// the only branch that skips this step.
				tConnectionSpec.setSecondaryDriver(tConnectionSpec.getSecondaryCatalog());
				tConnectionSpec.setPrimaryDriver(tConnectionSpec.getPrimaryCatalog());
				
				break;
				
			case MODE_SIMPLE :
				
				// Passes the empty literal as each password instead of a decoded value and leaves
				// the drivers as constructed.
				tConnectionSpec = new ConnectionSpec2(decode(""), decode(""), decode(""), "", decode(""), decode(""), decode(""), "");
				
				break;
				
			case MODE_EXTENDED :
			
					tConnectionSpec = new ConnectionSpec2(decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""));
					
					tConnectionSpec.setSecondaryDriver(tConnectionSpec.getSecondaryCatalog());
					tConnectionSpec.setPrimaryDriver(tConnectionSpec.getPrimaryCatalog());
						
					break;
				case MODE_ALTERNATE:
					
					tConnectionSpec = new ConnectionSpec2(decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""));
					
					tConnectionSpec.setSecondaryDriver(tConnectionSpec.getSecondaryCatalog());
					tConnectionSpec.setPrimaryDriver(tConnectionSpec.getPrimaryCatalog());
						
					break;
					
			default :
				throw new IllegalArgumentException(decode("")  + mode);
		}


		
		return tConnectionSpec;
	}

	public String getPrimaryUrl() {
		return primaryInfo.getUrl();
	}

	public String getPrimaryUser() {
		return primaryInfo.getUser();
	}

	public String getPrimaryPassword() {
		return primaryInfo.getPassword();
	}

	public String getPrimaryDriver() {
		return primaryInfo.getDriver();
	}

	public String getPrimarySchema() {
		return primaryInfo.getSchema();
	}

	public String getPrimaryCatalog() {
		return primaryInfo.getCatalog();
	}

	public void setPrimaryUrl(String primaryUrl) {
		this.primaryInfo.setUrl(primaryUrl);
	}

	public void setPrimaryDriver(String primaryDriver) {
		this.primaryInfo.setDriver(primaryDriver);
	}

	public String getSecondaryUrl() {
		return secondaryInfo.getUrl();
	}

	public String getSecondaryUser() {
		return secondaryInfo.getUser();
	}

	public String getSecondaryPassword() {
		return secondaryInfo.getPassword();
	}

	public String getSecondaryDriver() {
		return secondaryInfo.getDriver();
	}

	public String getSecondarySchema() {
		return secondaryInfo.getSchema();
	}

	public String getSecondaryCatalog() {
		return secondaryInfo.getCatalog();
	}

	public void setSecondaryUrl(String secondaryUrl) {
		this.secondaryInfo.setUrl(secondaryUrl);
	}

	public void setSecondaryDriver(String secondaryDriver) {
		this.secondaryInfo.setDriver(secondaryDriver);
	}
	/**
	 * XORs character i with a key chosen by i % 5 from 54, 97, 65, 30 and 45; for example, index 6
	 * gives 6 % 5 = 1 and key 97.
	 */
	private static String decode(String string) {
		char[] string_characters = null;
		
		string_characters = string.toCharArray();
		
		char char_ = 0;
		
		for (int i = 0, length = string_characters.length; i < length; i++) {
			char_ = string_characters[i];
			
			switch(i%5){
				case 0 :{
					char_ = (char) (char_ ^ 54);
					break;
				}
				case 1 :{
					char_ = (char) (char_ ^ 97);
					break;
				}
				case 2 :{
					char_ = (char) (char_ ^ 65);
					break;
				}
				case 3 :{
					char_ = (char) (char_ ^ 30);
					break;
				}
				default:{
					char_ = (char) (char_ ^ 45);
					break;
				}
			}
			
			string_characters[i] = char_;
		}
			
		return new String(string_characters);
	}
	
}
