/*
 * Lists ParamContabilNFCeClassPessoa rows in a read-only two-column table, showing each row's
 * identifier and its person classification.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model;

import com.touchcomp.basementor.model.vo.ParamContabilNFCeClassPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamContabilNFCeClaPessoaTableModel extends StandardTableModel {

    /**
     * Sized to match getColumnCount, which bounds the indexes getColumnClass receives.
     */
    private final Class[] types = new Class[]{Object.class, String.class};

    public ParamContabilNFCeClaPessoaTableModel(List objects) {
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
        ParamContabilNFCeClassPessoa vo = (ParamContabilNFCeClassPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Unlike the category table, column 0 is the row's own identifier, not that of the
                // classification it points to.
                return vo.getIdentificador();
            case 1:
                // Returned as the classification object itself; no null check is needed because
                // nothing is dereferenced.
                return vo.getClassificacaoPessoa();
        }
        return null;
    }
}
