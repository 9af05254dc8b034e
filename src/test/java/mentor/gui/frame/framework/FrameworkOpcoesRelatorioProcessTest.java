/*
 * Tests the report options screen by building a new record through the UI and then reading it back
 * from the database. It fetches the node with the lowest identifier, creates a new
 * OpcoesRelatorios, adds that node as a resource through the screen's resource search, and adds
 * one parameter to it. The order matters: the resource row must exist and be selected before
 * "adicionar parâmetro" adds a parameter row. The final checks walk from the options record to its
 * single resource and from there to its single parameter.
 */
package mentor.gui.frame.framework;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodo;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodoParam;
import com.touchcomp.basementor.model.vo.OpcoesRelatorios;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.opcoesrelatorios.OpcoesRelatorioFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The report options (Opções Relatório): a menu resource picked in the search, a parameter given
 * to it, the options stored with both.
 */
@Order(30)
class FrameworkOpcoesRelatorioProcessTest {

    /**
     * A parameter cannot be added before a resource is selected; the resource picked and its
     * parameter typed, the options are stored with that resource and parameter.
     */
    @Test
    void opcoesComRecursoEParametro() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        // Ordering by identifier with a limit of one gives a fixed, existing node for the search
        // to find.
        Nodo nodo = (Nodo) CoreBdUtil.getInstance().getSession().createQuery("from Nodo n order by n.identificador").setMaxResults(1).uniqueResult();

        OpcoesRelatorioFrame tela = TelaCadastro.abrir(OpcoesRelatorioFrame.class);
        TelaCadastro.novo();
        TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Opcoes rel " + m));
        // Searching by the node's identifier adds it as a row of the resources table.
        TelaCadastro.pesquisarPorId(field(tela, "btnPesquisarRecurso"), nodo.getIdentificador());
        ContatoTable recursos = field(tela, "tblRecursos");
        ContatoTable parametros = field(tela, "tblParametros");
        waitUntil(() -> recursos.getRowCount() == 1, "the resource in the table");

        // Clearing the selection forces the warning path even if adding the resource had left its
        // row selected.
        onEdt(recursos::clearSelection);
        click((AbstractButton) field(tela, "btnAdicionarParametro"));
        // The warning is answered with OK; no parameter row should exist afterwards.
        answer("Primeiro, selecione um recurso.", JOptionPane.OK_OPTION);
        // Row 0 is the only resource, so selecting it makes the next click add a parameter under
        // it.
        onEdt(() -> recursos.getSelectionModel().setSelectionInterval(0, 0));
        click((AbstractButton) field(tela, "btnAdicionarParametro"));
        waitUntil(() -> parametros.getRowCount() == 1, "the parameter row");
        onEdt(() -> {
            // Column 1 receives the attribute and column 2 the value, as the stored parameter's
            // getters confirm below.
            parametros.getModel().setValueAt("COPIAS", 0, 1);
            parametros.getModel().setValueAt("2", 0, 2);
        });
        // Saving through the screen returns the new record's identifier, which is used to reload
        // it.
        Long id = TelaCadastro.salva(tela);

        OpcoesRelatorios salvo = TelaCadastro.buscarNoBanco(OpcoesRelatorios.class, id);
        assertEquals("Opcoes rel " + m, salvo.getDescricao());
        assertEquals(1, salvo.getNodos().size());
        OpcoesRelatorioNodo recurso = salvo.getNodos().get(0);
        assertEquals(nodo.getIdentificador(), recurso.getNodo().getIdentificador());
        assertEquals(1, recurso.getOpcoesRelatorioNodoParam().size());
        OpcoesRelatorioNodoParam param = recurso.getOpcoesRelatorioNodoParam().get(0);
        assertEquals("COPIAS", param.getAtributo());
        assertEquals("2", param.getValor());
        TelaCadastro.fechar();
    }
}
