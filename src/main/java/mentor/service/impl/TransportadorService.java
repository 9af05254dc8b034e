package mentor.service.impl;

import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Operations on carriers and transport persons; each constant holds the name of the method it
 * runs.
 */
public class TransportadorService extends Service {

    public static final String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaTransportador";

    /**
     * Sets the account of the carrier with attribute "id" to attribute "planoConta" with a bulk
     * update, so loaded Transportador instances keep their old account.
     */
    public Object atualizarPlanoContaTransportador(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("update Transportador t set t.planoConta = :nova where t.identificador = :id");
        q.setParameter("id", (Long) request.getAttribute("id"));
        q.setParameter("nova", (PlanoConta) request.getAttribute("planoConta"));
        q.executeUpdate();
        return true;
    }

    /**
     * The transport person of the active person with attribute "cnpj" (the lowest id when there
     * are several), or null.
     */
    public PessoaTransporte findPessoaTransportePorCnpj(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from PessoaTransporte p where p.pessoa.complemento.cnpj = :cnpj and p.pessoa.ativo = :sim order by p.identificador");
        q.setString("cnpj", (String) request.getAttribute("cnpj"));
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        return (PessoaTransporte) q.uniqueResult();
    }

    /**
     * The transport person of the active foreign person with attribute "passaporte", or null.
     */
    public PessoaTransporte findPessoaTransportePorPassaporte(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from PessoaTransporte p where p.pessoa.complemento.passaporte = :passaporte and p.pessoa.ativo = :sim order by p.identificador");
        q.setString("passaporte", (String) request.getAttribute("passaporte"));
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        return (PessoaTransporte) q.uniqueResult();
    }
}
