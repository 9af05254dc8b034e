/*
 * Serves the invoice-linking table, where each row is a Titulo and only column 5 is editable. That
 * column shows the title's own-issue invoice if one is linked, and otherwise its third-party
 * invoice. An edit stores whichever payment-information type the combo editor hands back.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VinculacaoTituloNFPropriaTableModel extends StandardTableModel{
    
    public VinculacaoTituloNFPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex){
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the invoice column is editable, with no check on panel state, unlike the
        // generated-titles table.
        if (columnIndex == 5){
            return true;
        }
        return false;
    }
    
    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 1 to 3 dereference pessoa and tipoDoc without checks, so every row's title must
        // have both set.
        Titulo vo = (Titulo) getObjects().get(rowIndex);
        switch (columnIndex){
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa().getIdentificador();
            case 2:
                return vo.getPessoa().getNome();
            case 3:
                return vo.getTipoDoc().getNome();
            case 4:
                return vo.getValor();
            case 5:
                // The own-issue invoice is checked first; if both are linked, only it is shown,
                // and null is returned when neither is.
                if (vo.getInfPagamentoNfPropria() != null){
                    if (vo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null){
                        return vo.getInfPagamentoNfPropria().getNotaFiscalPropria().toString();
                    }
                }
                if (vo.getInfPagamentoNfTerceiros() != null){
                    if (vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null){
                        return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().toString();
                    }
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Titulo vo = (Titulo) getObject(row);
        switch (column){
            case 5:
                // The chosen object's type decides which link is set. Any other value, including
                // null, leaves the title unchanged, and the other link is not cleared.
                if (aValue instanceof InfPagamentoNfPropria){
                    vo.setInfPagamentoNfPropria((InfPagamentoNfPropria) aValue);
                } else if (aValue instanceof InfPagamentoNfTerceiros){
                    vo.setInfPagamentoNfTerceiros((InfPagamentoNfTerceiros) aValue);
                }
        }
    }
    
}
