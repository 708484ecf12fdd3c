/*
 * Drives an editor view that lists database objects by type. The constructor resolves four fixed
 * filter bindings and presets them with the current user name and the current time. It then parses
 * node definitions from an XML resource, appends a combined node, fills the view from the
 * FormModel in state, wires the listeners and shows the view. syncState copies the working
 * bindings into the model, and applyState adopts a new model and refreshes the view. loadItems
 * queries the data source for the selected type, or through loadDefaultItems for every type of the
 * current node; package classes such as LoadAction reach the private members through the static
 * accessors.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.framework.comparator.NullSafeComparator;
import com.torrorix.framework.model.FrameworkException;
import com.torrorix.framework.comparator.PropertyComparator;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.metadata.PropertyInfo;
import com.torrorix.framework.function.Transformer2;
import com.torrorix.framework.sql.SqlHelper;
import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.component.ProgressComponent;
import com.torrorix.graphical.delete.LinkedObjectResolver;
import com.torrorix.graphical.delete.SecurityAccessRuntimeException;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SecurityMethodAuthorizer;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/** <p><b>Controller</b> of the editor view.</p>
  <p>It <b>keeps the search state of the view</b>, connects the view's events
  to this state and loads the objects that the view lists.</p> */
public class EditValueAction {

  /**
   * Shared entry shown in the type list when no type is selected; collectChildren appends it after
   * the authorized types, and initView and applyState select it when the model holds no selection.
   */
  private final static Object                              placeholder         = new PlaceholderText();
  private final static String EMPTY_TEXT          = "";
  private final static String EMPTY_TEXT_2        = "";

  /**
   * Single instance handed out by getFileFilter.
   */
  private static final FileFilter fileFilter = new ModelFileFilter();

  /**
   * Working copy of the model's first item; syncState dereferences it, so it must be set by
   * applyState or setRootInfo first, since the constructor leaves it null.
   */
  private ParamBinding                                     rootInfo;

  /**
   * The four fixed filter bindings: objectSection and folderSection get timestamps and userSection
   * and tableSection the user name in initOwnership. loadDefaultItems adds each enabled one to the
   * query of types passing TypeChecks.isInstanceOfType.
   */
  private ParamBinding                                     objectSection;

  private ParamBinding                                     userSection;

  private ParamBinding                                     folderSection;

  private ParamBinding                                     tableSection;

  /**
   * Runs the object queries and also supplies the security manager and connections used by
   * collectChildren, initOwnership and loadUserNames.
   */
  private ObjectSelector                                   dataSource;

  private EditorView                                       frame;

  /**
   * Parsed node definitions followed by the combined node from appendAllNode; index 0 is the node
   * the model starts on.
   */
  private OptionSet[]                                      nodeTypes;

  /**
   * Maps an object to its parent for buildTreePath; getResolver creates one lazily unless
   * setResolver supplied it.
   */
  private Transformer2                                     resolver;

  private FormModel                                       state;

  /**
   * Progress indicator that LoadAction sets when a load starts.
   */
  protected ProgressComponent                              panel;

  private ClassInfoRegistry                                catalog;

  /**
   * Kept as fields so applyState can detach and re-attach the same instances around its view
   * updates.
   */
  private TypeSelectionListener                     treeListener;

  private ObjectSelectionListener                 selectionListener;

  private DwgConnectConnection dwgConnection;

  private DwgConnectConnection iSqlConnection;

  private DwgSecurityManager                               securityManager;

  /** Only constructor for this class. It reads the node definitions from an XML resource and shows the view.
   * @param path resource with the node definitions
   * @param catalog registry of the class information
   * @param frame the view
   * @param dwgConnection first connection
   * @param iSqlConnection second connection
   * @param securityManager security manager
   * @throws SearchException when the node definitions cannot be read */

