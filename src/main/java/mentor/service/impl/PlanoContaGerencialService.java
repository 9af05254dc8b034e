/*
 * Lookups and two reports over PlanoContaGerencial accounts. findByGrupo and findNextGerencial
 * read a group code from the request and ask the DAO for the matching account or the next code.
 * Both report methods follow one path: start from request.toHashMap(), add the filters under
 * upper-case keys, hand the map and the Nodo to the report-options service's
 * setarParametrosRelatorio, then fill and export the .jasper file under the integer opcao. The
 * balance report gets its rows from two DAO queries; the razão report passes only the parameters
 * to exportSQL.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class PlanoContaGerencialService extends Service {

    private static final TLogger logger = TLogger.get(PlanoContaGerencialService.class);

    /**
     * Values equal the handler names; the two report constants hold the full method names, which
     * differ from the constant names.
     */
    public static final String FIND_BY_GRUPO = "findByGrupo";
    public static final String FIND_NEXT_GERENCIAL = "findNextGerencial";
    public static final String GERAR_RELATORIO_BALANCETE_GERENCAL = "gerarRelatorioListagemBalanceteGerencial";
    public static final String GERAR_RELATORIO_RAZAO_ANALITICA_GERENCIAL = "gerarRelatorioListagemRazaoAnaliticaGerencial";

    public Object findByGrupo(CoreRequestContext request) throws ExceptionDatabase {
        // Any attribute type is accepted through toString (a Long 12 becomes "12"); a missing
        // "grupo" throws NullPointerException.
        String grupo = request.getAttribute("grupo").toString();
        // The code goes through ToolString.completaZeros with the argument 10 before the lookup,
        // so the DAO receives that form and not the raw input.
        grupo = ToolString.completaZeros(grupo, 10);
        Collection list = DAOFactory.getInstance().getPlanoContaGerencialDAO().findPlanoContaGerencial(grupo);
        // Only the first element is returned when several match; an empty result throws
        // ExceptionDatabase with a message for the caller.
        if (!list.isEmpty()) {
            return (PlanoContaGerencial) list.iterator().next();
        }
        throw new ExceptionDatabase("Grupo de conta não cadastrado!");
    }

    public Object findNextGerencial(CoreRequestContext request) {
        // Unlike findByGrupo, this code is passed to the DAO without going through completaZeros.
        String grupo = request.getAttribute("grupo").toString();
        String proximaConta = DAOFactory.getInstance().getPlanoContaGerencialDAO().findNextGerencialAnalitica(grupo);
        if (proximaConta != null) {
            return proximaConta;
        }
        return null;
    }

    public void gerarRelatorioListagemBalanceteGerencial(CoreRequestContext request) throws JRException, ExceptionService {

        Nodo nodo = (Nodo) request.getAttribute("nodo");

        Integer grau = (Integer) request.getAttribute("grau");
        Integer ordem = (Integer) request.getAttribute("ordem");
        Long idEmpIn = (Long) request.getAttribute("idEmpInicial");
        Long idEmpFim = (Long) request.getAttribute("idEmpFinal");

        // provisão
        Short provisaoInicial = (Short) request.getAttribute("provisaoInicial");
        Short provisaoFinal = (Short) request.getAttribute("provisaoFinal");
        // tipo de lançamento
        Short tipoLancamento = (Short) request.getAttribute("tipoLancamento");
        // tipo data filtro
        Short tipoData = (Short) request.getAttribute("tipoData");
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        // filtrar centro de custo
        Integer filtrarCentroCusto = (Integer) request.getAttribute("filtrarCentroCusto");
        Long centroCustoInicial = (Long) request.getAttribute("centroCustoInicial");
        Long centroCustoFinal = (Long) request.getAttribute("centroCustoFinal");
        Integer imprimir = (Integer) request.getAttribute("IMPRIMIR");
        Integer tipoAnaliticoSintetico = (Integer) request.getAttribute("tipo");
        String codigoInicical = (String) request.getAttribute("idInicial");
        String codigoFinal = (String) request.getAttribute("idFinal");

        // Begins from request.toHashMap() and then sets the filter values under the upper-case
        // names; FECHO and OPCAO are added only after the two queries.
        Map params = request.toHashMap();
        params.put("FILTRAR_DATA", filtrarData);
        params.put("TIPO_DATA", tipoData);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("ID_EMPRESA_INICIAL", idEmpIn);
        params.put("ID_EMPRESA_FINAL", idEmpFim);
        params.put("CODIGO_GERENCIAL_INICIAL", codigoInicical);
        params.put("CODIGO_GERENCIAL_FINAL", codigoFinal);
        params.put("TIPO", tipoAnaliticoSintetico);
        params.put("IMPRIMIR", imprimir);

        params.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        params.put("CENTRO_CUSTO_INICIAL", centroCustoInicial);
        params.put("CENTRO_CUSTO_FINAL", centroCustoFinal);

        params.put("PROVISAO_INICIAL", provisaoInicial);
        params.put("PROVISAO_FINAL", provisaoFinal);

        params.put("TIPO_LANCAMENTO", tipoLancamento);

        // grau and ordem are passed only to this query and are not put under keys of their own in
        // params.
        Collection balancete = DAOFactory.getInstance().getPlanoContaGerencialDAO().findSaldoBalanceteGerencial(grau,
                ordem, idEmpIn, idEmpFim, provisaoInicial, provisaoFinal, tipoLancamento,
                tipoData, dataInicial, dataFinal,
                filtrarCentroCusto, centroCustoInicial, centroCustoFinal, codigoInicical, codigoFinal);

        // Built from the balance rows plus the same filters; this collection, not balancete,
        // becomes the report's data source.
        Collection centroCusto = DAOFactory.getInstance().getPlanoContaGerencialDAO().findCentroCustoPlanoConta(balancete, filtrarCentroCusto, centroCustoInicial, centroCustoFinal, tipoData, dataInicial, dataFinal, provisaoInicial, provisaoFinal, tipoLancamento, idEmpIn, idEmpFim);

        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        // opcao is read as Integer and drives both filling and exporting; a value of another type
        // fails this cast.
        Integer OPCAO = (Integer) request.getAttribute("opcao");

        // Runs after every key is in params, so the options service gets the complete map that
        // reaches the report.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().
                setAttribute("params", params).setAttribute("nodo", nodo),
                "setarParametrosRelatorio");

        // The path is assembled from the reports root with File.separator between folders;
        // getJasperPrintDataSource receives params, the centroCusto rows and OPCAO.
        JasperPrint jasperPrint = RelatorioService.getJasperPrintDataSource(
                CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                + "controladoria" + File.separator + "gestaocontabilidadegerencial"
                + File.separator + "listagens" + File.separator
                + "listagembalancetegerencial" + File.separator + "LISTAGEM_BALANCETE_GERENCIAL.jasper", params, centroCusto, OPCAO);
        RelatorioService.export(OPCAO, jasperPrint);
    }

    public void gerarRelatorioListagemRazaoAnaliticaGerencial(CoreRequestContext request) throws JRException, ExceptionService {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        // Attributes are copied without casts, so any type reaches the report. Key names are
        // remapped: filtrarConta becomes FILTRAR_PLANO_CONTA and idEmpInicial becomes
        // ID_EMP_INICIAL, unlike ID_EMPRESA_INICIAL in the balance report.
        Map hash = request.toHashMap();
        hash.put("TIPO_DATA", request.getAttribute("tipoData"));
        hash.put("FILTRAR_DATA", request.getAttribute("filtrarData"));
        hash.put("DATA_INICIAL", request.getAttribute("dataInicial"));
        hash.put("DATA_FINAL", request.getAttribute("dataFinal"));
        hash.put("FILTRAR_PLANO_CONTA", request.getAttribute("filtrarConta"));
        hash.put("CONTA_INICIAL", request.getAttribute("contaInicial"));
        hash.put("CONTA_FINAL", request.getAttribute("contaFinal"));
        hash.put("FILTRAR_EMPRESA", request.getAttribute("filtrarEmpresa"));
        hash.put("ID_EMP_INICIAL", request.getAttribute("idEmpInicial"));
        hash.put("ID_EMP_FINAL", request.getAttribute("idEmpFinal"));
        // Both ordering keys are already upper-case in the request and keep their names.
        hash.put("ORDEM_CONTA", request.getAttribute("ORDEM_CONTA"));
        hash.put("ORDEM_LANCAMENTO", request.getAttribute("ORDEM_LANCAMENTO"));
        hash.put("FILTRAR_CENTRO_CUSTO", request.getAttribute("filtrarCentroCusto"));
        hash.put("CENTRO_CUSTO_INICIAL", request.getAttribute("centroCustoInicial"));
        hash.put("CENTRO_CUSTO_FINAL", request.getAttribute("centroCustoFinal"));
        hash.put("TIPO_LANCAMENTO", request.getAttribute("tipoLancamento"));
        hash.put("FECHO", request.getAttribute("FECHO"));
        hash.put("OPCAO", request.getAttribute("opcao"));
        Integer OPCAO = (Integer) request.getAttribute("opcao");

        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", hash).setAttribute("nodo", nodo),
                "setarParametrosRelatorio");

        // No data collection is given here, unlike the balance report; exportSQL receives only the
        // path, the parameter map and OPCAO.
        RelatorioService.exportSQL(
                CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                + "controladoria" + File.separator + "gestaocontabilidadegerencial"
                + File.separator + "listagens" + File.separator
                + "listagemrazaoanaliticogerencial" + File.separator
                + "LISTAGEM_RAZAO_ANALITICA_GERENCIAL.jasper", hash, OPCAO);
    }
}
