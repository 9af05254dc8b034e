/*
 * Serves OutroDevedor rows as a read-only table of identifier, person and plan account. The person
 * and account cells hold the entities themselves rather than text taken from them.
 */
package mentor.gui.frame.cupomfiscal.convenio.model;

import com.touchcomp.basementor.model.vo.OutroDevedor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over OutroDevedor rows. Column indexes line up with ClienteCupomFiscalColumnModel.
 */
public class ClienteCupomFiscalTableModel extends StandardTableModel {

    public ClienteCupomFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The identifier is typed Long and the two entity columns Object; any other index also
        // gets Object instead of failing.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be OutroDevedor; an index outside 0 to 2 gives null.
        OutroDevedor vo = (OutroDevedor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa();
            case 2:
                return vo.getPlanoConta();
        }
        return null;
    }
}
