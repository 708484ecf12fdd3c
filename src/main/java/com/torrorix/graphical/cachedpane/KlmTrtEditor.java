/*
 * Puts a cached diagram pane in front of a user-exit editor and works out the status and the
 * selectable trt list for the current pop. getCacheNode compares the connection resolved from the
 * model's logical schema and context with the one resolved after the pop's target-context and
 * table overrides, and downgrades the node when they are empty or differ without a multi-server
 * trt. getAvailableTrts and applyDefaultTrt pick the candidate trts for the two technologies and
 * store a default id on the pop. setITrtKm keeps the pop's id and the component model's trt in
 * step.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class KlmTrtEditor
        extends AbstractCachedPane {
    private static ResourceBundle bundle = ResourceBundle.getBundle(unscramble(""));
    public static final String setTrtErrorMsg = bundle.getString(unscramble(""));
    public static final String connectionError = bundle.getString(unscramble(""));
    public static final String noKlmError = bundle.getString(unscramble(""));
    public static final String multiServerWarning = bundle.getString(unscramble(""));
    public static final String panelTitle = bundle.getString(unscramble(""));
    public static final String describingString = bundle.getString(unscramble(""));
    public static final String emptyString = "";

    KlmTrtEditor(DiagramPanel pPanel, Rectangle pBounds, String pPackageName, Context2 pContext) {
        super(pPanel, pBounds, pPackageName, pContext);
    }

    /**
     * Builds the editor from DiagramPanel.loadUeOrig, the pop's IPop and the model's selected
     * items; any failure is shown under panelTitle and null is returned instead of a component.
     */
    protected UserExitEditor createComponent() {

        try {
            SnpPop p = this.getContext().getPop();
            return new UserExitEditor(DiagramPanel.loadUeOrig(p.getRepositoryConnection(), p.getSecurityConnection(), p.getSecurityToken()), p.getIPop(), this.getContext().getModel().getSelectedItems());
        } catch (Exception e) {
            ErrorDisplay.showError(e, this, panelTitle);
        }
        return null;
    }


    public CacheNode getCacheNode() {
        CacheNode node = super.getCacheNode();
        // Only a level-0 (healthy) node from the superclass is checked further; an already-flagged
        // node keeps its level and message.
        if (node.getLevel() == 0) {
            try {
                SnpPop p = this.getContext().getPop();

                String targ = this.getContext().getModel().getLschemaName();
                // An empty logical schema skips every check, so the node stays as the superclass
                // returned it.
                if (targ.length() > 0) {
                    String targctx = this.getContext().getModel().getContextCode();
                    String targetConnect = SnpConnect.getSnpConnect(targ, targctx, p.getSecurityConnection(), p.getSecurityConnection(), p.getSecurityToken()).getConName();
                    // The pop's target context code, when present, replaces the model's context
                    // for the second lookup only; targetConnect was already resolved with the
                    // model's own context.
                    if ((p.getTargCtxCod() != null) && (p.getTargCtxCod().length() > 0)) {
                        targctx = p.getTargCtxCod();
                    }
                    // A pop with a table resolves its logical schema from that table, so both
                    // lookups can differ in schema as well as context.
                    if (!p.getITable().isIsNull()) {
                        SnpTable table = (SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[]{new SnpsParam(p.getITable(), 2, unscramble(""))}, p.getRepositoryConnection(), p.getSecurityConnection(), p.getSecurityToken());
                        targ = table.getLschemaName();
                    }
                    SnpConnect connect = SnpConnect.getSnpConnect(targ, targctx, p.getSecurityConnection(), p.getSecurityConnection(), p.getSecurityToken());
                    String sourceConnect = connect.getConName();
                    // Checks run in order and the first hit wins: empty connection names, then no
                    // trt on the tertiary panel, then differing connections when that trt's
                    // multi-server value is empty. Level 1000 is used for errors and 20 for the
                    // warning.
                    if ((targetConnect == null) || (targetConnect.equals("")) || (sourceConnect == null) || (sourceConnect.equals(""))) {
                        node = new CacheNode(1000, connectionError, this);
                    } else if (getContext().getTertiaryPanel().getComponentModel().getTrt() == null) {
                        node = new CacheNode(1000, StatusCheckedPane.noTrtMsg, this);
                    } else if ((!targetConnect.equals(sourceConnect)) && (getContext().getTertiaryPanel().getComponentModel().getTrt().getKimMultiDserver().equals(""))) {
                        // With differing connections, a missing or null-valued ITrtKlm is an
                        // error; otherwise the warning only appears when this pane's own trt has
                        // no multi-server value.
                        if ((getContext().getPop().getITrtKlm() == null) || (getContext().getPop().getITrtKlm().isIsNull())) {
                            node = new CacheNode(1000, noKlmError, this);
                        } else if (!isMultiServerSupported()) {
                            node = new CacheNode(20, multiServerWarning, this);
                        }
                    }
                }
            } catch (Exception ex) {
                node = new CacheNode(1000, connectionError, this);
            }
        }
        // The tooltip is refreshed on every call, including when the node was not changed.
        setToolTipText(node.describe());

        return node;
    }

    /**
     * Whether the loading trt of this editor can work across two servers.
     */
    private boolean isMultiServerSupported() throws SecurityAccessException {
        // Unlike the tertiary-panel check in getCacheNode, this reads the trt of this pane's own
        // component model; a null trt or a null or empty multi-server value gives false.
        GeneratedSnpTrt trt = getComponentModel().getTrt();
        return (trt != null) && (trt.getKimMultiDserver() != null) && (!trt.getKimMultiDserver().equals(""));
    }

    private void applyDefaultTrt() {
        try {
            GeneratedSnpTrt currentTrt = getContext().getTertiaryPanel().getComponentModel().getTrt();
            // When the tertiary trt has an empty multi-server value, one pop field is cleared and
            // this pane's trt is set to null; no default is chosen in that case.
            if ((currentTrt != null) && (currentTrt.getKimMultiDserver() != null) && (currentTrt.getKimMultiDserver().equals(""))) {
                this.getContext().getPop().setDbIntIfDifferent(unscramble(""), new DbInt());
                this.getComponentModel().setTrt((SnpTrt) null);
                return;
            }
            // Called before ITrtKlm is read, because getAvailableTrts can itself reset the stored
            // id to empty when it is not in the candidate list.
            Collection trts = getAvailableTrts();
            if (this.getContext().getPop().getITrtKlm().isIsNull()) {
                // The default is chosen from the candidates and the current trt; a null result
                // stores an empty DbInt so the pop never keeps the old id.
                SnpTrt defaultTrt = SnpTrt.chooseDefaultTrt(trts, this.getComponentModel().getTrt(), this.getContext().getPop().getRepositoryConnection(), this.getContext().getPop().getSecurityConnection(), this.getContext().getPop().getSecurityToken());
                if (defaultTrt != null) {
                    this.getContext().getPop().setDbIntIfDifferent(unscramble(""), defaultTrt.getITrt());
                } else {
                    this.getContext().getPop().setDbIntIfDifferent(unscramble(""), new DbInt());
                }

                // Compared by reference; the model is only replaced, and the pane marked clean,
                // when a different object was chosen.
                if (this.getComponentModel().getTrt() != defaultTrt) {
                    this.getComponentModel().setTrt(defaultTrt);
                    setDirty(false);
                }
            }
        } catch (SecurityAccessException | InvocationTargetException | NoSuchMethodException | IllegalAccessException localException) {
        }
    }

    public void refresh() {

        applyDefaultTrt();
    }

    public void updateLabel() {
        if ((getContext() == null) || (getContext().getPop() == null)) {
            setTitle(DiagramPanel.topPanelTitle);
            return;
        }
        // The formatted title combines the top panel title with the model name; with no context or
        // pop the bare top panel title is used.
        setTitle(new SnpsPrintfFormat(unscramble("")).sprintf(new Object[]{DiagramPanel.topPanelTitle, getContext().getModelName()}));
    }

    public String getDescribingString() {
        return describingString;
    }

    public DbInt getITrtKm()
            throws SecurityAccessException {
        // Returns the pop's ITrtKlm; the name differs but this id is what the other methods here
        // compare and set.
        return getContext().getPop().getITrtKlm();
    }

    public PropertyModel createProperties() {
        return new PopProperties(this, this);
    }

    public Collection getAvailableTrts() {
        try {
            SnpPop p = this.getContext().getPop();
            // The source technology comes from the model's own schema and context; the target
            // technology is resolved after the pop's context override and table schema, as in
            // getCacheNode.
            String targ = this.getContext().getModel().getLschemaName();
            if (targ.length() > 0) {
                String targctx = this.getContext().getModel().getContextCode();
                String srcTechno = ((SnpTechno) SnpConnect.getSnpConnect(targ, targctx, p.getSecurityConnection(), p.getSecurityConnection(), p.getSecurityToken()).getLinkConnectTechno().getInstance()).getTechIntName();
                if ((p.getTargCtxCod() != null) && (p.getTargCtxCod().length() > 0)) {
                    targctx = p.getTargCtxCod();
                }
                if (!p.getITable().isIsNull()) {
                    // Instance retrieval is switched on before getInstance so the linked table is
                    // loaded for its logical schema.
                    p.getLinkPopTable().setInstanceRetrieve(true);
                    targ = ((SnpTable) p.getLinkPopTable().getInstance()).getLschemaName();
                }
                String targtechIn = ((SnpTechno) SnpConnect.getSnpConnect(targ, targctx, p.getSecurityConnection(), p.getSecurityConnection(), p.getSecurityToken()).getLinkConnectTechno().getInstance()).getTechIntName();
                // Lists trts of one type for the source and target technologies within the project
                // of the pop's folder.
                Collection col = SnpTrt.getAllTrtOfTypeForTechnosAndProject(unscramble(""), "", srcTechno, targtechIn, ((SnpProject) ((SnpFolder) p.getLinkPopFolder().getInstance()).getLinkFolderProject().getInstance()).getIProject(), p.getRepositoryConnection(), p.getSecurityConnection(), p.getSecurityToken());
                // A stored id that is not in the new list is reset to an empty DbInt through
                // setITrtKm, which also clears the model's trt. For example, stored id 7 with
                // candidates {3, 5} becomes empty, while stored id 5 is kept.
                if (!getITrtKm().isIsNull()) {
                    boolean found = false;
                    for (Iterator i = col.iterator(); (i.hasNext()) && (!found); ) {
                        SnpTrt trt = (SnpTrt) i.next();
                        if (trt.getITrt().equals(getITrtKm())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        setITrtKm(new DbInt());
                    }
                }
                return col;
            }
        } catch (Exception localException) {
        }
        return new Vector();
    }

    protected DwgObject getDwgObject() {
        return getContext().getPop();
    }

    public void setITrtKm(DbInt tech) {

        DwgObject context = this.getContext().getPop();
        try {
            // The pop write is attempted first and its failure ignored, so the model update below
            // runs even if the id was not stored.
            context.setDbIntIfDifferent(unscramble(""), tech);
        } catch (Exception localException) {
        }
        // A non-null, non-null-valued id loads the trt by identity; if loading fails the error is
        // shown and the model keeps its previous trt. A null or null-valued id clears the model's
        // trt.
        if ((tech != null) && (!tech.isIsNull())) {
            try {
                this.getComponentModel().setTrt((SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[]{new SnpsParam(tech, 2)}, context.getRepositoryConnection(), context.getSecurityConnection(), context.getSecurityToken()));
                return;
            } catch (Exception e) {
                ErrorDialogs.showError(e, this, setTrtErrorMsg);
                return;
            }
        }
        this.getComponentModel().setTrt((SnpTrt) null);
    }

    public void notifyPropertyChanged(String pPropertyName) {

        super.notifyPropertyChanged(pPropertyName);
        // After the superclass handles the change, one specific property is also passed on to the
        // model body so it can react.
        if ((pPropertyName != null) && (pPropertyName.equals(unscramble("")))) {
            getContext().getModel().getChildren().getBody().notifyPropertyChanged(unscramble(""));
        }
    }

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String unscramble(String src) {
        char[] dest = src.toCharArray();
        for (int i = 0; i < dest.length; i++) {
            // The starting value of subst is replaced in every branch; only the position modulo 5
            // selects the key character.
            char subst = dest[i];
            switch (i % 5) {
                case 0:
                    subst = 'e';
                    break;
                case 1:
                    subst = '|';
                    break;
                case 2:
                    subst = '-';
                    break;
                case 3:
                    subst = 'v';
                    break;
                default:
                    subst = 'a';
            }
            // Each character is XORed with its key character, so the output has the same length as
            // the input and an empty input gives an empty string.
            dest[i] = ((char) (dest[i] ^ subst));
        }
        return new String(dest);
    }
}
