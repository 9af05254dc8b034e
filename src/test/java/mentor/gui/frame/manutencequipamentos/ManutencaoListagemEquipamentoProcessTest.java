/*
 * Runs the equipment listing report over a range of identifiers and reads the printed result. The
 * equipamento helper saves one active equipment of the logged company. The test saves a location
 * and two equipments, and first sets the range in reverse to get the refusal. It then sets the
 * proper range and waits for the Jasper viewer. The viewer's texts are checked for order, model,
 * location and the record count.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;

import contato.swing.ContatoLongTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.manutencequipamentos.equipamento.relatorios.ListagemEquipamentoFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The equipment listing (Listagem de Equipamentos), run from its menu node.
 */
@Order(30)
class ManutencaoListagemEquipamentoProcessTest {

    /**
     * Returns the saved copy, whose identifier the range fields use; local may be null, giving an
     * equipment without a location.
     */
    private static Equipamento equipamento(String nome, String modelo, LocalizacaoAtivo local) throws Exception {
        Equipamento e = new Equipamento();
        e.setNome(nome);
        e.setModelo(modelo);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataCadastro(new Date());
        e.setLocalizacaoAtivo(local);
        return TelaCadastro.salvar(e);
    }

    /**
     * A range whose last identifier is below its first is refused ("Indenficador Final deve ser
     * maior ou igual ao Identificador Inicial."); the range of two equipments just registered
     * lists both in identifier order with their model and location, and their count.
     */
    @Test
    void listaOsEquipamentosDaFaixa() throws Exception {
        loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        LocalizacaoAtivo local = new LocalizacaoAtivo();
        local.setNome("OFICINA " + m);
        local.setEmpresa(StaticObjects.getLogedEmpresa());
        local.setDataCadastro(new Date());
        local = TelaCadastro.salvar(local);
        Equipamento primeiro = equipamento("TORNO " + m, "T-100", local);
        // The test relies on this later save getting a higher identifier than the first, which
        // makes the reversed range at 249 invalid.
        Equipamento segundo = equipamento("PRENSA " + m, "P-200", null);

        Object tela = UiTestSupport.openScreen(ListagemEquipamentoFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtIdentificadorInicial");
        ContatoLongTextField fim = field(tela, "txtIdentificadorFinal");
        // Reversed range: the initial field gets the higher identifier (segundo) and the final
        // field gets the lower one (primeiro).
        onEdt(() -> {
            inicial.setLong(segundo.getIdentificador());
            fim.setLong(primeiro.getIdentificador());
        });
        click(button((java.awt.Container) tela, "Gerar Listagem"));
        answer("Indenficador Final deve ser maior ou igual ao Identificador Inicial.", JOptionPane.OK_OPTION);

        onEdt(() -> {
            inicial.setLong(primeiro.getIdentificador());
            fim.setLong(segundo.getIdentificador());
        });
        // Baseline count, so a new message during generation also ends the wait below.
        int avisos = otherMessages.size();
        click(button((java.awt.Container) tela, "Gerar Listagem"));
        // Three outcomes end the wait: a report viewer, a blocking dialog or a new non-blocking
        // message.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        // The texts are copied out before the viewer is disposed.
        onEdt(viewer::dispose);
        int a = textos.indexOf("TORNO " + m);
        int b = textos.indexOf("PRENSA " + m);
        // TORNO must be printed before PRENSA, matching identifier order, since primeiro was saved
        // first.
        assertTrue(a > 0 && b > a, () -> textos.toString());
        // the identifier, then the code (none here), then the name
        assertTrue(textos.subList(a - 2, a).contains(primeiro.getIdentificador().toString()), () -> textos.toString());
        // The two cells after the name are the model and the location; the second equipment has no
        // location, so only its model is checked at 272.
        assertEquals(List.of("T-100", "OFICINA " + m), textos.subList(a + 1, a + 3));
        assertEquals("P-200", textos.get(b + 1));
        // The footer counts the two rows in range.
        assertTrue(textos.contains("Total de registros: 2"), () -> textos.toString());
    }
}
