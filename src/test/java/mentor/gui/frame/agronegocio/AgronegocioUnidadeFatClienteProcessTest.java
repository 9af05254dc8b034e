/*
 * Drives a new agronomic prescription for a client that has two billing units and checks that the
 * unit the user picks becomes the prescription's unit. The client and its two units are first
 * stored through TelaCadastro.salvar. The prescription screen is then opened in new mode, and the
 * client's code is typed into the unit finder. The test polls the open windows for the choice
 * dialog, selects the row holding the filial, presses OK and answers the error dialog that
 * follows. It then reads the unit the finder holds. The screen is cancelled and closed in a
 * finally block, so a failed assertion still leaves no record in edit.
 */
package mentor.gui.frame.agronegocio;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.agronegocio.receitaagronomica.ReceitaAgronomicaFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.EscolherUnidadeFatClienteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The choice of a client's billing unit (Escolher Unidade Faturamento), met on an agronomic
 * prescription when the client typed has more than one.
 */
@Order(30)
class AgronegocioUnidadeFatClienteProcessTest {

    /**
     * Stores an active person under the given name and returns the saved copy. Each unit gets its
     * own person this way, so the matriz and the filial can be told apart by name in the choice
     * table.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        return TelaCadastro.salvar(p);
    }

    /**
     * A client with two billing units typed in a new prescription: both are offered, and the
     * one picked is the prescription's unit.
     */
    @Test
    void unidadeEscolhidaEntreAsDoCliente() throws Exception {
        TelaCadastro.main();
        // The mark is appended to every name saved below, so that the records of this run can be
        // told apart from those stored by other tests.
        String m = TelaCadastro.marca();
        Cliente c = new Cliente();
        c.setPessoa(pessoa("CLIENTE " + m));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setFaturamento(new ClienteFaturamento());
        Cliente cliente = TelaCadastro.salvar(c);
        UnidadeFatCliente matriz = new UnidadeFatCliente();
        matriz.setPessoa(pessoa("MATRIZ " + m));
        matriz.setCliente(cliente);
        TelaCadastro.salvar(matriz);
        UnidadeFatCliente filial = new UnidadeFatCliente();
        filial.setPessoa(pessoa("FILIAL " + m));
        filial.setCliente(cliente);
        // Only the filial's identifier is kept, because it is the one picked later; the final
        // assertion can only tell the two units apart by this value.
        Long idFilial = TelaCadastro.salvar(filial).getIdentificador();

        ReceitaAgronomicaFrame tela = TelaCadastro.abrir(ReceitaAgronomicaFrame.class);
        // The screen must be in new-record mode before the finder is typed into; otherwise the
        // finder has no prescription to fill.
        TelaCadastro.novo();
        try {
            SearchEntityFrame unidade = field(tela, "pnlUnidadeFatCliente");
            // The client's identifier, not a unit's, goes into the unit finder. It is copied to a
            // local so that the lambda below can use it.
            Long idCliente = cliente.getIdentificador();
            // typed and left as the user does; the choice opens modal, so this does not wait
            SwingUtilities.invokeLater(() -> {
                unidade.getTxtIdentificadorCodigo().setText(String.valueOf(idCliente));
                // Calling focusLost directly with a synthetic event runs the lookup the finder
                // does when the user leaves the field.
                unidade.focusLost(new FocusEvent(unidade.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            });
            AtomicReference<EscolherUnidadeFatClienteFrame> escolha = new AtomicReference<>();
            // Polls until either the choice window or a message dialog is showing. Stopping on a
            // dialog lets the test fail at once with the program's message, rather than waiting
            // out the timeout.
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof EscolherUnidadeFatClienteFrame && w.isShowing()) {
                        escolha.set((EscolherUnidadeFatClienteFrame) w);
                    }
                }
                return escolha.get() != null || messageDialog() != null;
            }, "the choice of the billing unit");
            if (escolha.get() == null) {
                // The message dialog that showed instead of the choice is answered, and the test
                // fails with the text returned for it.
                fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            ContatoTable unidades = field(escolha.get(), "tblUnidadesFaturamento");
            // The table must list exactly the two units saved for this client: the matriz and the
            // filial.
            assertEquals(2, unidades.getRowCount());
            // Stays -1 unless some row holds the filial's identifier; if the filial sits in row 1,
            // linha becomes 1.
            int linha = -1;
            for (int i = 0; i < unidades.getRowCount(); i++) {
                if (idFilial.equals(((UnidadeFatCliente) unidades.getObjects().get(i)).getIdentificador())) {
                    linha = i;
                }
            }
            // The index is copied into an effectively final variable so the lambda on the event
            // thread can use it.
            int escolhida = linha;
            onEdt(() -> unidades.getSelectionModel().setSelectionInterval(escolhida, escolhida));
            click((AbstractButton) field(escolha.get(), "btnOk"));
            // Waits for the choice window to close before answering the next dialog, because that
            // dialog appears only after the choice is taken.
            waitUntil(() -> !escolha.get().isShowing(), "the choice to close");
            // the prescription then registers the producer with its outside service, which
            // refuses or cannot be reached here; the unit chosen stays
            UiTestSupport.answer("Erro ao registrar o cliente", JOptionPane.OK_OPTION);
            // The finder's current object is set only once the error dialog has been answered, so
            // the test waits for it.
            waitUntil(() -> unidade.getCurrentObject() != null, "the unit taken");
            assertEquals(idFilial, ((UnidadeFatCliente) unidade.getCurrentObject()).getIdentificador());
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }
}
