/*
 * Lists ParameCtbRPSCategoriaPessoa links read-only, showing the identifier and description of
 * each linked person category.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model;

import com.touchcomp.basementor.model.vo.ParameCtbRPSCategoriaPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamContRpsCatPessoaTableModel extends StandardTableModel {

    /**
     * Both columns are declared Object, so a standard JTable draws the identifier with its generic
     * renderer rather than the one for numbers.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public ParamContRpsCatPessoaTableModel(List objects) {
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
        ParameCtbRPSCategoriaPessoa vo = (ParameCtbRPSCategoriaPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both columns fall back to null when the link has no category, so such a row
                // shows blank.
                return vo.getCategoriaPessoa() != null ? vo.getCategoriaPessoa().getIdentificador() : null;
            case 1:
                return vo.getCategoriaPessoa() != null ? vo.getCategoriaPessoa().getDescricao() : null;
        }
        return null;
    }
}
