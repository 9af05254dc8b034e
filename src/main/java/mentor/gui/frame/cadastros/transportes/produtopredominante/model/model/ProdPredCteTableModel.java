/*
 * Two-column view over ProdutoPredominanteCte objects: a read-only identifier and a description
 * the user can edit, which is written straight into the object at that row.
 */
package mentor.gui.frame.cadastros.transportes.produtopredominante.model.model;

import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ProdutoPredominanteCte rows. Column indexes line up with ProdPredCteColumnModel.
 */
public class ProdPredCteTableModel extends StandardTableModel {

    public ProdPredCteTableModel(List objects) {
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
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the description is editable; the identifier stays read-only.
        switch (columnIndex) {
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutoPredominanteCte vo = (ProdutoPredominanteCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ProdutoPredominanteCte vo = (ProdutoPredominanteCte) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // Stores the edited text in the row's object; the String cast matches the String
                // column class.
                vo.setDescricao((String) aValue);
                break;
        }
        // Fired for any column index, even one that was not written, so the cell repaints after
        // every call.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
