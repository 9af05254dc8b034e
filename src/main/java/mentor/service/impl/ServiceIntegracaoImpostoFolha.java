/*
 * Creates or recreates the accounting batch for a payroll tax integration and stores it on the
 * integration object. The single entry point reads the integration from the request attribute
 * "integracaoImpostoFolha", builds the batch through HelperLoteContabil and then runs the
 * managerial step. The batch is dated at the end of the first period opening of the integration's
 * INSS calculation and belongs to the logged company in StaticObjects.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.IntegracaoImpostoFolhaPagamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceIntegracaoImpostoFolha extends Service {

    public static final String GERAR_LANCAMENTOS_IMPOSTOS_FOLHA = "gerarLancamentosImpostoFolha";

    /**
     * The accounting step runs before the managerial step. The batch is only set on vo in memory,
     * and nothing in this class saves vo.
     */
    public void gerarLancamentosImpostoFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        IntegracaoImpostoFolhaPagamento vo = (IntegracaoImpostoFolhaPagamento) request.getAttribute("integracaoImpostoFolha");
        gerarLancamentosContabeis(vo);
        gerarLancamentosGerenciaisImpostoFolha(vo);
    }

    private void gerarLancamentosContabeis(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        gerarLancamentosContabeisImpostoFolha(vo);
    }

    private void gerarLancamentosContabeisImpostoFolha(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        LoteContabil l = getLote(vo);
        vo.setLote(l);
    }

    private LoteContabil getLote(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService {
        // The date is the final date of the first AberturaPeriodo in the INSS calculation, so an
        // empty aberturasPeriodo list throws IndexOutOfBoundsException. vo's current lote goes to
        // the helper together with that date, the logged company and the origin.
        LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(vo.getLote(), vo.getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getDataFinal(), StaticObjects.getLogedEmpresa(), ConstEnumOrigemLoteContabil.INTEGRACAO_IMPOSTO_FOLHA);
        // Assigning the origin value after creation makes the batch carry INTEGRACAO_IMPOSTO_FOLHA
        // whatever the helper set.
        lote.setOrigem(ConstEnumOrigemLoteContabil.INTEGRACAO_IMPOSTO_FOLHA.getValue());
        return lote;
    }

    private void gerarLancamentosGerenciaisImpostoFolha(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        //Não estamos lancando impostos gerenciais da folha
        if (StaticObjects.getEmpresaRh().getGerarLancamentosGerenciais().equals((short) 1)) {
        }
    }

}
