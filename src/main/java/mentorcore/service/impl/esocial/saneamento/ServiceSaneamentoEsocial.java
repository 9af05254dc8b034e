package mentorcore.service.impl.esocial.saneamento;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * The eSocial events of a company still to be sent, and those sent in a period.
 */
public class ServiceSaneamentoEsocial extends CoreService {

    /**
     * The pre-events of "empresa" enabled for sending whose event has no receipt yet (or was not
     * created).
     */
    public List buscarEventosNaoEnviados(CoreRequestContext request) throws ExceptionService {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select p from EsocPreEvento p left join p.esocEvento e"
                + " where p.empresa = :empresa and (p.desativarEnvio is null or p.desativarEnvio = :nao) and e.nrRecibo is null"
                + " order by p.dataCadastro");
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        q.setShort("nao", (short) 0);
        return q.list();
    }

    /**
     * The active collaborators of "empresa" without any eSocial pre-event.
     */
    public List buscarColaboradoresNaoEnviados(CoreRequestContext request) throws ExceptionService {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.empresa = :empresa and c.ativo = :ativo"
                + " and not exists (select p from EsocPreEvento p where p.colaborador = c) order by c.pessoa.nome");
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * The terminations of "empresa" without an eSocial pre-event.
     */
    public List buscarRecisoesNaoEnviadas(CoreRequestContext request) throws ExceptionService {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Recisao r where r.empresa = :empresa"
                + " and not exists (select p from EsocPreEvento p where p.recisao = r) order by r.dataDemissao");
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        return q.list();
    }

    /**
     * The events of "empresa" sent (with a receipt) and generated between "dataInicio" and
     * "dataFinal", counted by type: a map per type with CODIGO, DESCRICAO and QUANTIDADE.
     */
    public List eventosEnviadosPorPeriodo(CoreRequestContext request) throws ExceptionService {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select t.codigo, count(e) from EsocEvento e inner join e.preEvento p"
                + " inner join p.tipoEventoEsocial t where p.empresa = :empresa and e.nrRecibo is not null"
                + " and e.dataGeracao between :inicio and :fim group by t.codigo order by t.codigo");
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        q.setDate("inicio", (Date) request.getAttribute("dataInicio"));
        q.setDate("fim", (Date) request.getAttribute("dataFinal"));
        List<HashMap> retorno = new ArrayList<>();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            HashMap h = new HashMap();
            h.put("CODIGO", r[0]);
            h.put("DESCRICAO", "Evento S-" + String.valueOf(r[0]).replace("S-", ""));
            h.put("QUANTIDADE", ((Number) r[1]).longValue());
            retorno.add(h);
        }
        return retorno;
    }
}
