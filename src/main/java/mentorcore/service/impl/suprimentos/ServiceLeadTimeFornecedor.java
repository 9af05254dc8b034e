/*
 * Reads the company and grade from the request context and works on the current Hibernate session.
 * The lookup method returns the stored product lead times, shortest first. The reprocessing method
 * first gathers the order-to-entry gaps in memory per billing unit and grade. It then writes one
 * product line per pair under the supplier's lead time entity, creating the line or the entity
 * when absent. The private helper supplies that parent entity, and each pair is saved through it.
 */
package mentorcore.service.impl.suprimentos;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Suppliers' lead times: those of a grade in the company, and their reprocessing from the
 * purchase orders issued since a date, the lead time of a supplier and grade being the average
 * number of days from the order to the first entry note of that supplier with the grade.
 */
public class ServiceLeadTimeFornecedor extends CoreService {

    public List<LeadTimeFornProduto> findLeadTimeGradeCor(CoreRequestContext request) {
        // A lead time counts for the company when its own company matches or when the company is
        // among the extra companies linked to it, so a supplier shared across companies is found
        // from each.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select p from LeadTimeFornProduto p inner join p.leadTimeFornecedor l"
                + " where p.gradeCor = :gradeCor and (l.empresa = :empresa or exists (select e from LeadTimeFornEmpresa e"
                + " where e.leadTimeFornecedor = l and e.empresa = :empresa)) order by p.leadTime");
        q.setParameter("gradeCor", request.getAttribute("gradeCor"));
        q.setParameter("empresa", request.getAttribute("empresa"));
        return q.list();
    }

    public void processarLeadTimeFornecedorProduto(CoreRequestContext request) {
        Empresa empresa = request.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        // Each row holds the billing unit, the grade and the order issue date. Its fourth value is
        // the earliest entry date of a note of the same supplier, company and grade on or after
        // that issue date, and the subquery yields null when no such note exists yet.
        Query q = s.createQuery("select oc.unidadeFatFornecedor, g.gradeCor, oc.dataEmissao,"
                + " (select min(n.dataEntrada) from GradeItemNotaTerceiros gn inner join gn.itemNotaTerceiros it"
                + " inner join it.notaFiscalTerceiros n where n.unidadeFatFornecedor = oc.unidadeFatFornecedor"
                + " and n.empresa = oc.empresa and gn.gradeCor = g.gradeCor and n.dataEntrada >= oc.dataEmissao)"
                + " from GradeItemOrdemCompra g inner join g.itemOrdemCompra i inner join i.ordemCompra oc"
                + " where oc.empresa = :empresa and oc.dataEmissao >= :dataBase and oc.unidadeFatFornecedor is not null");
        q.setParameter("empresa", empresa);
        q.setParameter("dataBase", request.getAttribute("dataBase"));
        Map<List<Object>, long[]> medias = new LinkedHashMap<>();
        Map<List<Object>, Date> ultimas = new LinkedHashMap<>();
        for (Object[] r : (List<Object[]>) q.list()) {
            // Orders with no entry yet have no gap to measure and are left out of the average.
            if (r[3] == null) {
                continue;
            }
            // The key pairs billing unit and grade; list equality compares them element by
            // element, so the same pair from different orders lands on one entry.
            List<Object> chave = List.of(r[0], r[1]);
            // Entry dates are never before the issue date, so the gap is zero or more whole days,
            // with any part day dropped.
            long dias = TimeUnit.MILLISECONDS.toDays(((Date) r[3]).getTime() - ((Date) r[2]).getTime());
            // Slot 0 holds the sum of days and slot 1 the count of orders.
            long[] soma = medias.computeIfAbsent(chave, k -> new long[2]);
            soma[0] += dias;
            soma[1]++;
            // Keeps the latest of the first entry dates seen for the pair.
            Date ultima = ultimas.get(chave);
            if (ultima == null || ultima.before((Date) r[3])) {
                ultimas.put(chave, (Date) r[3]);
            }
        }
        for (Map.Entry<List<Object>, long[]> e : medias.entrySet()) {
            LeadTimeFornecedor lead = leadTime(s, (UnidadeFatFornecedor) e.getKey().get(0), empresa);
            GradeCor gradeCor = (GradeCor) e.getKey().get(1);
            LeadTimeFornProduto produto = lead.getLeadTimeFornProduto().stream().filter(p -> gradeCor.equals(p.getGradeCor()))
                    .findFirst().orElse(null);
            if (produto == null) {
                produto = new LeadTimeFornProduto();
                produto.setLeadTimeFornecedor(lead);
                produto.setGradeCor(gradeCor);
                lead.getLeadTimeFornProduto().add(produto);
            }
            // The average is rounded to whole days: gaps of 5 and 6 days give 11 / 2 = 5.5, stored
            // as 6. The count is at least 1, since an entry exists only after one order was
            // counted.
            produto.setLeadTime((int) Math.round((double) e.getValue()[0] / e.getValue()[1]));
            produto.setUltimaEntrada(ultimas.get(e.getKey()));
            // The parent is saved once per pair, after its product line is added or updated.
            s.saveOrUpdate(lead);
        }
    }

    /**
     * Returns the existing lead time for the unit and company, or a new unsaved one;
     * setMaxResults(1) keeps uniqueResult from failing when several exist.
     */
    private LeadTimeFornecedor leadTime(Session s, UnidadeFatFornecedor unidade, Empresa empresa) {
        Query q = s.createQuery("from LeadTimeFornecedor l where l.unidadeFatFornecedor = :unidade and l.empresa = :empresa");
        q.setParameter("unidade", unidade);
        q.setParameter("empresa", empresa);
        q.setMaxResults(1);
        LeadTimeFornecedor lead = (LeadTimeFornecedor) q.uniqueResult();
        if (lead == null) {
            lead = new LeadTimeFornecedor();
            lead.setUnidadeFatFornecedor(unidade);
            lead.setEmpresa(empresa);
        }
        return lead;
    }
}
