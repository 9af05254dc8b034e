/*
 * Reads stock balances from the database procedure SALDO_PRODUTO_DETALHADO and reshapes its rows
 * for reports and lot choice. The private saldos method binds every filter, turning missing range
 * ends into full ranges, and returns the raw rows. saldosPorGrade folds those rows into one
 * SaldoEstoqueGeral per grade, which the report methods filter with passa against minimum, maximum
 * or resupply limits, or turn into maps. Other methods sum the same rows per product, or per lot
 * to pick the positive lot that expires first.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGC;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Saldos do estoque proprio, pelo procedimento SALDO_PRODUTO_DETALHADO do banco (uma linha por
 * produto, grade, lote, centro de estoque e empresa). Faixas sem limite vao de 0 a 999999999.
 */
public class DAOSaldoEstProprio extends CoreBaseDAO {

    /**
     * fim puts this upper end in place of a null range end, so an open range still passes a number
     * to the procedure.
     */
    private static final long MAX = 999999999L;

    /**
     * Limites de estoque comparados ao saldo: 0 abaixo do maximo, 1 abaixo do minimo, 2 todos, 3
     * abaixo do ponto de ressuprimento, 4 acima do maximo.
     */
    private static final short ABAIXO_MAXIMO = 0;
    private static final short ABAIXO_MINIMO = 1;
    private static final short TODOS = 2;
    /**
     * Value 3 has no constant here; it and any other value without a case reach the default branch
     * of passa, which compares against the resupply point.
     */
    private static final short ACIMA_MAXIMO = 4;

    @Override
    public Class getVOClass() {
        return GradeCor.class;
    }

    /**
     * A null range start becomes 0 and a null range end becomes MAX, so a range given as null,
     * null covers 0 to 999999999.
     */
    private static long ini(Number n) {
        return n == null ? 0L : n.longValue();
    }

    private static long fim(Number n) {
        return n == null ? MAX : n.longValue();
    }

    /**
     * Null quantities or values from the procedure count as 0, so they can be added straight into
     * the totals.
     */
    private static Double num(Object o) {
        return o == null ? 0.0 : ((Number) o).doubleValue();
    }

