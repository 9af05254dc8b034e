/*
 * Read-only table model whose rows are EsocPreEvento objects, for the grid laid out by
 * PreEvtESocialColumnModel. getValueAt maps each of the 12 columns to a pre-event field or to data
 * from its linked EsocEvento and lot, with fixed fallbacks when the pre-event has not been sent.
 * getDescricao builds the description column by checking the pre-event's optional links in a fixed
 * order.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreEvtESocialTableModel extends StandardTableModel {

    public PreEvtESocialTableModel(List objects) {
        super(objects);
    }

    /**
     * No cell is editable whatever the row or column, which matches setValueAt ignoring every
     * value.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        EsocPreEvento vo = (EsocPreEvento) getObjects().get(rowIndex);
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocPreEvento vo = (EsocPreEvento) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getUsuario();
            case 2:
                // Uppercased eSocial event type code; this column has no fallback, so the
                // pre-event is expected to carry a type.
                return vo.getTipoEventoEsocial().getCodigo().toUpperCase();
            case 3:
                // Uses the same mapping as the sent-event grid: the alteration, inclusion and
                // exclusion codes get labels, and anything else shows INDEFINIDO.
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value) {
                    return "Alteração";
                }
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value) {
                    return "Inclusão";
                }
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value) {
                    return "Exclusão";
                }
                return "INDEFINIDO";
            case 4:
                // Each link in the chain is checked, so a pre-event not yet in a lot, or a lot
                // with no identifier, shows 0.
                if (vo.getEsocEvento() != null && vo.getEsocEvento().getEsocLoteEventos() != null
                        && vo.getEsocEvento().getEsocLoteEventos().getIdentificador() != null) {
                    return vo.getEsocEvento().getEsocLoteEventos().getIdentificador();
                }
                return 0L;
            case 5:
                return vo.getDataInicioVal();
            case 6:
                return vo.getDataFimVal();
            case 7:
                // The two parts are joined by plain string concatenation, so a missing
                // identification or description appears in the cell as the text null.
                return vo.getIdentificacaoEntidade() +"/"+vo.getDescricaoEntidade();
            case 8:
                return getDescricao(vo);
            case 9:
                // Until the pre-event has a linked event, both status and receipt show Não
                // enviado.
                return vo.getEsocEvento() != null ? vo.getEsocEvento().getStatus() : "Não enviado";
            case 10:
                return vo.getEsocEvento() != null ? vo.getEsocEvento().getNrRecibo() : "Não enviado";
            case 11:
                // True only when the linked event's informarReciboManual equals 1; no linked
                // event, or any other value, shows false.
                if(vo.getEsocEvento() == null){ 
                   return false; 
                }else{
                    if(vo.getEsocEvento().getInformarReciboManual().equals((short)1)){
                        return true;
                    }
                    return false;
                }
            default:
                return null;
        }
    }

    /**
     * The first matching link in a fixed order decides the text, so a pre-event with several links
     * shows the earliest branch. The order and some labels differ from
     * EvtESocialTableModel.getDescricao, so the same pre-event can be described differently in the
     * two grids. With no link set, the entity description is returned.
     */
    private String getDescricao(EsocPreEvento vo) {
        if (vo.getEmpresaRH() != null) {
            return vo.getEmpresaRH().getEmpresa().getPessoa().toString().toUpperCase();
        } else if (vo.getLotacaoTrbutaria() != null) {
            if (vo.getLotacaoTrbutaria().getPessoa() != null) {
                return vo.getLotacaoTrbutaria().getPessoa().getNome().toUpperCase();
            } else {
                return vo.getIdentificador() + "/Lotação Tributaria";
            }
        } else if (vo.getEsocS1200() != null) {
            return vo.getEsocS1200().getColaborador().toString();
        } else if (vo.getEsocPagamentoContigencia() != null) {
            return "SOLICITACAO DE PAGAMENTO EM CONTIGENCIA";
        } else if (vo.getEsocCadastroReintegracao() != null) {
            return vo.getEsocCadastroReintegracao().getRescisao().getColaborador().toString();
        } else if (vo.getEsocS1210() != null) {
            return vo.getEsocS1210().getColaborador().toString();
        } else if (vo.getReaberturaEventos() != null) {
            return "REABERTURA EVENTOS NAO PERIODICOS";
        } else if (vo.getEsocFechamentoFolha() != null) {
            return "INFORMACOES COMPLEMENTARES";
        } else if (vo.getExclusaoEventos() != null && vo.getExclusaoEventos().getColaborador() != null) {
            return vo.getExclusaoEventos().getColaborador().toString();
        } else if (vo.getFechamentoEventos() != null) {
            return "FECHAMENTO EVENTOS NAO PERIODICOS";
        } else if (vo.getSuspensaoFerias() != null) {
            return vo.getSuspensaoFerias().getFerias().getPeriodoAqFeriasColab().getColaborador().toString();
        } else if (vo.getAdmissaoPreLiminar() != null) {
            return vo.getAdmissaoPreLiminar().getNome();
        } else if (vo.getEstabelecimento() != null) {
            return vo.getEstabelecimento().toUpperCase();
        } else if (vo.getConvocacao() != null) {
            return vo.getConvocacao().getColaborador().toString();
        } else if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador().toString();
        } else if (vo.getFuncao() != null) {
            return vo.getFuncao().getDescricao().toUpperCase();
        } else if (vo.getTerminoTsv() != null) {
            return vo.getTerminoTsv().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getTipoCalculo() != null) {
            return vo.getTipoCalculo().getEvento().toString();
        } else if (vo.getInfoHorario() != null) {
            // Schedule rows show the weekday description, or a fixed label when the schedule has
            // no weekday.
            return (vo.getInfoHorario().getDiaSemana() != null) ? vo.getInfoHorario().getDiaSemana().getDescricao() : "VARIALVEL";
        } else if (vo.getTabelaProcesso() != null) {
            return "Tabela de Processo";
        } else if (vo.getColaborador() != null) {
            return vo.getColaborador().getNumeroRegistro() +"-"+ vo.getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getAfastamentoColaborador() != null) {
            return vo.getAfastamentoColaborador().getColaborador().getNumeroRegistro() +"-"+ vo.getAfastamentoColaborador().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getRecisao() != null) {
            return vo.getRecisao().getColaborador().getNumeroRegistro()+"-" + vo.getRecisao().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getEmissaoAviso() != null) {
            return vo.getEmissaoAviso().getColaborador().getNumeroRegistro() +"-"+ vo.getEmissaoAviso().getColaborador().getPessoa().getNome().toUpperCase();
        } else {
            return vo.getDescricaoEntidade();
        }
    }
}
