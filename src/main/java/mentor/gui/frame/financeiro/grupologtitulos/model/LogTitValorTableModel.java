/*
 * Shows LogTitulos rows whose editable column 6 holds an amount that changes meaning with the
 * row's change-type code. Code "08" reads and writes the new financial discount value, "09" the
 * new discount percentage, and any other code the new title value. Edits go through setValueAt
 * into the row's item log data. Discount values and new values are first checked against the
 * amount already settled on the title, and a rejected entry is stored as null after an error
 * dialog is shown.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.ContatoFormatUtil;

public class LogTitValorTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Rows are cast to LogTitulos, and every read uses getTitulo() and usually
     * getTipoAlteracaoTitulo() without checks, so each row needs both.
     */
    public LogTitValorTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 6, the new amount, can be edited.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 7;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return java.lang.Integer.class;
            case 1:
                return java.lang.Long.class;
            case 2:
                return java.lang.String.class;
            case 3:
                return java.lang.Double.class;
            case 4:
                return java.lang.String.class;
            case 5:
                return java.util.Date.class;
            case 6:
                return java.lang.Double.class;
            default:
                return java.lang.Object.class;
        }
    }

    /**
     * Unlike the date tables, the title columns here have no null guard on getTitulo().
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTitulos vo = (LogTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0L;
            case 2:
                return vo.getTitulo().getPessoa().getNome();
            case 3:
                // With code "08" the previous discount value is shown, otherwise the title value
                // held in the item log data, which matches the header LogTitValorColumnModel picks
                // for index 3.
                return ToolMethods.isEquals(vo.getTipoAlteracaoTitulo().getCodigo(), "08") ?  vo.getItemLogDadosTitulo().getValorDescontoFincanceiroAnterior() : vo.getItemLogDadosTitulo().getValor();
            case 4:
                return vo.getTitulo().getNumParcTituloEstnota();
            case 5:
                return vo.getItemLogDadosTitulo().getDataVencimento();
            case 6:
                // The branch order matters: "08" selects the discount value and "09" the discount
                // percentage, and every other code falls through to the new title value.
                if (ToolMethods.isEquals(vo.getTipoAlteracaoTitulo().getCodigo(), "08")){
                    return vo.getItemLogDadosTitulo().getValorDescontoFincanceiroNovo();
                } else 
                if (ToolMethods.isEquals(vo.getTipoAlteracaoTitulo().getCodigo(), "09")){
                    return vo.getItemLogDadosTitulo().getPercentualDescontoFincanceiroNovo();
                } else                
                    return vo.getItemLogDadosTitulo().getValorNovo();
            default:
                return null;
        }

    }

    /**
     * The edited value must arrive as a Double, or null, because it is cast before any check.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LogTitulos vo = (LogTitulos) getObjects().get(row);
        switch (column) {
            case 6:
                if (ToolMethods.isEquals(vo.getTipoAlteracaoTitulo().getCodigo(), "08")){
                    // A discount entry that fails isValidSaldoTitulo clears the stored new
                    // discount instead of keeping the old one.
                    if (isValidSaldoTitulo((Double) aValue, vo)) {
                        vo.getItemLogDadosTitulo().setValorDescontoFincanceiroNovo((Double) aValue);                        
                    } else {
                        vo.getItemLogDadosTitulo().setValorDescontoFincanceiroNovo(null);
                    }
                } else 
                    if (ToolMethods.isEquals(vo.getTipoAlteracaoTitulo().getCodigo(), "09")){
                        // Percentages skip the settled-amount check and are stored as entered.
                        vo.getItemLogDadosTitulo().setPercentualDescontoFincanceiroNovo((Double) aValue);
                    } else                      
                {
                    // The new title value is validated like the discount, and a rejected entry
                    // sets the stored new value to null.
                    if (isValidSaldoTitulo((Double) aValue, vo)) {
                            vo.getItemLogDadosTitulo().setValorNovo((Double)aValue);
                    } else {
                            vo.getItemLogDadosTitulo().setValorNovo(null);
                    }
                }
            break;
        }
    }

    /**
     * Assumes a non-null title. It prefers the note from getInfPagamentoNfPropria and falls back
     * to getInfPagamentoNfTerceiros, returning null when neither link has one.
     */
    private Object getNumeroNota(Titulo t) {
        if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        }
        if (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        }
        return null;
    }

    /**
     * The settled amount is the title value minus its balance, rounded to two decimals. For
     * example, a value of 100.00 with a balance of 40.00 gives 60.00: a new amount of 50.00 shows
     * the error and returns false, while 60.00 or 70.00 passes.
     */
    private boolean isValidSaldoTitulo(Double novoValor, LogTitulos vo) {
        Double diferenca = ContatoFormatUtil.arrredondarNumero(vo.getTitulo().getValor() - vo.getTitulo().getValorSaldo(), 2);
        // When nothing is settled (difference 0 or less), or the new amount is null, the check
        // always passes.
        if ((diferenca > 0) && (novoValor != null) && (novoValor < diferenca)) {
            DialogsHelper.showError("Operação não permitida. O título " + vo.getTitulo().toString() + " possui uma liquidação no valor de " + diferenca + " . Sendo assim o novo valor deve ser maior ou igual ao valor liquidado!");
            return false;
        }
        return true;
    }
}
