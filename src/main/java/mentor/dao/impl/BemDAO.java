/*
 * Queries fixed assets (Bem) for the logged company, read from StaticObjects. They cover CIAP ICMS
 * candidates, assets due for depreciation, the ICMS not appropriated, PIS/COFINS credit assets and
 * the next movement installment. Each method builds HQL on the CoreBdUtil session. findBensCiap
 * first selects asset ids and then loads each Bem one at a time through the Bem DAO from
 * DAOFactory.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemSpedPisCofins;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.Session;

public class BemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Bem.class;
    }

    public List findBensCiap(Date periodo) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Keeps assets bought up to the period that have no CIAP record before the period with
        // movement type AT, PE, BA or OT. The right join keeps assets with no CIAP rows, which
        // count as 0. The having clause keeps an asset while its count is at most nrParcelasIcms +
        // 1 - nrParcelaIcmsInicial, so 48 installments starting at 1 allow up to 48 records.
        Query q = s.createQuery(" select distinct "
                + "     b.identificador "
                + " from CiapBem c  "
                + " right join c.bem b"
                + " where "
                + "     b.dataCompra <= :periodo and b.empresa=:empresa"
                + "    and not exists(from CiapBem c1 "
                + "                    inner join c1.tpMovimentacaoDeprBem t where "
                + "                    (t.codigo=:cod1 or t.codigo=:cod2 or t.codigo=:cod3 or t.codigo=:cod4) and "
                + "                     c1.bem=b and c1.depreciacaoCiap.periodo<:periodo) group by "
                + "     b.identificador, "
                + "     b.valorIcms, "
                + "     b.valorIcmsSt, "
                + "     b.valorIcmsFrete, "
                + "     b.valorIcmsDifAliquota "
                + " having "
                + "     count(c.identificador) <= (select (b1.nrParcelasIcms + 1) - b1.nrParcelaIcmsInicial from Bem b1 where b1 = b)");
        q.setDate("periodo", periodo);
        q.setString("cod1", "AT");
        q.setString("cod2", "PE");
        q.setString("cod3", "BA");
        q.setString("cod4", "OT");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        List l = q.list();
        List ret = new ArrayList();
        // Each id costs one findByPrimaryKey call, and the result keeps the query's order.
        for (Object o : l) {
            ret.add(DAOFactory.getInstance().getBemDAO().findByPrimaryKey(o));
        }
        return ret;
    }

    public List findBensDepreciacao(Date periodo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns the depreciation types of logged-company assets whose asset type is marked to
        // depreciate, that have a type starting before the period and that are not fully
        // depreciated. The "is null" test is needed because comparing a null deprTotalmente with
        // <> is never true in SQL.
        Query q = s.createQuery("select distinct bt from DepreciacaoBem c "
                + "right join c.bemTipoDepreciacao btd "
                + "right join btd.bem b "
                + "right join b.bensTipoDepreciacao bt "
                + "left join c.depreciacaoCiap dc "
                + "where btd.dataInicial < :periodo and b.tipoBem.depreciar = :depreciar "
                + "and (bt.deprTotalmente<>:depr or bt.deprTotalmente is null) and b.empresa=:empresa");
        q.setDate("periodo", periodo);
        q.setShort("depreciar", (short) 1);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setShort("depr", (short) 1);
        return q.list();
    }

    public Double findSomaValorIcmsNAprop(Bem bem) {
        Session s = CoreBdUtil.getInstance().getSession();
        // coalesce returns 0 when the asset has no CIAP rows, and the null check below also covers
        // an empty result.
        Query q = s.createQuery("select coalesce(sum(c.vrIcmsNaoApropriado),0) "
                + "from CiapBem c  "
                + "right join c.bem b where b=:bem");
        q.setEntity("bem", bem);
        Double vlr = (Double) q.uniqueResult();
        if (vlr == null) {
            vlr = 0.0;
        }
        return vlr;
    }

    public List findBensSpedPisCofins(Date periodo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selects PIS/COFINS assets bought strictly before the period, with credit base code "10",
        // flagged as used (1), and matched to the logged company by identifier.
        Query q = s.createQuery("select distinct c from BemSpedPisCofins c "
                + "where c.bem.dataCompra < :periodo  and c.bem.empresa.identificador=:empresa "
                + "and (c.naturezaBCCredito.codigo = :cod1) and c.bem.bemUsadoPisCofins = :usado");
        q.setDate("periodo", periodo);
        q.setString("cod1", "10");
        q.setShort("usado", (short) 1);
        q.setLong("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        List l = q.list();
        return l;
    }

    public Short findUltParcelaMovBemSpedPisCofins(BemSpedPisCofins b) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The next installment is the count of existing movements plus the starting installment.
        // For example, 3 movements starting at 1 give 4, and with no movements the starting
        // installment is returned. The sum is narrowed to short.
        Query q = s.createQuery("select count(c) from MovBemSpedPisCofins c "
                + "where c.bemSpedPisCofins = :bemSpedPisCofins");
        q.setEntity("bemSpedPisCofins", b);
        Long cont = (Long) q.uniqueResult();
        short nrParcelaInicial = b.getNrParcelaInicial();
        if (cont != null && cont != 0) {
            cont = cont + nrParcelaInicial;
            return cont.shortValue();
        } else {
            return nrParcelaInicial;
        }
    }
}
