/*
 * Produces three consumption listings as reports. The first two get their rows from
 * UtilListagemMediaConsumos and UtilListagemConferenciaEncerranteBomba and pass the period and
 * footer text as report parameters. The third asks the DAO method
 * getConsumosNaoAtribuidosAoAgregado for its rows and passes every filter as a parameter. Each
 * listing ends in RelatorioService.exportDataSource with a .jasper file under
 * CoreReportUtil.getNewPathListagens(), the row list and the "op" attribute of the request.
 */
package mentor.service.impl.consumo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ConsumoService extends Service {

    /**
     * Each constant holds the exact name of one public method below.
     */
    public static final String GERAR_LISTAGEM_MEDIA_CONSUMO_TRANSP_AGREGADO = "gerarListagemMediaConsumoTranspAgregado";
    public final static String GERAR_LISTAGEM_CONFERENCIA_ENCERRANTE_BOMBA = "gerarListagemConferenciaEncerranteBomba";
    public final static String GET_CONSUMOS_NAO_ATRIBUIDOS_AO_AGREGADO = "getConsumosNaoAtribuidosAoAgregado";

    public void gerarListagemMediaConsumoTranspAgregado(CoreRequestContext r) throws ExceptionService {
        // The helper reads its own filters from the same request, so r is passed whole.
        List lista = new UtilListagemMediaConsumos().getListagemMediasConsumos(r);
        // These listings use upper-case parameter keys, unlike the lower-camel keys of the third
        // listing.
        HashMap h = new HashMap();
        h.put("DATA_INICIAL", r.getAttribute("dataInicial"));
        h.put("DATA_FINAL", r.getAttribute("dataFinal"));
        h.put("FECHO", r.getAttribute("fecho"));
        // op is not used here; it goes unchanged to exportDataSource as the export option.
        Integer op = (Integer) r.getAttribute("op");
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_MEDIA_CONSUMOS.jasper", h, op, lista);
    }

    public void gerarListagemConferenciaEncerranteBomba(CoreRequestContext r) throws ExceptionService {
        List lista = new UtilListagemConferenciaEncerranteBomba().getListagemConferenciaEncerranteBomba(r);
        HashMap h = new HashMap();
        h.put("DATA_INICIAL", r.getAttribute("dataInicial"));
        h.put("DATA_FINAL", r.getAttribute("dataFinal"));
        h.put("FECHO", r.getAttribute("fecho"));
        Integer op = (Integer) r.getAttribute("op");
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CONFERENCIA_ENCERRANTE_BOMBA.jasper", h, op, lista);
    }

    /**
     * Returns nothing; the rows go straight into the exported report.
     */
    public void getConsumosNaoAtribuidosAoAgregado(CoreRequestContext r) throws ExceptionService {
        Short filtrarData = (Short) r.getAttribute("filtrarData");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Short filtrarPlaca = (Short) r.getAttribute("filtrarPlaca");
        String placa = (String) r.getAttribute("placa");
        Short filtrarProduto = (Short) r.getAttribute("filtrarProduto");
        Long idProdutoInicial = (Long) r.getAttribute("idProdutoInicial");
        Long idProdutoFinal = (Long) r.getAttribute("idProdutoFinal");
        Short quebrarPlaca = (Short) r.getAttribute("quebrarPlaca");
        Integer op = (Integer) r.getAttribute("op");
        String fecho = (String) r.getAttribute("fecho");
        // The DAO receives only the filter values, so quebrarPlaca, op and fecho play no part in
        // the query.
        List l = CoreDAOFactory.getInstance().getDAOConsumoAtivo().getConsumosNaoAtribuidosAoAgregado(filtrarData, dataInicial, dataFinal, filtrarPlaca, placa, filtrarProduto, idProdutoInicial, idProdutoFinal);
        // Parameters here use the lower-camel attribute names, and they include quebrarPlaca and
        // fecho, which reach only the report.
        HashMap m = popularHashConsumosNaoAtribuidos(filtrarData, dataInicial, dataFinal, filtrarPlaca, placa, filtrarProduto, idProdutoInicial, idProdutoFinal, quebrarPlaca, fecho);
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CONSUMOS_NAO_ATRIBUIDOS_AO_AGREGADO.jasper", m, op, l);
    }

    /**
     * Copies each argument into a new map under its own name; null arguments are stored as null
     * values, which HashMap allows.
     */
    private HashMap popularHashConsumosNaoAtribuidos(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarPlaca, String placa, Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal, Short quebrarPlaca, String fecho) {
        HashMap m = new HashMap();
        m.put("filtrarData", filtrarData);
        m.put("dataInicial", dataInicial);
        m.put("dataFinal", dataFinal);
        m.put("filtrarPlaca", filtrarPlaca);
        m.put("placa", placa);
        m.put("filtrarProduto", filtrarProduto);
        m.put("idProdutoInicial", idProdutoInicial);
        m.put("idProdutoFinal", idProdutoFinal);
        m.put("quebrarPlaca", quebrarPlaca);
        m.put("fecho", fecho);
        return m;
    }

}
