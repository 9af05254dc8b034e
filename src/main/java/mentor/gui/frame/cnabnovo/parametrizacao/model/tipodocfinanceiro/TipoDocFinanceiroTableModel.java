/*
 * Read-only two-column table model over a list of TipoDoc objects, where each cell value is read
 * straight from its row object and no cell can be edited.
 */
package mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro;

import com.touchcomp.basementor.model.vo.TipoDoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoDocFinanceiroTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class};

    public TipoDocFinanceiroTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Indexes outside 0 and 1 throw ArrayIndexOutOfBoundsException, so the column count and
        // this array must stay the same length.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoDoc vo = (TipoDoc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
        }
        return null;
    }
}
