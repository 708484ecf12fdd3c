package com.torrorix.graphical.component.table;

import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUserExit;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * Table dont la ligne selectionnee affiche son aide
 * dans un composant texte.
 */
public class HelpTable extends JTable {

   // P R O P E R T I E S
   /**
    * Le composant texte affichant l'aide de la ligne selectionnee.
    */
   private JTextComponent helpText;

   // C O N S T R U C T O R S
  public HelpTable() {
    this(null);
  }

  public HelpTable(JTextComponent comp) {
    super();
    setHelpText(comp);
    addMouseMotionListener(new TooltipMouseListener(this));
  }

   // M E T H O D S
   /**
    * Gets the help text component.
    *
    * @return The help text component.
    * @see #setHelpText
    */
   public JTextComponent getHelpText() { return helpText; }

   /**
    * Sets the help text component.
    */
   public void setHelpText(JTextComponent comp) { helpText = comp; }

   public void setModel(TableModel newModel) {
     super.setModel(newModel);
     if (newModel instanceof SettingsTableModel) {
       ((SettingsTableModel)newModel).setReadOnly(!isEnabled());
     } // end of if
   } // setModel()

   /**
    * specifie les traitements a effetuer
    * quand la ligne selectionnee change.
    */
   public void valueChanged(ListSelectionEvent e) {
     super.valueChanged(e);
     if ( (e.getValueIsAdjusting() == false)
         && (getHelpText() != null)
         && (getModel() instanceof SettingsTableModel)) {

       SettingsTableModel model = (SettingsTableModel)getModel();
       int index = ((ListSelectionModel)e.getSource()).getMaxSelectionIndex();
       if (index == -1) {
         // aucune selection : aide de l'element parent
         try {
           UserExitEditor trt = ( (UserExitItem) model.getRows()[0]).getParent();

           getHelpText().setText(
               SnpTxt.getString(trt.getTrt().getITxtTrtTxt(),
                                trt.getTrt().getRepositoryConnection(),
                                trt.getTrt().getSecurityConnection(),
                                trt.getTrt().getSecurityToken())[0]);
           return;
         } catch (Exception ex) {
           return;
         }
       } // end of if
       index = ((ListSelectionModel)e.getSource()).getAnchorSelectionIndex();
       try {
         SnpUserExit userExit = ( (UserExitItem) model.getRows()[index]).
             getUserExit();

         getHelpText().setText(SnpTxt.getString(userExit.getITxtUeHelp(),
             userExit.getRepositoryConnection(),
             userExit.getSecurityConnection(),
             userExit.getSecurityToken())[0]);
       } catch (Exception ex) {
         // maybe something's wrong
       } // end of try-catch
     } // end of if
   } // valueChanged()

} // class HelpTable
