package mentorcore.service.impl.endereco;

import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.service.impl.endereco.ServiceEnderecoImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * Addresses: the street, district and city of a CEP, the cities of a state and the city of an
 * IBGE code.
 */
public class ServiceEndereco extends CoreService {

    /**
     * The street of the CEP ("cep") from the CEP store, or null when it is unknown.
     */
    public ImplLogradouro findEnderecoModoAnterior(CoreRequestContext request) throws ExceptionService {
        String cep = (String) request.getAttribute("cep");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        if (cep == null || cep.trim().isEmpty()) {
            return null;
        }
        return getBean(ServiceEnderecoImpl.class).getLogroudroByCep(cep, empresa);
    }

    /**
     * The cities of the state ("uf"), by name.
     */
    public List<Cidade> findCidadePorUF(CoreRequestContext request) throws ExceptionService {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Cidade c where c.uf = :uf order by c.descricao");
        q.setParameter("uf", uf);
        return q.list();
    }

    /**
     * The city of the full IBGE code ("codIBGE", the seven digits of the NF-e/CT-e cMun), or null.
     */
    public Cidade findCidadeCodIbge(CoreRequestContext request) throws ExceptionService {
        String codigo = (String) request.getAttribute("codIBGE");
        if (codigo == null || codigo.trim().isEmpty()) {
            return null;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Cidade c where c.codIbgeCompleto = :codigo");
        q.setParameter("codigo", codigo.trim());
        q.setMaxResults(1);
        return (Cidade) q.uniqueResult();
    }
}
