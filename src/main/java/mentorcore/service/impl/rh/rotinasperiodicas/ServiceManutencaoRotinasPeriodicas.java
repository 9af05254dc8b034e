package mentorcore.service.impl.rh.rotinasperiodicas;

import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The periodic routines (exams, trainings...) due by each person.
 */
public class ServiceManutencaoRotinasPeriodicas extends CoreService {

    /**
     * Saves the items of "list" (their due dates and observations).
     */
    public void atualizarRotinasPeriodicas(CoreRequestContext request) throws ExceptionService {
        List<ItemManutencaoRotinasPessoas> itens = request.getAttribute("list");
        Session s = CoreBdUtil.getInstance().getSession();
        for (ItemManutencaoRotinasPessoas item : itens) {
            s.merge(item);
        }
    }

    /**
     * The item of the routine "exame" of the person "pessoa" due on "dataVencimento" and not yet
     * carried out; null when there is none.
     */
    public ItemManutencaoRotinasPessoas findManutencaoPorPessoa(CoreRequestContext request) throws ExceptionService {
        Pessoa pessoa = request.getAttribute("pessoa");
        ExamePeriodo exame = request.getAttribute("exame");
        Date dataVencimento = request.getAttribute("dataVencimento");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemManutencaoRotinasPessoas i where i.pessoa = :pessoa"
                + " and i.rotina = :rotina and i.dataVencimento = :dataVencimento and i.dataRelizacao is null order by i.identificador desc");
        q.setEntity("pessoa", pessoa);
        q.setEntity("rotina", exame);
        q.setDate("dataVencimento", dataVencimento);
        q.setMaxResults(1);
        return (ItemManutencaoRotinasPessoas) q.uniqueResult();
    }
}
