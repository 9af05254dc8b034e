/*
 * Builds an HQL query over managerial entries from the request's filter flags, binds only the
 * parameters of the clauses it appended, and turns the results into report rows. In synthetic mode
 * rows are keyed by cost centre and managerial account and their values summed. In analytic mode
 * each entry becomes its own row with its id, date and history. The rows and the report parameters
 * then go to the listing filler with the compiled report file.
 */
package mentorcore.service.impl.contabilidade;

import static mentorcore.service.impl.report.ConsultaListagem.sim;
import static mentorcore.service.impl.report.ConsultaListagem.parametros;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Listings of the managerial accounting.
 */
public class ServiceListagensContabilidadeGerencial extends CoreService {

    /**
     * The managerial entries of the debit ("DEBITO_CREDITO" 0) or credit (1) side by cost centre
     * and managerial account, in the ranges whose FILTRAR_* flag is 1; "TIPO_DATA" competence (0),
     * settlement (1) or both (2); "PROVISIONAMENTO" provisioned (0), realized (1) or both (2).
     * Synthetic ("TIPO_RELATORIO" 0) or without "EXIBIR_LANCAMENTO": the totals of each cost
     * centre and account; otherwise each entry. Null when none.
     */
    public JasperPrint gerarListagemLancGerencialPorCentroCusto(CoreRequestContext request) throws Exception {
        boolean filtrarCentro = sim(request.getAttribute("FILTRAR_CENTRO_CUSTO"));
        boolean filtrarPlano = sim(request.getAttribute("FILTRAR_PLANO_GERENCIAL"));
        boolean filtrarData = sim(request.getAttribute("FILTRAR_DATA"));
        boolean filtrarEmpresa = sim(request.getAttribute("FILTRAR_EMPRESA"));
        Short tipoData = request.getAttribute("TIPO_DATA");
        Short provisionamento = request.getAttribute("PROVISIONAMENTO");
        Short debitoCredito = request.getAttribute("DEBITO_CREDITO");
        // Analytic needs TIPO_RELATORIO to equal the Short 1 and EXIBIR_LANCAMENTO to be set; any
        // other combination, including a missing type, gives the grouped totals.
        boolean analitico = Short.valueOf((short) 1).equals(request.getAttribute("TIPO_RELATORIO")) && sim(request.getAttribute("EXIBIR_LANCAMENTO"));

        // The fetch joins load the cost centre and account with each entry, since both are read
        // for every row below; entries lacking either are left out by these inner joins.
        StringBuilder hql = new StringBuilder("select l from LancamentoCtbGerencial l join fetch l.centroCusto c join fetch l.planoContaGerencial p where l.debCred = :debCred");
        if (filtrarCentro) {
            hql.append(" and c.identificador between :centroInicial and :centroFinal");
        }
        if (filtrarPlano) {
            hql.append(" and p.codigo between :codigoInicial and :codigoFinal");
        }
        if (filtrarData) {
            hql.append(" and l.dataLancamento between :dataInicial and :dataFinal");
        }
        if (filtrarEmpresa) {
            hql.append(" and l.empresa.identificador between :empresaInicial and :empresaFinal");
        }
        // TIPO_DATA 0 keeps entry types 0 and 1, 1 keeps types 1 and 2, and 2 or null adds no
        // clause, so type 1 appears under both single choices.
        if (tipoData != null && tipoData == 0) {
            hql.append(" and l.tipoLancamento in (0, 1)");
        } else if (tipoData != null && tipoData == 1) {
            hql.append(" and l.tipoLancamento in (1, 2)");
        }
        // 2 or null means both, so no clause; the binding below tests the same condition, because
        // a named parameter that is left unbound, or bound without appearing, makes the query
        // fail.
        if (provisionamento != null && provisionamento != 2) {
            hql.append(" and l.provRealizado = :prov");
        }
        // Ordering by centre code and account code makes the grouped rows, kept in first-seen
        // order, come out sorted by those codes.
        hql.append(" order by c.codigo, p.codigo, l.dataLancamento, l.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        // the screen sends debit 0 and credit 1; entries keep debit 1 and credit 0
        q.setShort("debCred", debitoCredito != null && debitoCredito == 1 ? (short) 0 : (short) 1);
        // Each binding block mirrors one append block above and must stay in step with it.
        if (filtrarCentro) {
            q.setLong("centroInicial", (Long) request.getAttribute("ID_CENTRO_CUSTO_INICIAL"));
            q.setLong("centroFinal", (Long) request.getAttribute("ID_CENTRO_CUSTO_FINAL"));
        }
        if (filtrarPlano) {
            q.setString("codigoInicial", request.getAttribute("CODIGO_GERENCIAL_INICIAL"));
            q.setString("codigoFinal", request.getAttribute("CODIGO_GERENCIAL_FINAL"));
        }
        if (filtrarData) {
            q.setDate("dataInicial", (Date) request.getAttribute("DATA_INICIAL"));
            q.setDate("dataFinal", (Date) request.getAttribute("DATA_FINAL"));
        }
        if (filtrarEmpresa) {
            q.setLong("empresaInicial", (Long) request.getAttribute("ID_EMPRESA_INICIAL"));
            q.setLong("empresaFinal", (Long) request.getAttribute("ID_EMPRESA_FINAL"));
        }
        if (provisionamento != null && provisionamento != 2) {
            q.setShort("prov", provisionamento);
        }
        Map<String, Map> linhas = new LinkedHashMap<>();
        List<Map> dados = new ArrayList<>();
        for (Object o : q.list()) {
            LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
            // The key joins the two identifiers, e.g. centre 12 and account 34 give "12/34".
            String chave = l.getCentroCusto().getIdentificador() + "/" + l.getPlanoContaGerencial().getIdentificador();
            // In analytic mode the lookup is skipped, so every entry starts a fresh row.
            Map m = analitico ? null : linhas.get(chave);
            if (m == null) {
                m = new HashMap();
                m.put("CENTRO_CUSTO", l.getCentroCusto().getCodigo() + " - " + l.getCentroCusto().getNome());
                m.put("CONTA_GERENCIAL", l.getPlanoContaGerencial().getCodigo() + " - " + l.getPlanoContaGerencial().getDescricao());
                m.put("VALOR", 0.0);
                // Analytic rows go straight to the output list; grouped rows are held in the
                // ordered map until the loop ends.
                if (analitico) {
                    m.put("ID_LANCAMENTO", l.getIdentificador());
                    m.put("DATA", l.getDataLancamento());
                    m.put("HISTORICO", l.getHistorico());
                    dados.add(m);
                } else {
                    linhas.put(chave, m);
                }
            }
            // A null entry value adds nothing; two entries of 100 and 50 under the same key leave
            // VALOR at 150.
            m.put("VALOR", (Double) m.get("VALOR") + (l.getValor() == null ? 0.0 : l.getValor()));
        }
        // Only one of the two collections is filled in a run, so this either appends all the
        // totals to an empty list or adds nothing.
        dados.addAll(linhas.values());
        Map params = parametros(request.getAttribute("PARAMETROS"), request.getAttribute("FECHO"));
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_LANC_GERENCIAL_POR_CENTRO_CUSTO.jasper", params, dados);
    }
}
