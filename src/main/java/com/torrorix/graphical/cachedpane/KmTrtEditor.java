/*
 * Status-checked pane for choosing the trt of the current pop, scoped to the project of the pop's
 * folder. getAvailableTrts builds the candidate list from the source technology resolved from the
 * model's schema and context, and clears a stored id that is not in the list. assignDefaultTrt
 * then picks a default from that list, falling back to its first entry, and stores the id on the
 * pop and the trt on the component model. setITrtKm is the single path that writes a chosen id and
 * loads the matching trt.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.api.Context2;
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

public class KmTrtEditor
        extends StatusCheckedPane {
    private static ResourceBundle bundle8 = ResourceBundle.getBundle(unscramble(""));
    public static final String describingString = bundle8.getString(unscramble(""));
    public static final String messageFormat = bundle8.getString(unscramble(""));
    public static final String emptyString = "";

    KmTrtEditor(DiagramPanel pPanel, Rectangle pBounds, String pPackageName, Context2 pContext) {
        super(pPanel, pBounds, pPackageName, pContext);
    }

    protected void assignDefaultTrt() {

        try {
            Collection trts = getAvailableTrts();
            SnpPop p = this.getContext().getPop();
            // One pop field is cleared unconditionally before ITrtKim is checked, whether or not a
            // default is assigned afterwards.
            p.setDbIntIfDifferent(unscramble(""), new DbInt());
            if (p.getITrtKim().isIsNull()) {
                SnpTrt defaultTrt = SnpTrt.chooseDefaultTrt(trts, this.getComponentModel().getTrt(), p.getRepositoryConnection(), p.getSecurityConnection(), p.getSecurityToken());
                // When chooseDefaultTrt finds nothing, the first candidate in iteration order is
                // used, so a non-empty list always yields a trt.
                if (defaultTrt == null && trts.size() > 0)
                    defaultTrt = (SnpTrt) trts.iterator().next();
                if (defaultTrt != null) {
                    p.setDbIntIfDifferent(unscramble(""), defaultTrt.getITrt());
                } else {
                    p.setDbIntIfDifferent(unscramble(""), new DbInt());
                }

                // Reference comparison: the model is only replaced, and the pane marked clean,
                // when the chosen object differs.
                if (this.getComponentModel().getTrt() != defaultTrt) {
                    this.getComponentModel().setTrt(defaultTrt);
                    setDirty(false);
                }
            }
        } catch (SecurityAccessException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
        }
    }

    public void updateLabel() {
        if ((getContext() == null) || (getContext().getPop() == null)) {
            // The two-part title is used both with no context or pop and with an empty target
            // name; only a non-empty target name gets the three-part format.
            setTitle(new SnpsPrintfFormat(messageFormat).sprintf(new Object[]{DiagramPanel.bottomPanelTitle, DiagramPanel.topPanelTitle}));
            return;
        }
        if (this.getContext().getTargetName().equals("")) {
            setTitle(new SnpsPrintfFormat(messageFormat).sprintf(new Object[]{DiagramPanel.bottomPanelTitle, DiagramPanel.topPanelTitle}));
            return;
        }
        setTitle(new SnpsPrintfFormat(unscramble("")).sprintf(new Object[]{DiagramPanel.bottomPanelTitle, DiagramPanel.topPanelTitle, this.getContext().getTargetName()}));
    }

    public String getDescribingString() {
        return describingString;
    }

    public PropertyModel createProperties() {
        return new TrtProperties(this, this);
    }

    public Collection getAvailableTrts() {
        try {
            SnpPop p = this.getContext().getPop();
            String targ = this.getContext().getModel().getLschemaName();
            if (targ.length() > 0) {
                String targctx = this.getContext().getModel().getContextCode();
                String srcTechno = ((SnpTechno) SnpConnect.getSnpConnect(targ, targctx, p.getSecurityConnection(), p.getSecurityConnection(), p.getSecurityToken()).getLinkConnectTechno().getInstance()).getTechIntName();
                // The context override and table schema change targ and targctx, but the candidate
                // query below only uses srcTechno from the first lookup.
                if ((p.getTargCtxCod() != null) && (p.getTargCtxCod().length() > 0)) {
                    targctx = p.getTargCtxCod();
                }
                if (!p.getITable().isIsNull()) {
                    // The table's schema is read from the model body's table rather than from the
                    // pop's table link.
                    targ = this.getContext().getModel().getChildren().getBody().getTable().getLschemaName();
                }
                SnpConnect connect = SnpConnect.getSnpConnect(targ, targctx, p.getSecurityConnection(), p.getSecurityConnection(), p.getSecurityToken());
                String techIn = "";
                // Lists trts of one type for srcTechno, with an empty string and null in the other
                // two technology arguments, in the project of the pop's folder.
                Collection col = SnpTrt.getAllTrtOfTypeForTechnosAndProject(unscramble(""), techIn, null, srcTechno, ((SnpProject) ((SnpFolder) p.getLinkPopFolder().getInstance()).getLinkFolderProject().getInstance()).getIProject(), p.getRepositoryConnection(), p.getSecurityConnection(), p.getSecurityToken());
                // A stored id missing from the list is reset through setITrtKm with an empty
                // DbInt; for example, stored id 7 with candidates {3, 5} becomes empty.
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
        } catch (Exception e) {
        }
        return new Vector();
    }

    public void setITrtKm(DbInt tech) {

        DwgObject context = this.getContext().getPop();
        try {
            // The pop write is attempted first and its failure ignored, so the model update below
            // still runs.
            context.setDbIntIfDifferent(unscramble(""), tech);
        } catch (Exception e) {
        }
        // Only a non-null, non-null-valued id changes the model's trt; a null or empty id leaves
        // it unchanged, and a failed load shows saveErrorMsg and keeps the old trt.
        if ((tech != null) && (!tech.isIsNull())) {
            try {
                this.getComponentModel().setTrt((SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[]{new SnpsParam(tech, 2)}, context.getRepositoryConnection(), context.getSecurityConnection(), context.getSecurityToken()));
            } catch (Exception e) {
                ErrorDialogs.showError(e, this, saveErrorMsg);
            }
        }
    }


    public void notifyPropertyChanged(String pPropertyName) {

        super.notifyPropertyChanged(pPropertyName);
        // One specific property change is forwarded to the model body after the superclass has
        // handled it.
        if ((pPropertyName != null) && (pPropertyName.equals(unscramble("")))) {
            this.getContext().getModel().getChildren().getBody().notifyPropertyChanged(unscramble(""));
        }
    }

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String unscramble(String src) {
        char[] dest = src.toCharArray();
        for (int i = 0; i < dest.length; i++) {
            char subst = dest[i];
            switch (i % 5) {
                case 0:
                    subst = 'x';
                    break;
                case 1:
                    subst = 'X';
                    break;
                case 2:
                    subst = '\020';
                    break;
                case 3:
                    subst = '\025';
                    break;
                default:
                    subst = '\001';
            }
            // XOR with the position's key character keeps the length, so an empty input returns an
            // empty string.
            dest[i] = ((char) (dest[i] ^ subst));
        }
        return new String(dest);
    }
}
