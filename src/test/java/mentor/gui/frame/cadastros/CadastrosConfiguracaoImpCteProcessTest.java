/*
 * Fills in the CT-e XML import settings screen one refusal at a time, adding after each the piece
 * the message asked for. The component and freight entities it links to are saved directly
 * beforehand. The responder helper answers the input dialogs that the add buttons open, for both
 * the XML component name and the discount percentage. The test waits for each list to grow before
 * going on. The saved configuration is then found again, its links checked and the record deleted.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;
import com.touchcomp.basementor.model.vo.ConfiguracaoImpCteXML;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.configuracoesimpcte.ConfiguracaoImpCteXMLFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Settings of the import of CT-e XML files: the freight components of the XML and the internal
 * component each maps to, the takers they apply to and the discount percentages.
 */
@Order(30)
class CadastrosConfiguracaoImpCteProcessTest {

    /**
     * The question dialog asking it: the text (or number) typed and confirmed.
     */
    private static void responder(String pergunta, String texto, Double numero) throws Exception {
        // Holds the matching pane between polls of waitUntil.
        AtomicReference<JOptionPane> pane = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // Only showing windows are searched. The message can be either a plain value or an
                // array whose first element is the question, and String.valueOf also copes with a
                // null message.
                JOptionPane p = w.isShowing() ? UiTestSupport.find(w, JOptionPane.class, x -> {
                    Object msg = x.getMessage();
                    return String.valueOf(msg instanceof Object[] ? ((Object[]) msg)[0] : msg).contains(pergunta);
                }) : null;
                // Every window is checked, so the pane kept is the last match found.
                if (p != null) {
                    pane.set(p);
                }
            }
            return pane.get() != null;
        }, "the question " + pergunta);
        // A short pause after the pane is found and before it is changed.
        Thread.sleep(300);
        // Runs on the event thread and returns at once. Callers must therefore wait for the result
        // themselves, as the waits on the list sizes do.
        SwingUtilities.invokeLater(() -> {
            // For a number, the message array holds a ContatoDoubleTextField at index 1, which
            // receives the value. For text, the pane's input value is set instead.
            if (numero != null) {
                ((ContatoDoubleTextField) ((Object[]) pane.get().getMessage())[1]).setDouble(numero);
            } else {
                pane.get().setInputValue(texto);
            }
            // Setting the value to OK closes the dialog as if confirmed.
            pane.get().setValue(JOptionPane.OK_OPTION);
        });
    }

    /**
     * Configuração de importação de CT-e: refused without a component; a component typed in
     * (stored in capitals) and the description, then refused without a taker, without the main
     * component, without a discount percentage, and while the component has no internal
     * component; the internal one typed by code with the component selected, it saves and is
     * found again with all of them, and deleted.
     */
    @Test
    void componentesDoXmlLigadosAosInternos() throws Exception {
        String m = marca();
        ComponenteFrete interno = new ComponenteFrete();
        interno.setDescricao("FRETE PESO " + m);
        interno.setAtivo((short) 1);
        // The copies returned by salvar are used from here on, since they carry the identifiers.
        ComponenteFrete internoSalvo = salvar(interno);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR " + m);
        Pessoa pessoaSalva = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoaSalva);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        // The taker is a billing unit tied to the same person and to a saved client of the logged
        // company.
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoaSalva);
        tomador.setCliente(salvar(cliente));
        UnidadeFatCliente tomadorSalvo = salvar(tomador);
        BasePanel tela = abrir(ConfiguracaoImpCteXMLFrame.class);
        ContatoList componentes = field(tela, "listCompFrete");
        ContatoList aliquotas = field(tela, "listAliquotas");
        novo();
        recusa("Campo Componente de frete é obrigatório.");
        click((AbstractButton) field(tela, "btnAdicionar"));
        // Typed in lower case; the check below expects "FRETE VALOR".
        responder("Informe a descrição do componente", "frete valor", null);
        waitUntil(() -> componentes.getModel().getSize() == 1, "the component in the list");
        ContatoTextField descricao = field(tela, "txtDescricao");
        // The field must be on screen before typing into it.
        assertTrue(descricao.isShowing(), "the description field on screen");
        preencher(() -> descricao.setText("IMPORTACAO " + m));
        recusa("Campo Tomadores é obrigatório.");
        pesquisarPorId(field(tela, "btnAdicionarTomador"), tomadorSalvo.getIdentificador());
        // The same message again, now for the main component, which is still empty.
        recusa("Campo Componente de frete é obrigatório.");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlComponenteFretePrincipal")).setAndShowCurrentObject(internoSalvo));
        recusa("Campo Percentuais de Desconto é obrigatório.");
        click((AbstractButton) field(tela, "btnAdicionarAliquotas"));
        responder("Informe o percentual de desconto", null, 3.5);
        waitUntil(() -> aliquotas.getModel().getSize() == 1, "the percentage in the list");
        // The XML component in the list still has no internal component mapped to it.
        recusa("Informe o componente de frete interno para todos os componentes.");
        preencher(() -> {
            // Selecting the component makes the panel below act on it.
            componentes.setSelectedIndex(0);
            SearchEntityFrame pnl = field(tela, "pnlComponenteFrete");
            pnl.getTxtIdentificadorCodigo().setText(String.valueOf(internoSalvo.getIdentificador()));
            // The id is typed and focus loss is fired, so the panel looks up the code as it would
            // when a user leaves the field.
            pnl.focusLost(new FocusEvent(pnl.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
        Long id = salva(tela);

        ConfiguracaoImpCteXML salvo = (ConfiguracaoImpCteXML) buscar(tela, id);
        ConfigImpCteXMLCompFrete comp = salvo.getComponentesFrete().get(0);
        assertEquals("FRETE VALOR", comp.getDescricaoComp());
        assertEquals(internoSalvo.getIdentificador(), comp.getComponenteFrete().getIdentificador());
        // The main component set through pnlComponenteFretePrincipal is the same internal one.
        assertEquals(internoSalvo.getIdentificador(), salvo.getCompFrete().getIdentificador());
        assertEquals(tomadorSalvo.getIdentificador(), salvo.getTomadores().get(0).getIdentificador());
        assertEquals(3.5, salvo.getPercDesc().get(0).getPercDesconto());
        excluir(tela, ConfiguracaoImpCteXML.class, id);
        fechar();
    }
}
