package com.torrorix.framework.util;

import com.torrorix.tools.core.SnpsStringTools;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ClassUtils {

	public static final String EMPTY_STRING = "";

	private static final String EMPTY_ENCODED = "";

    /** 
     * Tipos primitivos con clases equivalentes 
     */
    private static final Map PRIMITIVE_TYPES_BY_WRAPPER = new HashMap(8);

	/** Clases wrapper de los tipos primitivos de java */
	static Class booleanWrapperClass;
	static Class byteWrapperClass;
	static Class characterWrapperClass;
	static Class shortWrapperClass;
	static Class integerWrapperClass;
	static Class longWrapperClass;
	static Class floatWrapperClass;
	static Class doubleWrapperClass;

	static { 
		try{
			if (booleanWrapperClass==null)
				booleanWrapperClass=Class.forName(xorDecode(""));
			com.torrorix.framework.util.ClassUtils.PRIMITIVE_TYPES_BY_WRAPPER.put(booleanWrapperClass, boolean.class);
			if (byteWrapperClass==null)
				byteWrapperClass=Class.forName(xorDecode(""));
	        PRIMITIVE_TYPES_BY_WRAPPER.put(byteWrapperClass, byte.class);
			if (characterWrapperClass==null)
				characterWrapperClass=Class.forName(xorDecode(""));
	        PRIMITIVE_TYPES_BY_WRAPPER.put(characterWrapperClass, char.class);

	        if (shortWrapperClass==null)
				shortWrapperClass=Class.forName(xorDecode(""));
	        PRIMITIVE_TYPES_BY_WRAPPER.put(shortWrapperClass, short.class);
			if (integerWrapperClass==null)
				integerWrapperClass=Class.forName(xorDecode(""));
	        PRIMITIVE_TYPES_BY_WRAPPER.put(integerWrapperClass, int.class);
			if (longWrapperClass==null)
				longWrapperClass=Class.forName(xorDecode(""));
	        PRIMITIVE_TYPES_BY_WRAPPER.put(longWrapperClass, long.class);
			if (floatWrapperClass==null)
				floatWrapperClass=Class.forName(xorDecode(""));
	        PRIMITIVE_TYPES_BY_WRAPPER.put(floatWrapperClass, float.class);
			if (doubleWrapperClass==null)
				doubleWrapperClass=Class.forName(xorDecode(""));
	        PRIMITIVE_TYPES_BY_WRAPPER.put(doubleWrapperClass, double.class);
		}catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
	}

    /**
     * Usa el context class loader del thread actual
     * para cargar la clase[.]
     * 
     * @param typeClassName    [nombre de la clase]
     * @return Class           [clase correspondiente al parametro [typeClassName]]
     * @throws ClassNotFoundException
     */
    public static Class forName(String typeClassName) throws ClassNotFoundException {
        return forName(typeClassName, Thread.currentThread().getContextClassLoader());
    }

    /**
     * Usa el CLASS LOADER indicado para cargar la clase[.]
     * 
     * @param typeClassName    [nombre de la clase]
     * @return Class           [clase correspondiente al parametro [typeClassName]]
     * @throws ClassNotFoundException
     */
    public static Class forName(String typeClassName, ClassLoader classLoader) throws ClassNotFoundException {
        Class primitiveType = findPrimitiveClass(typeClassName);
        if (primitiveType != null) {
            return primitiveType;
        } else if (typeClassName.endsWith(xorDecode(""))) {
            Class elementType = Class.forName(
                typeClassName.substring(0, typeClassName.length() - xorDecode("").length()),
                true,
                classLoader);
            return Array.newInstance(elementType, 0).getClass();
        } else {
            return Class.forName(typeClassName, true, classLoader);
        }
    }

    
    /**
     * Busca entre los tipos primitivos registrados aquel cuyo nombre
     * coincide con el nombre indicado[.]
     * 
     * @param name             [nombre de la clase]
     * @return Class           [la clase primitiva, o null si no se encuentra]
     */
    public static Class findPrimitiveClass(String name) {
        if (name.length() <= 8) {
            Iterator it = PRIMITIVE_TYPES_BY_WRAPPER.values().iterator();
            while (it.hasNext()) {
                Class clase = (Class) it.next();
                if (clase.getName().equals(name)) {
                    return clase;
                }
            }
        }
        return null;
    }

    
    /**
     * Verifica si la clase pasada por parametro es un arreglo de tipo primitivo. 
     * Devuelve VERDADERO si la clase corresponde a un arreglo de componente primitivo.
     * 
     * @param clase                        [clase a verificar]
     */
    public static boolean isPrimitiveArray(Class clase) throws IllegalArgumentException {
        Assertions.notNull(clase);
        return (clase.isArray() && clase.getComponentType().isPrimitive());
    }

    
    /**
     * Determinar si la clase pasada por parametro es alguno de los
     * WRAPPER admitidos[.]
     * 
     * @param clase             [clase a verificar]
     * @return boolean          [retorna VERDADERO si la clase corresponde a un wrapper]
     */
    public static boolean isWrapperClass(Class clase) {
        return PRIMITIVE_TYPES_BY_WRAPPER.containsKey(clase);
    }

    
    /**
     * Determina si la clase pasada por parametro corresponde a un arreglo de algun tipo de wrapper[.]
     * 
     * @param clase
     * @throws IllegalArgumentException
     */
    public static boolean isWrapperArray(Class clase) throws IllegalArgumentException {
        Assertions.notNull(clase);
        return (clase.isArray() && isWrapperClass(clase.getComponentType()));
    }

    
    /**
     * Determinar si el VALOR pasado por parametro podra aplicarse en un objeto
     * cuyo tipo esta definido por el argumento [type]
     * 
     * @param type        [tipo]
     * @param value       [valor a determinar si puede asignarse]
     * @return
     */
    public static boolean isAssignableValue(Class type, Object value) {
        Assertions.notNull(type, xorDecode(""));
        return (value != null ? isAssignable(type, value.getClass()) : !type.isPrimitive());
    }

    
    /**
     * Determina si corresponde asignar el valor pasado por parametro
     * [ClaseSource] a la clase pasada por parametro [ClaseDestino]
     * Para esto valida si la clase Origen derive de a 
     * lugún antecesor de la clase Destino.
     * 
     * @param clsDestino        [tipo], la clase contra la cual se
     * @param clsSource         [valor], la clase a tipificar
     */
    public static boolean isAssignable(Class clsDestino, Class clsSource) {
        Assertions.notNull(clsDestino, xorDecode(""));
        Assertions.notNull(clsSource, xorDecode(""));
        return (
            clsDestino.isAssignableFrom(clsSource) || 
            clsDestino.equals(PRIMITIVE_TYPES_BY_WRAPPER.get(clsSource)));
    }

    
    /**
     * Obtiene el nombre simple de la clase pasada por parametro.
     * Esto es, el mismo nombre de la clase, sin el nombre del package
     * en el cual se encuentra.
     * 
     * @param clase          [clase a la cual se requiere el nombre simple]
     * @return String        [nombre simple de la clase]
     */
    public static String getSimpleName(Class clase) {
        return SnpsStringTools.toSimpleName(getShortName(clase));
    }

    
    /**
     * Obtiene el nombre de clase pasado por parametro
     * 
     * @param clase
     * @return
     */
    public static String getShortName(Class clase) {
        return extractSimpleName(clase.getName());
    }

    /**
     * Determina y extrae del parametro [className] el nombre de la clase 
     * desde el package al cual corresponde
     * 
     * @param className          [nombre clase]
     * @return
     */
    public static String extractSimpleName(String className) {
        if (className == null || className.equals("")) {
            throw new IllegalArgumentException(xorDecode(""));
        }
        int packageEnd = className.lastIndexOf('.') + 1;
        int nestedEnd = className.indexOf(xorDecode(""));
        if (nestedEnd == -1) {
            nestedEnd = className.length();
        }
        return className.substring(packageEnd, nestedEnd).replace('$', '.');
    }

    
    /**
     * Obtiene el nombre calificado del metodo pasado por parametro.
     * El nombre calificado es el nombre de la clase a la cual 
     * corresponde, incluyendo el package. (ej. nombre de clase: Integer).
     * El nombre calificado es: java.lang.Integer[.]
     * 
     * @param method        [metodo]
     * @return String       [el nombre calificado]
     */
    public static String getQualifiedMethodName(Method method) {
        if (method == null) {
            throw new IllegalArgumentException(xorDecode(""));
        }
        return new StringBuffer(method.getDeclaringClass().getName())
            .append("")
            .append(method.getName())
            .toString();
    }

    
    /**
     * Verifica si la clase proporcionada contiene un metodo con el nombre pasado por parametro,
     * incluyendo public, alcance protegido, tanto como el privado, definido en
     * la clase o en sus superclases[.]
     * 
     * @param clazz             [clase a analizar]
     * @param methodName        [el nombre del metodo]
     * @return Boolean, verdadero si la clase proporcionada contiene un
     * matching method (ignorando los parametros del metodo).
     */
    public static boolean hasMethodNamed(Class clazz, String methodName) {
        Class paramClass = clazz;
        do {
            Method[] methods = paramClass.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methodName.equals(methods[i].getName())) {
                    return true;
                }
            }
            paramClass = paramClass.getSuperclass();
        } while (paramClass != null);
        return false;
    }

    
    /**
     * Devuelve el metodo estatico de la clase pasada por parametro.
     * 
     * @param clazz
     * @param methodName                [nombre del metodo]
     * @param paramTypes                [tipos de los parametros involucrados]
     * @return                          [metodo encontrado, o null si no existe o no es estatico]
     */
    public static Method getStaticMethod(Class clazz, String methodName, Class[] paramTypes) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, paramTypes);
            if ((method.getModifiers() & Modifier.STATIC) != 0) {
                return method;
            }
        } catch (NoSuchMethodException ex) {}
        return null;
    }

    /** 
     * Separador de packages
     */
    private static final char PACKAGE_SEPARATOR = '.';

    /** 
     * Separador de clases anidadas
     */
    private static final char INNER_CLASS_SEPARATOR = '$';

    
    /**
     * Proporciona la ruta del package donde la clase pasada por parametro esta
     * definida para el recurso especificado.
     *
     * @param clazz             [Clase de la cual se requiere obtener la ruta de PACKAGE]
     * @param resourceName      [nombre del recurso solicitado]
     * @return
     */
    public static String getResourcePath(Class clazz, String resourceName) {
        if (!resourceName.startsWith("")) {
            return new StringBuffer(getPackagePath(clazz)).append("").append(resourceName).toString();
        }
        return new StringBuffer(getPackagePath(clazz)).append(resourceName).toString();
    }

    
    /**
     * Obtiene el nombre de package pasado por parametro
     *
     * @param clazz             [clase con sus deltales por el cual se requiere el package]
     * @return
     */
    public static String getPackagePath(Class clazz) {
        Package pkg = (clazz != null) ? clazz.getPackage() : null;
        return (pkg != null) ? pkg.getName().replace('.', '/') : EMPTY_STRING;
    }

    /**
     * Proporciona una matriz con las interfaces implementadas por la clase
     * del objeto proporcionado y por sus superclases[.]
     *
     * @param obj               [Objeto para el cual se requiere obtener los supertipos]
     * @return                  [arreglo con las interfaces del objeto pasado por parametro]
     */
    public static Class[] getSupertypesArray(Object obj) {
        Set supertypes = getSupertypes(obj);
        return (Class[]) supertypes.toArray(new Class[supertypes.size()]);
    }

    
    /**
     * Obtiene un arreglo con las interfaces implementadas por la clase
     * y por las clases de su JERARQUIA.
     * 
     * @param clazz             [clase para la cual se requiere obtener los tipos de ella y sus supertipos]
     * @return                  [Arreglo con los tipos de la clase]
     */
    public static Class[] getSupertypesArray(Class clazz) {
        Set supertypes = collectSupertypes(clazz);
        return (Class[]) supertypes.toArray(new Class[supertypes.size()]);
    }

    /**
     * Devuelve las interfaces implementadas por la clase del objeto
     * y por su jerarquia de superclases[.]
     * 
     * @return Set devuelve un conjunto de clases.
     */
    public static Set getSupertypes(Object instance) {
        return collectSupertypes(instance.getClass());
    }

    
    /**
     * Devuelve las interfaces implementadas por la clase proporcionada
     * y por su jerarquia de superclases[.]
     * 
     * @param clazz             [clase para a cual se requiere leer los supertipos]
     * @return Set devuelve un conjunto de interfaces detectadas en la jerarquia de la clase
     */
    public static Set collectSupertypes(Class clazz) {
        Set classes = new HashSet();
        while (clazz != null) {
            for (int i = 0; i < clazz.getInterfaces().length; i++) {
                classes.add(clazz.getInterfaces()[i]);
            }
            clazz = clazz.getSuperclass();
        }
        return classes;
    }

    /**
     * Decodifica la cadena aplicando XOR con una clave ciclica de cinco valores.
     * 
     * @param input
     * @return
     */
    private static String xorDecode(String input) {
        char[] inputChars = input.toCharArray();
        for (int i = 0, len = inputChars.length; i < len; i++) {
            int k = 0;
            switch (i % 5) {
                case 0 :
                k = 122;
                break;
                case 1 :
                k = 25;
                break;
                case 2 :
                k = 55;
                break;
                case 3 :
                k = 103;
                break;
                default :
                k = 52;
                break;
            }
            inputChars[i] = (char) (inputChars[i] ^ k);
        }
        return new String(inputChars);
    }

}
