/*
 * Lists the payable titles settled in a period, one row per settlement. The chosen settlement
 * forms are gathered into a code list; with none chosen, the method returns before querying. The
 * query selects the settlement together with its group's liquidation date and its form code,
 * filters by the optional date, company and supplier clauses, and orders by a whitelisted path.
 * Each row is flattened into a map, and the form code is turned into a display name.
 */
package mentorcore.service.impl.financeiro;

import static mentorcore.service.impl.report.ConsultaListagem.sim;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
 * Listing of the supplier titles (payables) settled in a period, by form of settlement.
 */
public class ServiceTitulosFornecedorLiquidados extends CoreService {

    /**
     * Maps the ordering keys a request may send to HQL paths, so only these fixed paths ever reach
     * the order by clause.
     */
    private static final Map<String, String> ORDENACAO = new HashMap<>();

    static {
        ORDENACAO.put("t.data_emissao", "t.dataEmissao");
        ORDENACAO.put("t.data_vencimento", "t.dataVencimento");
        ORDENACAO.put("t.data_vencimento_base", "t.dataVencimentoBase");
        ORDENACAO.put("ti.nome", "ti.nome");
        ORDENACAO.put("p.nome", "p.nome");
        ORDENACAO.put("t.id_titulo", "t.identificador");
        ORDENACAO.put("t.id_pessoa", "p.identificador");
        ORDENACAO.put("t.valor", "t.valor");
    }

    /**
     * The settlements of payables by the forms whose flags are 1 (cheque, agenciaValores,
     * devolucao, faltaPagamento, chequeTerceiros, borderoCobranca, antecipado, renegociacao,
     * cartaoDebito, cartaoCredito), in the period ("filtrarData"), companies ("filtrarEmpresa")
     * and suppliers ("filtrarPessoa", "fornecedores") asked, ordered by "ordenacaoSub"; null when
     * none.
     */
    public JasperPrint gerarTitulosFornecedorLiquidados(CoreRequestContext request) throws Exception {
        // Form codes 0 to 10 line up with the indexes of the names in nomeForma.
        List<Short> formas = new ArrayList<>();
        addForma(formas, request, "cheque", 0);
        addForma(formas, request, "agenciaValores", 1);
        addForma(formas, request, "devolucao", 2);
        addForma(formas, request, "faltaPagamento", 3);
        addForma(formas, request, "chequeTerceiros", 4);
        addForma(formas, request, "borderoCobranca", 5);
        addForma(formas, request, "antecipado", 6);
        // The "antecipado" flag turns on both code 6 and code 7.
        addForma(formas, request, "antecipado", 7);
        addForma(formas, request, "renegociacao", 8);
        addForma(formas, request, "cartaoDebito", 9);
        addForma(formas, request, "cartaoCredito", 10);
        // Returning here also avoids running an in clause over an empty list.
        if (formas.isEmpty()) {
            return null;
        }
        boolean filtrarData = sim(request.getAttribute("filtrarData"));
        boolean filtrarEmpresa = sim(request.getAttribute("filtrarEmpresa"));
        boolean filtrarPessoa = sim(request.getAttribute("filtrarPessoa"));
        List<Fornecedor> fornecedores = request.getAttribute("fornecedores");
        List<Long> pessoas = new ArrayList<>();
        // Suppliers are turned into their person ids, because the query filters on the title's
        // person.
        if (filtrarPessoa && fornecedores != null) {
            for (Fornecedor f : fornecedores) {
                pessoas.add(f.getPessoa().getIdentificador());
            }
        }
        // pagRec 0 keeps only payables. The left join keeps titles without a document type. Each
        // result is an array of the settlement, the liquidation date and the form code, read as
        // row[0], row[1] and row[2].
        StringBuilder hql = new StringBuilder("select b, g.dataLiquidacao, f.formaPagamento from BaixaTitulo b join b.grupoDeBaixaFormas f join f.grupoDeBaixa g"
                + " join fetch b.titulo t join fetch t.pessoa p left join fetch t.tipoDoc ti where t.pagRec = 0 and f.formaPagamento in (:formas)");
        if (filtrarData) {
            hql.append(" and g.dataLiquidacao between :dataInicial and :dataFinal");
        }
        if (filtrarEmpresa) {
            hql.append(" and t.empresa.identificador between :empresaInicial and :empresaFinal");
        }
        // With the supplier flag on but no suppliers given, no supplier clause is added, so all
        // suppliers are listed.
        if (filtrarPessoa && !pessoas.isEmpty()) {
            hql.append(" and p.identificador in (:pessoas)");
        }
        String ordem = ORDENACAO.get((String) request.getAttribute("ordenacaoSub"));
        // A null or unknown key falls back to ordering by title id. For example, "t.id_pessoa"
        // orders by p.identificador.
        hql.append(" order by ").append(ordem != null ? ordem : "t.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setParameterList("formas", formas);
        if (filtrarData) {
            q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
            q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        }
        if (filtrarEmpresa) {
            // The company range is compared by id, taken from the Empresa objects in the request.
            q.setLong("empresaInicial", ((Empresa) request.getAttribute("empresaInicial")).getIdentificador());
            q.setLong("empresaFinal", ((Empresa) request.getAttribute("empresaFinal")).getIdentificador());
        }
        if (filtrarPessoa && !pessoas.isEmpty()) {
            q.setParameterList("pessoas", pessoas);
        }
        List<Map> dados = new ArrayList<>();
        for (Object o : q.list()) {
            Object[] row = (Object[]) o;
            BaixaTitulo b = (BaixaTitulo) row[0];
            Titulo t = b.getTitulo();
            Map m = new HashMap();
            m.put("ID_TITULO", t.getIdentificador());
            m.put("ID_PESSOA", t.getPessoa().getIdentificador());
            m.put("NOME_PESSOA", t.getPessoa().getNome());
            m.put("TIPO_DOC", t.getTipoDoc() != null ? t.getTipoDoc().getNome() : null);
            m.put("DATA_EMISSAO", t.getDataEmissao());
            m.put("DATA_VENCIMENTO", t.getDataVencimento());
            m.put("VALOR_TITULO", t.getValor());
            m.put("DATA_LIQUIDACAO", row[1]);
            m.put("FORMA_PAGAMENTO", nomeForma((Short) row[2]));
            m.put("VALOR_PAGO", b.getValor());
            dados.add(m);
        }
        // Unlike the other listings, the parameters map comes straight from the request, without
        // being built by parametros.
        Map params = request.getAttribute("parametros");
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_FORNECEDORES_LIQUIDADOS.jasper", params, dados);
    }

    private static void addForma(List<Short> formas, CoreRequestContext request, String flag, int forma) {
        // Adds the code only when the request's flag for it is on.
        if (sim(request.getAttribute(flag))) {
            formas.add((short) forma);
        }
    }

    private static String nomeForma(Short forma) {
        String[] nomes = {"Cheque", "Conta Valor", "Devolução", "Falta de Pagamento", "Cheque Terceiros", "Bordero Cobrança",
            "Antecipado", "Titulo Antecipado", "Renegociação", "Cartão de Débito", "Cartão de Crédito"};
        // Looks the name up by index, so code 8 gives "Renegociação". A null code, or one outside
        // 0 to 10, gives an empty string.
        return forma != null && forma >= 0 && forma < nomes.length ? nomes[forma] : "";
    }
}
