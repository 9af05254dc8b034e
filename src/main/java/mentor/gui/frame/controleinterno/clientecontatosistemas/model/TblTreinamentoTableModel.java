package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table over TreinamentoContSistemas rows showing the training id and its module.
 */
public class TblTreinamentoTableModel extends StandardTableModel {

    /**
     * The id column is declared Object, so it gets JTable's default toString display and not its
     * number rendering.
     */
    private final Class[] types = new Class[]{Object.class, String.class};

    public TblTreinamentoTableModel(List objects) {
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
        TreinamentoContSistemas vo = (TreinamentoContSistemas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getModulo();
        }
        return null;
    }
}
