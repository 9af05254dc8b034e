package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Earlier electronic CT-e of an issuer of previous documents: the access key (typed), its series
 * and number (read from the key) and the vehicle set, chosen with the button column.
 */
public class CteDocAntTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final Class[] types = new Class[]{String.class, String.class, String.class, String.class, Object.class};

    public CteDocAntTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocAntTransporteCTe vo = (DocAntTransporteCTe) getObject(rowIndex);
        String chave = vo.getChaveCTe() != null ? vo.getChaveCTe().toString() : null;
        switch (columnIndex) {
            case 0:
                return chave;
            case 1:
                // Positions 23 to 25 of the 44-digit key hold the series.
                return chave != null && chave.length() == 44 ? chave.substring(22, 25) : null;
            case 2:
                // Positions 26 to 34 of the key hold the number.
                return chave != null && chave.length() == 44 ? chave.substring(25, 34) : null;
            case 3:
                return vo.getConjuntoTransportador() != null ? vo.getConjuntoTransportador().toString() : null;
        }
        return null;
    }

    /**
     * The key is kept without blanks or separators.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            DocAntTransporteCTe vo = (DocAntTransporteCTe) getObject(rowIndex);
            vo.setChaveCTe(aValue != null ? aValue.toString().replaceAll("[^0-9]", "") : null);
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }

    /**
     * The button column picks the vehicle set with the finder; a cancelled finder keeps the one
     * the row had.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ConjuntoTransportador conjunto = (ConjuntoTransportador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOConjuntoTransportador());
        if (conjunto != null) {
            ((DocAntTransporteCTe) getObject(row)).setConjuntoTransportador(conjunto);
            fireTableRowsUpdated(row, row);
        }
    }
}
