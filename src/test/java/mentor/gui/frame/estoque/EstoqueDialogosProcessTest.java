/*
 * Tests two dialogs reached through the options of a record screen; each is opened with option id
 * 1 on a record found first. The first test stores a code formula with a fixed part and a typed
 * part, plus a product. It checks the dialog refuses a code shorter than the formula and then
 * stores AB123 on the product. The second test stores a requisition whose one item has no cost
 * centre, and checks the dialog refuses until a cost centre is typed on the row. The fixtures come
 * from produto and componente.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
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
import mentor.gui.frame.estoque.requisicao.AlterarCentroCustoFrame;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock dialogs opened from the screens that use them: the auxiliary code generation of the
 * product screen and the cost centre change of the requisition screen.
 */
@Order(30)
class EstoqueDialogosProcessTest {

    /**
     * A product with only name, status, company and date, saved and returned as stored.
     */
    private static Produto produto(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        return TelaCadastro.salvar(produto);
    }

    /**
     * One component of a formula at position indice; when fixa is given it is a fixed part with
     * that text, and when it is null its value is typed at generation. The variable type is loaded
     * by the identifier passed in tipo.
     */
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
        // Position 0 is the fixed "AB", and position 1 is the three digits "000" to be typed.
        param.getTipoParamCodAuxProduto().add(componente(param, 0, "AB", 1L, "AB"));
        param.getTipoParamCodAuxProduto().add(componente(param, 1, "000", 6L, null));
        param = TelaCadastro.salvar(param);
        Produto produto = produto("Porca " + m);

        ProdutoFrame tela = TelaCadastro.abrir(ProdutoFrame.class);
        try {
            TelaCadastro.buscar(tela, produto.getIdentificador());
            // The option is posted and not awaited, so the test thread goes on to poll for the
            // dialog even if showing it holds the event thread.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            waitUntil(() -> showing(GerarCodAuxProdFrame.class) != null, "the code generation dialog");
            GerarCodAuxProdFrame dialogo = showing(GerarCodAuxProdFrame.class);
            TelaCadastro.digitarId(field(dialogo, "pnlParamCodAux"), param.getIdentificador());
            ContatoTable codigos = field(dialogo, "tblCodigos");
            ContatoTextField codigo = field(dialogo, "txtCodAuxiliar");
            waitUntil(() -> codigos.getRowCount() == 2, "the formula's components");
            // Before anything is typed, the code holds only the fixed part, 2 characters against
            // the 5 of AB000, so confirming must be refused.
            assertEquals("AB", codigo.getText());
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            answer("O tamanho do Código Auxiliar está diferente do tamanho da fórmula de cálculo!", JOptionPane.OK_OPTION);
            // Typing "123" in column 5 of the second component gives "AB123", 5 characters, the
            // length of the formula.
            onEdt(() -> codigos.getModel().setValueAt("123", 1, 5));
            assertEquals("AB123", codigo.getText());
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            answer("Código Auxiliar gerado com sucesso!", JOptionPane.OK_OPTION);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            // Lets the product screen take up the new code before its field is read.
            onEdt(() -> { });
            assertEquals("AB123", ((ContatoTextField) field(tela, "txtCodigoAuxiliar")).getText());
            assertEquals("AB123", TelaCadastro.buscarNoBanco(Produto.class, produto.getIdentificador()).getCodigoAuxiliar());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Alterar Centro de Custo on the requisition screen (from its menu node), for a requisition
     * of one item with no cost centre: refused as is ("Centro de Custo é obrigatório ..."), then
     * with the cost centre's code typed on the item the requisition is stored with it.
     */
    @Test
    void alterarCentroCustoDaRequisicao() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        CentroCusto cc = new CentroCusto();
        // m.substring(0, 5) needs m to have at least five characters, or it throws
        // StringIndexOutOfBoundsException.
        cc.setCodigo("rq" + m.substring(0, 5));
        cc.setNome("Manutencao rq " + m);
        cc.setMarca((short) 0);
        cc.setDataCadastro(new Date());
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto centroCusto = TelaCadastro.salvar(cc);
        Requisicao r = new Requisicao();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setDataCadastro(new Date());
        r.setDataRequisicao(new Date());
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(r);
        item.setProduto(produto("Correia " + m));
        item.setCentroEstoque(EstoqueProcessTest.centro("Almox rq " + m));
        item.setQuantidadeTotal(3.0);
        r.getItensRequisicao().add(item);
        Long id = TelaCadastro.salvar(r).getIdentificador();

        RequisicaoFrame tela = TelaCadastro.abrir(RequisicaoFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            // Posted and not awaited for the same reason as on the product screen.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            waitUntil(() -> showing(AlterarCentroCustoFrame.class) != null, "the cost centre dialog");
            AlterarCentroCustoFrame dialogo = showing(AlterarCentroCustoFrame.class);
            ContatoTable itens = field(dialogo, "tblItemRequisicao");
            waitUntil(() -> itens.getObjects().size() == 1, "the requisition's item");
            assertEquals("Correia " + m, itens.getModel().getValueAt(0, 2));
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            answer("Centro de Custo é obrigatório para todos os Itens da tabela!", JOptionPane.OK_OPTION);
            // Column 3 takes the cost centre's identifier, and column 4 then shows its name,
            // checked next.
            onEdt(() -> itens.getModel().setValueAt(centroCusto.getIdentificador(), 0, 3));
            assertEquals("Manutencao rq " + m, itens.getModel().getValueAt(0, 4));
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            // The save either closes the dialog or shows a message; the wait ends on whichever
            // comes first.
            waitUntil(() -> !dialogo.isShowing() || messageDialog() != null, "the requisition saved");
            // A message here means the save was refused; what answer returns becomes the failure
            // text.
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            onEdt(() -> { });
            Requisicao salva = TelaCadastro.buscarNoBanco(Requisicao.class, id);
            assertEquals(1, salva.getItensRequisicao().size());
            assertEquals(centroCusto.getIdentificador(), salva.getItensRequisicao().get(0).getCentroCusto().getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
