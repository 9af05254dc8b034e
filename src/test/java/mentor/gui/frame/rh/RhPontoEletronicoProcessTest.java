/*
 * Drives the electronic time-clock screens end to end through Swing. Each test creates a
 * collaborator with a fresh six-character registration and a layout profile, then writes a
 * fixed-width temporary clock file. It reads that file on the integration screen and checks the
 * collaborator rows and their days, both on screen and after reloading the saved record. The first
 * test builds the profile through its own screen and ends by printing the time card listing; the
 * second saves the profile directly and removes one day before saving. The helpers toolbar, novo,
 * preencher and salva all work through the frame held in main, so loggedIn must set it before any
 * of them runs.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DiaHoraTrabalho;
import com.touchcomp.basementor.model.vo.IntegracaoPtEletronico;
import com.touchcomp.basementor.model.vo.ItemIntegPtEletronico;
import com.touchcomp.basementor.model.vo.PerfilIntegracaoPonto;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.rh.cartaoponto.relatorio.ListagemCartaoPontoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Electronic time clock from the menu: the layout profile of the clock's file, and the reading of
 * a file in that layout into the first and last punch of each collaborator's days, and the time
 * card listing of that reading.
 */
@Order(30)
class RhPontoEletronicoProcessTest {

    /**
     * Builds the dates given to the screens and formats the dates read back, so the assertions
     * compare plain dd/MM/yyyy strings.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by loggedIn at the start of each test. The helpers below reach the toolbar and the body
     * panel through it.
     */
    private MainFrame main;

    /**
     * Clicks the toolbar button with this text, acting exactly as a user pressing it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Opens the screen by class name and presses Novo. It returns only once the body panel reports
     * state 2, which the wait calls insert mode.
     */
    private BasePanel novo(String tela) throws Exception {
        BasePanel aberta = (BasePanel) UiTestSupport.openScreen(tela);
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        return aberta;
    }

    /**
     * Like Runnable but allowed to throw, so setters that parse dates can be written directly
     * inside preencher.
     */
    interface Preenchimento {

        void run() throws Exception;
    }

