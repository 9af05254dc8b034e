/*
 * Read-only list of the companies linked to a set of similar products, showing the company
 * identifier, the company object and its trade name taken from the company's person record.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import com.touchcomp.basementor.model.vo.ProdutosSimilaresEmp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ProdutosSimilaresEmp rows. Column indexes line up with ProdutosSimilaresEmpColumnModel.
 */
public class ProdutosSimilaresEmpTableModel extends StandardTableModel {

    public ProdutosSimilaresEmpTableModel(List objects) {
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
                return Object.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutosSimilaresEmp vo = (ProdutosSimilaresEmp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a company shows null in all three columns.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa();
            case 2:
                // The trade name is read through the company's pessoa, which must be set whenever
                // the company is.
                return vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().getNomeFantasia() : null;
        }
        return null;
    }
}
