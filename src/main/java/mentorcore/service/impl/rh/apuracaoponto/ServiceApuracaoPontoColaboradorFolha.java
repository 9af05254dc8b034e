/*
 * Opens the time clock of a payroll period and sums it for the payroll. Opening builds one record
 * per active collaborator with one empty day per date of the period's clock range; reprocessing
 * later adds collaborators who became active. Reading a clock file matches its type 3 records to
 * collaborators by PIS and returns them to be filled into those days. Once the days are saved, the
 * summary turns each collaborator's days into daily summaries and per-event quantities. Every
 * query runs on the single session that `session()` returns, so opening must happen before reading
 * and summing.
 */
package mentorcore.service.impl.rh.apuracaoponto;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorApuracaoPontoFolha;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.LeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.OpcoesIntegracaoPonto;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.ResumoCompetenciaPontoColaborador;
import com.touchcomp.basementor.model.vo.ResumoDiarioApuracaoPontoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.touchvomodel.VOProcessResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.apuracaoponto.apuracaopontoportxt.LeituraPontoTxt;

import org.hibernate.Session;

/**
 * Time clock of the payroll periods: opening the days of each collaborator, reading the clock's
 * file, keeping the days worked out and summing the occurrences of a period for the payroll.
 */
public class ServiceApuracaoPontoColaboradorFolha extends CoreService {

    /**
     * One time-clock record per collaborator of the company ("empresa") active in the clock range
     * of the payroll period ("periodoFolha"), with one day each from its start to its end, by the
     * collaborator's schedule (occurrences of "opcoesIntegracaoPonto"). Refused when the period
     * was already opened.
     */
    public List<PontoColaborador> criarPontoFolha(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        PeriodoFolhaPagamento periodo = request.getAttribute("periodoFolha");
        OpcoesIntegracaoPonto opcoes = request.getAttribute("opcoesIntegracaoPonto");
        // Checked first, so a period without clock dates fails with this message before any query
        // uses those dates.
        validarPeriodo(periodo);
        // Any single opening already stored for the same period is enough to refuse, so a period
        // can be opened only once.
        Long existentes = (Long) session().createQuery("select count(l) from LeituraArquivoPonto l where l.periodo = :periodo")
                .setParameter("periodo", periodo).uniqueResult();
        if (existentes != null && existentes > 0) {
            throw new ExceptionService("Já existe Abertura do Ponto para o período informado.");
        }
        // The records are built in memory and returned; this method does not save them.
        List<PontoColaborador> pontos = new ArrayList<>();
        for (Colaborador c : colaboradoresAtivos(empresa, periodo)) {
            pontos.add(criarPonto(c, periodo, opcoes));
        }
        if (pontos.isEmpty()) {
            throw new ExceptionService("Nenhum colaborador ativo no período do ponto.");
        }
        return pontos;
    }

    /**
     * Adds to the opened time clock ("abertura") the collaborators of the company ("empresa") now
     * active in its period who are not in it yet, and saves it. The result lists the collaborators
     * added.
     */
    public VOProcessResult reprocessarPontoFolha(CoreRequestContext request) throws ExceptionService {
        LeituraArquivoPonto abertura = request.getAttribute("abertura");
        Empresa empresa = request.getAttribute("empresa");
        OpcoesIntegracaoPonto opcoes = request.getAttribute("opcoesIntegracaoPonto");
        // The opening is reloaded by identifier so its collection of records reflects what is
        // stored, and new records are added to an entity the session manages.
        abertura = session().get(LeituraArquivoPonto.class, abertura.getIdentificador());
        validarPeriodo(abertura.getPeriodo());
        // Membership relies on Colaborador's equals and hashCode, so a collaborator already
        // present is never added a second time.
        Set<Colaborador> presentes = new HashSet<>();
        for (PontoColaborador p : abertura.getPontoColaborador()) {
            presentes.add(p.getColaborador());
        }
        List<String> inseridos = new ArrayList<>();
        for (Colaborador c : colaboradoresAtivos(empresa, abertura.getPeriodo())) {
            if (!presentes.contains(c)) {
                PontoColaborador p = criarPonto(c, abertura.getPeriodo(), opcoes);
                // Both sides of the link are set: the record points to the opening, and the
                // opening's collection holds the record.
                p.setLeituraArquivoPonto(abertura);
                abertura.getPontoColaborador().add(p);
                inseridos.add(c.getNumeroRegistro() + " - " + c.getPessoa().getNome());
            }
        }
        // The opening is saved with the added records in its collection.
        session().saveOrUpdate(abertura);
        VOProcessResult res = new VOProcessResult();
        // The result stays empty when nobody was added; otherwise it holds one "registration -
        // name" line per added collaborator.
        if (!inseridos.isEmpty()) {
            res.setResult(String.join("\n", inseridos));
        }
        return res;
    }

