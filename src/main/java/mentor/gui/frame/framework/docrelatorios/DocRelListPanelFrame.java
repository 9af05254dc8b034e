/*
 * Base of the report revision list panels. A subclass hands in its table and column models and
 * supplies the row a new item starts from; this class lays out the add and remove buttons above a
 * scrolling table and exposes the rows as a typed list. The add button appends whatever novoItem
 * returns at the moment of the click, so subclasses can read other panels' selections there.
 */
package mentor.gui.frame.framework.docrelatorios;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import mentor.gui.components.table.StandardTableModel;

/**
 * One list of a report revision (fields, groups, variables, orderings or parameters) edited in a
 * table, with buttons to add a new row and to remove the selected ones.
 */
public abstract class DocRelListPanelFrame<T> extends ContatoPanel {

    /**
     * Protected so that subclasses can read the row count and set the selection directly.
     */
    protected final ContatoTable tblItens = new ContatoTable();
    private final ContatoButton btnAdicionar = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();

    protected DocRelListPanelFrame(StandardTableModel model, TableColumnModel columnModel) {
        setLayout(new GridBagLayout());
        tblItens.setModel(model);
        tblItens.setColumnModel(columnModel);
        tblItens.setReadWrite();
        btnAdicionar.setText("Adicionar");
        btnRemover.setText("Remover");
        btnAdicionar.addActionListener(e -> tblItens.addRow(novoItem()));
        btnRemover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel(true));

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 3, 0);
        add(btnAdicionar, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 3, 0);
        add(btnRemover, c);

        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setMinimumSize(new Dimension(500, 150));
        scroll.setPreferredSize(new Dimension(500, 150));
        c = new GridBagConstraints();
        c.gridy = 1;
        // Spanning three columns places the table under both buttons; its weights let it take the
        // spare space, shared with any other weighted cell a subclass adds.
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.insets = new Insets(0, 5, 3, 0);
        add(scroll, c);
    }

    /**
     * The row added by "Adicionar".
     */
    protected abstract T novoItem();

    public List<T> getList() {
        return tblItens.getObjects();
    }

    public void setList(List<T> list) {
        // A null list is shown as an empty one, so callers may pass a revision's unset list.
        tblItens.addRows(list != null ? list : new ArrayList<>(), false);
    }

    public T getSelectedItem() {
        return (T) tblItens.getSelectedObject();
    }

    public void clearScreen() {
        tblItens.clearTable();
    }

    /**
     * The next sequence number: one more than the highest among the given ones (1 for none).
     */
    protected static short proximaSequencia(List<Short> sequencias) {
        // Starts at 0 and skips nulls: for 3, null and 7 the result is 8; a highest value of 32767
        // wraps to -32768 when the sum is cast back to short.
        short max = 0;
        for (Short s : sequencias) {
            if (s != null && s > max) {
                max = s;
            }
        }
        return (short) (max + 1);
    }
}
