/*
 * End-to-end UI tests of payroll calculation screens: each test logs in, saves its fixtures
 * straight through TelaCadastro, opens a screen from the menu or by class name, fills fields on
 * the Swing event thread and presses the screen's buttons, then checks the rows the screen worked
 * out and what the database holds afterwards. Names carry a clock-derived mark, so one run's rows
 * can be told from another's. Every wait pairs the expected outcome with a dialog or a new entry
 * in otherMessages, so a refusal ends the wait and the assertions that follow report it. Each test
 * must set main before it uses the toolbar and save helpers.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemPrevisaoFerias;
import com.touchcomp.basementor.model.vo.ItemPrevisaoRecisao;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrevisaoFerias;
import com.touchcomp.basementor.model.vo.PrevisaoRecisao;
import com.touchcomp.basementor.model.vo.ProjecaoFerias;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.geracaoarquivos.ArquivoCagedNovoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll calculations from the menu: the forecast of what dismissing the collaborators of a cost
 * centre would cost, and the vacation forecast (acquisition period, due date and twelfths) of a
 * month.
 */
@Order(30)
class RhCalculosProcessTest {

    /**
     * Shared dd/MM/yyyy format: it parses fixture dates and formats stored dates so they can be
     * compared with the expected strings.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Null until a test assigns loggedIn(); toolbar and salvarTela read it, so they can only be
     * called after that assignment.
     */
    private MainFrame main;