    /**
     * Reads the clock's file ("file", AFD layout: records of type 3 with date, time and PIS) for
     * the payroll period ("periodo"): PONTOS_LIDOS, the readings of the collaborators of the
     * company ("empresa") in the clock range, and PONTOS, the time-clock records opened for the
     * period, to be filled with them. Without a period, the screen Integração Planilha Ponto reads
     * from "dataInicio" to "dataFinal": then only the list of the readings of the company's
     * collaborators active in those days.
     */
    public Object efetuarImportacaoPontoTxt(CoreRequestContext request) throws ExceptionService {
        File file = request.getAttribute("file");
        Empresa empresa = request.getAttribute("empresa");
        PeriodoFolhaPagamento periodo = request.getAttribute("periodo");
        Date dataInicio = request.getAttribute("dataInicio");
        // The mode is chosen by which attributes are present: with no period but a start date, a
        // plain list is returned instead of a map, so callers must tell the two results apart by
        // type. With neither attribute, `validarPeriodo` throws.
        if (periodo == null && dataInicio != null) {
            Date dataFinal = request.getAttribute("dataFinal");
            return lidos(file, colaboradoresAtivos(empresa, dataInicio, dataFinal), empresa, dataInicio, dataFinal);
        }
        validarPeriodo(periodo);
        // The file is matched only against collaborators who already have an opened record, so
        // anyone active but not added by reprocessing is skipped.
        List<PontoColaborador> pontos = findPontos(periodo);
        if (pontos.isEmpty()) {
            throw new ExceptionService("Primeiro, efetue a Abertura do Ponto do período.");
        }
        List<Colaborador> colaboradores = new ArrayList<>();
        for (PontoColaborador p : pontos) {
            colaboradores.add(p.getColaborador());
        }
        HashMap h = new HashMap();
        h.put("PONTOS_LIDOS", lidos(file, colaboradores, empresa, periodo.getDataInicialApPonto(), periodo.getDataFinalApPonto()));
        h.put("PONTOS", pontos);
        return h;
    }

