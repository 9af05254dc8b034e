/*
 * Builds a stock-position report for order items by joining order data with stock balances.
 * gerarRelatorioPedidosEstoque is the only public entry, and it runs four steps in order. It reads
 * the filters from the parameter map, loads one map per order-item grade line through a Hibernate
 * Criteria projection, and loads stock balances through a native SQL function. It then adds each
 * balance to the order rows by grade-color id before filling a Jasper report. The inner
 * transformer turns each balance row into a SaldoEstoqueGeral, and it resolves column positions
 * from the first row only.
 */
package mentor.service.impl.pedido;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.transform.ResultTransformer;

public class AuxListagemPedidosEstoque {

    /**
     * Each key is read from h with a cast, so a value of another type throws ClassCastException.
     * In getDadosPedido and findSaldoGradeCorPorGrade, a filter is applied only when its flag is
     * exactly 1. The same map h is later merged into the report parameters, so the filter values
     * also reach the report.
     */
    public Object gerarRelatorioPedidosEstoque(HashMap h) throws ExceptionService {
        Empresa emp = (Empresa) h.get("EMPRESA");
        Date dataPosicao = (Date) h.get("DATA_POSICAO");
        Short filtrarCliente = (Short) h.get("FILTRAR_CLIENTE");
        Long clienteInicial = (Long) h.get("ID_CLIENTE_INICIAL");
        Long clienteFinal = (Long) h.get("ID_CLIENTE_FINAL");
        Short filtrarPedido = (Short) h.get("FILTRAR_PEDIDO");
        Long idPedido = (Long) h.get("PEDIDO");
        Short filtrarRep = (Short) h.get("FILTRAR_REPRESENTANTE");
        Long repInicial = (Long) h.get("ID_REPRESENTANTE_INICIAL");
        Long repFinal = (Long) h.get("ID_REPRESENTANTE_FINAL");

        Short filtrarSituacao = (Short) h.get("FILTRAR_SITUACAO");
        Long sitInicial = (Long) h.get("ID_SITUACAO_INICIAL");
        Long sitFinal = (Long) h.get("ID_SITUACAO_FINAL");

        Short filtrarCentroEst = (Short) h.get("FILTRAR_CENTRO_ESTOQUE");
        Long centroEstInicial = (Long) h.get("ID_CENTRO_ESTOQUE_INICIAL");
        Long centroEstFinal = (Long) h.get("ID_CENTRO_ESTOQUE_FINAL");
        // sem filtro de centro de estoque: considera toda a faixa de identificadores
        if (filtrarCentroEst == null || filtrarCentroEst == 0) {
            centroEstInicial = 0L;
            centroEstFinal = 999999L;
        }

        Short filtrarData = (Short) h.get("FILTRAR_DATA");
        Date dataInicial = (Date) h.get("DATA_INICIAL");
        Date dataFinal = (Date) h.get("DATA_FINAL");
        Short tpData = (Short) h.get("TIPO_DATA");

        Short filtrarGrupo = (Short) h.get("FILTRAR_GRUPO");
        Long idGrupo = (Long) h.get("ID_GRUPO_SIT_PED");

        // The order filter goes to both queries, so when it is on, the stock query is also limited
        // to the products of that order.
        List dadosPedido = getDadosPedido(filtrarCliente, clienteInicial, clienteFinal, filtrarRep, repInicial, repFinal, filtrarSituacao, sitInicial, sitFinal, filtrarData, dataInicial, dataFinal, tpData, filtrarGrupo, idGrupo, filtrarPedido, idPedido);
        HashMap dadosEstoque = getDadosEstoque(emp, dataPosicao, centroEstInicial, centroEstFinal, filtrarPedido, idPedido);
        // Must run after both queries. It changes the row maps in dadosPedido in place, and those
        // same maps become the report data.
        processarDadosPedido(dadosPedido, dadosEstoque);
        return gerarRelatorio(h, dadosPedido);
    }

