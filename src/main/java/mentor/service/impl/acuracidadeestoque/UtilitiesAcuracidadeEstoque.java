/*
 * Builds the accuracy listing: one HQL query over accuracy records joined to their items, filtered
 * by optional ranges, limited to one company and ordered by the chosen grouping, then rendered
 * from a compiled Jasper file. gerarListagemAcuracidadeEstoque assembles and binds the query on
 * the session from CoreBdUtil. buildParametros copies every input into the report parameter map
 * plus the logged company's defaults. buildReport passes that map to the report-options service
 * and then to the core report service, which returns the JasperPrint.
 */
package mentor.service.impl.acuracidadeestoque;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

class UtilitiesAcuracidadeEstoque {

    /**
     * Every Short flag and Long bound is unboxed by a comparison or by setShort/setLong, so none
     * may be null; a disabled range still needs some value.
     */
    public static JasperPrint gerarListagemAcuracidadeEstoque(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieFinal, Long subEspecieInicial, Short filtrarCentroEstoque,
            Long centroEstoqueInicial, Long centroEstoqueFinal, Short quebrarCentroEstoque, Short quebrarEspecie, Short quebrarSubEspecie, Short quebrarProduto, Long idEmpresaLog,
            String fecho) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Boolean hasOrderBy = false;

        // Each range test reads "flag <> 1 OR between", so a flag other than 1 makes the clause
        // true and turns that range off, while 1 applies it with inclusive bounds; e.g.
        // filtrarProduto 1 with bounds 10 and 20 keeps products 10 through 20. The company
        // condition always applies, and the text ends in ORDER BY for the steps below to complete.
        String query = "select item FROM ApuracidadeEstoque a INNER JOIN a.itensApuracidadeEstoque item WHERE "
                + "("
                + "(:filtrarData          <> 1 OR a.dataApuracidadeEstoque                                            between :dataInicial                  AND :dataFinal         ) AND "
                + " (:filtrarProduto       <> 1 OR item.gradeCor.produtoGrade.produto.identificador                    between :produtoInicial               AND :produtoFinal      ) AND "
                + " (:filtrarEspecie       <> 1 OR item.gradeCor.produtoGrade.produto.especie.identificador            between :especieInicial               AND :especieFinal      ) AND "
                + " (:filtrarSubEspecie    <> 1 OR item.gradeCor.produtoGrade.produto.subEspecie.identificador         between :subEspecieInicial            AND :subEspecieFinal   ) AND "
                + " (:filtrarCentroEstoque <> 1 OR a.centroEstoque.identificador                                       between :centroEstoqueInicial         AND :centroEstoqueFinal) AND "
                + " (a.empresa.identificador = :P_ID_EMPRESA_LOGADA)"
                + ")"
                + " ORDER BY ";

        // Only when all four grouping flags are 0 are rows ordered by record date and then
        // product. This branch leaves hasOrderBy false, and no comma is missed, because with every
        // flag at 0 none of the branches below run.
        if (quebrarCentroEstoque == 0 && quebrarEspecie == 0 && quebrarSubEspecie == 0 && quebrarProduto == 0) {
            query += " a.dataApuracidadeEstoque, ";
            query += " item.gradeCor.produtoGrade.produto.identificador ";
        }

        // Each grouping flag equal to 1 appends its column in the fixed order centroEstoque,
        // especie, subEspecie, produto, and hasOrderBy puts a comma before every column after the
        // first; e.g. quebrarEspecie 1 and quebrarProduto 1 give ORDER BY especie.identificador,
        // produto.identificador.
        if (quebrarCentroEstoque == 1) {
            query += " a.centroEstoque.identificador ";
            hasOrderBy = true;
        }

        if (quebrarEspecie == 1) {
            query += hasOrderBy ? ", " : "";
            query += " item.gradeCor.produtoGrade.produto.especie.identificador ";
            hasOrderBy = true;
        }

        if (quebrarSubEspecie == 1) {
            query += hasOrderBy ? ", " : "";
            query += " item.gradeCor.produtoGrade.produto.subEspecie.identificador ";
            hasOrderBy = true;
        }

