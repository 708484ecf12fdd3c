/*
 * Shows a modal dialog with a scrollable text area and OK and Cancel buttons, and records which
 * button closed it. Construction blocks: initialize ends with setVisible(true), and because the
 * dialog is modal the constructor returns only after confirm or cancel hides it. Callers therefore
 * read getResult and getText3 right after creating the dialog. confirm copies the area's text and
 * sets RESULT_OK, while cancel sets RESULT_CANCEL and keeps the previous text.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.SearchableTextArea;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This dialog presents a text input field to the user.
 */
public class TextInputDialog extends JDialog 
{
  /**
   * Resource Bundle.
   */
  private static ResourceBundle bundle = 
    ResourceBundle.getBundle(decodeString(""));
  
  // results
  
  protected int result = RESULT_NONE;
  /**
   * RESULT_NONE remains if the window is closed with its title-bar control, since only cancel and
   * confirm change result.
   */
  public static final int RESULT_NONE = 0;
  public static final int RESULT_OK = 1;
  public static final int RESULT_CANCEL = 2;
  
  // confirmed text
  private String text = "";
  
  // handles ok and cancel actions
  ToggleActionListener listener = new ToggleActionListener(this);
  
  // cancel button
  private JButton cancelButton = null;
  
  // ok button
  private JButton okButton = null;
  
  // content panel
  private JPanel contentPanel = null;
  
  // scroll pane around the text area
  private JScrollPane scrollPane = null;
  
  // text area 
  private JTextArea textArea = null;

  /**
   * Default constructor.
   */
  public TextInputDialog() {
    super();
    initialize();
  }

  /**
   * Constructor.
   * @param frame Parent frame.
   * @param title Title of the dialog.
   * @param text Default text.
   */
  public TextInputDialog(Frame frame, String title, String text) {
  	// The default text must be set before initialize, because initialize shows the modal dialog
  	// and blocks. getTextArea creates and caches the area here, and the content panel reuses it
  	// later.
  	super(frame, title, true);
  	
  	// set down default text
  	getTextArea().setText(text);
  	
    initialize();
  }

  private void handleCancel() {
  	// handleError does nothing, so any failure in cancel is silently dropped and the dialog may
  	// stay open.
  	try {
  	  cancel();
  	} catch (Throwable exception) {
  	  handleError(exception);
  	}
  }
  
  private void handleOk() {
  	try {
  	  confirm();
  	} catch (Throwable exception) {
  	  handleError(exception);
  	}
  }

