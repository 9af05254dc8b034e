package mentorcore.service.impl.rh.advertencia;

import com.touchcomp.basementor.model.vo.AdvertenciaColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Calendar;
import java.util.Date;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Warnings given to collaborators: their count and the limit the RH company allows.
 */
public class ServiceAdvertenciaColaborador extends CoreService {

    /**
     * The number of the next warning of the collaborator ("colaborador"): one more than the
     * warnings already stored for them.
     */
    public Integer findAdvertenciasAnteriores(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = request.getAttribute("colaborador");
        return contarAdvertencias(colaborador, null, null) + 1;
    }

    /**
     * Saves the warning ("advertencia") with its number. It is refused when the collaborator
     * already has the number of warnings the company allows ("qtdade") within the validity of
     * "duracao" months before the warning's date.
     */
    public AdvertenciaColaborador validarQuantidadeAdvertencias(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        AdvertenciaColaborador vo = request.getAttribute("advertencia");
        Integer limite = request.getAttribute("qtdade");
        Object duracao = request.getAttribute("duracao");
        Date desde = null;
        if (duracao != null && !duracao.toString().trim().isEmpty() && vo.getDataAdvertencia() != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(vo.getDataAdvertencia());
            c.add(Calendar.MONTH, -Integer.parseInt(duracao.toString().trim()));
            desde = c.getTime();
        }
        int anteriores = contarAdvertencias(vo.getColaborador(), vo.getIdentificador(), desde);
        if (limite != null && limite > 0 && anteriores >= limite) {
            throw new ExceptionService("O colaborador já possui " + anteriores + " advertência(s) no período de validade; o limite da empresa é " + limite + ".");
        }
        if (vo.getQtdade() == null || vo.getQtdade() == 0) {
            vo.setQtdade(contarAdvertencias(vo.getColaborador(), vo.getIdentificador(), null) + 1);
        }
        return (AdvertenciaColaborador) CoreDAOFactory.getInstance().getDAOAdvertenciaColaborador().saveOrUpdate(vo);
    }

    private int contarAdvertencias(Colaborador colaborador, Long excluir, Date desde) {
        if (colaborador == null) {
            return 0;
        }
        StringBuilder hql = new StringBuilder("select count(a) from AdvertenciaColaborador a where a.colaborador = :colaborador");
        if (excluir != null) {
            hql.append(" and a.identificador <> :excluir");
        }
        if (desde != null) {
            hql.append(" and a.dataAdvertencia >= :desde");
        }
        org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setParameter("colaborador", colaborador);
        if (excluir != null) {
            q.setParameter("excluir", excluir);
        }
        if (desde != null) {
            q.setParameter("desde", desde);
        }
        return ((Number) q.uniqueResult()).intValue();
    }
}
