/*
 * Tests the automatic task screen by storing a task directly (interval "60", active, e-mail status
 * 2), then opening MentorTaskFrame, loading that record by its identifier and switching to edit
 * mode before changing the interval. Each test saves through the screen's toolbar and reads the
 * record back from the database to compare. The same mark goes into the name and the class, and
 * the last assertions check that both survived the screen's save unchanged.
 */
package mentor.gui.frame.framework;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.MentorTask;

import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;

import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.task.MentorTaskFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * An automatic task (Mentor Task) edited on its screen: its run interval and e-mail sending.
 */
@Order(30)
class FrameworkMentorTaskProcessTest {

    /**
     * An interval that is neither minutes nor a cron expression is refused, and so is sending
     * e-mail always without recipients; minutes, no e-mail, is stored.
     */
    @Test
    void intervaloDaTarefa() throws Exception {
        String m = TelaCadastro.marca();
        MentorTask t = new MentorTask();
        t.setTaskName("Tarefa " + m);
        t.setTaskClass("mentor.tasks.Tarefa" + m);
        t.setIntervaloExecucao("60");
        t.setAtivo((short) 1);
        t.setEnviarEmailStatus((short) 2);
        // The stored entity comes back with its identifier, which is used both to find it on the
        // screen and to read it back from the database.
        MentorTask task = TelaCadastro.salvar(t);

        MentorTaskFrame tela = TelaCadastro.abrir(MentorTaskFrame.class);
        TelaCadastro.buscar(tela, task.getIdentificador());
        TelaCadastro.editar();
        ContatoTextArea intervalo = field(tela, "txtIntervalo");
        TelaCadastro.preencher(() -> intervalo.setText("toda hora"));
        TelaCadastro.toolbar("Salvar");
        // The refusal dialog is answered with OK, and its text must begin with the message quoting
        // the rejected value.
        assertTrue(answer("", JOptionPane.OK_OPTION).startsWith("Intervalo inválido: toda"));

        // A comma-separated minute list passes the interval check, so the save reaches the e-mail
        // rule: sending always with no recipients must be refused.
        TelaCadastro.preencher(() -> {
            intervalo.setText("15,30");
            ((ContatoRadioButton) field(tela, "rdbEnviarEmailSempre")).setSelected(true);
        });
        TelaCadastro.recusa("Campo Destinatarios do Email e obrigatorio.");
        // With "no e-mail" chosen the recipients are no longer required, so the same interval can
        // now be saved.
        TelaCadastro.preencher(() -> ((ContatoRadioButton) field(tela, "rdbNaoEnviar")).setSelected(true));
        TelaCadastro.salva(tela);

        MentorTask salva = TelaCadastro.buscarNoBanco(MentorTask.class, task.getIdentificador());
        // Only the interval was edited: name and class must keep what was stored before the screen
        // opened.
        assertEquals("15,30", salva.getIntervaloExecucao());
        assertEquals("Tarefa " + m, salva.getTaskName());
        assertEquals("mentor.tasks.Tarefa" + m, salva.getTaskClass());
        TelaCadastro.fechar();
    }

    /**
     * A Quartz cron expression, its seven fields separated by spaces as the screen asks (every
     * day at 21:00), is stored as the interval.
     */
    @Test
    void intervaloEmExpressaoCron() throws Exception {
        String m = TelaCadastro.marca();
        MentorTask t = new MentorTask();
        t.setTaskName("Tarefa " + m);
        t.setTaskClass("mentor.tasks.Tarefa" + m);
        t.setIntervaloExecucao("60");
        t.setAtivo((short) 1);
        t.setEnviarEmailStatus((short) 2);
        MentorTask task = TelaCadastro.salvar(t);

        MentorTaskFrame tela = TelaCadastro.abrir(MentorTaskFrame.class);
        TelaCadastro.buscar(tela, task.getIdentificador());
        TelaCadastro.editar();
        // The lookup is generic, so the cast picks the text area type for setText.
        TelaCadastro.preencher(() -> ((ContatoTextArea) field(tela, "txtIntervalo")).setText("0 0 21 * * ? *"));
        TelaCadastro.salva(tela);

        assertEquals("0 0 21 * * ? *", TelaCadastro.buscarNoBanco(MentorTask.class, task.getIdentificador()).getIntervaloExecucao());
        TelaCadastro.fechar();
    }
}
