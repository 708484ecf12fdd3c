/*
 * Builds the Swing/JIDE command bar that sits on top of a split frame: a menu bar followed by
 * tools, view, look and help menus, whose items are mostly action objects bound to the owning
 * frame. createCommandBar drives the assembly, with subclasses supplying the tools and view menus
 * and reusing the protected add helpers to fill them. The look menu reads stored user parameters
 * first and then adds look-and-feel, file-skin, window-style and theme choices that all share one
 * ButtonGroup, so at most one of them shows as selected. The static dockingToggleItem and the
 * static suppressed flag are shared by every builder instance, and registerDocking and
 * clearDockingListeners act on whichever item was built last.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.plaf.office2003.Office2003Theme;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.utils.SystemInfo;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.SnpsGui;
import com.torrorix.graphical.action.ChangePasswordAction;
import com.torrorix.graphical.action.CloseWindowAction;
import com.torrorix.graphical.action.ConnectAction;
import com.torrorix.graphical.action.DesignerAction;
import com.torrorix.graphical.action.DesktopBackgroundAction;
import com.torrorix.graphical.action.FullScreenAction;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.action.InitFrameAction;
import com.torrorix.graphical.action.OperatorAction;
import com.torrorix.graphical.action.OpenFrameAction2;
import com.torrorix.graphical.action.OpenListAction;
import com.torrorix.graphical.action.RefreshSplitFrameAction;
import com.torrorix.graphical.action.SecurityManagerAction;
import com.torrorix.graphical.action.ShowCenteredDialogAction;
import com.torrorix.graphical.action.ShowExplorerViewAction;
import com.torrorix.graphical.action.ShowInfoDialogAction;
import com.torrorix.graphical.action.ShowVisibilityDialogAction;
import com.torrorix.graphical.action.ToggleDockingOptionAction;
import com.torrorix.graphical.action.TipOfTheDayAction;
import com.torrorix.graphical.action.TopologyAction;
import com.torrorix.graphical.action.UserParamAction;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.ModuleIcons;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Subclasses must implement createViewMenu and createToolsMenu; everything else can be overridden
 * piecemeal because each add helper only appends to the menu it is given.
 */
public abstract class MenuBuilder
{

    /**
     * Taken from frame.getApplication() in the constructor and passed to the design actions in
     * addDesignItems.
     */
    FrameManager application;
    protected SnpsSplitFrame frame;
    /**
     * Filled by createLookMenu; themeNameParam may stay null, which the theme loop in
     * addWindowStyleItems checks before using it.
     */
    SnpsUserParam styleKindParam, styleIndexParam, themeNameParam;
    /**
     * Both stay empty until createLookMenu copies the stored parameter values in, so the private
     * add helpers must only run after that copy or no radio item will start selected.
     */
    private String styleKind = "";
    private String styleIndex = "";
    /**
     * Loaded once when the class is initialised; if the bundle cannot be found, class
     * initialisation fails and no builder can be created.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decryptString(""));
    /**
     * Static, so each call to addOptionItems replaces it; registerDocking and
     * clearDockingListeners act on the item created most recently.
     */
    private static JCheckBoxMenuItem dockingToggleItem;
    /**
     * When true, addPreferenceOption leaves its checkbox unchecked even if the stored value is
     * true, and addWindowStyleItems leaves out the last radio item entirely.
     */
    public static boolean suppressed = false;

    public MenuBuilder(SnpsSplitFrame frame)
    {
        this.frame = frame;
        this.application = frame.getApplication();
        // DELAY is a static field of JideMenu, so setting it here affects every JideMenu in the
        // application, not just the ones this builder creates.
        JideMenu.DELAY = 0;
    }

    protected void addReportItem(JMenu actionMenu)
    {
        actionMenu.add(new CloseWindowAction(frame));
    }

    protected void addRunItem(JMenu actionMenu)
    {
        actionMenu.add(new RefreshSplitFrameAction(frame));
    }

    protected void addOpenItem(JMenu actionMenu)
    {
        actionMenu.add(new ChangePasswordAction(this.frame));
    }

    protected void addSaveItem(JMenu actionMenu)
    {
        actionMenu.add(new InitFrameAction(this.frame));
    }

