/*
 * Backs the table where the user picks which apuração records should generate titles. Each row is
 * a HashMap holding the record under "apuracaoLocacaoContrato" and the choice under "gerarTitulo".
 * getValueAt reads both keys, and setValueAt writes a changed choice back into the same map, so
 * whoever holds the row list reads the choices from it. The derived amounts are summed on each
 * cell read, the same way as in ApuracaoLocacaoContratoTableModel.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoArmazem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLocacaoContratoTituloTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoTituloTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 8 is Boolean, which a JTable renders as a checkbox. The other types line up with
     * ApuracaoLocacaoContratoTituloColumnModel, including its two date columns.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Timestamp.class;
            case 4:
                return Timestamp.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Boolean.class;  
            default:
                return null;
        }
    }

    /**
     * Only the gerarTitulo column accepts edits; every other cell is read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if(columnIndex == 8){
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be HashMaps carrying these two keys. A missing "apuracaoLocacaoContrato"
        // leaves vo null, and the contract columns then throw NullPointerException. A missing
        // "gerarTitulo" only shows null in column 8.
        HashMap hash = (HashMap) getObject(rowIndex);         
        ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) hash.get("apuracaoLocacaoContrato");
        Boolean gerarTitulo = (Boolean) hash.get("gerarTitulo");

        switch (columnIndex) {
            case 0:
                return (vo.getContratoLocacao().getIdentificador());                
            case 1:
                return (vo.getContratoLocacao().getNumeroContrato());
            case 2:
                // The client's name comes first, then the tomador's, then an empty string.
                if (vo.getContratoLocacao().getCliente() != null) {
                    return vo.getContratoLocacao().getCliente().getPessoa().getNome();
                } else if (vo.getContratoLocacao().getTomador() != null) {
                    return vo.getContratoLocacao().getTomador().getPessoa().getNome();
                }
                return "";
            case 3:
                return (vo.getContratoLocacao().getDataInicialVigencia());                
            case 4:
                return (vo.getContratoLocacao().getDataFinalVigencia());
            case 5:
                return (getValorTotal(vo));                
            case 6:
                return (getValorTotalDesconto(vo));   
            case 7:
                return (getValorTotalLiquido(vo));
            case 8:
                // The stored choice is returned as is, so the map's value is what the checkbox
                // shows.
                return (gerarTitulo);
            default:
                return null;
        }
    }
    
    /**
     * The same gross sum as the other table model: non-null bem event totals plus every function
     * and warehouse valorTotal.
     */
    private Double getValorTotal(ApuracaoLocacaoContrato vo) {
        Double valorTotal = 0.0;
        for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem : vo.getApuracaoLocacaoContratoBem()) {
            for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoLocacaoContratoBem.getApuracaoLocacaoContratoBemEvento()) {
                if (apuracaoLocacaoContratoBemEvento.getValorTotal() != null) {
                    valorTotal = valorTotal + apuracaoLocacaoContratoBemEvento.getValorTotal();
                }
            }
        }

        for(ApuracaoLocacaoContratoFuncao apuracaoLocacaoContratoFuncao: vo.getApuracaoLocacaoContratoFuncao()) {
            valorTotal = valorTotal + apuracaoLocacaoContratoFuncao.getValorTotal();
        }

        for(ApuracaoLocacaoContratoArmazem apuracaoLocacaoContratoArmazem: vo.getApuracaoLocacaoControleArmazem()) {
            valorTotal = valorTotal + apuracaoLocacaoContratoArmazem.getValorTotal();
        }
        return valorTotal;
    }

    /**
     * Only bem event discounts count; null discounts are skipped.
     */
    private Double getValorTotalDesconto(ApuracaoLocacaoContrato vo) {
        Double valorTotalDesconto = 0.0;
        for (ApuracaoLocacaoContratoBem apuracaoContratoBem : vo.getApuracaoLocacaoContratoBem()) {
            for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento: apuracaoContratoBem.getApuracaoLocacaoContratoBemEvento()) {
                if (apuracaoLocacaoContratoBemEvento.getValorDesconto() != null) {
                    valorTotalDesconto = valorTotalDesconto + apuracaoLocacaoContratoBemEvento.getValorDesconto();
                }
            }
        }
        return valorTotalDesconto;
    }

    /**
     * The net sum is the non-null valorTotalLiquido of the bem events plus the full valorTotal of
     * function and warehouse entries. For example, events netting 80 and 20 with one warehouse
     * entry of 15 give 115.0.
     */
    private Double getValorTotalLiquido(ApuracaoLocacaoContrato vo) {
        Double valorTotalLiquido = 0.0;
        for (ApuracaoLocacaoContratoBem apuracaoContratoBem : vo.getApuracaoLocacaoContratoBem()) {
            for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoContratoBem.getApuracaoLocacaoContratoBemEvento()) {
                if (apuracaoLocacaoContratoBemEvento.getValorTotalLiquido() != null) {
                    valorTotalLiquido = valorTotalLiquido + apuracaoLocacaoContratoBemEvento.getValorTotalLiquido();
                }
            }
        }

        for(ApuracaoLocacaoContratoFuncao apuracaoLocacaoContratoFuncao: vo.getApuracaoLocacaoContratoFuncao()) {
            valorTotalLiquido = valorTotalLiquido + apuracaoLocacaoContratoFuncao.getValorTotal();
        }

        for(ApuracaoLocacaoContratoArmazem apuracaoLocacaoContratoArmazem: vo.getApuracaoLocacaoControleArmazem()) {
            valorTotalLiquido = valorTotalLiquido + apuracaoLocacaoContratoArmazem.getValorTotal();
        }

        return valorTotalLiquido;
    }
    
    
    /**
     * Stores the edited flag under "gerarTitulo" in the row's own map, replacing the previous
     * choice, and ignores edits to any column other than 8. The value is cast to Boolean, so the
     * editor must deliver a Boolean.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hash = (HashMap) getObject(row);        
        switch (column) {
            case 8:
                Boolean gerarTitulo = (Boolean) aValue;
                hash.put("gerarTitulo", gerarTitulo);
                break;   
        }
    }
}
