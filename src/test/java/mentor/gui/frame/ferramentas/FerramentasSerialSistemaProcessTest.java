package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.answer;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.ferramentas.ti.chavesistema.SerialSistemaFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The system serials (Serial Sistema), opened from the menu: a read-only screen, where keys come
 * only through its import option.
 */
@Order(30)
class FerramentasSerialSistemaProcessTest {

    /**
     * Novo is refused with "Operação não permitida." and the screen stays out of insert mode.
     */
    @Test
    void novoSerialRecusado() throws Exception {
        TelaCadastro.abrir(SerialSistemaFrame.class);
        try {
            TelaCadastro.toolbar("Novo");
            answer("Operação não permitida.", JOptionPane.OK_OPTION);
            assertEquals(0, TelaCadastro.estado());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
