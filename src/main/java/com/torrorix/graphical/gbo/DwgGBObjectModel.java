package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpObjTrace;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Business object for a model (SnpModel).
 */
public class DwgGBObjectModel extends DwgBasicGBObject {
  private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

  // Class whose instances are carried by the object flavor, loaded by name
  static Class ownerClass;

  // Usefull values for the copy/past or drag/drop mecanisme
  public static final DataFlavor objectFlavor;

  static {
    Class lClass = ownerClass;
    if (lClass == null) {
      try {
        lClass = Class.forName(decode(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      ownerClass = lClass;
    }
    objectFlavor = new DataFlavor(
      lClass,
      decode(""));
  }

  public static final String NAME_OF_TABLE = "";
  public static final String nameLabel = "";
  public static final String ID = "";

  /*
   * Column descriptions: name, data type (managed by 'java.sql.Types'),
   * two flags and an optional order.
   */
  public static final ObjectDescriptor[] MODEL_COLUMNS_LST = new ObjectDescriptor[] {
    new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
    new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
    new ObjectDescriptor("", Types.INTEGER, false, true),
    new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)),
    new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false, new Integer(2))
  };

  public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[] {
    new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
    new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
    new ObjectDescriptor("", Types.INTEGER, false, true),
    new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
    new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)),
    new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(2)),
    new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(3)),
  };

  private static final String sortKey = "";
  private static final String filterKey = "";
  private static final String typeKey = "";
  private static DwgGBObjectModel defaultInstance = null;

  public static final String ICON_OBJECT = "";
  public static final SnpsStringPair reverseFirstType = new SnpsStringPair(bundle.getString(decode("")), "");
  public static final SnpsStringPair reverseSecondType = new SnpsStringPair(bundle.getString(decode("")), "");

  public static final SnpsStringPair objectTypeFirst = new SnpsStringPair(bundle.getString(decode("")), "");
  public static final SnpsStringPair objectTypeSecond = new SnpsStringPair(bundle.getString(decode("")), "");
  public static final SnpsStringPair objectTypeThird = new SnpsStringPair(bundle.getString(decode("")), "");
  public static final SnpsStringPair objectTypeFourth = new SnpsStringPair(bundle.getString(decode("")), decode(""));
  public static final SnpsStringPair objectTypeFifth = new SnpsStringPair(bundle.getString(decode("")), decode(""));
  public static final SnpsStringPair objectTypeSixth = new SnpsStringPair(bundle.getString(decode("")), decode(""));

  private static final String iconKey = "";

  public DwgGBObjectModel(
    SnpsParam[] pParams,
    DwgSecurityManager pSecurityManager,
    DwgConnectConnection pSecurityConnection,
    DwgConnectConnection pRepositoryConnection) {
      super(pParams, pSecurityManager, pSecurityConnection, pRepositoryConnection);
      configureActions();
  }

  public void dropExecuteCopy(Object pData) throws Exception {
    if (pData instanceof DwgGBObjectTable) {
      //////////////////////////////////////////////
      // Copy a source table "over on into" a Model
      //////////////////////////////////////////////
      SnpTable lTable = (SnpTable) ((DwgGBObjectTable) pData).getMainObject();
      GeneratedSnpTechno lSourceTechno =
        SnpTechno.getSnpTechnoByTechIntName(
          ((SnpModel) lTable.getLinkTableModel().getInstance()).getTechIntName(),
          getRepositoryConnection(),
          getSecurityConnection(),
          getSecurityToken());
      SnpModel lModel = (SnpModel) getMainObject();
      GeneratedSnpTechno lTargetTechno =
        SnpTechno.getSnpTechnoByTechIntName(
          lModel.getTechIntName(),
          getRepositoryConnection(),
          getSecurityConnection(),
          getSecurityToken());
      GeneratedSnpTable lNewTable =
        (SnpTable) lTable.duplicate(
          lModel,
          lModel.getRepositoryConnection(),
          lModel.getSecurityConnection(),
          lModel.getSecurityToken());
      if (!lSourceTechno.getITechno().equals(lTargetTechno.getITechno())) {
        SnpTable lCurrentTable =
          (SnpTable) GeneratedSnpTable.getObjectByIdent(
            new SnpsParam[] {
              new SnpsParam(lNewTable.getITable(), 2, decode(""))},
            getRepositoryConnection(),
            getSecurityConnection(),
            getSecurityToken());
        lCurrentTable.convertDataType(lSourceTechno.getITechno(), lTargetTechno.getITechno());
      }
    }
    if (pData instanceof DwgGBObjectCond) {
      //////////////////////////////////////////////
      // Copy a source condition "over on into" a Model
      //////////////////////////////////////////////
      SnpModel lModel = (SnpModel) getMainObject();
      SnpCond lCond = (SnpCond) ((DwgGBObjectCond) pData).getMainObject();
      lCond.duplicate(
        lModel,
        lModel.getRepositoryConnection(),
        lModel.getSecurityConnection(),
        lModel.getSecurityToken());
    }
    if (pData instanceof DwgGBObjectSubModel) {
      //////////////////////////////////////////////
      // Copy a source sub-model "over on into" a Model
      //////////////////////////////////////////////
      SnpModel lModel = (SnpModel) getMainObject();
      SnpSubModel lSubModel = (SnpSubModel) ((DwgGBObjectSubModel) pData).getMainObject();
      lSubModel.duplicate(
        lModel,
        lModel.getRepositoryConnection(),
        lModel.getSecurityConnection(),
        lModel.getSecurityToken());
    }
    if (pData instanceof DwgGBObjectModel) {
      //////////////////////////////////////////////
      // Copy a source model, the copy is put outside of any folder
      //////////////////////////////////////////////
      SnpModel lOriginalModel = (SnpModel) ((DwgGBObjectModel) pData).getMainObject();
      SnpModel lModel = (SnpModel) lOriginalModel.duplicate(null, lOriginalModel.getRepositoryConnection(), lOriginalModel.getSecurityConnection(), lOriginalModel.getSecurityToken());
      lModel.setIModFolder(null);
      lModel.update();
      lOriginalModel.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    }
  }

  /**
   * Call to execute a "drop" operation of a DnD action. <br>
   * @param pData is the value droppped
   */
  public void dropExecuteMove(Object pData) throws Exception {
    SnpModel lModel = (SnpModel) getMainObject();
    DbInt lModelTech = lModel.getIMod();

    if (pData instanceof DwgGBObjectTable) {
      //////////////////////////////////////////////
      // Move an existing table "over on into" a Model
      //////////////////////////////////////////////
      SnpTable lTable = (SnpTable) ((DwgGBObjectTable) pData).getMainObject();
      DbInt lTableModel = lTable.getIMod();

      GeneratedSnpTechno lSourceTechno =
        SnpTechno.getSnpTechnoByTechIntName(
          ((SnpModel) lTable.getLinkTableModel().getInstance()).getTechIntName(),
          getRepositoryConnection(),
          getSecurityConnection(),
          getSecurityToken());
      GeneratedSnpTechno lTargetTechno =
        SnpTechno.getSnpTechnoByTechIntName(
          lModel.getTechIntName(),
          getRepositoryConnection(),
          getSecurityConnection(),
          getSecurityToken());
      GeneratedSnpSubModel lDefaultSubModel = lModel.getDefaultSubModel();

      // To move a table, the objects linked to it are moved too:
      // 1. Move the conditions of the table to the new Model.
      // 2. Move the table into the default sub-model of the new Model,
      //    converting the data types when the technology changes.
      // 3. Move the source tables and collect their pops.
      // 4. When the Model changed, add a trace for each of these pops.

      // 1.
      Vector lLinkTableCondLst  = lTable.getLinkTableCond().getInstanceLst();
      for (int i = 0, lCount = lLinkTableCondLst.size(); i < lCount; i++) {
        SnpCond lCond = (SnpCond) lLinkTableCondLst.elementAt(i);
        lCond.setIMod(lModel.getIMod());
        lCond.update();
      }

      // 2.
      lTable.setIMod(lModel.getIMod());
      lTable.setISubModel(lDefaultSubModel.getISmod());
      lTable.update();

      if (!lSourceTechno.getITechno().equals(lTargetTechno.getITechno())) {
        lTable.convertDataType(lSourceTechno.getITechno(), lTargetTechno.getITechno());
      }

      // 3. Manage SRC_TAB
      Vector lLinkSrcTablePopLst  = lTable.getLinkTableSrcTable().getInstanceLst();

      // Distinct pops using the table
      Vector lPopList             = new Vector();
      for (int i = 0, lCount = lLinkSrcTablePopLst.size(); i < lCount; i++) {
        SnpSourceTab lSrcTab = (SnpSourceTab) lLinkSrcTablePopLst.elementAt(i);
        lSrcTab.setIMod(lModel.getIMod());
        // Modify the logical scheamene to make it consistent with the new owner of the tab
        lSrcTab.setLschemaName(lModel.getLschemaName());

        SnpPop lPop = (SnpPop) lSrcTab.getLinkSrcTablePop().getInstance();
        if (lPopList.indexOf(lPop) == -1) {
          lPopList.add(lPop);
        }
      }

      if (!lModelTech.equals(lTableModel)) {
        // 4. Add a record in SNP_OBJ_TRACE for each pop :
        for (int i = 0, lCount = lPopList.size(); i < lCount; i++) {
          SnpPop lPop = (SnpPop) lPopList.elementAt(i);
          SnpObjTrace lTrace = new SnpObjTrace(lPop.getSecurityToken());
          lTrace.setRepositoryConnection(lPop.getRepositoryConnection());
          lTrace.setSecurityConnection(lPop.getSecurityConnection());
          lTrace.setErrDate(new Timestamp(System.currentTimeMillis()));
          lTrace.setErrMess(bundle.getString(decode("")));
          lTrace.setErrType("");
          lTrace.setIndSeverity("");
          lTrace.setIInstance(lPop.getIPop());
          lTrace.setIObject(SnpPop.getSnpObjectIObject());
          lTrace.setObjName(decode(""));
          lTrace.setIObjTrace(lTrace.getNextId());
          lTrace.insert();
        }
      }
      lTable.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    }
    if (pData instanceof DwgGBObjectCond) {
      //////////////////////////////////////////////
      // Move an existing condition "over on into" a Model
      //////////////////////////////////////////////
      SnpCond lCond = (SnpCond) ((DwgGBObjectCond) pData).getMainObject();
      lCond.setIMod(lModel.getIMod());
      lCond.update();
      lCond.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    }
    if (pData instanceof DwgGBObjectSubModel) {
      //////////////////////////////////////////////
      // Move an existing sub-model "over on into" a Model
      //////////////////////////////////////////////
      SnpSubModel lSubModel = (SnpSubModel) ((DwgGBObjectSubModel) pData).getMainObject();
      lSubModel.setIMod(lModel.getIMod());
      lSubModel.setISmodParent(new DbInt());
      lSubModel.update();
      lSubModel.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    }
    if (pData instanceof DwgGBObjectModel) {
      //////////////////////////////////////////////
      // Move this model out of its folder
      //////////////////////////////////////////////
      boolean lCacheUpdatable = false;
      String lKey = lModel.getThisIObjects().getLongValue() + decode("") + ((DbInt) lModel.getObjectIdentfiers()[0].getRawValue()).getLongValue();
      if (Reverse.getPrimaryCache().containsKey(lKey) || Reverse.getSecondaryCache().containsKey(lKey)) {
        lCacheUpdatable = true;
      }

      if (lCacheUpdatable) {
        // Remove the non consistent missing references before the move
        lModel.deleteNonConsistentIndMissingRef();
      }

      lModel.setIModFolder(new DbInt());
      lModel.update();
      lModel.getRepositoryConnection().getConnectConnection().getdBConnection().commit();

      if (lCacheUpdatable) {
        // Update the missing references after the move
        lModel.updateMissingRef();
      }
    }
  }

  /**
   * Name identifying this business object.
   * @return BusinessObjectName
   */
  public String getBusinessObjectName() {
    return decode("");
  }

  public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
    if (defaultInstance == null) {
      defaultInstance = new DwgGBObjectModel(
        null,
        null,
        null,
        null);
      return defaultInstance;
    }
    return defaultInstance;
  }

  /**
   * This method return a new instance of the associated object
   * for the specified parameters.
   * @param pParams the tree parameters containing an identifier to find the object
   * @param pSecurityManager the security manager
   *@param pSecurityConnection the connection to query the security table
   *@param pRepositoryConnection the connection to query the repository table
   *@return BasicGBObject
   */
  public static synchronized DwgBasicGBObject getDwgGBObject(
    SnpsParam[] pParams,
    DwgSecurityManager pSecurityManager,
    DwgConnectConnection pSecurityConnection,
    DwgConnectConnection pRepositoryConnection) {
    return new DwgGBObjectModel(
      pParams,
      pSecurityManager,
      pSecurityConnection,
      pRepositoryConnection);
  }

  /**
   * This method gives a name which represent the DwgObject usefull in the generic tree
   * @return String
   */
  public String getDwgObjClassName() {
    return decode("");
  }

  /**
   * This method gives name of object Dwg for this Gbo
   * @return String
   */
  public  String getMainObjectClassName() {
    return decode("");
  }

  public static Vector getObjectTypes() {
    Vector lObjectTypes = new Vector();
    lObjectTypes.addElement(objectTypeFirst);
    lObjectTypes.addElement(objectTypeSecond);
    lObjectTypes.addElement(objectTypeThird);
    lObjectTypes.addElement(objectTypeFourth);
    lObjectTypes.addElement(objectTypeFifth);
    lObjectTypes.addElement(objectTypeSixth);
    return lObjectTypes;
  }

  /**
   * The available types of the reverse
   * @return Vector
   */
  public Vector getReverseType() {
    Vector lReverseType= new Vector();
    lReverseType.addElement(reverseFirstType);
    lReverseType.addElement(reverseSecondType);
    return lReverseType;
  }

  public String getSnpsEditFrameName() {
    return decode("");
  }

  public Vector getSnpsIcons() {
    Vector lIcons = new Vector();
    lIcons.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
    lIcons.addElement(new StatusIcon(decode(""), 3, 1, true));
    return lIcons;
  }

  /**
   * @return String
   * @param Ident String
   */
  public String getSnpsReportName(String Ident) {
    if (Ident.equals(decode(""))) {
      return decode("");
    }
    return null;
  }

  /**
   * Gives the transferred data for the given flavor.
   * @return Object
   */
  public Object getTransferData(DataFlavor pFlavor) throws IOException, UnsupportedFlavorException {
    if (pFlavor.equals(DataFlavor.stringFlavor)) {
        return this.getMainObject().toString();
    }

    else if (pFlavor.equals(dataFlavor)) {
        return this;
    }

    else if (pFlavor.equals(objectFlavor)) {
        return this;
    }

    System.out.println(decode(""));

    throw new UnsupportedFlavorException(pFlavor);
  }


  private void configureActions() {
    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    addAllowedDropAction(DnDConstants.ACTION_COPY);
    addAllowedDropAction(DnDConstants.ACTION_MOVE);
    addAllowedDropAction(DnDConstants.ACTION_NONE);

    addDragFlavor(dataFlavor);
    addDragFlavor(objectFlavor);
    addDragFlavor(DataFlavor.stringFlavor);

    addDropFlavor(DwgGBObjectTable.objectFlavor);
    addDropFlavor(DwgGBObjectCond.condDataFlavor);
    addDropFlavor(DwgGBObjectSubModel.dataFlavor19);
  }


  /**
   * Icon shown for this object.
   * @return javax.swing.Icon
   */
  public Icon getGboIcon() {
      return new ImageIcon(getClass().getResource(decode("")));
  }

  public boolean isMarkable() {
    return true;
  }

  public boolean isShowMemo() {
    return true;
  }

  private static String decode(String s)
  {
    char ac[] = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
    {
      char c = ac[j];
      switch(j % 5)
      {
      case 0:
        c ^= 0x46;
        break;

      case 1:
        c ^= 0x77;
        break;

      case 2:
        c ^= 0x17;
        break;

      case 3:
        c ^= 0x12;
        break;

      default:
        c ^= 0x3a;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
