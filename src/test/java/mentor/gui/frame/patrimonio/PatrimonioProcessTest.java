/*
 * Prints the Listagem Bens report for a range of asset codes and checks the result through the
 * report's viewer window. Each test stores its own assets with the bem helper, ticks the asset
 * filter, and types the start and end codes. It calls the screen's focusLost for each field, as
 * leaving the field would, and then presses OK on the print panel. One test waits for a
 * JasperViewer window and reads its printed texts; the other expects the range check's message and
 * no viewer.
 */
package mentor.gui.frame.patrimonio;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.TipoBem;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.relatorios.ListagemBensFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Assets: the listing of the assets of a range, printed from the menu's Listagem Bens screen.
 */
@Order(30)
class PatrimonioProcessTest {

    /**
     * Formats and parses dd/MM/yyyy; every asset stored here is bought on 10/03/2025, the date the
     * report must show.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Stores an asset of the logged company bought on 10/03/2025; tipo may be null, as in the
     * reversed-range test.
     */
    private static Bem bem(String codigo, String descricao, TipoBem tipo, double valor) throws Exception {
        Bem b = new Bem();
        b.setCodigo(codigo);
        b.setDescricao(descricao);
        b.setTipoBem(tipo);
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setDataCompra(DIA.parse("10/03/2025"));
        b.setValorCompra(valor);
        return TelaCadastro.salvar(b);
    }

    /**
     * Listagem Bens with the asset filter on, from one asset's code to the same code, printed to
     * the screen with OK: the report shows that asset with its type, purchase date and value, and
     * not an asset outside the range.
     */
    @Test
    void listaOsBensDaFaixaInformada() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        TipoBem tipo = new TipoBem();
        tipo.setDescricao("Veiculos " + marca);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        tipo.setDepreciar((short) 1);
        tipo.setTaxaAnualDepreciacao(20.0);
        tipo = TelaCadastro.salvar(tipo);
        // Only the truck is in the range; the forklift is stored only so the report can be shown
        // to leave it out.
        Bem caminhao = bem("C" + marca, "Caminhao " + marca, tipo, 185000.0);
        bem("E" + marca, "Empilhadeira " + marca, tipo, 72000.0);

        ListagemBensFrame tela = (ListagemBensFrame) UiTestSupport.openScreen(ListagemBensFrame.class.getName());
        ContatoTextField inicial = field(tela, "txtCodigoBemInicial");
        ContatoTextField fim = field(tela, "txtCodigoBemFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarBem")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // setText fires no focus event, so focusLost is called directly to make the screen
            // handle the typed code as it does when focus leaves the field.
            inicial.setText(caminhao.getCodigo());
            tela.focusLost(new FocusEvent(inicial, FocusEvent.FOCUS_LOST));
            fim.setText(caminhao.getCodigo());
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
            // Picks the combo entry whose option is VISUALIZAR so OK opens a viewer window; if
            // several entries match, the last one stays selected.
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The message count is taken before the click, so the wait can tell a new message from
        // earlier ones.
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        // Polling ends on a showing viewer, a message dialog or a new entry in otherMessages; only
        // the viewer case passes the next assertion, whose text lists the messages collected.
        waitUntil(() -> {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof JasperViewer && w.isShowing())
                    .findFirst().ifPresent(w -> viewer.set((JasperViewer) w));
            return viewer.get() != null || UiTestSupport.messageDialog() != null || otherMessages.size() > avisos;
        }, "the listing of assets");
        assertTrue(viewer.get() != null, () -> "no report; messages: " + otherMessages);
        // The texts are read before the viewer is disposed on the next line.
        String textos = String.join("\n", UiTestSupport.printedTexts(viewer.get()));
        onEdt(viewer.get()::dispose);
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Caminhao " + marca), textos);
        assertTrue(textos.contains("Veiculos " + marca), textos);
        assertTrue(textos.contains("10/03/2025"), textos);
        // Accepts 185000 written with either grouping and decimal convention.
        assertTrue(textos.contains("185.000,00") || textos.contains("185,000.00"), textos);
        assertFalse(textos.contains("Empilhadeira " + marca), textos);
    }

    /**
     * The asset range given backwards (the first asset registered after the last) is refused by
     * the listing's own check, and no report is made.
     */
    @Test
    void recusaFaixaDeBensInvertida() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        Bem primeiro = bem("P" + marca, "Prensa " + marca, null, 1000.0);
        Bem segundo = bem("T" + marca, "Torno " + marca, null, 2000.0);

        ListagemBensFrame tela = (ListagemBensFrame) UiTestSupport.openScreen(ListagemBensFrame.class.getName());
        ContatoTextField inicial = field(tela, "txtCodigoBemInicial");
        ContatoTextField fim = field(tela, "txtCodigoBemFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarBem")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Using segundo's code as the start and primeiro's as the end reverses the range; the
            // message speaks of ids, and segundo was registered after primeiro.
            inicial.setText(segundo.getCodigo());
            tela.focusLost(new FocusEvent(inicial, FocusEvent.FOCUS_LOST));
            fim.setText(primeiro.getCodigo());
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
        });
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Id. do Bem Final deve ser maior ou igual do que o Id. do Bem Inicial.", JOptionPane.OK_OPTION);
        // The isShowing filter keeps windows already disposed, which getWindows can still return,
        // from counting as a report.
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JasperViewer && w.isShowing()));
        onEdt(main::closeScreen);
    }
}
