/*
 * Builds an equipment, a maintenance service, an open service order dated two days back and one
 * item of that order, each saved through TelaCadastro.salvar. It then drives the order-closing
 * screen: it selects that item's row, puts the item-closing panel into edit mode, adds one hour
 * row from 08:00 to 10:30 yesterday, ticks closed and confirms. The stored FechamentoItemOS for
 * the item is read back and checked for the closed flag, 2.5 hours and one hour row. A reload of
 * the screen must then drop the item from its list. Each screen step relies on the state the
 * previous one left, so the order matters.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoItemOS;
import com.touchcomp.basementor.model.vo.ItemOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.ServicoManutencao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.FechamentoItemOSFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.FechamentoOSFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Maintenance: the service item of an open order closed with the hours worked on it, after which
 * it no longer shows among the items to close.
 */
@Order(30)
class ManutencaoProcessTest {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000. The L on the first factor keeps
     * the whole product in long arithmetic.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;

    @Test
    void closesAnOrderItemWithTheHoursWorked() throws Exception {
        UiTestSupport.loggedIn();
        Equipamento equipamento = new Equipamento();
        // The remainder of nanoTime by 100000 gives a suffix of at most five digits, so repeated
        // runs get different codes; for example, 123456789 gives EQ56789.
        equipamento.setCodigo("EQ" + System.nanoTime() % 100000);
        equipamento.setNome("Empilhadeira");
        equipamento.setEmpresa(StaticObjects.getLogedEmpresa());
        equipamento = TelaCadastro.salvar(equipamento);
        ServicoManutencao troca = new ServicoManutencao();
        troca.setNome("Troca de óleo");
        troca.setEmpresa(StaticObjects.getLogedEmpresa());
        troca = TelaCadastro.salvar(troca);
        OrdemServico os = new OrdemServico();
        os.setCodigo(System.nanoTime() % 1000000);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setEquipamento(equipamento);
        os.setDescricaoServico("Revisão preventiva");
        // Emission is set two days before now, one day earlier than the hours typed into the
        // closing below.
        os.setDataEmissao(new Date(System.currentTimeMillis() - 2 * DIA));
        os.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        os = TelaCadastro.salvar(os);
        ItemOrdemServico item = new ItemOrdemServico();
        item.setOrdemServico(os);
        item.setServico(troca);
        // The instance returned by salvar is the one the screen lookups (indexOf, contains) and
        // the criteria query compare against.
        ItemOrdemServico aberto = TelaCadastro.salvar(item);

        FechamentoOSFrame tela = (FechamentoOSFrame) UiTestSupport.openScreen(FechamentoOSFrame.class.getName());
        // field reads a screen component by its member name; that is why the enclosing code
        // handles ReflectiveOperationException.
        ContatoTable itens = field(tela, "tblItensOS");
        FechamentoItemOSFrame fechamento = field(tela, "pnlFechamentoItemOSFrame");
        ContatoToolbarItens toolbar = fechamento.getContatoToolbar();
        // Yesterday formatted as dd/MM/yyyy. It is the prefix of the date-time text typed into the
        // hour table.
        String ontem = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - DIA));
        onEdt(() -> {
            // The row is found by the saved item's position in the table's objects, and the
            // selection is made on the Swing event thread.
            int linha = itens.getObjects().indexOf(aberto);
            itens.getSelectionModel().setSelectionInterval(linha, linha);
        });
        click(field(toolbar, "btnEdit"));
        // State 1 is the toolbar's edit mode, which the hour table needs before rows can be added.
        waitUntil(() -> toolbar.getState() == 1, "the closing in edit mode");
        onEdt(() -> {
            try {
                ((ContatoButton) field(fechamento, "btnAdicionar")).doClick();
                ContatoTable horas = field(fechamento, "tblItensFechamento");
                // Column 1 is the start and column 2 the end of row 0, both typed as
                // date-dash-time. 08:00 to 10:30 is the 2.5 hours asserted below.
                horas.getModel().setValueAt(ontem + "-08:00", 0, 1);
                horas.getModel().setValueAt(ontem + "-10:30", 0, 2);
                ((ContatoCheckBox) field(fechamento, "chcFechado")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                // The reflective lookup failure is rethrown unchecked, so the test fails with its
                // cause.
                throw new IllegalStateException(e);
            }
        });
        click(toolbar.getBtnConfirm());
        // The wait also ends on any message dialog, so a refusal does not hang the test; the
        // assertions below then show what went wrong.
        waitUntil(() -> toolbar.getState() == 0 || UiTestSupport.messageDialog() != null, "the closing saved");

        // Looks up the single closing whose itemOrdemServico is the saved item.
        FechamentoItemOS salvo = CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(FechamentoItemOS.class), "itemOrdemServico", aberto, 0);
        // fechado is a short flag, hence the (short) cast so that assertEquals compares it as a
        // short.
        assertEquals((short) 1, salvo.getFechado());
        assertEquals(2.5, salvo.getTotalHoras());
        assertEquals(1, salvo.getItensFechamento().size());

        click(UiTestSupport.button(tela, "Recarregar"));
        // After the reload, the closed item must no longer be among the table's objects.
        waitUntil(() -> !itens.getObjects().contains(aberto), "the closed item to leave the list");
    }
}
