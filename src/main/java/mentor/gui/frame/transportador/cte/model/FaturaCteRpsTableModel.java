/*
 * Shows FaturaCte rows across fifteen columns and lets the user change only the due date, discount
 * and surcharge. Changing the discount or surcharge recomputes the invoice value from the
 * receivable amount, so that value is always derived rather than typed. After every edit the whole
 * table is refreshed, so dependent cells repaint. Read-only columns pull data from linked objects:
 * the first title, the party and its complement, and the accounting batch.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class FaturaCteRpsTableModel extends StandardTableModel {

    /**
     * Indexed by column; true only at 4, 6 and 7, the three columns setValueAt writes to. Its
     * length of 15 must match getColumnCount.
     */
    boolean canEdit[] = new boolean[]{
            false, false, false, false, true, false, true, true, false, false, false, false, false, false, false
    };

    public FaturaCteRpsTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The array is read directly, so an index outside 0 to 14 throws.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Long.class;
            case 13:
                return Integer.class;
            case 14:
                return Integer.class;
            default:
                return Object.class;
        }

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Reads the list directly rather than through getObject, so row must be a valid list
        // index.
        FaturaCte vo = (FaturaCte) getObjects().get(row);
        switch (column) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                // The due date arrives as text and is parsed before it is stored.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                break;
            case 6:
                vo.setVlrDesconto((Double) aValue);
                // Invoice value = receivable - discount + surcharge; for example, receivable 1000,
                // discount 50 and surcharge 20 give 970.
                vo.setVlrFatura((vo.getValorReceber() - vo.getVlrDesconto()) + vo.getVlrAcrescimo());
                break;
            case 7:
                vo.setVlrAcrescimo((Double) aValue);
                // Same formula after the surcharge changes, using the discount already stored.
                vo.setVlrFatura((vo.getValorReceber() - vo.getVlrDesconto()) + vo.getVlrAcrescimo());
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
        }
        // Runs for every column, including those that store nothing.
        refresh();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaturaCte vo = (FaturaCte) getObjects().get(rowIndex);
        Iterator iterator;
        Titulo t;
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Only the first title the iterator yields is read, because the loop returns on
                // its first pass; a null or empty collection gives an empty cell.
                if (vo.getTitulos() != null) {
                    iterator = vo.getTitulos().iterator();
                    while (iterator.hasNext()) {
                        t = (Titulo) iterator.next();
                        return t.getIdentificador();
                    }
                }
                return null;
            case 2:
                // Name and CNPJ are read through the party without null checks, so every invoice
                // needs a party, and the CNPJ column also needs its complement.
                return vo.getPessoa().getNome();
            case 3:
                return vo.getPessoa().getComplemento().getCnpj();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return vo.getValorPrestacao();
            case 6:
                return vo.getVlrDesconto();
            case 7:
                return vo.getVlrAcrescimo();
            case 8:
                return vo.getValorReceber();
            case 9:
                return vo.getVlrFatura();
            case 10:
                return vo.getBaseCalcIcms();
            case 11:
                return vo.getVrIcms();
            case 12:
                // Shows the batch number only when a batch is linked; otherwise the cell is empty.
                if (vo.getLoteContabil() != null) {
                    return vo.getLoteContabil().getNumeroLote();
                }
                return null;
            case 13:
                return vo.getNrCtes();
            case 14:
                return vo.getNrRps();
            default:
                return null;
        }
    }
}