        if (quebrarProduto == 1) {
            query += hasOrderBy ? ", " : "";
            query += " item.gradeCor.produtoGrade.produto.identificador ";
        }

        // Every named parameter in the query text is bound below, including those of disabled
        // filters, because the HQL references all of them whatever the flags are.
        Query q = s.createQuery(query);

        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("produtoInicial", produtoInicial);
        q.setLong("produtoFinal", produtoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
        q.setLong("centroEstoqueInicial", centroEstoqueInicial);
        q.setLong("centroEstoqueFinal", centroEstoqueFinal);
        q.setLong("P_ID_EMPRESA_LOGADA", idEmpresaLog);

        HashMap parametros = buildParametros(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal,
                filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie, subEspecieFinal, subEspecieInicial, filtrarCentroEstoque, centroEstoqueInicial, centroEstoqueFinal,
                quebrarCentroEstoque, quebrarEspecie, quebrarSubEspecie, quebrarProduto, idEmpresaLog, fecho);

        // The query executes only here, after the parameter map has been built.
        return buildReport(parametros, q.list());
    }

    /**
     * The .jasper path is resolved against the working directory (user.dir), so the reports folder
     * must sit under the directory the program was started from.
     */
    private static JasperPrint buildReport(HashMap parametros, List<ApuracidadeEstoque> dados) throws ExceptionService {
        String path = System.getProperty("user.dir"); //$NON-NLS-1$

        path = path + File.separator + "reports" + File.separator
                + "suprimentos" + File.separator
                + "gestaoestoque" + File.separator
                + "listagens" + File.separator
                + "acuracidadeestoque" + File.separator
                + "LISTAGEM_ACURACIDADE_ESTOQUE.jasper";

        // The report-options service receives this same map instance together with the currently
        // selected menu node, before the map is handed to the report service below.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", parametros);
        relatorio.setAttribute("dados", dados);

        // The core report service is asked, by operation name, to build the JasperPrint from the
        // path, parameter map and row list set above.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }

    private static HashMap buildParametros(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieFinal, Long subEspecieInicial, Short filtrarCentroEstoque,
            Long centroEstoqueInicial, Long centroEstoqueFinal, Short quebrarCentroEstoque, Short quebrarEspecie, Short quebrarSubEspecie, Short quebrarProduto, Long idEmpresaLog,
            String fecho) {

        // Keys repeat the request attribute names read by ServiceAcuracidadeEstoque, so the report
        // sees the names the caller used.
        HashMap parametros = new HashMap();

        parametros.put("FILTRAR_DATA", filtrarData);
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);
        parametros.put("FILTRAR_PRODUTO", filtrarProduto);
        parametros.put("PRODUTO_INICIAL", produtoInicial);
        parametros.put("PRODUTO_FINAL", produtoFinal);
        parametros.put("FILTRAR_ESPECIE", filtrarEspecie);
        parametros.put("ESPECIE_INICIAL", especieInicial);
        parametros.put("ESPECIE_FINAL", especieFinal);
        parametros.put("FILTRAR_SUB_ESPECIE", filtrarSubEspecie);
        parametros.put("SUB_ESPECIE_INICIAL", subEspecieInicial);
        parametros.put("SUB_ESPECIE_FINAL", subEspecieFinal);
        parametros.put("FILTRAR_CENTRO_ESTOQUE", filtrarCentroEstoque);
        parametros.put("CENTRO_ESTOQUE_INICIAL", centroEstoqueInicial);
        parametros.put("CENTRO_ESTOQUE_FINAL", centroEstoqueFinal);
        parametros.put("QUEBRAR_CENTRO_ESTOQUE", quebrarCentroEstoque);
        parametros.put("QUEBRAR_ESPECIE", quebrarEspecie);
        parametros.put("QUEBRAR_SUB_ESPECIE", quebrarSubEspecie);
        parametros.put("QUEBRAR_PRODUTO", quebrarProduto);
        parametros.put("P_EMPRESA_LOGADA", idEmpresaLog);
        parametros.put("FECHO", fecho);

        // The company defaults are added last with putAll, so a default key equal to one of the
        // names above replaces the value already put there.
        parametros.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));

        return parametros;
    }
}
