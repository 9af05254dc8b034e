package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table over UsuarioClienteContSistemas rows showing id, person and local user id.
 */
public class UsuarioCliContSistemasTableModel extends StandardTableModel {

    /**
     * The local user id in column 2 is declared Long; column 0 is Object, so the id uses the
     * default toString display.
     */
    private final Class[] types = new Class[]{Object.class, String.class, Long.class};

    public UsuarioCliContSistemasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        UsuarioClienteContSistemas vo = (UsuarioClienteContSistemas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa();
            case 2:
                return vo.getIdUsuarioLocal();
        }
        return null;
    }
}
