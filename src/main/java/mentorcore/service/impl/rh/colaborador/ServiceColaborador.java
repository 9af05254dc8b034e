package mentorcore.service.impl.rh.colaborador;

import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.HistoricoLotacaoTributaria;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * Collaborators: the record with its tax allocation history, those of a company, the last salary
 * and the payroll-deductible loans that overlap.
 */
public class ServiceColaborador extends CoreService {

    /**
     * Saves the collaborator ("colaborador") with its history and returns it.
     */
    public Colaborador updateColaborador(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return (Colaborador) CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
    }

    /**
     * Removes the entry ("lotacao") from the tax allocation history of its collaborator; the
     * collaborator goes back to the allocation of the latest entry left (or the one before the
     * removed change). Returns the collaborator.
     */
    public Colaborador deleteHistoricoLotacaoTributaria(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        HistoricoLotacaoTributaria lotacao = (HistoricoLotacaoTributaria) request.getAttribute("lotacao");
        Session s = CoreBdUtil.getInstance().getSession();
        HistoricoLotacaoTributaria stored = s.get(HistoricoLotacaoTributaria.class, lotacao.getIdentificador());
        Colaborador colaborador = stored.getColaborador();
        colaborador.getHistoricoLotacaoTributaria().remove(stored);
        HistoricoLotacaoTributaria ultimo = null;
        for (HistoricoLotacaoTributaria h : colaborador.getHistoricoLotacaoTributaria()) {
            if (ultimo == null || ultimo.getDataAlteracao().before(h.getDataAlteracao())) {
                ultimo = h;
            }
        }
        colaborador.setLotacaoTributaria(ultimo != null ? ultimo.getLotacaoAtual() : stored.getLotacaoAnterior());
        return (Colaborador) CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
    }

    /**
     * The collaborators of the company ("empresa"), by name.
     */
    public List<Colaborador> findColaboradorPorEmpresa(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa = :empresa order by c.pessoa.nome")
                .setParameter("empresa", empresa)
                .list();
    }

    /**
     * The last salary record of the collaborator ("colaborador") up to "dataPagamento", or null.
     */
    public ColaboradorSalario findUltimoColaboradorSalario(CoreRequestContext request) throws ExceptionService {
        return (ColaboradorSalario) CoreBdUtil.getInstance().getSession()
                .createQuery("from ColaboradorSalario s where s.colaborador = :colaborador and s.periodo <= :data"
                        + " order by s.periodo desc, s.identificador desc")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("data", (Date) request.getAttribute("dataPagamento"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The other payroll-deductible loans of the collaborator ("COLABORADOR") for the same event
     * ("EVENTO_CONSIGNADO") whose deduction period meets "DATA_INICIO_DESCONTO" to
     * "DATA_FINAL_DESCONTO"; the record "ID_CADASTRO_EVENTO_CONSIGNADO" itself is left out.
     */
    public List<CadastroEventoConsignado> verificarExisteEventoConsignado(CoreRequestContext request) throws ExceptionService {
        Long id = (Long) request.getAttribute("ID_CADASTRO_EVENTO_CONSIGNADO");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from CadastroEventoConsignado c where c.colaborador = :colaborador and c.eventoConsignado = :evento"
                        + " and c.dataInicioDesconto <= :fim and c.dataFinalDesconto >= :inicio"
                        + (id != null ? " and c.identificador <> :id" : ""))
                .setParameter("colaborador", request.getAttribute("COLABORADOR"))
                .setParameter("evento", request.getAttribute("EVENTO_CONSIGNADO"))
                .setParameter("inicio", (Date) request.getAttribute("DATA_INICIO_DESCONTO"))
                .setParameter("fim", (Date) request.getAttribute("DATA_FINAL_DESCONTO"));
        if (id != null) {
            q.setParameter("id", id);
        }
        return q.list();
    }

    /**
     * Saves the migrated collaborators ("colaboradores"): each map holds the records of one
     * collaborator, saved in the order of the map (a list value saves each of its records), all
     * in one transaction.
     */
    public Integer salvarListaColaborador(CoreRequestContext request) throws ExceptionService {
        List<HashMap> colaboradores = (List<HashMap>) request.getAttribute("colaboradores");
        Session s = CoreBdUtil.getInstance().getSession();
        for (HashMap m : colaboradores) {
            for (Object o : m.values()) {
                if (o instanceof Collection) {
                    for (Object item : (Collection) o) {
                        s.saveOrUpdate(item);
                    }
                } else if (o != null) {
                    s.saveOrUpdate(o);
                }
            }
        }
        return colaboradores.size();
    }
}
