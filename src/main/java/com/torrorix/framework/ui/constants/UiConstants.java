package com.torrorix.framework.ui.constants;

/**
 * The location for general attributes of the UI that would be required by the static content of forms.
 */
public class UiConstants {

   /**
    * Holds constants only and cannot be instantiated.
    */
   private UiConstants() {

   }

   public static final String ELLIPSIS = "...";

   /**
    * Default padding for components among each other.
    */
   public final static int PADDING = 5;

   public final static int MARGIN = 11;

   public final static int INDENT = 17;

   public final static int GAP = 11;

   /**
    * With this constant, no horizontal or vertical offset has to be applied.
    */
   public final static int NO_OFFSET = 0;

   public final static int ROW_HEIGHT = 20;

   public final static int BUTTON_HEIGHT = 30;

   public final static int FIELD_HEIGHT = 35;

   public static int updateCount = 0;
}
