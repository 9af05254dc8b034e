package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.importarCte.ImportarCteFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Importar Cte: CT-e authorised elsewhere brought in from their XML files, for an operation type
 * and a payment form chosen first.
 */
@Order(30)
class TransportadorImportarCteProcessTest {

    /**
     * Importar Cte, opened from the menu once a CT-e payment form exists: Adicionar is refused
     * with no operation type ("Primeiro informe o Tipo de Operação!") and, with one, while no
     * payment form is chosen ("Primeiro informe a Forma de Pagamento!").
     */
    @Test
    void adicionarPedeTipoDeOperacaoEFormaDePagamento() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        if (CoreBdUtil.getInstance().getSession().createQuery("from FormaPagtoCte").list().isEmpty()) {
            TelaCadastro.salvar(new FormaPagtoCte());
        }
        TipoOperacao t = new TipoOperacao();
        t.setDescricao("Importacao cte " + System.nanoTime());
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.getEmpresas().add(StaticObjects.getLogedEmpresa());
        TipoOperacao tipo = TelaCadastro.salvar(t);
        // its CT-e panel offers the CFOP of the CT-e's invoices
        TransportadorCteComponentesProcessTest.cfopDoCte();

        ImportarCteFrame tela;
        try {
            tela = (ImportarCteFrame) UiTestSupport.openScreen(ImportarCteFrame.class.getName());
        } catch (AssertionError e) {
            throw UiTestSupport.messageDialog() == null ? e : new AssertionError(answer("", JOptionPane.OK_OPTION), e);
        }
        assertNull(((MentorComboBox) field(tela, "cmbFormaPagamento")).getSelectedItem());
        click(field(tela, "btnAdicionar"));
        answer("Primeiro informe o Tipo de Operação!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlTipoOperacao")).setAndShowCurrentObject(tipo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnAdicionar"));
        answer("Primeiro informe a Forma de Pagamento!", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }
}
