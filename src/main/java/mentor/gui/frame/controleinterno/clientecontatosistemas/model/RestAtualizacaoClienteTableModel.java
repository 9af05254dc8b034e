package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.ServidorClienteRestAtua;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only, two-column table over ServidorClienteRestAtua rows: id and the row object.
 */
public class RestAtualizacaoClienteTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, Object.class};

    public RestAtualizacaoClienteTableModel(List objects) {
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
        ServidorClienteRestAtua vo = (ServidorClienteRestAtua) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The row object itself is the cell value, so its toString gives the description
                // shown.
                return vo;
        }
        return null;
    }
}
