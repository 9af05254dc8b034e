/*
 * Feeds a Swing table with one ledger entry per row. Each row object is a HashMap holding the
 * entry under "lancamento", the account balance being viewed under "saldo", a running balance
 * under "saldoAtual" and a checked flag under "conferida". getValueAt reads those values for each
 * cell and splits the entry amount into the debit or credit column by comparing account codes with
 * the balance's account. Only the "conferida" cell is editable, and setValueAt writes it back into
 * the same map.
 */
package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentoContabilTableModel extends StandardTableModel {

    private Short tipoExibicao = (short) 0;
    private String codigoPlanoConta = null;
    private Double saldoAnterior = 0d;
    private static Double saldoAtual = 0d;
    private Double sumCredito = 0d;
    private Double sumDebito = 0d;
    private HashMap h;

    /**
     * tipoExibicao must be non-null because getValueAt calls equals on it. Value 1 switches the
     * balance column to an absolute value with a separate D/C letter.
     */
    public LancamentoContabilTableModel(List objects, Short tipoExibicao) {
        super(objects);
        this.tipoExibicao = tipoExibicao;
        sumCredito = 0d;
        sumDebito = 0d;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return String.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The local saldoAtual read from the row map shadows the static field of the same name,
        // and only the map value is displayed.
        HashMap h = (HashMap) getObject(rowIndex);

        Lancamento vo = (Lancamento) h.get("lancamento");
        SaldoContaContabil saldo = (SaldoContaContabil) h.get("saldo");
        Double saldoAtual = (Double) h.get("saldoAtual");
        Boolean conferida = (Boolean) h.get("conferida");

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getLoteContabil().getNumeroLote();
            case 2:
                return vo.getDataLancamento();
            case 3:
                return vo.getCentroResultadoContFin() != null ? vo.getCentroResultadoContFin().toString() : "";
            case 4:
                return vo.getHistorico();
            case 5:
                return getContraPartidaDebitoCredito(vo, saldo);
            case 6:
                return getValorLancamentoDebito(vo, saldo);
            case 7:
                return getValorLancamentoCredito(vo, saldo);
            case 8:
                // In mode 1 the sign moves to column 9, so a running balance of -150.0 shows here
                // as 150.0 with "C" beside it.
                if(this.tipoExibicao.equals((short)1)){
                    return Math.abs(saldoAtual);
                }
                return saldoAtual;
            case 9:
                if(this.tipoExibicao.equals((short)1)){
                    // A negative running balance reads as credit and zero or positive as debit.
                    // When the row has no running balance, the letter comes from the opening
                    // balance of saldo adjusted by sumDebito and sumCredito.
                    return saldoAtual != null ? (saldoAtual < 0d ? "C" : "D") : getValorComTipoExibicao(vo, saldo);
                }                
            case 10:
                return conferida;
        }
        return null;
    }

    /**
     * Only the Conferida checkbox accepts edits, which pairs with setValueAt storing just column
     * 10.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 10:
                return true;
            default:
                return false;
        }
    }

    /**
     * With an opening balance of 50.0 and both sums at 0, the result is 50.0, so this returns "D".
     */
    private String getValorComTipoExibicao(Lancamento vo, SaldoContaContabil saldo){
        if((saldo.getSaldoAnterior() + sumDebito) - sumCredito < 0d){
            return "C";
        } else {
            return "D";
        }
    }
    
    /**
     * Shows the entry amount as a debit only when its debit account code equals the viewed
     * account's code, ignoring case, and otherwise shows 0. With the balance on 1.1.01 and an
     * entry of 100.0 debiting 1.1.01, this returns 100.0.
     */
    private Object getValorLancamentoDebito(Lancamento vo, SaldoContaContabil saldo) {
        Double vlr = 0d;
        if ((vo.getPlanoContaDeb() != null) && (saldo.getCodigoPlanoConta() != null) && (saldo.getCodigoPlanoConta().equalsIgnoreCase(vo.getPlanoContaDeb().getCodigo()))) {
            vlr = vo.getValor();
        }
        return vlr;
    }

    /**
     * Mirrors the debit rule but tests the entry's credit account against the viewed account. In
     * the 1.1.01 example with the credit on 2.1.05, this returns 0.0.
     */
    private Object getValorLancamentoCredito(Lancamento vo, SaldoContaContabil saldo) {
        Double vlr = 0d;
        if ((vo.getPlanoContaCred() != null) && (saldo.getCodigoPlanoConta() != null) && (saldo.getCodigoPlanoConta().equalsIgnoreCase(vo.getPlanoContaCred().getCodigo()))) {
            vlr = vo.getValor();
        }
        return vlr;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Stores the edited flag in the row map itself, so the next getValueAt for that row
        // returns it.
        HashMap h = (HashMap) getObjects().get(row);
        switch (column) {
            case 10:
                h.put("conferida", (Boolean) aValue);
                break;
        }
    }

    /**
     * Returns the other side of the entry. That is the credit account code if it differs from the
     * viewed account, else the debit account code if that differs, else an empty string. For the
     * 1.1.01 entry crediting 2.1.05, this yields "2.1.05".
     */
    private Object getContraPartidaDebitoCredito(Lancamento vo, SaldoContaContabil saldo) {
        if ((vo.getPlanoContaCred() != null) && (saldo.getCodigoPlanoConta() != null) && (!saldo.getCodigoPlanoConta().equalsIgnoreCase(vo.getPlanoContaCred().getCodigo()))) {
            return vo.getPlanoContaCred().getCodigo();
        } else if ((vo.getPlanoContaDeb() != null) && (saldo.getCodigoPlanoConta() != null) && (!saldo.getCodigoPlanoConta().equalsIgnoreCase(vo.getPlanoContaDeb().getCodigo()))) {
            return vo.getPlanoContaDeb().getCodigo();
        } else {
            return "";
        }
    }
}