  public EditValueAction(final String path, final ClassInfoRegistry catalog, final EditorView frame, final DwgConnectConnection dwgConnection, final DwgConnectConnection iSqlConnection, final DwgSecurityManager securityManager)
                                                                                                                        throws SearchException {
    // the filter types are resolved by name once and cached
    if (cachedTypeA == null) {
      try {
        cachedTypeA = Class.forName(applyKeyCycle(""));
      } catch (ClassNotFoundException e) {
        // A missing class is rethrown as an Error, so the checked-exception handlers below do not
        // catch it.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    // objectSection and folderSection share cachedTypeA, while userSection and tableSection share
    // cachedTypeB, so each pair is built on the same resolved class.
    objectSection = new ParamBinding(applyKeyCycle(""), "", cachedTypeA);
    if (cachedTypeB == null) {
      try {
        cachedTypeB = Class.forName(applyKeyCycle(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    userSection = new ParamBinding(applyKeyCycle(""), "", cachedTypeB);
    if (cachedTypeA == null) {
      try {
        cachedTypeA = Class.forName(applyKeyCycle(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    folderSection = new ParamBinding(applyKeyCycle(""), "", cachedTypeA);
    if (cachedTypeB == null) {
      try {
        cachedTypeB = Class.forName(applyKeyCycle(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    tableSection = new ParamBinding(applyKeyCycle(""), "", cachedTypeB);
    state = new FormModel();
    treeListener = new TypeSelectionListener(this);
    selectionListener = new ObjectSelectionListener(this);
    // Checked before they are stored and passed to ObjectSelector.
    Assertions.checkNotNull(dwgConnection);
    Assertions.checkNotNull(iSqlConnection);
    Assertions.checkNotNull(securityManager);
    this.iSqlConnection = iSqlConnection;
    this.dwgConnection = dwgConnection;
    this.securityManager = securityManager;
    try {
      this.dataSource = new ObjectSelector(dwgConnection, iSqlConnection, securityManager);
      try {
        // The scope is the result of a statement run on the primary connection's database link;
        // hasSearchText later tests it for text to set the view's visible flag.
        this.dataSource.setScope(SqlHelper.runStatement(dwgConnection.getConnectConnection().getdBConnection(), applyKeyCycle(""), applyKeyCycle("")));
      } catch (final SQLException sqlexception) {
        // the scope is left unset on failure
      }
      this.frame = frame;
      this.catalog = catalog;
      // Parsing can throw the three checked exceptions that are wrapped in SearchException below.
      final List resourceNodes = ResourceParser.parseResources(path, catalog);
      // appendAllNode always adds one node, so even an empty resource leaves nodeTypes with one
      // element and nodeTypes[0] in configureState is valid.
      nodeTypes = appendAllNode((OptionSet[]) resourceNodes.toArray(new OptionSet[resourceNodes.size()]));
      // Order matters: initOwnership fills the bindings before configureState hands them to the
      // model, and initView reads the model, so the view starts with the preset values.
      initOwnership();
      configureState();
      initView();
      // Shown only after initView has attached all listeners.
      this.frame.show();
    } catch (ParserConfigurationException e) {
      throw new SearchException(e);
    } catch (SAXException e) {
      throw new SearchException(e);
    } catch (IOException e) {
      throw new SearchException(e);
    }
  }

  public void setResolver(Transformer2 resolver) {
    this.resolver = resolver;
  }

  /**
   * Creates a LinkedObjectResolver on the primary connection on first use and keeps it; a later
   * setResolver call replaces it.
   */
  protected Transformer2 getResolver() {
    if (resolver == null) {
      resolver = new LinkedObjectResolver(dwgConnection);
    }
    return resolver;
  }

  /**
   * Starts the model on the first node with no type selected and gives it the four fixed bindings.
   */
  private void configureState() {
    state.setDefinition(nodeTypes[0]);
    state.setSelection((ClassInfo) null);
    state.setFirstFixedItem(objectSection);
    state.setSecondFixedItem(userSection);
    state.setThirdFixedItem(folderSection);
    state.setFourthFixedItem(tableSection);
  }

  /**
   * Fills the view from nodeTypes and the model and registers the handlers last, so none of them
   * are registered while the initial values are set.
   */
  private void initView() {
    frame.setNodes(nodeTypes);
    frame.setObjects(collectChildren(nodeTypes[0]));
    frame.setNode(state.getDefinition());
    // configureState left the selection null, so on start this selects the placeholder.
    frame.setObject((state.getSelection() == null)
                                                                      ? placeholder
        : state.getSelection());
    frame.setVisibleFlag(hasSearchText());
    // May pass null when listing users is denied, see loadUserNames.
    frame.setNames(loadUserNames());
    frame.addProperty(userSection);
    frame.updateProperty(objectSection);
    frame.removeProperty(tableSection);
    frame.selectProperty(folderSection);
    frame.setReadOnly(state.isEditable());
    frame.setProperties(state.getSelectedItems());
    frame.removeProperties(state.getUserItems());
    this.bindLoadAction();
    this.attachTreeListener();
    this.attachSelectionListener();
    this.bindFocusAction();
    this.bindSelectionAction();
    this.bindClickAction();
  }

  /** Presets the user filters with the current user name and the date filters with the current time. */

  private void initOwnership() {
    // A denied user-name lookup is only printed; the binding keeps whatever value it had and
    // startup continues.
    try {
      userSection.setValue(new StringValue(dataSource.securityManager.getUserName()));
    } catch (SecurityAccessException e) {
      e.printStackTrace();
    }
    try {
      tableSection.setValue(new StringValue(dataSource.securityManager.getUserName()));
    } catch (SecurityAccessException e) {
      e.printStackTrace();
    }
    objectSection.setValue(new TimestampValue(new Date()));
    folderSection.setValue(new TimestampValue(new Date()));
  }

  /**
   * True when the scope read in the constructor contains text.
   */
  private boolean hasSearchText() {
    return SnpsStringTools.hasText(dataSource.getScope());
  }

  private Object[] collectChildren(final OptionSet t) {
    // only the types the user is authorized for, followed by the placeholder
    final Collection<ClassInfo> objectCollection = new ArrayList<ClassInfo>(Arrays.asList(t.getKeys()));
    final Collection<Object> attrCollection = new ArrayList<Object>();
    final SecurityMethodAuthorizer authorizer = new SecurityMethodAuthorizer(dataSource.securityManager);
    for (final Iterator<ClassInfo> attrIterator = objectCollection.iterator(); attrIterator.hasNext();) {
      final ClassInfo descr = attrIterator.next();
      // Types whose bean class has no authorized methods are dropped; for example a node with
      // three types, one of them unauthorized, yields two types plus the placeholder, three
      // entries in all.
      if (authorizer.hasAuthorizedMethodsForClass(descr.getBeanClass())) {
        attrCollection.add(descr);
      }
    }
    attrCollection.add(EditValueAction.placeholder);
    return attrCollection.toArray();
  }

  /**
   * LoadAction starts the background load when the view fires its action event.
   */
  private void bindLoadAction() {
    frame.addActionListener(new LoadAction(this));
  }

  private void bindSelectionAction() {
    frame.addChangeListener2(new OpenFileAction(this));
  }

  private void bindClickAction() {
    frame.removeChangeListener(new SaveFileAction(this));
  }

  private void attachTreeListener() {
    frame.addItemListener(treeListener);
  }

  private void attachSelectionListener() {
    frame.addSelectionListener(selectionListener);
  }

  private void refreshSelection() {
    state.getFirstItem().setValue(rootInfo.getValue());
    state.getFirstItem().setEnabled(rootInfo.isEnabled());
    state.setFirstFixedItem(objectSection);
    state.setSecondFixedItem(userSection);
    state.setThirdFixedItem(folderSection);
    state.setFourthFixedItem(tableSection);
    if (state.getSelection() == null) {
      frame.setReadOnly(false);
      frame.setProperties(state.getSelectedItems());
      frame.removeProperties(state.getUserItems());
    } else {
      if (cachedTypeC == null) {
        try {
          cachedTypeC = Class.forName(applyKeyCycle(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      frame.setReadOnly(cachedTypeC.isAssignableFrom(state.getSelection().getBeanClass()));
      frame.setProperties(state.getSelectedItems());
      frame.removeProperties(state.getUserItems());
    }
  }

  private void bindFocusAction() {
    frame.removeActionListener(new SyncAction(this));
  }

  /**
   * Collects dwgId and its parents up to, but not including, the first parent of the node's
   * ancestor type. Example: if O's parents are P then Q and Q has that type, the list grows to [O,
   * P] and becomes the path [P, O]. If dwgId itself has the type, the path holds only dwgId; with
   * no ancestor type every parent up to the root is added.
   */
  private TreePath buildTreePath(DwgObject dwgId) throws SecurityAccessRuntimeException {
    final ClassInfo descr = state.getSelection();
    final ClassInfo selectedAncestorDescr = state.getDefinition().lookup(descr);
    final List<Object> idCollection = new ArrayList<Object>();
    idCollection.add(dwgId);
    // walk up the parents until an object of the node's type is reached
    if (selectedAncestorDescr == null || !selectedAncestorDescr.getBeanClass().isInstance(dwgId)) {
      DwgObject parent = (DwgObject) getResolver().transform(dwgId);
      while (parent != null && (selectedAncestorDescr == null || !selectedAncestorDescr.getBeanClass().isInstance(parent))) {
        idCollection.add(parent);
        parent = (DwgObject) getResolver().transform(parent);
      }
    }
    // Reversed so the path runs from the topmost collected object down to dwgId, as TreePath
    // expects the root first.
    Collections.reverse(idCollection);
    return new TreePath(idCollection.toArray(new DwgObject[idCollection.size()]));
  }

  private OptionSet[] appendAllNode(final OptionSet[] nodes) {
    // adds a node that holds the choices of all the other nodes
    final Map map = new HashMap();
    for (int i = 0; i < nodes.length; i++) {
      // HashMap.putAll replaces existing entries, so for a key that several nodes share, the last
      // node's choice wins.
      map.putAll(nodes[i].choices);
    }
    final OptionSet[] choices = new OptionSet[nodes.length + 1];
    System.arraycopy(nodes, 0, choices, 0, nodes.length);
    choices[choices.length - 1] = new OptionSet(applyKeyCycle(""));
    // Only the combined node is marked here; parsed nodes keep their own flags.
    choices[choices.length - 1].setSelected(true);
    choices[choices.length - 1].choices = map;
    return choices;
  }

  /**
   * After construction nodeTypes holds the parsed nodes plus one, so this is true exactly when the
   * resource defined at least one node.
   */
  public boolean hasMultipleNodes() {
    if (nodeTypes != null && nodeTypes.length > 1) {
      return true;
    }
    return false;
  }

  protected ClassInfo lookupCatalog(final Class bearer) {
    return catalog.findClassInfo(bearer);
  }

  /**
   * Returns null both when there is a single node, which is then never searched even if its name
   * matches, and when no name matches; matching is exact and case-sensitive and the first match
   * wins.
   */
  protected OptionSet findNodeByName(final String attributeName) {
    if (!hasMultipleNodes()) {
      return null;
    }
    for (int i = 0; i < nodeTypes.length; i++) {
      if (nodeTypes[i].getName().equals(attributeName)) {
        return nodeTypes[i];
      }
    }
    return null;
  }

  /**
   * Sorts in place on the default property. It uses a null-safe case-insensitive order when the
   * property type is assignable from cachedTypeB, the comparator's own order when it is assignable
   * from cachedTypeD, and leaves the list unsorted otherwise. The first test returns, so a type
   * matching both gets the case-insensitive order.
   */
  private void sortObjects(final List objectsList, final PropertyInfo sortKey) {
    final Class propertyType = sortKey.getPropertyType();
    if (cachedTypeB == null) {
      try {
        cachedTypeB = Class.forName(applyKeyCycle(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    if (propertyType.isAssignableFrom(cachedTypeB)) {
      Collections.sort(objectsList, new PropertyComparator(sortKey.getName(), new NullSafeComparator(String.CASE_INSENSITIVE_ORDER)));
      return;
    }
    final Class otherPropertyType = sortKey.getPropertyType();
    if (cachedTypeD == null) {
      try {
        cachedTypeD = Class.forName(applyKeyCycle(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    if (otherPropertyType.isAssignableFrom(cachedTypeD)) {
      Collections.sort(objectsList, new PropertyComparator(sortKey.getName()));
    }
  }

  // Search for the selected type
  protected final Collection loadItems() throws SearchException {
    // Only the sort is inside the try: a FrameworkException caused by a SecurityAccessException
    // while sorting falls through to loadDefaultItems, any other one is rethrown, and failures of
    // select itself propagate.
    if (state.getSelection() != null) {
      // Copied into an ArrayList so the sort can reorder it in place.
      final Collection list = new ArrayList(dataSource.select(state.getSelection().getBeanClass(), state.getVisibleItems(), state.isModified()));
      try {
        sortObjects((List) list, state.getSelection().getDefaultProperty());
        return list;
      } catch (FrameworkException s) {
        if (!(s.getCause() instanceof SecurityAccessException)) {
          throw s;
        }
        // access denied: fall back to the search over the node's types
        System.err.println(s.getCause().getMessage());
      }
    }
    return loadDefaultItems();
  }

  // Search over all the types of the node
  protected Collection loadDefaultItems() throws SearchException {
    final Collection attrCollection = new ArrayList();
    final ClassInfo[] list = state.getDefinition().getKeys();
    for (int i = 0; i < list.length; i++) {
      final Collection bindings = new ArrayList();
      // Only types passing this check get the enabled fixed bindings; other types are queried with
      // the first-item binding alone or with none.
      if (TypeChecks.isInstanceOfType(list[i])) {
        if (objectSection.isEnabled()) {
          bindings.add(objectSection);
        }
        if (userSection.isEnabled()) {
          bindings.add(userSection);
        }
        if (folderSection.isEnabled()) {
          bindings.add(folderSection);
        }
        if (tableSection.isEnabled()) {
          bindings.add(tableSection);
        }
      }
      // Each type gets its own binding on that type's default property, carrying the first item's
      // value, so one search value is matched against a different property per type.
      if (state.getFirstItem().isEnabled()) {
        final ParamBinding keyBinding = new ParamBinding(list[i].getDefaultProperty());
        keyBinding.setEnabled(true);
        keyBinding.setValue(state.getFirstItem().getValue());
        bindings.add(keyBinding);
      }
      // With no bindings the query receives null instead of an empty array.
      final Collection nameList = bindings.isEmpty() ? new ArrayList(dataSource.select(list[i].getBeanClass(), null, state.isModified())) : new ArrayList(dataSource.select(list[i].getBeanClass(), (ParamBinding[]) (bindings.toArray(new ParamBinding[bindings.size()])), state.isModified()));
      try {
        sortObjects((List) nameList, list[i].getDefaultProperty());
        // Results are appended type by type in node order; each block is sorted on its own, and
        // the whole collection is never sorted.
        attrCollection.addAll(nameList);
      } catch (FrameworkException e) {
        if (!(e.getCause() instanceof SecurityAccessException)) {
          throw e;
        }
        // access denied: this type is skipped
        System.err.println(e.getCause().getMessage());
      }
    }
    return attrCollection;
  }

  /**
   * Returns the user names sorted, or null when the lookup is denied. RuntimeExceptions are caught
   * first so they pass through unchanged, and other checked exceptions are wrapped in a
   * RuntimeException.
   */
  private String[] loadUserNames() {
    try {
      final Collection objectCollection = GeneratedSnpUser.getObjectLst(null, dataSource.secondaryConnection, dataSource.primaryConnection, dataSource.securityManager, null);
      final String[] resultValues = new String[objectCollection.size()];
      int valueCounter = 0;
      for (final Iterator multipleUsers = objectCollection.iterator(); multipleUsers.hasNext();) {
        final SnpUser user = (SnpUser) multipleUsers.next();
        resultValues[valueCounter++] = user.getWuserName();
      }
      // Natural String order, which is case-sensitive; a null name in the array would make this
      // sort throw NullPointerException.
      Arrays.sort(resultValues);
      return resultValues;
    } catch (RuntimeException r) {
      throw r;
    } catch (SecurityAccessException s) {
      return null;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Adopts a new model. Each fixed binding the model holds replaces the working one, while a
   * missing one keeps the old binding but disables it so loadDefaultItems skips it. The listeners
   * are detached while the node, type list and selection are set on the view, then re-attached.
   * Finally the view is refreshed and its tree selection cleared.
   */
  private void applyState(final FormModel s) {
    state = s;
    // rootInfo is now the new model's first item itself.
    rootInfo = state.getFirstItem();
    {
      ParamBinding cellValue = state.getFirstFixedItem();
      if (cellValue != null) {
        objectSection = cellValue;
      } else {
        objectSection.setEnabled(false);
      }
      cellValue = state.getSecondFixedItem();
      if (cellValue != null) {
        userSection = cellValue;
      } else {
        userSection.setEnabled(false);
      }
      cellValue = state.getThirdFixedItem();
      if (cellValue != null) {
        folderSection = cellValue;
      } else {
        folderSection.setEnabled(false);
      }
      cellValue = state.getFourthFixedItem();
      if (cellValue != null) {
        tableSection = cellValue;
      } else {
        tableSection.setEnabled(false);
      }
    }
    frame.removeItemListener(treeListener);
    frame.removeSelectionListener(selectionListener);
    frame.setNode(state.getDefinition());
    frame.setObjects(collectChildren(state.getDefinition()));
    if (state.getSelection() == null) {
      frame.setObject(placeholder);
    } else {
      frame.setObject(state.getSelection());
    }
    frame.addItemListener(treeListener);
    frame.addSelectionListener(selectionListener);
    refreshView();
    frame.setSelectionPaths((TreePath[]) null);
  }

  /**
   * Pushes the model's item lists, the four fixed bindings and the model's flags to the view;
   * unlike initView it also sets the editable flag from isModified.
   */
  private void refreshView() {
    frame.setProperties(state.getSelectedItems());
    frame.removeProperties(state.getUserItems());
    frame.addProperty(userSection);
    frame.updateProperty(objectSection);
    frame.removeProperty(tableSection);
    frame.selectProperty(folderSection);
    frame.setReadOnly(state.isEditable());
    frame.setEditable(state.isModified());
  }

  /**
   * Writes the working state back into the model: the first item takes rootInfo's value and
   * enabled flag, and the four current fixed bindings replace the model's.
   */
  private void syncState() {
    state.getFirstItem().setValue(rootInfo.getValue());
    state.getFirstItem().setEnabled(rootInfo.isEnabled());
    state.setFirstFixedItem(objectSection);
    state.setSecondFixedItem(userSection);
    state.setThirdFixedItem(folderSection);
    state.setFourthFixedItem(tableSection);
  }

  static FormModel stateOf(final EditValueAction state) {
    return state.state;
  }

  static void setRootInfo(final EditValueAction state, final ParamBinding bc) {
    state.rootInfo = bc;
  }

  static EditorView frameOf(final EditValueAction state) {
    return state.frame;
  }

  static Object[] childrenOf(final EditValueAction state, final OptionSet node) {
    return state.collectChildren(node);
  }

  static Object getPlaceholder() {
    return EditValueAction.placeholder;
  }

  static void syncStateOf(final EditValueAction state) {
    state.syncState();
  }

  static void refreshViewOf(final EditValueAction state) {
    state.refreshView();
  }

  /**
   * Passes on a SecurityAccessRuntimeException raised during the walk up the parents.
   */
  static TreePath pathOf(final EditValueAction state, final DwgObject dwgId) throws SecurityAccessRuntimeException {
    return state.buildTreePath(dwgId);
  }

  static FileFilter getFileFilter() {
    return EditValueAction.fileFilter;
  }

  static void setState(final EditValueAction state, final FormModel newState) {
    state.applyState(newState);
  }

  /**
   * XORs each character with one of five values chosen by its position modulo 5, so positions 0, 5
   * and 10 share the first value. The length never changes, and since XOR undoes itself, applying
   * the method twice returns the input.
   */
  private static String applyKeyCycle(final String value) {
    final char[] chars = value.toCharArray();
    for (int i = 0, n = chars.length; i < n; i++) {
      final char c = chars[i];
      switch (i % 5) {
        case 0:
          chars[i] = (char) (c ^ 44);
          break;
        case 1:
          chars[i] = (char) (c ^ 50);
          break;
        case 2:
          chars[i] = (char) (c ^ 34);
          break;
        case 3:
          chars[i] = (char) (c ^ 53);
          break;
        case 4:
          chars[i] = (char) (c ^ 37);
          break;
      }
    }
    return new String(chars);
  }

  /**
   * Shared by all instances and resolved on first need by the code that uses them.
   */
  static Class cachedTypeA;

  static Class cachedTypeB;

  static Class cachedTypeC;

  static Class cachedTypeD;
}
