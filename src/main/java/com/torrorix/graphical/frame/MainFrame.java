package com.torrorix.graphical.frame;

import com.borland.dbswing.DBExceptionHandler;
import com.borland.dbswing.JdbNavToolBar;
import com.borland.dbswing.JdbStatusLabel;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.graphical.component.DbTable;
import com.torrorix.graphical.dialog.MessageConfirmDialog;
import com.torrorix.sql.SnpsQueryCancelException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Window that shows the result of a query in a data grid
 */

public class MainFrame extends JFrame 
{
	private JdbNavToolBar navToolBar = null;
	private JdbStatusLabel statusLabel = null;
	private JPanel mainPanel = null;
	private DbTable dataGrid = null;

	/**
	 * Database object used for connections
	 */
	private Database database = null;

	/**
	 * DataSet to Query the user Data
	 */
	private QueryDataSet queryDataSet = null;

	/**
	 * Connection to query
	 */
	private SnpConnect		connect	= null;

	private String	query	= null;
	
	/**
	 * Internationalized Keys & Values 
	 */
	public final String captionKey = resources.getString(decrypt(""));
	public final String tooltipKey = resources.getString(decrypt(""));
	public static final String	EMPTY_KEY	= "";
	public static final String	EMPTY_VALUE	= "";

	/**
	 * Resources
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(decrypt(""));
	
	/**
	 * EventHandler
	 */
	EventHandler	listener			= new EventHandler(this);

	private JButton iconButton = null;
	private JLabel infoLabel = null;
	private boolean modified;
	private JPanel toolbarPanel = null;
	private JTabbedPane tabbedPane = null;
	private JPanel contentPanel = null;
	
	/**
	 * Initializes a newly created <code>Frame</code>
	 * 
	 * @throws SecurityAccessException
	 * @throws SnpsQueryCancelException
	 * @throws Exception
	 */
	public MainFrame() throws SnpsQueryCancelException, SecurityAccessException, SQLException, Exception
	{
		initialize();
	}

	/**
	 * Initializes a newly created <code>Frame</code>
	 * 
	 * @param aConnect
	 * @param aQuery
	 * @param name
	 * @throws Exception
	 */
	public MainFrame(SnpConnect aConnect, String aQuery, String name) throws SnpsQueryCancelException, SecurityAccessException, SQLException, Exception 
	{
		this(aConnect, aQuery, name, false);
	}
	
	/**
	 * Initializes a newly created <code>Frame</code>
	 * 
	 * @param aConnect
	 * @param aQuery
	 * @param name
	 * @param modified
	 * @throws Exception
	 */
	public MainFrame(SnpConnect aConnect, String aQuery, String name, boolean modified) throws SnpsQueryCancelException, SecurityAccessException, SQLException, Exception 
	{
		super();
		// Et on change l'√©tat
		setModified(modified);
		// Et on stocke la connection
		this.connect = aConnect;
		// Et on stocke la requ√™te
		this.query = aQuery;
		initialize();
		setTitle(name);
	}

	/**
	 * Commits the database transaction.
	 */
	public void commit3() throws Exception 
	{
		// Commit Transaction
		this.getDatabase().getJdbcConnection().commit();
	}
	
	/**
	 * Just to properly Handle exceptions in the 
	 * Event Listener. 
	 * 
	 * @param event
	 */
	void handleAction(ActionEvent event)
	{
		try
		{
			// Execute Action
			editQuery(event);
		}
		catch (Throwable t)
		{
			// Notify Exception
			handleError(t);
		}
	}

	/**
	 * @param event
	 */
	void handleWindow(WindowEvent event)
	{
		try
		{
			// Execute Action
			onWindowClosing(event);
		}
		catch (Throwable t)
		{
			// Notify Exception
			handleError(t);
		}
	}

	public void onWindowClosing(WindowEvent event)
	{
		// If the frame was modified, ask whether to roll back or commit
		closing:
		if (isModified())
		{
			int option = JOptionPane.showConfirmDialog(null, 
					resources.getString(decrypt("")), 
					resources.getString(decrypt("")), 
						JOptionPane.YES_NO_OPTION, 
						JOptionPane.INFORMATION_MESSAGE);
			if (option == JOptionPane.YES_OPTION)
			{
				try					
				{	
					// Rollback the database transaction
					this.rollback2();
					// Et on ferme la fenetre
					this.dispose();
					// Rolled back: skip the commit
					break closing;
				}
				catch (Exception e)
				{
					// On s'affiche l'erreur
					DBExceptionHandler.handleException(this.getQueryDataSet(), this, e);
					if (!ObjectEditFrame.bypass)
						break closing;
				}
			}
			try
			{
				// Commit the transaction
				this.commit3();	
				// Et on ferme la fenetre
				this.dispose();
			}
			catch (Exception e)
			{
				// On s'affiche l'erreur
				DBExceptionHandler.handleException(this.getQueryDataSet(), this, e);
			}
		}
		try
		{
			// Close the JDBC connection
			this.getDatabase().getJdbcConnection().close();
		}
		catch (SQLException e)
		{
		}
	}