    /**
     * Returns one map per item grade line, because the joins to gradeItemPedido, gradeCor and cor
     * are inner joins. Each optional filter is added only when its flag equals 1; a null flag or
     * any other value leaves the filter off. The between restrictions include both bounds.
     */
    private List getDadosPedido(Short filtrarCliente,
            Long clienteInicial, Long clienteFinal,
            Short filtrarRep, Long repInicial, Long repFinal,
            Short filtrarSituacao, Long sitInicial, Long sitFinal,
            Short filtrarData, Date dataInicial, Date dataFinal,
            Short tpData, Short filtrarGrupo, Long idGrupo,
            Short filtrarPedido, Long idPedido) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria crit = s.createCriteria(ItemPedido.class);
        crit.createAlias("gradeItemPedido", "gr");
        crit.createAlias("gr.gradeCor", "grCor");
        crit.createAlias("grCor.cor", "cor");
        crit.createAlias("produto", "prod");
        crit.createAlias("prod.unidadeMedida", "un");
        // Criteria.createAlias returns the same Criteria it was called on. So ped, rep, sit,
        // grSit, unidFat and cliente are all the root criteria, and a restriction added through
        // any of them narrows the whole query.
        Criteria ped = crit.createAlias("pedido", "ped");
        Criteria rep = crit.createAlias("ped.representante", "rep");
        Criteria sit = crit.createAlias("ped.situacaoPedido", "sit");
        // Both group joins are left joins, so orders whose situation has no group still appear.
        // When the group filter is on, however, the equality on grupo.identificador drops those
        // orders.
        Criteria grSit = crit.createAlias("sit.grupoDeSituacoes", "grSit", CriteriaSpecification.LEFT_JOIN);
        crit.createAlias("grSit.grupoDeSituacoes", "grupo", CriteriaSpecification.LEFT_JOIN);
        // These joins to the billing unit, client, person and complement are inner joins. An item
        // whose order lacks any of them is left out of the list.
        Criteria unidFat = ped.createAlias("ped.unidadeFatCliente", "unid");
        Criteria cliente = unidFat.createAlias("unid.cliente", "cli");
        unidFat.createAlias("cli.pessoa", "pes");
        unidFat.createAlias("pes.complemento", "comp");

        if (filtrarGrupo != null && filtrarGrupo == 1) {
            grSit.add(Restrictions.eq("grupo.identificador", idGrupo));
        }

        if (filtrarCliente != null && filtrarCliente == 1) {
            cliente.add(Restrictions.between("cli.identificador", clienteInicial, clienteFinal));
        }
        if (filtrarSituacao != null && filtrarSituacao == 1) {
            sit.add(Restrictions.between("sit.identificador", sitInicial, sitFinal));
        }
        if (filtrarRep != null && filtrarRep == 1) {
            rep.add(Restrictions.between("rep.identificador", repInicial, repFinal));
        }
        // tpData 0 filters by dataEmissao, 1 by dataPrevisaoSaida, 2 by dataPrevisaoFat. A null
        // tpData throws on unboxing while the date filter is on.
        if (filtrarData != null && filtrarData == 1) {
            if (tpData == 0) {
                ped.add(Restrictions.between("ped.dataEmissao", dataInicial, dataFinal));
            } else if (tpData == 1) {
                ped.add(Restrictions.between("ped.dataPrevisaoSaida", dataInicial, dataFinal));
            } else {
                ped.add(Restrictions.between("ped.dataPrevisaoFat", dataInicial, dataFinal));
            }
        }
        if (filtrarPedido != null && filtrarPedido == 1) {
            ped.add(Restrictions.eq("ped.identificador", idPedido));
        }

        // Sorting by order id first keeps the items of one order next to each other in the report.
        crit.addOrder(Order.asc("ped.identificador"));
        crit.addOrder(Order.asc("ped.dataPrevisaoSaida"));


        ProjectionList p = Projections.projectionList();


