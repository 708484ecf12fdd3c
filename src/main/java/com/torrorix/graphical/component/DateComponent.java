/*
 * Binds a time spinner to one field of a bound value object, read and written through reflected
 * accessors, and keeps its lifecycle flags in a private ComponentState that most methods delegate
 * to. Calls must follow an order: setValue2 and setLabel pick the object and the field name,
 * prepare resolves the accessors and marks the state attached, and initialize then loads the date
 * and enters edit mode. Each action runs handleActionEvent, which leaves edit mode and marks the
 * state dirty, before afterAction, which clears dirty and returns to edit mode; either step throws
 * when called out of order.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.tools.date.TimeSpinner;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Date;

public class DateComponent extends TimeSpinner implements FormComponent
{
   /* Internal state management */
   private ComponentState state;

   /* Method references for data access */
   private Method getterMethod = null;
   /**
    * Both accessors stay null until prepare finds them on a non-null bound value, and updateValue,
    * isComplete and getSetterMethod rely on them.
    */
   private Method setterMethod = null;

   public DateComponent()
   {
      initialize2();
   }

   /** Sets up the state holder and the listeners. */
   private void initialize2()
   {
      setLenient(false);
      // A fresh state starts initialized, so checkInitialized in prepare passes at once.
      state = new ComponentState();

      addChangeListener(new SliderChangeListener(this));
      addKeyListener(new ActionKeyListener(this));
   }

   /** Constructor: initializes this object. */
   public DateComponent( String pattern )
   {
      super(pattern);
      initialize2();
   }

   public void addListener( StateListener listener )
   {
      state.addListener(listener);
   }

   public Component getComponent3()
   {
      return this;
   }

   public String getName2()
   {
      return state.getName();
   }

   public String getLabel()
   {
      return state.getLabel();
   }

   public Object getValue()
   {
      return state.getValue();
   }

   /**
    * Returns null rather than the state's hint, which setHelpText here never sets.
    */
   public String getTitle()
   {
      return null;
   }

   public void initialize() throws Exception
   {
      // Throws unless prepare has run, because the attached flag checked here is set only by
      // markModified.
      state.checkCommitted();
      updateValue();
      state.beginEdit();
   }

   /* Loads the date from the bound value while the state is locked */
   private void updateValue() throws Exception
   {
      // The guard is read once so every branch below sees the same value; locking makes isBusy
      // report true while the date loads, and the finally block unlocks even when the getter
      // throws.
      int guard = PopupTextField.guardFlag;
      state.setLocked(true);
      try
      {
         if (getValue() != null)
         {
            this.setValue((Date) getterMethod.invoke(getValue(), null));

            if (guard != 0) this.setEditable2(true);
         }
         else
         {
            // Passing true disables the spinner, because setEditable2 hands its argument to
            // setEnabled as a read-only flag.
            this.setEditable2(true);
         }

         // Only the first setEditable2 call ever sets the pending commit flag; on a first load
         // with no bound value and guard 0, the call above records true, so this branch repeats it
         // and returns with the spinner disabled.
         if (state.isPendingCommit())
         {
            this.setEditable2(true);
            if (guard == 0) return;
         }

         // On a first load with a value and guard 0 the bound flag is still false, so this call
         // records false as pending commit and enables the spinner.
         this.setEditable2(state.isBound());
      }
      finally
      {
         state.setLocked(false);
      }
   }

   public boolean isInitialized()
   {
      return state.isInitialized();
   }

   public boolean isReadOnly()
   {
      return state.isReadOnly();
   }

   public boolean isBusy() throws Exception
   {
      return state.isBusy();
   }

   public boolean isComplete() throws Exception
   {
      // The getter must already be resolved by prepare; a null result or one whose text is empty
      // counts as incomplete.
      Object o = getterMethod.invoke(getValue(), null);
      if (o == null) return false;
      if (o.toString().equals("")) return false;
      return true;
   }

   public boolean isAttached()
   {
      return state.isAttached();
   }

   public boolean isModifiable()
   {
      return state.isModifiable();
   }

   /**
    * These fixed answers ignore the matching state flags; setModified, setSelectable and
    * setHelpText below do nothing.
    */
   public boolean isMandatory()
   {
      return false;
   }

   public boolean isBound()
   {
      return state.isBound();
   }


   public boolean isDirty()
   {
      return state.isDirty();
   }

   public boolean isEmpty()
   {
      return false;
   }

   public void refresh() throws Exception
   {
      state.checkEditing();
      refreshValue();
      state.finishEdit();
   }

   private void refreshValue() throws Exception
   {
      updateValue();
   }

   public void removeListener( StateListener listener )
   {
      state.removeListener(listener);
   }

   public void setName2( String name )
   {
      state.setName2(name);
   }

   public void setLabel( String label )
   {
      state.setLabel(label);
   }

   public void setRequired( boolean mandatory )
   {
      state.setRequired(mandatory);
   }

   public void setModified( boolean modifiable )
   {
   }

   public void setValue2( Object value )
   {
      state.setValue2(value);
   }

   /**
    * True records the component as bound in the state and disables the spinner.
    */
   public void setEditable2( boolean readOnly )
   {
      state.setEditable2(readOnly);
      this.setEnabled(!readOnly);
   }


   public void setSelectable( boolean visible )
   {
   }

   public void setHelpText( String title )
   {
   }


   public void handleKeyEvent( KeyEvent e ) throws Exception
   {
      // The state throws unless in edit mode, leaves it, notifies listeners and marks a pending
      // key for onEnter.
      state.handleKeyEvent(e);
   }

   public void handleActionEvent( ActionEvent e ) throws Exception
   {
      // Listeners are notified through notifyAfterChange, which calls onBeforeChange on each
      // StateListener; the dirty flag set last is what afterAction checks.
      state.beginAction();
      fireAfterChange(e);
      state.markDirty();
   }


   private void fireAfterChange( ActionEvent e ) throws Exception
   {
      state.notifyAfterChange();
   }

   public void prepare() throws Exception
   {
      state.checkInitialized();
      resolveAccessors();
      state.markModified();
   }


   private void resolveAccessors() throws Exception
   {
      // Looks up the accessors of the bound value through the state helper
      if (getValue() != null)
      {
         // The label is the field name; each call passes a different mode string that
         // findMethodByMode maps to one of its two lookups.
         getterMethod = state.findMethod(getValue(), getLabel(), decryptString(""));
         setterMethod = state.findMethod(getValue(), getLabel(), decryptString(""));
      }
   }

   public void onEnter() throws Exception
   {
      state.onEnter();
   }

   public void afterAction() throws Exception
   {
      // Throws unless handleActionEvent marked the state dirty, clears the flag, and may set the
      // state's read-only flag from the bound object's current state before finishCheck restores
      // edit mode.
      state.checkDirty();
      finishEdit();
      state.finishCheck();
   }

   private void finishEdit() throws Exception
   {
   }

   /**
    * Gives other classes in the package the resolved setter, which is null before prepare.
    */
   static Method getSetterMethod( DateComponent x )
   {
      return x.setterMethod;
   }

   /**
    * XORs each character with one of five keys chosen by its index modulo 5, so the result keeps
    * the input's length and applying it twice gives the input back.
    */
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
               key = 83;
               break;
            case 1:
               key = 83;
               break;
            case 2:
               key = 74;
               break;
            case 3:
               key = 95;
               break;
            default:
               key = 102;
               break;
         }
         out[idx] = (char) (value ^ key);
      }
      return new String(out);
   }

}
