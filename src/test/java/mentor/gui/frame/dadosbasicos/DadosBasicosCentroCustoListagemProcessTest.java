/*
 * Checks the cost centre listing from start to finish. Two centres are saved whose codes differ
 * only in their last three digits. The Imprimir action of the cost centre screen then opens a
 * report window, and both range fields get the first centre's masked code. The printed texts must
 * hold the first name and not the second, and the finally block closes the window and the screen
 * even when an assertion fails.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;

import contato.swing.ContatoMaskTextField;

import java.awt.Window;
import java.util.Date;
import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.centrocusto.CentroCustoFrame;
import mentor.gui.frame.dadosbasicos.centrocusto.relatorios.ListagemCentroCustoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.VendasListagensProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listing of cost centres, from Imprimir of the cost centre screen: it prints the centres whose
 * codes fall in the range typed, and no other.
 */
@Order(30)
class DadosBasicosCentroCustoListagemProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    /**
     * Walks every window the JVM knows and returns the first showing RelatoriosBaseFrame, or null
     * when none is up; waitUntil polls this until the print window appears.
     */
    private static RelatoriosBaseFrame relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }

    /**
     * Builds a centre for the logged-in company and returns what TelaCadastro.salvar gives back,
     * so the listing has rows of this run to find.
     */
    private static CentroCusto centro(String codigo, String nome) throws Exception {
        CentroCusto cc = new CentroCusto();
        cc.setCodigo(codigo);
        cc.setNome(nome);
        cc.setMarca((short) 0);
        cc.setDataCadastro(new Date());
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(cc);
    }

    @Test
    void listagemDosCentrosDaFaixa() throws Exception {
        // For a non-negative nanoTime this is a five-digit marker from 10000 to 99999, which keeps
        // this run's codes and names apart from older data.
        String m = String.valueOf(10000 + System.nanoTime() % 90000L);
        String base = "8" + m;
        centro(base + "001", "CENTRO DA FAIXA " + m);
        centro(base + "002", "CENTRO FORA " + m);
        // Masked form of the first code: with base "812345" it is "812.345.001", so the range that
        // starts and ends on it selects only the centre ending in 001.
        String codigo = base.substring(0, 3) + "." + base.substring(3, 6) + ".001";

        abrir(CentroCustoFrame.class);
        try {
            toolbar("Imprimir");
            waitUntil(() -> relatorios() != null, "the print dialog");
            ListagemCentroCustoFrame listagem = UiTestSupport.find(relatorios(), ListagemCentroCustoFrame.class, c -> true);
            PrintReportPanel imprimir = field(listagem, "printReportPanel1");
            onEdt(() -> {
                try {
                    ((ContatoMaskTextField) field(listagem, "txtCentroInicial")).setText(codigo);
                    ((ContatoMaskTextField) field(listagem, "txtCentroFinal")).setText(codigo);
                } catch (ReflectiveOperationException e) {
                    // ReflectiveOperationException is checked, so it is rethrown unchecked to get
                    // it out of the lambda.
                    throw new IllegalStateException(e);
                }
                VendasListagensProcessTest.visualizar(imprimir);
            });
            List<String> textos = VendasListagensProcessTest.imprimir(imprimir, "the cost centre listing");
            assertTrue(textos.contains("CENTRO DA FAIXA " + m), textos::toString);
            // The second centre's code ends in 002, just past the one-code range, so its name must
            // not print.
            assertFalse(textos.contains("CENTRO FORA " + m), textos::toString);
        } finally {
            onEdt(() -> {
                if (relatorios() != null) {
                    relatorios().dispose();
                }
            });
            fechar();
        }
    }
}
