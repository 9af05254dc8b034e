/*
 * Same layout as the species parameter table, applied to subspecies. Each row gives the subspecies
 * identifier, the subspecies entity and a content text that can be typed. Writes reach only the
 * content, and each call then notifies listeners that the cell changed.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoSubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamCodAuxProdutoSubEspecie rows. Column indexes line up with ParamCodAuxProdutoSubEspecieColumnModel.
 */
public class ParamCodAuxProdutoSubEspecieTableModel extends StandardTableModel {

    public ParamCodAuxProdutoSubEspecieTableModel(List objects) {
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
                // The subspecies object goes to the cell as it is, so its display is left to the
                // column model's renderer or to toString.
                return Object.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            // Only column 2 can be edited; the two subspecies columns are read-only.
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamCodAuxProdutoSubEspecie vo = (ParamCodAuxProdutoSubEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no subspecies shows a null identifier, not zero.
                return vo.getSubEspecie() != null ? vo.getSubEspecie().getIdentificador() : null;
            case 1:
                return vo.getSubEspecie();
            case 2:
                return vo.getConteudo();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ParamCodAuxProdutoSubEspecie vo = (ParamCodAuxProdutoSubEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setConteudo((String) aValue);
                break;
        }
        // The update event is fired whatever column was passed, including columns the switch
        // leaves untouched.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
