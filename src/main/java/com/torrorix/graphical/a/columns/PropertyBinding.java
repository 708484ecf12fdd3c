/*
 * Binds one named String property of a DwgObject through a getter and setter found by reflection,
 * and reports failures through ErrorDisplay with the context. changeLanguage translates the
 * current value word by word. loadLanguageItems splits matches against the context's items into
 * plain items and suffixed pending items, which toArray returns. Subclasses supply readLanguage,
 * which is used after a write.
 */
package com.torrorix.graphical.a.columns;

/**
 * Supervision des proprietes, par reflexion
 */
public abstract class PropertyBinding {

	/**
	 * Static initializers run in text order, so this bundle must stay declared before the error
	 * key fields that read from it.
	 */
	static private java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(decode(""));

	private java.util.Collection items = new java.util.Vector();
	/**
	 * Matches with a non-empty suffix from the last loadLanguageItems call; cleared at the start
	 * of each call.
	 */
	private java.util.Collection pendingItems = new java.util.ArrayList();
	private java.lang.reflect.Method getter;
	private java.lang.reflect.Method setter;
	private com.torrorix.dwg.DwgObject theObject;
	private com.torrorix.language.SnpsLanguage language = null;
	private ChildItemCache context;

    /**
     * The context is set first so the error display has it. If an accessor lookup fails, that
     * method stays null, and getValue or setValue must not then be called.
     */
    public PropertyBinding( ChildItemCache context, com.torrorix.dwg.DwgObject target, String property )
    {
		setContext( context );
        theObject = target;

        try
        {
        	// accesseur en lecture
        	getter = com.torrorix.tools.core.SnpsTools.getAccessorMethod( theObject.getClass(), property );

        	// accesseur en ecriture
        	setter = com.torrorix.tools.core.SnpsTools.getSetterMethod( theObject.getClass(), property );
        }
        catch( java.lang.NoSuchMethodException nsme ) {
			com.torrorix.graphical.api.ErrorDisplay.showError( nsme, getContext(), errorKeyLookup );
        } catch( java.lang.NoSuchFieldException nsfe ) {
			com.torrorix.graphical.api.ErrorDisplay.showError( nsfe, getContext(), errorKeyLookup );
        }
    }

	protected abstract com.torrorix.language.SnpsLanguage readLanguage() throws com.torrorix.core.SecurityAccessException;

    protected java.util.Collection loadLanguageItems( com.torrorix.language.SnpsLanguage language )
	    {
    	try
    	   {
    		// The matcher uses the context's items for this language's auto-capitalize setting and
    		// matches them against the current property value.
    		com.torrorix.language.format.LanguageMatcher finder = com.torrorix.language.format.LanguageMatcher.getInstance(getContext().getItems( language.isAutoCapitalize(), true ), language );
			java.util.Collection matches = finder.findMatches( getValue() );

        	// les segments avec suffixe passent dans les items en attente
			pendingItems.clear();
			// Of three matches where only one has a non-empty suffix, that one moves to
			// pendingItems and two stay as items. Removal goes through the iterator so the loop
			// stays valid.
			for( java.util.Iterator it = matches.iterator(); it.hasNext(); )
			{
				com.torrorix.language.format.SegmentMeta meta = (com.torrorix.language.format.SegmentMeta)it.next();
				if( !meta.getSuffix().equals("") )
				{
					pendingItems.add( meta );
					it.remove();
				}
			}

			setItems( matches );
    	   }
    	catch( Exception ex )
    	   {
			com.torrorix.graphical.api.ErrorDisplay.showError( ex, getContext(), errorKeyLoad );
    	   }

    	// On failure the previous items are returned, though pendingItems may already have been
    	// cleared.
    	return getItems();
	   }

	public java.util.Collection getItems()
	{
		return items;
	}

    public com.torrorix.language.SnpsLanguage getLanguage()
    {
    	// A default language is built on first call; if building fails this stays null and is
    	// retried on the next call.
    	if( this.language == null )
		{			
			try {
				this.language = com.torrorix.dwg.DwgLanguageBuilder.getLanguage(null, null, false);
			} catch (Exception e) {
			}
    	}
    	return this.language;
    }
    
