/*
 * Keeps registered figures and their handles in two parallel vectors, where each handle sits at
 * the same index as its figure. addNode reserves a null slot. getHandle fills that slot on first
 * request through the subclass's createCache, and removeNode drops both entries together so the
 * vectors stay aligned. deleteNode also removes the other end of the figure's link from that end's
 * own diagram. clearSelection attaches each figure's handle to its counterpart's handle and then
 * passes the items to the default collector. reset pushes the subclass-supplied bounds into every
 * handle.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.link.shape.EndAnchor;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

/**
 * 図形とそのハンドルを同じ番号で保持するダイアグラムです。
 * ハンドルは最初に要求されたときに作成されます。
 */
public abstract class ItemRegistry implements Diagram {
    /**
     * items and cache must always have the same length; cache entry i is the handle for items
     * entry i, or null until that handle is first requested.
     */
    private Vector items = new Vector();
    private Vector cache = new Vector();

    /**
   * キャッシュベクターに同じ番号で空のハンドルを追加します
   *
   * @param content コレクションに追加するオブジェクト
   */
    public void addNode(Figure content) {
        // The duplicate check goes through contains, which uses equals, while indexOf2 looks
        // figures up by identity.
        if (!items.contains(content)) {
            items.add(content);
            // A null placeholder keeps the cache index aligned with the new figure; the handle
            // itself is built later by getHandle.
            cache.add(null);
        }
    }

    /**
   * 各ノードのハンドルをリンク先のノードのハンドルに結び付け、
   * その後ノードをデフォルトのコレクタに渡します
   */
    public void clearSelection() {
        // The loop has no exit condition of its own and ends only through the return once the
        // iterator is exhausted, so the collector runs after every handle has been attached.
        for (Iterator it = getNodes().iterator(); true; ) {
            Figure currentObj;
            if (it.hasNext() == false) {
                defaultHandler().collect(this, items);
                return;
            } else {
                currentObj = (Figure) (it.next());
                // The counterpart is the other end of this figure's link, and its handle is looked
                // up in the diagram that end belongs to, not in this registry.
                Figure obj = currentObj.getLink().getOpposite(currentObj);
                Diagram graph = obj.getDiagram();
                // Both getHandle calls may create handles lazily, so this can populate cache
                // entries on both sides.
                getHandle(currentObj).attach(graph.getHandle(obj));
            }
        }
    }

    /**
   * すべてのノードを削除します
   */
    public void repaintAll() {
        // Each pass deletes the current first element, which deleteNode removes from items, so the
        // vector shrinks until it is empty.
        while (true) {
            if (items.isEmpty()) {
                return;
            } else {
                deleteNode((Figure) (items.firstElement()));
            }
        }
    }

    /**
   * リンクが指定された型のインスタンスであるノードをすべて削除します
   *
   */
    public void selectByType(Class targetType) {
        // Iterates over an array snapshot because deleteNode removes entries from items during the
        // loop, which would shift indices in the live vector.
        Object[] nodes = items.toArray();
        for (int i = 0, icount = nodes.length; true; i++) {
            if (i >= icount) {
                break;
            } else {
                Figure content = (Figure) nodes[i];
                // The type test applies to the figure's link, not to the figure; figures whose
                // link is not an instance of targetType are kept.
                if (targetType.isInstance(content.getLink()) == false) continue;
                deleteNode(content);
            }
        }
    }

    /**
   * 副作用があるデフォルトの表現から要素を削除します
   *
   * @param obj 隠すオブジェクト
   */
    public void deleteNode(Figure obj) {
        if (items.contains(obj)) {
            // The opposite end of the link is removed from its own diagram first, and then this
            // figure and its cached handle are removed here.
            Figure baseObj = obj.getLink().getOpposite(obj);
            Diagram cell = baseObj.getDiagram();
            cell.removeNode(baseObj);
            removeNode(obj);
        }
    }

    /**
   * デフォルトのアイテムコレクタを返します。
   * @return　コレクタ
   */
    public ItemCollector defaultHandler() {
        // Subclasses can override this to change which collector clearSelection hands the items
        // to.
        return NoOpItemCollector.getInstance();
    }

    /**
   * 現在の境界を返します
   *
   * @param node
   * @return　境界
   */
    public abstract Rectangle getBoundsOf(Figure node);

    /**
     * Returns the live items vector rather than a copy; changing it directly bypasses the parallel
     * cache and breaks the index alignment.
     */
    public Vector getNodes() {
        return items;
    }

    /**
   * 新しいアンカーを作成して返します。
   *
   * @return　アンカー
   */
    public Figure getFirstNode() {
        // Each call builds a new EndAnchor bound to this registry, and getLastNode and
        // getHoverNode delegate here, so all three return fresh anchors.
        return new EndAnchor(this);
    }

    public Figure getLastNode() {
        return getFirstNode();
    }

    public Figure getHoverNode() {
        return getFirstNode();
    }

    /**
   * 要求されたアイテムのハンドルを返します。最初の呼び出しで作成されます。
   *
   * @param obj コマンドアイテム。
   * @return　ハンドル、登録されていない場合は null
   */
    public final Handle getHandle(Figure obj) {
        int index = indexOf2(obj);
        if (index >= 0) {
            Handle handle = (Handle) (cache.get(index));
            // On the first request the handle is created by the subclass and stored at the
            // figure's index, so later calls return the same instance.
            if (handle == null) {
                handle = createCache(obj);
                cache.set(index, handle);
            }
            return handle;
        }
        return null;
    }

    /**
   * 同一のインスタンスの番号を返します。見つからない場合は -1。
   *
   * @param cible　ターゲットオブジェクト
   * @return index
   */
    protected int indexOf2(Figure cible) {
        // Compares with ==, so a figure that is equal to a registered one but is a different
        // object gives -1.
        for (int i = 0; i < items.size(); i++) if (items.get(i) == cible) {
            return i;
        }
        return -1;
    }

    /**
   * 各ノードのハンドルを現在の境界で更新します。
   *
   */
    public void reset() {
        for (Iterator i = getNodes().iterator(); i.hasNext(); ) {
            Figure item = (Figure) i.next();
            // Every item comes from items itself, so the identity lookup in getHandle finds it and
            // the handle is never null here.
            getHandle(item).updateBounds(getBoundsOf(item));
        }
    }

    /**
   * コレクションから要素を取り外します
   *
   * @param obj deletion target
   */
    public void removeNode(Figure obj) {
        int index = indexOf2(obj);
        if (index >= 0) {
            // Removes the same index from both vectors so later figures keep their handles.
            items.remove(index);
            cache.remove(index);
        }
    }

    /**
   * Creates an appropriate handle for the object target
   *
   * @param target　ハンドルを作成する対象
   * @return ハンドル
   */
    protected abstract Handle createCache(Figure target);

    public abstract DiagramComponent getDiagramComponent();
}
