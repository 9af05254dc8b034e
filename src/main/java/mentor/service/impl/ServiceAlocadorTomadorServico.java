/*
 * Provides lookup and report operations for a service-taker allocation.
 * findDiasAlocadosOutrosTomadores hands the request straight to the allocation DAO.
 * emitirListagemFolhaPorTomador loads the allocation's payroll listing, adds each collaborator's
 * salary through the collaborator service in getListaComSalario, and exports the result through
 * RelatorioService with fixed parameters. emitirEnvelopePagamentoPorTomador passes the allocation
 * to UtilEnvelopePagamento and returns the filled report.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.movimentofolha.UtilEnvelopePagamento;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class ServiceAlocadorTomadorServico extends Service {

    /**
     * Each constant's value is the name of the method it labels; FIND_MOVIMENTO_FOLHA_CENTRO_CUSTO
     * holds findDiasAlocadosOutrosTomadores, not a name matching its own.
     */
    public static final String FIND_MOVIMENTO_FOLHA_CENTRO_CUSTO = "findDiasAlocadosOutrosTomadores";
    public static final String EMITIR_LISTAGEM_FOLHA_POR_TOMADOR = "emitirListagemFolhaPorTomador";
    public static final String EMITIR_ENVELOPE_POR_TOMADOR = "emitirEnvelopePagamentoPorTomador";

    public List findDiasAlocadosOutrosTomadores(CoreRequestContext cq) {
        return DAOFactory.getInstance().getDAOAlocadorTomadorServico().findMovimentosPeriodoCentroCusto(cq);
    }

    /**
     * Expects the allocation under "vo", a Long under "empresaInicial" and an Integer under "op".
     * op is unboxed, so a missing "op" raises NullPointerException; its value is passed unchanged
     * to RelatorioService.exportDataSource.
     */
    public void emitirListagemFolhaPorTomador(CoreRequestContext cq) throws ExceptionService, ColaboradorNotFoundException {
        AlocadorTomadorServico vo = (AlocadorTomadorServico) cq.getAttribute("vo");
        Long empresaInicial = (Long) cq.getAttribute("empresaInicial");
        int op = (Integer) cq.getAttribute("op");
        Collection listagem = DAOFactory.getInstance().getDAOAlocadorTomadorServico().listagemFolhaPagamento(vo);
        HashMap parametros = new HashMap();

        // Filters are switched off and the collaborator and cost-center ranges span 0 to 99999, so
        // the report covers the rows the DAO returned. The period dates and calculation type come
        // from the allocation's period.
        parametros.put("FILTRAR_DATA", 0);
        parametros.put("FILTRAR_COLABORADOR", 0);
        parametros.put("FILTRAR_CENTRO_CUSTO", 0);
        parametros.put("EXIBIR_BASE_CALCULO", 1);
        parametros.put("COLABORADOR_INICIAL", 0);
        parametros.put("COLABORADOR_FINAL", 99999);
        parametros.put("CENTRO_CUSTO_INICIAL", 0);
        parametros.put("CENTRO_CUSTO_FINAL", 99999);
        parametros.put("CENTRO_CUSTO_INICIAL_DESCRICAO", "");
        parametros.put("CENTRO_CUSTO_FINAL_DESCRICAO", "");
        parametros.put("DATA_INICIAL_PERIODO", vo.getAberturaPeriodo().getDataInicio());
        parametros.put("DATA_FINAL_PERIODO", vo.getAberturaPeriodo().getDataFinal());
        parametros.put("TIPO_FOLHA_DESC", vo.getAberturaPeriodo().getTipoCalculo().getDescricao());
        parametros.put("FECHO", "");

        Collection listagemComSalario = getListaComSalario(listagem, empresaInicial.intValue());

        RelatorioService.exportDataSource(
                CoreReportUtil.getNewPathListagens() + "LISTAGEM_MOVIMENTO_FOLHA2.jasper",
                parametros,
                op,
                listagemComSalario);
    }

    /**
     * Adds VR_SALARIO to each row map in place and collects those same maps into a new list. It
     * makes one collaborator-service call per row, passing the row's ID_COLABORADOR, its
     * dataFinalAbertura as the period, and the company id. An exception from any call propagates,
     * so no report is exported.
     */
    private Collection getListaComSalario(Collection listagem, Integer empresa) throws ExceptionService, ColaboradorNotFoundException {
        Collection resultado = new ArrayList();

        for (Object obj : listagem) {
            HashMap linha = (HashMap) obj;
            Long idColaborador = (Long) linha.get("ID_COLABORADOR");
            Double valorSalario = (Double) ServiceFactory.getColaboradorService().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("PERIODO", linha.get("dataFinalAbertura"))
                    .setAttribute("ID_COLABORADOR", idColaborador)
                    .setAttribute("empresa", empresa),
                    "getSalarioNrRegistro");
            linha.put("VR_SALARIO", valorSalario);

            resultado.add(linha);
        }

        return resultado;

    }

    public JasperPrint emitirEnvelopePagamentoPorTomador(CoreRequestContext cq) throws JRException, ExceptionService {
        AlocadorTomadorServico vo = (AlocadorTomadorServico) cq.getAttribute("vo");

        return new UtilEnvelopePagamento().getEnvelopePagamentoPorAlocador(vo);
    }

}