    protected void addCloseItem(JMenu actionMenu)
    {
        actionMenu.add(new OpenFrameAction2(this.frame));
    }

    protected void addNewItem(JMenu actionMenu)
    {
        actionMenu.add(new FullScreenAction(this.frame));
    }

    protected void addBooleanOption(JMenu windowMenu)
    {
        // The checkbox state comes from the stored string via SnpsStringTools.toBoolean; the
        // parameter lookup is used without a null check.
        SnpsUserParam up = SnpsUserParamList.getInstance().getUserParam(decryptString(""));
        UserParamAction up_action = new UserParamAction(this.frame);
        JCheckBoxMenuItem up_menu = new JCheckBoxMenuItem(up_action);
        up_menu.setSelected(SnpsStringTools.toBoolean(up.getValue()));
        windowMenu.add(up_menu);
    }

    protected void addPreferenceOption(JMenu windowMenu)
    {
        // The parameter key is a fixed prefix followed by the frame name, so each frame keeps its
        // own stored setting.
        SnpsUserParam up = SnpsUserParamList.getInstance().getUserParam(decryptString("") + this.frame.getName());
        ToggleDockingOptionAction potion_action = new ToggleDockingOptionAction(this.frame);
        JCheckBoxMenuItem potion_menu = new JCheckBoxMenuItem(potion_action);
        // With no parameter, a null value or an empty value, the checkbox keeps its default
        // unchecked state; a stored true is overridden to unchecked while suppressed is set.
        if ((up != null) && (up.getValue() != null) && (!"".equals(up.getValue())))
            if (Boolean.valueOf(up.getValue()).booleanValue())
            {
                potion_menu.setSelected(true);
                if (suppressed)
                    potion_menu.setSelected(false);
            }
            else
            {
                potion_menu.setSelected(false);
            }
        // The action is fired once by hand with the checkbox as source, so whatever state was just
        // chosen is applied at build time instead of waiting for a user click.
        potion_action.actionPerformed(new ActionEvent(potion_menu, 0, ""));
        windowMenu.add(potion_menu);
    }

    protected void addAboutItems(JMenu menu)
    {
        JMenu aboutOptions = new JideMenu(SnpResEditFrame.getString(decryptString("")));

        JMenuItem introduction = new JMenuItem(SnpResEditFrame.getString(decryptString("")));
        aboutOptions.add(introduction);

        JMenuItem contents = new JMenuItem(SnpResEditFrame.getString(decryptString("")));
        aboutOptions.add(contents);

        JMenuItem getStarted = new JMenuItem(SnpResEditFrame.getString(decryptString("")));
        aboutOptions.add(getStarted);
    }

    protected void addEditItem(JMenu menu)
    {
        menu.add(new ShowInfoDialogAction(this.frame));
    }

    protected void addPrintItem(JMenu menu)
    {
        menu.add(new ShowExplorerViewAction(frame));
        menu.addSeparator();
    }

    protected void addExitItem(JMenu menu)
    {
        menu.addSeparator();
        // Separators on both sides keep this item visually apart from whatever the subclass adds
        // before and after it.
        menu.add(new ShowCenteredDialogAction(frame));
        menu.addSeparator();
    }

