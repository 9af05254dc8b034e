/*
 * Shows a list of eSocial receipt-insertion items as table rows, one item per row. Each row's
 * event and that event's pre-event supply the origin and description columns. Only the receipt and
 * status columns can be edited, and setValueAt writes those edits back into the row's item. The
 * canEdit and types arrays and both switch statements use the same column positions 0 to 3 as the
 * column model, so adding a column means changing all of them together.
 */
package mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.model;

import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemEsocInsercaoRecibo;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * 
 *     @description Classe {@link TableModel} responsavel por modelar os Objectos dentro da tabela.
 */
public class InsercaoReciboEsocialTableModel extends StandardTableModel {

    public InsercaoReciboEsocialTableModel(List objects) {
        super(objects);
    }
    
    /**
     * Indexed by column: only the receipt (2) and status (3) cells accept edits.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true};
    /**
     * JTable picks a column's renderer and editor from these classes, so status edits arrive as
     * Long, the type that setValueAt casts to.
     */
    Class[] types = new Class[] {String.class, String.class , String.class, Long.class };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
            
    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Each row object is cast to ItemEsocInsercaoRecibo, and the chain to the pre-event
        // expects both the event and its pre-event to be present.
        ItemEsocInsercaoRecibo i = (ItemEsocInsercaoRecibo) getObjects().get(rowIndex);
        EsocEvento e = i.getEsocEvento();
        EsocPreEvento vo = e.getPreEvento();

        switch (columnIndex) {
            case 0:
                // With no work-schedule record, the origin is the identifier, a slash, the entity
                // description, four spaces and the start-of-validity date as ToolDate formats it;
                // with a schedule record, the schedule identifier is shown instead.
                if (vo.getInfoHorario() == null) {
                    return vo.getIdentificacaoEntidade() + "/" + vo.getDescricaoEntidade() + "    " + ToolDate.dateToStr(vo.getDataInicioVal());
                }
                return getIdHorario(vo.getInfoHorario());
            case 1:
                return getDescricao(vo);
            case 2:
                return i.getRecibo();
            case 3:
                return i.getStatus();

            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        // Edits change the item object held in the list; columns other than 2 and 3 are ignored.
        ItemEsocInsercaoRecibo vo = (ItemEsocInsercaoRecibo) getObject(row);

        switch (column) {
            case 2:
                vo.setRecibo((String) aValue);
                break;
            case 3:
                vo.setStatus((Long) aValue);
                break;

        }

    }

    /**
     * Returns the label of the first non-null linked entity, checked in a fixed order, so that
     * order decides the result when several are set: a pre-event with both a company and a
     * collaborator shows the company's person name in upper case. The exclusion check returns only
     * when its collaborator is set; otherwise the search goes on. If nothing matches, the label is
     * ENTIDADE DESCONHECIDA.
     */
    private String getDescricao(EsocPreEvento vo) {
        if (vo.getEmpresaRH() != null) {
            return vo.getEmpresaRH().getEmpresa().getPessoa().toString().toUpperCase();
        }

        // A tax allocation without a person falls back to the pre-event identifier plus a fixed
        // suffix.
        if (vo.getLotacaoTrbutaria() != null) {
            if (vo.getLotacaoTrbutaria().getPessoa() != null) {
                return vo.getLotacaoTrbutaria().getPessoa().getNome().toUpperCase();
            } else {
                return vo.getIdentificador() + "/Lotação Tributaria";
            }
        }

        if (vo.getEsocS1200() != null) {
            return vo.getEsocS1200().getColaborador().toString();
        }

        if (vo.getCat() != null) {
            return vo.getCat().getColaborador().toString();
        }

        if (vo.getCondicoes() != null) {
            return vo.getCondicoes().getColaborador().toString();
        }

        if (vo.getMonitoramento() != null) {
            return vo.getMonitoramento().getColaborador().toString();
        }

        if (vo.getEsocPagamentoContigencia() != null) {
            return "SOLICITAÇÃO PAGAMENTO EM CONTIGENCIA";
        }

        if (vo.getEsocS1210() != null) {
            return vo.getEsocS1210().getColaborador().toString();
        }

        if (vo.getEsocCadastroReintegracao() != null) {
            return vo.getEsocCadastroReintegracao().getRescisao().getColaborador().toString();
        }

        if (vo.getReaberturaEventos() != null) {
            return "REABERTURA EVENTOS NAO PERIODICOS";
        }

        if (vo.getEsocFechamentoFolha() != null) {
            return "INFORMACOES COMPLEMENTARES";
        }

        if (vo.getExclusaoEventos() != null) {
            if (vo.getExclusaoEventos().getColaborador() != null) {
                return vo.getExclusaoEventos().getColaborador().toString();
            }
        }

        if (vo.getFechamentoEventos() != null) {
            return "FECHAMENTO EVENTOS NAO PERIODICOS";
        }

        if (vo.getTransferenciaColaborador() != null) {
            return vo.getTransferenciaColaborador().getColaborador().toString();
        }

        if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador().toString();
        }

