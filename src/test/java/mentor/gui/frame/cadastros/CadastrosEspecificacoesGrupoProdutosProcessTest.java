/*
 * Builds a technical-sheet model with two items, saves it, then drives a new product group through
 * its Especificações panel and checks the result in the database and on screen. The panel's
 * toolbar is used in a fixed order: new sheet, a refused confirm with no model, a model chosen, a
 * refused confirm with the required item empty, and then the value typed and confirmed. After the
 * group is saved, it is read back from the database to check the sheet and its single stored
 * value. It is then found again on the screen to check that the table shows that value.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusaItem;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.FichaTecGrupoProdutos;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ValorFichaTecGrupoProdutos;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.List;

import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.EspecificacoesGrupoProdutosFrame;
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.GrupoProdutosFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The technical sheets of a product group, filled from a technical-sheet model in the group's
 * screen and saved with the group.
 */
@Order(30)
class CadastrosEspecificacoesGrupoProdutosProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        // Each test starts from a logged-in session.
        loggedIn();
    }

    /**
     * The required flag is a string: in this test "1" makes COR required and refused when empty,
     * and "0" leaves TAMANHO optional.
     */
    private static ItemModeloFichaTecnica item(String descricao, int sequencia, String obrigatorio) {
        ItemModeloFichaTecnica i = new ItemModeloFichaTecnica();
        i.setDescricao(descricao);
        i.setNrSequencial(sequencia);
        i.setCampoObrigatorio(obrigatorio);
        return i;
    }

    /**
     * Grupo de Produtos, tab Especificações: a sheet with no model is refused ("Informe o Modelo de
     * Ficha Técnica!"); the model chosen lists its items in their sequence, a required item left
     * empty is refused ("Informe o valor para descrição COR."); with it filled the sheet is saved
     * with the group, keeping only the value typed, and shown again when the group is found.
     */
    @Test
    void especificacoesSalvasComOGrupo() throws Exception {
        String m = marca();
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA GRUPO " + m);
        // COR is added first but given sequence 2, and TAMANHO is added second with sequence 1.
        // The table order asserted later (TAMANHO, COR) therefore comes from the sequence, not
        // from insertion order.
        modelo.getItensModeloFichaTecnica().add(item("COR", 2, "1"));
        modelo.getItensModeloFichaTecnica().add(item("TAMANHO", 1, "0"));
        // The saved model replaces the local one so that its identifier can be used to pick it in
        // the combo and to compare it with the stored sheet.
        modelo = salvar(modelo);
        GrupoProdutosFrame tela = abrir(GrupoProdutosFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Grupo " + m));
        EspecificacoesGrupoProdutosFrame especificacoes = field(tela, "pnlEspecificacoes");
        ContatoToolbarItens barra = field(especificacoes, "contatoToolbarItens1");
        click(barra.getBtnNew());
        // Toolbar state 2 is the state this test waits for after New, before any sheet field is
        // used.
        waitUntil(() -> barra.getState() == 2, "a new sheet");
        ContatoComboBox modelos = field(especificacoes, "cmbModFichaTecnica");
        // Confirming before a model is chosen must raise this refusal.
        recusaItem(barra, "Informe o Modelo de Ficha Técnica!");
        ContatoTable valores = field(especificacoes, "tblItensFichaTecnica");
        TelaCadastro.escolher(modelos, modelo.getIdentificador());
        // Column 0 holds each item's description, one row per item in sequence order: row 0 is
        // TAMANHO (sequence 1) and row 1 is COR (sequence 2).
        assertEquals(List.of("TAMANHO", "COR"), List.of(valores.getModel().getValueAt(0, 0), valores.getModel().getValueAt(1, 0)));
        // With the model chosen but COR's value still empty, the confirm is refused because COR is
        // required.
        recusaItem(barra, "Informe o valor para descrição COR.");
        // Column 1 of row 1 is COR's value; TAMANHO's value in row 0 stays empty.
        preencher(() -> valores.getModel().setValueAt("AZUL " + m, 1, 1));
        click(barra.getBtnConfirm());
        // The wait also ends on a dialog so that a refusal does not run until the timeout; the
        // next assertion then fails if a dialog is open.
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the sheet confirmed");
        assertNull(messageDialog());
        Long id = salva(tela);
        GrupoProdutos salvo = buscarNoBanco(GrupoProdutos.class, id);
        assertEquals(1, salvo.getFichasTecnicas().size());
        FichaTecGrupoProdutos ficha = salvo.getFichasTecnicas().get(0);
        assertEquals(modelo.getIdentificador(), ficha.getModeloFichaTecnica().getIdentificador());
        // Only one value is stored: TAMANHO, left empty, has no row of its own.
        assertEquals(1, ficha.getValoresFichaTecGrupoProdutos().size());
        ValorFichaTecGrupoProdutos valor = ficha.getValoresFichaTecGrupoProdutos().get(0);
        assertEquals("COR", valor.getChave());
        assertEquals("AZUL " + m, valor.getValor());

        buscar(tela, id);
        ContatoTable mostrados = field(especificacoes, "tblItensFichaTecnica");
        // After the group is found by id, the table shows just the stored value's row, so row 0
        // column 1 holds COR's value.
        waitUntil(() -> mostrados.getRowCount() == 1, "the sheet shown again");
        assertEquals("AZUL " + m, mostrados.getModel().getValueAt(0, 1));
        // The screen is closed on the event thread.
        onEdt(TelaCadastro.main()::closeScreen);
    }
}
