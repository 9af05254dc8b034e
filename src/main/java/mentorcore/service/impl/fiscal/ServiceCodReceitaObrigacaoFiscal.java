package mentorcore.service.impl.fiscal;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Revenue codes of the tax obligations.
 */
public class ServiceCodReceitaObrigacaoFiscal extends CoreService {

    /**
     * The codes of the kind of assessment "tipoApuracao"; when "uf" is given, only the codes of
     * that unit and those of no unit.
     */
    public List findCodReceitaObrigFiscalPorUF(CoreRequestContext request) throws ExceptionService {
        UnidadeFederativa uf = request.getAttribute("uf");
        Short tipoApuracao = request.getAttribute("tipoApuracao");
        StringBuilder hql = new StringBuilder("from CodigoReceitaObrigacaoFiscal c where c.tipoApuracao = :tipo");
        if (uf != null) {
            hql.append(" and (c.uf = :uf or c.uf is null)");
        }
        hql.append(" order by c.codigo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setParameter("tipo", tipoApuracao);
        if (uf != null) {
            q.setParameter("uf", uf);
        }
        return q.list();
    }
}
