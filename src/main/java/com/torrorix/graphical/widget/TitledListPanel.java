package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.Context2;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.ListModel;

/**
 * Titled panel whose content is a {@link SelectableListPane}.
 */
public class TitledListPanel extends TitledPanel {

   /**
    * Creates the panel and registers it as parent of the list pane.
    *
    * @param title   the title string
    * @param iconurl the path of the title icon
    * @param c       the list pane shown in the panel
    * @param boundin the bounds of the panel
    * @param p       the context of the panel
    */
   public TitledListPanel(String title,
                          String iconurl,
                          SelectableListPane c,
                          Rectangle boundin,
                          Context2 p)
   {
      super(title,
            iconurl,
            c,
            boundin,
            p);
      c.setParentComponent(this);
   }

   /**
    * Gets the model of the inner list.
    *
    * @return the list model
    */
   public ListModel getListModel() {
      return ((SelectableListPane) this.content).getList().getModel();
   }

   /**
    * Sets the items shown in the inner list.
    *
    * @param items the list items
    */
   public void setListItems(List items) {
      ((SelectableListPane) this.content).setItems(items);
   }

   /**
    * Clears the list selection when the panel is deselected.
    */
   public void setSelected(boolean selected, boolean sub) {
      super.setSelected(selected,
                        sub);
      if (!selected) {
         ((SelectableListPane) content).clearSelection();
      }
   }
}
