package mentorcore.service.impl.esocial.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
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

/**
 * eSocial events of a collaborator's record: the pre-events (to be sent in a lot) of a change of
 * the collaborator's registration (S-2205) and of the employment contract (S-2206).
 */
public class ServiceSaneamentoColaboradorEsocial extends CoreService {

    /**
     * A pre-event S-2205 of the collaborator ("vo") valid from "dataAlteracao", of the company
     * ("empresa") and user ("usuario"); "tipoEvento" (production or test) when given.
     */
    public EsocPreEvento gerarEventoAlteracaoCadastral2205(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return gerarPreEvento(request, "2205");
    }

    /**
     * The same for a change of the employment contract (S-2206).
     */
    public EsocPreEvento gerarEventoAlteracaoContrato2206(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return gerarPreEvento(request, "2206");
    }

    private EsocPreEvento gerarPreEvento(CoreRequestContext request, String registro) throws ExceptionService, ExceptionDatabase {
        Colaborador colaborador = (Colaborador) request.getAttribute("vo");
        Date dataAlteracao = (Date) request.getAttribute("dataAlteracao");
        if (colaborador == null || dataAlteracao == null) {
            throw new ExceptionService("Informe o Colaborador e a Data da Alteração.");
        }
        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        e.setDataInicioVal(dataAlteracao);
        e.setDataFimVal(null);
        e.setDesativarEnvio((short) 0);
        e.setEmpresa((Empresa) request.getAttribute("empresa"));
        e.setUsuario((Usuario) request.getAttribute("usuario"));
        e.setDescricaoEntidade("Colaborador");
        e.setIdentificacaoEntidade(colaborador.getNumeroRegistro());
        e.setTipoEventoEsocial(findTipoEvento(registro));
        e.setTipoEvento((Short) request.getAttribute("tipoEvento"));
        e.setColaborador(colaborador);
        return (EsocPreEvento) CoreDAOFactory.getInstance().getDAOEsocPreEvento().saveOrUpdate(e);
    }

    /**
     * The eSocial event type of the register, its code written "2205" or "S-2205".
     */
    private TipoEventoEsocial findTipoEvento(String registro) throws ExceptionService {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TipoEventoEsocial t where t.codigo = :codigo or t.codigo = :codigoS");
        q.setString("codigo", registro);
        q.setString("codigoS", "S-" + registro);
        q.setMaxResults(1);
        TipoEventoEsocial tipo = (TipoEventoEsocial) q.uniqueResult();
        if (tipo == null) {
            throw new ExceptionService("Tipo de Evento eSocial S-" + registro + " não cadastrado.");
        }
        return tipo;
    }
}
