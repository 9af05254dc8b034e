/*
 * Feeds a read-only grid of five columns of production plans. getColumnClass gives each index a
 * type, so the table can choose a renderer, and getValueAt fills only the identifier and the
 * observation.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over PlanejamentoProdSobEnc rows. Column indexes line up with NecessidadeCompraPlanejSobEncColumnModel;
 * the plan keeps no dates, so the date columns stay empty.
 */
public class NecessidadeCompraPlanejSobEncTableModel extends StandardTableModel {

    public NecessidadeCompraPlanejSobEncTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Any index outside 0 to 4 falls through to Object.class instead of failing.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row that is not a PlanejamentoProdSobEnc fails here with a ClassCastException.
        PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 4:
                return vo.getObservacao();
        }
        // Reached for indexes 1 to 3 and for any index out of range.
        return null;
    }
}
