/*
 * Drives two packing screens through the Swing UI and then reads the database to check what they
 * stored. Each test first builds its own data in code and persists it: stock centres from centro,
 * a production notice filled by produzido and saved through its event, and a packing whose items
 * point at that event. The test then fills the screen's components, which it reaches through
 * field, and presses Salvar. It waits until either a new entry appears in otherMessages or a
 * message dialog shows, and treats a dialog as failure. Before reading back by primary key it
 * clears the session, so the assertions see stored rows rather than objects already held in
 * memory.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.Map;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.centroestoqueembalagemos.AlteracaoCentroEstoqueEmbalagemOSFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque.EmbalagemProdTransferenciaCentroEstFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Alteração de Centro de Estoque de Embalagem OS: the packed items of a production packing moved
 * to another stock centre, with the production notice of their event.
 */
@Order(30)
class ManufaturaCentroEstoqueEmbalagemProcessTest {

    /**
     * Builds an active stock centre of the logged company, with the description given and both
     * type codes set to zero, and saves it. The instance returned by TelaCadastro.salvar is the
     * one returned here, so callers get the stored entity with its identifier. The tests use that
     * identifier later to type the centre into a finder.
     */
    private static CentroEstoque centro(String descricao) throws Exception {
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao(descricao);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        return TelaCadastro.salvar(centro);
    }

    /**
     * Appends to com one item of the grade's product in centro, with a single grade line of the
     * same quantity. Both links run in each direction: the grade line points to the item and the
     * item to the notice, and each is added to its parent's list. Nothing is persisted here. The
     * caller saves the notice through the event that references it.
     */
    private static ItemComunicadoProducao produzido(ComunicadoProducao com, GradeCor grade, CentroEstoque centro, double quantidade) {
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(com);
        item.setProduto(grade.getProdutoGrade().getProduto());
        item.setCentroEstoque(centro);
        item.setQuantidadeTotal(quantidade);
        GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
        g.setItemComunicadoProducao(item);
        g.setGradeCor(grade);
        g.setCentroEstoque(centro);
        g.setQuantidade(quantidade);
        item.getGradeItemComunicadoProducao().add(g);
        com.getItemComunicadoProducao().add(item);
        return item;
    }

