package contato.swing.table.sorter;

import java.util.Comparator;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Row sorter that orders every column with one comparator (ContatoDefaultComparatorWithBoolean
 * unless initComparators gives another).
 */
public class ContatoTableRowSorter extends TableRowSorter<TableModel> {

    public ContatoTableRowSorter() {
        super();
    }

    private Comparator<?> comparator = ContatoDefaultComparatorWithBoolean.getInstance();

    /**
     * Orders every column with the comparator.
     */
    public void initComparators(Comparator<?> comparator) {
        this.comparator = comparator;
    }

    @Override
    public Comparator<?> getComparator(int column) {
        return comparator;
    }

    @Override
    protected boolean useToString(int column) {
        return false;
    }
}
