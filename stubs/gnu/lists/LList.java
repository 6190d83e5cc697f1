// Stand-in for Kawa's gnu.lists.LList: an immutable Scheme list.
package gnu.lists;

import java.util.AbstractList;

public final class LList extends AbstractList<Object> {
    public static final LList Empty = new LList();
    /**
     * Array-backed here, unlike Kawa's chain of Pair cells.
     */
    private final Object[] items;

    private LList(Object... items) {
        this.items = items;
    }

    public static LList list2(Object first, Object second) {
        return new LList(first, second);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
