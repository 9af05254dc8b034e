/*
 * Keeps salary complements in step with the complementary payroll, and lists the data behind them.
 * On save, lancamentosComplementoSalario first removes the complement's earlier postings through
 * excluirLancamentos. It then finds or opens a monthly period through abertura and a collaborator
 * sheet through movimento, and posts each non-zero complement value through
 * LancamentoMovimentoFolha. The query methods find the paid events, the active collaborators and
 * the conference rows. excluirComplemento is static so the agreement service can reuse the same
 * deletion order. Every step works in the one session that session() returns, so the postings and
 * the merge form a single unit of work.
 */
package mentorcore.service.impl.rh.complementosalario;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.CalculoComplementoTipoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioEvento;
import com.touchcomp.basementor.model.vo.ItemFaixaComplementoSalario;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.LancamentoMovimentoFolha;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Salary complement calculations: the events and collaborators they take, their postings into
 * the complementary payroll, the conference listing and their deletion.
 */
public class ServiceComplementoSalario extends CoreService {

    /**
     * The events with INSS incidence paid in the monthly payrolls opened from "dataInicial" to
     * "dataFinal".
     */
    public List<TipoCalculoEvento> findTipoCalculoIncideInss(CoreRequestContext request) throws ExceptionService {
        // Both finders differ only in the kind of payroll passed on, so the date window and the
        // INSS filter stay identical.
        return eventosPagos(request.getAttribute("dataInicial"), request.getAttribute("dataFinal"),
                EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
    }

    /**
     * The events with INSS incidence paid in the 13th salary payrolls opened from "dataInicial" to
     * "dataFinal".
     */
    public List<TipoCalculoEvento> findEventosIncidenciaDec(CoreRequestContext request) throws ExceptionService {
        // The 13th salary payrolls use the same query as the monthly ones, filtered by the
        // CALCULO_DEC_13O payroll kind.
        return eventosPagos(request.getAttribute("dataInicial"), request.getAttribute("dataFinal"),
                EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
    }

    /**
     * The window is tested on the period's start date only. "distinct" keeps an event paid to many
     * collaborators or in many months to one row. Events whose INSS incidence is null or zero are
     * left out.
     */
    private List<TipoCalculoEvento> eventosPagos(Date inicio, Date fim, Short tipoFolha) {
        return session().createQuery("select distinct t from ItemMovimentoFolha i join i.eventoColaborador e join e.tipoCalculoEvento t"
                + " where i.movimentoFolha.aberturaPeriodo.dataInicio between :inicio and :fim"
                + " and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha"
                + " and t.incidenciaInss is not null and t.incidenciaInss <> 0")
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .setParameter("tipoFolha", tipoFolha)
                .list();
    }

    /**
     * The collaborators of the company ("idEmpresa") active at "periodoFinal" (admitted by then and
     * not dismissed before), of the union ("sindicato") when "filtrarSindicato" is 1, by name.
     */
    public List<Colaborador> findTodosColaboradores(CoreRequestContext request) throws ExceptionService {
        Long idEmpresa = request.getAttribute("idEmpresa");
        Date fim = request.getAttribute("periodoFinal");
        Short filtrarSindicato = request.getAttribute("filtrarSindicato");
        Sindicato sindicato = request.getAttribute("sindicato");
        // The union filter applies only when the flag is 1 and a union is given; a flag of 1 with
        // no union lists every union.
        boolean porSindicato = filtrarSindicato != null && filtrarSindicato == 1 && sindicato != null;
        // A collaborator counts as active when admitted on or before the final date and either
        // never dismissed or dismissed on that date or later. A dismissal on the final date itself
        // still includes the collaborator.
        Query q = session().createQuery("from Colaborador c where c.empresa.identificador = :idEmpresa"
                + " and c.dataAdmissao <= :fim and (c.dataDemissao is null or c.dataDemissao >= :fim)"
                + (porSindicato ? " and c.sindicato = :sindicato" : "")
                + " order by c.pessoa.nome")
                .setParameter("idEmpresa", idEmpresa)
                .setParameter("fim", fim);
        // The parameter is bound only when the clause was appended, because Hibernate rejects a
        // parameter that is not in the query.
        if (porSindicato) {
            q.setParameter("sindicato", sindicato);
        }
        return q.list();
    }

    /**
     * Saves the complement ("complementoSalario") with its items linked to it and posts each
     * period of each payment into the complementary payroll: in the period opened for the kind of
     * payroll of the complement, its month and payment date (opened when missing), the
     * collaborator's sheet gets the complement value of every event and the period's taxes.
     */
    public CalculoComplementoSalario lancamentosComplementoSalario(CoreRequestContext request) throws ExceptionService {
        CalculoComplementoSalario vo = request.getAttribute("complementoSalario");
        // Both values are needed later: abertura looks up the period by payroll kind and payment
        // date, and excluirLancamentos matches old sheets on them.
        if (vo.getTipoCalculoFolha() == null || vo.getDataPagamento() == null) {
            throw new ExceptionService("Informe o Tipo de Folha e a Data de Pagamento do complemento.");
        }
        // Each child gets its back-reference to the complement before the merge, so the saved rows
        // point to this complement.
        for (CalculoComplementoTipoColaborador t : vo.getTipoColaborar()) {
            t.setComplementoSalario(vo);
        }
        for (ItemFaixaComplementoSalario f : vo.getItensFaixaSalarial()) {
            f.setComplementoSalario(vo);
        }
        for (ItemComplementoSalarioColaboradores c : vo.getItensColaboradores()) {
            c.setComplementoSalario(vo);
        }
        for (ItemComplementoSalarioEvento e : vo.getItensEvento()) {
            e.setComplementoSalario(vo);
        }
        // The registration date is set only on the first save and kept on later saves.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // Old postings are removed before the new ones are written, so saving the same complement
        // twice replaces its sheets instead of adding to them.
        excluirLancamentos(vo);
        for (PagamentoFolhaCompColaborador pag : vo.getPagamentosComplementares()) {
            pag.setCalculoComplementoSalario(vo);
            for (FolhaComplementarPeriodo f : pag.getFolhaComplementares()) {
                f.setPagamentoComplementar(pag);
                // Each period of a payment gets its own monthly period and sheet. Two periods in
                // the same month share both, and their events are posted to the same sheet.
                AberturaPeriodo abertura = abertura(vo, f.getPeriodo());
                MovimentoFolha mov = movimento(abertura, pag.getColaborador(), f);
                for (FolhaComplementarPeriodoItem i : f.getFolhaComplementarPeriodoItem()) {
                    i.setFolhaComplementar(f);
                    // Null and zero complements are skipped, so events without a difference leave
                    // no line on the sheet.
                    if (i.getValorComplemento() != null && i.getValorComplemento() != 0.0) {
                        LancamentoMovimentoFolha.lancar(mov, i.getTipoCalculoEvento(), null, i.getValorComplemento());
                    }
                }
            }
        }
        // The merge returns the managed copy with generated identifiers, and callers should use
        // this return value rather than the object they passed in.
        return (CalculoComplementoSalario) session().merge(vo);
    }

    /**
     * The conference rows of the complement ("complementoSalario"): one per event of each period
     * of each payment, of the collaborators whose cost centre code is between
     * "codCentroCustoInicial" and "codCentroCustoFinal" when "filtrarCentroCusto" is 1.
     */
    public List<Map> findEventoComplementoPorPeriodo(CoreRequestContext request) throws ExceptionService {
        CalculoComplementoSalario vo = request.getAttribute("complementoSalario");
        Short filtrar = request.getAttribute("filtrarCentroCusto");
        String inicial = request.getAttribute("codCentroCustoInicial");
        String fim = request.getAttribute("codCentroCustoFinal");
        // A flag other than 1, or a null flag, lists every collaborator of the complement and
        // ignores both codes.
        boolean porCentro = filtrar != null && filtrar == 1;
        // The left join keeps collaborators with no cost centre when there is no filter. When the
        // filter is on, their null code fails the between test and they drop out.
        Query q = session().createQuery("select i from FolhaComplementarPeriodoItem i join i.folhaComplementar f"
                + " join f.pagamentoComplementar p join p.colaborador c left join c.centroCusto cc"
                + " where p.calculoComplementoSalario = :vo"
                + (porCentro ? " and cc.codigo between :inicial and :fim" : "")
                + " order by cc.codigo, c.pessoa.nome, f.periodo, i.identificador")
                .setParameter("vo", vo);
        if (porCentro) {
            q.setParameter("inicial", inicial).setParameter("fim", fim);
        }
        List<Map> linhas = new ArrayList<>();
        for (Object o : q.list()) {
            FolhaComplementarPeriodoItem i = (FolhaComplementarPeriodoItem) o;
            FolhaComplementarPeriodo f = i.getFolhaComplementar();
            Colaborador c = f.getPagamentoComplementar().getColaborador();
            Map m = new HashMap();
            // The centre is shown as code and name, such as "10 - Administração", or null when the
            // collaborator has none.
            m.put("CENTRO_CUSTO", c.getCentroCusto() != null ? c.getCentroCusto().getCodigo() + " - " + c.getCentroCusto().getNome() : null);
            m.put("NUMERO_REGISTRO", c.getNumeroRegistro());
            m.put("COLABORADOR", c.getPessoa().getNome());
            m.put("PERIODO", f.getPeriodo());
            // When the event type has no event, its string form stands in for the description.
            m.put("EVENTO", i.getTipoCalculoEvento().getEvento() != null ? i.getTipoCalculoEvento().getEvento().getDescricao() : String.valueOf(i.getTipoCalculoEvento()));
            m.put("VALOR_EVENTO", i.getValorEvento());
            // The percentage comes from the period, so every event row of the same period shows
            // the same increase.
            m.put("PERCENTUAL", f.getPercentualAumento());
            m.put("VALOR_COMPLEMENTO", i.getValorComplemento());
            linhas.add(m);
        }
        return linhas;
    }

    /**
     * Deletes the complement ("calculoComplementoSalario") with its postings in the payroll; a
     * collective agreement that generated it is released from it.
     */
    public CalculoComplementoSalario excluirCalculoComplementoSalario(CoreRequestContext request) throws ExceptionService {
        CalculoComplementoSalario vo = request.getAttribute("calculoComplementoSalario");
        // Deletion happens in excluirComplemento. The object passed in is returned, not the
        // reloaded one that was deleted.
        excluirComplemento(vo);
        return vo;
    }

    /**
     * Deletes the complement, its payroll postings and its link to the agreements.
     */
    public static void excluirComplemento(CalculoComplementoSalario vo) {
        Session s = session();
        // Reloading by identifier gives a managed instance even when the caller holds a detached
        // one. A complement that is already gone ends the call with nothing done.
        vo = s.get(CalculoComplementoSalario.class, vo.getIdentificador());
        if (vo == null) {
            return;
        }
        List<CadastroConvencaoColetiva> convencoes = s.createQuery("from CadastroConvencaoColetiva c where c.complementoSalario = :vo")
                .setParameter("vo", vo)
                .list();
        // Agreements are unlinked before the delete so that no agreement still refers to the
        // removed complement.
        for (CadastroConvencaoColetiva c : convencoes) {
            c.setComplementoSalario(null);
            s.saveOrUpdate(c);
        }
        // Payroll sheets are removed before the complement itself, while its payments can still be
        // queried to find them.
        excluirLancamentos(vo);
        s.delete(vo);
    }

    /**
     * Removes the collaborators' sheets of the complement from the complementary payroll periods of
     * its payment date, and the periods left empty.
     */
    private static void excluirLancamentos(CalculoComplementoSalario vo) {
        // A complement never saved has no identifier and so no sheets to remove.
        if (vo.getIdentificador() == null) {
            return;
        }
        Session s = session();
        // Sheets are matched by collaborator, by the complement's payroll kind and by its payment
        // date. Any sheet of that collaborator in a period with the same kind and date is removed,
        // whatever month the period covers.
        List<MovimentoFolha> movimentos = s.createQuery("select m from MovimentoFolha m, PagamentoFolhaCompColaborador p"
                + " where p.calculoComplementoSalario.identificador = :id and m.colaborador = p.colaborador"
                + " and m.aberturaPeriodo.tipoCalculo = p.calculoComplementoSalario.tipoCalculoFolha"
                + " and m.aberturaPeriodo.dataPagamento = p.calculoComplementoSalario.dataPagamento")
                .setParameter("id", vo.getIdentificador())
                .list();
        for (MovimentoFolha m : movimentos) {
            AberturaPeriodo a = m.getAberturaPeriodo();
            // Removing the sheet from its period's collection keeps that collection in step with
            // the delete. This lets the empty check below find periods with no sheets left.
            a.getMovimentoFolha().remove(m);
            s.delete(m);
            // A period is dropped only when its last sheet goes. Periods shared with other
            // collaborators' sheets stay.
            if (a.getMovimentoFolha().isEmpty()) {
                s.delete(a);
            }
        }
        // Flushing sends the deletes to the database before the later lookups and saves of
        // lancamentosComplementoSalario run in the same session.
        s.flush();
    }

    /**
     * Finds or opens the period for the month of the given date, with the complement's payroll
     * kind and payment date.
     */
    private static AberturaPeriodo abertura(CalculoComplementoSalario vo, Date periodo) {
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        // The bounds cover the whole month of the given date. A period date of 15 March gives a
        // start of 1 March and an end of 31 March, and a date in February of a leap year ends on
        // the 29th.
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date fim = c.getTime();
        // setMaxResults(1) keeps uniqueResult from failing when several periods match, and the
        // first row is used.
        AberturaPeriodo a = (AberturaPeriodo) session().createQuery("from AberturaPeriodo a where a.tipoCalculo = :tipo"
                + " and a.dataPagamento = :pagamento and a.dataInicio between :inicio and :fim")
                .setParameter("tipo", vo.getTipoCalculoFolha())
                .setParameter("pagamento", vo.getDataPagamento())
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .setMaxResults(1)
                .uniqueResult();
        // A missing period is created with the month bounds and an index of 0.0 and saved at once,
        // so a later period of the same month finds it.
        if (a == null) {
            a = new AberturaPeriodo();
            a.setTipoCalculo(vo.getTipoCalculoFolha());
            a.setDataInicio(inicio);
            a.setDataFinal(fim);
            a.setDataPagamento(vo.getDataPagamento());
            a.setIndice(0.0);
            session().save(a);
        }
        return a;
    }

    /**
     * Finds the collaborator's sheet in the given period or creates one, then overwrites its tax
     * and net totals with those of the complement period.
     */
    private static MovimentoFolha movimento(AberturaPeriodo abertura, Colaborador colaborador, FolhaComplementarPeriodo f) throws ExceptionService {
        // findMovimento takes a list of periods, so the single period is wrapped in a one-item
        // list.
        List<AberturaPeriodo> aberturas = new ArrayList<>();
        aberturas.add(abertura);
        MovimentoFolha mov = LancamentoMovimentoFolha.findMovimento(aberturas, colaborador);
        if (mov == null) {
            mov = LancamentoMovimentoFolha.novoMovimento(abertura, colaborador);
            // A new sheet is added to its period's collection so that excluirLancamentos can later
            // tell whether the period is empty.
            abertura.getMovimentoFolha().add(mov);
        }
        // A null number of income-tax dependants is stored as 0.
        mov.setNrDepIrrf(f.getNrDepIrrf() != null ? f.getNrDepIrrf().intValue() : 0);
        mov.setBcInssSalario(f.getBaseInss());
        mov.setVrInssSalario(f.getVrInss());
        mov.setBcInss13Sal(f.getBaseInssDec());
        mov.setVrInss13Sal(f.getVrInssDec());
        mov.setVrIrrfSalario(f.getVrIrrf());
        mov.setVrIrrf13Sal(f.getVrIrrfDec());
        mov.setBcFgtsSalario(f.getBaseFgts());
        mov.setVrFgtsSalario(f.getVrFgts());
        mov.setVrSalarioLiquido(f.getVlrLiquido());
        // The sheet is saved before events are posted to it by the caller.
        session().saveOrUpdate(mov);
        return mov;
    }

    /**
     * All methods share the session CoreBdUtil supplies, so their reads and writes belong to the
     * same unit of work.
     */
    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
