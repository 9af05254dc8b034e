/*
 * Tests the closing of rental contracts and the contract listing. Each test seeds its own
 * contracts straight through CoreService.simpleSave, with a number taken from System.nanoTime(),
 * then drives FechamentoContratoLocacaoFrame or ListagemContratoLocacaoFrame through toolbars and
 * private fields reached by name. The closing tests check what is stored after Salvar, or that a
 * refused Salvar stores nothing; they then cancel with confirmation so the screen is idle again
 * before it is closed. Dates are written and compared as dd/MM/yyyy strings, so the time of day
 * plays no part.
 */
package mentor.gui.frame.locacao;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.FechamentoContratoLocacao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextComponent;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.fechamentocontratolocacao.FechamentoContratoLocacaoFrame;
import mentor.gui.frame.locacao.relatorios.ListagemContratoLocacaoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Rentals: a rental contract closed from the menu's closing screen, on the date its term ends (a
 * closing dated before the term starts refused), and the closed contracts listed.
 */
@Order(30)
class LocacaoProcessTest {

    /**
     * Used both to build the seeded dates and to compare them with what the screen and the
     * database hold, by day only.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Assigned by each test from loggedIn() before toolbar() is used.
     */
    private MainFrame main;

    /**
     * Clicks a button of the main toolbar by its text without waiting for its action.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Registration, emission and start of term all fall on inicio and the term ends on fim; the
     * contract is saved without any screen and returned with its identifier.
     */
    private static ContratoLocacao contrato(String inicio, String fim) throws Exception {
        ContratoLocacao c = new ContratoLocacao();
        // The number is the nanoTime remainder modulo 10^9, so the listing test can tell its two
        // contracts apart by number.
        c.setNumeroContrato(System.nanoTime() % 1000000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(DIA.parse(inicio));
        c.setDataEmissao(DIA.parse(inicio));
        c.setDataInicialVigencia(DIA.parse(inicio));
        c.setDataFinalVigencia(DIA.parse(fim));
        c.setPreContrato((short) 0);
        c.setTipoContrato((short) 0);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ContratoLocacao.class), c);
    }

    /**
     * A new closing on the Fechamento Contrato Locacao screen: the contract typed by its code, the
     * closing date the screen suggests from the contract's end of term, saved; the closing is
     * stored with the contract, date and user, and the contract then reads as closed.
     */
    @Test
    void fechaContratoNaDataFinalDaVigencia() throws Exception {
        main = loggedIn();
        // The term runs through 2025, so the suggested closing date should be 31/12/2025.
        ContratoLocacao contrato = contrato("01/01/2025", "31/12/2025");

        FechamentoContratoLocacaoFrame tela = (FechamentoContratoLocacaoFrame) UiTestSupport.openScreen(FechamentoContratoLocacaoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pesquisa = field(tela, "pnlContratoLocacao");
        ContatoDateTimeTextField data = field(tela, "txtDataHoraFechamento");
        onEdt(() -> {
            // Typing the id into the code field and firing focusLost makes the search panel load
            // the contract, as leaving the field by hand would.
            pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(contrato.getIdentificador()));
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            try {
                ((ContatoTextComponent) field(tela, "txtObservacao")).setText("Fim do contrato");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Nothing sets the closing date in this test, so 31/12/2025 can only come from the
        // screen's suggestion based on the contract's end of term.
        assertEquals("31/12/2025", DIA.format(data.getCurrentDate()));
        // Messages already shown are counted, so a refusal shows up as growth in the list.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||: the wait ends on state 0 with no save running, on an open
        // dialog, or on a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the closing to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // Cleared so that the closing and the contract are read from the database rather than from
        // cached instances.
        CoreBdUtil.getInstance().getSession().clear();
        FechamentoContratoLocacao fechamento = DAOFactory.getInstance().getDAOFechamentoContratoLocacao().getFechamentoPorContrato(contrato);
        assertNotNull(fechamento);
        assertEquals("31/12/2025", DIA.format(fechamento.getDataHoraFechamento()));
        assertEquals("Fim do contrato", fechamento.getObservacao());
        // The closing must record the logged user, who never appears on the screen in this test.
        assertEquals(StaticObjects.getUsuario().getIdentificador(), fechamento.getUsuario().getIdentificador());
        ContratoLocacao fechado = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ContratoLocacao.class), contrato.getIdentificador());
        // The contract, read again, must point back at the same closing.
        assertEquals(fechamento.getIdentificador(), fechado.getFechamentoContratoLocacao().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * A closing dated before the contract's term starts is refused with the screen's own message,
     * and nothing is stored.
     */
    @Test
    void recusaFechamentoAntesDoInicioDaVigencia() throws Exception {
        main = loggedIn();
        ContratoLocacao contrato = contrato("01/06/2025", "31/05/2026");

        FechamentoContratoLocacaoFrame tela = (FechamentoContratoLocacaoFrame) UiTestSupport.openScreen(FechamentoContratoLocacaoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pesquisa = field(tela, "pnlContratoLocacao");
        ContatoDateTimeTextField data = field(tela, "txtDataHoraFechamento");
        onEdt(() -> {
            pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(contrato.getIdentificador()));
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            try {
                // 15/05/2025 is 17 days before the term starts on 01/06/2025.
                data.setCurrentDate(DIA.parse("15/05/2025"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        answer("A Data de Fechamento do contrato deve ser maior do que sua Data Inicial de Vigência", JOptionPane.OK_OPTION);
        // After the refusal the screen stays in state 2, so the entry can still be changed or
        // cancelled.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertNull(DAOFactory.getInstance().getDAOFechamentoContratoLocacao().getFechamentoPorContrato(contrato));
        // Cancelling asks for confirmation; once it is answered Yes, the wait for state 0 leaves
        // the screen idle before it is closed.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the closing to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * A closing saved with its date cleared is refused with the screen's message for it, and
     * nothing is stored.
     */
    @Test
    void recusaFechamentoSemData() throws Exception {
        main = loggedIn();
        ContratoLocacao contrato = contrato("01/06/2025", "31/05/2026");

        FechamentoContratoLocacaoFrame tela = (FechamentoContratoLocacaoFrame) UiTestSupport.openScreen(FechamentoContratoLocacaoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pesquisa = field(tela, "pnlContratoLocacao");
        ContatoDateTimeTextField data = field(tela, "txtDataHoraFechamento");
        onEdt(() -> {
            pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(contrato.getIdentificador()));
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            // The date is cleared after the contract has loaded, so the suggested date does not
            // fill it again.
            data.clear();
        });
        // Confirms the contract is loaded, so the refusal that follows comes from the cleared date
        // and not from a missing contract.
        assertNotNull(pesquisa.getCurrentObject());
        toolbar("Salvar");
        answer("Primeiro informe o Contrato de Locação!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertNull(DAOFactory.getInstance().getDAOFechamentoContratoLocacao().getFechamentoPorContrato(contrato));
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the closing to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Contrato Locacao with the start-of-term filter on one day and the status Fechado,
     * printed to the screen with OK: of two contracts starting that day, the report shows the one
     * with a closing and not the open one.
     */
    @Test
    void listaOsContratosFechados() throws Exception {
        main = loggedIn();
        Calendar dia = Calendar.getInstance();
        dia.setTime(DIA.parse("01/01/2030"));
        // Moves the start day 0 to 2999 days past 01/01/2030; a remainder of 45 gives 15/02/2030,
        // with the term ending 15/02/2031.
        dia.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 3000));
        String inicio = DIA.format(dia.getTime());
        dia.add(Calendar.YEAR, 1);
        String fim = DIA.format(dia.getTime());
        // Both contracts share the same dates; only the first one gets a closing, saved right
        // below.
        ContratoLocacao fechado = contrato(inicio, fim);
        ContratoLocacao aberto = contrato(inicio, fim);
        FechamentoContratoLocacao fechamento = new FechamentoContratoLocacao();
        fechamento.setContratoLocacao(fechado);
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setDataCadastro(DIA.parse(fim));
        fechamento.setDataHoraFechamento(DIA.parse(fim));
        CoreService.simpleSave(DAOFactory.getInstance().getDAOFechamentoContratoLocacao(), fechamento);

        ListagemContratoLocacaoFrame tela = (ListagemContratoLocacaoFrame) UiTestSupport.openScreen(ListagemContratoLocacaoFrame.class.getName());
        ContatoRangeDateField periodo = field(tela, "pnlDataInicioLocacao");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarDataInicioLocacao")).doClick();
                ((ContatoDateTextField) field(periodo, "txtDataInicial")).setCurrentDate(DIA.parse(inicio));
                ((ContatoDateTextField) field(periodo, "txtDataFinal")).setCurrentDate(DIA.parse(inicio));
                ((ContatoRadioButton) field(tela, "rdbFechado")).doClick();
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // Picks the option whose value is RelatorioService.VISUALIZAR, so that OK shows the
            // report in a viewer window; if several match, the last one stays selected.
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        // Each poll scans the open windows for a showing JasperViewer, and also stops on a dialog
        // or on a new message.
        waitUntil(() -> {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof JasperViewer && w.isShowing())
                    .findFirst().ifPresent(w -> viewer.set((JasperViewer) w));
            return viewer.get() != null || messageDialog() != null || otherMessages.size() > avisos;
        }, "the listing of contracts");
        // Without a viewer the test fails and lists the messages shown instead.
        assertNotNull(viewer.get(), () -> "no report; messages: " + otherMessages);
        // The texts are read before the viewer is disposed.
        List<String> textos = UiTestSupport.printedTexts(viewer.get());
        onEdt(viewer.get()::dispose);
        onEdt(main::closeScreen);
        // contains() compares whole entries, so the closed contract's number must appear as a text
        // of its own and the open contract's number must not.
        assertTrue(textos.contains(String.valueOf(fechado.getNumeroContrato())), textos::toString);
        assertFalse(textos.contains(String.valueOf(aberto.getNumeroContrato())), textos::toString);
    }
}
