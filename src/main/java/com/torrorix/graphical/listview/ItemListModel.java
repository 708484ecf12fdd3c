package com.torrorix.graphical.listview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Data model for the lists of items in a diagram ({@link ItemListView}).
 * 
 */
public class ItemListModel extends AbstractListModel
{

    /** ListItems. */
    protected List items = null;

    /** List of available values for the list. */
    protected Collection candidates = null;

    private Comparator comparator;

    /**
     * Constructor.
     * 
     * @param arrayItemsParam items to make up the list
     * @param arrayMatchingParam values available for the list
     */
    public ItemListModel(
        final SelectableItem[] arrayItemsParam,
        final ConstraintItem[] arrayMatchingParam)
    {
        comparator  = new ItemOrderComparator(ItemListModel.this);
        items = new ArrayList(Arrays.asList(arrayItemsParam));
        candidates = new ArrayList(Arrays.asList(arrayMatchingParam));
    }

    /**
     * Constructor for lists bound to a column.
     * 
     * @param itemsParam items to make up the list.
     * @param candidatesParam list of values available for the list.
     */
    public ItemListModel(
        final List itemsParam,
        final Collection candidatesParam)
    {
        comparator  = new ItemOrderComparator(ItemListModel.this);
        items = itemsParam;
        candidates = candidatesParam;
    }

    /**
     * Add an object in the model's list.
     * 
     * @param oItemParam item to add.
     * @throws DuplicateEntryException if an entry with the same id is already in the list.
     */
    public void addItem(
        final SelectableItem oItemParam) throws DuplicateEntryException
    {
        for (Iterator enuEntriesLocal = items.iterator(); enuEntriesLocal.hasNext();)
        {
            SelectableItem poEntryLocal = ((SelectableItem)enuEntriesLocal.next());

            if (poEntryLocal.getId().equals(oItemParam.getId()))
            {
                DuplicateEntryException execLocal = new DuplicateEntryException(((SelectableItem)oItemParam).getDescription(), oItemParam.getId());

                throw execLocal;
            }
        }

        final int pnIndex = items.size();
        items.add(oItemParam);

        this.fireIntervalAdded(ItemListModel.this, pnIndex, pnIndex);

    }

    /**
     * Getter for the available options for the value.
     * 
     * @param itemParam value for which we want its available values.
     * @return table of elements or null
     */
    public ConstraintItem[] findCandidates(
        final SelectableItem itemParam)
    {
        final Collection coMatches = new ArrayList();
        {
            for (Iterator enuValuesLocal = candidates.iterator(); enuValuesLocal.hasNext();)
            {
                ConstraintItem poCandidateLocal = ((ConstraintItem)enuValuesLocal.next());
                {
                    for (int nInx = 0; nInx < poCandidateLocal.getValues().length; nInx++)
                    {
                        if (itemParam.getValue().equals((poCandidateLocal.getValues())[nInx]))
                        {
                            // the potential value has been found we add it to the list
                            coMatches.add(poCandidateLocal);
                            break; // one acceptable value is enough..
                        }
                    }
                }
            }
        }

        if (coMatches.isEmpty())
        {
            return null;
        }
        else
        {
            return (ConstraintItem[])coMatches.toArray(new ConstraintItem[coMatches.size()]);
        }
    }

    public SelectableItem getItem(
        final int index)
    {
        return (SelectableItem)this.getElementAt(index);
    }

    public SelectableItem findItem(
        final Object objectparam)
    {
        // parcours du modele et recuperation du MapItem avec meme cle
       
        {
            for (int nEntryLocal = 0; nEntryLocal < this.getSize(); nEntryLocal++)
            {
                if (getItem(nEntryLocal).getValue().equals(objectparam))
                {
                    return this.getItem(nEntryLocal);
                }
            }
            // si on le trouve pas cest quil a pas de MapItem,
            return null; // on retourne null
        }
    }

    public int indexOf(
        final SelectableItem oItem)
    {
        // search for MapItem with the same key
        {
            for (int nEntryLocal = 0; nEntryLocal < this.getSize(); nEntryLocal++)
            {
                if (getItem(nEntryLocal).matches(oItem))
                {
                    return nEntryLocal;
                }
            }
        }
        return -1;
    }
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.ListModel#getElementAt(int)
     */
    public Object getElementAt(
        final int index)
    {
        return items.get(index);
    }

