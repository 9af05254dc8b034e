package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;

import java.util.Date;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos custos de reembolso dos clientes dos contratos de sistemas.
 */
public class DAOCustoReembolso extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CustoReembolso.class;
    }

    /**
     * O custo do tipo de reembolso do cliente vigente na data, ou null.
     */
    public Object findCustoReembolsoPorClienteAndTipoReembolso(TipoReembolsoContSistemas tipoReembolso, ClienteContSistemas cliente, Date data) {
        Query q = getSession().createQuery("from CustoReembolso c where c.tipoReembolso = :tipo and c.clienteFinancContSistemas.clienteContSistemas = :cliente"
                + " and (c.dataInicial is null or c.dataInicial <= :data) and (c.dataFinal is null or c.dataFinal >= :data)"
                + " order by c.dataInicial desc");
        q.setEntity("tipo", tipoReembolso);
        q.setEntity("cliente", cliente);
        q.setDate("data", data);
        q.setMaxResults(1);
        return q.uniqueResult();
    }
}
