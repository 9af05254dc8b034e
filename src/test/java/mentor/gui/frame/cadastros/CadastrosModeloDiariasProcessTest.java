package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ItemModeloDiarias;
import com.touchcomp.basementor.model.vo.ModeloDiariasCte;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTimeTextField;
import contato.swing.ContatoToolbarItens;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.transportes.modelodiarias.ModeloDiariasCteFrame;
import mentor.gui.frame.cadastros.transportes.modelodiarias.ItemModeloDiariasCteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The daily-rate model of the CT-e (Modelo Diárias CTe) with its date/hour rules, each one entered
 * in the rules panel (Item Modelo Diarias) of the screen.
 */
@Order(30)
class CadastrosModeloDiariasProcessTest {

    /**
     * Presses a button of an item tool bar and waits for it to act; a message it shows fails.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Modelo Diárias CTe: a rule that changes the hour with no hour typed is refused by the rules
     * panel ("Campo hora é obrigatório."); with "if Saturday at or after 18:00, then Monday at
     * 08:00" the rule is kept, and the model saves with its carência and that rule, read back from
     * the database; then it is deleted.
     */
    @Test
    void modeloComRegraDeDiaEHora() throws Exception {
        ModeloDiariasCteFrame tela = abrir(ModeloDiariasCteFrame.class);
        novo();
        ItemModeloDiariasCteFrame regras = field(tela, "pnlItens");
        ContatoToolbarItens barra = field(regras, "contatoToolbarItens1");
        ContatoComboBox dia = field(regras, "cmbDia");
        ContatoComboBox diaNovo = field(regras, "cmbDiaNovo");
        ContatoComboBox opHora = field(regras, "cmbOPHora");
        ContatoCheckBox mudarHora = field(regras, "chcMudarHora");
        ContatoTimeTextField hora = field(regras, "txtHora");
        ContatoTimeTextField horaNova = field(regras, "txtHoraNova");
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtCarencia")).setDouble(3.0));
        item(barra, "Novo");
        waitUntil(() -> barra.getState() == 2, "a new rule");
        preencher(() -> {
            dia.setSelectedIndex(6);
            ((ContatoComboBox) field(regras, "cmbOPDia")).setSelectedIndex(0);
            diaNovo.setSelectedIndex(1);
            mudarHora.setSelected(true);
        });
        assertTrue(hora.isEnabled(), "the hour fields follow Mudar Hora");
        click(button(barra, "Salvar"));
        answer("Campo hora é obrigatório.", JOptionPane.OK_OPTION);
        preencher(() -> {
            hora.setText("18:00");
            opHora.setSelectedIndex(2);
            horaNova.setText("08:00");
        });
        item(barra, "Salvar");
        waitUntil(() -> barra.getState() == 0, "the rule kept");
        assertEquals(1, regras.getList().size());

        Long id = salva(tela);
        ModeloDiariasCte salvo = buscarNoBanco(ModeloDiariasCte.class, id);
        assertEquals(3.0, salvo.getCarencia(), 0.0001);
        assertEquals(1, salvo.getItemModeloDiarias().size());
        ItemModeloDiarias regra = salvo.getItemModeloDiarias().get(0);
        assertEquals(Integer.valueOf(7), regra.getDia());
        assertEquals(Integer.valueOf(2), regra.getDiaNovo());
        assertEquals(Short.valueOf((short) 1), regra.getMudarHora());
        assertEquals("18:00", regra.getHora());
        assertEquals(Integer.valueOf(2), regra.getTipoOPHora());
        assertEquals("08:00", regra.getHoraNova());
        excluir(tela, ModeloDiariasCte.class, id);
        fechar();
    }
}
