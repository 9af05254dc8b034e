package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import contato.swing.ContatoCheckBox;

import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaosobenccelula.ListagemPosicaoSobEncCelulaFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The position of the made-to-order orders by productive cell, run from its menu node.
 */
@Order(30)
class ManufaturaPosicaoCelulaProcessTest {

    /**
     * Listagem Posição Sob Encomenda por Célula, filtered on the cell of an order of its own (a
     * sub-order on a phase of that cell): prints the order's product, colour and cell, and not the
     * cell of the order made after it.
     */
    @Test
    void listaASubOSDaCelulaDaFaixa() throws Exception {
        MainFrame main = loggedIn();
        String m = "CEL " + System.nanoTime() % 1000000000L;
        OrdemServicoProdSobEnc os = ManufaturaListagensSobEncomendaProcessTest.ordem(m);
        ManufaturaListagensSobEncomendaProcessTest.ordem("OUTRA " + m);
        CelulaProdutiva celula = os.getSubDivisoesOS().get(0).getFaseProdutiva().getCelulaProdutiva();

        Object tela = UiTestSupport.openScreen(ListagemPosicaoSobEncCelulaFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarCelula");
        SearchEntityFrame inicial = field(tela, "pnlCelulaInicial");
        SearchEntityFrame fim = field(tela, "pnlCelulaFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanelListagem");
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.setAndShowCurrentObject(celula);
            fim.setAndShowCurrentObject(celula);
            visualizar(imprimir);
        });
        List<String> textos;
        try {
            textos = imprimir(imprimir, "the position listing by cell");
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(textos.contains("Torno " + m) && textos.contains("Eixo " + m) && textos.contains("Azul " + m), () -> textos.toString());
        assertTrue(textos.contains(String.valueOf(os.getCodigo())), () -> textos.toString());
        assertFalse(textos.contains("Torno OUTRA " + m), () -> textos.toString());
    }
}
