/*
 * Backs a read-only table where each row is an ApuracaoLocacaoContrato taken from the list given
 * to the constructor. getValueAt casts the row object and either reads contract fields directly or
 * derives values. Three private methods sum amounts over the record's bem events, function entries
 * and warehouse entries. The last two columns summarize the linked Titulo list. Sums are
 * recomputed on every cell read and nothing is cached, so they follow any change in the records
 * the next time the table asks for them.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoArmazem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;
import com.touchcomp.basementor.model.vo.Titulo;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLocacaoContratoTableModel extends StandardTableModel{

    public ApuracaoLocacaoContratoTableModel(List objects) {
        super(objects);
    }

    /**
     * The declared classes let the table pick a renderer for each column: Long ids, the String
     * person name, Timestamp validity dates, Double amounts, a Boolean flag and the String of
     * title ids. Indices outside 0 to 12 give null.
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
                return Long.class;
            case 9:
                return Long.class;
            case 10:
                return Long.class;
            case 11:
                return Boolean.class;
            case 12:
                return String.class;
            default:
                return null;
        }
    }

    /**
     * No cell can be edited, whatever the row or column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be an ApuracaoLocacaoContrato, or the cast throws
        // ClassCastException. Columns 0 to 4 also need a non-null contract on it.
        ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return (vo.getContratoLocacao().getIdentificador());
            case 1:
                return (vo.getContratoLocacao().getNumeroContrato());
            case 2:
                // The person shown is the client when there is one, otherwise the tomador, and an
                // empty string when neither is set. For example, a contract with only a tomador
                // shows the tomador's name.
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
                // Columns 8 to 10 show the identifier of the linked RPS, note and group, or null
                // when that link is absent.
                if(vo.getRps() != null){
                    return (vo.getRps().getIdentificador());
                }else{
                    return (null); 
                }
            case 9:
                if(vo.getNotaContratoLocacao() != null){
                    return (vo.getNotaContratoLocacao().getIdentificador());
                }else{
                    return (null); 
                }  
            case 10:
                if(vo.getGrupoApuracao() != null){
                    return (vo.getGrupoApuracao().getIdentificador());
                }else{
                    return (null); 
                }   
            case 11:
                // True only when at least one Titulo is linked; a null list and an empty list both
                // give false.
                if(vo.getTitulos() != null && (!vo.getTitulos().isEmpty())){
                    return (true);
                }else{
                    return (false); 
                }
            case 12:
                String titulos = "";
                // qtd counts the titles already appended, so the separator goes after every id
                // except the last. Ids 5, 9 and 12 give "5, 9, 12", and no titles give an empty
                // string.
                int qtd = 1;
                if(vo.getTitulos() != null){
                    for(Titulo t : vo.getTitulos()){
                        titulos += t.getIdentificador().toString();
                        if(qtd < vo.getTitulos().size()){
                            titulos += ", "; 
                        }
                        qtd++;
                    }
                }                
                return (titulos);
            default:
                return null;
        }
    }

    /**
     * The gross total is the non-null valorTotal of each event of each bem, plus the valorTotal of
     * every function entry and every warehouse entry. For example, events of 100 and 50, one
     * function of 30 and no warehouse entries give 180.0.
     */
    private Double getValorTotal(ApuracaoLocacaoContrato vo) {
        Double valorTotal = 0.0;
        for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem : vo.getApuracaoLocacaoContratoBem()) {
            for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoLocacaoContratoBem.getApuracaoLocacaoContratoBemEvento()) {
                // Events whose total is null are skipped, so they neither add to the sum nor fail
                // on unboxing.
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
     * The discount comes only from the bem events' valorDesconto; function and warehouse entries
     * add nothing here. Null discounts are skipped, so a record without events gives 0.0.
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
     * The net total is the non-null valorTotalLiquido of each bem event, plus the valorTotal of
     * every function and warehouse entry, the same amounts getValorTotal adds for those two. With
     * events netting 90 and 40 and one function of 30, the result is 160.0.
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
}