  private JButton getCancelButton() {
    if (cancelButton == null) {
      try {
        cancelButton = new JButton();
        cancelButton.setName(decodeString(""));
        // Only the preferred size is fixed: 79x18 for Cancel and 51x18 for OK.
        cancelButton.setPreferredSize(new Dimension(79, 18));
        cancelButton.setText(bundle.getString(decodeString("")));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return cancelButton;
  }
  private JButton getOkButton() {
    if (okButton == null) {
      try {
        okButton = new JButton();
        okButton.setName(decodeString(""));
        okButton.setPreferredSize(new Dimension(51, 18));
        okButton.setText(bundle.getString(decodeString("")));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return okButton;
  }

  private JPanel getContentPanel() {
    if (contentPanel == null) {
      try {
        contentPanel = new JPanel();
        contentPanel.setName(decodeString(""));
        contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = null;

        // constraints - text area scroll pane
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // Spanning both button columns and taking all weight in both directions lets the text area
        // absorb every extra pixel of the dialog.
        c.gridwidth = 2;
        
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.;
        c.weighty = 1.;
        c.insets = new Insets(4, 4, 4, 4);
        
        getContentPanel().add(getScrollPane(), c);
        
        // constraints - ok button
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        
        // OK's horizontal weight of 1, anchored east, pushes it against Cancel, which has no
        // weight, so both buttons sit at the right edge.
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1.;

        c.insets = new Insets(4, 4, 4, 4);
        
        getContentPanel().add(getOkButton(), c);       
        
        // constraints - cancel button
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        
        c.insets = new Insets(4, 4, 4, 4);
        
        getContentPanel().add(getCancelButton(), c);

      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return contentPanel;
  }
  
  private JScrollPane getScrollPane() {
    if (scrollPane == null) {
      try {
      	scrollPane = new JScrollPane();
        scrollPane.setName(decodeString(""));
        
        // set up scroll pane viewport
        getScrollPane().setViewportView(getTextArea());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return scrollPane;
  }
  
  private JTextArea getTextArea() {
    if (textArea == null) {
      try {
      	textArea = new SearchableTextArea();
      	textArea.setName(decodeString(""));
      	// The initial bounds give the area a 160x120 starting size before the viewport lays it
      	// out.
      	textArea.setBounds(0, 0, 160, 120);
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return textArea;
  }

  // Manages the return value of the dialog.
  public int getResult() {
  	// Read this after the constructor returns, because showing the dialog blocks until it closes.
  	return result;
  }
  
  // Returns the text from the text box, if it was confirmed.
  public String getText3() {
  	// Stays empty until confirm runs, and keeps the last confirmed text after a cancel.
  	return text;
  }

  // Errors are silently ignored.
  private void handleError(Throwable exception) {
  }

  private void bindListeners() throws Exception {
  	getCancelButton().addActionListener(listener);
  	getOkButton().addActionListener(listener);
  }

  private void initialize() {
    try {
      setName(decodeString(""));
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      setSize(426, 240);
      
      // Setting modal here makes even the no-argument constructor block when the dialog is shown
      // below.
      this.setModal(true);
      setResizable(false);
      setContentPane(getContentPanel());
      
      bindListeners();
    } catch (Throwable exception) {
      handleError(exception);
    }
    
    // Shown last, after the content and listeners are in place, because this call blocks until the
    // dialog is hidden.
    setVisible(true);
  }
  
  /**
   * Closes the dialog with result code RESULT_CANCEL.
   */
  public void cancel()
  {
  	this.result = RESULT_CANCEL;
    this.setVisible(false);
  }

  /**
   * Closes the dialog with result code RESULT_OK.
   * Confirms the input.
   */
  public void confirm()
  {
    this.result = RESULT_OK;
    // Takes the text at confirm time, so edits made after hiding do not change getText3.
    this.text = new String(this.getTextArea().getText());
    this.setVisible(false);
  }  

  public static void main(String[] args) {
    try {
      // The no-argument constructor already shows the dialog and blocks, so the listener, the show
      // call and the resize below happen only after that first display closes.
      TextInputDialog modialg = new TextInputDialog();
      modialg.setModal(true);
      modialg.addWindowListener(new ExitOnClose13());

      modialg.show();

      // Enlarge the dialog by its insets
      Insets is = modialg.getInsets();
      // Adds the frame insets to each dimension; insets of 30 at the top and 8 on the other sides
      // turn 426x240 into 442x278.
      modialg.setSize(
        modialg.getWidth() 
        + is.left + is.right, 
        modialg.getHeight() 
        + is.top + is.bottom);
      modialg.setVisible(true);
    } catch (Throwable exc) {
      System.err.println(decodeString(""));
      exc.printStackTrace(System.out);
    }
  }

/**
 * Uses the same five-key XOR scheme as ImportRepositoryDialog but with different keys, so strings
 * encoded for one class do not decode in the other.
 */
private static String decodeString(final String encoded)
{
  char[] chars = encoded.toCharArray();

  for (int i = 0, n = chars.length; i < n; i++)
  {
    char c = chars[i];

    int mask;

    switch (i % 5)
    {
    case 0:
      mask = 0x8;
      break;
    case 1:
      mask = 0x5c;
      break;
    case 2:
      mask = 0x26;
      break;
    case 3:
      mask = 0x35;
      break;
    default:
      mask = 0x2e;
      break;
    }

    chars[i] = (char) (c ^ mask);
  }

  return new String(chars);
}

    static JButton cancelButtonOf(TextInputDialog dialog) {
        return dialog.getCancelButton();
    }

    /**
     * Routes through handleCancel, so failures are swallowed in the same way as button clicks.
     */
    static void dispatchCancel(TextInputDialog dialog) {
        dialog.handleCancel();
    }

    static JButton okButtonOf(TextInputDialog dialog) {
        return dialog.getOkButton();
    }

    static void dispatchOk(TextInputDialog dialog) {
        dialog.handleOk();
    }
}
