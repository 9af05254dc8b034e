/*
 * Shows each ParamHistoricoLancCtbItem as a two-column row: the code of its standard history and
 * the standard history object itself. isCellEditable returns false for every cell, so the table
 * only displays these items.
 */
package mentor.gui.frame.cadastros.controladoria.gestaocontabilidade.parametrizacaohistoricocontabil;

import com.touchcomp.basementor.model.vo.ParamHistoricoLancCtbItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamHistoricoLancCtbItem rows. Column indexes line up with ItemParamHistoricoLancCtbColumnModel.
 */
public class ItemParamHistoricoLancCtbTableModel extends StandardTableModel {

    public ItemParamHistoricoLancCtbTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                // Column 1 holds the history object itself, so it is shown through the text the
                // table's default renderer gets from that object.
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamHistoricoLancCtbItem vo = (ParamHistoricoLancCtbItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Guards against a row without a standard history: the code cell then shows null
                // instead of throwing NullPointerException.
                return vo.getHistoricoPadrao() != null ? vo.getHistoricoPadrao().getCodigo() : null;
            case 1:
                return vo.getHistoricoPadrao();
        }
        return null;
    }
}
