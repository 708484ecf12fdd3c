package com.torrorix.graphical.expression.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener for toolbar buttons.
 * 
 * 
 */
final class ToolbarActionListener implements ActionListener {
   final ExpressionEditorDialog editor;

   /**
    * Creates a toolbar action listener reference for an Expression Editor.
    * 
    * @param editor
    *           the dwgeditorDialog
    */
   ToolbarActionListener(ExpressionEditorDialog editor) {
      this.editor = editor;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   public void actionPerformed(ActionEvent e) {
      boolean legacy = ExpressionEditorDialog.legacyMode;
      String command = e.getActionCommand();
      if (command.equals(ExpressionEditorDialog.getMessages().getString(decodeString("")))) {
         ExpressionEditorDialog.okFrom(editor, e);
         if (!legacy) {
        	return;
         }
      }

      if (command.equals(ExpressionEditorDialog.getMessages().getString(decodeString("")))) {
         ExpressionEditorDialog.cancelFrom(editor, e);
         if (!legacy) {
        	 return;
         }
      }

      if (command.equals(ExpressionEditorDialog.getMessages().getString(decodeString("")))) {
         ExpressionEditorDialog.applyFrom(editor, e);
         if (!legacy) {
        	 return;
         }
      }
      if (command.equals(ExpressionEditorDialog.getMessages().getString(decodeString("")))) {
         ExpressionEditorDialog.helpFrom(editor, e);
      }
   }
   
   private static String decodeString(String v) {
		char[] va = v.toCharArray();
		int ive = va.length;
		for (int ivk = 0; ivk < ive; ++ivk)
			va[ivk] = (char) (va[ivk] ^ ("\n\u0006Le\u001d".toCharArray())[ivk % 5]);
		return new String(va);
	}
}
