/*
 * Creates an active person and a representative with 4.5% commission and 2.5% on billing, opens
 * the commission-percentage listing, and runs its print panel twice. The first run, with only the
 * date filter ticked, must be refused and open no viewer. The second run has the dates off and the
 * representative range set to the new representative. It must print that representative's name, id
 * and both percentages.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoCheckBox;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.relatorios.ListagemPercentualComissaoRepresentanteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The representatives' commission percentages listing, run from the menu and printed to the
 * viewer for a representative of its own.
 */
@Order(30)
class VendasComissaoRepresentanteProcessTest {

    /**
     * "Listagem Percentual Comissao Representante": with the date filter ticked and no dates it
     * refuses ("Informe a Data de Emissão Inicial!"); a representative of its own with 4.5%
     * commission, 2.5% on billing, filtered on that representative, prints the representative
     * with its percentages.
     */
    @Test
    void percentualComissaoImprimeORepresentante() throws Exception {
        UiTestSupport.loggedIn();
        // Keeps the last six digits of the clock, e.g. 123456789012 becomes 789012, so the
        // person's name differs from run to run and the printed text can be matched to this
        // representative alone.
        long n = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Vendedor " + n);
        pessoa.setAtivo((short) 1);
        Representante representante = new Representante();
        // The representative points at the Pessoa object that salvar returns, not at the one built
        // above.
        representante.setPessoa(salvar(pessoa));
        representante.setAtivo((short) 1);
        representante.setDataCadastro(new Date());
        representante.setPercentualComissao(4.5);
        representante.setComissaoFaturamento(2.5);
        Representante doRepresentante = salvar(representante);

        ListagemPercentualComissaoRepresentanteFrame tela = (ListagemPercentualComissaoRepresentanteFrame) UiTestSupport.openScreen(ListagemPercentualComissaoRepresentanteFrame.class.getName());
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            ContatoCheckBox porData = field(tela, "chkFiltrarDatas");
            // Ticking the date filter with no dates entered is what makes the first print fail its
            // check.
            onEdt(porData::doClick);
            onEdt(() -> visualizar(imprimir));
            click(imprimir.getBtnOk());
            UiTestSupport.answer("Informe a Data de Emissão Inicial!", JOptionPane.OK_OPTION);
            // The refusal must stop before any report viewer opens.
            assertNull(UiTestSupport.viewer());
            // the print panel takes no second click within 3 seconds of the first
            Thread.sleep(3100);

            ContatoCheckBox porRepresentante = field(tela, "chkFiltrarRepresentante");
            RangeEntityFinderFrame representantes = field(tela, "pnlRepresentante");
            // Clicking the date box again unticks it, so the second print skips the date check;
            // only then is the representative filter ticked.
            onEdt(porData::doClick);
            onEdt(porRepresentante::doClick);
            onEdt(() -> {
                // The same representative as first and last of the range limits the listing to it.
                representantes.getPnlInicial().setAndShowCurrentObject(doRepresentante);
                representantes.getPnlFinal().setAndShowCurrentObject(doRepresentante);
            });
            List<String> textos = imprimir(imprimir, "the listing of commission percentages");
            // Formats with the default locale's symbols, so 4.5 becomes 4.50 or 4,50, matching how
            // the printed report would show it.
            DecimalFormat valor = new DecimalFormat("#,##0.00");
            assertTrue(textos.contains("Percentual de Comissão por Representante"), textos::toString);
            assertTrue(textos.contains("Vendedor " + n), textos::toString);
            assertTrue(textos.contains(String.valueOf(doRepresentante.getIdentificador())), textos::toString);
            assertTrue(textos.contains(valor.format(4.5)), textos::toString);
            assertTrue(textos.contains(valor.format(2.5)), textos::toString);
        } finally {
            // Runs even when an assertion fails, so the listing screen is not left open for later
            // tests.
            onEdt(MainFrame.getInstance()::closeScreen);
        }
    }
}
