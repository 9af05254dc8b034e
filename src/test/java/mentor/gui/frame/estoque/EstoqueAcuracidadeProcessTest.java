/*
 * Checks the stock accuracy count against a balance stored beforehand. The test first stores,
 * outside any screen, a balance implantation of 40 units of a new grade in a new stock centre. It
 * then drives the accuracy screen: a new record is refused without a centre, the centre is set,
 * the grade is added through the search, and a count of 36 is typed. The accuracy is read from the
 * table, and the saved record is read back from the database. The balance must be stored before
 * the grade is added, since the row's initial quantity is expected to be those 40 units.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.apuracidadeestoque.ApuracidadeEstoqueFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The stock accuracy count (Apuracidade Estoque), from its menu node.
 */
@Order(30)
class EstoqueAcuracidadeProcessTest {

    /**
     * A grade with 40 units in a stock centre of its own: the refusal of a count with no stock
     * centre ("Informe o centro de estoque."), then the grade added comes in with its balance of
     * 40, the 36 counted give an accuracy of 90%, and the count is stored with its item.
     */
    @Test
    void contaUmaGradeContraSeuSaldo() throws Exception {
        loggedIn();
        // The suffix from TelaCadastro.marca keeps this run's grade and centre names apart from
        // those stored by earlier runs, so the search at 74 picks this run's grade.
        String m = "ACUR " + TelaCadastro.marca();
        GradeCor grade = EstoqueProcessTest.grade("Arruela " + m);
        CentroEstoque centro = EstoqueProcessTest.centro("Deposito " + m);
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        implantacao.setDataCadastro(new Date());
        // Uses the same movement date, 10/02/2026, as the entry built at 59.
        implantacao.setDataEntradaSaida(new SimpleDateFormat("dd/MM/yyyy").parse("10/02/2026"));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(grade.getProdutoGrade().getProduto());
        item.setCentroEstoque(centro);
        item.setQuantidadeTotal(40.0);
        // The 40.0 here matches the item total set at 58.
        GradeItemImpSaldo entrada = EstoqueProcessTest.entrada(grade, centro, "10/02/2026", 40.0, 2.0);
        // Both ends of each link are set: the entry points to its item and sits in the item's
        // list, and the item points to the implantation and sits in its list.
        entrada.setItemImplantaSaldo(item);
        item.getGradeItem().add(entrada);
        implantacao.getItemImplantaSaldo().add(item);
        TelaCadastro.salvar(implantacao);

        ApuracidadeEstoqueFrame tela = TelaCadastro.abrir(ApuracidadeEstoqueFrame.class);
        try {
            TelaCadastro.novo();
            MentorTable itens = field(tela, "tblItens");
            // No centre has been chosen yet, so Salvar must be refused with this message.
            TelaCadastro.recusa("Informe o centro de estoque.");

            SearchEntityFrame centroEstoque = field(tela, "pnlCentroEstoque");
            // Setting the centre is a Swing call, so it runs on the event thread.
            onEdt(() -> centroEstoque.setAndShowCurrentObject(centro));
            click((AbstractButton) field(tela, "btnAdicionarGrades"));
            TelaCadastro.escolherNaPesquisa(grade.getIdentificador());
            // The grade's row arrives only after the search choice is processed, so the test polls
            // until exactly one row is there.
            waitUntil(() -> itens.getObjects().size() == 1, "the grade added with its balance");
            ItemApuracidadeEstoque contado = (ItemApuracidadeEstoque) itens.getObjects().get(0);
            // The initial quantity is the balance of 40 stored above.
            assertEquals(40.0, contado.getQuantidadeInicial(), 0.001);
            // Column 5 takes the counted quantity and column 8 shows the accuracy: 36 / 40 = 0.9,
            // displayed as "90.0%".
            onEdt(() -> itens.getModel().setValueAt(36.0, 0, 5));
            assertEquals("90.0%", itens.getModel().getValueAt(0, 8));

            Long id = TelaCadastro.salva(tela);
            // The saved record is read back from the database, so the checks below cover what was
            // stored rather than what the screen holds.
            ApuracidadeEstoque salva = TelaCadastro.buscarNoBanco(ApuracidadeEstoque.class, id);
            assertEquals(centro.getIdentificador(), salva.getCentroEstoque().getIdentificador());
            assertEquals(1, salva.getItensApuracidadeEstoque().size());
            ItemApuracidadeEstoque guardado = salva.getItensApuracidadeEstoque().get(0);
            assertEquals(grade.getIdentificador(), guardado.getGradeCor().getIdentificador());
            assertEquals(40.0, guardado.getQuantidadeInicial(), 0.001);
            assertEquals(36.0, guardado.getQuantidadeFinal(), 0.001);
            assertEquals(90.0, guardado.getApuracidadeItem(), 0.001);
        } finally {
            // Runs in finally so the screen is closed even when an assertion fails.
            TelaCadastro.fechar();
        }
    }
}
