package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.main;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementorbinary.model.InfAdicionaisImagemProd;
import com.touchcomp.basementor.model.vo.InfAdicionalProduto;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto.InfAdicionalProdImgFrame;
import mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto.InfAdicionalProdutoFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Additional information of a product: its technical data and its pictures (InfAdicionalProdImgFrame,
 * the pictures' panel, kept in the binary store).
 */
@Order(30)
class CadastrosInfAdicionalProdutoProcessTest {

    /**
     * The file chooser that shows: the file chosen and approved.
     */

    /**
     * Informações adicionais do produto: refused without the product; a picture without a
     * description is refused by the pictures' panel ("Informe uma descrição para a imagem!");
     * described, it joins the list; the information saves with the product and, found again,
     * shows the picture read back from the binary store.
     */
    @Test
    void imagemDoProdutoGuardadaEAchada() throws Exception {
        String m = marca();
        main();
        Produto produto = CadastrosRegistrosProcessTest.produto("CADEIRA " + m);
        // the technical data tab asks for a sheet model first
        com.touchcomp.basementor.model.vo.ModeloFichaTecnica modelo = new com.touchcomp.basementor.model.vo.ModeloFichaTecnica();
        modelo.setDescricao("Ficha " + m);
        TelaCadastro.salvar(modelo);
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 20, 30);
        g.dispose();
        File arquivo = File.createTempFile("cadeira" + m, ".png");
        arquivo.deleteOnExit();
        ImageIO.write(img, "png", arquivo);
        BasePanel tela = abrir(InfAdicionalProdutoFrame.class);
        InfAdicionalProdImgFrame imagens = field(tela, "pnlImagem");
        ContatoToolbarItens barra = field(imagens, "contatoToolbarItens1");
        novo();
        recusa("Campo Produto é obrigatório!");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlProduto")).setAndShowCurrentObject(produto));
        click(button(barra, "Novo"));
        onEdt(() -> { });
        click((AbstractButton) field(imagens, "btnPesquisarImagem"));
        CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(arquivo);
        onEdt(() -> { });
        click(button(barra, "Salvar"));
        answer("Informe uma descrição para a imagem!", JOptionPane.OK_OPTION);
        preencher(() -> ((ContatoTextField) field(imagens, "txtDescricao")).setText("FRENTE " + m));
        click(button(barra, "Salvar"));
        onEdt(() -> { });
        assertNull(messageDialog());
        assertEquals(1, imagens.getList().size());
        Long id = salva(tela);

        InfAdicionalProduto salvo = (InfAdicionalProduto) buscar(tela, id);
        assertEquals(produto.getIdentificador(), salvo.getProduto().getIdentificador());
        assertEquals(1, imagens.getList().size());
        assertEquals("FRENTE " + m, ((InfAdicionaisImagemProd) imagens.getList().get(0)).getDescricao());
        excluir(tela, InfAdicionalProduto.class, id);
        fechar();
    }
}
