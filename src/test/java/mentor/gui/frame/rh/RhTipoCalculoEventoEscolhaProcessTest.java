/*
 * Brings up the calculation type choice by typing, in a new item of an events model, the code of
 * an event that has two calculation types, then checks that the choice lists both and hands the
 * picked one to the item. Both tests store the event and its types with tipo, open the model in
 * insert mode, add an item and post the code and a focus loss on the event thread. They then look
 * for the choice among the open windows. One picks with the mouse and OK, the other with the down
 * arrow and Enter. Each ends by cancelling the insert and closing the screen in a finally block.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.modeloeventos.ModeloEventosFrame;
import mentor.utilities.evento.EscolherTipoCalculoEventoFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The choice of an event's calculation type (Tipo de Cálculo), met in an events model when the
 * event code typed has more than one.
 */
@Order(30)
class RhTipoCalculoEventoEscolhaProcessTest {

    /**
     * Stores a calculation type with the given description, links it to the event through a new
     * TipoCalculoEvento and returns that link as saved.
     */
    private static TipoCalculoEvento tipo(Evento evento, String descricao) throws Exception {
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao(descricao);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        tipo.setTipoCalculo(TelaCadastro.salvar(calculo));
        return TelaCadastro.salvar(tipo);
    }

    /**
     * An event with a monthly and a holiday calculation typed in a model's event: both are
     * offered, and the one picked is the event's calculation type.
     */
    @Test
    void tipoDeCalculoEscolhido() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        Evento e = new Evento();
        // A code from the clock, below 10^9, so each run types a different code.
        e.setCodigo(System.nanoTime() % 1000000000L);
        e.setDescricao("Adicional " + m);
        e.setTipoEvento((short) 0);
        Evento evento = TelaCadastro.salvar(e);
        // Two types for the same event, so typing its code offers a choice; only the id of the
        // holiday type is kept, to find its row.
        tipo(evento, "Mensal " + m);
        Long ferias = tipo(evento, "Ferias " + m).getIdentificador();

        ModeloEventosFrame tela = TelaCadastro.abrir(ModeloEventosFrame.class);
        TelaCadastro.novo();
        try {
            BasePanel item = field(tela, "pnlItemModEventos");
            ContatoToolbarItens barra = field(item, "toolbarItensBasicButtons1");
            // Novo in the item panel's own toolbar, not the screen's, starts a new event line of
            // the model.
            click(button(barra, "Novo"));
            // An empty task through onEdt, so the code is typed only after the events the click
            // queued.
            onEdt(() -> { });
            ContatoLongTextField codigo = field(item, "txtCodEvento");
            // typed and left as the user does; the choice opens modal, so this does not wait
            SwingUtilities.invokeLater(() -> {
                codigo.setLong(evento.getCodigo());
                ((FocusListener) item).focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            // Holds the choice window once seen; each check scans all open windows for a showing
            // EscolherTipoCalculoEventoFrame, and a message dialog also ends the wait.
            AtomicReference<EscolherTipoCalculoEventoFrame> escolha = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof EscolherTipoCalculoEventoFrame && w.isShowing()) {
                        escolha.set((EscolherTipoCalculoEventoFrame) w);
                    }
                }
                return escolha.get() != null || messageDialog() != null;
            }, "the choice of the calculation type");
            // With no choice a message came instead; answer closes it and its text fails the test.
            if (escolha.get() == null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            ContatoTable tipos = field(escolha.get(), "tblTipoCalculo");
            // Both calculation types of the event are offered.
            assertEquals(2, tipos.getRowCount());
            int linha = -1;
            // Finds the row of the holiday type; the loop keeps the last match.
            for (int i = 0; i < tipos.getRowCount(); i++) {
                if (ferias.equals(((TipoCalculoEvento) tipos.getObjects().get(i)).getIdentificador())) {
                    linha = i;
                }
            }
            // A final copy, since the lambda below needs an effectively final variable.
            int escolhida = linha;
            onEdt(() -> tipos.getSelectionModel().setSelectionInterval(escolhida, escolhida));
            // OK takes the selected row; the test then waits for the choice to close.
            click((AbstractButton) field(escolha.get(), "btnOk"));
            waitUntil(() -> !escolha.get().isShowing(), "the choice to close");
            // The item keeps the choice in its tipoCalculoEvento field, read by reflection; the
            // wait also stops on a message dialog, which then fails the test.
            waitUntil(() -> {
                try {
                    Object t = field(item, "tipoCalculoEvento");
                    return t != null && ferias.equals(((TipoCalculoEvento) t).getIdentificador()) || messageDialog() != null;
                } catch (ReflectiveOperationException ex) {
                    // The condition cannot throw the checked reflection exception, so it is
                    // wrapped.
                    throw new IllegalStateException(ex);
                }
            }, "the calculation type taken");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
        } finally {
            // The insert is cancelled before the screen is closed, whether the test passed or not.
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }

    /**
     * The same choice made with the keyboard: the down arrow moves to the next row and leaves the
     * choice open, and Enter takes the row moved to.
     */
    @Test
    void tipoDeCalculoEscolhidoPeloTeclado() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        Evento e = new Evento();
        e.setCodigo(System.nanoTime() % 1000000000L);
        e.setDescricao("Adicional " + m);
        e.setTipoEvento((short) 0);
        Evento evento = TelaCadastro.salvar(e);
        tipo(evento, "Mensal " + m);
        tipo(evento, "Ferias " + m);

        ModeloEventosFrame tela = TelaCadastro.abrir(ModeloEventosFrame.class);
        TelaCadastro.novo();
        try {
            BasePanel item = field(tela, "pnlItemModEventos");
            ContatoToolbarItens barra = field(item, "toolbarItensBasicButtons1");
            click(button(barra, "Novo"));
            onEdt(() -> { });
            ContatoLongTextField codigo = field(item, "txtCodEvento");
            SwingUtilities.invokeLater(() -> {
                codigo.setLong(evento.getCodigo());
                ((FocusListener) item).focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            AtomicReference<EscolherTipoCalculoEventoFrame> escolha = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof EscolherTipoCalculoEventoFrame && w.isShowing()) {
                        escolha.set((EscolherTipoCalculoEventoFrame) w);
                    }
                }
                return escolha.get() != null || messageDialog() != null;
            }, "the choice of the calculation type");
            if (escolha.get() == null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            ContatoTable tipos = field(escolha.get(), "tblTipoCalculo");
            // The selection starts on the first row.
            onEdt(() -> tipos.getSelectionModel().setSelectionInterval(0, 0));
            // A down-arrow press dispatched on the event thread straight to the table.
            onEdt(() -> tipos.dispatchEvent(new KeyEvent(tipos, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
            onEdt(() -> { });
            // The arrow must move the selection to row 1 and leave the choice open.
            assertTrue(escolha.get().isShowing(), "the arrow key closed the choice");
            assertEquals(1, tipos.getSelectedRow());
            // Id of the row moved to, expected in the item once Enter is pressed.
            Long segunda = ((TipoCalculoEvento) tipos.getObjects().get(1)).getIdentificador();
            // Enter is posted with invokeLater, like the typing above, and the test then waits for
            // the choice to close.
            SwingUtilities.invokeLater(() -> tipos.dispatchEvent(new KeyEvent(tipos, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
            waitUntil(() -> !escolha.get().isShowing(), "the choice to close");
            onEdt(() -> { });
            // The item holds the type of the second row.
            assertEquals(segunda, ((TipoCalculoEvento) field(item, "tipoCalculoEvento")).getIdentificador());
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }
}
