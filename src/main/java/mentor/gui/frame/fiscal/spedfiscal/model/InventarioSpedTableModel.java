/*
 * Read-only table model that shows InventarioSped rows. Each cell is read from the row's product,
 * from the row itself, or from its third-party person. getColumnClass tells the JTable which type
 * each column holds (Long, Double or String), so each column can be rendered for its type.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.InventarioSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class InventarioSpedTableModel extends StandardTableModel {

    public InventarioSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return String.class;
            case 10:
                return Long.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so the table never calls setValueAt on this model.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InventarioSped vo = (InventarioSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                // Species and subspecies are read without null checks, so the product is expected
                // to have both.
                return vo.getProduto().getEspecie().getNome();
            case 4:
                return vo.getProduto().getSubEspecie().getNome();
            case 5:
                return vo.getProduto().getAliquotaIcms();
            case 6:
                return vo.getProduto().getReducaoBaseCalcIcms();
            case 7:
                return vo.getVlrItem();
            case 8:
                return vo.getQuantidade();
            case 9:
                // Maps the ownership indicator to a label: null gives "NA", 0 gives "Proprio", 1
                // gives "Poder Terceiros" and 2 gives "Terceiros em meu poder".
                if (vo.getIndicadorPropriedade() == null) {
                    return "NA";
                } else if (vo.getIndicadorPropriedade().shortValue() == 0) {
                    return "Proprio";
                } else if (vo.getIndicadorPropriedade().shortValue() == 1) {
                    return "Poder Terceiros";
                } else if (vo.getIndicadorPropriedade().shortValue() == 2) {
                    return "Terceiros em meu poder";
                }
            case 10:
                // The third party's id is shown only when a person is linked to the row.
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getIdentificador();
                }
        }
        // Every case that does not return a value above ends here with an empty cell.
        return null;
    }

    @Override
    public int getColumnCount() {
        // The fixed count must stay in step with InventarioSpedColumnModel, whose highest model
        // index is 10.
        return 11;
    }

}
