package mentor.gui.frame.locacao;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.relatorios.ListagemNotaContratoLocacaoFrame;
import mentor.gui.frame.locacao.relatorios.RelatorioControleBensParaLocacaoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The rental reports: the notes of the rental contracts and the control of the assets for rent.
 */
@Order(30)
class LocacaoRelatoriosProcessTest {

    private static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * OK of the print panel, past its 3 s guard after a refused click: the texts of the report
     * shown, once its viewer is closed.
     */
    private static List<String> imprime(PrintReportPanel imprimir) throws Exception {
        Thread.sleep(3100);
        click(imprimir.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null, "the report");
        assertNotNull(UiTestSupport.viewer(), () -> {
            try {
                return answer("", JOptionPane.OK_OPTION);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        List<String> textos = UiTestSupport.printedTexts(UiTestSupport.viewer());
        onEdt(UiTestSupport.viewer()::dispose);
        return textos;
    }

    /**
     * Listagem Nota Contrato Locacao: with the emission date filter on and no dates it is refused
     * ("Primeiro informe a Data de Emiss..."); for the day of a note entered it lists the note's
     * number.
     */
    @Test
    void listagemDasNotasDeContrato() throws Exception {
        MainFrame main = loggedIn();
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2031"));
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 3000));
        Date dia = c.getTime();
        NotaContratoLocacao nota = new NotaContratoLocacao();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumero((int) (System.nanoTime() % 100000000L));
        nota.setDataEmissao(dia);
        nota.setDataCadastro(dia);
        nota.setValorTotal(300.0);
        nota.setValorDesconto(0.0);
        nota.setValorTotalLiquido(300.0);
        nota = TelaCadastro.salvar(nota);

        Object tela = UiTestSupport.openScreen(ListagemNotaContratoLocacaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel");
        Object periodo = field(tela, "pnlDataEmissao");
        ContatoDateTextField inicial = field(periodo, "txtDataInicial");
        ContatoDateTextField fim = field(periodo, "txtDataFinal");
        ContatoCheckBox filtrar = field(tela, "chkFiltrarDataEmissao");
        onEdt(() -> {
            if (!filtrar.isSelected()) {
                filtrar.doClick();
            }
            inicial.clear();
            fim.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Primeiro informe a Data de Emiss", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
        });
        List<String> textos = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(String.valueOf(nota.getNumero())), textos::toString);
    }

    /**
     * Relatorio Controle Bens Para Locacao: with the asset filter on and no first asset it is refused
     * ("Primeiro informe um identificador para o Bem Inicial e Final!"); for an asset in no
     * contract, with the status Não locado, it lists the asset as not rented.
     */
    @Test
    void controleDeUmBemNaoLocado() throws Exception {
        MainFrame main = loggedIn();
        Equipamento bem = new Equipamento();
        bem.setNome("BETONEIRA " + System.nanoTime() % 1000000000L);
        bem.setAtivo((short) 1);
        bem.setEmpresa(StaticObjects.getLogedEmpresa());
        bem.setDataCadastro(new Date());
        Equipamento ativo = TelaCadastro.salvar(bem);

        Object tela = UiTestSupport.openScreen(RelatorioControleBensParaLocacaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        RangeEntityFinderFrame ativos = field(tela, "pnlAtivo");
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbNaolocado")).doClick();
                ((ContatoCheckBox) field(tela, "chcFiltrarAtivo")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // the range starts as 0 to 999999; the first asset left empty
            ativos.getPnlInicial().getTxtIdentificadorCodigo().setValue(null);
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Primeiro informe um identificador para o Bem Inicial e Final!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            ativos.getPnlInicial().setAndShowCurrentObject(ativo);
            ativos.getPnlFinal().setAndShowCurrentObject(ativo);
        });
        List<String> textos = imprime(imprimir);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(ativo.getNome()), textos::toString);
        assertTrue(textos.contains("Não locado"), textos::toString);
    }
}
