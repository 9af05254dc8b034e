/*
 * Drives two register screens through their UI and checks what they store. Each test first saves
 * its prerequisite records directly with salvar, with the marca value appended to their names and
 * codes. It then opens the screen, starts a new record and alternates recusa with preencher, so
 * each missing required field is met before the next one is checked. salva returns the new id,
 * buscar reads the record back through the screen, the assertions compare identifiers, and excluir
 * and fechar delete the record and close the screen.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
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
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CaracteristicaProduto;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoCaractFormCaracItem;
import com.touchcomp.basementor.model.vo.GrupoCaractFormulacao;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.GrupoProdutosGrupo;
import com.touchcomp.basementor.model.vo.GrupoProdutosGrupoCarac;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.GrupoCaractFormulacaoFrame;
import mentor.gui.frame.cadastros.produtosservicos.servicorps.ServicoRPSFrame;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * RPS services (with their SPED item type) and the formulation characteristic groups. Runs after
 * the other register tests of its test run: run first, the searches of the tests after it (vehicle
 * equipment, report groups) did not come back.
 */
@Order(90)
class CadastrosServicoRpsProcessTest {

    /**
     * Serviço RPS: the SPED item types of the seed are offered; refused in turn without the
     * auxiliary code, without an item type, without the service group and without the (analytic)
     * managerial account; with type 09 (Serviços), the model, the group found by its id (the group
     * search then opened and cancelled keeps it) and the account it saves and is found again with
     * them, and is deleted.
     */
    @Test
    void servicoComTipoItemSped() throws Exception {
        String m = marca();
        main();
        ModeloRPS modelo = new ModeloRPS();
        modelo.setSerie("S" + m);
        modelo.setAtivo((short) 1);
        ModeloRPS modeloSalvo = salvar(modelo);
        GrupoServicoRPS grupo = new GrupoServicoRPS();
        grupo.setCodigoServico("CAD3" + m);
        grupo.setDescricao("MANUTENCAO " + m);
        GrupoServicoRPS grupoSalvo = salvar(grupo);
        PlanoContaGerencial plano = new PlanoContaGerencial();
        // The account code is "8" followed by m, padded with zeros and cut to exactly 16
        // characters. For example, m = "1234" gives "8123400000000000". An m longer than 15
        // characters loses its tail.
        plano.setCodigo(("8" + m + "000000000000000").substring(0, 16));
        plano.setDescricao("Servicos prestados " + m);
        plano.setAtivo((short) 1);
        plano.setMarca(0);
        plano.setDataCadastro(new Date());
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial planoSalvo = salvar(plano);

        BasePanel tela = abrir(ServicoRPSFrame.class);
        // The item-type combo is read before novo, from the list the screen loads when it opens.
        ContatoComboBox tipos = field(tela, "cmbTipoItemSped");
        TipoItemSped servicos = null;
        // The loop keeps the last item whose code is "09". If there is none, servicos stays null
        // and the next assertion fails with a NullPointerException instead of an assertion
        // message.
        for (int i = 0; i < tipos.getModel().getSize(); i++) {
            TipoItemSped t = (TipoItemSped) tipos.getModel().getElementAt(i);
            if ("09".equals(t.getCodigo())) {
                servicos = t;
            }
        }
        assertEquals("Serviços", servicos.getDescricao());
        // A second reference is needed because servicos is reassigned in the loop, so the lambdas
        // below cannot capture it.
        TipoItemSped tipo = servicos;
        novo();
        // On a blank record the first refusal concerns the auxiliary code.
        recusa("Código auxiliar do serviço é obrigatório!");
        // Code, discrimination and model are filled together, so the next refusals are only about
        // the item type, then the group, then the account.
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtCodigoAuxiliarServico")).setText("AUX" + m);
            ((ContatoTextArea) field(tela, "txtDiscriminacao")).setText("Manutencao de maquinas " + m);
            ((ContatoComboBox) field(tela, "cmbModeloRPS")).setSelectedItem(modeloSalvo);
            // The item type is cleared explicitly, so the save is refused for it whatever the
            // combo had selected after novo.
            tipos.setSelectedItem(null);
        });
        recusa("Tipo Item Sped é obrigatório!");
        // With the item type restored, the refusal moves on to the service group.
        preencher(() -> tipos.setSelectedItem(tipo));
        recusa("Modelo Grupo Serviços RPS é obrigatório!");
        preencher(() -> {
            // The group is given by typing its id and leaving the field, not through its search
            // dialog. The assertion below checks that its description was filled in from it.
            ContatoLongTextField idGrupo = field(tela, "txtIdServico");
            idGrupo.setLong(grupoSalvo.getIdentificador());
            sair(idGrupo);
        });
        assertEquals("MANUTENCAO " + m, ((ContatoTextField) field(tela, "txtDescricaoServico")).getText());
        // the group search opened and cancelled keeps the group found
        click(field(tela, "btnFindGrupoServico"));
        // The search dialog is waited for both to appear and to be gone, so the cancel has
        // finished before the form is used again.
        waitUntil(() -> TelaCadastro.pesquisa() != null, "the group search");
        click(UiTestSupport.button(TelaCadastro.pesquisa().getContentPane(), "Cancelar"));
        waitUntil(() -> TelaCadastro.pesquisa() == null, "the group search cancelled");
        // An empty task passed to onEdt serves only as a wait on the event queue, so the
        // cancellation's events are handled before the next save attempt.
        onEdt(() -> { });
        recusa("Plano de Conta Gerencial é obrigatório!");
        preencher(() -> {
            // The account is placed straight on the finder panel and shown there, not picked
            // through its search.
            SearchEntityFrame conta = field(tela, "pnlPlanoContaGerencial");
            conta.setCurrentObject(planoSalvo);
            conta.currentObjectToScreen();
        });
        // salva returns the id of the stored service, which buscar then uses to read it back
        // through the same screen.
        Long id = salva(tela);

        ServicoRPS salvo = (ServicoRPS) buscar(tela, id);
        // Related records are compared by identifier, because the reloaded instances are not the
        // ones saved above.
        assertEquals("09", salvo.getTipoItemSped().getCodigo());
        assertEquals("AUX" + m, salvo.getCodigoAuxiliarServico());
        assertEquals(modeloSalvo.getIdentificador(), salvo.getModeloRPS().getIdentificador());
        assertEquals(grupoSalvo.getIdentificador(), salvo.getGrupoServicoRPS().getIdentificador());
        assertEquals(planoSalvo.getIdentificador(), salvo.getPlanoContaGerencial().getIdentificador());
        // The service is deleted through the screen, so the group, model and account saved above
        // remain in the database.
        excluir(tela, ServicoRPS.class, id);
        fechar();
    }

    /**
     * Grupo de características para formulação: refused without the product group, then without
     * the requisition nature; with both, the product group added on its tab with the quantity 2,5
     * typed, the requisition nature chosen and "Não Req. automatico" ticked, and the group's
     * characteristic listed by Atualizar with a grade colour picked for it, it saves and is found
     * again with them and that grade under the characteristic, and is deleted.
     */
    @Test
    void grupoCaractFormulacao() throws Exception {
        String m = marca();
        main();
        // The product group gets one subgroup holding one characteristic. That single
        // characteristic is why Atualizar is later expected to list exactly one row.
        CaracteristicaProduto c = new CaracteristicaProduto();
        c.setCodigo("C" + m);
        c.setDescricao("COR " + m);
        GrupoProdutosGrupoCarac caracteristica = new GrupoProdutosGrupoCarac();
        caracteristica.setCaracteristicaProdutos(salvar(c));
        GrupoProdutosGrupo subgrupo = new GrupoProdutosGrupo();
        subgrupo.getGrupoProdutosCarac().add(caracteristica);
        GrupoProdutos grupo = new GrupoProdutos();
        grupo.setDescricao("TINTAS CAD3 " + m);
        grupo.getGrupoCaracteristicasGrupo().add(subgrupo);
        GrupoProdutos grupoSalvo = salvar(grupo);
        // The grade comes from the stock tests' helper. It is given a colour saved here and then
        // saved itself.
        GradeCor grade = EstoqueProcessTest.grade("TINTA " + m);
        Cor cor = new Cor();
        cor.setNome("AZUL " + m);
        grade.setCor(salvar(cor));
        grade = salvar(grade);
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setDescricao("LITRO " + m);
        // The unit's abbreviation takes the first three characters of m, so m must have at least
        // three characters or substring throws.
        unidade.setSigla("L" + m.substring(0, 3));
        // The grade's product is saved again with the new unit of measure.
        Produto produto = grade.getProdutoGrade().getProduto();
        produto.setUnidadeMedida(salvar(unidade));
        salvar(produto);
        NaturezaRequisicao natureza = new NaturezaRequisicao();
        natureza.setDescricao("FORMULACAO " + m);
        NaturezaRequisicao naturezaSalva = salvar(natureza);

        BasePanel tela = abrir(GrupoCaractFormulacaoFrame.class);
        novo();
        // The refusals come in the screen's order of checks: product group first, then requisition
        // nature.
        recusa("Campo Grupo de produtos é obrigatório.");
        preencher(() -> {
            SearchEntityFrame g = field(tela, "pnlGrupoProdutos");
            g.setCurrentObject(grupoSalvo);
            g.currentObjectToScreen();
        });
        recusa("Campo natureza requisição é obrigatório.");
        preencher(() -> {
            SearchEntityFrame n = field(tela, "pnlNaturezaRequisicao");
            n.setCurrentObject(naturezaSalva);
            n.currentObjectToScreen();
        });
        // the group added on the product groups tab is listed and stored with the formulation
        click(field(tela, "btnAdicionarGrupo"));
        // The product group is picked by its identifier in the search that the add button opened.
        TelaCadastro.escolherNaPesquisa(grupoSalvo.getIdentificador());
        ContatoTable grupos = field(tela, "tblGrupos");
        waitUntil(() -> grupos.getRowCount() == 1, "the product group listed");
        // The cell is read inside onEdt and handed out through an AtomicReference, because a
        // lambda cannot assign a local variable. Column 1 holds the GrupoProdutos object itself.
        AtomicReference<Object> listado = new AtomicReference<>();
        onEdt(() -> listado.set(grupos.getValueAt(0, 1)));
        assertEquals(grupoSalvo.getIdentificador(), ((GrupoProdutos) listado.get()).getIdentificador());
        preencher(() -> {
            // Column 2 takes the quantity 2.5. editCellAt on column 3 starts the combo editor that
            // getEditorComponent returns on the next line.
            grupos.setValueAt(2.5, 0, 2);
            grupos.editCellAt(0, 3);
            // the combo's editor takes the nature chosen as soon as it is chosen
            JComboBox naturezas = (JComboBox) grupos.getEditorComponent();
            // The index is chosen by equality with the saved nature, so the editor commits that
            // same instance.
            for (int i = 0; i < naturezas.getItemCount(); i++) {
                if (naturezaSalva.equals(naturezas.getItemAt(i))) {
                    naturezas.setSelectedIndex(i);
                }
            }
            // Column 4 holds the "Não Req. automatico" tick.
            grupos.setValueAt(true, 0, 4);
        });
        click(field(tela, "btnAtualizar"));
        ContatoTable caracteristicas = field(tela, "tblCaracteristicasProdutos");
        ContatoTable itens = field(tela, "tblItemCaracteristicas");
        waitUntil(() -> caracteristicas.getRowCount() == 1, "the group's characteristic");
        // The characteristic row is selected first, so the grade picked next is added under that
        // characteristic.
        onEdt(() -> caracteristicas.setRowSelectionInterval(0, 0));
        // The grade is picked by its identifier through the search that btnPesquisar opens.
        TelaCadastro.pesquisarPorId(field(tela, "btnPesquisar"), grade.getIdentificador());
        waitUntil(() -> itens.getRowCount() == 1, "the grade under the characteristic");
        Long id = salva(tela);

        GrupoCaractFormulacao salvo = (GrupoCaractFormulacao) buscar(tela, id);
        assertEquals(grupoSalvo.getIdentificador(), salvo.getGrupoProdutos().getIdentificador());
        assertEquals(naturezaSalva.getIdentificador(), salvo.getNaturezaRequisicao().getIdentificador());
        assertEquals(grupoSalvo.getIdentificador(), salvo.getItensGrupoProdutos().get(0).getGrupoProdutos().getIdentificador());
        // After buscar, the same tblGrupos shows the stored item again, so its cells are checked
        // against the values typed: 2.5 as a Double, the nature and the tick.
        assertEquals(2.5, grupos.getModel().getValueAt(0, 2));
        assertEquals(naturezaSalva, grupos.getModel().getValueAt(0, 3));
        assertEquals(true, grupos.getModel().getValueAt(0, 4));
        // The characteristic row is selected again, so the items table shows the grades of the
        // record just read back.
        onEdt(() -> caracteristicas.setRowSelectionInterval(0, 0));
        assertEquals(1, itens.getRowCount());
        assertEquals(grade.getIdentificador(), ((GrupoCaractFormCaracItem) itens.getObjects().get(0)).getGradeCor().getIdentificador());
        excluir(tela, GrupoCaractFormulacao.class, id);
        fechar();
    }
}
