package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.RelPessoaContato;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoPessoasFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listing of relationships with people, from the menu: by the date of the relationship and a
 * classification of its own, it prints the contacts of that day and leaves out those of another.
 */
@Order(30)
class MarketingRelacionamentoPessoasProcessTest {

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    private static void contato(ClassificacaoMarketing classificacao, Date dia, long protocolo, String assunto) throws Exception {
        RelPessoaContato r = new RelPessoaContato();
        r.setNrProtocolo(protocolo);
        r.setAssunto(assunto);
        r.setDataCadastro(new Date());
        r.setDataRelacionamento(dia);
        r.setClassificacaoMarketing(classificacao);
        salvar(r);
    }

    @Test
    void relacionamentosDoDiaDaClassificacao() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1700, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date seguinte = c.getTime();
        ClassificacaoMarketing cl = new ClassificacaoMarketing();
        cl.setDescricao("REL PESSOAS " + m);
        cl.setAtivo((short) 1);
        cl.setDataCadastro(new Date());
        ClassificacaoMarketing classificacao = salvar(cl);
        contato(classificacao, dia, m * 10 + 3, "NO DIA " + m);
        contato(classificacao, seguinte, m * 10 + 4, "DIA SEGUINTE " + m);

        ListagemRelacionamentoPessoasFrame tela = (ListagemRelacionamentoPessoasFrame) UiTestSupport.openScreen(ListagemRelacionamentoPessoasFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "prpPrintReport");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbClassificacaoMarketing")).setSelectedItem(classificacao);
                ((ContatoRadioButton) field(tela, "rdbTipoRelTodos")).setSelected(true);
                ((ContatoRadioButton) field(tela, "rdbTipoDataRelacionamento")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || UiTestSupport.messageDialog() != null || otherMessages.size() > avisos, "the listing");
        JasperViewer viewer = UiTestSupport.viewer();
        assertTrue(viewer != null, () -> "no report; messages: " + otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer);
        onEdt(viewer::dispose);
        onEdt(main::closeScreen);
        assertTrue(textos.contains("NO DIA " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("DIA SEGUINTE " + m), () -> String.join("\n", textos));
    }
}
