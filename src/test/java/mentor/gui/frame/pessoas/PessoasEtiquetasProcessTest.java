/*
 * Stores a supplier built on a foreign person, together with the category, payment condition and
 * technical sheet model the supplier screen needs, then opens FornecedorFrame and runs its option
 * with id 1, which shows the mailing label dialog. The test finds that dialog among the open
 * windows, picks the purchase order date kind and a supplier range holding only the stored id, and
 * previews the report through the dialog's print panel. The texts printed in that preview must
 * hold the supplier's name and address. The dialog is disposed even when a check fails, and the
 * screen is closed last.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Window;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.CadastrosPessoaTransporteProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.gui.frame.pessoas.fornecedor.PrintEtqFornecMalaDiretaFrame;
import mentor.gui.frame.transportador.TransportadorCteListagemProcessTest;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The mailing labels of people.
 */
@Order(30)
class PessoasEtiquetasProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        // Runs before each test, so every test starts from the state TelaCadastro.main sets up;
        // the frame it returns is not kept here.
        TelaCadastro.main();
    }

    /**
     * Fornecedor, option "Imprimir Etiqueta Mala Direta": for the supplier typed as the first and
     * the last one, with the date of the purchase orders as the kind of date, the labels print
     * its name and address.
     */
    @Test
    void etiquetaMalaDiretaDoFornecedor() throws Exception {
        // The marker is appended to every name and description below, so the checks on the printed
        // texts match only this run's records.
        String m = marca();
        // The street and number asserted at the end come from the person this call builds, whose
        // street is "Rua " followed by the given name, with number 7.
        Pessoa pessoa = CadastrosPessoaTransporteProcessTest.pessoaDoExterior("FORNECEDOR ETQ " + m);
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa);
        f.setAtivo((short) 1);
        // Only the id is kept: it becomes both ends of the supplier range on the dialog.
        Long id = salvar(f).getIdentificador();

        // what the supplier screen asks for before it opens: a person category, a payment
        // condition and a technical sheet model
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Categoria " + m);
        categoria.setAtivo((short) 1);
        categoria.setDataCadastro(new Date());
        categoria.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(categoria);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A vista " + m);
        condicao.setAtivo((short) 1);
        condicao.setTipoCondEntrada((short) 1);
        salvar(condicao);
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("Ficha " + m);
        salvar(modelo);

        FornecedorFrame tela = abrir(FornecedorFrame.class);
        // The option is queued with invokeLater instead of being waited for, so the test thread is
        // not held while the option runs and opens its dialog; the polling below then finds the
        // dialog.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        AtomicReference<PrintEtqFornecMalaDiretaFrame> dialogo = new AtomicReference<>();
        // Each pass scans all windows and keeps the last showing label dialog; the AtomicReference
        // carries the result out of the lambda, which may only capture effectively final
        // variables.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof PrintEtqFornecMalaDiretaFrame && w.isShowing()) {
                    dialogo.set((PrintEtqFornecMalaDiretaFrame) w);
                }
            }
            return dialogo.get() != null;
        }, "the labels dialog");
        PrintEtqFornecMalaDiretaFrame etiquetas = dialogo.get();
        // The finally block disposes the dialog whether the filling or the checks fail, so no
        // dialog is left open for the tests that follow.
        try {
            preencher(() -> {
                ((ContatoRadioButton) field(etiquetas, "rdbEmissaoOC")).doClick();
                // The same id goes into the first and the last supplier code, so the range holds
                // only the stored supplier; sair after each code runs what the field does when it
                // is left.
                for (String campo : new String[]{"txtIdFornecedorInicial", "txtIdFornecedorFinal"}) {
                    ContatoLongTextField codigo = field(etiquetas, campo);
                    codigo.setLong(id);
                    sair(codigo);
                }
                TransportadorCteListagemProcessTest.visualizar(field(etiquetas, "printReportPanel1"));
            });
            // The panel's preview is printed to texts and joined with line breaks, so one contains
            // call can search every page, and the failure message shows everything printed.
            String textos = String.join("\n", TransportadorCteListagemProcessTest.imprime((PrintReportPanel) field(etiquetas, "printReportPanel1")));
            assertTrue(textos.contains("FORNECEDOR ETQ " + m), textos);
            assertTrue(textos.contains("Rua FORNECEDOR ETQ " + m + ", 7"), textos);
            assertTrue(textos.contains("99999999"), textos);
        } finally {
            onEdt(etiquetas::dispose);
        }
        // Called only once the dialog is gone, so the screen closes with no dialog of its own
        // still showing.
        fechar();
    }
}
