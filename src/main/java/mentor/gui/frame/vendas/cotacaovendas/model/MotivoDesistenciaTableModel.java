/*
 * Shows MotivoDesistencia records in two read-only columns, id and description, with each row
 * being one MotivoDesistencia object.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.MotivoDesistencia;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over MotivoDesistencia rows. Column indexes line up with MotivoDesistenciaColumnModel.
 */
public class MotivoDesistenciaTableModel extends StandardTableModel {

    public MotivoDesistenciaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Any index other than 0 or 1 falls back to Object.class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, and the model has no setValueAt of its own.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MotivoDesistencia vo = (MotivoDesistencia) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
