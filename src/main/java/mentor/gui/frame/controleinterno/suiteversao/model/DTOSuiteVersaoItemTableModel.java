/*
 * Read-only table model over a list of DTOSuiteUpdate.DTOVersaoItem rows, used with
 * DTOSuiteVersaoItemColumnModel. Each cell is read from the row object when the table asks for it.
 * isCellEditable refuses every edit and setValueAt ignores its value, so the table never changes
 * the list.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.touchvomodel.temp.DTOSuiteUpdate;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class DTOSuiteVersaoItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(DTOSuiteVersaoItemTableModel.class);

    public DTOSuiteVersaoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 0 is typed Short, so the table renders the application code as a number;
        // every other column is a String.
        switch (columnIndex) {
            case 0:
                return Short.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast to DTOVersaoItem, so the list given to the constructor must hold only that
        // type or this throws ClassCastException.
        DTOSuiteUpdate.DTOVersaoItem q = (DTOSuiteUpdate.DTOVersaoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return q.getCodigoAplicacao();
            case 1:
                return q.getDescricao();
            case 2:
                return q.getUrlArquivo();
            case 3:
                return q.getUrlArquivoChecagemBanco();
            case 4:
                return q.getUrlArquivoModificacoes();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public int getColumnCount() {
        // Reports eight columns while getValueAt maps only indexes 0 to 4; any other index yields
        // null.
        return 8;
    }

    @Override
    public void action(JTable jtable, int row, int column) {
    }

}
