/*
 * Drives the Grupo de Produtos screen from start to finish. Each test starts logged in. Two
 * characteristic types and two characteristics are stored directly. The screen is then filled, its
 * computed volume is awaited, and those records are attached through searches by id. The saved
 * group is read back from the database. Two products pointing at the group are stored afterwards,
 * and the session is cleared. The screen then finds the group again, so its tables must show the
 * characteristic groups, the characteristics and the products as loaded anew, not as objects still
 * held in memory.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CaracteristicaProduto;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.GrupoProdutosFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Registers whose screens the menu now reaches by their own nodes: the product group, whose
 * volume is the product of its measures, with its characteristic groups and products.
 */
@Order(30)
class CadastrosTelasNovasProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        // Runs before every test, so each one opens its screens under a logged-in user.
        loggedIn();
    }

    /**
     * Grupo de Produtos: the volume follows the measures; two characteristic groups (of two
     * types), the first with two characteristics, are stored with the group and shown again when
     * it is found, with the two products made of the group since.
     */
    @Test
    void grupoProdutos() throws Exception {
        String m = marca();
        // Identifiers kept so the screen can later pick each type and characteristic by id. Index
        // i of both arrays comes from the same pass of the loop.
        Long[] tipos = new Long[2];
        Long[] caracteristicas = new Long[2];
        for (int i = 0; i < 2; i++) {
            TipoCaracteristicaProduto tipo = new TipoCaracteristicaProduto();
            tipo.setDescricao("Cor " + i + " " + m);
            tipo.setDataCadastro(new Date());
            // Stored directly rather than through a screen. Only the returned identifier is needed
            // afterwards.
            tipos[i] = TelaCadastro.salvar(tipo).getIdentificador();
            CaracteristicaProduto c = new CaracteristicaProduto();
            c.setCodigo("C" + i);
            c.setDescricao("Tom " + i + " " + m);
            caracteristicas[i] = TelaCadastro.salvar(c).getIdentificador();
        }
        // The finally block below closes the screen even when an assertion fails, so the next test
        // does not find it still open.
        GrupoProdutosFrame tela = abrir(GrupoProdutosFrame.class);
        try {
            novo();
            // Checked before any field is set: saving an empty record must be refused for the
            // missing description alone.
            recusa("Campo Descrição é obrigatório.");
            preencher(() -> {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Embalagens " + m);
                ((ContatoDoubleTextField) field(tela, "txtLargura")).setDouble(2.0);
                ((ContatoDoubleTextField) field(tela, "txtAltura")).setDouble(3.0);
                ContatoDoubleTextField comprimento = field(tela, "txtComprimento");
                comprimento.setDouble(4.0);
                // Leaving the last measure field is the step the test relies on to have the volume
                // worked out from the three measures, 2 × 3 × 4 = 24.
                sair(comprimento);
            });
            ContatoDoubleTextField volume = field(tela, "txtVolume");
            // Polled rather than read once, since the value may not be there at once. The null
            // check comes first so that unboxing for the comparison cannot throw.
            waitUntil(() -> volume.getDouble() != null && volume.getDouble() == 24.0, "the volume");
            ContatoTable grupos = field(tela, "tblGruposCaracteristicas");
            ContatoTable caract = field(tela, "tblCaracteristicas");
            for (Long tipo : tipos) {
                TelaCadastro.pesquisarPorId((ContatoButton) field(tela, "btnAdicionarGrupoCaracteristica"), tipo);
            }
            // Selects the first characteristic group, so the two characteristics added next attach
            // to it and the second group stays without any.
            preencher(() -> grupos.setSelectRows(0, 1));
            for (Long c : caracteristicas) {
                TelaCadastro.pesquisarPorId((ContatoButton) field(tela, "btnAdicionarCaracteristica"), c);
            }
            Long id = salva(tela);
            GrupoProdutos salvo = buscarNoBanco(GrupoProdutos.class, id);
            assertEquals("Embalagens " + m, salvo.getDescricao());
            assertEquals(24.0, salvo.getVolume());
            assertEquals(4.0, salvo.getComprimento());
            // Only the count of characteristic groups is checked in the database. Their
            // characteristics are checked through the screen further down.
            assertEquals(2, salvo.getGrupoCaracteristicasGrupo().size());
            for (int i = 0; i < 2; i++) {
                Produto p = new Produto();
                p.setNome("Caixa " + i + " " + m);
                p.setAtivo((short) 1);
                p.setGrupoProdutos(salvo);
                p.setEmpresa(StaticObjects.getLogedEmpresa());
                p.setDataCadastro(new Date());
                TelaCadastro.salvar(p);
            }
            // Drops the objects the session holds, so the search below must load the group anew,
            // together with the products saved after it.
            CoreBdUtil.getInstance().getSession().clear();
            TelaCadastro.buscar(tela, id);
            assertEquals(2, grupos.getRowCount());
            assertEquals(2, ((ContatoTable) field(tela, "tblProdutos")).getRowCount());
            preencher(() -> grupos.setSelectRows(0, 1));
            assertEquals("Cor 0 " + m, grupos.getModel().getValueAt(0, 0));
            // Joins code and description of both rows into one string, so a single assertion
            // checks both characteristics and their order.
            assertEquals("C0 Tom 0 " + m + "|C1 Tom 1 " + m, caract.getModel().getValueAt(0, 0) + " " + caract.getModel().getValueAt(0, 1)
                    + "|" + caract.getModel().getValueAt(1, 0) + " " + caract.getModel().getValueAt(1, 1));
        } finally {
            // Runs on success and on failure alike, closing the screen opened above.
            fechar();
        }
    }
}
