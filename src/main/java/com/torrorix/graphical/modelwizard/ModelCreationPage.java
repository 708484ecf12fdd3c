/*
 * A panel that fills option lists (contexts, agents, logical schemas, technologies, object types)
 * by querying repository objects reachable from the model being built. On finish it writes the
 * model, any new connection, physical schema and logical schema with their container link, and a
 * default sub model, then commits. Choices made elsewhere reach it through static fields and
 * setters (new-object flags, user-exit editors, cached reverse types, reverse switch). That state
 * is shared by every instance and must be set before finish runs. After the commit, finish calls
 * runReverse, which either reverses tables directly with progress reporting or opens an execute
 * dialog.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.ProgressFacade;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Instance methods read the model through getSourceObject, while finish and runReverse also depend
 * on the static fields below, which outlive any single page.
 */
public class ModelCreationPage extends DwgStatePanel
    implements StatefulNode
{
    /**
     * Both bundles are loaded once in the static initializer; messages supplies the finish and
     * reverse texts, frameMessages only the execute dialog title.
     */
    private static ResourceBundle messages;
    private static ResourceBundle frameMessages;

    /**
     * Created empty by the constructor and returned by getItems; no method here adds to it.
     */
    private Collection items;
    protected SnpTechno techno;
    /**
     * Set by setCachedTypes; runReverse uses this same vector as its table list, so when inverted
     * is true the newly listed tables are appended into the cached vector itself.
     */
    private static Vector cachedTypes;
    /**
     * Defaults to true in the static initializer; when false, runReverse returns at once.
     */
    private static boolean reverseEnabled;
    /**
     * These three flags default to false and tell finish which of connection, physical schema and
     * logical schema are new rows to insert; being static, a value set for one run persists into
     * the next until reset.
     */
    private static boolean newLschema;
    private static boolean newPschema;
    private static boolean newConnect;
    /**
     * Editors that finish applies only when the model holds the matching getITrtKdm, getITrtKcm or
     * getITrtKjm id.
     */
    private static UserExitEditor kdmPanel;
    private static UserExitEditor kcmPanel;
    private static UserExitEditor kjmPanel;
    public static SnpLschema currentLschema;
    public static SnpPschema currentPschema;
    public static SnpConnect currentConnect;
    public static boolean initialFlag = true;
    // when set, the loops below take an element before checking the bound
    public static boolean inverted;

    /**
     * Lists the contexts of the model's logical schema as name/code pairs, looked up by the
     * model's logical schema name. It returns an empty vector when that name is null or the lookup
     * matches zero or several schemas. Each physical-schema container linked to the schema
     * contributes its context, and containers with no context are skipped.
     */
    public Vector getModelContexts()
        throws Exception
    {
        Vector vector = new Vector();
        SnpModel dbobj = (SnpModel)getSourceObject();
        String linkName = dbobj.getLschemaName();
        if(linkName != null)
        {
            Vector lschemas = GeneratedSnpLschema.getObjectLst(null, dbobj.getSecurityConnection(), dbobj.getSecurityConnection(), dbobj.getSecurityToken(), (new StringBuffer(decode(""))).append(linkName).append("").toString());
            if(lschemas.size() == 1)
            {
                SnpLschema lschema = (SnpLschema)lschemas.elementAt(0);
                Vector conts = lschema.getLinkLschemaPschemaCont().getInstanceLst();
                lschema.getLinkLschemaPschemaCont().setInstanceRetrieve(true);
                boolean checkBound = !inverted;
                int l = 0;
                // With inverted false the loop alternates a bound check and one element, e.g. two
                // containers give checks at l = 0, 1 and 2 and return at l = 2.
                while(true)
                {
                    if(checkBound)
                    {
                        if(l >= conts.size())
                            return vector;
                        checkBound = false;
                    } else
                    {
                        SnpContext context = null;
                        SnpPschemaCont cont = (SnpPschemaCont)conts.elementAt(l);
                        context = (SnpContext)cont.getLinkPschemaContContext().getInstance();
                        cont.getLinkPschemaContContext().setInstanceRetrieve(true);
                        if(context != null)
                            vector.addElement(new SnpsStringPair(context.getContextName(), context.getContextCode()));
                        l++;
                        checkBound = true;
                    }
                }
            }
        }
        return vector;
    }

    /**
     * Same walk as getModelContexts but starting from the schema name passed in rather than the
     * model's own, so contexts can be listed for a schema chosen on the page; null gives an empty
     * vector.
     */
    public Vector getContextsForSchema(String schema)
        throws Exception
    {
        Vector theVector = new Vector();
        SnpModel model = (SnpModel)getSourceObject();
        if(schema != null)
        {
            Vector v = GeneratedSnpLschema.getObjectLst(null, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), (new StringBuffer(decode(""))).append(schema).append("").toString());
            if(v.size() == 1)
            {
                SnpLschema lschema = (SnpLschema)v.elementAt(0);
                Vector p = lschema.getLinkLschemaPschemaCont().getInstanceLst();
                lschema.getLinkLschemaPschemaCont().setInstanceRetrieve(true);
                boolean tested = !inverted;
                int l = 0;
                while(true)
                {
                    if(tested)
                    {
                        if(l >= p.size())
                            return theVector;
                        tested = false;
                    } else
                    {
                        SnpContext context = null;
                        SnpPschemaCont cont = (SnpPschemaCont)p.elementAt(l);
                        context = (SnpContext)cont.getLinkPschemaContContext().getInstance();
                        cont.getLinkPschemaContContext().setInstanceRetrieve(true);
                        if(context != null)
                            theVector.addElement(new SnpsStringPair(context.getContextName(), context.getContextCode()));
                        l++;
                        tested = true;
                    }
                }
            }
        }
        return theVector;
    }

    /**
     * Lists every logical agent, with its name as both label and value. Any exception is
     * swallowed, so a failed query returns the pairs collected so far, possibly none.
     */
    public Vector getAgentPairs()
    {
        Vector theVector = new Vector();
        Vector v = new Vector();
        try
        {
            SnpModel model = (SnpModel)getSourceObject();
            v = GeneratedSnpLagent.getObjectLst(null, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), decode(""));
            boolean tested2 = !inverted;
            int l = 0;
            while(true)
            {
                if(tested2)
                {
                    if(l >= v.size())
                        return theVector;
                    tested2 = false;
                } else
                {
                    theVector.addElement(new SnpsStringPair(((SnpLagent)v.elementAt(l)).getLagentName(), ((SnpLagent)v.elementAt(l)).getLagentName()));
                    l++;
                    tested2 = true;
                }
            }
        }
        catch(Exception exception) {}
        return theVector;
    }

    /**
     * Lists the logical schemas of the model's technology, found by its internal name. A null
     * name, or a technology lookup that doesn't match exactly one row, gives an empty vector, and
     * exceptions are swallowed as in getAgentPairs.
     */
    public Vector getSchemaPairs()
    {
        Vector theVector = new Vector();
        try
        {
            new Vector();
            Vector technos;
            Vector v;
            SnpModel model = (SnpModel)getSourceObject();
            SnpLschema tmp2 = null;
            String techno = model.getTechIntName();
            if(techno != null)
            {
                technos = GeneratedSnpTechno.getObjectLst(null, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), (new StringBuffer(decode(""))).append(techno).append("").toString());
                if(technos.size() == 1)
                {
                    SnpTechno firstTechno = (SnpTechno)technos.elementAt(0);
                    // The filter parameter carries the technology's id, so only schemas of that
                    // technology come back.
                    v = GeneratedSnpLschema.getObjectLst(new SnpsParam[]{
                        new SnpsParam(((SnpTechno)technos.elementAt(0)).getITechno(), 2, decode(""))
                    }, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), decode(""));
                    boolean tested2 = !inverted;
                    int l = 0;
                    while(true)
                    {
                        if(tested2)
                        {
                            if(l >= v.size())
                                return theVector;
                            tested2 = false;
                        } else
                        {
                            theVector.addElement(new SnpsStringPair(((SnpLschema)v.elementAt(l)).getLschemaName(), ((SnpLschema)v.elementAt(l)).getLschemaName()));
                            l++;
                            tested2 = true;
                        }
                    }
                }
            }
        }
        catch(Exception exception) {}
        return theVector;
    }

    /**
     * The page has no child node, so state navigation stops here.
     */
    public StatefulNode getChild()
    {
        return null;
    }

    /**
     * Returns the static type list kept by DwgGBObjectModel; the default object fetched first is
     * not used.
     */
    public Vector getObjectTypePairs()
    {
        DwgGBObjectModel tmp = (DwgGBObjectModel)DwgGBObjectModel.getDefaultDwgGBObject();
        return DwgGBObjectModel.getObjectTypes();
    }

    public static Vector getCachedTypes()
    {
        return cachedTypes;
    }

    /**
     * Lists all technologies as pairs of display name and internal name; unlike the agent and
     * schema lists, it passes query errors on to the caller.
     */
    public Vector getTechnoPairs()
        throws Exception
    {
        boolean tested = inverted;
        Vector theVector = new Vector();
        SnpModel model = (SnpModel)getSourceObject();
        Vector v = null;
        v = GeneratedSnpTechno.getObjectLst(null, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), decode(""));
        boolean tested2 = !tested;
        int l = 0;
        // With inverted false, l reaching the size returns the vector; otherwise each pass adds
        // the technology at l.
        while(true)
        {
            if(tested2)
            {
                if(l < v.size())
                {
                    tested2 = false;
                    continue;
                }
                if(!tested)
                    return theVector;
            }
            theVector.addElement(new SnpsStringPair(((SnpTechno)v.elementAt(l)).getTechnoName(), ((SnpTechno)v.elementAt(l)).getTechIntName()));
            l++;
            tested2 = true;
        }
    }

    public Collection getItems()
    {
        return items;
    }

    /**
     * Returns null instead of throwing on any failure, so callers must check for null.
     */
    public SnpUeOrig getUeOrig()
    {
        try
        {
            return SnpUeOrig.getObjectByTableCol(decode(""), decode(""), decode(""), ((SnpModel)getSourceObject()).getRepositoryConnection(), ((SnpModel)getSourceObject()).getSecurityConnection(), ((SnpModel)getSourceObject()).getSecurityToken());
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Inserts the model and whatever new objects the static flags mark, commits, then runs the
     * reverse. On any exception it shows an error dialog and rolls back, and the finally block
     * clears editor references whatever the outcome.
     */
    public void finish()
    {
        DbInt connectId;
        DbInt lschemaId;
        DbInt pschemaId;
        SnpPschema psch;
        SnpLschema lsch;
        SnpPschemaCont pschCont;
        SnpConnect conn;
        SnpModel mod;
        try
        {
            psch = (SnpPschema)getContextObject();
            lsch = (SnpLschema)getRootObject();
            pschCont = (SnpPschemaCont)getTargetObject();
            conn = (SnpConnect)getSelectedObject();
            conn.getLinkConnectTechno().setInstanceRetrieve(true);
            connectId = null;
            pschemaId = null;
            lschemaId = null;
            mod = (SnpModel)getSourceObject();
            // All new ids are fetched before any insert, so the inserts below can link to each
            // other's ids.
            if(getNewConnect())
                connectId = conn.getNextEntId();
            if(getNewPschema())
                pschemaId = psch.getNextEntId();
            if(getNewLschema())
                lschemaId = lsch.getNextEntId();
            // The connection id goes on the physical schema too, and the connection is inserted
            // before the physical schema that refers to it.
            if(getNewConnect())
            {
                conn.setIConnect(connectId);
                psch.setIConnect(connectId);
                conn.insert();
            }
            // The container gets the physical schema id here but is inserted only in the
            // new-logical-schema branch, so a new physical schema under an existing logical schema
            // adds no container row.
            if(getNewPschema())
            {
                psch.setIPschema(pschemaId);
                pschCont.setIPschema(psch.getIPschema());
                psch.insert();
            }
            if(getNewLschema())
            {
                lsch.setILschema(lschemaId);
                lsch.insert();
                pschCont.setILschema(lsch.getILschema());
                pschCont.insert();
            }
            mod.setIMod(mod.getNextId());
            mod.setIndChange("");
            mod.insert();
            // Every new model gets one sub model of the default type and name, linked by the
            // model's id and sharing its connections and token.
            SnpSubModel dwgGBObject = new SnpSubModel(mod.getSecurityToken());
            dwgGBObject.setRepositoryConnection(mod.getRepositoryConnection());
            dwgGBObject.setSecurityConnection(mod.getSecurityConnection());
            dwgGBObject.setIMod(mod.getIMod());
            dwgGBObject.setSmodType(DwgGBObjectSubModel.defaultSubModelType.getValue());
            dwgGBObject.setSmodName(DwgGBObjectSubModel.defaultSubModelType.getName());
            dwgGBObject.setIndChange("");
            dwgGBObject.setISmod(dwgGBObject.getNextId());
            dwgGBObject.insert();
            // The editors are keyed to the model id, so they are applied only after the model
            // insert has set it; a null editor here throws and leads to the rollback.
            if(!mod.getITrtKdm().isIsNull())
            {
                getKdmPanel().setDbInt(mod.getIMod());
                getKdmPanel().applyAll();
            }
            if(!mod.getITrtKcm().isIsNull())
            {
                getKcmPanel().setDbInt(mod.getIMod());
                getKcmPanel().applyAll();
            }
            if(!mod.getITrtKjm().isIsNull())
            {
                getKjmPanel().setDbInt(mod.getIMod());
                getKjmPanel().applyAll();
            }
            // The commit comes before runReverse, so a later failure in the reverse or the message
            // still reaches the rollback, but the rollback can no longer undo the model inserts.
            getSourceObject().getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            runReverse();
            JOptionPane.showMessageDialog(this, messages.getString(decode("")), messages.getString(decode("")), 1);
        }
        catch(Exception exc)
        {
            // The error dialog is shown before the rollback is tried; a failing rollback is
            // ignored.
            new ErrorMessageDialog(this, 0, SnpResEditFrame.getString(decode("")), exc);
            try
            {
                getSourceObject().getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
            }
            catch(Exception ignoredException) { }
        }
        finally
        {
            //release strong references
            setKdmPanel((UserExitEditor)null);
            setKjmPanel((UserExitEditor)null);
            setKdmPanel((UserExitEditor)null);
        }
    }

    public static boolean getNewConnect()
    {
        return newConnect;
    }

    public static boolean getNewLschema()
    {
        return newLschema;
    }

    public static boolean getNewPschema()
    {
        return newPschema;
    }

    public static boolean getReverseEnabled()
    {
        return reverseEnabled;
    }

    /**
     * Does nothing when reverse is disabled. For a model whose reverse type equals the
     * reverse-first value, it reverses the cached or newly listed tables with progress reporting,
     * loads metadata and lists any metadata errors in one warning dialog. It then returns when
     * inverted is false. Any other reverse type goes straight to the execute dialog.
     */
    public void runReverse()
        throws MissingResourceException, Exception
    {
        boolean tested;
        tested = inverted;
        if(!getReverseEnabled())
            return;
        Vector tables;
        tables = new Vector();
        SnpModel model;
        model = (SnpModel)getSourceObject();
        if(model.getRevType().equals(DwgGBObjectModel.reverseFirstType.getValue()))
        {
            SnpsProgressListener pListener = ProgressFacade.forFrame(SnpsSplitFrameDesigner.activeDesigner);
            try
            {
                //use the reverse types chosen beforehand, if any
                if(getCachedTypes() != null)
                {
                    // Only when inverted is true are newly listed tables added on top of the
                    // cached ones; otherwise the cached list is used as is.
                    tables = getCachedTypes();
                    if(tested)
                    {
                        tables.addAll(Reverse.listNewTables(model));
                    }
                } else
                {
                    // Without a cache, all new tables that Reverse.listNewTables finds for the
                    // model are reversed.
                    tables.addAll(Reverse.listNewTables(model));
                }
                // Tables are registered, reversed, then given metadata in this order, all
                // reporting to the same listener.
                Reverse.insertRevTables(model, tables);
                Reverse.reverseObjects(model, tables, model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken(), pListener);
                List errorsKM = Reverse.setMetaData(model, model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken(), pListener);
                // Error lines are joined with a newline after each, e.g. errors "a" and "b" give
                // "a\nb\n", appended to the resource text in a single warning dialog.
                if(errorsKM != null && errorsKM.size() > 0)
                {
                    String success = "";
                    Iterator eIt = errorsKM.iterator();
                    boolean checkNext = !tested;
                    while(true)
                    {
                        Object jvmcompilerhack;
                        if(checkNext)
                        {
                            if(eIt.hasNext())
                            {
                                checkNext = false;
                                continue;
                            }
                            jvmcompilerhack = this;
                            if(!tested)
                            {
                                JOptionPane.showMessageDialog((Component)jvmcompilerhack, (new StringBuffer(String.valueOf(SnpResEditFrame.getString(decode(""))))).append(success).toString(), SnpResEditFrame.getString(decode("")), 2);
                                break;
                            }
                        } else
                        {
                            jvmcompilerhack = eIt.next();
                        }
                        String tempString = (String)jvmcompilerhack;
                        success = (new StringBuffer(String.valueOf(success))).append(tempString).append("\n").toString();
                        checkNext = true;
                    }
                }
            }
            catch(Exception e)
            {
                // Errors inside the direct reverse are shown here and not rethrown, so finish does
                // not see them; the finally block finishes the listener either way.
                new ErrorMessageDialog(this, 1, messages.getString(decode("")), e, new Dimension(200, 200));
            }
            finally
            {
                if(pListener != null)
                    pListener.finishWithMessage(messages.getString(decode("")));
            }
            if(!tested)
                return;
        }
        ExecuteDialog reverseDialog = new ExecuteDialog(this, model, frameMessages.getString(decode("")));
        // Only option 0 from showDialog starts executeRevModel; any other answer leaves the model
        // unreversed.
        if(reverseDialog.showDialog() == 0)
            reverseDialog.executeRevModel();
    }

    public static void setNewConnect(boolean val)
    {
        newConnect = val;
    }

    public static void setNewLschema(boolean val)
    {
        newLschema = val;
    }

    public static void setNewPschema(boolean val)
    {
        newPschema = val;
    }

    public static void setReverseEnabled(boolean val)
    {
        reverseEnabled = val;
    }

    /**
     * Stores the caller's vector itself; runReverse may append to it when inverted is true.
     */
    public static void setCachedTypes(Vector tables)
    {
        cachedTypes = tables;
    }

    public static UserExitEditor getKcmPanel()
    {
        return kcmPanel;
    }

    public static void setKcmPanel(UserExitEditor panel)
    {
        kcmPanel = panel;
    }

    public static UserExitEditor getKjmPanel()
    {
        return kjmPanel;
    }

    public static void setKjmPanel(UserExitEditor panel)
    {
        kjmPanel = panel;
    }

    public static UserExitEditor getKdmPanel()
    {
        return kdmPanel;
    }

    public static void setKdmPanel(UserExitEditor panel)
    {
        kdmPanel = panel;
    }

    /**
     * Each page starts with an empty item collection and no technology; the static flags are not
     * reset here.
     */
    public ModelCreationPage()
    {
        items = new Vector();
        techno = null;
    }

    /**
     * XORs each char with a key that cycles through five values by index mod 5, e.g. index 7 uses
     * 7 % 5 = 2, key 50. Applying it twice gives back the input, since XOR with the same key
     * cancels.
     */
    private static String decode(String toDecode)
    {
        char[] crypString = toDecode.toCharArray();
        int l1 = crypString.length;
        // The array has one spare slot, but only the first l1 chars become the string.
        char decryptedChars[] = new char[1+crypString.length];
        for(int i = 0; i < l1; i++)
        {
            int decryptVar = 0;
            switch(i % 5)
            {
            case 0:
                decryptVar = 55;
                break;

            case 1:
                decryptVar = 95;
                break;

            case 2:
                decryptVar = 50;
                break;

            case 3:
                decryptVar = 48;
                break;

            default:
                decryptVar = 107;
                break;
            }
            char tempOne = crypString[i];
            char tempTwo = (char)decryptVar;
            int tempThree = tempOne ^ tempTwo;
            decryptedChars[i] = (char)(tempThree);
        }

        return new String(decryptedChars, 0, l1);
    }

    /**
     * Runs once at class load; if either bundle is missing, getBundle throws
     * MissingResourceException and class initialization fails, so no page can be created.
     */
    static
    {
        messages = ResourceBundle.getBundle(decode(""));
        frameMessages = ResourceBundle.getBundle(decode(""));
        // These defaults are set only at class load, not for each new page, so later changes
        // through the setters remain in effect across pages.
        reverseEnabled = true;
        newLschema = false;
        newPschema = false;
        newConnect = false;
        kdmPanel = null;
        kcmPanel = null;
        kjmPanel = null;
        initialFlag = true;
    }
}
