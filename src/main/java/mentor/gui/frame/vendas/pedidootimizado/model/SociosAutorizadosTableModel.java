/*
 * Displays ClienteFinanceiroSocioAutorizado objects in six read-only columns: identifier, name,
 * tax number, state, phone and authorization date. Each cell is read straight through the matching
 * getter.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ClienteFinanceiroSocioAutorizado rows. Column indexes line up with SociosAutorizadosColumnModel.
 */
public class SociosAutorizadosTableModel extends StandardTableModel {

    public SociosAutorizadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The declared classes let the table pick renderers by type: Long for the identifier,
        // String for the text columns and Date for column 5.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Nothing is cached, so every cell read calls the getter again, and changes made to the
        // object show up the next time the cell is read.
        ClienteFinanceiroSocioAutorizado vo = (ClienteFinanceiroSocioAutorizado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNomeSocio();
            case 2:
                return vo.getCnpjCpf();
            case 3:
                return vo.getUf();
            case 4:
                return vo.getTelefone();
            case 5:
                return vo.getDataAutorizacao();
        }
        return null;
    }
}
