/*
 * Drives the errors, warnings and validations screen through a refused save and an accepted one,
 * then reads the stored row back through Hibernate. The description is built from nanoTime, so the
 * final query finds only the row this run saved.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ErrosValidacoesAdv;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.controleinterno.errosadvertenciasvalidacoes.ErrosValidacoesAdvFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The errors, warnings and validations kept per resource.
 */
@Order(30)
class ControleInternoErrosValidacoesProcessTest {

    /**
     * Erros, Advertências e Validações: a row added for a resource code is refused without its
     * type ("Tipo (Erro;Advertencia;validacao) não informado."); with type and description it is
     * saved ("Salvo.") under that resource and type and loaded back ("Dados Carregados.").
     */
    @Test
    void erroDoRecursoSalvo() throws Exception {
        MainFrame main = loggedIn();
        // the resource code takes 4 characters
        String recurso = String.format("%4s", Long.toString(System.nanoTime() % 1679616L, 36)).replace(' ', '0').toUpperCase();
        String descricao = "ERRO " + System.nanoTime();
        ErrosValidacoesAdvFrame tela = (ErrosValidacoesAdvFrame) UiTestSupport.openScreen(ErrosValidacoesAdvFrame.class.getName());
        ContatoComboBox tipo = field(tela, "cmbTipo");
        ContatoTextField codigo = field(tela, "txtCodigoRecurso");
        ContatoTable dados = field(tela, "tblDados");
        // Index 0 can only be selected once the type combo has items, so the test waits for them
        // first.
        waitUntil(() -> tipo.getItemCount() > 0, "the types");
        onEdt(() -> {
            tipo.setSelectedIndex(0);
            codigo.setText(recurso);
        });
        // Adicionar adds a row for the typed resource code with its type cell empty, which the
        // first Salvar refuses.
        click(button(tela, "Adicionar"));
        waitUntil(() -> dados.getRowCount() == 1, "the row added");
        click(button(tela, "Salvar"));
        answer("Tipo (Erro;Advertencia;validacao) não informado.", JOptionPane.OK_OPTION);
        onEdt(() -> {
            // The cells are set through the model on the event thread: column 2 takes the type as
            // a Short, and column 3 the description.
            dados.getModel().setValueAt((short) 1, 0, 2);
            dados.getModel().setValueAt(descricao, 0, 3);
        });
        click(button(tela, "Salvar"));
        answer("Salvo.", JOptionPane.OK_OPTION);
        // After saving, the screen reloads the rows of that resource and type and announces it
        // with a second message.
        answer("Dados Carregados.", JOptionPane.OK_OPTION);
        // the table shows the rows stored for the resource and type
        boolean mostrado = false;
        for (int i = 0; i < dados.getRowCount(); i++) {
            mostrado |= descricao.equals(dados.getModel().getValueAt(i, 3));
        }
        assertTrue(mostrado);
        onEdt(main::closeScreen);
        // The session is cleared so the query reads from the database and not from entities cached
        // during the screen's work.
        CoreBdUtil.getInstance().getSession().clear();
        List<ErrosValidacoesAdv> salvos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ErrosValidacoesAdv e where e.descricao = :d", ErrosValidacoesAdv.class)
                .setParameter("d", descricao).list();
        // Only this run's description carries its nanoTime, so exactly one row must match.
        assertEquals(1, salvos.size());
        assertEquals(recurso, salvos.get(0).getCodigoRecurso());
        assertEquals(Short.valueOf((short) 1), salvos.get(0).getTipo());
    }
}
