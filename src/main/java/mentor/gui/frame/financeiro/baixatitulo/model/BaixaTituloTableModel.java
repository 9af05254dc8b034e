package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 *
 * Classe de responsável por trabalhar com a Tabela e definir as regras de vizualição.
 *
 * TableModel - Camada responsável por definir como a tabela vai trabalhar,
 * determinar qual a a configuração de cada célula da tabela.
 *
 */
public class BaixaTituloTableModel extends StandardTableModel {

    public BaixaTituloTableModel(List objects) {
        super(objects);
    }
  
    /**
     * Six entries, one per column reported by getColumnCount. Every cell is read-only.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false
    };

    Class[] types = new Class[]{
        Long.class, Long.class, String.class, Double.class, Date.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    
    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObjects().get(rowIndex);
        switch (columnIndex) {            
            // Shows the invoice number when one is linked, checking the company's own invoice
            // before a third-party invoice.
            case 0:
                if ((vo.getInfPagamentoNfPropria() != null) && (vo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
                    return vo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
                }
                if ((vo.getInfPagamentoNfTerceiros() != null) && (vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
                    return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
                }
                // sem nota fiscal vinculada, exibe o identificador do título
            case 1:
                // Reached by falling through from case 0 when no invoice is linked.
                return vo.getIdentificador();
            case 2:
                return vo.getPessoa().getNome();
            case 3:
                return vo.getValor();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return null;
            default:
                return null;
        }
    }
}
