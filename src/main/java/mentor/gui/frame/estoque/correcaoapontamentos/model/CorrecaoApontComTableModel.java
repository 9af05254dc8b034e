/*
 * Exposes a list of CorrecaoApontCom rows as a read-only table whose cells come from each row's
 * ComunicadoProducao: its identifier, its entry/exit date and the identifier of its production
 * event. A notice with no production event gives a null cell rather than an error.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.vo.CorrecaoApontCom;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CorrecaoApontComTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(getClass());

    public CorrecaoApontComTableModel(List objects) {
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
                return Date.class;
            case 2:
                return Long.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CorrecaoApontCom vo = (CorrecaoApontCom) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row is expected to carry a ComunicadoProducao; only the event link is
                // null-checked.
                return vo.getComunicadoProducao().getIdentificador();
            case 1:
                return vo.getComunicadoProducao().getDataEntradaSaida();
            case 2:
                return vo.getComunicadoProducao().getEventoOsProducao() != null ? vo.getComunicadoProducao().getEventoOsProducao().getIdentificador() : null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CorrecaoApontCom vo = (CorrecaoApontCom) getObject(rowIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column falls to the default branch, so no cell can be edited in the table.
        switch (columnIndex) {
            default:
                return false;
        }
    }

}
