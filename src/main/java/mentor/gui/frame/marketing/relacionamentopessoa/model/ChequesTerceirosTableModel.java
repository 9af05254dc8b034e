/*
 * Shows third-party cheques as read-only rows of seven columns: identifier, entry date, due date,
 * holder, amount, compensation type and compensation date. Editability and column class come from
 * two arrays indexed by column, so both must keep seven entries to match getColumnCount.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ChequesTerceirosTableModel extends StandardTableModel {

    public ChequesTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * One entry per column, all false, so no cell can be edited; index 7 or higher would throw
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, Date.class, Date.class, String.class, Double.class, String.class, Date.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ChequeTerceiros vo = (ChequeTerceiros) getObject(rowIndex);
        // Every case returns null when its value is null, so a cell never shows a later
        // column's value.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEntrada();

            case 2:
                return vo.getDataVencimento();

            case 3:
                return vo.getTitular();

            case 4:
                return vo.getValor();

            case 5:
                if (vo.getCompensacaoCheque() != null) {
                    return vo.getCompensacaoCheque().getTipoCompensacaoChTerceiros();
                }
                return null;

            // With no compensation record, or no compensation date, control falls through into
            // default and the cell is null.
            case 6:
                if (vo.getCompensacaoCheque() != null) {
                    if (vo.getCompensacaoCheque().getDataCompensacao() != null) {
                        return vo.getCompensacaoCheque().getDataCompensacao();
                    }
                }
            default:
                return null;
        }
    }
}
