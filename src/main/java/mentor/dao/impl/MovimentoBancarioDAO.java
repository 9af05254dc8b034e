/*
 * Reads and updates MovimentoBancario data through the session from CoreBdUtil. Two native SQL
 * updates change link columns in the movimento_bancario table directly, without loading entities.
 * Two HQL queries list movements in a date range for the logged company's group. Those movements
 * have no baixa form group and no transfer, and are not marked to skip accounting. The second
 * query returns one page at a time.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class MovimentoBancarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovimentoBancario.class;
    }

    /**
     * Sets id_lote_Contabil on one movement row; setLong takes a primitive long, so a null idLote
     * or idMovimento fails when it is unboxed.
     */
    public void updateLoteInMovimentoBancario(Long idLote, Long idMovimento) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update movimento_bancario p set p.id_lote_Contabil=:lote where p.id_movimento_bancario=:idMovimento");
        q.setLong("lote", idLote);
        q.setLong("idMovimento", idMovimento);
        q.executeUpdate();
    }

    /**
     * Clears ID_INTEG_MOV_BANC_MOV on every movement row pointing at the given integration record,
     * which must be non-null and have an identifier.
     */
    public void deleteLoteInMovimentoBancario(IntegracaoMovBancarioMovimento integracaoMovBancarioMovimento) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update movimento_bancario p set p.ID_INTEG_MOV_BANC_MOV = null where p.ID_INTEG_MOV_BANC_MOV = :integracaoMovBancarioMovimento");
        q.setLong("integracaoMovBancarioMovimento", integracaoMovBancarioMovimento.getIdentificador());
        q.executeUpdate();
    }

    /**
     * Takes dataInicial and dataFinal from request attributes, both bounds inclusive through
     * between. Keeps only movements with no linked integration record as well. A
     * naoContabilizarMov of null or 0 both count as to be accounted.
     */
    public List findMovimentoPorPeriodo(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Session s = CoreBdUtil.getInstance().getSession();
        String q = " select b from MovimentoBancario b "
                + " left join b.grupoDeBaixaFormas baixas "
                + " left join b.transferenciaValor trans "
                + " left join b.integracaoMovBancarioMovimento imb "
                + " where b.dataLancamento between :dataInicial and :dataFinal "
                + " and imb is null and imb.movimentoBancario       is null "
                + " and b.empresa.empresaDados.grupoEmpresa                 = :grupoEmpresa "
                + " and baixas                                 is null "
                + " and trans                                  is null "
                + " and (b.naoContabilizarMov is null or b.naoContabilizarMov = :nao)";
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        // The group comes from the company logged in through StaticObjects, so a logged company
        // with empresaDados must exist.
        query.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        query.setShort("nao", (short) 0);
        return query.list();
    }

    /**
     * Same filter as findMovimentoPorPeriodo without the integration-record condition. i is the
     * page size and first the zero-based offset: i=50 with first=100 returns the 101st to 150th
     * matching rows.
     */
    public Object findMovimentoPeriodoPaginado(Date dataIn, Date dataFim, int i, Integer first) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q = "select b from MovimentoBancario b "
                + "left join b.grupoDeBaixaFormas bt "
                + " left join b.transferenciaValor trans "
                + " where b.dataLancamento between :dataInicial and :dataFinal "
                + " and bt is null "
                + " and b.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and trans is null and (b.naoContabilizarMov is null or b.naoContabilizarMov = :nao) ";
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataIn);
        query.setDate("dataFinal", dataFim);
        query.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        query.setShort("nao", (short) 0);
        query.setMaxResults(i);
        query.setFirstResult(first);
        return query.list();
    }
}
