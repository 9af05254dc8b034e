/*
 * Works out stock balances by replaying the stock movements in date order instead of reading
 * stored balances. carregarMovimentos runs the queries of MOVIMENTOS on the session of CoreBdUtil,
 * pads their rows into one layout and sorts them. calcularSaldos folds these rows into a running
 * quantity and value per grouping key. findMovimentosPeriodo folds them per product and company to
 * list each movement with the balance before and after it. The public find methods turn entities
 * into id ranges, and somar, basico and basicos reduce the resulting balances to a single total or
 * to product and quantity pairs.
 */
package mentorcore.utilities.impl.saldoestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import org.hibernate.Session;

/**
 * Stock balances worked out from the stock movements up to a date: balance implantation,
 * production reports and the own and third-party notes that move stock come in (or go out, by
 * their direction); requisitions and fiscal coupons go out; a transfer goes out of its origin
 * centre and into its destination. The cost of an exit is the average
 * cost of the balance at that moment, so the value of a balance is its quantity at average cost.
 * A balance groups the movements by product, grade, stock centre or lot (tipoSaldo), always
 * within a company.
 */
public class SaldoEstoqueUtilities {

    /**
     * Restricts every query to the products whose id lies between the two parameters, both ends
     * included.
     */
    private static final String FILTRO = " where gc.produtoGrade.produto.identificador between :produtoInicial and :produtoFinal";

    /**
     * Each query gives: grade, lot, stock centre, company, date, quantity, unit cost and the
     * direction (0 entry, 1 exit), the transfers also their item; the one of the fiscal coupons
     * (exits with no stock centre) gives grade, lot, company, date and quantity.
     */
    private static final String[] MOVIMENTOS = {
        "select gc.identificador, l.identificador, c.identificador, e.identificador, g.dataMovimentacao, g.quantidade, g.valorUnitario, 0"
        + " from GradeItemImpSaldo g inner join g.gradeCor gc left join g.loteFabricacao l left join g.centroEstoque c left join g.empresa e"
        + FILTRO + " and g.dataMovimentacao <= :data",
        "select gc.identificador, l.identificador, c.identificador, e.identificador, g.dataMovimentacao, g.quantidade, g.valorUnitario, 0"
        + " from GradeItemComunicadoProducao g inner join g.gradeCor gc left join g.loteFabricacao l left join g.centroEstoque c left join g.empresa e"
        + FILTRO + " and g.dataMovimentacao <= :data",
        "select gc.identificador, l.identificador, c.identificador, e.identificador, g.dataMovimentacao, g.quantidade, g.valorUnitario, 1"
        + " from GradeItemRequisicao g inner join g.gradeCor gc left join g.loteFabricacao l left join g.centroEstoque c left join g.empresa e"
        + FILTRO + " and g.dataMovimentacao <= :data",
        "select gc.identificador, l.identificador, c.identificador, e.identificador, g.dataEntradaSaida, g.quantidade, g.valorCusto, nat.entradaSaida"
        + " from GradeItemNotaTerceiros g inner join g.gradeCor gc inner join g.itemNotaTerceiros i inner join i.notaFiscalTerceiros n"
        + " left join g.loteFabricacao l left join i.centroEstoque c left join n.empresa e left join i.naturezaOperacao nat"
        + FILTRO + " and g.dataEntradaSaida <= :data",
        "select gc.identificador, l.identificador, c.identificador, e.identificador, g.dataEntradaSaida, g.quantidade, g.valorCusto, g.entradaSaida"
        + " from GradeItemNotaFiscalPropria g inner join g.gradeCor gc left join g.loteFabricacao l left join g.centroEstoque c left join g.empresa e"
        + FILTRO + " and g.movimentacaoFisica = 1 and g.dataEntradaSaida <= :data",
        "select gc.identificador, l.identificador, e.identificador, g.dataEntradaSaida, g.quantidade"
        + " from GradeItemCupomFiscal g inner join g.gradeCor gc inner join g.itemCupomFiscal i inner join i.cupomFiscal cf"
        + " left join g.loteFabricacao l left join g.empresa e"
        + FILTRO + " and coalesce(cf.cancelado, 0) <> 1 and g.dataEntradaSaida <= :data",
        // a transfer between stock centres (TransferenciaCentroEstoque): out of its origin, into its destination
        "select gc.identificador, l.identificador, c.identificador, e.identificador, g.dataTransferencia, g.quantidade, 0.0, 1, g.identificador"
        + " from GradeItemTransfCentroEstoque g inner join g.gradeCor gc left join g.loteFabricacao l left join g.origem c left join g.empresa e"
        + FILTRO + " and g.dataTransferencia <= :data",
        "select gc.identificador, l.identificador, c.identificador, e.identificador, g.dataTransferencia, g.quantidade, 0.0, 0, g.identificador"
        + " from GradeItemTransfCentroEstoque g inner join g.gradeCor gc left join g.loteFabricacao l left join g.destino c left join g.empresa e"
        + FILTRO + " and g.dataTransferencia <= :data"
    };

