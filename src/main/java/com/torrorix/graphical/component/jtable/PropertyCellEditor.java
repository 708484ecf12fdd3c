/*
 * Builds combo entries by calling two no-argument methods, resolved by name on beanClass, on each
 * object that getItemList returns. The getterName method gives the shown text and the setterName
 * method gives the stored value. getRowValue lets subclasses fetch the object of the row being
 * edited.
 */
package com.torrorix.graphical.component.jtable;

import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public abstract class PropertyCellEditor extends ComboCellEditor {
    private String getterName;
    private String setterName;
    private Class beanClass;
    private Method getterMethod = null;
    private Method setterMethod = null;

    public PropertyCellEditor(
        TableModel aTableModel,
        Class beanClass,
        String getterName,
        String setterName,
        boolean includeNullItem) {

        super(aTableModel, includeNullItem);
        this.beanClass = beanClass;
        this.getterName = getterName;
        this.setterName = setterName;
    }

    /**
     * Called from populateItems with the cell value each time editing starts; it must not return
     * null, since its iterator is taken directly.
     */
    protected abstract List getItemList(Object rowValue);

    protected final void populateItems(Object rowValue) {
        Iterator iter = null;
        iter = getItemList(rowValue).iterator();

        Object item;
        while (iter.hasNext()) {
            item = iter.next();
            // A null entry takes the null label and getNullValue, so prepareItems then finds the
            // null value and adds no second one.
            if (item == null) {
                displayItems.add(getNullLabel());
                itemValues.add(getNullValue());
            } else {
                try {
                    Object newDisplayItem, newItemValue;

                    // Both lists are appended only after both calls succeed, which keeps them
                    // aligned; an item whose call fails is left out.
                    newDisplayItem = getGetterMethod().invoke(item);
                    newItemValue = getSetterMethod().invoke(item);

                    displayItems.add(newDisplayItem);
                    itemValues.add(newItemValue);
                } catch (NoSuchMethodException e) {
                } catch (InvocationTargetException e) {
                } catch (IllegalAccessException e) {
                } finally {
                    // ignore the item
                }
            }
        }
    }

    protected Method getGetterMethod() throws NoSuchMethodException {
        // Resolved on first use and cached for all later rows and items.
        if (getterMethod == null) {
            getterMethod = SnpsTools.getAccessorMethod(beanClass, getterName);
        }
        return getterMethod;
    }

    protected Method getSetterMethod() throws NoSuchMethodException {
        if (setterMethod == null) {
            setterMethod = SnpsTools.getAccessorMethod(beanClass, setterName);
        }
        return setterMethod;
    }

    protected Object getRowValue() {
        if (tableModel instanceof ColumnTableModel) {
            List modelValues = ((ColumnTableModel) tableModel).getRows();
            // editingRow is set before populateItems runs, so here it points at the edited row;
            // other table models give null.
            Object rowValue = modelValues.get(editingRow);
            return rowValue;
        }
        return null;
    }
}
