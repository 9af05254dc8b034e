/*
 * Presents third-party invoices as seven read-only columns. getColumnClass takes each type from
 * the types array, and getValueAt reads the matching field of the row's NotaFiscalTerceiros, so
 * both must keep the same column order.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table of the suppliers' invoices of a person, in the columns of
 * NotaTerceirosColumnModel (0 to 6).
 */
public class NotaTerceirosTableModel extends StandardTableModel {

    /**
     * Indexed by column number, so its length must match getColumnCount. An index past 6 throws
     * ArrayIndexOutOfBoundsException in getColumnClass.
     */
    Class[] types = new Class[]{String.class, Integer.class, Date.class, Date.class, String.class, String.class, Double.class};

    public NotaTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSerie();
            case 1:
                return vo.getNumeroNota();
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getDataEntrada();
            case 4:
                // A fixed document-type label, the same text on every row.
                return "Nota Fiscal Terceiros";
            case 5:
                // Only the billing unit is checked for null; rows without it show an empty cell
                // instead of a supplier name.
                return vo.getUnidadeFatFornecedor() != null ? vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() : null;
            case 6:
                // Without the totals record, the value cell is empty rather than zero.
                return vo.getValoresNfTerceiros() != null ? vo.getValoresNfTerceiros().getValorTotal() : null;
        }
        // Reached only for a column index outside 0 to 6.
        return null;
    }
}