    /**
     * This holds the label of each query at the same index as in MOVIMENTOS, so the two arrays
     * must keep the same order and length. findMovimentosPeriodo picks the label with the kind
     * index that carregarMovimentos stores.
     */
    private static final String[] TIPOS_MOVIMENTO = {"Implantação de saldo", "Comunicado de produção", "Requisição",
        "Nota fiscal de terceiros", "Nota fiscal própria", "Cupom fiscal", "Transferência", "Transferência"};

    /**
     * Only static members; the class is not instantiated.
     */
    private SaldoEstoqueUtilities() {
    }

    /**
     * The same entity is passed as both ends of each range, so a null product, grade, centre or
     * company leaves that range open. somar then merges the matching balances into one. With a
     * null product and a given company, for example, every product of that company is added into a
     * single total.
     */
    public static SaldoEstoqueGeral findSaldoGradeCentroEstoqueLote(Produto produto, GradeCor gradeCor, Date data,
            LoteFabricacao loteFabricacao, CentroEstoque centroEstoque, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade,
            Short proprioTerceiros, Localizacao localizacao) throws ExceptionService {
        return somar(produto, gradeCor, data, findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, data,
                loteFabricacao, centroEstoque, centroEstoque, empresa, empresa, tipoSaldo, tipoQtd, tipoCarregamento,
                disponibilidade, proprioTerceiros, localizacao));
    }

    public static List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal,
            GradeCor gradeInicial, GradeCor gradeFinal, Date data, LoteFabricacao loteFabricacao, CentroEstoque centroInicial,
            CentroEstoque centroFinal, Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade,
            Short proprioTerceiros, Localizacao localizacao) throws ExceptionService {
        // Each entity becomes its id, and a null entity stays null, which the ranges read as an
        // open end.
        return calcularSaldos(id(produtoInicial), id(produtoFinal), id(gradeInicial), id(gradeFinal), data, id(loteFabricacao),
                id(centroInicial), id(centroFinal), id(empresaInicial), id(empresaFinal), tipoSaldo, tipoQtd, disponibilidade,
                proprioTerceiros);
    }

    public static SaldoEstoqueGeralBasico findSaldoGradeCorBasico(Produto produto, GradeCor gradeCor, Date data, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short disponibilidade, Short proprioTerceiros, Localizacao localizacao) throws ExceptionService {
        // No lot and no centre are given, so the grade's balances over every centre and lot of the
        // company are added before being cut down to product id and quantity.
        return basico(findSaldoGradeCentroEstoqueLote(produto, gradeCor, data, null, null, empresa, tipoSaldo, tipoQtd, tipoCarregamento,
                disponibilidade, proprioTerceiros, localizacao));
    }

    public static SaldoEstoqueGeralBasico findSaldoGradeCorCentroEstoqueBasico(Produto produto, GradeCor gradeCor, Date data,
            CentroEstoque centroEstoque, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade, Short proprioTerceiros,
            Localizacao localizacao) throws ExceptionService {
        // As findSaldoGradeCorBasico, but limited to one stock centre; a null centre again means
        // every centre.
        return basico(findSaldoGradeCentroEstoqueLote(produto, gradeCor, data, null, centroEstoque, empresa, tipoSaldo, tipoQtd,
                tipoCarregamento, disponibilidade, proprioTerceiros, localizacao));
    }

    public static List<SaldoEstoqueGeralBasico> findSaldoGradeCorCentroEstoqueListaBasico(Produto produtoInicial, Produto produtoFinal,
            GradeCor gradeInicial, GradeCor gradeFinal, Date data, CentroEstoque centroInicial, CentroEstoque centroFinal,
            Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade, Short proprioTerceiros,
            Localizacao localizacao) throws ExceptionService {
        // Lots are not filtered, and each balance of the ranges becomes one product id and
        // quantity pair.
        return basicos(findSaldoGradeCentroEstoqueLoteLista(produtoInicial, produtoFinal, gradeInicial, gradeFinal, data, null,
                centroInicial, centroFinal, empresaInicial, empresaFinal, tipoSaldo, tipoQtd, tipoCarregamento, disponibilidade,
                proprioTerceiros, localizacao));
    }

    /**
     * Balances of the products and grades of the id ranges (a null end is open), at the date, of
     * the companies of the id range.
     */
    public static List<SaldoEstoqueGeral> findSaldoGradeCorLista(Long idProdutoInicial, Long idProdutoFinal,
            Long idGradeInicial, Long idGradeFinal, Date data, Long idEmpresaInicial, Long idEmpresaFinal,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short disponibilidade, Short proprioTerceiros, Localizacao localizacao) throws ExceptionService {
        // No lot is asked for and the centre range is open, so every centre counts as long as
        // centroAceito accepts it.
        return calcularSaldos(idProdutoInicial, idProdutoFinal, idGradeInicial, idGradeFinal, data, null, null, null,
                idEmpresaInicial, idEmpresaFinal, tipoSaldo, tipoQtd, disponibilidade, proprioTerceiros);
    }

    public static SaldoEstoqueGeralBasico findSaldoProdutoBasico(Produto produto, Date data, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short disponibilidade, Short proprioTerceiros, Localizacao localizacao) throws ExceptionService {
        // Grade, lot and centre are all open, so every movement of the product in the company goes
        // into the one result.
        return basico(findSaldoGradeCentroEstoqueLote(produto, null, data, null, null, empresa, tipoSaldo, tipoQtd,
                tipoCarregamento, disponibilidade, proprioTerceiros, localizacao));
    }

    public static List<SaldoEstoqueGeralBasico> findSaldoProdutoListaBasico(Produto produtoInicial, Produto produtoFinal, Date data,
            Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade, Short proprioTerceiros,
            Localizacao localizacao) throws ExceptionService {
        // One product id and quantity pair for each balance of the product and company ranges,
        // with grades and centres open.
        return basicos(findSaldoGradeCentroEstoqueLoteLista(produtoInicial, produtoFinal, null, null, data, null, null, null,
                empresaInicial, empresaFinal, tipoSaldo, tipoQtd, tipoCarregamento, disponibilidade, proprioTerceiros, localizacao));
    }

    /**
     * Average cost of the product in the company at the date; 0 when it has no balance.
     */
    public static Double findPrecoMedioPorProduto(Date data, Produto produto, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade,
            Short proprioTerceiros, Localizacao localizacao) throws ExceptionService {
        // The balance is always built per product with every quantity kept, whatever tipoSaldo and
        // tipoQtd were given. The average then comes from somar, so a product with zero or
        // negative stock returns 0.
        SaldoEstoqueGeral saldo = findSaldoGradeCentroEstoqueLote(produto, null, data, null, null, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, tipoCarregamento,
                disponibilidade, proprioTerceiros, localizacao);
        return saldo.getValorMedio();
    }

    /**
     * Keeps only the product id (null when the balance has no product) and the quantity.
     */
    private static SaldoEstoqueGeralBasico basico(SaldoEstoqueGeral saldo) {
        SaldoEstoqueGeralBasico ret = new SaldoEstoqueGeralBasico();
        ret.setIdProduto(saldo.getProduto() == null ? null : saldo.getProduto().getIdentificador());
        ret.setQuantidade(saldo.getQuantidade());
        return ret;
    }

    private static List<SaldoEstoqueGeralBasico> basicos(List<SaldoEstoqueGeral> saldos) {
        List<SaldoEstoqueGeralBasico> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : saldos) {
            ret.add(basico(s));
        }
        return ret;
    }

    /**
     * Centre, lot and company are copied only when exactly one balance came in, because with
     * several they can differ. Example: balances of 6 units worth 30 and 4 units worth 28 give 10
     * units worth 58, average 5.8. An empty list gives all zeros and an average of 0.
     */
    private static SaldoEstoqueGeral somar(Produto produto, GradeCor gradeCor, Date data, List<SaldoEstoqueGeral> saldos) {
        SaldoEstoqueGeral total = new SaldoEstoqueGeral();
        total.setProduto(produto);
        total.setGradeCor(gradeCor);
        total.setDataSaldo(data);
        double quantidade = 0.0;
        double valor = 0.0;
        double entradas = 0.0;
        double saidas = 0.0;
        for (SaldoEstoqueGeral s : saldos) {
            quantidade += s.getQuantidade();
            valor += s.getValor();
            entradas += s.getQuantidadeEntrada();
            saidas += s.getQuantidadeSaida();
            if (saldos.size() == 1) {
                total.setCentroEstoque(s.getCentroEstoque());
                total.setLoteFabricacao(s.getLoteFabricacao());
                total.setEmpresa(s.getEmpresa());
            }
        }
        total.setQuantidade(quantidade);
        total.setValor(valor);
        total.setQuantidadeEntrada(entradas);
        total.setQuantidadeSaida(saidas);
        total.setValorMedio(quantidade > 0 ? valor / quantidade : 0.0);
        return total;
    }

    /**
     * Entries add their quantity times their unit cost, and exits remove their quantity times the
     * balance's current average, so a balance's value always stays at average cost. Range, lot and
     * centre kind filters are checked per movement after the cost tracking. tipoQtd is checked
     * only on the final balances.
     */
    private static List<SaldoEstoqueGeral> calcularSaldos(Long produtoInicial, Long produtoFinal, Long gradeInicial,
            Long gradeFinal, Date data, Long lote, Long centroInicial, Long centroFinal, Long empresaInicial, Long empresaFinal,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, Short disponibilidade, Short proprioTerceiros)
            throws ExceptionService {
        // A null date means now, and a null grouping means grade.
        Date dataSaldo = data == null ? new Date() : data;
        EnumConstantsSaldoTIPOSALDO agrupamento = tipoSaldo == null ? EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE : tipoSaldo;
        Session session = CoreBdUtil.getInstance().getSession();
        // These are all movements of the product range up to the date, whatever the other filters,
        // in date order.
        List<Object[]> movimentos = carregarMovimentos(session, produtoInicial, produtoFinal, dataSaldo);
        // The LinkedHashMap keeps balances in the order their first movement appeared, and that is
        // the order of the result.
        Map<List<Long>, double[]> saldos = new LinkedHashMap<>();
        // quantity and value of all the movements, filtered or not, for the cost a transfer carries
        Map<List<Long>, double[]> custos = new HashMap<>();
        // Holds the unit cost with which each transfer item left its origin, keyed by the item's
        // id, and read back when its entry at the destination is replayed.
        Map<Object, Double> custosTransferencia = new HashMap<>();
        for (Object[] m : movimentos) {
            Long grade = (Long) m[0];
            Long idLote = (Long) m[1];
            Long centro = (Long) m[2];
            Long empresa = (Long) m[3];
            // The rows carry only the grade id, so the product is reached through the grade loaded
            // from the session.
            Long produto = session.get(GradeCor.class, grade).getProdutoGrade().getProduto().getIdentificador();
            // Arrays.asList accepts nulls, and list equality compares them, so a part the grouping
            // leaves null merges all its values. With TIPO_SALDO_CENTRO_ESTOQUE (value 2) the key
            // is product, grade, centre, null, company. With TIPO_SALDO_PRODUTO it is product,
            // null, null, null, company.
            List<Long> chave = Arrays.asList(produto,
                    agrupamento == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO ? null : grade,
                    agrupamento.value >= EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE.value ? centro : null,
                    agrupamento == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO ? idLote : null,
                    empresa);
            // A null quantity counts as 0.
            double quantidade = m[5] == null ? 0.0 : ((Number) m[5]).doubleValue();
            // A null direction counts as an entry, as from a third-party note whose item has no
            // operation nature.
            boolean entrada = m[7] == null || ((Number) m[7]).shortValue() == EnumConstEntSaida.ENTRADA.getValue();
            double[] custo = custos.computeIfAbsent(chave, k -> new double[2]);
            // Entries take the cost carried by the row. Exits ignore any cost their row carries,
            // such as a requisition's, and take the average of the key's movements so far. This
            // unit cost feeds custos and the transfer cost, while the balance below uses its own
            // average for exits.
            double unitario = entrada ? (m[6] == null ? 0.0 : ((Number) m[6]).doubleValue())
                    : (custo[0] > 0 ? custo[1] / custo[0] : 0.0);
            // Index of the query in MOVIMENTOS that produced the row.
            int tipo = ((Number) m[8]).intValue();
            // a transfer enters its destination at the cost it left its origin (MOVIMENTOS 6 and 7)
            if (tipo == 6) {
                custosTransferencia.put(m[9], unitario);
            } else if (tipo == 7) {
                unitario = custosTransferencia.getOrDefault(m[9], 0.0);
            }
            // Updated for every row, including rows the next test drops. When grouping by product
            // or grade the centre is not in the key, so a transfer's exit and entry cancel each
            // other's quantity here and in the balance.
            custo[0] += entrada ? quantidade : -quantidade;
            custo[1] += (entrada ? quantidade : -quantidade) * unitario;
            // A movement is dropped when its grade, company or centre lies outside a given range,
            // when its lot differs from the one asked, or when its centre fails the kind filters.
            // A movement with no centre, as a fiscal coupon, is dropped as soon as a centre range
            // or a kind filter is set.
            if (!entre(grade, gradeInicial, gradeFinal) || !entre(empresa, empresaInicial, empresaFinal)
                    || !entre(centro, centroInicial, centroFinal) || (lote != null && !lote.equals(idLote))
                    || !centroAceito(session, centro, disponibilidade, proprioTerceiros)) {
                continue;
            }
            // quantity, value, quantity in, quantity out
            double[] saldo = saldos.computeIfAbsent(chave, k -> new double[4]);
            // Positions 2 and 3 only grow, so they count the gross entries and exits, not the net
            // quantity.
            if (entrada) {
                saldo[0] += quantidade;
                saldo[1] += quantidade * unitario;
                saldo[2] += quantidade;
            } else {
                // The average is taken before the exit, and a balance at or below zero gives cost
                // 0. Example: 10 units worth 50 (average 5) less an exit of 4 leave 6 units worth
                // 30.
                double custoMedio = saldo[0] > 0 ? saldo[1] / saldo[0] : 0.0;
                saldo[0] -= quantidade;
                saldo[1] -= quantidade * custoMedio;
                saldo[3] += quantidade;
            }
        }
        List<SaldoEstoqueGeral> ret = new ArrayList<>();
        for (Map.Entry<List<Long>, double[]> e : saldos.entrySet()) {
            double[] s = e.getValue();
            // tipoQtd is checked on the final quantity, so a key whose movements cancel out is
            // kept unless tipoQtd asks for above or below zero.
            if (!quantidadeAceita(s[0], tipoQtd)) {
                continue;
            }
            List<Long> k = e.getKey();
            SaldoEstoqueGeral sg = new SaldoEstoqueGeral();
            // Each part of the key is loaded back as an entity, and null parts stay null.
            sg.setProduto(session.get(Produto.class, k.get(0)));
            sg.setGradeCor(k.get(1) == null ? null : session.get(GradeCor.class, k.get(1)));
            sg.setCentroEstoque(k.get(2) == null ? null : session.get(CentroEstoque.class, k.get(2)));
            sg.setLoteFabricacao(k.get(3) == null ? null : session.get(LoteFabricacao.class, k.get(3)));
            sg.setEmpresa(k.get(4) == null ? null : session.get(Empresa.class, k.get(4)));
            sg.setQuantidade(s[0]);
            sg.setValor(s[1]);
            sg.setQuantidadeEntrada(s[2]);
            sg.setQuantidadeSaida(s[3]);
            // Same average rule as in somar.
            sg.setValorMedio(s[0] > 0 ? s[1] / s[0] : 0.0);
            sg.setDataSaldo(dataSaldo);
            ret.add(sg);
        }
        return ret;
    }

    /**
     * The stock movements of the products of the id range (a null end is open) from inicio to
     * fim, date order, of the own or third-party stock centres (proprioTerceiros, all when null),
     * each a map: PRODUTO, GRADE_COR, LOTE_FABRICACAO, CENTRO_ESTOQUE, EMPRESA, DATA, TIPO_MOVIMENTO
     * (its kind), ENTRADA_SAIDA (E or S), QUANTIDADE, VALOR_UNITARIO (average cost for an exit),
     * VALOR, SALDO_ANTERIOR (the product's balance in the company before it) and SALDO (after it).
     */
    public static List<Map<String, Object>> findMovimentosPeriodo(Long produtoInicial, Long produtoFinal, Date inicio, Date fim,
            Short proprioTerceiros) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        // The running quantity and value are kept per product and company only, across every
        // grade, lot and centre that passes the centre filter.
        Map<List<Long>, double[]> saldos = new LinkedHashMap<>();
        Map<Object, Double> custosTransferencia = new HashMap<>();
        List<Map<String, Object>> ret = new ArrayList<>();
        // Movements are loaded only up to fim. Those before inicio are replayed too, so the
        // balances are already right when the period starts.
        for (Object[] m : carregarMovimentos(session, produtoInicial, produtoFinal, fim)) {
            Long centro = (Long) m[2];
            // Only the own or third-party filter applies here. When it is set, movements without a
            // centre, such as fiscal coupons, are left out of both the listing and the running
            // balance.
            if (!centroAceito(session, centro, null, proprioTerceiros)) {
                continue;
            }
            GradeCor grade = session.get(GradeCor.class, (Long) m[0]);
            Produto produto = grade.getProdutoGrade().getProduto();
            // quantity and value of the product in the company
            double[] saldo = saldos.computeIfAbsent(Arrays.asList(produto.getIdentificador(), (Long) m[3]), k -> new double[2]);
            double quantidade = m[5] == null ? 0.0 : ((Number) m[5]).doubleValue();
            boolean entrada = m[7] == null || ((Number) m[7]).shortValue() == EnumConstEntSaida.ENTRADA.getValue();
            // Exits are priced at the running average of this product and company, which counts
            // only the movements that passed the centre filter.
            double unitario = entrada ? (m[6] == null ? 0.0 : ((Number) m[6]).doubleValue()) : (saldo[0] > 0 ? saldo[1] / saldo[0] : 0.0);
            // a transfer enters its destination at the cost it left its origin (MOVIMENTOS 6 and 7)
            if (((Number) m[8]).intValue() == 6) {
                custosTransferencia.put(m[9], unitario);
            } else if (((Number) m[8]).intValue() == 7) {
                unitario = custosTransferencia.getOrDefault(m[9], 0.0);
            }
            double anterior = saldo[0];
            saldo[0] += entrada ? quantidade : -quantidade;
            saldo[1] += (entrada ? quantidade : -quantidade) * unitario;
            Date data = (Date) m[4];
            // Movements before inicio only move the balance. One without a date sorts first and is
            // always listed.
            if (data != null && data.before(inicio)) {
                continue;
            }
            Map<String, Object> linha = new HashMap<>();
            linha.put("PRODUTO", produto);
            linha.put("GRADE_COR", grade);
            linha.put("LOTE_FABRICACAO", m[1] == null ? null : session.get(LoteFabricacao.class, (Long) m[1]));
            linha.put("CENTRO_ESTOQUE", centro == null ? null : session.get(CentroEstoque.class, centro));
            linha.put("EMPRESA", m[3] == null ? null : session.get(Empresa.class, (Long) m[3]));
            linha.put("DATA", data);
            // The label is chosen by the index of the query that produced the row, so both
            // transfer rows read as the same kind.
            linha.put("TIPO_MOVIMENTO", TIPOS_MOVIMENTO[((Number) m[8]).intValue()]);
            linha.put("ENTRADA_SAIDA", entrada ? "E" : "S");
            linha.put("QUANTIDADE", quantidade);
            linha.put("VALOR_UNITARIO", unitario);
            // The movement's value at its unit cost; for example, 4 units at 5.0 give 20.0.
            linha.put("VALOR", quantidade * unitario);
            linha.put("SALDO_ANTERIOR", anterior);
            linha.put("SALDO", saldo[0]);
            ret.add(linha);
        }
        return ret;
    }

    /**
     * The movements of the product range up to the date, in date order, each as grade, lot,
     * stock centre, company, date, quantity, unit cost, direction, kind (index of MOVIMENTOS) and,
     * for a transfer, its item.
     */
    private static List<Object[]> carregarMovimentos(Session session, Long produtoInicial, Long produtoFinal, Date data)
            throws ExceptionService {
        List<Object[]> movimentos = new ArrayList<>();
        try {
            for (int tipo = 0; tipo < MOVIMENTOS.length; tipo++) {
                // Null product ends become 0 and Long.MAX_VALUE, so the between of FILTRO stays
                // open on that side.
                List<Object[]> rows = session.createQuery(MOVIMENTOS[tipo])
                        .setParameter("produtoInicial", produtoInicial == null ? 0L : produtoInicial)
                        .setParameter("produtoFinal", produtoFinal == null ? Long.MAX_VALUE : produtoFinal)
                        .setParameter("data", data)
                        .list();
                for (Object[] r : rows) {
                    // Fiscal coupon rows have five columns and are padded to the common layout
                    // with no centre, no unit cost and direction 1, so they leave stock at average
                    // cost; their array ends at the kind, index 8. Every other row also gets the
                    // transfer item, or null, at index 9.
                    movimentos.add(r.length == 5 ? new Object[]{r[0], r[1], null, r[2], r[3], r[4], null, 1, tipo}
                            : new Object[]{r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], tipo, r.length > 8 ? r[8] : null});
                }
            }
        } catch (RuntimeException ex) {
            // A runtime failure of any query becomes an ExceptionService, and the rows collected
            // so far are discarded.
            throw new ExceptionService("Erro ao calcular o saldo de estoque: " + ex.getMessage(), ex);
        }
        // List.sort is stable, so movements with the same date keep the order of MOVIMENTOS. That
        // puts a transfer's exit from its origin before its entry at the destination, which needs
        // the cost stored at the exit. Rows without a date come first.
        movimentos.sort(Comparator.comparing(m -> (Date) m[4], Comparator.nullsFirst(Comparator.naturalOrder())));
        return movimentos;
    }

    /**
     * Accepts any movement when neither filter is set, that is, when disponibilidade is null or
     * the all-centres value and proprioTerceiros is null. Otherwise the movement needs a centre
     * whose availability kind and own or third-party kind match the filters that are set. The
     * centre is loaded from the session for every movement checked.
     */
    private static boolean centroAceito(Session session, Long idCentro, Short disponibilidade, Short proprioTerceiros) {
        boolean todas = disponibilidade == null || disponibilidade.equals(EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue());
        if (todas && proprioTerceiros == null) {
            return true;
        }
        if (idCentro == null) {
            return false;
        }
        CentroEstoque centro = session.get(CentroEstoque.class, idCentro);
        return (todas || Objects.equals(disponibilidade, centro.getTipoDisponibilidade()))
                && (proprioTerceiros == null || Objects.equals(proprioTerceiros, centro.getTipoEstProprioTerceiros()));
    }

    private static boolean quantidadeAceita(double quantidade, EnumConstantsSaldoQTD tipoQtd) {
        // A null choice, or TIPO_SALDO_QTQ_TUDO through the default branch, keeps every balance.
        // TIPO_SALDO_QTQ_IGUAL_0 keeps only a quantity of exactly 0.0.
        if (tipoQtd == null) {
            return true;
        }
        switch (tipoQtd) {
            case TIPO_SALDO_QTQ_MAIOR_0:
                return quantidade > 0;
            case TIPO_SALDO_QTQ_IGUAL_0:
                return quantidade == 0;
            case TIPO_SALDO_QTD_MENOR_0:
                return quantidade < 0;
            default:
                return true;
        }
    }

    private static boolean entre(Long valor, Long inicial, Long fim) {
        // The range is inclusive, and a null end leaves it open on that side. A null value passes
        // only when both ends are null. Example: value 5 with a null start and an end of 4 fails.
        if (inicial == null && fim == null) {
            return true;
        }
        return valor != null && (inicial == null || valor >= inicial) && (fim == null || valor <= fim);
    }

    /**
     * The entity's id, or null, which the ranges read as an open end.
     */
    private static Long id(Produto v) {
        return v == null ? null : v.getIdentificador();
    }

    private static Long id(GradeCor v) {
        return v == null ? null : v.getIdentificador();
    }

    private static Long id(LoteFabricacao v) {
        return v == null ? null : v.getIdentificador();
    }

    private static Long id(CentroEstoque v) {
        return v == null ? null : v.getIdentificador();
    }

    private static Long id(Empresa v) {
        return v == null ? null : v.getIdentificador();
    }
}
