/*
 * Builds a bank statement report for the accounts named in the request. It first parses the
 * account ids and loads the accounts, dropping inactive ones unless asked to keep them. It then
 * makes one group for all accounts or one group per account. For each group it adds an
 * opening-balance row from movements before the start date, then one row per movement in the
 * period, carrying a running balance. The rows and the company's default report parameters are
 * filled into a compiled Jasper listing.
 */
package mentorcore.service.impl.movimentobancario;

import static mentorcore.service.impl.report.ConsultaListagem.sim;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Bank movements: the statement of the accounts of values.
 */
public class ServiceMovimentoBancario extends CoreService {

    /**
     * Value of debCred that marks a credit. A movement with any other value, null included, is
     * subtracted from the balance as a debit.
     */
    private static final short CREDITO = 1;

    /**
     * The statement of the accounts "CONTAS_VALORES" (ids separated by commas) from
     * "DATA_INICIAL" to "DATA_FINAL": the balance up to "DATA_ANTERIOR" and each movement with
     * the running balance, by date of posting or of compensation ("TIPO_IMPRESSAO" 1); inactive
     * accounts only with "IMPRIME_INATIVAS" 1; all accounts in one balance with
     * "AGLUTINAR_CONTAS" 1.
     */
    public JasperPrint gerarListagemExtratoMovimentoBancario(CoreRequestContext request) throws Exception {
        // Empty pieces are skipped, so "3,,7 " yields ids 3 and 7. A piece that is not a number
        // throws NumberFormatException.
        List<Long> ids = new ArrayList<>();
        String contas = request.getAttribute("CONTAS_VALORES");
        for (String id : (contas == null ? "" : contas).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.valueOf(id.trim()));
            }
        }
        if (ids.isEmpty()) {
            throw new ExceptionService("Informe as contas de valores.");
        }
        Date dataInicial = request.getAttribute("DATA_INICIAL");
        Date dataFinal = request.getAttribute("DATA_FINAL");
        boolean compensacao = sim(request.getAttribute("TIPO_IMPRESSAO"));
        boolean inativas = sim(request.getAttribute("IMPRIME_INATIVAS"));
        boolean aglutinar = sim(request.getAttribute("AGLUTINAR_CONTAS"));
        // Only these two fixed property names are ever spliced into the HQL below. The same choice
        // drives the opening balance, the period filter, the ordering and the date shown on each
        // row.
        String data = compensacao ? "m.dataCompensacao" : "m.dataLancamento";
        Session s = CoreBdUtil.getInstance().getSession();

        Query qc = s.createQuery("from ContaValores c where c.identificador in (:ids) order by c.identificador");
        qc.setParameterList("ids", ids);
        List<ContaValores> listaContas = new ArrayList<>();
        for (Object o : qc.list()) {
            ContaValores c = (ContaValores) o;
            // A null ativo counts as active; only 0 marks an account as inactive.
            if (inativas || c.getAtivo() == null || c.getAtivo() != 0) {
                listaContas.add(c);
            }
        }
        List<Map> dados = new ArrayList<>();
        // When every requested account was filtered out as inactive, no report is produced and the
        // caller gets null.
        if (listaContas.isEmpty()) {
            return null;
        }
        // With aglutinar, all accounts share one group and one running balance. Otherwise each
        // account is its own group, in identifier order from the query.
        List<List<ContaValores>> grupos = new ArrayList<>();
        if (aglutinar) {
            grupos.add(listaContas);
        } else {
            for (ContaValores c : listaContas) {
                List<ContaValores> g = new ArrayList<>();
                g.add(c);
                grupos.add(g);
            }
        }
        for (List<ContaValores> grupo : grupos) {
            // A merged group is labelled with the request's DESCRICAO_CONTAS_VALORES. A single
            // account is labelled "id - description".
            String nomeConta = aglutinar ? (String) request.getAttribute("DESCRICAO_CONTAS_VALORES") : grupo.get(0).getIdentificador() + " - " + grupo.get(0).getDescricao();
            // The opening balance sums movements strictly before the start date, split by debCred.
            // For example, credits of 500 and debits of 200 give an opening balance of 300.
            Query qs = s.createQuery("select m.debCred, sum(m.valor) from MovimentoBancario m where m.contaValor in (:contas) and " + data + " < :inicio group by m.debCred");
            qs.setParameterList("contas", grupo);
            qs.setDate("inicio", dataInicial);
            double saldo = 0.0;
            for (Object o : qs.list()) {
                Object[] r = (Object[]) o;
                double v = r[1] == null ? 0.0 : ((Number) r[1]).doubleValue();
                saldo += Short.valueOf(CREDITO).equals(r[0]) ? v : -v;
            }
            dados.add(linha(nomeConta, request.getAttribute("DATA_ANTERIOR"), "Saldo Anterior", null, null, saldo));
            // The period is inclusive at both ends. Ordering by date and then by identifier keeps
            // the running balance the same on each run.
            Query qm = s.createQuery("from MovimentoBancario m where m.contaValor in (:contas) and " + data + " between :inicio and :fim order by " + data + ", m.identificador");
            qm.setParameterList("contas", grupo);
            qm.setDate("inicio", dataInicial);
            qm.setDate("fim", dataFinal);
            for (Object o : qm.list()) {
                MovimentoBancario m = (MovimentoBancario) o;
                double v = m.getValor() == null ? 0.0 : m.getValor();
                boolean credito = Short.valueOf(CREDITO).equals(m.getDebCred());
                saldo += credito ? v : -v;
                // Each row shows a movement's value under DEBITO or under CREDITO, never both.
                // Continuing the example, a debit of 50 takes the balance from 300 to 250.
                dados.add(linha(nomeConta, compensacao ? m.getDataCompensacao() : m.getDataLancamento(), m.getHistorico(),
                        credito ? null : v, credito ? v : null, saldo));
            }
        }
        Map params = CoreReportUtil.instance(request.getAttribute("EMPRESA")).getDefaultParams(null);
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_EXTRATO_MOVIMENTO_BANCARIO.jasper", params, dados);
    }

    /**
     * Builds one row for the listing. SALDO is rounded to two decimals by scaling, so 10.456
     * becomes 1045.6, rounds to 1046 and ends as 10.46.
     */
    private static Map linha(String conta, Object data, String historico, Double debito, Double credito, double saldo) {
        Map m = new HashMap();
        m.put("CONTA", conta);
        m.put("DATA", data);
        m.put("HISTORICO", historico);
        m.put("DEBITO", debito);
        m.put("CREDITO", credito);
        m.put("SALDO", Math.round(saldo * 100.0) / 100.0);
        return m;
    }
}