    /**
     * The button is looked up in the main frame's toolbar panel, not in the screen, so it acts on
     * whichever screen is current.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves a person born on 15/06/1990 and then an active collaborator of the logged company; cc
     * and tipo may be null. The fixed birth date reappears in the CAGED record checked below as
     * 15061990.
     */
    private static Colaborador colaborador(String nome, String admissao, double salario, CentroCusto cc, TipoColaborador tipo) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Complemento complemento = new Complemento();
        complemento.setDataNascimento(DIA.parse("15/06/1990"));
        pessoa.setComplemento(complemento);
        // The person is stored first, so the collaborator refers to a saved row.
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        // The registration number is the clock modulo 100000, so it has at most five digits and
        // changes from call to call.
        c.setNumeroRegistro(String.valueOf(System.nanoTime() % 100000));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setTipoColaborador(tipo);
        c.setCentroCusto(cc);
        c.setDataAdmissao(DIA.parse(admissao));
        c.setValorSalario(salario);
        return TelaCadastro.salvar(c);
    }

    /**
     * Waits for the save to end in the view state, failing on a refusal.
     */
    private void salvarTela() throws Exception {
        // The message count is taken before the click, so only a message raised by this save ends
        // the wait and fails the second check.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so the wait ends when the body is back in state 0 with no save
        // running, or when a dialog shows, or when a message arrives.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the forecast to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * The dismissal forecast of a cost centre: a collaborator earning 3,000.00 a month since
     * 01/03/2024, dismissed on 15/04/2026 with the notice paid and the FGTS calculated, gets half a
     * month of salary, 36 days of notice, 4/12 of the 13th, the vacation of the two acquisition
     * periods never taken and 2/12 of the next with one third and the FGTS of 25 months with its
     * 40 % fine; the forecast is saved with its item.
     */
    @Test
    void previsaoRescisaoCalculaVerbasDoCentroDeCusto() throws Exception {
        main = loggedIn();
        // The clock modulo 1000000 gives a mark of at most six digits that keeps this run's cost
        // centre and collaborator apart from earlier ones.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The INSS table covers all of 2026 with one band of 10 % up to 10,000.00, so the April
        // 2026 dismissal falls inside it.
        TabelaINSS inss = new TabelaINSS();
        inss.setDataInicial(DIA.parse("01/01/2026"));
        inss.setDataFinal(DIA.parse("31/12/2026"));
        inss.setCalcularVrInssEscalonado((short) 0);
        inss.setVrLimiteMaximoInss(10000.0);
        ItemTabelaINSS faixa = new ItemTabelaINSS();
        faixa.setValorAte(10000.0);
        faixa.setAliquotaInss(10.0);
        faixa.setTabelaINSS(inss);
        inss.getItensTabelaINSS().add(faixa);
        TelaCadastro.salvar(inss);
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("Centro RH " + marca);
        // Carla earns 3,000.00 and was admitted on 01/03/2024; she has no collaborator kind.
        Colaborador colaborador = colaborador("Carla " + marca, "01/03/2024", 3000.0, cc, null);

        // The menu is opened on the event thread; openMenuItem must return true, meaning the entry
        // was found.
        onEdt(() -> assertTrue(main.openMenuItem("Previsao Recisao")));
        BasePanel tela = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        // State 2 is the insert mode that Novo switches to.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItensPrevisaoRecisao");
        SearchEntityFrame centro = field(tela, "pnlCentroCusto");
        // A nine-digit code is rewritten as ###.###.###, for example 123456789 becomes
        // 123.456.789, the form the finder accepts; any other code is left unchanged.
        String codigo = cc.getCodigo().replaceAll("(\\d{3})(\\d{3})(\\d{3})", "$1.$2.$3");
        onEdt(() -> {
            try {
                centro.getTxtIdentificadorCodigo().setText(codigo);
                // Firing focusLost makes the finder look up the typed code, as when the user
                // leaves the field.
                centro.focusLost(new FocusEvent(centro.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
                ((ContatoDateTextField) field(tela, "txtDataDesligamento")).setCurrentDate(DIA.parse("15/04/2026"));
                ((ContatoRadioButton) field(tela, "rdbAvisoIndenizado")).doClick();
                ((ContatoRadioButton) field(tela, "rdbFgtsCalculado")).doClick();
            } catch (Exception e) {
                // Checked exceptions from parse are wrapped so the lambda compiles and a failure
                // still ends the test.
                throw new IllegalStateException(e);
            }
        });
        // Checks that the finder resolved the typed code to the cost centre before anything is
        // calculated.
        assertEquals(cc, centro.getCurrentObject(), () -> "centre not found: " + otherMessages);
        int avisos = otherMessages.size();
        click(button((Container) tela, "Preencher Dados"));
        // The wait ends on the first row, or on a dialog, or on a new message, so a refusal does
        // not hang the test.
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the forecast of the cost centre");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The cost centre is new and only Carla belongs to it, so exactly one row is expected.
        assertEquals(1, itens.getRowCount());
        ItemPrevisaoRecisao item = (ItemPrevisaoRecisao) itens.getObjects().get(0);
        assertEquals(colaborador.getIdentificador(), item.getColaborador().getIdentificador());
        // 15 of 30 days of 3,000.00 is 3,000 / 30 × 15 = 1,500.00.
        assertEquals(1500.0, item.getSaldoSalario());
        // 36 days at 100.00 a day is 3,600.00.
        assertEquals(3600.0, item.getVlrAvisoIndenizado());
        // January to April gives 4/12 of 3,000.00, which is 1,000.00.
        assertEquals(1000.0, item.getVlrDec());
        // Two full periods (6,000.00) plus 2/12 of the next (500.00) make 6,500.00; adding one
        // third gives 8,666.67.
        assertEquals(8666.67, item.getVlrFerias());
        // 250.00 matches the 10 % band applied to 1,500.00 + 1,000.00, the salary balance plus the
        // 13th.
        assertEquals(250.0, item.getVlrInss());
        // 25 months at 240.00, which is 8 % of 3,000.00, make 6,000.00.
        assertEquals(6000.0, item.getSaldoFgts());
        // 488.00 is 8 % of 6,100.00, the sum of 1,500.00, 3,600.00 and 1,000.00.
        assertEquals(488.0, item.getVlrFgts());
        // The 40 % fine is taken on 6,000.00 + 488.00 = 6,488.00, giving 2,595.20.
        assertEquals(2595.2, item.getVlrMultaFgts());
        assertEquals(15100.0, item.getVlrLiquido());
        // 15,100.00 + 6,000.00 + 488.00 + 2,595.20 = 24,183.20.
        assertEquals(24183.2, item.getVlrTotalGeral());

        salvarTela();
        // The cost centre was created by this test, so the first forecast found for it is the one
        // just saved.
        PrevisaoRecisao salva = (PrevisaoRecisao) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(PrevisaoRecisao.class), "centroCusto", cc, 0, "identificador", true)
                .iterator().next();
        // The indemnified notice and the calculated FGTS are both stored as 0.
        assertEquals((short) 0, salva.getTipoAviso());
        assertEquals((short) 0, salva.getCalculoFgts());
        // Items are looked up by their parent forecast, so this shows the row was stored with it.
        List<ItemPrevisaoRecisao> guardados = (List<ItemPrevisaoRecisao>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ItemPrevisaoRecisao.class), "previsao", salva, 0, "identificador", true);
        assertEquals(1, guardados.size());
        assertEquals(24183.2, guardados.get(0).getVlrTotalGeral());
    }

    /**
     * The dismissal forecast asks for the dismissal date before it calculates anything, and
     * lists no collaborator without it.
     */
    @Test
    void previsaoRescisaoSemDataDeDesligamentoNaoCalcula() throws Exception {
        main = loggedIn();
        onEdt(() -> assertTrue(main.openMenuItem("Previsao Recisao")));
        BasePanel tela = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItensPrevisaoRecisao");
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbAvisoIndenizado")).doClick();
                ((ContatoRadioButton) field(tela, "rdbFgtsInformado")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Pressed with no dismissal date set and the cost centre left empty.
        click(button((Container) tela, "Preencher Dados"));
        // The dialog must show this text and is closed with OK.
        answer("Primeiro, informe a Data de Desligamento.", JOptionPane.OK_OPTION);
        // Closing the prompt leaves the table empty.
        assertEquals(0, itens.getRowCount());
        toolbar("Cancelar");
        // Cancelling asks for confirmation; YES drops the unsaved forecast and returns the body to
        // state 0.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new forecast to be dropped");
    }

    /**
     * The vacation forecast of a month: a collaborator admitted on 01/10/2025 with no vacation
     * taken has, in April 2026, the acquisition period 01/10/2025 to 30/09/2026, due on its end,
     * not yet due, and 7 twelfths; picking him for vacation adds his projection row, and the
     * forecast is saved with both.
     */
    @Test
    void previsaoFeriasDoMesComPeriodoAquisitivoEAvos() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("Centro RH " + marca);
        // the forecast lists the collaborators of the kind "employee" (id 0) or "apprentice" (id 3)
        TipoColaborador empregado = (TipoColaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TipoColaborador.class), 0L);
        // Diego is admitted on 01/10/2025 and, unlike Carla, has the employee kind, so the
        // vacation forecast lists him.
        Colaborador colaborador = colaborador("Diego " + marca, "01/10/2025", 2500.0, cc, empregado);

        onEdt(() -> assertTrue(main.openMenuItem("Previsao Ferias")));
        BasePanel tela = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItensPrevisao");
        ContatoTable projecao = field(tela, "tblProjecaoFerias");
        SearchEntityFrame centro = field(tela, "pnlCentroCusto");
        String codigo = cc.getCodigo().replaceAll("(\\d{3})(\\d{3})(\\d{3})", "$1.$2.$3");
        onEdt(() -> {
            try {
                centro.getTxtIdentificadorCodigo().setText(codigo);
                centro.focusLost(new FocusEvent(centro.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/04/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(cc, centro.getCurrentObject(), () -> "centre not found: " + otherMessages);
        int avisos = otherMessages.size();
        click(button((Container) tela, "Preencher Dados"));
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the vacation map of the month");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(1, itens.getRowCount());
        ItemPrevisaoFerias item = (ItemPrevisaoFerias) itens.getObjects().get(0);
        assertEquals(colaborador.getIdentificador(), item.getColaborador().getIdentificador());
        // The acquisition period runs one year from admission: 01/10/2025 to 30/09/2026.
        assertEquals("01/10/2025", DIA.format(item.getInicioPeriodoAquisitivo()));
        assertEquals("30/09/2026", DIA.format(item.getFimPeriodoAquisitivo()));
        assertEquals("30/09/2026", DIA.format(item.getVencFerias()));
        // The due date 30/09/2026 comes after April 2026, so the flag stays 0.
        assertEquals((short) 0, item.getaVencer());
        // October 2025 to April 2026, counted inclusively, gives 7 twelfths.
        assertEquals(7.0, item.getNumeroAvos());

        // Column 11 holds a Boolean that starts false.
        assertEquals(Boolean.FALSE, itens.getModel().getValueAt(0, 11));
        // picks the collaborator for vacation in the map
        onEdt(() -> itens.getModel().setValueAt(Boolean.TRUE, 0, 11));
        // Checked right after the edit returns, without a wait, so the projection row must be
        // added while the model is being set.
        assertEquals(1, projecao.getRowCount());
        assertEquals(colaborador.getIdentificador(), ((ProjecaoFerias) projecao.getObjects().get(0)).getColaborador().getIdentificador());

        salvarTela();
        PrevisaoFerias salva = (PrevisaoFerias) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(PrevisaoFerias.class), "centroCusto", cc, 0, "identificador", true)
                .iterator().next();
        // The period is stored as the first day of the month entered.
        assertEquals("01/04/2026", DIA.format(salva.getPeriodo()));
        List<ItemPrevisaoFerias> guardados = (List<ItemPrevisaoFerias>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ItemPrevisaoFerias.class), "previsao", salva, 0, "identificador", true);
        assertEquals(1, guardados.size());
        assertEquals(7.0, guardados.get(0).getNumeroAvos());
        // The single projection row is saved with the forecast.
        assertEquals(1, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ProjecaoFerias.class), "previsaoFerias", salva, 0, "identificador", true).size());
    }

    /**
     * The monthly CAGED file: made on a date of a month, it declares the admissions of the month
     * before, one C record each (with the PIS, sex, birth date, salary and admission date of the
     * collaborator), under the name the screen proposes for that month; an admission of the
     * month of the date itself is left for the next file.
     */
    @Test
    void arquivoCagedMensalDeclaraAsAdmissoesDoMesAnterior() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // a month no other test admits in
        int ano = 2100 + (int) (System.nanoTime() % 700);
        // Elisa is admitted on 10/03; her PIS and sex are set after the first save, and she is
        // saved a second time so the record can carry them.
        Colaborador admitido = colaborador("Elisa " + marca, "10/03/" + ano, 2345.67, null, null);
        admitido.setNumeroPis("12345678901");
        admitido.setSexo((short) 1);
        TelaCadastro.salvar(admitido);
        // Fabio is admitted on 02/04, in the same month as the file date, so he must not be
        // declared.
        colaborador("Fabio " + marca, "02/04/" + ano, 1800.0, null, null);
        // A temporary folder receives the file, so the folder the screen proposes is never
        // written.
        File pasta = Files.createTempDirectory("caged").toFile();

        Object tela = UiTestSupport.openScreen(ArquivoCagedNovoFrame.class.getName());
        ContatoLongTextField afastados = field(tela, "txtNrAfastadosSemFolha");
        onEdt(() -> {
            try {
                ContatoDateTextField data = field(tela, "txtPeriodo");
                data.setCurrentDate(DIA.parse("05/04/" + ano));
                // Every focus listener of the date field gets focusLost, so the screen reacts to
                // the date as if the user had left the field.
                for (java.awt.event.FocusListener l : data.getFocusListeners()) {
                    l.focusLost(new FocusEvent(data, FocusEvent.FOCUS_LOST));
                }
                ((ContatoRadioButton) field(tela, "rdbPrimeiraDeclaracao")).doClick();
                ((ContatoRadioButton) field(tela, "rdbNada")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // After the date is entered, the count of people on leave without payroll reads 0.
        assertEquals(0L, afastados.getLong());
        click(field(tela, "btnGerarArquivoMensal"));
        // The one-element array lets the wait lambda hand back the chooser it finds.
        JFileChooser[] escolha = new JFileChooser[1];
        waitUntil(() -> {
            // Scans every showing dialog until one holds a file chooser; once it is found, the
            // null check stops further searching.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                    escolha[0] = find((JDialog) w, JFileChooser.class, c -> true);
                }
            }
            return escolha[0] != null;
        }, "the file chooser");
        // Keeps the file name the screen proposed and only moves it into the temporary folder, so
        // the name can be checked below.
        File arquivo = new File(pasta, escolha[0].getSelectedFile().getName());
        onEdt(() -> {
            escolha[0].setSelectedFile(arquivo);
            escolha[0].approveSelection();
        });
        // Saving the file is reported by this dialog, which is closed with OK.
        answer("ARQUIVO GERADO COM SUCESSO", JOptionPane.OK_OPTION);

        // A date in April gives the name of March, month 03.
        assertEquals("CAGED_MENSAL.M03", arquivo.getName());
        // The file is read as ISO-8859-1, one record per line.
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        // The first record starts with A2 followed by the declared month and year, for example
        // A2032150 for March 2150.
        assertTrue(linhas.get(0).startsWith("A2" + "03" + ano), linhas.get(0));
        List<String> dela = linhas.stream().filter(l -> l.contains("ELISA " + marca)).collect(Collectors.toList());
        assertEquals(1, dela.size());
        String c = dela.get(0);
        // Every C record is 240 characters wide.
        assertEquals(240, c.length());
        assertTrue(c.startsWith("C1" + "11222333000181"), c);
        // PIS, sex, birth date, schooling, salary in cents, weekly hours, admission date, admission code
        assertEquals("12345678901" + "2" + "15061990" + "00" + "00234567" + "44" + "1003" + ano + "20", c.substring(21, 63));
        // No record mentions Fabio, whose admission falls in the month of the file date.
        assertTrue(linhas.stream().noneMatch(l -> l.contains("FABIO " + marca)));
    }
}
