/*
 * Drives five listing screens from start to finish. Records are first saved straight to the
 * database. Each listing is then opened, narrowed to its own record by code range or by date, and
 * printed to the viewer, whose texts are checked. faixa fills the range fields; imprimir picks the
 * preview option, presses OK, collects the viewer's texts and closes the viewer and the screen.
 * Two refusals are checked along the way, each followed by a wait of over three seconds before the
 * print button is pressed again.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.transportes.relatorios.ListagemMotoristaFrame;
import mentor.gui.frame.cadastros.transportes.transportadoragregado.relatorios.ListagemTransportadorAgregadoFrame;
import mentor.gui.frame.estoque.formulacaoitens.relatorio.ListagemFormulacaoProdutoFrame;
import mentor.gui.frame.estoque.requisicao.relatorio.ListagemRequisicaoFrame;
import mentor.gui.frame.financeiro.borderotituloscobranca.relatorio.ListagemBorderoTitulosCobrancaFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listings that print the report their menu node names (motorists, aggregated carriers,
 * product formulations, requisitions, collection borderos), printed from the menu on records of
 * their own.
 */
@Order(30)
class CadastrosListagensProcessTest {

    /**
     * Day/month/year pattern used both to build the saved dates and to render them as the report
     * prints them, so the compared string matches the printed one.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /** Presses the print panel's button (Visualizar) and returns the texts the viewer shows. */
    private static List<String> imprimir(Object tela) throws Exception {
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Runs on the event thread and selects the combo entry whose option is the preview
        // constant. If several entries match, the last one wins; if none does, the selection is
        // left as it was.
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(imprimir.getBtnOk());
        // Either a viewer window or a message dialog ends the wait. A dialog means the screen
        // refused to print, so it is answered with OK and the test fails with what answer returns.
        waitUntil(() -> viewer() != null || messageDialog() != null, "the report of " + tela.getClass().getSimpleName());
        if (viewer() == null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The texts are read before the viewer is disposed; the main frame's current screen is
        // then closed before they are returned.
        List<String> textos = printedTexts(viewer());
        onEdt(viewer()::dispose);
        onEdt(TelaCadastro.main()::closeScreen);
        return textos;
    }

    /**
     * The type of the start field decides both casts, so the end field is taken to be of the same
     * type. In the integer branch the long values are cast to int.
     */
    private static void faixa(Object tela, long inicial, long fim) throws Exception {
        Object de = field(tela, "txtCodigoInicial");
        Object ate = field(tela, "txtCodigoFinal");
        onEdt(() -> {
            if (de instanceof ContatoLongTextField) {
                ((ContatoLongTextField) de).setLong(inicial);
                ((ContatoLongTextField) ate).setLong(fim);
            } else {
                ((ContatoIntegerTextField) de).setInteger((int) inicial);
                ((ContatoIntegerTextField) ate).setInteger((int) fim);
            }
        });
    }

    /**
     * Saves an active person with the given name and returns the stored instance, which the
     * motorist and the aggregated carrier point to.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        return salvar(p);
    }

    /**
     * A motorist, an aggregated carrier, a formulation, a requisition and a bordero of their own,
     * each listed by its own code (the bordero by its date): each listing prints its record in one
     * line; a code range given backwards and a date filter left empty are refused with the
     * screens' messages.
     */
    @Test
    void listagensDoNodoImprimemOsRegistrosDaFaixa() throws Exception {
        // The formulation, requisition and bordero take the logged company from StaticObjects, so
        // the session is set up first.
        loggedIn();
        String m = marca();
        Motorista motorista = new Motorista();
        motorista.setPessoa(pessoa("LST MOTORISTA " + m));
        motorista.setMotoristaProprio((short) 1);
        // Each record's identifier later serves as both ends of its listing's code range, so the
        // report holds just that record.
        long idMotorista = salvar(motorista).getIdentificador();
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(pessoa("LST AGREGADO " + m));
        long idAgregado = salvar(agregado).getIdentificador();
        GradeFormulaProduto formulacao = new GradeFormulaProduto();
        formulacao.setDescricao("LST FORMULA " + m);
        formulacao.setAtivo((short) 1);
        formulacao.setQuantidadeReferenciaProd(2.5);
        formulacao.setDataCadastro(new Date());
        formulacao.setEmpresa(StaticObjects.getLogedEmpresa());
        long idFormulacao = salvar(formulacao).getIdentificador();
        Requisicao requisicao = new Requisicao();
        requisicao.setDataRequisicao(DIA.parse("14/03/2026"));
        requisicao.setDataCadastro(new Date());
        requisicao.setEmpresa(StaticObjects.getLogedEmpresa());
        long idRequisicao = salvar(requisicao).getIdentificador();
        // The bordero date comes from the run's mark: the day is 1 + m mod 28 and the month is 1 +
        // m mod 12, so the day is valid in every month. For m = 12345 this gives day 26 and month
        // 10. Long.parseLong requires m to be numeric.
        Date dataBordero = DIA.parse(String.format("%02d/%02d/2031", 1 + Long.parseLong(m) % 28, 1 + Long.parseLong(m) % 12));
        BorderoTitulos bordero = new BorderoTitulos();
        bordero.setDataBordero(dataBordero);
        bordero.setDataCadastro(new Date());
        bordero.setEmpresa(StaticObjects.getLogedEmpresa());
        long idBordero = salvar(bordero).getIdentificador();

        ListagemMotoristaFrame motoristas = abrir(ListagemMotoristaFrame.class);
        // Setting the start one above the end makes a backwards range, which the screen refuses
        // with the message answered below.
        faixa(motoristas, idMotorista + 1, idMotorista);
        click(((PrintReportPanel) field(motoristas, "printReportPanel1")).getBtnOk());
        answer("Código inicial não pode ser maior que o código final.", JOptionPane.OK_OPTION);
        Thread.sleep(3100); // the print panel takes no second click within 3 seconds of the first
        faixa(motoristas, idMotorista, idMotorista);
        // Printed with the record's code as both ends; the texts must hold the title, the person's
        // name, the code and a total of one.
        List<String> textos = imprimir(motoristas);
        assertTrue(textos.contains("Listagem de Motoristas") && textos.contains("LST MOTORISTA " + m)
                && textos.contains(String.valueOf(idMotorista)) && textos.contains("Total de motoristas: 1"), textos::toString);

        ListagemTransportadorAgregadoFrame agregados = abrir(ListagemTransportadorAgregadoFrame.class);
        faixa(agregados, idAgregado, idAgregado);
        List<String> textosAgregado = imprimir(agregados);
        assertTrue(textosAgregado.contains("LST AGREGADO " + m) && textosAgregado.contains("Total de transportadores: 1"), textosAgregado::toString);

        ListagemFormulacaoProdutoFrame formulacoes = abrir(ListagemFormulacaoProdutoFrame.class);
        faixa(formulacoes, idFormulacao, idFormulacao);
        List<String> textosFormulacao = imprimir(formulacoes);
        // The reference quantity is matched as this DecimalFormat pattern prints it in the default
        // locale, so the separators follow that locale.
        assertTrue(textosFormulacao.contains("LST FORMULA " + m) && textosFormulacao.contains(new DecimalFormat("#,##0.000").format(2.5))
                && textosFormulacao.contains("Total de formulações: 1"), textosFormulacao::toString);

        ListagemRequisicaoFrame requisicoes = abrir(ListagemRequisicaoFrame.class);
        faixa(requisicoes, idRequisicao, idRequisicao);
        List<String> textosRequisicao = imprimir(requisicoes);
        // The requisition is found by its code and by its fixed date rendered with DIA.
        assertTrue(textosRequisicao.contains(String.valueOf(idRequisicao)) && textosRequisicao.contains("14/03/2026")
                && textosRequisicao.contains("Total de requisições: 1"), textosRequisicao::toString);

        ListagemBorderoTitulosCobrancaFrame borderos = abrir(ListagemBorderoTitulosCobrancaFrame.class);
        // Ticking the date filter while both dates are empty makes the screen refuse to print.
        ContatoCheckBox filtrarData = field(borderos, "chkFiltrarDataBordero");
        onEdt(() -> filtrarData.setSelected(true));
        click(((PrintReportPanel) field(borderos, "printReportPanel1")).getBtnOk());
        answer("Primeiro informe a Data do Borderô Inicial e Final!", JOptionPane.OK_OPTION);
        Thread.sleep(3100);
        // The two date fields belong to the panel held in pnlDataBordero, so they are read from
        // that panel and not from the screen.
        Object datas = field(borderos, "pnlDataBordero");
        ContatoDateTextField de = field(datas, "txtDataInicial");
        ContatoDateTextField ate = field(datas, "txtDataFinal");
        onEdt(() -> {
            de.setCurrentDate(dataBordero);
            ate.setCurrentDate(dataBordero);
        });
        List<String> textosBordero = imprimir(borderos);
        // No code range applies here; the bordero is found by its identifier and its date, with
        // both ends of the filter set to that same day.
        assertTrue(textosBordero.contains(String.valueOf(idBordero)) && textosBordero.contains(DIA.format(dataBordero)), textosBordero::toString);
    }
}
