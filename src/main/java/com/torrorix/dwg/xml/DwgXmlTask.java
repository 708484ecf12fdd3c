/*
 * Holds one SQL statement and a flag telling DwgXmlSession.execute whether to ignore an
 * SQLException from it; the text stays null until set.
 */
package com.torrorix.dwg.xml;

import com.torrorix.security.DwgSecurityManager;

public class DwgXmlTask {

	/**
	 * Accepts and ignores the manager, so the parser's reflective constructor lookup finds a
	 * match.
	 */
	public DwgXmlTask(DwgSecurityManager piSecurityManager) {
		
	}
	
	public DwgXmlTask() {
		
	}
	
	public DwgXmlTask(String piTaskTxt){
		text = piTaskTxt;
	}
	
	public String getText(){
		return text;
	}
	
	public boolean isIgnoreError(){
		return ignoreError;
	}
	
	public void setIgnoreError(boolean piEnabled){
		this.ignoreError = piEnabled;
	}
	
	public void setText(String piText)
	{
		text = piText;
	}

	private String text = null;
	private boolean ignoreError = false;
}
