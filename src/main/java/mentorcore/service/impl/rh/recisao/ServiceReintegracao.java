/*
 * Records a reinstatement and its eSocial pre-event. salvarReintegracao merges the reinstatement
 * and reactivates the collaborator of its linked termination. gerarEventoEsocial2298 builds and
 * saves a pre-event that points at that same termination and collaborator. Both methods read the
 * reinstatement from the request attribute "vo", and the pre-event uses its identifier as the
 * entity identification.
 */
package mentorcore.service.impl.rh.recisao;

import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocCadastroReintegracao2298;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The reinstatement of a dismissed collaborator (eSocial S-2298): the termination stops holding
 * and the collaborator is active again.
 */
public class ServiceReintegracao extends CoreService {

    /**
     * Saves the reinstatement "vo" and makes the collaborator of its termination active again.
     */
    public EsocCadastroReintegracao2298 salvarReintegracao(CoreRequestContext request) throws ExceptionService {
        EsocCadastroReintegracao2298 vo = request.getAttribute("vo");
        Session s = CoreBdUtil.getInstance().getSession();
        // merge returns the managed copy, and everything after it works on that copy, so the
        // returned vo is the persistent instance rather than the request's object.
        vo = (EsocCadastroReintegracao2298) s.merge(vo);
        Colaborador colaborador = vo.getRescisao().getColaborador();
        // Active flag 1 and a null dismissal date undo what a termination sets;
        // ServiceTerminoContratoTSV restores the same pair when a termination is deleted.
        colaborador.setAtivo((short) 1);
        colaborador.setDataDemissao(null);
        s.saveOrUpdate(colaborador);
        return vo;
    }

    /**
     * A pre-event S-2298 of the reinstatement "vo", valid from the effective return, of the
     * company ("empresa") and user ("usuario").
     */
    public EsocPreEvento gerarEventoEsocial2298(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        EsocCadastroReintegracao2298 vo = request.getAttribute("vo");
        // The event type may be registered either as "2298" or as "S-2298", and both are accepted;
        // limiting to one result keeps uniqueResult from failing when both codes exist.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TipoEventoEsocial t where t.codigo = :codigo or t.codigo = :codigoS");
        q.setString("codigo", "2298");
        q.setString("codigoS", "S-2298");
        q.setMaxResults(1);
        TipoEventoEsocial tipoEvento = (TipoEventoEsocial) q.uniqueResult();
        if (tipoEvento == null) {
            throw new ExceptionService("Tipo de Evento eSocial S-2298 não cadastrado.");
        }
        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        // Validity starts at the effective return date, falling back to the effect date when no
        // return date is set.
        e.setDataInicioVal(vo.getDataEfetivaRetorno() != null ? vo.getDataEfetivaRetorno() : vo.getDataEfeito());
        // 0 leaves sending enabled, and the generation form marks the pre-event as created
        // automatically.
        e.setDesativarEnvio((short) 0);
        e.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
        e.setEmpresa((Empresa) request.getAttribute("empresa"));
        e.setUsuario((Usuario) request.getAttribute("usuario"));
        e.setDescricaoEntidade("Reintegração");
        e.setIdentificacaoEntidade(String.valueOf(vo.getIdentificador()));
        e.setTipoEventoEsocial(tipoEvento);
        e.setRecisao(vo.getRescisao());
        e.setColaborador(vo.getRescisao().getColaborador());
        // The pre-event is saved through its DAO, and the DAO's result is what the caller gets
        // back.
        return (EsocPreEvento) CoreDAOFactory.getInstance().getDAOEsocPreEvento().saveOrUpdate(e);
    }
}