    /**
     * Salvar before a packing is picked asks for one ("Selecione uma embalagem!").
     */
    @Test
    void salvarSemEmbalagemPedeAEmbalagem() throws Exception {
        MainFrame main = loggedIn();
        AlteracaoCentroEstoqueEmbalagemOSFrame tela = (AlteracaoCentroEstoqueEmbalagemOSFrame) UiTestSupport.openScreen(
                AlteracaoCentroEstoqueEmbalagemOSFrame.class.getName());
        click(field(tela, "btnSalvar"));
        UiTestSupport.answer("Selecione uma embalagem!", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }

    /**
     * The packing picked by its id lists its item with its own centre as destination; with the
     * destination changed and Salvar pressed the item is stored in the new centre, and the event's
     * production notice item of the same product is made again in that centre with its grade and
     * quantity, while the item of another product stays where it was.
     */
    @Test
    void moveOsItensEmbaladosEOComunicadoParaOutroCentro() throws Exception {
        MainFrame main = loggedIn();
        // The run suffix keeps names unique between runs while staying short. For example, a
        // nanoTime of 12345678901234 modulo 1000000000 gives "pcp 678901234".
        String m = "pcp " + System.nanoTime() % 1000000000L;
        GradeCor grade = ManufaturaBaixaMateriaisProcessTest.grade("Porta " + m);
        GradeCor outra = ManufaturaBaixaMateriaisProcessTest.grade("Janela " + m);
        CentroEstoque origem = centro("Producao " + m);
        CentroEstoque destino = centro("Expedicao " + m);
        ComunicadoProducao com = new ComunicadoProducao();
        com.setEmpresa(StaticObjects.getLogedEmpresa());
        com.setDataEntradaSaida(new Date());
        // The notice holds 4 of the product that is packed below and 2 of another product, both in
        // origem. Only the first should follow the packing, while the second shows that unrelated
        // items stay where they were.
        produzido(com, grade, origem, 4.0);
        produzido(com, outra, origem, 2.0);
        // The event and the notice point at each other before the save. The saved event then
        // replaces the local one, so the packing item references the persisted instance.
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setComunicadoProducao(com);
        com.setEventoOsProducao(evento);
        evento = TelaCadastro.salvar(evento);
        EmbalagemProducaoOS emb = new EmbalagemProducaoOS();
        emb.setDataAbertura(new Date());
        // The single packed item sits in origem with the same grade and quantity (4) as the first
        // notice item, and it is linked to the event so the screen can reach the notice.
        ItemEmbalagemProducaoOS item = new ItemEmbalagemProducaoOS();
        item.setEmbalagemProducaoOS(emb);
        item.setGradeCor(grade);
        item.setCentroEstoque(origem);
        item.setEventoOSProducaoLinhaProd(evento);
        item.setQuantidade(4.0);
        emb.getItemEmbalagemProducaoOS().add(item);
        emb = TelaCadastro.salvar(emb);
        // Copied into a local variable so the lambdas below can use the identifier.
        Long idEmb = emb.getIdentificador();

        AlteracaoCentroEstoqueEmbalagemOSFrame tela = (AlteracaoCentroEstoqueEmbalagemOSFrame) UiTestSupport.openScreen(
                AlteracaoCentroEstoqueEmbalagemOSFrame.class.getName());
        SearchEntityFrame embalagem = field(tela, "pnlEmbOS");
        ContatoTable itens = field(tela, "tblAlteracaoCentroEst");
        // Typing the id and then firing focusLost on the event thread imitates a user leaving the
        // code field, which is what makes the finder look up the packing.
        onEdt(() -> {
            embalagem.getTxtIdentificadorCodigo().setText(String.valueOf(idEmb));
            embalagem.focusLost(new FocusEvent(embalagem.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
        // The packing has exactly one item, so the table should hold exactly one row.
        waitUntil(() -> itens.getObjects().size() == 1, "the packed item listed");
        // Each row is a map, and its destination starts out as the item's current centre.
        assertEquals(origem, ((Map) itens.getObjects().get(0)).get("centroEstoqueDest"));
        // Writes the new destination straight into the table model, at column 10 of the only row.
        onEdt(() -> itens.getModel().setValueAt(destino, 0, 10));
        // Taking the count before Salvar lets otherMessages.get(avisos) pick the first message
        // that the save produced.
        int avisos = otherMessages.size();
        click(field(tela, "btnSalvar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the change to be saved");
        // A dialog at this point means the save was refused. Its text, as returned by answer,
        // becomes the failure message.
        if (messageDialog() != null) {
            fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("Alterações realizadas com sucesso!", otherMessages.get(avisos));

        // Clearing the session makes the lookup below read what was stored, instead of reusing
        // entities the test still holds.
        CoreBdUtil.getInstance().getSession().clear();
        EmbalagemProducaoOS lida = (EmbalagemProducaoOS) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(EmbalagemProducaoOS.class), idEmb);
        ItemEmbalagemProducaoOS movido = lida.getItemEmbalagemProducaoOS().get(0);
        assertEquals(destino, movido.getCentroEstoque());
        ComunicadoProducao comLido = movido.getEventoOSProducaoLinhaProd().getComunicadoProducao();
        // Still two notice items after the move: the moved product's item is replaced in the new
        // centre rather than added beside the old one.
        assertEquals(2, comLido.getItemComunicadoProducao().size());
        for (ItemComunicadoProducao i : comLido.getItemComunicadoProducao()) {
            // The product tells the moved item apart: the packed product must now be in destino
            // with one grade line of 4, and the other product must still be in origem.
            if (i.getProduto().equals(grade.getProdutoGrade().getProduto())) {
                assertEquals(destino, i.getCentroEstoque());
                assertEquals(1, i.getGradeItemComunicadoProducao().size());
                assertEquals(destino, i.getGradeItemComunicadoProducao().get(0).getCentroEstoque());
                assertEquals(4.0, i.getGradeItemComunicadoProducao().get(0).getQuantidade());
            } else {
                assertEquals(origem, i.getCentroEstoque());
            }
        }
        onEdt(main::closeScreen);
    }

    /**
     * Transferência de Centro de Estoque of a packing of two items: with the destination picked and
     * Salvar pressed, each item, read again, keeps a transfer of its own product to the destination.
     */
    @Test
    void transferenciaDaEmbalagemFicaComCadaItem() throws Exception {
        loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        CentroEstoque origem = centro("Producao " + m);
        CentroEstoque destino = centro("Expedicao " + m);
        EmbalagemProducaoOS emb = new EmbalagemProducaoOS();
        emb.setDataAbertura(new Date());
        // Two items of 3 each, one per new grade, both in origem. They have no event, so only the
        // transfer is checked.
        for (String nome : new String[]{"Porta ", "Janela "}) {
            ItemEmbalagemProducaoOS item = new ItemEmbalagemProducaoOS();
            item.setEmbalagemProducaoOS(emb);
            item.setGradeCor(ManufaturaBaixaMateriaisProcessTest.grade(nome + m));
            item.setCentroEstoque(origem);
            item.setQuantidade(3.0);
            emb.getItemEmbalagemProducaoOS().add(item);
        }
        EmbalagemProducaoOS salva = TelaCadastro.salvar(emb);
        // Opened with invokeLater so the test thread carries on while the dialog shows. salva is
        // effectively final, which is why it can be captured here instead of emb.
        javax.swing.SwingUtilities.invokeLater(() -> EmbalagemProdTransferenciaCentroEstFrame.showDialog(salva));
        java.util.concurrent.atomic.AtomicReference<EmbalagemProdTransferenciaCentroEstFrame> dialogo = new java.util.concurrent.atomic.AtomicReference<>();
        // Polls every window until a showing transfer dialog is found, and keeps it in the
        // AtomicReference so the lambda can hand it back.
        waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof EmbalagemProdTransferenciaCentroEstFrame && w.isShowing()) {
                    dialogo.set((EmbalagemProdTransferenciaCentroEstFrame) w);
                }
            }
            return dialogo.get() != null;
        }, "the transfer dialog");
        // Types the identifier of destino into the destination centre finder.
        TelaCadastro.digitarId(field(dialogo.get(), "pnlCentroDestino"), destino.getIdentificador());
        int avisos = otherMessages.size();
        click(field(dialogo.get(), "btnSalvar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the transfer to be saved");
        if (messageDialog() != null) {
            fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("A Transferencia de Centro de Estoque foi gerada com sucesso!", otherMessages.get(avisos));
        // The dialog closing marks the end of the save, so the database is read only after that.
        waitUntil(() -> !dialogo.get().isShowing(), "the transfer dialog to close");

        CoreBdUtil.getInstance().getSession().clear();
        EmbalagemProducaoOS lida = (EmbalagemProducaoOS) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(EmbalagemProducaoOS.class), salva.getIdentificador());
        assertEquals(2, lida.getItemEmbalagemProducaoOS().size());
        // Each item must own exactly one transfer to destino, and that transfer must hold one line
        // of the item's own product.
        for (ItemEmbalagemProducaoOS item : lida.getItemEmbalagemProducaoOS()) {
            assertEquals(1, item.getTransferenciaCentroEstoque().size());
            TransferenciaCentroEstoque tr = item.getTransferenciaCentroEstoque().get(0);
            assertEquals(destino, tr.getDestino());
            assertEquals(1, tr.getItemTransfCentroEstoque().size());
            assertEquals(item.getGradeCor().getProdutoGrade().getProduto(), tr.getItemTransfCentroEstoque().get(0).getProduto());
        }
    }
}
