/*
 * Both lookups run on the current Hibernate session. The two cost methods share one query that
 * differs only in the optional company clause and its parameter.
 */
package mentorcore.service.impl.suprimentos;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;

import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Third-party invoices: the addressed NF-e not yet manifested and the last cost prices of a
 * product in the entry invoices (of the company, or of all companies).
 */
public class ServiceNotaTerceiros extends CoreService {

    /**
     * Cap on the number of cost rows returned.
     */
    private static final int ULTIMOS = 20;

    public List<ConsultaNFeDestNFe> findNotasNaoManifestadas(CoreRequestContext request) {
        // Only addressed NF-e with neither a manifest event type nor a manifest situation, newest
        // identifier first.
        return CoreBdUtil.getInstance().getSession().createQuery("from ConsultaNFeDestNFe c where c.tipoEventoManifestoNFe is null"
                + " and c.situacaoManifestoNFe is null order by c.identificador desc").list();
    }

    public List<Map> findUltimosPrecosCustoProdutos(CoreRequestContext request) {
        return ultimosCustos(request, true);
    }

    public List<Map> findUltimosPrecosCustoProdutosIndEmp(CoreRequestContext request) {
        return ultimosCustos(request, false);
    }

    private List<Map> ultimosCustos(CoreRequestContext request, boolean daEmpresa) {
        // The most recent entry comes first, with the note identifier breaking ties on the same
        // entry date. Product and company are matched by identifier values from the request, not
        // by entities.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select new map(e.identificador as ID_EMPRESA, pe.nome as EMPRESA,"
                + " nat.descricao as NATUREZA_OPERACAO, forn.nome as FORNECEDOR, n.numeroNota as NUMERO_NF,"
                + " n.dataEntrada as DATA_ULT_CUSTO, i.valorCusto as ULT_VALOR_CUSTO)"
                + " from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n left join n.empresa e left join e.pessoa pe"
                + " left join i.naturezaOperacao nat left join n.unidadeFatFornecedor u left join u.pessoa forn"
                + " where i.produto.identificador = :produto" + (daEmpresa ? " and e.identificador = :empresa" : "")
                + " order by n.dataEntrada desc, n.identificador desc");
        q.setParameter("produto", request.getAttribute("ID_PRODUTO"));
        // Bound only when its clause is in the query, as a named parameter must appear in the HQL
        // to be set.
        if (daEmpresa) {
            q.setParameter("empresa", request.getAttribute("ID_EMPRESA"));
        }
        // Without the company filter, the 20 rows may mix companies.
        q.setMaxResults(ULTIMOS);
        return q.list();
    }
}
