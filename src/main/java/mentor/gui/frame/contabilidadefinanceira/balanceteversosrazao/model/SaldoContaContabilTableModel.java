/*
 * Feeds a Swing table with one account balance per row. Each row is a HashMap holding a
 * SaldoContaContabil under "saldoContaContabil" and a checked flag under "conferida". getValueAt
 * reads the account code, description, opening balance, debit and credit totals and current
 * balance from that object. In display mode 1 both balances show as absolute values with separate
 * D/C letter columns. Only the Conferida cell is editable, and setValueAt writes it back into the
 * row map.
 */
package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import com.touchcomp.basementor.model.impl.SaldoContaContabil;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SaldoContaContabilTableModel extends StandardTableModel {

    /**
     * The display mode is given at construction and must be non-null, since getValueAt calls
     * equals on it. A value of 1 selects the absolute-value-plus-letter layout.
     */
    private Short tipoExibicao;

    public SaldoContaContabilTableModel(List objects, Short tipoExibicao) {
        super(objects);
        this.tipoExibicao = tipoExibicao;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }
    
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
                return Boolean.class;
            default:
                return Object.class;
        }
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        Boolean conferida = (Boolean) h.get("conferida");
        SaldoContaContabil vo = (SaldoContaContabil) h.get("saldoContaContabil");
        
        switch (columnIndex) {
            
            case 0:
                return vo.getCodigoPlanoConta();
            case 1:
                return vo.getDescricaoPlanoConta();
            case 2:
                // In mode 1 an opening balance of -200.0 shows here as 200.0, with "C" in column
                // 3.
                if(this.tipoExibicao.equals((short)1)){
                    return Math.abs(vo.getSaldoAnterior());
                }else{
                    return vo.getSaldoAnterior();
                }
            case 3:
                if(this.tipoExibicao.equals((short)1)){
                    return getTipoExibicaoSaldoAnterior(vo);
                }
            case 4:
                return vo.getValorDebito();
            case 5:
                return vo.getValorCredito();
            case 6:
                if(this.tipoExibicao.equals((short)1)){
                    return Math.abs(vo.getSaldoAtual());
                }else{
                    return vo.getSaldoAtual();
                }
            case 7:
                if(this.tipoExibicao.equals((short)1)){
                    return getTipoExibicaoSaldoAtual(vo);
                }
            case 8:
                return conferida;
        }
        return null;
    }
    
    /**
     * Column 8 is the only editable cell, matching the single case handled by setValueAt.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 8:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Negative means credit and zero or positive means debit, so a current balance of 0.0 is
     * labelled "D".
     */
    private String getTipoExibicaoSaldoAtual(SaldoContaContabil vo){
        if((vo.getSaldoAtual() < 0d)){
            return "C";
        }else{
            return "D";
        }    
    }
    
    private String getTipoExibicaoSaldoAnterior(SaldoContaContabil vo){
        if((vo.getSaldoAnterior() < 0d)){
            return "C";
        }else{
            return "D";
        }                
    }
    
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Stores the flag in the row map, so the next getValueAt for that row returns it.
        HashMap h = (HashMap) getObjects().get(row);
        switch (column) {
            case 8: 
                h.put("conferida", (Boolean)aValue);
                break;
        }
    }
}
