/*
 * Shows management ledger entries from a sold-product cost integration as a read-only six-column
 * table. Rows are kept by the StandardTableModel superclass. getValueAt fetches each row's linked
 * entry through getLacamentoCtbGerencial and formats one field per column, while getColumnClass
 * declares the matching types. Each case checks the linked entry for null before reading it, so a
 * row without one still renders.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancGerencialIntegrandoCustoProdTableModel extends StandardTableModel {

    public LancGerencialIntegrandoCustoProdTableModel(List objects) {
        super(objects);
    }

    /**
     * All false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Types follow what getValueAt returns, so column 3 holds Date values and column 4 holds
        // Doubles.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // A row with no linked entry shows 0, Credito, an empty account, a blank date, 0.0 and an
        // empty history.
        IntegracaoCustoProdVendidoLancCtbGerencial vo = (IntegracaoCustoProdVendidoLancCtbGerencial) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                if ((vo.getLacamentoCtbGerencial() != null) && (vo.getLacamentoCtbGerencial().getIdentificador() != null)) {
                    return vo.getLacamentoCtbGerencial().getIdentificador();
                }
                return 0L;
            case 1:
                if ((vo.getLacamentoCtbGerencial() != null) && (vo.getLacamentoCtbGerencial().getDebCred() == EnumLancamentoCTBGerencial.DEBITO.getValue())) {
                    return "Debito";
                }
                // Anything that is not a debit, including a missing entry, is labelled Credito.
                return "Credito";
            case 2:
                if ((vo.getLacamentoCtbGerencial() != null) && (vo.getLacamentoCtbGerencial().getPlanoContaGerencial() != null)) {
                    // Joins identifier and description, so for example 12 and Vendas give "12 -
                    // Vendas".
                    return vo.getLacamentoCtbGerencial().getPlanoContaGerencial().getIdentificador() + " - " + vo.getLacamentoCtbGerencial().getPlanoContaGerencial().getDescricao();
                }
                return "";
            case 3:
                if ((vo.getLacamentoCtbGerencial() != null) && (vo.getLacamentoCtbGerencial().getDataPrevista() != null)) {
                    return vo.getLacamentoCtbGerencial().getDataPrevista();
                }
                // Column 3 is declared Date, so with no date it falls back to null and shows empty.
                return null;
            case 4:
                if ((vo.getLacamentoCtbGerencial() != null) && (vo.getLacamentoCtbGerencial().getValor() != null)) {
                    return vo.getLacamentoCtbGerencial().getValor();
                }
                // 0.0 keeps the Double column numeric when no value is set.
                return 0.0;
            case 5:
                if ((vo.getLacamentoCtbGerencial() != null) && (vo.getLacamentoCtbGerencial().getHistorico() != null)) {
                    return vo.getLacamentoCtbGerencial().getHistorico();
                }
                return "";

            default:
                // Reached only for indices outside 0 to 5, which getColumnCount rules out.
                return null;
        }
    }
}
