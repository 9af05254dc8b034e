/*
 * Shows asset consumption data as a read-only four-column table. Each cell is read from the
 * DadosConsumoAtivo row through its accessor methods, which have no get prefix.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.ordemservico.model;

import com.touchcomp.basementorservice.service.impl.consumoativo.ServiceConsumoAtivoImpl.DadosConsumoAtivo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the DadosConsumoAtivo rows of the open consumptions. Column indexes line up with
 * ManConsumoAtivoColumnModel.
 */
public class ManConsumoAtivoTableModel extends StandardTableModel {

    public ManConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell takes edits, so the rows are only displayed.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Column 0 shows the consumption's own identifier and column 1 the equipment value. They
        // are matched by index to the column headers.
        DadosConsumoAtivo vo = (DadosConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.identificadorConsumo();
            case 1:
                return vo.equipamento();
            case 2:
                return vo.dataConsumo();
            case 3:
                return vo.quantidade();
        }
        return null;
    }
}
