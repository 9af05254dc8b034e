/*
 * Exposes a list of LogCobrancaTitulos as a two-column, read-only table showing the collection
 * date and the observation. Column order matches the Date and String entries in types.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.LogCobrancaTitulos;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloLogCobrancaTableModel extends StandardTableModel  {

    public TituloLogCobrancaTableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column. With no true entry, no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Date.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Any column index other than 0 or 1 yields null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogCobrancaTitulos vo = (LogCobrancaTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataCobranca();
            case 1:
                return vo.getObservacao();
        }
        return null;
    }
}