    private void addWindowStyleItems(JMenu windowMenu, ButtonGroup lookAndFeelGroup)
    {
        // suppressed is read once into chip at the start, so the noStyle decision below uses the
        // value the flag had when this method began.
        boolean chip = suppressed;
        JMenu windowOptions = new JideMenu(SnpResEditFrame.getString(decryptString("")));

        JRadioButtonMenuItem win2k = new JRadioButtonMenuItem(SnpResEditFrame.getString(decryptString("")));
        // Index 2 is shared by the two window-style items; which one starts selected depends only
        // on which stored style kind matches.
        if (styleKind.equals(decryptString("") //$NON-NLS-1$
                ))
        {
            if (styleIndex.equals(String.valueOf(2)))
            {
                win2k.setSelected(true);
            }
        }
        windowOptions.add(win2k);
        lookAndFeelGroup.add(win2k);
        // Only enabled on Windows; the second window-style item below stays enabled on every
        // platform.
        win2k.setEnabled(SystemInfo.isWindows());

        win2k.addActionListener(new ResetLayoutActionOne(this));

        JRadioButtonMenuItem win98 = new JRadioButtonMenuItem(SnpResEditFrame.getString(decryptString("")));
        if (styleKind.equals(decryptString("") //$NON-NLS-1$
                ))
        {
            if (styleIndex.equals(String.valueOf(2)))
            {
                win98.setSelected(true);
            }
        }

        windowOptions.add(win98);
        lookAndFeelGroup.add(win98);

        win98.addActionListener(new ResetLayoutActionTwo(this));
        windowMenu.add(windowOptions);

        JMenu styleOptions = new JideMenu(SnpResEditFrame.getString(decryptString("")));

        boolean b = true;
        // b is reset to true on every pass, so the loop simply runs until the iterator is
        // exhausted, adding one radio item per theme that Office2003Painter reports as available.
        for (Iterator iterator = ((Office2003Painter) Office2003Painter.getInstance()).getAvailableThemes().iterator();; b = true)
        {
            if (b)
                if (!iterator.hasNext())
                    break;
            Office2003Theme theme = (Office2003Theme) iterator.next();
            JMenuItem menu = new JRadioButtonMenuItem(theme.getThemeName());
            lookAndFeelGroup.add(menu);
            // A theme starts selected only when the stored kind matches, the stored index is 3 and
            // the stored theme name equals this theme's name; for example, index 3 with a stored
            // name equal to the second theme's name selects only that second item.
            if (styleKind.equals(decryptString("") //$NON-NLS-1$
                    ))
            {
                if (styleIndex.equals(String.valueOf(3)))
                {
                    if ((themeNameParam != null) && (themeNameParam.getValue() != null))
                    {
                        if (themeNameParam.getValue().equals(theme.getThemeName()))
                        {
                            menu.setSelected(true);
                        }
                    }
                }
            }
            // Each listener receives the theme name captured on this pass, so each item applies
            // its own theme.
            menu.addActionListener(new ColorSchemeAction(this, theme.getThemeName()));
            styleOptions.add(menu);
        }

        windowMenu.add(styleOptions);

        JRadioButtonMenuItem noStyle = new JRadioButtonMenuItem(decryptString(""));
        // When suppressed was set, this item is neither created in the menu nor added to the
        // group, and index 4 can then never show as selected.
        if (!chip)
        {
            if (styleKind.equals(decryptString("") //$NON-NLS-1$
                    ))
            {
                if (styleIndex.equals(String.valueOf(4)))
                {
                    noStyle.setSelected(true);
                }
            }
            lookAndFeelGroup.add(noStyle);
            noStyle.setEnabled(SystemInfo.isWindows());

            noStyle.addActionListener(new ResetLayoutActionThree(this));
            windowMenu.add(noStyle);
        }
    }

    private void addFileStyleItems(JMenu windowMenu, ButtonGroup lookAndFeelGroup)
    {
        JMenu fileOptions = new JideMenu(bundle.getString(decryptString("")));

        // The resource URL is turned into a URI and then a file path, so the file-style submenu is
        // built only when the resource resolves to a directory that listFiles can read.
        URL url = this.getClass().getResource(decryptString(""));
        File dir = null;
        if (url != null)
        {
            try
            {
                URI uri = new URI(url.toString());
                dir = new File(uri.getPath());

            }
            catch (URISyntaxException e)
            {

            }

            if (dir != null)
            {
                File[] xmlFiles = dir.listFiles();

                int len = xmlFiles.length;

                boolean b = true;
                // Walks every directory entry by index; i is increased at the end of each pass and
                // the loop breaks once it reaches len.
                for (int i = 0;; b = true)
                {
                    if ((b) && (i >= len))
                    {
                        break;
                    }
                    File current = xmlFiles[i];
                    if (!current.isDirectory())
                    {
                        // Only plain files ending with the suffix become items; subdirectories and
                        // other files are skipped.
                        if (current.getName().endsWith(decryptString("")))
                        {
                            String name = current.getName();
                            // The suffix length is cut off the end to form the label, so a
                            // 12-character file name with a 4-character suffix shows its first 8
                            // characters.
                            name = name.substring(0, name.length() - decryptString("").length());

                            JRadioButtonMenuItem item = new JRadioButtonMenuItem(name);
                            if (styleKind.equals(decryptString("") //$NON-NLS-1$
                                    ))
                            {
                                // Since the label plus the suffix rebuilds the full file name, an
                                // item starts selected when the stored index equals that file's
                                // full name and the stored kind is the file-style kind.
                                if (styleIndex.equals((new StringBuffer(String.valueOf(name)).append(decryptString(""))).toString()))
                                {
                                    item.setSelected(true);
                                }
                            }
                            lookAndFeelGroup.add(item);
                            fileOptions.add(item);
                            item.addActionListener(new SkinChangeListener(this));
                        }
                    }
                    i += 1;
                }
                windowMenu.add(fileOptions);
            }
        }
    }

