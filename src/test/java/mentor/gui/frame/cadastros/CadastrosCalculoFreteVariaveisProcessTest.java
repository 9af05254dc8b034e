/*
 * Drives the freight calculation screen through its nested panels and checks what the database
 * ends up holding. The test works from the outside in: the calculation, then a table, then a
 * formula, then a variable in the formula's table, then a value in the values panel. Each level
 * has its own toolbar, reached with the item helper. Saving runs in the reverse order: value,
 * formula, table, then the calculation itself. That saved record is read back from the database
 * and deleted, so each run leaves no data behind.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.ValorVariavelFormulaCalcFrete;
import com.touchcomp.basementor.model.vo.VariavelFormulaCalcFrete;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.calculofrete.CalculoFreteFrame;
import mentor.gui.frame.cadastros.transportes.calculofrete.ValorVarFormCalcFreteFrame;


import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The variables of a freight formula (Cálculo de Frete → tabela → fórmula), each with its values
 * entered in the values panel (Valor Var Form Calc Frete) of the formula.
 */
@Order(30)
class CadastrosCalculoFreteVariaveisProcessTest {

    /**
     * Presses a button on one of the nested panel toolbars, not the main one. It asserts that the
     * button is enabled first, so a panel left in the wrong state shows up as a failed assertion
     * naming the button. Any message dialog still open afterwards counts as a refusal: the dialog
     * is answered and the test fails with what answer returns.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        // An empty task on the event thread, so the dialog check below comes after the events
        // queued by the click.
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Cálculo de Frete: a formula gets a variable FAIXA; a value of it without a description is
     * refused by the values panel ("Campo Descrição é obrigatório!"); with one, a condition built
     * with the weight token button (@pesoTotal@ > 100) and a calculation of 1.5, it is kept for
     * the variable. The calculation saves and, read back from the database, its formula holds the
     * variable with that value; then it is deleted.
     */
    @Test
    void variavelDaFormulaComSeuValor() throws Exception {
        String m = marca();
        TelaCadastro.main();
        CalculoFreteFrame tela = abrir(CalculoFreteFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("FRETE VARIAVEL " + m));
        // Each panel's fields are looked up in its parent by name, down the chain calculation →
        // table → formula → values panel.
        BasePanel tabela = field(tela, "pnlSubTabCalculoFrete");
        BasePanel formula = field(tabela, "pnlFormulaCalculoFrete");
        ValorVarFormCalcFreteFrame valores = field(formula, "pnlVariavelFormulaCalcFrete");
        ContatoToolbarItens barraTabela = field(tabela, "contatoToolbarItens1");
        ContatoToolbarItens barraFormula = field(formula, "contatoToolbarItens1");
        ContatoToolbarItens barraValores = field(valores, "contatoToolbarItens1");
        ContatoTable variaveis = field(formula, "tblVariaveis");
        ContatoTextArea condicao = field(valores, "txtCondicaoAplicacao");
        // A table must exist before its formula toolbar can add a formula.
        item(barraTabela, "Novo");
        preencher(() -> ((ContatoTextField) field(tabela, "txtDescricao")).setText("TABELA " + m));
        item(barraFormula, "Novo");
        preencher(() -> {
            ((ContatoTextField) field(formula, "txtDescricao")).setText("POR FAIXA");
            ((ContatoTextArea) field(formula, "txtCondicaoAplicacao")).setText("@pesoTotal@ > 0");
            ((ContatoTextArea) field(formula, "txtCalculo")).setText("10");
            ((AbstractButton) field(formula, "btnAdicionar")).doClick();
        });
        // The formula's add button put exactly one variable into the table.
        assertEquals(1, variaveis.getRowCount());
        preencher(() -> {
            // Column 1 holds the variable's description; it is checked later as "FAIXA" once read
            // back.
            variaveis.getModel().setValueAt("FAIXA", 0, 1);
            // The variable is selected so that the values panel works on it.
            variaveis.setRowSelectionInterval(0, 0);
        });
        item(barraValores, "Novo");
        // Toolbar state 2 is taken as a value being edited; state 0, awaited after saving, as the
        // value kept.
        waitUntil(() -> barraValores.getState() == 2, "a new value");
        // Clicked directly rather than through item, since a refusal dialog is expected here.
        click(button(barraValores, "Salvar"));
        answer("Campo Descrição é obrigatório!", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoTextField) field(valores, "txtDescricao")).setText("ACIMA DE 100 KG");
            // The area is emptied first so that the assertion below can check that the token
            // button wrote "@pesoTotal@" and nothing else.
            condicao.setText("");
            ((AbstractButton) field(valores, "btnPesoTotal1")).doClick();
            condicao.append(" > 100");
            ((ContatoTextArea) field(valores, "txtCalculo")).setText("1.5");
        });
        assertEquals("@pesoTotal@ > 100", condicao.getText());
        item(barraValores, "Salvar");
        waitUntil(() -> barraValores.getState() == 0, "the value kept");
        // The variable in memory already holds the value before anything reaches the database.
        VariavelFormulaCalcFrete variavel = (VariavelFormulaCalcFrete) variaveis.getObjects().get(0);
        assertEquals(1, variavel.getValoresVariavel().size());
        item(barraFormula, "Salvar");
        item(barraTabela, "Salvar");
        Long id = salva(tela);

        CalculoFrete salvo = buscarNoBanco(CalculoFrete.class, id);
        // Index 0 at both levels, since exactly one table and one formula were created.
        FormulaCalculoFrete guardada = salvo.getTabelaCalculoFrete().get(0).getFormulas().get(0);
        assertEquals(1, guardada.getVariavelFormulaCalcFrete().size());
        VariavelFormulaCalcFrete faixa = guardada.getVariavelFormulaCalcFrete().get(0);
        assertEquals("FAIXA", faixa.getDescricao());
        assertEquals(1, faixa.getValoresVariavel().size());
        ValorVariavelFormulaCalcFrete valor = faixa.getValoresVariavel().get(0);
        assertEquals("ACIMA DE 100 KG", valor.getDescricao());
        assertEquals("@pesoTotal@ > 100", valor.getCondicaoAplicacao());
        assertEquals("1.5", valor.getCalculo());
        excluir(tela, CalculoFrete.class, id);
        fechar();
    }
}
