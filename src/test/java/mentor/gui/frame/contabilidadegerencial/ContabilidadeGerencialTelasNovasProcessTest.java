/*
 * Exercises two registration screens opened through TelaCadastro: managerial entry and managerial
 * index. Each test starts a new record, checks a required-field refusal, fills the screen's own
 * widgets, saves, reloads the saved record from the database and compares its fields. The finally
 * blocks cancel a record still being edited and close the screen, so a failing test leaves nothing
 * pending. The entry test also uses the cost-centre helper from the HR tests.
 */
package mentor.gui.frame.contabilidadegerencial;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.escolherNaPergunta;
import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.LinhaIndiceGerencialExpFrame;
import mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame;
import mentor.gui.frame.rh.RhBeneficiosProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class ContabilidadeGerencialTelasNovasProcessTest {

    /**
     * Lançamento Gerencial from its node: without the managerial account refused ("Informe a
     * Conta Gerencial!"); the cost centre typed by its code and shown by its name; saved for the
     * logged company with account, cost centre, debit/credit, type, value and history, realised
     * as the screen offers by default.
     */
    @Test
    void lancamentoGerencial() throws Exception {
        // Per-run mark used in this test's codes and descriptions to tell its records apart.
        String m = TelaCadastro.marca();
        PlanoContaGerencial p = new PlanoContaGerencial();
        // Pads the code with zeros and cuts it to 16 characters, e.g. a mark 123 gives
        // 8123000000000000.
        p.setCodigo(("8" + m + "000000000000000").substring(0, 16));
        p.setDescricao("Conta lanc " + m);
        p.setAtivo((short) 1);
        // Saved as an analytic account, so it can be picked on the entry screen.
        p.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial conta = TelaCadastro.salvar(p);
        // A cost centre made by the HR test helper, named with the same mark, so its name can be
        // checked on screen.
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("Centro lanc " + m);

        LancamentoGerencialFrame tela = TelaCadastro.abrir(LancamentoGerencialFrame.class);
        try {
            ContatoComboBox debCred = field(tela, "cmbDebCred");
            ContatoComboBox tipo = field(tela, "cmbTipoLancamento");
            // Starts a new record and fills only the expected date, so the following save attempt
            // is refused for lack of an account.
            TelaCadastro.novo();
            TelaCadastro.preencher(() -> ((ContatoDateTextField) field(tela, "txtDataPrevista")).setCurrentDate(new Date()));
            TelaCadastro.recusa("Informe a Conta Gerencial!");
            // The account is chosen by typing its id into its search panel.
            TelaCadastro.digitarId(field(tela, "pnlPlanoContaGerencial"), conta.getIdentificador());
            SearchEntityFrame centro = field(tela, "pnlCentroCusto");
            // Typed in the mask's dotted form, e.g. code 123456789 becomes 123.456.789.
            TelaCadastro.digitarCodigo(centro, cc.getCodigo().replaceAll("(\\d{3})(\\d{3})(\\d{3})", "$1.$2.$3"));
            // The panel's custom text must show the name found for that code, proving the lookup
            // resolved.
            assertEquals("Centro lanc " + m, centro.getTxtCustom().getText());
            TelaCadastro.preencher(() -> {
                // Picks the last debit/credit option and the first type. The asserts read back the
                // same items from the combos, so they do not depend on the order of the options.
                debCred.setSelectedIndex(debCred.getItemCount() - 1);
                tipo.setSelectedIndex(0);
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(77.5);
                ((ContatoTextField) field(tela, "txtHistorico")).setText("Ajuste " + m);
            });
            // Saves through the screen and reloads from the database, so the asserts see what was
            // persisted rather than the screen's object.
            Long id = TelaCadastro.salva(tela);
            LancamentoCtbGerencial salvo = TelaCadastro.buscarNoBanco(LancamentoCtbGerencial.class, id);
            assertEquals(conta.getIdentificador(), salvo.getPlanoContaGerencial().getIdentificador());
            assertEquals(cc.getIdentificador(), salvo.getCentroCusto().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
            assertEquals(((EnumLancamentoCTBGerencial) debCred.getItemAt(debCred.getItemCount() - 1)).getValue(), salvo.getDebCred());
            assertEquals(((EnumTipoLancamentoCTBGerencial) tipo.getItemAt(0)).getValue(), salvo.getTipoLancamento());
            assertEquals(77.5, salvo.getValor(), 0.001);
            assertEquals("Ajuste " + m, salvo.getHistorico());
            // The test never touches provRealizado, so this checks the value the screen supplies
            // by default.
            assertEquals(EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), salvo.getProvRealizado());
        } finally {
            // Runs even when an assertion fails. A non-zero estado is cancelled before fechar
            // closes the screen.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Índice Gerencial from its node: without lines refused ("Informe pelo menos uma Linha!"); two
     * lines added and described in the table (the "Linha" button of the expression panel, pressed
     * before a line is chosen, asks for the line and is answered with none), the second given the reference to line 1 by the
     * "Linha" button of the expression panel ("Exibir Contas" shows it expanded to line 1), saved
     * with the index.
     */
    @Test
    void indiceGerencial() throws Exception {
        String m = TelaCadastro.marca();
        IndiceGerencialFrame tela = TelaCadastro.abrir(IndiceGerencialFrame.class);
        try {
            ContatoTable linhas = field(tela, "tblLinhas");
            LinhaIndiceGerencialExpFrame expressao = field(tela, "pnlLinhaIndiceGerencialExpFrame");
            TelaCadastro.novo();
            // An empty new index is refused first for lacking a description, then, once it has
            // one, for having no lines.
            TelaCadastro.recusa("Campo Descrição é obrigatório!");
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Indice " + m));
            TelaCadastro.recusa("Informe pelo menos uma Linha!");
            // Two clicks add two blank lines. The wait lets the table catch up before its cells
            // are written.
            click((ContatoButton) field(tela, "btnAdicionar"));
            click((ContatoButton) field(tela, "btnAdicionar"));
            mentor.UiTestSupport.waitUntil(() -> linhas.getRowCount() == 2, "the lines added");
            TelaCadastro.preencher(() -> {
                // Column 2 of the table model holds the line description, which later appears in
                // the expanded formula.
                linhas.getModel().setValueAt("Receita " + m, 0, 2);
                linhas.getModel().setValueAt("Margem " + m, 1, 2);
            });
            // no line chosen yet: the "Linha" button still offers the lines added, and is answered with none
            click(mentor.UiTestSupport.button(expressao, "Linha"));
            // With no row selected the question still lists the lines; answering null picks none
            // and changes no expression.
            escolherNaPergunta("Selecione uma linha", null);
            // Selects the second line, so the next Linha choice writes into its expression.
            TelaCadastro.preencher(() -> linhas.getSelectionModel().setSelectionInterval(1, 1));
            click(mentor.UiTestSupport.button(expressao, "Linha"));
            escolherNaPergunta("Selecione uma linha", 1);
            mentor.UiTestSupport.waitUntil(() -> "L{1}".equals(((LinhasIndiceGerencial) linhas.getObjects().get(1)).getExpressao()), "the line's formula");
            TelaCadastro.preencher(() -> ((ContatoCheckBox) field(expressao, "chcExibirContas")).setSelected(true));
            ContatoTextArea contas = field(expressao, "txtFormulaContas");
            mentor.UiTestSupport.waitUntil(() -> ("(Receita " + m + ")").equals(contas.getText()), "the formula expanded");
            Long id = TelaCadastro.salva(tela);
            IndiceGerencial salvo = TelaCadastro.buscarNoBanco(IndiceGerencial.class, id);
            assertEquals("Indice " + m, salvo.getDescricao());
            assertEquals(2, salvo.getLinhas().size());
            assertEquals("Margem " + m, salvo.getLinhas().get(1).getDescricao());
            assertEquals("L{1}", salvo.getLinhas().get(1).getExpressao());
            // The second line is numbered 2.0 by its position in the table.
            assertEquals(2.0, salvo.getLinhas().get(1).getIndice(), 0.001);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