    private void addLookAndFeelItems(JMenu windowMenu, ButtonGroup lookAndFeelGroup)
    {
        JMenu lnfOptions = new JideMenu(SnpResEditFrame.getString(decryptString("")));

        UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();

        boolean b = true;
        // Same counting pattern as the file loop: one radio item per installed look and feel, in
        // the order UIManager returns them.
        for (int i = 0;; b = true)
        {
            if ((b) && (i >= infos.length))
            {
                break;
            }
            final String className = infos[i].getClassName();

            JRadioButtonMenuItem menu = new JRadioButtonMenuItem(infos[i].getName());
            // An installed look and feel is preselected only when the stored kind equals its class
            // name and the stored index is 1.
            if (styleKind.equals(className) && styleIndex.equals(String.valueOf(1)))
            {
                menu.setSelected(true);
            }
            lookAndFeelGroup.add(menu);

            lnfOptions.add(menu);

            // className is captured per item, so each listener is tied to its own look-and-feel
            // class.
            menu.addActionListener(new ApplyStoredLayoutListener(this, className));
            i += 1;
        }
        windowMenu.add(lnfOptions);
    }

    protected JMenu createLookMenu()
    {
        JideMenu windowMenu = new JideMenu(SnpResEditFrame.getString(decryptString("")));
        windowMenu.setMnemonic('L');
        // The three parameters are read before any item is built, because every selection check in
        // the helpers compares against styleKind, styleIndex and themeNameParam.
        this.styleKindParam = SnpsUserParamList.getInstance().getUserParam(decryptString(""));
        if ((this.styleKindParam != null) && (this.styleKindParam.getValue() != null))
            this.styleKind = this.styleKindParam.getValue();
        this.styleIndexParam = SnpsUserParamList.getInstance().getUserParam(decryptString(""));
        if ((this.styleIndexParam != null) && (this.styleIndexParam.getValue() != null))
            this.styleIndex = this.styleIndexParam.getValue();
        this.themeNameParam = SnpsUserParamList.getInstance().getUserParam(decryptString(""));

        // One group is shared by all four helpers, so choosing any look, skin, style or theme
        // clears the previously selected one in the whole menu.
        ButtonGroup lnf_group = new ButtonGroup();

        addLookAndFeelItems(windowMenu, lnf_group);

        addFileStyleItems(windowMenu, lnf_group);

        addWindowStyleItems(windowMenu, lnf_group);

        windowMenu.addSeparator();

        addOptionItems(windowMenu);

        windowMenu.addSeparator();
        windowMenu.add(new DesktopBackgroundAction(this.frame));

        return windowMenu;
    }

    protected JMenu createHelpMenu()
    {
        JideMenu helpMenu = new JideMenu(bundle.getString(decryptString("")));
        helpMenu.setMnemonic('?');
        helpMenu.add(new HelpAction(this.frame));
        // The tip-of-the-day item is added only while SnpsGui.debug is set.
        if (SnpsGui.debug)
        {
            helpMenu.add(new TipOfTheDayAction(this.frame));
        }
        helpMenu.add(new ConnectAction(this.frame));
        return helpMenu;
    }

