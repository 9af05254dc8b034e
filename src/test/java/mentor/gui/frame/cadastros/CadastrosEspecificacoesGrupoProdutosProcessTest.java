package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.FichaTecGrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ValorFichaTecGrupoProdutos;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.EspecificacoesGrupoProdutosFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The technical sheet of a product group, filled from a technical-sheet model.
 */
@Order(30)
class CadastrosEspecificacoesGrupoProdutosProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    private static ItemModeloFichaTecnica item(String descricao, int sequencia, String obrigatorio) {
        ItemModeloFichaTecnica i = new ItemModeloFichaTecnica();
        i.setDescricao(descricao);
        i.setNrSequencial(sequencia);
        i.setCampoObrigatorio(obrigatorio);
        return i;
    }

    /**
     * Especificações do Grupo de Produtos: refused with no model ("Informe o Modelo de Ficha
     * Técnica!"); the model chosen lists its items in their sequence, a required item left empty
     * is refused ("Informe o valor para descrição COR."); with it filled the sheet is confirmed
     * keeping only the value typed.
     */
    @Test
    void especificacoesSalvasComOsValoresDoModelo() throws Exception {
        String m = marca();
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA GRUPO " + m);
        modelo.getItensModeloFichaTecnica().add(item("COR", 2, "1"));
        modelo.getItensModeloFichaTecnica().add(item("TAMANHO", 1, "0"));
        modelo = salvar(modelo);
        EspecificacoesGrupoProdutosFrame tela = abrir(EspecificacoesGrupoProdutosFrame.class);
        novo();
        recusa("Informe o Modelo de Ficha Técnica!");
        ContatoTable valores = field(tela, "tblItensFichaTecnica");
        TelaCadastro.escolher((ContatoComboBox) field(tela, "cmbModFichaTecnica"), modelo.getIdentificador());
        assertEquals(java.util.List.of("TAMANHO", "COR"), java.util.List.of(valores.getModel().getValueAt(0, 0), valores.getModel().getValueAt(1, 0)));
        recusa("Informe o valor para descrição COR.");
        preencher(() -> valores.getModel().setValueAt("AZUL " + m, 1, 1));
        // the sheet belongs to its group: confirmed here, it is kept on the screen (not stored on
        // its own) with only the values typed
        TelaCadastro.toolbar("Salvar");
        waitUntil(() -> mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyPanel().getCurrentState() == 0 || messageDialog() != null, "the sheet confirmed");
        assertNull(messageDialog());
        FichaTecGrupoProdutos salvo = (FichaTecGrupoProdutos) tela.getCurrentObject();
        assertEquals(modelo.getIdentificador(), salvo.getModeloFichaTecnica().getIdentificador());
        assertEquals(1, salvo.getValoresFichaTecGrupoProdutos().size());
        ValorFichaTecGrupoProdutos valor = salvo.getValoresFichaTecGrupoProdutos().get(0);
        assertEquals("COR", valor.getChave());
        assertEquals("AZUL " + m, valor.getValor());
        onEdt(TelaCadastro.main()::closeScreen);
    }
}
