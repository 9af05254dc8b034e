/*
 * Tests how an evaluator variable gets its field. From a new condition of the dynamic price table,
 * the entity dialog opens the evaluator screen, and its Variavel button asks for a name in an
 * option pane. A field-selection window then lists the mapped classes and a tree of their fields.
 * The test answers the name, picks the Pessoa class and its nome field, confirms, and expects one
 * more row in the variables table. Its finally block disposes the dialog and cancels and closes
 * the table even when a step fails.
 */
package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AvaliadorExpConstVar;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.UiTestSupport;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpressoesFrame;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.SelectPathFieldFrame;
import mentor.gui.frame.vendas.tabelaprecosdinamica.TabelaPrecosDinamicaCondFrame;
import mentor.gui.frame.vendas.tabelaprecosdinamica.TabelaPrecosFinamicaFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A variable of an expression evaluator (its Variavel button), opened from the dynamic price
 * table's conditions: its field is chosen among the fields of a mapped class.
 */
@Order(30)
class FerramentasAvaliadorVariavelProcessTest {

    /**
     * Polls all windows until one of the given type is showing and returns it; when several are
     * showing, the last in the list wins. The type's simple name labels the wait, e.g.
     * SelectPathFieldFrame.
     */
    private static <T extends Window> T janela(Class<T> tipo) throws InterruptedException {
        AtomicReference<T> achada = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    achada.set(tipo.cast(w));
                }
            }
            return achada.get() != null;
        }, tipo.getSimpleName());
        return achada.get();
    }

    /**
     * The variable named in the question, then the person's name picked in the field selection:
     * the evaluator lists the variable with that field.
     */
    @Test
    void variavelComCampoEscolhido() throws Exception {
        String m = TelaCadastro.marca();
        TabelaPrecosFinamicaFrame tabela = TelaCadastro.abrir(TabelaPrecosFinamicaFrame.class);
        TelaCadastro.novo();
        // Stays null until the dialog is found, so the finally block disposes it only if it was
        // opened.
        ContatoGetEntityFrame avaliador = null;
        try {
            TabelaPrecosDinamicaCondFrame condicao = field(tabela, "pnlCondicoes");
            click(button((ContatoToolbarItens) field(condicao, "contatoToolbarItens1"), "Novo"));
            onEdt(() -> { });
            click((AbstractButton) field(condicao, "btnCadastrar"));
            avaliador = janela(ContatoGetEntityFrame.class);
            AvaliadorExpressoesFrame tela = field(avaliador, "base");
            ContatoTable variaveis = field(tela, "tblVariaveisConstantes");
            // The row count before the variable is added; the new row is expected at index antes,
            // e.g. 3 rows before means the variable is row 3 after.
            int antes = variaveis.getRowCount();

            click((AbstractButton) field(tela, "btnVariavel"));
            AtomicReference<JOptionPane> pergunta = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        // Only an option pane whose message contains the name prompt counts, so
                        // any other dialog showing at the time is passed over.
                        JOptionPane p = UiTestSupport.find((JDialog) w, JOptionPane.class, o -> String.valueOf(o.getMessage()).contains("Informe o nome da variavel"));
                        if (p != null) {
                            pergunta.set(p);
                        }
                    }
                }
                return pergunta.get() != null;
            }, "the name question");
            // a dialog just shown resets its value once its shown event is handled
            Thread.sleep(300);
            SwingUtilities.invokeLater(() -> {
                // The input value is set before setValue, which closes the option pane's dialog,
                // so the name is already in place when the answer is read.
                pergunta.get().setInputValue("preco" + m);
                pergunta.get().setValue(JOptionPane.OK_OPTION);
            });

            SelectPathFieldFrame selecao = janela(SelectPathFieldFrame.class);
            ContatoList classes = field(selecao, "listClasses");
            JTree campos = field(selecao, "treeSelecao");
            // Waits until the class list has at least one entry before searching it.
            waitUntil(() -> classes.getModel().getSize() > 0, "the mapped classes");
            TelaCadastro.preencher(() -> {
                for (int i = 0; i < classes.getModel().getSize(); i++) {
                    Object c = classes.getModel().getElementAt(i);
                    // Each list entry's name property is compared with Pessoa's class name through
                    // bean utilities. The loop returns on the first match and otherwise fails the
                    // test.
                    if (Pessoa.class.getName().equals(org.apache.commons.beanutils.PropertyUtils.getProperty(c, "name"))) {
                        classes.setSelectedIndex(i);
                        return;
                    }
                }
                throw new AssertionError("Pessoa not offered");
            });
            TelaCadastro.preencher(() -> {
                // Only the root's direct children are searched, so nome must be a top-level field
                // of the chosen class; each child is matched by its user object's atributo
                // property.
                DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) campos.getModel().getRoot();
                for (int i = 0; i < raiz.getChildCount(); i++) {
                    DefaultMutableTreeNode no = (DefaultMutableTreeNode) raiz.getChildAt(i);
                    if ("nome".equals(org.apache.commons.beanutils.PropertyUtils.getProperty(no.getUserObject(), "atributo"))) {
                        campos.setSelectionPath(new TreePath(no.getPath()));
                        return;
                    }
                }
                throw new AssertionError("the field nome not offered");
            });
            click((AbstractButton) field(selecao, "btnConfirmar"));
            // Two waits in turn: first for the selection window to close, then for the table to
            // show one row more than antes.
            waitUntil(() -> !selecao.isShowing(), "the field selection to close");
            waitUntil(() -> variaveis.getRowCount() == antes + 1, "the variable listed");
            AvaliadorExpConstVar variavel = (AvaliadorExpConstVar) variaveis.getObjects().get(antes);
            assertEquals("preco" + m, variavel.getNome());
            assertEquals("nome", variavel.getField());
            assertEquals(Short.valueOf((short) 1), variavel.getTipo());
        } finally {
            // Runs even when an assertion fails, so the open dialog and the table in insert mode
            // are cleared before the next test.
            if (avaliador != null) {
                onEdt(avaliador::dispose);
            }
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }
}
