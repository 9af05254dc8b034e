package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoButton;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.AtualizarDataPrevSubOsFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.model.OptionMenu;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * PCP dialogs opened from the screens that use them: the forecast dates of the line orders'
 * subdivisions.
 */
@Order(30)
class PcpDialogosProcessTest {

    private static <T extends Window> T janela(Class<T> tipo) {
        for (Window w : Window.getWindows()) {
            if (tipo.isInstance(w) && w.isShowing()) {
                return tipo.cast(w);
            }
        }
        return null;
    }

    /**
     * Atualizar Data Previsão Sub OS, from the line order screen: the order's code and subdivision
     * 1 typed bring the subdivision in; Salvar is refused while its new forecast date is empty,
     * then with 20/07/2030 typed the subdivision is stored with that forecast.
     */
    @Test
    void atualizarDataPrevisaoDaSubOS() throws Exception {
        loggedIn();
        String marca = TelaCadastro.marca();
        long codigo = System.nanoTime() % 1000000000000L;
        SubdivisaoOSProdLinhaProd sub = PcpOrdemServicoProcessTest.subOS(PcpOrdemServicoProcessTest.gradeSobEncomenda("Eixo " + marca),
                marca, codigo, 4.0);

        OrdemServicoProdLinhaProdFrame tela = TelaCadastro.abrir(OrdemServicoProdLinhaProdFrame.class);
        AtualizarDataPrevSubOsFrame dialogo = null;
        try {
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            waitUntil(() -> janela(AtualizarDataPrevSubOsFrame.class) != null, "the forecast dates dialog");
            dialogo = janela(AtualizarDataPrevSubOsFrame.class);
            ContatoLongTextField os = field(dialogo, "txtCodOs");
            ContatoLongTextField nr = field(dialogo, "txtCodSubOs");
            ContatoTable subs = field(dialogo, "tblSubOs");
            TelaCadastro.preencher(() -> {
                os.setLong(codigo);
                nr.setLong(1L);
                TelaCadastro.sair(nr);
            });
            waitUntil(() -> subs.getObjects().size() == 1, "the subdivision in the table");
            assertEquals(sub.getIdentificador(), subs.getModel().getValueAt(0, 2));

            click((ContatoButton) field(dialogo, "btnSalvar"));
            answer("Para prosseguir, é necessário que a Data de Previsão Atual esteja preenchida em", JOptionPane.OK_OPTION);
            onEdt(() -> subs.getModel().setValueAt("20/07/2030", 0, 6));
            click((ContatoButton) field(dialogo, "btnSalvar"));
            answer("Registros salvo com sucesso!", JOptionPane.OK_OPTION);
            AtualizarDataPrevSubOsFrame fechado = dialogo;
            waitUntil(() -> !fechado.isShowing(), "the dialog closed");

            SubdivisaoOSProdLinhaProd salva = TelaCadastro.buscarNoBanco(SubdivisaoOSProdLinhaProd.class, sub.getIdentificador());
            assertEquals("20/07/2030", new SimpleDateFormat("dd/MM/yyyy").format(salva.getDataPrevisao()));
        } finally {
            if (dialogo != null && dialogo.isShowing()) {
                onEdt(dialogo::dispose);
            }
            TelaCadastro.fechar();
        }
    }
}
