/*
 * Lists FabricanteFornecedor links read-only. Column 0 shows the linked supplier's identifier, and
 * column 1 holds the supplier object itself. Column 1 is typed as Object, so how it is displayed
 * is left to the table's renderer for Object values.
 */
package mentor.gui.frame.dadosbasicos.fabricante.model;

import com.touchcomp.basementor.model.vo.FabricanteFornecedor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over FabricanteFornecedor rows. Column indexes line up with FornecedorColumnModel.
 */
public class FornecedorTableModel extends StandardTableModel {

    public FornecedorTableModel(List objects) {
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
        FabricanteFornecedor vo = (FabricanteFornecedor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a supplier shows an empty identifier cell instead of throwing
                // NullPointerException. Column 1 then also yields null.
                return vo.getFornecedor() != null ? vo.getFornecedor().getIdentificador() : null;
            case 1:
                return vo.getFornecedor();
        }
        return null;
    }
}
