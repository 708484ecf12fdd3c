package com.torrorix.graphical.component.jtable;

import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveColumn extends ColumnDescriptor {
   String getterName;
   String propertyName;
   Method getterMethod = null;
   Method setterMethod = null;
   private boolean fallbackSetter = false;
   static Class flagValueClass;
   static Class cachedClass;
   static Class fallbackSetterClass;
   static Class numericValueClass;


   public ReflectiveColumn(String str, String string, Class classStored,
         Class classForEdit) {
      this(str, string, string, classStored, classForEdit);
   }

   public ReflectiveColumn(String str, String string, Class classStored) {
      this(str, string, string, classStored, classStored);
   }

   public ReflectiveColumn(String str, String string, String propertyName,
         Class classStored) {
      super(str, classStored, classStored);
      this.getterName = string;
      this.propertyName = propertyName;
   }

   public ReflectiveColumn(String str, String string, Class classStored, Class classForEdit, boolean z) {
      this(str, string, string, classStored, classForEdit);
      setReadOnly(z);
   }

   public ReflectiveColumn(String str, String string, String propertyName,
         Class classStored, Class classForEdit) {
      super(str, classStored, classForEdit);
      this.getterName = string;
      this.propertyName = propertyName;
   }

   public ReflectiveColumn(String str, String string, Class classStored, boolean z) {
      this(str, string, string, classStored, classStored);
      setReadOnly(z);
   }

   protected Method resolveGetter(Object object) throws NoSuchMethodException {
      if (null == this.getterMethod) {
         this.getterMethod = SnpsTools.getGetterMethod(object.getClass(), this.getterName);
      }
      return this.getterMethod;
   }

   protected Method resolveSetter(Object object) throws NoSuchMethodException {
      if (null == this.setterMethod) {
         try {
            this.setterMethod = SnpsTools.getMethodFromHierarchy(object.getClass(), new StringBuffer(decode("")).append(this.propertyName).toString(), new Class[] { this.getValueClass() });
         } catch (NoSuchMethodException e) {
            Class compareClass;
            Class valueClass = getValueClass();
            if (flagValueClass == null) {
               compareClass = lookupClass("");
               flagValueClass = compareClass;
            } else {
               compareClass = flagValueClass;
            }
            if (valueClass.equals(compareClass)) {
               try {
                  this.setterMethod = SnpsTools.getMethodFromHierarchy(object.getClass(), new StringBuffer(decode("")).append(this.propertyName).toString(), new Class[] { Boolean.TYPE });
                  return this.setterMethod;
               } catch (NoSuchMethodException e2) {
                  Class cls = object.getClass();
                  String setterName = new StringBuffer(decode("")).append(this.propertyName).toString();
                  Class[] classes = new Class[1];
                  Class parameterClass;
                  if (fallbackSetterClass == null) {
                     parameterClass = lookupClass("");
                     fallbackSetterClass = parameterClass;
                  } else {
                     parameterClass = fallbackSetterClass;
                  }
                  classes[0] = parameterClass;
                  this.setterMethod = SnpsTools.getMethodFromHierarchy(cls, setterName, classes);
                  this.fallbackSetter = true;
                  if (!ColumnTableModel.debugMode) {
                     return this.setterMethod;
                  }
               }
            }
            throw e;
         }
      }
      return this.setterMethod;
   }

   public Object extractValue(Object object) {
      try {
         Method getter = resolveGetter(object);
         Object target = object;
         Object value = getter.invoke(target);
         Class compareClass;
         Class valueClass = getValueClass();
         if (flagValueClass == null) {
            compareClass = lookupClass("");
            flagValueClass = compareClass;
         } else {
            compareClass = flagValueClass;
         }
         if (!valueClass.equals(compareClass) || !(value instanceof String)) {
            return value;
         }
         String str = (String) value;
         return new Boolean(str.equals(""));
      } catch (NoSuchMethodException e) {
         return e.getClass().getName();
      } catch (InvocationTargetException e2) {
         return e2.getTargetException().getClass().getName();
      } catch (IllegalAccessException e3) {
         return e3.getClass().getName();
      }
   }

   public void storeValue(Object object, Object object2) {
      try {
         Method setter = resolveSetter(object);
         Object obj = object2;
         Object target = object;
         Class compareClass;
         Class valueClass = getValueClass();
         if (numericValueClass == null) {
            compareClass = lookupClass("");
            numericValueClass = compareClass;
         } else {
            compareClass = numericValueClass;
         }
         if (!valueClass.equals(compareClass) || !(obj instanceof String)) {
            if (obj instanceof Boolean && this.fallbackSetter) {
               obj = ((Boolean) obj).booleanValue() ? "" : "";
            }
            setter.invoke(target, new Object[] { obj});
            return;
         }
         Object converted = ((String) obj).trim().length() == 0 ? new DbInt(0L, true) : new DbInt(Long.parseLong((String) obj), false);
         obj = converted;
         setter.invoke(target, new Object[] { obj});
      } catch (NoSuchMethodException e) {
      } catch (InvocationTargetException e2) {
      } catch (IllegalAccessException e3) {
      }
   }

   static Class lookupClass(String str) {
      try {
         return Class.forName(decode(str));
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   private static String decode(String text) {
      char[] charArray = text.toCharArray();
      int length = charArray.length;
      for (int i = 0; i < length; i++) {
         charArray[i] = (char) ((charArray[i]) ^ (i % 5 == 0 ? ';' : i % 5 == 1 ? 'g' : i % 5 == 2 ? '\u0006' : i % 5 == 3 ? 'b' : '>'));
      }
      return new String(charArray);
   }
}
