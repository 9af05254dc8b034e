package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.main;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ProdutoEmbalagem;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.Date;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.produtoembalagem.ProdutoEmbalagemFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Products per package: how many of each product (grade and colour) a package holds.
 */
@Order(30)
class CadastrosProdutoEmbalagemProcessTest {

    /**
     * Produto Embalagem: with the package chosen and no product it is refused ("Primeiro, informe
     * ao menos um Produto!"); the product's grade picked in the search and left without quantity
     * it is refused ("... a quantidade para todos os produtos!"); with 12 units it saves, is found
     * again with the package and the quantity, and deleted.
     */
    @Test
    void embalagemComQuantidadePorProduto() throws Exception {
        String m = marca();
        main();
        GradeCor grade = CadastrosRegistrosProcessTest.grade(CadastrosRegistrosProcessTest.produto("PARAFUSO " + m));
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA " + m);
        caixa.setPeso(0.2);
        caixa.setDataCadastro(new Date());
        caixa.setEmpresa(StaticObjects.getLogedEmpresa());
        Embalagem caixaSalva = salvar(caixa);
        BasePanel tela = abrir(ProdutoEmbalagemFrame.class);
        ContatoTable produtos = field(tela, "tblProdutos");
        novo();
        preencher(() -> ((ContatoComboBox) field(tela, "cmbEmbalagem")).setSelectedItem(caixaSalva));
        recusa("Primeiro, informe ao menos um Produto!");
        pesquisarPorId(field(tela, "btnAdicionarModeloFiscal"), grade.getIdentificador());
        recusa("Primeiro, informe a quantidade para todos os produtos!");
        preencher(() -> produtos.getModel().setValueAt(12.0, 0, 4));
        Long id = salva(tela);

        ProdutoEmbalagem salvo = (ProdutoEmbalagem) buscar(tela, id);
        assertEquals(caixaSalva.getIdentificador(), salvo.getEmbalagem().getIdentificador());
        assertEquals(grade.getIdentificador(), salvo.getItemProdutoEmbalagem().get(0).getGradeCor().getIdentificador());
        assertEquals(12.0, salvo.getItemProdutoEmbalagem().get(0).getQuantidade());
        excluir(tela, ProdutoEmbalagem.class, id);
        fechar();
    }
}
