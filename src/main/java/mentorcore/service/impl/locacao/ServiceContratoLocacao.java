/*
 * Queries rental contracts and the assets they rent through HQL on the session from CoreBdUtil,
 * and fills two Jasper listings. The lookup methods read their inputs from request attributes and
 * bind them as query parameters. The report methods build HQL in a StringBuilder and let
 * ConsultaListagem.faixa add range conditions and their values into one parameter map. They run
 * the HQL with ConsultaListagem.query and turn each result into a map keyed by report field names.
 * ConsultaListagem.preencher then fills the template from those rows and the parameters built by
 * parametros.
 */
package mentorcore.service.impl.locacao;

import static mentorcore.service.impl.report.ConsultaListagem.faixa;
import static mentorcore.service.impl.report.ConsultaListagem.parametros;
import static mentorcore.service.impl.report.ConsultaListagem.query;

import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.Equipamento;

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
 * Rental contracts and the assets (equipment) they rent.
 */
public class ServiceContratoLocacao extends CoreService {

    /**
     * Asset links with statusAtivo 1 on contracts with no closing date. The item, contract and
     * asset are fetched in the same query, so the later reads of
     * cb.getItemContratoLocacao().getContratoLocacao() and cb.getAtivo() use the loaded objects.
     * The string ends inside its where clause, so further conditions can be appended to it.
     */
    private static final String BEM_ATIVO = "select cb from ContratoLocacaoBem cb join fetch cb.itemContratoLocacao i join fetch i.contratoLocacao c join fetch cb.ativo a"
            + " where cb.statusAtivo = 1 and c.dataEncerramento is null";

    /**
     * The contracts that rent the asset of id "identificador".
     */
    public List<ContratoLocacao> getContratoLocacaoByAtivo(CoreRequestContext request) throws Exception {
        // distinct is needed because the joins give one row per matching item and asset, so a
        // contract renting the asset through several items would otherwise repeat.
        Query q = session().createQuery("select distinct c from ContratoLocacao c join c.itensContratoLocacao i join i.contratoLocacaoBem cb"
                + " where cb.ativo.identificador = :id order by c.identificador");
        // "identificador" must be set: setLong takes a primitive, so a null Long fails on
        // unboxing.
        q.setLong("id", (Long) request.getAttribute("identificador"));
        return q.list();
    }

    /**
     * Another contract (not "idContratoLocacao") still open that rents the asset ("ativo") in a
     * validity meeting "dataInicial" to "dataFinal", or null.
     */
    public ContratoLocacao getOutroContratoComAtivo(CoreRequestContext request) throws Exception {
        // The id is null for a contract that has not been saved yet.
        Long id = request.getAttribute("idContratoLocacao");
        Date dataFinal = request.getAttribute("dataFinal");
        // Two validities overlap when the other contract's end is open or not before dataInicial,
        // and its start is not after dataFinal. Example: for 10 to 20, a contract running 1 to 12
        // matches (12 >= 10 and 1 <= 20), but one running 21 to 30 does not. Without dataFinal,
        // any open contract not ended before dataInicial matches.
        StringBuilder hql = new StringBuilder("select c from ContratoLocacao c join c.itensContratoLocacao i join i.contratoLocacaoBem cb"
                + " where cb.ativo.identificador = :ativo and cb.statusAtivo = 1 and c.dataEncerramento is null and c.identificador <> :id"
                + " and (c.dataFinalVigencia is null or c.dataFinalVigencia >= :dataInicial)");
        // This condition and the binding below must stay under the same test, because the query's
        // named parameters and the values bound to them have to agree.
        if (dataFinal != null) {
            hql.append(" and c.dataInicialVigencia <= :dataFinal");
        }
        Query q = session().createQuery(hql.toString());
        // "ativo" is expected to be an Equipamento entity; only its identifier is bound.
        q.setLong("ativo", ((Equipamento) request.getAttribute("ativo")).getIdentificador());
        // With no contract id, -1 is bound so that :id always has a value.
        q.setLong("id", id == null ? -1L : id);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        if (dataFinal != null) {
            q.setDate("dataFinal", dataFinal);
        }
        // Limiting to one row keeps uniqueResult from failing when several contracts match. With
        // no order by, any one of them may come back, and null comes back when none match.
        q.setMaxResults(1);
        return (ContratoLocacao) q.uniqueResult();
    }

