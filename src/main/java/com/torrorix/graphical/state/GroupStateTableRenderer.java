/*
 * Table counterpart of the group list renderer: setValue, which DefaultTableCellRenderer calls for
 * each cell, shows the group state's name, blank text for null, or an exception message on
 * failure. A null value stops early unless StateTreeFactory.flipFlag is set.
 */
package com.torrorix.graphical.state;

import com.torrorix.dwg.dbobj.SnpGrpState;

import javax.swing.table.DefaultTableCellRenderer;

 
 class GroupStateTableRenderer extends DefaultTableCellRenderer
 {
 	
 	protected void setValue(final Object value)
 	{
 		try{
 			if(value == null){
 				setText("");
 				if(!StateTreeFactory.flipFlag){
 					return;
 				}
 			}
 			setText(((SnpGrpState)value)
 			.getGrpStateName());
 		} catch(final Exception e){
 			// Catches both a failed cast and a failed name lookup, so the table keeps painting.
 			setText(new StringBuffer(decodeString("")).append(e.getMessage()).toString());
 		}
 	}
 	
 	/**
 	 * Per-character XOR with five keys cycled by index modulo 5; index 12 uses the case 2 key.
 	 */
 	private static String decodeString(String code) {
 		char[] buffer = code.toCharArray();
 		int lgth = buffer.length;
 		for (int i = 0; i < lgth; i++) {
 			switch (i % 5) {
 				case 0: buffer[i] = (char) (buffer[i] ^ 89); break;
 				case 1: buffer[i] = (char) (buffer[i] ^ 56); break;
 				case 2: buffer[i] = (char) (buffer[i] ^ 118); break;
 				case 3: buffer[i] = (char) (buffer[i] ^ 90); break;
 				default: buffer[i] = (char) (buffer[i] ^ 16);
 			}
 		}
 		return new String(buffer);
 	}
 }
