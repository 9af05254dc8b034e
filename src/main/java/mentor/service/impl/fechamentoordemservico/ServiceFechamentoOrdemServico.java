/*
 * Exposes the closing operations for service orders through request-context entry points. Each
 * public method reads its inputs from named request attributes, hands them to the closing DAO or
 * to UtilFechamentoOrdemServico, and returns the result unchanged. Deletion is the only method
 * with its own logic. It refuses when another closing was generated from the current one;
 * otherwise it deletes the closing and reopens its order.
 */
package mentor.service.impl.fechamentoordemservico;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceFechamentoOrdemServico extends CoreService {

    /**
     * Each constant spells the name of one public method below, so callers can name an operation
     * by this string. Keep a constant and its method in step when renaming either.
     */
    public static final String FIND_FECHAMENTO_OS_POR_OS = "findFechamentoOSPorOS";
    public static final String EXECUTANTE_EM_OUTRO_FECHAMENTO = "executanteEmOutroFechamento";
    public static final String SAVE_FECHAMENTO_ORDEM_SERVICO = "saveFechamentoOrdemServico";
    public static final String SAVE_FECHAMENTO_ORDEM_SERVICO_SIMPLES = "saveFechamentoOrdemServicoSimples";
    public static final String GET_DATA_FINALIZACAO_ORDEM_SERVICO = "getDataFinalizacaoOrdemServico";
    public static final String GET_ULTIMA_MANUTENCAO = "getUltimaManutencao";
    public static final String DELETE_FECHAMENTO = "deleteFechamento";
    public static final String GET_FECHAMENTO_GERADO = "getFechamentoGerado";

    public FechamentoOrdemServico findFechamentoOSPorOS(CoreRequestContext request) throws ExceptionService {
        OrdemServico ordemServico = (OrdemServico) request.getAttribute("ordemServico");
        return DAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().findFechamentoOSPorOS(ordemServico);
    }

    /**
     * Passes the current closing along with the executante. The DAO query decides which other
     * closings count as keeping that executante busy.
     */
    public List<FechamentoOrdemServico> executanteEmOutroFechamento(CoreRequestContext request) throws ExceptionService {
        Executante executante = (Executante) request.getAttribute("executante");
        FechamentoOrdemServico fechamentoOrdemServico = (FechamentoOrdemServico) request.getAttribute("fechamentoOrdemServico");
        return DAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().findFechamentoOSporExecutanteOcupado(executante, fechamentoOrdemServico);
    }

    /**
     * The closing is read from the key "fechamentoOS", not "fechamentoOrdemServico" as in the
     * simple save. Both Short flags go to the utility unchanged, and its map is returned as is.
     */
    public HashMap saveFechamentoOrdemServico(final CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        FechamentoOrdemServico fechamento = (FechamentoOrdemServico) request.getAttribute("fechamentoOS");
        Short gerarNovaOs = (Short) request.getAttribute("gerarNovaOs");
        Short gerarLancGerenExecutante = (Short) request.getAttribute("gerarLancGerenExecutante");
        return UtilFechamentoOrdemServico.saveFechamentoOrdemServico(fechamento, gerarNovaOs, gerarLancGerenExecutante);
    }

    /**
     * Saves the closing straight through the DAO's saveOrUpdate, without the flags or the utility
     * used by saveFechamentoOrdemServico.
     */
    public FechamentoOrdemServico saveFechamentoOrdemServicoSimples(final CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        FechamentoOrdemServico fechamento = (FechamentoOrdemServico) request.getAttribute("fechamentoOrdemServico");
        return (FechamentoOrdemServico) DAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().saveOrUpdate(fechamento);
    }

    public Timestamp getDataFinalizacaoOrdemServico(CoreRequestContext request) throws ExceptionService {
        OrdemServico ordemServico = (OrdemServico) request.getAttribute("ordemServico");
        return DAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().getDataFinalizacaoOrdemServico(ordemServico);
    }

    public FechamentoOrdemServico getUltimaManutencao(CoreRequestContext request) throws ExceptionService {
        // The equipment is read from the upper-case key "ATIVO", unlike the lower-case keys used
        // elsewhere.
        Equipamento ativo = (Equipamento) request.getAttribute("ATIVO");
        return DAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().getUltimaManutencao(ativo);
    }

    /**
     * Expects a non-null "fechamento" attribute that already has an identifier, since the
     * identifier is read before any check.
     */
    public void deleteFechamento(CoreRequestContext request) throws ExceptionService {
        FechamentoOrdemServico fechamento = (FechamentoOrdemServico) request.getAttribute("fechamento");
        Long idFechamento = fechamento.getIdentificador();
        // The guard runs first, so a closing that has produced another closing is rejected with
        // ExceptionService before anything is deleted or changed.
        FechamentoOrdemServico fechamentoOS = CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().getFechamentoGerado(idFechamento);
        if (fechamentoOS != null) {
            throw new ExceptionService("Existe um fechamento gerado pelo fechamento atual de id :" + fechamentoOS.getIdentificador());
        }
        // The order is captured before the delete so it can still be reopened once the closing is
        // gone.
        OrdemServico os = fechamento.getOrdemServico();
        CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore(), fechamento);
        // Reopening comes after the delete. If the delete fails with an exception, the order keeps
        // its closed state.
        setStatusOsAberta(os);
    }

    public FechamentoOrdemServico getFechamentoGerado(CoreRequestContext request) {
        Long idFechamento = (Long) request.getAttribute("idFechamento");
        return CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().getFechamentoGerado(idFechamento);
    }

    /**
     * Sets the order to ABERTO and drops its link to the closing, then saves the order so its
     * state matches the deletion.
     */
    private void setStatusOsAberta(OrdemServico os) throws ExceptionService {
        os.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        os.setFechamentoOrdemServico(null);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOOrdemServicoCore(), os);
    }
}
