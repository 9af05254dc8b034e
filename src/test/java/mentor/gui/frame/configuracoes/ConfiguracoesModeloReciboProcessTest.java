package mentor.gui.frame.configuracoes;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ModeloRecibo;

import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import javax.swing.AbstractButton;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.configuracoes.recibo.ModeloReciboFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The receipt model (Modelo Recibo): title and text written with the token buttons, stored for
 * the logged company.
 */
@Order(30)
class ConfiguracoesModeloReciboProcessTest {

    /**
     * Without a description the save is refused; the number token put in the title and the
     * company and value tokens in the text by their buttons, the model is stored with them and the
     * description in upper case.
     */
    @Test
    void modeloComTokens() throws Exception {
        String m = TelaCadastro.marca();
        ModeloReciboFrame tela = TelaCadastro.abrir(ModeloReciboFrame.class);
        TelaCadastro.novo();
        TelaCadastro.recusa("Informe a descrição!");

        ContatoTextArea titulo = field(tela, "txtTitulo");
        ContatoTextArea conteudo = field(tela, "txtConteudo");
        TelaCadastro.preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("recibo aluguel " + m);
            titulo.setText("Recibo ");
            titulo.setCaretPosition(titulo.getText().length());
        });
        click((AbstractButton) field(tela, "btnNumControle"));
        waitUntil(() -> titulo.getText().equals("Recibo @numControle@"), "the token in the title");
        onEdt(() -> {
            conteudo.setText("De  valor ");
            conteudo.setCaretPosition(3);
        });
        click((AbstractButton) field(tela, "btnNomeEmpresa1"));
        onEdt(() -> conteudo.setCaretPosition(conteudo.getText().length()));
        click((AbstractButton) field(tela, "btnValor1"));
        waitUntil(() -> conteudo.getText().equals("De @nomeEmpresa@ valor @valor@"), "the tokens in the text");
        Long id = TelaCadastro.salva(tela);

        ModeloRecibo salvo = TelaCadastro.buscarNoBanco(ModeloRecibo.class, id);
        assertEquals("RECIBO ALUGUEL " + m, salvo.getDescricao());
        assertEquals("Recibo @numControle@", new String(salvo.getTitulo()));
        assertEquals("De @nomeEmpresa@ valor @valor@", new String(salvo.getConteudo()));
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        TelaCadastro.fechar();
    }
}
