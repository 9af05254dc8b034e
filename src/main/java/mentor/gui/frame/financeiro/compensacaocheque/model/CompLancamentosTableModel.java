/*
 * Read-only table model of accounting entries (Lancamento), where each row shows the entry's
 * identifier, the number of its accounting lot and its value.
 */
package mentor.gui.frame.financeiro.compensacaocheque.model;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CompLancamentosTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Long.class, Double.class};

    public CompLancamentosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Lancamento vo = (Lancamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An entry with no lot shows an empty cell, since the lot number is read only when
                // a lot is present.
                return vo.getLoteContabil() != null ? vo.getLoteContabil().getNumeroLote() : null;
            case 2:
                return vo.getValor();
        }
        // Indexes above 2 give null.
        return null;
    }
}
