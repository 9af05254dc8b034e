package contato.swing.list;

import contato.swing.ContatoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Pair of lists (for example available / chosen) whose selected items move from one to the other.
 */
public class ContatoListBehavior {

    private final ContatoList list1;

    private final ContatoList list2;

    private ContatoListBehavior(ContatoList list1, ContatoList list2) {
        this.list1 = list1;
        this.list2 = list2;
    }

    public static ContatoListBehavior initBehavior(ContatoList list1, ContatoList list2) {
        return new ContatoListBehavior(list1, list2);
    }

    /**
     * Puts all objects in list number listNumber (1 or 2) and empties the other.
     */
    public void constructLists(List objects, int listNumber) {
        ContatoList target = listNumber == 2 ? list2 : list1;
        ContatoList other = listNumber == 2 ? list1 : list2;
        other.clear();
        target.addObjects(objects != null ? new ArrayList(objects) : new ArrayList(), false);
    }

    /**
     * Puts selected in list number listNumber and the objects in the other list, less those
     * selected when removeSelected is true.
     */
    public void constructLists(List objects, List selected, boolean removeSelected, int listNumber) {
        List rest = objects != null ? new ArrayList(objects) : new ArrayList();
        List chosen = selected != null ? new ArrayList(selected) : new ArrayList();
        if (removeSelected) {
            rest.removeAll(chosen);
        }
        ContatoList target = listNumber == 2 ? list2 : list1;
        ContatoList other = listNumber == 2 ? list1 : list2;
        target.addObjects(chosen, false);
        other.addObjects(rest, false);
    }

    public void transferSelectItensList1ToList2() {
        transfer(list1, list2);
    }

    public void transferSelectItensList2ToList1() {
        transfer(list2, list1);
    }

    private void transfer(ContatoList from, ContatoList to) {
        List selected = from.getSelectedValuesList();
        if (selected.isEmpty()) {
            return;
        }
        to.addObjects(new ArrayList(selected), true);
        from.removeSelectedObject();
    }
}
