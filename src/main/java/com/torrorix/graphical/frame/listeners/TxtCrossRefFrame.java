/*
 * Shows a read-only view of one text cross-reference record inside an editor frame, and lets the
 * user open an editor on the object that owns the referenced text. On construction, initComponents
 * sets up the listeners and panels, then loadReferencedObject loads the text and its origin record
 * and picks the owner by comparing the origin's table against a fixed series of table names. The
 * owner's graphical wrapper is kept in currentGBObject, which openEditor later reads to open the
 * matching edit frame. beforeLoad fills the text viewer with the text itself. Widgets are built
 * lazily by getters and cached in fields on first call.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpLang;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOrigTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopClause;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTxtCrossR;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.SmallFontTextArea;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class TxtCrossRefFrame extends com.torrorix.graphical.frame.ObjectVersionEditFrame {

    /**
     * Loaded once when the class initialises; every label, tab title, log line and error title
     * below is looked up in this bundle by a key passed through decode.
     */
    private static ResourceBundle bundleMsg = ResourceBundle.getBundle(decode(""));
    private JPanel contentPanel = null;
    private JTabbedPane tabbedPane = null;
    private JTextField objectNameField = null;
    private JTextField tableField = null;
    private JTextField origineField = null;
    private JPanel propertiesPanel = null;
    /**
     * One handler instance, built with this frame, serves as both the property change listener and
     * the action button's listener; both are registered in initListeners.
     */
    EventHandler handler = new EventHandler(this);
    private JLabel captionLabel = null;
    private JLabel valueLabel = null;
    private JLabel descriptionLabel = null;
    private JLabel typeLabel = null;
    private JPanel formPanel = null;
    private JScrollPane scrollPane = null;
    private SmallFontTextArea textViewer = null;
    private JButton actionButton = null;
	/**
	 * Set only by loadReferencedObject and read by openEditor; it stays null if no owner branch
	 * matched or the lookup failed.
	 */
	private DwgGBObject currentGBObject = null;
    private JPanel bottomPanel = null;
    private JPanel leftPanel = null;
    private JPanel rightPanel = null;
    private JPanel cardPanel = null;
    /**
     * Re-entry guards for refreshSecondary and refreshTertiary; each is true only while its
     * refresh is running and is reset on both the normal and the error path.
     */
    private boolean secondaryBusy = false;
    private boolean tertiaryBusy = false;
    
    /**
     * Returns a new empty vector on each call, so this frame adds no objects of its own to the
     * save list.
     */
    protected Vector getObjectsToSave()
        throws Exception
    {
        return new Vector();
    }

    /**
     * Action entry point for the button; anything thrown, including errors, is passed to
     * handleError instead of reaching the event thread.
     */
    private void openEditorAction(ActionEvent actionevent)
    {
    	try {
    		openEditor();
    	} catch (Throwable e) {
    		handleError(e);
    	}
    }
    
    /**
     * Reloads the text and its origin, then asks the desktop to open the edit frame whose class
     * name currentGBObject supplies, on that wrapper's main object. It relies on
     * loadReferencedObject having set currentGBObject first; if it is null, or the class name
     * cannot be loaded, the exception is caught below and shown in an error dialog.
     */
    public void openEditor()
    {
    	SnpTxtCrossR txtCrossR = (SnpTxtCrossR) getObject();
    	// Wait cursor on the button while the repository is queried; the finally block restores
    	// the default cursor on every path.
    	getActionButton().setCursor(java.awt.Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	try {
    		// The text is looked up by its id plus a second key fixed at zero, the same lookup
    		// loadReferencedObject uses.
    		SnpTxt txt = (SnpTxt) GeneratedSnpTxt.getObjectByIdent(
    				new SnpsParam[] {
                            new SnpsParam(txtCrossR.getITxt(), 2, decode("")),
                            new SnpsParam(new DbInt(0L, false), 2, decode(""))
    				},
    				txtCrossR.getRepositoryConnection(),
    				txtCrossR.getSecurityConnection(),
                    txtCrossR.getSecurityToken()
    		);
    		SnpOrigTxt origTxt = (SnpOrigTxt) GeneratedSnpOrigTxt.getObjectByIdent(
    				new SnpsParam[] {
                            new SnpsParam(txt.getITxtOrig(), 2, decode(""))
                    },
                    txt.getRepositoryConnection(),
                    txt.getSecurityConnection(),
                    txt.getSecurityToken()
    		);
    		// Stays null when the origin's table matches none of the six names, and the frame is
    		// then opened with no icon.
    		ImageIcon editorIcon = null;
    		// The editor icon depends on the kind of object owning the text
    		if (origTxt.getSnpsTable().equals(decode(""))) {
                URL anImageURL = getClass().getResource(decode(""));
                editorIcon = new ImageIcon(anImageURL);
    		} else if (origTxt.getSnpsTable().equals(decode(""))) {
                URL anImageURL = getClass().getResource(decode(""));
                editorIcon = new ImageIcon(anImageURL);
    		} else if (origTxt.getSnpsTable().equals(decode(""))) {
                URL anImageURL = getClass().getResource(decode(""));
                editorIcon = new ImageIcon(anImageURL);
    		} else if (origTxt.getSnpsTable().equals(decode(""))) {
                URL anImageURL = getClass().getResource(decode(""));
                editorIcon = new ImageIcon(anImageURL);
    		} else if (origTxt.getSnpsTable().equals(decode(""))) {
                URL anImageURL = getClass().getResource(decode(""));
                editorIcon = new ImageIcon(anImageURL);
    		} else if (origTxt.getSnpsTable().equals(decode(""))) {
                URL anImageURL = getClass().getResource(decode(""));
                editorIcon = new ImageIcon(anImageURL);
    		}
    		((SnpsEditorDesktop) getDesktopPane()).openEditFrame(Class.forName(currentGBObject.getSnpsEditFrameName()), ((DwgBasicGBObject) currentGBObject).getMainObject(), editorIcon, isReadOnly(), null);
    	}
    	catch (Exception e) {
    		new ErrorMessageDialog(this, 0, bundleMsg.getString(decode("")), e, new Dimension(200, 200));
    	} finally {
    		getActionButton().setCursor(java.awt.Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    	}
    }
    
    protected void throwNotSupported()
        throws Exception
    {
        SnpLang snplang = (SnpLang)getObject();
        snplang.setILang(snplang.getNextEntId());
        snplang.insert();
    }
    
    /**
     * Resolves the owner of the referenced text and fills the three read-only fields. It loads the
     * text (id plus zero key), then its origin record, then tests the origin's table name in a
     * fixed order. Each matching branch queries the owner by the text id, takes the first row,
     * wraps it in the matching graphical object and shows its name. Any failure, including an
     * empty result at elementAt(0), which throws ArrayIndexOutOfBoundsException, lands in the
     * catch. That catch blanks all three fields and shows an error dialog.
     */
    public void loadReferencedObject() {
    	// When set, the owner checks go on past the first match
    	boolean fallThrough = AppConfig.verbose;
		SnpTxtCrossR txtCrossR = (SnpTxtCrossR) getObject();
		SnpTxt txt = null;
		try {
			// Initilise le txt cible
			txt = (SnpTxt) GeneratedSnpTxt.getObjectByIdent(
                    new SnpsParam[] {
                            new SnpsParam(txtCrossR.getITxt(), 2, decode("")),
                            new SnpsParam(new DbInt(0L, false), 2, decode(""))
                    },
                    txtCrossR.getRepositoryConnection(),
                    txtCrossR.getSecurityConnection(),
                    txtCrossR.getSecurityToken()
            );
			// Initilise l'origine de la cible
			SnpOrigTxt origTxt = (SnpOrigTxt) GeneratedSnpOrigTxt.getObjectByIdent(
                    new SnpsParam[] {
                            new SnpsParam(txt.getITxtOrig(), 2, decode(""))
                    },
                    txt.getRepositoryConnection(),
                    txt.getSecurityConnection(),
                    txt.getSecurityToken()
            );
			// Labelled block so a branch can skip the remaining table tests with break
			// resolveOwner.
			resolveOwner: {
				if (origTxt.getSnpsTable().equals(decode(""))) {
                    // getObjectLst returns a Vector; only its first element is used, so a text
                    // tied to several rows resolves to whichever the query returns first.
                    SnpVar objet = (SnpVar)SnpVar.getObjectLst(
            				new SnpsParam[] {
            						new SnpsParam(txt.getITxt(), 2, decode(""))
            				},
            				txt.getRepositoryConnection(),
            				txt.getSecurityConnection(),
            				txt.getSecurityToken(),
            				decode("")
            		).elementAt(0);
                    // The wrapper is created empty and then given its main object; openEditor
                    // depends on both steps having run.
                    currentGBObject = DwgGBObjectVar.getDwgGBObject(null, txtCrossR.getSecurityToken(), txtCrossR.getRepositoryConnection(), txtCrossR.getSecurityConnection());
                    ((DwgGBObjectVar)currentGBObject).setMainObject(objet);
                    getObjectNameField().setText(objet.getVarName());
                    if (!fallThrough) {
                    	break resolveOwner;
                    }
				} 
                if (origTxt.getSnpsTable().equals(decode(""))) {
                	SnpStep objet = (SnpStep)GeneratedSnpStep.getObjectLst(
            				new SnpsParam[] {
            						new SnpsParam(txt.getITxt(), 2, decode(""))
            				},
            				txt.getRepositoryConnection(),
            				txt.getSecurityConnection(),
            				txt.getSecurityToken(),
            				decode("")
            		).elementAt(0);
                	currentGBObject = DwgGBObjectStep.getDwgGBObject(null, txtCrossR.getSecurityToken(), txtCrossR.getRepositoryConnection(), txtCrossR.getSecurityConnection());
                    ((DwgGBObjectStep)currentGBObject).setMainObject(objet);
                    getObjectNameField().setText(objet.getStepName());
                    if (!fallThrough) {
                    	break resolveOwner;
                    }
                }
                // Column-level text: the column row is fetched only to read its parent id, and the
                // parent record, looked up by that id, becomes the owner shown.
                if (origTxt.getSnpsTable().equals(decode(""))) {
                	DbInt iPop = ((SnpPopCol)SnpPopCol.getObjectLst(
            				new SnpsParam[] {
            						new SnpsParam(txt.getITxt(), 2, decode(""))
            				},
            				txt.getRepositoryConnection(),
            				txt.getSecurityConnection(),
            				txt.getSecurityToken(),
            				decode("")
            		).elementAt(0)).getIPop();
        			// Looked up with the repository, security connection and token of the
        			// cross-reference, not of the text; the other steps take them from the text.
        			SnpPop objet = (SnpPop)GeneratedSnpPop.getObjectByIdent(
        					new SnpsParam[] {
        							new SnpsParam(iPop, 2)
        					},
        					txtCrossR.getRepositoryConnection(),
        					txtCrossR.getSecurityConnection(),
        					txtCrossR.getSecurityToken()
        			);
                	currentGBObject = DwgGBObjectPop.getDwgGBObject(null, txtCrossR.getSecurityToken(), txtCrossR.getRepositoryConnection(), txtCrossR.getSecurityConnection());
                    ((DwgGBObjectPop)currentGBObject).setMainObject(objet);
                    getObjectNameField().setText(objet.getPopName());
                    if (!fallThrough) {
                    	break resolveOwner;
                    }
                }
                // Same two-step lookup as the column branch, but through a clause row; both
                // branches end with the same kind of wrapper.
                if (origTxt.getSnpsTable().equals(decode(""))) {
                	DbInt iPop = ((SnpPopClause)GeneratedSnpPopClause.getObjectLst(
            				new SnpsParam[] {
            						new SnpsParam(txt.getITxt(), 2, decode(""))
            				},
            				txt.getRepositoryConnection(),
            				txt.getSecurityConnection(),
            				txt.getSecurityToken(),
            				decode("")
            		).elementAt(0)).getIPop();
        			SnpPop objet = (SnpPop)GeneratedSnpPop.getObjectByIdent(
        					new SnpsParam[] {
        							new SnpsParam(iPop, 2)
        					},
        					txtCrossR.getRepositoryConnection(),
        					txtCrossR.getSecurityConnection(),
        					txtCrossR.getSecurityToken()
        			);
                	currentGBObject = DwgGBObjectPop.getDwgGBObject(null, txtCrossR.getSecurityToken(), txtCrossR.getRepositoryConnection(), txtCrossR.getSecurityConnection());
                    ((DwgGBObjectPop)currentGBObject).setMainObject(objet);
                    getObjectNameField().setText(objet.getPopName());
                    if (!fallThrough) {
                    	break resolveOwner;
                    }
                }
        		if (origTxt.getSnpsTable().equals(decode(""))) {
        			// Uses the getObjectLstCL variant of the list query, unlike the other
        			// branches.
        			SnpTrt objet = (SnpTrt)SnpTrt.getObjectLstCL(
                    				new SnpsParam[] {
                    						new SnpsParam(txt.getITxt(), 2, decode(""))
                    				},
                    				txt.getRepositoryConnection(),
                    				txt.getSecurityConnection(),
                    				txt.getSecurityToken(),
                    				decode("")
                    		).elementAt(0);
                    currentGBObject = DwgGBObjectTrt.getDwgGBObject(null, txtCrossR.getSecurityToken(), txtCrossR.getRepositoryConnection(), txtCrossR.getSecurityConnection());
                    ((DwgGBObjectTrt)currentGBObject).setMainObject(objet);
                    getObjectNameField().setText(objet.getTrtName());
                    if (!fallThrough) {
                    	break resolveOwner;
                    }
        		}
                if (origTxt.getSnpsTable().equals(decode(""))) {
                	Vector vTemp = null;
        			// The origin's column name picks which of two query forms finds the detail
        			// rows; both are filtered by the same text id.
        			if (origTxt.getSnpsCol().equals(decode(""))) {
        				vTemp = GeneratedSnpLineTrt.getObjectLst(
            				new SnpsParam[] {
            						new SnpsParam(txt.getITxt(), 2, decode(""))
            				},
            				txt.getRepositoryConnection(),
            				txt.getSecurityConnection(),
            				txt.getSecurityToken(),
            				decode("")
            		);
        			} else {
        				vTemp = GeneratedSnpLineTrt.getObjectLst(
                			new SnpsParam[] {
                					new SnpsParam(txt.getITxt(), 2, decode(""))
                			},
                			txt.getRepositoryConnection(),
                			txt.getSecurityConnection(),
                			txt.getSecurityToken(),
                			decode("")
                	);
                }
        			
        			// The first detail row only supplies the parent id; the parent record loaded
        			// from it becomes the owner, so the name shown is the parent's and not the
        			// line's.
        			SnpLineTrt detail = (SnpLineTrt) vTemp.elementAt(0);
        			SnpTrt objet = (SnpTrt)SnpTrt.getObjectByIdentCL(
          				new SnpsParam[] {
           					new SnpsParam(detail.getITrt(), 2, decode(""))
          				},
          				detail.getRepositoryConnection(),
          				detail.getSecurityConnection(),
          				detail.getSecurityToken());
                    currentGBObject = DwgGBObjectTrt.getDwgGBObject(null, txtCrossR.getSecurityToken(), txtCrossR.getRepositoryConnection(), txtCrossR.getSecurityConnection());
                    ((DwgGBObjectTrt)currentGBObject).setMainObject(objet);
                    getObjectNameField().setText(objet.getTrtName());
                    if (fallThrough) {
                    	getOrigineField().setText("");
                    	getTableField().setText("");
                    	getObjectNameField().setText("");
                    }
        		} else {
        			// Reached only when the block was not left earlier and the last table test
        			// fails; the origin and table fields are refilled just below, so an unmatched
        			// table ends with a blank object name and a null currentGBObject.
        			getOrigineField().setText("");
        			getTableField().setText("");
        			getObjectNameField().setText("");
        		}
			}
			// Peuple la première zone de texte
			getOrigineField().setText(origTxt.getOrigineName());
			// Peuple la deuxième zone de texte
	        getTableField().setText(origTxt.getSnpsTable());
		} catch (Exception e) {
			// All three fields are blanked before the dialog opens, so no field shows a mix of old
			// and new values.
			getOrigineField().setText("");
			getTableField().setText("");
			getObjectNameField().setText("");
			new ErrorMessageDialog(this, 0, bundleMsg.getString(decode("")), e, new Dimension(200, 200));
		}
    }
    
    /**
     * Lazy getter: built once, then the cached button is returned; the fixed 169 by 23 size is set
     * as preferred, minimum and maximum so GridBagLayout neither stretches nor shrinks it.
     */
    private JButton getActionButton() {
    	if(actionButton == null) {
    		try {
    			actionButton = new JButton();
    			actionButton.setName(decode(""));
    			actionButton.setPreferredSize(new java.awt.Dimension(169,23));
    			actionButton.setText(bundleMsg.getString(decode("")));
    			actionButton.setMaximumSize(new java.awt.Dimension(169,23));
    			actionButton.setMinimumSize(new java.awt.Dimension(169,23));
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return actionButton;
    }
    
    /**
     * Lazy getters for the four static labels; each takes its text from the bundle on first call
     * only, so later bundle changes do not reach an existing label.
     */
    private JLabel getCaptionLabel() {
    	if(captionLabel == null) {
    		try {
    			captionLabel = new JLabel();
    			captionLabel.setName(decode(""));
    			captionLabel.setText(bundleMsg.getString(decode("")));
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return captionLabel;
    }
    
    private JLabel getValueLabel() {
    	if(valueLabel == null) {
    		try {
    			valueLabel = new JLabel();
    			valueLabel.setName(decode(""));
    			valueLabel.setText(bundleMsg.getString(decode("")));
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return valueLabel;
    }
    
    private JLabel getDescriptionLabel() {
    	if(descriptionLabel == null) {
    		try {
    			descriptionLabel = new JLabel();
    			descriptionLabel.setName(decode(""));
    			descriptionLabel.setText(bundleMsg.getString(decode("")));
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return descriptionLabel;
    }
    
    private JLabel getTypeLabel() {
    	if(typeLabel == null) {
    		try {
    			typeLabel = new JLabel();
    			typeLabel.setName(decode(""));
    			typeLabel.setText(bundleMsg.getString(decode("")));
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return typeLabel;
    }
    
    /**
     * Card layout holding the tabbed pane as its one card, keyed by the pane's component name. The
     * recursive getCardPanel call inside works because the field is assigned before it.
     */
    private JPanel getCardPanel() {
    	if(cardPanel == null) {
    		try {
    			cardPanel = new JPanel();
    			cardPanel.setName(decode(""));
    			cardPanel.setLayout(new CardLayout());
    			// Absolute bounds only count where the parent has no layout manager; under a
    			// managing layout they are overridden.
    			cardPanel.setBounds(570, 213, 369, 314);
    			getCardPanel().add(getTabbedPane2(), getTabbedPane2().getName());
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return cardPanel;
    }
    
    /**
     * One-column GridBagLayout with rows in this order: caption label, origin field, value label,
     * table field, description label, object name field, type label, text scroll pane, action
     * button. Components are added out of row order, but gridy alone fixes their position. Only
     * the scroll pane has vertical weight, so it takes all spare height; the fields stretch
     * horizontally and the button sits at the right edge.
     */
    private JPanel getFormPanel2() {
    	if (formPanel == null) {
    		try {
    			formPanel = new JPanel();
    			formPanel.setName(decode(""));
    			formPanel.setLayout(new GridBagLayout());
    			java.awt.GridBagConstraints constraintstypeLabel = new GridBagConstraints();
    			constraintstypeLabel.gridx = 0; constraintstypeLabel.gridy = 6;
    			constraintstypeLabel.anchor  = GridBagConstraints.WEST   ; 
    			constraintstypeLabel.insets = new Insets(8, 12, 0, 4); 
    			getFormPanel2().add(getTypeLabel(), constraintstypeLabel);
    			java.awt.GridBagConstraints constraintsscrollPane = new GridBagConstraints();
    			constraintsscrollPane.gridx = 0; constraintsscrollPane.gridy = 7;
    			constraintsscrollPane.fill  = GridBagConstraints.BOTH   ; 
    			constraintsscrollPane.weightx = 1.0;
    			constraintsscrollPane.weighty = 1.0;
    			constraintsscrollPane.insets = new Insets(0, 12, 4, 12); 
    			getFormPanel2().add(getScrollPane(), constraintsscrollPane);
    			java.awt.GridBagConstraints constraintsactionButton = new GridBagConstraints();
    			constraintsactionButton.gridx = 0; constraintsactionButton.gridy = 8;
    			constraintsactionButton.anchor  = GridBagConstraints.EAST   ; 
    			constraintsactionButton.insets = new Insets(2, 4, 4, 12); 
    			getFormPanel2().add(getActionButton(), constraintsactionButton);
    			java.awt.GridBagConstraints constraintsorigineField = new GridBagConstraints();
    			constraintsorigineField.gridx = 0; constraintsorigineField.gridy = 1;
    			constraintsorigineField.fill  = GridBagConstraints.HORIZONTAL   ; 
    			constraintsorigineField.weightx = 1.0;
    			constraintsorigineField.insets = new Insets(0, 12, 0, 12); 
    			getFormPanel2().add(getOrigineField(), constraintsorigineField);
    			java.awt.GridBagConstraints constraintstableField = new GridBagConstraints();
    			constraintstableField.gridx = 0; constraintstableField.gridy = 3;
    			constraintstableField.fill  = GridBagConstraints.HORIZONTAL   ; 
    			constraintstableField.weightx = 1.0;
    			constraintstableField.insets = new Insets(0, 12, 0, 12); 
    			getFormPanel2().add(getTableField(), constraintstableField);
    			java.awt.GridBagConstraints constraintscaptionLabel = new GridBagConstraints();
    			constraintscaptionLabel.gridx = 0; constraintscaptionLabel.gridy = 0;
    			constraintscaptionLabel.anchor  = GridBagConstraints.WEST   ; 
    			constraintscaptionLabel.insets = new Insets(8, 12, 0, 12); 
    			getFormPanel2().add(getCaptionLabel(), constraintscaptionLabel);
    			java.awt.GridBagConstraints constraintsvalueLabel = new GridBagConstraints();
    			constraintsvalueLabel.gridx = 0; constraintsvalueLabel.gridy = 2;
    			constraintsvalueLabel.anchor  = GridBagConstraints.WEST   ; 
    			constraintsvalueLabel.insets = new Insets(2, 12, 0, 12); 
    			getFormPanel2().add(getValueLabel(), constraintsvalueLabel);
    			java.awt.GridBagConstraints constraintsdescriptionLabel = new GridBagConstraints();
    			constraintsdescriptionLabel.gridx = 0; constraintsdescriptionLabel.gridy = 4;
    			constraintsdescriptionLabel.anchor  = GridBagConstraints.WEST   ; 
    			constraintsdescriptionLabel.insets = new Insets(2, 12, 0, 12); 
    			getFormPanel2().add(getDescriptionLabel(), constraintsdescriptionLabel);
    			java.awt.GridBagConstraints constraintsobjectNameField = new GridBagConstraints();
    			constraintsobjectNameField.gridx = 0; constraintsobjectNameField.gridy = 5;
    			constraintsobjectNameField.fill  = GridBagConstraints.HORIZONTAL   ; 
    			constraintsobjectNameField.weightx = 1.0;
    			constraintsobjectNameField.insets = new Insets(0, 12, 0, 12); 
    			getFormPanel2().add(getObjectNameField(), constraintsobjectNameField);
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return formPanel;
    }
    
   /**
    * Called by the base frame before the data is shown: applies the read-only state, then puts the
    * first string that SnpTxt.getString returns for this text id into the viewer. The two log
    * lines bracket the load only when the global verbose level is 4 or more.
    */
   protected void beforeLoad() throws Exception
   {
       if(SnpsObject.VerboseLevel >= 4) {
           SnpsObject.log(bundleMsg.getString(decode("")));//$NON-NLS-1$
       }
       updateReadOnly();
       SnpTxtCrossR txtcross = (SnpTxtCrossR) getObject();
       String[] t = SnpTxt.getString (
               txtcross.getITxt(),
               txtcross.getRepositoryConnection(),
               txtcross.getSecurityConnection(),
               txtcross.getSecurityToken());
       // Only element 0 of the returned array is shown; an empty array would throw here and reach
       // the caller, since this method declares Exception.
       getTextViewer().setText(t[0]);
       if(SnpsObject.VerboseLevel >= 4) {
           SnpsObject.log(bundleMsg.getString(decode("")));//$NON-NLS-1$
       }
   }

    private void updateReadOnly()
        throws Exception
    {
        getTextViewer().setLocked(!isReadOnly());
    }

    /**
     * Lazy viewer for the text; the 160 by 120 bounds give a size before the scroll pane's
     * viewport lays it out.
     */
    private SmallFontTextArea getTextViewer()
    {
        if(textViewer == null)
            try
            {
                textViewer = new SmallFontTextArea();
                textViewer.setName(decode(""));
                textViewer.setBounds(0, 0, 160, 120);
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
        return textViewer;
    }

    /**
     * Title is a bundle label plus a separator, then the text's display string when the text id is
     * set, or a fixed message when it is not. With verbose config on, an extra bundle string is
     * appended after the display string. If any step throws, setTitle is skipped and the current
     * title stays.
     */
    protected void setDefaultTitle()
    {
        StringBuffer strTitre = new StringBuffer();
        try
        {
            strTitre.append((new StringBuffer(String.valueOf(SnpResEditFrame.getLabel(decode(""))))).append(decode("")).toString());
            GeneratedSnpTxtCrossR snptxt = (SnpTxtCrossR)getObject();
            if(snptxt.getITxt() != null)
            {
                strTitre.append(snptxt.getStringElt());
                if(AppConfig.verbose)
                    strTitre.append(bundleMsg.getString(decode("")));
            } else
            {
                strTitre.append(bundleMsg.getString(decode("")));
            }
            setTitle(strTitre.toString());
        }
        catch(Exception exception) { }
    }

    private void handleError(Throwable throwable)
    {
    }

    /**
     * Places the card panel into the content panel by way of setBottomPanel.
     */
    private void refreshMainPanel()
    {
        try
        {
            setBottomPanel(getCardPanel());
        }
        catch(Throwable throwable)
        {
            handleError(throwable);
        }
    }

    /**
     * Identity check: passing the panel already stored does nothing, so repeated refreshes never
     * add the same panel twice.
     */
    private void setBottomPanel(JPanel bottomPanel)
    {
        if(this.bottomPanel != bottomPanel)
            try
            {
                this.bottomPanel = bottomPanel;
                addContentPanel(this.bottomPanel);
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
    }

    /**
     * Returns what the container's add returns, or null when adding threw and the error went to
     * handleError.
     */
    private Component addContentPanel(JPanel panel1)
    {
        Component c = null;
        try
        {
            c = getContentPanel2().add(panel1);
        }
        catch(Throwable throwable)
        {
            handleError(throwable);
        }
        return c;
    }

    /**
     * Plain accessor; the field is filled only by setContentPanel2, so refreshPanel must run
     * before anything adds to it.
     */
    private JPanel getContentPanel2()
    {
        return contentPanel;
    }

    /**
     * Lazy scroll pane wrapping the text viewer; the small fixed width in the preferred and
     * minimum sizes lets the GridBag fill and weights decide the real width, while 100 sets its
     * minimum height.
     */
    private JScrollPane getScrollPane() {
    	if(scrollPane == null) {
    		try {
    			scrollPane = new JScrollPane();
    			scrollPane.setName(decode(""));
    			scrollPane.setPreferredSize(new java.awt.Dimension(14,100));
    			scrollPane.setMinimumSize(new java.awt.Dimension(22,100));
    			getScrollPane().setViewportView(getTextViewer());
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return scrollPane;
    }
    
    private JPanel getLeftPanel()
    {
        return leftPanel;
    }

    /**
     * Same identity guard as setBottomPanel: a new panel is stored and added as a tab, the same
     * one is ignored.
     */
    private void setTabPanel(JPanel leftPanel)
    {
        if(this.leftPanel != leftPanel)
            try
            {
                this.leftPanel = leftPanel;
                addPrimaryTab(this.leftPanel);
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
    }

    /**
     * Appends a tab after any already present, titled from the bundle.
     */
    private void addPrimaryTab(javax.swing.JPanel jpanel)
    {
        try
        {
            getTabbedPane2().addTab(bundleMsg.getString(decode("")), jpanel);
        }
        catch(Throwable throwable)
        {
            handleError(throwable);
        }
    }

    /**
     * Lazy tabbed pane whose first tab, at index 0, is the properties panel; tabs added later by
     * addPrimaryTab and addSecondaryTab come after it.
     */
    private JTabbedPane getTabbedPane2() {
    	if(tabbedPane == null) {
    		try {
    			tabbedPane = new JTabbedPane();
    			tabbedPane.setName(decode(""));
    			tabbedPane.setOpaque(true);
    			tabbedPane.insertTab(bundleMsg.getString(decode("")), null, getPropertiesPanel(), null, 0);
    			tabbedPane.setOpaque(true);
    		} catch (java.lang.Throwable e) {
    			//TODO: process this exception
    			handleError(e);
    		}
    	}
    	return tabbedPane;
    }
    
    /**
     * The three value fields are PopupTextField instances, disabled so the user cannot edit what
     * loadReferencedObject writes into them.
     */
    private JTextField getObjectNameField()
    {
        if(objectNameField == null)
            try
            {
                objectNameField = new PopupTextField();
                objectNameField.setName(decode(""));
                objectNameField.setEnabled(false);
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
        return objectNameField;
    }

    private JTextField getTableField()
    {
        if(tableField == null)
            try
            {
                tableField = new PopupTextField();
                tableField.setName(decode(""));
                tableField.setEnabled(false);
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
        return tableField;
    }

    private JTextField getOrigineField()
    {
        if(origineField == null)
            try
            {
                origineField = new PopupTextField();
                origineField.setName(decode(""));
                origineField.setEnabled(false);
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
        return origineField;
    }

    /**
     * BorderLayout panel wrapping the form panel; the constraint string passed to add picks the
     * region the form fills.
     */
    private JPanel getPropertiesPanel()
    {
        if(propertiesPanel == null)
            try
            {
                propertiesPanel = new JPanel();
                propertiesPanel.setName(decode(""));
                propertiesPanel.setLayout(new BorderLayout());
                getPropertiesPanel().add(getFormPanel2(), decode(""));
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
        return propertiesPanel;
    }

    private JPanel getRightPanel()
    {
        return rightPanel;
    }

    /**
     * Stores the panel and adds it as a tab only when it differs from the one already stored.
     */
    private void setRightPanel(JPanel rightPanel)
    {
        if(this.rightPanel != rightPanel)
            try
            {
                this.rightPanel = rightPanel;
                addSecondaryTab(this.rightPanel);
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
    }

    private void addSecondaryTab(JPanel jpanel)
    {
        try
        {
            getTabbedPane2().addTab(bundleMsg.getString(decode("")), jpanel);
        }
        catch(Throwable throwable)
        {
            handleError(throwable);
        }
    }

    /**
     * The busy flag makes a nested call during the refresh return at once instead of recursing; it
     * is cleared on success and in the catch.
     */
    private void refreshTertiary()
    {
        try
        {
            if(!tertiaryBusy)
            {
                tertiaryBusy = true;
                setTabPanel(getFormPanel());
                tertiaryBusy = false;
            }
        }
        catch(Throwable throwable)
        {
            tertiaryBusy = false;
            handleError(throwable);
        }
    }

    private void refreshSecondary()
    {
        try
        {
            if(!secondaryBusy)
            {
                secondaryBusy = true;
                setRightPanel(getSplitPanel());
                secondaryBusy = false;
            }
        }
        catch(Throwable throwable)
        {
            secondaryBusy = false;
            handleError(throwable);
        }
    }

    /**
     * Every constructor ends with initComponents, so listeners, panels and the referenced-object
     * lookup all run during construction.
     */
    public TxtCrossRefFrame()
    {
        initComponents();
    }

    /**
     * Passes the icon, the cross-reference record and the flag to the base frame before building
     * the UI, so getObject already returns that record when loadReferencedObject runs.
     */
    public TxtCrossRefFrame(Icon icon, SnpTxtCrossR snptxtcrossr, boolean flag)
    {
        super(icon, snptxtcrossr, flag);
        initComponents();
    }

    public TxtCrossRefFrame(Icon icon, DwgBasicGBObject dwgbasicgbobject)
        throws Exception
    {
        super(icon, dwgbasicgbobject);
        initComponents();
    }

    public TxtCrossRefFrame(Icon icon, DwgBasicGBObject dwgbasicgbobject, boolean flag)
        throws Exception
    {
        super(icon, dwgbasicgbobject, flag);
        initComponents();
    }

    /**
     * Returns early while the frame is updating, so nothing is registered or built then. Otherwise
     * the order matters: refreshPanel stores the content panel before refreshMainPanel adds the
     * card panel into it, and the tab refreshes run last.
     */
    private void initListeners()
        throws Exception
    {
        if(isUpdating())
            return;
        addPropertyChangeListener(handler);
        getActionButton().addActionListener(handler);
        refreshPanel();
        refreshMainPanel();
        refreshTertiary();
        refreshSecondary();
    }

    private JPanel getBottomPanel()
    {
        return bottomPanel;
    }

    private void refreshPanel()
    {
        try
        {
            setContentPanel2(getCenterPanel());
        }
        catch(Throwable throwable)
        {
            handleError(throwable);
        }
    }

    /**
     * Only stores the panel; adding it to a container is left to the caller.
     */
    private void setContentPanel2(JPanel contentPanel)
    {
        if(this.contentPanel != contentPanel)
            try
            {
                this.contentPanel = contentPanel;
            }
            catch(Throwable throwable)
            {
                handleError(throwable);
            }
    }

    /**
     * Two separate try blocks: a failure while setting listeners and panels does not stop the
     * content and the referenced object from loading. clearFormRows and loadContent run before
     * loadReferencedObject, whose field values are written last.
     */
    private void initComponents()
    {
        try
        {
            setName(decode(""));
            setSize(400, 400);
            initListeners();
        }
        catch(Throwable throwable)
        {
            handleError(throwable);
        }
        try
        {
            clearFormRows();
            loadContent();
            loadReferencedObject();
        }
        catch(Throwable throwable)
        {
            handleError(throwable);
        }
    }

    /**
     * Stand-alone entry point that puts a frame in a JFrame, shows it, then widens the window by
     * its insets so the content keeps its own size inside the borders.
     */
    public static void main(String args[])
    {
        try
        {
            JFrame frame = new JFrame();
            LanguageEditorFrame languageeditorframe = new LanguageEditorFrame();
            frame.setContentPane(languageeditorframe);
            frame.setSize(languageeditorframe.getSize());
            frame.addWindowListener(new ExitOnCloseListener());
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch(Throwable throwable)
        {
            System.err.println(decode(""));
            throwable.printStackTrace(System.out);
        }
    }

    /**
     * Rebuilding repeats the whole construction sequence, including the listener setup and the
     * repository lookups.
     */
    protected void rebuild()
    {
        initComponents();
    }

    /**
     * The language cache is cleared before the base commit runs, so entries cached before the
     * commit are not read during it.
     */
    public void commitEditors()
        throws Exception
    {
        SnpsLanguageCache.clearEntries();
        super.commitEditors();
    }

    /**
     * Static package-level bridges to private members, for code in this package that holds a frame
     * reference and needs the button or one of the refresh and open actions.
     */
    static JButton accessActionButton(TxtCrossRefFrame parent)
    {
        return parent.getActionButton();
    }

    static void dispatchOpenEditor(TxtCrossRefFrame parent, ActionEvent e)
    {
        parent.openEditorAction(e);
    }

    static void refreshTertiaryOf(TxtCrossRefFrame parent)
    {
        parent.refreshTertiary();
    }

    static void refreshSecondaryOf(TxtCrossRefFrame parent)
    {
        parent.refreshSecondary();
    }

    /**
     * XORs each character with a key character chosen by its index modulo 5, so the key repeats
     * every five characters. For example, index 7 gives 7 % 5 = 2 and uses the third key
     * character. XOR is its own inverse, so running the result through decode again returns the
     * input, and the output always has the same length as the input.
     */
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        int j = ac.length;
        for(int i = 0; i < j; i++)
        {
            int k = i;
            char c = ac[k];
            char c1;
            switch(i % 5)
            {
            case 0:
                c1 = 'R';
                break;

            case 1:
                c1 = '{';
                break;

            case 2:
                c1 = 'v';
                break;

            case 3:
                c1 = '>';
                break;

            default:
                c1 = 'g';
                break;
            }
            ac[k] = (char)(c ^ c1);
        }

        return new String(ac);
    }

}
