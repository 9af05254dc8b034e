/*
 * Queries SubdivisaoOSProdLinhaProd rows in four ways. The first finds a row by order code,
 * subdivision number and company identifier, taken from a CoreRequestContext. The second finds an
 * open row for a grade color, the third lists open rows whose order was issued in a date range,
 * and the fourth finds the open row for a product and lot. Each uses the current session from
 * CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class SubdivisaoOSLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubdivisaoOSProdLinhaProd.class;
    }

    /**
     * The company filter is always applied here, so the emp attribute must be non-null for
     * getIdentificador. uniqueResult gives null for no match and throws when several rows match.
     */
    public Object procurarSubDivOsProducao(CoreRequestContext r) {
        Long codOS = (Long) r.getAttribute("codOS");
        Short codSubOS = (Short) r.getAttribute("codSubOS");
        Empresa emp = (Empresa) r.getAttribute("emp");

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from SubdivisaoOSProdLinhaProd s \n"
                + "where s.nrOrdem=:nrOrdem and\n"
                + "s.ordemServicoProdLinhaProd.codigo=:codigo and\n"
                + "s.ordemServicoProdLinhaProd.empresa.identificador =:idEmpresa")
                .setShort("nrOrdem", codSubOS)
                .setLong("codigo", codOS)
                .setLong("idEmpresa", emp.getIdentificador());
        return q.uniqueResult();
    }

    /**
     * Returns the first open subdivision for the grade color, or null when there is none. The
     * query has no ordering, so when several are open the database decides which one comes back.
     */
    public Object procurarItemGradeCor(Long idGradeCor) {
        List aux = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(""
                + "from SubdivisaoOSProdLinhaProd s "
                + "where s.gradeCor.identificador=:idGradeCor and "
                + " s.dataFechamento is null")
                .setLong("idGradeCor", idGradeCor);
        aux = q.setMaxResults(1).list();
        if ((aux != null) && (aux.isEmpty() == false)) {
            return aux.get(0);
        }
        return null;

    }

    public Object findSubdivisaoOSLinhaProdAbertas(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from SubdivisaoOSProdLinhaProd s "
                + " where s.dataFechamento is null "
                + " and s.ordemServicoProdLinhaProd.dataEmissao between :dataInicial and :dataFinal order by s.ordemServicoProdLinhaProd.codigo, s.nrOrdem");
        // The dates are bound as given, with the date type, and rows are ordered by order code and
        // then subdivision number.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    public Object findSubdivisaoOsSobEncPorProdutoAndLote(Produto produto, String loteFab) {
        // Here the lot and grade color are read from the subdivision itself. Among the open
        // matches the highest identifier comes first, and the one-row limit keeps uniqueResult
        // from failing.
        String query = "select distinct s "
                + " from SubdivisaoOSProdLinhaProd s inner join s.ordemServicoProdLinhaProd o "
                + " where s.gradeCor.produtoGrade.produto = :produto and s.loteFabricacao.loteFabricacao = :lote and s.dataFechamento is null order by s.identificador desc";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setEntity("produto", produto);
        q.setString("lote", loteFab);
        q.setMaxResults(1);
        return (SubdivisaoOSProdLinhaProd) q.uniqueResult();
    }
}