    /**
     * As linhas do procedimento: ID_PRODUTO, ID_GRADE_COR, ID_LOTE_FABRICACAO, ID_C_ESTOQUE,
     * ID_EMPRESA, SALDO_QTD, SALDO_VALOR, VALOR_PRECO_MEDIO.
     */
    private List<Object[]> saldos(Number tipoInicial, Number tipoFinal, Number produtoInicial, Number produtoFinal, Date data,
            Number gradeInicial, Number gradeFinal, Number especieInicial, Number especieFinal, Number subEspecieInicial, Number subEspecieFinal,
            Number localizacaoInicial, Number localizacaoFinal, Number fabricanteInicial, Number fabricanteFinal, Number empresaInicial,
            Number empresaFinal, Number centroInicial, Number centroFinal, Long lote, Number tipoSaldo, Number tipoSaldoQtde,
            Number tipoCarregamento, Short disponibilidade, Short proprioTerceiros) {
        // The order of the selected columns fixes the row indexes read elsewhere: 0 product, 1
        // grade, 2 lot, 3 stock centre, 4 company, 5 quantity, 6 value, 7 average price. The last
        // procedure argument is always the literal null.
        Query q = getSession().createSQLQuery("select s.ID_PRODUTO, s.ID_GRADE_COR, s.ID_LOTE_FABRICACAO, s.ID_C_ESTOQUE, s.ID_EMPRESA,"
                + " s.SALDO_QTD, s.SALDO_VALOR, s.VALOR_PRECO_MEDIO from SALDO_PRODUTO_DETALHADO(:tipoIni, :tipoFim, :produtoIni, :produtoFim,"
                + " :data, :gradeIni, :gradeFim, :especieIni, :especieFim, :subIni, :subFim, :locIni, :locFim, :fabIni, :fabFim,"
                + " :empIni, :empFim, :centroIni, :centroFim, :lote, :tipoSaldo, :tipoSaldoQtde, :tipoCarregamento,"
                + " :disponibilidade, :proprio, null) s");
        // Product type bounds default to 0 and 99 when absent, unlike the id ranges, which go
        // through ini and fim.
        q.setParameter("tipoIni", tipoInicial == null ? 0 : tipoInicial.intValue());
        q.setParameter("tipoFim", tipoFinal == null ? 99 : tipoFinal.intValue());
        q.setParameter("produtoIni", ini(produtoInicial));
        q.setParameter("produtoFim", fim(produtoFinal));
        q.setParameter("data", data);
        q.setParameter("gradeIni", ini(gradeInicial));
        q.setParameter("gradeFim", fim(gradeFinal));
        q.setParameter("especieIni", ini(especieInicial));
        q.setParameter("especieFim", fim(especieFinal));
        q.setParameter("subIni", ini(subEspecieInicial));
        q.setParameter("subFim", fim(subEspecieFinal));
        q.setParameter("locIni", ini(localizacaoInicial));
        q.setParameter("locFim", fim(localizacaoFinal));
        q.setParameter("fabIni", ini(fabricanteInicial));
        q.setParameter("fabFim", fim(fabricanteFinal));
        q.setParameter("empIni", ini(empresaInicial));
        q.setParameter("empFim", fim(empresaFinal));
        q.setParameter("centroIni", ini(centroInicial));
        q.setParameter("centroFim", fim(centroFinal));
        // Nullable arguments are bound with an explicit Hibernate type, because a null value alone
        // carries no type to send; a null lot, balance type or flag reaches the procedure as SQL
        // null.
        q.setParameter("lote", lote, org.hibernate.type.StandardBasicTypes.LONG);
        q.setParameter("tipoSaldo", tipoSaldo == null ? null : tipoSaldo.intValue(), org.hibernate.type.StandardBasicTypes.INTEGER);
        q.setParameter("tipoSaldoQtde", tipoSaldoQtde == null ? null : tipoSaldoQtde.intValue(), org.hibernate.type.StandardBasicTypes.INTEGER);
        q.setParameter("tipoCarregamento", tipoCarregamento == null ? null : tipoCarregamento.intValue(), org.hibernate.type.StandardBasicTypes.INTEGER);
        q.setParameter("disponibilidade", disponibilidade, org.hibernate.type.StandardBasicTypes.SHORT);
        q.setParameter("proprio", proprioTerceiros, org.hibernate.type.StandardBasicTypes.SHORT);
        return q.list();
    }

    /**
     * Os saldos somados por grade (sobre lotes e centros de estoque), na ordem em que aparecem.
     */
    private List<SaldoEstoqueGeral> saldosPorGrade(List<Object[]> linhas, Date data) {
        Session s = getSession();
        // A LinkedHashMap keeps the grades in the order of their first row, so the result follows
        // the procedure's row order.
        Map<Long, SaldoEstoqueGeral> porGrade = new LinkedHashMap<>();
        for (Object[] r : linhas) {
            // Rows with no grade have no key and are left out of the totals.
            if (r[1] == null) {
                continue;
            }
            Long idGrade = ((Number) r[1]).longValue();
            SaldoEstoqueGeral sg = porGrade.get(idGrade);
            if (sg == null) {
                sg = new SaldoEstoqueGeral();
                // The grade, product and company entities are loaded once, from the first row of
                // each grade; later rows of that grade only add their quantity and value.
                sg.setGradeCor(s.get(GradeCor.class, idGrade));
                sg.setProduto(r[0] == null ? null : s.get(Produto.class, ((Number) r[0]).longValue()));
                sg.setEmpresa(r[4] == null ? null : s.get(Empresa.class, ((Number) r[4]).longValue()));
                sg.setQuantidade(0.0);
                sg.setValor(0.0);
                sg.setDataSaldo(data);
                porGrade.put(idGrade, sg);
            }
            sg.setQuantidade(sg.getQuantidade() + num(r[5]));
            sg.setValor(sg.getValor() + num(r[6]));
        }
        for (SaldoEstoqueGeral sg : porGrade.values()) {
            // Average price is total value over total quantity: rows of 2 units worth 10 and 3
            // units worth 20 give quantity 5, value 30 and average 6. A zero quantity gives 0
            // instead of a division by zero.
            sg.setValorMedio(sg.getQuantidade() != 0 ? sg.getValor() / sg.getQuantidade() : 0.0);
        }
        return new ArrayList<>(porGrade.values());
    }

