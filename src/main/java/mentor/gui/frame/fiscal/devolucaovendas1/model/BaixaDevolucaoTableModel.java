/*
 * Table model for return write-offs, where each row is a BaixaDevolucao wrapping a title. Columns
 * 0 to 6 show title data and column 7 the amount to write off. Only that last column is editable,
 * and setValueAt checks the typed amount against the title balance before storing it.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas1.util.BaixaDevolucao;

public class BaixaDevolucaoTableModel extends StandardTableModel {

    public BaixaDevolucaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Types follow the column order of BaixaDevolucaoColumnModel; an index beyond 7 falls back
        // to Object.
        switch(columnIndex) {
            case 0: return Long.class;
            case 1: return Date.class;
            case 2: return Date.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return Double.class;
            case 6: return Double.class;
            case 7: return Double.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a BaixaDevolucao, since the cast is unchecked against the list
        // contents.
        BaixaDevolucao b = (BaixaDevolucao) getObject(rowIndex);
        Titulo t = b.getTitulo();
        switch(columnIndex) {
            case 0: return t.getIdentificador();
            case 1: return t.getDataEmissao();
            case 2: return t.getDataVencimento();
            case 3: 
                if(t.getInfPagamentoNfPropria() != null) {
                    // Shown as number, slash, series: note 123 in series 1 gives "123/1"; a title
                    // without own-invoice payment data shows an empty string.
                    return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().toString() + "/" + t.getInfPagamentoNfPropria().getNotaFiscalPropria().getSerie();
                }
                return "";
            case 4: 
                if(t.getInfPagamentoNfTerceiros() != null) {
                    // Same number/series format for the third-party invoice, also empty when the
                    // title has no such payment data.
                    return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota().toString() + "/" + t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getSerie();
                }
                return "";
            case 5: return t.getValor();
            case 6: return t.getValorSaldo();
            case 7: return b.getValorBaixa();
            default: return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the write-off amount can be typed; the title fields stay read-only.
        if(columnIndex == 7) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the eight columns built in BaixaDevolucaoColumnModel.
        return 8;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaDevolucao vo = (BaixaDevolucao) getObjects().get(row);
        // Edits to any column other than 7 are ignored.
        switch(column) {
            case 7:
                // The editor must deliver a Double; another type would make this cast fail.
                Double valorBaixa = (Double) aValue;
                // A value above the title's balance is rejected with a message and the old value
                // is kept. For a balance of 100.0, 100.0 is accepted and 100.01 is not. A null
                // value is rejected the same way.
                if(valorBaixa != null && valorBaixa <= vo.getTitulo().getValorSaldo()) {
                    vo.setValorBaixa(valorBaixa);
                }
                else {
                    DialogsHelper.showError("Valor da baixa não pode ser maior que o saldo do título!");
                }
                break;
        }        
    }
    
}
