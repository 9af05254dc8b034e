/*
 * Read-only table model for cooperative member event entries. Each row is a
 * LancamentoEventoCooperado from the list given to the constructor, and getValueAt reads the
 * member for column 0 and the remark for column 2.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancEventoCooperadoTableModel extends StandardTableModel {

    /**
     * Column classes by model index. The array has three entries, matching getColumnCount, so
     * getColumnClass only accepts indexes 0 to 2.
     */
    private final Class[] types = new Class[]{String.class, Object.class, Object.class};

    public LancEventoCooperadoTableModel(List objects) {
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
        // Every row object must be a LancamentoEventoCooperado, or this cast throws.
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCooperado();
            case 2:
                return vo.getObservacao();
        }
        return null;
    }
}
