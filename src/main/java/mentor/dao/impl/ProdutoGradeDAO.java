/*
 * Collects product grids for cupom data synchronization. One HQL query lists the grids of active
 * products with entradaSaida 1, optionally only those changed since the last sync. Each resulting
 * map is then extended with the active GradeCor rows of its grid.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ProdutoGradeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ProdutoGrade.class;
    }

    public Object findGradeProdutosSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
        String hql = "select un.identificador as ID_PRODUTO_GRADE, un.produto.identificador as ID_PRODUTO from ProdutoGrade un "
                + " where un.produto.entradaSaida = 1 and un.produto.ativo = :ativo";

        // A null timestamp means a full load; the parameter is bound below under the same test, so
        // the clause and its binding must change together.
        if (ultimaSincronizacao != null) {
            hql += " and un.dataAtualizacao >= :ultimaSincronizacao";
        }

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setShort("ativo", (short) 1);

        if (ultimaSincronizacao != null) {
            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();

        if ((lista != null) && (!lista.isEmpty())) {
            for (Object o : lista) {
                // The alias-to-map transformer yields HashMap rows, which is why this cast holds
                // and the map can be extended in place.
                HashMap h = (HashMap) o;
                Long idProdutoGrade = (Long) h.get("ID_PRODUTO_GRADE");

                hql = "from GradeCor gc where gc.produtoGrade.identificador = :idProdutoGrade and gc.ativo = :ativo";
                // Runs one extra query per grid row; GRADES_CORES holds the GradeCor entities
                // themselves.
                q = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("idProdutoGrade", idProdutoGrade).setShort("ativo", (short) 1);

                h.put("GRADES_CORES", q.list());
            }
        }

        return lista;
    }
}
