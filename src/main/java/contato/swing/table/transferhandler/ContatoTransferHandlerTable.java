/*
 * Moves one row inside a ContatoTable by drag and drop. createTransferable captures the model
 * index of the selected row. canImport accepts only drops on this same table when its model is a
 * ContatoTableModel. importData then removes that object from the model's list and inserts it at
 * the drop row's model index. Finally it refreshes the table and selects the moved row.
 */
package contato.swing.table.transferhandler;

import contato.swing.ContatoTable;
import contato.swing.table.model.ContatoTableModel;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Lets the rows of a table be dragged to another position in the same table.
 */
public class ContatoTransferHandlerTable extends TransferHandler {

    private static final DataFlavor ROW_FLAVOR = new DataFlavor(Integer.class, "Linha da tabela");

    private final ContatoTable table;

    public ContatoTransferHandlerTable(ContatoTable table) {
        this.table = table;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // The index is taken as a model index when the drag starts, so a later re-sort does not
        // change which object moves.
        final int row = table.convertRowIndexToModel(table.getSelectedRow());
        return new Transferable() {
            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[]{ROW_FLAVOR};
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return ROW_FLAVOR.equals(flavor);
            }

            @Override
            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                if (!isDataFlavorSupported(flavor)) {
                    throw new UnsupportedFlavorException(flavor);
                }
                return row;
            }
        };
    }

    @Override
    public int getSourceActions(JComponent c) {
        // Rows can only be moved, never copied.
        return MOVE;
    }

    @Override
    public boolean canImport(TransferSupport support) {
        return support.getComponent() == table && support.isDrop() && support.isDataFlavorSupported(ROW_FLAVOR)
                && table.getModel() instanceof ContatoTableModel;
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        try {
            int from = (Integer) support.getTransferable().getTransferData(ROW_FLAVOR);
            JTable.DropLocation drop = (JTable.DropLocation) support.getDropLocation();
            // A drop past the last row is clamped to the last view row. With 5 rows, insert row 5
            // becomes min(5, 4) = 4, then its model index. A drop with no row goes to the last
            // model row.
            int to = drop.getRow() >= 0 ? table.convertRowIndexToModel(Math.min(drop.getRow(), table.getRowCount() - 1)) : table.getModel().getRowCount() - 1;
            ContatoTableModel model = (ContatoTableModel) table.getModel();
            // Dropping a row on its own position, or into an empty table, imports nothing.
            if (from < 0 || to < 0 || from == to) {
                return false;
            }
            // Removing first shifts later rows down by one. Moving from 1 to 3 in [a,b,c,d,e]
            // gives [a,c,d,e] and then [a,c,d,b,e].
            Object moved = model.getObjects().remove(from);
            model.getObjects().add(to, moved);
            // The table and sorter are rebuilt before the model index is converted back to a view
            // index.
            model.refresh();
            int view = table.convertRowIndexToView(to);
            table.setRowSelectionInterval(view, view);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
