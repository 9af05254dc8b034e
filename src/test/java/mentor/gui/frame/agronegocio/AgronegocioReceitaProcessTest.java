package mentor.gui.frame.agronegocio;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.gui.frame.agronegocio.receitaagronomica.ReceitaAgronomicaFrame;
import mentor.gui.frame.cadastros.TelaCadastro;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Agribusiness: the agronomic prescription (Receita Agronômica) from its menu node.
 */
@Order(30)
class AgronegocioReceitaProcessTest {

    /**
     * A new prescription is issued today and is refused without the company's own invoice it
     * belongs to ("Campo Nota Fiscal Própria é Obrigatório."), staying in insert mode.
     */
    @Test
    void receitaSemNotaPropriaERecusada() throws Exception {
        ReceitaAgronomicaFrame tela = TelaCadastro.abrir(ReceitaAgronomicaFrame.class);
        TelaCadastro.novo();
        ContatoDateTextField emissao = field(tela, "txtDataEmissao");
        String hoje = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        waitUntil(() -> emissao.getCurrentDate() != null, "the issue date");
        assertEquals(hoje, new SimpleDateFormat("dd/MM/yyyy").format(emissao.getCurrentDate()));
        TelaCadastro.recusa("Campo Nota Fiscal Própria é Obrigatório.");
        TelaCadastro.cancelar();
        TelaCadastro.fechar();
    }
}
