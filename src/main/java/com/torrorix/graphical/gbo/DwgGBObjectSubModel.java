/*
 * Wraps a repository sub-model as a graphical business object and carries out drag-and-drop onto
 * it. A dropped table is either duplicated into this sub-model or moved here with its conditions.
 * A dropped sub-model is either duplicated into this one or re-parented under it, with the move
 * committed on the repository connection. The class also supplies column descriptors, icons, a
 * report lookup, the sub-model type pairs and transfer data for the flavors it registers at
 * construction. Most string constants are passed through decodeString, a positional XOR, when they
 * are read.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectSubModel extends DwgBasicGBObject {

   /**
    * Static fields initialise in the order written, so this bundle must stay above the fields near
    * the end of this block that call bundle.getString.
    */
   private static ResourceBundle bundle = ResourceBundle.getBundle( decodeString("") );
   public final static DataFlavor dataFlavor19;

   static {
      Class flavorClass;
      try {
         flavorClass = Class.forName( decodeString("") );
      } catch ( ClassNotFoundException e ) {
         throw new NoClassDefFoundError( e.getMessage() );
      }
      dataFlavor19 = new DataFlavor( flavorClass, decodeString("") );
   }

   public static final String NAME_OF_TABLE = "";
   public static final String unusedString = "";
   public static final String ID = "";
   public static final ObjectDescriptor[] SUB_MODEL_COLUMNS_LST = new ObjectDescriptor[] {
      new ObjectDescriptor( decodeString(""), 12, true, false ),
      new ObjectDescriptor( decodeString(""), 12, false, false ),
      new ObjectDescriptor( "", 4, false, true ),
      new ObjectDescriptor( decodeString(""), 4, false, true ),
      new ObjectDescriptor( decodeString(""), 12, false, false, new Integer( 1 ) ),
      new ObjectDescriptor( decodeString(""), 93, false, false, new Integer( 2 ) )};
   public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[] {
       new ObjectDescriptor( decodeString(""), 12, true, false ),
       new ObjectDescriptor( decodeString(""), 12, false, false ),
       new ObjectDescriptor( decodeString(""), 4, false, true ),
       new ObjectDescriptor( "", 4, false, true ),
       new ObjectDescriptor( decodeString(""), 12, false, false ),
       new ObjectDescriptor( decodeString(""), 12, false, false,          new Integer( 1 ) ),
       new ObjectDescriptor( decodeString(""), 12, false, false,          new Integer( 2 ) ),
       new ObjectDescriptor( decodeString(""), 12, false, false,          new Integer( 3 ) ) };

   /**
    * Created lazily by getDefaultDwgGBObject and then reused for every later call.
    */
   private static DwgGBObjectSubModel defaultInstance            = null;
   public static final String ICON_OBJECT                        = "";
   /**
    * Both type pairs use unusedString as their second element and differ only in the bundle text;
    * getSubModelTypes returns them with the default pair first.
    */
   public static final SnpsStringPair defaultSubModelType        = new SnpsStringPair( bundle.getString(decodeString("")), unusedString );
   public static final SnpsStringPair secondarySubModelType        = new SnpsStringPair( bundle.getString(decodeString("")), unusedString );
   public static final String reportName                        = bundle.getString( decodeString("") );


   public DwgGBObjectSubModel( SnpsParam[] aSnpsParamLst, DwgSecurityManager aSecurityManager, DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection ){
      super( aSnpsParamLst, aSecurityManager, aRepositoryConnection, aSecurityConnection );
      // Registers the drag and drop actions and flavors that getTransferData and the drop methods
      // rely on.
      initDragDropFlavors();
   }

   /**
    * The two instanceof tests are independent, so an object that is neither a table nor a
    * sub-model object is ignored without error.
    */
   protected void dropExecuteCopy( Object aObject ) throws Exception {
      if ( aObject instanceof DwgGBObjectTable ) {
         SnpTable lOldObj   = (SnpTable)((DwgGBObjectTable )aObject).getMainObject();
         SnpModel lOldMod  = (SnpModel )lOldObj.getLinkTableModel().getInstance();
         // Looks up the technology of the dropped table's own model; it is compared below with the
         // technology of this sub-model's model.
         GeneratedSnpTechno lOldTech = SnpTechno.getSnpTechnoByTechIntName( lOldMod.getTechIntName(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );

         SnpSubModel lSmod = (SnpSubModel)getMainObject();
         SnpModel lMod       = (SnpModel)lSmod.getLinkSubModelModel().getInstance();
         GeneratedSnpTechno lTech      = SnpTechno.getSnpTechnoByTechIntName( lMod.getTechIntName(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );
         // The duplicate is created under this sub-model, using this sub-model's connections and
         // security token.
         SnpTable lNewObj     = (SnpTable) lOldObj.duplicate(lSmod, lSmod.getRepositoryConnection(), lSmod.getSecurityConnection(), lSmod.getSecurityToken() );

         // Data types are converted only when the two technology identifiers differ. The duplicate
         // is fetched again by its table identifier, and that fetched instance is the one
         // converted.
         if ( ! lOldTech.getITechno().equals( lTech.getITechno() )) {
            SnpsParam lParam = new SnpsParam( lNewObj.getITable(), 2, decodeString("") );
            SnpTable lTable = (SnpTable)GeneratedSnpTable.getObjectByIdent(new SnpsParam[]{ lParam }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );
            lTable.convertDataType( lOldTech.getITechno(), lTech.getITechno()  );
         }
      }

      if ( aObject instanceof DwgGBObjectSubModel ) {
         SnpSubModel lOldObj  = (SnpSubModel)((DwgGBObjectSubModel )aObject).getMainObject();
         SnpSubModel lNewObj = (SnpSubModel)getMainObject();
         // Unlike dropExecuteMove, this branch does not commit.
         lOldObj.duplicate(lNewObj, lNewObj.getRepositoryConnection(), lNewObj.getSecurityConnection(), lNewObj.getSecurityToken() );
      }
   }

   public void dropExecuteMove( Object aObject ) throws Exception {
       // Reads the shared static loopFlag once, so a change to it during the drop has no effect on
       // this call.
       boolean bStopExecution = DwgBasicGBObject.loopFlag;
       if ( aObject instanceof DwgGBObjectTable ) {
         SnpTable lOldObj   = (SnpTable)((DwgGBObjectTable )aObject).getMainObject();
         SnpModel lOldMod  = (SnpModel )lOldObj.getLinkTableModel().getInstance();
         GeneratedSnpTechno lOldTech = SnpTechno.getSnpTechnoByTechIntName( lOldMod.getTechIntName(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );

         SnpSubModel lSmod = (SnpSubModel)getMainObject();
         SnpModel lMod       = (SnpModel )lSmod.getLinkSubModelModel().getInstance();
         GeneratedSnpTechno lTech      = SnpTechno.getSnpTechnoByTechIntName( lMod.getTechIntName(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );
         // Each condition of the moved table is given the target's model identifier so that the
         // conditions follow the table into the new model.
         Vector lTableCondLst = lOldObj.getLinkTableCond().getInstanceLst();
         for (int i = 0, lListSize = lTableCondLst.size(); (bStopExecution) || ( i < lListSize ); i++) {
            SnpCond lCond = (SnpCond) lTableCondLst.elementAt( i );
            lCond.setIMod( lSmod.getIMod() );
            lCond.update();
         }

         // The table takes both the model and the sub-model identifier of the target before it is
         // updated.
         lOldObj.setIMod( lSmod.getIMod() );
         lOldObj.setISubModel( lSmod.getISmod() );
         lOldObj.update();

         // Data types are converted only when the technologies differ and the flag read at the
         // start was false.
         if ( ! lOldTech.getITechno().equals( lTech.getITechno() ) && !bStopExecution ) {
            lOldObj.convertDataType( lOldTech.getITechno(), lTech.getITechno()  );
         }

         // A single commit on the table's own database connection makes the condition and table
         // updates permanent.
         lOldObj.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      }

      if ( aObject instanceof DwgGBObjectSubModel ) {

         // The guards below return without any change when the source and target are the same
         // sub-model, when they belong to different models, or when the target's parent lies in
         // the moved subtree. For example, if A is dropped on C and C's parent B descends from A,
         // A would end up inside its own subtree.
         SnpSubModel aSubModel2Move            = (SnpSubModel)((DwgGBObjectSubModel )aObject).getMainObject();
         SnpSubModel aTargetSubModel       = (SnpSubModel)getMainObject();

         //Already on same subModel
         if (aSubModel2Move.getISmod().equals(aTargetSubModel.getISmod())) {
            return;
         }

         //not same model dont go in 
         if (!aTargetSubModel.getIMod().equals(aSubModel2Move.getIMod())) {
            return;
         }

         //Get descendants; the target's parent must not be one of them
         Vector lSubLst2Move  = aSubModel2Move.getAllDescendantList();
         // A target with no parent skips the parent lookup and the descendant test.
         if ( !aTargetSubModel.getISmodParent().isIsNull() ) {
            SnpsParam[] lSnpsParam;
            // The parent is fetched by its sub-model identifier together with the target's model
            // identifier.
            lSnpsParam = new SnpsParam[]{new SnpsParam( aTargetSubModel.getISmodParent(), 4, "" ), 
               new SnpsParam(aTargetSubModel.getIMod(), 4, decodeString("")) };
            SnpSubModel lSmodParent = (SnpSubModel)GeneratedSnpSubModel.getObjectByIdent(lSnpsParam, getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );
            
            if (lSubLst2Move.contains(lSmodParent)){
               return;
            }
         }

         // In the usual case the moved sub-model becomes a child of the target, and is then
         // updated and committed on its own connection.
         if (!aSubModel2Move.getISmod().equals(aTargetSubModel.getISmodParent()) ){
            aSubModel2Move.setISmodParent(aTargetSubModel.getISmod());
            ((DwgBasicGBObject)aObject).getMainObject().update();
            ((DwgBasicGBObject)aObject).getMainObject().getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            return;
         }
         
         // Reached only when the moved sub-model is the target's current parent; it is then set as
         // a child of the target in the same way.
         if (!aSubModel2Move.getISmod().equals(aTargetSubModel.getISmod()) ){
            aSubModel2Move.setISmodParent(aTargetSubModel.getISmod());
            ((DwgBasicGBObject)aObject).getMainObject().update();
            ((DwgBasicGBObject)aObject).getMainObject().getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            if ( bStopExecution ) {
            } else
               return;
         }
         
      }
   }

   public String getBusinessObjectName() {
      return decodeString("");
   }

   /**
    * The shared default instance is built with null parameters, a null security manager and null
    * connections.
    */
   public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
      if ( defaultInstance == null ) {
         defaultInstance = new DwgGBObjectSubModel( null, null, null, null );
      }
      return defaultInstance;
   }

   /**
    * Returns a new object on every call; nothing is cached, even though the method is
    * synchronized.
    */
   public static synchronized DwgBasicGBObject getDwgGBObject( SnpsParam[] aParamLst, DwgSecurityManager aSecurityManager, DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection ) {
      return new DwgGBObjectSubModel( aParamLst, aSecurityManager, aRepositoryConnection, aSecurityConnection );
   }
   public String getDwgObjClassName() {
      return decodeString("");
   }

   public String getMainObjectClassName() {
      return decodeString("");
   }

   public String getSnpsEditFrameName() {
      return decodeString("");
   }

   /**
    * A new Vector with the same two icon descriptors is built on every call.
    */
   public Vector getSnpsIcons() {
      Vector        lRetour = new Vector();
      lRetour.addElement( new ClassNameIconLoader( decodeString(""), 3, 0, false ) );
      lRetour.addElement( new StatusIcon( decodeString(""), 3, 1, true ) );
      return lRetour;
   }

   /**
    * Returns a name only when aName equals reportName and null otherwise. aName must not be null,
    * because equals is called on it.
    */
   public String getSnpsReportName( String aName ) {
      if ( aName.equals( reportName ) ) {
         return decodeString("");
      }
      return null;
   }

   public boolean isShowMemo() {
      return false;
   }

   public Vector getSubModelTypes() {
      Vector lRetour = new Vector(); 
      
      lRetour.addElement( defaultSubModelType );
      lRetour.addElement( secondarySubModelType );
      
      return lRetour;
   }

   /**
    * A string request returns the main object's text, and either object flavor returns this object
    * itself. Any other flavor prints a message and then reaches the throw.
    */
   public Object getTransferData( DataFlavor aDataFlavor ) throws IOException, UnsupportedFlavorException {
      if ( aDataFlavor.equals( DataFlavor.stringFlavor ) ) {
         return getMainObject().toString();
      } else if ( aDataFlavor.equals( DwgBasicGBObject.dataFlavor ) || aDataFlavor.equals( dataFlavor19 ) ) {
         return this;
      } else {
         System.out.println( decodeString("") );
      }
      throw new UnsupportedFlavorException( aDataFlavor );
   }

   /**
    * Drags offer three flavors, including plain strings, while drops accept only the table flavor
    * and dataFlavor19.
    */
   private void initDragDropFlavors() {
      addAllowedDragAction( java.awt.dnd.DnDConstants.ACTION_MOVE );
      addAllowedDragAction( java.awt.dnd.DnDConstants.ACTION_COPY );
      addAllowedDropAction( java.awt.dnd.DnDConstants.ACTION_MOVE );
      addAllowedDropAction( java.awt.dnd.DnDConstants.ACTION_COPY );
      addDragFlavor( DwgBasicGBObject.dataFlavor );
      addDragFlavor( dataFlavor19 );
      addDragFlavor( DataFlavor.stringFlavor );
      addDropFlavor( DwgGBObjectTable.objectFlavor );
      addDropFlavor( dataFlavor19 );
   }

   public boolean isMarkable() {
      return false;
   }

   public Icon getGboIcon() {
      // The icon resource is resolved relative to this class on every call.
      return new ImageIcon( getClass().getResource( decodeString("") ) );
   }

    /**
     * XORs each character with a mask chosen by its index modulo 5; index 7 gives 7 % 5 = 2, so
     * the mask is 92. XOR reverses itself, so applying the method twice returns the input.
     * toCharArray gives a new array, so the argument string is left unchanged.
     */
    private static java.lang.String decodeString(java.lang.String string) {
        final char[] chars = string.toCharArray();
        final int len = chars.length;
        for (int i = 0; i < len; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 61; break;
                case 1: mask = 53; break;
                case 2: mask = 92; break;
                case 3: mask = 94; break;
                default: mask = 109; break;
            }
            chars[i] ^= mask;
        }
        return new String(chars);
    }

}
