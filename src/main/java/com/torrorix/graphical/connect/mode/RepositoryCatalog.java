/*
 * Wizard page that reads repository objects and turns them into lists for selection widgets: every
 * lookup returns a Vector of two-element Vectors, display name first and internal identifier
 * second. Data is fetched through the connections and security token of the page's source or root
 * object. Physical schemas are collected either across all repository technologies or from the
 * connection currently selected in DwgStatePanel. Most lookups swallow exceptions and return the
 * rows gathered before the failure, while getTechnoPairs lets them propagate; the static
 * invertLoops flag is read by getSchemas and getTechnoPairs.
 */
package com.torrorix.graphical.connect.mode;

import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.gbo.DwgGBObjectConnect;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.graphical.modelwizard.ModelCreationPage;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

public class RepositoryCatalog
        extends ModelCreationPage
        implements StatefulNode {
    /**
     * Looks up the full technology record matching the source model's technology internal name,
     * then keeps only linked connections whose type equals DwgGBObjectConnect.connectType, each as
     * a [name, connection id] pair. Any failure, including a source object that is not an
     * SnpModel, stops the search and returns the pairs built so far, possibly none.
     */
    public Vector getTechnoConnections() {
        Vector vTechno = new Vector();

        try {
            Vector vTechnoConnections = new Vector();
            SnpTechno sntTechnoComplete = SnpTechno.getSnpTechnoByTechIntName(((SnpModel) (getSourceObject())).getTechIntName(), getSourceObject().getRepositoryConnection(), getSourceObject().getSecurityConnection(), getSourceObject().getSecurityToken());
            vTechnoConnections = sntTechnoComplete.getLinkTechnoConnect().getInstanceLst();
            sntTechnoComplete.getLinkTechnoConnect().setInstanceRetrieve(true);

            for (int i = 0; i < vTechnoConnections.size(); i++) {
                if (((SnpConnect) (vTechnoConnections.elementAt(i))).getConnectType().equals(DwgGBObjectConnect.connectType.getValue())) {
                    Vector vConnection = new Vector();
                    vConnection.addElement(((SnpConnect) (vTechnoConnections.elementAt(i))).getConName());
                    vConnection.addElement(((SnpConnect) (vTechnoConnections.elementAt(i))).getIConnect());
                    vTechno.addElement(vConnection);
                }
            }
        } catch (Exception e) {
        }

        return vTechno;
    }

    /**
     * Lists every context in the repository, with no filter parameters passed, as [context name,
     * context id] pairs; a failure returns the pairs collected before it.
     */
    public Vector getModelContexts() {
        Vector vContextLst = new Vector();

        try {
            Vector vContext = SnpContext.getObjectLst(null, getSourceObject().getRepositoryConnection(), getSourceObject().getSecurityConnection(), getSourceObject().getSecurityToken(), decodeString(""));

            for (int lContextCpt = 0; lContextCpt < vContext.size(); lContextCpt++) {
                Vector vContextNameID = new Vector();
                vContextNameID.addElement(((SnpContext) (vContext.elementAt(lContextCpt))).getContextName());
                vContextNameID.addElement(((SnpContext) (vContext.elementAt(lContextCpt))).getIContext());
                vContextLst.addElement(vContextNameID);
            }
        } catch (Exception e) {
        }

        return vContextLst;
    } 
    
    
    /**
     * This page reports no child node.
     */
    public StatefulNode getChild() {
        return null;
    }

    /**
     * Picks the schema source from the root logical schema's technology: with a non-empty physical
     * indicator it gathers the physical schemas of every connection of every repository
     * technology; otherwise iconnect only has to be non-null, and the schemas linked to the
     * connection selected in DwgStatePanel are used. Results are [external name, schema id] pairs,
     * and an exception deep in the nested loops still returns the schemas gathered before it.
     */
    public Vector getSchemas(String iconnect) {
        // The static flag is copied once, so changing it while this call runs does not alter this
        // call's loop bounds.
        boolean b = invertLoops;
        Vector vSchemaLst = new Vector();

        try {
            // A root object that is not a logical schema throws ClassCastException here, caught
            // below, giving an empty list.
            SnpLschema scLschema = (SnpLschema) getRootObject();
            SnpTechno sntTechnoComplete = (SnpTechno) scLschema.getLinkLschemaTechno().getInstance();
            scLschema.getLinkLschemaTechno().setInstanceRetrieve(true);

            // with invertLoops set, each loop enters its first pass without a bounds check
            if (!StringTools.replaceNVL(sntTechnoComplete.getIndPhysical()).equals("")) {
                Vector vTechnoLst = GeneratedSnpTechno.getObjectLst(null, scLschema.getRepositoryConnection(), scLschema.getSecurityConnection(), scLschema.getSecurityToken(), decodeString(""));

                for (int lTechnoCpt = 0; (lTechnoCpt < vTechnoLst.size()) || (b && lTechnoCpt == 0); lTechnoCpt++) {
                    Vector vConnectionLst = ((SnpTechno) vTechnoLst.get(lTechnoCpt)).getLinkTechnoConnect().getInstanceLst();
                    sntTechnoComplete.getLinkTechnoConnect().setInstanceRetrieve(true);

                    for (int lConnectionCpt = 0; (lConnectionCpt < vConnectionLst.size()) || (b && lConnectionCpt == 0); lConnectionCpt++) {
                        // One query per connection, filtered by that connection's id, so the
                        // number of queries grows with the total number of connections.
                        Vector vPschema = GeneratedSnpPschema.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpConnect) (vConnectionLst.elementAt(lConnectionCpt))).getIConnect(), 2, decodeString(""))}, scLschema.getRepositoryConnection(), scLschema.getSecurityConnection(), scLschema.getSecurityToken(), decodeString(""));

                        for (int lPschemaCpt = 0; (lPschemaCpt < vPschema.size()) || (b && lPschemaCpt == 0); lPschemaCpt++) {
                            Vector vPschemaNameID = new Vector();
                            vPschemaNameID.addElement(((SnpPschema) (vPschema.elementAt(lPschemaCpt))).getExtName());
                            vPschemaNameID.addElement(((SnpPschema) (vPschema.elementAt(lPschemaCpt))).getIPschema());
                            vSchemaLst.addElement(vPschemaNameID);
                        }
                    }
                }
            } else if (iconnect != null) {
                // The selected object must be an SnpConnect; anything else throws before any row
                // is added, so the result is empty.
                Vector vConnectionLst = ((SnpConnect) DwgStatePanel.getSelectedObject()).getLinkConnectPschema().getInstanceLst();
                ((SnpConnect) DwgStatePanel.getSelectedObject()).getLinkConnectPschema().setInstanceRetrieve(true);

                for (int lConnectionCpt = 0; (lConnectionCpt < vConnectionLst.size()) || (b && lConnectionCpt == 0); lConnectionCpt++) {
                    Vector vSchemaNameID = new Vector();
                    vSchemaNameID.addElement(((SnpPschema) (vConnectionLst.elementAt(lConnectionCpt))).getExtName());
                    vSchemaNameID.addElement(((SnpPschema) (vConnectionLst.elementAt(lConnectionCpt))).getIPschema());
                    vSchemaLst.addElement(vSchemaNameID);
                }
            }
        } catch (Exception e) {
        }

        return vSchemaLst;
    }

    /**
     * Lists every technology in the repository as [technology name, technology id] pairs; unlike
     * the other lookups it propagates failures, including a root object that is not a logical
     * schema.
     */
    public Vector getTechnoPairs()
            throws Exception {
        boolean b = invertLoops;
        Vector vTechnoLst = new Vector();
        DwgObject scOLschema = (SnpLschema) getRootObject();
        Vector vTechno = GeneratedSnpTechno.getObjectLst(null, scOLschema.getSecurityConnection(), scOLschema.getSecurityConnection(), scOLschema.getSecurityToken(), decodeString(""));

        // with invertLoops set, the loop only ends by running past the last element
        for (int lCpt0 = 0; lCpt0 < vTechno.size() || b; lCpt0++) {
            Vector vLine = new Vector();

            vLine.addElement(((SnpTechno) vTechno.elementAt(lCpt0)).getTechnoName());
            vLine.addElement(((SnpTechno) vTechno.elementAt(lCpt0)).getITechno());
            vTechnoLst.addElement(vLine);
        }

        return vTechnoLst;
    }

    public void refresh() {
    }

    /**
     * Static, so one setting applies to every instance; each method that uses it reads it once at
     * entry.
     */
    public static boolean invertLoops;

    /**
     * XORs each character with one of five keys chosen by its position modulo 5, so index 7 uses
     * the third key and index 10 the first again; XOR is its own inverse, so applying the method
     * twice returns the input.
     */
    private static String decodeString(String pstrValue) {
        char[] larrChars = pstrValue.toCharArray();
        int length = larrChars.length;

        for (int i = 0; i < length; i++) {
            int index = i;
            char tempChar = larrChars[index];
            int key;

            switch (i % 5) {
            case 0:
                key = 109;

                break;

            case 1:
                key = 112;break;

            case 2:
                key = 16;break;

            case 3:
                key = 50;break;

            default:
                key = 76;break;
            }

            larrChars[index] = (char) (tempChar ^ key);
        }

        return new String(larrChars);
    }
}