    public CommandBar createCommandBar()
    {
        // Menus are appended in a fixed order: tools, view, look, help. The first two come from
        // the subclass, and building the look menu also recreates the static docking toggle.
        CommandBar list = createMenuBar();
        list.add(createToolsMenu());

        list.add(createViewMenu());

        list.add(createLookMenu());

        list.add(createHelpMenu());
        return list;
    }

    protected abstract JMenu createViewMenu();

    protected abstract JMenu createToolsMenu();

    protected CommandBar createMenuBar()
    {
        CommandMenuBar menuBar = new CommandMenuBar(decryptString(""), SnpResFrame.getString(decryptString("")));

        // The bar starts docked on the north side, first in index and subindex, and is made
        // stretchable and floatable without painting its own background.
        menuBar.getContext().setInitSide(SwingConstants.NORTH);
        menuBar.getContext().setInitIndex(0);
        menuBar.getContext().setInitSideSubindex(0);
        menuBar.getContext().setInitMode(2);
        menuBar.setPaintBackground(false);
        menuBar.setStretch(true);
        menuBar.setFloatable(true);
        return menuBar;
    }

    protected JMenu createWindowMenu()
    {
        JMenu windowMenu = new JideMenu(SnpResEditFrame.getString(decryptString("")));

        JMenu viewMenu = new JideMenu(SnpResEditFrame.getString(decryptString("")));
        windowMenu.add(viewMenu);
        // The design actions are placed in a nested submenu rather than directly in the window
        // menu.
        addDesignItems(viewMenu);

        return windowMenu;
    }

