/*
 * Four public finders each return a list of unsaved Titulo objects, all assembled by titulo().
 * Every method reads the same request attributes "dataPagamento" and "empresa". recisoes() is
 * re-run by both methods that need the terminations of the date. Sums pass through valor(), which
 * turns a null into 0. Totals are rounded to cents by arredondar() before the positive test, so a
 * total that rounds to zero yields no title.
 */
package mentorcore.service.impl.rh.integracoes;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoGuiaEventoFolha;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The payable titles of the payroll other than the monthly pay, for a payment date
 * ("dataPagamento") of a company ("empresa"): the vacations and terminations of the collaborators
 * paid outside the bank (without an active salary account), the taxes withheld on them and the
 * guides of the events parametrized with a creditor. Each title goes to the wallet "carteira",
 * with the document type "tipoDoc" and the classification "classificacaoCliente"; none is saved.
 */
public class ServiceGeracaoOutrosTitulosFolha extends CoreService {

    /**
     * The net pay of the vacations paid on the date, one title per collaborator without account.
     */
    public List<Titulo> findFeriasPorDataPagamento(CoreRequestContext request) throws ExceptionService {
        // Only vacations with a positive net value are loaded. The company is matched through the
        // collaborator of the acquisition period.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from FeriasColaborador f where f.dataPagamento = :dataPagamento"
                + " and f.periodoAqFeriasColab.colaborador.empresa = :empresa and f.vrLiquidoFerias > 0");
        // setDate binds the date part only.
        q.setDate("dataPagamento", (Date) request.getAttribute("dataPagamento"));
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        List<Titulo> titulos = new ArrayList<>();
        // One title is made per vacation record found, so a collaborator with two vacations paid
        // on the date gets two titles.
        for (Object o : q.list()) {
            FeriasColaborador f = (FeriasColaborador) o;
            Colaborador c = f.getPeriodoAqFeriasColab().getColaborador();
            if (!pagoViaBanco(c)) {
                // The competence is the first day of enjoyment; when that is null, titulo() falls
                // back to the payment date.
                titulos.add(titulo(request, c.getPessoa(), EnumConstPessoa.COLABORADOR.getEnumId(), f.getVrLiquidoFerias(),
                        "Férias de " + c.getPessoa().getNome(), f.getDataGozoInicial(), planoConta(request, c.getCentroCusto())));
            }
        }
        return titulos;
    }

    /**
     * The net pay of the terminations paid on the date, one title per collaborator without
     * account.
     */
    public List<Titulo> findRecisaoPorDataPagamento(CoreRequestContext request) throws ExceptionService {
        List<Titulo> titulos = new ArrayList<>();
        for (Object o : recisoes(request)) {
            Recisao r = (Recisao) o;
            Colaborador c = r.getColaborador();
            if (r.getVlrLiquido() != null && r.getVlrLiquido() > 0 && !pagoViaBanco(c)) {
                titulos.add(titulo(request, c.getPessoa(), EnumConstPessoa.COLABORADOR.getEnumId(), r.getVlrLiquido(),
                        "Rescisão de " + c.getPessoa().getNome(), r.getDataDemissao(), planoConta(request, c.getCentroCusto())));
            }
        }
        return titulos;
    }

    /**
     * The income tax withheld on the vacations and terminations paid on the date and the FGTS
     * (GRRF) of those terminations, one title each when there is a value; the creditor is the
     * accounting company ("empresaContabilidade"), or the company itself.
     */
    public List<Titulo> findValoresImpostoFolha(CoreRequestContext request) throws ExceptionService {
        // A sum over no rows returns null, which valor() turns into 0.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select sum(f.vrIrrfFerias) from FeriasColaborador f"
                + " where f.dataPagamento = :dataPagamento and f.periodoAqFeriasColab.colaborador.empresa = :empresa");
        q.setDate("dataPagamento", (Date) request.getAttribute("dataPagamento"));
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        double irrf = valor(q.uniqueResult());
        double grrf = 0.0;
        for (Object o : recisoes(request)) {
            Recisao r = (Recisao) o;
            // Each of the three IRRF parts and each of the two GRRF parts counts as 0 when it is
            // null.
            irrf += valor(r.getVrlIrrf()) + valor(r.getVlrIrrf13()) + valor(r.getVlrIrrfFerias());
            grrf += valor(r.getVlrGrrfsalario()) + valor(r.getVlrGrrfIndenizado());
        }
        EmpresaContabilidade contabilidade = request.getAttribute("empresaContabilidade");
        // The creditor is the accounting company's person when one is given, otherwise the
        // company's own person. Both cases use the EMPRESA person type.
        Pessoa credor = contabilidade != null ? contabilidade.getPessoa() : ((Empresa) request.getAttribute("empresa")).getPessoa();
        Date dataPagamento = request.getAttribute("dataPagamento");
        List<Titulo> titulos = new ArrayList<>();
        // Rounded before the test: 0.004 rounds to 0.0 and produces no title, while 12.345 becomes
        // Math.round(1234.5) / 100 = 12.35. Neither tax title gets a chart account.
        if (arredondar(irrf) > 0) {
            titulos.add(titulo(request, credor, EnumConstPessoa.EMPRESA.getEnumId(), arredondar(irrf), "IRRF sobre férias e rescisões", dataPagamento, null));
        }
        if (arredondar(grrf) > 0) {
            titulos.add(titulo(request, credor, EnumConstPessoa.EMPRESA.getEnumId(), arredondar(grrf), "FGTS (GRRF) das rescisões", dataPagamento, null));
        }
        return titulos;
    }

    /**
     * For each guide parametrized for the company, the sum of its events in the vacations and
     * terminations paid on the date, a title to the guide's creditor due on its day.
     */
    public List<Titulo> findValoresGuiasEventos(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Empresa empresa = request.getAttribute("empresa");
        Date dataPagamento = request.getAttribute("dataPagamento");
        Query q = s.createQuery("from ParametrizacaoGuiaEventoFolha p where p.empresa = :empresa");
        q.setEntity("empresa", empresa);
        List<Titulo> titulos = new ArrayList<>();
        // One title per parametrization of the company, created only when its total is positive.
        for (Object o : q.list()) {
            ParametrizacaoGuiaEventoFolha p = (ParametrizacaoGuiaEventoFolha) o;
            // Both sums join each item to the guide's event list by calculation type. The first
            // sums vacation items, the second termination items, each limited to the date and the
            // company.
            Query fe = s.createQuery("select sum(i.valor) from ItemMovimentoFerias i, ItemEventoGuiaFolha g where g.parametrizacao = :p"
                    + " and i.eventoColaborador.tipoCalculoEvento = g.tipoCalculo and i.ferias.dataPagamento = :dataPagamento"
                    + " and i.ferias.periodoAqFeriasColab.colaborador.empresa = :empresa");
            Query re = s.createQuery("select sum(i.valor) from ItemMovimentoRescisao i, ItemEventoGuiaFolha g where g.parametrizacao = :p"
                    + " and i.eventoColaborador.tipoCalculoEvento = g.tipoCalculo and i.recisao.dataPagamento = :dataPagamento"
                    + " and i.recisao.empresa = :empresa");
            double total = 0.0;
            // The same three parameters are bound on both queries, and a null sum counts as 0.
            for (Query v : new Query[]{fe, re}) {
                v.setEntity("p", p);
                v.setDate("dataPagamento", dataPagamento);
                v.setEntity("empresa", empresa);
                total += valor(v.uniqueResult());
            }
            if (arredondar(total) > 0) {
                // The creditor is the guide's person, with the FORNECEDOR type and the guide's
                // chart account.
                Titulo t = titulo(request, p.getPessoa(), EnumConstPessoa.FORNECEDOR.getEnumId(), arredondar(total),
                        "Guia de eventos da folha", dataPagamento, p.getPlanoContaContabil());
                // Only a positive due day moves the due date into the following month. Otherwise
                // the due date stays on the payment date set by titulo(). The base due date is
                // kept equal to the due date in both cases.
                if (p.getDiaVencimento() != null && p.getDiaVencimento() > 0) {
                    t.setDataVencimento(diaDoMesSeguinte(dataPagamento, p.getDiaVencimento()));
                    t.setDataVencimentoBase(t.getDataVencimento());
                }
                titulos.add(t);
            }
        }
        return titulos;
    }

    /**
     * Returns a raw list of Recisao for the date and the company, with no value filter.
     */
    private static List recisoes(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Recisao r where r.dataPagamento = :dataPagamento and r.empresa = :empresa");
        q.setDate("dataPagamento", (Date) request.getAttribute("dataPagamento"));
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        return q.list();
    }

    /**
     * True when the collaborator is paid by bank: payment type 0 with an active salary account.
     */
    private static boolean pagoViaBanco(Colaborador c) {
        // Only payment type 0 can count as paid by bank; a null account list means not paid by
        // bank.
        if (c.getTipoPagamento() == null || c.getTipoPagamento() != 0 || c.getPessoa().getContaSalarioColaborador() == null) {
            return false;
        }
        // Any one account with ativo equal to 1 is enough.
        for (ContaSalarioColaborador conta : c.getPessoa().getContaSalarioColaborador()) {
            if (conta.getAtivo() != null && conta.getAtivo() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The accounting account of the payroll parametrization of the calculation type "tipoCalculo"
     * and the cost centre; null when none matches.
     */
    private static PlanoConta planoConta(CoreRequestContext request, CentroCusto centroCusto) {
        // Without a calculation type, every collaborator title gets a null chart account.
        TipoCalculo tipoCalculo = request.getAttribute("tipoCalculo");
        if (tipoCalculo == null) {
            return null;
        }
        // The left join lets a parametrization with no cost centres match any collaborator. A null
        // cost centre never equals cc.centroCusto, so in that case only parametrizations without
        // cost centres match.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct p from ParametrizacaoFinanceiraFolha p"
                + " inner join p.tipoFolhas tf left join p.centroCustos cc where p.empresa = :empresa and tf.tipoFolha = :tipoCalculo"
                + " and (cc.centroCusto = :centroCusto or cc is null)");
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        q.setEntity("tipoCalculo", tipoCalculo);
        q.setParameter("centroCusto", centroCusto);
        // When several parametrizations match, only one is taken, and with no order by, which one
        // is not fixed.
        q.setMaxResults(1);
        ParametrizacaoFinanceiraFolha p = (ParametrizacaoFinanceiraFolha) q.uniqueResult();
        return p != null ? p.getPlanoContaContabil() : null;
    }

    private static Titulo titulo(CoreRequestContext request, Pessoa pessoa, Short tipoPessoa, Double valor, String observacao,
            Date competencia, PlanoConta planoConta) {
        Date dataPagamento = request.getAttribute("dataPagamento");
        Titulo t = new Titulo();
        // The same two flags and a single installment are used for every title.
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc((TipoDoc) request.getAttribute("tipoDoc"));
        t.setCarteiraCobranca((CarteiraCobranca) request.getAttribute("carteira"));
        t.setClassificacaoPessoa((ClassificacaoClientes) request.getAttribute("classificacaoCliente"));
        t.setEmpresa((Empresa) request.getAttribute("empresa"));
        t.setPessoa(pessoa);
        t.setTipoPessoa(tipoPessoa);
        t.setObservacao(observacao);
        t.setValor(valor);
        // The balance starts equal to the value.
        t.setValorSaldo(valor);
        t.setNumParcTituloEstnota((short) 1);
        t.setPlanoConta(planoConta);
        // The issue date is the current time; the registration date and both due dates are the
        // payment date.
        t.setDataEmissao(new Date());
        t.setDataCadastro(dataPagamento);
        t.setDataVencimento(dataPagamento);
        t.setDataVencimentoBase(dataPagamento);
        t.setDataCompetencia(competencia != null ? competencia : dataPagamento);
        // The entry date follows the competence, including its fallback to the payment date.
        t.setDataEntradaSaida(t.getDataCompetencia());
        return t;
    }

    /**
     * Moves one month ahead and clamps the day to that month's length. For example, a due day of
     * 31 in a following month of 30 days gives day 30.
     */
    private static Date diaDoMesSeguinte(Date data, int dia) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(dia, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    private static double valor(Object v) {
        // Accepts any Number, as returned by HQL sums, and maps null to 0.0.
        return v != null ? ((Number) v).doubleValue() : 0.0;
    }

    private static double arredondar(double v) {
        // Rounds half up to cents, for example 7.125 becomes 713 / 100 = 7.13.
        return Math.round(v * 100.0) / 100.0;
    }
}