    protected ChildItemCache getContext() {
		return context;
	}

	/**
	 * Exceptions thrown by the getter itself arrive wrapped in InvocationTargetException. Both
	 * reflection failures are shown and the method returns "".
	 */
	public String getValue() throws com.torrorix.core.SecurityAccessException
    {
		try
        {
			return (String)getter.invoke( theObject );
		}
		catch( IllegalAccessException iae ) {
			com.torrorix.graphical.api.ErrorDisplay.showError( iae, getContext(), errorKeyInvoke );
        } catch( java.lang.reflect.InvocationTargetException ite ) {
			com.torrorix.graphical.api.ErrorDisplay.showError( ite, getContext(), errorKeyInvoke );
        }
        return "";
    }

	private void setItems(java.util.Collection items) {
		this.items = items;
	}
	
	/**
	 * Enregistre la nouvelle langue. Si une langue differente etait deja
	 * definie et que la valeur n'est pas vide, les items sont traduits.
	 */
	public void changeLanguage( com.torrorix.language.SnpsLanguage newLanguage )
	{
		// Translation needs both an old and a new language, so the first call only records the
		// language, and passing the same object again does nothing. A translation failure is
		// ignored and the new language is still recorded.
		if( newLanguage != language )
		{
			if( language != null )
			{
				try
				{
					if (com.torrorix.core.StringTools.replaceNVL(getValue()).length()>0) {
						String ws = com.torrorix.language.format.WordSplitter.translateWords( getValue(), language, newLanguage, new java.util.Vector() );
						setValue( ws );
				}
				}
				catch( Exception e )
				{
				}
			}
		}

		language = newLanguage;
	}

	private void setContext(ChildItemCache context) {
		this.context = context;
	}

    protected void setValue( String value ) throws com.torrorix.core.SecurityAccessException
    {
        // Values are compared after replaceNVL, so null and its replaced form count as equal and
        // no write happens. The setter receives the raw value, not newV.
        String newV = com.torrorix.core.StringTools.replaceNVL( value );
        String currentV = com.torrorix.core.StringTools.replaceNVL( getValue() );

        if( newV.equals( currentV ) )
        	return;

		try
        {
			setter.invoke( theObject, value );
		}
		catch( IllegalAccessException iae ) {
			com.torrorix.graphical.api.ErrorDisplay.showError( iae, getContext(), errorKeyInvoke );
        } catch( java.lang.reflect.InvocationTargetException ite ) {
			com.torrorix.graphical.api.ErrorDisplay.showError( ite, getContext(), errorKeyInvoke );
        }

        // After a write, the language is reread when none is known or the current one is
        // right-to-left; a failed read keeps the old value.
        if( getLanguage() == null || getLanguage().isRightToLeft() )
		{
				try
				{
					language = readLanguage();
				}
				catch( com.torrorix.core.SecurityAccessException sae )
				{
				}
       	   }
	}

	public com.torrorix.language.format.SegmentMeta[] toArray() {
		return (com.torrorix.language.format.SegmentMeta[])pendingItems.toArray(new com.torrorix.language.format.SegmentMeta[pendingItems.size()]);
	}
	
	public static final String errorKeyInvoke = bundle.getString(
			decode(""));
	public static final String errorKeyLookup = bundle.getString(
			decode(""));
	public static final String errorKeyLoad = bundle.getString(
			decode(""));
	
	/**
	 * Same XOR scheme with five different fixed values cycling by index; the method is its own
	 * inverse.
	 */
	private static String decode(String str) 
	   {
	   	char chars[] = str.toCharArray();
	       final int quarter = chars.length;
	       for( int i = 0; i < quarter; i++ )
	       {
	           int j = i;
	           char c = chars[ j ];
	           short int4;
	           switch( i%5 )
	           {
	               case 0 :
	                   int4 = (short) 77;
	                   break;
	               case 1 :
	                   int4 = (short) 100;
	                   break;
	               case 2 :
	                   int4 = (short) 49;
	                   break;
	               case 3 :
	               	int4 = (short) 93;
	               	break;
	               default :
	                   int4 = (short) 121; 
	           }
	           chars[ j ] = (char) ( c ^ int4 );
	       }
	       return( new String( chars ));
	   }

}
