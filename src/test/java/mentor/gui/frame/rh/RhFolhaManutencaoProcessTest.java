/*
 * Drives payroll maintenance screens through their UI and checks what each one stores or refuses.
 * The bond and FGTS tests first save their own fixtures through TelaCadastro.salvar. They then
 * open a screen with abrir, step through its toolbar with novo, editar, salva, cancelar and
 * fechar, and read the result back with buscarNoBanco. The other three tests only check that a
 * screen refuses to go on until its first required input is given. All of them drive one screen at
 * a time through static TelaCadastro helpers, so each test ends by cancelling or closing what it
 * opened before the next one starts.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.estado;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.recusaItem;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.ManutencaoMovFolhaFinalizado;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.MultiplosVinculosFolha;
import com.touchcomp.basementor.model.vo.TipoAlteracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Container;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.aberturaperiodo.ApuracaoFolhaCompPosteriorFrame;
import mentor.gui.frame.rh.movimentofolha.CadastroMultiplosVinculosFolhaFrame;
import mentor.gui.frame.rh.movimentofolha.ExclusaoLancamentoFolhaFrame;
import mentor.gui.frame.rh.movimentofolha.ManutencaoFolhaFinalizadaFolhaFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.frame.rh.recisao.CalculoRescisaoComplementarFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll maintenance from the menu: the other employment bonds of a payroll, the FGTS of a
 * finished payroll corrected, the removal of an event's entries from a period's payrolls, the
 * complementary rescission and the benefits reckoned on a later competence's payrolls.
 */
@Order(30)
class RhFolhaManutencaoProcessTest {

