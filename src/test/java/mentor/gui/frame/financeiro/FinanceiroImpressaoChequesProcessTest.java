package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import contato.swing.ContatoTable;

import javax.swing.AbstractButton;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.ImpressaoChequesPropriosFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The cheque printing panel opened from its own menu node: it takes its cheques from the screen
 * in the body (own cheques, a payment group), which its menu node replaces by itself.
 */
@Order(30)
class FinanceiroImpressaoChequesProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        UiTestSupport.closeLeftovers();
        TelaCadastro.main();
    }

    /**
     * Impressão Cheques Próprios from its menu node lists no cheque, and Imprimir of the toolbar
     * cannot be pressed: the panel is no record screen.
     */
    @Test
    void imprimirDesabilitadoForaDeUmaTelaDeCheques() throws Exception {
        ImpressaoChequesPropriosFrame tela = abrir(ImpressaoChequesPropriosFrame.class);
        try {
            assertEquals(0, ((ContatoTable) field(tela, "tblCheques")).getRowCount());
            // the toolbar keeps only Fechar enabled for a screen that is no record screen
            AbstractButton imprimir = UiTestSupport.button(TelaCadastro.main().getBodyScroolPanel().getPanelToolbars(), "Imprimir");
            assertFalse(imprimir.isEnabled());
            assertTrue(UiTestSupport.button(TelaCadastro.main().getBodyScroolPanel().getPanelToolbars(), "Fechar").isEnabled());
        } finally {
            fechar();
        }
    }
}
