package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import org.hibernate.query.Query;

/**
 * Payroll movements (one per collaborator and period opening) and the records the payroll files
 * take from them.
 */
public class MovimentoFolhaService extends Service {

    /**
     * Whether the period opening ("abertura") is closed: it is in an active closing of the
     * period (through the INSS calculation).
     */
    public Boolean verificarBloqueioAbPeriodo(CoreRequestContext request) {
        AberturaPeriodo abertura = request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOExclusaoLancamentoFolha().existenciaFechamento(abertura).equals((short) 1);
    }

    /**
     * The latest leave of the collaborator (COLABORADOR) begun by the payroll date (DATA_FOLHA).
     */
    public AfastamentoColaborador findAfastamentoColaborador(CoreRequestContext request) {
        return (AfastamentoColaborador) CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.dataAfastamento <= :data"
                        + " order by a.dataAfastamento desc")
                .setParameter("colaborador", request.getAttribute("COLABORADOR"))
                .setParameter("data", request.getAttribute("DATA_FOLHA"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The payroll (movimentoFolha, as the screen holds it) computed: its events, INSS, IRRF, FGTS
     * and net salary (CalculoEventoUtilities), and saved.
     */
    public MovimentoFolha calcularMovimentoFolha(CoreRequestContext request) throws ExceptionService {
        MovimentoFolha mov = (MovimentoFolha) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("movimentoFolha"));
        CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
        CoreBdUtil.getInstance().getSession().flush();
        return mov;
    }

    /**
     * The movement of the collaborator in the period opening (abertura).
     */
    public MovimentoFolha findMovimentofolhaAbertura(CoreRequestContext request) {
        return (MovimentoFolha) CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo = :abertura")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("abertura", request.getAttribute("abertura"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The movement of the company (empresa) of the collaborator of registration number NR_REGISTRO
     * in the opening of the month beginning on DATA_FOLHA of the calculation kind TIPO_FOLHA (its
     * id): the payroll the search by collaborator asks for.
     */
    public MovimentoFolha findMovimentoFolhaColaborador(CoreRequestContext request) {
        return (MovimentoFolha) CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.empresa = :empresa and m.colaborador.numeroRegistro = :registro"
                        + " and m.aberturaPeriodo.dataInicio = :data and m.aberturaPeriodo.tipoCalculo.identificador = :tipo"
                        + " order by m.aberturaPeriodo.indice")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("registro", request.getAttribute("NR_REGISTRO"))
                .setParameter("data", (Date) request.getAttribute("DATA_FOLHA"))
                .setParameter("tipo", request.getAttribute("TIPO_FOLHA"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The latest period opening with movements of the company (empresa).
     */
    public AberturaPeriodo findUltimaDataFolha(CoreRequestContext request) {
        return (AberturaPeriodo) CoreBdUtil.getInstance().getSession()
                .createQuery("select a from MovimentoFolha m inner join m.aberturaPeriodo a where m.empresa = :empresa"
                        + " order by a.dataInicio desc, a.indice desc")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The movements of the collaborator of the movement (movimentoFolha) in the openings of the
     * same month (periodo) up to its index (indice): those the month's INSS is worked out on.
     */
    public List findMovimentosPorPeriodoIndice(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo.dataInicio = :periodo"
                        + " and m.aberturaPeriodo.indice <= :indice order by m.aberturaPeriodo.indice")
                .setParameter("colaborador", mov.getColaborador())
                .setParameter("periodo", (Date) request.getAttribute("periodo"))
                .setParameter("indice", request.getAttribute("indice"))
                .list();
    }

    /**
     * The movements of the company (empresa, its id) in the openings of the month (PERIODO) of the
     * payroll kind (TIPO_FOLHA), by collaborator.
     */
    public List buscarColaboradoresSefip(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.empresa.identificador = :empresa and m.aberturaPeriodo.dataInicio = :periodo"
                        + " and m.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha order by m.colaborador.numeroRegistro")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("periodo", (Date) request.getAttribute("PERIODO"))
                .setParameter("tipoFolha", request.getAttribute("TIPO_FOLHA"))
                .list();
    }

    /**
     * The allocations of the period opening (aberturaPeriodo) to the service takers responsible
     * for the construction work whose FGTS code is the file's (codigoRecolhimento), by taker name.
     */
    public List buscarTomadoresResponsaveisPelaOBra(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from AlocadorTomadorServico a where a.aberturaPeriodo = :abertura and a.tomador.tomadorResponsavel = :responsavel"
                        + " and a.tomador.codigoFGTS = :codigo order by a.tomador.pessoa.nome, a.identificador")
                .setParameter("abertura", request.getAttribute("aberturaPeriodo"))
                .setParameter("responsavel", (short) 1)
                .setParameter("codigo", request.getAttribute("codigoRecolhimento"))
                .list();
    }

    /**
     * The collaborators (their lines) allocated to the service taker (aloc).
     */
    public List buscarColaboradoresSefipTomador(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemAlocadorTomadorServico i where i.alocadorTomador = :aloc order by i.identificador")
                .setParameter("aloc", request.getAttribute("aloc"))
                .list();
    }

    /**
     * The pay envelopes of the company (empresa, its id) for the payroll kind (TIPO_FOLHA, the id of
     * the calculation kind): one per movement of the openings within the dates (filtrarData,
     * dataInicialInicioPeriodo, dataFinalFinalPeriodo), of the collaborators in the range
     * (filtrarColaborador, colaboradorInicial, colaboradorFinal, their ids), of the cost centres
     * in the range of codes (filtrarCentroCusto, centroCustoInicial, centroCustoFinal), of the
     * kind of collaborator (tipoColaborador) and of payment (tipoPagamento, 0 for all), of the
     * department (departamento, the id of the collaborator's DepartamentoColaborador, 0 for all);
     * the openings starting by dataFinalInicioPeriodo and ending from dataInicialFinalPeriodo when
     * given (the payroll's own print); the dismissed left out unless mostrarDemitidos is 0; the
     * events of value zero shown when exibirEventosZerados is 1; each envelope on a page of its
     * own when folhaInteira is 1, with the table of its bases (INSS, FGTS and IRRF) when
     * tabelaInformativa is 1, the company named by its trade name when utilizarNomeFantasia is 1;
     * each envelope repeated numeroCopias times.
     */
    public JasperPrint getEnvelopePagamento(CoreRequestContext request) throws ExceptionService {
        boolean filtrarData = Integer.valueOf(1).equals(request.getAttribute("filtrarData"));
        boolean filtrarColaborador = Integer.valueOf(1).equals(request.getAttribute("filtrarColaborador"))
                && request.getAttribute("colaboradorInicial") != null && request.getAttribute("colaboradorFinal") != null;
        boolean filtrarCentroCusto = Integer.valueOf(1).equals(request.getAttribute("filtrarCentroCusto"))
                && request.getAttribute("centroCustoInicial") != null && request.getAttribute("centroCustoFinal") != null;
        Object tipoColaborador = request.getAttribute("tipoColaborador");
        Long tipoPagamento = request.getAttribute("tipoPagamento");
        boolean semDemitidos = !Integer.valueOf(0).equals(request.getAttribute("mostrarDemitidos"));
        Number departamento = request.getAttribute("departamento");
        boolean filtrarDepartamento = departamento != null && departamento.longValue() != 0;
        Date inicioAte = request.getAttribute("dataFinalInicioPeriodo");
        Date finalDesde = request.getAttribute("dataInicialFinalPeriodo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select m from MovimentoFolha m inner join m.colaborador c"
                + " left join c.centroCusto cc inner join m.aberturaPeriodo a"
                + " where m.empresa.identificador = :empresa and a.tipoCalculo.identificador = :tipoFolha"
                + (filtrarData ? " and a.dataInicio >= :dataInicial and a.dataFinal <= :dataFinal" : "")
                + (filtrarData && inicioAte != null ? " and a.dataInicio <= :inicioAte" : "")
                + (filtrarData && finalDesde != null ? " and a.dataFinal >= :finalDesde" : "")
                + (filtrarDepartamento ? " and c.departamento.identificador = :departamento" : "")
                + (filtrarColaborador ? " and c.identificador between :colaboradorInicial and :colaboradorFinal" : "")
                + (filtrarCentroCusto ? " and cc.codigo between :centroCustoInicial and :centroCustoFinal" : "")
                + (tipoColaborador != null ? " and c.tipoColaborador.identificador = :tipoColaborador" : "")
                + (tipoPagamento != null && tipoPagamento > 0 ? " and c.tipoPagamentoFolha.identificador = :tipoPagamento" : "")
                + (semDemitidos ? " and c.dataDemissao is null" : "")
                + " order by a.dataInicio, c.pessoa.nome");
        q.setParameter("empresa", ((Number) request.getAttribute("empresa")).longValue());
        q.setParameter("tipoFolha", ((Number) request.getAttribute("TIPO_FOLHA")).longValue());
        if (filtrarData) {
            q.setParameter("dataInicial", (Date) request.getAttribute("dataInicialInicioPeriodo"));
            q.setParameter("dataFinal", (Date) request.getAttribute("dataFinalFinalPeriodo"));
            if (inicioAte != null) {
                q.setParameter("inicioAte", inicioAte);
            }
            if (finalDesde != null) {
                q.setParameter("finalDesde", finalDesde);
            }
        }
        if (filtrarDepartamento) {
            q.setParameter("departamento", departamento.longValue());
        }
        if (filtrarColaborador) {
            q.setParameter("colaboradorInicial", ((Number) request.getAttribute("colaboradorInicial")).longValue());
            q.setParameter("colaboradorFinal", ((Number) request.getAttribute("colaboradorFinal")).longValue());
        }
        if (filtrarCentroCusto) {
            q.setParameter("centroCustoInicial", (String) request.getAttribute("centroCustoInicial"));
            q.setParameter("centroCustoFinal", (String) request.getAttribute("centroCustoFinal"));
        }
        if (tipoColaborador != null) {
            q.setParameter("tipoColaborador", ((Number) tipoColaborador).longValue());
        }
        if (tipoPagamento != null && tipoPagamento > 0) {
            q.setParameter("tipoPagamento", tipoPagamento);
        }
        List movimentos = q.list();
        Integer copias = request.getAttribute("numeroCopias");
        List envelopes = new ArrayList();
        for (Object m : movimentos) {
            for (int i = 0; i < (copias != null && copias > 0 ? copias : 1); i++) {
                envelopes.add(m);
            }
        }
        HashMap parametros = new HashMap();
        parametros.put("DATA_INICIAL_PERIODO", request.getAttribute("dataInicialInicioPeriodo"));
        parametros.put("DATA_FINAL_PERIODO", request.getAttribute("dataFinalFinalPeriodo"));
        parametros.put("TIPO_FOLHA_DESC", request.getAttribute("DESCRICAO_TIPO_FOLHA"));
        Object zerados = request.getAttribute("exibirEventosZerados");
        parametros.put("EXIBIR_EVENTOS_ZERADOS", zerados != null && ((Number) zerados).intValue() == 1);
        Number folhaInteira = request.getAttribute("folhaInteira");
        parametros.put("FOLHA_INTEIRA", folhaInteira != null && folhaInteira.intValue() == 1);
        Number tabelaInformativa = request.getAttribute("tabelaInformativa");
        parametros.put("TABELA_INFORMATIVA", tabelaInformativa != null && tabelaInformativa.intValue() == 1);
        RelatorioService.getDefaultParams(parametros);
        Number nomeFantasia = request.getAttribute("utilizarNomeFantasia");
        Pessoa empresa = StaticObjects.getLogedEmpresa().getPessoa();
        if (nomeFantasia != null && nomeFantasia.intValue() == 1 && empresa.getNomeFantasia() != null && !empresa.getNomeFantasia().trim().isEmpty()) {
            parametros.put("NOME_EMPRESA", empresa.getNomeFantasia());
        }
        try {
            return RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathIndividuais() + "ENVELOPE_PAGAMENTO.jasper",
                    parametros, envelopes, request.getAttribute("op"));
        } catch (JRException ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The payroll listing of the companies in the range (empresaInicial, empresaFinal, their ids)
     * for the payroll kind (TIPO_FOLHA): the payrolls of the openings within the dates
     * (filtrarData, dataInicialInicioPeriodo, dataFinalFinalPeriodo), of the collaborators and of
     * the cost centres in the ranges of ids (filtrarColaborador, filtrarCentroCusto), of the kind
     * of payment (tipoPagamento, 0 for all), of the department (departamento, the id of the
     * collaborator's DepartamentoColaborador, 0 for all); only those that generate financials when
     * gerarFinanceiro is 1; the dismissed left out when demitidos is 1; by registration
     * (ordenacao 1) or by name; printed in the option given (opcao).
     */
    public void gerarListagemFolhaPagamento(CoreRequestContext request) throws ExceptionService {
        boolean filtrarData = Integer.valueOf(1).equals(request.getAttribute("filtrarData"));
        boolean filtrarColaborador = Integer.valueOf(1).equals(request.getAttribute("filtrarColaborador"));
        boolean filtrarCentroCusto = Integer.valueOf(1).equals(request.getAttribute("filtrarCentroCusto"));
        Long tipoPagamento = request.getAttribute("tipoPagamento");
        Object gerarFinanceiro = request.getAttribute("gerarFinanceiro");
        Object demitidos = request.getAttribute("demitidos");
        boolean soGerarFinanceiro = gerarFinanceiro != null && ((Number) gerarFinanceiro).intValue() == 1;
        boolean semDemitidos = demitidos != null && ((Number) demitidos).intValue() == 1;
        Number departamento = request.getAttribute("departamento");
        boolean filtrarDepartamento = departamento != null && departamento.longValue() != 0;
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select m from MovimentoFolha m inner join m.colaborador c"
                + " left join c.centroCusto cc inner join m.aberturaPeriodo a"
                + " where m.empresa.identificador between :empresaInicial and :empresaFinal and a.tipoCalculo.identificador = :tipoFolha"
                + (filtrarDepartamento ? " and c.departamento.identificador = :departamento" : "")
                + (filtrarData ? " and a.dataInicio >= :dataInicial and a.dataFinal <= :dataFinal" : "")
                + (filtrarColaborador ? " and c.identificador between :colaboradorInicial and :colaboradorFinal" : "")
                + (filtrarCentroCusto ? " and cc.identificador between :centroCustoInicial and :centroCustoFinal" : "")
                + (tipoPagamento != null && tipoPagamento > 0 ? " and c.tipoPagamentoFolha.identificador = :tipoPagamento" : "")
                + (soGerarFinanceiro ? " and m.gerarFinanceiro = 1" : "")
                + (semDemitidos ? " and c.dataDemissao is null" : "")
                + (Integer.valueOf(1).equals(request.getAttribute("ordenacao")) ? " order by c.numeroRegistro" : " order by c.pessoa.nome"));
        q.setParameter("empresaInicial", ((Number) request.getAttribute("empresaInicial")).longValue());
        q.setParameter("empresaFinal", ((Number) request.getAttribute("empresaFinal")).longValue());
        q.setParameter("tipoFolha", ((Number) request.getAttribute("TIPO_FOLHA")).longValue());
        if (filtrarDepartamento) {
            q.setParameter("departamento", departamento.longValue());
        }
        if (filtrarData) {
            q.setParameter("dataInicial", (Date) request.getAttribute("dataInicialInicioPeriodo"));
            q.setParameter("dataFinal", (Date) request.getAttribute("dataFinalFinalPeriodo"));
        }
        if (filtrarColaborador) {
            q.setParameter("colaboradorInicial", ((Number) request.getAttribute("colaboradorInicial")).longValue());
            q.setParameter("colaboradorFinal", ((Number) request.getAttribute("colaboradorFinal")).longValue());
        }
        if (filtrarCentroCusto) {
            q.setParameter("centroCustoInicial", ((Number) request.getAttribute("centroCustoInicial")).longValue());
            q.setParameter("centroCustoFinal", ((Number) request.getAttribute("centroCustoFinal")).longValue());
        }
        if (tipoPagamento != null && tipoPagamento > 0) {
            q.setParameter("tipoPagamento", tipoPagamento);
        }
        HashMap parametros = new HashMap();
        parametros.put("DATA_INICIAL_PERIODO", request.getAttribute("dataInicialInicioPeriodo"));
        parametros.put("DATA_FINAL_PERIODO", request.getAttribute("dataFinalFinalPeriodo"));
        parametros.put("TIPO_FOLHA_DESC", request.getAttribute("tipoFolhaDesc"));
        parametros.put("FECHO", request.getAttribute("fecho"));
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_FOLHA_PAGAMENTO.jasper",
                RelatorioService.getDefaultParams(parametros), request.getAttribute("opcao"), q.list());
    }
}
