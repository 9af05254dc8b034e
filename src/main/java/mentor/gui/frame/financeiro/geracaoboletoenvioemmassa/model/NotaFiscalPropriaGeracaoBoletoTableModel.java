/*
 * Read-only table model that shows a list of NotaFiscalPropria objects, one per row, in the five
 * columns laid out by NotaFiscalPropriaGeracaoBoletoColumnModel.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaFiscalPropriaGeracaoBoletoTableModel extends StandardTableModel {

    public NotaFiscalPropriaGeracaoBoletoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; every entry is false, so no cell can be edited, and an index past 4
     * throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };

    Class[] types = new Class[]{
        Long.class, Integer.class, String.class, Double.class, Date.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must hold NotaFiscalPropria instances; any other element type fails this cast with
        // ClassCastException.
        NotaFiscalPropria vo = (NotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroNota();
            case 2:
                // Walks four links from the invoice to the person's name; a null at any step
                // throws NullPointerException instead of showing an empty cell.
                return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 3:
                return vo.getValoresNfPropria().getValorTotal();
            case 4:
                return vo.getDataEmissaoNota();
            default:
                return null;
        }
    }

}
