/*
 * Tests the sales target by class of representatives through its screen and the database. Two
 * classes are saved first, and saving without them checks the refusal. They are then added through
 * the screen's search by identifier, values are typed into the table, and the value total and each
 * row's share are read back. Switching to quantities and typing them gives a quantity total and
 * new shares. The target is saved, read back from a cleared session, reloaded into the screen and
 * saved again with no changes, keeping its total.
 */
package mentor.gui.frame.mercado;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.ItemPrevVendasClassRep;
import com.touchcomp.basementor.model.vo.PrevVendasClassRep;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaovendas.controlemetas.prevvendasclassrepresentante.PrevisaoVendasClassRepresentanteFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The sales target by class of representatives ("Previsão Vendas Class Representante"), from its
 * menu node: the classes picked with the search, each row's share of the target worked out from
 * the values or quantities typed, and the target stored.
 */
@Order(30)
class MercadoPrevisaoProcessTest {

    /**
     * Shared formatter; here it is only used on the event thread.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    /**
     * Clicks the main toolbar button with this text, such as "Novo" or "Salvar".
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * A target for July without classes is refused ("Informe pelo menos uma Classficação de
     * Representante."). Two classes of its own with values of 6,000 and 4,000 make a total of
     * 10,000, shared 60% and 40%; switched to quantities, 30 and 90 make 120, shared 25% and 75%,
     * and the target is stored as a quantity target of 120 with those shares. Found again, it
     * shows the quantity total of 120, and an edit saved keeps it.
     */
    @Test
    void previsaoPorClasseDeRepresentanteRepartePelosValores() throws Exception {
        main = UiTestSupport.loggedIn();
        // Up to six digits of nanoTime tag the descriptions of this run.
        long n = System.nanoTime() % 1000000;
        Long[] classes = new Long[2];
        for (int i = 0; i < 2; i++) {
            ClassificacaoRepresentantes classe = new ClassificacaoRepresentantes();
            classe.setDescricao("TRD REPRES " + i + " " + n);
            classe.setDataCadastro(new Date());
            classe.setEmpresa(StaticObjects.getLogedEmpresa());
            // Only the identifiers are kept, as the search by id and the later checks need nothing
            // else.
            classes[i] = TelaCadastro.salvar(classe).getIdentificador();
        }
        PrevisaoVendasClassRepresentanteFrame tela = (PrevisaoVendasClassRepresentanteFrame) UiTestSupport
                .openScreen(PrevisaoVendasClassRepresentanteFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        ContatoDateTextField inicio = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        // The fields change on the event thread; parse's checked exception is rethrown unchecked.
        onEdt(() -> {
            descricao.setText("TRD META " + n);
            try {
                inicio.setCurrentDate(DIA.parse("01/07/2026"));
                fim.setCurrentDate(DIA.parse("31/07/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // Without classes the save is refused, and the screen stays in insert mode for the steps
        // below.
        answer("Informe pelo menos uma Classficação de Representante.", JOptionPane.OK_OPTION);

        for (Long classe : classes) {
            // Each class is added through the add button's search, found by its id.
            pesquisarPorId(field(tela, "btnAddClassRep"), classe);
        }
        ContatoTable tabela = field(tela, "tblPrevisao");
        waitUntil(() -> tabela.getRowCount() == 2, "the two classes");
        // The row order is not fixed, so column 0's description shows which row holds the first
        // class.
        int primeira = ("TRD REPRES 0 " + n).equals(tabela.getModel().getValueAt(0, 0)) ? 0 : 1;
        onEdt(() -> {
            // Column 3 takes the values; the share in column 1 follows from the total: 6000 /
            // 10000 = 60% and 4000 / 10000 = 40%.
            tabela.getModel().setValueAt(6000.0, primeira, 3);
            tabela.getModel().setValueAt(4000.0, 1 - primeira, 3);
        });
        ContatoDoubleTextField valorTotal = field(tela, "txtvrTotal");
        assertEquals(10000.0, valorTotal.getDouble());
        assertEquals(60.0, tabela.getModel().getValueAt(primeira, 1));
        assertEquals(40.0, tabela.getModel().getValueAt(1 - primeira, 1));

        // In quantity mode, column 2 takes quantities: 30 + 90 = 120, and 30 / 120 = 25%, leaving
        // 75% for the other row.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbQuantidade")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            tabela.getModel().setValueAt(30.0, primeira, 2);
            tabela.getModel().setValueAt(90.0, 1 - primeira, 2);
        });
        // Switching to quantities brings the value total back to 0.
        assertEquals(0.0, valorTotal.getDouble());
        assertEquals(120.0, ((ContatoDoubleTextField) field(tela, "txtQuantidadeTotal")).getDouble());
        assertEquals(25.0, tabela.getModel().getValueAt(primeira, 1));
        toolbar("Salvar");
        // saving() must also be false, so the wait does not end in the middle of the save.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the target saved");

        Long id = ((PrevVendasClassRep) tela.getCurrentObject()).getIdentificador();
        // Clearing the session makes the read come from the database.
        CoreBdUtil.getInstance().getSession().clear();
        PrevVendasClassRep lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PrevVendasClassRep.class), id);
        // 0 is the target type the screen stores for a quantity target.
        assertEquals((short) 0, lida.getTipoMeta());
        assertEquals(120.0, lida.getQuantidadeTotal());
        assertEquals(2, lida.getItemPrevVendasClassRep().size());
        for (ItemPrevVendasClassRep item : lida.getItemPrevVendasClassRep()) {
            // Items are matched by class identifier, as the stored order is not fixed.
            boolean daPrimeira = item.getClassificacaoRepresentantes().getIdentificador().equals(classes[0]);
            assertEquals(daPrimeira ? 25.0 : 75.0, item.getPorcentagem());
            assertEquals(daPrimeira ? 30.0 : 90.0, item.getQuantidadeTotal());
        }

        // Reloading into the screen and saving with no changes must keep the quantity total of
        // 120.
        TelaCadastro.buscar(tela, id);
        assertEquals(120.0, ((ContatoDoubleTextField) field(tela, "txtQuantidadeTotal")).getDouble());
        TelaCadastro.editar();
        TelaCadastro.salva(tela);
        lida = TelaCadastro.buscarNoBanco(PrevVendasClassRep.class, id);
        assertEquals(120.0, lida.getQuantidadeTotal());
    }
}
