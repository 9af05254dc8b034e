/*
 * Tests that drive the HR collaborator maintenance screen and its standalone dependants screen
 * through Swing, then check what the database holds afterwards. The first three tests follow the
 * same path. Each builds a per-run suffix and creates the prerequisite records with the helpers of
 * PessoasManutencaoColaboradorProcessTest. It then opens the screen for a new collaborator and
 * works a tab's own toolbar ("Novo", typing on the event thread, "Salvar"). Last, it closes the
 * screen, clears the session and reads the stored rows back by collaborator. The last test opens
 * the dependants screen on its own and checks how one table cell is rendered.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.BeneficiarioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.CadastroExameColaborador;
import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependentePlanoSaude;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.StatusExameColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.PessoasManutencaoColaboradorProcessTest;
import mentor.gui.frame.pessoas.colaborador.ManutencaoColaboradorRhFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.colaborador.BeneficiarioPensaoAlimenticiaFrame;
import mentor.gui.frame.rh.dependente.DependenteFrame;
import mentor.gui.frame.rh.dependenteplanosaude.DependentePlanoSaudeFrame;
import mentor.gui.frame.rh.exameperiodico.CadastroExameColaboradorFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * What the tabs of the HR maintenance of collaborators keep for the collaborator picked: the
 * alimony beneficiaries ("Benef.Pensão"), the health plan dependants ("Dep. Plano Saúde") and the
 * exams ("Cadastro Exame").
 */
@Order(30)
class RhDependentesColaboradorProcessTest {

    /**
     * A beneficiary typed in for the collaborator picked (name, birth, 30% of the pay) saves, is
     * listed in the tab and is stored active for the collaborator.
     */
    @Test
    void beneficiarioDePensaoDoColaborador() throws Exception {
        MainFrame main = loggedIn();
        // The suffix is nanoTime modulo one billion, so at most nine digits: for example
        // 5123456789012 gives "456789012". Names such as "BENEFICIARIA 456789012" then differ
        // between runs.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // The records for the tabs are created before the collaborator and the screen, which are
        // built afterwards with the same suffix.
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas(m);
        Colaborador colab = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        ManutencaoColaboradorRhFrame tela = PessoasManutencaoColaboradorProcessTest.telaCom(colab, m);

        // field reads a component of the screen by its field name, so these strings must match the
        // field names in the frame classes.
        BeneficiarioPensaoAlimenticiaFrame pensao = field(tela, "pnlBeneficiarioPensaoAlimenticia");
        ContatoToolbarItens barra = field(pensao, "toolbarItensBasicButtons1");
        ContatoTable tabela = field(pensao, "tblBeneficiarios");
        // State 2 is the insert mode the toolbar must reach after "Novo"; the same value is
        // awaited as "insert mode" in the last test.
        PessoasManutencaoColaboradorProcessTest.barra(barra, "Novo", () -> barra.getState() == 2, "a new beneficiary");
        // Text and date fields are set on the event dispatch thread, and the whole block runs
        // there.
        onEdt(() -> {
            try {
                ((ContatoTextField) field(pensao, "txtNome")).setText("BENEFICIARIA " + m);
                ((ContatoDateTextField) field(pensao, "txtDataNascimento")).setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse("10/10/2015"));
                ((ContatoDoubleTextField) field(pensao, "txtPercPensao")).setDouble(30.0);
            } catch (Exception e) {
                // The date parse throws a checked exception, which the lambda cannot pass on, so
                // it is wrapped and still fails the test.
                throw new IllegalStateException(e);
            }
        });
        // Saving is treated as done once the tab's table lists exactly one row, the beneficiary
        // just typed in.
        PessoasManutencaoColaboradorProcessTest.barra(barra, "Salvar", () -> tabela.getRowCount() == 1, "the beneficiary listed");
        onEdt(main::closeScreen);

