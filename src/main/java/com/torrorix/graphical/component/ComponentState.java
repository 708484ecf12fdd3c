package com.torrorix.graphical.component;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.tools.core.SnpsTools;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * ComponentState - Manages the state of UI components including initialization,
 * edit modes, validation, and event dispatching
 */
public class ComponentState implements FormComponent
{
   // ==================== State Flags ====================
   private boolean initialized = false;
   private boolean modified = false;
   private boolean editing = false;
   private boolean dirty = false;
   private boolean pending = false;
   private boolean locked = false;
   private boolean current;
   private boolean firstCall = true;
   private boolean pendingCommit;
   // ==================== State Data ====================
   private String dateFormat = null;
   private Object target = null;
   private boolean required = false;
   private boolean nullAllowed = false;
   private String displayFormat = "";
   private String hint = "";
   private boolean readOnly = false;
   // ==================== Localization ====================
   private static ResourceBundle bundle = ResourceBundle.getBundle(decryptString(""));
   // ==================== Error Messages ====================
   private static final String invalidModeMessage = bundle.getString(decryptString(""));
   private static final String editingMessage = bundle.getString(decryptString(""));
   private static final String notInitializedMessage = bundle.getString(decryptString(""));
   private static final String notDirtyMessage = bundle.getString(decryptString(""));
   private static final String notEditingMessage = bundle.getString(decryptString(""));
   private static final String notCommittedMessage = bundle.getString(decryptString(""));
   private static final String notEditingOnEndMessage = bundle.getString(decryptString(""));
   private static final String pendingCheckMessage = bundle.getString(decryptString(""));
   // ==================== Listeners ====================
   private Vector listeners = null;
   // ==================== Reflection Helpers ====================
   static Class argumentClass;
   static Class alternateArgumentClass;

   // ==================== Constructor ====================
   /**
    * Creates a new ComponentState instance. Initializes the state as initialized.
    */
   public ComponentState()
   {
      // Initialize with default state
      this.initialized = true;
   }

   // ==================== State Management ====================
   // Add a state change listener
   public void addListener( StateListener listener )
   {
      if (listeners == null)
         listeners = new Vector();
      listeners.add(listener);
   }