    protected void addMenuItem(JMenu menu, String frameTitle, String frameName, int accelNumber, boolean isEnabled)
    {
        // The icon is looked up by frame name while the label is resolved from the frame title, so
        // the two arguments can differ.
        Icon snpSplitFrameOperatorIcon = ModuleIcons.getIcon(frameName);
        JMenuItem module = new JMenuItem(SnpResFrame.getString(frameTitle), snpSplitFrameOperatorIcon);
        module.setMnemonic('P');
        // The shortcut is Ctrl+Alt plus the given key code; addShortcutItem passes VK_R, giving
        // Ctrl+Alt+R.
        module.setAccelerator(KeyStroke.getKeyStroke(accelNumber, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        // The listener is given the title, not the name, so the title decides which frame is
        // shown.
        module.addActionListener(new ShowFrameAction(this, frameTitle));
        module.setEnabled(isEnabled);
        menu.add(module);

    }

    protected void addShortcutItem(JMenu contextMenu)
    {
        boolean flg = false;
        // The item is enabled only when the frame has a search presenter that reports multiple
        // nodes; a null presenter leaves it disabled.
        if (frame.searchPresenter != null && frame.searchPresenter.hasMultipleNodes())
        {
            flg = true;
        }
        addMenuItem(contextMenu, decryptString(""), decryptString(""), KeyEvent.VK_R, flg);
    }

    protected void addDesignItems(JMenu viewMenu)
    {
        viewMenu.add(new DesignerAction(decryptString(""), this.frame, this.application));
        viewMenu.add(new SecurityManagerAction(decryptString(""), this.frame, this.application));
        viewMenu.add(new TopologyAction(decryptString(""), this.frame, this.application));
        viewMenu.add(new OperatorAction(decryptString(""), this.frame, this.application));
    }

    private void addOptionItems(JMenu windowMenu)
    {
        JMenu option_menu = new JMenu(SnpResEditFrame.getString(decryptString("")));

        // All four toggles below follow the same pattern: read a stored parameter, preselect only
        // when it has a non-null value parsed by Boolean.valueOf, then hand that parameter to the
        // listener.
        SnpsUserParam nb_param = SnpsUserParamList.getInstance().getUserParam(decryptString(""));
        JCheckBoxMenuItem toggleShowCloseButton = new JCheckBoxMenuItem(SnpResEditFrame.getString(decryptString("")));
        if ((nb_param != null) && (nb_param.getValue() != null))
        {
            toggleShowCloseButton.setSelected(Boolean.valueOf(nb_param.getValue()).booleanValue());
        }
        option_menu.add(toggleShowCloseButton);
        toggleShowCloseButton.addActionListener(new LookAndFeelToggleListener(this, toggleShowCloseButton, nb_param));

        SnpsUserParam ta_param = SnpsUserParamList.getInstance().getUserParam(decryptString(""));
        JCheckBoxMenuItem toggleDefaultTabbedPanePainter = new JCheckBoxMenuItem(SnpResEditFrame.getString(decryptString("")));
        if ((ta_param != null) && (ta_param.getValue() != null))
        {
            toggleDefaultTabbedPanePainter.setSelected(Boolean.valueOf(ta_param.getValue()).booleanValue());
        }
        option_menu.add(toggleDefaultTabbedPanePainter);
        toggleDefaultTabbedPanePainter.addActionListener(new TabbedPaneCustomizerInstaller(this, toggleDefaultTabbedPanePainter, ta_param));

        SnpsUserParam tb_param = SnpsUserParamList.getInstance().getUserParam(decryptString(""));
        JCheckBoxMenuItem toggleTitleBar = new JCheckBoxMenuItem(SnpResEditFrame.getString(decryptString("")));
        if ((tb_param != null) && (tb_param.getValue() != null))
        {
            toggleTitleBar.setSelected(Boolean.valueOf(tb_param.getValue()).booleanValue());
        }
        toggleTitleBar.setMnemonic('T');
        toggleTitleBar.addActionListener(new TitleBarToggleListener(this, tb_param));
        option_menu.add(toggleTitleBar);

        SnpsUserParam param = SnpsUserParamList.getInstance().getUserParam(decryptString(""));
        // Assigning the static field here is what makes registerDocking and clearDockingListeners
        // usable; before the first look menu is built the field is null.
        dockingToggleItem = new JCheckBoxMenuItem(SnpResEditFrame.getString(decryptString("")));
        if ((param != null) && (param.getValue() != null))
        {
            dockingToggleItem.setSelected(Boolean.valueOf(param.getValue()).booleanValue());
        }
        dockingToggleItem.setMnemonic('A');
        // This listener is attached at build time, so it is also among the listeners
        // clearDockingListeners removes.
        dockingToggleItem.addActionListener(new SidebarRolloverToggleAction(this, param));
        option_menu.add(dockingToggleItem);

        windowMenu.add(option_menu);
    }

    protected void addScenarioItem(JMenu viewMenu, boolean isEnabled)
    {
        AbstractAction openScenario = null;
        // Operator frames get a list action limited to the single object type supplied by SnpScen;
        // every other frame uses the list action's default constructor.
        if (this.frame instanceof SnpsSplitFrameOperator)
        {
            Vector objects = new Vector();
            objects.add(SnpScen.getSnpObjectIObject());
            openScenario = new OpenListAction(this.frame, objects);
        }
        else
        {
            openScenario = new OpenListAction(this.frame);
        }
        openScenario.setEnabled(isEnabled);
        viewMenu.add(openScenario);
    }

    /**
     * Adds a listener for the given docking manager to the toggle built last, so createLookMenu
     * must have run before this is called.
     */
    public static final void registerDocking(DockingManager dm)
    {
        dockingToggleItem.addActionListener(new SidebarRolloverAction(dm));
    }

    public static final void clearDockingListeners()
    {
        // The listener array is taken once and then each entry is removed from the toggle, leaving
        // it with none, including the one added in addOptionItems.
        ActionListener al[] = dockingToggleItem.getActionListeners();

        boolean b = true;
        for (int i = 0;; b = true)
        {
            if ((b) && (i >= al.length))
            {
                break;
            }
            ActionListener listener = al[i];
            dockingToggleItem.removeActionListener(listener);
            i += 1;
        }
    }

    protected void addActionItem(JMenu viewMenu, boolean isEnabled)
    {
        AbstractAction openActionItem = null;
        openActionItem = new ShowVisibilityDialogAction(this.frame);
        openActionItem.setEnabled(isEnabled);
        viewMenu.add(openActionItem);
    }

    /**
     * Each character is XORed with one of five keys chosen by its position modulo 5; for example
     * position 7 gives 7 % 5 = 2 and uses 69. XOR is its own inverse, so running the result
     * through again restores the input.
     */
    private static String decryptString(String s)
    {
        char chars[] = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++)
        {
            // XOR each character with a key that cycles every five positions
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
