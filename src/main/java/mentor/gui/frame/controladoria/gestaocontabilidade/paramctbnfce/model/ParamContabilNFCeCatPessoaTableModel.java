/*
 * Lists ParamContabilNFCeCatPessoa links in a read-only two-column table, showing the identifier
 * of each linked person category and the category object itself.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model;

import com.touchcomp.basementor.model.vo.ParamContabilNFCeCatPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamContabilNFCeCatPessoaTableModel extends StandardTableModel {

    /**
     * Must keep as many entries as getColumnCount returns, since getColumnClass indexes it
     * directly.
     */
    private final Class[] types = new Class[]{Object.class, String.class};

    public ParamContabilNFCeCatPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        ParamContabilNFCeCatPessoa vo = (ParamContabilNFCeCatPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A link without a category shows empty cells in both columns rather than failing.
                return vo.getCategoriaPessoa() != null ? vo.getCategoriaPessoa().getIdentificador() : null;
            case 1:
                // The cell receives the category object, not a String, so its text depends on how
                // the table renders that object.
                return vo.getCategoriaPessoa();
        }
        return null;
    }
}
