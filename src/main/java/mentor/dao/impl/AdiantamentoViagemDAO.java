package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * DAO dos adiantamentos de viagem aos motoristas.
 */
public class AdiantamentoViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AdiantamentoViagem.class;
    }

    /**
     * Os bloqueios de adiantamentos de viagem da empresa que contem a data.
     */
    public List findBloqueioAdiantamentoViagem(Date dataEmissao, Empresa empresa) {
        Query q = getSession().createQuery("from BloqueioAdiantamentoViagem b where :data between b.dataInicial and b.dataFinal and b.empresa = :empresa");
        q.setDate("data", dataEmissao);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    /**
     * Os adiantamentos da empresa logada emitidos no periodo e ainda nao integrados a
     * contabilidade.
     */
    public List buscarAdiantamento(Date dataInicial, Date dataFinal) {
        Query q = getSession().createQuery("from AdiantamentoViagem a where a.dataEmissao between :dataInicial and :dataFinal"
                + " and a.empresa = :empresa and a.integAdiantViagemAdiantViagem is null order by a.dataEmissao, a.identificador");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }

    /**
     * Os conjuntos transportadores do motorista vigentes na data.
     */
    public List verificarConjuntoTransportador(Date dataEmissao, Motorista motorista) {
        Query q = getSession().createQuery("from ConjuntoTransportador c where c.motorista = :motorista and c.dataInicial <= :data"
                + " and (c.dataFinal is null or c.dataFinal >= :data) order by c.dataInicial desc");
        q.setEntity("motorista", motorista);
        q.setDate("data", dataEmissao);
        return q.list();
    }

    /**
     * O saldo dos adiantamentos ainda nao fechados do motorista; 0 sem eles.
     */
    public Double trazerUltimoSaldo(Long idMotorista) {
        Query q = getSession().createQuery("select coalesce(sum(a.valorAdiantamento), 0) from AdiantamentoViagem a, Motorista m"
                + " where m.identificador = :idMotorista and a.pessoa = m.pessoa and a.dataFechamento is null");
        q.setLong("idMotorista", idMotorista);
        return ((Number) q.uniqueResult()).doubleValue();
    }

    /**
     * O adiantamento mais recente da pessoa, ou null.
     */
    public Object findUltimoAdiantamento(Pessoa pessoa) throws ExceptionDatabase {
        try {
            Query q = getSession().createQuery("from AdiantamentoViagem a where a.pessoa = :pessoa order by a.identificador desc");
            q.setEntity("pessoa", pessoa);
            q.setMaxResults(1);
            return q.uniqueResult();
        } catch (HibernateException e) {
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }
}
