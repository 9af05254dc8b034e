/*
 * Shows the operation types of a billing run in two read-only columns: the record's identifier and
 * its tipoOperacao value.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Operation types billed in a billing run (TipoOperacaoGeracaoFaturamento); read-only.
 */
public class TipoOperacaoFaturaTableModel extends StandardTableModel {

    public TipoOperacaoFaturaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Two columns with no getColumnClass override, so the column class comes from
        // StandardTableModel.
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be TipoOperacaoGeracaoFaturamento; any column past 1 gives null.
        TipoOperacaoGeracaoFaturamento vo = (TipoOperacaoGeracaoFaturamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoOperacao();
            default:
                return null;
        }
    }
}
