/*
 * Drives the optimized sales order screen end to end. It seeds a client whose financial record
 * allows one partner, plus a billing unit, nature, payment terms, order status, a product priced
 * in a base table, a second product classified by species and subspecies, and a stock centre. It
 * then builds a sale by posting function-key releases to the sale tabs and filling in the dialogs
 * those keys open. Helpers read private fields by reflection up the class chain, find open dialogs
 * by title or content pane, and click picker cells once they are listed. After F9 stores the
 * order, it is read back from the database and printed in each of four report layouts, and finally
 * blocks dispose leftover dialogs and the screen.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.model.OptionMenu;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidootimizado.ConsultaPrecoVariosProdutoFrame;
import mentor.gui.frame.vendas.pedidootimizado.InfCentroEstoqueItemPedidoFrame;
import mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoFrame;
import mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoMainFrame;
import mentor.gui.frame.vendas.pedidootimizado.PessoasAutorizadasFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatorioIndResPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatorioIndividualPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatorioPedidoResumidoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatorioPedidoResumidoMod2Frame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The optimized sales order ("Pedido Otimizado Main"), opened from the sales menu: a sale tab whose
 * function keys open its dialogs (F3 the prices of several products, F4 the people allowed to buy
 * for the client, F5 the stock centre of the items), F9 closes (stores) the order, and its option
 * "Imprimir Relatorios" prints the order stored in the four layouts of its reports dialog.
 */
@Order(30)
class VendasPedidoOtimizadoProcessTest {

