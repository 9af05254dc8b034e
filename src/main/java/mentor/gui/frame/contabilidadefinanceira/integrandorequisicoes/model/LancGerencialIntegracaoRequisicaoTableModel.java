/*
 * Shows LancamentoCtbGerencial entries as a six-column, read-only table in the order of the
 * managerial column model. It turns the debit/credit code into a word and joins each linked
 * account and cost centre into "id - name" text. An index outside 0 to 5 gives null for both the
 * class and the value.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancGerencialIntegracaoRequisicaoTableModel extends StandardTableModel {

    /**
     * One flag per column, all false, so no cell can be edited; the length matches the 6 returned
     * by getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false
    };

    public LancGerencialIntegracaoRequisicaoTableModel(List objects) {
        super(objects);
    }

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
                return String.class;
            case 5:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return 0L;
            case 2:
                // Only a value equal to the DEBITO constant shows "Debito"; any other value is
                // shown as "Credito".
                if (vo.getDebCred().shortValue() == EnumLancamentoCTBGerencial.DEBITO.getValue()) {
                    return "Debito";
                } else {
                    return "Credito";
                }
            case 3:
                if (vo.getPlanoContaGerencial() != null) {
                    // Joins the account id and its description, e.g. 12 and "Caixa" give "12 -
                    // Caixa". An entry without an account shows an empty string, not null.
                    return vo.getPlanoContaGerencial().getIdentificador() + " - " + vo.getPlanoContaGerencial().getDescricao();
                } else {
                    return "";
                }
            case 4:
                if (vo.getCentroCusto() != null) {
                    // Joins the cost-centre id and its name in the same "id - name" form, with an
                    // empty string when there is no cost centre.
                    return vo.getCentroCusto().getIdentificador() + " - " + vo.getCentroCusto().getNome();
                } else {
                    return "";
                }
            case 5:
                // Returns the value unformatted; getColumnClass declares it as Double for
                // rendering.
                return vo.getValor();
            default:
                return null;
        }
    }
}
