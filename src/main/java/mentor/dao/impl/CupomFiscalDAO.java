/*
 * Runs Hibernate HQL queries over fiscal coupons, their items, payments, Z reductions and blocking
 * periods, through the session obtained with getSession(). Some lookups are scoped to the logged
 * company from StaticObjects rather than to a parameter. The report methods use
 * AliasToEntityMapResultTransformer, so each row is a Map keyed by the select aliases. The
 * till-control payment report then adds a computed VALOR_TROCO entry to those maps in two passes.
 * The grade method builds unsaved GradeItemCupomFiscal objects from findGradesAtivasProduto
 * results and appends the given ones after them.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO dos cupons fiscais.
 */
public class CupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CupomFiscal.class;
    }

    /**
     * Se a data esta dentro de um bloqueio de cupons fiscais da empresa logada.
     */
    public Boolean existeBloqueioCupomFiscal(Date data) {
        // Both ends of "between" are inclusive, so a date equal to a block's dataFinal is still
        // blocked.
        Query q = getSession().createQuery("select count(b) from BloqueioCupomFiscal b"
                + " where :data between b.dataInicial and b.dataFinal and b.empresa = :empresa");
        q.setDate("data", data);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        // The count comes back as a Number, so it is read through longValue; any matching block
        // yields true.
        return ((Number) q.uniqueResult()).longValue() > 0;
    }

    /**
     * Cupons nao cancelados da pessoa (do convenio) emitidos no periodo.
     */
    public List findCupomFiscalConvenio(Pessoa pessoa, Date dataInicial, Date dataFinal) {
        // A null cancelado counts as not cancelled; only the value 1 excludes a coupon.
        Query q = getSession().createQuery("from CupomFiscal c where c.pessoa = :pessoa and c.dataEmissao between :dataInicial and :dataFinal"
                + " and (c.cancelado is null or c.cancelado <> :sim) order by c.dataEmissao, c.identificador");
        q.setEntity("pessoa", pessoa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * Coupons of the given company emitted in the period, cancelled ones included, ordered by date
     * and then id.
     */
    public List findCupomFiscalPorIntervaloData(Date dataInicial, Date dataFinal, Empresa empresa) {
        Query q = getSession().createQuery("from CupomFiscal c where c.dataEmissao between :dataInicial and :dataFinal"
                + " and c.empresa = :empresa order by c.dataEmissao, c.identificador");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    /**
     * O cupom da impressora com o numero (COO) dado, ou null.
     */
    public CupomFiscal findCupomFiscalPorNumeroAndImpressora(ImpressoraFiscal impressoraFiscal, Long numero) {
        Query q = getSession().createQuery("from CupomFiscal c where c.impressoraFiscal = :impressora and c.nrCOO = :numero");
        q.setEntity("impressora", impressoraFiscal);
        q.setParameter("numero", numero);
        // Without an order by, setMaxResults(1) keeps uniqueResult from throwing when several
        // coupons share the COO, but which one is returned is not fixed.
        q.setMaxResults(1);
        return (CupomFiscal) q.uniqueResult();
    }

    /**
     * O cupom do numero (COO) da impressora de numero de serie dado, ou null.
     */
    public CupomFiscal findCupomPorCOOeSerieImpressora(Long numeroCOO, String serieImpressora) {
        Query q = getSession().createQuery("from CupomFiscal c where c.nrCOO = :numero and c.impressoraFiscal.numeroSerie = :serie");
        q.setParameter("numero", numeroCOO);
        q.setString("serie", serieImpressora);
        // Same single-row limit as the lookup above, here with the printer matched by serial
        // number.
        q.setMaxResults(1);
        return (CupomFiscal) q.uniqueResult();
    }

    public List<CupomFiscal> findCuponsPorDataEmissaoAndImpressoraFiscal(Date dataEmissao, ImpressoraFiscal impressoraFiscal) {
        // Matches the emission date exactly and orders by COO, giving that printer's coupons for
        // the day in sequence.
        Query q = getSession().createQuery("from CupomFiscal c where c.dataEmissao = :dataEmissao and c.impressoraFiscal = :impressora"
                + " order by c.nrCOO");
        q.setDate("dataEmissao", dataEmissao);
        q.setEntity("impressora", impressoraFiscal);
        return q.list();
    }

    /**
     * Uma grade de cupom nova para cada grade ativa do produto que nao esta entre as dadas, por
     * indice, seguidas das dadas.
     */
    public List<GradeItemCupomFiscal> findGradeItemCupomFiscalByProdutoExcAll(Produto produto, List grades) {
        // Collects the colors of the given items so the query below leaves them out.
        List<GradeCor> existentes = new ArrayList<>();
        if (grades != null) {
            for (Object o : grades) {
                existentes.add(((GradeItemCupomFiscal) o).getGradeCor());
            }
        }
        List<GradeItemCupomFiscal> ret = new ArrayList<>();
        // For example, with active grades A, B and C and a given item for B, the result is new
        // items for A and C followed by the given B item. Each new item has only gradeCor set.
        for (GradeCor gradeCor : findGradesAtivasProduto(produto, existentes)) {
            GradeItemCupomFiscal g = new GradeItemCupomFiscal();
            g.setGradeCor(gradeCor);
            ret.add(g);
        }
        if (grades != null) {
            ret.addAll(grades);
        }
        return ret;
    }

    /**
     * A reducao Z da impressora do cupom, do dia dele, cuja faixa de COO o contem; null sem uma.
     */
    public ReducaoZ findReducaoZFromCupomFiscal(CupomFiscal cupomFiscal) {
        // The coupon is joined by id so the reduction must share its printer and emission date,
        // and the COO range is inclusive at both ends.
        Query q = getSession().createQuery("select r from ReducaoZ r, CupomFiscal c where c.identificador = :id"
                + " and r.impressoraFiscal = c.impressoraFiscal and r.dataEmissao = c.dataEmissao"
                + " and c.nrCOO between r.primeiroCOO and r.ultimoCOO");
        q.setLong("id", cupomFiscal.getIdentificador());
        q.setMaxResults(1);
        return (ReducaoZ) q.uniqueResult();
    }

    /**
     * Valores de PIS e COFINS dos itens nao cancelados dos cupons, em mapas (DATA_EMISSAO,
     * ID_EMPRESA, ID_PRODUTO, PRODUTO, ESPECIE, INC_PIS_COFINS, VALOR_TOTAL, BC_PIS, ALIQ_PIS,
     * VALOR_PIS, BC_COFINS, ALIQ_COFINS, VALOR_COFINS); cada faixa so filtra com o seu indicador
     * igual a 1.
     */
    public List getListPisCofinsCupom(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarEmpresa, Integer empresaInicial,
            Integer empresaFinal, Short filtrarEspecie, Integer especieInicial, Integer especieFinal, Short filtrarIncPisCofins,
            Integer incPisCofinsInicial, Integer incPisCofinsFinal) {
        // Short.valueOf(1).equals treats null as false, so a filter is applied only when its flag
        // is exactly 1. With filtrarData null or 0, the date arguments are ignored.
        boolean porData = Short.valueOf((short) 1).equals(filtrarData);
        boolean porEmpresa = Short.valueOf((short) 1).equals(filtrarEmpresa);
        boolean porEspecie = Short.valueOf((short) 1).equals(filtrarEspecie);
        boolean porIncidencia = Short.valueOf((short) 1).equals(filtrarIncPisCofins);
        // The left joins keep items with no species or no PIS/COFINS incidence, but once the
        // species or incidence filter is on, those rows drop out because a null id never falls
        // between bounds.
        Query q = getSession().createQuery("select c.dataEmissao as DATA_EMISSAO, c.empresa.identificador as ID_EMPRESA,"
                + " p.identificador as ID_PRODUTO, p.nome as PRODUTO, e.nome as ESPECIE, inc.codigo as INC_PIS_COFINS,"
                + " i.valorTotal as VALOR_TOTAL, i.bcPis as BC_PIS, i.aliqPis as ALIQ_PIS, i.vrPis as VALOR_PIS,"
                + " i.bcCofins as BC_COFINS, i.aliqCofins as ALIQ_COFINS, i.vrCofins as VALOR_COFINS"
                + " from ItemCupomFiscal i inner join i.cupomFiscal c inner join i.produto p left join p.especie e left join i.incidPisCofins inc"
                + " where (c.cancelado is null or c.cancelado <> :sim) and (i.cancelado is null or i.cancelado <> :sim)"
                + (porData ? " and c.dataEmissao between :dataInicial and :dataFinal" : "")
                + (porEmpresa ? " and c.empresa.identificador between :empresaInicial and :empresaFinal" : "")
                + (porEspecie ? " and e.identificador between :especieInicial and :especieFinal" : "")
                + (porIncidencia ? " and inc.identificador between :incInicial and :incFinal" : "")
                + " order by c.dataEmissao, c.identificador, i.nrItem");
        // Bound unconditionally because both cancellation clauses are always in the query, and
        // they share this one parameter.
        q.setShort("sim", (short) 1);
        if (porData) {
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }
        if (porEmpresa) {
            // When a flag is 1, both of its Integer bounds must be non-null, since unboxing null
            // into setLong's long argument throws NullPointerException.
            q.setLong("empresaInicial", empresaInicial);
            q.setLong("empresaFinal", empresaFinal);
        }
        if (porEspecie) {
            q.setLong("especieInicial", especieInicial);
            q.setLong("especieFinal", especieFinal);
        }
        if (porIncidencia) {
            q.setLong("incInicial", incPisCofinsInicial);
            q.setLong("incFinal", incPisCofinsFinal);
        }
        // Turns each row into a Map from select alias to value, the shape callers read by key.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    // Payments of the valid coupons of a till control, one row per payment, with the change of
    // each coupon (paid above its total) on its first row.
    public List findDadosPagamentoCupomPorControleCaixa(ControleCaixaFiscal controleCaixaFiscal) {
        // Inner joins leave out coupons that have no payment. Only coupons whose cancelado is null
        // or 0 are kept, which differs from the "not 1" test used above.
        Query q = getSession().createQuery("select c.nrCOO as NUMERO_COO, c.dataEmissao as DATA_EMISSAO, c.valorTotal as VALOR_CUPOM,"
                + " t.codigo as TIPO_PAGAMENTO, p.valor as VALOR, c.cancelado as CANCELADO, c.identificador as ID_CUPOM"
                + " from CupomFiscal c join c.cupom cp join cp.pagamentoCupomFiscal p join p.formasPagCupomFiscal f join f.tipoPagamento t"
                + " where c.controleCaixaFiscal = :controleCaixaFiscal and (c.cancelado is null or c.cancelado = :naoCancelado)"
                + " order by c.nrCOO, p.identificador");
        q.setEntity("controleCaixaFiscal", controleCaixaFiscal);
        q.setShort("naoCancelado", (short) 0);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> dados = q.list();
        // First pass: total paid per coupon id, with a null VALOR counted as 0.
        Map<Object, Double> pagoPorCupom = new HashMap<>();
        for (Map d : dados) {
            Double valor = d.get("VALOR") != null ? (Double) d.get("VALOR") : 0.0;
            pagoPorCupom.merge(d.get("ID_CUPOM"), valor, Double::sum);
        }
        for (Map d : dados) {
            // Removing the total means only the first row of each coupon gets it; later rows get
            // null and a change of 0. For example, a coupon of 50 paid with 30 and 40 gives 20 on
            // its first row and 0 on the second.
            Double pago = pagoPorCupom.remove(d.get("ID_CUPOM"));
            Double valorCupom = d.get("VALOR_CUPOM") != null ? (Double) d.get("VALOR_CUPOM") : 0.0;
            // Change is only the excess over the coupon value, never negative; a missing
            // VALOR_CUPOM counts as 0.
            d.put("VALOR_TROCO", pago != null && pago > valorCupom ? pago - valorCupom : 0.0);
        }
        return dados;
    }

    /**
     * Non-fiscal coupons of the till control as alias maps ordered by COO, with no cancellation
     * filter and no change computed.
     */
    public List findDadosPagamentoCupomNaoFiscalPorControleCaixa(ControleCaixaFiscal controleCaixaFiscal) {
        Query q = getSession().createQuery("select c.nrCOO as NUMERO_COO, c.dataEmissao as DATA_EMISSAO, c.valor as VALOR, c.tipo as TIPO"
                + " from CupomNaoFiscal c where c.controleCaixaFiscal = :controleCaixaFiscal order by c.nrCOO");
        q.setEntity("controleCaixaFiscal", controleCaixaFiscal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
