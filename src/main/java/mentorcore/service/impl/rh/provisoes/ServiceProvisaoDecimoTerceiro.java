/*
 * Builds a year-to-date 13th salary provision for each collaborator. Every provision item of the
 * company from 1 January of the provision's year up to its period is read. The items of one
 * collaborator are folded into a single new item attached to the given provision, and numbers are
 * added with the null-tolerant soma of ServiceProvisaoFerias.
 */
package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoDec;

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
 * The 13th salary provision accumulated by each collaborator in the year.
 */
public class ServiceProvisaoDecimoTerceiro extends CoreService {

    /**
     * One item per collaborator with the sum of the items of the provisions of the year of
     * "provisao" up to its period; the texts (base salary, highest pay) are the latest ones.
     */
    public List<ItemProvisaoDec> getProvisaoDec(CoreRequestContext request) throws ExceptionService {
        ProvisaoDec provisao = request.getAttribute("provisao");
        // Ordering by name and then by period makes each collaborator's rows arrive oldest first.
        // The final assignment of the copied fields therefore keeps the latest period's value, and
        // the result comes out in name order.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemProvisaoDec i where i.provisaoDec.periodo between :inicio and :fim"
                + " and i.provisaoDec.empresa = :empresa"
                + " order by i.colaborador.pessoa.nome, i.provisaoDec.periodo");
        q.setEntity("empresa", provisao.getEmpresa());
        // The bounds are inclusive, from 1 January of the provision's year to its period. A
        // provision dated in March sums January to March.
        q.setDate("inicio", DateUtil.intToDate(DateUtil.yearFromDate(provisao.getPeriodo()), 1, 1));
        q.setDate("fim", provisao.getPeriodo());
        // The LinkedHashMap keeps the query's name order. Rows are grouped by Colaborador as a map
        // key.
        Map<Colaborador, ItemProvisaoDec> acumulado = new LinkedHashMap<>();
        for (Object o : q.list()) {
            ItemProvisaoDec i = (ItemProvisaoDec) o;
            ItemProvisaoDec a = acumulado.get(i.getColaborador());
            if (a == null) {
                a = new ItemProvisaoDec();
                a.setColaborador(i.getColaborador());
                // The accumulated item is new and points to the requested provision, not to any of
                // the summed ones, and nothing here saves it.
                a.setProvisaoDec(provisao);
                acumulado.put(i.getColaborador(), a);
            }
            // Base salary and highest pay are overwritten on every row, so the latest period wins.
            a.setSalarioBase(i.getSalarioBase());
            a.setMaiorRemuneracao(i.getMaiorRemuneracao());
            // These are running totals. Three months of one twelfth each give avos 3, and a null
            // on either side counts as 0.
            a.setAvos(ServiceProvisaoFerias.soma(a.getAvos(), i.getAvos()));
            a.setVlrAposentadoria25Anos(ServiceProvisaoFerias.soma(a.getVlrAposentadoria25Anos(), i.getVlrAposentadoria25Anos()));
            a.setVlrDec(ServiceProvisaoFerias.soma(a.getVlrDec(), i.getVlrDec()));
            a.setVlrFgts(ServiceProvisaoFerias.soma(a.getVlrFgts(), i.getVlrFgts()));
            a.setVlrInssEmpresa(ServiceProvisaoFerias.soma(a.getVlrInssEmpresa(), i.getVlrInssEmpresa()));
            a.setVlrInssTerceiros(ServiceProvisaoFerias.soma(a.getVlrInssTerceiros(), i.getVlrInssTerceiros()));
            a.setVlrMedias(ServiceProvisaoFerias.soma(a.getVlrMedias(), i.getVlrMedias()));
            a.setVlrRat(ServiceProvisaoFerias.soma(a.getVlrRat(), i.getVlrRat()));
        }
        // The result is empty when the company has no items in the range.
        return new ArrayList<>(acumulado.values());
    }
}
