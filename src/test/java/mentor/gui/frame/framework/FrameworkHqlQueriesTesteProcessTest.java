/*
 * Checks the query test screen in two runs on one open screen. A run with no query must raise the
 * prompt for one. A SQL query on the logged user's group, limited to 10 rows, must then fill the
 * result table with that single row.
 */
package mentor.gui.frame.framework;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Grupo;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.hqlqueriesteste.HqlQueriesTesteFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The query test screen (Hql Queries Teste): a typed SQL run and its rows shown in the table.
 */
@Order(30)
class FrameworkHqlQueriesTesteProcessTest {

    /**
     * With no query the screen asks for one; the SQL of the logged user's group shows one row
     * with the group's description.
     */
    @Test
    void executaUmaConsultaSql() throws Exception {
        TelaCadastro.main();
        // The logged user's group is certain to exist, and its id and description give a query
        // with a known single result.
        Grupo grupo = StaticObjects.getUsuario().getGrupo();
        HqlQueriesTesteFrame tela = TelaCadastro.abrir(HqlQueriesTesteFrame.class);
        AbstractButton executar = field(tela, "btnExecutar");
        click(executar);
        // answer confirms the dialog with that exact text; the test goes on only once the empty
        // query has been refused.
        answer("Primeiro, informe a querie.", JOptionPane.OK_OPTION);

        ContatoTable resultado = field(tela, "tblResultado");
        // All three inputs are set in one event-thread task, so the second click sees SQL mode,
        // the row limit and the text together.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbSQL")).setSelected(true);
                ((ContatoLongTextField) field(tela, "txtMaxRegistros")).setLong(10L);
                ((ContatoTextArea) field(tela, "txtQuerie")).setText("select g.descricao as descricao from grupo g where g.id_grupo = " + grupo.getIdentificador());
            } catch (ReflectiveOperationException e) {
                // field throws a checked reflection exception that the lambda cannot declare, so
                // it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        click(executar);
        waitUntil(() -> resultado.getRowCount() == 1, "the row of the query; errors: " + ((ContatoTextArea) field(tela, "txtErros")).getText());
        // The query selects one column, descricao, so cell (0, 0) holds the group's description.
        assertEquals(grupo.getDescricao(), resultado.getModel().getValueAt(0, 0));
        TelaCadastro.fechar();
    }
}
