/*
 * Keeps a text document and one bean property in step through reflection. Once both a bean and a
 * property name are set, in either order, rebind has BindingSupport look up the accessors and
 * loads the getter's value into the text. Later edits push the full resulting text to the setter
 * and raise property changes for the listeners held by the support object.
 */
package com.torrorix.graphical.component.binding;

import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.Method;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class BoundDocument extends ValidatedDocument implements Bindable { 
   private BindingSupport support = new BindingSupport();
   private String propertyName = null;
   private Object bean = null;
   /**
    * Old value for change events. remove() reports against it without replacing it.
    */
   private Object lastValue = null;
   public void addListener(final PropertyListener listener) {
      this.support.addListener(listener);
   } 
   public void onChange(final DocumentEvent event) {
   } 
   /**
    * Array targets are searched by their element class. kind selects one of two SnpsTools lookups,
    * and any other kind throws IllegalArgumentException naming both kind and name.
    */
   public Method findAccessor(final Object target,
   final String name,
   final String kind) throws NoSuchMethodException, NoSuchFieldException {
      java.lang.reflect.Method method = null;
      Class type = target.getClass();
      if (type.isArray()) {
         type = type.getComponentType();
      }
      if (kind.equals(decryptString(""))) {
         method = SnpsTools.lookupMethod(type, name);
      } else if (kind.equals(decryptString(""))) {
         method = SnpsTools.lookupAccessor(type, name);
      } else {
         throw new IllegalArgumentException(new StringBuffer(
            decryptString(""))
            .append(kind)
            .append(decryptString(""))
            .append(name)
            .toString());
      }
      return method;
   } 
   /**
    * Inserted text passes ValidatedDocument's filters and then insertUpdate, so a loaded value is
    * also written back through the setter and reported to listeners. Every exception is swallowed.
    */
   public void loadValue() throws java.lang.Exception {
      try {
      
	 java.lang.Object value = this.support.getGetter().
	 invoke(getBean(), null);
	 this.lastValue = value;
	 if (value != null) {
	    insertString(0, value.toString(), null);
		// With the shared counter at zero, a non-null value finishes loading here. Otherwise an
		// empty string is inserted as well.
		if(ValidatedDocument.counter==0)
		    return;
	 }
	 insertString(0, "", null);
     }
     catch(Exception e)        {
    	
     }
	 }    
   public void rebind() {
      try {
            this.support.bind(getBean(), getPropertyName());
            loadValue();
       }
       catch(Exception e) {        
    	
        }
   } 
   public String getPropertyName() {
      return this.propertyName;
   } 
   public Object getBean() {
      return this.bean;
   } 
   /**
    * AbstractDocument calls this after the characters are in the content, so getText already
    * includes them. The whole text, not just the inserted piece, goes to the setter.
    */
   protected void insertUpdate(final AbstractDocument.DefaultDocumentEvent
   event,
   final AttributeSet attributes) {
         try {
            java.lang.String text = getText(0, getLength());
            java.lang.Object args[] = new java.lang.Object[]{ text };
            this.support.getSetter().invoke(getBean(), args);
            this.support.firePropertyChange(this, this.lastValue, text,
            getPropertyName());
            this.lastValue = text;
         } 
        catch (Exception e )                                    
        { }
   } 
   public void remove(int offs, int len) throws BadLocationException {
      super.remove(offs, len);
      final String text = this.getText(0, getLength());
      this.support.firePropertyChange(this, this.lastValue, text,
      getPropertyName());
   } 
   public void removeListener(final PropertyListener listener) {
      this.support.removeListener(listener);
   } 
   /**
    * Called before the characters leave the content, so the removed span is cut out by hand: text
    * "abcdef" with offset 2 and length 3 gives "ab" + "f" = "abf" for the setter.
    */
   protected void removeUpdate(final AbstractDocument.DefaultDocumentEvent
   event) {
      try {
         java.lang.String text = getText(0, getLength());
         java.lang.String remaining = new StringBuffer(String.valueOf(
         text.substring(0,
         event.getOffset())))
         .append(text.
         substring(event.
         getOffset() + event.
         getLength(), getLength())).
         toString();
         java.lang.Object args[] = new java.lang.Object[]{ remaining };
         this.support.getSetter().invoke(getBean(), args);
      } catch (Exception e) {
      }
   } 
   /**
    * Binding needs both values, so rebind runs only when the bean is already present. setBean
    * mirrors this, so either order works.
    */
   public void setPropertyName(final String propertyName) {
      this.propertyName = propertyName;
      if (getBean() != null) {
         rebind();
      }
   } 
   public void setBean(final Object bean) {
      this.bean = bean;
      if (getPropertyName() != null) {
         rebind();
      }
   }
   // Reverses the XOR masking applied to the string literals of this class.
   private static String decryptString(final String s) {   
      final char[] charArray = s.toCharArray();
      for (int length=charArray.length, i=0; i < length; i++){
            int key;
            switch (i % 5) {
                case 0: key = 55; break;
                case 1: key = 66; break;
                case 2: key = 119; break;
                case 3: key = 88; break;
                default: key = 112; break;
            }
            charArray[i] ^= key; 
      }
      return new String(charArray);
   }
}
