package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Link;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Component;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Helpers for clearing drop targets and collecting the links of a diagram.
 */
public class GestureUtils{
	static Class componentClass = null;
	static Class gestureClass = null;
	/**
	 * Clear the drop targets of the descendants found for the component.
	 * @param gestureContainer the component to clear.
	 */
	public static void clearDropTargets(java.awt.Component gestureContainer){
		
		if(componentClass==null){
			try{
				componentClass = Class.forName(decryptString(""));
			}
			catch(ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		Component[] components = (Component[])ComponentUtil.findDescendants(gestureContainer,componentClass);
		if(components!=null){
			for(int i=0;i<components.length;i++){
				components[i].setDropTarget(null);
			}
		}
	}
	/**
	 * Get the links for each node on the diagram.
	 * @param node the DiagramComponent to inspect.
	 * @return an array of the links on the diagram node.
	 */
	public static Link[] getGestures(DiagramComponent node){
		Collection result = new HashSet();
		Iterator nodes = node.getDiagram().getNodes().iterator();
		while(nodes.hasNext()){
			result.add(((Figure)nodes.next()).getLink());
		}
		if(gestureClass==null){
			try{
				gestureClass = Class.forName(decryptString(""));
			}
			catch(ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return (Link[])ComponentUtil.toTypedArray(result,gestureClass);
	}
	/**
	 * Take an untyped array and convert properly.
	 * @param source The array to copy.
	 * @param toType The component type of the result.
	 * @return a typed array, or null when the source is null.
	 */
	public static Object[] toTypedArray(Object[] source,Class toType){
		Object[] result = null;
		if(source!=null){
			result = (Object[])Array.newInstance(toType,source.length);
			for(int i=0;i<source.length;i++){
				result[i] = source[i];
			}
		}
		return result;
	}
	private static String decryptString(String value){
		char chars[] = value.toCharArray();
		int len = chars.length;
		for(int ii = 0; ii < len; ii++){
			int xorChar = 0;
			switch(ii % 5){
				case 0: xorChar = 59; break;
				case 1: xorChar = 109; break;
				case 2: xorChar = 20; break;
				case 3: xorChar = 29; break;
				default: xorChar = 67; break;
			}
			chars[ii] = (char)(chars[ii] ^ xorChar);
		}
		return new String(chars);
	}
	
}
