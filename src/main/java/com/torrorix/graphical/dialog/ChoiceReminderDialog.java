/*
 * A message dialog that shows text with an optional look-and-feel icon, takes a Yes, No or OK
 * answer, and records that answer and the state of a remember check box in the user parameter
 * named userParamName from SnpsUserParamList. The constructor sets the mode, parameter name and
 * message before calling initialize, because the lazily built panels read those fields the first
 * time they are created. initialize then builds the content pane, registers actionHandler on the
 * three buttons, and positions and shows the dialog. With the parameterised constructor the dialog
 * is modal, so setVisible(true) blocks until storeChoiceAndHide hides it. The caller can therefore
 * read getAnswer and isRemembered as soon as the constructor returns.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ChoiceReminderDialog extends JDialog
{
  /**
   * Loaded once, when the class is initialised. If the bundle cannot be found, getBundle throws
   * MissingResourceException and the class fails to load.
   */
  private static ResourceBundle resourceBundle = ResourceBundle.
      getBundle(decode(""));

  private JPanel mainPanel = null;
  SourceDispatchListener actionHandler = new SourceDispatchListener(this);
  private JTextArea messageArea = null;
  private JButton okButton = null;
  private JCheckBox rememberCheckBox = null;
  private JLabel iconLabel = null;
  private JPanel iconPanel = null;
  private JPanel optionsPanel = null;
  private JPanel buttonPanel = null;
  private FlowLayout buttonLayout = null;
  private JScrollPane scrollPane = null;
  private JButton noButton = null;
  private String userParamName;
  private int mode;
  /**
   * Starts as ANSWER_NONE, so a dismiss without a Yes or No answer leaves getAnswer returning -1.
   */
  private int answer = ANSWER_NONE;
  //PUBLIC CONSTANTS
  public static final int ANSWER_NO = 0;
  public static final int ANSWER_YES = 1;
  public static final int ANSWER_NONE = -1;
  /**
   * The mode decides in getButtonPanel which buttons stay. MODE_PROMPT keeps at most OK,
   * MODE_CONFIRM keeps No and Yes, and any other value keeps all three.
   */
  public static final int MODE_PROMPT = 0;
  public static final int MODE_CONFIRM = 1;
  private JButton yesButton = null;
  /**
   * Set only by the parameterised constructor, and read by centerDialog to choose between centring
   * on the parent and centring on the screen.
   */
  private boolean parentPresent;

  /**
   * Set to true only in the No branch of storeChoiceAndHide, and only when the user parameter
   * exists.
   */
  private boolean remembered = false;

  /**
   * Leaves mode at 0 (MODE_PROMPT), userParamName null and the dialog non-modal. initialize still
   * shows it, and here setVisible returns at once.
   */
  public ChoiceReminderDialog()
  {
    super();
    initialize();
  }

  public ChoiceReminderDialog(JFrame parent, String title, String message,
                              String userParamName, int iconType, int mode)
  {
    // The third argument makes the dialog modal.
    super(parent, title, true);
    this.setParentPresent(parent != null);
    getIconLabel().setIcon(createIcon(iconType));
    // These fields must be set before initialize, because getButtonPanel reads the mode when it
    // first builds the panel.
    setMode(mode);
    setUserParamName(userParamName);
    getMessageArea().setText(message);
    // Without a matching parameter there is nowhere to store the choice, so the check box is
    // greyed out. storeChoiceAndHide then only hides the dialog.
    if(SnpsUserParamList.getInstance().getUserParam(getUserParamName()) == null)
    {
      getRememberCheckBox().setEnabled(false);
    }
    initialize();
  }

  /**
   * The parameter is written only when it exists; otherwise the dialog is just hidden. For No, the
   * method marks the choice remembered and hides at once if the box is unchecked. If the box is
   * checked it writes the parameter and hides when flag is 0; with a non-zero flag it falls
   * through to the final else and writes again from the box state. For Yes, it writes only when
   * the box is checked. For ANSWER_NONE, which is reached from dismiss, the final else writes from
   * the box state.
   */
  private void storeChoiceAndHide()
  {
    // Read once, so every branch below sees the same value even if the static changes during the
    // call.
    int flag = OptionDialogBase.branchFlag;
    
    SnpsUserParam param = SnpsUserParamList.getInstance().getUserParam(
        getUserParamName());

    if(param != null) {      
      if(getAnswer() == ANSWER_NO) {
        remembered = true;
        if(!getRememberCheckBox().isSelected())
        {
          setVisible(false);
          return;
        }
        
        param.setValue("");
        
        if (flag == 0) {
          setVisible(false);
          return;
        }
        
      }
      
      if (getAnswer() == ANSWER_YES) {
        if (getRememberCheckBox().isSelected()) {
          param.setValue("");
          if (flag != 0) {
            param.setValue(getRememberCheckBox().isSelected()?"":"");
          }
        }
      } else {
        param.setValue(getRememberCheckBox().isSelected()?"":"");
      }
    }
    
    // Hiding the modal dialog releases the setVisible(true) call that blocked in centerDialog.
    this.setVisible(false);
  }

  /**
   * Any Throwable is logged rather than rethrown, so a failure inside the handler never reaches
   * the event dispatch thread.
   */
  void onCancelClicked(ActionEvent e)
  {
    try
    {
      this.dismiss(e);
    }
    catch(Throwable throwable)
    {
      logError(throwable);
    }
  }

  void onNoClicked(ActionEvent e)
  {
    try
    {
      this.answerNo(e);
    }
    catch(Throwable throwable)
    {
      logError(throwable);
    }
  }

  void onYesClicked(ActionEvent e)
  {
    try
    {
      this.answerYes(e);
    }
    catch(Throwable throwable)
    {
      logError(throwable);
    }
  }

  /**
   * Returns ANSWER_YES (1) or ANSWER_NO (0) after a button press, or ANSWER_NONE (-1) if the
   * dialog was dismissed or closed first.
   */
  public int getAnswer()
  {
    return answer;
  }

  private int getMode()
  {
    return mode;
  }

  /**
   * An iconType outside 0..3 gives null, so the label shows no icon; for example, 4 returns null
   * before the switch runs. For 0..3, UIManager.getIcon returns null when the current look and
   * feel has no entry for the key.
   */
  protected Icon createIcon(int iconType)
  {
    if(iconType < 0 || iconType > 3)
    {
      return null;
    }
    Icon ret = null;
    switch(iconType)
    {
      case 0:
        ret = UIManager.getIcon(decode(""));
        break;
      case 1:
        ret = UIManager.getIcon(decode(""));
        break;
      case 2:
        ret = UIManager.getIcon(decode(""));
        break;
      case 3:
        ret = UIManager.getIcon(decode(""));
        break;
      default:
    }
    return ret;
  }

  /**
   * Like the other lazy getters, the button is created on the first call and then reused. If
   * getString throws because a key is missing, the error is logged and the button is kept without
   * text. Its name also serves as its layout constraint in getButtonPanel.
   */
  JButton getYesButton()
  {
    if(yesButton == null)
    {
      try
      {
        yesButton = new JButton();
        yesButton.setName(decode(""));
        yesButton.setText(resourceBundle.getString(decode("")));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return yesButton;
  }

  JButton getOkButton()
  {
    if(okButton == null)
    {
      try
      {
        okButton = new JButton();
        okButton.setName(decode(""));
        okButton.setText(resourceBundle.getString(decode("")));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return okButton;
  }

  JButton getNoButton()
  {
    if(noButton == null)
    {
      try
      {
        noButton = new JButton();
        noButton.setName(decode(""));
        noButton.setText(resourceBundle.getString(decode("")));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return noButton;
  }

  /**
   * Public, so callers can read whether the box was ticked after the dialog closes.
   */
  public JCheckBox getRememberCheckBox()
  {
    if(rememberCheckBox == null)
    {
      try
      {
        rememberCheckBox = new JCheckBox();
        rememberCheckBox.setName(decode(""));
        rememberCheckBox.setText(resourceBundle.getString(decode("")));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return rememberCheckBox;
  }

  /**
   * The field is assigned before the nested getContentPanel calls, so those calls return the same
   * panel instead of recursing. The three child panels are placed with strings that come from
   * decode.
   */
  private JPanel getContentPanel()
  {
    if(mainPanel == null)
    {
      try
      {
        mainPanel = new JPanel();
        mainPanel.setName(decode(""));
        mainPanel.setLayout(new BorderLayout());
        this.getContentPanel().add(this.getIconPanel(), decode(""));
        this.getContentPanel().add(this.getOptionsPanel(), decode(""));
        this.getContentPanel().add(this.getButtonPanel(), decode(""));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return mainPanel;
  }

  private JLabel getIconLabel()
  {
    if(iconLabel == null)
    {
      try
      {
        iconLabel = new JLabel();
        iconLabel.setName(decode(""));
        iconLabel.setText("");
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return iconLabel;
  }

  /**
   * The single label sits in cell (1,1) anchored NORTHWEST. weighty 1.0 gives it the spare height,
   * so the icon stays at the top instead of being centred vertically.
   */
  private JPanel getIconPanel()
  {
    if(iconPanel == null)
    {
      try
      {
        iconPanel = new JPanel();
        iconPanel.setName(decode(""));
        iconPanel.setLayout(new GridBagLayout());
        java.awt.GridBagConstraints consIcon = new GridBagConstraints();
        consIcon.gridx = 1;
        consIcon.gridy = 1;
        consIcon.anchor = GridBagConstraints.NORTHWEST;
        consIcon.weighty = 1.0D;
        consIcon.insets = new Insets(12, 8, 0, 0);
        this.getIconPanel().add(this.getIconLabel(), consIcon);
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return iconPanel;
  }

  /**
   * The scroll pane holding the message is in row 0 with both weights at 1.0, so it takes all
   * spare space. The check box is in row 1 and fills only horizontally.
   */
  private JPanel getOptionsPanel()
  {
    if(optionsPanel == null)
    {
      try
      {
        optionsPanel = new JPanel();
        optionsPanel.setName(decode(""));
        optionsPanel.setLayout(new GridBagLayout());
        java.awt.GridBagConstraints consRemember = new GridBagConstraints();
        consRemember.gridx = 0;
        consRemember.gridy = 1;
        consRemember.fill = GridBagConstraints.HORIZONTAL;
        consRemember.anchor = GridBagConstraints.WEST;
        consRemember.insets = new Insets(2, 8, 0, 12);
        this.getOptionsPanel().add(this.getRememberCheckBox(), consRemember);
        java.awt.GridBagConstraints consScroll = new GridBagConstraints();
        consScroll.gridx = 0;
        consScroll.gridy = 0;
        consScroll.fill = GridBagConstraints.BOTH;
        consScroll.weightx = 1.0D;
        consScroll.weighty = 1.0D;
        consScroll.insets = new Insets(8, 8, 4, 12);
        this.getOptionsPanel().add(this.getScrollPane(), consScroll);
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return optionsPanel;
  }

  /**
   * All three buttons are added first and then removed by mode. For example, MODE_PROMPT with a
   * branchFlag of 0 leaves only OK, and with a non-zero flag leaves no buttons. MODE_CONFIRM
   * leaves No then Yes, in that order. Any other mode keeps OK, No and Yes.
   */
  private JPanel getButtonPanel()
  {
    if(buttonPanel == null)
    {
      try
      {
        buttonPanel = new JPanel();
        buttonPanel.setName(decode(""));
        buttonPanel.setLayout(this.createButtonLayout());
        this.getButtonPanel().add(this.getOkButton(),
                                  this.getOkButton().getName());
        this.getButtonPanel().add(this.getNoButton(),
                                  this.getNoButton().getName());
        this.getButtonPanel().add(this.getYesButton(),
                                  this.getYesButton().getName());
        
        //REMOVE BUTTONS ACCORDING TO MODE
        switch(this.getMode())
        {
          case MODE_PROMPT:
            this.getButtonPanel().remove(getYesButton());
            this.getButtonPanel().remove(getNoButton());
            if(OptionDialogBase.branchFlag != 0) {
              this.getButtonPanel().remove(getOkButton());
            }
            break;
          case MODE_CONFIRM:
            this.getButtonPanel().remove(getOkButton());
        }
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return buttonPanel;
  }

  private FlowLayout createButtonLayout()
  {
    FlowLayout ret = null;
    try
    {
      ret = new java.awt.FlowLayout();
      // Alignment 1 is FlowLayout.CENTER. The gaps put 12 pixels between buttons and 5 above and
      // below them.
      ret.setAlignment(1);
      ret.setVgap(5);
      ret.setHgap(12);
    }
    catch(Throwable t)
    {
      logError(t);
    }
    return ret;
  }

  private JScrollPane getScrollPane()
  {
    if(scrollPane == null)
    {
      try
      {
        scrollPane = new JScrollPane();
        scrollPane.setName(decode(""));
        // The empty border removes the scroll pane frame around the message text.
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
        this.getScrollPane().setViewportView(this.getMessageArea());
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return scrollPane;
  }

  private JTextArea getMessageArea()
  {
    if(messageArea == null)
    {
      try
      {
        // The field is typed as JTextArea, so any JTextArea subclass fits here. The area is
        // read-only, transparent and word-wrapped, so it reads like a label but can still scroll
        // long messages.
        messageArea =
            new com.torrorix.graphical.component.SearchableTextArea();
        messageArea.setName(decode(""));
        messageArea.setLineWrap(true);
        messageArea.setOpaque(false);
        messageArea.setWrapStyleWord(true);
        messageArea.setCaretPosition(0);
        messageArea.setBounds(0, 0, 410, 166);
        messageArea.setEditable(false);
        messageArea.setMargin(new Insets(4, 4, 6, 4));
      }
      catch(Throwable t)
      {
        logError(t);
      }
    }
    return messageArea;
  }

  private String getUserParamName()
  {
    return userParamName;
  }

  /**
   * Prints a fixed header line from decode, then the stack trace, both to standard output.
   */
  private void logError(Throwable t)
  {
    System.out.println(decode(""));
    t.printStackTrace(System.out);
  }

  /**
   * Listeners go on all three buttons, including any that getButtonPanel removed for the current
   * mode.
   */
  private void registerListeners() throws Exception
  {
    getOkButton().addActionListener(actionHandler);
    getNoButton().addActionListener(actionHandler);
    getYesButton().addActionListener(actionHandler);
  }

  /**
   * Errors while building are logged, but centerDialog still runs, so the dialog is shown even if
   * part of it failed to build. No window listener is added here, so closing the window disposes
   * it without calling storeChoiceAndHide and leaves the answer unchanged.
   */
  private void initialize()
  {
    try
    {
      this.setName(decode(""));
      this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
      this.setSize(426, 144);
      this.setContentPane(this.getContentPanel());
      this.registerListeners();
    }
    catch(Throwable e)
    {
      logError(e);
    }
    centerDialog();
  }

  private boolean isParentPresent()
  {
    return parentPresent;
  }

  public void answerYes(ActionEvent e)
  {
    setAnswer(ANSWER_YES);
    storeChoiceAndHide();
  }

  /**
   * Leaves the answer as it is, normally ANSWER_NONE, before the stored-choice logic runs.
   */
  public void dismiss(ActionEvent e)
  {
    //getAnswer() will return the appropiate value
    storeChoiceAndHide();
  }

  public void answerNo(ActionEvent e)
  {
    setAnswer(ANSWER_NO);
    storeChoiceAndHide();
  }

  /**
   * Builds the dialog with the no-argument constructor, which already shows it non-modally. It
   * then makes the dialog modal, shows it again, and grows its size by the window insets so the
   * content area keeps its intended size.
   */
  public static void main(String[] args)
  {
    try
    {
      ChoiceReminderDialog dlg = new ChoiceReminderDialog();
      dlg.setModal(true);
      dlg.addWindowListener(new ExitOnClose34());
      dlg.show();
      Insets insets = dlg.getInsets();
      dlg.setSize(dlg.getWidth() + insets.left + insets.right,
                  dlg.getHeight() + insets.top + insets.bottom);
      dlg.setVisible(true);
    }
    catch(Throwable t)
    {
      System.err.println(decode(""));
      t.printStackTrace(System.out);
    }
  }

  private void setAnswer(int sAnswer)
  {
    this.answer = sAnswer;
  }

  private void setMode(int mode)
  {
    this.mode = mode;
  }

  private void setParentPresent(boolean parentPresent)
  {
    this.parentPresent = parentPresent;
  }

  private void setUserParamName(String userParamName)
  {
    this.userParamName = userParamName;
  }

  /**
   * With a parent, the dialog is centred on it; for example, a parent at x=100 with width 800 and
   * a dialog 426 wide gives x=100+(800-426)/2=287. When branchFlag is 0 it is shown there.
   * Otherwise, or with no parent, it is moved to the screen centre: on a 1920-wide screen the x is
   * (1920-426)/2=747.
   */
  private void centerDialog()
  {
    if(isParentPresent())
    {
      //SET POSITION OF THIS DIALOG
      setLocation((getParent().getX() + (getParent().getWidth() - getWidth()) / 2),
                  (getParent().getY() + (getParent().getHeight() - getHeight()) / 2));
      if(OptionDialogBase.branchFlag == 0)
      {
        this.setVisible(true);
        return;
      }
    }
    //CENTER THE DIALOG
    setLocation((int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth() -
                      getWidth() / 1) / 2,
                (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight() -
                      getHeight() / 1) / 2);
    //SHOW THIS DIALOG
    setVisible(true);
  }

	/**
	 * True once No was pressed while the user parameter existed.
	 */
	public boolean isRemembered()
	{
		return remembered;
	}

	public void setRemembered(boolean remembered)
	{
		this.remembered = remembered;
	}
	
	/**
	 * Each character is XORed with a key that repeats every five positions. An empty input gives
	 * an empty result, and applying the method twice returns the original text.
	 */
	private static String decode(String text) {
		
		char[] ens = text.toCharArray();
		
		final int lg = ens.length;
		int key;
		
		for (int i = 0; i < lg; i ++) {
			
			switch (i % 5) {
			
				case 0:
					key = 72;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 1;
					break;
			}
			
			ens[i] ^= key;
		}
		
		return new String(ens);
	}
	
}
