/*
 * Adapts a list of TipoParamCodAuxProduto objects to a five-column Swing table: a fixo flag shown
 * as a checkbox, the mask text, the variable type, the characteristic type and the fixed content.
 * getValueAt reads each cell from the row's object, and setValueAt writes edits straight back into
 * that same object, so the rows held by the model change in place. The fixed-content column
 * becomes editable only once the row's fixo flag holds 1. Picking a variable type whose
 * identificador is not 5 clears the row's characteristic type.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.TipoVariavelCodAuxProduto;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoParamCodAuxProdutoTableModel extends StandardTableModel {

    public TipoParamCodAuxProdutoTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes by index. The two ContatoComboBox entries mark the variable-type and
     * characteristic-type columns, and getColumnClass indexes this array directly, so its length
     * must stay equal to getColumnCount.
     */
    Class[] types = new Class[]{
        java.lang.Boolean.class, java.lang.String.class,
        ContatoComboBox.class, ContatoComboBox.class,
        java.lang.String.class
    };
    boolean[] canEdit = new boolean[]{
        true, true, true, true, true
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        TipoParamCodAuxProduto vo = (TipoParamCodAuxProduto) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                // Fixed content can only be typed when fixo is 1. A null or 0 flag locks column 4,
                // so ticking column 0 is what unlocks it.
                if ((vo.getFixo() == null) || (vo.getFixo().shortValue() != (short) 1)) {
                    return false;
                }
                return true;
        }

        return true;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        TipoParamCodAuxProduto vo = (TipoParamCodAuxProduto) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // Compares against 1L after unboxing; a row whose fixo is null shows false.
                if (vo.getFixo() != null && vo.getFixo() == 1L) {
				return true;
			} else {
				return false;
			}
            case 1:
                return vo.getMascara();
            case 2:
                return vo.getTipoVariavelCodAuxProduto();
            case 3:
                return vo.getTipoCaracteristicaProduto();
            case 4:
                return vo.getVariavelFixa();
            default:
                return null;
        }

    }

    /**
     * Writes an edited cell back into the row's object. A null for column 0 is ignored and leaves
     * fixo unchanged, while columns 1, 3 and 4 store the value as given, null included.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TipoParamCodAuxProduto vo = (TipoParamCodAuxProduto) getObjects().get(row);

        switch (column) {
            case 0:
                if (aValue != null) {
				Boolean fixo = (Boolean) aValue;
				// A ticked box stores 1 and an unticked one stores 0, the same values that
				// getValueAt and isCellEditable test.
				if (fixo) {
					vo.setFixo((short) 1);
				} else {
					vo.setFixo((short) 0);
				}
			}
                break;
            case 1:
                vo.setMascara((String) aValue);
                break;

            case 2:
                vo.setTipoVariavelCodAuxProduto((TipoVariavelCodAuxProduto) aValue);
                // Any variable type other than identificador 5 drops the characteristic type, so
                // column 3 keeps a value only alongside type 5. For example, switching a row from
                // type 5 to type 2 erases its characteristic.
                if (vo.getTipoVariavelCodAuxProduto().getIdentificador() != 5) {
				vo.setTipoCaracteristicaProduto(null);
			}
                break;
            case 3:
                vo.setTipoCaracteristicaProduto((TipoCaracteristicaProduto) aValue);
                break;
            case 4:
                vo.setVariavelFixa((String) aValue);
                break;
        }

    }
}