        // Clearing the session drops cached entity instances, so the query below reads what was
        // actually written instead of objects the screen left in memory.
        CoreBdUtil.getInstance().getSession().clear();
        // The lookup filters on the "colaborador" property equal to the collaborator built for
        // this run, so only this run's beneficiary can match.
        List<BeneficiarioPensaoAlimenticia> salvos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(BeneficiarioPensaoAlimenticia.class), "colaborador", colab, 0, null, true));
        assertEquals(1, salvos.size());
        assertEquals("BENEFICIARIA " + m, salvos.get(0).getNome());
        assertEquals(30.0, salvos.get(0).getPercentualPensao(), 0.001);
        // Active is stored as a short flag, and a beneficiary saved from the tab is expected to
        // carry 1.
        assertEquals((short) 1, salvos.get(0).getAtivo());
        // The stored date is formatted back to day/month/year, so only the day is compared and any
        // time part is ignored.
        assertEquals("10/10/2015", new SimpleDateFormat("dd/MM/yyyy").format(salvos.get(0).getDataNascimento()));
    }

    /**
     * A health plan dependant typed in for the collaborator picked (name, birth, plan, card, e-Social
     * kind, 150.00 paid) saves, is listed in the tab and is stored for the collaborator.
     */
    @Test
    void dependenteDoPlanoDeSaudeDoColaborador() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas(m);
        // The plan is saved before the screen opens, so the plan combo can offer it and the test
        // can pick it by identifier.
        CadastroPlanoSaude p = new CadastroPlanoSaude();
        p.setDescricao("PLANO " + m);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        CadastroPlanoSaude plano = TelaCadastro.salvar(p);
        EsocTipoDependente t = new EsocTipoDependente();
        t.setDescricao("CONJUGE " + m);
        // TelaCadastro.salvar returns the saved instance, and its identifier is used both to
        // choose it in the combo and in the final check.
        EsocTipoDependente tipo = TelaCadastro.salvar(t);
        Colaborador colab = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        ManutencaoColaboradorRhFrame tela = PessoasManutencaoColaboradorProcessTest.telaCom(colab, m);

        DependentePlanoSaudeFrame dependentes = field(tela, "pnlDependentePlanoSaude");
        ContatoToolbarItens barra = field(dependentes, "toolbarItensBasicButtons1");
        ContatoTable tabela = field(dependentes, "tblDependentes");
        PessoasManutencaoColaboradorProcessTest.barra(barra, "Novo", () -> barra.getState() == 2, "a new dependant");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(dependentes, "txtNome")).setText("CONJUGE " + m);
                ((ContatoDateTextField) field(dependentes, "txtDataNascimento")).setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse("03/04/1990"));
                ((ContatoTextField) field(dependentes, "txtNrCarteira")).setText("C" + m);
                ((ContatoDoubleTextField) field(dependentes, "txtValorDep")).setDouble(150.0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The combos are chosen by identifier after the text fields are filled, in separate calls
        // outside the event-thread block.
        TelaCadastro.escolher(field(dependentes, "cmbPlanoSaude"), plano.getIdentificador());
        TelaCadastro.escolher(field(dependentes, "cmbTipoDepEsocial"), tipo.getIdentificador());
        // The dependant counts as saved when the dependants table shows one row.
        PessoasManutencaoColaboradorProcessTest.barra(barra, "Salvar", () -> tabela.getRowCount() == 1, "the dependant listed");
        onEdt(main::closeScreen);

        CoreBdUtil.getInstance().getSession().clear();
        List<DependentePlanoSaude> salvos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(DependentePlanoSaude.class), "colaborador", colab, 0, null, true));
        assertEquals(1, salvos.size());
        DependentePlanoSaude salvo = salvos.get(0);
        assertEquals("CONJUGE " + m, salvo.getNome());
        assertEquals("C" + m, salvo.getNumeroCarteira());
        assertEquals(150.0, salvo.getValorPago(), 0.001);
        // Related records are compared by identifier, because after the session is cleared the
        // loaded instances are new objects and not the ones saved above.
        assertEquals(plano.getIdentificador(), salvo.getCadastroPlanoSaude().getIdentificador());
        assertEquals(tipo.getIdentificador(), salvo.getTipoDependenteEsoc().getIdentificador());
    }

    /**
     * An exam typed in for the collaborator picked: without its code it is refused ("Informe o
     * Codigo do Exame"); with the status, routine, code, day, laboratory, CRM and its state it
     * saves, is listed in the tab and is stored for the collaborator.
     */
    @Test
    void exameDoColaborador() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas(m);
        StatusExameColaborador status = TelaCadastro.buscarNoBanco(StatusExameColaborador.class, 1L); // seeded: 1 Realizado
        ClassificacaoRotinaPeriodica c = new ClassificacaoRotinaPeriodica();
        c.setDescricao("ASO PERIODICO " + m);
        c.setTipo((short) 0);
        c.setPossuiInformacaoAdicional((short) 0);
        ClassificacaoRotinaPeriodica rotina = TelaCadastro.salvar(c);
        Colaborador colab = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        ManutencaoColaboradorRhFrame tela = PessoasManutencaoColaboradorProcessTest.telaCom(colab, m);

        CadastroExameColaboradorFrame exames = field(tela, "pnlCadastroExame");
        ContatoToolbarItens barra = field(exames, "toolbarItensBasicButtons1");
        PessoasManutencaoColaboradorProcessTest.barra(barra, "Novo", () -> barra.getState() == 2, "a new exam");
        TelaCadastro.escolher(field(exames, "cmbStatusExame"), status.getIdentificador());
        TelaCadastro.escolher(field(exames, "cmbClassificacaoExame"), rotina.getIdentificador());
        // The reference carries the state picked on the event thread out to the final assertion,
        // which compares its identifier with the one stored.
        AtomicReference<Object> uf = new AtomicReference<>();
        onEdt(() -> {
            try {
                ContatoComboBox ufs = field(exames, "cmbUfCrm");
                // Index 0 picks whatever state is listed first; the test does not depend on which
                // one it is.
                ufs.setSelectedIndex(0);
                uf.set(ufs.getSelectedItem());
                ((ContatoDateTextField) field(exames, "txtDataExame")).setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse("15/05/2026"));
                ((javax.swing.text.JTextComponent) field(exames, "txtCnpjLaboratorio")).setText("11222333000181");
                ((ContatoTextField) field(exames, "txtRazaoSocialLaboratorio")).setText("Lab vida " + m);
                ((ContatoTextField) field(exames, "txtNomeMedico")).setText("Dra Ana");
                ((ContatoTextField) field(exames, "txtCrm")).setText("CRM" + m);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // This first save is a plain click, not the helper, because it must stop at the refusal
        // dialog: the exam code is still empty.
        click(button(barra, "Salvar"));
        // The dialog with that message is answered with OK, which leaves the exam unsaved and the
        // fields still editable.
        answer("Informe o Codigo do Exame", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((ContatoTextField) field(exames, "txtCodigoExame")).setText("EX" + m);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // With the code typed in, saving is awaited as toolbar state 0 rather than as a table row
        // count, since no table of this tab is read.
        PessoasManutencaoColaboradorProcessTest.barra(barra, "Salvar", () -> barra.getState() == 0, "the exam saved");
        onEdt(main::closeScreen);

        CoreBdUtil.getInstance().getSession().clear();
        List<CadastroExameColaborador> salvos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(CadastroExameColaborador.class), "colaborador", colab, 0, null, true));
        assertEquals(1, salvos.size());
        CadastroExameColaborador salvo = salvos.get(0);
        assertEquals("EX" + m, salvo.getCodigoExame());
        assertEquals("CRM" + m, salvo.getCrm());
        // The laboratory name typed as "Lab vida 456789012" is expected back as "LAB VIDA
        // 456789012", in upper case.
        assertEquals("LAB VIDA " + m, salvo.getNomeLaboratorio());
        // Non-digits are stripped before comparing, so the check holds whether the CNPJ is stored
        // with or without its mask.
        assertEquals("11222333000181", salvo.getCnpjLaboratorio().replaceAll("\\D", ""));
        assertEquals(status.getIdentificador(), salvo.getStatusExame().getIdentificador());
        assertEquals(rotina.getIdentificador(), salvo.getClassificacaoRotina().getIdentificador());
        // The combo item is cast to UnidadeFederativa to get the identifier of the state that was
        // actually selected.
        assertEquals(((UnidadeFederativa) uf.get()).getIdentificador(), salvo.getUfCrm().getIdentificador());
    }

    /**
     * Dependentes: a dependant added in insert mode (Adicionar) has no birth date yet; its row
     * shows the empty birth date as empty text (the screen's model gives "" for it).
     */
    @Test
    void dependenteAdicionadoSemDataDeNascimento() throws Exception {
        MainFrame main = loggedIn();
        // The dependants screen is opened by its class name on its own, not as a tab of the
        // collaborator screen.
        DependenteFrame tela = (DependenteFrame) UiTestSupport.openScreen(DependenteFrame.class.getName());
        // Here "Novo" sits on the main window's toolbar, so insert mode is read from the body
        // panel state and not from a tab toolbar.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        UiTestSupport.waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable dependentes = field(tela, "tblDependentes");
        // "Adicionar" appends a dependant row without any data typed in, so its birth date is
        // empty.
        click(button(tela, "Adicionar"));
        UiTestSupport.waitUntil(() -> dependentes.getRowCount() == 1, "the dependant added");
        AtomicReference<Object> nascimento = new AtomicReference<>();
        // The cell at row 0, column 1 is rendered the way the table would paint it, and the
        // label's text is read on the event thread, so the check sees what the user sees rather
        // than the model value.
        onEdt(() -> nascimento.set(((JLabel) dependentes.prepareRenderer(dependentes.getCellRenderer(0, 1), 0, 1)).getText()));
        // An empty birth date must show as empty text.
        assertEquals("", nascimento.get());
        onEdt(main::closeScreen);
    }
}