    /**
     * Turns a limit held as a number or as text into a Double: text is trimmed and its decimal
     * comma becomes a point, so " 12,5 " gives 12.5. Blank or unparsable text, null and other
     * types give null.
     */
    private static Double valor(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof String && !((String) o).trim().isEmpty()) {
            try {
                return Double.valueOf(((String) o).trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Se o saldo passa no limite escolhido; sem o limite informado, so passa com TODOS.
     */
    private static boolean passa(short tipoRelatorio, double saldo, Double minimo, Double maximo, Double ressuprimento) {
        // Comparisons are strict, so a balance equal to the limit fails every limited type: with
        // maximum 10 and balance 10, neither ABAIXO_MAXIMO nor ACIMA_MAXIMO passes.
        switch (tipoRelatorio) {
            case TODOS:
                return true;
            case ABAIXO_MAXIMO:
                return maximo != null && saldo < maximo;
            case ABAIXO_MINIMO:
                return minimo != null && saldo < minimo;
            case ACIMA_MAXIMO:
                return maximo != null && saldo > maximo;
            default:
                return ressuprimento != null && saldo < ressuprimento;
        }
    }

    /**
     * Saldos por grade comparados aos limites de estoque do produto (minimo, maximo e ponto de
     * ressuprimento) conforme o tipo de relatorio.
     */
    public List<SaldoEstoqueGeral> getSaldoProdutoPorGradePorQtdeMaxMinRessuprimento(Date data, Long produtoInicial, Long produtoFinal,
            Long especieInicial, Long especieFinal, Long subEspecieInicial, Long subEspecieFinal, Long centroInicial, Long centroFinal,
            Long fabricanteInicial, Long fabricanteFinal, Long localizacaoInicial, Long localizacaoFinal, Integer tipoProdutoInicial,
            Integer tipoProdutoFinal, Short tipoRelatorio, Long idEmpresa, int tipoSaldo, int tipoSaldoQtde, int tipoCarregamento,
            Short disponibilidade, Short proprioTerceiros, Long lote) {
        List<SaldoEstoqueGeral> ret = new ArrayList<>();
        // Grade bounds go as null and so cover every grade. idEmpresa is both ends of the company
        // range, which keeps one company, or every company when it is null.
        for (SaldoEstoqueGeral sg : saldosPorGrade(saldos(tipoProdutoInicial, tipoProdutoFinal, produtoInicial, produtoFinal, data, null, null,
                especieInicial, especieFinal, subEspecieInicial, subEspecieFinal, localizacaoInicial, localizacaoFinal, fabricanteInicial,
                fabricanteFinal, idEmpresa, idEmpresa, centroInicial, centroFinal, lote, tipoSaldo, tipoSaldoQtde, tipoCarregamento,
                disponibilidade, proprioTerceiros), data)) {
            // Limits come from the grade's product, reached through its ProdutoGrade, not from the
            // product id in the procedure row, so each grade must have a ProdutoGrade with a
            // product.
            Produto p = sg.getGradeCor().getProdutoGrade().getProduto();
            if (passa(tipoRelatorio == null ? TODOS : tipoRelatorio, sg.getQuantidade(), p.getQtdMin(), p.getQtdMax(), valor(p.getPontoRessupEstoque()))) {
                ret.add(sg);
            }
        }
        return ret;
    }

    /**
     * Como getSaldoProdutoPorGradePorQtdeMaxMinRessuprimento, com os limites da analise de
     * estoque mais recente de cada grade; grades sem analise ficam de fora.
     */
    public List<SaldoEstoqueGeral> getSaldoProdutoPorGradeGrupoAnaliseEstoquePorQtdeMaxMinRessuprimento(Date data, Long produtoInicial,
            Long produtoFinal, Long especieInicial, Long especieFinal, Long subEspecieInicial, Long subEspecieFinal, Long centroInicial,
            Long centroFinal, Long fabricanteInicial, Long fabricanteFinal, Long localizacaoInicial, Long localizacaoFinal,
            Integer tipoProdutoInicial, Integer tipoProdutoFinal, Short tipoRelatorio, Long idEmpresa, int tipoSaldo, int tipoSaldoQtde,
            int tipoCarregamento, Short disponibilidade, Short proprioTerceiros, Long lote) {
        // The query is built once and rebound for each grade. Ordering by final date and then id,
        // both descending, puts the latest analysis first, and the higher id wins a tie.
        Query analise = getSession().createQuery("from GrupoAnaliseEstoqueGC g where g.gradeCor = :gradeCor order by g.dataFinal desc, g.identificador desc");
        List<SaldoEstoqueGeral> ret = new ArrayList<>();
        for (SaldoEstoqueGeral sg : saldosPorGrade(saldos(tipoProdutoInicial, tipoProdutoFinal, produtoInicial, produtoFinal, data, null, null,
                especieInicial, especieFinal, subEspecieInicial, subEspecieFinal, localizacaoInicial, localizacaoFinal, fabricanteInicial,
                fabricanteFinal, idEmpresa, idEmpresa, centroInicial, centroFinal, lote, tipoSaldo, tipoSaldoQtde, tipoCarregamento,
                disponibilidade, proprioTerceiros), data)) {
            analise.setEntity("gradeCor", sg.getGradeCor());
            // Capping the result at one row lets uniqueResult return the latest analysis rather
            // than fail on several. It returns null when the grade has no analysis, and that grade
            // is then skipped.
            analise.setMaxResults(1);
            GrupoAnaliseEstoqueGC g = (GrupoAnaliseEstoqueGC) analise.uniqueResult();
            if (g != null && passa(tipoRelatorio == null ? TODOS : tipoRelatorio, sg.getQuantidade(), g.getEstoqueMinimo(),
                    g.getEstoqueMaximo(), g.getEstoqueRessuprimento())) {
                ret.add(sg);
            }
        }
        return ret;
    }

    /**
     * O saldo de cada produto (somado sobre grades, lotes e centros de estoque) nas faixas dadas.
     */
    public List<SaldoEstoqueGeralBasico> findSaldoProdutoPorGradeCentroEstoqueBasico(Long produtoInicial, Long produtoFinal, Date data,
            Long empresaInicial, Long empresaFinal, Long gradeInicial, Long gradeFinal, Long centroInicial, Long centroFinal, int tipoSaldo,
            int tipoSaldoQtde, int tipoCarregamento, Short disponibilidade, Short proprioTerceiros, Long lote) {
        // Totals are keyed by product id in order of first appearance. Only quantities are summed;
        // rows without a product id are skipped.
        Map<Long, SaldoEstoqueGeralBasico> porProduto = new LinkedHashMap<>();
        // Type, species, subspecies, location and maker filters go as null, so they cover their
        // full ranges, types 0 to 99.
        for (Object[] r : saldos(null, null, produtoInicial, produtoFinal, data, gradeInicial, gradeFinal, null, null, null, null, null, null,
                null, null, empresaInicial, empresaFinal, centroInicial, centroFinal, lote, tipoSaldo, tipoSaldoQtde, tipoCarregamento,
                disponibilidade, proprioTerceiros)) {
            if (r[0] == null) {
                continue;
            }
            Long idProduto = ((Number) r[0]).longValue();
            SaldoEstoqueGeralBasico b = porProduto.get(idProduto);
            if (b == null) {
                b = new SaldoEstoqueGeralBasico();
                b.setIdProduto(idProduto);
                b.setQuantidade(0.0);
                porProduto.put(idProduto, b);
            }
            b.setQuantidade(b.getQuantidade() + num(r[5]));
        }
        return new ArrayList<>(porProduto.values());
    }

    /**
     * O saldo por grade, em mapas (ID_PRODUTO, ID_GRADE_COR, SALDO_QTD, SALDO_VALOR,
     * VLR_PRECO_MEDIO, QTD_MIN, QTD_MAX, PTO_RESSUPRIMENTO), nas faixas de produto, grade,
     * especie, subespecie, localizacao, fabricante e centro de estoque e de tipo dadas.
     */
    public List getSaldoProdutoEstoqueDisponivelOrNaoDisponivielProprioOrTerceiros(Date data, long produtoInicial, long produtoFinal,
            long gradeInicial, long gradeFinal, long especieInicial, long especieFinal, long subEspecieInicial, long subEspecieFinal,
            long localizacaoInicial, long localizacaoFinal, long fabricanteInicial, long fabricanteFinal, long centroInicial, long centroFinal,
            int tipoInicial, int tipoFinal, short tipoSaldo, Long idEmpresa, Short disponibilidade, Short proprioTerceiros, Long lote) {
        List ret = new ArrayList();
        // Every range bound arrives as a primitive and is always set; the quantity balance type
        // and the loading type go to the procedure as null.
        for (SaldoEstoqueGeral sg : saldosPorGrade(saldos(tipoInicial, tipoFinal, produtoInicial, produtoFinal, data, gradeInicial, gradeFinal,
                especieInicial, especieFinal, subEspecieInicial, subEspecieFinal, localizacaoInicial, localizacaoFinal, fabricanteInicial,
                fabricanteFinal, idEmpresa, idEmpresa, centroInicial, centroFinal, lote, tipoSaldo, null, null, disponibilidade,
                proprioTerceiros), data)) {
            Produto p = sg.getGradeCor().getProdutoGrade().getProduto();
            // Each grade becomes a raw map keyed by column name. Limits come from the grade's
            // product, and the resupply point is converted by valor, so it may be null.
            HashMap h = new HashMap();
            h.put("ID_PRODUTO", p.getIdentificador());
            h.put("ID_GRADE_COR", sg.getGradeCor().getIdentificador());
            h.put("SALDO_QTD", sg.getQuantidade());
            h.put("SALDO_VALOR", sg.getValor());
            h.put("VLR_PRECO_MEDIO", sg.getValorMedio());
            h.put("QTD_MIN", p.getQtdMin());
            h.put("QTD_MAX", p.getQtdMax());
            h.put("PTO_RESSUPRIMENTO", valor(p.getPontoRessupEstoque()));
            ret.add(h);
        }
        return ret;
    }

    /**
     * O lote da grade com saldo positivo no centro de estoque (todos os centros do tipo proprio ou
     * de terceiros dado, sem ele) da empresa na data que vence primeiro (sem validade por ultimo);
     * null sem saldo.
     */
    public LoteFabricacao findMelhorLotePorCentroEstoque(GradeCor gradeCor, Date data, Empresa empresa, CentroEstoque centroEstoque,
            Short proprioTerceiros) {
        // Without a stock centre both centre bounds are null and become 0 and MAX, covering every
        // centre. gradeCor and empresa must not be null, since their ids are read directly.
        Long idCentro = centroEstoque == null ? null : centroEstoque.getIdentificador();
        Map<Long, Double> porLote = new HashMap<>();
        for (Object[] r : saldos(null, null, null, null, data, gradeCor.getIdentificador(), gradeCor.getIdentificador(), null, null, null,
                null, null, null, null, null, empresa.getIdentificador(), empresa.getIdentificador(), idCentro, idCentro, null, null, null,
                null, null, proprioTerceiros)) {
            if (r[2] != null) {
                Long idLote = ((Number) r[2]).longValue();
                // Quantities of the same lot are added across centres before the sign test, so a
                // lot at +5 in one centre and -5 in another totals 0 and is not chosen.
                porLote.merge(idLote, num(r[5]), Double::sum);
            }
        }
        LoteFabricacao melhor = null;
        for (Map.Entry<Long, Double> e : porLote.entrySet()) {
            // Lots whose total is zero or negative are never candidates; when none is left the
            // method returns null.
            if (e.getValue() <= 0) {
                continue;
            }
            LoteFabricacao lote = getSession().get(LoteFabricacao.class, e.getKey());
            // The first candidate is taken as it is. A later one replaces it only when
            // vencePrimeiro says it expires earlier, so ties keep whichever lot came first in the
            // map's iteration order.
            if (melhor == null || vencePrimeiro(lote, melhor)) {
                melhor = lote;
            }
        }
        return melhor;
    }

    private static boolean vencePrimeiro(LoteFabricacao a, LoteFabricacao b) {
        // A lot with no expiry date never beats another lot, so any dated lot wins over it;
        // between two dated lots the strictly earlier date wins.
        if (a.getDataValidade() == null) {
            return false;
        }
        return b.getDataValidade() == null || a.getDataValidade().before(b.getDataValidade());
    }

    /**
     * O lote da grade com saldo positivo em qualquer centro de estoque do tipo dado (proprio ou de
     * terceiros) da empresa na data que vence primeiro; null sem saldo.
     */
    public LoteFabricacao findMelhorLote(GradeCor gradeCor, Date data, Empresa empresa, Short proprioTerceiros) throws ExceptionDatabase {
        // Runs the same search with no stock centre, so every centre of the company with the given
        // proprioTerceiros kind counts.
        return findMelhorLotePorCentroEstoque(gradeCor, data, empresa, null, proprioTerceiros);
    }
}
