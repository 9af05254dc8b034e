package mentorcore.service.impl.relpessoacontato;

import com.touchcomp.basementor.constants.enums.relpessoacontato.EnumConstRelPessoaContStatus;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * The support tickets of the users (LocalTicketAtendTouch; the ticket list filters status 0 as
 * open, 1 as closed) and the protocol numbers of the person relationships.
 */
public class ServiceRelPessoaContato extends CoreService {

    /**
     * The tickets of the user ("usuario") of the status ("status": 0, 1, or -1 for all), opened
     * from "dataInicial" to "dataFinal" when "filtrarData" is 1; newest first.
     */
    public List<LocalTicketAtendTouch> carregarAtendimentos(CoreRequestContext request) throws ExceptionService {
        Short status = (Short) request.getAttribute("status");
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        boolean comStatus = status != null && status >= 0;
        boolean comData = filtrarData != null && filtrarData == 1;
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from LocalTicketAtendTouch t where t.usuario = :usuario"
                + (comStatus ? " and t.status = :status" : "")
                + (comData ? " and t.dataCadastro between :dataInicial and :dataFinal" : "")
                + " order by t.dataCadastro desc, t.identificador desc");
        q.setParameter("usuario", request.getAttribute("usuario"));
        if (comStatus) {
            q.setParameter("status", status);
        }
        if (comData) {
            q.setParameter("dataInicial", request.getAttribute("dataInicial"));
            q.setParameter("dataFinal", request.getAttribute("dataFinal"));
        }
        return q.list();
    }

    /**
     * The closed tickets of the user ("usuario") not yet rated: closed by the desk (a closing
     * date) and awaiting the rating (status 0, as the list's Avaliar asks); a ticket reopened
     * locally (status 1) is not among them.
     */
    public List<LocalTicketAtendTouch> getAtendimentosNotaAtendimento(CoreRequestContext request) throws ExceptionService {
        return semNota((Usuario) request.getAttribute("usuario"), 0);
    }

    /**
     * True when the user ("usuario") has a closed ticket not yet rated.
     */
    public Boolean existeAtendimentosNotaAtendimento(CoreRequestContext request) throws ExceptionService {
        return !semNota((Usuario) request.getAttribute("usuario"), 1).isEmpty();
    }

    /**
     * The protocol number after the last one given to a relationship.
     */
    public Long findProximoNrProtocolo(CoreRequestContext request) throws ExceptionService {
        Number ultimo = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(r.nrProtocolo) from RelPessoaContato r").uniqueResult();
        return ultimo == null ? 1L : ultimo.longValue() + 1;
    }

    private List<LocalTicketAtendTouch> semNota(Usuario usuario, int maximo) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from LocalTicketAtendTouch t where t.usuario = :usuario"
                + " and t.status = :fechado and t.dataFechamento is not null and t.notaAtendimento is null order by t.dataFechamento desc");
        q.setParameter("usuario", usuario);
        q.setParameter("fechado", EnumConstRelPessoaContStatus.FECHADO_AGUARDANDO_NOTA.value);
        if (maximo > 0) {
            q.setMaxResults(maximo);
        }
        return q.list();
    }
}
