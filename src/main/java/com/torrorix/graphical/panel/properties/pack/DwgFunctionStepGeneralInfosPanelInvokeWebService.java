/*
 * Extends the function-step panel with a button that opens a web-service dialog. On click,
 * runWebService commits any cell edit and copies the function's stored properties into the
 * dialog's request pane; after show(), a result code of 0 makes applyWebServiceResult write the
 * pane's values back into the function and notify the panel's observers. Exceptions from either
 * step go to the exception handler of the split frame hosting the panel.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.jidesoft.docking.DialogFloatingContainer;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.wsclient.RequestWsPane;
import com.torrorix.res.SnpResPack;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DwgFunctionStepGeneralInfosPanelInvokeWebService extends DwgFunctionStepGeneralInfosPanel {

    /**
     * Created lazily by getWebServiceButton, which first runs from customizePanel during
     * superclass construction.
     */
    private JButton webServiceButton = null;
    /**
    * DwgFunctionStepGeneralInfosPanelInvokeWebService constructor.
    */
    public DwgFunctionStepGeneralInfosPanelInvokeWebService() {
        super();
    }
    
    /* (non-Javadoc)
     * @see com.torrorix.graphical.panel.properties.pack.DwgFunctionStepGeneralInfosPanel#customizePanel(javax.swing.JPanel)
     */
    @Override
    protected void customizePanel(JPanel panel) {

        // Called from the superclass constructor through getExtraPanel, before this class's field
        // initializers run. Fill NONE keeps the button at its preferred size, and with both
        // weights at 1.0 and a WEST anchor it sits at the left of the extra panel's single cell.
        GridBagConstraints gbcButton = new GridBagConstraints();
        gbcButton.fill = GridBagConstraints.NONE;
        gbcButton.anchor = GridBagConstraints.WEST;
        gbcButton.weightx = 1.0;
        gbcButton.weighty = 1.0;

        panel.add(getWebServiceButton(), gbcButton);
    }
    
    /**
     * Return the WebService command button
     * 
     * @return JButton 
     */
    private JButton getWebServiceButton() {
        if (webServiceButton == null) {
            this.webServiceButton = new JButton();
            webServiceButton.setText(SnpResPack.getString(decodeString127("")));
            webServiceButton.addActionListener(new ActionListener() {
                /* (non-Javadoc)
                 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
                 */
                public void actionPerformed(ActionEvent e) {
                    // The request pane is filled before show(), and the function is changed only
                    // when getResultCode() returns 0 afterwards.
                    WebServiceDialog wsDlg = new WebServiceDialog(getSplitFrame());
                    runWebService(wsDlg.getRequestPane());
                    wsDlg.show();
                    
                    if( wsDlg.getResultCode() == 0 ) {
                        applyWebServiceResult(wsDlg.getRequestPane());
                    }
                    
                }
            });

        }
        return webServiceButton;
    }
    
    protected void applyWebServiceResult(RequestWsPane requestWsPane) {
      // file stays null throughout, so every property assigned from it is set to null.
      boolean wasTestMode = PropertyPanelBase.testMode;
        
        try {
            String file = null;

            String srv = SnpsStringTools.replaceNVL(requestWsPane.getNameText());
            function.actionSetProperty(decodeString127(""), srv);
            String ope = SnpsStringTools.replaceNVL(requestWsPane.getSelectedOperation());
            function.actionSetProperty(decodeString127(""), ope);
            String locale = SnpsStringTools.replaceNVL(requestWsPane.getSelectedItem2());
            function.actionSetProperty(decodeString127(""), locale);
            
            // With filter text, the filter is stored, and the following null assignment runs only
            // in test mode; without filter text, only a null assignment runs.
            if( requestWsPane.getFilterText() != null ) {
                function.actionSetProperty(decodeString127(""), requestWsPane.getFilterText());
                
                if( wasTestMode )
                    function.actionSetProperty(decodeString127(""), file);
            }
            else {
                function.actionSetProperty(decodeString127(""), file);
            }
            
            // For a secure request the file path is stored and a property is cleared, and the
            // request text is stored only in test mode; a non-secure request always stores the
            // request text.
            if( requestWsPane.isSecure() ) {
                String reqsetFilePath = SnpsStringTools.replaceNVL(requestWsPane.getFilePath());
                function.actionSetProperty(decodeString127(""), reqsetFilePath);
                function.actionSetProperty(decodeString127(""), file);
                
                if( wasTestMode ) {
                    String reqset = SnpsStringTools.replaceNVL(requestWsPane.getRequestText());
                    function.actionSetProperty(decodeString127(""), file);
                    function.actionSetProperty(decodeString127(""), reqset);
                }
            }
            else {
                String reqset = SnpsStringTools.replaceNVL(requestWsPane.getRequestText());
                function.actionSetProperty(decodeString127(""), file);
                function.actionSetProperty(decodeString127(""), reqset);
            }
            
            function.actionSetProperty(decodeString127(""), requestWsPane.getUserName());
            function.actionSetProperty(decodeString127(""), requestWsPane.getPassword2());
            
            // Reached only if every assignment succeeded; a SnpsFunctionBaseException stops the
            // sequence partway through, leaving the earlier properties already changed and
            // observers not notified.
            notifyListeners();
        } catch (SnpsFunctionBaseException e) {
            getSplitFrame().getExceptionHandler().handleException(e);
        }
    }
    
    /**
     * 
     * Get the split frame that hosts this panel, directly or through a floating dialog
     * 
     * @return SnpsSplitFrame the hosting frame, or null
     */
    private SnpsSplitFrame getSplitFrame(){
        // When the top-level ancestor is not a SnpsSplitFrame, it is assumed to be a floating
        // DialogFloatingContainer whose parent is the split frame. Any other ancestor type throws
        // ClassCastException at the cast, and a panel with no ancestor throws NullPointerException
        // at getParent.
        if (this.getTopLevelAncestor() instanceof SnpsSplitFrame) {
                return (SnpsSplitFrame) getTopLevelAncestor();
        }
        else {
                DialogFloatingContainer dwgDlg = (DialogFloatingContainer) this.getTopLevelAncestor();
                if ((dwgDlg.getParent()) instanceof SnpsSplitFrame) {
                    
                        return (SnpsSplitFrame) dwgDlg.getParent();
                    
                }
        }
        return null;
    }
      
    protected void runWebService(RequestWsPane requestWsPane) {
            try{
            // The pending cell edit is committed first, so the properties read below include the
            // value being typed.
            this.commitCellEditor();

            // Six of the eight properties go through replaceNVL; endPointUrl and locale are passed
            // on exactly as read.
            String urlWSDL = SnpsStringTools.replaceNVL((String) function.actionGetProperty(decodeString127("")));
            String srv = SnpsStringTools.replaceNVL((String) function.actionGetProperty(decodeString127("")));
            String protocol = SnpsStringTools.replaceNVL((String) function.actionGetProperty(decodeString127("")));
            String ope = SnpsStringTools.replaceNVL((String) function.actionGetProperty(decodeString127(""))); 
            String selectedService = SnpsStringTools.replaceNVL((String) function.actionGetProperty(decodeString127("")));
            String operation = SnpsStringTools.replaceNVL((String) function.actionGetProperty(decodeString127("")));
            
            String endPointUrl = (String) function.actionGetProperty(decodeString127(""));
            String locale = (String) function.actionGetProperty(decodeString127(""));
            
            // With no selected service the pane gets response fields and the method returns,
            // unless testMode is set. Otherwise request fields are set, with selectedService
            // passed where the response call passes ope.
            if( selectedService.equals("") ){
                requestWsPane.setResponseFields(urlWSDL, srv, protocol, ope, operation, endPointUrl, locale);
                if( !PropertyPanelBase.testMode ) {
                    return;
                }
            }
            requestWsPane.setRequestFields(urlWSDL, srv, protocol, selectedService, operation, endPointUrl, locale);
            }
         catch(Exception e){
            getSplitFrame().getExceptionHandler().handleException(e);
            }
    }

    /**
     * Uses the same position-cycled XOR as the superclass's private decodeString but with a
     * different set of five keys, so the two methods are not interchangeable.
     */
    private static String decodeString127(String encoded) {

        char[] val = encoded.toCharArray();

        for (int i = 0; i < val.length; i++) {

            char c = val[i];

            switch(i%5){

            case 0:
                c ^= 98;
                break;
            case 1 :
                c ^= 53;
                break;
            case 2 :
                c ^= 27;
                break;
            case 3 :
                c ^= 74;
                break;
            default :
                c ^= 5;

            }
            val[i] = (char)c;
        }
        return new String(val); 
    }
}