    /**
     * The contracts open ("STATUS" 0), closed (1: with a closing, as the contract screen shows it)
     * or all (2) in the ranges whose FILTRAR_* flag is 1: start and end of validity, customer,
     * taker, asset, representative, company.
     */
    public JasperPrint gerarListagemContratoLocacao(CoreRequestContext request) throws Exception {
        // Left joins keep contracts without items or representatives when those filters are off,
        // and distinct removes the rows the joins multiply. "1 = 1" lets every appended condition
        // start with "and".
        StringBuilder hql = new StringBuilder("select distinct c from ContratoLocacao c left join c.itensContratoLocacao i left join i.contratoLocacaoBem cb"
                + " left join c.representantesContrato rc where 1 = 1");
        Map<String, Object> p = new HashMap<>();
        // A null STATUS or a STATUS of 2 adds no condition, so every contract is listed.
        Short status = request.getAttribute("STATUS");
        // Open or closed is decided by whether a FechamentoContratoLocacao row exists, not by
        // dataEncerramento.
        if (status != null && status == 0) {
            hql.append(" and not exists (select f.identificador from FechamentoContratoLocacao f where f.contratoLocacao = c)");
        } else if (status != null && status == 1) {
            hql.append(" and exists (select f.identificador from FechamentoContratoLocacao f where f.contratoLocacao = c)");
        }
        faixa(hql, p, request, "FILTRAR_DATA_INICIAL", "DATA_INICIAL_INICIAL", "DATA_INICIAL_FINAL", "c.dataInicialVigencia");
        faixa(hql, p, request, "FILTRAR_DATA_FINAL", "DATA_FINAL_INICIAL", "DATA_FINAL_FINAL", "c.dataFinalVigencia");
        faixa(hql, p, request, "FILTRAR_CLIENTE", "CLIENTE_INICIAL", "CLIENTE_FINAL", "c.cliente.identificador");
        faixa(hql, p, request, "FILTRAR_TOMADOR", "TOMADOR_INICIAL", "TOMADOR_FINAL", "c.tomador.identificador");
        faixa(hql, p, request, "FILTRAR_ATIVO", "ATIVO_INICIAL", "ATIVO_FINAL", "cb.ativo.identificador");
        faixa(hql, p, request, "FILTRAR_REPRESENTANTE", "REPRESENTANTE_INICIAL", "REPRESENTANTE_FINAL", "rc.representante.identificador");
        faixa(hql, p, request, "P_FILTRAR_EMPRESA", "P_ID_EMPRESA_INICIAL", "P_ID_EMPRESA_FINAL", "c.empresa.identificador");
        hql.append(" order by c.identificador");
        List<Map> dados = new ArrayList<>();
        for (Object o : query(hql.toString(), p).list()) {
            ContratoLocacao c = (ContratoLocacao) o;
            Map m = new HashMap();
            m.put("ID_CONTRATO", c.getIdentificador());
            m.put("NUMERO_CONTRATO", c.getNumeroContrato());
            // A missing customer gives a null name. For the taker, its pessoa is also checked
            // before the name is read.
            m.put("CLIENTE", c.getCliente() != null ? c.getCliente().getPessoa().getNome() : null);
            m.put("TOMADOR", c.getTomador() != null && c.getTomador().getPessoa() != null ? c.getTomador().getPessoa().getNome() : null);
            m.put("DATA_INICIAL_VIGENCIA", c.getDataInicialVigencia());
            m.put("DATA_FINAL_VIGENCIA", c.getDataFinalVigencia());
            m.put("DATA_ENCERRAMENTO", c.getDataEncerramento());
            m.put("VALOR_TOTAL", c.getValorTotalContrato());
            dados.add(m);
        }
        // The report parameters come from the "params" and "FECHO" attributes.
        Map params = parametros(request.getAttribute("params"), request.getAttribute("FECHO"));
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_CONTRATO_LOCACAO.jasper", params, dados);
    }

