package com.torrorix.graphical.cachedpane;

import com.torrorix.graphical.clause.PopClauseView;
import com.torrorix.graphical.clause.SourceTableNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel displays the contents of a abstract model graphically.
 */
public class DiagramPanel2 extends JPanel {

    // The model.
    protected AbstractCachedPane                 model            = null;
    
    // The container of the source set panels.
    protected Container             sourceSetBox     = null;
    
    // The object panels.
    protected ObjectNode[]          objectPanels     = new ObjectNode[0];
    
    // The source set panels.
    protected SourceSetNode[]       sourceSetPanels  = new SourceSetNode[0];
    
    // The container of the group panels.
    protected Container             groupBox         = null;
    
    // The group panels
    protected TrtListPanel[]        groupPanels      = new TrtListPanel[0];
    
    // The container of the table panel.
    protected Container             tableBox         = null;
    
    // The table panel
    protected TableNode             tablePanel       = null;
    
    /**
     * Creates the diagram panel.
     * @param model the model to display
     */
    DiagramPanel2(AbstractCachedPane model) {
        this.model = model;
        
        // The layout of this panel is a simple horizontal layout.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    /**
     * Builds the group panels. These panels are ordered by their weights.
     */
    protected void buildGroupPanels() {  
        //Sort the group panels by weights.
        if(this.model!= null && this.model.getListItems().length > 0) {
            groupPanels = new TrtListPanel[this.model.getListItems().length];
            Object[] sortedArray = new Object[this.model.getListItems().length];
            
            for(int i=0; i<this.model.getListItems().length; i++) {
                TrtListPanel p = new TrtListPanel((PopClauseView)this.model.getListItems()[i], this.model.getContext().getSrcSets());
                
                double weight = 0;
                if(p.getBinding().getTableNodes().size() + p.getItems().length > 0) {
                    
                    //Weight is the mean of 1+the index of the connected source tables and source sets.
                    
                    for(Iterator iter = p.getBinding().getTableNodes().iterator(); iter.hasNext();) {
                        weight = weight + (indexOfObject(((SourceTableNode)iter.next()).getTheAlias()) + 1);
                    }
                    
                    for(int n=0; n<p.getItems().length; n++) {
                        weight = weight + (indexOfSourceSet(p.getItems()[n].getSrcSetName()) + 1 + p.getBinding().getTableNodes().size());
                    }
                    
                    weight = weight / (p.getBinding().getTableNodes().size() + p.getItems().length);
                }
                sortedArray[i] = new Object[] { new Double(weight), p };
            }
            Arrays.sort(sortedArray, new DoubleKeyComparator(this));
            for(int k=0; k<groupPanels.length; k++) {
                groupPanels[k] = (TrtListPanel)((Object[])sortedArray[k])[1];
            }
        }
        else groupPanels = new TrtListPanel[0];
    }
    
    /**
     * Builds the source set panels.
     */
    protected void buildSourceSetPanels() {
        if(this.model!= null && (this.model instanceof KlmTrtEditor || this.model instanceof KmTrtEditor) && this.model.getContext().getSrcSets().size() > 0) {
            sourceSetPanels = new SourceSetNode[this.model.getContext().getSrcSets().size()];
            int i = 0;
            for(Iterator iter = this.model.getContext().getSrcSets().iterator(); iter.hasNext();) {
                sourceSetPanels[i++] = new SourceSetNode((SrcSetComponent)iter.next());
            }
        }
        else sourceSetPanels = new SourceSetNode[0];
    }
    
    /**
     * Builds the source object panels.
     */
    protected void buildObjectPanels() {
        if(this.model!= null && this.model.getItems().length > 0) {
            objectPanels = new ObjectNode[this.model.getItems().length];
            int i = 0;
            for(int j=0; j<this.model.getItems().length; j++) {
                objectPanels[i++] = new ObjectNode((SourceTableNode)this.model.getItems()[j]);
            }
        }
        else objectPanels = new ObjectNode[0];
    }
    
    /**
     * Gets the index of a source set considering its name. If the model is not a Trt editor, the index is -1.
     * @param name the name of the source set.
     * @return the index of the source set, or -1 if it is not found.
     */
    protected int indexOfSourceSet(String name) {
        for(int i=0; i<sourceSetPanels.length; i++) {
            if(sourceSetPanels[i].getSourceSet().getSrcSetName().equals(name)) return i;
        }
        return -1;
    }
    
    /**
     * Gets the index of a source object.
     * @param name the name of the source object.
     * @return the index of the source object, or -1 if it is not found.
     */
    protected int indexOfObject(String name) {
        for(int i=0; i<objectPanels.length; i++) {
            if(objectPanels[i].getObject().getTheAlias().equals(name)) return i;
        }
        return -1;
    }
    
    /**
     * Finds a source set panel from a name.
     * @param name the name of the source set.
     * @return the source set panel that corresponds to the source set name.
     */
    protected SourceSetNode findSourceSetPanel(String name) {
        int indexOfPanel = indexOfSourceSet(name);
        if(indexOfPanel >= 0) return sourceSetPanels[indexOfPanel];
        else return null;
    }
    
    /**
     * Finds a source object panel from a name.
     * @param name the name of the source object.
     * @return the source object panel that corresponds to the source object name.
     */
    protected ObjectNode findObjectPanel(String name) {
        int indexOfPanel = indexOfObject(name);
        if(indexOfPanel >= 0) return objectPanels[indexOfPanel];
        else return null;
    }
    
    /**
     * Draws the lines between source object panels or source set panels and the target table, and between source object panels or source set panels and the group panels.
     */
    public synchronized void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        if(model != null) {
            
            // Draws the lines between source object panels or source set panels and the target table
            if(this.model instanceof KmTrtEditor) {
                Point targetCenter = new Point((int)tablePanel.getBounds().getCenterX() + tableBox.getX(), (int)tablePanel.getBounds().getCenterY() + tableBox.getY());
                
                Component rProcessNodeCntr;
                for(int i = 0; i<objectPanels.length; i++) {
                    rProcessNodeCntr = objectPanels[i];
                    
                    g.drawLine((int) targetCenter.getX(), (int) targetCenter.getY(), (int)rProcessNodeCntr.getBounds().getX() + sourceSetBox.getX(), (int)rProcessNodeCntr.getBounds().getCenterY() + sourceSetBox.getY());
                }
                for(int m = 0; m<sourceSetPanels.length; m++) {
                    rProcessNodeCntr = sourceSetPanels[m];
                    
                    g.drawLine((int) targetCenter.getX(), (int) targetCenter.getY(), (int)rProcessNodeCntr.getBounds().getX() + sourceSetBox.getX(), (int)rProcessNodeCntr.getBounds().getCenterY() + sourceSetBox.getY());
                }
            }
            
            // Draws the lines between source object panels or source set panels and the group panels
            for(int i=0; i<groupPanels.length; i++) {
                TrtListPanel listPanel = groupPanels[i];
                Point listPanelCenter = new Point((int)listPanel.getBounds().getCenterX() + groupBox.getX(), (int)listPanel.getBounds().getCenterY() + groupBox.getY());
                
                for(Iterator iter = listPanel.getBinding().getTableNodes().iterator(); iter.hasNext();) {
                    Component rProcessNodeCntr = findObjectPanel(((SourceTableNode)iter.next()).getTheAlias());
                    if(rProcessNodeCntr != null) {
                        g.drawLine((int) listPanelCenter.getX(), (int) listPanelCenter.getY(), (int)rProcessNodeCntr.getBounds().getCenterX() + sourceSetBox.getX(), (int)rProcessNodeCntr.getBounds().getCenterY() + sourceSetBox.getY());
                    }
                }
                for(int m=0; m<listPanel.getItems().length; m++) {
                    Component rProcessNodeCntr2 = findSourceSetPanel(listPanel.getItems()[m].getSrcSetName());
                    if(rProcessNodeCntr2 != null) {
                        g.drawLine((int) listPanelCenter.getX(), (int) listPanelCenter.getY(), (int)rProcessNodeCntr2.getBounds().getCenterX() + sourceSetBox.getX(), (int)rProcessNodeCntr2.getBounds().getCenterY() + sourceSetBox.getY());
                    }
                }
            }
        }
    }
    
