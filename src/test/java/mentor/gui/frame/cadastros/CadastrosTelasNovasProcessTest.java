package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.GrupoProdutos;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.GrupoProdutosFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Registers whose screens the menu now reaches by their own nodes: the product group, whose
 * volume is the product of its measures.
 */
@Order(30)
class CadastrosTelasNovasProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    @Test
    void grupoProdutos() throws Exception {
        String m = marca();
        GrupoProdutosFrame tela = abrir(GrupoProdutosFrame.class);
        try {
            novo();
            recusa("Campo Descrição é obrigatório.");
            preencher(() -> {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Embalagens " + m);
                ((ContatoDoubleTextField) field(tela, "txtLargura")).setDouble(2.0);
                ((ContatoDoubleTextField) field(tela, "txtAltura")).setDouble(3.0);
                ContatoDoubleTextField comprimento = field(tela, "txtComprimento");
                comprimento.setDouble(4.0);
                sair(comprimento);
            });
            ContatoDoubleTextField volume = field(tela, "txtVolume");
            waitUntil(() -> volume.getDouble() != null && volume.getDouble() == 24.0, "the volume");
            Long id = salva(tela);
            GrupoProdutos salvo = buscarNoBanco(GrupoProdutos.class, id);
            assertEquals("Embalagens " + m, salvo.getDescricao());
            assertEquals(24.0, salvo.getVolume());
            assertEquals(4.0, salvo.getComprimento());
        } finally {
            fechar();
        }
    }
}
