/*
 * Shows supplier billing units one per row, read-only, as an identifier and a display name.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The suppliers quoted in a quotation (their billing units), read-only; columns of
 * FornecedorProdutoFornecedorColumnModel.
 */
public class FornecedorProdutoFornecedorTableModel extends StandardTableModel {

    public FornecedorProdutoFornecedorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Index 0 is the Long identifier; every other index is described as text.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) getObject(rowIndex);
        if (columnIndex == 0) {
            return vo.getIdentificador();
        }
        // Any column other than 0 takes the person's name, and a unit without a person falls back
        // to its toString.
        return vo.getPessoa() != null ? vo.getPessoa().getNome() : vo.toString();
    }
}
