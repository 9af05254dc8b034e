/*
 * Turns a payroll period opening into financial titles for payroll payment. It makes one title for
 * the period's whole net value, one per eligible collaborator payroll, or one per payroll whose
 * cost center belongs to a grouping. Every title is built by criarTituloFolha, which reads the
 * financial parametrization for the collaborator's cost center, the calculation type and the
 * collaborator kind. It fills dates from the opening, may set a destination collection portfolio,
 * and attaches one managerial accounting entry. The single and per-collaborator paths first
 * require verificarFolhasAbertas to report no open payrolls; the grouping path does not check it.
 */
package mentor.utilities.titulos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.ItemAgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.tools.ContatoFormatUtil;

public class GeracaoTitulosFolhaUtilities {

    /**
     * Returns a one-element list for the given person, valued at the net amount the closing
     * service reports for the opening. Returns null while payrolls are still open. The opening
     * must hold at least one movement.
     */
    public static List gerarTituloUnico(AberturaPeriodo abertura, Pessoa pessoaTitulo) throws ExceptionService {
        if (verificarFolhasAbertas(abertura)) {
            List<Titulo> titulos = new ArrayList<>();
            Double valorTitulo = (Double) ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("abertura", abertura), "buscarValorLiquidoAbertura");
            String observacao = getObservacao(abertura);
            // The period's first payroll gives the cost center, collaborator kind and bank data the
            // builder reads from a movement.
            Titulo titulo = criarTituloFolha(valorTitulo, observacao, pessoaTitulo, abertura, abertura.getMovimentoFolha().get(0));
            titulos.add(titulo);
            return titulos;
        } else {
            return null;
        }
    }

    /**
     * Builds an unsaved title. The value, observation and person come from the caller, and the
     * plan accounts come from the parametrization found for mov. Due and registration dates take
     * the opening's payment date; competence and entry dates take its start date.
     */
    private static Titulo criarTituloFolha(Double valorTitulo, String observacao, Pessoa pessoaTitulo, AberturaPeriodo abertura, MovimentoFolha mov) throws ExceptionService {
        Titulo t = new Titulo();
        ParametrizacaoFinanceiraFolha parametrizacaoFinanceira = (ParametrizacaoFinanceiraFolha) CoreServiceFactory.getServiceParametrizacaoFinanceiraFolha().execute(CoreRequestContext.newInstance().setAttribute("centroCusto", mov.getColaborador().getCentroCusto()).setAttribute("tipoFolha", mov.getAberturaPeriodo().getTipoCalculo()).setAttribute("tipoColaborador", mov.getColaborador().getTipoColaborador()), "findParametrizacaoFinancFolha");

        // The same pagRec value later selects the default collection portfolio, and provisao is
        // copied into the managerial entry, so changing either affects both.
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);

        t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento());
        t.setObservacao(observacao);
        t.setValor(valorTitulo);
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(pessoaTitulo);
        t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
        t.setTipoPessoa(EnumConstPessoa.COLABORADOR.getEnumId());
        t.setDataEmissao(new Date());
        t.setDataVencimento(abertura.getDataPagamento());
        t.setDataVencimentoBase(abertura.getDataPagamento());
        t.setDataCompetencia(abertura.getDataInicio());
        t.setDataEntradaSaida(abertura.getDataInicio());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(abertura.getDataPagamento());
        t.setPlanoConta(parametrizacaoFinanceira.getPlanoContaContabil());

        // A destination portfolio is set only when the account chosen from the person's salary
        // accounts has ativo SIM and the collaborator's tipoPagamento is 0. The title service must
        // also find a portfolio for the movement; otherwise none is set.
        ContaSalarioColaborador contaColaborador = UtilityArquivoCnab.getContaBancariaAtivaAndPreferencialByPessoa(mov.getColaborador().getPessoa().getContaSalarioColaborador());
        if (contaColaborador != null) {
            Short ativo = contaColaborador.getAtivo();
            Short pagoViaBanco = mov.getColaborador().getTipoPagamento();

            if (ativo != null && ativo.equals(EnumConstantsMentorSimNao.SIM.getValue()) && pagoViaBanco.shortValue() == 0) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("mov", mov);
                CarteiraCobranca carteiraColaborador = (CarteiraCobranca) CoreServiceFactory.getServiceTitulo().execute(request, ServiceTitulo.FIND_CARTEIRA_TITULO_BY_COLABORADOR);
                if (carteiraColaborador != null) {
                    t.setCartCobrancaDestino(carteiraColaborador);
                }
            }
        }
        t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca(t.getPagRec()));
        // Creates a single managerial debit entry for the full title value. It is a competence
        // entry dated on the opening's final date, against the collaborator's cost center and the
        // parametrization's managerial plan account.
        LancamentoCtbGerencial lancGerencial = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, abertura.getDataFinal(), abertura.getDataFinal(), EnumLancamentoCTBGerencial.DEBITO.getValue(), StaticObjects.getLogedEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(),
                observacao, parametrizacaoFinanceira.getPlanoContaGerencial(),
                t.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), mov.getColaborador().getCentroCusto(),
                valorTitulo, null);
        List<LancamentoCtbGerencial> lanc = new ArrayList<>();
        lanc.add(lancGerencial);
        t.setLancCtbGerencial(lanc);

        return t;
    }

    /**
     * The text starts with a space and serves as both the title observation and the managerial
     * entry description.
     */
    private static String getObservacao(AberturaPeriodo abertura) {
        return " Titulo referente a " + abertura.getTipoCalculo().getDescricao();
    }

    /**
     * True when the closing service counts no open payrolls for the opening; a positive count such
     * as 2 gives false.
     */
    public static boolean verificarFolhasAbertas(AberturaPeriodo abertura) throws ExceptionService {
        Long retValue = (Long) ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("abertura", abertura), "buscarFolhasAbertas");
        if (retValue > 0) {
            return false;
        }
        return true;
    }

    /**
     * A movement with negative net salary aborts the whole call, even one the filter below would
     * skip. A movement is included when its status code is not 3, its net is positive,
     * gerarFinanceiro is SIM, and its own cost center is in the grouping. The title's
     * parametrization and managerial entry still use the collaborator's cost center. The due date
     * is always replaced by dataPagamento.
     */
    public static List gerarTituloFolhaPorAgrupamento(AberturaPeriodo abertura, AgrupamentoCentroCusto agrupamento, Date dataPagamento) throws ExceptionService {
        List<Titulo> titulos = new ArrayList<>();
        for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
            if (mov.getVrSalarioLiquido() < 0) {
                throw new ExceptionService("Folha com Liquido negativo: " + mov.getIdentificador() + " " + mov.toString());
            }
            if (!mov.getStatusFolha().getCodigo().equals((short) 3) && (mov.getVrSalarioLiquido() > 0) && (mov.getGerarFinanceiro().equals(EnumConstantsMentorSimNao.SIM.getValue()))) {
                if (ccCompoeAgrupamento(mov.getCentroCusto(), agrupamento)) {
                    String observacao = getObservacaoTituloPorColaborador(mov);
                    Titulo t = criarTituloFolha(mov.getVrSalarioLiquido(), observacao, mov.getColaborador().getPessoa(), abertura, mov);
                    t.setDataVencimento(dataPagamento);
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }

    /**
     * Uses the same eligibility filter as the grouping path but checks each movement's totals
     * first, so one inconsistent payroll aborts the whole list. A null dataPagamento keeps the
     * opening's payment date as the due date.
     */
    public static List gerarTituloPorColaborador(AberturaPeriodo abertura, Date dataPagamento) throws ExceptionService {
        if (verificarFolhasAbertas(abertura)) {
            List<Titulo> titulos = new ArrayList<>();

            List<String> erros = new ArrayList<>();

            for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
                if (!mov.getStatusFolha().getCodigo().equals((short) 3) && (mov.getVrSalarioLiquido() > 0) && (mov.getGerarFinanceiro().equals(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    verificarTotalizadoresMovimento(mov);
                    String observacao = getObservacaoTituloPorColaborador(mov);
                    Titulo t = criarTituloFolha(mov.getVrSalarioLiquido(), observacao, mov.getColaborador().getPessoa(), abertura, mov);
                    if (dataPagamento != null) {
                        t.setDataVencimento(dataPagamento);
                    }
                    titulos.add(t);
                }

            }

            if (erros != null && !erros.isEmpty()) {
                throw new ExceptionService(erros.toString());
            }
            return titulos;
        } else {

            // When payrolls are open, the user is asked whether to close them. Answer 0 closes
            // every payroll of the period, but no titles are generated in this call, and null is
            // returned either way.
            int resp = DialogsHelper.showQuestion("Existem Folhas em aberto. Deseja fechar todas?");

            if (resp == 0) {
                ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("abertura", abertura), "fecharFolhasPorPeriodo");

                DialogsHelper.showInfo("Gere os titulos novamente.");
            }
            return null;
        }
    }

    private static String getObservacaoTituloPorColaborador(MovimentoFolha mov) {

        String obs = " Titulo referente a folha do Colaborador: " + mov.getColaborador().getPessoa().getNome();

        return obs;
    }

    /**
     * Linear scan comparing each item's cost center with equals; an empty grouping yields false.
     */
    private static boolean ccCompoeAgrupamento(CentroCusto centroCusto, AgrupamentoCentroCusto agrupamento) {
        for (ItemAgrupamentoCentroCusto obj : agrupamento.getItens()) {
            if (obj.getCentroCusto().equals(centroCusto)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes the net as earnings minus deductions, IRRF and INSS, and throws unless it exactly
     * equals the stored net. Items whose eSocial rubric type code is "1" count as earnings and "2"
     * as deductions; all others are ignored. IRRF and INSS each sum their 13th salary, vacation
     * and salary parts.
     */
    private static void verificarTotalizadoresMovimento(MovimentoFolha mov) throws ExceptionService {
        System.err.println(mov.getColaborador().toString());

        Double vrLiquido = 0.0;
        Double totalProventos = 0.0;
        Double totalDescontos = 0.0;
        Double vrIrrf = 0.0;
        Double vrInss = 0.0;
        Double totalCalculo = 0.0;
        vrLiquido = mov.getVrSalarioLiquido();

        vrIrrf = mov.getVrIrrf13Sal() + mov.getVrIrrfFerias() + mov.getVrIrrfSalario();
        vrInss = mov.getVrInss13Sal() + mov.getVrInssFerias() + mov.getVrInssSalario();

        for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
            if (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1")) {
                totalProventos += item.getValor();
            } else {
                if (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) {
                    totalDescontos += item.getValor();
                }
            }
        }

        // The result is rounded to two decimals before Double.equals. For example, 3000 earnings,
        // 200 deductions, 150 IRRF and 330 INSS give 2320.0, which must match the stored net
        // exactly, so a stored 2320.004 fails.
        totalCalculo = ContatoFormatUtil.arrredondarNumero(totalProventos - (totalDescontos + vrIrrf + vrInss), 2);

        if (!vrLiquido.equals(totalCalculo)) {
            throw new ExceptionService("Verifique os valores referente a Folha do Colaborador: " + mov.getColaborador().toString() + " Id: " + mov.getIdentificador().toString());
        }
    }

}
