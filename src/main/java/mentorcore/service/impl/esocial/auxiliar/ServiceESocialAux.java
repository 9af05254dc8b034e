package mentorcore.service.impl.esocial.auxiliar;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocValores5011;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Auxiliary eSocial operations: the totals the eSocial returned for the events of a period
 * (5001 INSS, 5002 IRRF, 5003 FGTS, 5011 company INSS), deleting pre-events and the test base of
 * the restricted production environment, and marking events excluded by an S-3000.
 */
public class ServiceESocialAux extends CoreService {

    private static final String FILTRO = " where v.esocEvento.preEvento.dataInicioVal between :inicio and :fim"
            + " and v.esocEvento.preEvento.tipoEvento = :tipo and v.esocEvento.preEvento.empresa.empresaDados.grupoEmpresa = :grupo";

    /**
     * The INSS totals (5001) of the collaborators' events valid from "periodoInicial" to
     * "periodoFinal", of the environment "tipo" (0 restricted production, 1 production) and of
     * the companies of "grupoEmpresa".
     */
    public List buscarValoresInssEsocial(CoreRequestContext request) throws ExceptionService {
        return valores("EsocValoresInssColaborador", request);
    }

    /**
     * The same for the IRRF totals (5002).
     */
    public List buscarValoresIrrfEsocial(CoreRequestContext request) throws ExceptionService {
        return valores("EsocValoresIrrfColaborador", request);
    }

    /**
     * The same for the FGTS totals (5003).
     */
    public List buscarValoresFgtsEsocial(CoreRequestContext request) throws ExceptionService {
        return valores("EsocValoresFgtsColaborador", request);
    }

    /**
     * The company's INSS totals (5011) of the period, environment and group; the latest one, or
     * null.
     */
    public EsocValores5011 buscarValoresEvento5011(CoreRequestContext request) throws ExceptionService {
        List l = query("select v from EsocValores5011 v" + FILTRO + " order by v.identificador desc", request).setMaxResults(1).list();
        return l.isEmpty() ? null : (EsocValores5011) l.get(0);
    }

    /**
     * Deletes the pre-event ("esocPreEvento") and the events generated from it.
     */
    public EsocPreEvento excluirPreEvento(CoreRequestContext request) throws ExceptionService {
        EsocPreEvento pre = request.getAttribute("esocPreEvento");
        pre = session().get(EsocPreEvento.class, pre.getIdentificador());
        if (pre != null) {
            excluir(pre);
        }
        return pre;
    }

    /**
     * Deletes the pre-events of the restricted production environment of the company ("empresa")
     * and their events, after the employer was removed from it.
     */
    public Integer excluirBaseTesteESocial(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        List<EsocPreEvento> pres = session().createQuery("from EsocPreEvento p where p.empresa = :empresa and p.tipoEvento = :restrita")
                .setParameter("empresa", empresa)
                .setParameter("restrita", (short) 0)
                .list();
        for (EsocPreEvento p : pres) {
            excluir(p);
        }
        return pres.size();
    }

    /**
     * After a successful S-3000 ("evento"), the event it excluded (the one whose receipt number
     * the S-3000 names) is no longer to be sent: its pre-event is disabled.
     */
    public EsocEvento exclusaoEventosEsocial(CoreRequestContext request) throws ExceptionService {
        EsocEvento evento = request.getAttribute("evento");
        String recibo = evento.getPreEvento() != null ? evento.getPreEvento().getIdentificacaoEntidade() : null;
        if (recibo == null || !recibo.trim().matches("\\d+")) {
            throw new ExceptionService("O evento de exclusão não informa o recibo do evento excluído.");
        }
        Integer nrRecibo;
        try {
            nrRecibo = Integer.valueOf(recibo.trim());
        } catch (NumberFormatException ex) {
            nrRecibo = null; // nrRecibo is stored as an int: a longer receipt matches no stored event
        }
        List<EsocEvento> excluidos = nrRecibo == null ? new ArrayList<>() : session().createQuery("from EsocEvento e where e.nrRecibo = :recibo")
                .setParameter("recibo", nrRecibo)
                .list();
        for (EsocEvento e : excluidos) {
            if (e.getPreEvento() != null) {
                e.getPreEvento().setDesativarEnvio((short) 1);
                session().saveOrUpdate(e.getPreEvento());
            }
        }
        return evento;
    }

    private List valores(String entidade, CoreRequestContext request) throws ExceptionService {
        return query("select v from " + entidade + " v" + FILTRO + " order by v.identificador", request).list();
    }

    private org.hibernate.Query query(String hql, CoreRequestContext request) {
        Date inicio = request.getAttribute("periodoInicial");
        Date fim = request.getAttribute("periodoFinal");
        Short tipo = request.getAttribute("tipo");
        GrupoEmpresa grupo = request.getAttribute("grupoEmpresa");
        return session().createQuery(hql)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .setParameter("tipo", tipo)
                .setParameter("grupo", grupo);
    }

    private void excluir(EsocPreEvento pre) {
        List<EsocEvento> eventos = session().createQuery("from EsocEvento e where e.preEvento = :pre")
                .setParameter("pre", pre)
                .list();
        for (EsocEvento e : eventos) {
            if (e.getEsocLoteEventos() != null) {
                e.getEsocLoteEventos().getEventos().remove(e);
            }
            session().delete(e);
        }
        session().delete(pre);
    }

    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
