/*
 * Registers an expression evaluator from a condition of the dynamic price table. A new condition
 * is started, and its register button opens an entity dialog whose base panel is the evaluator
 * screen. The dialog's Confirmar is first tried with no formula. A formula is then built in the
 * formulas panel: it is refused without its calculation and kept once it has one. After the dialog
 * closes, the evaluator it stored is read from the condition's combo and looked up in the
 * database. The price table itself is cancelled, never saved.
 */
package mentor.gui.frame.ferramentas;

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

import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpFormFrame;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpressoesFrame;
import mentor.gui.frame.vendas.tabelaprecosdinamica.TabelaPrecosDinamicaCondFrame;
import mentor.gui.frame.vendas.tabelaprecosdinamica.TabelaPrecosFinamicaFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The expression evaluator (Avaliador de Expressões) with its formulas panel (AvaliadorExpForm),
 * registered from a condition of the dynamic price table in the entity dialog (ContatoGetEntity).
 */
@Order(30)
class FerramentasAvaliadorExpressoesProcessTest {

    /**
     * An evaluator with no formula is refused; a formula without its calculation is refused by the
     * formulas panel; with condition and calculation the formula is kept and the evaluator stored
     * with it.
     */
    @Test
    void avaliadorComFormula() throws Exception {
        String m = TelaCadastro.marca();
        TabelaPrecosFinamicaFrame tabela = TelaCadastro.abrir(TabelaPrecosFinamicaFrame.class);
        TelaCadastro.novo();
        TabelaPrecosDinamicaCondFrame condicao = field(tabela, "pnlCondicoes");
        item(field(condicao, "contatoToolbarItens1"), "Novo");
        click((AbstractButton) field(condicao, "btnCadastrar"));
        // A one-element array, because the lambda below cannot assign a local variable; it ends up
        // holding the dialog that was found.
        ContatoGetEntityFrame[] janela = new ContatoGetEntityFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // If several such dialogs are showing, the last one in the window list is kept.
                if (w instanceof ContatoGetEntityFrame && w.isShowing()) {
                    janela[0] = (ContatoGetEntityFrame) w;
                }
            }
            return janela[0] != null;
        }, "the evaluator dialog");
        AvaliadorExpressoesFrame tela = field(janela[0], "base");
        // Confirmar is the dialog's own button, found by its text in the dialog's content pane,
        // not in the evaluator screen.
        AbstractButton confirmar = button(janela[0].getContentPane(), "Confirmar");
        AvaliadorExpFormFrame formula = field(tela, "pnlFormulas");
        ContatoToolbarItens barra = field(formula, "contatoToolbarItens1");
        TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Preco minimo " + m));
        click(confirmar);
        answer("Informe ao menos uma formula.", JOptionPane.OK_OPTION);

        item(barra, "Novo");
        TelaCadastro.preencher(() -> {
            ((ContatoTextField) field(formula, "txtDescricao")).setText("Margem");
            ((ContatoTextArea) field(formula, "txtCondicaoAplicacao")).setText("1 == 1");
        });
        // Clicked directly instead of through item, because a refusal is expected here and item
        // would fail the test on the message dialog.
        click(button(barra, "Salvar"));
        answer("Campo formula e obrigatorio", JOptionPane.OK_OPTION);
        TelaCadastro.preencher(() -> ((ContatoTextArea) field(formula, "txtCalculo")).setText("10 * 2"));
        item(barra, "Salvar");
        click(confirmar);
        waitUntil(() -> !janela[0].isShowing(), "the evaluator saved");
        // Lets the event thread finish what closing the dialog queued, so the combo already holds
        // the new evaluator when it is read.
        onEdt(() -> { });
        AvaliadorExpressoes novo = (AvaliadorExpressoes) ((ContatoComboBox) field(condicao, "cmbAvaliador")).getSelectedItem();

        AvaliadorExpressoes salvo = TelaCadastro.buscarNoBanco(AvaliadorExpressoes.class, novo.getIdentificador());
        assertEquals("Preco minimo " + m, salvo.getDescricao());
        assertEquals(1, salvo.getFormulas().size());
        AvaliadorExpFormulas f = salvo.getFormulas().get(0);
        assertEquals("Margem", f.getDescricao());
        assertEquals("1 == 1", f.getCondAplicacao());
        assertEquals("10 * 2", f.getFormula());
        TelaCadastro.cancelar();
        TelaCadastro.fechar();
    }

    /**
     * Asserts that the toolbar button is enabled, with the button's text as the assertion message,
     * then clicks it. If any message dialog shows afterwards, it answers the dialog and fails the
     * test with what answer returns.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }
}
