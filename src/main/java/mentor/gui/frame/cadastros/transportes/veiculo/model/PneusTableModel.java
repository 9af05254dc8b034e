/*
 * Read-only five-column view over MovimentoPneu objects: the movement's identifier, the tire's
 * identifier, the tire itself, the vehicle-type position and the sulco.
 */
package mentor.gui.frame.cadastros.transportes.veiculo.model;

import com.touchcomp.basementor.model.vo.MovimentoPneu;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over MovimentoPneu rows. Column indexes line up with PneusColumnModel.
 */
public class PneusTableModel extends StandardTableModel {

    public PneusTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                // The tire and position objects are passed whole, leaving their text to the
                // table's default renderer.
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentoPneu vo = (MovimentoPneu) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Column 1 shows the tire's identifier as a Long; a movement with no tire shows an
                // empty cell here and in column 2.
                return vo.getPneu() != null ? vo.getPneu().getIdentificador() : null;
            case 2:
                return vo.getPneu();
            case 3:
                return vo.getPosicaoTipoVeiculo();
            case 4:
                // The sulco is returned as stored, matching the Double column class.
                return vo.getSulco();
        }
        return null;
    }
}
