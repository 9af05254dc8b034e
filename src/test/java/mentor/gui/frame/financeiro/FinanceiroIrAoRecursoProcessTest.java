package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.carteiracobranca.CarteiraFinanceiraFrame;
import mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Test;

/**
 * The finders' "Clique para ir ao recurso" button opens the screen of the record's entity.
 */
public class FinanceiroIrAoRecursoProcessTest {

    /**
     * A wallet typed in a third-party cheque's finder, its go-to-resource button pressed (the
     * unsaved cheque given up) opens the wallet screen (CarteiraFinanceiraFrame, whose menu node
     * names CarteiraCobranca in voClasses) showing that wallet.
     */
    @Test
    void carteiraDoChequeAbreATelaDaCarteira() throws Exception {
        MainFrame main = loggedIn();
        String m = marca();
        // the cheque screen needs a classification of people to open
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("Clientes " + m);
        salvar(classificacao);
        CarteiraCobranca carteira = salvar(FinanceiroBoletoProcessTest.novaCarteira(m));

        Object tela = UiTestSupport.openScreen(ChequeTerceirosFrame.class.getName());
        novo();
        SearchEntityFrame pesquisa = field(tela, "pnlCarteiraCobranca");
        digitarId(pesquisa, carteira.getIdentificador());
        waitUntil(() -> pesquisa.getCurrentObject() != null, "the wallet in the finder");
        click(pesquisa.getButtonDetailedEntity());
        answer("A tela atual está em edição", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getContent() instanceof CarteiraFinanceiraFrame
                && ((BasePanel) main.getBodyPanel().getContent()).getCurrentObject() != null, "the wallet screen");
        CarteiraCobranca mostrada = (CarteiraCobranca) ((BasePanel) main.getBodyPanel().getContent()).getCurrentObject();
        assertEquals(carteira.getIdentificador(), mostrada.getIdentificador());
        onEdt(main::closeScreen);
    }
}
