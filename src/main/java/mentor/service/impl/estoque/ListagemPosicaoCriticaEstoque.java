/*
 * Builds a report of product stock positions. Stock balances per grade are loaded through the
 * balance DAO, turned into one HashMap row per balance, sorted, enriched with last-purchase and
 * open-purchase-order data from two HQL queries, and passed with the filter values to a compiled
 * Jasper report. The public method drives the whole flow. The private helpers read and write the
 * same row maps, keyed by strings such as ID_GRADE_COR, which links each row to the query results.
 * Sorting happens before enrichment, and enrichment runs only when at least one row exists.
 */
package mentor.service.impl.estoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Package-private and holds no fields; each call works only on its own arguments and the rows it
 * builds.
 */
class ListagemPosicaoCriticaEstoque {

    /**
     * Returns the filled report print, and op is unboxed when the report is built, so it must not
     * be null. tipoPontoEstoque picks which DAO query loads the balances and tipoOrdem picks the
     * sort key. The other flags and ranges narrow the balances or are only handed to the report.
     */
    public JasperPrint gerarListagemPosicaoCritica(Date data,
                                                   Long produtoInicial,
                                                   Long produtoFinal,
                                                   Short filtrarProduto,
                                                   Short filtrarEspecie,
                                                   Long especieInicial,
                                                   Long especieFinal,
                                                   Short filtrarSubespecie,
                                                   Long subEspecieInicial,
                                                   Long subEspecieFinal,
                                                   Short filtrarCentroEst,
                                                   Long centroEstInicial,
                                                   Long centroEstFinal,
                                                   Short filtrarFabricante,
                                                   Long fabricanteInicial,
                                                   Long fabricanteFinal,
                                                   Integer tipoProdutoInicial,
                                                   Integer tipoProdutoFinal,
                                                   Short tipoRelatorio,
                                                   Short filtrarLocalizacao,
                                                   Long localizacaoInicial,
                                                   Long localizacaoFinal,
                                                   Long idEmpresa,
                                                   Integer op,
                                                   Short exibirUltcompra,
                                                   Short tipoOrdem,
                                                   Short tipoAnaliseSuprir,
                                                   Short tipoPontoEstoque,
                                                   Short tipoCentroEstPropTerc) throws JRException, ExceptionService {
        // A range applies only when its filter flag is exactly 1; a null flag or any other value
        // clears both bounds, so the DAO receives null for them. For example, filtrarEspecie 0
        // with especieInicial 3 and especieFinal 9 sends null and null. The tipo de produto range
        // has no flag and always passes through unchanged.
        if (filtrarCentroEst == null || filtrarCentroEst != 1) {
            centroEstInicial = null;
            centroEstFinal = null;
        }
        if (filtrarEspecie == null || filtrarEspecie != 1) {
            especieInicial = null;
            especieFinal = null;
        }
        if (filtrarFabricante == null || filtrarFabricante != 1) {
            fabricanteInicial = null;
            fabricanteFinal = null;
        }
        if (filtrarProduto == null || filtrarProduto != 1) {
            produtoInicial = null;
            produtoFinal = null;
        }
        if (filtrarSubespecie == null || filtrarSubespecie != 1) {
            subEspecieInicial = null;
            subEspecieFinal = null;
        }
        if (filtrarLocalizacao == null || filtrarLocalizacao != 1) {
            localizacaoInicial = null;
            localizacaoFinal = null;
        }
        List<SaldoEstoqueGeral> saldos = new ArrayList<>();

        // A non-null value other than 0 selects the first DAO method, while null or 0 selects the
        // second; both receive the same arguments in the same order.
        if (tipoPontoEstoque != null && tipoPontoEstoque != 0) {
            saldos = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().
                getSaldoProdutoPorGradeGrupoAnaliseEstoquePorQtdeMaxMinRessuprimento(data, produtoInicial, produtoFinal, especieInicial, especieFinal,
                    subEspecieInicial, subEspecieFinal, centroEstInicial, centroEstFinal, fabricanteInicial, fabricanteFinal, localizacaoInicial,
                    localizacaoFinal, tipoProdutoInicial, tipoProdutoFinal, tipoRelatorio, idEmpresa, 2, 1, 2,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), tipoCentroEstPropTerc, null);

        } else {
            saldos = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().
                getSaldoProdutoPorGradePorQtdeMaxMinRessuprimento(data, produtoInicial, produtoFinal, especieInicial, especieFinal,
                    subEspecieInicial, subEspecieFinal, centroEstInicial, centroEstFinal, fabricanteInicial, fabricanteFinal, localizacaoInicial,
                    localizacaoFinal, tipoProdutoInicial, tipoProdutoFinal, tipoRelatorio, idEmpresa, 2, 1, 2,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), tipoCentroEstPropTerc, null);
        }

        // Rows are sorted before any extra data is added, so the sort can rely only on keys set by
        // convertSaldosToHash.
        List hashProdutos = convertSaldosToHash(saldos);
        ordenarDados(hashProdutos, tipoOrdem);

        // With no rows both enrichment queries are skipped, so neither runs with an empty IN(:ids)
        // list, and the report still gets its parameters and an empty data source.
        if (!hashProdutos.isEmpty()) {
            putDadosUltCompraProduto(hashProdutos);
            inserirDadosOrdemCompra(hashProdutos);
        }

        // The range values stored here are the ones left after the flag checks, so a disabled
        // filter reaches the report as null bounds.
        HashMap p = new HashMap<>();
        p.put("DATA", data);
        p.put("PRODUTO_INICIAL", produtoInicial);
        p.put("PRODUTO_FINAL", produtoFinal);
        p.put("FILTRAR_PRODUTO", filtrarProduto);
        p.put("FILTRAR_ESPECIE", filtrarEspecie);
        p.put("ESPECIE_INICIAL", especieInicial);
        p.put("ESPECIE_FINAL", especieFinal);
        p.put("FILTRAR_SUBESPECIE", filtrarSubespecie);
        p.put("SUBESPECIE_INICIAL", subEspecieInicial);
        p.put("SUBESPECIE_FINAL", subEspecieFinal);
        p.put("FILTRAR_CENTRO_EST", filtrarCentroEst);
        p.put("CENTRO_EST_INICIAL", centroEstInicial);
        p.put("CENTRO_EST_FINAL", centroEstFinal);
        p.put("FILTRAR_FABRICANTE", filtrarFabricante);
        p.put("FABRICANTE_INICIAL", fabricanteInicial);
        p.put("FABRICANTE_FINAL", fabricanteFinal);
        p.put("TIPO_PRODUTO_INICIAL", tipoProdutoInicial);
        p.put("TIPO_PRODUTO_FINAL", tipoProdutoFinal);
        p.put("FILTRAR_LOCALIZACAO", filtrarLocalizacao);
        p.put("LOCALIZACAO_INICIAL", localizacaoInicial);
        p.put("LOCALIZACAO_FINAL", localizacaoFinal);
        p.put("TIPO_RELATORIO", tipoRelatorio);
        p.put("EXIBIR_ULT_COMPRA", exibirUltcompra);
        p.put("TIPO_ANALISE", tipoAnaliseSuprir);

        // The reports path is read after CoreReportUtil is set up for the logged-in company, so
        // this call must come before getPathReports.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathReports() + "suprimentos" + File.separator + "gestaoestoque" + File.separator + "listagens" + File.separator + "posicaocriticaestoque" + File.separator + "LISTAGEM_POSICAO_CRITICA_ESTOQUE.jasper", p, hashProdutos, op.intValue());
    }

    /**
     * Adds QUANTIDADE_COMPRADA to every row. It is the sum, over open purchase-order grade items
     * with the same ID_GRADE_COR, of each item's pending quantity times its conversion factor.
     * Rows with no match get 0.0, and each row scans the whole result list.
     */
    private void inserirDadosOrdemCompra(List hashProdutos) {
        List<Map> dadosOrdemCompra = getDadosOrdemCompra(hashProdutos);
        for (Object o : hashProdutos) {
            HashMap produto = (HashMap) o;
            Double quantidadeComprada = 0d;

            for (Map itemAtual : dadosOrdemCompra) {
                Long idGradeItemAtual = (Long) itemAtual.get("ID_GRADE_COR");

                if (ToolMethods.isEquals((Long) produto.get("ID_GRADE_COR"), idGradeItemAtual)) {
                    Double quantideCompradaAux = (Double) itemAtual.get("QUANTIDADE_COMPRADA");
                    Double fatorConversao = (Double) itemAtual.get("FATOR_CONVERSAO");
                    // A null conversion factor counts as 1; for example, pending 10 with a null
                    // factor plus pending 5 with factor 12 gives 10 + 60 = 70.
                    fatorConversao = ToolMethods.isEquals(fatorConversao, null) ? 1d : fatorConversao;
                    quantidadeComprada += (quantideCompradaAux * fatorConversao);
                }
            }
            produto.put("QUANTIDADE_COMPRADA", quantidadeComprada);
        }
    }

    /**
     * Returns one map per purchase-order grade item, keyed by the select aliases, for orders whose
     * status equals EnumConstOrdemCompraStatus.ABERTO and whose grade color is among the rows'
     * ids.
     */
    private List<Map> getDadosOrdemCompra(List hashProdutos) {
        // Pending quantity is the ordered quantity minus the sum of received quantities, with no
        // receipts counting as 0. The having clause drops items with nothing pending: ordered 10
        // with receipts 4 and 6 gives 0 and is left out, while ordered 10 with one receipt of 4
        // gives 6.
        String query =
            " select " +
                "  i.identificador as ID_GRADE, " +
                " ioc.fatorConversao AS FATOR_CONVERSAO, " +
                "coalesce(i.quantidade - coalesce(sum(g.quantidade),0),0) as QUANTIDADE_COMPRADA, " +
                "i.gradeCor.identificador as ID_GRADE_COR " +
                " from GradeItemOrdemCompra i " +
                "  left join i.gradeItemRecepcaoMercadorias g " +
                " inner join i.itemOrdemCompra ioc" +
                " where i.gradeCor.identificador IN(:ids) " +
                " and ioc.ordemCompra.statusOrdemCompra.status = :status " +
                " group by  i.identificador ,  i.quantidade, ioc.fatorConversao, i.gradeCor.identificador" +
                " having  coalesce(i.quantidade - coalesce(sum(g.quantidade),0),0)>0 ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setParameter("ids", getIdsProdutos(hashProdutos));
        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);
        // The transformer turns each result row into a Map from alias to value, which is how
        // inserirDadosOrdemCompra reads FATOR_CONVERSAO and the other columns.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * For each row, stores under NOTAS_FISCAIS the third-party invoice items of its grade color
     * whose entry date equals the latest entry date for that grade color. It then derives
     * VALOR_MEDIO from them. Several invoices sharing that latest date all appear.
     */
    private void putDadosUltCompraProduto(List hashProdutos) {
        List<Long> idsGradeCor = getIdsProdutos(hashProdutos);

        Session s = CoreBdUtil.getInstance().getSession();
        // The correlated subquery finds the latest dataEntrada per grade color across all
        // third-party invoice items, so only items from that date come back. A row with no invoice
        // gets an empty list.
        Query q = s.createQuery(
            "select  n.dataEntrada as DATA_ENTRADA, n.unidadeFatFornecedor.fornecedor.pessoa.nome as FORNECEDOR, "
                + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj as CNPJ, "
                + "i.valorUnitario as VALOR_UNITARIO, "
                + "n.numeroNota as NUMERO_NOTA, "
                + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.fone1 as FONE, "
                + "g.gradeCor.identificador as ID_GRADE_COR "
                + "from ItemNotaTerceiros i " +
                " inner join i.grade g" +
                " inner join i.notaFiscalTerceiros n " +
                "where n.dataEntrada = (select max(nn.dataEntrada) from ItemNotaTerceiros ii "
                + "                        inner join ii.grade gg "
                + "                        inner join ii.notaFiscalTerceiros nn "
                + "                        where gg.gradeCor.identificador = g.gradeCor.identificador) and " +
                "g.gradeCor.identificador IN(:ids)");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setParameter("ids", idsGradeCor);
        List<Map> notas = q.list();

        for (Object itemAtual : hashProdutos) {
            HashMap produto = (HashMap) itemAtual;
            Long idGradeCor = (Long) produto.get("ID_GRADE_COR");
            // Each row filters the full result list again, so rows sharing an ID_GRADE_COR receive
            // lists with the same items.
            List notasPorGrade = notas.stream()
                .filter(x -> ToolMethods.isEquals(x.get("ID_GRADE_COR"), idGradeCor))
                .collect(Collectors.toList());
            ((HashMap) itemAtual).put("NOTAS_FISCAIS", notasPorGrade);
            inserirValorMedio(notasPorGrade, produto);
        }
    }

    /**
     * Stores VALOR_MEDIO as the plain mean of VALOR_UNITARIO over the given items, not weighted by
     * quantity; for example, unit values 4.0 and 6.0 give 5.0.
     */
    private void inserirValorMedio(List notasPorGrade, HashMap produto) {
        double vlr = 0d;
        double contador = 0d;
        for (Object o : notasPorGrade) {
            HashMap hash = (HashMap) o;
            double vlrUnitario = (Double) hash.get("VALOR_UNITARIO");
            vlr += vlrUnitario;
            contador++;
        }
        // avoids division by zero when there are no notes
        if (contador <= 0) {
            // With no items the sum stays 0, so the row gets 0 / 1 = 0.0.
            contador = 1;
        }
        produto.put("VALOR_MEDIO", (vlr / contador));
    }

    /**
     * tipoOrdem selects the sort key: 0 sorts by product id, 1 by auxiliary code, 2 by product
     * name. It is unboxed in every comparison, so it must not be null when the list is non-empty.
     * Any other value, or a null key on both sides, compares as equal, and a null key sorts after
     * a non-null one. Collections.sort is stable, so equal rows keep the DAO order.
     */
    private void ordenarDados(List hashProdutos, final Short tipoOrdem) {
        Collections.sort(hashProdutos,
            new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    HashMap h1 = (HashMap) o1;
                    HashMap h2 = (HashMap) o2;
                    // For order 0, a null ID_PRODUTO on either side falls through to the final
                    // return 0, so it compares as equal rather than sorting last as the string
                    // keys do.
                    if (tipoOrdem == 0) {
                        Long idProd = ((Long) h1.get("ID_PRODUTO"));
                        Long idProd1 = ((Long) h2.get("ID_PRODUTO"));
                        if (idProd != null && idProd1 != null) {
                            return idProd.compareTo(idProd1);
                        }
                    }
                    if (tipoOrdem == 1) {
                        String idProd = ((String) h1.get("CODIGO_AUXILIAR"));
                        String idProd1 = ((String) h2.get("CODIGO_AUXILIAR"));
                        if (idProd != null && idProd1 != null) {
                            // String.compareTo orders by UTF-16 code units, so upper-case letters
                            // sort before lower-case ones and accented letters after unaccented
                            // ones.
                            return idProd.compareTo(idProd1);
                        }
                        // Only one key is null at this point; a null first key returns 1 and a
                        // null second key returns -1, so either way the null row goes after the
                        // non-null one.
                        if (idProd != null || idProd1 != null) {
                            return idProd == null ? 1 : -1;
                        }
                    }
                    if (tipoOrdem == 2) {
                        String idProd = ((String) h1.get("PRODUTO"));
                        String idProd1 = ((String) h2.get("PRODUTO"));
                        if (idProd != null && idProd1 != null) {
                            return idProd.compareTo(idProd1);
                        }
                        if (idProd != null || idProd1 != null) {
                            return idProd == null ? 1 : -1;
                        }
                    }
                    return 0;
                }
            });
    }

    /**
     * Builds one row map per balance with the quantities and values, the grade and product
     * identity, the product limits and resupply point, the unit symbol and the species names. A
     * null list yields an empty list. The grade color, its color, product grade, product, unit,
     * species and subspecies are all dereferenced, so each must be set on every balance.
     */
    private List convertSaldosToHash(List<SaldoEstoqueGeral> saldos) {
        List<HashMap> lista = new ArrayList<>();
        if (saldos != null) {
            for (SaldoEstoqueGeral s : saldos) {
                Produto produto = s.getGradeCor().getProdutoGrade().getProduto();
                HashMap h = new HashMap<>();
                h.put("SALDO_QTD", s.getQuantidade());
                h.put("SALDO_VALOR", s.getValor());
                h.put("VLR_PRECO_MEDIO", s.getValorMedio());
                h.put("GRADE", s.getGradeCor().getCor().getNome());
                h.put("ID_GRADE_COR", s.getGradeCor().getIdentificador());
                h.put("ID_PRODUTO", produto.getIdentificador());
                h.put("CODIGO_AUXILIAR", produto.getCodigoAuxiliar());
                h.put("PRODUTO", produto.getNome());
                h.put("QTD_MAX", produto.getQtdMax());
                h.put("QTD_MIN", produto.getQtdMin());
                h.put("PTO_RESSUPRIMENTO", produto.getPontoRessupEstoque());
                h.put("UNIDADE_MEDIDA", produto.getUnidadeMedida().getSigla());
                h.put("ESPECIE", produto.getEspecie().getNome());
                h.put("SUB_ESPECIE", produto.getSubEspecie().getNome());
                lista.add(h);
            }
        }
        return lista;
    }

    /**
     * Collects ID_GRADE_COR in row order, keeping duplicates and nulls, for the IN(:ids) parameter
     * of both enrichment queries.
     */
    private List<Long> getIdsProdutos(List hashProdutos) {
        List<Long> idsGradeCor = new ArrayList<>();
        for (Object itemAtual : hashProdutos) {
            HashMap produto = (HashMap) itemAtual;
            idsGradeCor.add((Long) produto.get("ID_GRADE_COR"));
        }
        return idsGradeCor;
    }
}
