/*
 * Read-only view of ItemModeloLancBancario rows. Column 0 is the item's account and column 1 its
 * debCred code. Both are typed Object, so Swing's default renderer shows each value's toString.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario.modelmodelolancamento;

import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemModeloLancBancario rows. Column indexes line up with ItemModeloLancamentoColunaModel.
 */
public class ItemModeloLancamentoTableModel extends StandardTableModel {

    public ItemModeloLancamentoTableModel(List objects) {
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
                return Object.class;
            case 1:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemModeloLancBancario vo = (ItemModeloLancBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPlanoConta();
            case 1:
                // The code is shown as stored, for example 0 or 1, not turned into a label.
                return vo.getDebCred();
        }
        return null;
    }
}
