/*
 * Runs the salary update of a period by salary bands from the menu and checks what it stores. The
 * test first saves a monthly salary type, a collaborator type, a salary change type and two
 * collaborators, one inside the band and one above it. It then opens "Atualizacao Salarial",
 * enters insert mode and fills the header on the event thread. It adds one band row, lists the
 * collaborators and saves. Finally it reads both collaborators and the new salary record back
 * through the DAOs. The field main must be set by loggedIn before toolbar or any wait on the body
 * panel is used.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll jobs from the menu: the salary update of a period by salary bands.
 */
@Order(22)
class RhProcessTest {

    /**
     * Parses the seed dates and formats the stored period, so the assertions compare text in
     * dd/MM/yyyy.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by the test's first step; toolbar and every wait on the body panel read it, so they
     * cannot run before loggedIn.
     */
    private MainFrame main;

    /**
     * Finds the button with this text among the body scroll panel's toolbars and clicks it through
     * the shared click helper.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves, in order, a person, an active collaborator of the logged company admitted 01/03/2024
     * with the given salary, and one salary record of the same date and value. Each later save
     * refers to the instance returned by the save before it.
     */
    private static Colaborador colaborador(String nome, TipoSalario mensal, TipoColaborador tipo, double salario) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setTipoSalario(mensal);
        c.setTipoColaborador(tipo);
        c.setDataAdmissao(DIA.parse("01/03/2024"));
        c.setValorSalario(salario);
        c = TelaCadastro.salvar(c);
        ColaboradorSalario s = new ColaboradorSalario();
        s.setColaborador(c);
        s.setPeriodo(DIA.parse("01/03/2024"));
        s.setDataCadastro(DIA.parse("01/03/2024"));
        s.setValorSalario(salario);
        TelaCadastro.salvar(s);
        return c;
    }

    @Test
    void atualizaOsSalariosDaFaixaPeloPercentualEParcela() throws Exception {
        main = loggedIn();
        // Last six digits of nanoTime, from 0 to 999999. It is appended to descriptions and names
        // so this run's records are told apart from those of earlier runs in the same database.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        TipoSalario mensal = new TipoSalario();
        mensal.setCodigo("1");
        mensal.setDescricao("Mensalista");
        mensal = TelaCadastro.salvar(mensal);
        TipoColaborador tipo = new TipoColaborador();
        tipo.setDescricao("Empregado " + marca);
        tipo = TelaCadastro.salvar(tipo);
        TipoAlteracaoSalarial dissidio = new TipoAlteracaoSalarial();
        dissidio.setDescricao("Dissidio " + marca);
        dissidio.setCodigo("D");
        dissidio = TelaCadastro.salvar(dissidio);
        // 2,000.00 falls under the band limit of 3,000.00 set below, and 5,000.00 lies above it.
        Colaborador naFaixa = colaborador("Ana " + marca, mensal, tipo, 2000.0);
        Colaborador acima = colaborador("Bruno " + marca, mensal, tipo, 5000.0);

        // Opening the menu item runs on the event thread and must report that the item was found.
        onEdt(() -> assertTrue(main.openMenuItem("Atualizacao Salarial")));
        BasePanel tela = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        // State 2 is the insert mode that Novo switches to; the fields are only filled after it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItensAtualizacao");
        ContatoTable colaboradores = field(tela, "tblColaborador");
        String descricao = "Dissidio " + marca;
        // dissidio is reassigned above, so the lambda needs this effectively final copy.
        TipoAlteracaoSalarial tipoAlteracao = dissidio;
        // DIA.parse throws a checked exception the lambda cannot declare, so it is rethrown
        // wrapped.
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/03/2026"));
                ((ContatoPeriodTextField) field(tela, "txtPeriodoDataBase")).setPeriod(DIA.parse("01/03/2026"));
                MentorComboBox combo = field(tela, "cmbAlteracaoSalarial");
                combo.setSelectedItem(tipoAlteracao);
                ((ContatoCheckBox) field(tela, "chkTodos")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Adds the band row that the model then edits in place: column 1 is the limit, 3 the
            // percent and 4 the fixed amount.
            button((Container) tela, "Inserir Novo Item").doClick();
            // up to 3,000.00 a month: 5 % more and 100.00
            itens.getModel().setValueAt(3000.0, 0, 1);
            itens.getModel().setValueAt(5.0, 0, 3);
            itens.getModel().setValueAt(100.0, 0, 4);
        });
        // Snapshot of the message count, so any message shown after the listing counts as a
        // refusal.
        int avisos = otherMessages.size();
        click(button((Container) tela, "Listar Colaboradores"));
        // Stops at whichever comes first: listed rows, a message dialog or a new message.
        waitUntil(() -> colaboradores.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the collaborators of the band");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        // collaborators of other records may be listed too; of these two, only the one in the band
        List<Long> listados = ((List<ColaboradorSalario>) colaboradores.getObjects()).stream()
                .map(s -> s.getColaborador().getIdentificador()).collect(Collectors.toList());
        assertTrue(listados.contains(naFaixa.getIdentificador()));
        assertFalse(listados.contains(acima.getIdentificador()));

        toolbar("Salvar");
        // The save ends when the panel is back in state 0 and no save is running, unless a dialog
        // or message appears first.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the update to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        CoreDAOFactory f = CoreDAOFactory.getInstance();
        Colaborador atualizado = (Colaborador) CoreService.simpleFindByPrimaryKey(f.getDAOColaborador(), naFaixa.getIdentificador());
        // 2,000.00 plus 5 % is 2,100.00, plus 100.00 is 2,200.00.
        assertEquals(2200.0, atualizado.getValorSalario());
        Colaborador mantido = (Colaborador) CoreService.simpleFindByPrimaryKey(f.getDAOColaborador(), acima.getIdentificador());
        // 5,000.00 lies above the 3,000.00 limit, so the salary stays unchanged.
        assertEquals(5000.0, mantido.getValorSalario());
        // The first record returned by this query on the collaborator and periodo must be the one
        // written by the update, not the 2024 seed.
        ColaboradorSalario novo = (ColaboradorSalario) CoreService.simpleFindByCriteria(f.getDAOColaboradorSalario(), "colaborador", atualizado, 0, "periodo", false)
                .iterator().next();
        // The previous value carried on the new record is the seeded 2,000.00.
        assertEquals(2000.0, novo.getValorSalarioAnterior());
        assertEquals(2200.0, novo.getValorSalario());
        assertEquals("01/03/2026", DIA.format(novo.getPeriodo()));
    }
}
