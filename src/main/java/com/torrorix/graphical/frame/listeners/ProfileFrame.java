/*
 * Builds a Swing editing panel for one profile record, with a single required name field bound to
 * that record. Each constructor hands its arguments to the superclass, then initialize fixes the
 * panel size and runs buildUi and loadContent, each in its own try block. buildUi makes a tabbed
 * pane whose first tab holds the form, adds a details tab and a profile tab from inherited panels,
 * and places everything in the inherited center panel. Components are built lazily by getters and
 * cached in fields. insertObject gives a new record the next entity id before inserting it, and
 * setDefaultTitle builds the window title from the profile name. All bundle names and keys go
 * through decrypt.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpProfile;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ProfileFrame extends ObjectVersionEditFrame {
                /**
                 * Set while initGeneralTab is working, so a nested call through a listener or
                 * through refreshGeneralTab returns without adding a second details tab. The catch
                 * resets it, so a failed run does not lock out later refreshes.
                 */
                private boolean refreshing = false;
                private JPanel firstTab = null;
                /**
                 * Created with this frame as its argument when the fields are initialized, which
                 * happens after the superclass constructor and before initialize. buildUi
                 * registers it on each build that is not skipped because the frame is busy.
                 */
                ProfileFramePropertyListener changeListener = new ProfileFramePropertyListener(this);
                private JTabbedPane tabbedPane = null;
                private JPanel detailsTab = null;
                private JPanel contentPanel = null;
                private JPanel sidePanel = null;
                private JPanel mainPanel = null;
                /**
                 * Guard for initProfileTab, working like refreshing: set during the call, cleared
                 * on success or failure.
                 */
                private boolean refreshingTabs = false;
                private JPanel profileTab = null;
                private JPanel topPanel = null;
                private JPanel formPanel = null;
                /**
                 * Cached input field for the profile name. getFormPanel2 builds it the first time
                 * the form is built, and applyEditableState reads it through getNameField.
                 */
                private ValueField nameField = null;
                /**
                 * Loaded once when the class is initialized, with a base name that goes through
                 * decrypt. Every key read from it later in this class goes through decrypt as
                 * well.
                 */
                private static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
                private JLabel titleLabel = null;
                /**
                 * The no-argument constructor builds the UI in the same way, with whatever object
                 * the default superclass constructor leaves in place.
                 */
                public ProfileFrame() {
                                super();
                                initialize();
                }

                /**
                 * Each constructor lets the superclass store the icon, the object and the fromDisk
                 * flag first. This ensures getObject() returns the edited profile when
                 * getNameField binds it during initialize.
                 */
                public ProfileFrame(Icon icon, SnpProfile snpProfile,
                                                boolean fromDisk) {
                                super(icon, snpProfile, fromDisk);
                                initialize();
                }

                public ProfileFrame(Icon icon, DwgBasicGBObject snpProfile)
                                                throws Exception {
                                super(icon, snpProfile);
                                initialize();
                }

                public ProfileFrame(Icon icon, DwgBasicGBObject snpProfile, boolean fromDisk)
                                                throws Exception {
                                super(icon, snpProfile, fromDisk);
                                initialize();
                }

                /**
                 * Adds the panel into the container saved by initContent. If that container is
                 * still null, the add throws, the error goes to reportError, and the caller gets
                 * null back.
                 */
                private Component addContentPanel(JPanel aContentPanel) {
                                Component ret = null;
                                try {
                                                ret = getContentPanel2().add(aContentPanel);
                                } catch (Throwable ex) {
                                                handleError(ex);
                                }
                                return ret;
                }

                /**
                 * Appends a tab whose title comes from the bundle. With buildUi's order, this tab
                 * ends up third, after the form tab and the details tab.
                 */
                private void addProfileTab(JPanel aPanel) {
                                try {
                                                getTabbedPane2().addTab(
                                                                                messages.getString(decrypt("")), aPanel);
                                } catch (Throwable ex) {
                                                handleError(ex);
                                }

                }

                /**
                 * Turns the inherited form panel into the details tab. Because setDetailsTab
                 * compares panels by identity, calling this again with the same panel adds no
                 * extra tab.
                 */
                private void initGeneralTab() {
                                try {

                                                if (!this.refreshing) {
                                                                this.refreshing = true;

                                                                this.setDetailsTab(this.getFormPanel());

                                                                this.refreshing = false;
                                                }
                                } catch (Throwable ex) {
                                                this.refreshing = false;
                                                handleError(ex);
                                }

                }

                /**
                 * getMainPanel wraps the tabbed pane, so this first call builds the form tab, the
                 * name field and the title label in one chain.
                 */
                private void initSidePanel() {
                                try {
                                                this.setSidePanel(this.getMainPanel());
                                } catch (Throwable ex) {
                                                handleError(ex);
                                }

                }

                /**
                 * Stores the inherited center panel as the container for the side panel. Nothing
                 * appears on screen until initSidePanel adds into it.
                 */
                private void initContent() {
                                try {
                                                this.setContentPanel2(this.getCenterPanel());
                                } catch (Throwable ex) {
                                                handleError(ex);
                                }

                }

                /**
                 * Uses the inherited split panel as the profile tab, under the same guard and
                 * reset pattern as initGeneralTab.
                 */
                private void initProfileTab() {
                                try {

                                                if (!this.refreshingTabs) {
                                                                this.refreshingTabs = true;

                                                                this.setProfileTab(this.getSplitPanel());

                                                                this.refreshingTabs = false;
                                                }
                                } catch (Throwable ex) {
                                                this.refreshingTabs = false;
                                                handleError(ex);
                                }

                }

                private void addDetailsTab(JPanel aPanel) {
                                try {
                                                getTabbedPane2().addTab(
                                                                                messages.getString(decrypt("")), aPanel);
                                } catch (Throwable ex) {
                                                handleError(ex);
                                }

                }

                /**
                 * Returns a new empty Vector on each call, so this frame lists no extra objects of
                 * its own for a save.
                 */
                protected Vector getObjectsToSave() throws Exception {
                                Vector theValues = new Vector();
                                return theValues;
                }

                /**
                 * The field is assigned before anything is added to it, so the getFirstTab() call
                 * on the add line returns the same panel rather than recursing. If a step throws
                 * after that, the partly built panel stays cached and later calls return it as it
                 * is.
                 */
                private JPanel getFirstTab() {
                                if (this.firstTab == null) {
                                                try {
                                                                this.firstTab = new JPanel();
                                                                this.firstTab.setName(decrypt(""));
                                                                this.firstTab.setLayout(new BorderLayout());
                                                                this.getFirstTab().add(getTopPanel(), decrypt(""));
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }

                                return this.firstTab;
                }

                /**
                 * Plain text label taken from the bundle, shown above the name field. Unlike the
                 * labels in the method frame, it keeps its default font.
                 */
                private JLabel getTitleLabel() {
                                if (titleLabel == null) {
                                                try {
                                                                titleLabel = new JLabel();
                                                                titleLabel.setName(decrypt(""));
                                                                titleLabel.setText(messages
                                                                                                .getString(decrypt("")));
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }

                                return titleLabel;
                }

                /**
                 * Holds the tabbed pane as its only child. The bounds set here stick only until a
                 * layout manager of the enclosing container lays the panel out.
                 */
                private JPanel getMainPanel() {

                                if (mainPanel == null) {
                                                try {
                                                                mainPanel = new JPanel();
                                                                mainPanel.setName(decrypt(""));
                                                                mainPanel.setLayout(new BorderLayout());
                                                                mainPanel.setBounds(575, 235, 390, 318);
                                                                getMainPanel().add(getTabbedPane2(),
                                                                                                decrypt(""));
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }

                                return mainPanel;

                }

                /**
                 * A one-column grid: the title sits in row 0 and the name field in row 1. The
                 * gridy values decide the order on screen, not the order of the add calls.
                 */
                private JPanel getFormPanel2() {
                                if (formPanel == null) {
                                                try {
                                                                formPanel = new JPanel();
                                                                formPanel.setName(decrypt(""));
                                                                formPanel.setLayout(new GridBagLayout());
                                                                {
                                                                                GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
                                                                                consGridBagConstraints1.gridx = 0;
                                                                                consGridBagConstraints1.gridy = 0;
                                                                                consGridBagConstraints1.anchor = GridBagConstraints.WEST;
                                                                                // A nonzero weightx lets the column take extra
                                                                                // width. If every weight were zero, GridBagLayout
                                                                                // would keep the form centred at its preferred
                                                                                // width.
                                                                                consGridBagConstraints1.weightx = 1.0;
                                                                                consGridBagConstraints1.insets = new Insets(8, 12, 0, 4);
                                                                                getFormPanel2().add(getTitleLabel(), consGridBagConstraints1);
                                                                }
                                                                {
                                                                                GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
                                                                                consGridBagConstraints1.gridx = 0;
                                                                                consGridBagConstraints1.gridy = 1;
                                                                                // HORIZONTAL fill stretches the field to the column
                                                                                // width, and the 12-pixel left and right insets line
                                                                                // its edges up with the title's left inset.
                                                                                consGridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                                                                                consGridBagConstraints1.anchor = GridBagConstraints.WEST;
                                                                                consGridBagConstraints1.weightx = 1.0;
                                                                                consGridBagConstraints1.insets = new Insets(0, 12, 4, 12);
                                                                                getFormPanel2().add(getNameField(), consGridBagConstraints1);
                                                                }
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }

                                return formPanel;
                }

                private JPanel getTopPanel() {
                                if (topPanel == null) {
                                                try {
                                                                topPanel = new JPanel();
                                                                topPanel.setName(decrypt(""));
                                                                topPanel.setLayout(new BorderLayout());
                                                                getTopPanel().add(getFormPanel2(),
                                                                                                decrypt(""));
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }

                                return topPanel;
                }

                /**
                 * Returns null until initContent has run; addContentPanel depends on that order.
                 */
                private JPanel getContentPanel2() {
                                return contentPanel;
                }

                /**
                 * insertTab at index 0 makes the form tab the first tab, whatever addTab calls
                 * come later. The tab title comes from the bundle, and the icon and tooltip are
                 * null.
                 */
                private JTabbedPane getTabbedPane2() {

                                if (tabbedPane == null) {
                                                try {
                                                                tabbedPane = new JTabbedPane();
                                                                tabbedPane.setName(decrypt(""));
                                                                
                                                                tabbedPane.setOpaque(true);
                                                                tabbedPane.insertTab(messages
                                                                                                .getString(decrypt("")), null, getFirstTab(),
                                                                                                null, 0);
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }

                                return tabbedPane;

                }

                private JPanel getProfileTab() {
                                return profileTab;
                }

                private JPanel getDetailsTab() {
                                return detailsTab;
                }

                /**
                 * Built once. It is marked required, limited to a maximum length of 35, and held
                 * at a width of 320 and a height of 18 by both its preferred and its minimum size.
                 * setValue2 binds it to the edited profile, so the field shows and edits that
                 * object.
                 */
                private ValueField getNameField() {
                                if (nameField == null) {
                                                try {
                                                                nameField = new ValueField();
                                                                nameField.setName(decrypt(""));
                                                                // The field starts editable here; applyEditableState
                                                                // later replaces this with the isReadOnly() result
                                                                // when beforeLoad runs.
                                                                nameField.setEditable2(true);
                                                                nameField.setLabel(decrypt(""));
                                                                nameField.setName2(messages
                                                                                                .getString(decrypt("")));
                                                                nameField.setPreferredSize(new Dimension(320, 18));
                                                                nameField.setRequired(true);
                                                                nameField.setMinimumSize(new Dimension(320, 18));
                                                                nameField.setMaxLength(35);
                                                                nameField.setValue2(this.getObject());
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }

                                return nameField;
                }

                private JPanel getSidePanel() {
                                return sidePanel;
                }

                /**
                 * Every catch in this class sends its error through here to the inherited
                 * reportError, so failures are reported instead of thrown.
                 */
                private void handleError(Throwable aThrowable) {
                                this.reportError(aThrowable);
                }

                /**
                 * Skips the whole build, including the listener registration, while the superclass
                 * reports that it is busy. The order of the calls below matters: initContent has
                 * to set the container before initSidePanel adds the main panel into it.
                 */
                private void buildUi() throws Exception {
                                if (isBusy()) {
                                                return;
                                }

                                addPropertyChangeListener(changeListener);
                                this.initGeneralTab();
                                this.initContent();
                                this.initSidePanel();

                                this.initProfileTab();
                }

                /**
                 * The size is set three ways: preferred, current and minimum all at 370 by 400, so
                 * a layout that honours the minimum will not shrink the panel below that.
                 */
                private void initialize() {

                                try {
                                                this.setName(decrypt(""));
                                                this.setPreferredSize(new Dimension(370, 400));
                                                this.setSize(370, 400);
                                                this.setMinimumSize(new Dimension(370, 400));

                                                this.buildUi();

                                } catch (Throwable ex) {
                                                handleError(ex);
                                }
                                // A separate try block, so content is still loaded after buildUi
                                // fails, into whatever components were built.
                                try {

                                                this.loadContent();

                                } catch (Throwable ex) {
                                                handleError(ex);
                                }
                }

                /**
                 * The edited object has to be both a DwgObject and an SnpProfile. The next entity
                 * id is fetched from the object and stored as its profile id before insert, so the
                 * inserted record carries the new id. Errors from these calls propagate to the
                 * caller.
                 */
                protected void insertObject() throws Exception {
                                DwgObject o1 = (DwgObject) this.getObject();
                                DbInt nextI = o1.getNextEntId();
                                ((SnpProfile) o1).setIProf(nextI);
                                o1.insert();
                }

                /**
                 * Opens a test frame in a window.
                 */

                public static void main(String[] aArgs) {

                                try {
                                                JFrame frame = new JFrame();

                                                // Create an instance of the test application
                                                UserEditFrame testPanel = new UserEditFrame();
                                                frame.setContentPane(testPanel);
                                                frame.setSize(testPanel.getSize());

                                                frame.addWindowListener(new ExitOnCloseListener3());
                                                // The content pane and the window listener are
                                                // attached before setVisible, so the window first
                                                // appears complete.
                                                frame.setVisible(true);
                                } catch (Throwable ex) {
                                                // On any failure, prints a message from decrypt to
                                                // standard error and the stack trace to standard
                                                // output.
                                                System.err.println(decrypt(""));
                                                ex.printStackTrace(System.out);
                                }
                }

                /**
                 * Runs initialize again. The cached components are reused, and a tab is added
                 * again only when an inherited getter returns a different panel instance.
                 */
                protected void rebuild() {
                                this.initialize();
                }

                /**
                 * Passes the isReadOnly() result straight into setEditable2 on the name field; its
                 * only call is in beforeLoad.
                 */
                private void applyEditableState() {
                                this.getNameField().setEditable2(this.isReadOnly());
                }

                /**
                 * Assigns only when the panel differs by identity; it adds nothing to the screen
                 * itself.
                 */
                private void setContentPanel2(JPanel aContentPanel) {
                                if (this.contentPanel != aContentPanel) {
                                                try {
                                                                this.contentPanel = aContentPanel;
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }
                }

                /**
                 * Stores and appends a new panel instance as a tab. The same instance given again
                 * changes nothing, which keeps repeat runs from duplicating the tab.
                 */
                private void setProfileTab(JPanel aNewPanel) {
                                if (this.profileTab != aNewPanel) {
                                                try {
                                                                this.profileTab = aNewPanel;
                                                                addProfileTab(this.profileTab);
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }
                }

                /**
                 * Same identity check as setProfileTab, but for the details tab.
                 */
                private void setDetailsTab(JPanel aNewPanel) {
                                if (this.detailsTab != aNewPanel) {
                                                try {
                                                                this.detailsTab = aNewPanel;
                                                                addDetailsTab(this.detailsTab);
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }
                }

                /**
                 * Stores the new panel and adds it into the content panel. An unchanged panel is
                 * not added a second time.
                 */
                private void setSidePanel(JPanel aNewPanel) {
                                if (this.sidePanel != aNewPanel) {
                                                try {
                                                                this.sidePanel = aNewPanel;
                                                                addContentPanel(this.sidePanel);
                                                } catch (Throwable ex) {
                                                                handleError(ex);
                                                }
                                }
                }

                /**
                 * Only updates the editable state of the name field at load time; the field itself
                 * gets its value through the binding set up in getNameField.
                 */
                protected void beforeLoad() throws Exception {
                                this.applyEditableState();

                }

                /**
                 * Assigns the frame's title.
                 */

                protected void setDefaultTitle() {
                                // The title starts with a bundle prefix. When the profile name is
                                // not null, the name follows, plus an extra bundle text if
                                // AppConfig.verbose is set; when it is null, a fallback bundle
                                // text follows instead. Any exception, such as the edited object
                                // not being an SnpProfile, leaves the title as it was.
                                StringBuffer sb = new StringBuffer();
                                try {
                                                sb.append(messages.getString(decrypt("")));
                                                if (((SnpProfile) this.getObject()).getProfName() != null) {
                                                                sb.append(((SnpProfile) this.getObject()).getProfName());
                                                                if (AppConfig.verbose) {
                                                                                sb.append(messages.getString(decrypt("")));
                                                                }
                                                } else {
                                                                sb.append(messages.getString(decrypt("")));
                                                }

                                                // The title is set only once the whole string is
                                                // built, so a failure halfway never leaves a partial
                                                // title.
                                                this.setTitle(sb.toString());
                                } catch (Exception ex) {

                                }
                }

                /**
                 * Package-visible static hooks that let other classes in this package rerun a tab
                 * step on a given frame; the re-entry guards still apply.
                 */
                static void refreshGeneralTab(ProfileFrame aFrame) {
                                aFrame.initGeneralTab();
                }

                static void refreshProfileTab(ProfileFrame aFrame) {
                                aFrame.initProfileTab();
                }

                /**
                 * XORs each char with one of five key values, chosen by its index mod 5. For
                 * example, index 13 uses the fourth value, since 13 % 5 == 3. The key differs from
                 * the one in the method frame, so text encoded for one class does not decode in
                 * the other.
                 */
                private static String decrypt(String part) {
                                final char[] cypher = part.toCharArray();
                                for (int i = 0, l = cypher.length; i < l; ++i)
                                                cypher[i] ^= (i % 5 == 0) ? 105 : (i % 5 == 1) ? 33 : (i % 5 == 2) ? 32
                                                                                : (i % 5 == 3) ? 32 : 27;
                                return new String(cypher);
                }

}