    /** A component the screen keeps in a field of its own or of a class it extends. */
    static <T> T campo(Object tela, String nome) throws ReflectiveOperationException {
        // Walks from the runtime class up through each superclass; the loop ends when
        // getSuperclass gives null past Object. The first class declaring the name wins, so a
        // field in a subclass hides one with the same name in a parent.
        for (Class<?> c = tela.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredField sees private fields only of this exact class, which is why
                // inherited ones need the walk.
                java.lang.reflect.Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                // The cast to T is unchecked, so a wrong expected type surfaces as a
                // ClassCastException only where the caller uses the value.
                return (T) f.get(tela);
            } catch (NoSuchFieldException e) {
                // looked up in the class it extends
            }
        }
        // Reached only when no class in the chain declares the name, as with a misspelt field.
        throw new NoSuchFieldException(nome);
    }

    /** The user releases a function key on the main window (without waiting: a dialog opens). */
    private static void tecla(Component origem, int codigo) {
        // Posting on the system queue, instead of calling listeners, returns at once, so a modal
        // dialog opened by the key cannot stall the test. The event has no modifiers and no
        // character, only the key code.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new KeyEvent(origem, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED));
    }

    /** The product picker (by species, subspecies and product) showing, or null. */
    private static Window seletor() {
        for (Window w : Window.getWindows()) {
            // Only showing JDialogs with exactly this title match; windows still listed by
            // getWindows after being hidden or disposed are skipped.
            if (w instanceof JDialog && w.isShowing() && "Selecionar Produto".equals(((JDialog) w).getTitle())) {
                return w;
            }
        }
        // A null result lets waitUntil keep polling until the picker appears.
        return null;
    }

    /** In the picker, the cell showing that record (by its name) clicked once it is listed. */
    private static void escolherCelula(ContatoTable celulas, Object escolha) throws Exception {
        // A two-slot array lets the lambda hand back the row and column, since locals it captures
        // must be effectively final.
        int[] celula = new int[2];
        waitUntil(() -> {
            for (int r = 0; r < celulas.getRowCount(); r++) {
                for (int c = 0; c < celulas.getColumnCount(); c++) {
                    // The scan runs row by row and stops at the first cell equal to the chosen
                    // record, so if it is listed twice the upper-left cell is used.
                    if (escolha.equals(celulas.getValueAt(r, c))) {
                        celula[0] = r;
                        celula[1] = c;
                        return true;
                    }
                }
            }
            return false;
        }, "the picker listing " + escolha);
        // invokeLater rather than onEdt: selecting a cell moves the picker to its next level or
        // closes it, and the test does not wait on that work.
        SwingUtilities.invokeLater(() -> celulas.changeSelection(celula[0], celula[1], false, false));
    }

    /**
     * Finds the reports dialog by the type of its content pane rather than by its title, or null
     * while it is not showing.
     */
    private static Window relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof RelatoriosPedidoDialogFrame) {
                return w;
            }
        }
        return null;
    }

    /** Prints the panel's report to the viewer and returns its texts; a refusal fails with its text. */
    private static List<String> imprime(PrintReportPanel botao, String what) throws Exception {
        // Messages recorded before the click are counted so that only ones arriving afterwards are
        // read as a refusal of this report.
        int avisos = UiTestSupport.otherMessages.size();
        click(botao.getBtnOk());
        // The wait ends on whichever comes first: a viewer, a message dialog, or a newly recorded
        // message.
        waitUntil(() -> UiTestSupport.viewer() != null || UiTestSupport.messageDialog() != null
                || UiTestSupport.otherMessages.size() > avisos, what);
        if (UiTestSupport.viewer() == null) {
            // With no viewer, a showing message is answered with OK and its text goes into the
            // failure; otherwise the messages added since the click are listed. fail throws, so
            // the lines below run only when a viewer exists.
            fail(what + ": " + (UiTestSupport.messageDialog() != null ? UiTestSupport.answer("", JOptionPane.OK_OPTION)
                    : UiTestSupport.otherMessages.subList(avisos, UiTestSupport.otherMessages.size())));
        }
        JasperViewer viewer = UiTestSupport.viewer();
        List<String> textos = UiTestSupport.printedTexts(viewer);
        // The texts are read before the viewer is disposed, so the next report's wait does not
        // find this viewer still open.
        onEdt(viewer::dispose);
        return textos;
    }

    /**
     * A sale for a client whose financial record allows one partner to buy: F3 looks the product
     * up by its name among the base price tables and adds it at the table's price; F2 picks a
     * second product by its species, then its subspecies, then itself, each listed by name in the
     * picker's cells, and adds it; F4 lists the partner; F5 gives the items the stock centre
     * picked; F9 stores the order, read back with its client, its items (the first at the table's
     * price) and their stock centre; each of the four reports of the order prints its number,
     * client and product.
     */
    @Test
    void storesASaleBuiltWithItsFunctionKeys() throws Exception {
        // The main window returned here is used in the outer finally to close the screen.
        MainFrame main = UiTestSupport.loggedIn();
        // The nano-time suffix makes names unique per run, so the lookups by name (price search,
        // picker cells, report texts) match only this run's records.
        String marca = "OTIMIZADO " + System.nanoTime();
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("UF " + marca);
        Cidade c = new Cidade();
        c.setDescricao("CIDADE " + marca);
        c.setUf(TelaCadastro.salvar(uf));
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + marca);
        endereco.setCidade(TelaCadastro.salvar(c));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE " + marca);
        pessoa.setEndereco(endereco);
        pessoa = TelaCadastro.salvar(pessoa);
        ClienteFinanceiroSocioAutorizado socio = new ClienteFinanceiroSocioAutorizado();
        socio.setNomeSocio("SOCIO " + marca);
        socio.setCnpjCpf("12345678909");
        ClienteFichaFinanceira ficha = new ClienteFichaFinanceira();
        ficha.getSociosAutorizadas().add(socio);
        Cliente cl = new Cliente();
        cl.setPessoa(pessoa);
        cl.setEmpresa(StaticObjects.getLogedEmpresa());
        cl.setFichaFinanceira(ficha);
        // The record points back to its client as well, so both sides refer to each other before
        // the client is saved with it.
        ficha.setCliente(cl);
        Cliente cliente = TelaCadastro.salvar(cl);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(cliente);
        u.setPessoa(pessoa);
        UnidadeFatCliente unidade = TelaCadastro.salvar(u);
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("VENDA " + marca);
        n.setEntradaSaida((short) 1);
        NaturezaOperacao natureza = TelaCadastro.salvar(n);
        CondicoesPagamento cp = new CondicoesPagamento();
        cp.setNome("A VISTA " + marca);
        cp.setNumeroParcelas(1);
        CondicoesPagamento condicao = TelaCadastro.salvar(cp);
        SituacaoPedidos s = new SituacaoPedidos();
        s.setDescricao("ABERTO " + marca);
        s.setInserirObservacao(0);
        SituacaoPedidos situacao = TelaCadastro.salvar(s);
        Produto produto = VendasPopupPedidosProcessTest.produto("PRODUTO " + marca);
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA " + marca);
        tabela.setAtivo((short) 1);
        TabelaPrecoBaseProduto preco = new TabelaPrecoBaseProduto();
        preco.setTabelaPrecoBase(tabela);
        preco.setProduto(produto);
        preco.setAtivo((short) 1);
        // 12.5 is the unit price later asserted on the first item of the stored order.
        preco.setValorVenda(12.5);
        // The price line is added to the table's own collection so that saving the table stores it
        // too.
        tabela.getProdutos().add(preco);
        TelaCadastro.salvar(tabela);
        Especie esp = new Especie();
        esp.setNome("ESPECIE " + marca);
        esp.setAtivo((short) 1);
        esp.setEmpresa(StaticObjects.getLogedEmpresa());
        Especie especie = TelaCadastro.salvar(esp);
        SubEspecie sub = new SubEspecie();
        sub.setNome("SUBESPECIE " + marca);
        sub.setEspecie(especie);
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        SubEspecie subEspecie = TelaCadastro.salvar(sub);
        Produto p2 = VendasPopupPedidosProcessTest.produto("SEGUNDO " + marca);
        // Species and subspecies are what the F2 picker lists before the product, so without them
        // the second product could not be reached.
        p2.setEspecie(especie);
        p2.setSubEspecie(subEspecie);
        p2.setEntradaSaida(1);
        Produto segundo = TelaCadastro.salvar(p2);
        CentroEstoque ce = new CentroEstoque();
        ce.setDescricao("CENTRO " + marca);
        ce.setAtivo((short) 1);
        ce.setEmpresa(StaticObjects.getLogedEmpresa());
        ce.setTipoEstProprioTerceiros((short) 0);
        ce.setTipoDisponibilidade((short) 0);
        ce.setDataCadastro(new Date());
        CentroEstoque centro = TelaCadastro.salvar(ce);

        PedidoOtimizadoMainFrame tela = (PedidoOtimizadoMainFrame) UiTestSupport.openScreen(PedidoOtimizadoMainFrame.class.getName());
        ContatoTabbedPane vendas = campo(tela, "tabbedVendas");
        // The first sale tab may appear only after the screen opens, so the test polls until the
        // selected tab is a sale frame.
        waitUntil(() -> vendas.getSelectedComponent() instanceof PedidoOtimizadoFrame, "the first sale");
        PedidoOtimizadoFrame venda = (PedidoOtimizadoFrame) vendas.getSelectedComponent();
        // This outer try makes sure dialogs left open by a failed step, and the screen itself, are
        // closed.
        try {
            onEdt(() -> {
                // The header panels get their records directly rather than by typed codes. The
                // checked reflection exception is wrapped because the EDT lambda cannot throw it.
                try {
                    ((SearchEntityFrame) campo(venda, "pnlUnidadeFatCliente")).setAndShowCurrentObject(unidade);
                    ((SearchEntityFrame) campo(venda, "pnlNaturezaOperacao")).setAndShowCurrentObject(natureza);
                    ((SearchEntityFrame) campo(venda, "pnlCondicoesPagamento")).setAndShowCurrentObject(condicao);
                    ((SearchEntityFrame) campo(venda, "pnlSituacaoPedido")).setAndShowCurrentObject(situacao);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });

            // F3: the product typed by its name, picked at the price of its base table
            tecla(vendas, KeyEvent.VK_F3);
            waitUntil(() -> showing(ConsultaPrecoVariosProdutoFrame.class) != null, "the price search");
            ConsultaPrecoVariosProdutoFrame precos = showing(ConsultaPrecoVariosProdutoFrame.class);
            JTextComponent texto = campo(precos, "txtDescricaoProduto");
            // setText alone does not start the search; the listeners below are called with a
            // released letter key, as if the user had typed.
            onEdt(() -> texto.setText(marca));
            // Sent with invokeLater because the search may show a message that would block a
            // synchronous call.
            SwingUtilities.invokeLater(() -> {
                for (KeyListener l : texto.getKeyListeners()) {
                    l.keyReleased(new KeyEvent(texto, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_O, 'O'));
                }
            });
            ContatoTable tblPrecos = campo(precos, "tblPrecos");
            // The wait also ends on a message, and the assertion then reports the recorded
            // messages when no row, or more than one, was found.
            waitUntil(() -> tblPrecos.getRowCount() == 1 || UiTestSupport.messageDialog() != null, "the product's price");
            assertEquals(1, tblPrecos.getRowCount(), () -> "the price search said: " + UiTestSupport.otherMessages);
            onEdt(() -> tblPrecos.getSelectionModel().setSelectionInterval(0, 0));
            click(button(precos.getContentPane(), "Confirmar"));
            ContatoTable itens = campo(venda, "tblItens");
            // The sale's item table must hold exactly the one product before F2 adds the second.
            waitUntil(() -> itens.getObjects().size() == 1, "the item added");

            // F2: the second product picked by its species, its subspecies and itself
            tecla(vendas, KeyEvent.VK_F2);
            waitUntil(() -> seletor() != null, "the product picker");
            // The picker has a single table whose cells show, in turn, species, subspecies and
            // products; the first ContatoTable found is taken.
            ContatoTable celulas = UiTestSupport.find(seletor(), ContatoTable.class, t -> true);
            // The order matters: each clicked cell lists the next level, so the subspecies only
            // appears after the species is chosen.
            for (Object escolha : new Object[]{especie, subEspecie, segundo}) {
                escolherCelula(celulas, escolha);
            }
            waitUntil(() -> itens.getObjects().size() == 2, "the picked product added");

            // F4: the partners allowed to buy for the client
            tecla(vendas, KeyEvent.VK_F4);
            waitUntil(() -> showing(PessoasAutorizadasFrame.class) != null, "the authorised people");
            PessoasAutorizadasFrame autorizadas = showing(PessoasAutorizadasFrame.class);
            ContatoTable socios = campo(autorizadas, "tblPessoasSocios");
            waitUntil(() -> socios.getRowCount() == 1, "the client's partner");
            // The partner's name is expected in column 1 of the single row built from the client's
            // financial record.
            assertEquals("SOCIO " + marca, socios.getValueAt(0, 1));
            click(button(autorizadas.getContentPane(), "F1 - Confirmar"));
            // Waiting for the dialog to close keeps the F5 key from reaching it instead of the
            // sale.
            waitUntil(() -> !autorizadas.isShowing(), "the authorised people to close");

            // F5: the stock centre of the items
            tecla(vendas, KeyEvent.VK_F5);
            waitUntil(() -> showing(InfCentroEstoqueItemPedidoFrame.class) != null, "the stock centre of the items");
            InfCentroEstoqueItemPedidoFrame centros = showing(InfCentroEstoqueItemPedidoFrame.class);
            JComboBox cmb = campo(centros, "cmbCentroEstoque");
            // One stock centre is chosen in a single combo; the assertions below check it reached
            // both items.
            onEdt(() -> cmb.setSelectedItem(centro));
            click(button(centros.getContentPane(), "Confirmar"));
            waitUntil(() -> !centros.isShowing(), "the stock centre dialog to close");

            // F9: the order is closed
            tecla(vendas, KeyEvent.VK_F9);
            // The save message is answered with OK; its returned text must read as the order
            // number followed by salvo.
            String salvo = UiTestSupport.answer(" salvo.", JOptionPane.OK_OPTION);
            // The new identifier is taken from the frame's current order after it has been saved.
            Long id = ((Pedido) venda.getCurrentObject()).getIdentificador();
            assertEquals("Pedido " + id + " salvo.", salvo);

            // Clearing the session makes the read come from the database rather than from objects
            // already in memory.
            CoreBdUtil.getInstance().getSession().clear();
            Pedido lido = (Pedido) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Pedido.class), id);
            assertEquals(unidade, lido.getUnidadeFatCliente());
            assertEquals(situacao, lido.getSituacaoPedido());
            assertEquals(2, lido.getItemPedido().size());
            // Items are matched by product, so the test does not depend on the order of the item
            // list.
            ItemPedido item = lido.getItemPedido().stream().filter(i -> produto.equals(i.getProduto())).findFirst().orElseThrow();
            assertEquals(12.5, item.getValorUnitario());
            assertEquals(centro, item.getCentroEstoque());
            assertEquals(centro, lido.getItemPedido().stream().filter(i -> segundo.equals(i.getProduto())).findFirst().orElseThrow().getCentroEstoque());
            // After closing, the first tab's title must carry the order number.
            assertTrue(vendas.getTitleAt(0).contains(id.toString()), vendas.getTitleAt(0));

            // the closed order printed in each report of its reports dialog
            OptionMenu imprimir = ((java.util.List<OptionMenu>) tela.getOptions()).stream()
                    .filter(o -> "Imprimir Relatorios".equals(o.getTexto())).findFirst().orElseThrow();
            // processOption runs via invokeLater because it opens the reports dialog, which may
            // block.
            SwingUtilities.invokeLater(() -> tela.processOption(imprimir));
            waitUntil(() -> relatorios() != null, "the order's reports dialog");
            Window dialogo = relatorios();
            // This inner try disposes the reports dialog even when a report fails.
            try {
                RelatoriosPedidoDialogFrame abas = (RelatoriosPedidoDialogFrame) ((JDialog) dialogo).getContentPane();
                for (Class<? extends JPanel> aba : java.util.List.of(RelatorioIndividualPedidoFrame.class, RelatorioIndResPedidoFrame.class,
                        RelatorioPedidoResumidoFrame.class, RelatorioPedidoResumidoMod2Frame.class)) {
                    // Each report panel is found inside the dialog by its class, and its print
                    // panel is read from the field printReportPanel1.
                    JPanel painel = UiTestSupport.find(abas, aba, x -> true);
                    PrintReportPanel botao = UiTestSupport.field(painel, "printReportPanel1");
                    // Switches the print panel to the viewer before printing, so imprime gets a
                    // viewer to read rather than a printer job.
                    onEdt(() -> VendasListagensProcessTest.visualizar(botao));
                    List<String> textos = imprime(botao, aba.getSimpleName());
                    // Each layout must show the order number, the client's name and the first
                    // product's name among its printed texts.
                    assertTrue(textos.contains(id.toString()), () -> aba.getSimpleName() + ": " + textos);
                    assertTrue(textos.contains("CLIENTE " + marca), () -> aba.getSimpleName() + ": " + textos);
                    assertTrue(textos.contains("PRODUTO " + marca), () -> aba.getSimpleName() + ": " + textos);
                }
            } finally {
                onEdt(dialogo::dispose);
            }
        } finally {
            // Any of these dialogs may still be showing after a failed step; each one that is gets
            // disposed on the EDT.
            for (Class<? extends Window> d : java.util.List.of(ConsultaPrecoVariosProdutoFrame.class,
                    PessoasAutorizadasFrame.class, InfCentroEstoqueItemPedidoFrame.class)) {
                Window w = showing(d);
                if (w != null) {
                    onEdt(w::dispose);
                }
            }
            // Closing the screen last lets later tests start from the main window alone.
            onEdt(main::closeScreen);
        }
    }
}