        p.add(Projections.property("ped.identificador"), "ID_PEDIDO");
        p.add(Projections.property("ped.dataPrevisaoFat"), "DATA_PREV_FAT");
        p.add(Projections.property("ped.dataPrevisaoSaida"), "DATA_PREV_SAIDA");
        p.add(Projections.property("ped.dataEmissao"), "DATA_EMISSAO");
        p.add(Projections.property("ped.nrPedidoCliente"), "NR_PEDIDO_CLIENTE");
        p.add(Projections.property("gr.quantidade"), "QUANTIDADE_TOTAL");
        p.add(Projections.property("prod.identificador"), "ID_PRODUTO");
        p.add(Projections.property("prod.codigoAuxiliar"), "COD_AUXILIAR_PRODUTO");
        p.add(Projections.property("prod.nome"), "PRODUTO");
        p.add(Projections.property("un.sigla"), "UNIDADE_MEDIDA");
        p.add(Projections.property("cli.identificador"), "ID_CLIENTE");
        p.add(Projections.property("pes.nome"), "NOME_CLIENTE");
        p.add(Projections.property("comp.cnpj"), "CNPJ_CLIENTE");
        p.add(Projections.property("cor.nome"), "GRADE");
        // The grade-color id is the key that processarDadosPedido uses to find the matching stock
        // balance.
        p.add(Projections.property("grCor.identificador"), "ID_GRADE");
        crit.setProjection(p);
        // Each row comes back as a map keyed by the aliases above, and processarDadosPedido casts
        // it to HashMap.
        crit.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return crit.list();
    }

    /**
     * Indexes the balances by grade-color id. If two balance rows share a grade-color id, the
     * later put replaces the earlier one, so only the last row read is kept for that grade.
     */
    private HashMap getDadosEstoque(Empresa emp, Date dataPosicao, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarPedido, Long idPedido) {
        List l = findSaldoGradeCorPorGrade(dataPosicao, emp, idCentroEstInicial, idCentroEstFinal, filtrarPedido, idPedido);
        HashMap h = new HashMap();
        for (Object o : l) {
            SaldoEstoqueGeral s = (SaldoEstoqueGeral) o;
            h.put(s.getGradeCor().getIdentificador(), o);
        }
        return h;
    }

    /**
     * When a balance exists, SALDO gets its quantity and ATENDIDO is 1 if the balance covers the
     * ordered quantity, else 0. For example, balance 10 against quantity 12 gives ATENDIDO 0,
     * while 12 against 12 gives 1. With no balance, SALDO is 0.0 and the ATENDIDO key is never
     * set.
     */
    private void processarDadosPedido(List dadosPedido, HashMap dadosEstoque) {
        for (Object o : dadosPedido) {
            HashMap h = (HashMap) o;
            Long idGradeCor = (Long) h.get("ID_GRADE");
            Double qtdPed = (Double) h.get("QUANTIDADE_TOTAL");

            SaldoEstoqueGeral s = (SaldoEstoqueGeral) dadosEstoque.get(idGradeCor);
            if (s != null) {
                h.put("SALDO", s.getQuantidade());
                if (s.getQuantidade() >= qtdPed) {
                    h.put("ATENDIDO", (short) 1);
                } else {
                    h.put("ATENDIDO", (short) 0);
                }
            } else {
                h.put("SALDO", 0.0);
            }

        }
    }

    /**
     * Builds the path of the compiled report under the reports root. It then runs the report
     * through the core report service method "getJasperPrintDataSource", with the order rows as
     * the data source, and returns the resulting JasperPrint.
     */
    private Object gerarRelatorio(HashMap h, List dadosPedido) throws ExceptionService {
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
        path = path + File.separator + "mercado" + File.separator + "gestaovendas"
                + File.separator + "pedido" + File.separator + "listagens"
                + File.separator + "listagemposicaopedidosporestoque"
                + File.separator + "BEANS_PEDIDOS_POR_ESTOQUE" + ".jasper";

        Map p = RelatorioService.getDefaultParams(new HashMap());
        // putAll runs after the defaults are built, so a caller key with the same name replaces
        // the default value.
        p.putAll(h);
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", p);
        relatorio.setAttribute("dados", dadosPedido);
        net.sf.jasperreports.engine.JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
        return jasperPrint;
    }

    /**
     * Calls the SALDO_PRODUTO_DETALHADO function with most arguments null. The company id is
     * passed as both the start and the end of its range, so only that company is returned, and the
     * stock-centre range comes from the caller.
     */
    private List findSaldoGradeCorPorGrade(final Date data, final Empresa empresa, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarPedido, Long idPedido) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "SELECT p.ID_PRODUTO as ID_PRODUTO, p.ID_EMPRESA as ID_EMPRESA, "
                + " p.ID_GRADE_COR as ID_GRADE_COR, p.QTD_ENTRADA_DIA as QTD_ENTRADA_DIA ,p.QTD_SAIDA_DIA as QTD_SAIDA_DIA,"
                + "p.SALDO_QTD as SALDO_QTD,p.SALDO_VALOR as SALDO_VALOR,p.SALDO_QTD_ANTERIOR as SALDO_QTD_ANTERIOR,"
                + "p.SALDO_VALOR_ANTERIOR as SALDO_VALOR_ANTERIOR, p.VALOR_PRECO_MEDIO as VALOR_PRECO_MEDIO, p.DATA_SALDO as DATA_SALDO "
                + "FROM SALDO_PRODUTO_DETALHADO(null,"
                + "null,null, null, :data, 0, 9999999, "
                + "null, null, null, "
                + "null, null, null, "
                + "null, null, "
                + ":idEmp, :idEmp,:idCentroEstInicial,:idCentroEstFinal,null, "
                + ":tipo_saldo, :tipo_saldo_qtd, :tipo_carregamento, "
                + "null, "
                + ":tipoCentroEstPropTerc, "
                + "null) p";

        boolean porPedido = filtrarPedido != null && filtrarPedido == 1;
        // With the order filter on, the join to item_pedido and pedido keeps only balances of
        // products in that order. If a product appears in several items, its balance rows repeat,
        // and getDadosEstoque then collapses them by grade-color id.
        if (porPedido) {
            query = query
                    + " inner join item_pedido itemPed on itemPed.id_produto = p.id_produto "
                    + " inner join pedido ped on ped.id_pedido = itemPed.id_pedido "
                    + " where ped.id_pedido = :idPedido ";
        }
        Query q = s.createSQLQuery(query);
        // A null position date falls back to the current date. Either date is bound with setDate
        // as a date value.
        if (data == null) {
            q.setDate("data", new java.sql.Date(new Date().getTime()));
        } else {
            q.setDate("data", new java.sql.Date(data.getTime()));
        }
        q.setLong("idEmp", empresa.getIdentificador());
        q.setLong("idCentroEstInicial", idCentroEstInicial);
        q.setLong("idCentroEstFinal", idCentroEstFinal);
        // :idPedido appears in the SQL only when the order join was appended, so it is bound only
        // in that case.
        if (porPedido) {
            q.setLong("idPedido", idPedido);
        }
        q.setInteger("tipo_saldo", 2);
        q.setInteger("tipo_saldo_qtd", 2);
        q.setInteger("tipo_carregamento", 3);
        // Passes the value of the TIPO_CENTRO_ESTOQUE_PROPRIO constant as the stock-centre type
        // argument.
        q.setInteger("tipoCentroEstPropTerc", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue().shortValue());
        q.setResultTransformer(new AuxListagemPedidosEstoque.SaldoResultTransformer());
        return q.list();
    }

    /**
     * Maps native result rows to SaldoEstoqueGeral by column alias. It is created anew for each
     * query call, so the cached column positions always belong to that query's columns. An index
     * of -1 means the column is absent, and the matching field is left unset. ID_LOTE_FABRICACAO
     * and both stock-centre aliases are not in this query's SELECT list, so those indices stay -1
     * here.
     */
    private class SaldoResultTransformer implements ResultTransformer {

        private String idEmp = "ID_EMPRESA";
        private int idEmpInd = -1;
        private String idLoteFab = "ID_LOTE_FABRICACAO";
        private int idLoteFabInd = -1;
        private String idGradeCor = "ID_GRADE_COR";
        private int idGradeCorInd = -1;
        private String qtdEntDia = "QTD_ENTRADA_DIA";
        private int qtdEntDiaInd = -1;
        private String qtdSaida = "QTD_SAIDA_DIA";
        private int qtdSaidaInd = -1;
        private String saldoQtd = "SALDO_QTD";
        private int saldoQtdInd = -1;
        private String saldoValor = "SALDO_VALOR";
        private int saldoValorInd = -1;
        private String vlrPrecoMedio = "VALOR_PRECO_MEDIO";
        private int vlrPrecoMedioInd = -1;
        private String dtSaldo = "DATA_SALDO";
        private int dtSaldoInd = -1;
        private boolean isConfigured = false;
        private String idCentroEstoque = "ID_CENTRO_ESTOQUE";
        private String idCentroEstoque_2 = "ID_C_ESTOQUE";
        private int idCentroEstoqueInd = -1;

        // mapeia, uma unica vez, a posicao de cada coluna pelo alias retornado
        private void configure(String[] strings) {
            if (!isConfigured) {
                // The alias match ignores case, so the native column labels match however the
                // database returns their case.
                for (int i = 0; i < strings.length; i++) {
                    String o = strings[i];
                    if (o.equalsIgnoreCase(idEmp)) {
                        idEmpInd = i;
                    } else if (o.equalsIgnoreCase(idLoteFab)) {
                        idLoteFabInd = i;
                    } else if (o.equalsIgnoreCase(idGradeCor)) {
                        idGradeCorInd = i;
                    } else if (o.equalsIgnoreCase(qtdEntDia)) {
                        qtdEntDiaInd = i;
                    } else if (o.equalsIgnoreCase(qtdSaida)) {
                        qtdSaidaInd = i;
                    } else if (o.equalsIgnoreCase(saldoValor)) {
                        saldoValorInd = i;
                    } else if (o.equalsIgnoreCase(vlrPrecoMedio)) {
                        vlrPrecoMedioInd = i;
                    } else if (o.equalsIgnoreCase(dtSaldo)) {
                        dtSaldoInd = i;
                    } else if (o.equalsIgnoreCase(saldoQtd)) {
                        saldoQtdInd = i;
                    } else if (o.equalsIgnoreCase(idCentroEstoque)) {
                        idCentroEstoqueInd = i;
                    } else if (o.equalsIgnoreCase(idCentroEstoque_2)) {
                        idCentroEstoqueInd = i;
                    }
                }
                isConfigured = true;
            }
        }

        /**
         * Calls configure on every row, but only the first call builds the index table. Entity ids
         * arrive as Integer and are loaded through the DAOs, so each row can trigger up to four
         * lookups. The date is assigned without a null check, so a null DATA_SALDO stays null.
         */
        public Object transformTuple(Object[] os, String[] strings) {
            try {
                SaldoEstoqueGeral s = new SaldoEstoqueGeral();
                configure(strings);
                if (dtSaldoInd >= 0) {
                    s.setDataSaldo((Date) os[dtSaldoInd]);
                }
                if (idEmpInd >= 0 && os[idEmpInd] != null) {
                    s.setEmpresa(
                            (Empresa) CoreDAOFactory.getInstance().getDAOEmpresa().findByPrimaryKey(((Integer) os[idEmpInd]).longValue())
                    );
                }
                if (idGradeCorInd >= 0 && os[idGradeCorInd] != null) {
                    CoreDAOFactory.getInstance();
                    s.setGradeCor(
                            (GradeCor) CoreDAOFactory.getInstance().getDAOGradeCor().findByPrimaryKey(((Integer) os[idGradeCorInd]).longValue())
                    );
                }
                if (idLoteFabInd >= 0 && os[idLoteFabInd] != null) {
                    s.setLoteFabricacao((LoteFabricacao) CoreDAOFactory.getInstance().getDAOLoteFabricacao().findByPrimaryKey(((Integer) os[idLoteFabInd]).longValue()));
                }
                if (saldoQtdInd >= 0 && os[saldoQtdInd] != null) {
                    s.setQuantidade(((Number) os[saldoQtdInd]).doubleValue());
                }
                if (qtdEntDiaInd >= 0 && os[qtdEntDiaInd] != null) {
                    s.setQuantidadeEntrada(((Number) os[qtdEntDiaInd]).doubleValue());
                }
                if (qtdSaidaInd >= 0 && os[qtdSaidaInd] != null) {
                    s.setQuantidadeSaida(((Number) os[qtdSaidaInd]).doubleValue());
                }
                if (saldoValorInd >= 0 && os[saldoValorInd] != null) {
                    s.setValor(((Number) os[saldoValorInd]).doubleValue());
                }
                if (vlrPrecoMedioInd >= 0 && os[vlrPrecoMedioInd] != null) {
                    s.setValorMedio(((Number) os[vlrPrecoMedioInd]).doubleValue());
                }
                if (idCentroEstoqueInd >= 0 && os[idCentroEstoqueInd] != null) {
                    s.setCentroEstoque(
                            (CentroEstoque) CoreDAOFactory.getInstance().getDAOCentroEstoque().findByPrimaryKey(((Integer) os[idCentroEstoqueInd]).longValue()));
                }
                return s;
            } catch (ExceptionDatabase ex) {
                throw new RuntimeException("Erro ao converter os saldos\n" + ex.getMessage());
            }
        }

        /**
         * Returns the list unchanged, because each element was already converted in
         * transformTuple.
         */
        public List transformList(List list) {
            return list;
        }
    }
}
