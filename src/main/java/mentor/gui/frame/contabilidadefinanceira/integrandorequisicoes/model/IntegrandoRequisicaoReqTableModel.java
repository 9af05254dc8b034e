/*
 * Shows Requisicao objects as table rows, one requisition per row, read from the list passed to
 * the constructor. It reports seven columns, but only indices 0 to 2 return values. No cell
 * accepts edits, because setValueAt ignores every value.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoRequisicaoReqTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, true
    };

    public IntegrandoRequisicaoReqTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The "Data Emissão" column shows getDataCadastro and the "Data Entrada/Saida" column
        // shows getDataRequisicao. Any other index gives null.
        Requisicao vo = (Requisicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataCadastro();
            case 2:
                return vo.getDataRequisicao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

}
