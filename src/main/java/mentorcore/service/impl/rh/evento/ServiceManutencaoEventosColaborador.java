/*
 * Adds or selects one event type for many collaborators at once. Opening queries the matching
 * collaborators, leaves out those that already have an overlapping active event, then creates and
 * saves one event for each of the rest. Closing only returns the active events still open after
 * the closing date. The filters that filtros adds to the query text and the values that parametros
 * binds must go together: each clause added by one needs its value bound by the other.
 */
package mentorcore.service.impl.rh.evento;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Opens or closes one event (a payroll item of a calculation type) for many collaborators at once,
 * filtered by union ("sindicato", 0 for all) and cost centre ("centroCusto" when "filtrarCC" is 1).
 */
public class ServiceManutencaoEventosColaborador extends CoreService {

    /**
     * Opens the event "tpCalculo" from "dataInicio" to "dataFinal" with "valor" for each active
     * collaborator of "empresa" that has no active event of that type in the period; returns one
     * item per event opened.
     */
    public List<ItemManutencaoEventoColaborador> executarAcaoAberturaEventos(CoreRequestContext request) throws ExceptionService {
        TipoCalculoEvento tpCalculo = request.getAttribute("tpCalculo");
        Date dataInicio = request.getAttribute("dataInicio");
        Date dataFinal = request.getAttribute("dataFinal");
        Double valor = request.getAttribute("valor");
        Session s = CoreBdUtil.getInstance().getSession();
        // The not-exists test looks for an active event of the same type whose span overlaps the
        // new one. It must start on or before the new end and end on or after the new start, or
        // have no end. An existing event from 1 January to 31 March blocks a new one from 1 March
        // to 30 June, but not one from 1 April.
        Query q = s.createQuery("from Colaborador c where c.empresa = :empresa and c.ativo = :ativo" + filtros(request)
                + " and not exists (select e from EventoColaborador e where e.colaborador = c and e.tipoCalculoEvento = :tpCalculo"
                + " and e.ativo = :ativo and e.dataInicial <= :dataFinal and (e.dataFinal is null or e.dataFinal >= :dataInicio))"
                + " order by c.pessoa.nome");
        // The shared "ativo" value of 1 applies to both the collaborator and the existing event,
        // since both conditions use the same parameter.
        parametros(q, request);
        q.setEntity("tpCalculo", tpCalculo);
        q.setDate("dataInicio", dataInicio);
        q.setDate("dataFinal", dataFinal);
        List<ItemManutencaoEventoColaborador> itens = new ArrayList<>();
        for (Object o : q.list()) {
            EventoColaborador e = new EventoColaborador();
            e.setColaborador((Colaborador) o);
            e.setTipoCalculoEvento(tpCalculo);
            e.setDataInicial(dataInicio);
            e.setDataFinal(dataFinal);
            e.setValor(valor);
            e.setAtivo((short) 1);
            // Every event opened here gets an occurrence type of 2 and is marked active.
            e.setTipoOcorrencia((short) 2);
            // Each event is saved as it is created, so its item carries a saved event.
            s.save(e);
            ItemManutencaoEventoColaborador item = new ItemManutencaoEventoColaborador();
            item.setEventoColaborador(e);
            itens.add(item);
        }
        return itens;
    }

    /**
     * The active events "tpCalculo" of the collaborators of "empresa" still open on "dataFinal"
     * (no final date or a later one), one item each, to be ended on that date.
     */
    public List<ItemManutencaoEventoColaborador> executarAcaoFechamentoEventos(CoreRequestContext request) throws ExceptionService {
        TipoCalculoEvento tpCalculo = request.getAttribute("tpCalculo");
        Date dataFinal = request.getAttribute("dataFinal");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select e from EventoColaborador e inner join e.colaborador c"
                + " where c.empresa = :empresa and e.ativo = :ativo" + filtros(request)
                + " and e.tipoCalculoEvento = :tpCalculo and e.dataInicial <= :dataFinal and (e.dataFinal is null or e.dataFinal > :dataFinal)"
                + " order by c.pessoa.nome");
        parametros(q, request);
        q.setEntity("tpCalculo", tpCalculo);
        q.setDate("dataFinal", dataFinal);
        List<ItemManutencaoEventoColaborador> itens = new ArrayList<>();
        // The events are only wrapped in items and not changed here. Ending them on the date is up
        // to the caller.
        for (Object o : q.list()) {
            ItemManutencaoEventoColaborador item = new ItemManutencaoEventoColaborador();
            item.setEventoColaborador((EventoColaborador) o);
            itens.add(item);
        }
        return itens;
    }

    private static String filtros(CoreRequestContext request) {
        String hql = "";
        Long sindicato = request.getAttribute("sindicato");
        // A null union or one of 0 or less adds no union filter.
        if (sindicato != null && sindicato > 0) {
            hql += " and c.sindicato.identificador = :sindicato";
        }
        Short filtrarCC = request.getAttribute("filtrarCC");
        if (filtrarCC != null && filtrarCC == 1) {
            hql += " and c.centroCusto.identificador = :centroCusto";
        }
        return hql;
    }

    /**
     * Binds the values for the clauses filtros appended, using the same conditions so that each
     * named parameter in the query gets exactly one value.
     */
    private static void parametros(Query q, CoreRequestContext request) {
        q.setEntity("empresa", (Empresa) request.getAttribute("empresa"));
        q.setShort("ativo", (short) 1);
        Long sindicato = request.getAttribute("sindicato");
        if (sindicato != null && sindicato > 0) {
            q.setLong("sindicato", sindicato);
        }
        Short filtrarCC = request.getAttribute("filtrarCC");
        if (filtrarCC != null && filtrarCC == 1) {
            q.setLong("centroCusto", (Long) request.getAttribute("centroCusto"));
        }
    }
}
