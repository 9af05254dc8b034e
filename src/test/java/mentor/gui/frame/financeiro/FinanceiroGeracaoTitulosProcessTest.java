/*
 * Checks that title generation stops at its required fields in a fixed order. The test saves an
 * active document type and means of payment, opens the screen and enters a new record. It presses
 * Gerar Títulos twice: first with no description, then with a description but no collection
 * wallet. Each time it checks the message, and the generated-titles table stays empty before the
 * record is cancelled.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.TipoDoc;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.financeiro.titulo.GeracaoTitulosFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The generation of titles (Geracao Titulos on the menu).
 */
@Order(30)
class FinanceiroGeracaoTitulosProcessTest {

    /**
     * "Gerar Títulos" refuses a generation without its description, then one without its
     * collection wallet, and generates no title.
     */
    @Test
    void gerarTitulosPedeDescricaoECarteira() throws Exception {
        MainFrame main = loggedIn();
        // the screen opens only with an active financial document type and means of payment
        long m = System.nanoTime() % 1000000L;
        // The suffix m keeps the names of the document type and the means of payment distinct
        // between runs.
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata " + m);
        tipoDoc.setAtivo((short) 1);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TipoDoc.class), tipoDoc);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("Boleto " + m);
        meio.setAtivo((short) 1);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(MeioPagamento.class), meio);
        GeracaoTitulosFrame tela = (GeracaoTitulosFrame) UiTestSupport.openScreen(GeracaoTitulosFrame.class.getName());
        // The toolbar buttons belong to the main frame, not to the screen. The test waits for
        // state 2, which the wait message calls insert mode, before the generate button is used.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        AbstractButton gerar = field(tela, "btnGerarTitulos");
        click(gerar);
        // The answer call is matched on the start of the dialog text. Its return value is then
        // compared with the full message.
        assertEquals("Campo descrição é obrigatório.", answer("Campo descrição", JOptionPane.OK_OPTION));
        ContatoTextField descricao = field(tela, "txtDescricao");
        // Filling in only the description lets the second press pass that check and stop at the
        // wallet.
        onEdt(() -> descricao.setText("GERACAO SEM CARTEIRA"));
        click(gerar);
        assertEquals("Campo carteira de cobrança é obrigatório.", answer("Campo carteira", JOptionPane.OK_OPTION));
        assertTrue(((ContatoTable) field(tela, "tblTitulosGerados")).getObjects().isEmpty());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        // Cancelling asks for confirmation. State 0 shows that the record was dropped before the
        // screen is closed.
        answer("Deseja realmente cancelar", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the generation to be dropped");
        onEdt(main::closeScreen);
    }
}
