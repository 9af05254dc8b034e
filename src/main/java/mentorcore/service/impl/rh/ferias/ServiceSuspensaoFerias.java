/*
 * Creates and saves one eSocial pre-event for a vacation suspension, for either its start or its
 * end depending on the requested type. It first checks the end date when that is needed, then
 * loads the event type. It then fills the pre-event from the suspension, its vacation and
 * collaborator, plus the request's company and user, and stores it through the DAO.
 */
package mentorcore.service.impl.rh.ferias;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.SuspensaoFerias;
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

/**
 * The eSocial events (S-2230, temporary leave) of the suspension of a vacation.
 */
public class ServiceSuspensaoFerias extends CoreService {

    /**
     * A pre-event of the suspension "vo" of the company ("empresa") and user ("usuario"): of its
     * start (valid from the suspension date) when "tipo" is SUSPENSAO_FERIAS_INICIO, of its end
     * (valid from the end date) when SUSPENSAO_FERIAS_FIM.
     */
    public EsocPreEvento gerarEventoInicioSuspensaoFerias(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        SuspensaoFerias vo = request.getAttribute("vo");
        Short tipo = request.getAttribute("tipo");
        // Any tipo other than SUSPENSAO_FERIAS_FIM, null included, produces a start event.
        boolean fim = ConstantsESocial.SUSPENSAO_FERIAS_FIM.equals(tipo);
        // The end date is required only for the end event, and it is checked before any query
        // runs.
        if (fim && vo.getDataFimSuspensao() == null) {
            throw new ExceptionService("Data Fim de suspensão não informada.");
        }
        // The event type may be stored with or without the S- prefix; limiting the result to one
        // row keeps uniqueResult from failing when both codes exist.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TipoEventoEsocial t where t.codigo = :codigo or t.codigo = :codigoS");
        q.setString("codigo", "2230");
        q.setString("codigoS", "S-2230");
        q.setMaxResults(1);
        TipoEventoEsocial tipoEvento = (TipoEventoEsocial) q.uniqueResult();
        if (tipoEvento == null) {
            throw new ExceptionService("Tipo de Evento eSocial S-2230 não cadastrado.");
        }
        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        e.setDataInicioVal(fim ? vo.getDataFimSuspensao() : vo.getDataSuspensao());
        e.setDesativarEnvio((short) 0);
        e.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
        e.setEmpresa((Empresa) request.getAttribute("empresa"));
        e.setUsuario((Usuario) request.getAttribute("usuario"));
        e.setDescricaoEntidade(fim ? "Fim da Suspensão de Férias" : "Suspensão de Férias");
        e.setIdentificacaoEntidade(String.valueOf(vo.getIdentificador()));
        e.setTipoEventoEsocial(tipoEvento);
        e.setSuspensaoFerias(vo);
        e.setFeriasColaborador(vo.getFerias());
        // The collaborator is reached through the vacation's acquisition period, so the suspension
        // needs its vacation and that vacation needs its period.
        e.setColaborador(vo.getFerias().getPeriodoAqFeriasColab().getColaborador());
        return (EsocPreEvento) CoreDAOFactory.getInstance().getDAOEsocPreEvento().saveOrUpdate(e);
    }
}