    /**
     * Builds all the panels and organises them in order to create the graphical diagram.
     */
    public synchronized void rebuild() {
        removeAll();
        
        if(this.model == null) {
            return;
        }
        
        // Builds group panels.
        add(Box.createHorizontalStrut(10));
        groupBox = Box.createVerticalBox();
        add(groupBox);
        buildGroupPanels();
        for(int i=0; i<groupPanels.length; i++) {
            groupBox.add(groupPanels[i]);
            groupBox.add(Box.createVerticalStrut(10));
        }
        
        // Builds source object panels and source set panels.
        sourceSetBox = Box.createVerticalBox();
        add(sourceSetBox);
        buildObjectPanels();
        for(int i=0; i<objectPanels.length; i++) {
            sourceSetBox.add(objectPanels[i]);
            sourceSetBox.add(Box.createVerticalStrut(10));
        }
        
        buildSourceSetPanels();
        for(int i=0; i<sourceSetPanels.length; i++) {
            sourceSetBox.add(sourceSetPanels[i]);
            sourceSetBox.add(Box.createVerticalStrut(10));
        }
        
        // Builds the target table panel.
        if(this.model instanceof DefaultTrtPane || this.model instanceof KmTrtEditor) {
            tableBox = Box.createVerticalBox();
            add(tableBox);
            
            tablePanel = new TableNode(this.model.getContext());
            
            tableBox.add(tablePanel);
        }
        else tableBox = null;
    }
    
    // Sizes the label to its text plus a margin of 10 pixels.
    static void fitLabelToText(JLabel label) {
        Rectangle2D rect = label.getFontMetrics(label.getFont()).getStringBounds(label.getText(), label.getGraphics());
        rect.setRect(rect.getX(), rect.getY(), rect.getWidth() + 10, rect.getHeight() + 10);
        label.setPreferredSize(new Dimension((int)rect.getWidth(), (int)rect.getHeight()));
        label.setMinimumSize(new Dimension((int)rect.getWidth(), (int)rect.getHeight()));
        label.setMaximumSize(new Dimension((int)rect.getWidth(), (int)rect.getHeight()));
    }
    
    
}
