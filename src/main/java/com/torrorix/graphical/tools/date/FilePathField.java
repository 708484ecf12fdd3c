package com.torrorix.graphical.tools.date;

import com.torrorix.core.SnpsObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FilePathField 
extends JPanel
{	
	/**
	 * This is the default layout of FilePathField.
	 * It has a textField and a JButton
	 * the textField shows the FilePath.
	 * The button shows a dialog to select a filePath.
	 */
	private JTextField textField = null; 
	private JButton browseButton = null;

	private String path = "";
	private JFileChooser fileChooser;  
	
	
	/**
	 * This the default constructor
	 */
	public FilePathField() {
		super();
		boolean wasSwapped = DateTimePanel.swapped;
		init();
		if(SnpsObject.pendingCount != 0) 
		{
			DateTimePanel.swapped = !wasSwapped;
		}
	}
	private void init() {
		setLayout(new BorderLayout());
		setSize(200, 20);
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		setPreferredSize(new Dimension(200, 20));

		add(ensureTextField(), this.xorDecode(""));  
		add(ensureBrowseButton(), this.xorDecode(""));
	}

	/** This method initializes the path text field	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField ensureTextField() 
	{
		if (textField == null) 
		{
			textField = new JTextField();
			textField.addKeyListener(new EnterKeyListener(this));
			textField.addFocusListener(new FocusCommitListener(this));
		}
		return textField;
	} 
	/** 
	 * This method initializes the browse button	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton ensureBrowseButton() 
	{
		if (browseButton == null) 
		{
			browseButton = createButton(); 
			
			browseButton.setMaximumSize(new Dimension(20, 20));
			browseButton.setMargin(new Insets(0, 0, 0, 0));
			browseButton.setPreferredSize(new Dimension(20, 20));
			browseButton.setIcon(new ImageIcon(getClass().getResource(this.xorDecode(""))));
			browseButton.addActionListener(new FileBrowseAction(this));
		}
		return browseButton;
	}
	/**
	 * This method initializes fileChooser
	 * 
	 * @return javax.swing.JFileChooser
	 */
	public JFileChooser getFileChooser() 
	{
		if(fileChooser == null) 
		{
			fileChooser = new JFileChooser();
		}
		return fileChooser;
	} 

	protected JButton createButton()
	   {
	      return new JButton();
	   }

	/** 
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) 
	{
		super.setEnabled(enabled);
		ensureBrowseButton().setEnabled(enabled);
		ensureTextField().setEnabled(enabled);
	}
	
	/** 
	 * Return the current file path
	 * @return String the path
	 */
	public String getPath() 
	{
		return path;
	}
	/**
	 * Set a new file path
	 * @param newPath
	 */
	public void setPath(String newPath) 
	{
		if(!this.path.equals(newPath)) 
		{
			String oldPath = this.path;
			this.path = newPath;
			firePropertyChange(this.xorDecode(""), oldPath, newPath);
			ensureTextField().setText(newPath);
		}
	}

	static JTextField fieldTextField(FilePathField field)
	{
		return field.textField;
	}
	static JTextField ensureTextFieldOf(FilePathField field)
	{
		return field.ensureTextField();
	}
	
	  
    // Decodes an obfuscated string literal.
    private String xorDecode(final String encoded)
    {
        final char[] chars = encoded.toCharArray();
        for (int i = 0, length = encoded.length(); i < length; ++i)
        {
            chars[i] ^= (char) xor[i % 5];
        }
        return new String(chars);
    }

    private static final int xor[] =
    {
        47, 118, 19, 91, 34
    };	
}
