package contato.swing.table.sorter;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders table values: nulls first, comparable values (numbers, dates, booleans) by their own
 * order, anything else by its text.
 */
public class ContatoDefaultComparatorWithBoolean implements Comparator<Object> {

    private static final ContatoDefaultComparatorWithBoolean INSTANCE = new ContatoDefaultComparatorWithBoolean();

    public static ContatoDefaultComparatorWithBoolean getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        if (o1 instanceof Comparable && o1.getClass().isInstance(o2) && !(o1 instanceof String)) {
            return ((Comparable) o1).compareTo(o2);
        }
        return Collator.getInstance().compare(o1.toString(), o2.toString());
    }
}
