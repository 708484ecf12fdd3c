/*
 * Shows the description and SQL text of the SnpTrt bound to the panel, under a bold header naming
 * its project and, when set, its folder. buildUi() lays out the components first, then loads the
 * description from the first SnpLineTrt of the object and fills in the header. The name field and
 * the SQL area are bound components. The description area is a plain text area: save() writes its
 * text back through lineTrt, asking the owning TrtEditFrame to create a line when none was loaded.
 * getSql() exposes the current SQL text.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.listeners.AppConfig;
import com.torrorix.graphical.frame.listeners.TrtEditFrame;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Panel editing the description and the SQL text of an SnpTrt
 * 
 * @see com.torrorix.dwg.dbobj.SnpTrt
 */
public class TrtDescriptionPanel extends AppConfig
{
  private JPanel mainPanel = null;
  private JLabel projectLabel = null;
  private JTextField sqlNameField = null;
  private JLabel descriptionLabel = null;
  private JScrollPane descriptionScroll = null;
  private JTextArea descriptionArea = null;
  private JScrollPane sqlScroll = null;
  private JTextArea sqlArea = null;
  private JLabel sqlLabel = null;
  /**
   * Holds the first loaded text line, or null when there was none. save() inserts a new line when
   * this is null and updates this one otherwise.
   */
  private SnpLineTrt lineTrt = null;
  
  private JLabel headerLabel = null;

  /**
   * Constructor
   */
  public TrtDescriptionPanel()
  {
    super();
    buildUi();
  }

  /**
   * Constructor
   * 
   * @param in_appFrame the owning edit frame
   */
  public TrtDescriptionPanel(ObjectVersionEditFrame in_appFrame)
  {
    super(in_appFrame);
    buildUi();
  }

