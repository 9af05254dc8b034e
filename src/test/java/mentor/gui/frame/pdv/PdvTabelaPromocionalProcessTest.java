/*
 * Tests the promotional coupon price table screen. A product and a coupon price table holding that
 * product at 12.50 are stored directly, and the screen is then driven through its toolbar. The
 * coupon table must be chosen in pnlTabelaPrecoCupom before the product search, because the search
 * result is picked by the identifier of that table's product entry. The first Salvar is made with
 * no items to reach the refusal. The second is made after the search has added the entry. The
 * stored record is then reloaded from a cleared session, so the assertions read what was
 * persisted.
 */
package mentor.gui.frame.pdv;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPromoCupom;
import com.touchcomp.basementor.model.vo.TabelaPrecoPromoCupomItem;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pdv.configuracoes.tabelaprecopromocupom.TabelaPrecoPromoCupomFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Promotional coupon price table: a period of a coupon price table whose products, searched among
 * that table's, come with the table's selling price.
 */
@Order(30)
class PdvTabelaPromocionalProcessTest {

    /**
     * Without products the table is refused ("Informe ao menos um produto para a tabela."); the
     * product searched in the coupon table comes with its price of 12.50 and is stored with the
     * promotional table and its period.
     */
    @Test
    void tabelaPromocionalComProdutoDaTabela() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The run mark is appended to the product, table and promotion names so each run creates
        // distinct records.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Produto novoProduto = new Produto();
        novoProduto.setNome("Sorvete " + marca);
        novoProduto.setAtivo((short) 1);
        novoProduto.setEmpresa(StaticObjects.getLogedEmpresa());
        novoProduto.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(novoProduto);
        TabelaPrecoCupomFiscal nova = new TabelaPrecoCupomFiscal();
        nova.setDescricao("TABELA CUPOM FIS " + marca);
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        nova.setDataCadastro(new Date());
        TabelaPrecoCupomFiscalProduto preco = new TabelaPrecoCupomFiscalProduto();
        preco.setProduto(produto);
        preco.setAtivo((short) 1);
        preco.setValorVenda(12.5);
        preco.setTabPrecoCupomFiscal(nova);
        // The price entry is given its table and added to the table's list before the table is
        // saved, so it is stored with the table.
        nova.getProdutos().add(preco);
        TabelaPrecoCupomFiscal tabela = TelaCadastro.salvar(nova);
        // This is the identifier of the table's price entry, not of the product. The search and
        // the final check both compare against it.
        Long idPreco = tabela.getProdutos().get(0).getIdentificador();
        // Parsed with the day-first pattern, the two dates fall at midnight. That is why
        // assertEquals can compare them with the stored start date below.
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Date inicio = data.parse("01/12/2026");
        Date fim = data.parse("24/12/2026");

        // Kept as a BasePanel so the saved promotional table can be read back with
        // getCurrentObject.
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(TabelaPrecoPromoCupomFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // State 2 is the insert mode the new record needs before its fields are filled.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("PROMO NATAL " + marca);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
                ((SearchEntityFrame) field(tela, "pnlTabelaPrecoCupom")).setAndShowCurrentObject(tabela);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The dialog is answered with OK. The check below shows the screen stayed in state 2, so
        // nothing was saved and the form is still open for adding the product.
        answer("Informe ao menos um produto para a tabela.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // The product button opens the finder of the coupon table's entries. pesquisa returns that
        // finder once it is showing.
        click((AbstractButton) field(tela, "btnPesquisarProduto"));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // The first combo in the finder is set to search by identifier, and the first text
            // field receives the price entry's id.
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(idPreco));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        // Exactly one row is expected, since an identifier matches a single entry.
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the table's product in the search");
        // Confirming copies the chosen entry into the screen's item table as one promotional item.
        click(button(finder.getContentPane(), "Confirmar"));
        ContatoTable produtos = field(tela, "tblProdutos");
        waitUntil(() -> produtos.getObjects().size() == 1, "the product on the promotional table");
        // The item takes the selling price of the coupon table entry, 12.50, without the test
        // typing a price.
        assertEquals(12.5, ((TabelaPrecoPromoCupomItem) produtos.getObjects().get(0)).getValorVenda(), 0.001);

        // The message count before saving lets a new non-dialog message also end the wait below.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The wait ends on state 0, on a message dialog, or on a new message in otherMessages.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the table to be saved");
        if (messageDialog() != null) {
            // A dialog here means the save was refused. Whatever answer returns after closing it
            // becomes the failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Waits again for state 0 together with saving() being false before the current object is
        // read.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the table to be saved");
        // The identifier comes from the record the screen holds after saving.
        Long id = ((TabelaPrecoPromoCupom) tela.getCurrentObject()).getIdentificador();
        // Clearing the session makes the lookup below load the record again rather than reuse
        // objects already held.
        CoreBdUtil.getInstance().getSession().clear();
        TabelaPrecoPromoCupom salva = (TabelaPrecoPromoCupom) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(TabelaPrecoPromoCupom.class), id);
        assertEquals(inicio, salva.getDataInicial());
        assertEquals(tabela.getIdentificador(), salva.getTabelaPrecoCupomFiscal().getIdentificador());
        assertEquals(1, salva.getItensTabela().size());
        // The stored item points to the coupon table's price entry (idPreco), not directly to the
        // product.
        assertEquals(idPreco, salva.getItensTabela().get(0).getTabelaProduto().getIdentificador());
        assertEquals(12.5, salva.getItensTabela().get(0).getValorVenda(), 0.001);
        onEdt(main::closeScreen);
    }
}
