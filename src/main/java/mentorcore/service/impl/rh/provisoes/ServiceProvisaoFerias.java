/*
 * Builds a year-to-date vacation provision for each collaborator. All provision items of the
 * company from 1 January of the provision's year up to its period are loaded in one query, and
 * each collaborator's items are merged into one new item linked to the given provision. The static
 * soma here is also used by the 13th salary provision service.
 */
package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

/**
 * The vacation provision accumulated by each collaborator.
 */
public class ServiceProvisaoFerias extends CoreService {

    /**
     * One item per collaborator with the sum of the items of the provisions of the year of
     * "provisao" up to its period; the texts (base salary, last vacation) are the latest ones.
     */
    public List<ItemProvisaoFerias> getProvisaoFerias(CoreRequestContext request) throws ExceptionService {
        ProvisaoFerias provisao = request.getAttribute("provisao");
        // Sorting by name, then period, delivers each collaborator's rows oldest first. This lets
        // overwritten fields end on the latest period and fixes the output order.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemProvisaoFerias i where i.provisaoFerias.periodo between :inicio and :fim"
                + " and i.provisaoFerias.empresa = :empresa"
                + " order by i.colaborador.pessoa.nome, i.provisaoFerias.periodo");
        q.setParameter("empresa", provisao.getEmpresa());
        // The range runs from 1 January of the provision's year through its period, both ends
        // included.
        q.setDate("inicio", DateUtil.intToDate(DateUtil.yearFromDate(provisao.getPeriodo()), 1, 1));
        q.setDate("fim", provisao.getPeriodo());
        // Insertion order is kept, so the list follows the name order of the query. Each
        // Colaborador key collects its own totals.
        Map<Colaborador, ItemProvisaoFerias> acumulado = new LinkedHashMap<>();
        for (Object o : q.list()) {
            ItemProvisaoFerias i = (ItemProvisaoFerias) o;
            ItemProvisaoFerias a = acumulado.get(i.getColaborador());
            if (a == null) {
                a = new ItemProvisaoFerias();
                a.setColaborador(i.getColaborador());
                // The merged item belongs to the requested provision and is not saved here.
                a.setProvisaoFerias(provisao);
                acumulado.put(i.getColaborador(), a);
            }
            // Base salary, last vacation date and highest pay (583) are replaced on every row, not
            // summed, so the latest period's values remain.
            a.setSalarioBase(i.getSalarioBase());
            a.setUltimaDataFerias(i.getUltimaDataFerias());
            // These fields accumulate across months. Two rows with 1250 and 1300 of vacation give
            // 2550.
            a.setAvos(soma(a.getAvos(), i.getAvos()));
            a.setVlrAposentadoria25(soma(a.getVlrAposentadoria25(), i.getVlrAposentadoria25()));
            a.setVlrFerias(soma(a.getVlrFerias(), i.getVlrFerias()));
            a.setVlrFerias13(soma(a.getVlrFerias13(), i.getVlrFerias13()));
            a.setVlrFgts(soma(a.getVlrFgts(), i.getVlrFgts()));
            a.setVlrInssEmpresa(soma(a.getVlrInssEmpresa(), i.getVlrInssEmpresa()));
            a.setVlrInssTerceiros(soma(a.getVlrInssTerceiros(), i.getVlrInssTerceiros()));
            a.setVlrMaiorRemuneracao(i.getVlrMaiorRemuneracao());
            a.setVlrMedias(soma(a.getVlrMedias(), i.getVlrMedias()));
            a.setVlrRat(soma(a.getVlrRat(), i.getVlrRat()));
        }
        return new ArrayList<>(acumulado.values());
    }

    /**
     * Nulls count as zero and the result is never null. A null with 2.5 gives 2.5, two nulls give
     * 0.0, so the first row of a collaborator starts its totals from zero.
     */
    static Double soma(Double a, Double b) {
        return (a != null ? a : 0.0) + (b != null ? b : 0.0);
    }
}
