/*
 * Feeds a table from a list of LancGerencialNFCeControleCaixa rows. Each row's
 * LancamentoCtbGerencial is reached through getLancamentoGerencial, read for display and written
 * back only for its history text. getColumnCount, getColumnClass and canEdit all assume the six
 * columns declared by LancGerencialControleCaixaColumnModel. Only column 5 is editable, and
 * setValueAt handles just that column.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import com.touchcomp.basementor.model.vo.LancGerencialNFCeControleCaixa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancGerencialControleCaixaTableModel extends StandardTableModel {
    /**
     * Indexed by column number and true only at index 5, the history column, which matches the
     * single case in setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, true};

    public LancGerencialControleCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A columnIndex outside 0 to 5 throws ArrayIndexOutOfBoundsException here.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancGerencialNFCeControleCaixa vo = (LancGerencialNFCeControleCaixa) getObjects().get(rowIndex);
        LancamentoCtbGerencial l = vo.getLancamentoGerencial();
        switch (columnIndex) {
            case 0:
                // A null identifier is shown as 0L, so the Long column always gets a number.
                if (l.getIdentificador() != null) {
                    return l.getIdentificador();
                } else {
                    return 0L;
                }
            case 1:
                return l.getDataPrevista();
            case 2:
                return l.getValor();
            case 3:
                // Builds "id - description" from the plan account. There is no null check, so the
                // entry is expected to carry a plan account.
                return l.getPlanoContaGerencial().getIdentificador() + " - " + l.getPlanoContaGerencial().getDescricao();
            case 4:
                // The cost center is optional: it is formatted as "codigo - nome" when present,
                // and shown as an empty string otherwise.
                if (l.getCentroCusto() != null) {
                    return l.getCentroCusto().getCodigo() + " - " + l.getCentroCusto().getNome();
                } else {
                    return "";
                }
            case 5:
                return l.getHistorico();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LancGerencialNFCeControleCaixa vo = (LancGerencialNFCeControleCaixa) getObjects().get(row);
        LancamentoCtbGerencial l = vo.getLancamentoGerencial();
        // Only the history column writes back, which agrees with canEdit. The value is cast to
        // String and set on the entry returned by getLancamentoGerencial.
        switch (column) {
            case 5:
                l.setHistorico((String) aValue);
                break;
        }
    }

}
