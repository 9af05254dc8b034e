/*
 * Saves a voiding of NF-e numbers directly through the DAO layer, finds it again by its key on the
 * voiding screen and prints it with the toolbar's Imprimir. The print dialog is located through a
 * helper of the cancellation test. The individual report panel inside it is printed to text, which
 * must hold the voiding's identifier and the logged company's name. The report window is disposed
 * before the screen is closed, each in its own finally, so neither stays open when an assertion
 * fails.
 */
package mentor.gui.frame.nfe;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.inutilizacaonumeracaonfe.InutilizacaoNumeracaoNFeFrame;
import mentor.gui.frame.nfe.inutilizacaonumeracaonfe.RelatorioIndividualInutilizacaoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The individual report of a voiding of NF-e numbers ({@link RelatorioIndividualInutilizacaoFrame}),
 * printed with Imprimir from the voiding screen.
 */
@Order(30)
class NfeInutilizacaoProcessTest {

    /**
     * A voiding found again on its screen prints its identifier and the company's name.
     */
    @Test
    void imprimeAInutilizacaoMostrada() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ModeloDocFiscal nfe = new ModeloDocFiscal();
        nfe.setCodigo("55");
        nfe.setDescricao("Nota Fiscal Eletrônica");
        InutilizacaoNumeracaoNFe nova = new InutilizacaoNumeracaoNFe();
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        nova.setPeriodo(new Date());
        nova.setDataCadastro(new Date());
        nova.setSerie(7);
        nova.setNumeroInicial(900L);
        nova.setNumeroFinal(905L);
        nova.setJustificativa("Numeração pulada no teste de impressão");
        // The document model is saved in the same step that attaches it, so the voiding refers to
        // a stored model when it is saved next.
        nova.setModeloDocFiscal(CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ModeloDocFiscal.class), nfe));
        nova.setStatus((short) 0);
        InutilizacaoNumeracaoNFe inutilizacao = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(InutilizacaoNumeracaoNFe.class), nova);

        InutilizacaoNumeracaoNFeFrame tela = (InutilizacaoNumeracaoNFeFrame) UiTestSupport.openScreen(InutilizacaoNumeracaoNFeFrame.class.getName());
        try {
            AtomicReference<Object> achada = new AtomicReference<>();
            // Clearing and the lookup are queued on the event thread. The found object comes back
            // through the AtomicReference because the lambda cannot assign a local variable.
            SwingUtilities.invokeLater(() -> {
                tela.clearScreen();
                tela.findFromPrimaryKey(inutilizacao.getIdentificador());
                achada.set(tela.getCurrentObject());
            });
            // Waiting ends when the record is shown or when a message dialog appears, so a refused
            // lookup does not leave the test polling.
            waitUntil(() -> achada.get() != null || messageDialog() != null, "the voiding found");
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
            waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
            try {
                RelatorioIndividualInutilizacaoFrame individual = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(),
                        RelatorioIndividualInutilizacaoFrame.class, p -> true);
                String textos = FiscalDocumentosProcessTest.imprimirNaTela(individual, "printReportPanel1");
                // The identifier is taken from the saved instance, so the report must show the key
                // the database gave this run's record.
                assertTrue(textos.contains(String.valueOf(inutilizacao.getIdentificador())), textos);
                assertTrue(textos.contains(StaticObjects.getLogedEmpresa().getPessoa().getNome()), textos);
            } finally {
                onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            }
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
