/*
 * Saves a species and three sub-species, then opens the sub-species screen and its print window
 * and drives the listing panel's code range. An inverted range must be refused. After the panel's
 * click interval has passed, a range covering the first two sub-species is printed. The listing
 * must show those two with their species and leave out the third. janela() locates the print
 * window once Imprimir has been clicked and the test has waited for it.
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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoLongTextField;

import java.awt.Window;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.subespecie.SubEspecieFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The framework's listing panel (RelatorioListagemFrame), the tab "Relatório Listagem" of the
 * print window a screen opens with Imprimir when its menu node names a listing report: here the
 * sub-species screen (menu "Sub Especie"), whose node names the sub-species listing.
 */
@Order(30)
class FrameworkRelatorioListagemProcessTest {

    /**
     * Returns the first showing RelatoriosBaseFrame among all AWT windows, or null while none is
     * showing; waitUntil polls it after Imprimir is clicked.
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
     * Three sub-species of a species of its own: the code range of the first two prints those two
     * with their species and not the third; a final code below the initial one is refused.
     */
    @Test
    void listaOsRegistrosDaFaixaDeCodigos() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        Especie especie = new Especie();
        especie.setNome("ESPECIE LST " + m);
        especie.setAtivo((short) 1);
        especie.setDataCadastro(new Date());
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(especie);
        // Identifiers are kept in save order; the range checks below count on ids[0] being below
        // ids[1] and on ids[2] lying outside the first two.
        Long[] ids = new Long[3];
        String[] nomes = {"SUB LST A " + m, "SUB LST B " + m, "SUB LST C " + m};
        // All three sub-species belong to the species just saved, so the listing should print that
        // species' name beside them.
        for (int i = 0; i < 3; i++) {
            SubEspecie sub = new SubEspecie();
            sub.setNome(nomes[i]);
            sub.setEspecie(especie);
            sub.setDataCadastro(new Date());
            sub.setEmpresa(StaticObjects.getLogedEmpresa());
            ids[i] = TelaCadastro.salvar(sub).getIdentificador();
        }

        TelaCadastro.abrir(SubEspecieFrame.class);
        try {
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
            waitUntil(() -> janela() != null, "the print window");
            RelatoriosBaseFrame janela = janela();
            try {
                // Takes the first listing panel found in the print window.
                RelatorioListagemFrame listagem = find(janela, RelatorioListagemFrame.class, p -> true);
                ContatoLongTextField inicial = field(listagem, "txtCodigoInicial");
                ContatoLongTextField fim = field(listagem, "txtCodigoFinal");
                PrintReportPanel imprimir = field(listagem, "printReportPanel1");
                // The field values are set on the event thread, as Swing components expect.
                onEdt(() -> {
                    // Start is the second identifier and end the first, for example 11 to 10, so
                    // the start is above the end.
                    inicial.setLong(ids[1]);
                    fim.setLong(ids[0]);
                });
                // The click time is kept to work out how long to wait before the next click.
                long clique = System.currentTimeMillis();
                click(imprimir.getBtnOk());
                // The inverted range must be refused with this message; the test confirms it with
                // OK.
                answer("Código inicial não pode ser maior que o código final.", JOptionPane.OK_OPTION);
                // the panel ignores a click within 3 s of the one before
                Thread.sleep(Math.max(0, clique + 3100 - System.currentTimeMillis()));

                // The sleep above lasted clique + 3100 − now ms; for example, if the dialog took
                // 1200 ms it waited 1900 ms, and Math.max keeps the wait at 0 once 3.1 s have
                // already passed.
                onEdt(() -> {
                    // The valid range runs from the first identifier to the second, so it covers
                    // exactly the first two sub-species.
                    inicial.setLong(ids[0]);
                    fim.setLong(ids[1]);
                });
                // Prints through the panel and returns the report's text pieces, which are matched
                // whole below.
                List<String> textos = SuprimentosListagensProcessTest.imprimir(imprimir, "the listing of the range");
                assertTrue(textos.contains("Listagem de Sub-Espécies"), textos::toString);
                assertTrue(textos.contains(nomes[0]) && textos.contains(nomes[1]), textos::toString);
                assertTrue(textos.contains(especie.getNome()), textos::toString);
                // Leaving out the third sub-species shows that the range is applied and not
                // ignored.
                assertFalse(textos.contains(nomes[2]), textos::toString);
            } finally {
                // Disposed in finally so a failed check leaves no print window for other tests.
                onEdt(janela::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
    }
}