   /**
    * Returns the one-argument constructor of the named field's type.
    *
    * @param obj        The object containing the field.
    * @param methodName the name of the field.
    *
    * @return the constructor of the field's type.
    *
    * @exception NoSuchFieldException  The specified field was not found.
    * @exception NoSuchMethodException if no constructor of the specified type could be
    *                                  found.
    */
   public Constructor getConstructor( Object obj, String methodName )
           throws NoSuchFieldException, NoSuchMethodException
   {
      Class targettype = null;
      Constructor ctor = null;

      // Get a description of the target field.
      if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decryptString("")).append(methodName).toString());

      Field target = SnpsTools.getFieldFromHierarchy(obj.getClass(), methodName);

      // Get the desired constructor.
      targettype = target.getType();

      Class[] ctorargs = new Class[1];

      ctorargs[0] = argumentClass;
      if (ctorargs[0] == null)
      {
         try
         {
            ctorargs[0] = Class.forName(decryptString(""));
         }
         catch (ClassNotFoundException e)
         {
            throw new NoClassDefFoundError(e.getMessage());
         }
         argumentClass = ctorargs[0];
      }
      ctor       = targettype.getConstructor(ctorargs);

      return (ctor);
   }

   /**
    * Utility method to retrieve an accessor of the target field.
    *
    * @param obj        The object containing the field.
    * @param methodName the name of the field.
    * @param mode       Whether to get the normal accessor or a setter method.
    *
    * @return a Method object that can be used to access the field itself.
    *
    * @exception NoSuchFieldException  The specified field was not found.
    * @exception NoSuchMethodException if the desired setter or getter method was not
    *                                  found in the corresponding data class.
    */
   public Method findMethod( Object obj, String methodName, String mode )
           throws NoSuchMethodException, NoSuchFieldException
   {
      Class dataClass = null;
      Method result = null;

      if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decryptString("")).append(mode).append(methodName).toString());

      /* Arrays are looked up through their component type */
      dataClass = obj.getClass();
      if (dataClass.isArray())
      {
         dataClass = dataClass.getComponentType();
      }

      result = findMethodByMode(dataClass, methodName, mode);

      return (result);
   }

   /**
    * Helper method to find a method based on mode (getter or setter). Throws
    * IllegalArgumentException for any other mode.
    */
   private Method findMethodByMode( Class dataClass, String methodName, String mode )
           throws NoSuchMethodException, NoSuchFieldException
   {
      Method result = null;
      if (mode.equals(decryptString("")))
         result = SnpsTools.getSetterMethod(dataClass, methodName);
      else if (mode.equals(decryptString("")))
         result = SnpsTools.getAccessorMethod(dataClass, methodName);
      else
         throw new IllegalArgumentException(invalidModeMessage);
      return result;
   }

   /**
    * Version of findMethod that looks the accessor up in a class given by name.
    *
    * @param obj        the target object.
    * @param dataclass  the name of the class which contains the field.
    * @param fieldName  the name of the field to access.
    * @param mode       Whether to get the normal accessor or a setter method.
    *
    * @return a Method object that can be used to access the field itself.
    *
    * @exception NoSuchFieldException  The specified field was not found.
    * @exception NoSuchMethodException if the desired setter or getter method was not
    *                                  found in the corresponding data class.
    */
   public Method findMethodInClass( Object obj, String dataclass,
                                    String fieldName, String mode )
           throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException
   {
      Class dclass = null;

      if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decryptString("")).append(mode)
              .append(fieldName).append(ComponentState.bundle.getString(decryptString(""))).append(dataclass).toString());

      dclass = Class.forName(dataclass);
      return findMethodByMode(dclass, fieldName, mode);
   }

   /**
    * Returns a one-argument method of the named field's type; the argument type depends on
    * whether the field's type is the cached argument class.
    *
    * @param obj        The object containing the field.
    * @param methodName the name of the field.
    *
    * @return the method of the field's type.
    *
    * @exception NoSuchFieldException  The specified field was not found.
    * @exception NoSuchMethodException if the method could not be found.
    */
   public Method getSetter( Object obj, String methodName )
           throws NoSuchFieldException, NoSuchMethodException
   {
      Class targettype = null;
      Method setter = null;

      // Get a description of the target field.
      if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decryptString("")).append(ComponentState.bundle.getString(decryptString(""))).append(methodName).toString());

      Field target = SnpsTools.getFieldFromHierarchy(obj.getClass(), methodName);

      targettype = target.getType();
      Class argType = argumentClass;
      if (argType == null)
      {
         try
         {
            argType = Class.forName(decryptString(""));
         }
         catch (ClassNotFoundException e1)
         {
            throw new NoClassDefFoundError(e1.getMessage());
         }
         argumentClass = argType;
      }
      if (targettype.equals(argType))
      {
         Class[] setterargs = new Class[1];
         setterargs[0] = alternateArgumentClass;
         if (setterargs[0] == null)
         {
            try
            {
               setterargs[0] = Class.forName(decryptString(""));
            }
            catch (ClassNotFoundException e1)
            {
               throw new NoClassDefFoundError(e1.getMessage());
            }
            alternateArgumentClass = setterargs[0];
         }
         setter = targettype.getMethod(decryptString(""), setterargs);
      }
      else
      {
         Class[] setterargs = new Class[1];
         setterargs[0] = argumentClass;
         if (setterargs[0] == null)
         {
            try
            {
               setterargs[0] = Class.forName(decryptString(""));
            }
            catch (ClassNotFoundException e1)
            {
               throw new NoClassDefFoundError(e1.getMessage());
            }
            argumentClass = setterargs[0];
         }
         setter = targettype.getMethod(decryptString(""), setterargs);
      }
      return (setter);
   }

   /**
    * Calls onAfterChange on every registered listener. The guard flag decides whether the
    * bound is checked before the first listener.
    */
   public final void notifyBeforeChange()
   {
      if (listeners != null)
      {
         int idx = 0;
         boolean checkBound = PopupTextField.guardFlag == 0;
         for (; ; )
         {
            if (checkBound)
            {
               if (idx >= listeners.size()) return;
               checkBound = false;
            }
            else
            {
               Object o = listeners.elementAt(idx);
               if (o instanceof StateListener)
                  ((StateListener) o).onAfterChange();
               idx++;
               checkBound = true;
            }
         }
      }
   }

   /**
    * Calls onBeforeChange on every registered listener. The guard flag decides whether the
    * bound is checked before the first listener.
    */
   public final void notifyAfterChange()
   {
      if (listeners != null)
      {
         int idx = 0;
         boolean checkBound = PopupTextField.guardFlag == 0;
         for (; ; )
         {
            if (checkBound)
            {
               if (idx >= listeners.size()) return;
               checkBound = false;
            }
            else
            {
               Object o = listeners.elementAt(idx);
               if (o instanceof StateListener)
                  ((StateListener) o).onBeforeChange();
               idx++;
               checkBound = true;
            }
         }
      }
   }

   public Component getComponent3()
   {
      return null;
   }

   // ==================== Accessor Methods ====================
   public String getName()
   {
      return this.displayFormat;
   }

   public String getLabel()
   {
      return this.dateFormat;
   }

   public Object getValue()
   {
      return this.target;
   }

   /**
    * Get the type of the given field, or null if it is not found.
    */
   public Class getFieldType( Object obj, String fieldName )
   {
      Field myField = null;
      try
      {
         myField = SnpsTools.getFieldFromHierarchy(obj.getClass(), fieldName);
      }
      catch (NoSuchFieldException e)
      {
         return null;
      }

      return myField.getType();
   }

   public String getTitle()
   {
      return this.hint;
   }

   // ==================== UI Interface Methods ====================
   public void initialize() throws Exception
   {
   }

   /**
    * Throws if the component is not attached.
    */
   public void checkCommitted() throws Exception
   {
      if (isAttached() == false)
      {
         throw new Exception(notCommittedMessage);
      }
   }

   /**
    * Restores edit mode.
    */
   public void beginEdit() throws Exception
   {
      this.setEditing(true);
   }

   public boolean isInitialized()
   {
      return this.initialized;
   }

   public boolean isReadOnly()
   {
      return this.editing;
   }

   public boolean isBusy()
   {
      return this.locked;
   }

   public boolean isComplete() throws Exception
   {
      return false;
   }

   public boolean isAttached()
   {
      return this.modified;
   }

   public boolean isModifiable()
   {
      return this.required;
   }

   public boolean isMandatory()
   {
      return this.readOnly;
   }

   public boolean isBound()
   {
      return this.current;
   }

   /**
    * Returns the value given to the first setEditable2 call.
    */
   public boolean isPendingCommit()
   {
      return pendingCommit;
   }

   public boolean isDirty()
   {
      return this.dirty;
   }

   /**
    * Tells whether a key was typed in the component and not yet taken by onEnter.
    */
   public boolean hasFocus()
   {
      return this.pending;
   }

   /**
    * Tells whether no change is under way (no action left unchecked).
    */
   public boolean isValid()
   {
      return !this.dirty;
   }

   public boolean isEmpty()
   {
      return this.nullAllowed;
   }

   public void refresh() throws Exception
   {
   }

   /**
    * Throws if the component is not in edit mode.
    */
   public void checkEditing() throws Exception
   {
      if (isReadOnly() == false) throw new Exception(notEditingOnEndMessage);
   }

   /**
    * Restores edit mode.
    */
   public void finishEdit() throws Exception
   {
      setEditing(true);
   }

   public void removeListener( StateListener listener )
   {
      if (listeners != null) listeners.remove(listener);
   }

   public void setName2( String name )
   {
      this.displayFormat = name;
   }

   /**
    * Sets the initialized flag.
    *
    * @param setInitialized true if initialized
    */
   private void setInitialized( boolean setInitialized )
   {
      this.initialized = setInitialized;
   }

   /**
    * Sets whether the component is in edit mode.
    *
    * @param setEditing true to enter edit mode, false to exit
    */
   protected void setEditing( boolean setEditing )
   {
      this.editing = setEditing;
   }

   /**
    * Sets the locked state.
    *
    * @param setLocked true to lock, false to unlock
    */
   public void setLocked( boolean setLocked )
   {
      this.locked = setLocked;
   }

   /**
    * Sets the label text for the component.
    *
    * @param setLabel The label text
    */
   public void setLabel( String setLabel )
   {
      this.dateFormat = setLabel;
   }

   /**
    * Sets whether the component has been modified.
    *
    * @param setModified true if modified, false otherwise
    */
   private void setModified2( boolean setModified )
   {
      this.modified = setModified;
   }

   /**
    * Sets whether a value is required for this component.
    *
    * @param setRequired true if required, false if optional
    */
   public void setRequired( boolean setRequired )
   {
      this.required = setRequired;
   }

   /**
    * Sets the read-only flag.
    *
    * @param setModified the new flag value
    */
   public void setModified( boolean setModified )
   {
      this.readOnly = setModified;
   }

   /**
    * Sets the value of the component.
    *
    * @param setValue The value to set
    */
   public void setValue2( Object setValue )
   {
      this.target = setValue;
   }

   /**
    * Sets the bound flag; the first call also records the pending commit flag.
    */
   public void setEditable2( boolean c )
   {
      if (firstCall)
      {
         pendingCommit = c;
         firstCall = false;
      }
      current = c;
   }

   /**
    * Sets the dirty flag.
    *
    * @param setDirty the new flag value
    */
   private void setDirty( boolean setDirty )
   {
      this.dirty = setDirty;
   }

   /**
    * Sets whether an empty value is allowed.
    *
    * @param setSelectable the new flag value
    */
   public void setSelectable( boolean setSelectable )
   {
      this.nullAllowed = setSelectable;
   }

   public void setHelpText( String newTitle )
   {
      this.hint = newTitle;
   }

   /**
    * Handles a key event by directly updating state.
    */
   public void handleKeyEvent( KeyEvent e ) throws Exception
   {
      checkEditable();
      fireBeforeChange(e);
      markPending();
   }

   /**
    * Signals state that component is about to change.
    */
   private void fireBeforeChange( KeyEvent e )
   {
      notifyBeforeChange();
   }

   private void checkEditable() throws Exception
   {
      if (isReadOnly() == false) throw new Exception(notEditingMessage);
      setEditing(false);
   }

   private void markPending()
   {
      this.pending = true;
   }

   public void handleActionEvent( ActionEvent e ) throws Exception
   {
   }

   /**
    * Throws if the component is not in edit mode, then leaves edit mode.
    */
   public void beginAction() throws Exception
   {
      if (isReadOnly() == false) throw new Exception(notEditingMessage);
      setEditing(false);
   }

   /**
    * Sets the dirty flag.
    */
   public void markDirty() throws Exception
   {
      this.setDirty(true);
   }

   public void prepare() throws Exception
   {
   }

   /**
    * Ensures the component is in initialized state. Throws an Exception if not
    * initialized.
    */
   public void checkInitialized() throws Exception
   {
      if (isInitialized() == false) throw new Exception(notInitializedMessage);
   }

   /**
    * Sets the modified flag.
    */
   public void markModified() throws Exception
   {
      this.setModified2(true);
   }

   /**
    * Consumes the pending flag and restores edit mode.
    */
   public void onEnter() throws Exception
   {
      consumePending();
      restoreEditing();
   }

   private void consumePending() throws Exception
   {
      if (!pending) throw new Exception(pendingCheckMessage);
      pending = false;
   }

   private void restoreEditing() throws Exception
   {
      setEditing(true);
   }

   public void afterAction() throws Exception
   {
   }

   /**
    * Ensures the component is in dirty state.
    */
   public void checkDirty() throws Exception
   {
      // Validate current state
      if (isDirty() == false) throw new Exception(notDirtyMessage);
      setDirty(false);
      // Handle entity state transitions
      if (((DwgObject) getValue()).getCurrentState() == 2)
      {
         setModified(true);
      }
   }

   /**
    * Restores edit mode.
    */
   public void finishCheck() throws Exception
   {
      setEditing(true);
   }

   private static String decryptString( String raw )
   {
      char[] out = raw.toCharArray();
      int len = out.length;
      for (int idx = 0; idx < len; idx++)
      {
         char value = out[idx];
         int key;
         switch (idx % 5)
         {
            case 0:
               key = 4;
               break;
            case 1:
               key = 52;
               break;
            case 2:
               key = 37;
               break;
            case 3:
               key = 2;
               break;
            default:
               key = 66;
               break;
         }
         out[idx] = (char) (value ^ key);
      }
      return new String(out);
   }

}
