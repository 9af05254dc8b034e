package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.transportador.TransportadorCteListagemProcessTest.cte;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AverbacaoCte;
import com.touchcomp.basementor.model.vo.Cte;

import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.averbacaocte.AverbacaoCteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The endorsements of the CT-e with the insurer (Averbação Cte), looked up on their screen.
 */
@Order(30)
class TransportadorAverbacaoProcessTest {

    /**
     * Averbação Cte: in the "without errors" mode the endorsement picked in the search is listed
     * with its protocol and the number of its CT-e, in the endorsements table the mode shows.
     */
    @Test
    void averbacaoDoCtePesquisada() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Cte cte = cte(m);
        AverbacaoCte a = new AverbacaoCte();
        a.setCte(cte);
        a.setData(new Date());
        a.setProtocolo("PROT" + m);
        a.setTipo((short) 1);
        AverbacaoCte averbacao = salvar(a);

        AverbacaoCteFrame tela = (AverbacaoCteFrame) UiTestSupport.openScreen(AverbacaoCteFrame.class.getName());
        ContatoTable averbacoes = field(tela, "tblAverbacao");
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbSemErro")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnPesquisar"));
        escolherNaPesquisa(averbacao.getIdentificador());
        waitUntil(() -> averbacoes.getRowCount() == 1, "the endorsement listed");
        assertTrue(averbacoes.isShowing(), "the endorsements table shown");
        assertEquals("PROT" + m, averbacoes.getModel().getValueAt(0, 2));
        assertEquals(cte.getNumero(), averbacoes.getModel().getValueAt(0, 5));
        onEdt(main::closeScreen);
    }
}
