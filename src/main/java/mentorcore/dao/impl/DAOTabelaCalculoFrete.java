/*
 * Lists the freight calculation tables linked to one client.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

public class DAOTabelaCalculoFrete extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaCalculoFrete.class;
    }

    /**
     * As tabelas de calculo de frete do cliente.
     */
    public List getTabelasPorCliente(Cliente cliente) {
        // The client is bound as an entity, so rows match by its identity, and the tables come
        // back sorted by description.
        Query q = getSession().createQuery("from TabelaCalculoFrete t where t.cliente = :cliente order by t.descricao");
        q.setEntity("cliente", cliente);
        return q.list();
    }
}
