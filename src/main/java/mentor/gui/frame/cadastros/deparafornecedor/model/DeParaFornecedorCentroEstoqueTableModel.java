/*
 * Read-only view of DeParaFornecedorCentroEstoque objects. Each row shows the record's identifier,
 * its company and its stock centre, read from the object at that row index.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorCentroEstoque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over DeParaFornecedorCentroEstoque rows. Column indexes line up with DeParaFornecedorCentroEstoqueColumnModel.
 */
public class DeParaFornecedorCentroEstoqueTableModel extends StandardTableModel {

    public DeParaFornecedorCentroEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Company and stock centre are entity objects, so they are typed Object and shown through
        // the default renderer's text for the object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so these rows change only outside the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaFornecedorCentroEstoque vo = (DeParaFornecedorCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEmpresa();
            case 2:
                return vo.getCentroEstoque();
        }
        // Indexes beyond 2 yield null.
        return null;
    }
}
