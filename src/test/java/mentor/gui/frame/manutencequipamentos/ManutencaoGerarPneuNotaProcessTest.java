/*
 * Exercises the Pneu screen's option that builds tyres from the items of a supplier's note. First
 * it saves a unit, a product, a supplier, a one-item note and a recap, each through
 * TelaCadastro.salvar. It then opens PneuFrame and uses opcao to open the generation dialog, which
 * only works once the screen's toolbar is showing. In the dialog it picks the note in the finder
 * by identifier and marks the item row, expecting a refusal while the series is blank. After
 * filling the row and saving, it checks the success message, the screen's list and the stored
 * Pneu.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.PneuFrame;
import mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.gerarpneupornotaterceiro.GerarPneuPorNotaTerceirosFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tyres made from the items of a supplier's note, through the Pneu screen's option "Gerar Pneu
 * por Nota Terceiros" (GerarPneuPorNotaTerceirosFrame).
 */
@Order(30)
class ManutencaoGerarPneuNotaProcessTest {

    /** Picks the option of the screen shown under the toolbar's "Opções" button. */
    private static void opcao(MainFrame main, String texto) throws Exception {
        // The "Opções" button opens a popup, and the wanted item is looked for through the menu
        // selection path rather than among the toolbar's own components.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        // A one-element array lets the polling lambda store the found item, because a lambda can
        // only capture effectively final locals.
        JMenuItem[] item = new JMenuItem[1];
        // Polls until an open popup holds an item whose text equals texto exactly, so case and
        // accents must match the menu.
        waitUntil(() -> {
            for (javax.swing.MenuElement m : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    // Every popup on the current selection path is searched.
                    item[0] = find((JPopupMenu) m, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        // The click happens after the wait, once the item is known to be present.
        click(item[0]);
    }

    /**
     * A note of its own with one item of a tyre product: the item marked as a tyre without its
     * series is refused ("Primeiro informe a Série para o(s) Pneu(s)!"); with series, fire number,
     * tread and recap the tyre is made, the screen lists it, and it is stored with the note's item
     * and product.
     */
    @Test
    void geraOPneuDoItemDaNota() throws Exception {
        MainFrame main = loggedIn();
        // Suffix that keeps this run's names and fire number unique; for example, a nanoTime
        // ending in 123456789 gives "123456789", at most nine digits.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("Unidade pneu " + m);
        unidade.setDataCadastro(new Date());
        Produto novoProduto = new Produto();
        novoProduto.setNome("Pneu 295/80 " + m);
        novoProduto.setAtivo((short) 1);
        novoProduto.setEmpresa(StaticObjects.getLogedEmpresa());
        novoProduto.setDataCadastro(new Date());
        // The unit is saved first, and its stored copy is set on the product, so the product
        // refers to a persisted row.
        novoProduto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        Produto produto = TelaCadastro.salvar(novoProduto);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Pneus Distribuidora " + m);
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setPessoa(TelaCadastro.salvar(pessoa));
        NotaFiscalTerceiros novaNota = new NotaFiscalTerceiros();
        novaNota.setEmpresa(StaticObjects.getLogedEmpresa());
        novaNota.setUnidadeFatFornecedor(TelaCadastro.salvar(fornecedor));
        novaNota.setSerie("1");
        // nanoTime mod 100000000 stays below 10^8, so the cast to int cannot overflow.
        novaNota.setNumeroNota((int) (System.nanoTime() % 100000000));
        novaNota.setDataEntrada(new Date());
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(novaNota);
        item.setProduto(produto);
        // The item is linked to the note on both sides; the final check reads the item's
        // identifier back from the saved note's list.
        novaNota.getItemNotaTerceiros().add(item);
        NotaFiscalTerceiros nota = TelaCadastro.salvar(novaNota);
        Recap novo = new Recap();
        novo.setDescricao("Novo nota " + m);
        Recap recap = TelaCadastro.salvar(novo);

        // The screen must be open before opcao, which looks in the main frame's toolbar.
        UiTestSupport.openScreen(PneuFrame.class.getName());
        opcao(main, "Gerar Pneu por Nota Terceiros");
        waitUntil(() -> showing(GerarPneuPorNotaTerceirosFrame.class) != null, "the dialog of tyres from a note");
        GerarPneuPorNotaTerceirosFrame dialogo = showing(GerarPneuPorNotaTerceirosFrame.class);
        // The finally block disposes the dialog if it is still up, so a failed step does not leave
        // it open for later tests.
        try {
            click((ContatoButton) field(dialogo, "btnFindNotaTerceiro"));
            waitUntil(() -> showing(FinderFrame.class) != null, "the search of notes");
            FinderFrame finder = showing(FinderFrame.class);
            // The finder fields are set on the event thread; field() throws a checked reflective
            // exception that a Runnable cannot throw, hence the wrap.
            onEdt(() -> {
                try {
                    ((ContatoComboBox) field(finder, "cmbCampo")).setSelectedItem("identificador");
                    ((ContatoTextField) field(finder, "txtValor")).setText(String.valueOf(nota.getIdentificador()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click(button(finder.getContentPane(), "Pesquisar"));
            ContatoTable resultados = field(finder, "tblResultados");
            // The search is by the note's unique identifier, so exactly one row is expected before
            // it is selected and confirmed.
            waitUntil(() -> resultados.getRowCount() == 1, "the note to be found");
            onEdt(() -> resultados.getSelectionModel().setSelectionInterval(0, 0));
            click(button(finder.getContentPane(), "Confirmar"));
            ContatoTable itens = field(dialogo, "tblItensNotaTerceiro");
            waitUntil(() -> itens.getObjects().size() == 1, "the note's item");
            // Column 3 is the flag that marks the item as a tyre; the value is set through the
            // table model as an edit would.
            onEdt(() -> itens.getModel().setValueAt(Boolean.TRUE, 0, 3));
            click((ContatoButton) field(dialogo, "btnSalvarGerarPneu"));
            // With only the flag set, saving must raise this message, which is answered with OK.
            answer("Primeiro informe a Série para o(s) Pneu(s)!", JOptionPane.OK_OPTION);
            onEdt(() -> {
                // Columns 6, 7, 9 and 10 take the series, the fire number, the tread (18 mm) and
                // the recap, which are the values checked at the end.
                itens.getModel().setValueAt("S" + m, 0, 6);
                itens.getModel().setValueAt("FG" + m, 0, 7);
                itens.getModel().setValueAt(18.0, 0, 9);
                itens.getModel().setValueAt(recap, 0, 10);
            });
            click((ContatoButton) field(dialogo, "btnSalvarGerarPneu"));
            // Success closes the dialog; any message dialog instead means a refusal.
            waitUntil(() -> !dialogo.isShowing() || UiTestSupport.messageDialog() != null, "the tyre to be made");
            if (UiTestSupport.messageDialog() != null) {
                // The text returned by answer becomes the failure message.
                org.junit.jupiter.api.Assertions.fail(answer("", JOptionPane.OK_OPTION));
            }
        } finally {
            if (dialogo.isShowing()) {
                onEdt(dialogo::dispose);
            }
        }
        // The success text is gathered in otherMessages rather than left as an open dialog.
        assertTrue(otherMessages.stream().anyMatch(t -> t.contains("Operação realizada com sucesso!")), () -> otherMessages.toString());
        // After the dialog closes, the Pneu screen is still the body content, and its list should
        // now hold the one tyre made.
        PneuFrame tela = (PneuFrame) main.getBodyPanel().getContent();
        waitUntil(() -> tela.getList() != null && tela.getList().size() == 1, "the tyre listed");
        onEdt(main::closeScreen);

        // Clearing the session makes the query read from the database instead of returning cached
        // objects.
        CoreBdUtil.getInstance().getSession().clear();
        List<Pneu> pneus = CoreBdUtil.getInstance().getSession()
                .createQuery("from Pneu p where p.numeroFogo = :f").setParameter("f", "FG" + m).list();
        // The fire number carries this run's suffix, so exactly one tyre must match.
        assertEquals(1, pneus.size());
        Pneu pneu = pneus.get(0);
        assertEquals("S" + m, pneu.getSerie());
        assertEquals(18.0, pneu.getSulco());
        assertEquals(recap.getIdentificador(), pneu.getRecap().getIdentificador());
        assertEquals(produto.getIdentificador(), pneu.getProduto().getIdentificador());
        // The tyre must point at the note's item as well as at the item's product.
        assertEquals(nota.getItemNotaTerceiros().get(0).getIdentificador(), pneu.getItemNotaFiscalTerceiros().getIdentificador());
    }
}