	/**
	 * This method Initialize navToolBar
	 * 
	 * @return com.borland.dbswing.JdbNavToolBar 
	 */
	private JdbNavToolBar getNavToolBar()
	{
		if (navToolBar == null)
		{
			try
			{
				navToolBar = new JdbNavToolBar();
				navToolBar.setName(decrypt(""));
				navToolBar.setAlignment(FlowLayout.LEFT);
				navToolBar.setOpaque(false);
				navToolBar.setShowRollover(true);
			}
			catch (Throwable t)
			{
				// Notify Exception
				handleError(t);
			}
		}
		
		return navToolBar;
	}

	/**
	 * This method Initialize statusLabel
	 * 
	 * @return com.borland.dbswing.JdbStatusLabel
	 */
	private JdbStatusLabel getStatusLabel()
	{
		if (statusLabel == null)
		{
			try
			{
				statusLabel = new JdbStatusLabel();
				statusLabel.setName(decrypt(""));
			}
			catch (Throwable t)
			{
				// Notify Exception
				handleError(t);
			}
		}
		return statusLabel;
	}

	private JButton getIconButton() 
	{
		if (iconButton == null) 
		{
			try 
			{
				iconButton = new JButton();
				iconButton.setName(decrypt(""));
				iconButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(decrypt(""))));
				iconButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
				iconButton.setHorizontalTextPosition(SwingConstants.CENTER);
			} 
			catch (Throwable t) 
			{
				// Notify Exception
				handleError(t);
			}
		}
		return iconButton;
	}

	/**
	 * This method Initialize mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel()
	{
		if (mainPanel == null)
		{
			try
			{
				mainPanel = new JPanel();
				mainPanel.setName(decrypt(""));
				mainPanel.setLayout(new GridBagLayout());
				mainPanel.setPreferredSize(new java.awt.Dimension(510,364));
				mainPanel.setMinimumSize(new java.awt.Dimension(510,364));

				GridBagConstraints constraints;

				/**
				 * The StateBar
				 */
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 3;
				constraints.gridwidth = 2;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.insets = new java.awt.Insets(0,4,4,4);
				getMainPanel().add(getStatusLabel(), constraints);

				/**
				 * The Data Grid
				 */
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 1;
				constraints.gridwidth = 2;
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 1.0;
				constraints.weighty = 1.0;
				constraints.insets = new java.awt.Insets(4,4,4,4);
				
				JScrollPane scrollPane = new TableScrollPane();
				getMainPanel().add(scrollPane, constraints);
	
				
				/**
				 * The Toolbar
				 */
				
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.weightx = 1.0;
				getMainPanel().add(getToolbarPanel(), constraints);

				/**
				 * The Query Label
				 */
				
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 2;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.insets = new java.awt.Insets(0,4,0,4);
				getMainPanel().add(getInfoLabel(), constraints);

				scrollPane.getViewport().add(getDataGrid());
			}
			catch (Throwable t)
			{
				// Notify Exception
				handleError(t);
			}
		}

		return mainPanel;
	}

	/**
	 * This method initializes infoLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getInfoLabel()
	{
		if (infoLabel == null)
		{
			try
			{
				infoLabel = new JLabel();
				infoLabel.setName(decrypt(""));
				infoLabel.setText(decrypt(""));
			}
			catch (Throwable t)
			{
				handleError(t);
			}
		}

		return infoLabel;
	}

	/**
	 * This method initializes toolbarPanel	
	 * 
	 * @return javax.swing.JPanel	
	 */
	private JPanel getToolbarPanel()
	{
		if (toolbarPanel == null)
		{
			try
			{
				toolbarPanel = new JPanel();
				toolbarPanel.setName(decrypt(""));
				toolbarPanel.setLayout(createFlowLayout());
				toolbarPanel.add(getIconButton());
				getToolbarPanel().add(getNavToolBar(), getNavToolBar().getName());
			}
			catch (Throwable t)
			{
				handleError(t);
			}
		}

		return toolbarPanel;
	}

	private FlowLayout createFlowLayout()
	{
		FlowLayout layout = null;

		try
		{
			layout = new FlowLayout();
			layout.setAlignment(FlowLayout.LEFT);
			layout.setVgap(0);
			layout.setHgap(4);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
		
		return layout;
	}

	/**
	 * This method initializes contentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContentPanel()
	{
		if (contentPanel == null)
		{
			try
			{
				contentPanel = new JPanel();
				contentPanel.setName(decrypt(""));
				contentPanel.setLayout(new BorderLayout());
				getContentPanel().add(getTabbedPane(), decrypt(""));
			}
			catch (Throwable t)
			{
				handleError(t);
			}
		}

		return contentPanel;
	}

	/**
	 * This method initializes tabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getTabbedPane()
	{
		if (tabbedPane == null)
		{
			try
			{
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decrypt(""));
				tabbedPane.setPreferredSize(new java.awt.Dimension(510,364));
				tabbedPane.setMinimumSize(new java.awt.Dimension(510,364));
				tabbedPane.insertTab(resources.getString(decrypt("")), null, getMainPanel(), null, 0);
			}
			catch (Throwable t)
			{
				handleError(t);
			}
		}

		return tabbedPane;
	}

	/**
	 * @return Database
	 */
	private Database getDatabase()
	{
		if (database == null)
		{
			try
			{
				database = new Database();
			}
			catch (Throwable t)
			{
				// Notify Exception
				handleError(t);
			}
		}

		return database;
	}

	/**
	 * This method Initialize dataGrid
	 * 
	 * @return DbTable 
	 */
	private DbTable getDataGrid()
	{
		if (dataGrid == null)
		{
			try
			{
				dataGrid = new DbTable();
				dataGrid.setName(decrypt(""));
			}
			catch (Throwable t)
			{
				// Notify Exception
				handleError(t);
			}
		}
		return dataGrid;
	}

	/**
	 * This method Initialize the QueryDataSet
	 *  
	 * @return QueryDataSet
	 */
	private QueryDataSet getQueryDataSet()
	{
		if (queryDataSet == null)
		{
			try
			{
				queryDataSet = new QueryDataSet();
			}
			catch (Throwable t)
			{
				// Notify Exception
				handleError(t);
			}
		}
		return queryDataSet;
	}

	/**
	 * @param t
	 */
	private void handleError(Throwable t)
	{
	}

	private void addListeners() throws Exception
	{
		getIconButton().removeActionListener(listener);
		getIconButton().addActionListener(listener);
		this.addWindowListener(listener);		
	}

	/**
	 * This method initializes current JFrame
	 *  
	 */
	private void initialize() throws SnpsQueryCancelException, SecurityAccessException, SQLException, Exception 
	{
		try
		{
			// Name
			setName(decrypt(""));
			// Set the close Operation
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// Initial Size
			setSize(510,364);
			// Container 
			setContentPane(getContentPanel());
			// Register the Listeners
			addListeners();
		}
		catch (Throwable t)
		{
			// Notify Exception
			handleError(t);
		}
		
		/**
		 * Connect to the database
		 */
		DwgConnectConnection connection = new DwgConnectConnection(connect, null);
		// Connect Connection
		connection.getConnectConnection().connect();
		// At this point we have a connection
		getDatabase().setJdbcConnection(connection.getConnectConnection().testConnection());

		/**
		 * QueryDataSet
		 */
		getQueryDataSet().setQuery(new QueryDescriptor(getDatabase(), query, null, true, 2));		

		/**
		 * Bind the data grid
		 */
		getDataGrid().setDataSet(getQueryDataSet());
		/**
		 * Toolbar and status bar
		 */
		getNavToolBar().setDataSet(getQueryDataSet());
		getStatusLabel().setDataSet(getQueryDataSet());
		/**
		 * Informational Label
		 */
		getInfoLabel().setText(query);
	}

	/**
	 * @return Returns the modified.
	 */
	private boolean isModified() {
		return modified;
	}

	public void editQuery(ActionEvent event)
	{
		MessageConfirmDialog edit = null;

		/**
		 * Edit the Query
		 */
		edit = new MessageConfirmDialog(this, resources.getString(decrypt("")), getQueryDataSet().getOriginalQueryString());
		// Validate it 
		if (edit.showDialog() == 0)
		{
			if (edit.getTextArea().getText() != null)
			try
			{
				// Close query
				getQueryDataSet().close();
				// Let's rebuild it
				getQueryDataSet().setQuery(new QueryDescriptor(getDatabase(), edit.getTextArea().getText(), null, true, 2));
				// Set New Query Editor
				getInfoLabel().setText(edit.getTextArea().getText());
				// Execute The Query
				getQueryDataSet().executeQuery();
			}
			catch (Exception e)
			{
				// On s'affiche l'erreur
				DBExceptionHandler.handleException(this.getQueryDataSet(), this, e);
			}
		}
	}
	
	/**
	 * Cette fonction est utilisee pour tester la fenetre
	 */
	public static void main(String[] args)
	{
		try
		{
			MainFrame f = new MainFrame();
			f.addWindowListener(new ExitOnCloseListener());
			f.show();
			Insets insets = f.getInsets();
			f.setSize(f.getWidth() + insets.left + insets.right, f.getHeight()
					+ insets.top + insets.bottom);
			f.setVisible(true);
		}
		catch (Throwable e)
		{
			System.err.println(decrypt(""));
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Rolls back the database transaction.
	 */
	public void rollback2() throws Exception 
	{
		// Rollback the database transaction
		this.getDatabase().getJdbcConnection().rollback();
	}
	
	/**
	 * @param modified The modified to set.
	 */
	private void setModified(boolean modified) {
		this.modified = modified;
	}

	private static String decrypt(String obfuscated)
    {
      char[]  value = obfuscated.toCharArray();
      int     size  = value.length;
      for (int i = 0; i < size; i++)
      {
        switch(i%5)
        {
          case  0:  value[i] ^= 14;
                break;
          case  1:  value[i] ^= 107;
                break;
          case  2:  value[i] ^= 117;
                break;
          case  3:  value[i] ^= 16;
                break;
          case  4:  value[i] ^= 66;
                break;
        }
      }
      return new String(value);
    }

}
