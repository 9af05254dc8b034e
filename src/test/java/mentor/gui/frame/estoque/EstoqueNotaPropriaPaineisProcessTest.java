package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoLongTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.componentesestnota.NFeFrame;
import mentor.gui.frame.estoque.relatorios.ListagemEtqRomaneioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The panels of the company's own invoices, each from its menu node: the NF-e data and the
 * load-list (romaneio) labels (the DANFE pre-view is offered by the billing lot's Imprimir).
 */
@Order(30)
class EstoqueNotaPropriaPaineisProcessTest {

    /**
     * Listagem Etq. Romaneio: the range of invoice numbers typed prints the load list of the
     * company's invoices in it that went to dispatch: number, series, client and each item's
     * product and quantity.
     */
    @Test
    void romaneioListaAsNotasExpedidasDaFaixa() throws Exception {
        loggedIn();
        String m = "EST ROM " + System.nanoTime() % 1000000;
        int numero = (int) (System.nanoTime() % 90000000) + 10000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Mercearia " + m);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(TelaCadastro.salvar(cliente));
        unidade.setPessoa(pessoa);
        unidade = TelaCadastro.salvar(unidade);
        Produto produto = new Produto();
        produto.setNome("Arroz " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto = TelaCadastro.salvar(produto);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setNumeroNota(numero);
        nota.setSerie("4");
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataEmissaoNota(new Date());
        nota.setUnidadeFatCliente(unidade);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(produto);
        item.setQuantidadeTotal(12.0);
        nota.getItensNotaPropria().add(item);
        nota = TelaCadastro.salvar(nota);
        Expedicao expedicao = new Expedicao();
        expedicao.setNotaFiscalPropria(nota);
        expedicao.setDataCadastro(new Date());
        TelaCadastro.salvar(expedicao);

        ListagemEtqRomaneioFrame tela = (ListagemEtqRomaneioFrame) UiTestSupport.openScreen(ListagemEtqRomaneioFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtNrNotaInicial");
        ContatoLongTextField fim = field(tela, "txtNrNotaFinal");
        onEdt(() -> {
            inicial.setLong((long) numero);
            fim.setLong((long) numero);
        });
        int avisos = UiTestSupport.otherMessages.size();
        click(button(tela, "Imprimir"));
        JasperViewer[] viewer = new JasperViewer[1];
        waitUntil(() -> {
            viewer[0] = UiTestSupport.viewer();
            return viewer[0] != null || UiTestSupport.messageDialog() != null || UiTestSupport.otherMessages.size() > avisos;
        }, "the load list");
        assertNotNull(viewer[0], () -> "no report; messages: " + UiTestSupport.otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer[0]);
        onEdt(viewer[0]::dispose);
        assertTrue(textos.contains(String.valueOf(numero)), () -> "printed: " + textos);
        assertTrue(textos.contains("Mercearia " + m), () -> "printed: " + textos);
        assertTrue(textos.contains("Arroz " + m), () -> "printed: " + textos);
        assertTrue(textos.stream().anyMatch(t -> t.startsWith("12")), () -> "printed: " + textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * NFe, the NF-e part of an invoice, which the invoice gives the panel (the toolbar's Novo is
     * not for it: it has no first field of its own): the invoice shows its finality, issue type,
     * print layout, status and protocol; an invoice without a print layout is refused as a save
     * checks it ("Campo Formato de impressão é obrigatório."), then one without a finality
     * ("Campo Finalidade de Emissão é obrigatório."); the layout and finality chosen go into the
     * invoice.
     */
    @Test
    void nfeMostraOsDadosDaNotaEPedeFormatoEFinalidade() throws Exception {
        loggedIn();
        NFeFrame tela = (NFeFrame) UiTestSupport.openScreen(NFeFrame.class.getName());
        NotaFiscalPropria autorizada = new NotaFiscalPropria();
        autorizada.setIdentificador(77L);
        autorizada.setFinalidadeEmissao((short) 3);
        autorizada.setTipoEmissao((short) 2);
        autorizada.setFormatoImpressao((short) 2);
        autorizada.setStatus((short) 100);
        autorizada.setMotivo("Autorizado o uso da NF-e");
        autorizada.setNrProtocolo("141260000012345");
        onEdt(() -> {
            tela.setCurrentObject(autorizada);
            tela.currentObjectToScreen();
        });
        assertTrue(tela.getRdbNFEAjuste().isSelected());
        assertTrue(tela.getRdbContigencia().isSelected());
        assertTrue(tela.getRdbPaisagem().isSelected());
        assertEquals(100, tela.getTxtStatus().getInteger());
        assertEquals("Autorizado o uso da NF-e", tela.getTxtStatusDescricao().getText());

        NotaFiscalPropria nova = new NotaFiscalPropria();
        onEdt(() -> {
            tela.clearScreen();
            tela.setCurrentObject(nova);
        });
        SwingUtilities.invokeLater(() -> {
            tela.screenToCurrentObject();
            tela.isValidBeforeSave();
        });
        answer("Campo Formato de impressão é obrigatório.", JOptionPane.OK_OPTION);
        onEdt(() -> tela.getRdbRetrato().setSelected(true));
        SwingUtilities.invokeLater(() -> {
            tela.screenToCurrentObject();
            tela.isValidBeforeSave();
        });
        answer("Campo Finalidade de Emissão é obrigatório.", JOptionPane.OK_OPTION);
        onEdt(() -> tela.getRdbNFEComplementar().setSelected(true));
        boolean[] valida = new boolean[1];
        onEdt(() -> {
            tela.screenToCurrentObject();
            valida[0] = tela.isValidBeforeSave();
        });
        assertTrue(valida[0]);
        assertEquals((short) 1, nova.getFormatoImpressao());
        assertEquals((short) 2, nova.getFinalidadeEmissao());
        assertEquals((short) 1, nova.getTipoEmissao());
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
