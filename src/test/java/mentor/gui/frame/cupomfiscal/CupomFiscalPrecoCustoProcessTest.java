/*
 * Checks the coupon price table screen's cost update on one product row. The test stores a product
 * directly, adds it to a new table's product grid on the event thread and opens the cost-kind
 * dialog. It then picks the average cost and waits for the row's cost to change. Finally it
 * cancels with Yes, so the table itself is never stored.
 */
package mentor.gui.frame.cupomfiscal;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.tabelapreco.DialogSelectPrecoCusto;
import mentor.gui.frame.cupomfiscal.tabelapreco.TabelaPrecoCupomFiscalFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The cost update of a coupon price table's products, with the kind of cost picked in its dialog.
 */
@Order(30)
class CupomFiscalPrecoCustoProcessTest {

    /**
     * Scans every window for a showing DialogSelectPrecoCusto and returns the first one. Returns
     * null while none is showing, which makes it usable as a wait condition.
     */
    private static DialogSelectPrecoCusto dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof DialogSelectPrecoCusto && w.isShowing()) {
                return (DialogSelectPrecoCusto) w;
            }
        }
        return null;
    }

    /**
     * A product row at cost 5.00 of a product with no stock, updated by "Preco Custo Medio": the
     * row gets the product's average cost of own stock today, 0.00.
     */
    @Test
    void atualizaOCustoPeloPrecoMedio() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Produto novo = new Produto();
        novo.setNome("Custo medio fis2 " + System.nanoTime() % 1000000000L);
        novo.setAtivo((short) 1);
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setDataCadastro(new Date());
        // The product is saved with no stock movements, so its average cost comes out as zero.
        Produto produto = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Produto.class), novo);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(TabelaPrecoCupomFiscalFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable produtos = field(tela, "tblProdutos");
        onEdt(() -> {
            produtos.addRow(produto);
            ((TabelaPrecoCupomFiscalProduto) produtos.getObjects().get(0)).setValorCusto(5.0);
            // The only row is selected before the update button is pressed.
            produtos.setRowSelectionInterval(0, 0);
        });
        click((ContatoButton) field(tela, "btnAtualizarPrecoCusto"));
        waitUntil(() -> dialogo() != null, "the cost kind dialog");
        click(button(dialogo(), "Preco Custo Medio"));
        TabelaPrecoCupomFiscalProduto linha = (TabelaPrecoCupomFiscalProduto) produtos.getObjects().get(0);
        // The null check comes first because comparing a null Double with 0.0 would throw on
        // unboxing.
        waitUntil(() -> linha.getValorCusto() != null && linha.getValorCusto() == 0.0, "the average cost");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        // Answering Yes drops the unsaved table, and state 0 confirms the screen left insert mode.
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the table dropped");
    }
}
