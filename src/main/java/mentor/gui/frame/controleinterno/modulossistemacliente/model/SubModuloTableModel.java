/*
 * Read-only table of two columns listing sub modules of the system: each row's identifier and
 * description. Every row must be a ModulosSistemaSub.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import com.touchcomp.basementor.model.vo.ModulosSistemaSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubModuloTableModel extends StandardTableModel {

    /**
     * Both columns declare Object, so JTable shows each value with its default renderer for
     * Object, that is, as the value's text.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public SubModuloTableModel(List objects) {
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
        // The cast fails with a ClassCastException for any row that is not a ModulosSistemaSub.
        ModulosSistemaSub vo = (ModulosSistemaSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
