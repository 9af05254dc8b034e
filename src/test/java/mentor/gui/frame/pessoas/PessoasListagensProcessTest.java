/*
 * Stores two representatives, each with one client whose billing data points to it, and opens the
 * listing of clients by representative. The print panel's combo is set to its preview option so a
 * report window shows instead of printing. A range whose start id is after its end must be refused
 * with a message; with both ends on the first representative its name shows in the start field,
 * and the preview must list that representative's client and not the other's. The ids are entered
 * through digita, which fires the fields' focus-lost listeners directly, so what happens when a
 * field is left runs with no real focus change.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.relatorios.ListagemClientePorRepresentanteFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * People listings from the menu: the clients of a range of representatives.
 */
@Order(30)
class PessoasListagensProcessTest {

    /**
     * A representative needs a stored person, so the person is saved first and the saved one is
     * linked.
     */
    private static Representante representante(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        Representante r = new Representante();
        r.setPessoa(TelaCadastro.salvar(p));
        r.setAtivo((short) 1);
        r.setDataCadastro(new Date());
        return TelaCadastro.salvar(r);
    }

    /**
     * The link to the representative goes through the client's billing data, so it is what the
     * listing filters on; the client is stored for the logged company.
     */
    private static void cliente(String nome, Representante representante) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        ClienteFaturamento faturamento = new ClienteFaturamento();
        faturamento.setRepresentante(representante);
        Cliente c = new Cliente();
        c.setPessoa(TelaCadastro.salvar(p));
        c.setFaturamento(faturamento);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(c);
    }

    /**
     * Calling each focus listener's focusLost on the EDT makes the field run its lookup, such as
     * filling the name, without the window needing real focus.
     */
    private static void digita(ContatoLongTextField campo, Long valor) throws Exception {
        onEdt(() -> {
            campo.setLong(valor);
            for (FocusListener l : campo.getFocusListeners()) {
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /**
     * Listagem de clientes por representante: a range whose start is after its end is refused;
     * a representative's id typed shows its name; the range of one representative lists its
     * client, not the client of the next one.
     */
    @Test
    void clientesDeUmRepresentante() throws Exception {
        MainFrame main = loggedIn();
        // The last nine digits of the nano clock make the names of this run unique, for example
        // 123456789 gives "REP CTL 123456789".
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Representante rep = representante("REP CTL " + m);
        Representante outro = representante("REP OUTRO CTL " + m);
        cliente("CLIENTE CTL " + m, rep);
        cliente("CLIENTE OUTRO CTL " + m, outro);

        ListagemClientePorRepresentanteFrame tela = (ListagemClientePorRepresentanteFrame) UiTestSupport.openScreen(ListagemClientePorRepresentanteFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtIdRepresentanteInicial");
        ContatoLongTextField fim = field(tela, "txtIdRepresentanteFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Picks the combo item whose option is the preview, so the report opens in a viewer window
        // the test can read; if no item matches, the selection is left as it was.
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The other representative was stored second, so its id should be larger than the first
        // one's, which makes this start greater than the end.
        digita(inicial, outro.getIdentificador());
        digita(fim, rep.getIdentificador());
        click(imprimir.getBtnOk());
        // The text that answer returns is compared with the whole refusal message, while the
        // dialog is found by its first words.
        assertEquals("Representante inicial não pode ser maior que Representante final.",
                answer("Representante inicial", JOptionPane.OK_OPTION));

        digita(inicial, rep.getIdentificador());
        assertEquals("REP CTL " + m, ((ContatoTextField) field(tela, "txtNomeRepresentanteInicial")).getText());
        // The number of messages before the click lets the wait below end as soon as a new message
        // appears, rather than waiting out its full time when no report comes.
        int avisos = otherMessages.size();
        Thread.sleep(3100); // the panel ignores a second click within 3 seconds
        click(imprimir.getBtnOk());
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        waitUntil(() -> {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof JasperViewer && w.isShowing())
                    .findFirst().ifPresent(w -> viewer.set((JasperViewer) w));
            // The wait ends on a viewer, a message dialog or a new message; the next check then
            // fails with the messages when no viewer showed.
            return viewer.get() != null || UiTestSupport.messageDialog() != null || otherMessages.size() > avisos;
        }, "the listing of clients");
        assertTrue(viewer.get() != null, () -> "no report; messages: " + otherMessages);
        // The texts are read before the viewer and the screen are closed, and the checks come
        // after closing, so a failing check leaves no window open.
        String textos = String.join("\n", UiTestSupport.printedTexts(viewer.get()));
        onEdt(viewer.get()::dispose);
        onEdt(main::closeScreen);
        assertTrue(textos.contains("CLIENTE CTL " + m), textos);
        assertTrue(textos.contains("REP CTL " + m), textos);
        assertFalse(textos.contains("CLIENTE OUTRO CTL " + m), textos);
    }
}
