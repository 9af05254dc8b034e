/*
 * Table model with one CelulaProdCentroEstoque per row, reading identifier, description, own or
 * third-party type and partner name from its CentroEstoque. Columns 4 and 5 show the utilizarReq
 * and utilizarCom short flags as editable Booleans, and setValueAt writes them back as 1 or 0.
 */
package mentor.gui.frame.estoque.centroestoque.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CentroEstoqueTableModel extends StandardTableModel {

    public CentroEstoqueTableModel(List objects) {
        super(objects);
    }

    /**
     * Returning Boolean for columns 4 and 5 lets a JTable's default renderer and editor show them
     * as checkboxes.
     */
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
                return Boolean.class;
            case 5:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Only the two flag columns can be edited, so setValueAt only has to handle indexes 4 and 5.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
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
                return true;
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CelulaProdCentroEstoque vo = (CelulaProdCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getCentroEstoque().getIdentificador();
            }
            case 1: {
                return vo.getCentroEstoque().getDescricao();
            }
            case 2: {
                // Only an exact match with the PROPRIO constant shows "Próprio"; a null type or
                // any other value shows "Terceiros".
                if (vo.getCentroEstoque().getTipoEstProprioTerceiros() != null && ToolMethods.isEquals(vo.getCentroEstoque().getTipoEstProprioTerceiros(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue())) {
                    return "Próprio";
                }
                return "Terceiros";
            }
            case 3: {
                // A stock centre with no partner yields a null cell, not an empty string.
                if (vo.getCentroEstoque().getParceiro() != null) {
                    return vo.getCentroEstoque().getParceiro().getNome();
                }
                return null;
            }
            case 4: {
                // True only when the stored short is 1; null, 0 or any other number all read as
                // false.
                return vo.getUtilizarReq() != null && vo.getUtilizarReq().shortValue() == (short) 1;
            }
            case 5: {
                return vo.getUtilizarCom() != null && vo.getUtilizarCom().shortValue() == (short) 1;
            }

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // A true value stores 1 and false stores 0, so a later getValueAt reads back the same
        // state; aValue must be a non-null Boolean for the unboxing to work, and other columns are
        // ignored.
        CelulaProdCentroEstoque vo = (CelulaProdCentroEstoque) getObject(row);
        switch (column) {
            case 4: {
                Boolean utilizar = (Boolean) aValue;
                if (utilizar) {
                    vo.setUtilizarReq((short) 1);
                } else {
                    vo.setUtilizarReq((short) 0);
                }
                break;
            }
            case 5: {
                Boolean utilizar = (Boolean) aValue;
                if (utilizar) {
                    vo.setUtilizarCom((short) 1);
                } else {
                    vo.setUtilizarCom((short) 0);
                }
                break;
            }
            default:
                break;
        }
    }
}