        if (vo.getConvocacao() != null) {
            return vo.getConvocacao().getColaborador().toString();
        }

        if (vo.getEstabelecimento() != null) {
            return vo.getEstabelecimento().toUpperCase();
        }

        if (vo.getFuncao() != null) {
            return vo.getFuncao().getDescricao().toUpperCase();
        }

        if (vo.getTipoCalculo() != null) {
            return vo.getTipoCalculo().getEvento().getCodigo() + "/" + vo.getTipoCalculo().getEvento().toString();
        }

        if (vo.getLancamentoAtestado() != null) {
            return vo.getLancamentoAtestado().getColaborador().getNumeroRegistro() + "-" + vo.getLancamentoAtestado().getColaborador().getPessoa().getNome().toUpperCase();
        }

        // Schedule records are tested before a plain collaborator, so a pre-event carrying both is
        // labelled by its schedule.
        if (vo.getInfoHorario() != null) {
            return getInfoHorario(vo.getInfoHorario());
        }

        if (vo.getColaborador() != null) {
            return vo.getColaborador().getNumeroRegistro() + "-" + vo.getColaborador().getPessoa().getNome().toUpperCase();
        }
        
        if (vo.getTerminoTsv() != null) {
            return vo.getTerminoTsv().getColaborador().getPessoa().getNome().toUpperCase();
        }

        if (vo.getAdmissaoPreLiminar() != null) {
            return vo.getAdmissaoPreLiminar().getNome();
        }

        if (vo.getAfastamentoColaborador() != null) {
            return vo.getAfastamentoColaborador().getColaborador().getNumeroRegistro() + "-" + vo.getAfastamentoColaborador().getColaborador().getPessoa().getNome().toUpperCase();
        }

        if (vo.getRecisao() != null) {
            return vo.getRecisao().getColaborador().getNumeroRegistro() + "-" + vo.getRecisao().getColaborador().getPessoa().getNome().toUpperCase();
        }

        if (vo.getEmissaoAviso() != null) {
            return vo.getEmissaoAviso().getColaborador().getNumeroRegistro() + "-" + vo.getEmissaoAviso().getColaborador().getPessoa().getNome().toUpperCase();
        }

        if (vo.getTabelaProcesso() != null) {
            return "Tabela de Processo";
        }

        if (vo.getSuspensaoFerias() != null) {
            return vo.getSuspensaoFerias().getFerias().getPeriodoAqFeriasColab().getColaborador().toString();
        }

        return "ENTIDADE DESCONHECIDA";
    }

    /**
     * Builds a time range from the first five characters of each time's string form, so a value
     * printing as 08:00:00 becomes 08:00, and those strings need at least five characters. With a
     * registered schedule and a weekday, the upper-case weekday and a hyphen come first; with only
     * the auxiliary link the label is the bare range; otherwise it is a fixed text.
     */
    private String getInfoHorario(InfoHorarioTrabalho i) {
        if (i.getEsocCadastroHorario() != null && i.getDiaSemana() != null) {
            String retorno = i.getHorarioInicial().toString().substring(0, 5) + " as " + i.getHorarioFinal().toString().substring(0, 5);
            retorno = i.getDiaSemana().getDescricao().toUpperCase() + "-" + retorno;
            return retorno;
        }
        if (i.getEsocAux() != null) {
            return i.getHorarioInicial().toString().substring(0, 5) + " as " + i.getHorarioFinal().toString().substring(0, 5);
        }
        return "HORARIO DE TRABALHO";
    }

    /**
     * Takes the horario identifier through the registered schedule, or else through the auxiliary
     * link, and appends /HORARIO TRABALHO; the registered schedule wins when both exist.
     */
    private String getIdHorario(InfoHorarioTrabalho infoHorario) {
        if (infoHorario.getEsocCadastroHorario() != null) {
            return infoHorario.getEsocCadastroHorario().getHorario().getIdentificador() + "/HORARIO TRABALHO";
        }
        if (infoHorario.getEsocAux() != null) {
            return infoHorario.getEsocAux().getHorario().getIdentificador() + "/HORARIO TRABALHO";
        }
        return "HORARIO TRABALHO";
    }


}