  /**
   * Construct the UI
   */
  private void buildUi()
  {
    setLayout( new BorderLayout() );
    setSize(new Dimension(407, 362));
    add( getMainPanel(), decodeString( "" ) );
    // Data is loaded only after getMainPanel() has placed the description area and header label,
    // so the texts set below land in visible components.
    try
    {
      // Get the SnpLineTrt instance
      Vector v = ( (SnpTrt)getBoundObject() ).getLinkTrtLineTrt()
        .getInstanceLst();
      // Only the line at index 0 is used. An empty list leaves lineTrt null, and the first
      // non-empty save() then creates one.
      if( v.size() > 0 )
      {
        lineTrt = (SnpLineTrt)v.get( 0 );
        if( lineTrt.getDefTxt() != null )
        {
          getDescriptionArea().setText( lineTrt.getDefTxt() );
        }
      }
      // Generates the title with project name and folder name
      SnpTrt trt =
        (SnpTrt)getBoundObject();
      // The project link is read before the checks below, whether or not a project id is set.
      SnpProject project =
        (SnpProject)trt.getLinkTrtProject().getInstance();
      // With a project and a folder the header shows both names. With a project alone it shows the
      // project name. With no project it keeps its initial text.
      if( !trt.getIProject().isIsNull() && !trt.getIFolder().isIsNull() )
      {
        trt.getLinkTrtFolder().setInstanceRetrieve( true );
        SnpFolder folder =
          (SnpFolder)trt.getLinkTrtFolder().getInstance();
        getHeaderLabel().setText(
          SnpResEditFrame.getMessage( decodeString( "" ) )
            + project.getProjectName()
            + decodeString( "" )
            + folder.getFolderName() );
      }
      else if( !trt.getIProject().isIsNull() && trt.getIFolder().isIsNull() )
      {
        getHeaderLabel().setText(
          SnpResEditFrame.getMessage( decodeString( "" ) )
            + project.getProjectName() );
      }
    }
    catch (SecurityAccessException e)
    {
      // Failures are only printed; the panel keeps whatever was loaded before the exception.
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Main panel holding the header, the name field, the description and the SQL
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getMainPanel()
  {
    if( mainPanel == null )
    {
      // Rows are: 0 header, 1 project label, 2 name field, 3 description label, 4 description
      // scroll, 5 SQL label, 6 SQL scroll. Both scroll panes have weighty 1.0, so they split any
      // extra height equally.
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.anchor = GridBagConstraints.WEST;
      gridBagConstraints11.gridy = 0;
      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.anchor = GridBagConstraints.WEST;
      gridBagConstraints10.gridy = 5;
      sqlLabel = new JLabel();
      sqlLabel.setText( SnpResEditFrame.getMessage( decodeString( "" ) ) );
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.fill = GridBagConstraints.BOTH;
      gridBagConstraints9.gridy = 6;
      gridBagConstraints9.weightx = 1.0;
      gridBagConstraints9.weighty = 1.0;
      gridBagConstraints9.gridx = 0;
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.fill = GridBagConstraints.BOTH;
      gridBagConstraints8.gridy = 4;
      gridBagConstraints8.weightx = 1.0;
      gridBagConstraints8.weighty = 1.0;
      gridBagConstraints8.gridx = 0;
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.anchor = GridBagConstraints.WEST;
      gridBagConstraints7.gridy = 3;
      descriptionLabel = new JLabel();
      descriptionLabel
        .setText( SnpResEditFrame.getMessage( decodeString( "" ) ) );
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints6.gridy = 2;
      gridBagConstraints6.weightx = 1.0;
      gridBagConstraints6.insets = new Insets( 0, 0, 2, 0 );
      gridBagConstraints6.gridx = 0;
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.anchor = GridBagConstraints.WEST;
      gridBagConstraints5.gridy = 1;
      projectLabel = new JLabel();
      projectLabel
        .setText( SnpResEditFrame.getMessage( decodeString( "" ) ) );
      mainPanel = new JPanel();
      mainPanel.setLayout( new GridBagLayout() );
      mainPanel.add( projectLabel, gridBagConstraints5 );
      mainPanel.add( getSqlNameField(), gridBagConstraints6 );
      mainPanel.add( descriptionLabel, gridBagConstraints7 );
      mainPanel.add( getDescriptionScroll(), gridBagConstraints8 );
      mainPanel.add( getSqlScroll(), gridBagConstraints9 );
      mainPanel.add( sqlLabel, gridBagConstraints10 );
      mainPanel.add( getHeaderLabel(), gridBagConstraints11 );
    }
    return mainPanel;
  }

  /**
   * Gets the text field bound to the edited object
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getSqlNameField()
  {
    if( sqlNameField == null )
    {
      sqlNameField = new ValueField();
      ( (ValueField)sqlNameField )
        .setLabel( decodeString( "" ) );
      ( (ValueField)sqlNameField ).setValue2( getBoundObject() );
    }
    return sqlNameField;
  }

  /**
   * Gets the ScrollPane for the description text area
   * 
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getDescriptionScroll()
  {
    if( descriptionScroll == null )
    {
      descriptionScroll = new JScrollPane();
      descriptionScroll.setViewportView( getDescriptionArea() );
    }
    return descriptionScroll;
  }

  /**
   * Gets the description text area
   * 
   * @return javax.swing.JTextArea
   */
  private JTextArea getDescriptionArea()
  {
    if( descriptionArea == null )
    {
      descriptionArea = new JTextArea();
      // Every key release in the description passes this panel to KeyReleaseRefreshListener.
      descriptionArea.addKeyListener(
        new KeyReleaseRefreshListener( this ) );
    }
    return descriptionArea;
  }

  /**
   * Gets the ScrollPane for the sql text area
   * 
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getSqlScroll()
  {
    if( sqlScroll == null )
    {
      sqlScroll = new JScrollPane();
      sqlScroll.setViewportView( getSqlArea() );
    }
    return sqlScroll;
  }

  /**
   * Gets the sql text area
   * 
   * @return javax.swing.JTextArea
   */
  private JTextArea getSqlArea()
  {
    if( sqlArea == null )
    {
      // The SQL area is a BoundTextArea tied to the bound object, unlike the description area,
      // which only save() persists.
      sqlArea = new BoundTextArea();
      ( (BoundTextArea)sqlArea )
        .setLabel( decodeString( "" ) );
      ( (BoundTextArea)sqlArea ).setValue2( getBoundObject() );
    }
    return sqlArea;
  }

  /**
   * Returns the sql in the sql area
   */
  public String getSql()
  {
    return getSqlArea().getText();
  }

  /**
   * Stores the description text, creating its line when there is none yet
   */
  public void save()
  {
    // An empty description skips saving entirely, so an existing line keeps its stored text.
    if( getDescriptionArea().getText().length() > 0 )
    {
      if( lineTrt == null )// doesnt exist --> creates one
      {
        try
        {
          // A new line gets the description, order 1 and a name, then frame-side texts, and is
          // inserted. The return skips the update path below.
          lineTrt = ( (TrtEditFrame)getFrame() ).createLineTrt(
            (SnpLineTrt)null );
          lineTrt.setDefTxt( getDescriptionArea().getText() );
          lineTrt.setOrdTrt( new DbInt( 1L ) );
          lineTrt.setSqlName( decodeString( "" ) );
          ( (TrtEditFrame)getFrame() ).saveLineTexts( lineTrt );
          lineTrt.insert();
          return;
        }
        catch (Exception e)
        {
          // If createLineTrt() succeeded before the failure, lineTrt stays set, so the next save()
          // takes the update path instead of inserting.
          ErrorDialogs.showError( e, this, "" );
          return;
        }
      }
      try
      {
        // An existing line is updated in the same order: text first, then saveLineTexts(), then
        // update().
        lineTrt.setDefTxt( getDescriptionArea().getText() );
        ( (TrtEditFrame)getFrame() ).saveLineTexts( lineTrt );
        lineTrt.update();
      }
      catch (Exception e)
      {
        ErrorDialogs.showError( e, this, "" );
      }
    }
  }
  
  /**
   * Gets the header label which displays the project and folder names
   */
  private JLabel getHeaderLabel()
  {
    if (headerLabel == null)
    {
      headerLabel = new JLabel( decodeString( "" ) );
      // The header uses a bold 12-point font.
      headerLabel.setFont( new Font( decodeString( "" ), Font.BOLD, 12 ) );
    }
    return headerLabel;
  }

// XOR-decodes an obfuscated string literal
private static String decodeString(String s)
{
	// Each character is XORed with a key chosen by index modulo 5 from 104, 14, 126, 83 and 32.
	// For example, index 6 gives 6 % 5 = 1 and key 14. Length is unchanged.
	char chars[] = s.toCharArray();
	for (int i = 0, ie = chars.length; i < ie; i++)
	{
		chars[i] = (char)(chars[i] ^ (i%5 == 0?104:
																	i%5 == 1?14:
																	i%5 == 2?126:
																	i%5 == 3?83:32));
	}
	return new String( chars);
}
}
