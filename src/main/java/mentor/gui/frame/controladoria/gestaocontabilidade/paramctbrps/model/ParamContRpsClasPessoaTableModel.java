/*
 * Lists ParameCtbRPSClassPessoa rows read-only in two columns, filled from getters on the row
 * itself rather than on a linked entity.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model;

import com.touchcomp.basementor.model.vo.ParameCtbRPSClassPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamContRpsClasPessoaTableModel extends StandardTableModel {

    /**
     * Kept at two entries to match getColumnCount.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public ParamContRpsClasPessoaTableModel(List objects) {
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
        ParameCtbRPSClassPessoa vo = (ParameCtbRPSClassPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Reads getIdentificadorCategoriaPessoa from the row, not getIdentificador, so
                // column 0 shows that value as the row provides it.
                return vo.getIdentificadorCategoriaPessoa();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
