/*
 * Holds a named model of pages (Column2, keyed by name), entries (Element2) and links (Property2),
 * and broadcasts changes through one ChangeDispatcher. Each page and entry added gets the shared
 * ModelForwarder as listener, so events they raise are re-fired as ModelChangeEvents from this
 * model. The page and entry add and remove methods also fire their own events, kind 3 for
 * additions and 2 for removals. Pages come back sorted by OrderComparator and are cached as an
 * array until addPage or removePage clears it.
 */
package com.torrorix.metamodel.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ObjectModel
{
	/** Nome do modelo. */
	String							name						= null;

	/** Titulo. */
	private String					title						= null;

	/** Mapa de páginas. */
	private Map						pagesByName					= new HashMap();

	/** Cache para páginas do modelo. */
	private Column2[]				pageArray					= null;

	/** Lista de entradas. */
	private Collection				entries						= new Vector();

	/** Lista de links. */
	private Collection				links						= new Vector();

	/** Relacionamento. */
	private Validatable				owner						= null;

	/** Event source for model events. */
	private EventSource				dispatcher					= new ChangeDispatcher();

	/** Forwarder. */
	private EventListener2			forwarder					= new ModelForwarder(this);

	public static final String		EMPTY						= "";																		//$NON-NLS-1$

	public static final String		EMPTY_TEXT					= "";																		//$NON-NLS-1$

	/**
	 * Shared comparator instances; each holds no state, so one instance serves every caller.
	 */
	public static final Comparator	NAME_COMPARATOR				= new NameComparator();

	public static final Comparator	KEY_COMPARATOR				= new KeyComparator();

	public static final Comparator	ORDER_COMPARATOR			= new OrderComparator();

    /**
	 * Construtor. Cria um novo objeto ObjectModel.
	 * 
	 * @param name
     */
	public ObjectModel(String name)
	{
		super();
		this.name = name;
	}

    /**
	 * Construtor. Cria um novo objeto ObjectModel.
	 * 
	 * @param name
	 * @param pages
     */
	public ObjectModel(String name, Column2[] pages)
	{
		this(name);
		// Each page goes through addPage, so it gets the forwarder and fires an add event, and a
		// later page with an existing name replaces the earlier one in the map.
		for (int i = 0; i < pages.length; i++)
		{
			addPage(pages[i]);
		}
	}

    /**
	 * Adiciona uma página ao modelo.
	 * 
	 * @param pag
     */
	public void addPage(Column2 pag)
	{
		// Dropping the cached array makes the next getPageArray call rebuild it with this page
		// included.
		pageArray = null;
		pagesByName.put(pag.getName(), pag);
		// The forwarder turns the page's own events into model events, so listeners need only
		// register on the model.
		pag.addListener(forwarder);
		addEventListener(new ModelChangeEvent(3, null, this, pag, null));
	}

    public void addPageAt(Column2 nova, int posicao)
	{
		// The position is stored as the page's kind, which OrderComparator uses in getPages; for
		// example, kind 0 sorts ahead of kind 4.
		nova.setKind(posicao);
		addPage(nova);
	}

    public void addEntry(Element2 entry)
	{
		// A Vector accepts duplicates, so adding the same entry twice lists it twice, and
		// removeEntry then drops only one copy.
		entries.add(entry);
		if (entry instanceof Table)
		{
			for (int i = 0; i < entry.getColumns().length; i++)
			{
				entry.getColumns()[i].setRequired(true);
			}
			// A Table with a parent is also added to that parent's children, and removeEntry
			// removes it again.
			if (((Table) entry).getParent() != null)
			{
				((Table) entry).getParent().getChildren().add(entry);
			}
		}
		if (entry instanceof UniqueKey)
		{
			for (int i = 0; i < entry.getColumns().length; i++)
			{
				// Columns of a UniqueKey are flagged dirty, and removeEntry resets the flag to
				// false.
				entry.getColumns()[i].setDirty(true);
			}
		}
		entry.addListener(forwarder);
		addEventListener(new ModelChangeEvent(3, null, this, entry, null));
	}

	/** Renomeia uma página */
    public void renamePage(String orig, String dest)
	{
		moveKey(orig, dest);
	}

    public void moveKey(String key, String nova)
	{
		// The page is removed under the old name and reinserted under the new one. An unknown key
		// does nothing, and a page already stored under the new name is replaced.
		Column2 page = (Column2) pagesByName.remove(key);
		if (page != null)
		{
			page.setName(nova);
			pagesByName.put(nova, page);
		}
	}

    public List getEntries()
	{
		// Returns a copy, so callers can change the list without touching the model.
		return new Vector(entries);
	}

    public Column2 getPage(String chave)
	{
		return (Column2) pagesByName.get(chave);
	}

    public Collection getPages()
	{
		// Built from the map's values on each call and sorted by OrderComparator, so the order
		// does not depend on HashMap iteration.
		List listaVisivel = new ArrayList(pagesByName.values());
		/* Ordena as páginas pela ordem */
		Collections.sort(listaVisivel, ORDER_COMPARATOR);
		/* Retorna uma lista não modificável */
		return Collections.unmodifiableList(listaVisivel);
	}

    public Set getPageNames()
	{
		// The key set is copied before wrapping, so the returned view does not follow later
		// additions or removals.
		Set v = new HashSet();
		v.addAll(pagesByName.keySet());
		return Collections.unmodifiableSet(v);
	}

    public Column2[] getPageArray()
	{
		// Built lazily from getPages, and the same array object is returned until addPage or
		// removePage clears it, so every caller sees changes made to it.
		if (pageArray == null)
			pageArray = (Column2[]) getPages().toArray(new Column2[0]);
		return pageArray;
	}

    public List getRefEntries()
	{
		List v = new Vector();
		for (Iterator it = entries.iterator(); it.hasNext();)
		{
			Element2 e = (Element2) it.next();
			if (e instanceof Table)
				v.add(e);
		}
		return v;
	}

    public List getViewEntries()
	{
		List v = new Vector();
		for (Iterator it = entries.iterator(); it.hasNext();)
		{
			Element2 e = (Element2) it.next();
			if (e instanceof Constraint)
				v.add(e);
		}
		return v;
	}

    /** Retorna a primeira entrada do tipo UniqueKey */
    public UniqueKey getRootEntry()
	{
		// Scans in insertion order, so when several UniqueKeys exist the earliest one added is
		// returned.
		for (Iterator it = entries.iterator(); it.hasNext();)
		{
			Element2 e = (Element2) it.next();
			if (e instanceof UniqueKey)
			{
				return (UniqueKey) e;
			}
		}
		/*
		 * Nao encontrou entao retorna null
		 */
		return null;
	}

    /** Retorna uma lista com todos os índices do modelo */
    public List getTableEntries()
	{
		List v = new ArrayList();
		for (Iterator it = entries.iterator(); it.hasNext();)
		{
			Element2 e = (Element2) it.next();
			if (e instanceof Index)
				v.add(e);
		}
		return v;
	}

    public Column2 findActivePage()
	{
		// Pages are scanned in HashMap iteration order, so when several pages are dirty, which one
		// is returned is unspecified.
		for (Iterator i = pagesByName.values().iterator(); i.hasNext();)
		{
			Column2 c = (Column2) i.next();
			if (c.isDirty())
				return c;
		}
		return null;
	}

    public Collection getRootChildren()
	{
		Collection v = new ArrayList();
		// A UniqueKey is used as a Group here, and with no root entry the result is an empty list
		// rather than null.
		Group o = getRootEntry();
		if (o != null)
		{
			Collection v2 = o.getChildren();
			v.addAll(v2);
		}

		return v;
	}

    /** Remove uma página do modelo. */
    public Column2 removePage(Column2 old)
	{
		// Removal uses the page's current name. If nothing is stored under that name, the method
		// returns null but still detaches the forwarder and fires an event whose value is null.
		pageArray = null;
		Column2 pag = (Column2) pagesByName.remove(old.getName());
		old.removeListener(forwarder);
		addEventListener(new ModelChangeEvent(2, null, this, pag, null));
		return pag;
	}

    public void removeEntry(Element2 elemento)
	{
		entries.remove(elemento);
		if (elemento instanceof Table)
		{
			for (int i = 0; i < elemento.getColumns().length; i++)
			{
				// Required flags are cleared on the removed Table's columns and then set again for
				// every Table still listed, so a column shared with another Table stays required.
				elemento.getColumns()[i].setRequired(false);
			}
			for (Iterator it = getRefEntries().iterator(); it.hasNext();)
			{
				Table v = (Table) it.next();
				for (int i = 0; i < v.getColumns().length; i++)
				{
					v.getColumns()[i].setRequired(true);
				}
			}
			if (((Table) elemento).getParent() != null)
			{
				((Table) elemento).getParent().getChildren().remove(elemento);
			}
		}
		if (elemento instanceof UniqueKey)
		{
			for (int i = 0; i < elemento.getColumns().length; i++)
			{
				elemento.getColumns()[i].setDirty(false);
			}
		}
		elemento.removeListener(forwarder);
		addEventListener(new ModelChangeEvent(2, null, this, elemento, null));
	}

    public String toString()
	{
		// Concatenates the model name and each page name in HashMap iteration order, and primeiro
		// keeps the separator out of the position before the first page name.
		String s = unscramble(EMPTY_TEXT);
		s += name + EMPTY_TEXT;
		boolean primeiro = true;
		for (Iterator p = pagesByName.values().iterator(); p.hasNext();)
		{
			Column2 ph = (Column2) p.next();
			if (primeiro)
			{
				primeiro = false;
			}
			else
			{
				s += unscramble(EMPTY_TEXT);
			}
			s += ph.getName();
			if (ph.isDirty())
			{
				s += EMPTY_TEXT;
			}
		}
		s += EMPTY_TEXT;
		return s;
	}

    /*
	 * Accessors
	 */
	public String getName()
	{
		return this.name;
	}

    public Column2[] getPagesNamed(String[] nomes)
	{
		List resultado = new ArrayList();
		for (int i = 0; i < nomes.length; i++)
		{
			// The first unknown name aborts with IllegalArgumentException naming the key and the
			// model, so no partial array is returned.
			Column2 page = getPage(nomes[i]);
			if (page == null)
				throw new IllegalArgumentException(unscramble(EMPTY_TEXT) + nomes[i] + unscramble(EMPTY_TEXT) + getName());
			resultado.add(page);
		}
		return (Column2[]) resultado.toArray(new Column2[0]);
	}

	/* Model events */

    public void setTitle(String s)
	{
		this.title = s;
		// Title changes fire an event built with the two-argument ModelChangeEvent constructor,
		// which carries no page or entry.
		addEventListener(new ModelChangeEvent(this, unscramble(EMPTY_TEXT)));
	}

    public String getTitle()
	{
		return this.title;
	}

    public void setOwner(Validatable vbl)
	{
		this.owner = vbl;
	}

    public Validatable getOwner()
	{
		return owner;
	}

    public Group findEntrySet(List p)
	{
		// Compares sets of column names, so order and repeats in p do not matter; for example, [a,
		// b, a] matches a Group whose columns are b and a. The first matching Group in insertion
		// order is returned, otherwise null.
		Set procura = new HashSet(p);
		for (Iterator it = getEntries().iterator(); it.hasNext();)
		{
			Element2 e = (Element2) it.next();
			if (e instanceof Group)
			{
				Set conj = new HashSet();
				for (int i = 0; i < e.getColumns().length; i++)
				{
					conj.add(e.getColumns()[i].getName());
				}
				if (conj.equals(procura))
					return (Group) e;
			}
		}
		return null;
	}

    public Collection getEntriesNamed(String nome)
	{
		// Results are keyed by entry name, so two entries with the same name yield only the last
		// one scanned.
		Map result = collectByName(nome);
		return result.values();
	}

    public Collection getEntriesNamedAny(String[] nomes)
	{
		Map result = new HashMap();
		for (int i = 0; i < nomes.length; i++)
		{
			// putAll merges by entry name, so an entry matching several of the names appears once.
			result.putAll(collectByName(nomes[i]));
		}
		return result.values();
	}

    private Map collectByName(String nomeColuna)
	{
		Map result = new HashMap();
		for (Iterator it = getEntries().iterator(); it.hasNext();)
		{
			Element2 e = (Element2) it.next();
			for (int i = 0; i < e.getColumns().length; i++)
			{
				if (e.getColumns()[i].getName().equals(nomeColuna))
				{
					result.put(e.getName(), e);
					// One matching column is enough, so break skips the rest of this entry's
					// columns.
					break;
				}
			}
		}
		return result;
	}

    public void removeEntryNamed(String nome)
	{
		// When no entry has this name, null is passed to removeEntry, which then throws
		// NullPointerException at removeListener.
		Element2 e = findEntryNamed(nome);
		removeEntry(e);
	}

    public Element2 findEntryNamed(String name)
	{
		for (Iterator it = getEntries().iterator(); it.hasNext();)
		{
			Element2 e = (Element2) it.next();
			if (e.getName().equals(name))
				return e;
		}
		return null;
	}

    public void removePageNamed(String name)
	{
		// getPage returns null for an unknown name, and removePage then throws
		// NullPointerException at old.getName.
		Column2 page = getPage(name);
		removePage(page);
	}

    public Property2[] getLinks()
	{
		// Returns a fresh array, so changes to it do not reach the links collection.
		return (Property2[]) links.toArray(new Property2[0]);
	}

    public void addLink(Property2 propriedade)
	{
		// Unlike addPage and addEntry, no forwarder is attached and no event fires.
		links.add(propriedade);
	}

    public void removeLink(Property2 propriedade)
	{
		links.remove(propriedade);
		propriedade.addListener(forwarder);
		addEventListener(new ModelChangeEvent(2, null, this, propriedade, null));
	}

    public void removeLinkNamed(String name)
	{
		Property2 prop = findLinkNamed(name);
		removeLink(prop);
	}

    public Property2 findLinkNamed(String nome)
	{
		for (Iterator it = links.iterator(); it.hasNext();)
		{
			Property2 prop = (Property2) it.next();
			if (prop.getName().equals(nome))
				return prop;
		}
		return null;
	}

    public void addModelListener(EventListener2 listener2)
	{
		// Listeners registered here receive the model's own add, remove and title events as well
		// as those the forwarder re-fires.
		dispatcher.addListener(listener2);
	}

    public void removeModelListener(EventListener2 listener2)
	{
		dispatcher.removeListener(listener2);
	}

    public void addEventListener(Event event)
	{
		// Hands the event to dispatcher.fire; every add, remove, title and forwarded event in this
		// model passes through here.
		dispatcher.fire(event);
	}

	/**
	 * Decodifica uma string mascarada com uma chave XOR cíclica.
	 */
	private static String unscramble(String string)
	{
		char[] ca = string.toCharArray();
		int cnt = ca.length;
		for (int i = 0; i < cnt; ++i)
		{
			final int unscrambling = (i % 5);
			final int maskChar;
			switch (unscrambling)
			{
				case 0:
				{
					maskChar = 19;
					break;
				}
				case 1:
				{
					maskChar = 41;
					break;
				}
				case 2:
				{
					maskChar = 108;
					break;
				}
				case 3:
				{
					maskChar = 64;
					break;
				}
				default:
				{
					maskChar = 52;
					break;
				}
			}
			// The key repeats every five characters; for example, index 6 takes slot 1 and mask
			// 41.
			ca[i] ^= maskChar;
		}
		return new String(ca);
	}

}
