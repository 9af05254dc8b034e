/*
 * Works out each collaborator's bank-of-hours balance for a period, posts it to the payroll and
 * mails it, taking every input from request attributes and querying through the Hibernate session
 * of CoreBdUtil. findApuracaoHorasColaborador fills bank rows; integrarBancoHorasFolha and
 * enviarBancoPorEmail read rows of that kind from a ControleBancoHorasFolha. The decimal paid
 * hours and balance drive the payroll postings, while the H.MM copies made by hora fill the e-mail
 * text. Both later methods go through all rows before throwing, so one ExceptionService lists
 * every collaborator that failed.
 */
package mentorcore.service.impl.rh.bancohoras;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorBancoHoras;
import com.touchcomp.basementor.model.vo.ControleBancoHorasFolha;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.LancamentoMovimentoFolha;

import org.hibernate.Session;

/**
 * Bank of hours of the collaborators: the balance of a period from the time clock, its
 * integration into the payroll and its statement by e-mail. Hours are kept both in decimal and in
 * the H.MM form the screens show.
 */
public class ServiceControleBancoHoras extends CoreService {

    /**
     * The bank of each collaborator from "dataInicio" to "dataFinal": the rows given ("lista"),
     * or one per active collaborator of the company ("empresa"); the balance carried from their
     * last earlier bank, the positive and negative hours of the time clock days in the period, the
     * hours already paid (kept from the row) and the new balance.
     */
    public List<ColaboradorBancoHoras> findApuracaoHorasColaborador(CoreRequestContext request) throws ExceptionService {
        Date inicio = request.getAttribute("dataInicio");
        Date fim = request.getAttribute("dataFinal");
        Empresa empresa = request.getAttribute("empresa");
        List<ColaboradorBancoHoras> lista = request.getAttribute("lista");
        List<ColaboradorBancoHoras> bancos = new ArrayList<>();
        // Rows passed in are recomputed as given; an empty or missing list falls back to every
        // collaborator of the company employed in the period, that is admitted by its end and not
        // dismissed before its start, ordered by name.
        if (lista != null && !lista.isEmpty()) {
            bancos.addAll(lista);
        } else {
            List<Colaborador> colaboradores = session().createQuery("from Colaborador c where c.empresa = :empresa"
                    + " and c.dataAdmissao <= :fim and (c.dataDemissao is null or c.dataDemissao >= :inicio) order by c.pessoa.nome")
                    .setParameter("empresa", empresa).setParameter("inicio", inicio).setParameter("fim", fim).list();
            for (Colaborador c : colaboradores) {
                ColaboradorBancoHoras b = new ColaboradorBancoHoras();
                b.setColaborador(c);
                b.setHorasPagasDecimal(0.0);
                bancos.add(b);
            }
        }
        for (ColaboradorBancoHoras b : bancos) {
            // Carried balance: the decimal balance of the latest bank whose period lies before the
            // start; with none it counts as zero.
            Double anterior = (Double) session().createQuery("select b.saldoBancoDecimal from ColaboradorBancoHoras b"
                    + " where b.colaborador = :colaborador and b.controleBdHoras.periodoApuracao < :inicio"
                    + " order by b.controleBdHoras.periodoApuracao desc")
                    .setParameter("colaborador", b.getColaborador()).setParameter("inicio", inicio)
                    .setMaxResults(1).uniqueResult();
            // Day balances are summed apart by sign over the inclusive range; the negative sum is
            // later taken as a magnitude.
            Double positivas = (Double) session().createQuery("select sum(i.saldoHoras) from ItemLeituraArquivoPonto i"
                    + " where i.pontoColaborador.colaborador = :colaborador and i.dataResumo between :inicio and :fim and i.saldoHoras > 0")
                    .setParameter("colaborador", b.getColaborador()).setParameter("inicio", inicio).setParameter("fim", fim).uniqueResult();
            Double negativas = (Double) session().createQuery("select sum(i.saldoHoras) from ItemLeituraArquivoPonto i"
                    + " where i.pontoColaborador.colaborador = :colaborador and i.dataResumo between :inicio and :fim and i.saldoHoras < 0")
                    .setParameter("colaborador", b.getColaborador()).setParameter("inicio", inicio).setParameter("fim", fim).uniqueResult();
            // Paid hours come from the row (zero for rows built here) and are subtracted as
            // entered.
            double pagas = b.getHorasPagasDecimal() != null ? b.getHorasPagasDecimal() : 0.0;
            double saldoAnterior = anterior != null ? anterior : 0.0;
            double pos = positivas != null ? positivas : 0.0;
            double neg = negativas != null ? Math.abs(negativas) : 0.0;
            // For example a carried 2.0, positive 5.5, negative 1.25 and paid 3.0 give 3.25, shown
            // by hora as 3.15.
            double saldo = saldoAnterior + pos - neg - pagas;
            b.setSaldoAnteriorDecimal(saldoAnterior);
            b.setHorasPositivasDecimal(pos);
            b.setHorasNegativasDecimal(neg);
            b.setHorasPagasDecimal(pagas);
            b.setSaldoBancoDecimal(saldo);
            // The H.MM copies feed the e-mail statement; integration uses the decimals.
            b.setSaldoAnterior(hora(saldoAnterior));
            b.setHorasPositivas(hora(pos));
            b.setHorasNegativas(hora(neg));
            b.setHorasPagas(hora(pagas));
            b.setSaldoBanco(hora(saldo));
        }
        return bancos;
    }

