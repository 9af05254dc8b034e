package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table of third-party cheques with seven columns.
 */
public class ChequesTerceirosTableModel extends StandardTableModel {

    public ChequesTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays need 7 entries to match getColumnCount. A higher column index throws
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
        // Every case falls through when its value is null, so a cell can show a later column's
        // value. For example, with no entry date, column 1 shows the due date.
        switch (columnIndex) {
            case 0:
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
            case 1:
                if (vo.getDataEntrada() != null) {
                    return vo.getDataEntrada();
                }

            case 2:
                if (vo.getDataVencimento() != null) {
                    return vo.getDataVencimento();
                }

            case 3:
                if (vo.getTitular() != null) {
                    return vo.getTitular();
                }

            case 4:
                if (vo.getValor() != null) {
                    return vo.getValor();
                }

            case 5:
                if (vo.getCompensacaoCheque() != null) {
                    return vo.getCompensacaoCheque().getTipoCompensacaoChTerceiros();
                }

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
