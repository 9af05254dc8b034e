/*
 * Exposes RPA receipt operations that are each driven by a CoreRequestContext: lookups of earlier
 * or later receipts for a collaborator, payroll-linked deletion, saving with optional titulo
 * regeneration, listing linked invoices and bulk accounting over a period. Every method reads its
 * inputs as named attributes from the request and passes them to the RPA DAO, to HQL run on the
 * shared CoreBdUtil session, or to the UtilGeracaoTituloRpa and UtilContabilizarRPA helpers. No
 * state is kept between calls.
 */
package mentor.service.impl.geracaoreciborps;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.calculofolha.UtilGeracaoTituloRpa;
import mentorcore.service.impl.rh.provisoes.UtilContabilizarRPA;

public class ServiceGeracaoReciboRPA extends Service {

    /**
     * Each value equals the name of a public method of this class, so callers can refer to an
     * operation by name.
     */
    public static final String FIND_RECIBO_RPS_ANTERIOR = "findReciboRpsAnterior";
    public static final String FIND_RECIBO_RPS_ANTERIOR_INSS = "findReciboRpsAnteriorInss";
    public static final String EXISTE_RECIBO_POSTERIOR = "existeReciboPosterior";
    public static final String FIND_RPA_POR_COLABORADOR = "findRpaPorColaborador";
    public static final String DELETAR_FOLHA_COM_RPA = "deletarFolhaComRpa";
    public static final String SALVAR_RECIBO_RPA = "salvarReciboRpa";

    public static final String BUSCAR_NOTAS_VINCULADAS_RPA = "buscarNotasVinculadasRpa";
    public static final String CONTABILIZAR_RPS = "contabilizarRps";

    @SuppressWarnings("rawtypes")
    public List findReciboRpsAnterior(CoreRequestContext r) {

        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        Date periodoFolha = (Date) r.getAttribute("periodoFolha");
        Date dataPagamento = (Date) r.getAttribute("dataPagamento");
        Long id = (Long) r.getAttribute("id");
        // A receipt with no id yet (not saved) is sent to the DAO as 0 rather than null.
        id = id == null ? 0l : id;

        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().findReciboRPSAnterior(colaborador, periodoFolha, id, dataPagamento);
    }

    @SuppressWarnings("rawtypes")
    public List findReciboRpsAnteriorInss(CoreRequestContext r) {

        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        Date periodoFolha = (Date) r.getAttribute("periodoFolha");
        Date dataPagamento = (Date) r.getAttribute("dataPagamento");
        Long id = (Long) r.getAttribute("id");
        // Same null-to-0 rule as in findReciboRpsAnterior, so both lookups send the DAO the same
        // kind of id.
        id = id == null ? 0l : id;

        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().findReciboRPSAnteriorInss(colaborador, periodoFolha, id, dataPagamento);
    }

    public Integer existeReciboPosterior(CoreRequestContext r) {
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        Date periodoFolha = (Date) r.getAttribute("periodoFolha");
        Date dataPagamento = (Date) r.getAttribute("dataPagamento");
        Long id = (Long) r.getAttribute("id");
        // Same null-to-0 rule, so an unsaved receipt is checked with id 0.
        id = id == null ? 0l : id;

        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().existeReciboPosterior(colaborador, periodoFolha, id, dataPagamento);
    }

    @SuppressWarnings("rawtypes")
    public List findRpaPorColaborador(CoreRequestContext r) {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().getValorPorRPAAutonomo(c, dataInicio);
    }

