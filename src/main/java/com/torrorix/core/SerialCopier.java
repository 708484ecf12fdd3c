package com.torrorix.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Classe gérant la copie en profondeur d'objets.
 *
 * <p>Contrairement à l'opération de copie classique, qui n'opère qu'une copie
 * des liens entre objets, cette classe permet de dupliquer entièrement un objet
 * aisni que tous les objets qui lui sont liés.</p>
 *
 * <p>Typiquement, ceci revient à sérialiser un objet, à sauvegarder les données
 * sérialisées, et à les dé-sérialiser en vue de reconstituer une ou plusieurs
 * nouvelles instances.</p>
 */
public class SerialCopier
{
    /**
     * Constructeur vide.
     */
    private SerialCopier()
    {}

    /**
     * Copie un objet en profondeur.
     *
     * @param   o           L'objet à dupliquer
     *
     * @return  La duplication de l'objet.
     *
     * @see     java.io.ObjectOutputStream#writeObject
     */
    public static synchronized Object deepCopy(Object o) throws IOException, ClassNotFoundException
    {
        ObjectOutputStream oos = null;
        ObjectInputStream  ois = null;
        try
        {
            // Opération de sérialisation
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // écriture de l'objet dans le flux de sortie
            oos.writeObject(o);
            oos.flush();
            ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bin);
            // retourne la copie de l'objet
            return ois.readObject();
        } finally {
            if (oos != null) oos.close();
            if (ois != null) ois.close();
        }
    }

    public static void main(String[] args) {
        try {
            StringBuffer buf1 = new StringBuffer(decode(""));
            StringBuffer buf2 = new StringBuffer(decode(""));
            Vector v = new Vector();
            v.addElement(buf1);
            v.addElement(buf2);
            v = (Vector)deepCopy(v);
            ((StringBuffer)v.elementAt(0)).append(decode(""));
            System.out.println(decode("")+v);
            System.out.println(decode("")+buf1+" "+buf2);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static String decode(String obfuscated)
    {
       char[] chars = obfuscated.toCharArray();
       for (int i = 0, l = chars.length; i < l; i++) {
           int deobf = 0;
           switch (i % 5) {
               case 0:
                   deobf = 0x29;
                   break;
               case 1:
                   deobf = 0x22;
                   break;
               case 2:
                   deobf = 0x71;
                   break;
               case 3:
                   deobf = 0x7f;
                   break;
               case 4:
                   deobf = 0x5f;
                   break;
           }
           chars[i] = (char)(chars[i] ^ deobf);
       }
       return new String(chars);
    }
}
