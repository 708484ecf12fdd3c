/*
 * Expression editor pane that turns repository objects into text: columns, tables, language
 * elements, variables, sequences and user functions. An object can be picked through
 * onObjectSelected or dropped on the pane, and both routes end in insertObjectAt. That method asks
 * the Highlighter supplied by the editor kit which zone the insertion point falls in, so the text
 * is quoted in that zone's language. The pane listens to its own document to keep a modified flag
 * and to its own mouse motion to show tooltips for the parsed token under the pointer.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSessTaskSql;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.expression.editor.gbo.DwgGBObjectEditorCol;
import com.torrorix.graphical.expression.editor.gbo.DwgGBObjectEditorLangElt;
import com.torrorix.graphical.expression.editor.gbo.DwgGBObjectEditorTable;
import com.torrorix.graphical.expression.editor.gbo.DwgGBObjectEditorUfunc;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectSequence;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.format.FormatNode;
import com.torrorix.language.format.Highlighter;
import com.torrorix.language.format.ParseNode;
import com.torrorix.language.format.SpanLookup;
import com.torrorix.language.format.TextNode;
import com.torrorix.language.format.TextSpan;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ResourceBundle;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class GraphicalObjectEditorPane extends DroppableEditorPane
        implements ObjectSelectionListener, DocumentListener, MouseMotionListener
  {
    /**
     * A bundle separate from the superclass's; the tooltip formats and the drop log messages are
     * read from it.
     */
    private static ResourceBundle editorMessages = ResourceBundle.getBundle(decode(""));
    /**
     * Set to true by every insert, remove or attribute change on the document; only setModified
     * clears it.
     */
    private boolean modified = false;
    private Highlighter parser = null;
    private static final String tooltipSimple = editorMessages.getString(decode(""));
    private static final String tooltipDetailed = editorMessages.getString(decode(""));

    public GraphicalObjectEditorPane(DeadZoneEditorKit kit)
    {
    this.configure(kit);
    }

    /**
     * The kit is registered for the content type before switching to that type, so the document is
     * created by the kit. Listeners are added last, after setContentType has installed the new
     * document; a listener added earlier would stay on the replaced document.
     */
    private void configure(DeadZoneEditorKit kit)
    {
    this.setEditorKitForContentType(decode(""), kit);
    this.setContentType(decode(""));
    this.setBackground(Color.white);
    this.setCaretColor(Color.black);
    this.setFont(new Font(decode(""), 0, 12));
    this.setEditable(true);
    this.setParser(kit.getLanguage());

    this.getDocument().addDocumentListener(this);
    this.addMouseMotionListener(this);
    }

    /**
     * Builds the text for the object, replaces the selection when it covers the insertion point,
     * inserts the text and then places the caret. An insertion of -1 means the current caret
     * position; a null object does nothing.
     */
    protected void insertObjectAt(DwgGBObject selectedObject, int insertion)
        throws Exception
  {
    if (selectedObject == null) {
      return;
    }
    if (insertion == -1) {
      insertion = this.getCaretPosition();
    }
    String what = null;
    int[] selection = (int[])null;

    // Positions the parser at the insertion offset so the enclosing span's zone language, when
    // present, decides the quoting; otherwise the kit's language is used.
    this.getParser().seekTo(this.getDocument().getText(0, this.getDocument().getLength()), insertion);

    TextSpan current = this.getParser().getCurrent();
    SnpsLanguage lang = this.getParser().getLanguage();

    if ((current != null) && (current.getZone() != null) && (current.getZone().getLanguage() != null)) {
      lang = current.getZone().getLanguage();
    }
    if ((selectedObject instanceof DwgGBObjectEditorCol))
    {
      DwgEditorColumn curCol = (DwgEditorColumn)((DwgGBObjectEditorCol)selectedObject).getMainObject();

      // A column becomes its quoted alias, or a quoted empty string when the alias is null,
      // followed by the quoted column name.
      what = lang.quoteText(curCol.getAlias() == null ? "" : new StringBuffer().append(curCol.getAlias()).append("").toString()) + lang.quoteText(curCol.getColName());
    }
    else if ((selectedObject instanceof DwgGBObjectEditorTable))
    {
      DwgEditorTable curCol = (DwgEditorTable)((DwgGBObjectEditorTable)selectedObject).getMainObject();

      what = lang.quoteText(curCol.getAlias());
    }
    else if ((selectedObject instanceof DwgGBObjectEditorLangElt))
    {
      DwgEditorLangElt le = (DwgEditorLangElt)((DwgGBObjectEditorLangElt)selectedObject).getMainObject();
      // Renders the element's template; renderText returns the text and, optionally, a two-element
      // start/end selection within it.
      TextNode tn = new TextNode(le.getName(), le.getTxt(), false, null, null, true, this.getParser().getLanguage().getWordSep(), null);

      Object[] renduCible = tn.renderText();
      what = (String)renduCible[0];

      selection = (int[])renduCible[1];

      // Seeks again to read the span at the insertion point, whose zone label is compared with the
      // element's begin marker.
      this.getParser().seekTo(this.getDocument().getText(0, this.getDocument().getLength()), insertion);

      current = this.getParser().getCurrent();
      String previousContent = "";

      if (current != null)
      {
        previousContent = current.getZone().getLabel();
      }

      // The begin and end markers wrap the text only when the begin marker differs from the
      // current zone's label, so inserting inside an already opened zone does not open it again.
      // The selection then shifts by the begin length; for example, begin "(" turns a selection of
      // 2..5 into 3..6.
      if (!SnpsStringTools.replaceNVL(le.getBegin()).equals(previousContent))
      {
        what = le.getBegin() + what + le.getEnd();

        if (selection != null)
        {
          selection[0] += le.getBegin().length();
          selection[1] += le.getBegin().length();
        }
      }
    } else if ((selectedObject instanceof DwgGBObjectVar)) {
      SnpVar curCol = (SnpVar)((DwgGBObjectVar)selectedObject).getMainObject();

      what = "" + curCol.getVarName();
    } else if ((selectedObject instanceof DwgGBObjectSequence)) {
      SnpSequence curCol = (SnpSequence)((DwgGBObjectSequence)selectedObject).getMainObject();

      // Sequence names get the session variable suffix appended.
      what = "" + curCol.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX;
    }
    else if ((selectedObject instanceof DwgGBObjectEditorUfunc))
    {
      SnpUfunc ufunc = (SnpUfunc)((DwgGBObjectEditorUfunc)selectedObject).getMainObject();
      what = ufunc.getTxtDef();
    }
    if (what != null)
    {
      // When the selection covers the insertion point, the selected text is removed first and the
      // insertion moves to its start; otherwise the selection is left untouched.
      if ((this.getSelectionStart() >= 0) && (this.getSelectionStart() <= insertion) && (this.getSelectionEnd() >= insertion))
      {
        this.getDocument().remove(this.getSelectionStart(), this.getSelectionEnd() - this.getSelectionStart());
        insertion = this.getSelectionStart();
      }

      this.getDocument().insertString(insertion, what, null);

      // When renderText gave a selection, it is applied relative to the insertion; for example,
      // insertion 10 with selection 3..6 selects 13..16. Otherwise the caret goes just after the
      // inserted text.
      if (selection != null)
      {
        this.setCaretPosition(selection[0] + insertion);
        this.setSelectionStart(selection[0] + insertion);
        this.setSelectionEnd(selection[1] + insertion);

        if (ExpressionEditorDialog.legacyMode)
        {
          this.setCaretPosition(insertion + what.length());
        }
      } else {
        this.setCaretPosition(insertion + what.length());
      }
    }

    this.requestFocus();
    }

    /**
     * The three document callbacks only mark the pane modified; RepaintingEditorPane overrides
     * them and calls these first.
     */
    public void changedUpdate(DocumentEvent e)
    {
    this.setModified(true);
    }

    public void insertUpdate(DocumentEvent e)
    {
    this.setModified(true);
    }

    public void removeUpdate(DocumentEvent e)
    {
    this.setModified(true);
    }

    public void onObjectSelected(DwgGBObject newSelection) throws Exception {
    this.insertObjectAt(newSelection, -1);
    }

    /**
     * Tries the object flavors in a fixed order, takes the first one offered and accepts the drop
     * before reading the data; unlike the superclass, plain text is not handled here. If no flavor
     * matches, the drop is rejected, dropped stays null and insertObjectAt returns at once.
     */
    public void drop(DropTargetDropEvent dtde)
    {
    try
    {
      // The model offset under the drop point is computed up front and passed to insertObjectAt in
      // place of the caret position.
      int position = this.viewToModel(dtde.getLocation());
      DwgBasicGBObject dropped = null;
      if (dtde.isDataFlavorSupported(DwgGBObjectEditorCol.dataFlavor2)) {
        dtde.acceptDrop(dtde.getDropAction());
        dropped = (DwgGBObjectEditorCol)dtde.getTransferable().getTransferData(DwgGBObjectEditorCol.dataFlavor2);
      } else if (dtde.isDataFlavorSupported(DwgGBObjectEditorTable.dataFlavor4)) {
        dtde.acceptDrop(dtde.getDropAction());
        dropped = (DwgGBObjectEditorTable)dtde.getTransferable().getTransferData(DwgGBObjectEditorTable.dataFlavor4);
      } else if (dtde.isDataFlavorSupported(DwgGBObjectEditorLangElt.dataFlavor3)) {
        dtde.acceptDrop(dtde.getDropAction());
        dropped = (DwgGBObjectEditorLangElt)dtde.getTransferable().getTransferData(DwgGBObjectEditorLangElt.dataFlavor3);
      } else if (dtde.isDataFlavorSupported(DwgGBObjectVar.flavor)) {
        dtde.acceptDrop(dtde.getDropAction());
        dropped = (DwgGBObjectVar)dtde.getTransferable().getTransferData(DwgGBObjectVar.flavor);
      } else if (dtde.isDataFlavorSupported(DwgGBObjectSequence.sequenceFlavor)) {
        dtde.acceptDrop(dtde.getDropAction());
        dropped = (DwgGBObjectSequence)dtde.getTransferable().getTransferData(DwgGBObjectSequence.sequenceFlavor);
      } else if (dtde.isDataFlavorSupported(DwgGBObjectEditorUfunc.UFUNC_FLAVOR)) {
        dtde.acceptDrop(dtde.getDropAction());
        dropped = (DwgGBObjectEditorUfunc)dtde.getTransferable().getTransferData(DwgGBObjectEditorUfunc.UFUNC_FLAVOR);
      } else {
        if (SnpsObject.VerboseLevel >= 4) {
          SnpsObject.log(editorMessages.getString(decode("")));
        }
        dtde.rejectDrop();
      }
      this.insertObjectAt(dropped, position);
    }
    catch (Throwable e)
    {
      // Failures such as a cast or insertion error are logged at verbose level 4 or above and
      // reported with dropComplete(false).
      if (SnpsObject.VerboseLevel >= 4) {
        SnpsObject.log(editorMessages.getString(decode("")) + e.getMessage());
      }
      e.printStackTrace();
      dtde.dropComplete(false);
    }
    }

    public void mouseDragged(MouseEvent evt)
    {
    }

    public void mouseMoved(MouseEvent evt)
    {
    // Tooltips work only when the Highlighter is also a SpanLookup; findMatch returns the matched
    // parse node and its format node, or null.
    String message = null;
    if ((this.parser != null) && ((this.parser instanceof SpanLookup)))
    {
      SpanLookup l = (SpanLookup)this.getParser();
      int position = this.viewToModel(evt.getPoint());

      Object[] node = l.findMatch(this.getText(), position);

      if ((node != null) && (node[0] != null))
      {
        ParseNode nd = (ParseNode)node[0];
        FormatNode fn = (FormatNode)node[1];
        message = nd.getData().getDisplayName();

        // For format kind 2, the tooltip shows the format key, or its count when the key is empty,
        // together with the node's value.
        if (fn.getKind() == 2)
        {
          message = new PrintfFormat(tooltipSimple).sprintf(new Object[] { fn.getKey().length() == 0 ? String.valueOf(fn.getCount()) : fn.getKey(), nd.getData().getValue() });

          if (!ExpressionEditorDialog.legacyMode)
          {
            this.setToolTipText(message);

            return;
          }
        }if (nd.getParent() != null)
        {
          // A node with a parent gets the detailed tooltip: display name, context key or count,
          // and the parent's value. A node without a parent keeps its display name.
          message = new PrintfFormat(tooltipDetailed).sprintf(new Object[] { nd.getData().getDisplayName(), nd.getContext().getKey().length() == 0 ? String.valueOf(nd.getContext().getCount()) : nd.getContext().getKey(), nd.getParent().getData().getValue() });
        }
      }
    }

    // A null message switches the tooltip off when nothing matches under the pointer.
    this.setToolTipText(message);
    }

    public boolean isModified() {
    return this.modified;
    }

    public void setModified(boolean modified) {
    this.modified = modified;
    }

    protected Highlighter getParser() {
    return this.parser;
    }

    private void setParser(Highlighter parser) {
    this.parser = parser;
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
    // Same cyclic XOR scheme as the other classes, with this class's own five keys.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 112;
          break;
        case 1:
          key = 117;
          break;
        case 2:
          key = 97;
          break;
        case 3:
          key = 115;
          break;
        default:
          key = 107;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
    }
}
