package mentor.service.impl.lancamentoexcelfolha;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.ItemLancamentoRubrica;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.LancamentoRubricaEmFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorservice.components.eventocolaborador.CompEventoColaboradorBase;
import com.touchcomp.touchvomodel.VOProcessResult;

import contatocore.util.ContatoFormatUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.utilities.movimentofolha.InterligacaoExcelUtilities;
import mentor.utilities.recisao.RecisaoNovaUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Postings of the payroll that come from outside (spreadsheets): saving the payrolls they changed,
 * the postings already made for a period and event, the days paid in the previous month.
 */
public class ServiceLancamentoExcelFolha extends Service {

    /**
     * Saves the payroll ("folha") of each map of the list "folhas".
     */
    public void atualizarFolha(CoreRequestContext request) throws ExceptionDatabase {
        List folhas = (List) request.getAttribute("folhas");
        for (Object obj : folhas) {
            MovimentoFolha mov = (MovimentoFolha) ((HashMap) obj).get("folha");
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    /**
     * The spreadsheet postings already made with these dates (dataInicial, dataFinal) and event
     * code (evento); empty when none.
     */
    public List verificarLancamentosExcel(CoreRequestContext request) {
        return DAOFactory.getInstance().getLancamentoExcelDAO().verificarInterligacaoEvento(request);
    }

    /**
     * The days the collaborator (COLABORADOR) had the right to in the apuration of the month before
     * PERIODO; 0 when there was none.
     */
    public Double verificarDiasMesAnterior(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("COLABORADOR");
        Date periodo = (Date) request.getAttribute("PERIODO");
        GregorianCalendar inicio = new GregorianCalendar();
        inicio.setTime(periodo);
        inicio.add(Calendar.MONTH, -1);
        inicio.set(Calendar.DAY_OF_MONTH, 1);
        GregorianCalendar fim = (GregorianCalendar) inicio.clone();
        fim.set(Calendar.DAY_OF_MONTH, fim.getActualMaximum(Calendar.DAY_OF_MONTH));
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select f.diasDireito from FolhaCompPosterior f "
                + "where f.colaborador = :colaborador and f.apuracao.periodo between :inicio and :fim order by f.apuracao.periodo desc");
        q.setEntity("colaborador", colaborador);
        q.setDate("inicio", inicio.getTime());
        q.setDate("fim", fim.getTime());
        q.setMaxResults(1);
        Number dias = (Number) q.uniqueResult();
        return dias != null ? dias.doubleValue() : 0.0;
    }

    /**
     * Posts the time-clock events (list "eventos" of maps COLABORADOR, OCORRENCIA - the event type -
     * and REFERENCIA) in the payrolls of the period opening ("abertura"): the reference replaces the
     * one of the collaborator's item of that event, or a new item is added, its value calculated by
     * the event's formula; each payroll is then recalculated and saved. A collaborator without
     * payroll in the period stops the import.
     */
    public void importarEventosFolhaPagamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List eventos = (List) request.getAttribute("eventos");
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        HashMap<Colaborador, MovimentoFolha> folhas = new HashMap<>();
        for (Object obj : eventos) {
            HashMap h = (HashMap) obj;
            Colaborador colaborador = (Colaborador) h.get("COLABORADOR");
            TipoCalculoEvento tipo = (TipoCalculoEvento) h.get("OCORRENCIA");
            Double referencia = ((Number) h.get("REFERENCIA")).doubleValue();
            MovimentoFolha mov = folhas.get(colaborador);
            if (mov == null) {
                mov = findMovimentoFolha(abertura, colaborador);
                folhas.put(colaborador, mov);
            }
            lancarEvento(mov, tipo, abertura, referencia, false);
        }
        for (MovimentoFolha mov : folhas.values()) {
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    private MovimentoFolha findMovimentoFolha(AberturaPeriodo abertura, Colaborador colaborador) throws ExceptionService {
        MovimentoFolha mov = findMovimentoFolhaOuNulo(abertura, colaborador);
        if (mov == null) {
            throw new ExceptionService("Não existe Folha de Pagamento neste período para o Colaborador: " + colaborador);
        }
        return mov;
    }

    private MovimentoFolha findMovimentoFolhaOuNulo(AberturaPeriodo abertura, Colaborador colaborador) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha m "
                + "where m.aberturaPeriodo = :abertura and m.colaborador = :colaborador");
        q.setEntity("abertura", abertura);
        q.setEntity("colaborador", colaborador);
        q.setMaxResults(1);
        return (MovimentoFolha) q.uniqueResult();
    }

