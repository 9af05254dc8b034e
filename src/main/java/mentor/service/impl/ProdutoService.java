/*
 * Product handlers: barcode lookup, deletion, export list, location lookup and two reports. Most
 * methods unpack named request attributes and pass them to ProdutoDAO or ProdutoUtilities.
 * gerarRentabilidadeProduto does its own work: one HQL query sums sold quantity and value per
 * product, client and representative; setFiltroRentabilidade binds its six optional range filters;
 * getCustoRentabilidade prices each product once; and the rows are merged by the chosen grouping
 * key, filtered, sorted and filled into a Jasper report through the core report service.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementorservice.components.estoque.CompEstoque;
import com.touchcomp.basementorspringcontext.Context;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.produto.ProdutoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

import net.sf.jasperreports.engine.JasperPrint;

public class ProdutoService extends Service {

    private static final TLogger logger = TLogger.get(ProdutoService.class);

    /**
     * Each value equals the name of the handler it belongs to.
     */
    public static final String FIND_PRODUTO_COD_BARRA = "findProdutoCodBarra";
    public static final String DELETAR_PRODUTO = "deletarProduto";
    public static final String FIND_PRODUTOS_PARA_EXPORTACAO = "findProdutosParaExportacao";
    public static final String GERAR_LISTAGEM_VENDAS_PRODUTO = "gerarListagemVendasProduto";
    public static final String GET_LOCALIZACAO_PRODUTO = "getLocalizacaoProduto";
    public static final String GERAR_RENTABILIDADE_PRODUTO = "gerarRentabilidadeProduto";

    public Produto findProdutoCodBarra(CoreRequestContext request) throws ExceptionService {
        String codBarras = (String) request.getAttribute("codigoBarra");
        return (Produto) DAOFactory.getInstance().getProdutoDAO().findProdutoPorCodigoBarras(codBarras);
    }

    public Object gerarRelatorioRazaoAnalitico(CoreRequestContext request) throws ExceptionDatabase, ExceptionService, SQLException {
        Long idInicial = (Long) request.getAttribute("idInicial");
        Long idFinal = (Long) request.getAttribute("idFinal");
        HashMap parametros = new HashMap();

        parametros.put("ID_INICIAL", idInicial);
        parametros.put("ID_FINAL", idFinal);

        return true;
    }

    public Object deletarProduto(CoreRequestContext request) throws ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        // The product's logs are deleted before simpleDelete removes the product; the method
        // always returns null.
        DAOFactory.getInstance().getProdutoDAO().deleteLogsProduto(produto);
        simpleDelete(DAOFactory.getInstance().getProdutoDAO(), produto);
        return null;
    }

    public List findProdutosParaExportacao(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getProdutoDAO().findProdutosParaExportacao();
    }

    public JasperPrint gerarListagemVendasProduto(CoreRequestContext request) throws ExceptionService {
        Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Short filtrarProduto = (Short) request.getAttribute("FILTRAR_PRODUTO");
        Long produtoInicial = (Long) request.getAttribute("ID_PRODUTO_INICIAL");
        Long produtoFinal = (Long) request.getAttribute("ID_PRODUTO_FINAL");
        Short filtrarEspecie = (Short) request.getAttribute("FILTRAR_ESPECIE");
        Long especieInicial = (Long) request.getAttribute("ID_ESPECIE_INICIAL");
        Long especieFinal = (Long) request.getAttribute("ID_ESPECIE_FINAL");
        Short filtrarSubEspecie = (Short) request.getAttribute("FILTRAR_SUB_ESPECIE");
        Long subEspecieInicial = (Long) request.getAttribute("ID_SUB_ESPECIE_INICIAL");
        Long subEspecieFinal = (Long) request.getAttribute("ID_SUB_ESPECIE_FINAL");
        Short filtrarFabricante = (Short) request.getAttribute("FILTRAR_FABRICANTE");
        Long fabricanteInicial = (Long) request.getAttribute("ID_FABRICANTE_INICIAL");
        Long fabricanteFinal = (Long) request.getAttribute("ID_FABRICANTE_FINAL");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        Short exibirEspecie = (Short) request.getAttribute("EXIBIR_ESPECIE");
        Short exibirNotas = (Short) request.getAttribute("EXIBIR_NOTAS");
        Short notasAutorizadas = (Short) request.getAttribute("NOTAS_AUTORIZADAS");
        Short exibirGrafico = (Short) request.getAttribute("PRINT_GRAPHIC");
        Short filtrarReceitaVenda = (Short) request.getAttribute("RECEITA_VENDA");
        String fecho = (String) request.getAttribute("FECHO");
        // Unboxed to int, so a missing ORDENACAO throws NullPointerException; the other filters
        // here may be null.
        int ordenacao = (Integer) request.getAttribute("ORDENACAO");

        // Argument order differs from the reading order above: filtrarReceitaVenda is passed
        // before notasAutorizadas, and exibirGrafico before both.
        return new ProdutoUtilities().gerarListagemVendasProduto(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial, fabricanteFinal, empresa, exibirEspecie, exibirNotas, exibirGrafico, filtrarReceitaVenda, notasAutorizadas, fecho, ordenacao);
    }

    public Localizacao getLocalizacaoProduto(CoreRequestContext request){
        Produto produto = (Produto) request.getAttribute("produto");
        CentroEstoque centroEstoque = (CentroEstoque) request.getAttribute("centroEstoque");
        // The DAO resolves the location from the product together with the stock centre; either
        // may be null as the request gives it.
        return DAOFactory.getInstance().getProdutoDAO().buscarLocalizacaoProduto(produto, centroEstoque);
    }

    /**
     * Profitability listing: sales of the company's orders (not cancelled) issued in the period,
     * filtered by the ticked ranges, against their cost (quantity times the product's average price
     * on the final date, or its last purchase price). Rows are grouped by client (TIPO_RENTABILIDADE
     * 0), product (1) or representative (2).
     */
    public JasperPrint gerarRentabilidadeProduto(CoreRequestContext request) throws ExceptionService {
        // ID_EMPRESA is read as a Number, so Integer or Long both work. The company is loaded
        // because its identifier binds the query and its person's name heads the report.
        Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(),
                ((Number) request.getAttribute("ID_EMPRESA")).longValue());
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        // A missing TIPO_RENTABILIDADE throws NullPointerException here, while TIPO_PRECO_MEDIO
        // and IMPRIMIR_RENT_ZERADO stay Integer and may be null.
        int tipo = ((Number) request.getAttribute("TIPO_RENTABILIDADE")).intValue();
        Integer tipoPrecoMedio = (Integer) request.getAttribute("TIPO_PRECO_MEDIO");
        Integer imprimirZerado = (Integer) request.getAttribute("IMPRIMIR_RENT_ZERADO");
        String ordenacao = (String) request.getAttribute("ORDENACAO");

        // Client, client person and product are inner joins, so an order without them yields no
        // rows. The representative and product classifications are left joins, so rows without a
        // representative keep a null ID_REPRESENTANTE. A range clause applies only when its flag
        // is 1, and a ticked representative range drops rows without one. Grouping gives one row
        // per product, client and representative combination.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("SELECT p.identificador AS ID_PRODUTO, p.nome AS NOME_PRODUTO, "
                + "c.identificador AS ID_CLIENTE, pc.nome AS NOME_CLIENTE, r.identificador AS ID_REPRESENTANTE, pr.nome AS NOME_REPRESENTANTE, "
                + "SUM(i.quantidadeTotal) AS QUANTIDADE, SUM(i.valorTotal) AS VALOR_VENDA "
                + "FROM ItemPedido i INNER JOIN i.pedido d INNER JOIN i.produto p "
                + "INNER JOIN d.unidadeFatCliente u INNER JOIN u.cliente c INNER JOIN c.pessoa pc "
                + "LEFT JOIN d.representante r LEFT JOIN r.pessoa pr "
                + "LEFT JOIN p.especie e LEFT JOIN p.subEspecie s LEFT JOIN p.fabricante f "
                + "WHERE d.empresa.identificador = :empresa AND d.dataCancelamento IS NULL "
                + "AND d.dataEmissao BETWEEN :dataInicial AND :dataFinal "
                + "AND (:filtrarCliente <> 1 OR c.identificador BETWEEN :clienteInicial AND :clienteFinal) "
                + "AND (:filtrarRepresentante <> 1 OR r.identificador BETWEEN :represInicial AND :represFinal) "
                + "AND (:filtrarProduto <> 1 OR p.identificador BETWEEN :produtoInicial AND :produtoFinal) "
                + "AND (:filtrarEspecie <> 1 OR e.identificador BETWEEN :especieInicial AND :especieFinal) "
                + "AND (:filtrarSubEspecie <> 1 OR s.identificador BETWEEN :subEspecieInicial AND :subEspecieFinal) "
                + "AND (:filtrarFabricante <> 1 OR f.identificador BETWEEN :fabricanteInicial AND :fabricanteFinal) "
                + "GROUP BY p.identificador, p.nome, c.identificador, pc.nome, r.identificador, pr.nome");
        q.setLong("empresa", empresa.getIdentificador());
        // setDate binds date values, and BETWEEN includes both ends of the period.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // Every named parameter must be bound before list(), so each call stays even for filters
        // the user left off.
        setFiltroRentabilidade(q, request, "Cliente", "CLIENTE", "clienteInicial", "clienteFinal", "ID_CLIENTE_INICIAL", "ID_CLIENTE_FINAL");
        setFiltroRentabilidade(q, request, "Representante", "REPRESENTANTE", "represInicial", "represFinal", "ID_REPRES_INICIAL", "ID_REPRES_FINAL");
        setFiltroRentabilidade(q, request, "Produto", "PRODUTO", "produtoInicial", "produtoFinal", "ID_PRODUTO_INICIAL", "ID_PRODUTO_FINAL");
        setFiltroRentabilidade(q, request, "Especie", "ESPECIE", "especieInicial", "especieFinal", "ID_ESPECIE_INICIAL", "ID_ESPECIE_FINAL");
        setFiltroRentabilidade(q, request, "SubEspecie", "SUB_ESPECIE", "subEspecieInicial", "subEspecieFinal", "ID_SUB_ESPECIE_INICIAL", "ID_SUB_ESPECIE_FINAL");
        setFiltroRentabilidade(q, request, "Fabricante", "FABRICANTE", "fabricanteInicial", "fabricanteFinal", "ID_FABRICANTE_INICIAL", "ID_FABRICANTE_FINAL");
        // Each result row becomes a Map keyed by the query aliases, such as ID_PRODUTO and
        // VALOR_VENDA.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> vendas = q.list();

        // Caches unit cost per product id for this call, so a product sold to many clients is
        // priced only once.
        Map<Long, Double> custos = new HashMap<>();
        Map<Object, Map> linhas = new LinkedHashMap<>();
        // tipo 0 groups by client, 1 by product, and any other value by representative.
        String chaveCodigo = tipo == 0 ? "ID_CLIENTE" : (tipo == 1 ? "ID_PRODUTO" : "ID_REPRESENTANTE");
        String chaveNome = tipo == 0 ? "NOME_CLIENTE" : (tipo == 1 ? "NOME_PRODUTO" : "NOME_REPRESENTANTE");
        for (Map v : vendas) {
            Long idProduto = (Long) v.get("ID_PRODUTO");
            Double custo = custos.get(idProduto);
            if (custo == null) {
                custo = getCustoRentabilidade(idProduto, empresa, dataFinal, tipoPrecoMedio);
                custos.put(idProduto, custo);
            }
            // A null sum counts as 0.
            double quantidade = v.get("QUANTIDADE") == null ? 0.0 : ((Number) v.get("QUANTIDADE")).doubleValue();
            double venda = v.get("VALOR_VENDA") == null ? 0.0 : ((Number) v.get("VALOR_VENDA")).doubleValue();
            // linhas keeps first-seen order. With representative grouping, every row without a
            // representative shares the null key and merges into one line.
            Map linha = linhas.get(v.get(chaveCodigo));
            if (linha == null) {
                linha = new HashMap();
                linha.put("CODIGO", v.get(chaveCodigo));
                linha.put("DESCRICAO", v.get(chaveNome));
                linha.put("QUANTIDADE", 0.0);
                linha.put("VALOR_VENDA", 0.0);
                linha.put("VALOR_CUSTO", 0.0);
                linhas.put(v.get(chaveCodigo), linha);
            }
            // Example with unit cost 5.0: rows of quantity 10 and value 80 and of quantity 4 and
            // value 30 for one key give QUANTIDADE 14, VALOR_VENDA 110 and VALOR_CUSTO 50 + 20 =
            // 70.
            linha.put("QUANTIDADE", (Double) linha.get("QUANTIDADE") + quantidade);
            linha.put("VALOR_VENDA", (Double) linha.get("VALOR_VENDA") + venda);
            linha.put("VALOR_CUSTO", (Double) linha.get("VALOR_CUSTO") + quantidade * custo);
        }
        List<Map> dados = new ArrayList<>();
        for (Map linha : linhas.values()) {
            double venda = (Double) linha.get("VALOR_VENDA");
            // Continuing the example: LUCRO 110 - 70 = 40 and PERCENTUAL 40 * 100 / 110 ≈ 36.36;
            // with zero sales the percentage is set to 0 instead of dividing.
            double lucro = venda - (Double) linha.get("VALOR_CUSTO");
            linha.put("LUCRO", lucro);
            linha.put("PERCENTUAL", venda == 0 ? 0.0 : lucro * 100 / venda);
            // "Imprimir produtos com saldo zerado" unticked leaves out the rows without profit.
            if (imprimirZerado == null || imprimirZerado == 1 || lucro != 0) {
                dados.add(linha);
            }
        }
        Comparator<Map> comparador;
        // Only these two exact strings sort by percentage. Any value starting with "s.nome_" sorts
        // by DESCRICAO as text, with a null name compared as "null". Anything else, null included,
        // sorts by CODIGO, with a null code compared as 0.
        if ("percentual descending".equals(ordenacao)) {
            comparador = Comparator.comparing((Map m) -> (Double) m.get("PERCENTUAL")).reversed();
        } else if ("percentual ascending".equals(ordenacao)) {
            comparador = Comparator.comparing((Map m) -> (Double) m.get("PERCENTUAL"));
        } else if (ordenacao != null && ordenacao.startsWith("s.nome_")) {
            comparador = Comparator.comparing((Map m) -> String.valueOf(m.get("DESCRICAO")));
        } else {
            comparador = Comparator.comparing((Map m) -> m.get("CODIGO") == null ? 0L : (Long) m.get("CODIGO"));
        }
        // List.sort is stable, so lines with equal keys keep the first-seen order from linhas.
        dados.sort(comparador);

        // Holds only header values; the rows travel separately as "dados".
        HashMap parametros = new HashMap();
        parametros.put("NOME_EMPRESA", empresa.getPessoa().getNome());
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);
        parametros.put("TIPO_RENTABILIDADE", tipo);
        parametros.put("TIPO_PRECO_MEDIO", tipoPrecoMedio);
        parametros.put("FECHO", request.getAttribute("FECHO"));
        String path = CoreReportUtil.getPathReports() + File.separator + "mercado" + File.separator + "gestaovendas"
                + File.separator + "rentabilidadeproduto" + File.separator + "LISTAGEM_RENTABILIDADE_PRODUTO.jasper";
        // The core report service is run by the method name "getJasperPrintDataSource" with path,
        // parametros and dados, and its result is cast to JasperPrint.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", path);
        r.setAttribute("parametros", parametros);
        r.setAttribute("dados", dados);
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
    }

    /**
     * Binds one range filter: its flag and both bounds (0 when the filter is off, the query then
     * ignores them).
     */
    private void setFiltroRentabilidade(Query q, CoreRequestContext request, String nome, String flag, String inicial, String fim,
            String atributoInicial, String atributoFinal) {
        // The flag key is "FILTRAR_" plus flag, and the query parameter is "filtrar" plus nome;
        // for example "SUB_ESPECIE" and "SubEspecie" give FILTRAR_SUB_ESPECIE and
        // :filtrarSubEspecie. Values are read as Number, so Short, Integer and Long all work.
        Number filtrar = (Number) request.getAttribute("FILTRAR_" + flag);
        Number valorInicial = (Number) request.getAttribute(atributoInicial);
        Number valorFinal = (Number) request.getAttribute(atributoFinal);
        // A missing flag binds 0, which turns the range off.
        q.setInteger("filtrar" + nome, filtrar == null ? 0 : filtrar.intValue());
        // A bound becomes 0 only when its attribute is missing, whatever the flag. With
        // FILTRAR_PRODUTO 1, a start of 100 and no end, the clause tests BETWEEN 100 AND 0 and
        // keeps no rows.
        q.setLong(inicial, valorInicial == null ? 0L : valorInicial.longValue());
        q.setLong(fim, valorFinal == null ? 0L : valorFinal.longValue());
    }

    /**
     * Unit cost of the product: last purchase price when tipoPrecoMedio is 1, otherwise the average
     * price of its stock on the given date.
     */
    private Double getCustoRentabilidade(Long idProduto, Empresa empresa, Date data, Integer tipoPrecoMedio) throws ExceptionService {
        // The product is loaded by id; the cache in the caller limits this to one load per
        // distinct product.
        Produto produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), idProduto);
        Double custo;
        // A null tipoPrecoMedio, or any value other than 1, takes the average-price branch.
        if (tipoPrecoMedio != null && tipoPrecoMedio == 1) {
            custo = Context.get(CompEstoque.class).getUltimoCusto(produto, empresa);
        } else {
            custo = SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, produto, empresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        }
        // A null cost becomes 0.0, so that product adds no cost and its whole sale value counts as
        // profit.
        return custo == null ? 0.0 : custo;
    }

}
