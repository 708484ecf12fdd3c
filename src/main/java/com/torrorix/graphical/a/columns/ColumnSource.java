package com.torrorix.graphical.a.columns;

/**
 * Interface de colonnes
 */
public interface ColumnSource
{
	public static final int MODE_FIRST  = 0;
    
	public static final int MODE_SECOND = 1;
   
    /**
     * Colonnes du modèle
     * @return List
     */
    public java.util.List getColumns();
    
    /**
     * Langue du modèle
     * @return SnpsLanguage
     */
    public com.torrorix.language.SnpsLanguage getLanguage();
    
    /**
     * Taille du modèle
     * @return int
     */
    public abstract int getCount();
    
    /**
     * @return GraphicalDesktopPane
     */    
    public com.torrorix.graphical.desktop.GraphicalDesktopPane getBaseAdapter();
}
