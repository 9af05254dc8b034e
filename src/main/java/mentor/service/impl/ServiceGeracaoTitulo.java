package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import org.hibernate.Session;

/**
 * Generations of titles: a batch of titles made together, that is saved, checked and deleted as
 * one.
 */
public class ServiceGeracaoTitulo extends Service {

    private static final short SIM = 1;

    private static final short NAO = 0;

    /**
     * 1 when the title (idTitulo) has a settlement, else 0.
     */
    public Short verificaBaixaTitulo(CoreRequestContext request) {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(b) from BaixaTitulo b where b.titulo.identificador = :id")
                .setParameter("id", request.getAttribute("idTitulo"))
                .uniqueResult();
        return n.longValue() > 0 ? SIM : NAO;
    }

    /**
     * Saves the generation (geracaoTitulo) with the values of its titles as changed; returns it
     * as saved.
     */
    public GeracaoTitulos atualizarDados(CoreRequestContext request) {
        return (GeracaoTitulos) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("geracaoTitulo"));
    }

    /**
     * Deletes the generation (geracaoTitulo) and its titles; a title already settled stops it.
     */
    public void deleteGeracaoTitulo(CoreRequestContext request) throws ExceptionService {
        GeracaoTitulos geracao = (GeracaoTitulos) request.getAttribute("geracaoTitulo");
        Session session = CoreBdUtil.getInstance().getSession();
        for (Titulo t : geracao.getTitulos()) {
            if (t.getIdentificador() != null && verificaBaixaTitulo(new CoreRequestContext().setAttribute("idTitulo", t.getIdentificador())) == SIM) {
                throw new ExceptionService("O título " + t.getIdentificador() + " já foi baixado: a geração não pode ser excluída.");
            }
        }
        session.delete(session.merge(geracao));
    }
}
