package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCadastroHorario;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.LeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.StatusIntegracaoPonto;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.integracoes.leituraponto.LeituraPontoFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Transaction;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The reading of the time clock from the menu (Leitura Ponto): the time clocks read for a payroll
 * period are listed, each collaborator with his days.
 */
@Order(30)
class RhLeituraPontoProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves an active payroll period of the logged company with only a payment date, which is all
     * the listing test needs.
     */
    private static PeriodoFolhaPagamento periodo(String pagamento) throws Exception {
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataPagamento(DIA.parse(pagamento));
        return salvar(p);
    }

    /**
     * Listar Todos lists the collaborator whose time clock was read for the period picked, with
     * his name and working hours and his day; a period with no time clock read lists nobody and
     * says so.
     */
    @Test
    void listaOPontoLidoDoPeriodoComOsDiasDoColaborador() throws Exception {
        TelaCadastro.main();
        // Per-run suffix from TelaCadastro, placed in names so this run's rows can be told apart.
        String marca = marca();
        PeriodoFolhaPagamento periodo = periodo("05/03/2020");
        // A second period that gets no reading, for the empty case.
        PeriodoFolhaPagamento vazio = periodo("05/04/2020");
        HorarioTrabalho h = new HorarioTrabalho();
        h.setDescricao("Comercial " + marca);
        h.setEmpresa(StaticObjects.getLogedEmpresa());
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Leitura Ponto " + marca, "01/03/2019", 2000.0);
        // The working hours are attached before the collaborator is saved again; the name field
        // later shows them.
        colaborador.setHorarioTrabalho(salvar(h));
        colaborador = salvar(colaborador);
        // A reading of the first period; the collaborator's time clock and one day hang below it.
        LeituraArquivoPonto leitura = new LeituraArquivoPonto();
        leitura.setEmpresa(StaticObjects.getLogedEmpresa());
        leitura.setPeriodo(periodo);
        leitura = salvar(leitura);
        PontoColaborador ponto = new PontoColaborador();
        ponto.setColaborador(colaborador);
        ponto.setLeituraArquivoPonto(leitura);
        ponto = salvar(ponto);
        ItemLeituraArquivoPonto dia = new ItemLeituraArquivoPonto();
        dia.setPontoColaborador(ponto);
        dia.setDataResumo(DIA.parse("10/02/2020"));
        // Hour balance the days table is expected to show.
        dia.setSaldoHoras(1.5);
        // an excused day (the table paints it without reading its punches)
        dia.setAbonarDia((short) 1);
        salvar(dia);

        LeituraPontoFrame tela = abrir(LeituraPontoFrame.class);
        try {
            // the screen's buttons work in insert mode
            TelaCadastro.novo();
            ContatoComboBox periodos = field(tela, "cmbPeriodoFolha");
            ContatoTable pontos = field(tela, "tblPontos");
            ContatoTable dias = field(tela, "tblItens");
            // Picks the period in the combo by identifier.
            TelaCadastro.escolher(periodos, periodo.getIdentificador());
            // all the collaborators, not only those with a punch missing
            ContatoCheckBox inconsistencias = field(tela, "chcDestacaInconsistencia");
            onEdt(() -> inconsistencias.setSelected(false));
            // Message count before listing, so any new message also ends the wait.
            int avisos = otherMessages.size();
            click(button((Container) tela, "Listar Todos"));
            waitUntil(() -> pontos.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the time clocks of the period");
            assertNull(messageDialog(), () -> "refused: " + otherMessages);
            assertEquals(1, pontos.getRowCount());
            // The load message can come after the rows, so it gets its own wait.
            waitUntil(() -> otherMessages.contains("Os eventos do Ponto foram carregados com sucesso!"), "the time clocks loaded");
            // Column 1 holds the collaborator's name.
            assertEquals("Leitura Ponto " + marca, pontos.getValueAt(0, 1));
            // Selecting the row fills the days table and the name field.
            onEdt(() -> pontos.getSelectionModel().setSelectionInterval(0, 0));
            waitUntil(() -> dias.getRowCount() == 1, "the days of the collaborator");
            // Rows of the days table are maps, with the day item under the key ITEM.
            assertEquals(DIA.parse("10/02/2020"), ((ItemLeituraArquivoPonto) ((HashMap) dias.getObjects().get(0)).get("ITEM")).getDataResumo());
            // Column 11 shows the day's hour balance.
            assertEquals(1.5, dias.getValueAt(0, 11));
            // Name and working-hours description joined by a dash, the description in capitals.
            assertEquals("Leitura Ponto " + marca + " - COMERCIAL " + marca, ((ContatoTextField) field(tela, "txtNomeColaborador")).getText());

            TelaCadastro.escolher(periodos, vazio.getIdentificador());
            click(button((Container) tela, "Listar Todos"));
            // Listing the empty period shows the no-event message, which is answered with OK.
            answer("Nenhum evento encontrado", JOptionPane.OK_OPTION);
            // The earlier list is left as it was.
            assertEquals(1, pontos.getRowCount());
        } finally {
            // An edit still open is cancelled before the screen is closed.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            fechar();
        }
    }

    /**
     * Leitura of the clock's file (AFD) for the period: the collaborator's punches of 08:00 and
     * 12:00 on 10/02/2020 are saved on his day as its first entry and exit, hour and minute kept.
     */
    @Test
    void guardaAHoraDasBatidasLidasDoArquivo() throws Exception {
        TelaCadastro.main();
        String marca = marca();
        // The company's overtime kinds are put in place before the reading runs.
        horasExtrasDaEmpresa(marca);
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataPagamento(DIA.parse("05/03/2020"));
        // The time-clock range spans February, and the punches read are dated within it.
        p.setDataInicialApPonto(DIA.parse("01/02/2020"));
        p.setDataFinalApPonto(DIA.parse("29/02/2020"));
        PeriodoFolhaPagamento periodo = salvar(p);
        EsocCadastroHorario esoc = new EsocCadastroHorario();
        // A schedule with no night hours; below, it is marked as having an interval.
        esoc.setPossuiHoraNoturna((short) 0);
        HorarioTrabalho h = new HorarioTrabalho();
        h.setDescricao("Comercial " + marca);
        h.setEmpresa(StaticObjects.getLogedEmpresa());
        h.setHorarioSemIntervalo((short) 0);
        h.setEsocCadastroHorario(salvar(esoc));
        // Eleven-digit PIS from the clock, zero-padded: a remainder of 4567 gives 00000004567.
        String pis = String.format("%011d", System.nanoTime() % 100000000000L);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Batidas " + marca, "01/03/2019", 2000.0);
        colaborador.setHorarioTrabalho(salvar(h));
        colaborador.setNumeroPis(pis);
        LeituraArquivoPonto leitura = new LeituraArquivoPonto();
        leitura.setEmpresa(StaticObjects.getLogedEmpresa());
        leitura.setPeriodo(periodo);
        PontoColaborador ponto = new PontoColaborador();
        ponto.setColaborador(salvar(colaborador));
        ponto.setLeituraArquivoPonto(salvar(leitura));
        ponto = salvar(ponto);
        // the day as the opening of the period leaves it: every punch empty (00:00)
        ItemLeituraArquivoPonto dia = new ItemLeituraArquivoPonto();
        dia.setPontoColaborador(ponto);
        dia.setDataResumo(DIA.parse("10/02/2020"));
        dia.setAbonarDia((short) 1);
        // Parsed with no time, this date is midnight, the 00:00 every punch starts at.
        Date zero = DIA.parse("10/02/2020");
        dia.setEntrada1(zero);
        dia.setSaida1(zero);
        dia.setEntrada2(zero);
        dia.setSaida2(zero);
        dia.setEntrada3(zero);
        dia.setSaida3(zero);
        dia.setEntrada4(zero);
        dia.setSaida4(zero);
        dia = salvar(dia);
        // Temporary text file, deleted when the JVM exits.
        File arquivo = File.createTempFile("ponto", ".txt");
        arquivo.deleteOnExit();
        // One line per punch, each ending in this collaborator's PIS, which ties the punches to
        // him.
        Files.write(arquivo.toPath(), List.of("00000000131002202008000" + pis, "00000000231002202012000" + pis));

        LeituraPontoFrame tela = abrir(LeituraPontoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.escolher((ContatoComboBox) field(tela, "cmbPeriodoFolha"), periodo.getIdentificador());
            click(button((Container) tela, "Leitura"));
            // Polled until the shared helper returns the open chooser.
            waitUntil(() -> RhIntegracaoPlanilhaPontoProcessTest.seletor() != null, "the file chooser");
            JFileChooser fc = RhIntegracaoPlanilhaPontoProcessTest.seletor();
            onEdt(() -> {
                // Given as a one-file selection, then approved on the event thread.
                fc.setSelectedFiles(new File[]{arquivo});
                fc.approveSelection();
            });
            // The read ends with its success message, which is answered with OK.
            answer("Arquivos importados com sucessso", JOptionPane.OK_OPTION);
            // Refreshes the saved day from the session, so the assertions see what the read
            // stored.
            CoreBdUtil.getInstance().getSession().refresh(dia);
            SimpleDateFormat hora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // Entry 1 holds the hour and minute of the first punch, and exit 1 those of the
            // second.
            assertEquals("10/02/2020 08:00", hora.format(dia.getEntrada1()));
            assertEquals("10/02/2020 12:00", hora.format(dia.getSaida1()));
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            fechar();
        }
    }

    /**
     * The company's overtime kinds (the 50% first, then the 100%), which no screen enters: with
     * SQL, as the README says, when the company has none yet; then read again, as at login.
     */
    private static List<Long> horasExtrasDaEmpresa(String marca) throws Exception {
        // Overtime rows are kept per RH company and selected by its identifier.
        Long empresaRh = StaticObjects.getEmpresaRh().getIdentificador();
        // Calculation-type ids of the company's overtime rows, in row-id order.
        String tipos = "select ID_TIPO_CALCULO from HORA_EXTRA_HOR_TRAB where ID_EMPRESA_RH = :empresaRh order by ID_HORA_EXTRA_HOR_TRAB";
        // New rows are added only when the company has none, so repeated runs reuse the same
        // kinds.
        if (CoreBdUtil.getInstance().getSession().createNativeQuery(tipos).setParameter("empresaRh", empresaRh).list().isEmpty()) {
            List<TipoCalculoEvento> novos = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                Evento evento = new Evento();
                // Event code of 800000 plus a clock remainder below 99999.
                evento.setCodigo(800000L + System.nanoTime() % 99999);
                evento.setDescricao("Hora extra " + (i == 0 ? "50% " : "100% ") + marca);
                evento.setTipoEvento((short) 0);
                TipoCalculoEvento tipo = new TipoCalculoEvento();
                tipo.setEvento(salvar(evento));
                novos.add(salvar(tipo));
            }
            // Both inserts commit in one transaction.
            Transaction t = CoreBdUtil.getInstance().getSession().beginTransaction();
            for (int i = 0; i < 2; i++) {
                // Row ids come from the GEN_HORA_EXTRA_HOR_TRAB sequence; the 50 percent row is
                // inserted first, then the 100 percent one.
                CoreBdUtil.getInstance().getSession().createNativeQuery("insert into HORA_EXTRA_HOR_TRAB (ID_HORA_EXTRA_HOR_TRAB, ID_EMPRESA_RH,"
                        + " ID_TIPO_CALCULO, PERCENTUAL_HORA_EXTRA) values (next value for GEN_HORA_EXTRA_HOR_TRAB, :empresaRh, :tipo, :percentual)")
                        .setParameter("empresaRh", empresaRh).setParameter("tipo", novos.get(i).getIdentificador())
                        .setParameter("percentual", i == 0 ? 50.0 : 100.0).executeUpdate();
            }
            t.commit();
        }
        // Read again after any insert, so the ids come back in row-id order, 50% first when
        // inserted here.
        List<Long> ids = new ArrayList<>();
        for (Object id : CoreBdUtil.getInstance().getSession().createNativeQuery(tipos).setParameter("empresaRh", empresaRh).list()) {
            ids.add(((Number) id).longValue());
        }
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        return ids;
    }

    /**
     * Saves one day of a time clock with its occurrence kind, date and hour balance.
     */
    private static void dia(PontoColaborador ponto, TipoOcorrenciaPonto ocorrencia, String data, double saldo) throws Exception {
        ItemLeituraArquivoPonto dia = new ItemLeituraArquivoPonto();
        dia.setPontoColaborador(ponto);
        dia.setTipoOcorrenciaPonto(ocorrencia);
        dia.setDataResumo(DIA.parse(data));
        dia.setSaldoHoras(saldo);
        salvar(dia);
    }

    /**
     * Processar Informações over a period whose time clock read gives a collaborator 2 hours over
     * on a Monday and 1.5 on a Sunday: the summary lists the 2 hours under the company's 50%
     * overtime kind and the 1.5 under its 100% kind.
     */
    @Test
    void resumeAsHorasExtrasNosTiposDaEmpresa() throws Exception {
        TelaCadastro.main();
        String marca = marca();
        // Ids of the company's overtime kinds in row-id order; index 0 is the 50% kind, 1 the 100%
        // kind.
        List<Long> horasExtras = horasExtrasDaEmpresa(marca);
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataPagamento(DIA.parse("05/03/2020"));
        p.setDataInicialApPonto(DIA.parse("01/02/2020"));
        p.setDataFinalApPonto(DIA.parse("29/02/2020"));
        PeriodoFolhaPagamento periodo = salvar(p);
        StatusIntegracaoPonto status = new StatusIntegracaoPonto();
        status.setDescricao("Normal " + marca);
        status.setStatus((short) 1);
        TipoOcorrenciaPonto o = new TipoOcorrenciaPonto();
        o.setDescricao("Trabalhado " + marca);
        // Occurrence marked to generate full overtime; both days below use it.
        o.setGeraHoraExtraIntegral((short) 1);
        o.setStatusPonto(salvar(status));
        TipoOcorrenciaPonto trabalhado = salvar(o);
        LeituraArquivoPonto leitura = new LeituraArquivoPonto();
        leitura.setEmpresa(StaticObjects.getLogedEmpresa());
        leitura.setPeriodo(periodo);
        PontoColaborador ponto = new PontoColaborador();
        ponto.setColaborador(RhMovimentosProcessTest.colaborador("Horas Extras " + marca, "01/03/2019", 2000.0));
        ponto.setLeituraArquivoPonto(salvar(leitura));
        ponto = salvar(ponto);
        // Both days fall inside the period's February time-clock range.
        dia(ponto, trabalhado, "10/02/2020", 2.0);
        dia(ponto, trabalhado, "16/02/2020", 1.5);

        LeituraPontoFrame tela = abrir(LeituraPontoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.escolher((ContatoComboBox) field(tela, "cmbPeriodoFolha"), periodo.getIdentificador());
            ContatoTable resumo = field(tela, "tblResumoLancamento");
            click(button((Container) tela, "Processar Informações"));
            // The wait ends on the first summary row or on an error dialog.
            waitUntil(() -> resumo.getRowCount() > 0 || messageDialog() != null, "the summary of the period");
            assertNull(messageDialog(), () -> "refused: " + otherMessages);
            // Maps each summary row's overtime kind id, under OCORRENCIA, to its REFERENCIA value.
            Map<Long, Object> referencias = new HashMap<>();
            for (Object linha : resumo.getObjects()) {
                referencias.put(((TipoCalculoEvento) ((HashMap) linha).get("OCORRENCIA")).getIdentificador(), ((HashMap) linha).get("REFERENCIA"));
            }
            // Exact map equality: the first kind holds 2.0, the second 1.5, and no other kind
            // appears.
            assertEquals(Map.of(horasExtras.get(0), 2.0, horasExtras.get(1), 1.5), referencias);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            fechar();
        }
    }
}
