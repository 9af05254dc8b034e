/*
 * Finds the latest recharge of a transport set's toll card. The HQL keeps the recharges of that
 * card whose dataRecarga equals the maximum dataRecarga over all of the card's recharges.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class RecargaCartaoValePedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {

        return RecargaCartaoValePed.class;
    }

    public RecargaCartaoValePed findRecargaValePedagio(ConjuntoTransportador conj) {
        // A set without a card returns null before any query runs; conj itself must not be null.
        if (conj.getCartaoValePedagio() == null)
            return null;
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s
                .createQuery("select DISTINCT r from RecargaCartaoValePed r where r.cartaoValePedagio=:cartao and r.dataRecarga = (select max(r1.dataRecarga) from RecargaCartaoValePed r1 where r1.cartaoValePedagio=r.cartaoValePedagio)");
        q.setEntity("cartao", conj.getCartaoValePedagio());
        // If two recharges share the latest date, two rows remain and uniqueResult throws.
        return (RecargaCartaoValePed) q.uniqueResult();
    }

}
