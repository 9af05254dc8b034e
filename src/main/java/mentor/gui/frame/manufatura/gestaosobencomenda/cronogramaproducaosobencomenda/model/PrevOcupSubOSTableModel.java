/*
 * Shows and edits the planned occupancies of a subdivision, one row per occupancy with cell,
 * start, end, hours and expected-efficiency hours. Editing start or end parses the text, checks it
 * against the other bound and, when accepted, recomputes both hour fields from the new span. A
 * rejected date leaves the row unchanged and shows an error dialog.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class PrevOcupSubOSTableModel extends StandardTableModel {

    public PrevOcupSubOSTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the start and end columns are editable, so the hour values normally change through date
     * edits.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PrevOcupCelulaProdutiva vo = (PrevOcupCelulaProdutiva) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a cell shows an empty cell name.
                if (vo.getCelulaProdutiva() != null) {
                    return vo.getCelulaProdutiva().getDescricao();
                }
                return null;
            case 1:
                return vo.getDataInicial();
            case 2:
                return vo.getDataFinal();
            case 3:
                return vo.getNumeroHoras();
            case 4:
                return vo.getNumeroHorasEficEsperada();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PrevOcupCelulaProdutiva vo = (PrevOcupCelulaProdutiva) getObjects().get(row);
        switch (column) {
            case 1:
                // A null edit leaves the row as it was.
                if (aValue == null) {
                    return;
                }
                Date d = ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm");
                // A start after the current end is refused; a start equal to the end is accepted
                // and gives zero hours.
                if (vo.getDataFinal() != null && vo.getDataFinal().before(d)) {
                    DialogsHelper.showError("Data Final deve ser maior que a data inicial.");
                } else {
                    vo.setDataInicial(d);
                    // Both hour fields are set to the same span, so a previously different
                    // expected-efficiency value is replaced.
                    vo.setNumeroHoras(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
                    vo.setNumeroHorasEficEsperada(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
                }
                break;
            case 2:
                if (aValue == null) {
                    return;
                }
                d = ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm");
                // Symmetric to the start check: an end before the current start is refused, and
                // the hours are recomputed only when accepted.
                if (vo.getDataInicial() != null && d.before(vo.getDataInicial())) {
                    DialogsHelper.showError("Data Inicial deve ser menor que a data final.");
                } else {
                    vo.setDataFinal(d);
                    vo.setNumeroHoras(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
                    vo.setNumeroHorasEficEsperada(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
                }
                break;
            // Hour columns store the given Double directly, without touching the dates.
            case 3:
                vo.setNumeroHoras(((Double) aValue));
                break;
            case 4:
                vo.setNumeroHorasEficEsperada(((Double) aValue));
                break;
        }
    }
}
