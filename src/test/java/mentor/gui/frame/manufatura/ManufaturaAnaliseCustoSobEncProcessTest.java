package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.manufatura.ManufaturaListagensSobEncomendaProcessTest.ordem;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import contato.swing.ContatoCheckBox;

import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemanalisecustoosenc.ListagemAnaliseCustoOSEncFrame;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Cost analysis of made-to-order production orders, run from its menu node.
 */
@Order(30)
class ManufaturaAnaliseCustoSobEncProcessTest {

    /**
     * Presses the print panel's button and returns the texts of the report the viewer shows; when
     * the program shows an error instead, the test fails with its text, the dialog and the screen
     * closed.
     */
    static List<String> imprimir(MainFrame main, PrintReportPanel imprimir, String what) throws Exception {
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.waitUntil(() -> UiTestSupport.viewer() != null || UiTestSupport.messageDialog() != null, what);
        JasperViewer viewer = UiTestSupport.viewer();
        if (viewer == null) {
            String erro = UiTestSupport.answer("", JOptionPane.OK_OPTION);
            onEdt(main::closeScreen);
            fail(erro);
        }
        List<String> textos = UiTestSupport.printedTexts(viewer);
        onEdt(viewer::dispose);
        return textos;
    }

    /**
     * Listagem Análise Custo OS sob encomenda: with "Filtrar OS" ticked and no order picked it is
     * refused (" Campo OS Inicial é obrigatório"); from an order of its own to that order it prints
     * the order's product, colour and cell, and not the order registered after it.
     */
    @Test
    void analiseCustoListaAOrdemDaFaixa() throws Exception {
        MainFrame main = loggedIn();
        String m = "ACO " + System.nanoTime() % 1000000000L;
        OrdemServicoProdSobEnc os = ordem(m);
        ordem("OUTRA " + m);
        Object tela = UiTestSupport.openScreen(ListagemAnaliseCustoOSEncFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarOS");
        SearchEntityFrame inicial = field(tela, "pnlOSInicial");
        SearchEntityFrame fim = field(tela, "pnlOSFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanelListagem");
        onEdt(() -> {
            filtrar.setSelected(true);
            visualizar(imprimir);
        });
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Campo OS Inicial é obrigatório", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setAndShowCurrentObject(os);
            fim.setAndShowCurrentObject(os);
        });
        Thread.sleep(3100); // the print panel ignores a second click within 3 seconds
        List<String> textos = imprimir(main, imprimir, "the made-to-order cost analysis listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Eixo " + m) && textos.contains("Azul " + m) && textos.contains("Torno " + m), () -> textos.toString());
        assertTrue(!textos.contains("Eixo OUTRA " + m), () -> textos.toString());
    }
}