    @SuppressWarnings("rawtypes")
    public void deletarFolhaComRpa(CoreRequestContext r) throws ExceptionService {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        // The DAO returns the affected receipts as a raw list, and each element is cast to
        // GeracaoReciboRpa below.
        List l = CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().deleteMovimentoFolhaRPA(c, dataInicio);
        for (Object obj : l) {
            GeracaoReciboRpa rpa = (GeracaoReciboRpa) obj;
            // Each returned receipt is marked as not posted (lancado 0) and saved one by one, so
            // they can be posted to payroll again later.
            rpa.setLancado((short) 0);
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA(), rpa);
        }
    }

    public Object salvarReciboRpa(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        GeracaoReciboRpa vo = (GeracaoReciboRpa) request.getAttribute("vo");

        // Only when titulo generation is on (value 1) is the financial titulo rebuilt; otherwise
        // the receipt is saved with whatever titulo it already holds.
        if (vo.getGerarTitulo().equals((short) 1)) {

            // The old titulo is deleted before the new one is built, so the receipt does not keep
            // a stale titulo alongside the regenerated one.
            if (vo.getTitulo() != null) {
                Titulo titulo = vo.getTitulo();
                DAOFactory.getInstance().getTituloDAO().delete(titulo);
            }

            new UtilGeracaoTituloRpa().criarTituloRPA(vo, StaticObjects.getOpcaoFinanceira());
        }
        // The receipt is saved after titulo generation, so any changes criarTituloRPA made to vo
        // are written in the same save.
        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().saveOrUpdate(vo);
    }
    
    public List buscarNotasVinculadasRpa(CoreRequestContext r) {
        GeracaoReciboRpa vo = (GeracaoReciboRpa) r.getAttribute("rpa");
        // The receipt is read from the "rpa" attribute, not "vo" as in salvarReciboRpa.
        return getNotasRPA(vo);
    }
    
    @SuppressWarnings("unchecked")
    private List getNotasRPA(GeracaoReciboRpa vo) {

        // Third-party invoices are linked to the receipt through their freight CTRC rows; distinct
        // keeps an invoice once even when several of its CTRC rows point to the same receipt.
        String hql =
                      " select distinct n "
                    + " from NotaFiscalTerceiros n "
                    + " inner join n.notaTerceirosFreteCtrc ctrc "
                    + " where "
                    + " ctrc.geracaoReciboRpa = :rpa ";

        List notasTerceiros =
                CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("rpa", vo).list();

        // Same lookup for the company's own invoices, through their own freight CTRC rows.
        hql =
                " select distinct n "
                + " from NotaFiscalPropria n "
                + " inner join n.notaPropriaFreteCtrc ctrc "
                + " where "
                + " ctrc.geracaoReciboRpa = :rpa ";

        List notasPropria =
                CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("rpa", vo).list();

        // Each invoice is wrapped in its own map under the key "MOVIMENTO", third-party ones
        // first; for example, 2 third-party and 1 own invoice give a list of 3 maps in that order.
        List retorno = new ArrayList();
        if (notasTerceiros != null && !notasTerceiros.isEmpty()) {
            for (Object notasTerceiro : notasTerceiros) {
                HashMap h = new HashMap();
                h.put("MOVIMENTO", notasTerceiro);
                retorno.add(h);
            }
        }

        if (notasPropria != null && !notasPropria.isEmpty()) {
            for (Iterator it = notasPropria.iterator(); it.hasNext();) {
                HashMap h = new HashMap();
                h.put("MOVIMENTO", it.next());
                retorno.add(h);
            }
        }

        return retorno;
    }
    
    public void contabilizarRps(CoreRequestContext r) throws ExceptionPlanoContaEventoNotFound, ExceptionService {
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        
        // Receipts are posted one at a time: the accounting entry is generated, then the receipt
        // is saved with whatever that step set on it.
        List rpas = getRPA(dataInicio, dataFinal);
        for (Object rr : rpas) {
            GeracaoReciboRpa rpa = (GeracaoReciboRpa) rr;
            new UtilContabilizarRPA().gerarLancamentoRPA(rpa);
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA(), rpa);
        }
    }
    
    private List getRPA(Date dataInicio, Date dataFinal) {
        // Only receipts with no lote and a payroll period inside the range are picked; HQL between
        // includes both ends, so a period equal to dataInicio or dataFinal counts.
        String hql = 
                " from GeracaoReciboRpa r "
                + " where "
                + " r.lote is null and "
                + " r.periodoFolha between :dataInicio and :dataFinal ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("dataInicio", dataInicio)
                .setParameter("dataFinal", dataFinal).list();
    }

}
