/*
 * Queries third-party note items in two ways. One checks whether a product and unit pair was
 * already used with a conversion factor other than the given one. The other lists the items
 * entered in a date range for a movement type, with their grade and grade color fetched eagerly.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOItemNotaTerceiros extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaTerceiros.class;
    }

    /**
     * Returns a Boolean typed as Object. It is true when at least one item with this product and
     * unit has a different fatorConversao.
     */
    public Object findGradesUtilizadasComFatorConvDiferentes(Produto p, UnidadeMedida unid, Double fatorConversao) {
        // With no factor to compare, the method answers false without querying.
        if (fatorConversao == null) {
            return false;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from ItemNotaTerceiros i "
                + " where i.fatorConversao <> :fator "
                + "and i.produto = :produto and i.unidadeMedida = :unidMedida";
        Query q = s.createQuery(hql);
        q.setEntity("produto", p);
        q.setEntity("unidMedida", unid);
        q.setDouble("fator", fatorConversao);
        List ret = q.list();
        // Null and empty results are treated alike, as no differing factor.
        if ((ret == null) || ret.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public List getItensPorTipoMovimento(Date dataInicial, Date dataFinal, long tipoMovimento) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Filters on the note's dataEntrada, inclusive at both ends. Unlike the own-note query, it
        // joins the item's own naturezaOperacao and has no entry or exit filter. Fetch joins
        // exclude items lacking a grade or gradeCor.
        Query q = s.createQuery("select distinct i from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n inner join i.naturezaOperacao nt inner join nt.tipoMovimento t inner join fetch i.grade g inner join fetch g.gradeCor where n.dataEntrada between :dataInicial and :dataFinal and t.identificador = :tipoMovimento");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("tipoMovimento", tipoMovimento);
        return q.list();
    }
}