    /**
     * The readings of the file, in the days from inicio to fim, of those collaborators of the
     * company (any, without one) by their PIS.
     */
    private static List<LeituraPontoTxt> lidos(File file, List<Colaborador> colaboradores, Empresa empresa, Date inicio, Date fim) throws ExceptionService {
        Map<String, Colaborador> porPis = new HashMap<>();
        for (Colaborador c : colaboradores) {
            // A collaborator without a PIS, or from another company when one is given, can never
            // match. When two collaborators share a normalized PIS, the last one in the list wins.
            if (c.getNumeroPis() != null && (empresa == null || empresa.equals(c.getEmpresa()))) {
                porPis.put(pis(c.getNumeroPis()), c);
            }
        }
        List<String> linhas;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the fixed positions below stay
            // byte positions of the record.
            linhas = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler o arquivo " + file + ": " + ex.getMessage(), ex);
        }
        SimpleDateFormat dia = new SimpleDateFormat("ddMMyyyy");
        SimpleDateFormat diaHora = new SimpleDateFormat("ddMMyyyyHHmm");
        // The end is moved to the last millisecond of its day, so readings made on the final day
        // are still inside the range.
        fim = fimDoDia(fim);
        List<LeituraPontoTxt> lidos = new ArrayList<>();
        for (String l : linhas) {
            // Only lines of at least 34 chars with '3' at index 9 are kept. Headers and other
            // record types are skipped.
            if (l.length() < 34 || l.charAt(9) != '3') {
                continue;
            }
            // Chars 22 to 33 hold the PIS. It is normalized the same way as the map keys, so a
            // 12-digit field such as 012345678901 becomes 12345678901 and matches the registered
            // 11-digit number.
            Colaborador c = porPis.get(pis(l.substring(22, 34)));
            if (c == null) {
                continue;
            }
            try {
                // Chars 10 to 17 are the day as ddMMyyyy. The range test uses that day at
                // midnight.
                Date data = dia.parse(l.substring(10, 18));
                if (data.before(inicio) || data.after(fim)) {
                    continue;
                }
                LeituraPontoTxt leitura = new LeituraPontoTxt();
                leitura.setColaborador(c);
                leitura.setDataApuracao(data);
                // Chars 10 to 21 are the day followed by HHmm, which gives the full time of the
                // marking. The same instant is also used as the marking date.
                leitura.setHora(diaHora.parse(l.substring(10, 22)));
                leitura.setDataMarcacao(leitura.getHora());
                lidos.add(leitura);
            } catch (ParseException ex) {
                throw new ExceptionService("Registro inválido no arquivo de ponto: " + l, ex);
            }
        }
        return lidos;
    }

    /**
     * The time-clock records opened for the payroll period ("periodo"), by collaborator.
     */
    public List<PontoColaborador> findApuracaoPto(CoreRequestContext request) throws ExceptionService {
        PeriodoFolhaPagamento periodo = request.getAttribute("periodo");
        return findPontos(periodo);
    }

    /**
     * Saves the days worked out ("lista": maps with the day under "ITEM").
     */
    public Integer salvarDadosPonto(CoreRequestContext request) throws ExceptionService {
        List<HashMap> lista = request.getAttribute("lista");
        for (HashMap h : lista) {
            session().saveOrUpdate(h.get("ITEM"));
        }
        return lista.size();
    }

    /**
     * For each collaborator with a payroll sheet in the period opened ("abertura"), their days of
     * the time clock from "dataInicio" to "dataFinal": one daily summary per day and, per event of
     * the days' occurrences, the quantity (the occurrence's standard reference, or one a day).
     */
    public List<ColaboradorApuracaoPontoFolha> apurarPontoEmpresaPorOcorrencia(CoreRequestContext request) throws ExceptionService {
        Date inicio = request.getAttribute("dataInicio");
        Date fim = request.getAttribute("dataFinal");
        AberturaPeriodo abertura = request.getAttribute("abertura");
        List<ColaboradorApuracaoPontoFolha> apuracoes = new ArrayList<>();
        for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
            // The range is inclusive of the whole final day, and the days come in date order, so
            // the daily summaries follow the calendar.
            List<ItemLeituraArquivoPonto> dias = session().createQuery("from ItemLeituraArquivoPonto i where i.pontoColaborador.colaborador = :colaborador"
                    + " and i.dataResumo between :inicio and :fim order by i.dataResumo")
                    .setParameter("colaborador", mov.getColaborador()).setParameter("inicio", inicio).setParameter("fim", fimDoDia(fim)).list();
            // Collaborators with no days in the range get no entry at all.
            if (dias.isEmpty()) {
                continue;
            }
            ColaboradorApuracaoPontoFolha ap = new ColaboradorApuracaoPontoFolha();
            ap.setColaborador(mov.getColaborador());
            // Insertion order keeps the events in the order they first appear. Days whose
            // occurrences share an equal TipoCalculoEvento are summed into one entry.
            Map<TipoCalculoEvento, ResumoCompetenciaPontoColaborador> competencia = new LinkedHashMap<>();
            for (ItemLeituraArquivoPonto d : dias) {
                ResumoDiarioApuracaoPontoColaborador r = new ResumoDiarioApuracaoPontoColaborador();
                r.setColaboradorApuracaoPonto(ap);
                r.setDataResumo(d.getDataResumo());
                r.setHoraInicio(d.getEntrada1());
                r.setInicioIntervalo(d.getSaida1());
                r.setFinalIntervalo(d.getEntrada2());
                // When there is no second exit, the first exit is taken as the end of the day.
                r.setHoraFinal(d.getSaida2() != null ? d.getSaida2() : d.getSaida1());
                r.setTipoOcorrenciaPonto(d.getTipoOcorrenciaPonto());
                r.setTotalHoras(d.getTotalHorasTrabalhadas());
                ap.getResumoDiario().add(r);
                TipoOcorrenciaPonto o = d.getTipoOcorrenciaPonto();
                // Only days with an occurrence tied to an event, and not excused by a nonzero
                // abonarDia, add to the quantities.
                if (o != null && o.getTipoCalculoEvento() != null && (d.getAbonarDia() == null || d.getAbonarDia() == 0)) {
                    ResumoCompetenciaPontoColaborador rc = competencia.computeIfAbsent(o.getTipoCalculoEvento(), t -> {
                        ResumoCompetenciaPontoColaborador n = new ResumoCompetenciaPontoColaborador();
                        n.setColaborador(mov.getColaborador());
                        n.setColaboradorApuracaoPonto(ap);
                        n.setTipoCalculoEvento(t);
                        n.setQuantidade(0.0);
                        return n;
                    });
                    // Each day adds the occurrence's standard reference, or 1 when it has none.
                    // For example, three days of an occurrence with reference 8.0 give 24.0, while
                    // three days without a reference give 3.0.
                    rc.setQuantidade(rc.getQuantidade() + (o.getReferenciaPadrao() != null ? o.getReferenciaPadrao() : 1.0));
                }
            }
            ap.getResumoCompetencia().addAll(competencia.values());
            apuracoes.add(ap);
        }
        return apuracoes;
    }

    private PontoColaborador criarPonto(Colaborador c, PeriodoFolhaPagamento periodo, OpcoesIntegracaoPonto opcoes) throws ExceptionService {
        PontoColaborador p = new PontoColaborador();
        p.setColaborador(c);
        // This is looked up once per collaborator. When no occurrence has the day-off status, days
        // off fall back to the normal occurrence below.
        TipoOcorrenciaPonto folga = tipoOcorrencia(ConstantsColaborador.STATUS_PONTO_FOLGA);
        Calendar dia = Calendar.getInstance();
        // The walk starts at midnight and advances one calendar day per pass until it passes the
        // end, so both the first and the last day get an item.
        dia.setTime(inicioDoDia(periodo.getDataInicialApPonto()));
        Date fim = periodo.getDataFinalApPonto();
        while (!dia.getTime().after(fim)) {
            InfoHorarioTrabalho info = infoHorario(c, dia.get(Calendar.DAY_OF_WEEK));
            // A weekday with no entry in the schedule is treated as a day off, just like one
            // flagged with folga 1.
            boolean diaDeFolga = info == null || (info.getFolga() != null && info.getFolga() == 1);
            ItemLeituraArquivoPonto i = new ItemLeituraArquivoPonto();
            i.setPontoColaborador(p);
            i.setDataResumo(dia.getTime());
            i.setHorario(c.getHorarioTrabalho());
            i.setInfoHorario(info);
            i.setAbonarDia((short) 0);
            // A day off takes the day-off occurrence. Every other day takes the normal occurrence
            // of the options, or null when no options are given.
            i.setTipoOcorrenciaPonto(diaDeFolga && folga != null ? folga : (opcoes != null ? opcoes.getTipoOcorrenciaNormal() : null));
            // All eight markings start at the day's midnight, which marks them as not yet filled.
            Date zero = dia.getTime();
            i.setEntrada1(zero);
            i.setSaida1(zero);
            i.setEntrada2(zero);
            i.setSaida2(zero);
            i.setEntrada3(zero);
            i.setSaida3(zero);
            i.setEntrada4(zero);
            i.setSaida4(zero);
            // `info` is null only on days off, and the short-circuit stops there, so
            // `getTotalHoras` is only reached with a schedule entry.
            i.setTotalHorasATrabalhar(diaDeFolga || info.getTotalHoras() == null ? 0.0 : info.getTotalHoras());
            i.setTotalHorasTrabalhadas(0.0);
            i.setTotalHorasNoturnas(0.0);
            i.setSaldoHoras(0.0);
            p.getItensLeitura().add(i);
            dia.add(Calendar.DAY_OF_MONTH, 1);
        }
        return p;
    }

    private static InfoHorarioTrabalho infoHorario(Colaborador c, int diaSemana) {
        if (c.getHorarioTrabalho() == null || c.getHorarioTrabalho().getEsocCadastroHorario() == null) {
            return null;
        }
        for (InfoHorarioTrabalho i : c.getHorarioTrabalho().getEsocCadastroHorario().getListaHorario()) {
            // The argument is Calendar's DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, and it
            // is compared directly with the stored day.
            if (i.getDiaSemana() != null && i.getDiaSemana().getDia() != null && i.getDiaSemana().getDia() == diaSemana) {
                return i;
            }
        }
        return null;
    }

    private static TipoOcorrenciaPonto tipoOcorrencia(Short status) {
        // When several occurrences share the status, the one with the lowest identifier is taken.
        // The result is null when none has it.
        return (TipoOcorrenciaPonto) session().createQuery("from TipoOcorrenciaPonto t where t.statusPonto.status = :status order by t.identificador")
                .setParameter("status", status).setMaxResults(1).uniqueResult();
    }

    private static List<Colaborador> colaboradoresAtivos(Empresa empresa, PeriodoFolhaPagamento periodo) {
        return colaboradoresAtivos(empresa, periodo.getDataInicialApPonto(), periodo.getDataFinalApPonto());
    }

    /**
     * A collaborator is active when admitted by the end date and not dismissed before the start
     * date. The list is ordered by name.
     */
    private static List<Colaborador> colaboradoresAtivos(Empresa empresa, Date inicio, Date fim) {
        return session().createQuery("from Colaborador c where c.empresa = :empresa and c.dataAdmissao <= :fim"
                + " and (c.dataDemissao is null or c.dataDemissao >= :inicio) order by c.pessoa.nome")
                .setParameter("empresa", empresa)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
    }

    /**
     * Records are taken through their opening's period and ordered by the collaborator's name.
     */
    private static List<PontoColaborador> findPontos(PeriodoFolhaPagamento periodo) {
        return session().createQuery("select p from PontoColaborador p where p.leituraArquivoPonto.periodo = :periodo"
                + " order by p.colaborador.pessoa.nome")
                .setParameter("periodo", periodo).list();
    }

    private static void validarPeriodo(PeriodoFolhaPagamento periodo) throws ExceptionService {
        if (periodo == null || periodo.getDataInicialApPonto() == null || periodo.getDataFinalApPonto() == null) {
            throw new ExceptionService("Informe as datas de apuração do ponto no Período da Folha.");
        }
    }

    private static String pis(String s) {
        // Keeps only the digits and then the last 11 of them, so a number typed with punctuation
        // and a zero-padded field reduce to the same key.
        String v = s.replaceAll("\\D", "");
        return v.length() > 11 ? v.substring(v.length() - 11) : v;
    }

    private static Date inicioDoDia(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * For example, an afternoon time on some day becomes that day's midnight, then the next
     * midnight, then one millisecond earlier: 23:59:59.999 of the same day.
     */
    private static Date fimDoDia(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(inicioDoDia(d));
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    /**
     * Every query and save in this class goes through this shared session, so all of them run in
     * the same unit of work.
     */
    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
