/*
 * Computes the employer's INSS charge on one payroll movement and attaches it to that movement as
 * a management debit entry. The rate is the company rate (zero under relief), plus RAT scaled by
 * FAP, plus the third-party rate, applied to the collaborator's company base. The account comes
 * from the single payroll-tax parametrisation for the collaborator's cost centre and the period's
 * calculation type. Nothing is saved here.
 */
package mentor.service.impl.lancamentoctbgerencial;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorspringcontext.Context;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Management entry of the employer's taxes on a payroll movement: the employer's INSS (company,
 * RAT adjusted by the FAP, and third parties, over the company base of the collaborator), debited
 * to the cost centre of the collaborator. A company with payroll tax relief (desoneração) has no
 * company percentage on the payroll; RAT and third parties still apply.
 */
public class UtilLancamentoGerencialImpostoFolha {

    public static void gerarLancamentosGerenciaisImpostoFolha(MovimentoFolha mov, IntegracaoMovimentoFolha integracaoFolha, EmpresaRh empresaRh) throws ExceptionService {
        // Relief counts only when the flag is exactly 1. Null or any other value keeps the company
        // rate in the sum.
        boolean desonerada = empresaRh.getPossuiDesoneracao() != null && empresaRh.getPossuiDesoneracao() == 1;
        // A missing, zero or negative FAP falls back to 1.0, so RAT is then used unadjusted.
        double fap = empresaRh.getIndiceFAP() != null && empresaRh.getIndiceFAP() > 0 ? empresaRh.getIndiceFAP() : 1.0;
        // Null rates count as zero through num. Example: company 20, RAT 2, FAP 1.5 and third
        // parties 5.8 give 20 + 3 + 5.8 = 28.8. With relief, the same inputs give 8.8.
        double perc = (desonerada ? 0.0 : num(empresaRh.getPercEmpresa())) + num(empresaRh.getPercRat()) * fap + num(empresaRh.getPercTerceiros());
        // Rounded to two decimals: a base of 3000 at 28.8 gives 864.00. A null base yields 0.
        Double valor = ContatoFormatUtil.arrredondarNumero(num(mov.getBaseEmpresaColaborador()) * perc / 100, 2);
        // A zero or negative amount ends here silently, before the lookup, so a movement without a
        // base never reaches the parametrisation errors below.
        if (valor <= 0) {
            return;
        }
        TipoCalculo tipoCalculo = mov.getAberturaPeriodo().getTipoCalculo();
        List planos = (List) ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(CoreRequestContext.newInstance()
                .setAttribute("centroCusto", mov.getColaborador().getCentroCusto())
                .setAttribute("tipoCalculo", tipoCalculo),
                "findPlanoContaImpostoInssEmpresa");
        // Exactly one match is required. Both none and several fail, and the message names the
        // cost centre and the payroll type.
        if (planos.size() != 1) {
            throw new ExceptionService((planos.isEmpty() ? "Não existe" : "Existe mais de uma")
                    + " parametrização de impostos da folha para o centro de custo " + mov.getColaborador().getCentroCusto().getNome()
                    + " e o tipo de folha " + tipoCalculo.getDescricao() + ".");
        }
        PlanoContaImpostoFolha plano = (PlanoContaImpostoFolha) planos.get(0);
        if (plano.getPlanoCGInssEmpresa() == null) {
            throw new ExceptionService("Primeiro, informe o plano de conta gerencial do INSS Empresa na parametrização de impostos da folha "
                    + plano.getIdentificador() + ".");
        }
        String historico = " INSS EMPRESA " + mov.getColaborador().getPessoa().getNome() + " "
                + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
        // Builds a realised debit on the collaborator's cost centre, with both dates at the end of
        // the integration's period, booked to the integration's company.
        LancamentoCtbGerencial lanc = Context.get(HelperLancamentoCtbGerencial.class)
                .newLancamentoCtbGerencial(null, integracaoFolha.getAbertura().getDataFinal(), integracaoFolha.getAbertura().getDataFinal(),
                        EnumLancamentoCTBGerencial.DEBITO.getValue(), integracaoFolha.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(),
                        historico, plano.getPlanoCGInssEmpresa(),
                        EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                        EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                        mov.getColaborador().getCentroCusto(), valor, null);
        // A fresh list of the current entries plus the new item replaces the old one. Calling this
        // twice for the same movement adds two items.
        List itens = mov.getLancsGerenciais() != null ? new ArrayList(mov.getLancsGerenciais()) : new ArrayList();
        itens.add(new ItemLancGerencialFolha(mov, lanc));
        mov.setLancsGerenciais(itens);
    }

    private static double num(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
