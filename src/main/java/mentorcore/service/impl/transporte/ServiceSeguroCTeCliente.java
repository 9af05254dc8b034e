/*
 * Finds the cargo insurance record whose customer list includes a given customer, fetching the
 * insurer along with it.
 */
package mentorcore.service.impl.transporte;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Cargo insurance of the CT-e by customer.
 */
public class ServiceSeguroCTeCliente extends CoreService {

    /**
     * The insurance that lists the customer ("cliente"), or null.
     */
    public SeguroCTeCliente pesquisarSeguroCteClientePorCliente(CoreRequestContext request) throws Exception {
        Cliente cliente = request.getAttribute("cliente");
        // The join on s.clientes selects the records that list the customer. Ordering by
        // identifier descending picks the highest one when several do.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select s from SeguroCTeCliente s join s.clientes c left join fetch s.seguradora where c.identificador = :cliente order by s.identificador desc");
        q.setLong("cliente", cliente.getIdentificador());
        // Limiting to one row lets uniqueResult return that record, or null when no record lists
        // the customer.
        q.setMaxResults(1);
        return (SeguroCTeCliente) q.uniqueResult();
    }
}
