/*
 * Builds two object trees from repository snapshots and joins them in a DiffNode so their
 * differences can be queried. The constructor runs build once. For each side, build loads the
 * object list of a version and moves text objects into their own list. It then drops objects whose
 * class names DwgObjectNode lists, fills the parent-child link lists across what remains, and
 * wraps the first remaining object in a DwgObjectNode. The primary view comes from source and the
 * secondary from version, both using version's security connection and token. The change and count
 * queries then delegate to the DiffNode built at the end of build.
 */
package com.torrorix.graphical.cache2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.node.DwgObjectNode;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpMtxt;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class VersionTree
{
    /**
     * The object compared against version. When it is an SnpVersion, its full object list forms
     * the primary tree; otherwise it is wrapped alone as the primary root.
     */
    private DwgObject source = null;
    private SnpVersion version = null;
    /**
     * Tree built from source under DwgObjectNode.defaultKey, set in build before secondaryView.
     */
    private DwgObjectNode primaryView;
    /**
     * Tree built from version's object list under DwgObjectNode.rootKey.
     */
    private DwgObjectNode secondaryView;
    /**
     * Pairing of the two views. A constructor that returns has always set it, because any failure
     * in build escapes as an exception.
     */
    private DiffNode links;
    public static boolean disabled;

    /**
     * Runs build at once, so construction does the repository reads and can throw
     * SnpsRuntimeException. Both arguments must be non-null, since build calls methods on each.
     */
    public VersionTree(DwgObject source, SnpVersion version)
    {
        this.source = source;
        this.version = version;
        build();
    }

    private void build()
    {
        try
        {
            // The connection and token come from version but also serve the source side and the
            // DiffNode.
            DwgConnectConnection connect = version.getSecurityConnection();
            DwgSecurityManager security = version.getSecurityToken();
            List targetRoots, sourceRoots;
            List primaryText, secondaryText;
            // A source that is not an SnpVersion becomes a one-object tree with a null text list;
            // only a version source is expanded into its whole object list.
            if (!(source instanceof SnpVersion))
                primaryView = new DwgObjectNode(source, DwgObjectNode.defaultKey, null, connect, security);
            else
            {
                // Lists every object stored under the source's external version; the next three
                // calls filter and link this list in place.
                targetRoots = source.getObjectListFromVersion(source.getExtVersion());
                // Text objects are pulled out first, so they never take part in removeUnsupported
                // or linkChildren and reach the node only through primaryText.
                primaryText = extractTextObjects(targetRoots);
                removeUnsupported(targetRoots);
                // Linking runs after removal, so no removed object can end up in a link list.
                linkChildren(targetRoots);
                // The first remaining object becomes the tree root. If the list is empty, get(0)
                // throws, and the catch below rethrows that as SnpsRuntimeException.
                primaryView = new DwgObjectNode((DwgObject)targetRoots.get(0), DwgObjectNode.defaultKey, primaryText, connect, security);
            }
            sourceRoots = version.getObjectListFromVersion(version.getExtVersion());
            secondaryText = extractTextObjects(sourceRoots);
            removeUnsupported(sourceRoots);
            linkChildren(sourceRoots);
            // The secondary side repeats the source steps in the same order but uses rootKey
            // instead of defaultKey.
            secondaryView = new DwgObjectNode((DwgObject)sourceRoots.get(0), DwgObjectNode.rootKey, secondaryText, connect, security);
            // DiffNode gets both views plus the repository connection of source. validateColumns
            // runs before the constructor returns, so no query can reach an unvalidated node.
            links = new DiffNode(primaryView, secondaryView, source.getRepositoryConnection(), connect, security);
            links.validateColumns();
        } catch (Exception e) {
            // Any exception, checked or unchecked, is wrapped with a resource message looked up
            // through decode, and the original is kept as the cause.
            throw new SnpsRuntimeException(SnpResEditFrame.getString(decode("")), e);
        }
    }

    /**
     * Splits src in place and returns the text objects in their original order, so src must allow
     * removal. For example, [table, txt, col, mtxt] leaves src as [table, col] and returns [txt,
     * mtxt]; an empty src gives an empty list.
     */
    private List extractTextObjects(List src)
    {
        List txts = new ArrayList();

        // look for the text types
        Iterator iter = src.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof SnpTxt || obj instanceof SnpMtxt
                || obj instanceof SnpExpTxt) {
                // text objects are moved out of the list
                txts.add(obj);
                // Removing through the iterator, rather than through src.remove, keeps the loop
                // from failing with ConcurrentModificationException.
                iter.remove();
            }
        }
        return txts;
    }

    // Removes the objects whose class name is in DwgObjectNode's class name list.
    private void removeUnsupported(List list)
    {
        // Matching uses the exact runtime class name, so a subclass of a listed class stays unless
        // its own name is listed too.
        Iterator iter = list.iterator();
        while(iter.hasNext())
        {
            Object obj = iter.next();
            if(DwgObjectNode.getLoadedClassNames().contains(obj.getClass().getName()))
                iter.remove();
        }
    }

    /**
     * Returns the external version of source, not of version. Any exception from the repository
     * object is rethrown as SnpsRuntimeException, so callers need no throws clause.
     */
    public String getSourceVersion()
    {
        try
        {
            return source.getExtVersion();
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    /**
     * Counterpart of getSourceVersion, reading version's external version with the same wrapping.
     */
    public String getTargetVersion()
    {
        try
        {
            return version.getExtVersion();
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    /**
     * Reports only source's change indicator; version's indicator is not read here.
     */
    public String getChangeIndicator()
    {
        try
        {
            return source.getIndChange();
        }
        catch (Exception e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    /**
     * Returns the same DiffNode instance that hasChanges and the two count methods query.
     */
    public DiffNode getLinks()
    {
        return links;
    }

    // Fills the child link lists of each object with the matching objects of the same list.
    private void linkChildren(List objects) throws SecurityAccessException, Exception
    {
        // For each parent, its link lists are first replaced by new Vectors and then filled by a
        // second full scan of the same list. The work is therefore quadratic in list size, and a
        // repeated call rebuilds the lists rather than appending. Most checks test the child's id
        // for null before calling equals.
        Iterator iter = objects.iterator();
        Iterator jobsIter;
        Object obj;
        // The else-if chain handles each object as at most one parent type; objects matching no
        // branch get no link lists set here.
        while(iter.hasNext())
        {
            obj = iter.next();
            // All six project lists are reset before scanning. Each continue below sends a
            // candidate to at most one project list.
            if(obj instanceof SnpProject)
            {
                ((SnpProject)obj).getLinkProjectFolder().setInstanceLst(new Vector());
                ((SnpProject)obj).getLinkProjectGrpState().setInstanceLst(new Vector());
                ((SnpProject)obj).getLinkProjectSequence().setInstanceLst(new Vector());
                ((SnpProject)obj).getLinkProjectTrt().setInstanceLst(new Vector());
                ((SnpProject)obj).getLinkProjectVar().setInstanceLst(new Vector());
                ((SnpProject)obj).getLinkProjectUFunc().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    // Only root folders, whose parent folder is null or reports isIsNull, attach
                    // to the project directly; nested folders are linked in the SnpFolder branch.
                    // Unlike the other checks, this one calls getIProject without a null test.
                    if(obj2 instanceof SnpFolder && (((SnpFolder)obj2).getParIFolder() == null ||
                       ((SnpFolder)obj2).getParIFolder().isIsNull()) && ((SnpFolder)obj2).getIProject().
                       equals(((SnpProject)obj).getIProject())) {
                        ((SnpProject)obj).getLinkProjectFolder().getInstanceLst().add(
                            (DwgObject)obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpGrpState && (((SnpGrpState)obj2).getIProject() != null &&
                       ((SnpGrpState)obj2).getIProject().equals(((SnpProject)obj).getIProject()))) {
                        ((SnpProject)obj).getLinkProjectGrpState().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpSequence && (((SnpSequence)obj2).getIProject() != null &&
                       ((SnpSequence)obj2).getIProject().equals(((SnpProject)obj).getIProject()))) {
                        ((SnpProject)obj).getLinkProjectSequence().getInstanceLst().add(obj2);
                        continue;
                    }
                    // A treatment joins the project list only if its type differs from the empty
                    // string and its project id matches.
                    if(obj2 instanceof SnpTrt && ! ((SnpTrt)obj2).getTrtType().equals("") &&
                       (((SnpTrt)obj2).getIProject() != null && ((SnpTrt)obj2).getIProject().
                       equals(((SnpProject)obj).getIProject()))) {
                        ((SnpProject)obj).getLinkProjectTrt().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpVar && (((SnpVar)obj2).getIProject() != null && ((SnpVar)obj2).
                       getIProject().equals(((SnpProject)obj).getIProject()))) {
                        ((SnpProject)obj).getLinkProjectVar().getInstanceLst().add(
                            obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpUfunc && ((SnpUfunc)obj2).getIProject() != null &&
                       ((SnpUfunc)obj2).getIProject().equals(((SnpProject)obj).getIProject()))
                        ((SnpProject)obj).getLinkProjectUFunc().getInstanceLst().add(obj2);
                }
            }
            else if(obj instanceof SnpGrpState)
            {
                ((SnpGrpState)obj).getLinkGrpStateState().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    // Each SnpState2 whose group-state id equals this group's id is collected. A
                    // null id is skipped first, so equals is never called on null.
                    if(obj2 instanceof SnpState2)
                    {
                        if (((SnpState2)obj2).getIGrpState() == null) continue;
                        if(((SnpState2)obj2).getIGrpState().equals(((SnpGrpState)obj).getIGrpState()))
                            ((SnpGrpState)obj).getLinkGrpStateState().getInstanceLst().add(obj2);
                    }
                }
            }
            else if(obj instanceof SnpFolder)
            {
                ((SnpFolder)obj).getLinkFolderPop().setInstanceLst(new Vector());
                ((SnpFolder)obj).getLinkFolderSubFolder().setInstanceLst(new Vector());
                ((SnpFolder)obj).getLinkFolderPackage().setInstanceLst(new Vector());
                ((SnpFolder)obj).getLinkFolderTrt().setInstanceLst(new Vector());
                // Candidates are tested against this folder's id through their folder or
                // parent-folder getters, and the first check that matches ends the pass for that
                // candidate.
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    if(obj2 instanceof SnpPop && ((SnpPop)obj2).getIFolder() != null &&
                       (((SnpPop)obj2).getIFolder().equals(((SnpFolder)obj).getIFolder())))
                    {
                        ((SnpFolder)obj).getLinkFolderPop().getInstanceLst().add(obj2);
                        continue;
                    }
                    // Child folders are found by their parent-folder id, so each level of nesting
                    // is linked during its own parent's pass.
                    if(obj2 instanceof SnpFolder && ((SnpFolder)obj2).getParIFolder() != null &&
                       (((SnpFolder)obj2).getParIFolder().equals(((SnpFolder)obj).getIFolder())))
                    {
                        ((SnpFolder)obj).getLinkFolderSubFolder().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpPackage && ((SnpPackage)obj2).getIFolder() != null &&
                       (((SnpPackage)obj2).getIFolder().equals(((SnpFolder)obj).getIFolder())))
                    {
                        ((SnpFolder)obj).getLinkFolderSubFolder().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpTrt && ((SnpTrt)obj2).getIFolder() != null &&
                       (((SnpTrt)obj2).getIFolder().equals(((SnpFolder)obj).getIFolder())))
                        ((SnpFolder)obj).getLinkFolderSubFolder().getInstanceLst().add(obj2);
                }
            }
            else if(obj instanceof SnpPop)
            {
                ((SnpPop)obj).getLinkPopPopCol().setInstanceLst(new Vector());
                ((SnpPop)obj).getLinkPopSourceTab().setInstanceLst(new Vector());
                ((SnpPop)obj).getLinkPopScen().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    // Columns, source tables and scenarios match on population id. Scenarios are
                    // also tested against treatment, variable and package ids in other branches,
                    // so one scenario can appear in several parents' lists.
                    if(obj2 instanceof SnpPopCol && ((SnpPopCol)obj2).getIPop() != null &&
                       ((SnpPopCol)obj2).getIPop().equals(
                       ((SnpPop)obj).getIPop()))
                    {
                        ((SnpPop)obj).getLinkPopPopCol().getInstanceLst().add(
                            obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpSourceTab && ((SnpSourceTab)obj2).getIPop() != null &&
                       (((SnpSourceTab)obj2).getIPop().equals(((SnpPop)obj).getIPop())))
                    {
                        ((SnpPop)obj).getLinkPopSourceTab().getInstanceLst().add(
                            obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpScen && ((SnpScen)obj2).getIPop() != null &&
                       ((SnpScen)obj2).getIPop().equals(((SnpPop)obj).getIPop()))
                        ((SnpPop)obj).getLinkPopScen().getInstanceLst().add(obj2);
                }
            }
            else if(obj instanceof SnpTrt)
            {
                ((SnpTrt)obj).getLinkTrtLineTrt().setInstanceLst(new Vector());
                ((SnpTrt)obj).getLinkTrtUserExit().setInstanceLst(new Vector());
                ((SnpTrt)obj).getLinkTrtScen().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    // Lines, user exits and scenarios match on treatment id, and the first check
                    // that matches wins for a given candidate.
                    if(obj2 instanceof SnpLineTrt && ((SnpLineTrt)obj2).getITrt() != null &&
                       ((SnpLineTrt)obj2).getITrt().equals(
                       ((SnpTrt)obj).getITrt()))
                    {
                        ((SnpTrt)obj).getLinkTrtLineTrt().getInstanceLst().add(
                            obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpUserExit && ((SnpUserExit)obj2).getITrt() != null &&
                       (((SnpUserExit)obj2).getITrt().equals(((SnpTrt)obj).getITrt())))
                    {
                        ((SnpTrt)obj).getLinkTrtUserExit().getInstanceLst().add(
                            obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpScen && ((SnpScen)obj2).getITrt() != null &&
                       ((SnpScen)obj2).getITrt().equals(((SnpTrt)obj).getITrt()))
                        ((SnpTrt)obj).getLinkTrtScen().getInstanceLst().add(obj2);
                }
            }
            else if(obj instanceof SnpVar)
            {
                ((SnpVar)obj).getLinkVarScen().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    if(obj2 instanceof SnpScen)
                    {
                        // A null variable id is skipped before equals; any other scenario with an
                        // equal id is added.
                        if (((SnpScen)obj2).getIVar() == null) continue;
                        if(((SnpScen)obj2).getIVar().equals(((SnpVar)obj).getIVar()))
                            ((SnpVar)obj).getLinkVarScen().getInstanceLst().add(obj2);
                    }
                }
            }
            else if(obj instanceof SnpPackage)
            {
                ((SnpPackage)obj).getLinkPackageStep().setInstanceLst(new Vector());
                ((SnpPackage)obj).getLinkPackageScen().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    // Steps and scenarios are collected when their package id is non-null and
                    // equals this package's id.
                    if(obj2 instanceof SnpStep && ((SnpStep)obj2).getIPackage() != null &&
                       ((SnpStep)obj2).getIPackage().equals(
                       ((SnpPackage)obj).getIPackage()))
                    {
                        ((SnpPackage)obj).getLinkPackageStep().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpScen && ((SnpScen)obj2).getIPackage() != null &&
                       ((SnpScen)obj2).getIPackage().equals(
                       ((SnpPackage)obj).getIPackage()))
                        ((SnpPackage)obj).getLinkPackageScen().getInstanceLst().add(obj2);
                }
            }
            else if(obj instanceof SnpSolution)
            {
                ((SnpSolution)obj).getLinkSolutionSolElt().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    if(obj2 instanceof SnpSolElt)
                    {
                        // Solution elements with a null solution id are skipped; the others join
                        // when their id matches.
                        if (((SnpSolElt)obj2).getISolution() == null) continue;
                        if(((SnpSolElt)obj2).getISolution().equals(((SnpSolution)obj).getISolution()))
                            ((SnpSolution)obj).getLinkSolutionSolElt().getInstanceLst().add(obj2);
                    }
                }
            }
            else if(obj instanceof SnpModFolder)
            {
                ((SnpModFolder)obj).getLinkModFolderSubModFolder().setInstanceLst(new Vector());
                ((SnpModFolder)obj).getLinkModFolderModel().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    // Nested model folders match on their parent id, and models match on their
                    // model-folder id.
                    if(obj2 instanceof SnpModFolder && ((SnpModFolder)obj2).getParIModFolder() != null &&
                       ((SnpModFolder)obj2).getParIModFolder().equals(
                       ((SnpModFolder)obj).getIModFolder()))
                    {
                        ((SnpModFolder)obj).getLinkModFolderSubModFolder().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpModel && ((SnpModel)obj2).getIModFolder() != null &&
                       ((SnpModel)obj2).getIModFolder().equals(((SnpModFolder)obj).getIModFolder()))
                        ((SnpModFolder)obj).getLinkModFolderModel().getInstanceLst().add(obj2);
                }
            }
            else if(obj instanceof SnpModel)
            {
                ((SnpModel)obj).getLinkModelTable().setInstanceLst(new Vector());
                ((SnpModel)obj).getLinkModelSubModel().setInstanceLst(new Vector());
                ((SnpModel)obj).getLinkModelCond().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    // Only top-level tables, whose sub-model id is null or reports isIsNull,
                    // attach to the model directly; tables inside a sub-model are left to the
                    // SnpSubModel branch.
                    if(obj2 instanceof SnpTable && (((SnpTable)obj2).getISubModel() == null ||
                       ((SnpTable)obj2).getISubModel().isIsNull()) && ((SnpTable)obj2).getIMod() != null &&
                       (((SnpTable)obj2).getIMod().equals(((SnpModel)obj).getIMod())))
                    {
                        ((SnpModel)obj).getLinkModelTable().getInstanceLst().add(obj2);
                        continue;
                    }
                    // In the same way, only sub-models with no parent sub-model attach to the
                    // model directly.
                    if(obj2 instanceof SnpSubModel && (((SnpSubModel)obj2).getISmodParent() == null ||
                       ((SnpSubModel)obj2).getISmodParent().isIsNull()) && ((SnpSubModel)obj2).getIMod() != null &&
                       (((SnpSubModel)obj2).getIMod().equals(((SnpModel)obj).getIMod())))
                    {
                        ((SnpModel)obj).getLinkModelSubModel().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpCond)
                    {
                        // conditions attached to a table are skipped
                        if(((SnpCond)obj2).getITable() != null && !((SnpCond)obj2).getITable().isIsNull())
                            continue;
                        // The remaining conditions need a non-null model id equal to this model's
                        // id.
                        if(((SnpCond)obj2).getIMod() != null && (((SnpCond)obj2).getIMod().
                           equals(((SnpModel)obj).getIMod())))
                            ((SnpModel)obj).getLinkModelCond().getInstanceLst().add(obj2);
                    }
                }
            }
            else if(obj instanceof SnpSubModel)
            {
                ((SnpSubModel)obj).getLinkSubModelTable().setInstanceLst(new Vector());
                ((SnpSubModel)obj).getLinkSubModelSubModel().setInstanceLst(new Vector());
                ((SnpSubModel)obj).getLinkSubModelDiagram().setInstanceLst(new Vector());
                // Tables, child sub-models and diagrams each need two non-null ids that both
                // match; if either comparison fails, the candidate is left out.
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    if(obj2 instanceof SnpTable && ((SnpTable)obj2).getIMod() != null && ((SnpTable)obj2).
                       getIMod().equals(
                       ((SnpSubModel)obj).getIMod()) && ((SnpTable)obj2).getISubModel() != null &&
                       ((SnpTable)obj2).getISubModel().equals(((SnpSubModel)obj).getIMod()))
                    {
                        ((SnpSubModel)obj).getLinkSubModelTable().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpSubModel && ((SnpSubModel)obj2).getIMod() != null && ((SnpSubModel)obj2).getIMod().
                       equals(
                       ((SnpSubModel)obj).getIMod()) && ((SnpSubModel)obj2).getISmodParent() != null &&
                       ((SnpSubModel)obj2).getISmodParent().equals(((SnpSubModel)obj).getIMod()))
                    {
                        ((SnpSubModel)obj).getLinkSubModelSubModel().getInstanceLst().add(obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpDiagram && ((SnpDiagram)obj2).getIMod() != null &&
                       (((SnpDiagram)obj2).getIMod().equals(((SnpSubModel)obj).getIMod())) &&
                       (((SnpDiagram)obj2).getISmod() != null && (((SnpDiagram)obj2).getISmod().
                       equals(((SnpSubModel)obj).getIMod()))))
                        ((SnpSubModel)obj).getLinkSubModelDiagram().getInstanceLst().add(obj2);
                }
            }
            else if(obj instanceof SnpTable)
            {
                ((SnpTable)obj).getLinkTableCol().setInstanceLst(new Vector());
                ((SnpTable)obj).getLinkTableCond().setInstanceLst(new Vector());
                ((SnpTable)obj).getLinkTableFkJoin().setInstanceLst(new Vector());
                ((SnpTable)obj).getLinkTableKey().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    // Columns, conditions, joins and keys match on table id. A join is linked from
                    // the table returned by its getITableFk.
                    if(obj2 instanceof SnpCol && ((SnpCol)obj2).getITable() != null && ((SnpCol)obj2).
                       getITable().equals(
                       ((SnpTable)obj).getITable()))
                    {
                        ((SnpTable)obj).getLinkTableCol().getInstanceLst().add(
                            obj2);
                        continue;
                    }
                    // A condition with a table id that does not report isIsNull was skipped by the
                    // SnpModel branch, so here it is tied to its table.
                    if(obj2 instanceof SnpCond && ((SnpCond)obj2).getITable() != null &&
                       (((SnpCond)obj2).getITable().equals(((SnpTable)obj).getITable())))
                    {
                        ((SnpTable)obj).getLinkTableCond().getInstanceLst().add(
                            obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpJoin && ((SnpJoin)obj2).getITableFk() != null &&
                       (((SnpJoin)obj2).getITableFk().equals(((SnpTable)obj).getITable())))
                    {
                        ((SnpTable)obj).getLinkTableFkJoin().getInstanceLst().add(
                            obj2);
                        continue;
                    }
                    if(obj2 instanceof SnpKey && ((SnpKey)obj2).getITable() != null &&
                       ((SnpKey)obj2).getITable().equals(((SnpTable)obj).getITable()))
                        ((SnpTable)obj).getLinkTableKey().getInstanceLst().add(obj2);
                }
            }
            else if(obj instanceof SnpJoin)
            {
                ((SnpJoin)obj).getLinkJoinJoinCol().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    if(obj2 instanceof SnpJoinCol)
                    {
                        // A null join id is skipped before equals; columns with an equal join id
                        // are added.
                        if (((SnpJoinCol)obj2).getIJoin() == null) continue;
                        if(((SnpJoinCol)obj2).getIJoin().equals(((SnpJoin)obj).getIJoin()))
                            ((SnpJoin)obj).getLinkJoinJoinCol().getInstanceLst().add(obj2);
                    }
                }
            }
            else if(obj instanceof SnpKey)
            {
                ((SnpKey)obj).getLinkKeyKeyCol().setInstanceLst(new Vector());
                jobsIter = objects.iterator();
                while(jobsIter.hasNext())
                {
                    Object obj2 = jobsIter.next();
                    if(obj2 instanceof SnpKeyCol)
                    {
                        // Key columns follow the same rule as join columns, matched on key id.
                        if(((SnpKeyCol)obj2).getIKey() == null)
                            continue;
                        if(((SnpKeyCol)obj2).getIKey().equals(((SnpKey)obj).getIKey()))
                            ((SnpKey)obj).getLinkKeyKeyCol().getInstanceLst().add(obj2);
                    }
                }
            }
        }
    }

    public boolean hasChanges()
    {
        // Calls resolveCascade on every call; no result is cached here.
        return links.resolveCascade();
    }

    public int getFirstCount()
    {
        // Returns links.countSelected() as it stands at call time.
        return links.countSelected();
    }

    public int getSecondCount()
    {
        // Returns links.countMarked() from the same DiffNode.
        return links.countMarked();
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s)
    {
        // Works on the copy made by toCharArray, so the argument string is left unchanged. Each
        // character is XORed with one of five keys chosen by its index modulo 5, so the keys
        // repeat every five characters; index 7, for example, uses the case-2 key. XORing again
        // with the same key restores a character, so decode applied twice returns its input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 65;
                    break;
            }
            // The cast keeps the low 16 bits. Since every key is below 128, only the low seven
            // bits of a character can change.
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
