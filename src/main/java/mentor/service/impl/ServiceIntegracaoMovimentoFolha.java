/*
 * Integrates payroll movements (MovimentoFolha) into accounting and managerial postings, and looks
 * up the chart-of-accounts entries for INSS, FGTS, IRRF and employer INSS by cost centre.
 * Generating builds a LoteContabil for one movement through ServiceLancamento and adds the
 * employer INSS entries to it. Saving adds managerial postings per movement when the RH company
 * flag is 1, saves the movements and then the integration record, or gives each movement's batch a
 * new number and saves batch then movement. Deletion removes each movement's batch and managerial
 * items before deleting the integration. Company settings come from StaticObjects and are shared
 * by all calls.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.lancamentoctbgerencial.UtilLancamentoGerencialImpostoFolha;
import mentor.service.impl.lancamentoctbgerencial.UtilLancamentoGerencialMovimentoFolha;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.lancamento.UtilLancamentoContabilMovimentoFolha;

public class ServiceIntegracaoMovimentoFolha extends Service {

    private TLogger logger = TLogger.get(this.getClass());
    public static final String SALVAR_INTEGRACAO_MOV_FOLHA = "salvarIntegracaoMovFolha";
    public static final String FIND_PLANO_CONTA_IMPOSTO_INSS = "findPlanoContaImpostoInss";
    public static final String FIND_PLANO_CONTA_IMPOSTO_FGTS = "findPlanoContaImpostoFgts";
    public static final String FIND_PLANO_CONTA_IMPOSTO_IRRF = "findPlanoContaImpostoIrrf";
    public static final String FIND_PLANO_CONTA_IMPOSTO_INSS_EMPRESA = "findPlanoContaImpostoInssEmpresa";
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String GERAR_LANCAMENTOS_INTEGRACAO_MOV_FOLHA = "gerarLancamentosIntegracaoMovFolha";
    public static final String SALVAR_INTEGRACAO_MOVIMENTO_FOLHA = "salvarIntegracaoMovimentoFolha";
    public static final String FIND_EXISTENCIA_INTEGRACAO_ABERTURA = "findExistenciaIntegracaoAbertura";

    /**
     * Every movement from "movimentos" is saved before the integration, and the saved integration
     * is returned. With the flag at 1, each movement first gets managerial entries for itself and
     * for its taxes and is collected in listaAtualizada. Otherwise that list stays empty and the
     * request's movements are saved as given. Example: flag 0 with three movements saves those
     * three, then the integration.
     */
    public Object salvarIntegracaoMovFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound, ExceptionDatabase {
        IntegracaoMovimentoFolha vo = (IntegracaoMovimentoFolha) request.getAttribute("integracao");
        List aux = (List) request.getAttribute("movimentos");
        List listaAtualizada = new ArrayList();

        // equals is called on the stored Short, so a null flag throws NullPointerException; the
        // (short) cast is needed because Short.equals returns false for an Integer 1.
        if (StaticObjects.getEmpresaRh().getGerarLancamentosGerenciais().equals((short) 1)) {
            for (Object obj : aux) {
                MovimentoFolha mov = (MovimentoFolha) obj;
                new UtilLancamentoGerencialMovimentoFolha();
                UtilLancamentoGerencialMovimentoFolha.gerarLancamentoGerencialIntegracaoMovFolha(mov, vo);
                new UtilLancamentoGerencialImpostoFolha();
                UtilLancamentoGerencialImpostoFolha.gerarLancamentosGerenciaisImpostoFolha(mov, vo, StaticObjects.getEmpresaRh());
                mov.getLancsGerenciais();
                listaAtualizada.add(mov);
            }
        }

        if (listaAtualizada.isEmpty()) {
            for (Object mov : aux) {
                mov = (MovimentoFolha) DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
            }
        } else {
            for (Object mov : listaAtualizada) {
                mov = (MovimentoFolha) DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
            }
        }
        return DAOFactory.getInstance().getDAOIntegrandoMovFolhas().saveOrUpdate(vo);

    }

    /**
     * Each lookup passes the cost centre to the integration DAO, and for IRRF and employer INSS
     * also the calculation type. FGTS returns a single PlanoContaImpostoFolha and the others
     * return lists.
     */
    public List findPlanoContaImpostoInss(CoreRequestContext request) {
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        return DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoInss(centroCusto);
    }

    public PlanoContaImpostoFolha findPlanoContaImpostoFgts(CoreRequestContext request) {
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        return DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoFgts(centroCusto);
    }

    public List findPlanoContaImpostoIrrf(CoreRequestContext request) {
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        return DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoIrrf(centroCusto, tipoCalculo);
    }

    public List findPlanoContaImpostoInssEmpresa(CoreRequestContext request) {
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        return DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaContabilInssEmpresa(centroCusto, tipoCalculo);
    }

    /**
     * Undoes an integration that arrives under the key "mov", not the "integracao" key the save
     * methods use. For each movement of the integration's period opening, the batch is deleted in
     * two steps, first its movement link through deleteLoteMovFolha and then the batch itself.
     * Each managerial item is deleted next, and the integration is deleted last.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        IntegracaoMovimentoFolha iteg = (IntegracaoMovimentoFolha) request.getAttribute("mov");

        for (MovimentoFolha mov : iteg.getAbertura().getMovimentoFolha()) {
            LoteContabil l = mov.getLote();
            List lancs = mov.getLancsGerenciais();
            // The managerial list is swapped for an empty one before its items are deleted, so the
            // movement stops referencing them.
            mov.setLancsGerenciais(new ArrayList());
            
            // A movement with no batch skips only the batch deletion; its managerial items are
            // still removed.
            if (l != null) {
                DAOFactory.getInstance().getDAOIntegrandoMovFolhas().deleteLoteMovFolha(l);
                DAOFactory.getInstance().getLoteContabilDAO().delete(mov.getLote());
            }

            for (Object object : lancs) {
                ItemLancGerencialFolha i = (ItemLancGerencialFolha) object;
                CoreDAOFactory.getInstance().getDAOItemLancGerencialFolha().delete(i);
            }
        }

        DAOFactory.getInstance().getDAOIntegrandoMovFolhas().delete(iteg);

    }

    /**
     * Builds the accounting batch for one movement from the RH and accounting company settings and
     * the integrarLancamentoCtb option, then adds the employer INSS entries to that same batch.
     */
    public MovimentoFolha gerarLancamentosIntegracaoMovFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound, ExceptionDatabase {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movFolha");
        EmpresaRh empresaRH = StaticObjects.getEmpresaRh();
        EmpresaContabilidade empresaContabil = StaticObjects.getEmpresaContabil();

        // Gerando o lote da movimento folha
        LoteContabil lote = ServiceFactory.getServiceLancamento().integrarMovimentoFolha(mov, empresaRH, empresaContabil, StaticObjects.getOpcoesContabeis().getIntegrarLancamentoCtb());
        // Geranco o registros referente ao INSS EMPRESA - CASO A EMPRESA NAO SEJA DESONERADA
        new UtilLancamentoContabilMovimentoFolha().gerarLancamentosContabeisInssEmpresaSemDesoneracao(mov, lote, empresaRH, empresaContabil);
        // The movement is evicted through the DAO before lote is set, so the batch is held on the
        // returned object in memory until the movement is saved again.
        DAOFactory.getInstance().getMovimentoFolhaDAO().evict(mov);
        mov.setLote(lote);

        return mov;
    }

    /**
     * Every movement of the period opening must already hold a lote, since setNumeroLote on null
     * throws NullPointerException. Each batch gets the number from findNextNewNrLote and is saved
     * while detached from its movement. The saved instance is then put back on the movement before
     * the movement is saved.
     */
    public void salvarIntegracaoMovimentoFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound, ExceptionDatabase {

        IntegracaoMovimentoFolha integracao = (IntegracaoMovimentoFolha) request.getAttribute("integracao");

        for (MovimentoFolha mov : integracao.getAbertura().getMovimentoFolha()) {
            long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
            System.out.println("MOVIMENTO FOLHA: " + mov.getIdentificador());
            LoteContabil l = mov.getLote();
            mov.setLote(null);
            l.setNumeroLote(nr);
            nr++;
            l = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(l);
            mov.setLote(l);
            mov = (MovimentoFolha) DAOFactory.getInstance().getAberturaPeriodoDAO().saveOrUpdate(mov);

        }

    }

    /**
     * Any return value of the check is ignored here, so only an ExceptionService from it reaches
     * the caller.
     */
    public void findExistenciaIntegracaoAbertura(CoreRequestContext request) throws ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        new UtilLancamentoContabilMovimentoFolha().verificarExistenciaIntegracaoAbertura(abertura);

    }

}
