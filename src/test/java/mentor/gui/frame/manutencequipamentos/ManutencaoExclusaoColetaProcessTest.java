/*
 * Drives the Exclusão de Coletas screen to delete an asset's last reading, then reads the database
 * to check the result. The helpers build a control point type, an asset linked to it and chained
 * readings. excluiPelaTela runs the screen from Novo through the type dialog to a confirmed Salvar
 * and returns the stored exclusion's id. noBanco then reloads records with the session cleared.
 * The first method checks the exclusion log and which reading survives; the second checks that a
 * plan's last-maintenance data moves back to the reading left.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ExclusaoColeta;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;

import java.awt.Window;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.coleta.SelectTipoPontoControleFrame;
import mentor.gui.frame.manutencequipamentos.exclusaocoletas.ExclusaoColetaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Exclusão de Coletas: deleting an asset's last reading from its menu node.
 */
@Order(30)
class ManutencaoExclusaoColetaProcessTest {

    /**
     * Clearing the session first keeps the lookup from being answered by objects already held
     * there, so the result reflects what the screen stored. The methods below rely on it returning
     * null for a deleted row.
     */
    static <T> T noBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Scans every window for a showing type dialog, returning null when none is showing, so it can
     * serve as a waitUntil condition.
     */
    private static SelectTipoPontoControleFrame escolhaDoTipo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof SelectTipoPontoControleFrame && w.isShowing()) {
                return (SelectTipoPontoControleFrame) w;
            }
        }
        return null;
    }

    private static TipoPontoControle tipo(String m) throws Exception {
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HORIMETRO " + m);
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        return TelaCadastro.salvar(t);
    }

    private static Equipamento ativo(String m, TipoPontoControle tipo) throws Exception {
        Equipamento e = new Equipamento();
        e.setNome("TRATOR " + m);
        e.setCodigo(m);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataCadastro(new Date());
        TipoPontoControleAtivo doAtivo = new TipoPontoControleAtivo();
        doAtivo.setEquipamento(e);
        doAtivo.setTipoPontoControle(tipo);
        doAtivo.setAtivo((short) 1);
        doAtivo.setDataCadastro(new Date());
        e.getTipoPontoControleAtivo().add(doAtivo);
        return TelaCadastro.salvar(e);
    }

    /**
     * The accumulated value is set equal to the reading's value, and anterior chains the reading
     * to the one before it.
     */
    private static Coleta coleta(Equipamento ativo, TipoPontoControle tipo, Coleta anterior, long numero, int valor, long quando) throws Exception {
        Coleta c = new Coleta();
        c.setAtivo(ativo);
        c.setTipoPontoControle(tipo);
        c.setColetaAnterior(anterior);
        c.setNumeroColeta(numero);
        c.setValorColeta(valor);
        c.setValorAcumulado(valor);
        c.setDataHoraColeta(new Date(quando));
        c.setDataCadastro(new Date());
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(c);
    }

    /**
     * Adicionar picks the asset in the search and its control point type in the dialog that
     * follows: the asset's last reading comes to the table. Salvar, confirmed, stores the exclusion;
     * its id.
     */
    private static Long excluiPelaTela(Equipamento ativo, TipoPontoControle tipo) throws Exception {
        // loggedIn returns the main frame, whose toolbar and body state drive the steps below.
        MainFrame main = loggedIn();
        ExclusaoColetaFrame tela = (ExclusaoColetaFrame) UiTestSupport.openScreen(ExclusaoColetaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // State 2 is taken as insert mode; Adicionar is only used once the screen is in it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        pesquisarPorId(field(tela, "btnAddColeta"), ativo.getIdentificador());
        waitUntil(() -> escolhaDoTipo() != null, "the control point type dialog");
        SelectTipoPontoControleFrame escolha = escolhaDoTipo();
        ContatoComboBox tipos = field(escolha, "cmbTipoPontoControle");
        onEdt(() -> tipos.setSelectedItem(tipo));
        // Checks that the combo accepted the type; if the item were not found, the wrong readings
        // would be loaded.
        assertEquals(tipo, tipos.getSelectedItem());
        click((ContatoButton) field(escolha, "btnConfirmar"));
        MentorTable coletas = field(tela, "tblColetas");
        // Only the asset's last reading for that type is expected, so the table must hold exactly
        // one object.
        waitUntil(() -> coletas.getObjects().size() == 1, "the last reading in the table");

        // The count taken before saving lets any message raised by Salvar end the wait below.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Tem certeza que quer deletar a(s) coleta(s)?", JOptionPane.YES_OPTION);
        // Any of four outcomes ends the wait: back to state 0, a message dialog, a new message, or
        // an error window. Each failure outcome is then reported with its own text.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos
                || !UiTestSupport.errorWindows().isEmpty(), "the exclusion saved");
        if (!UiTestSupport.errorWindows().isEmpty()) {
            fail(TelaCadastro.erroLog());
        }
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // A second wait requires state 0 and no save still running, so the current object read
        // next is the stored one.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the exclusion saved; messages " + otherMessages);
        Long id = ((ExclusaoColeta) tela.getCurrentObject()).getIdentificador();
        onEdt(main::closeScreen);
        return id;
    }

    /**
     * Adicionar picks an asset of its own in the search and its control point type in the
     * dialog that follows (Tipo Ponto de Controle): the asset's last reading comes to the table.
     * Salvar, confirmed, stores the exclusion with the reading's log and deletes that reading,
     * keeping the one before it.
     */
    @Test
    void excluiAUltimaColetaDoAtivo() throws Exception {
        loggedIn();
        // The marker is up to nine digits from the nanosecond clock, so each run's type and asset
        // names differ.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        TipoPontoControle tipo = tipo(m);
        Equipamento ativo = ativo(m, tipo);
        long agora = System.currentTimeMillis();
        // The readings are two hours and one hour old, so the second, number 2 with value 150, is
        // the last one and the one offered for deletion.
        Coleta primeira = coleta(ativo, tipo, null, 1, 100, agora - 2 * 60 * 60 * 1000);
        Coleta segunda = coleta(ativo, tipo, primeira, 2, 150, agora - 60 * 60 * 1000);

        Long id = excluiPelaTela(ativo, tipo);

        ExclusaoColeta exclusao = noBanco(ExclusaoColeta.class, id);
        assertEquals(1, exclusao.getColetas().size());
        // The log stores the reading's number as text, hence "2".
        assertEquals("2", exclusao.getColetas().get(0).getColeta());
        // The log identifies the asset as its code, a hyphen and its name.
        assertEquals(m + "-TRATOR " + m, exclusao.getColetas().get(0).getAtivo());
        // The deleted reading is gone, while the reading before it stays.
        assertNull(noBanco(Coleta.class, segunda.getIdentificador()));
        assertNotNull(noBanco(Coleta.class, primeira.getIdentificador()));
    }

    /**
     * The reading deleted is the one an accumulative plan of the asset last generated its service
     * order from (Número Coleta Gerada 2): Salvar moves the plan's base back to the newest reading
     * left that has a service order, the first (number 1, value 100), as the number generated, the
     * value of the last maintenance and the accumulated value.
     */
    @Test
    void excluiAColetaDaUltimaOrdemDoPlano() throws Exception {
        loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        TipoPontoControle tipo = tipo(m);
        Equipamento ativo = ativo(m, tipo);
        long agora = System.currentTimeMillis();
        Coleta primeira = coleta(ativo, tipo, null, 1, 100, agora - 2 * 60 * 60 * 1000);
        coleta(ativo, tipo, primeira, 2, 150, agora - 60 * 60 * 1000);
        // Only the first reading gets a service order, so it is the newest one left with an order
        // once reading 2 is deleted.
        OrdemServico os = new OrdemServico();
        os.setColeta(primeira);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataCadastro(new Date());
        TelaCadastro.salvar(os);
        PlanoManutencaoAtivo p = new PlanoManutencaoAtivo();
        p.setDescricao("PLANO " + m);
        p.setAtivo((short) 1);
        p.setTipoPontoControle(tipo);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        AtivoDataUltimaManutencao doPlano = new AtivoDataUltimaManutencao();
        doPlano.setAtivo(ativo);
        doPlano.setPlanoManutencaoAtivo(p);
        // The plan's base starts at reading 2, value 150, with accumulated value 0, and should
        // come back as 1, 100 and 100.
        doPlano.setNumeroColetaGerada(2L);
        doPlano.setValorUltimaManutencao(150);
        doPlano.setValorAcumulado(0);
        doPlano.setEmpresa(StaticObjects.getLogedEmpresa());
        doPlano.setDataCadastro(new Date());
        // The asset row is added to the plan's list before saving, so it is stored together with
        // the plan.
        p.getAtivos().add(doPlano);
        PlanoManutencaoAtivo plano = TelaCadastro.salvar(p);

        excluiPelaTela(ativo, tipo);

        // The plan is reloaded from the database, and its first asset row is the one built above.
        AtivoDataUltimaManutencao salvo = noBanco(PlanoManutencaoAtivo.class, plano.getIdentificador()).getAtivos().get(0);
        assertEquals(1L, salvo.getNumeroColetaGerada());
        assertEquals(100, salvo.getValorUltimaManutencao());
        assertEquals(100, salvo.getValorAcumulado());
    }
}
