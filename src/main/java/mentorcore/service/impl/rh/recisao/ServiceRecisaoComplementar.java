/*
 * Sums, per payroll event type, one collaborator's positive earnings and deductions in the
 * payrolls whose period opened inside a date range. It returns them as a list of maps for a
 * complementary rescission. The session is read once and reused both for the query and to reload
 * each event type.
 */
package mentorcore.service.impl.rh.recisao;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Complementary rescissions: the postings of the payrolls before the rescission.
 */
public class ServiceRecisaoComplementar extends CoreService {

    /**
     * The earnings and deductions of the collaborator ("colaborador") in the payrolls opened from
     * "periodoInicial" to "periodoFinal", one map per event: TP_EVENTO and VALOR (the sum).
     */
    public List<HashMap> buscarLancamentosFolhasAnterioresRecisao(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // The query groups by the event type's identifier, not the entity, and keeps only values
        // above zero, so an event with only zero or negative postings yields no row; the two
        // accepted event kinds come from the payroll event enum.
        List<Object[]> linhas = s.createQuery("select t.identificador, sum(i.valor) from ItemMovimentoFolha i"
                        + " inner join i.eventoColaborador e inner join e.tipoCalculoEvento t"
                        + " where i.movimentoFolha.colaborador = :colaborador"
                        + " and i.movimentoFolha.aberturaPeriodo.dataInicio between :inicio and :fim"
                        + " and t.evento.tipoEvento in (:tipos) and i.valor > 0 group by t.identificador")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("inicio", request.getAttribute("periodoInicial"))
                .setParameter("fim", request.getAttribute("periodoFinal"))
                .setParameterList("tipos", new Short[]{EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue(), EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()})
                .list();
        List<HashMap> ret = new ArrayList<>();
        for (Object[] l : linhas) {
            HashMap h = new HashMap();
            // The grouped identifier is turned back into its TipoCalculoEvento through the same
            // session, so "TP_EVENTO" holds the entity rather than the number.
            h.put("TP_EVENTO", s.get(TipoCalculoEvento.class, (Long) l[0]));
            // The sum is put in "VALOR" as a Double.
            h.put("VALOR", (Double) l[1]);
            ret.add(h);
        }
        // The list is empty when the collaborator has no matching postings in the range.
        return ret;
    }
}
