/*
 * Tests the time-sheet integration screen. One test saves a reckoning and checks the order of date
 * checks and the stored dates, import kind and company. The other reads a clock file, an AFD: it
 * stores a collaborator with a PIS and a work schedule, writes three punch records to a temporary
 * file and starts the reading. It picks that file in the file chooser, which `seletor` finds, and
 * checks the collaborator and day summaries listed in the table.
 */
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
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ApuracaoPontoFolhaPagamento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorApuracaoPontoFolha;
import com.touchcomp.basementor.model.vo.EsocCadastroHorario;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ResumoDiarioApuracaoPontoColaborador;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.integracoes.planilhaponto.IntegracaoPlanilhaPontoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The integration of a time-sheet spreadsheet into the payroll, from the menu: the dates of the
 * reckoning are asked, and it is saved with them and the kind of import.
 */
@Order(30)
class RhIntegracaoPlanilhaPontoProcessTest {

    /**
     * Parses and formats the dd/MM/yyyy dates the screen is filled with and checked against.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        // Starts the main screen before each test, so `abrir` has a frame to open the screen in.
        TelaCadastro.main();
    }

    @Test
    void apuracaoDaPlanilhaDePontoComDatas() throws Exception {
        BasePanel tela = abrir(IntegracaoPlanilhaPontoFrame.class);
        novo();
        // The start date is cleared and the save refused; after the start date is set, the refusal
        // moves to the end date, so the start date is checked first.
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(null));
        recusa("Informe a Data de Inicio");
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2001")));
        recusa("Informe a Data Final");
        // The Excel choice is selected here; the stored import kind below is expected to be 0.
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/01/2001"));
            ((AbstractButton) field(tela, "rdbExcel")).setSelected(true);
        });
        // The saved record is loaded again from the database by the identifier `salva` returns, so
        // the checks see stored values and not the screen's object.
        ApuracaoPontoFolhaPagamento salva = buscarNoBanco(ApuracaoPontoFolhaPagamento.class, salva(tela));
        assertEquals("01/01/2001", DIA.format(salva.getDataInicio()));
        assertEquals("31/01/2001", DIA.format(salva.getDataFinal()));
        assertEquals((short) 0, salva.getTipoImportacao().shortValue());
        assertEquals(StaticObjects.getLogedEmpresa(), salva.getEmpresa());
        fechar();
    }

    /**
     * Scans every window for a showing dialog that holds a file chooser and returns the first one
     * found, or null while none is open; `waitUntil` polls it.
     */
    static JFileChooser seletor() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                JFileChooser fc = UiTestSupport.find((JDialog) w, JFileChooser.class, f -> true);
                if (fc != null) {
                    return fc;
                }
            }
        }
        return null;
    }

    /**
     * Efetuar Leitura of a clock file (AFD) for 01/02/2001 to 03/02/2001: the company's
     * collaborator whose PIS is in it is listed with the three days, the punched one from 08:00 to
     * 17:00; his punch of 10/02 is left out. The screen sends its dates ("dataInicio", "dataFinal"),
     * which the service did not read: it asked for the payroll period Leitura Ponto sends.
     * Without the start date the reading is refused ("Informe a Data Inicial").
     */
    @Test
    void leituraDoArquivoDePontoPelasDatasDaTela() throws Exception {
        String marca = TelaCadastro.marca();
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("Ponto " + marca);
        horario.setEmpresa(StaticObjects.getLogedEmpresa());
        // The schedule needs a saved eSocial schedule record and a saved shift; the shift's
        // description later appears in the table in upper case.
        horario.setEsocCadastroHorario(TelaCadastro.salvar(new EsocCadastroHorario()));
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("Diurno " + marca);
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        horario.setTurnoDeTrabalho(TelaCadastro.salvar(turno));
        // The remainder keeps the PIS below 11 digits and %011d pads it with zeros, so 1234567
        // becomes "00001234567"; it changes with the clock, so it is unlikely to match another
        // collaborator.
        String pis = String.format("%011d", System.nanoTime() % 100_000_000_000L);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Planilha Ponto " + marca, "01/01/2000", 1800.0);
        colaborador.setNumeroPis(pis);
        colaborador.setHorarioTrabalho(TelaCadastro.salvar(horario));
        // The collaborator is saved again after the PIS and the schedule are set, because the
        // reading matches him by that PIS.
        colaborador = TelaCadastro.salvar(colaborador);
        File afd = File.createTempFile("afd", ".txt");
        afd.deleteOnExit();
        // AFD records of type 3: sequence, type, date, time and PIS
        Files.write(afd.toPath(), Arrays.asList("0000000013020220010800" + "0" + pis, "0000000023020220011700" + "0" + pis,
                "0000000033100220010800" + "0" + pis));

        BasePanel tela = abrir(IntegracaoPlanilhaPontoFrame.class);
        novo();
        // With no start date and the text-file option chosen, the button is awaited until enabled;
        // pressing it must give the start-date refusal.
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(null));
        click(field(tela, "rdbArquivoTexto"));
        AbstractButton ler = button((Container) tela, "Efetuar Leitura");
        waitUntil(ler::isEnabled, "Efetuar Leitura enabled");
        click(ler);
        answer("Informe a Data Inicial", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/02/2001"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("03/02/2001"));
        });
        ContatoTable colaboradores = field(tela, "tblColaboradores");
        // The count of other messages before the reading lets the wait below notice any new
        // message.
        int avisos = otherMessages.size();
        click(ler);
        waitUntil(() -> seletor() != null, "the file chooser");
        JFileChooser fc = seletor();
        // The file is selected and approved on the event thread, as a user choosing it would.
        onEdt(() -> {
            fc.setSelectedFile(afd);
            fc.approveSelection();
        });
        // Waits for whichever outcome comes first: rows in the table, a dialog, or a new message.
        // A refusal therefore ends the wait without running to its timeout.
        waitUntil(() -> colaboradores.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the reading");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        waitUntil(() -> otherMessages.contains("LEITURA EFETUADA"), "the reading done");
        // The table holds one row, the collaborator whose PIS is in the file, and column 2 shows
        // his shift.
        assertEquals(1, colaboradores.getRowCount());
        assertEquals("DIURNO " + marca, colaboradores.getValueAt(0, 2));
        ColaboradorApuracaoPontoFolha lido = (ColaboradorApuracaoPontoFolha) colaboradores.getObjects().get(0);
        assertEquals(colaborador, lido.getColaborador());
        // Three day summaries, one for each day from 01/02 to 03/02; the first is checked as the
        // punched day, 02/02, from 08:00 to 17:00.
        assertEquals(3, lido.getResumoDiario().size());
        SimpleDateFormat hora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        ResumoDiarioApuracaoPontoColaborador dia = lido.getResumoDiario().get(0);
        assertEquals("02/02/2001", DIA.format(dia.getDataResumo()));
        assertEquals("02/02/2001 08:00", hora.format(dia.getHoraInicio()));
        assertEquals("02/02/2001 17:00", hora.format(dia.getHoraFinal()));
        // The unsaved reading is cancelled before the screen is closed.
        TelaCadastro.cancelar();
        fechar();
    }
}
