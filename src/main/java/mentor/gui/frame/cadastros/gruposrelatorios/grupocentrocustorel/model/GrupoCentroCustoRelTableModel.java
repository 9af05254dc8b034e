/*
 * Backs a read-only table of GrupoCentroCustoRelSub rows with two columns. The first is the
 * identifier of the row's getCentroCusto object, and the second is the object itself. Each value
 * is taken from the row object on every getValueAt call.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocentrocustorel.model;

import com.touchcomp.basementor.model.vo.GrupoCentroCustoRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoCentroCustoRelSub rows. Column indexes line up with GrupoCentroCustovRelColumnModel.
 */
public class GrupoCentroCustoRelTableModel extends StandardTableModel {

    public GrupoCentroCustoRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, so the table never writes values back into the row objects.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are expected to be GrupoCentroCustoRelSub; any other type fails this cast.
        GrupoCentroCustoRelSub vo = (GrupoCentroCustoRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Returns null when getCentroCusto is null, leaving the id cell empty rather than
                // failing.
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getIdentificador() : null;
            case 1:
                return vo.getCentroCusto();
        }
        return null;
    }
}
