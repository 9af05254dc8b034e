package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.OpcoesMobile;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.ferramentas.mercado.opcoesmobile.OpcoesMobileFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The mobile options (Opções Mobile): the rules of the sales app's synchronisation and stock query.
 */
@Order(30)
class FerramentasOpcoesMobileProcessTest {

    /**
     * Letting the app register customers without their defaults is refused; without it, with the
     * stock looked up by the sales representative's centre, the options are stored with the
     * synchronisation hours and the message to the app.
     */
    @Test
    void opcoesDoAplicativo() throws Exception {
        String m = TelaCadastro.marca();
        OpcoesMobileFrame tela = TelaCadastro.abrir(OpcoesMobileFrame.class);
        TelaCadastro.novo();
        ContatoCheckBox cadastroCliente = field(tela, "chcPermitirCadastroCliente");
        TelaCadastro.preencher(() -> {
            cadastroCliente.setSelected(true);
            ((ContatoRadioButton) field(tela, "rdbCentroPorRepresentante")).setSelected(true);
            ((ContatoDoubleTextField) field(tela, "txtTempoSincronia")).setDouble(2.5);
            ((ContatoTextArea) field(tela, "txtMensagem")).setText("Sincronize " + m);
        });
        TelaCadastro.recusa("Ramo atividade é obrigatório.");
        TelaCadastro.preencher(() -> cadastroCliente.setSelected(false));
        Long id = TelaCadastro.salva(tela);

        OpcoesMobile salvo = TelaCadastro.buscarNoBanco(OpcoesMobile.class, id);
        assertEquals((short) 0, salvo.getTipoConsultaEstoque().shortValue());
        assertEquals(2.5, salvo.getHorasSincronia(), 0.0001);
        assertEquals("Sincronize " + m, salvo.getMensagem());
        assertEquals((short) 0, salvo.getPermitirCadastroCliente().shortValue());
        TelaCadastro.fechar();
    }
}
