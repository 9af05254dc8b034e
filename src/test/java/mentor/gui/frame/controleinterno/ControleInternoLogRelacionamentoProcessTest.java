package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.estado;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JOptionPane;

import mentor.gui.frame.controleinterno.relpessoacontato.logs.SubLogRelacionamentoStatus;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The status log of a contact relationship (Sub Log Relacionamento Status), which only shows the
 * logs the relationships write.
 */
@Order(30)
class ControleInternoLogRelacionamentoProcessTest {

    /**
     * Sub Log Relacionamento Status: a new log is refused ("Operação Não Permitida!") and the
     * screen stays browsing.
     */
    @Test
    void novoLogRecusado() throws Exception {
        abrir(SubLogRelacionamentoStatus.class);
        assertEquals(0, estado());
        toolbar("Novo");
        answer("Operação Não Permitida!", JOptionPane.OK_OPTION);
        assertEquals(0, estado());
        fechar();
    }
}
