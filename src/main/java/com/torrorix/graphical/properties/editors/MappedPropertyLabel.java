package com.torrorix.graphical.properties.editors;

import java.util.HashMap;
import java.util.Map;

/**
 * Cette classe definit un PropertyLabel en tant que composant d'edition de propriete. 
 * Permet de definir une Map pour associer un affichage externe a chaque
 * valeur de la propriété. <br>
 *
 * @see DwgPropertyPanel
 * 
 */
public class MappedPropertyLabel extends PropertyLabel
{

   /** 
    * Map des valeurs à associer à chaque String de type (String value, Object mapping)
    */
    protected Map valueMap = new HashMap();


    public MappedPropertyLabel()
    {
        super();
        valueMap = new HashMap();
    }
    
    
    /**
     * @return null si aucune Map des valeurs n'a été définie
     */
    public Map getValueMap()
    {
        return valueMap;
    }
    
    /**
     * @param m Map des valeurs
     */
    public void setValueMap(Map m)
    {
        valueMap = m;
    }

    /**
     * Affiche la valeur associée dans la Map, sinon le texte lui-même.
     * @param s le texte
     */
    public void setText(String s)
    {
        boolean trace = ComboBoxProperty.trace;
        if (getValueMap() != null)
        {
            String s1 = (String)getValueMap().get(s);
            if (s1 != null)
            {
                super.setText(s1);
                if (!trace)
                    return;
            }
            super.setText(s);
            if (!trace)
                return;
        }
        super.setText(s);
    }

}