    /**
     * Runs the block on the Swing event thread through onEdt. A checked exception from the block
     * is wrapped in IllegalStateException, so it still ends the test.
     */
    private static void preencher(Preenchimento r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private Long salva(BasePanel tela) throws Exception {
        // Saves through the toolbar and returns the new identifier. The message count is taken
        // before the click so that a new message can also end the wait, alongside an open dialog
        // or a return to state 0 with no save running.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A dialog here means the save was refused. It is closed with OK, and the test fails with
        // what answer returns.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The identifier is read by property name, so this helper serves any entity the screen
        // holds: here both the profile and the reading.
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * A profile saved from its screen (registration in columns 1-6, date 7-14, time 15-18) reads
     * a clock file: the collaborator of the registration gets one row with his first and last
     * punch of each day; a registration of no collaborator is skipped; the reading is saved, and its
     * time card listing (Imprimir) shows those punches.
     */
    @Test
    void perfilLeArquivoDoPontoEletronico() throws Exception {
        main = loggedIn();
        // marca is the nanoTime remainder modulo 100000, so it lies from 0 to 99999. Padded to
        // five digits after a leading 7, it gives a six-character registration that fills columns
        // 1 to 6; for example, marca 42 gives 700042.
        String marca = String.valueOf(System.nanoTime() % 100000);
        String registro = "7" + String.format("%05d", Long.parseLong(marca));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Wagner Ponto " + marca);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(TelaCadastro.salvar(pessoa));
        colaborador.setNumeroRegistro(registro);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(DIA.parse("01/02/2024"));
        colaborador = TelaCadastro.salvar(colaborador);

        BasePanel perfilTela = novo("mentor.gui.frame.rh.cartaoponto.PerfilIntegracaoPontoFrame");
        // Saving before any field is filled must be refused with the description message, which
        // answer waits for and closes.
        toolbar("Salvar");
        answer("Primeiro, informe uma descrição", JOptionPane.OK_OPTION);
        // Column ranges are 1-based and inclusive: 1-6 is the registration, 7-14 the eight digits
        // of the date and 15-18 the four digits of the time. The collaborator is looked up by his
        // numeroRegistro property, and 8.0 is the day's working hours.
        preencher(() -> {
            ((ContatoTextField) field(perfilTela, "txtDescricao")).setText("Relogio " + marca);
            ((ContatoShortTextField) field(perfilTela, "txtPosInicialColaborador")).setShort((short) 1);
            ((ContatoShortTextField) field(perfilTela, "txtPosFinalColaborador")).setShort((short) 6);
            ((ContatoShortTextField) field(perfilTela, "txtPosDataInicial")).setShort((short) 7);
            ((ContatoShortTextField) field(perfilTela, "txtPosFinalData")).setShort((short) 14);
            ((ContatoShortTextField) field(perfilTela, "txtPosHoraInicial")).setShort((short) 15);
            ((ContatoShortTextField) field(perfilTela, "txtPosHoraFinal")).setShort((short) 18);
            ((ContatoDoubleTextField) field(perfilTela, "txtHorasDia")).setDouble(8.0);
            ((ContatoTextField) field(perfilTela, "txtCampoBuscaColaborador")).setText("numeroRegistro");
        });
        Long idPerfil = salva(perfilTela);
        // Clearing the session makes the find below load the profile from the database rather than
        // return the object left in memory by the save, so the assertions check what was stored.
        CoreBdUtil.getInstance().getSession().clear();
        PerfilIntegracaoPonto perfil = (PerfilIntegracaoPonto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPerfilIntegracaoPonto(), idPerfil);
        // The description comes back upper-cased, so the expected value is upper-cased as well.
        assertEquals(("Relogio " + marca).toUpperCase(), perfil.getDescricao());
        assertEquals((short) 14, perfil.getPosicaoFinalData());
        assertEquals(8.0, perfil.getHorasTrabalhadasDia());
        onEdt(main::closeScreen);

        File arquivo = File.createTempFile("ponto", ".txt");
        arquivo.deleteOnExit();
        // Each line is 18 characters: the registration, a date such as 10032031 for 10/03/2031,
        // and the time as hhmm. The 10/03 day has 08:00, 12:00 and 17:12, so only 08:00 and 17:12
        // should survive as its first and last punch, and 11/03 has 09:00 and 18:00. The 999999
        // line matches no collaborator, since every registration made here starts with 7.
        Files.write(arquivo.toPath(), Arrays.asList(
                registro + "100320310800",
                registro + "100320311200",
                registro + "100320311712",
                "999999100320310700",
                registro + "110320310900",
                registro + "110320311800"), StandardCharsets.ISO_8859_1);

        BasePanel tela = novo("mentor.gui.frame.rh.cartaoponto.IntegracaoPontoEletronicoFrame");
        // The range 01/03 to 31/03/2031 encloses both days of the file.
        preencher(() -> {
            ((MentorComboBox) field(tela, "cmbPerfilPonto")).setSelectedItem(perfil);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/2031"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/2031"));
        });
        // The read starts from this button, and the temporary file is then picked through
        // NfeProcessTest.escolherArquivo.
        click(button((Container) tela, "Leitura do Arquivo"));
        NfeProcessTest.escolherArquivo(arquivo);
        ContatoTable colaboradores = field(tela, "tblColaboradores");
        // Waits for a collaborator row or an error dialog before asserting anything.
        waitUntil(() -> colaboradores.getRowCount() > 0 || messageDialog() != null, "the collaborators of the file");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // One row only, because the 999999 line adds none.
        assertEquals(1, colaboradores.getRowCount());
        ItemIntegPtEletronico item = (ItemIntegPtEletronico) colaboradores.getObjects().get(0);
        assertEquals(colaborador.getIdentificador(), item.getColaborador().getIdentificador());
        assertEquals(2, item.getDiaHorarios().size());
        DiaHoraTrabalho primeiro = item.getDiaHorarios().get(0);
        assertEquals("10/03/2031", DIA.format(primeiro.getDataArquivo()));
        // Times are hours as decimals: 17:12 is 17 + 12/60 = 17.2, hence the tolerance on this
        // check. The 12:00 punch is neither first nor last, so it does not appear.
        assertEquals(8.0, primeiro.getHoraInicial());
        assertEquals(17.2, primeiro.getHoraFinal(), 0.0001);
        assertEquals(9.0, item.getDiaHorarios().get(1).getHoraInicial());
        assertEquals(18.0, item.getDiaHorarios().get(1).getHoraFinal());

        // The reading is saved with the same helper, then reloaded from a cleared session to check
        // the profile link, the single item and its two days as stored.
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        IntegracaoPtEletronico salva = (IntegracaoPtEletronico) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOIntegracaoPontoEletronico(), id);
        assertEquals(idPerfil, salva.getPerfilPonto().getIdentificador());
        assertEquals(1, salva.getItens().size());
        assertEquals(2, salva.getItens().get(0).getDiaHorarios().size());

