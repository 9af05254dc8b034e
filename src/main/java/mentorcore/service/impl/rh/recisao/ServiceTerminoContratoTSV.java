package mentorcore.service.impl.rh.recisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemTerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The end of the contract of a worker without employment bond (eSocial TSV): the worker is
 * inactive from the end date.
 */
public class ServiceTerminoContratoTSV extends CoreService {

    /**
     * Saves the end "vo" with its items and makes the worker inactive from its end date.
     */
    public TerminoTrabalhadorSemVinculo salvarTerminoTSV(CoreRequestContext request) throws ExceptionService {
        TerminoTrabalhadorSemVinculo vo = request.getAttribute("vo");
        for (ItemTerminoTrabalhadorSemVinculo item : vo.getItensTerminoTsv()) {
            item.setTerminoContrato(vo);
        }
        Session s = CoreBdUtil.getInstance().getSession();
        vo = (TerminoTrabalhadorSemVinculo) s.merge(vo);
        Colaborador colaborador = vo.getColaborador();
        colaborador.setAtivo((short) 0);
        colaborador.setDataDemissao(vo.getDataTermino());
        s.saveOrUpdate(colaborador);
        return vo;
    }

    /**
     * Deletes the end "vo" with its pre-events not yet sent, making the worker active again; refused
     * when an event of it was already sent. Returns the deleted end.
     */
    public TerminoTrabalhadorSemVinculo excluirRescisao(CoreRequestContext request) throws ExceptionService {
        TerminoTrabalhadorSemVinculo vo = request.getAttribute("vo");
        Session s = CoreBdUtil.getInstance().getSession();
        vo = s.load(TerminoTrabalhadorSemVinculo.class, vo.getIdentificador());
        Query enviados = s.createQuery("select count(p) from EsocPreEvento p where p.terminoTsv = :vo and p.esocEvento.nrRecibo is not null");
        enviados.setEntity("vo", vo);
        if (((Number) enviados.uniqueResult()).longValue() > 0) {
            throw new ExceptionService("Existem eventos eSocial enviados para este Término de Contrato. Exclusão não permitida.");
        }
        Query preEventos = s.createQuery("from EsocPreEvento p where p.terminoTsv = :vo");
        preEventos.setEntity("vo", vo);
        for (Object p : preEventos.list()) {
            s.delete(p);
        }
        Colaborador colaborador = vo.getColaborador();
        colaborador.setAtivo((short) 1);
        colaborador.setDataDemissao(null);
        s.delete(vo);
        return vo;
    }
}
