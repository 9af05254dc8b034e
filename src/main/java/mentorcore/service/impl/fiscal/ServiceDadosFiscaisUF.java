package mentorcore.service.impl.fiscal;

import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Fiscal data of a company in each federative unit.
 */
public class ServiceDadosFiscaisUF extends CoreService {

    /**
     * The fiscal data of the company ("empresa") in the unit ("uf"), or null.
     */
    public DadosFiscaisUF findDadosFiscaisUFPorEmpresaAndUF(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        UnidadeFederativa uf = request.getAttribute("uf");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from DadosFiscaisUF d left join fetch d.uf where d.empresa = :empresa and d.uf = :uf");
        q.setParameter("empresa", empresa);
        q.setParameter("uf", uf);
        q.setMaxResults(1);
        return (DadosFiscaisUF) q.uniqueResult();
    }

    /**
     * The units where the company ("empresa") is registered as a taxpayer (inscrito no estado).
     */
    public List<UnidadeFederativa> findUFDadosFiscaisInscritoEstadoPorEmpresa(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct d.uf from DadosFiscaisUF d where d.empresa = :empresa and d.inscritoEstado = :sim");
        q.setParameter("empresa", empresa);
        q.setShort("sim", (short) 1);
        return q.list();
    }
}
