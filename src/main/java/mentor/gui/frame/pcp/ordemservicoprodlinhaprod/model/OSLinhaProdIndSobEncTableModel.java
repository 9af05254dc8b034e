/*
 * Read-only table model that shows each OrdemServicoProdLinhaProd of its list as one row of
 * thirteen columns. Columns 0 to 7 come from the third-party invoice item reached through the
 * order's grid item, covering the invoice, its product and the unit. Columns 8 to 12 come from the
 * order itself. getColumnClass must stay in step with getValueAt and with the column order in
 * OSLinhaProdIndSobEncColumnModel.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OSLinhaProdIndSobEncTableModel extends StandardTableModel {

    public OSLinhaProdIndSobEncTableModel(List objetos) {
        super(objetos);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table sends no edits to setValueAt.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Double.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return Long.class;
            case 12:
                return Long.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every element of the list must be an OrdemServicoProdLinhaProd, or this cast throws.
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) getObjects().get(rowIndex);
        // The item is resolved once, before the switch. Every column, including 8 to 12 that only
        // read vo, needs the order to have a grid item with an invoice item attached.
        ItemNotaTerceiros item = vo.getGradeItemNotaTerceiros().getItemNotaTerceiros();
        switch (columnIndex) {
            case 0:
                return item.getNotaFiscalTerceiros().getIdentificador();
            case 1:
                return item.getNotaFiscalTerceiros().getNumeroNota();
            case 2:
                return item.getNotaFiscalTerceiros().getDataEntrada();
            case 3:
                return item.getNotaFiscalTerceiros().getUnidadeFatFornecedor();
            case 4:
                return item.getProduto().getIdentificador();
            case 5:
                return item.getProduto().getCodigoAuxiliar();
            case 6:
                return item.getProduto().getNome();
            case 7:
                return item.getProduto().getUnidadeMedida().getSigla();
            case 8:
                return vo.getQuantidadePrevProd();
            case 9:
                return vo.getRoteiroProducao();
            case 10:
                return vo.getGradeFormulaProduto();
            case 11:
                return vo.getIdentificador();
            case 12:
                return vo.getCodigo();
            default:
                return null;
        }
    }

    /**
     * Left empty because isCellEditable rejects every cell.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