    /**
     * Runs before every test, so each test starts from whatever TelaCadastro.main() prepares
     * rather than from the screen left by the previous test.
     */
    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    /**
     * Another employment bond of a payroll, in the Múltiplos Vínculos part of Movimento Folha:
     * the payroll shown and edited, the employer's name, a valid CNPJ and the worker category are
     * asked in turn; given with the pay, the bond is saved with the payroll (the CNPJ as digits)
     * and listed again when the payroll is found again.
     */
    @Test
    void multiplosVinculosDaFolha() throws Exception {
        EsocCategoriaTrabalhador c = new EsocCategoriaTrabalhador();
        // The category code is "1" followed by the first two characters of marca(), so marca()
        // must return at least two characters or substring throws.
        c.setCodigo("1" + marca().substring(0, 2));
        EsocCategoriaTrabalhador categoria = salvar(c);
        // One mark is shared by the employer name, the calculation type and the employee, so all
        // fixtures of a run can be told apart from earlier runs.
        String m = marca();
        String nome = "RH12 Empregador " + m;
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha vinculos " + m);
        tipo.setTipoFolha((short) 1);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(salvar(tipo));
        // The payroll period runs over May 2042 and is paid in June; the payroll is tied to it
        // through setAberturaPeriodo below.
        aberta.setDataInicio(java.sql.Date.valueOf("2042-05-01"));
        aberta.setDataFinal(java.sql.Date.valueOf("2042-05-31"));
        aberta.setDataPagamento(java.sql.Date.valueOf("2042-06-05"));
        MovimentoFolha f = new MovimentoFolha();
        f.setAberturaPeriodo(salvar(aberta));
        // The employee comes from the helper in RhMovimentosProcessTest, called with a marked
        // name, a dd/MM/yyyy date and 3000.0.
        f.setColaborador(RhMovimentosProcessTest.colaborador("RH12 Vinculos " + m, "01/02/2040", 3000.0));
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        // Left unfinished (0), unlike the payroll of the FGTS test, which is saved as finished
        // (1).
        f.setFinalizado((short) 0);
        f.setDiasTrabalhados(30.0);
        f.setDiasFaltosos(0.0);
        // This identifier is used both to find the payroll on the screen and to reload it from the
        // database.
        Long id = salvar(f).getIdentificador();
        MovimentoFolhaFrame tela = abrir(MovimentoFolhaFrame.class);
        try {
            buscar(tela, id);
            editar();
            CadastroMultiplosVinculosFolhaFrame vinculos = field(tela, "pnlMultiplosVinculos");
            // The bond panel has its own toolbar; as the waits below show, its state is 2 while a
            // new bond is being entered and 0 once the bond is kept in the panel's list.
            ContatoToolbarItens barra = vinculos.getToolbarItensBasicButtons1();
            click(button(barra, "Novo"));
            waitUntil(() -> barra.getState() == 2, "a new bond");
            // Each recusaItem checks that keeping the bond is refused with the given message, so
            // the refusals must come in the order the panel checks them: name, then CNPJ, then
            // category.
            recusaItem(barra, "Informe o Nome do Empregador");
            preencher(() -> ((ContatoTextField) field(vinculos, "txtNome")).setText(nome));
            recusaItem(barra, "Informe o CNPJ do Empregador");
            // The CNPJ is typed as 14 raw digits, and cgcFocus is then called so the panel handles
            // the value as it would when the user leaves the field.
            preencher(() -> {
                ((javax.swing.JFormattedTextField) field(vinculos, "txtCnpjOutrosVinculos")).setText("11222333000181");
                vinculos.cgcFocus();
            });
            recusaItem(barra, "Informe a Categoria do Empregado, no vinculo");
            escolher(field(vinculos, "cmbCategoriaTrabalhadorEsoc"), categoria.getIdentificador());
            // The pay is not asked for by any refusal; its 3200.0 is checked against the stored
            // bond further down.
            preencher(() -> ((ContatoDoubleTextField) field(vinculos, "txtValorRemuneracao")).setDouble(3200.0));
            click(button(barra, "Salvar"));
            waitUntil(() -> barra.getState() == 0, "the bond kept");
            // The bond is only held by the panel until the whole payroll is saved here; without
            // this step the database would hold no bond.
            salva(tela);
            MovimentoFolha salva = buscarNoBanco(MovimentoFolha.class, id);
            assertEquals(1, salva.getMultiplosVinculos().size());
            MultiplosVinculosFolha vinculo = salva.getMultiplosVinculos().get(0);
            assertEquals(nome, vinculo.getNome());
            // The stored CNPJ is the same 14 digits that were typed, with no mask characters.
            assertEquals("11222333000181", vinculo.getCnpj());
            assertEquals(3200.0, vinculo.getValorRemuneracaoRecebida());
            assertEquals(categoria.getIdentificador(), vinculo.getEsocCategoria().getIdentificador());
            // Finding the payroll again reloads the panel from what was stored, so the list
            // checked below comes from the database and not from the bond just typed.
            buscar(tela, id);
            // An empty task is run through onEdt so that the list is read only after the screen
            // has handled the search.
            onEdt(() -> { });
            assertEquals(1, vinculos.getList().size());
            assertEquals(nome, ((MultiplosVinculosFolha) vinculos.getCurrentObject()).getNome());
        } finally {
            // If a step failed while the screen was still being edited, the edit is cancelled
            // before closing, so the next test does not find the screen in an unsaved state.
            if (estado() != 0) {
                cancelar();
            }
            fechar();
        }
    }