    /**
     * Carries the bank ("vo") into the monthly payroll of its month: the hours paid as reference of
     * the positive bank-of-hours event of the RH company ("empresaRh") and a negative balance as
     * reference of its negative event, on each collaborator's payroll sheet.
     */
    public ControleBancoHorasFolha integrarBancoHorasFolha(CoreRequestContext request) throws ExceptionService {
        ControleBancoHorasFolha vo = request.getAttribute("vo");
        EmpresaRh empresaRh = request.getAttribute("empresaRh");
        TipoCalculoEvento negativo = empresaRh.getEventoBHNegativo();
        TipoCalculoEvento positivo = empresaRh.getEventoBHPositivo();
        // Both events are required even when only one would be posted.
        if (negativo == null || positivo == null) {
            throw new ExceptionService("Informe os eventos de Banco de horas na Empresa RH.");
        }
        // The month of the period, first day to last, keeping the period's time of day: 15/02 of a
        // common year gives 01/02 to 28/02.
        Calendar c = Calendar.getInstance();
        c.setTime(vo.getPeriodoApuracao());
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        List<AberturaPeriodo> aberturas = session().createQuery("from AberturaPeriodo a where a.dataInicio between :inicio and :fim"
                + " and a.tipoCalculo.tipoFolha = :folha")
                .setParameter("inicio", inicio).setParameter("fim", c.getTime())
                .setParameter("folha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .list();
        // Checked before any row is touched, so a month with no payroll opening posts nothing.
        if (aberturas.isEmpty()) {
            throw new ExceptionService("Não existe Abertura de Período da folha para " + new SimpleDateFormat("MM/yyyy").format(inicio) + ".");
        }
        List<String> semFolha = new ArrayList<>();
        for (ColaboradorBancoHoras b : vo.getColaboradores()) {
            double pagas = b.getHorasPagasDecimal() != null ? b.getHorasPagasDecimal() : 0.0;
            double saldo = b.getSaldoBancoDecimal() != null ? b.getSaldoBancoDecimal() : 0.0;
            // Rows with nothing paid and no negative balance need no posting and are not looked
            // for on the payroll.
            if (pagas <= 0 && saldo >= 0) {
                continue;
            }
            MovimentoFolha mov = LancamentoMovimentoFolha.findMovimento(aberturas, b.getColaborador());
            // A missing payroll movement is collected rather than thrown, so the other rows are
            // still posted.
            if (mov == null) {
                semFolha.add(b.getColaborador().getNumeroRegistro());
                continue;
            }
            if (pagas > 0) {
                // References are posted in H.MM: 1.5 paid hours go as 1.30.
                LancamentoMovimentoFolha.lancar(mov, positivo, hora(pagas), null);
            }
            if (saldo < 0) {
                // The negative balance is posted as a positive reference: −2.75 goes as 2.45.
                LancamentoMovimentoFolha.lancar(mov, negativo, hora(Math.abs(saldo)), null);
            }
        }
        if (!semFolha.isEmpty()) {
            // Raised after the loop with every registration number lacking a movement.
            throw new ExceptionService("Colaboradores sem movimento na folha do período: " + String.join(", ", semFolha));
        }
        return vo;
    }

    /**
     * Sends each collaborator of the bank ("vo") who has an e-mail their statement (previous
     * balance, positive, negative and paid hours, balance) through the server ("servidor") with the
     * subject and text of the model ("modelo").
     */
    public Integer enviarBancoPorEmail(CoreRequestContext request) throws ExceptionService {
        ControleBancoHorasFolha vo = request.getAttribute("vo");
        ServidorEmail servidor = request.getAttribute("servidor");
        ModeloEmail modelo = request.getAttribute("modelo");
        String periodo = new SimpleDateFormat("MM/yyyy").format(vo.getPeriodoApuracao());
        int enviados = 0;
        List<String> falhas = new ArrayList<>();
        for (ColaboradorBancoHoras b : vo.getColaboradores()) {
            List<String> destinos = new ArrayList<>();
            // Collaborators without a complement or without any address are skipped, neither sent
            // nor counted as failures.
            if (b.getColaborador().getPessoa().getComplemento() != null) {
                for (EmailPessoa e : b.getColaborador().getPessoa().getComplemento().getEmails()) {
                    destinos.add(e.getEmail());
                }
            }
            if (destinos.isEmpty()) {
                continue;
            }
            Email email = new Email(false);
            // Each message gets its own Email built from the same server settings.
            email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(),
                    servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(),
                    servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
            email.setRemetente(servidor.getEmail());
            email.setAssunto((modelo.getTituloEmail() != null ? modelo.getTituloEmail() : "Banco de Horas") + " - " + periodo);
            // The model text, when present, comes before the statement, which uses the H.MM fields
            // as findApuracaoHorasColaborador fills them.
            email.setCorpoMensagem((modelo.getModelo() != null ? String.valueOf(modelo.getModelo()) + "\n\n" : "")
                    + "Banco de Horas " + periodo + " - " + b.getColaborador().getPessoa().getNome()
                    + "\nSaldo Anterior: " + b.getSaldoAnterior() + "\nHoras Positivas: " + b.getHorasPositivas()
                    + "\nHoras Negativas: " + b.getHorasNegativas() + "\nHoras Pagas: " + b.getHorasPagas()
                    + "\nSaldo do Banco: " + b.getSaldoBanco());
            email.setDestinatariosStr(destinos);
            try {
                ToolSendEmail.sendEmailWithException(email);
                enviados++;
            } catch (ExceptionEmail ex) {
                falhas.add(b.getColaborador().getPessoa().getNome() + ": " + ex.getMessage());
            }
        }
        if (!falhas.isEmpty()) {
            // Messages already sent are not undone; the exception lists each name with its error.
            throw new ExceptionService("Não foi possível enviar o e-mail para:\n" + String.join("\n", falhas));
        }
        // Reached only with no failures, so the count equals the collaborators that had an
        // address.
        return enviados;
    }

    /**
     * Decimal hours in the H.MM form: 1.5 hours is 1.30.
     */
    private static Double hora(double decimal) {
        // The sign is handled apart, so −0.25 becomes −0.15.
        double abs = Math.abs(decimal);
        long horas = (long) abs;
        // Rounded minutes can reach 60, as in 2.999 hours (59.94 minutes), which then rolls into
        // 3.00.
        long minutos = Math.round((abs - horas) * 60);
        if (minutos == 60) {
            horas++;
            minutos = 0;
        }
        // Minutes become hundredths: 45 minutes give .45, so the result reads as hours and minutes
        // but is not a decimal amount.
        double h = horas + minutos / 100.0;
        return decimal < 0 ? -h : h;
    }

    private static Session session() {
        // Every query in the class goes through this session.
        return CoreBdUtil.getInstance().getSession();
    }
}
