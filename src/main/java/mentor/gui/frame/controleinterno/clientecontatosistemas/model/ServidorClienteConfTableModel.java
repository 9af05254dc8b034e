package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.ServidorClienteConf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table over ServidorClienteConf rows: id, database/version type and the row object.
 */
public class ServidorClienteConfTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, Object.class};

    public ServidorClienteConfTableModel(List objects) {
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
        ServidorClienteConf vo = (ServidorClienteConf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoBDVersao();
            case 2:
                // The row object itself is the cell value, so its toString gives the description
                // shown.
                return vo;
        }
        return null;
    }
}
