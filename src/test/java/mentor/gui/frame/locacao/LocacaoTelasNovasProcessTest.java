/*
 * Drives two rental screens against the database. One test stores a client, payment terms and a
 * fixed date, opens the group screen, expects two refusals in turn, and then reads the saved group
 * back field by field. The other stores a note, a contract and an assessment that links them. It
 * opens the assessment, reaches the note through the contract table's pop-up menu, edits and saves
 * the note, and then expects Novo to be refused. Both tests close the screen in finally, so a
 * failed step does not leave it open.
 */
package mentor.gui.frame.locacao;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.apuracaolocacaoindividual.ApuracaoLocacaoIndividualFrame;
import mentor.gui.frame.locacao.grupoapuraco.GrupoApuracaoLocacaoFrame;
import mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Rental record screens reached by their menu nodes: the group of rental calculations and the
 * rental note.
 */
@Order(30)
class LocacaoTelasNovasProcessTest {

    /**
     * A group refused with no client, then with discounts over the (empty) calculations' total;
     * stored with its client, payment terms, issue date and a total of zero.
     */
    @Test
    void grupoApuracaoLocacao() throws Exception {
        loggedIn();
        // The mark from TelaCadastro.marca() is appended to the names stored below, setting these
        // records apart from others with the same base name.
        String m = "GRUPO AP " + TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("LOCATARIO " + m);
        Cliente c = new Cliente();
        // The person is stored first, and the stored instance, not the new object, is set on the
        // client.
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        Cliente cliente = TelaCadastro.salvar(c);
        CondicoesPagamento cp = new CondicoesPagamento();
        cp.setNome("30 DIAS " + m);
        CondicoesPagamento condicoes = TelaCadastro.salvar(cp);
        // A fixed date with no time of day, so the stored issue date can be compared exactly after
        // it is read back.
        Date dia = new SimpleDateFormat("dd/MM/yyyy").parse("20/05/2026");

        GrupoApuracaoLocacaoFrame tela = TelaCadastro.abrir(GrupoApuracaoLocacaoFrame.class);
        try {
            TelaCadastro.novo();
            // With nothing filled in, the first refusal expected is the one about the client.
            TelaCadastro.recusa("Informe o Cliente!");
            SearchEntityFrame pnlCliente = field(tela, "pnlCliente");
            SearchEntityFrame pnlCondicoes = field(tela, "pnlCondicoesPagamento");
            ContatoDateTextField emissao = field(tela, "txtDataEmissao");
            ContatoDoubleTextField descontos = field(tela, "txtValorDescontos");
            TelaCadastro.preencher(() -> {
                pnlCliente.setAndShowCurrentObject(cliente);
                pnlCondicoes.setAndShowCurrentObject(condicoes);
                emissao.setCurrentDate(dia);
                // The discount is 50 and no calculation is added, so the calculations total 0;
                // since 50 > 0, the second refusal follows.
                descontos.setDouble(50.0);
            });
            TelaCadastro.recusa("Os descontos não podem ser maiores que o total das apurações!");
            // A discount of 0 does not exceed the total of 0, so the save goes through.
            TelaCadastro.preencher(() -> descontos.setDouble(0.0));
            Long id = TelaCadastro.salva(tela);
            GrupoApuracaoLocacao salvo = TelaCadastro.buscarNoBanco(GrupoApuracaoLocacao.class, id);
            assertEquals(cliente.getIdentificador(), salvo.getCliente().getIdentificador());
            assertEquals(condicoes.getIdentificador(), salvo.getCondicoesPagamento().getIdentificador());
            // The stored value is wrapped in a plain Date, so equality rests on the milliseconds
            // alone, whatever Date subtype the entity returns.
            assertEquals(dia, new Date(salvo.getDataEmissao().getTime()));
            // No calculations were added, so the total stays 0.0; the 0.001 delta absorbs
            // floating-point rounding.
            assertEquals(0.0, salvo.getValorTotal(), 0.001);
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A rental assessment whose contract has a note: the assessment screen's pop-up "Ir para Nota
     * de Locação" opens the note, which shows its number and values; its observation edited is
     * stored. Novo is refused (notes come from the rental calculation).
     */
    @Test
    void notaContratoLocacao() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        Date hoje = new Date();
        NotaContratoLocacao n = new NotaContratoLocacao();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        // The remainder modulo 100,000,000 fits in an int, so the cast keeps it; it gives a note
        // number that varies from run to run.
        n.setNumero((int) (System.nanoTime() % 100000000L));
        n.setDataEmissao(hoje);
        n.setDataCadastro(hoje);
        n.setValorTotal(300.0);
        n.setValorDesconto(20.0);
        // Net 280 = total 300 - discount 20; the screen is later expected to show exactly 280.0.
        n.setValorTotalLiquido(280.0);
        NotaContratoLocacao nota = TelaCadastro.salvar(n);
        ContratoLocacao c = new ContratoLocacao();
        c.setNumeroContrato(System.nanoTime() % 1000000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(hoje);
        c.setDataEmissao(hoje);
        c.setDataInicialVigencia(hoje);
        c.setPreContrato((short) 0);
        c.setTipoContrato((short) 0);
        ApuracaoLocacao apuracao = new ApuracaoLocacao();
        apuracao.setEmpresa(StaticObjects.getLogedEmpresa());
        apuracao.setDataApuracao(hoje);
        apuracao.setDataEmissao(hoje);
        apuracao.setDataVencimento(hoje);
        ApuracaoLocacaoContrato apurado = new ApuracaoLocacaoContrato();
        apurado.setApuracaoLocacao(apuracao);
        apurado.setContratoLocacao(TelaCadastro.salvar(c));
        apurado.setNotaContratoLocacao(nota);
        // The link is set on both sides: the row points at the assessment, and the assessment's
        // list holds the row. The screen is later expected to list exactly this one row.
        apuracao.getApuracaoLocacaoContrato().add(apurado);
        Long idApuracao = TelaCadastro.salvar(apuracao).getIdentificador();

        ApuracaoLocacaoIndividualFrame apuracoes = TelaCadastro.abrir(ApuracaoLocacaoIndividualFrame.class);
        try {
            TelaCadastro.buscar(apuracoes, idApuracao);
            ContatoTable contratos = field(apuracoes, "tblApuracaoLocacaoContrato");
            // Waits for the single row and for the table to be on screen before any mouse event is
            // sent to it.
            waitUntil(() -> contratos.getRowCount() == 1 && contratos.isShowing(), "the assessed contract");
            onEdt(() -> {
                contratos.getSelectionModel().setSelectionInterval(0, 0);
                // Row 0 is selected first, then a right-button release at (5,5) is sent with
                // popupTrigger true, which opens the table's context menu.
                contratos.dispatchEvent(new MouseEvent(contratos, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            });
            // A one-element array lets the waiting lambda hand the found menu item back, because a
            // lambda cannot assign a local variable.
            JMenuItem[] irPara = new JMenuItem[1];
            waitUntil(() -> {
                irPara[0] = find(main, JMenuItem.class, i -> "Ir para Nota de Locação".equals(i.getText()) && i.isShowing());
                return irPara[0] != null;
            }, "the pop-up of the assessed contract");
            click(irPara[0]);
            // The menu item puts the note screen into the body panel, so the test reads the screen
            // from there instead of opening it.
            waitUntil(() -> main.getBodyPanel().getContent() instanceof NotaContratoLocacaoFrame, "the note screen");
            NotaContratoLocacaoFrame tela = (NotaContratoLocacaoFrame) main.getBodyPanel().getContent();
            ContatoLongTextField numero = field(tela, "txtNumero");
            ContatoDoubleTextField liquido = field(tela, "txtValorTotalLiquido");
            // Polls until the loaded note is on screen, with its stored number and a net value of
            // 280.0.
            waitUntil(() -> Long.valueOf(nota.getNumero()).equals(numero.getLong()) && Double.valueOf(280.0).equals(liquido.getDouble()),
                    "the note's number and net value shown");
            TelaCadastro.editar();
            ContatoTextField observacao = field(tela, "txtObservacao");
            TelaCadastro.preencher(() -> observacao.setText("Entrega conferida " + m));
            Long id = TelaCadastro.salva(tela);
            // The saved id equals the note's own id, so the edit updated the existing note instead
            // of creating another.
            assertEquals(nota.getIdentificador(), id);
            NotaContratoLocacao salva = TelaCadastro.buscarNoBanco(NotaContratoLocacao.class, id);
            assertEquals("Entrega conferida " + m, salva.getObservacao());
            assertEquals(280.0, salva.getValorTotalLiquido(), 0.001);

            // Novo on this screen is answered with the message that notes are generated by the
            // assessment, and the screen's state is expected to stay 0.
            TelaCadastro.toolbar("Novo");
            answer("As Notas de Locação são geradas pela Apuração de Locação.", JOptionPane.OK_OPTION);
            assertEquals(0, TelaCadastro.estado());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
