package mentor.service.impl;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Reports of sales orders.
 */
public class ServiceRelatoriosPedido extends CoreService {

    public static final String GERAR_RELATORIO_PEDIDOS_ESTOQUE = "gerarRelatorioPedidosEstoque";

    /**
     * Orders against stock: each grid line of the orders of the company that pass the filters of
     * PARAMETROS (situation range or situation group, order, stock centre, client, representative
     * and the date chosen by TIPO_DATA: 0 emission, 1 expected departure, 2 expected billing), with
     * the stock balance of its grid in its stock centre at DATA_POSICAO.
     */
    public JasperPrint gerarRelatorioPedidosEstoque(CoreRequestContext request) throws ExceptionService {
        HashMap h = (HashMap) request.getAttribute("PARAMETROS");
        StringBuilder hql = new StringBuilder("select g from GradeItemPedido g inner join g.itemPedido i inner join i.pedido p"
                + " where p.empresa = :empresa");
        HashMap<String, Object> valores = new HashMap<>();
        valores.put("empresa", h.get("EMPRESA"));
        if (isSet(h.get("FILTRAR_SITUACAO"))) {
            filtro(hql, valores, "p.situacaoPedido.identificador", "situacao", h.get("ID_SITUACAO_INICIAL"), h.get("ID_SITUACAO_FINAL"));
        }
        if (isSet(h.get("FILTRAR_GRUPO"))) {
            hql.append(" and p.situacaoPedido.grupoDeSituacoes.identificador = :grupo");
            valores.put("grupo", h.get("ID_GRUPO_SIT_PED"));
        }
        if (isSet(h.get("FILTRAR_PEDIDO"))) {
            hql.append(" and p.identificador = :pedido");
            valores.put("pedido", h.get("PEDIDO"));
        }
        if (isSet(h.get("FILTRAR_CENTRO_ESTOQUE"))) {
            filtro(hql, valores, "i.centroEstoque.identificador", "centro", h.get("ID_CENTRO_ESTOQUE_INICIAL"), h.get("ID_CENTRO_ESTOQUE_FINAL"));
        }
        if (isSet(h.get("FILTRAR_CLIENTE"))) {
            filtro(hql, valores, "p.unidadeFatCliente.cliente.identificador", "cliente", h.get("ID_CLIENTE_INICIAL"), h.get("ID_CLIENTE_FINAL"));
        }
        if (isSet(h.get("FILTRAR_REPRESENTANTE"))) {
            filtro(hql, valores, "p.representante.identificador", "representante", h.get("ID_REPRESENTANTE_INICIAL"), h.get("ID_REPRESENTANTE_FINAL"));
        }
        if (isSet(h.get("FILTRAR_DATA"))) {
            Number tipoData = (Number) h.get("TIPO_DATA");
            String campo = tipoData == null || tipoData.intValue() == 0 ? "p.dataEmissao"
                    : tipoData.intValue() == 1 ? "p.dataPrevisaoSaida" : "p.dataPrevisaoFat";
            filtro(hql, valores, campo, "data", h.get("DATA_INICIAL"), h.get("DATA_FINAL"));
        }
        hql.append(" order by p.identificador, i.nrSequencial, g.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (String k : valores.keySet()) {
            q.setParameter(k, valores.get(k));
        }
        List<GradeItemPedido> grades = q.list();

        Date posicao = h.get("DATA_POSICAO") != null ? (Date) h.get("DATA_POSICAO") : new Date();
        ServiceSaldoEstoqueImpl saldos = Context.get(ServiceSaldoEstoqueImpl.class);
        List<HashMap> linhas = new ArrayList<>();
        for (GradeItemPedido g : grades) {
            double saldo = 0.0;
            for (SaldoEstoqueGeral s : saldos.findSaldoGradeCentroEstoqueLoteLista(g.getItemPedido().getProduto(), g.getItemPedido().getProduto(),
                    g.getGradeCor(), g.getGradeCor(), posicao, g.getItemPedido().getPedido().getEmpresa(), g.getItemPedido().getPedido().getEmpresa(),
                    null, g.getItemPedido().getCentroEstoque(), g.getItemPedido().getCentroEstoque(), null, null, null, null, null, null)) {
                saldo += s.getQuantidade() != null ? s.getQuantidade() : 0.0;
            }
            HashMap linha = new HashMap();
            linha.put("PEDIDO", g.getItemPedido().getPedido());
            linha.put("ITEM_PEDIDO", g.getItemPedido());
            linha.put("PRODUTO", g.getItemPedido().getProduto());
            linha.put("GRADE_COR", g.getGradeCor());
            linha.put("CENTRO_ESTOQUE", g.getItemPedido().getCentroEstoque());
            linha.put("QUANTIDADE", g.getQuantidade());
            linha.put("SALDO_ESTOQUE", saldo);
            linha.put("SALDO_APOS_PEDIDO", saldo - (g.getQuantidade() != null ? g.getQuantidade() : 0.0));
            linhas.add(linha);
        }

        CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h), "setarParametrosRelatorio");
        String path = CoreReportUtil.getPathReports() + File.separator + "mercado" + File.separator + "gestaofaturamento"
                + File.separator + "faturamento" + File.separator + "listagens" + File.separator + "listagempedidosestoque"
                + File.separator + "LISTAGEM_PEDIDOS_ESTOQUE.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", h);
        relatorio.setAttribute("dados", linhas);
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }

    private static void filtro(StringBuilder hql, HashMap<String, Object> valores, String campo, String nome, Object inicial, Object fim) {
        hql.append(" and ").append(campo).append(" between :").append(nome).append("Ini and :").append(nome).append("Fim");
        valores.put(nome + "Ini", inicial);
        valores.put(nome + "Fim", fim);
    }

    private static boolean isSet(Object flag) {
        return flag != null && ((Number) flag).intValue() == 1;
    }
}
