/*
 * Presents parameter rows as a six-column table in which each row is a HashMap. The map holds a
 * TipoParamCodAuxProduto under the key tipoParamCodAuxProduto and a String under valor. Columns 0
 * to 4 are read from the parameter object and column 5 from valor. Only that value column can be
 * edited, and only for rows whose variable type has identificador 6. Edits go into the map rather
 * than the parameter object, so callers read the entered values back from the same maps.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;

import contato.swing.ContatoComboBox;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoParamCodAuxProdutoTipoCaractTableModel extends StandardTableModel {

    public TipoParamCodAuxProdutoTipoCaractTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes by index. getColumnClass reads this array directly, so it must keep six
     * entries to match getColumnCount.
     */
    Class[] types = new Class[]{
        java.lang.Boolean.class, java.lang.String.class,
        ContatoComboBox.class, ContatoComboBox.class,
        java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Each row must be a HashMap with a non-null tipoParamCodAuxProduto entry for the casts
        // and calls below to work.
        HashMap h = (HashMap) getObjects().get(rowIndex);

        TipoParamCodAuxProduto vo = (TipoParamCodAuxProduto) h.get("tipoParamCodAuxProduto");
        String valor = (String) h.get("valor");

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                // Only the value column is editable, and only for rows whose variable type has
                // identificador 6; a row with no type is not editable.
                if (vo.getTipoVariavelCodAuxProduto() != null
                        && vo.getTipoVariavelCodAuxProduto().getIdentificador().equals(6L)) {
                    return true;
                } else {
                    return false;
                }
        }

        return true;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        HashMap h = (HashMap) getObjects().get(rowIndex);

        TipoParamCodAuxProduto vo = (TipoParamCodAuxProduto) h.get("tipoParamCodAuxProduto");
        String valor = (String) h.get("valor");

        switch (columnIndex) {
            case 0:
                // A row whose fixo is null shows false, as in the other parameter model.
                if (vo.getFixo() != null && vo.getFixo() == 1L) {
				return true;
			}
				return false;
            case 1:
                return vo.getMascara();
            case 2:
                return vo.getTipoVariavelCodAuxProduto();
            case 3:
                return vo.getTipoCaracteristicaProduto();
            case 4:
                return vo.getVariavelFixa();
            case 5:
                return valor;
            default:
                return null;
        }

    }

    /**
     * Only column 5 is stored: the text goes into the row map under valor, replacing any earlier
     * entry. Edits to other columns are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObjects().get(row);

        switch (column) {

            case 5:
                h.put("valor", (String) aValue);
                break;
        }

    }
}
