package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.EmbalagemProducaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.LoteEmbalagensProducaoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * Lote de Embalagens de Produção (menu node "Lote Embalagens Producao"): one packing typed in and
 * made as many times as the boxes asked for.
 */
class ManufaturaLoteEmbalagensProcessTest {

    /**
     * A box holding 5 of a grade from a manufacturing lot: with 0 boxes, or none typed, the lot is
     * refused ("Informe o numero de embalagens a serem criadas."); with 2 it is stored with two
     * packings of that box, each holding its own item of 5 from that lot, and a serial starting
     * with the count; found again, it cannot be edited ("Nao e possivel editar um lote de
     * embalagens!") and is deleted.
     */
    @Test
    void loteComDuasEmbalagensGuardadoENaoEditado() throws Exception {
        MainFrame main = loggedIn();
        String m = "emb " + System.nanoTime() % 1000000000L;
        GradeCor grade = ManufaturaBaixaMateriaisProcessTest.grade("Tampa " + m);
        LoteFabricacao l = new LoteFabricacao();
        l.setLoteFabricacao("LT" + m);
        l.setProduto(grade.getProdutoGrade().getProduto());
        l.setDataFabricacao(new Date());
        LoteFabricacao lote = TelaCadastro.salvar(l);
        Embalagem e = new Embalagem();
        e.setNome("CAIXA " + m);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        Embalagem caixa = TelaCadastro.salvar(e);

        LoteEmbalagensProducaoFrame tela = (LoteEmbalagensProducaoFrame) UiTestSupport.openScreen(LoteEmbalagensProducaoFrame.class.getName());
        novo();
        EmbalagemProducaoFrame embalagem = field(tela, "pnlEmbalagemProducaoFrame");
        ContatoIntegerTextField caixas = field(tela, "txtNrEmbalagens");
        preencher(() -> {
            caixas.setInteger(0);
            ((SearchEntityFrame) field(embalagem, "pnlEmbalagem")).setAndShowCurrentObject(caixa);
            ItemEmbalagemProducao item = new ItemEmbalagemProducao();
            item.setGradeCor(grade);
            item.setLoteFabricacao(lote);
            item.setDataLancamento(new Date());
            item.setQuantidade(5.0);
            ((ContatoTable) field(embalagem, "tblItens")).addRow(item);
        });
        recusa("Informe o numero de embalagens a serem criadas.");
        preencher(caixas::clear);
        recusa("Informe o numero de embalagens a serem criadas.");
        preencher(() -> caixas.setInteger(2));
        Long id = salva(tela);

        LoteEmbalagemProducao salvo = buscarNoBanco(LoteEmbalagemProducao.class, id);
        assertEquals((short) 2, salvo.getNumeroCaixas().shortValue());
        assertEquals(true, salvo.getSerial().startsWith("2-"), salvo.getSerial());
        assertEquals(2, salvo.getEmbalagens().size());
        for (EmbalagemProducao feita : salvo.getEmbalagens()) {
            assertEquals(caixa.getIdentificador(), feita.getEmbalagem().getIdentificador());
            assertEquals(1, feita.getItemEmbalagemProducao().size());
            ItemEmbalagemProducao item = feita.getItemEmbalagemProducao().get(0);
            assertEquals(5.0, item.getQuantidade());
            assertEquals(grade.getIdentificador(), item.getGradeCor().getIdentificador());
            assertEquals(lote.getIdentificador(), item.getLoteFabricacao().getIdentificador());
        }
        assertEquals(false, salvo.getEmbalagens().get(0).getItemEmbalagemProducao().get(0).getIdentificador()
                .equals(salvo.getEmbalagens().get(1).getItemEmbalagemProducao().get(0).getIdentificador()));

        buscar(tela, id);
        assertEquals(Integer.valueOf(2), caixas.getInteger());
        toolbar("Editar");
        answer("Nao e possivel editar um lote de embalagens!", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
        excluir(tela, LoteEmbalagemProducao.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * A lot of one box of its own, found on the screen: Imprimir (the label of the lot) is refused
     * while the screen only shows the lot ("O status atual da tela nao permite esta operacao.").
     */
    @Test
    void etiquetaDoLoteRecusadaNaConsulta() throws Exception {
        MainFrame main = loggedIn();
        String m = "etq " + System.nanoTime() % 1000000000L;
        Embalagem e = new Embalagem();
        e.setNome("CAIXA " + m);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        LoteEmbalagemProducao lote = new LoteEmbalagemProducao();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataCadastro(new Date());
        lote.setNumeroCaixas((short) 1);
        lote.setSerial("1-" + m);
        EmbalagemProducao embalagem = new EmbalagemProducao();
        embalagem.setEmbalagem(TelaCadastro.salvar(e));
        lote.getEmbalagens().add(embalagem);
        Long id = TelaCadastro.salvar(lote).getIdentificador();

        LoteEmbalagensProducaoFrame tela = (LoteEmbalagensProducaoFrame) UiTestSupport.openScreen(LoteEmbalagensProducaoFrame.class.getName());
        buscar(tela, id);
        assertEquals(Integer.valueOf(1), ((ContatoIntegerTextField) field(tela, "txtNrEmbalagens")).getInteger());
        toolbar("Imprimir");
        answer("O status atual da tela nao permite esta operacao.", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }
}
