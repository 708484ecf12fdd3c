package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

public class DwgGBObjectScenFolderForSecurity extends DwgGBObjectForInstanceSecurity
{
   /** Singleton for faster access to default values */
   private static DwgGBObjectScenFolderForSecurity defaultInstance = null;

   /**
    * Works like a factory, returns an instanciated object
    * 
    * @param reposConnection
    * @param securManager
    * @param masterReposConnection
    * @param securityConnection
    * @return instance of GBO (Graphical Business Object)
    */
   public static synchronized DwgBasicGBObject getDwgGBObject(
         SnpsParam[] reposConnection,
         DwgSecurityManager securManager,
         DwgConnectConnection masterReposConnection,
         DwgConnectConnection securityConnection)
   {
      return new DwgGBObjectScenFolderForSecurity(reposConnection, securManager, masterReposConnection, securityConnection);
   }

   /**
    * Create an instance of default GBO (Graphical Business Object)
    * 
    * @return instance of GBO (Graphical Business Object)
    */
   public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
   {
      if (defaultInstance == null)
      {
         defaultInstance = new DwgGBObjectScenFolderForSecurity(null, null, null, null);
         return (defaultInstance);
      }
      else
      {
         return (defaultInstance);
      }
   }

   /**
    * @param reposConnection
    * @param securManager
    * @param masterReposConnection
    * @param securityConnection
    */
   public DwgGBObjectScenFolderForSecurity(
         SnpsParam[] reposConnection,
         DwgSecurityManager securManager,
         DwgConnectConnection masterReposConnection,
         DwgConnectConnection securityConnection)
   {
      super(reposConnection, securManager, masterReposConnection, securityConnection);
   }

   /*
    * (non-Javadoc)
    * @see com.torrorix.graphical.gbo.DwgGBObjectForInstanceSecurity#getIconObject()
    */
   public String getIconObject()
   {
      return (decode(""));
   }

   /** Decodes an obfuscated string with a rotating XOR key. */
   private static String decode(String text){
      char[]chars=text.toCharArray();
      int length=chars.length;
      for (int i=0;i<length;i++){
         int index=i;
         char current=chars[index];
         int key=0;
         switch(i%5){
         case 0:key=107;break;
         case 1:key=97;break;
         case 2:key=1;break;
         case 3:key=23;break;
         default:key=127; }
         chars[index]=(char)(current^key ); 
      }
      return new String(chars);
   }
}
