/*
 * Builds an S-3000 exclusion pre-event for whatever record is passed as "objeto": it finds the
 * collaborator behind that record, merges a new ExclusaoEventos holding that collaborator, looks
 * up the S-3000 event type and merges a pre-event linked to both, all in the current Hibernate
 * session.
 */
package mentorcore.service.impl.esocial.exclusao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.ExclusaoEventos;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * eSocial exclusion of an event already sent (S-3000).
 */
public class ServiceExclusaoESocialAux extends CoreService {

    /**
     * A pre-event S-3000 (to be sent in a lot) excluding the event of the record ("objeto": a
     * pre-event or the record it was made of), valid from "dataInicio" to "dataFinal", in
     * production or test ("tipo"), of the company ("empresa") and user ("usuario").
     */
    public EsocPreEvento gerarEventoExclusaoESocial(CoreRequestContext request) throws Exception {
        // Only the object and the start date are checked; the company, user, end date and
        // production/test type are copied as given, possibly null.
        Object objeto = request.getAttribute("objeto");
        Date dataInicio = request.getAttribute("dataInicio");
        if (objeto == null || dataInicio == null) {
            throw new ExceptionService("Informe o evento e o início da validade.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Colaborador colaborador = null;
        // The collaborator comes from the record itself, from a pre-event's link, or from any
        // readable "colaborador" bean property, in that order; for other records it stays null.
        if (objeto instanceof Colaborador) {
            colaborador = (Colaborador) objeto;
        } else if (objeto instanceof EsocPreEvento) {
            colaborador = ((EsocPreEvento) objeto).getColaborador();
        } else if (PropertyUtils.isReadable(objeto, "colaborador")) {
            colaborador = (Colaborador) PropertyUtils.getProperty(objeto, "colaborador");
        }
        ExclusaoEventos exclusao = new ExclusaoEventos();
        exclusao.setColaborador(colaborador);
        // merge returns the managed copy, so the pre-event below is linked to that copy and not to
        // the new, unattached instance.
        exclusao = (ExclusaoEventos) s.merge(exclusao);

        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        e.setDataInicioVal(dataInicio);
        e.setDataFimVal(request.getAttribute("dataFinal"));
        e.setDesativarEnvio((short) 0);
        e.setEmpresa((Empresa) request.getAttribute("empresa"));
        e.setUsuario((Usuario) request.getAttribute("usuario"));
        e.setTipoEvento((Short) request.getAttribute("tipo"));
        e.setTipoEventoEsocial(findTipoEvento(s));
        e.setDescricaoEntidade("Exclusão " + objeto.getClass().getSimpleName());
        // The record's "identificador" property, when readable, becomes the text identification of
        // the entity; otherwise that identification is left null.
        Object id = PropertyUtils.isReadable(objeto, "identificador") ? PropertyUtils.getProperty(objeto, "identificador") : null;
        e.setIdentificacaoEntidade(id == null ? null : id.toString());
        e.setColaborador(colaborador);
        e.setExclusaoEventos(exclusao);
        return (EsocPreEvento) s.merge(e);
    }

    /**
     * Accepts the type code stored either as "3000" or as "S-3000"; if both rows exist,
     * setMaxResults(1) keeps uniqueResult from failing on two results.
     */
    private static TipoEventoEsocial findTipoEvento(Session s) throws ExceptionService {
        Query q = s.createQuery("from TipoEventoEsocial t where t.codigo = :codigo or t.codigo = :codigoS");
        q.setString("codigo", "3000");
        q.setString("codigoS", "S-3000");
        q.setMaxResults(1);
        TipoEventoEsocial tipo = (TipoEventoEsocial) q.uniqueResult();
        if (tipo == null) {
            throw new ExceptionService("Tipo de Evento eSocial S-3000 não cadastrado.");
        }
        return tipo;
    }
}
