package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.HistoricoHorarioColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.HistoricoLotacaoTributarioFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The histories of a colaborador (working hours, tax allocation) opened from the menu.
 */
@Order(30)
class PessoasHistoricosColaboradorProcessTest {

    private static void novoRecusado(Class<? extends BasePanel> tela) throws Exception {
        MainFrame main = loggedIn();
        UiTestSupport.openScreen(tela.getName());
        UiTestSupport.click(UiTestSupport.button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        UiTestSupport.answer("Primeiro, selecione um colaborador na tabela acima.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState(), tela.getSimpleName());
        onEdt(main::closeScreen);
    }

    /**
     * Histórico de Horário and Histórico de Lotação Tributária: a new history is refused while no
     * colaborador is chosen ("Primeiro, selecione um colaborador na tabela acima."), the screen
     * staying out of insert mode.
     */
    @Test
    void novoHistoricoSemColaboradorRecusado() throws Exception {
        novoRecusado(HistoricoHorarioColaboradorFrame.class);
        novoRecusado(HistoricoLotacaoTributarioFrame.class);
    }
}
