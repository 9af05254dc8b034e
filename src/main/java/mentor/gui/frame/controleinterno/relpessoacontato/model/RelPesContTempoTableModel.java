/*
 * Backs the per-sector time summary, one RelPessoaContatoTempo per row, laid out to match
 * RelPesContTempoColumnModel. Only the expected time in column 2 can be typed in, and setValueAt
 * writes it straight onto the row's object. The other three columns show the values already held
 * there.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoTempo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelPesContTempoTableModel extends StandardTableModel {

    private static TLogger logger = TLogger.get(RelPesContTempoTableModel.class);

    public RelPesContTempoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the expected time accepts input; sector, total and difference are display-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        RelPessoaContatoTempo vo = (RelPessoaContatoTempo) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Column 3 shows the object's getTempoTotal under the "difference" header. Nothing in this
     * model calculates it, so it changes only when the object itself does.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoTempo vo = (RelPessoaContatoTempo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSetorUsuario();
            case 1:
                return vo.getTempoTotalEventoAgendamento();
            case 2:
                return vo.getTempoPrevisto();
            case 3:
                return vo.getTempoTotal();
            default:
                return null;
        }
    }

    /**
     * Stores the edited Double as the expected time, without recalculating the difference column.
     * Other columns are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RelPessoaContatoTempo vo = (RelPessoaContatoTempo) getObject(row);
        switch (column) {
            case 2:
                Double tempoPrevisto = (Double) aValue;
                vo.setTempoPrevisto(tempoPrevisto);
                break;
            default: {
                break;
            }
        }

    }

    @Override
    public int getColumnCount() {
        return 4;
    }
}
