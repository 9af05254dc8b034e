package mentorcore.service.impl.rh.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemTransferenciaColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.TransferenciaColaboradorCentroCusto;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Moves the collaborators of one cost centre (origin) to another (destination): each gets a
 * cost-centre link from the transfer's period and the destination as its cost centre.
 */
public class ServiceTransferenciaColaboradorCentroCusto extends CoreService {

    /**
     * The active collaborators of "empresa" whose cost centre is "centroCusto", by name.
     */
    public List carregarColaborador(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        CentroCusto centroCusto = request.getAttribute("centroCusto");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.empresa = :empresa and c.centroCusto = :centroCusto"
                + " and c.ativo = :ativo order by c.pessoa.nome");
        q.setEntity("empresa", empresa);
        q.setEntity("centroCusto", centroCusto);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Saves the transfer "transferencia" with the links of its items and moves each collaborator
     * to the destination.
     */
    public TransferenciaColaboradorCentroCusto salvarTransferenciaColaborador(CoreRequestContext request) throws ExceptionService {
        TransferenciaColaboradorCentroCusto vo = request.getAttribute("transferencia");
        Session s = CoreBdUtil.getInstance().getSession();
        for (ItemTransferenciaColaboradorCentroCusto item : vo.getItemColaboradorCentroCusto()) {
            item.setTransferenciaColaboradorCentroCusto(vo);
            ColaboradorCentroCusto link = item.getColaboradorCentroCusto();
            link.setCentroCusto(vo.getDestino());
            link.setCentroCustoOrigem(vo.getOrigem());
            link.setPeriodo(vo.getPeriodo());
            item.setColaboradorCentroCusto((ColaboradorCentroCusto) s.merge(link));
            Colaborador colaborador = s.get(Colaborador.class, link.getColaborador().getIdentificador());
            colaborador.setCentroCusto(vo.getDestino());
        }
        return (TransferenciaColaboradorCentroCusto) s.merge(vo);
    }

    /**
     * Deletes the transfer "transferencia" and its links, returning each collaborator to the
     * origin. Returns the deleted transfer.
     */
    public TransferenciaColaboradorCentroCusto deletarTransferenciaColaborador(CoreRequestContext request) throws ExceptionService {
        TransferenciaColaboradorCentroCusto vo = request.getAttribute("transferencia");
        Session s = CoreBdUtil.getInstance().getSession();
        vo = s.load(TransferenciaColaboradorCentroCusto.class, vo.getIdentificador());
        for (ItemTransferenciaColaboradorCentroCusto item : vo.getItemColaboradorCentroCusto()) {
            ColaboradorCentroCusto link = item.getColaboradorCentroCusto();
            if (link != null) {
                link.getColaborador().setCentroCusto(vo.getOrigem());
                item.setColaboradorCentroCusto(null);
                s.flush();
                s.delete(link);
            }
        }
        s.delete(vo);
        return vo;
    }
}
