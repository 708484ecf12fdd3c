/*
 * Represents a project node in the object tree and handles objects dropped onto it, either copying
 * them into the project or moving them there. dropExecuteCopy duplicates procedures, state groups,
 * sequences, variables and folders into the target project. dropExecuteMove reattaches them by
 * changing project or parent, clears and reapplies cached missing references, then commits. Both
 * drop methods read the static DwgBasicGBObject.loopFlag once at entry to decide whether a
 * cross-project drop still proceeds after its error dialog, and dropExecuteMove may flip that flag
 * at its end. registerFlavors, run from the constructor, declares which drag actions and flavors
 * the node offers and accepts.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Classe d'enregistrement des projets dans l'arbre.
 * <p>Données spécifiques :
 *		<tr><td>Colonne 1</td><td>{@link com.torrorix.graphical.gbo.DwgGBObjectProject#COLUMNS COLUMNS}</td></tr>
 *</p>
 */
public class DwgGBObjectProject
    extends DwgBasicGBObject
{

    /**
     * Flavor under which getTransferData hands out this node; it is built once in the static block
     * below from a class loaded by name.
     */
    public static final DataFlavor DATA_FLAVOR;

    static
    {
        Class flavorClass;
        try
        {
            // A failed lookup is rethrown as NoClassDefFoundError, so class initialisation fails
            // and the final DATA_FLAVOR is never left unassigned.
            flavorClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        DATA_FLAVOR = new DataFlavor(flavorClass, decode(""));
    }

    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    /**
     * Six column descriptors: four VARCHAR, one INTEGER (the third, the only one with the last
     * flag true) and one TIMESTAMP; the last two take an extra Integer argument, 1 and 2.
     */
    public static final ObjectDescriptor COLUMNS[] = {
            new ObjectDescriptor(decode(""),Types.VARCHAR,true,false),
            new ObjectDescriptor(decode(""),Types.VARCHAR,false,false),
            new ObjectDescriptor("",Types.INTEGER,false,true),
            new ObjectDescriptor(decode(""),Types.VARCHAR,false,false),
            new ObjectDescriptor(decode(""),Types.VARCHAR,false,false,new Integer(1)),
            new ObjectDescriptor(decode(""),Types.TIMESTAMP,false,false,new Integer(2))
        };
    /**
     * Same first five descriptors as COLUMNS, but the sixth is VARCHAR rather than TIMESTAMP and a
     * seventh VARCHAR is added with extra argument 3.
     */
    public static final ObjectDescriptor OBJECT_TRACE_COLUMNS_LST[] = {
            new ObjectDescriptor(decode(""),Types.VARCHAR,true,false),
            new ObjectDescriptor(decode(""),Types.VARCHAR,false,false),
            new ObjectDescriptor("",Types.INTEGER,false,true),
            new ObjectDescriptor(decode(""),Types.VARCHAR,false,false),
            new ObjectDescriptor(decode(""),Types.VARCHAR,false,false,new Integer(1)),
            new ObjectDescriptor(decode(""),Types.VARCHAR,false,false,new Integer(2)),
            new ObjectDescriptor(decode(""),Types.VARCHAR,false,false,new Integer(3))
        };
    private static final String PROJECT_TEXT = "";
    private static final String SEQUENCE_TEXT = "";
    private static final String VAR_TEXT = "";
    public static final String ICON_OBJECT = "";
    private static final String TYPE_TEXT = "";

    /**
     * Created lazily by getDefaultDwgGBObject under the class lock and reused afterwards.
     */
    private static DwgGBObjectProject defaultInstance=null;

    /**
     * Constructeur.
     */
    public DwgGBObjectProject(SnpsParam[] paramTabBO, DwgSecurityManager securityManager, DwgConnectConnection dwgRep, DwgConnectConnection dwgSecRep) {
        super(paramTabBO, securityManager, dwgRep,  dwgSecRep);
        // Runs for every instance, including the default one built with null arguments, so each
        // project node offers the same drag and drop actions and flavors.
        registerFlavors();
    }

    /**
     * Execute la copie de l'objet déposé dans le projet.
     * @param dropData DwgGBObject déposé.
     * @throws Exception
     */
    protected void dropExecuteCopy(Object dropData) throws Exception
    {
        // Snapshot of the shared static flag; every branch below decides on this one value.
        boolean loopState = DwgBasicGBObject.loopFlag;
        SnpProject pn = (SnpProject)getMainObject();

        // For a procedure whose type matches the fixed code, nothing happens when it already
        // belongs to this project; from another project an error is shown and it is duplicated
        // only when loopState is true. Procedures of any other type are duplicated
        // unconditionally.
        if(dropData instanceof DwgGBObjectTrt) //Trt
        {
            SnpTrt iremplacer = (SnpTrt)((DwgGBObjectTrt)dropData).getMainObject();
            if(iremplacer.getTrtType().equals(""))
            {
                if(!((SnpProject)iremplacer.getLinkTrtProject().getInstance()).equals(pn))
                {
                    JOptionPane.showMessageDialog(mainFrame,SnpResEditFrame.getResourceString(decode("")),SnpResEditFrame.getResourceString(decode("")),JOptionPane.ERROR_MESSAGE);
					if(loopState)
					{
						iremplacer.duplicate( pn, pn.getRepositoryConnection(), pn.getSecurityConnection(), pn.getSecurityToken());
                    }
                }
            }
            else
            {
                iremplacer.duplicate( pn, pn.getRepositoryConnection(), pn.getSecurityConnection(), pn.getSecurityToken());
            }

        }
        // State groups are duplicated with no project check.
        if(dropData instanceof DwgGBObjectGrpState) //grp etat
        {
            SnpGrpState iremplacer = (SnpGrpState)((DwgGBObjectGrpState)dropData).getMainObject();
            iremplacer.duplicate( pn, pn.getRepositoryConnection(), pn.getSecurityConnection(), pn.getSecurityToken());
        }
        // Only sequences of the matching type are duplicated; others are dropped without effect or
        // message.
        if(dropData instanceof DwgGBObjectSequence) // Sequence
        {
            SnpSequence iremplacer = (SnpSequence)((DwgGBObjectSequence)dropData).getMainObject();
            if(iremplacer.getSeqType().equals(""))
            {
                iremplacer.duplicate( pn, pn.getRepositoryConnection(), pn.getSecurityConnection(), pn.getSecurityToken());
            }
        }
        if(dropData instanceof DwgGBObjectVar) //Constante
        {
            SnpVar iremplacer = (SnpVar)((DwgGBObjectVar)dropData).getMainObject();
            // A variable of type VAR_TEXT from another project shows an error and stops the method
            // unless loopState is true.
            if(VAR_TEXT.equals(iremplacer.getVarType()))
            {
                if (!iremplacer.getIProject().equals(pn.getIProject()))
                {
                    JOptionPane.showMessageDialog(mainFrame,SnpResEditFrame.getResourceString(decode("")),SnpResEditFrame.getResourceString(decode("")),JOptionPane.ERROR_MESSAGE);
                    if(!loopState) return;
                }
            }
            // Duplication depends on a second, separate type test, not on the project check above.
            if(iremplacer.getVarType().equals(""))
            {
                iremplacer.duplicate( pn, pn.getRepositoryConnection(), pn.getSecurityConnection(), pn.getSecurityToken());
            }
        }
        if(dropData instanceof DwgGBObjectFolder) //Folder
        {
            //test pour voir si c'est un folder du projet
            //si oui on accepte, sinon on retire
            SnpFolder iremplacer = (SnpFolder)((DwgGBObjectFolder)dropData).getMainObject();
            // A folder from another project shows an error; with loopState true it is still
            // duplicated after the dialog.
            if(!iremplacer.getIProject().equals(pn.getIProject()))
            {
                JOptionPane.showMessageDialog(mainFrame,SnpResEditFrame.getResourceString(decode("")),SnpResEditFrame.getResourceString(decode("")),JOptionPane.ERROR_MESSAGE);
                if(!loopState) return;
            }
            iremplacer.duplicate( pn, pn.getRepositoryConnection(), pn.getSecurityConnection(), pn.getSecurityToken());

        }
    }

    /**
     * Execute le déplacement de l'objet déposé dans le projet.
     * @param dropData DwgGBObject déposé.
     * @throws Exception
     */
    protected void dropExecuteMove(Object dropData) throws Exception
    {
        // Same snapshot as in dropExecuteCopy; the flag may be flipped at the end of this method.
        boolean loopState = DwgBasicGBObject.loopFlag;
        SnpProject pn = (SnpProject)getMainObject();

        boolean missingRefs = false;
        //récup de la clé sous laquelle sont stockées les missings references pour cet objet
        String fullId2Search = new StringBuffer().append(((DwgBasicGBObject)dropData).getMainObject().getThisIObjects().getLongValue()).append("").append(((DbInt)((DwgBasicGBObject)dropData).getMainObject().getObjectIdentfiers()[0].getRawValue()).getLongValue()).toString();
        // A hit in either Reverse cache means missing references are recorded for this object:
        // they are deleted before the move and reapplied with updateMissingRef after all branches,
        // before the commit.
        if( Reverse.getPrimaryCache().containsKey(fullId2Search) || Reverse.getSecondaryCache().containsKey(fullId2Search))
            missingRefs = true;

        //suppression des missings nref si elles existent
        if(missingRefs)
            ((DwgBasicGBObject)dropData).getMainObject().deleteNonConsistentIndMissingRef();

        // canMove ends false for a matching-type procedure already linked to this project; from
        // another project it shows an error and takes loopState. Even when canMove is true,
        // nothing changes if the procedure already has this project's id.
        if(dropData instanceof DwgGBObjectTrt) //Trt
        {
            SnpTrt iremplacer = (SnpTrt)((DwgGBObjectTrt)dropData).getMainObject();
            boolean canMove = true;
            if(iremplacer.getTrtType().equals(""))
            {
                if(((SnpProject)iremplacer.getLinkTrtProject().getInstance()).equals(pn))
                {
                    canMove = false;
                }
                else
                {
                    JOptionPane.showMessageDialog(mainFrame,SnpResEditFrame.getResourceString(decode("")),SnpResEditFrame.getResourceString(decode("")),JOptionPane.ERROR_MESSAGE);
                    canMove = loopState;
                }
            }
            //on assure qu'on ne bouge pas un trt du même projet
            if(canMove && !pn.getIProject().equals(iremplacer.getIProject()))
            {
                // States are deleted before the project id changes, then the new id is written
                // with update().
                StateTreeFactory.deleteStates(iremplacer);
                iremplacer.setIProject(pn.getIProject());
                iremplacer.update();
            }
        }
        if(dropData instanceof DwgGBObjectGrpState) //grp etat
        {
            SnpGrpState iremplacer = (SnpGrpState)((DwgGBObjectGrpState)dropData).getMainObject();
            // Groups with a null project id are left untouched.
            if(!iremplacer.getIProject().isIsNull())
            {
                // etat possibles
                StringBuffer etatPossible=new StringBuffer();
                // Builds the group's state ids joined by a separator; with loopState false and
                // states 4, 7, 9 it appends 4, separator, 7, separator, 9, and a single state
                // gives just its id.
                Iterator iterator = iremplacer.getLinkGrpStateState().getInstanceLst().iterator();
                while(iterator.hasNext())
                {
                    etatPossible.append(((SnpState2)iterator.next()).getIState().toString());
                    while (iterator.hasNext())
                    {
                        etatPossible.append(decode(""));
                        if(!loopState) break;
                    }
                    if(loopState) break;
                }
                // If the group held any states, a statement made of a fixed prefix, the id list
                // and a suffix runs on the repository connection before the group is reassigned.
                if(etatPossible.length()>0) // s'il y avait qq chose dans le grp ils seront effaces alors
                {
                    SnpsQuery snq = new SnpsQuery();
                    snq.setDbConnection(pn.getRepositoryConnection().getConnectConnection());

                    snq.setSqlTxt(new StringBuffer(decode("")).append(etatPossible.toString()).append("").toString());
                    try
                    {
                        snq.executeUpdate();
                    }
                    finally
                    {
                        // Closed in finally so the query is released even when executeUpdate
                        // throws.
                        snq.close();
                    }
               }
                iremplacer.setIProject(pn.getIProject());
                iremplacer.update();
            }
        }
        if(dropData instanceof DwgGBObjectSequence) // Sequence
        {
            SnpSequence iremplacer = (SnpSequence)((DwgGBObjectSequence)dropData).getMainObject();
            // A sequence of the matching type from another project only shows an error; no field
            // of the sequence is changed here.
            if("".equals(iremplacer.getSeqType()))
            {
                if(!pn.getIProject().equals(iremplacer.getIProject()))
                {
                    JOptionPane.showMessageDialog(mainFrame,SnpResEditFrame.getResourceString(decode("")),SnpResEditFrame.getResourceString(decode("")),JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        if(dropData instanceof DwgGBObjectVar) //Constante
        {
            SnpVar iremplacer = (SnpVar)((DwgGBObjectVar)dropData).getMainObject();
            // refused is true only for a VAR_TEXT variable from another project while loopState is
            // false; otherwise a VAR_TEXT variable has its states deleted and its project id set.
            boolean refused = false;
            if(VAR_TEXT.equals(iremplacer.getVarType()))
            {
                if (!iremplacer.getIProject().equals(pn.getIProject()))
                {
                    JOptionPane.showMessageDialog(mainFrame,SnpResEditFrame.getResourceString(decode("")),SnpResEditFrame.getResourceString(decode("")),JOptionPane.ERROR_MESSAGE);
                    refused = !loopState;
                }
            }
            if(!refused && VAR_TEXT.equals(iremplacer.getVarType()))
            {
                  StateTreeFactory.deleteStates(iremplacer);
                  iremplacer.setIProject(pn.getIProject());
            }
        }
        if(dropData instanceof DwgGBObjectFolder) //Folder
        {
            //test pour voir si c'est un folder du projet
            //si oui on accepte, sinon on retire
            SnpFolder iremplacer = (SnpFolder)((DwgGBObjectFolder)dropData).getMainObject();
            // The folder's project id is never changed; a folder of this project has its parent
            // cleared and is saved. One from another project shows an error, and the parent is
            // cleared only when loopState is true.
            if(!iremplacer.getIProject().equals(pn.getIProject()))
            {
                JOptionPane.showMessageDialog(mainFrame,SnpResEditFrame.getResourceString(decode("")),SnpResEditFrame.getResourceString(decode("")),JOptionPane.ERROR_MESSAGE);
                if(loopState)
                {
                    iremplacer.setParIFolder(null);
                    ((DwgBasicGBObject)dropData).getMainObject().update();
                }
            }
            else
            {
                iremplacer.setParIFolder(null);
                ((DwgBasicGBObject)dropData).getMainObject().update();
            }
        }
        // application du cache des missings references si elles existent
        if(missingRefs)
            ((DwgBasicGBObject)dropData).getMainObject().updateMissingRef();


        //on commit systématiquement
        pn.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        // The commit above always runs; afterwards, if SnpsObject.pendingCount is non-zero, the
        // shared flag is set to the opposite of the entry snapshot for the next drop.
        if (SnpsObject.pendingCount!=0)
                DwgBasicGBObject.loopFlag=!loopState;
    }

    public String getBusinessObjectName()
    {
        return decode("");
    }


    /**
     * Lazily builds one shared instance with null parameters, security manager and connections;
     * synchronized so concurrent callers get the same object.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
    {
        if (defaultInstance==null)
        {
            defaultInstance = new DwgGBObjectProject(null,null,null,null);
            return defaultInstance;
        } else {
            return defaultInstance;
        }
    }


    /**
     * Returns a fresh node on every call; nothing is cached.
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] params, DwgSecurityManager securityManager, DwgConnectConnection dwgRep, DwgConnectConnection dwgSecRep) {
        return new DwgGBObjectProject(params,securityManager,dwgRep,dwgSecRep);
    }

    public String getDwgObjClassName()
    {
        return decode("");
    }

    public String getMainObjectClassName()
    {
        return decode("");
    }


    public String getSnpsEditFrameName()
    {
        return decode("");
    }


    /**
    * Obtention des icones.
    */
    public Vector getSnpsIcons()
    {
        Vector retVal = new Vector();
        // Two icon loaders both built with argument 3; the class-name icon uses 0 and false, the
        // status icon 1 and true.
        retVal.addElement(new ClassNameIconLoader(decode(""),3,0,false));
        retVal.addElement(new StatusIcon(decode(""),3,1,true));
        return retVal;
    }

    public String getSnpsReportName(String reportSubType)
    {
        // Only one report subtype yields a name; any other gives null, and a null subtype throws
        // NullPointerException.
        if (reportSubType.equals(decode("")))
            {return decode("");}
        else
            {return null;}
    }



    /**
     * Renvoie les données transférées pour le flavor demandé.
     */
    public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException {
 		// Plain text gives the main object's toString; the generic or project flavor gives this
 		// node itself; any other flavor prints a message and throws UnsupportedFlavorException.
 		if (flavor.equals(DataFlavor.stringFlavor))
			return getMainObject().toString();
        else if (   flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(DATA_FLAVOR)  )
            return this;
        System.out.println(decode(""));
		throw new UnsupportedFlavorException(flavor);
   }

    /**
     * Methode auxiliaire du constructeur (actions qui supportent le Drag and Drop)
     */
    private void registerFlavors()
    {
        // The node can be dragged only as a move, yet it accepts both move and copy drops, which
        // lead to dropExecuteMove and dropExecuteCopy.
        addAllowedDragAction(DnDConstants.ACTION_MOVE);

        addAllowedDropAction(DnDConstants.ACTION_MOVE);
        addAllowedDropAction(DnDConstants.ACTION_COPY);



        // liste des class qui supportent le drag&
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(DATA_FLAVOR);
        addDragFlavor(DataFlavor.stringFlavor);


        // liste des class qui supportent le drop&
        addDropFlavor(DwgGBObjectTrt.trtFlavor);   //Procedure
        addDropFlavor(DwgGBObjectSequence.sequenceFlavor);     //Sequence
        addDropFlavor(DwgGBObjectGrpState.objectFlavor); //Grp etat
        addDropFlavor(DwgGBObjectFolder.FOLDER_FLAVOR);
    }

    /**
     * indique si l'objet peut être marqué
     */
    public boolean isMarkable()
    {
        // Always true for projects.
        return true;
    }

    public Icon getGboIcon()
    {
        // The icon path is resolved relative to the runtime class through getResource.
        return new ImageIcon(getClass().getResource(decode("")));
    }

    /**
     * Décode une chaîne masquée (XOR avec une clé de cinq caractères).
     */
    private static String decode(String s)
    {
        // Each character is XORed with one of five fixed values chosen by index modulo 5; index 7
        // uses the third value, since 7 % 5 = 2. Running the result through again restores the
        // input, and an empty string comes back empty.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