        // the time card listing of the reading on screen, one of the screen's reports (Imprimir)
        toolbar("Imprimir");
        // A one-element array lets the lambda keep the window it finds. The loop keeps the last
        // showing RelatoriosBaseFrame.
        RelatoriosBaseFrame[] relatorios = new RelatoriosBaseFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    relatorios[0] = (RelatoriosBaseFrame) w;
                }
            }
            return relatorios[0] != null;
        }, "the reports of the clock reading");
        // The always-true predicate takes the first ListagemCartaoPontoFrame inside the reports
        // window.
        ListagemCartaoPontoFrame listagem = UiTestSupport.find(relatorios[0].getContentPane(), ListagemCartaoPontoFrame.class, l -> true);
        PrintReportPanel painel = field(listagem, "printReportPanel1");
        // On the event thread, selects the option whose code is RelatorioService.VISUALIZAR, so
        // that OK should open the viewer the wait below looks for.
        onEdt(() -> {
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Messages are counted before OK, so a new one ends the wait and the viewer check then
        // reports them.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the time card listing");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        JasperViewer visor = viewer();
        assertNotNull(visor, () -> "no listing: " + otherMessages);
        List<String> textos = printedTexts(visor);
        // Both windows are disposed before the text checks, so a failed assertion does not leave
        // them open.
        onEdt(visor::dispose);
        onEdt(relatorios[0]::dispose);
        // The listing prints times as hh:mm, so the 8.0 and 17.2 read above show as 08:00 and
        // 17:12.
        assertTrue(textos.contains("08:00"), () -> textos.toString());
        assertTrue(textos.contains("17:12"), () -> textos.toString());
        assertTrue(textos.stream().anyMatch(t -> t.contains("Wagner Ponto " + marca)), () -> textos.toString());
        onEdt(main::closeScreen);
    }

    /**
     * Remover Dia on a reading: the day chosen in the day table leaves the collaborator's days,
     * and the collaborator stays; the reading is saved with him and his other day.
     */
    @Test
    void removerDiaDaLeituraMantemOColaborador() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 100000);
        // Registrations here start with 8, so they never equal the 7-prefixed ones of the other
        // test or the 999999 line.
        String registro = "8" + String.format("%05d", Long.parseLong(marca));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Wilson Ponto " + marca);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(TelaCadastro.salvar(pessoa));
        colaborador.setNumeroRegistro(registro);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(DIA.parse("01/02/2024"));
        TelaCadastro.salvar(colaborador);
        // The profile is saved directly, without its screen, using the same column layout as the
        // first test.
        PerfilIntegracaoPonto p = new PerfilIntegracaoPonto();
        p.setDescricao("RELOGIO DIA " + marca);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPosicaoInicialColaborador((short) 1);
        p.setPosicaoFinalColaborador((short) 6);
        p.setPosicaoInicialData((short) 7);
        p.setPosicaoFinalData((short) 14);
        p.setPosicaoInicialHora((short) 15);
        p.setPosicaoFinalHora((short) 18);
        p.setHorasTrabalhadasDia(8.0);
        p.setCampoBuscaColaborador("numeroRegistro");
        PerfilIntegracaoPonto perfil = TelaCadastro.salvar(p);

        File arquivo = File.createTempFile("ponto", ".txt");
        arquivo.deleteOnExit();
        // Two days with two punches each, so the read gives one collaborator with the days 10/03
        // and 11/03/2031.
        Files.write(arquivo.toPath(), Arrays.asList(
                registro + "100320310800",
                registro + "100320311700",
                registro + "110320310900",
                registro + "110320311800"), StandardCharsets.ISO_8859_1);

        BasePanel tela = novo("mentor.gui.frame.rh.cartaoponto.IntegracaoPontoEletronicoFrame");
        preencher(() -> {
            ((MentorComboBox) field(tela, "cmbPerfilPonto")).setSelectedItem(perfil);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/2031"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/2031"));
        });
        click(button((Container) tela, "Leitura do Arquivo"));
        NfeProcessTest.escolherArquivo(arquivo);
        ContatoTable colaboradores = field(tela, "tblColaboradores");
        ContatoTable dias = field(tela, "tblDiaHorarioTrabalho");
        // Waits until the day table holds both days, or an error dialog shows.
        waitUntil(() -> dias.getRowCount() == 2 || messageDialog() != null, "the days of the collaborator");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The saved reading keeps 10/03, so the row chosen here is the 11/03 day.
        onEdt(() -> dias.setSelectRows(1, 2));
        click(button((Container) tela, "Remover Dia"));
        // An empty task on the event thread runs after the removal's queued work, so the counts
        // below see its result.
        onEdt(() -> { });
        // The day table loses one row, yet the collaborator row remains.
        assertEquals(1, colaboradores.getRowCount());
        assertEquals(1, dias.getRowCount());

        // After reload, the single item must hold only 10/03/2031.
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        IntegracaoPtEletronico salva = (IntegracaoPtEletronico) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOIntegracaoPontoEletronico(), id);
        assertEquals(1, salva.getItens().size());
        List<DiaHoraTrabalho> restantes = salva.getItens().get(0).getDiaHorarios();
        assertEquals(1, restantes.size());
        assertEquals("10/03/2031", DIA.format(restantes.get(0).getDataArquivo()));
        onEdt(main::closeScreen);
    }
}
