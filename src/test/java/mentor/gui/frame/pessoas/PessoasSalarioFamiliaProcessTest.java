package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioIndividualSalarioFamiliaFrame;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The family allowance forms of a collaborator (RelatorioIndividualSalarioFamiliaFrame), printed
 * with Imprimir of the collaborator register.
 */
@Order(30)
class PessoasSalarioFamiliaProcessTest {

    private static List<JasperViewer> viewers() {
        List<JasperViewer> v = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof JasperViewer && w.isShowing()) {
                v.add((JasperViewer) w);
            }
        }
        return v;
    }

    /**
     * Imprimir with no collaborator shown is refused ("Primeiro, selecione um registro."). A
     * collaborator of its own with a child not written off, found on the screen: the tab "Salário
     * Família" prints the form and the term, both naming the collaborator and the child, the print
     * date given being the admission date.
     */
    @Test
    void fichaETermoDoSalarioFamilia() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        FilhoSalFamiliaColab f = new FilhoSalFamiliaColab();
        f.setColaborador(colaborador);
        f.setNomeFilho("FILHO SF " + m);
        f.setDataNascimento(new SimpleDateFormat("dd/MM/yyyy").parse("12/03/2019"));
        f.setDataCadastro(new Date());
        TelaCadastro.salvar(f);

        ColaboradorFrame tela = TelaCadastro.abrir(ColaboradorFrame.class);
        List<String> textos = new ArrayList<>();
        try {
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
            answer("Primeiro, selecione um registro.", JOptionPane.OK_OPTION);

            RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, colaborador.getIdentificador());
            try {
                PrintReportPanel imprimir = field(find(janela, RelatorioIndividualSalarioFamiliaFrame.class, p -> true), "printReportPanel1");
                onEdt(() -> {
                    JComboBox opcoes = imprimir.getCmbPrintCombo();
                    for (int i = 0; i < opcoes.getItemCount(); i++) {
                        if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                            opcoes.setSelectedIndex(i);
                        }
                    }
                });
                click(imprimir.getBtnOk());
                waitUntil(() -> viewers().size() == 2, "the form and the term");
                for (JasperViewer v : viewers()) {
                    textos.add(String.join("\n", printedTexts(v)));
                    onEdt(v::dispose);
                }
            } finally {
                onEdt(janela::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
        assertEquals(2, textos.size());
        for (String texto : textos) {
            assertTrue(texto.contains("COLAB MANUT " + m), texto);
            assertTrue(texto.contains("FILHO SF " + m), texto);
        }
    }
}
