package mentorcore.service.impl.esocial.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.Usuario;

import java.lang.reflect.Field;
import java.util.Date;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Hibernate;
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

    /**
     * A pre-event S-2230 (temporary leave) of the vacation "vo", from its first to its last day
     * of rest, of the company ("empresa") and user ("usuario").
     */
    public EsocPreEvento gerarEventoAfastamentoFerias(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        FeriasColaborador ferias = (FeriasColaborador) request.getAttribute("vo");
        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        e.setDataInicioVal(ferias.getDataGozoInicial());
        e.setDataFimVal(ferias.getDataGozoFinal());
        e.setDesativarEnvio((short) 0);
        e.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
        e.setEmpresa((Empresa) request.getAttribute("empresa"));
        e.setUsuario((Usuario) request.getAttribute("usuario"));
        e.setDescricaoEntidade("Férias");
        e.setIdentificacaoEntidade(String.valueOf(ferias.getIdentificador()));
        e.setTipoEventoEsocial(findTipoEvento("2230"));
        e.setFeriasColaborador(ferias);
        e.setColaborador(ferias.getPeriodoAqFeriasColab().getColaborador());
        return (EsocPreEvento) CoreDAOFactory.getInstance().getDAOEsocPreEvento().saveOrUpdate(e);
    }

    /**
     * A rectifying pre-event of the latest pre-event of the record "vo" whose eSocial event type
     * has the id "tipoRet": the same record and validity, for "tipoEvento" (production or test),
     * "empresa", "empresaRh" and "usuario". The rectified one points to it as its later event.
     */
    public EsocPreEvento gerarEventoRetificacao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        InterfaceVOEsocial vo = (InterfaceVOEsocial) request.getAttribute("vo");
        Long tipoRet = (Long) request.getAttribute("tipoRet");
        if (vo == null || tipoRet == null) {
            throw new ExceptionService("Informe o registro e o tipo de evento a retificar.");
        }
        Field campo = campoEntidade(Hibernate.getClass(vo));
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from EsocPreEvento e where e." + campo.getName() + " = :vo"
                + " and e.tipoEventoEsocial.identificador = :tipo and e.eventoPosterior is null order by e.identificador desc");
        q.setParameter("vo", vo);
        q.setLong("tipo", tipoRet);
        q.setMaxResults(1);
        EsocPreEvento original = (EsocPreEvento) q.uniqueResult();
        if (original == null) {
            throw new ExceptionService("Não existe evento gerado para este registro a ser retificado.");
        }
        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        e.setDataInicioVal(original.getDataInicioVal());
        e.setDataFimVal(original.getDataFimVal());
        e.setDesativarEnvio((short) 0);
        e.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_MANUAL.value);
        e.setEmpresa((Empresa) request.getAttribute("empresa"));
        e.setEmpresaRH((EmpresaRh) request.getAttribute("empresaRh"));
        e.setUsuario((Usuario) request.getAttribute("usuario"));
        e.setTipoEvento((Short) request.getAttribute("tipoEvento"));
        e.setDescricaoEntidade(original.getDescricaoEntidade());
        e.setIdentificacaoEntidade(original.getIdentificacaoEntidade());
        e.setTipoEventoEsocial(original.getTipoEventoEsocial());
        e.setColaborador(original.getColaborador());
        try {
            campo.setAccessible(true);
            campo.set(e, vo);
        } catch (IllegalAccessException ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        e = (EsocPreEvento) CoreDAOFactory.getInstance().getDAOEsocPreEvento().saveOrUpdate(e);
        original.setEventoPosterior(String.valueOf(e.getIdentificador()));
        CoreDAOFactory.getInstance().getDAOEsocPreEvento().saveOrUpdate(original);
        return e;
    }

    /**
     * The association of the pre-event that holds records of that class.
     */
    private static Field campoEntidade(Class clazz) throws ExceptionService {
        for (Field f : EsocPreEvento.class.getDeclaredFields()) {
            if (f.getType().equals(clazz)) {
                return f;
            }
        }
        throw new ExceptionService("Retificação não disponível para " + clazz.getSimpleName() + ".");
    }
}
