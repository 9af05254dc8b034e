package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import org.hibernate.Query;

/**
 * DAO das opcoes contabeis da baixa de titulos.
 */
public class OpcoesContabeisBaixaTitDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesContabeisBaixaTitulos.class;
    }

    /**
     * As opcoes do tipo de documento, de titulos a pagar ou a receber, na forma de pagamento, da
     * empresa logada; null quando nao ha.
     */
    public Object findOpcoesContabeis(TipoDoc tipoDoc, Short pagRec, Short formaPagamento) {
        Query q = getSession().createQuery("from OpcoesContabeisBaixaTitulos o where o.tipoDoc = :tipoDoc and o.pagRec = :pagRec"
                + " and o.formaPagamento = :formaPagamento and o.opcoesContabeis.empresa = :empresa");
        q.setEntity("tipoDoc", tipoDoc);
        q.setParameter("pagRec", pagRec);
        q.setParameter("formaPagamento", formaPagamento);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setMaxResults(1);
        return q.uniqueResult();
    }
}
