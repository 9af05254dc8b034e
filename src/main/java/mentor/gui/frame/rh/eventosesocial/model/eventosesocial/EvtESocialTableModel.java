/*
 * Table model for a grid whose rows are EsocEvento objects; every cell is read from, or written
 * to, the pre-event that each row returns from getPreEvento. getValueAt maps columns 0–11 to the
 * fields laid out by EvtESocialColumnModel, turning enum codes into labels and falling back to
 * fixed text when links are missing. getDescricao and the two schedule helpers build the
 * description and origin texts by walking the pre-event's optional links. Only the validity start
 * date and the disable-sending flag can be edited, and setValueAt writes them straight onto the
 * pre-event.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

public class EvtESocialTableModel extends StandardTableModel {

    public EvtESocialTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 5 (validity start) and column 8 (disable sending) accept edits; every other
     * column is read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return columnIndex == 8;
        }
    }

    /**
     * Reports all 12 model columns even when the column model leaves out 8 and 11, so getValueAt
     * has to answer for each index from 0 to 11.
     */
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
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return Boolean.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Writes go to the row's pre-event, not to the EsocEvento itself. Column 5 expects the edited
     * value as a String, which DateUtil.strToDate turns into the validity start date; edits to any
     * other column are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        EsocEvento evt = (EsocEvento) getObjects().get(row);
        EsocPreEvento vo = evt.getPreEvento();
        switch (column) {
            case 5:
                vo.setDataInicioVal(DateUtil.strToDate((String) aValue));
                break;
            case 8:
                Boolean temp = (Boolean) aValue;
                // Checking the box sets the flag to 1 and records the logged-in user from
                // StaticObjects as the one who disabled sending; unchecking only resets the flag
                // to 0 and leaves that user in place.
                if (temp) {
                    vo.setDesativarEnvio((short) 1);
                    vo.setUsuarioDesativarEnvio(StaticObjects.getUsuario());
                } else {
                    vo.setDesativarEnvio((short) 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocEvento evt = (EsocEvento) getObjects().get(rowIndex);
        EsocPreEvento vo = evt.getPreEvento();
        switch (columnIndex) {
            case 0:
                // Shows the identifier of the lot that the pre-event's linked event belongs to, or
                // 0 when there is no linked event or the event has no lot yet.
                if(vo.getEsocEvento()!=null && vo.getEsocEvento().getEsocLoteEventos()!=null){
                    return vo.getEsocEvento().getEsocLoteEventos().getIdentificador();
                }
                return 0D;
            case 1:
                return vo.getUsuario();
            case 2:
                // Shows the uppercased code of the eSocial event type, or a fixed text when the
                // pre-event has no type.
                if (vo.getTipoEventoEsocial() != null) {
                    return vo.getTipoEventoEsocial().getCodigo().toUpperCase();
                }
                return "Evento sem Origem";
            case 3:
                // tipoEvento is compared against the alteration, inclusion and exclusion codes in
                // turn; any other value shows INDEFINIDO.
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
                // Only the manual generation code shows Manual; every other formaGeracao value
                // shows Automatica.
                return (vo.getFormaGeracao().shortValue() == EnumEsocialFormaGerEvento.TIPO_EVENTO_MANUAL.value) ? "Manual" : "Automatica";
            case 5:
                return vo.getDataInicioVal();
            case 6:
                return vo.getDataFimVal();
            case 7:
                // Without a work schedule the origin reads "identification/description". The
                // identification and its slash are left out when it is blank or the literal text
                // null, and an empty string results when both parts are missing. With a schedule,
                // the schedule identifier is shown instead.
                if (vo.getInfoHorario() == null) {
                    StringBuilder sb = new StringBuilder();
                    if (ToolMethods.isStrWithData(vo.getIdentificacaoEntidade()) && !vo.getIdentificacaoEntidade().equalsIgnoreCase("null")) {
                        sb.append(vo.getIdentificacaoEntidade());
                        sb.append("/");
                    }
                    if (ToolMethods.isStrWithData(vo.getDescricaoEntidade())) {
                        sb.append(vo.getDescricaoEntidade());
                    }
                    return sb.toString();
                } else {
                    return getIdHorario(vo.getInfoHorario());
                }
            case 8:
                // Any desativarEnvio value other than 0 counts as disabled, which matches the 1/0
                // values written by setValueAt.
                if (vo.getDesativarEnvio().equals((short) 0)) {
                    return false;
                } else {
                    return true;
                }
            case 9:
                return getDescricao(vo);
            case 10:
                // Status and receipt come from the pre-event's linked event; a pre-event with no
                // linked event shows Não enviado in both columns.
                return vo.getEsocEvento() != null ? vo.getEsocEvento().getStatus() : "Não enviado";
            case 11:
                return vo.getEsocEvento() != null ? vo.getEsocEvento().getNrRecibo() : "Não enviado";
            case 12:
                return vo.getIdentificacaoEntidade() + "/" + vo.getDescricaoEntidade();
            default:
                return null;
        }
    }

    /**
     * Returns the text for the first link found in a fixed order, so when a pre-event carries
     * several links the earlier branch wins, and reordering the branches changes what rows
     * display. Most branches name the employee, company or person involved, some return fixed
     * labels, and the last resort is the entity identification.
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
            return "SOLICITAÇÃO PAGAMENTO EM CONTIGENCIA";
        } else if (vo.getEsocS1210() != null) {
            return vo.getEsocS1210().getColaborador().toString();
        } else if (vo.getEsocCadastroReintegracao() != null) {
            return vo.getEsocCadastroReintegracao().getRescisao().getColaborador().toString();
        } else if (vo.getReaberturaEventos() != null) {
            return "REABERTURA EVENTOS NAO PERIODICOS";
        } else if (vo.getEsocFechamentoFolha() != null) {
            return "INFORMACOES COMPLEMENTARES";
        } else if (vo.getExclusaoEventos() != null && vo.getExclusaoEventos().getColaborador() != null) {
            return vo.getExclusaoEventos().getColaborador().toString();
        } else if (vo.getFechamentoEventos() != null) {
            return "FECHAMENTO EVENTOS NAO PERIODICOS";
        } else if (vo.getTransferenciaColaborador() != null) {
            return vo.getTransferenciaColaborador().getColaborador().toString();
        } else if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador().toString();
        } else if (vo.getConvocacao() != null) {
            return vo.getConvocacao().getColaborador().toString();
        } else if (vo.getEstabelecimento() != null) {
            return vo.getEstabelecimento().toUpperCase();
        } else if (vo.getFuncao() != null) {
            return vo.getFuncao().getDescricao().toUpperCase();
        } else if (vo.getTipoCalculo() != null) {
            return vo.getTipoCalculo().getEvento().getCodigo()+ "/" +vo.getTipoCalculo().getEvento().toString();
        } else if (vo.getLancamentoAtestado() != null) {
            return vo.getLancamentoAtestado().getColaborador().getNumeroRegistro() +"-"+ vo.getLancamentoAtestado().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getInfoHorario() != null) {
            return getInfoHorario(vo.getInfoHorario());
        } else if (vo.getColaborador() != null) {
            return vo.getColaborador().getNumeroRegistro() +"-"+ vo.getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getTerminoTsv() != null) {
            return vo.getTerminoTsv().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getAdmissaoPreLiminar() != null) {
            return vo.getAdmissaoPreLiminar().getNome();
        } else if (vo.getAfastamentoColaborador() != null) {
            return vo.getAfastamentoColaborador().getColaborador().getNumeroRegistro() +"-"+ vo.getAfastamentoColaborador().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getRecisao() != null) {
            return vo.getRecisao().getColaborador().getNumeroRegistro() +"-"+ vo.getRecisao().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getEmissaoAviso() != null) {
            return vo.getEmissaoAviso().getColaborador().getNumeroRegistro() +"-"+ vo.getEmissaoAviso().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getTabelaProcesso() != null) {
            return "Tabela de Processo";
        } else if (vo.getSuspensaoFerias() != null) {
            return vo.getSuspensaoFerias().getFerias().getPeriodoAqFeriasColab().getColaborador().toString();
        } else if (vo.getCondicoes() != null) {
            return vo.getCondicoes().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getMonitoramento() != null) {
            return vo.getMonitoramento().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getExameToxicologico() != null) {
            return vo.getExameToxicologico().getColaborador().getPessoa().getNome().toUpperCase();
        } else {
            return vo.getIdentificacaoEntidade();
        }
    }

    /**
     * Formats a schedule from the first five characters of each time's toString, so times that
     * print as 08:00:00 and 12:00:00 become "08:00 as 12:00". A registered schedule with a weekday
     * gets the uppercased weekday description and a hyphen in front. An auxiliary schedule gets
     * the times alone, and any other schedule gets a generic label.
     */
    private String getInfoHorario(InfoHorarioTrabalho i) {
        if (i.getEsocCadastroHorario() != null && i.getDiaSemana() != null) {
            String retorno = i.getHorarioInicial().toString().substring(0, 5) + " as " + i.getHorarioFinal().toString().substring(0, 5);
            return (retorno = i.getDiaSemana().getDescricao().toUpperCase() + "-" + retorno);
        } else if (i.getEsocAux() != null) {
            return i.getHorarioInicial().toString().substring(0, 5) + " as " + i.getHorarioFinal().toString().substring(0, 5);
        }else{
            return "HORARIO DE TRABALHO";
        }
    }

    /**
     * Used for the origin column: puts the identifier of the schedule, reached through the
     * registered schedule or else through the auxiliary one, in front of the /HORARIO TRABALHO
     * label.
     */
    private String getIdHorario(InfoHorarioTrabalho infoHorario) {
        if (infoHorario.getEsocCadastroHorario() != null) {
            return infoHorario.getEsocCadastroHorario().getHorario().getIdentificador() + "/HORARIO TRABALHO";
        }else if (infoHorario.getEsocAux() != null) {
            return infoHorario.getEsocAux().getHorario().getIdentificador() + "/HORARIO TRABALHO";
        }else {
            return "HORARIO TRABALHO";
        }
    }
}
