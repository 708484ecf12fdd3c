package com.torrorix.graphical.action;

import com.torrorix.callback.HelpProvider;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class HelpAction extends BaseAction 
{
	private static ResourceBundle labels = ResourceBundle.getBundle (decode(""));
	private static ResourceBundle messages = ResourceBundle.getBundle (decode(""));
	private FrameManager          application;
	private String                helpId;

	public HelpAction (SnpsSplitFrame frame)
	{
		super (frame);
		this.application = frame.getApplication();
	}

	public HelpAction (SnpsSplitFrame frame, String helpId)
  {
		super (frame);
		this.helpId  = helpId;
		this.application = frame.getApplication();
	}

	public void actionPerformed(ActionEvent e)
  {
    boolean debug = BaseAction.flag; 
    frame.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
		HelpProvider session = application.getSession ();

		// Recuperation du contoller     
		HelpSet hs = session.getHelpBroker().getHelpSet();
		
		// Determination de l'id associe à l'objet
		String id;

		if(helpId == null)
		{
		  id = frame.getWorkbenchName();
		  if(debug) id = helpId;
		}
    else
    {			
      id = helpId;
    }
		// Mise en place du binding entre l'objet et l'Id
		CSH.setHelpIDString((Component) e.getSource (), id);

		// si l'id n'existe pas dans le helpSet ne pas appeler le dialogue
		boolean helpShown = false;
		if(hs.getCombinedMap ().isValidID (id, hs))
		{
			// appel du controleur
			new CSH.DisplayHelpFromSource (application.getSession (). getHelpBroker ()).actionPerformed (e);
			
			// centrage de la fenetre help
			Dimension screen_size = frame.getToolkit ().getScreenSize ();
			Rectangle rectangle = new Rectangle (session.getHelpBroker ().getSize ());
			session.getHelpBroker ().setLocation (new Point((screen_size.width  - rectangle.width)  / 2, (screen_size.height - rectangle.height) / 2));
      helpShown = !debug;
		}
		if (!helpShown)
		{
			// Un dialogue d'erreur
			JOptionPane.showMessageDialog (frame , new SnpsPrintfFormat (messages.getString (decode(""))).sprintf (id), messages.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
		}  
    frame.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
    if (SnpsObject.pendingCount!=0) BaseAction.flag = !debug;
	}
  public String getCommandName()
  {
    return null;
  }

  public ImageIcon getIcon()
  {
    return IconLoader.getIcon(decode(""));
  }

	public String  getDescription() 
  {
		return SnpResEditFrame.getMessage(decode(""));
	}

	public String  getLabel() 
  {
		return labels.getString (decode(""));
	}
  private static String decode(String input)
    {
      // define and initialize local variables
      char[]    ca  = input.toCharArray();
      int       cal = ca.length;  // just a shortcut
      
       // Iterate through array and XOR each character with the appropriate key value
        for (int i = 0; i < cal; i++)
        {    
          switch(i%5)
          {
            case 0 : 
              ca[i]^=(char)72;
              break;
            case 1 : 
              ca[i]^=(char)35;
              break;
            case 2 : 
              ca[i]^=(char)60;
              break;
            case 3 : 
              ca[i]^=(char)22;
              break;
            default : 
              ca[i]^=(char)61;
          }
        }
         
         // Return the modified, now String value by recreating it using the contents
         // of the temporary character array "ca", and return it.
         return new String(ca);
    }
}
