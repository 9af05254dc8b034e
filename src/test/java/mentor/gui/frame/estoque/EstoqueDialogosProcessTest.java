package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.TipoVariavelCodAuxProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.produto.GerarCodAuxProdFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock dialogs opened from the screens that use them: the auxiliary code generation of the
 * product screen.
 */
@Order(30)
class EstoqueDialogosProcessTest {

    private static <T extends Window> T janela(Class<T> tipo) {
        for (Window w : Window.getWindows()) {
            if (tipo.isInstance(w) && w.isShowing()) {
                return tipo.cast(w);
            }
        }
        return null;
    }

    private static TipoParamCodAuxProduto componente(ParamCodAuxProduto param, int indice, String mascara, long tipo, String fixa)
            throws Exception {
        TipoParamCodAuxProduto t = new TipoParamCodAuxProduto();
        t.setParamCodAuxProduto(param);
        t.setIndice((short) indice);
        t.setMascara(mascara);
        t.setTipoVariavelCodAuxProduto(TelaCadastro.buscarNoBanco(TipoVariavelCodAuxProduto.class, tipo));
        t.setFixo((short) (fixa != null ? 1 : 0));
        t.setVariavelFixa(fixa);
        return t;
    }

    /**
     * Gerar Código Auxiliar on the product screen, with a formula AB000 (letters AB fixed, three
     * digits typed at generation): refused while the typed part is missing ("O tamanho do Código
     * Auxiliar está diferente ..."), then with 123 typed the product is stored with code AB123.
     */
    @Test
    void gerarCodigoAuxiliarDoProduto() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        ParamCodAuxProduto param = new ParamCodAuxProduto();
        param.setDescricao("Formula " + m);
        param.setFormula("AB000");
        param.setDataCadastro(new Date());
        param.getTipoParamCodAuxProduto().add(componente(param, 0, "AB", 1L, "AB"));
        param.getTipoParamCodAuxProduto().add(componente(param, 1, "000", 6L, null));
        param = TelaCadastro.salvar(param);
        Produto produto = new Produto();
        produto.setNome("Porca " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto = TelaCadastro.salvar(produto);

        ProdutoFrame tela = TelaCadastro.abrir(ProdutoFrame.class);
        try {
            TelaCadastro.buscar(tela, produto.getIdentificador());
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            waitUntil(() -> janela(GerarCodAuxProdFrame.class) != null, "the code generation dialog");
            GerarCodAuxProdFrame dialogo = janela(GerarCodAuxProdFrame.class);
            TelaCadastro.digitarId(field(dialogo, "pnlParamCodAux"), param.getIdentificador());
            ContatoTable codigos = field(dialogo, "tblCodigos");
            ContatoTextField codigo = field(dialogo, "txtCodAuxiliar");
            waitUntil(() -> codigos.getRowCount() == 2, "the formula's components");
            assertEquals("AB", codigo.getText());
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            answer("O tamanho do Código Auxiliar está diferente do tamanho da fórmula de cálculo!", JOptionPane.OK_OPTION);
            onEdt(() -> codigos.getModel().setValueAt("123", 1, 5));
            assertEquals("AB123", codigo.getText());
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            answer("Código Auxiliar gerado com sucesso!", JOptionPane.OK_OPTION);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            onEdt(() -> { });
            assertEquals("AB123", ((ContatoTextField) field(tela, "txtCodigoAuxiliar")).getText());
            assertEquals("AB123", TelaCadastro.buscarNoBanco(Produto.class, produto.getIdentificador()).getCodigoAuxiliar());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
