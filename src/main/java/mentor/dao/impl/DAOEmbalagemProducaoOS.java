/*
 * Finds production packages, either by a list of barcodes or as those still open for shipping from
 * one stock center. Both methods build HQL and return the matching list.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOEmbalagemProducaoOS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EmbalagemProducaoOS.class;
    }

    /**
     * Builds an OR chain with one named parameter per barcode. For three codes the clause reads
     * (e.codigoBarras = :cod1 or e.codigoBarras = :cod2 or e.codigoBarras = :cod3).
     */
    public Object findEmbalagemProducaoPorCodigo(List codigosBarras) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct e from EmbalagemProducaoOS e where (";
        int cont = 1;
        for (Object o : codigosBarras) {
            String c = (String) o;
            if (cont != codigosBarras.size()) {
                hql += " e.codigoBarras = :cod" + cont + "  or";
            } else {
                hql += " e.codigoBarras = :cod" + cont + ")";
            }
            cont++;
        }
        Query q = s.createQuery(hql);
        // The counter restarts at 1 so each barcode binds to the same name generated in the first
        // loop. This relies on the list keeping the same order across both passes.
        cont = 1;
        for (Object o : codigosBarras) {
            String c = (String) o;
            q.setString("cod" + cont, c);
            cont++;
        }
        return q.list();
    }

    /**
     * Lists packages whose inativaExpedicao flag is 0, that have no linked shipping package, and
     * that have at least one item in the given stock center. The left join keeps packages without
     * a shipping package so the is-null test can select them.
     */
    public Object findEmbalagemProducaoOSAtivasAndSemEmbExpedicao(CentroEstoque centroEstoque){
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct e from EmbalagemProducaoOS e left join e.embalagemExpedicao exp "
                + " inner join e.itemEmbalagemProducaoOS item "
                + "where e.inativaExpedicao = :nao and "
                + "  exp.embalagemProdOS is null and "
                + "  item.centroEstoque = :centroEstoque";
        Query q = s.createQuery(hql);
        q.setShort("nao", (short)0);
        q.setEntity("centroEstoque", centroEstoque);
        return q.list();
    }
}
