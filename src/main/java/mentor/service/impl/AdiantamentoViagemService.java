/*
 * Exposes travel-advance operations driven by a CoreRequestContext: each public method reads named
 * attributes, calls the AdiantamentoViagem DAO or the launch service, and returns the result. The
 * save paths first clear the shared session from CoreBdUtil and drop a zero-valued closing Titulo.
 * They then save the advance. When it has closing entries and the company accounting setting is 0,
 * they build or reuse an IntegAdiantViagemAdiantViagem link, get a LoteContabil from the launch
 * service and save again. adiantamentosPorPeriodo builds unsaved links with lots for a date range,
 * and salvarIntegracao then numbers and persists those lots together with the integration holding
 * them.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AdiantamentoViagemService extends Service {

    public static final String VERIFICAR_CONJUNTO_TRANSPORTADOR = "verificarConjuntoTransportador";
    public static final String TRAZER_ULTIMO_SALDO = "trazerUltimoSaldo";
    public static final String SALVAR_ADIANTAMENTO_AND_CONTABILIZAR = "salvarAdiantamentoAndContabilizar";
    public static final String BUSCAR_ADIANTAMENTOS = "buscarAdiantamentos";
    public static final String DELETA_LOTE_IN_ADIANTAMENTO = "deleteLoteInAdiantamento";
    public static final String APAGAR_REGISTRO = "apagarRegistros";
    public static final String SALVAR_INTEGRACAO_ADIANTAMENTO_AND_CONTABILIZAR = "salvarIntegracaoAdiantamentoAndContabilizar";
    public static final String ADIANTAMENTOS_POR_PERIODO = "adiantamentosPorPeriodo";
    public static final String SALVAR_INTEGRACAO = "salvarIntegracao";
    public static final String DELETE_LOTE = "deleteLote";
    public static final String VERIFICAR_BLOQUEIO_ADIANTAMENTO_VIAGEM = "verificarBloqueioAdiantamentoViagem";
    public static final String FIND_ULTIMO_ADIANTAMENTO = "findUltimoAdiantamento";

    /**
     * Returns true when the DAO finds no blocking record for the emission date and company. A null
     * or empty list both mean not blocked, and any non-empty list yields false.
     */
    public boolean verificarBloqueioAdiantamentoViagem(CoreRequestContext request) {
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        List l = DAOFactory.getInstance().getAdiantamentoViagemDAO().findBloqueioAdiantamentoViagem(dataEmissao, empresa);
        if ((l != null) && (!l.isEmpty())) {
            return false;
        }
        return true;
    }

    /**
     * Passes both dates to the DAO unchanged; adiantamentosPorPeriodo runs the same query for its
     * range.
     */
    public List buscarAdiantamentos(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        List l = DAOFactory.getInstance().getAdiantamentoViagemDAO().buscarAdiantamento(dataInicial, dataFinal);
        return l;
    }

    public List verificarConjuntoTransportador(CoreRequestContext request) {
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        Motorista motorista = (Motorista) request.getAttribute("motorista");
        return DAOFactory.getInstance().getAdiantamentoViagemDAO().verificarConjuntoTransportador(dataEmissao, motorista);
    }

    /**
     * idMotorista must be stored as a Long, or the cast throws ClassCastException.
     */
    public Double trazerUltimoSaldo(CoreRequestContext request) {
        Long idMotorista = (Long) request.getAttribute("idMotorista");
        return DAOFactory.getInstance().getAdiantamentoViagemDAO().trazerUltimoSaldo(idMotorista);
    }

    /**
     * Expects the advance under "adiantamentoViagem". It returns the instance given back by the
     * last simpleSave, which replaces vo, so callers should use the returned object.
     */
    public Object salvarAdiantamentoAndContabilizar(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        AdiantamentoViagem vo = (AdiantamentoViagem) r.getAttribute("adiantamentoViagem");
        // Clearing first detaches everything the session holds, so the saves below start from the
        // object carried in the request.
        CoreBdUtil.getInstance().getSession().clear();
        Titulo t = vo.getTituloFechamento();
        // A closing title whose value equals 0.0 is removed. If it has an identifier, it is
        // deleted and the session flushed before the advance is saved without it. If it was never
        // stored, it is only unlinked.
        if ((t != null) && (t.getValor().equals(0.0)))
            if (t.getIdentificador() != null) {
                Service.simpleDelete(DAOFactory.getInstance().getTituloDAO(), t);
                vo.setTituloFechamento(null);
                CoreBdUtil.getInstance().getSession().flush();
            } else {
                vo.setTituloFechamento(null);
            }
        // The first save stores the advance before any accounting, so the launch service works
        // with a persisted record.
        vo = (AdiantamentoViagem) simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);
        LoteContabil lote = null;
        // Accounting runs only when there are closing entries and a closing date. Otherwise the
        // result of the first save is returned.
        if ((vo.getFechamAdiantamentoViagem() != null) && (!vo.getFechamAdiantamentoViagem().isEmpty()) && (!ToolMethods.isEquals(vo.getDataFechamento(), null))) {
            CoreBdUtil.getInstance().getSession().flush();
            // A setting of 0 enables lot generation. With any other value no link or lot is
            // touched, but the advance is still saved a second time below.
            if (StaticObjects.getEmpresaContabil().getGerarLancamentosAdiantamentosViagens() == 0) {
                // An existing link is reused, so a re-save replaces its lot instead of adding a
                // second link.
                if (vo.getIntegAdiantViagemAdiantViagem() == null) {
                    IntegAdiantViagemAdiantViagem i = new IntegAdiantViagemAdiantViagem();
                    i.setAdiantamentoViagem(vo);
                    vo.setIntegAdiantViagemAdiantViagem(i);
                }
                lote = CoreServiceFactory.getServiceLancamento().integrarAdiantamentoViagem(vo.getIntegAdiantViagemAdiantViagem());
                // The old lot is checked before it is replaced on the next line. If one exists,
                // the advance is evicted from the session first.
                if ((vo.getIntegAdiantViagemAdiantViagem() != null) && (vo.getIntegAdiantViagemAdiantViagem().getLoteContabil() != null)) {
                    DAOFactory.getInstance().getAdiantamentoViagemDAO().evict(vo);
                }
                // A null result from integrarAdiantamentoViagem leaves the link with no lot.
                vo.getIntegAdiantViagemAdiantViagem().setLoteContabil(lote);
            }
            // The second save writes the link and its lot along with the advance.
            vo = (AdiantamentoViagem) simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);
        }
        return vo;
    }

    /**
     * Reads a link, not an advance, under the "adiantamentoViagem" key and deletes only its lot;
     * the link stays.
     */
    public void deleteLote(CoreRequestContext r) throws ExceptionDatabase {
        IntegAdiantViagemAdiantViagem adi = (IntegAdiantViagemAdiantViagem) r.getAttribute("adiantamentoViagem");
        DAOFactory.getInstance().getLoteContabilDAO().delete(adi.getLoteContabil());
    }

    /**
     * Deletes each link and then its lote, then deletes the integration itself.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) request.getAttribute("integracao");
        IntegAdiantViagemAdiantViagem gr;
        for (Object o : vo.getAdiantamentoViagem()) {
            gr = (IntegAdiantViagemAdiantViagem) o;
            DAOFactory.getInstance().getIntegAdiantViagemAdiantViagemDAO().delete(gr);
            DAOFactory.getInstance().getLoteContabilDAO().delete(gr.getLoteContabil());
        }
        DAOFactory.getInstance().getIntegracaoNotaFiscalPropriaDAO().delete(vo);
    }

    /**
     * Applies the save-and-account steps to every advance of an integration, with these
     * differences: a zero-valued title is deleted whether or not it has an identifier, there is no
     * closing-date check, the session is cleared again before each second save, and nothing is
     * returned.
     */
    public void salvarIntegracaoAdiantamentoAndContabilizar(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        IntegracaoAdiantamentoViagem integracaoAdiant = (IntegracaoAdiantamentoViagem) r.getAttribute("adiantamentoViagem");
        CoreBdUtil.getInstance().getSession().clear();
        LoteContabil lote = null;
        for (Object o1 : integracaoAdiant.getAdiantamentoViagem()) {
            AdiantamentoViagem vo = (AdiantamentoViagem) o1;
            Titulo t = vo.getTituloFechamento();
            if (t != null && t.getValor().equals(0.0)) {
                Service.simpleDelete(DAOFactory.getInstance().getTituloDAO(), t);
                vo.setTituloFechamento(null);
                CoreBdUtil.getInstance().getSession().flush();
            }
            vo = (AdiantamentoViagem) simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);
            if ((vo.getFechamAdiantamentoViagem() != null) && (!vo.getFechamAdiantamentoViagem().isEmpty())) {
                CoreBdUtil.getInstance().getSession().flush();
                if (StaticObjects.getEmpresaContabil().getGerarLancamentosAdiantamentosViagens() == 0) {
                    if (vo.getIntegAdiantViagemAdiantViagem() == null) {
                        IntegAdiantViagemAdiantViagem i = new IntegAdiantViagemAdiantViagem();
                        i.setAdiantamentoViagem(vo);
                        vo.setIntegAdiantViagemAdiantViagem(i);
                    }
                    lote = CoreServiceFactory.getServiceLancamento().integrarAdiantamentoViagem(vo.getIntegAdiantViagemAdiantViagem());
                    if ((vo.getIntegAdiantViagemAdiantViagem() != null) && (vo.getIntegAdiantViagemAdiantViagem().getLoteContabil() != null))
                        DAOFactory.getInstance().getAdiantamentoViagemDAO().evict(vo);

                    vo.getIntegAdiantViagemAdiantViagem().setLoteContabil(lote);
                }
                // Clearing here detaches everything loaded during this iteration, including what
                // the launch service loaded, before the advance is saved again.
                CoreBdUtil.getInstance().getSession().clear();
                vo = (AdiantamentoViagem) simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);
            }
        }
    }

    /**
     * Builds one unsaved link per advance in the range, each holding the lot from the launch
     * service. Advances with no lot are left out, and after the loop an info dialog is shown once.
     * Example: three advances where the second yields null return two links and show one dialog.
     */
    public List adiantamentosPorPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // Becomes false at the first null lot and never resets, so one miss is enough to show the
        // dialog.
        boolean contabiliza = true;
        List contabilizadas = new ArrayList();
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        List adiantamentoViagem = DAOFactory.getInstance().getAdiantamentoViagemDAO().buscarAdiantamento(dataInicial, dataFinal);
        LoteContabil lote;
        for (Object o : adiantamentoViagem) {
            IntegAdiantViagemAdiantViagem vo = new IntegAdiantViagemAdiantViagem();
            vo.setAdiantamentoViagem((AdiantamentoViagem) o);
            lote = CoreServiceFactory.getServiceLancamento().integrarAdiantamentoViagem(vo);
            if (lote != null) {
                DAOFactory.getInstance().getAdiantamentoViagemDAO().evict(vo);
                vo.setLoteContabil(lote);
                contabilizadas.add(vo);
                lote = null;
            } else {
                contabiliza = false;
            }
        }
        if (!contabiliza) {
            DialogsHelper.showInfo("Alguma(s) nota(s) não foram adicionadas pois não existem lançamentos para a(s) mesma(s).");
        }
        return contabilizadas;
    }

    /**
     * Persists an integration built from adiantamentosPorPeriodo's links. Each link gets a
     * back-reference to the integration, and each lot gets a sequential number starting at
     * findNextNewNrLote. Example: with 40 as the next number and three links, the lots are
     * numbered 40, 41 and 42.
     */
    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) request.getAttribute("adiantamentoViagem");
        IntegAdiantViagemAdiantViagem adiViagem;
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object o : vo.getAdiantamentoViagem()) {
            adiViagem = (IntegAdiantViagemAdiantViagem) o;
            adiViagem.setIntegracaoAdiantamentoViagem(vo);
            LoteContabil l = adiViagem.getLoteContabil();
            // The lot is unset on the link while it is saved, and then the instance returned by
            // saveOrUpdate, not the original, is put back.
            adiViagem.setLoteContabil(null);
            l.setNumeroLote(nr);
            nr++;
            l = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(l);
            adiViagem.setLoteContabil(l);
        }
        // The integration is saved last, after every link holds a saved lot.
        vo = (IntegracaoAdiantamentoViagem) DAOFactory.getInstance().getDAOIntegracaoAdiantamentoViagem().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Returns whatever the DAO finds as the latest advance for the given Pessoa.
     */
    public Object findUltimoAdiantamento(CoreRequestContext r) throws ExceptionDatabase {
        Pessoa pessoa = (Pessoa) r.getAttribute("pessoa");
        return DAOFactory.getInstance().getAdiantamentoViagemDAO().findUltimoAdiantamento(pessoa);
    }
}
