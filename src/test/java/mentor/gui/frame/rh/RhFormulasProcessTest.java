/*
 * Drives two Swing screens end to end and checks what reaches the database. Each test first saves
 * the records it needs with salvar, opens a screen with abrir and starts a new record with novo.
 * It then finds the pop-up dialog by scanning the open windows, acts on it and waits for the
 * screen to show the result. Finally it saves with salva, closes the screen with fechar and
 * reloads the saved record by its id with buscarNoBanco.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ConfiguracoesEventosHomolognet;
import com.touchcomp.basementor.model.vo.DeParaEventosHomolognet;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.evento.BuscaEventoFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.gui.frame.rh.recisao.homolognet.BuscarFormulaFrame;
import mentor.gui.frame.rh.recisao.homolognet.ConfiguracoesEventosHomolognetFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The formulas of the payroll events: taken from another event in the event register, and built
 * for the base of calculation in the Homolognet settings of the rescission events.
 */
@Order(30)
class RhFormulasProcessTest {

    /**
     * Runs before each test, so every test starts from what TelaCadastro.main sets up.
     */
    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    /**
     * Configurações Eventos Homolognet: the button "Pesquisar" of an event's row opens the
     * formula dialog, whose "Valor Dia" puts its variable in the formula and "Adicionar" gives the
     * formula to the row as its base of calculation; the settings save it with the event.
     */
    @Test
    void formulaDaBaseDeCalculoDoEvento() throws Exception {
        // The mark m is appended to each description, so the search and the assertions below can
        // match this run's records by their text.
        String m = marca();
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Rescisao " + m);
        folha.setTipoFolha((short) 6);
        Evento e = new Evento();
        // The code is 7000000 plus the last six digits of nanoTime, e.g. a nanoTime ending in
        // 123456 gives 7123456, so repeated runs seldom pick the same code.
        e.setCodigo(7000000 + System.nanoTime() % 1000000);
        e.setDescricao("Saldo salario " + m);
        e.setTipoEvento((short) 1);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(salvar(e));
        t.setTipoCalculo(salvar(folha));
        // The event is tied to the calculation type through this saved TipoCalculoEvento, which is
        // the object the settings row refers to and the one asserted after the reload.
        TipoCalculoEvento evento = salvar(t);

        ConfiguracoesEventosHomolognetFrame tela = abrir(ConfiguracoesEventosHomolognetFrame.class);
        novo();
        ContatoTable eventos = field(tela, "tblEventos");
        DeParaEventosHomolognet dePara = new DeParaEventosHomolognet();
        dePara.setTipoCalculoEvento(evento);
        dePara.setPercentualEvento(100.0);
        // The row holds this very dePara instance, which is why the wait after Adicionar can read
        // the base of calculation straight from dePara.
        preencher(() -> eventos.addRow(dePara));
        // Fires the button column's action for row 0, column 5 as a later event on the Swing
        // thread, so this call returns at once and the test thread is free to look for the dialog
        // the action opens.
        SwingUtilities.invokeLater(() -> ((ContatoButtonColumnListener) eventos.getModel()).action(eventos, 0, 5));
        // The lambda can only write into an effectively final holder, hence the AtomicReference;
        // if several matching windows are showing, the last one found is kept.
        AtomicReference<BuscarFormulaFrame> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof BuscarFormulaFrame && w.isShowing()) {
                    dialogo.set((BuscarFormulaFrame) w);
                }
            }
            return dialogo.get() != null;
        }, "the formula dialog");
        BuscarFormulaFrame formula = dialogo.get();
        click(button(formula.getContentPane(), "Valor Dia"));
        waitUntil(() -> {
            // field throws a checked reflective exception that the condition lambda cannot pass
            // on, so it is rewrapped as unchecked.
            try {
                return "@valor_dia@".equals(((javax.swing.text.JTextComponent) field(formula, "txtFormula")).getText());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }, "the variable in the formula");
        click(button(formula.getContentPane(), "Adicionar"));
        // Waits both for the dialog to close and for the row to carry the formula, so the save
        // below stores the base of calculation.
        waitUntil(() -> !formula.isShowing() && "@valor_dia@".equals(dePara.getBaseCalculoEvento()), "the formula given to the row");
        // salva returns the id of the saved settings, which is used to reload them after the
        // screen is closed.
        Long id = salva(tela);
        fechar();

        ConfiguracoesEventosHomolognet salvo = buscarNoBanco(ConfiguracoesEventosHomolognet.class, id);
        // Exactly one row is expected, the one added above, holding the event and the formula
        // "@valor_dia@" put in by Valor Dia.
        assertEquals(1, salvo.getEventosHomolognet().size());
        assertEquals(evento, salvo.getEventosHomolognet().get(0).getTipoCalculoEvento());
        assertEquals("@valor_dia@", salvo.getEventosHomolognet().get(0).getBaseCalculoEvento());
    }

    /**
     * Evento: a new event's "Buscar Fórmula" opens the search of events; the code of another event
     * typed shows its description and formula, and "Incluir Evento" brings the formula into the new
     * event, which saves with it.
     */
    @Test
    void formulaTrazidaDeOutroEvento() throws Exception {
        String m = marca();
        Evento e = new Evento();
        e.setCodigo(7000000 + System.nanoTime() % 1000000);
        e.setDescricao("Origem " + m);
        e.setTipoEvento((short) 1);
        // The source event's formula; the new event must end up with this exact text.
        e.setFormula("@salario@ * 0.3");
        Evento origem = salvar(e);

        EventoFrame tela = abrir(EventoFrame.class);
        novo();
        // The button is reached through its field rather than its caption, and it opens the event
        // search looked for below.
        click(field(tela, "btnBuscarFormula"));
        AtomicReference<BuscaEventoFrame> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof BuscaEventoFrame && w.isShowing()) {
                    dialogo.set((BuscaEventoFrame) w);
                }
            }
            return dialogo.get() != null;
        }, "the search of events");
        BuscaEventoFrame busca = dialogo.get();
        ContatoTextField descricao = field(busca, "txtDescricaoEvento");
        preencher(() -> {
            ContatoLongTextField codigo = field(busca, "txtIdEvento");
            codigo.setLong(origem.getCodigo());
            // Leaving the code field is what the wait below relies on to show the found event's
            // description.
            sair(codigo);
        });
        // Case is ignored, so the description matches whether it is shown in capitals or as typed.
        waitUntil(() -> ("ORIGEM " + m).equalsIgnoreCase(descricao.getText()), "the event found by its code");
        click(button(busca.getContentPane(), "Incluir Evento"));
        ContatoTextArea formula = field(tela, "txtFormula");
        // The formula text arriving in the event screen's txtFormula shows it was brought over
        // from the source event.
        waitUntil(() -> !busca.isShowing() && "@salario@ * 0.3".equals(formula.getText()), "the formula brought");
        // The copy gets a fresh code so that it does not collide with the source event's code; the
        // same value is asserted after the save.
        Long codigo = 7000000 + System.nanoTime() % 1000000;
        preencher(() -> {
            ((ContatoLongTextField) field(tela, "txtCodigo")).setLong(codigo);
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Copia " + m);
            ((AbstractButton) field(tela, "rdbProvento")).setSelected(true);
        });
        // salva returns the id of the new event, which is reloaded after the screen is closed.
        Long id = salva(tela);
        fechar();

        Evento salvo = buscarNoBanco(Evento.class, id);
        assertEquals("@salario@ * 0.3", salvo.getFormula());
        assertEquals(codigo, salvo.getCodigo());
    }
}
