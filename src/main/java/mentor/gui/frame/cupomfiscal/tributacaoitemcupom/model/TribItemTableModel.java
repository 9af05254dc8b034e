/*
 * Shows TributacaoItemProduto rows read-only. Each cell reads the linked product, and the NCM
 * column shows its code. Column types are Long for the identifier and String for the other three.
 */
package mentor.gui.frame.cupomfiscal.tributacaoitemcupom.model;

import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TribItemTableModel extends StandardTableModel {

    public TribItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    Class[] types = new Class[]{Long.class, String.class, String.class, String.class};

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TributacaoItemProduto vo = (TributacaoItemProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getProduto().getIdentificador();
            }
            case 1: {
                return vo.getProduto().getCodigoAuxiliar();
            }
            case 2: {
                return vo.getProduto().getNome();
            }
            // A product without an NCM shows an empty cell rather than null. For example, a
            // product with no NCM set gives "".
            case 3: {
                if (vo.getProduto().getNcm() != null) {
                    return vo.getProduto().getNcm().getCodigo();
                }
                return "";
            }
        }
        return null;
    }
}