    /**
     * Returns the values representing the possible choices for the given item.
     * 
     * @param oItemParam value for which we wish to obtain the listing.
     */
    public ConstraintItem[] getSelectableItems(
        final SelectableItem oItemParam)
    {
        ConstraintItem[] prgArray = findCandidates(oItemParam);
        List prgList = new ArrayList();
        if (prgArray != null)
        {
            {
                for (int nInx = 0; nInx < prgArray.length; nInx++)
                {
                    if ((prgArray[nInx]).isEditable())
                    {
                        // the value can be selected to be converted into MapItem
                        prgList.add(prgArray[nInx]);
                    }
                }
            }
        }
        if (!prgList.isEmpty())
        {
            prgArray = (ConstraintItem[])prgList.toArray(new ConstraintItem[prgList.size()]);
            Arrays.sort(prgArray, comparator);
            return prgArray;
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets the visible values for the given item.
     * 
     * @param oItemParam value for which we wish to obtain the listing.
     */
    public ConstraintItem[] getEditableItems(
        final SelectableItem oItemParam)
    {
        ConstraintItem[] prgArray = findCandidates(oItemParam);
        List prgList = new ArrayList();
        if (prgArray != null)
        {
            
            {
                for (int nInx = 0; nInx < prgArray.length; nInx++)
                {
                    if ((prgArray[nInx]).isVisible())
                    {
                        // the value has been accepted !!!
                        prgList.add(prgArray[nInx]);
                    }
                }
            }
        }
        if (!prgList.isEmpty())
        {
            prgArray = (ConstraintItem[])prgList.toArray(new ConstraintItem[prgList.size()]);
            Arrays.sort(prgArray, comparator);
            return prgArray;
        }
        else
        {
            return null;
        }

    }

    /**
     * Getter for the size of the list
     * 
     * @return list size.
     */
    public int getSize()
    {
        return items.size();
    }

    /**
     * Indicates if a value is modifiable from the point of view of the model.
     */
    public boolean hasEditable(
        final SelectableItem oItemParam)
    {
        ConstraintItem[] prgArray = findCandidates(oItemParam);
        if (prgArray != null)
        {
            for (int nInx = 0; nInx < prgArray.length; nInx++)
            {
                if ((prgArray[nInx]).isEditable())
                {
                    // J'ai trouve un element modifiable
                    return true;
                }
            }
        }
        return false;

    }

    public boolean containsItem(
        final Object objKey)
    {
        if (this.findItem(objKey) != null)
        {
            // il existe un MapItem qui pointe sur l'objet
            return true;
        }
        return false;
    }

    /**
     * Indicates if the values of an item can be deleted.
     */
    public boolean hasRemovable(
        final SelectableItem oItemParam)
    {
        ConstraintItem[] prgArray = findCandidates(oItemParam);
        if (prgArray != null)
        {
            {
                for (int nInx = 0; nInx < prgArray.length; nInx++)
                {
                    if ((prgArray[nInx]).isVisible())
                    {
                        // J'ai trouve un element qu'on peut afficher =>
                        // supprimable
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Indicate si l'iterateur a un element movable
     */
    public boolean hasMovable(
        final SelectableItem oItemParam)
    {
        ConstraintItem[] prgArray = findCandidates(oItemParam);
        if (prgArray != null)
        {
           
            {
                for (int nInx = 0; nInx < prgArray.length; nInx++)
                {
                    if ((prgArray[nInx]).isRemovable())
                    {
                        // J'ai trouve un element supprimable
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Supprime un MapItem
     */
    public void removeItem(
        final SelectableItem mapItemParam)
    {
        int nIndex = items.indexOf(mapItemParam);
        items.remove(mapItemParam);
        if (nIndex >= 0)
        {
            fireIntervalRemoved(ItemListModel.this, nIndex, nIndex);
        }
    }

    /**
     * Supprime un MapItem as ind.
     */
    public SelectableItem removeItemAt(
        final int nIndexParam)
    {
        if (nIndexParam >= 0)
        {
            SelectableItem oReturn = (SelectableItem)items.remove(nIndexParam);
            fireIntervalRemoved(ItemListModel.this, nIndexParam, nIndexParam);
            return oReturn;
        }
        else
        {
            return null;
        }
    }

    public void replaceItem(
        SelectableItem itemParam)
    {
        // locates the item to replace by searching it in the model
        final int nRetour = items.indexOf(itemParam);
        if (nRetour >= 0)
        {
            // if found
            items.set(nRetour, itemParam);
            fireContentsChanged(ItemListModel.this, nRetour, nRetour);

        }
    }


}
