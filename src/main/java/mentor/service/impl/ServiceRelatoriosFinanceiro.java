/*
 * Builds the two parts of a cash flow listing from two HQL queries in one session: account
 * balances summed from bank movements up to a date, and open titles grouped by due date. Balances
 * are summed in the database per account and then wrapped with the loaded account. Titles are
 * loaded whole and added to one bucket per due date in Java. The company range filter applies to
 * both queries; the portfolio filter and the realized or provisioned choice apply only to titles.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.model.impl.SaldoContaValores;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Financial reports: the cash flow.
 */
public class ServiceRelatoriosFinanceiro extends CoreService {

    /**
     * Equal to the name of the method below, for running it by name.
     */
    public static final String GERAR_FLUXO_CAIXA = "gerarFluxoCaixa";

    /**
     * Cash flow: "saldos", the balance of each active cash account of the companies at dataListagem
     * (by entry date when tipoSaldo is 0, by clearing date when 1); "titulos", one MovimentosTitulos
     * per due day between dataVencInicial and dataVencFinal with the open amounts of the titles to
     * pay and to receive, realized or provisioned (tipoTitulos 1 realized, 0 provisioned, -1 all),
     * of the collection portfolios given (all when none).
     */
    public HashMap gerarFluxoCaixa(CoreRequestContext request) {
        Date dataListagem = (Date) request.getAttribute("dataListagem");
        Short tipoSaldo = (Short) request.getAttribute("tipoSaldo");
        Short tipoTitulos = (Short) request.getAttribute("tipoTitulos");
        // Company filtering is on only when filtrarEmpresa is a Number equal to 1.
        boolean filtrarEmpresa = request.getAttribute("filtrarEmpresa") != null && ((Number) request.getAttribute("filtrarEmpresa")).intValue() == 1;
        List<CarteiraCobranca> carteiras = (List<CarteiraCobranca>) request.getAttribute("carteirasCobranca");
        Session s = CoreBdUtil.getInstance().getSession();

        // Any tipoSaldo other than 1, null included, sums by entry date.
        String campoData = tipoSaldo != null && tipoSaldo == 1 ? "m.dataCompensacao" : "m.dataLancamento";
        // Movements with debCred 1 add and all others subtract. Grouping also by description
        // allows ordering by it. Only accounts with ativo 1 appear, and an account with no
        // movement up to the date gets no row.
        String hqlSaldo = "select c.identificador, sum(case when m.debCred = 1 then m.valor else -m.valor end) from MovimentoBancario m join m.contaValor c"
                + " where " + campoData + " <= :data and c.ativo = 1"
                + (filtrarEmpresa ? " and m.empresa.identificador between :empresaInicial and :empresaFinal" : "")
                + " group by c.identificador, c.descricao order by c.descricao";
        Query qs = s.createQuery(hqlSaldo).setParameter("data", dataListagem);
        if (filtrarEmpresa) {
            qs.setParameter("empresaInicial", request.getAttribute("empresaInicial"));
            qs.setParameter("empresaFinal", request.getAttribute("empresaFinal"));
        }
        List<SaldoContaValores> saldos = new ArrayList<>();
        for (Object o : qs.list()) {
            Object[] r = (Object[]) o;
            // Each row loads its account by id through the session, one lookup per account.
            ContaValores conta = s.get(ContaValores.class, ((Number) r[0]).longValue());
            SaldoContaValores sc = new SaldoContaValores();
            sc.setConta(conta);
            sc.setDescricao(conta.getDescricao());
            sc.setNrConta(String.valueOf(conta.getIdentificador()));
            sc.setDataSaldo(dataListagem);
            // A null sum is reported as 0.
            sc.setValor(r[1] != null ? ((Number) r[1]).doubleValue() : 0.0);
            saldos.add(sc);
        }

        // valorSaldo > 0 keeps only titles still open. tipoTitulos 1 keeps those whose provisao is
        // null or not 1, 0 keeps provisao 1, and any other value, null included, adds neither
        // clause.
        String hqlTitulos = "from Titulo t where t.dataVencimento between :dataInicial and :dataFinal and t.valorSaldo > 0"
                + (tipoTitulos != null && tipoTitulos == 1 ? " and (t.provisao is null or t.provisao <> 1)" : "")
                + (tipoTitulos != null && tipoTitulos == 0 ? " and t.provisao = 1" : "")
                + (filtrarEmpresa ? " and t.empresa.identificador between :empresaInicial and :empresaFinal" : "")
                + (carteiras != null && !carteiras.isEmpty() ? " and t.carteiraCobranca in (:carteiras)" : "")
                + " order by t.dataVencimento";
        Query qt = s.createQuery(hqlTitulos)
                .setParameter("dataInicial", (Date) request.getAttribute("dataVencInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataVencFinal"));
        if (filtrarEmpresa) {
            qt.setParameter("empresaInicial", request.getAttribute("empresaInicial"));
            qt.setParameter("empresaFinal", request.getAttribute("empresaFinal"));
        }
        // Same test as the one that added the in clause, so the clause and its list are set or
        // skipped together and never built with an empty list.
        if (carteiras != null && !carteiras.isEmpty()) {
            qt.setParameterList("carteiras", carteiras);
        }
        // TreeMap keeps the days ascending, so the returned list is in date order. Keys are full
        // timestamps, so the same day with different times gives separate entries.
        Map<Date, MovimentosTitulos> dias = new TreeMap<>();
        for (Object o : qt.list()) {
            Titulo t = (Titulo) o;
            // The first title of a due date creates its bucket; later titles with the same date
            // add to it.
            MovimentosTitulos m = dias.computeIfAbsent(t.getDataVencimento(), d -> {
                MovimentosTitulos n = new MovimentosTitulos();
                n.setData(d);
                return n;
            });
            double valor = t.getValorSaldo() != null ? t.getValorSaldo().doubleValue() : 0.0;
            boolean provisionado = t.getProvisao() != null && t.getProvisao() == 1;
            // pagRec 1 means receivable, anything else payable. A 150.00 title with pagRec 1 and
            // provisao 1 adds 150.00 to recProvisionado.
            boolean receber = t.getPagRec() != null && t.getPagRec() == 1;
            if (receber && provisionado) {
                m.setRecProvisionado(m.getRecProvisionado() + valor);
            } else if (receber) {
                m.setRecRealizado(m.getRecRealizado() + valor);
            } else if (provisionado) {
                m.setPagProvisionado(m.getPagProvisionado() + valor);
            } else {
                m.setPagRealizado(m.getPagRealizado() + valor);
            }
            m.getTitulos().add(t);
        }
        // The caller reads the result under the keys "saldos" and "titulos".
        HashMap ret = new HashMap();
        ret.put("saldos", saldos);
        ret.put("titulos", new ArrayList<>(dias.values()));
        return ret;
    }
}
