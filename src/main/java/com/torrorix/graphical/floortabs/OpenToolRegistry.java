/*
 * Builds the list of toolbar entries for a graphical tab and keeps it for callers to read in
 * sorted order. The constructor stores the connection and then calls loadOpenTools. That method
 * adds a fixed set of entries through addEntry, some only after a license check passes. It then
 * instantiates each open-tool record returned by fetchOpenTools and adds one entry per tool.
 * getEntrySet and getSortedEntries both order the shared entries list by the natural ordering of
 * ToolbarEntry.
 */
package com.torrorix.graphical.floortabs;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpOpenTool;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOpenTool;
import com.torrorix.dwg.tools.XMLConcat;
import com.torrorix.dwg.tools.XMLSplit;
import com.torrorix.graphical.widget.ImageLoader;
import com.torrorix.res.SnpDefaultApiLine;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import oracle.odi.sdk.opentools.IOpenTool;

public class OpenToolRegistry
{
   /**
    * Raw list of ToolbarEntry objects, filled once during construction and sorted in place by
    * getSortedEntries.
    */
   private List         entries;
   /**
    * Used for the license checks and for reading open-tool records, so it must be usable before
    * loadOpenTools runs in the constructor.
    */
   private DwgConnectConnection connection;

   public OpenToolRegistry(DwgConnectConnection i_connection)
   {
      entries = new ArrayList();
      connection = i_connection;
      loadOpenTools();
   }

   /**
    * Each entry gets an OptionItem that holds this registry, the map-toolbar value and the entry
    * name; the label, image, profiles and position go on the ToolbarEntry.
    */
   private void addEntry(String i_name, String i_label, String i_image, int[] i_profiles, int i_position, int i_mapToolbar)
   {
      OptionItem optionItem = new OptionItem(this, i_mapToolbar, i_name);
      ToolbarEntry toolbarEntry = new ToolbarEntry(i_label, i_image, i_profiles, i_position, optionItem);
      entries.add(toolbarEntry);
   }