    /**
     * The assets of the company ("EMPRESA") rented (STATUS 0), not rented (1), reserved in a
     * pre-contract (2) or all (3), with the open contract that holds each, in the ranges whose
     * FILTRAR_* flag is 1. Assets in maintenance (4) are not recorded by the contracts: none.
     */
    public JasperPrint gerarRelatorioControleBensParaLocacao(CoreRequestContext request) throws Exception {
        // STATUS 0 is rented, 1 is not rented, 2 is reserved, 3 is all, and 4 gives no report.
        Short status = request.getAttribute("STATUS");
        List<Map> dados = new ArrayList<>();
        // Callers must handle a null JasperPrint when STATUS is missing or 4.
        if (status == null || status == 4) {
            return null;
        }
        // Maps asset id to its link. If one asset appears in several matching links, the last one
        // in list order is kept.
        Map<Long, ContratoLocacaoBem> locados = new HashMap<>();
        StringBuilder hql = new StringBuilder(BEM_ATIVO);
        Map<String, Object> p = new HashMap<>();
        // The validity, customer and taker ranges narrow only the locados map, not the list of
        // equipment.
        faixa(hql, p, request, "FILTRAR_INICIO_VIGENCIA", "INICIO_VIGENCIA_DATA_INICIAL", "INICIO_VIGENCIA_DATA_FINAL", "c.dataInicialVigencia");
        faixa(hql, p, request, "FILTRAR_FIM_VIGENCIA", "FINAL_VIGENCIA_DATA_INICIAL", "FINAL_VIGENCIA_DATA_FINAL", "c.dataFinalVigencia");
        faixa(hql, p, request, "FILTRAR_CLIENTE", "CLIENTE_INICIAL", "CLIENTE_FINAL", "c.cliente.identificador");
        faixa(hql, p, request, "FILTRAR_TOMADOR", "TOMADOR_INICIAL", "TOMADOR_FINAL", "c.tomador.identificador");
        for (Object o : query(hql.toString(), p).list()) {
            ContratoLocacaoBem cb = (ContratoLocacaoBem) o;
            locados.put(cb.getAtivo().getIdentificador(), cb);
        }
        Map<Long, ContratoLocacaoBem> todosLocados = new HashMap<>();
        // Runs the same query with no filters, giving every asset rented on any open contract.
        for (Object o : query(BEM_ATIVO, new HashMap<String, Object>()).list()) {
            ContratoLocacaoBem cb = (ContratoLocacaoBem) o;
            todosLocados.put(cb.getAtivo().getIdentificador(), cb);
        }
        // Lists the company's equipment, narrowed only by the asset range and ordered by name.
        StringBuilder hqlEq = new StringBuilder("select a from Equipamento a where a.empresa = :empresa");
        Map<String, Object> pe = new HashMap<>();
        pe.put("empresa", request.getAttribute("EMPRESA"));
        faixa(hqlEq, pe, request, "FILTRAR_ATIVO", "ATIVO_INICIAL", "ATIVO_FINAL", "a.identificador");
        hqlEq.append(" order by a.nome");
        for (Object o : query(hqlEq.toString(), pe).list()) {
            Equipamento a = (Equipamento) o;
            ContratoLocacaoBem cb = locados.get(a.getIdentificador());
            if (cb == null && todosLocados.containsKey(a.getIdentificador())) {
                continue;
            }
            ContratoLocacao c = cb != null ? cb.getItemContratoLocacao().getContratoLocacao() : null;
            // Short.equals also treats a null getPreContrato as not reserved.
            boolean reservado = c != null && Short.valueOf((short) 1).equals(c.getPreContrato());
            String situacao = c == null ? "Não locado" : reservado ? "Reservado" : "Locado";
            // STATUS 0 keeps only rented assets that are not reserved, 1 keeps only assets that
            // are not rented, and 2 keeps only reserved ones. STATUS 3 matches no branch, so every
            // asset is kept.
            if ((status == 0 && (c == null || reservado)) || (status == 1 && c != null) || (status == 2 && !reservado)) {
                continue;
            }
            Map m = new HashMap();
            m.put("ID_ATIVO", a.getIdentificador());
            m.put("ATIVO", a.getNome());
            m.put("SITUACAO", situacao);
            m.put("NUMERO_CONTRATO", c != null ? c.getNumeroContrato() : null);
            m.put("CLIENTE", c != null && c.getCliente() != null ? c.getCliente().getPessoa().getNome() : null);
            // The dates come from the asset's link, not from the contract's validity.
            m.put("DATA_INICIAL", cb != null ? cb.getDataInicial() : null);
            m.put("DATA_FINAL", cb != null ? cb.getDataFinal() : null);
            dados.add(m);
        }
        Map params = parametros(request.getAttribute("params"), request.getAttribute("FECHO"));
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "RELATORIO_CONTROLE_BENS_PARA_LOCACAO.jasper", params, dados);
    }

    private static org.hibernate.Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
