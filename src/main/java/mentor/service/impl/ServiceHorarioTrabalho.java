/*
 * Handles work-schedule requests; each public method reads its inputs from named attributes of a
 * CoreRequestContext and hands them to a DAO, and each string constant's value is the name of one
 * public method. The two read methods pass their filters straight to the schedule DAO. Deletion
 * first detaches and deletes the eSocial pre-events linked to the schedule's info records, then
 * deletes the schedule. The two history methods keep the collaborator's current schedule in step
 * with a history record: saving sets it to the record's schedule, and deleting rolls it back to
 * the previous one.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceHorarioTrabalho extends Service {

    private TLogger logger = TLogger.get(ServiceHorarioTrabalho.class);
    /**
     * Each value equals, character for character, the name of a public method of this class, so
     * keep the two identical when renaming either.
     */
    public static final String GET_HORARIO_TRABALHO_COLABORADOR = "getHorarioTrabalhoColaborador";
    public static final String IMPRIMIR_ETIQUETA_PONTO = "imprimirEtiquetaPonto";
    public static final String EXCLUSAO_HORARIO_TRABALHO = "exclusaoHorarioTrabalho";
    public static final String SALVAR_HISTORICO_HORARIO_TRABALHO_COLABORADOR = "salvarHistoricoHorarioColaborador";
    public static final String EXCLUIR_HISTORICO_HORARIO = "excluirHistoricoHorario";

    //Informado como parametro o id da empresa
    public List getHorarioTrabalhoColaborador(CoreRequestContext request) {
        // The attribute is cast to Long, so an Integer stored under "empresa" throws
        // ClassCastException, while a missing attribute reaches the DAO as null.
        Long empresa = (Long) request.getAttribute("empresa");
        return DAOFactory.getInstance().getHorarioTrabalhoDAO().getHorarioTrabalhoColaborador(empresa);
    }

    /*    Parâmetros de recebimento DATA_INICIAL;DATA_FINAL;TIPO_COLABORADOR;FILTRAR_COLABORADOR;ID_COLABORADOR_INICIAL;ID_COLABORADOR_FINAL;FILTRAR_CENTRO_CUSTO;CENTRO_CUSTO;empresa;ordenacao.*/
    public List imprimirEtiquetaPonto(CoreRequestContext request) {
        // All ten filters reach the DAO unchanged, but the DAO takes ordenacao before empresa, the
        // reverse of the order they are read here; ordenacao is cast to Integer while the other
        // numeric filters are Long.
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Long idTipoColaborador = ((Long) request.getAttribute("TIPO_COLABORADOR"));
        Long filtrarColaborador = ((Long) request.getAttribute("FILTRAR_COLABORADOR"));
        Long idColaboradorInicial = ((Long) request.getAttribute("ID_COLABORADOR_INICIAL"));
        Long idColaboradorFinal = ((Long) request.getAttribute("ID_COLABORADOR_FINAL"));
        Long filtrarCentroCusto = ((Long) request.getAttribute("FILTRAR_CENTRO_CUSTO"));
        Long centrocusto = ((Long) request.getAttribute("CENTRO_CUSTO"));
        Long empresa = (Long) request.getAttribute("empresa");
        Integer ordenacao = (Integer) request.getAttribute("ordenacao");
        List l = DAOFactory.getInstance().getHorarioTrabalhoDAO().getColaboradorImpresaoPonto(dataInicial, dataFinal, idTipoColaborador, filtrarColaborador, idColaboradorInicial, idColaboradorFinal, filtrarCentroCusto, centrocusto, ordenacao, empresa);
        return l;
    }

    /**
     * Handles two shapes of the eSocial registration: when getInfoHorario is set, only that
     * record's pre-events are removed; otherwise every entry of getListaHorario is processed. Both
     * branches end by deleting vo itself. getEsocCadastroHorario must not be null, or the first
     * line throws NullPointerException.
     */
    public void exclusaoHorarioTrabalho(CoreRequestContext request) throws ExceptionDatabase {
        HorarioTrabalho vo = (HorarioTrabalho) request.getAttribute("vo");

        if (vo.getEsocCadastroHorario().getInfoHorario() != null) {
            InfoHorarioTrabalho infoHorario = vo.getEsocCadastroHorario().getInfoHorario();
            // getPreEventosEsocial must not return null here, since isEmpty on null throws.
            if (!infoHorario.getPreEventosEsocial().isEmpty()) {
                List<EsocPreEvento> eventos = infoHorario.getPreEventosEsocial();
                // The old list stays in eventos for the loop while the info gets a fresh empty
                // list, and each event's back-reference is cleared before it is deleted, so the
                // deleted events are no longer reachable from the info record.
                infoHorario.setPreEventosEsocial(new ArrayList<EsocPreEvento>());
                for (EsocPreEvento e : eventos) {
                    e.setInfoHorario(null);
                    CoreDAOFactory.getInstance().getDAOEsocPreEvento().delete(e);
                }
            }

            CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().delete(vo);
        } else {
            for (InfoHorarioTrabalho infoHorario : vo.getEsocCadastroHorario().getListaHorario()) {
                if (!infoHorario.getPreEventosEsocial().isEmpty()) {
                    List<EsocPreEvento> eventos = infoHorario.getPreEventosEsocial();
                    infoHorario.setPreEventosEsocial(new ArrayList<EsocPreEvento>());
                    for (EsocPreEvento e : eventos) {
                        e.setInfoHorario(null);
                        CoreDAOFactory.getInstance().getDAOEsocPreEvento().delete(e);
                    }
                }
            }
            CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().delete(vo);
        }
    }

    /**
     * The collaborator's current schedule is set to the record's schedule on the in-memory object
     * before the history record is saved; the instance returned by saveOrUpdate, not the request's
     * object, is returned.
     */
    public Object salvarHistoricoHorarioColaborador(CoreRequestContext request) throws ExceptionDatabase {
        HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) request.getAttribute("vo");
        vo.getColaborador().setHorarioTrabalho(vo.getHorarioTrabalho());
        vo = (HistoricoHorarioColaborador) CoreDAOFactory.getInstance().getDAOHorarioTrabalho().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Reverses a schedule change: the collaborator gets back horarioAnterior, the history record
     * is deleted, and then the collaborator is saved with the restored schedule. A null
     * horarioAnterior leaves the collaborator with no schedule.
     */
    public void excluirHistoricoHorario(CoreRequestContext request) throws ExceptionDatabase {
        HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) request.getAttribute("vo");
        Colaborador colaborador = vo.getColaborador();
        HorarioTrabalho h = vo.getHorarioAnterior();
        colaborador.setHorarioTrabalho(h);
        CoreDAOFactory.getInstance().getDAOHistoricoHorarioColaborador().delete(vo);
        CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
    }
}
