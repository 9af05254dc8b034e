/*
 * Queries SubdivisaoOSProdSobEnc rows in three ways. The first finds one row by order code and
 * subdivision number, optionally restricted to a company, taking its parameters from a
 * CoreRequestContext. The second lists open rows whose order's planned start falls in a date
 * range. The third finds the open row linked to a product and manufacturing lot. All of them use
 * the current session from CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class SubDivisaoOsProdSobEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubdivisaoOSProdSobEnc.class;
    }

    /**
     * The context attributes codOS, codSubOS, empresa and filtrarEmpresa must hold Long, Short,
     * Empresa and Short values, or the casts fail. The company condition is added only when
     * ToolMethods.isAffirmative accepts filtrarEmpresa. uniqueResult returns null for no match and
     * throws when several rows match.
     */
    public Object procurarSubDivOsProducao(CoreRequestContext r) {
        Long codOS = (Long) r.getAttribute("codOS");
        Short codSubOS = (Short) r.getAttribute("codSubOS");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        Short filtrarEmpresa = (Short) r.getAttribute("filtrarEmpresa");

        Session s = CoreBdUtil.getInstance().getSession();
        if (ToolMethods.isAffirmative(filtrarEmpresa)) {
            Query q = s.createQuery("from SubdivisaoOSProdSobEnc s "
                    + " where s.nrOrdem=:codSubOS and "
                    + " s.ordemServicoProdSobEnc.codigo=:codigo and "
                    + " s.ordemServicoProdSobEnc.empresa = :empresa")
                    .setShort("codSubOS", codSubOS)
                    .setLong("codigo", codOS)
                    .setEntity("empresa", empresa);
            return q.uniqueResult();
        }

        Query q = s.createQuery("from SubdivisaoOSProdSobEnc s "
                + " where s.nrOrdem=:codSubOS and "
                + " s.ordemServicoProdSobEnc.codigo=:codigo")
                .setShort("codSubOS", codSubOS)
                .setLong("codigo", codOS);

        return q.uniqueResult();
    }

    public Object findSubdivisaoOSProdSobEncAbertas(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Keeps only rows with no closing date, ordered by order code and then subdivision number.
        Query q = s.createQuery("from SubdivisaoOSProdSobEnc s "
                + " where s.dataFechamento is null "
                + " and s.ordemServicoProdSobEnc.dataPrevInicio between :dataInicial and :dataFinal order by s.ordemServicoProdSobEnc.codigo, s.nrOrdem");
        q.setDate("dataInicial", DateUtil.lowDateTime(dataInicial));
        q.setDate("dataFinal", DateUtil.highDateTime(dataFinal));
        return q.list();
    }

    public SubdivisaoOSProdSobEnc findSubdivisaoOsSobEncPorProdutoAndLote(Produto produto, String loteFab) {
        // Reaches the lot through the production notices of the order, so one subdivision can
        // appear several times; distinct collapses those duplicates. Open rows with the latest
        // planned closing date come first.
        String query = "select distinct s "
                + " from SubdivisaoOSProdSobEnc s inner join s.ordemServicoProdSobEnc o inner join o.comunicadoProducao c "
                + " inner join c.itemComunicadoProducao i "
                + " inner join i.gradeItemComunicadoProducao g "
                + " where o.gradeCor.produtoGrade.produto = :produto and g.loteFabricacao.loteFabricacao = :lote and s.dataFechamento is null order by s.dataPrevFechamento desc";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setEntity("produto", produto);
        q.setString("lote", loteFab);
        // Limiting to one row lets uniqueResult succeed even when several open subdivisions match.
        q.setMaxResults(1);
        return (SubdivisaoOSProdSobEnc) q.uniqueResult();
    }
}
