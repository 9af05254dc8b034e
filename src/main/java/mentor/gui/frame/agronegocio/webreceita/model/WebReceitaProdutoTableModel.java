/*
 * Maps each DTOIntegRepoProduto row to four read-only columns. The first three read the row's
 * RecAgroProduto and fall back to null when it is absent, and the fourth is derived from the row's
 * product list.
 */
package mentor.gui.frame.agronegocio.webreceita.model;

import com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtos.model.DTOIntegRepoProduto;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Produtos do Web Receita; ativo quando o produto ja tem produtos do sistema vinculados.
 */
public class WebReceitaProdutoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, Boolean.class};

    public WebReceitaProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DTOIntegRepoProduto vo = (DTOIntegRepoProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRecAgroProduto() != null ? vo.getRecAgroProduto().getIdProduto() : null;
            case 1:
                return vo.getRecAgroProduto() != null ? vo.getRecAgroProduto().getNome() : null;
            case 2:
                return vo.getRecAgroProduto() != null ? vo.getRecAgroProduto().getRegistroMapa() : null;
            case 3:
                // Never null: a null or empty product list gives false, and one or more products
                // give true, which fits the Boolean class declared for column 3.
                return vo.getProdutos() != null && !vo.getProdutos().isEmpty();
        }
        return null;
    }
}
