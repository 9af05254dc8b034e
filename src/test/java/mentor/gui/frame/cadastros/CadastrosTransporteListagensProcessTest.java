package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import contato.swing.ContatoLongTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.transportes.relatorios.ListagemMotoristaFrame;
import mentor.gui.frame.cadastros.transportes.transportadoragregado.relatorios.ListagemTransportadorAgregadoFrame;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of the transport registers, each printed from its menu panel for a range of codes.
 */
@Order(30)
class CadastrosTransporteListagensProcessTest {

    private static Pessoa pessoa(String nome, String documento) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj(documento);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        p.setComplemento(complemento);
        return salvar(p);
    }

    /**
     * The listing of the panel for the range given, shown in the viewer: its texts.
     */
    private static List<String> imprimir(Object tela, Long inicial, Long fim) throws Exception {
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoLongTextField) field(tela, "txtCodigoInicial")).setLong(inicial);
            ((ContatoLongTextField) field(tela, "txtCodigoFinal")).setLong(fim);
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The print panel ignores a click that comes within 3 s of the one before.
        Thread.sleep(3100);
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing");
        if (UiTestSupport.viewer() == null) {
            return List.of(messageDialog() != null ? answer("", JOptionPane.OK_OPTION) : otherMessages.get(avisos));
        }
        JasperViewer viewer = UiTestSupport.viewer();
        List<String> textos = UiTestSupport.printedTexts(viewer);
        onEdt(viewer::dispose);
        return textos;
    }

    /**
     * Listagem Motorista: a final code below the first is refused ("Código inicial não pode ser
     * maior que o código final."); the range of a new driver lists its name and CPF.
     */
    @Test
    void listagemDeMotoristas() throws Exception {
        String m = marca();
        Motorista motorista = new Motorista();
        motorista.setPessoa(pessoa("MOTORISTA " + m, "0" + m));
        Long id = salvar(motorista).getIdentificador();
        TelaCadastro.main();
        Object tela = UiTestSupport.openScreen(ListagemMotoristaFrame.class.getName());
        assertTrue(imprimir(tela, id, id - 1).get(0).contains("Código inicial não pode ser maior que o código final."));
        List<String> textos = imprimir(tela, id, id);
        assertTrue(textos.contains("MOTORISTA " + m) && textos.contains("0" + m), textos::toString);
        assertTrue(textos.contains("Total de motoristas: 1"), textos::toString);
        fechar();
    }

    /**
     * Listagem Transportador Agregado: the range of a new aggregated carrier lists its name and
     * CNPJ.
     */
    @Test
    void listagemDeTransportadoresAgregados() throws Exception {
        String m = marca();
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(pessoa("AGREGADO " + m, "44" + m));
        Long id = salvar(agregado).getIdentificador();
        TelaCadastro.main();
        Object tela = UiTestSupport.openScreen(ListagemTransportadorAgregadoFrame.class.getName());
        List<String> textos = imprimir(tela, id, id);
        assertTrue(textos.contains("AGREGADO " + m) && textos.contains("44" + m), textos::toString);
        fechar();
    }
}