    /**
     * Posts the rubric of the launch ("vo", a LancamentoRubricaEmFolha) in the payrolls of its
     * period opening: for each collaborator of the launch its value or reference (as the launch's
     * type says) goes into the item of the launch's event, created when missing, and the payroll is
     * recalculated and saved; with "desfazer operação" the item of that event is removed instead. A
     * collaborator without payroll in the period is reported and skipped.
     */
    public VOProcessResult importRubricaFolhaPag(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        LancamentoRubricaEmFolha vo = (LancamentoRubricaEmFolha) request.getAttribute("vo");
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        VOProcessResult result = new VOProcessResult();
        boolean desfazer = vo.getDesfazerOperacao() != null && vo.getDesfazerOperacao() == 1;
        boolean valor = EnumConstEventoMedias.MEDIA_VALOR.getValue().equals(vo.getTipoEvento());
        for (ItemLancamentoRubrica lanc : vo.getLancamentos()) {
            MovimentoFolha mov;
            try {
                mov = findMovimentoFolha(abertura, lanc.getColaborador());
            } catch (ExceptionService e) {
                result.addError(e.getMessage());
                continue;
            }
            if (desfazer) {
                for (Iterator<ItemMovimentoFolha> it = mov.getItensMovimentoFolha().iterator(); it.hasNext();) {
                    ItemMovimentoFolha item = it.next();
                    if (item.getEventoColaborador() != null && vo.getTipoCalculoEvento().equals(item.getEventoColaborador().getTipoCalculoEvento())) {
                        it.remove();
                        DAOFactory.getInstance().getItemMovimentoFolhaDAO().delete(item);
                    }
                }
            } else {
                lancarEvento(mov, vo.getTipoCalculoEvento(), abertura, lanc.getValorReferencia(), valor);
            }
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
        result.setResult(vo);
        return result;
    }

    /**
     * The collaborator's item of the event in the payroll takes the amount (valor true: typed value)
     * or the reference (value calculated by the event's formula); a new item is added when the
     * payroll has none.
     */
    private void lancarEvento(MovimentoFolha mov, TipoCalculoEvento tipo, AberturaPeriodo abertura, Double quantidade, boolean valor)
            throws ExceptionService {
        ItemMovimentoFolha item = null;
        for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
            if (i.getEventoColaborador() != null && tipo.equals(i.getEventoColaborador().getTipoCalculoEvento())) {
                item = i;
                break;
            }
        }
        if (item == null) {
            EventoColaborador evento = CompEventoColaboradorBase.criarEventoColaborador(tipo, mov.getColaborador(), abertura.getDataInicio(),
                    abertura.getDataFinal());
            item = valor ? InterligacaoExcelUtilities.createItemMovimentoFolhaValor(mov, evento, quantidade, 0.0, 1)
                    : InterligacaoExcelUtilities.createItemMovimentoFolhaReferencia(mov, evento, 0.0, quantidade, 0);
            item.setGeraFeriDecRec(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
            mov.getItensMovimentoFolha().add(item);
        } else if (valor) {
            item.setValor(quantidade);
            item.setInformarValor((short) 1);
        } else {
            item.setReferencia(quantidade);
            item.setInformarReferencia((short) 1);
            item.setInformarValor((short) 0);
        }
    }

    /**
     * Posts the salary complement of the collective agreement ("vo") in the payrolls of the period
     * openings given ("aberturas"): for each collaborator of the complement, the net of the
     * complements of its periods (earnings less deductions) goes, as a typed value, into the
     * complement event of the company's payroll settings; the payroll is recalculated and saved.
     * Collaborators without payroll in those openings are reported.
     */
    public VOProcessResult importarEventosConvencaoFolha(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) request.getAttribute("vo");
        List aberturas = (List) request.getAttribute("aberturas");
        TipoCalculoEvento tpComplemento = StaticObjects.getEmpresaRh().getTpComplementoSalarial();
        if (tpComplemento == null) {
            throw new ExceptionService("Primeiro informe o Evento de Complemento Salarial na Empresa Rh.");
        }
        VOProcessResult result = new VOProcessResult();
        for (PagamentoFolhaCompColaborador pagamento : vo.getComplementoSalario().getPagamentosComplementares()) {
            double complemento = 0.0;
            for (FolhaComplementarPeriodo periodo : pagamento.getFolhaComplementares()) {
                for (FolhaComplementarPeriodoItem item : periodo.getFolhaComplementarPeriodoItem()) {
                    double valor = item.getValorComplemento() != null ? item.getValorComplemento() : 0.0;
                    if (EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue().equals(item.getTipoCalculoEvento().getEvento().getTipoEvento())) {
                        complemento += valor;
                    } else {
                        complemento -= valor;
                    }
                }
            }
            if (complemento <= 0) {
                continue;
            }
            MovimentoFolha mov = null;
            for (Object obj : aberturas) {
                mov = findMovimentoFolhaOuNulo((AberturaPeriodo) obj, pagamento.getColaborador());
                if (mov != null) {
                    break;
                }
            }
            if (mov == null) {
                result.addError("Não existe Folha de Pagamento neste período para o Colaborador: " + pagamento.getColaborador());
                continue;
            }
            lancarEvento(mov, tpComplemento, mov.getAberturaPeriodo(), ContatoFormatUtil.arrredondarNumero(complemento, 2), true);
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
        result.setResult(vo);
        return result;
    }

    /**
     * Posts the time-clock events (list "pontos" of maps COLABORADOR, OCORRENCIA - the event type -
     * and REFERENCIA) in the rescission ("desligamento"): the reference replaces the one of the
     * rescission's item of that event, or a new item is added, and the value is calculated by the
     * event's formula (when it has one) over that reference; then the taxes and totals of the rescission are
     * recalculated and it is saved.
     */
    public Recisao importarDesligamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List pontos = (List) request.getAttribute("pontos");
        Recisao recisao = (Recisao) request.getAttribute("desligamento");
        for (Object obj : pontos) {
            HashMap h = (HashMap) obj;
            TipoCalculoEvento tipo = (TipoCalculoEvento) h.get("OCORRENCIA");
            Double referencia = ((Number) h.get("REFERENCIA")).doubleValue();
            ItemMovimentoRescisao item = null;
            for (Object o : recisao.getItemRescisao()) {
                ItemMovimentoRescisao i = (ItemMovimentoRescisao) o;
                if (i.getEventoColaborador() != null && tipo.equals(i.getEventoColaborador().getTipoCalculoEvento())) {
                    item = i;
                    break;
                }
            }
            if (item == null) {
                EventoColaborador evento = CompEventoColaboradorBase.criarEventoColaborador(tipo, recisao.getColaborador(),
                        recisao.getDataDemissao(), recisao.getDataDemissao());
                item = RecisaoNovaUtilities.createItemMovimentoRescisao(evento, 0.0, referencia, (short) 0, (short) 0);
                item.setRecisao(recisao);
                recisao.getItemRescisao().add(item);
            }
            item.setReferencia(referencia);
            if (tipo.getEvento().getFormula() != null && !tipo.getEvento().getFormula().trim().isEmpty()) {
                HashMap<String, Double> variaveis = new HashMap<>();
                variaveis.put("REFERENCIA", referencia);
                HashMap calculo = CalculoEventoUtilities.calcularEvento(recisao.getColaborador(), tipo.getEvento(), null, 0, variaveis, null);
                item.setValor((Double) calculo.get("VALOR"));
            }
        }
        RecisaoNovaUtilities.calculoImpostosRecisao(recisao);
        return (Recisao) DAOFactory.getInstance().getDAORecisao().saveOrUpdate(recisao);
    }
}
