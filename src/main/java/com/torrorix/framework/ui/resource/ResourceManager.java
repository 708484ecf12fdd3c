package com.torrorix.framework.ui.resource;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.image.IconManager;
import com.torrorix.framework.image.IconSource;
import com.torrorix.framework.image.ImageSource;
import com.torrorix.framework.image.MissingIconException;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.message.MissingMessageException;
import com.torrorix.framework.message.impl.MessageAccessor;
import com.torrorix.framework.ui.component.ComponentFactory;

import java.awt.Image;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.Icon;

/**
 * The ResourceManager provides access to the various resources eventually used by the UI to personalize screens.
 *
 * A resources manager is a registry that allows to find strings, images and other resources such as predefined
 * components.
 *
 */
public class ResourceManager implements MessageSource, IconSource, ImageSource {

   /**
    * Created in setMessageSource; stays null until then, and every getMessage call goes through
    * it.
    */
   private MessageAccessor resourceBundle;

   private IconSource iconProvider;

   private ImageSource imageProvider;

   private ComponentFactory componentFactory;

   private Map properties;

   public static int changeCount;

   /**
    * Retrieve one instance of a factory of components
    * @return a factory of graphical components
    */
   public ComponentFactory getComponentFactory() {
      return componentFactory;
   }

   public void setComponentFactory( ComponentFactory componentFactory ) {
      this.componentFactory = componentFactory;
   }

   /**
    * Retrieve one instance to a provider of icons.
    *
    * @return a provider of icons to be used by the resources manager.
    */
   public IconSource getIconProvider() {
      // Built on first use from the image provider set at that moment. A later setImageProvider
      // does not reach an icon provider that is already built.
      if ( iconProvider == null ) {
         initIconProvider();
      }
      return iconProvider;
   }

   public void setIconProvider( IconSource iconProvider ) {
      this.iconProvider = iconProvider;
   }

   /**
    * Retrieve one instance to a provider of images.
    *
    * @return a provider of images to be used by the resources manager.
    */
   public ImageSource getImageProvider() {
      return imageProvider;
   }

   public void setImageProvider( ImageSource imageProvider ) {
      this.imageProvider = imageProvider;
   }

   protected MessageAccessor getResourceBundle() {
      return resourceBundle;
   }

   public MessageAccessor getBundle() {

      return getResourceBundle();
   }

   /**
    * Each non-null provider gets a new accessor wrapped around it, so lookups always go to the
    * most recently set source.
    */
   public void setMessageSource( MessageSource messageProvider ) {
      int count = changeCount;
      if ( messageProvider == null && count == 0 ) {
         resourceBundle = null;
      } else {
         resourceBundle = new MessageAccessor( messageProvider );
      }
      if ( SnpsObject.pendingCount != 0 ) {
         count++;
         changeCount = count;
      }
   }

   /**
    * A message source must be set first; with no bundle, this and the other getMessage overloads
    * throw NullPointerException.
    */
   public String getMessage( String pKey, Object[] pArgs, String pDefaultValue, Locale pLocale ) {
      return getBundle().getMessage( pKey, pArgs, pDefaultValue, pLocale );
   }

   public String getMessage( String pKey, Object[] pArgs, Locale pLocale ) throws MissingMessageException {
      return getResourceBundle().getMessage( pKey, pArgs, pLocale );
   }

   public String getMessage( String key ) throws MissingMessageException {
      return getResourceBundle().getMessage( key );
   }

   public String getMessage( String key, Object[] pArgs ) throws MissingMessageException {
      return getResourceBundle().getMessage( key, pArgs );
   }

   public String getMessage( String pKey, Object[] pArgs, String pDefaultValue ) {
      return getResourceBundle().getMessage( pKey, pArgs, pDefaultValue );
   }

   public String getMessage( String pKey, String pDefaultValue ) {
      return getResourceBundle().getMessage( pKey, pDefaultValue );
   }

   public Icon getIcon( String pName ) throws MissingIconException {
      return getIconProvider().getIcon( pName );
   }

   /**
    * Unlike getIcon, there is no lazily built default here, so an image provider must be set
    * before the first call.
    */
   public Image getImage( String pName ) throws MissingIconException {
      return getImageProvider().getImage( pName );
   }

   private void initIconProvider() {
      iconProvider = new IconManager( getImageProvider() );
   }

   private void doNothing() {

   }

   /**
    * Tries to find a property given its name.
    * @param pKey
    * @return the value of the requested property, or null if it not exists.
    */
   public Object getProperty( String pKey ) {
      // The map only exists after the first setProperty. Until then every key reads null, the same
      // as an absent key or a key stored with a null value.
      if ( properties == null ) {
         return null;
      }

      return properties.get( pKey );
   }

   /**
    * Stores, for later reference, the given property and its value.
    * @param pKey the name of the property
    * @param pValue the value of the property
    */
   public void setProperty( String pKey, Object pValue ) {
      int count = changeCount;
      if ( properties == null ) {
         properties = new HashMap();
      }
      // A repeated key replaces the earlier value. HashMap also accepts a null key and null
      // values.
      properties.put( pKey, pValue );
      if ( count != 0 ) {
         SnpsObject.pendingCount++;
      }
   }

}