   private void loadOpenTools()
   {
      // toolProfiles has one element, which is 0 by the array default, while every other profile
      // array is empty.
      int toolProfiles[] = new int[1];
      int agentProfiles[] = {};
      int modelsProfiles[] = {};
      int projectProfiles[] = {};
      int catalogProfiles[] = {};
      int mapProfiles[] = {};
      int referenceProfiles[] = {};
      int keysProfiles[] = {};
      int capacityProfiles[] = {};
      int passwordpolicyProfiles[] = {};
      int utilityProfiles[] = {};
      int openToolProfiles[] = {};

      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), toolProfiles, 0, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), toolProfiles, 1, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 3, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), agentProfiles, 2, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 4, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 5, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 5, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 6, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 7, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 8, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 8, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 10, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 0, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 1, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 2, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 3, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), passwordpolicyProfiles, 4, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 7, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), referenceProfiles, 8, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), toolProfiles, 9, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 5, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 11, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), toolProfiles, 12, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), toolProfiles, 13, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), utilityProfiles, 0, 4);
      // Added only when the check succeeds
      try
      {
         // verifyLicenseKey signals failure by throwing, so the addEntry call after it runs only
         // when it returns normally.
         DwgLicenseChecker.verifyLicenseKey(xorDecode(""), connection, connection.getSecurityToken());
         addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), keysProfiles, 14, 4);
      }
      catch (Exception e)
      {
      }
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), toolProfiles, 15, 4);
      try
      {
         // Same pattern as above: the entry at position 16 is added only when this check returns
         // without throwing.
         DwgLicenseChecker.verifyLicenseKey(xorDecode(""), connection, connection.getSecurityToken());
         addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), keysProfiles, 16, 4);
      }
      catch (Exception e)
      {
      }
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), mapProfiles, 17, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), mapProfiles, 18, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), mapProfiles, 18, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), projectProfiles, 0, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), projectProfiles, 1, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), agentProfiles, 1, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), catalogProfiles, 2, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 19, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), toolProfiles, 20, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 6, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), catalogProfiles, 3, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), agentProfiles, 3, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), agentProfiles, 4, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), agentProfiles, 5, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), agentProfiles, 6, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), agentProfiles, 7, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), agentProfiles, 8, 4);
      try
      {
         // The check comes before all three addEntry calls, so if it throws, none of the three
         // entries in this block is added.
         DwgLicenseChecker.verifyLicenseKey(xorDecode(""), connection, connection.getSecurityToken());
         addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), openToolProfiles, 4, 4);
         addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), openToolProfiles, 5, 4);
         addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), openToolProfiles, 6, 4);
      }
      catch (Exception e)
      {
      }
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), modelsProfiles, 7, 4);
      // This entry uses map-toolbar value 3 where the fixed entries around it use 4, and its label
      // comes from SnpResEditFrame.a.
      addEntry("", SnpResEditFrame.a(xorDecode("")), xorDecode(""), toolProfiles, 21, 3);
      addEntry(SnpResEditFrame.a(xorDecode("")), SnpResEditFrame.a(xorDecode("")), xorDecode(""), toolProfiles, 22, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), toolProfiles, 22, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), toolProfiles, 23, 4);
      addEntry(SnpDefaultApiLine.a(xorDecode("")), xorDecode(""), xorDecode(""), toolProfiles, 24, 4);
      // Names here come from the tools' own getDefaultApiLine methods rather than from
      // SnpDefaultApiLine.a.
      addEntry(XMLSplit.getDefaultApiLine(), xorDecode(""), xorDecode(""), modelsProfiles, 8, 4);
      addEntry(XMLConcat.getDefaultApiLine(), xorDecode(""), xorDecode(""), modelsProfiles, 9, 4);

      // fetchOpenTools returns null on any failure. Returning here keeps the fixed entries already
      // added and skips only the dynamic tools.
      List classList = fetchOpenTools();
      if (classList == null)
      {
         return;
      }
      // Each record's position is its index plus one, so positions follow fetch order. A failed
      // record still uses up its index: if index 1 fails, index 2 still gets position 3, leaving a
      // gap at 2.
      for (int i = 0; i < classList.size(); i++)
      {
         try
         {
            SnpOpenTool cls = (SnpOpenTool) classList.get(i);
            // Needs a public no-argument constructor on a class the runtime can load. If the class
            // is missing or does not implement IOpenTool, the exception is caught below and the
            // tool is skipped.
            IOpenTool openTool = (IOpenTool) (Class.forName(cls.getClassName()).getConstructor(new Class[]
            {}).newInstance(new Object[]
            {}));
            String icon = openTool.getIcon(0);
            // If ImageLoader cannot load the tool's own icon, a fallback icon is used so the entry
            // still gets an image.
            if (ImageLoader.loadImage(icon) == null)
            {
               icon = xorDecode("");
            }
            // The entry label is the first word of the tool syntax
            String name = openTool.getSyntax();
            // For a syntax of "Export file target", the space is at offset 6 and the label becomes
            // "Export". Without a space, the whole syntax is the label. A null syntax throws here
            // and the tool is skipped.
            if (openTool.getSyntax().length() > 0)
            {
               int separatorOffset = openTool.getSyntax().indexOf(" ");
               if (separatorOffset != -1)
               {
                  name = openTool.getSyntax().substring(0, openTool.getSyntax().indexOf(" "));
               }
            }
            // Dynamic tools get the empty capacityProfiles and map-toolbar value 15, which sets
            // them apart from the fixed entries.
            addEntry(openTool.getSyntax(), name, icon, capacityProfiles, i + 1, 15);
         }
         catch (Exception e)
         {
         }
      }
   }

   /**
    * Reads every SnpOpenTool record, passing no filter parameters, over the repository and
    * security connections with the session token. Any failure prints the stack trace and yields
    * null rather than an empty list.
    */
   private List fetchOpenTools()
   {
      try
      {
         Vector objectList = GeneratedSnpOpenTool.getObjectLst(
                        new SnpsParam[]{}, 
                        connection.getRepositoryConnection(), 
                        connection.getSecurityConnection(), 
                        connection.getSecurityToken(), 
                        xorDecode(""));
         // Copies the returned Vector into an ArrayList so the caller gets a List it can index.
         return new ArrayList(objectList);
      }
      catch (SQLException e)
      {
         e.printStackTrace();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return null;
   }

   public SortedSet getEntrySet()
   {
      // Builds a new set on each call. Entries whose compareTo returns 0 collapse into one in this
      // set, while getSortedEntries keeps all of them.
      return new TreeSet(entries);
   }

   public List getSortedEntries()
   {
      // Sorts the registry's own list in place and returns that same list, so changes made by the
      // caller also change the registry.
      Collections.sort(entries);
      return entries;
   }

 /**
  * XORs each character with one of five fixed keys, chosen by its index modulo 5. For example,
  * index 7 gives 7 % 5 = 2 and uses key 37. Because XOR undoes itself, running the method twice
  * restores the input.
  */
 private static String xorDecode(String encoded) {
  char[] chars = encoded.toCharArray();
  int i = 0;
  for (char c : chars) { int k; switch (i % 5) {
   case 0: k = 44; break;
   case 1: k = 16; break;
   case 2: k = 37; break;
   case 3: k = 69; break;
   default: k = 75;
  }
   chars[(i++)] = ((char)(c ^ k));
  }
  return new String(chars);
 }
}
