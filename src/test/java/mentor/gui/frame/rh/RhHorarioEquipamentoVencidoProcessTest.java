/*
 * Covers two screens opened from the menu: replicating a work schedule to the collaborators
 * picked, and listing protective equipment whose replacement is due. Records are saved directly
 * with salvar, and each screen is driven through its fields and buttons. Results are checked in
 * dialogs, in otherMessages, in the screen's table, in the database and in the printed report
 * text. The helper entrega builds one delivery with a single item, linked to the item it replaces
 * when one is given.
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
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.horariotrabalho.ManutencaoHorarioTrabalhoFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.ListagemManutencaoControleEquipamentoFrame;
import mentor.gui.frame.vendas.VendasListagensProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * From the menu: a work schedule given at once to the collaborators picked, and the listing of
 * the protective equipment whose replacement is due.
 */
@Order(30)
class RhHorarioEquipamentoVencidoProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        // TelaCadastro.main runs before each test.
        TelaCadastro.main();
    }

    /**
     * Parses the day-first dates used by both tests and by entrega.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Replicar without a schedule is refused with the service's message; with the schedule and a
     * collaborator picked in the search, the collaborator takes the schedule.
     */
    @Test
    void horarioReplicadoAosColaboradores() throws Exception {
        HorarioTrabalho h = new HorarioTrabalho();
        h.setDescricao("RH12 Horario " + marca());
        h.setEmpresa(StaticObjects.getLogedEmpresa());
        HorarioTrabalho horario = salvar(h);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH12 Horario " + marca(), "01/03/2025", 2000.0);

        ManutencaoHorarioTrabalhoFrame tela = abrir(ManutencaoHorarioTrabalhoFrame.class);
        click(button((Container) tela, "Replicar"));
        // answer returns the text of the dialog titled with the error, which must carry the
        // service's message asking for the schedule first.
        assertTrue(answer("Erro ao atualizar os registros", JOptionPane.OK_OPTION).contains("Primeiro, informe o Horário de Trabalho."));
        click((AbstractButton) field(tela, "btnAdicionarColaborador"));
        // Picks the collaborator by id in the search opened by btnAdicionarColaborador; the table
        // must then hold exactly that one row.
        escolherNaPesquisa(colaborador.getIdentificador());
        ContatoTable colaboradores = field(tela, "tblColaboradores");
        waitUntil(() -> colaboradores.getRowCount() == 1, "the collaborator in the table");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlHorarioTrabalho")).setAndShowCurrentObject(horario));
        // The message count before the click lets the wait notice the first message that arrives
        // after it, which is read at index avisos.
        int avisos = otherMessages.size();
        click(button((Container) tela, "Replicar"));
        waitUntil(() -> otherMessages.size() > avisos, "the schedule replicated");
        assertEquals("Dados atualizados com sucesso!", otherMessages.get(avisos));
        // A successful replication empties the table of collaborators, and the database must then
        // show the collaborator with the schedule.
        assertEquals(0, colaboradores.getRowCount());
        assertEquals(horario, buscarNoBanco(Colaborador.class, colaborador.getIdentificador()).getHorarioTrabalho());
        fechar();
    }

    /**
     * An item delivered to a collaborator and due before the date given is listed with the
     * collaborator, and one replaced by a later delivery is not.
     */
    @Test
    void listagemDeEquipamentosVencidos() throws Exception {
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH12 Epi " + marca(), "01/03/2000", 2000.0);
        Colaborador substituido = RhMovimentosProcessTest.colaborador("RH12 Epi trocado " + marca(), "01/03/2000", 2000.0);
        // This item is due on 10/01/2001, before the 31/01/2001 given to the listing, so its
        // collaborator must appear.
        ItemControleEquipamento vencido = entrega(colaborador, "10/01/2001", null);
        // substituido's first item, due on 10/01/2001, is replaced by a later delivery whose item
        // is due on 10/04/2001, after the date given, so this collaborator must not appear.
        entrega(substituido, "10/04/2001", entrega(substituido, "10/01/2001", null));
        assertEquals(colaborador, vencido.getControleEntregaEquipamento().getColaborador());

        ListagemManutencaoControleEquipamentoFrame tela = abrir(ListagemManutencaoControleEquipamentoFrame.class);
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // VendasListagensProcessTest.visualizar runs on the Swing thread against the report panel
        // before the date is set and the listing is printed.
        onEdt(() -> VendasListagensProcessTest.visualizar(painel));
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataVencimento")).setCurrentDate(DIA.parse("31/01/2001")));
        // imprimir returns the texts of the printed listing, which are searched below for the
        // collaborators' names.
        List<String> textos = VendasListagensProcessTest.imprimir(painel, "the listing of the equipment due");
        assertTrue(textos.contains(colaborador.getPessoa().getNome()), () -> textos.toString());
        assertTrue(!textos.contains(substituido.getPessoa().getNome()), () -> textos.toString());
        fechar();
    }

    /**
     * Saves one delivery dated 10/01/2000 holding a single item of quantity 1, due on vencimento
     * and linked to anterior, and returns that item as it comes back from the save.
     */
    private static ItemControleEquipamento entrega(Colaborador colaborador, String vencimento, ItemControleEquipamento anterior) throws Exception {
        ControleEntregaEquipamento c = new ControleEntregaEquipamento();
        c.setColaborador(colaborador);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataEntrega(DIA.parse("10/01/2000"));
        ItemControleEquipamento item = new ItemControleEquipamento();
        item.setDataVencimento(DIA.parse(vencimento));
        item.setQuantidade(1.0);
        item.setItemAnterior(anterior);
        item.setControleEntregaEquipamento(c);
        // The item must be in the delivery's list as well as point to the delivery, because the
        // delivery is what gets saved and index 0 of its list is read back.
        c.getItemControleEquipamentos().add(item);
        return salvar(c).getItemControleEquipamentos().get(0);
    }
}
