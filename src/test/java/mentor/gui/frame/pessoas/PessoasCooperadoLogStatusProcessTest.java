/*
 * Checks that a status change added in the member screen's status log panel is stored with the
 * member once the member is saved. The test saves a person, client, member type, member and status
 * to the database. It then opens the member screen on that member, adds one log entry through the
 * panel's own toolbar and saves the member. Finally it reads the member back from the database and
 * compares its log with what was typed.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.LogStatusCooperado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusCooperado;
import com.touchcomp.basementor.model.vo.TipoCooperado;

import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.util.List;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pessoas.cooperado.CooperadoFrame;
import mentor.gui.frame.pessoas.cooperado.LogStatusCooperadoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The status log of a member, a panel of the member screen: a status change typed there and the
 * member saved keeps the change with the member.
 */
@Order(30)
class PessoasCooperadoLogStatusProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    @Test
    void mudancaDeStatusSalvaComOCooperado() throws Exception {
        String m = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("COOPERADO STATUS " + m);
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        cliente.setDataCadastro(new java.util.Date());
        TipoCooperado t = new TipoCooperado();
        t.setDescricao("Tipo status " + m);
        Cooperado c = new Cooperado();
        c.setAtivo((short) 1);
        c.setSexo((short) 0);
        // The code is "S" plus the first five characters of the mark, so the mark must be at least
        // five characters long or substring throws.
        c.setCodigoCooperado("S" + m.substring(0, 5));
        // Each referenced record is passed through salvar first, so the member is saved pointing
        // at stored client and type records.
        c.setCliente(salvar(cliente));
        c.setTipoCooperado(salvar(t));
        Cooperado cooperado = salvar(c);
        StatusCooperado s = new StatusCooperado();
        s.setAtivo((short) 1);
        StatusCooperado status = salvar(s);

        CooperadoFrame tela = abrir(CooperadoFrame.class);
        buscar(tela, cooperado.getIdentificador());
        editar();
        LogStatusCooperadoFrame log = field(tela, "pnlLogStatusCooperado");
        ContatoToolbarItens barra = field(log, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        // Fields are filled only after the toolbar reports the state it takes after Novo, so the
        // values go into the new status change.
        waitUntil(() -> barra.getState() == 2, "a new status change");
        preencher(() -> {
            ((MentorComboBox) field(log, "cmbStatusCooperado")).setSelectedItem(status);
            ((ContatoTextArea) field(log, "txtObsUsuario")).setText("Suspenso " + m);
        });
        click(button(barra, "Salvar"));
        // Saving the member before the entry reaches the panel's list would save it without the
        // change, so this waits for the toolbar to leave editing and for the list to hold exactly
        // one entry.
        waitUntil(() -> barra.getState() == 0 && log.getList().size() == 1, "the status change in the list");
        Long id = salva(tela);
        fechar();

        // The log is reread from the database, so the assertions check what was stored rather than
        // the objects still on screen.
        List<LogStatusCooperado> logs = buscarNoBanco(Cooperado.class, id).getLogStatusCooperado();
        assertEquals(1, logs.size());
        assertEquals("Suspenso " + m, logs.get(0).getObservacao());
        assertEquals(status, logs.get(0).getStatusCooperado());
    }
}
