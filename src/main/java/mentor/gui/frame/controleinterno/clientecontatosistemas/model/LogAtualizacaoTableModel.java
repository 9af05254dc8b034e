package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCli;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table over LogAtualizacaoVersaoCli rows: id, version code and the row object.
 */
public class LogAtualizacaoTableModel extends StandardTableModel {

    /**
     * The version-code column is declared Double, so JTable applies its default number rendering
     * to it.
     */
    private final Class[] types = new Class[]{Long.class, Double.class, Object.class};

    public LogAtualizacaoTableModel(List objects) {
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
        LogAtualizacaoVersaoCli vo = (LogAtualizacaoVersaoCli) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoVersao();
            case 2:
                // The row object itself is the cell value, so its toString supplies the
                // description text.
                return vo;
        }
        return null;
    }
}
