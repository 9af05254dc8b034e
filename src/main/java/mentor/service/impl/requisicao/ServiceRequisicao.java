/*
 * Produces the requisition listing report. The single entry method reads five pairs of filter
 * flags and ranges from the request, queries the requisitions DAO with them, and sorts the
 * returned rows. It then copies the same filter values into a parameter map and exports
 * LISTAGEM_REQUISICAO.jasper through RelatorioService. The private sorter relies on each row being
 * a HashMap keyed by column name, which is the shape the DAO result is cast to here.
 */
package mentor.service.impl.requisicao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ServiceRequisicao extends Service {

    /**
     * Holds the name of the entry method below; it is not final, so it can be reassigned at
     * runtime.
     */
    public static String GERAR_LISTAGEM_REQUISICAO = "gerarListagemRequisicao";

    /**
     * Each filter is a Short flag followed by its initial and final bound. The flags and bounds go
     * to both the query and the report parameters, so the report can show the ranges that were
     * applied.
     */
    public void gerarListagemRequisicao(CoreRequestContext request) throws ExceptionService {

        Short filtrarData = (Short) request.getAttribute("filtrarData");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short filtrarProduto = (Short) request.getAttribute("filtrarProduto");
        Long produtoInicial = (Long) request.getAttribute("produtoInicial");
        Long produtoFinal = (Long) request.getAttribute("produtoFinal");
        Short filtrarPlanoConta = (Short) request.getAttribute("filtrarPlanoConta");
        String planoContaInicial = (String) request.getAttribute("planoContaInicial");
        String planoContaFinal = (String) request.getAttribute("planoContaFinal");
        Short filtrarPlanoContaGerencial = (Short) request.getAttribute("filtrarPlanoContaGerencial");
        String planoContaGerencialInicial = (String) request.getAttribute("planoContaGerencialInicial");
        String planoContaGerencialFinal = (String) request.getAttribute("planoContaGerencialFinal");
        Short filtrarCentroCusto = (Short) request.getAttribute("filtrarCentroCusto");
        Long centroCustoInicial = (Long) request.getAttribute("centroCustoInicial");
        Long centroCustoFinal = (Long) request.getAttribute("centroCustoFinal");

        // Dados do relatorio
        List l = new ArrayList();

        // Replaces the empty ArrayList created above, so l is whatever the DAO returns, possibly
        // null.
        l = DAOFactory.getInstance().getRequisicoesDAO().gerarListagemRequisicao(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarPlanoConta, planoContaInicial, planoContaFinal, filtrarPlanoContaGerencial, planoContaGerencialInicial, planoContaGerencialFinal, filtrarCentroCusto, centroCustoInicial, centroCustoFinal);

        // Sorts the DAO list in place and returns that same list. A null list stays null and is
        // passed on to the export.
        l = (List) getListaOrdenada(l);

        // These keys are handed to exportDataSource as the report's parameter map. A renamed key
        // no longer reaches the parameter the report expects.
        HashMap h = new HashMap();

        // Parametros do relatorio
        h.put("FILTRAR_DATA", filtrarData);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_PRODUTO", filtrarProduto);
        h.put("PRODUTO_INICIAL", produtoInicial);
        h.put("PRODUTO_FINAL", produtoFinal);
        h.put("FILTRAR_PLANO_CONTA", filtrarPlanoConta);
        h.put("PLANO_CONTA_INICIAL", planoContaInicial);
        h.put("PLANO_CONTA_FINAL", planoContaFinal);
        h.put("FILTRAR_PLANO_CONTA_GERENCIAL", filtrarPlanoContaGerencial);
        h.put("PLANO_CONTA_GERENCIAL_INICIAL", planoContaGerencialInicial);
        h.put("PLANO_CONTA_GERENCIAL_FINAL", planoContaGerencialFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", centroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", centroCustoFinal);
        // The closing text is passed through uncast, whatever type the caller stored.
        h.put("FECHO", request.getAttribute("fecho"));

        // The report file is resolved under the listings directory given by CoreReportUtil. The
        // "op" attribute must be an Integer or the cast fails before export.
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_REQUISICAO.jasper", h, (Integer) request.getAttribute("op"), l);
    }

    /**
     * Orders rows by ID_REQUISICAO, then ID_PRODUTO, then NOME_PRODUTO. For example, rows (req 5,
     * prod 2), (req 3, prod 9) and (req 5, prod 1) end up as (3,9), (5,1), (5,2). Collections.sort
     * is stable, so rows equal on all three keys keep their DAO order.
     */
    private Collection getListaOrdenada(List movimentos) {

        if (movimentos != null) {
            Collections.sort(movimentos, new Comparator() {

                // Each element must be a HashMap; another type throws ClassCastException. A null
                // value in any compared key throws NullPointerException, except NOME_PRODUTO on
                // the second row only.
                public int compare(Object o1, Object o2) {

                    HashMap hash = (HashMap) o1;
                    HashMap hash2 = (HashMap) o2;

                    Long idRequisicao = (Long) hash.get("ID_REQUISICAO");
                    Long idRequisicao2 = (Long) hash2.get("ID_REQUISICAO");
                    Long idProduto = (Long) hash.get("ID_PRODUTO");
                    Long idProduto2 = (Long) hash2.get("ID_PRODUTO");
                    String nomeProduto = (String) hash.get("NOME_PRODUTO");
                    String nomeProduto2 = (String) hash2.get("NOME_PRODUTO");

                    // The product name is compared only when both the requisition and the product
                    // ids match.
                    if (idRequisicao.equals(idRequisicao2)) {
                        if (idProduto.equals(idProduto2)) {
                            return nomeProduto.compareTo(nomeProduto2);

                        } else {
                            return idProduto.compareTo(idProduto2);
                        }
                    } else {
                        return idRequisicao.compareTo(idRequisicao2);
                    }

                }
            });
            return movimentos;
        }
        return null;
    }
}
