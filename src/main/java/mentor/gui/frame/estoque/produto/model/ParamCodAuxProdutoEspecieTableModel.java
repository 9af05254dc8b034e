/*
 * Lists the per-species parameter of the auxiliary product code. Each row shows the species
 * identifier, the species object itself and an editable content text. Only the content is written
 * back, and every set call fires a cell update so the table redraws the edited cell.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamCodAuxProdutoEspecie rows. Column indexes line up with ParamCodAuxProdutoEspecieColumnModel.
 */
public class ParamCodAuxProdutoEspecieTableModel extends StandardTableModel {

    public ParamCodAuxProdutoEspecieTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // The species entity itself is handed to the cell, so how it looks depends on the
                // renderer of the column model or on the entity's toString.
                return Object.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
                // Only the content column can be edited; the identifier and the species come from
                // the parameter's species.
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamCodAuxProdutoEspecie vo = (ParamCodAuxProdutoEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Without a species the identifier cell is null rather than zero.
                return vo.getEspecie() != null ? vo.getEspecie().getIdentificador() : null;
            case 1:
                return vo.getEspecie();
            case 2:
                return vo.getConteudo();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ParamCodAuxProdutoEspecie vo = (ParamCodAuxProdutoEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setConteudo((String) aValue);
                break;
        }
        // Fires even for a column that was not written, where the redraw simply shows the
        // unchanged value.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
