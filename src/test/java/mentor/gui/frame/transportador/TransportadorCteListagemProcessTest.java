package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.relatorios.ListagemCTEPorDestinatarioFrame;
import mentor.gui.frame.transportador.relatorios.listagemcteporcidade.ListagemCtePorCidadeFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The CT-e listings of the transport menu, printed with a CT-e the test enters.
 */
@Order(30)
public class TransportadorCteListagemProcessTest {

    static Date dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /**
     * Listagem de CT-e por Destinatário: with the emission date filter on and no start date it is
     * refused ("Informe a data de emissão inicial."); for the days around today it lists the CT-e
     * entered under its taker's name (the person of the client of its billing unit).
     */
    @Test
    void listagemDeCtePorDestinatario() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        cte(m);

        Object tela = UiTestSupport.openScreen(ListagemCTEPorDestinatarioFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataEmissaoInicial");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkFiltrarDataEmissao")).setSelected(true);
                inicial.clear();
                ((ContatoDateTextField) field(tela, "txtDataEmissaoFinal")).setCurrentDate(dia(1));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Informe a data de emissão inicial.", JOptionPane.OK_OPTION);
        onEdt(() -> inicial.setCurrentDate(dia(-1)));
        List<String> textos = imprime(imprimir);
        assertTrue(textos.contains("TOMADOR LISTAGEM " + m), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * A CT-e of the logged company issued now, for a taker named after the mark.
     */
    static Cte cte(String m) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR LISTAGEM " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero(Long.valueOf("8" + m.substring(0, 6)));
        cte.setSerie("1");
        cte.setDataEmissao(new Date());
        cte.setClienteTomador(TelaCadastro.salvar(tomador));
        return TelaCadastro.salvar(cte);
    }

    public static void visualizar(PrintReportPanel imprimir) {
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
    public static List<String> imprime(PrintReportPanel imprimir) throws Exception {
        Thread.sleep(3100);
        click(imprimir.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null, "the listing");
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
     * Listagem de CT-e por Cidade: with the emission date filter on and no dates it is refused
     * ("Primeiro informe a Data de Emissão Inicial e Final!"); for the days around today it lists
     * the CT-e entered by its number.
     */
    @Test
    void listagemDeCtePorCidade() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Long numero = cte(m).getNumero();
        Object tela = UiTestSupport.openScreen(ListagemCtePorCidadeFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        Object periodo = field(tela, "pnlDataEmissao");
        ContatoDateTextField inicial = field(periodo, "txtDataInicial");
        ContatoDateTextField fim = field(periodo, "txtDataFinal");
        ContatoCheckBox filtrar = field(tela, "chkFiltrarDataEmissao");
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.clear();
            fim.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Primeiro informe a Data de Emissão Inicial e Final!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(dia(-1));
            fim.setCurrentDate(dia(1));
        });
        List<String> textos = imprime(imprimir);
        assertTrue(textos.contains(String.valueOf(numero)), textos::toString);
        onEdt(main::closeScreen);
    }
}