    /**
     * A finished payroll's FGTS corrected: the payroll and the kind of change are asked; saved,
     * the payroll takes the FGTS base and value typed.
     */
    @Test
    void manutencaoDoFgtsDeFolhaFinalizada() throws Exception {
        // An empty change kind is enough here, because only its identifier is needed to pick it in
        // the combo.
        TipoAlteracaoMovimentoFolha tipo = salvar(new TipoAlteracaoMovimentoFolha());
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH12 Fgts " + marca(), "01/02/2025", 2500.0);
        MovimentoFolha f = new MovimentoFolha();
        f.setColaborador(colaborador);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        // The payroll is finished, with an FGTS base of 2500.0 and a value of 200.0; after the
        // save, these are expected to read 2750.0 and 220.0.
        f.setFinalizado((short) 1);
        f.setBcFgtsSalario(2500.0);
        f.setVrFgtsSalario(200.0);
        MovimentoFolha folha = salvar(f);

        BasePanel tela = abrir(ManutencaoFolhaFinalizadaFolhaFrame.class);
        novo();
        recusa("Informe o Movimento Folha para alteração.");
        // The payroll is set straight into the finder as an object instead of typing its
        // identifier.
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlMovimentoFolha")).setAndShowCurrentObject(folha));
        recusa("Informe o Tipo de Alteração");
        escolher(field(tela, "cmbTipoAlteracao"), tipo.getIdentificador());
        preencher(() -> {
            ((ContatoDoubleTextField) field(tela, "txtBaseFgts")).setDouble(2750.0);
            ((ContatoDoubleTextField) field(tela, "txtValorFgts")).setDouble(220.0);
            ((ContatoTextField) field(tela, "txtMotivo")).setText("Reajuste retroativo");
        });
        // salva(tela) returns the identifier of the new maintenance record, which is then loaded
        // with buscarNoBanco.
        ManutencaoMovFolhaFinalizado salva = buscarNoBanco(ManutencaoMovFolhaFinalizado.class, salva(tela));
        assertEquals(folha, salva.getMovimentoFolha());
        assertEquals(tipo, salva.getTipoAlteracao());
        assertEquals("Reajuste retroativo", salva.getMotivo());
        // The payroll itself is reloaded to show that saving the maintenance also rewrote its FGTS
        // base and value, and not just the maintenance record.
        MovimentoFolha corrigida = buscarNoBanco(MovimentoFolha.class, folha.getIdentificador());
        assertEquals(2750.0, corrigida.getBcFgtsSalario());
        assertEquals(220.0, corrigida.getVrFgtsSalario());
        fechar();
    }

    /**
     * The removal of an event's entries asks for the period opening first; the insert is then
     * left.
     */
    @Test
    void exclusaoDeLancamentosPedeAbertura() throws Exception {
        abrir(ExclusaoLancamentoFolhaFrame.class);
        // The message count is taken before novo(), so the first new message sits at index avisos
        // and can be read directly once the count grows.
        int avisos = otherMessages.size();
        novo();
        // the warning a new removal shows, answered
        waitUntil(() -> otherMessages.size() > avisos, "the warning of a new removal");
        assertTrue(otherMessages.get(avisos).contains("Todos os Lançamentos com o Evento informado"));
        // Only after the warning is answered does saving get refused because no period opening was
        // given.
        recusa("Informe uma abertura de Periodo");
        // Leaves insert mode without saving, so the screen can be closed.
        cancelar();
        fechar();
    }

    /**
     * The complementary rescission asks first for a rescission to complement.
     */
    @Test
    void rescisaoComplementarPedeRescisao() throws Exception {
        CalculoRescisaoComplementarFrame tela = abrir(CalculoRescisaoComplementarFrame.class);
        // With no rescission chosen, the button opens a dialog; answer waits for the dialog with
        // that text and closes it with OK.
        click(button((Container) tela, "Calcular Recisao Complementar"));
        answer("Primeiro, informe uma rescisão", JOptionPane.OK_OPTION);
        fechar();
    }

    /**
     * The benefits reckoned on a later competence's payrolls ask first for the period opening.
     */
    @Test
    void apuracaoFolhaCompetenciaPosteriorPedeAbertura() throws Exception {
        ApuracaoFolhaCompPosteriorFrame tela = abrir(ApuracaoFolhaCompPosteriorFrame.class);
        // A new record is started first, and then data is asked for while the period opening is
        // still empty.
        novo();
        click(button((Container) tela, "Preecher Dados"));
        answer("Informe a Abertura de Periodo", JOptionPane.OK_OPTION);
        // Cancels the new record left open by novo() before the screen is closed.
        cancelar();
        fechar();
    }
}
