/*
 * Provides a setup panel, built on ProjectCreator, that asks for a project code and a project name
 * and binds both fields to the destination SnpProject through BoundDocument. Key releases in the
 * code field come back through CodeFieldKeyListener to onCodeChanged, which copies the code into
 * the name field. The panel also registers itself as a listener on both documents, and
 * propertyChanged reports to its listeners whether both values are filled in. The next step is a
 * new FileImportPanel, and the project insert itself is the inherited validateStep.
 */
package com.torrorix.graphical.fileimport;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.Bindable;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.view.state.StatefulNode;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProjectSetupFrame extends ProjectCreator
{
  /**
   * Bundle for every label text, loaded by the static block at the end of the class.
   */
  private static ResourceBundle labels;
  /**
   * These components start null and are built on the first call to their getter; every use in this
   * class goes through the getter.
   */
  private JLabel titleLabel = null;
  private JLabel subtitleLabel = null;
  private ButtonGroup buttonGroup = new ButtonGroup();
  private JPanel contentPanel = null;
  private JLabel nameLabel = null;
  private JLabel optionLabel = null;
  private JTextField nameField = null;

  private JTextField codeField = null;

  /**
   * Created with the field initializers, so it already exists when the constructor calls
   * initComponents.
   */
  CodeFieldKeyListener keyHandler = new CodeFieldKeyListener(this);

  public ProjectSetupFrame()
  {
    initComponents();
  }

  /**
   * The destination is set before initComponents because the bound documents take getDestObject()
   * at the moment they are created.
   */
  public ProjectSetupFrame(DwgObject dwgObject) {
    setDestObject(dwgObject);
    initComponents();
  }

  /**
   * Builds the label once; a failure is printed by reportError and the method returns whatever the
   * field holds, which may still be null.
   */
  private JLabel getNameLabel()
  {
    try
    {
      if (this.nameLabel == null)
      {
        this.nameLabel = new JLabel();
        this.nameLabel.setName(decodeText(""));
        this.nameLabel.setText(labels.getString(decodeText("")));
      }
    } catch (Throwable t) {
      reportError(t);
    }
    return this.nameLabel;
  }

  private JLabel getTitleLabel()
  {
    try
    {
      if (this.titleLabel == null)
      {
        this.titleLabel = new JLabel();
        this.titleLabel.setName(decodeText(""));
        // Style 1 is Font.BOLD, at 14 points.
        this.titleLabel.setFont(new Font(decodeText(""), 1, 14));
        this.titleLabel.setText(labels.getString(decodeText("")));
      }
    } catch (Throwable t) {
      reportError(t);
    }
    return this.titleLabel;
  }

  private JLabel getSubtitleLabel()
  {
    try
    {
      if (this.subtitleLabel == null)
      {
        this.subtitleLabel = new JLabel();
        this.subtitleLabel.setName(decodeText(""));
        this.subtitleLabel.setText(labels.getString(decodeText("")));
      }
    } catch (Throwable t) {
      reportError(t);
    }
    return this.subtitleLabel;
  }

  private JLabel getOptionLabel()
  {
    try
    {
      if (this.optionLabel == null)
      {
        this.optionLabel = new JLabel();
        this.optionLabel.setName(decodeText(""));
        this.optionLabel.setText(labels.getString(decodeText("")));
      }
    } catch (Throwable t) {
      reportError(t);
    }
    return this.optionLabel;
  }

  private JPanel getContentPanel()
  {
    try
    {
      if (this.contentPanel == null)
      {
        this.contentPanel = new JPanel();
        this.contentPanel.setName(decodeText(""));
        // With a null layout, any child added to this panel needs explicit bounds.
        this.contentPanel.setLayout(null);
      }
    } catch (Throwable t) {
      reportError(t);
    }
    return this.contentPanel;
  }

  private JTextField getNameField()
  {
    try
    {
      if (this.nameField == null)
      {
        // Unlike the code document, this one sets the identifier-only and upper-case flags; each
        // document keeps the bean it was given here, even if the destination changes later.
        BoundDocument nameDoc = new BoundDocument();
        nameDoc.setIdentifierOnly(true);
        nameDoc.setPropertyName(decodeText(""));
        nameDoc.setUpperCase(true);
        nameDoc.setBean(getDestObject());
        this.nameField = new PopupTextField();
        this.nameField.setName(decodeText(""));
        this.nameField.setDocument(nameDoc);
      }
    } catch (Throwable t) {
      reportError(t);
    }
    return this.nameField;
  }

  private JTextField getCodeField()
  {
    try
    {
      if (this.codeField == null)
      {
        BoundDocument codeDoc = new BoundDocument();
        codeDoc.setPropertyName(decodeText(""));
        codeDoc.setBean(getDestObject());
        this.codeField = new PopupTextField();
        this.codeField.setName(decodeText(""));
        this.codeField.setDocument(codeDoc);
      }
    } catch (Throwable t) {
      reportError(t);
    }
    return this.codeField;
  }

  /**
   * Each call returns a new FileImportPanel as the following step.
   */
  public StatefulNode getChild()
  {
    return new FileImportPanel();
  }

  /**
   * Starts inactive, registers on both documents, lays out the grid, then attaches the key
   * listener. setAutoRefresh(false) sits outside the try, so it runs even when building the
   * components fails.
   */
  private void initComponents()
  {
    try
    {
      setActive(false);

      ((Bindable)getCodeField().getDocument()).addListener(this);

      ((Bindable)getNameField().getDocument()).addListener(this);

      setName(decodeText(""));
      setLayout(new GridBagLayout());
      setSize(526, 296);
      // Rows: title 0 and subtitle 1 span both columns, and column 1 holds option label 2, code
      // field 3, name label 4 and name field 5. Components are added out of row order, but
      // GridBagLayout places them by gridx and gridy.
      GridBagConstraints titleLabelConstraints = new GridBagConstraints();
      titleLabelConstraints.gridx = 0;
      titleLabelConstraints.gridy = 0;
      titleLabelConstraints.gridwidth = 2;
      // fill 2 is HORIZONTAL and anchor 17 is WEST.
      titleLabelConstraints.fill = 2;
      titleLabelConstraints.anchor = 17;
      titleLabelConstraints.insets = new Insets(12, 12, 4, 0);
      add(getTitleLabel(), titleLabelConstraints);

      GridBagConstraints subtitleLabelConstraints = new GridBagConstraints();
      subtitleLabelConstraints.gridx = 0;
      subtitleLabelConstraints.gridy = 1;
      subtitleLabelConstraints.gridwidth = 2;
      subtitleLabelConstraints.fill = 2;
      subtitleLabelConstraints.anchor = 17;
      subtitleLabelConstraints.insets = new Insets(0, 12, 12, 0);
      add(getSubtitleLabel(), subtitleLabelConstraints);

      GridBagConstraints codeFieldConstraints = new GridBagConstraints();
      codeFieldConstraints.gridx = 1;
      codeFieldConstraints.gridy = 3;
      codeFieldConstraints.fill = 2;
      // weightx 1.0 lets the text fields take up the extra width.
      codeFieldConstraints.weightx = 1.0D;
      codeFieldConstraints.insets = new Insets(0, 12, 4, 12);
      add(getCodeField(), codeFieldConstraints);

      GridBagConstraints optionLabelConstraints = new GridBagConstraints();
      optionLabelConstraints.gridx = 1;
      optionLabelConstraints.gridy = 2;
      optionLabelConstraints.anchor = 17;
      optionLabelConstraints.insets = new Insets(0, 12, 0, 0);
      add(getOptionLabel(), optionLabelConstraints);

      GridBagConstraints nameFieldConstraints = new GridBagConstraints();
      nameFieldConstraints.gridx = 1;
      nameFieldConstraints.gridy = 5;
      nameFieldConstraints.fill = 2;
      nameFieldConstraints.weightx = 1.0D;
      nameFieldConstraints.insets = new Insets(0, 12, 4, 12);
      add(getNameField(), nameFieldConstraints);

      GridBagConstraints nameLabelConstraints = new GridBagConstraints();
      nameLabelConstraints.gridx = 1;
      nameLabelConstraints.gridy = 4;
      nameLabelConstraints.anchor = 17;
      nameLabelConstraints.insets = new Insets(0, 12, 0, 0);
      add(getNameLabel(), nameLabelConstraints);

      GridBagConstraints contentPanelConstraints = new GridBagConstraints();
      contentPanelConstraints.gridx = 0;
      contentPanelConstraints.gridy = 6;
      contentPanelConstraints.gridwidth = 2;
      // fill 1 is BOTH; with both weights at 1.0 the content panel in row 6 takes whatever space
      // is left.
      contentPanelConstraints.fill = 1;
      contentPanelConstraints.weightx = 1.0D;
      contentPanelConstraints.weighty = 1.0D;
      contentPanelConstraints.insets = new Insets(4, 4, 4, 4);
      add(getContentPanel(), contentPanelConstraints);

      // addListeners is declared to throw, and anything it throws lands in the same catch.
      addListeners();
    }
    catch (Throwable e)
    {
      reportError(e);
    }
    setAutoRefresh(false);
  }

  /**
   * Re-runs the completeness check without an event; propertyChanged never reads its argument.
   */
  public void apply()
  {
    propertyChanged(null);
  }

  /**
   * Copies the whole code text into the name field on every key release, replacing anything typed
   * there; the event itself is not used.
   */
  public void onCodeChanged(KeyEvent e)
  {
    getNameField().setText(getCodeField().getText());
  }

  private void addListeners()
    throws Exception
  {
    getCodeField().addKeyListener(this.keyHandler);
  }

  /**
   * Wraps onCodeChanged so that a failure is printed instead of propagating out of the key event
   * handler.
   */
  private void onKeyEvent(KeyEvent e)
  {
    try
    {
      onCodeChanged(e);
    } catch (Throwable a_eEx) {
      reportError(a_eEx);
    }
  }

  /**
   * Shows the panel in a JFrame with no destination set, and closing the frame exits the JVM.
   */
  public static void main(String[] args) {
    try {
      JFrame frame = new JFrame();
      ProjectSetupFrame pSetupFrame = new ProjectSetupFrame();
      frame.setContentPane(pSetupFrame);
      frame.setSize(pSetupFrame.getSize());
      MainWindowCloseAdapter ad = new MainWindowCloseAdapter();
      frame.addWindowListener(ad);

      frame.show();
      // Insets are known only once the frame is showing, so the frame then grows by them to keep a
      // 526 by 296 content area.
      Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    }
    catch (Throwable ex) {
      System.err.println(decodeText(""));

      ex.printStackTrace(System.out);
    }
  }

  /**
   * Prints a fixed message, then the stack trace, to standard output.
   */
  private void reportError(Throwable a_eEx) {
    System.out.println(decodeText(""));
    a_eEx.printStackTrace(System.out);
  }

  /**
   * The pair counts as complete only when name and code are both non-null and non-empty. With
   * autoLoad 0, a complete pair reports true and returns; otherwise listeners get false and
   * auto-refresh is turned off, so code "A" with an empty name gives false. An exception, such as
   * a destination that is not an SnpProject, is caught and no listener is told anything.
   */
  public void propertyChanged(PropertyChangeEvent evt)
  {
    boolean reallyActive = false;
    try {
      GeneratedSnpProject project = (SnpProject)getDestObject();
      reallyActive = (project.getProjectName() != null) && (project.getProjectCode() != null) && (!project.getProjectName().equals("")) && (!project.getProjectCode().equals(""));

      if (reallyActive) {
        notifyListeners(true);
        setAutoRefresh(true);
        if (autoLoad == 0)
          return;
      }
      notifyListeners(false);
      setAutoRefresh(false);
    }
    catch (Exception e) {
    }
  }

  /**
   * Package-level bridges that let CodeFieldKeyListener reach the private code field and the
   * private key handler.
   */
  static JTextField codeFieldOf(ProjectSetupFrame w) {
    return w.getCodeField();
  }

  static void dispatchKey(ProjectSetupFrame w, KeyEvent a_eEx) {
    w.onKeyEvent(a_eEx);
  }

  // Reverses the XOR masking applied to the class's string constants
  private static String decodeText(String a_sValue) {
    char[] aCharArray = a_sValue.toCharArray();
    int iLength = aCharArray.length;
    // Same five-mask cycle as ProjectCreator.decode but with different masks; index 6, for
    // example, uses 0x20.
    for (int i = 0; i < iLength; i++) {
      switch (i % 5) {
      case 0:
        aCharArray[i] = (char)(aCharArray[i] ^ 0xF);
        break;
      case 1:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x20);
        break;
      case 2:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x42);
        break;
      case 3:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x17);
        break;
      default:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x1C);
      }
    }

    return new String(aCharArray);
  }

  static
  {
    // Static initialization finishes before any instance exists, so the bundle is ready before any
    // label is built.
    labels = ResourceBundle.getBundle(decodeText(""));
  }
}
