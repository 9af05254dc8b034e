/*
 * Table model over PrevOcupCelulaProdutiva rows that lets users retime an occupation. Editing its
 * start or end parses the text, refuses an end earlier than the start, and recomputes both hour
 * fields from the new span.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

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
     * Only start and end (1 and 2) are editable; the cell name and all other columns are not.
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
                // A row without a cell shows null instead of failing.
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : null;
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
                // A null value leaves the row untouched.
                if (aValue == null) {
                    return;
                }
                Date date = ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm");
                // Only a strictly earlier end is rejected, so an equal start and end is accepted
                // and gives zero hours. On rejection an error dialog is shown and the row stays
                // unchanged.
                if (vo.getDataFinal() != null && vo.getDataFinal().before(date)) {
                    DialogsHelper.showError("Data Final deve ser maior que a data inicial.");
                } else {
                    vo.setDataInicial(date);
                    // Both hour fields take the same computed span; for example, 08:00 to 10:30
                    // gives 2.5.
                    vo.setNumeroHoras(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
                    vo.setNumeroHorasEficEsperada(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
                }
                break;
            case 2:
                if (aValue == null) {
                    return;
                }
                date = ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm");
                // Mirror of the start check: a new end before the current start is refused with a
                // dialog.
                if (vo.getDataInicial() != null && date.before(vo.getDataInicial())) {
                    DialogsHelper.showError("Data Inicial deve ser menor que a data final.");
                } else {
                    vo.setDataFinal(date);
                    vo.setNumeroHoras(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
                    vo.setNumeroHorasEficEsperada(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
                }
                break;
            case 3:
                // Sets both hour fields to the given Double without touching the dates.
                vo.setNumeroHoras((Double) aValue);
                vo.setNumeroHorasEficEsperada((Double) aValue);
                break;
        }
    }
}
