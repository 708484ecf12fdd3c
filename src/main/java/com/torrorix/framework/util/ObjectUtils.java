package com.torrorix.framework.util;

import java.lang.reflect.Array;

public class ObjectUtils {

	
    protected ObjectUtils() {}

    
    /**
     * Compara los objetos pasados por parametro.
     * 
     * @param lhs       [Objeto izquierdo]
     * @param rhs       [Objeto derecho]
     * @return boolean
     */
    public static boolean equalsNullSafe(Object lhs, Object rhs) {
        return (lhs == rhs || (lhs != null && lhs.equals(rhs)));
    }


    /**
     * Retorna una representacion HexString del valor pasado como referencia[.]
     * 
     * @param nip       [Objeto del cual se requiere saber su identidad]
     * @return String   [Valor del [identityHashCode] del objeto en formato HEXADECIMAL]
     */
    public static String identityHexString(Object nip) {
        return Integer.toHexString(System.identityHashCode(nip));
    }

    
    /**
     * Determina si la excepcion es del tipo CHECKED.
     * Si la excepci√≥n no es de tipo RuntimeException.
     * Devuelve FALSE si el argumento no es una excepcion
     * (error). Devuelve VERDADERO si se trata de una excepcion checked[.]
     *
     * @param t                     [Objeto razonar]
     * @return boolean              [Verdadero si el objeto es CHECKED]
     */
    public static boolean isChecked(Throwable t) {
        return t instanceof Exception && !(t instanceof RuntimeException);
    }

    /**
     * Determina si la excepcion pasada por parametro es de tiempo de ejecucion
     * o si es asignable a alguna de las clases del arreglo de excepciones declaradas
     * 
     * @param t
     * @param declaredExceptions       [excepciones declaradas]
     * @return boolean
     */
    public static boolean isRuntimeOrAssignable(Throwable t, Class[] declaredExceptions) {
        if (t instanceof RuntimeException) {
            return true;
        }
        if (declaredExceptions != null) {
            for (int i = 0; i < declaredExceptions.length; i++) {
                if (declaredExceptions[i].isAssignableFrom(t.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    
    /**
     * Convierte el arreglo primitivo pasado por parametro
     * en un arreglo de objetos del tipo wrapper correspondiente
     * 
     * @param array
     * @return Object[]
     */
    public static Object[] toObjectArray(Object array) {
        if (array == null) {
            return new Object[0];
        }
        Class clazz = array.getClass();
        Assertions.isTrue(
            clazz.isArray(),
            xorDecode(""));
        Assertions.isTrue(
            clazz.getComponentType().isPrimitive(),
            xorDecode(""));
        int length = Array.getLength(array);
        if (length == 0) {
            return new Object[0];
        }
        Class componentType = Array.get(array, 0).getClass();
        Object[] resultado = (Object[]) Array.newInstance(componentType, length);
        for (int i = 0; i < length; i++) {
            resultado[i] = Array.get(array, i);
        }
        return resultado;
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
                k = 126;
                break;
                case 1 :
                k = 69;
                break;
                case 2 :
                k = 5;
                break;
                case 3 :
                k = 98;
                break;
                default :
                k = 121;
                break;
            }
            inputChars[i] = (char) (inputChars[i] ^ k);
        }
        return new String(inputChars);
    }

}
