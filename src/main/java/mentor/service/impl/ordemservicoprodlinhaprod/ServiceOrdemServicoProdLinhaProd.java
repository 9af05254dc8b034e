/*
 * Exposes production-line service-order queries and saving as request handlers. Each method reads
 * typed attributes from a CoreRequestContext, casts them, passes them to the service-order or
 * subdivision DAO from DAOFactory, and returns the DAO result. Each public String constant holds
 * the exact name of the method it sits beside. The class keeps no state of its own, and
 * salvaOSLinhaProducao is the only write path: it saves and flushes the order, then may update
 * order situations through ServicePedidoImpl.
 */
package mentor.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorservice.service.impl.pedido.ServicePedidoImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceOrdemServicoProdLinhaProd extends Service {

    public ServiceOrdemServicoProdLinhaProd() {
    }
    public static final String PROCURAR_COMUNICADO_PROD_LINHA_PROD = "procurarComunicadoProdLinhaProd";

    /**
     * Both dates go to the DAO as given, with no check on their order or on null here. An
     * attribute of another type makes the Date cast throw ClassCastException.
     */
    public Object findGradesNecessidadeProducao(CoreRequestContext request) {
        Date dataIn = (Date) request.getAttribute("dataInicial");
        Date dataFim = (Date) request.getAttribute("dataFinal");
        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesNecessidadeProducao(dataIn, dataFim);
        return pesq;
    }
    public static final String FIND_GRADES_NECESSIDADE_PRODUCAO = "findGradesNecessidadeProducao";

    /**
     * Reads upper-case keys and calls the four-argument DAO overload of the same name instead of
     * the date-range one. The Short flags are passed as objects, with no unboxing here.
     */
    public Object findGradesNecessidadeProducaoFiltro(CoreRequestContext request) {
        Short filtrarPeriodo = (Short) request.getAttribute("FILTRAR_PERIODO");
        Short filtrarPlanejamento = (Short) request.getAttribute("FILTRAR_PLANEJAMENTO_SOB_ENC");
        PeriodoProducao periodoProducao = (PeriodoProducao) request.getAttribute("PERIODO_PRODUCAO");
        PlanejamentoProdSobEnc planejamentoProdSobEnc = (PlanejamentoProdSobEnc) request.getAttribute("PLANEJAMENTO_SOB_ENC");
        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesNecessidadeProducao(filtrarPeriodo, filtrarPlanejamento, periodoProducao, planejamentoProdSobEnc);
        return pesq;
    }
    public static final String FIND_GRADES_NECESSIDADE_PRODUCAO_FILTRO = "findGradesNecessidadeProducaoFiltro";

    /**
     * Keys here are camelCase, unlike the filtered query's upper-case keys, so callers must use
     * these exact names.
     */
    public Object findGradesPedidosGrupoSit(CoreRequestContext request) {
        PeriodoProducao per = (PeriodoProducao) request.getAttribute("periodoProducao");
        GrupoDeSituacoes grupo = (GrupoDeSituacoes) request.getAttribute("grupoSitPedidos");
        Short simulacao = (Short) request.getAttribute("simulacao");
        Short filtrarSitPedidos = (Short) request.getAttribute("filtrarSitPedidos");
        List pesq = DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findGradesPedidosGrupoSit(per, grupo, simulacao, filtrarSitPedidos);
        return pesq;
    }
    public static final String FIND_GRADES_PEDIDOS_GRUPO_SIT = "findGradesPedidosGrupoSit";

    /**
     * The whole request goes to the DAO, which reads the attributes it needs; this method adds no
     * checks.
     */
    public Object existsSubOs(CoreRequestContext request) {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().existsSubOs(request);
    }
    public static final String EXISTS_SUB_OS = "existsSubOs";

    /**
     * Passes the product and the order straight to the DAO lookup.
     */
    public Object findCentroEstoqueUltApt(CoreRequestContext request) {
        Produto p = (Produto) request.getAttribute("produto");
        OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) request.getAttribute("os");
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findCentroEstoqueUltApt(p, os);
    }
    public static final String FIND_CENTRO_ESTOQUE_ULT_APT = "findCentroEstoqueUltApt";

    /**
     * Returns the DAO list typed as List rather than Object. Both the Long id and the customer
     * order number are handed over, and the DAO decides how they combine.
     */
    public List findPedidoIdentificadorOuNrPedCliente(CoreRequestContext request) {
        Long identificador = (Long) request.getAttribute("identificador");
        String nrPedidoCliente = (String) request.getAttribute("nrPedidoCliente");
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findPedidoIdentificadorOuNrPedCliente(identificador, nrPedidoCliente);
    }
    public static final String FIND_PEDIDO_IDENTIFICADOR_OU_NR_PED_CLIENTE = "findPedidoIdentificadorOuNrPedCliente";

    /**
     * An ExceptionDatabase from the save propagates before any situation change. If either
     * SituacaoPedidos is null, only the save happens.
     */
    public Object salvaOSLinhaProducao(CoreRequestContext request) throws ExceptionDatabase {
        OrdemServicoProdLinhaProd ordem = (OrdemServicoProdLinhaProd) request.getAttribute("ordem");
        SituacaoPedidos sNew = (SituacaoPedidos) request.getAttribute("situacaoPedidosNova");
        SituacaoPedidos sOld = (SituacaoPedidos) request.getAttribute("situacaoPedidosVelha");

        // The value returned by saveOrUpdate replaces the local reference, so the caller gets the
        // object the DAO handed back.
        ordem = (OrdemServicoProdLinhaProd) DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().saveOrUpdate(ordem);
        // Flushing writes the saved order to the database before the pedido situation update runs,
        // so that update works on data that already includes this order.
        CoreBdUtil.getInstance().getSession().flush();

        if (sOld != null && sNew != null) {
            // ServicePedidoImpl is looked up from the Spring context at call time rather than held
            // in a field.
            Context.get(ServicePedidoImpl.class).atualizarSitPedidoSubOSLinha(sOld, sNew);
        }

        return ordem;
    }
    public static final String SALVA_OS_LINHA_PRODUCAO = "salvaOSLinhaProducao";

    public Object procurarEventoOsAberto(CoreRequestContext request) {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().procurarEventoOsAberto(request);
    }
    public static final String PROCURAR_EVENTO_OS_ABERTO = "procurarEventoOsAberto";

    public Object procurarComunicadoProdLinhaProd(CoreRequestContext request) {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().procurarComunicadoProdLinhaProd(request);
    }
    public static final String PROCURAR_SUB_DIV_OS_PRODUCAO = "procuarSubDivOsProducao";

    /**
     * Uses the subdivision DAO, not the service-order DAO, and passes it the whole request.
     */
    public Object procuarSubDivOsProducao(CoreRequestContext request) {
        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().procurarSubDivOsProducao(request);
    }
    public static final String PROCURAR_ITEM_GRADE_COR = "procuarItemGradeCor";

    public Object procuarItemGradeCor(CoreRequestContext request) {
        // The Long id goes to the DAO without a null check.
        Long idGradeCor = (Long) request.getAttribute("idGradeCor");
        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().procurarItemGradeCor(idGradeCor);
    }

    /**
     * Uses the same dataInicial and dataFinal keys as findGradesNecessidadeProducao, but queries
     * the subdivision DAO. The cast to List does not change the returned object.
     */
    public Object findSubdivisaoOSLinhaProdAbertas(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return (List) DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().findSubdivisaoOSLinhaProdAbertas(dataInicial, dataFinal);

    }
    public static final String FIND_SUBDIVISAO_OS_LINHA_PROD_ABERTAS = "findSubdivisaoOSLinhaProdAbertas";

    /**
     * Looks up subdivisions by the product and by the fabrication lot string stored under
     * loteFabricacao.
     */
    public Object findOsSobEncPorProdutoAndLote(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        String loteFab = (String) request.getAttribute("loteFabricacao");

        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().findSubdivisaoOsSobEncPorProdutoAndLote(produto, loteFab);

    }
    public static final String FIND_SUDIVISAO_OS_SOB_ENC_POR_PRODUTO_AND_LOTE = "findOsSobEncPorProdutoAndLote";

}
