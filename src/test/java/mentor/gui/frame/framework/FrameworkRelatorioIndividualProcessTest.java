/*
 * Saves a sales target split across two representative classes, then checks the single-record
 * report panel in two ways. First it opens the target's screen with no record loaded, opens the
 * print window with Imprimir, and checks that printing is refused. Then it closes that window and
 * the screen, and prints the saved target by its identifier through the individual-report helper
 * shared with the supplies tests. janela() finds the print window, and the test calls it only
 * after clicking Imprimir and waiting for that window to show.
 */
package mentor.gui.frame.framework;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.ItemPrevVendasClassRep;
import com.touchcomp.basementor.model.vo.PrevVendasClassRep;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.mercado.gestaovendas.controlemetas.prevvendasclassrepresentante.PrevisaoVendasClassRepresentanteFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The framework's single-record report panel (RelatorioIndividualFrame), in the print window a
 * screen opens with Imprimir: here the sales target by representative class, whose screen gives the
 * panel its own report.
 */
@Order(30)
class FrameworkRelatorioIndividualProcessTest {

    /**
     * Scans every AWT window and returns the first showing RelatoriosBaseFrame, or null while none
     * is up, so waitUntil can poll it until the print window appears.
     */
    private static RelatoriosBaseFrame janela() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }

    /**
     * With no record shown, the panel's print is refused ("Primeiro, selecione um registro.").
     * A target of its own (two classes, 60% and 40% of 10,000.00) found on the screen prints its
     * number and description, its period and both classes.
     */
    @Test
    void imprimeARegistroMostradoERecusaSemRegistro() throws Exception {
        // The main frame returned here owns the toolbar whose Imprimir button the test clicks
        // later.
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        PrevVendasClassRep meta = new PrevVendasClassRep();
        meta.setDescricao("META IND " + m);
        meta.setEmpresa(StaticObjects.getLogedEmpresa());
        meta.setDataCadastro(new Date());
        meta.setDataInicial(dia.parse("01/08/2026"));
        meta.setDataFinal(dia.parse("31/08/2026"));
        meta.setTipoMeta((short) 1);
        meta.setValorTotal(10000.0);
        meta.setQuantidadeTotal(0.0);
        // Shares of the target per class, in percent; 60 and 40 add up to the whole.
        double[] partes = {60.0, 40.0};
        for (int i = 0; i < partes.length; i++) {
            ClassificacaoRepresentantes classe = new ClassificacaoRepresentantes();
            classe.setDescricao("CLASSE IND " + i + " " + m);
            classe.setDataCadastro(new Date());
            classe.setEmpresa(StaticObjects.getLogedEmpresa());
            ItemPrevVendasClassRep item = new ItemPrevVendasClassRep();
            // The class is saved first, and the stored object returned by salvar is what the item
            // points to.
            item.setClassificacaoRepresentantes(TelaCadastro.salvar(classe));
            item.setPorcentagem(partes[i]);
            // The item's value is its share times 100, so 60 gives 6000.0 and 40 gives 4000.0,
            // together the target's 10000.0.
            item.setValorTotal(partes[i] * 100);
            item.setQuantidadeTotal(0.0);
            // Both sides of the link are set before the single save of the target below.
            item.setPrevVendasClassRep(meta);
            meta.getItemPrevVendasClassRep().add(item);
        }
        // The identifier is kept to choose the record for the second print and to match the "id -
        // description" header.
        Long id = TelaCadastro.salvar(meta).getIdentificador();

        // The screen opens with no record shown, which is the case the refusal below needs.
        BasePanel tela = TelaCadastro.abrir(PrevisaoVendasClassRepresentanteFrame.class);
        try {
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
            waitUntil(() -> janela() != null, "the print window");
            RelatoriosBaseFrame vazia = janela();
            try {
                // Takes the first individual-report panel in the window and reads its panel field
                // named printReportPanel1, whose OK button starts the print.
                PrintReportPanel imprimir = field(find(vazia, RelatorioIndividualFrame.class, p -> true), "printReportPanel1");
                click(imprimir.getBtnOk());
                // The refusal must show this exact message; the test confirms it with OK.
                answer("Primeiro, selecione um registro.", JOptionPane.OK_OPTION);
            } finally {
                // The window is disposed in finally so that a failed check cannot leave a showing
                // RelatoriosBaseFrame for a later janela() scan.
                onEdt(vazia::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }

        // Prints the record chosen by its screen class and identifier, and returns the report's
        // text for the checks below.
        String texto = SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual(
                PrevisaoVendasClassRepresentanteFrame.class.getName(), id, RelatorioIndividualFrame.class);
        // With an identifier of 42, for example, the header must read "42 - META IND " followed by
        // m.
        assertTrue(texto.contains(id + " - META IND " + m), texto);
        // The period prints as its two dd/MM/yyyy dates joined by " a ".
        assertTrue(texto.contains("01/08/2026 a 31/08/2026"), texto);
        assertTrue(texto.contains("CLASSE IND 0 " + m) && texto.contains("CLASSE IND 1 " + m), texto);
    }
}
