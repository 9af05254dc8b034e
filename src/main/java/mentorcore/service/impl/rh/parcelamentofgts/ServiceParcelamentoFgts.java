package mentorcore.service.impl.rh.parcelamentofgts;

import com.touchcomp.basementor.model.vo.CadastroProcessoFgts;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemParcelamentoFgts;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The instalments of a company's FGTS debt (its registered process): the FGTS of the payrolls of
 * the process period, spread over the collaborators instalment by instalment.
 */
public class ServiceParcelamentoFgts extends CoreService {

    /**
     * The payroll movements of "empresa" whose period ends between "periodoInicial" and
     * "periodoFinal"; without the dismissed collaborators when "filtrarDemitidos" is 1.
     */
    public List apurarValoresFgts(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Date periodoInicial = request.getAttribute("periodoInicial");
        Date periodoFinal = request.getAttribute("periodoFinal");
        Short filtrarDemitidos = request.getAttribute("filtrarDemitidos");
        String hql = "from MovimentoFolha m where m.empresa = :empresa and m.aberturaPeriodo.dataFinal between :periodoInicial and :periodoFinal";
        if (filtrarDemitidos != null && filtrarDemitidos == 1) {
            hql += " and m.colaborador.dataDemissao is null";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by m.colaborador.identificador, m.aberturaPeriodo.dataFinal");
        q.setEntity("empresa", empresa);
        q.setDate("periodoInicial", periodoInicial);
        q.setDate("periodoFinal", periodoFinal);
        return q.list();
    }

    /**
     * Starts the value of each item of "parcelamentos" from the balance its collaborator was left
     * with in the latest earlier instalment (0 when none).
     */
    public void verificarSaldoAnterior(CoreRequestContext request) throws ExceptionService {
        List<ItemParcelamentoFgts> parcelamentos = request.getAttribute("parcelamentos");
        Session s = CoreBdUtil.getInstance().getSession();
        for (ItemParcelamentoFgts item : parcelamentos) {
            Query q = s.createQuery("select i.saldo from ItemParcelamentoFgts i where i.colaborador = :colaborador"
                    + " order by i.controleParcelamento.dataCadastro desc, i.identificador desc");
            q.setEntity("colaborador", item.getColaborador());
            q.setMaxResults(1);
            Double saldo = (Double) q.uniqueResult();
            item.setValorFgts(saldo != null ? saldo : 0.0);
        }
    }

    /**
     * The FGTS process registered for "empresa" (the latest one), null when none is.
     */
    public CadastroProcessoFgts buscarCadastroProcesso(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from CadastroProcessoFgts c where c.empresa = :empresa order by c.identificador desc");
        q.setEntity("empresa", empresa);
        q.setMaxResults(1);
        return (CadastroProcessoFgts) q.uniqueResult();
    }

    /**
     * The number of instalments of "empresa" already recorded.
     */
    public Long buscarUltimoParcelamento(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(c) from ControleParcelamentoFgts c where c.empresa = :empresa");
        q.setEntity("empresa", empresa);
        return ((Number) q.uniqueResult()).longValue();
    }
}
