/*
 * Runs every report-group screen in turn inside one test, so the first screen that fails stops
 * those after it. For each kind of record a group gathers, registro creates one by reflection,
 * filling only the common properties that the entity class has with a matching type. grupo then
 * opens the screen by class name and drives it through a fixed sequence: new, description, a
 * refused save answered with OK, the record picked by id, and a save. It continues by checking the
 * database, finding the group again on the event thread, deleting it and checking that it is gone.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.main;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoItemSped;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocarteiracobrel.GrupoCarteiraCobRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocentroEstoquerel.GrupoCentroEstoqueRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocentrocustorel.GrupoCentroCustoRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocfop.GrupoCFOPRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoclientesrel.GrupoClassClientesRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoprodutosrel.GrupoClassProdutosRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclientesrel.GrupoClientesRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocondicoespagamento.GrupoCondicoesPagamentoRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoempresasrel.GrupoEmpresasRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoespecierel.GrupoEspecieRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupofabricantesrel.GrupoFabricantesRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupofornecedoresrel.GrupoFornecedoresRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoincidenciaicmsrel.GrupoIncidenciaIcmsRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupolocalizacoesrel.GrupoLocalizacoesRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.gruponatoperacao.GrupoNatOperacaoRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.gruponcm.GrupoNCMRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupopessoasrel.GrupoPessoasRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoplanocontagerencialrel.GrupoPlanoContaGerencialRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoprocedenciasolicitacaocontato.GrupoProcSolContRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoprodutosrel.GrupoProdutosRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.gruporamoatividaderel.GrupoRamoAtividadesRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.gruporepresentantesrel.GrupoRepresentantesRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.gruposubespecierel.GrupoSubespecieRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupotipodocfinancrel.GrupoTipoDocFinancRelFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.grupotipoitemspedrel.GrupoTipoItemSpedRelFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;


import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The groups of records for the reports (Cadastros, Grupos Relatórios): each group screen from its
 * menu node refuses a group with no record in it with its own message, takes the record picked in
 * its search dialog, saves, is found again with it, and is deleted.
 */
@Order(30)
class CadastrosGruposProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        // Each test starts from a logged-in session.
        loggedIn();
    }

    /**
     * The property is set only when it is writable and the value is an instance of its declared
     * type; otherwise it is silently skipped. Because Class.isInstance is always false for a
     * primitive class, a property of primitive type is never set here.
     */
    private static void definir(Object vo, String propriedade, Object valor) throws Exception {
        if (PropertyUtils.isWriteable(vo, propriedade) && PropertyUtils.getPropertyType(vo, propriedade).isInstance(valor)) {
            PropertyUtils.setProperty(vo, propriedade, valor);
        }
    }

    /**
     * A record of the kind a group gathers, named by the test, active, of the logged company (and
     * of a person of its own, where it is one of a person).
     */
    private static Long registro(Class<?> tipo, String nome) throws Exception {
        // Each record kind needs a no-argument constructor reachable by reflection.
        Object vo = tipo.getDeclaredConstructor().newInstance();
        definir(vo, "descricao", nome);
        definir(vo, "nome", nome);
        // The code is made of the first four digits of the name. For example, the name "CAD1
        // A23B45" gives digits "12345" and code "1234". A name with fewer than four digits makes
        // substring throw.
        definir(vo, "codigo", nome.replaceAll("[^0-9]", "").substring(0, 4));
        definir(vo, "ativo", (short) 1);
        definir(vo, "dataCadastro", new Date());
        definir(vo, "empresa", StaticObjects.getLogedEmpresa());
        // The type must be exactly Pessoa. The person is saved first so that the record refers to
        // a stored person.
        if (PropertyUtils.isWriteable(vo, "pessoa") && PropertyUtils.getPropertyType(vo, "pessoa") == Pessoa.class) {
            Pessoa pessoa = new Pessoa();
            pessoa.setNome(nome);
            pessoa.setDataCadastro(new Date());
            definir(vo, "pessoa", salvar(pessoa));
        }
        // The identifier is read from the object that salvar returns, not from the local one.
        return (Long) PropertyUtils.getProperty(salvar(vo), "identificador");
    }

    /**
     * One group screen: refused empty with its message, then saved with the record, found again
     * with it in its table and deleted.
     */
    private void grupo(Class<?> tela, String recusa, Long registro, String tabela, String pesquisar) throws Exception {
        String m = marca();
        // The screen is opened by its class name and used as a BasePanel for its current object
        // and lookups.
        BasePanel panel = (BasePanel) UiTestSupport.openScreen(tela.getName());
        toolbar("Novo");
        // Body state 2 is the state this test waits for after New before typing.
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(panel, "txtDescricao");
        onEdt(() -> descricao.setText("GRUPO " + m));
        toolbar("Salvar");
        // With only a description, the save must show this screen's own refusal, which is answered
        // with OK.
        answer(recusa, JOptionPane.OK_OPTION);
        // the refused save's task ends before the screen's buttons answer again
        waitUntil(() -> !saving(), "the refused save to end");
        ContatoTable itens = field(panel, tabela);
        // The record is picked in the screen's search by its identifier; one row in the table
        // shows that it was taken.
        pesquisarPorId(field(panel, pesquisar), registro);
        waitUntil(() -> itens.getRowCount() == 1, "the record in the group of " + tela.getSimpleName());
        // Messages already shown are counted first, so that only a new one ends the wait below.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The save ends on one of three outcomes: state 0 with no save running, an open dialog, or
        // a new message. Only the dialog case fails at once.
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the group to be saved");
        if (messageDialog() != null) {
            // The failure names the screen and carries what answer returns for the open dialog.
            fail(tela.getSimpleName() + ": " + answer("", JOptionPane.OK_OPTION));
        }
        Object salvo = panel.getCurrentObject();
        Long id = (Long) PropertyUtils.getProperty(salvo, "identificador");
        assertNotNull(id, tela.getSimpleName());
        // The description is checked in the database, looked up by the current object's own class.
        assertEquals("GRUPO " + m, PropertyUtils.getProperty(TelaCadastro.buscarNoBanco(salvo.getClass(), id), "descricao"), tela.getSimpleName());

        AtomicReference<Object> achado = new AtomicReference<>();
        // Clearing and finding run in one task on the event thread, so achado is set only after
        // findFromPrimaryKey has loaded the group; the test thread polls it below.
        SwingUtilities.invokeLater(() -> {
            panel.clearScreen();
            panel.findFromPrimaryKey(id);
            achado.set(panel.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the group found again");
        // The table fetched before the save is the one checked; after the group is found again it
        // must again hold the single record.
        assertEquals(1, itens.getRowCount(), tela.getSimpleName());
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The delete ends when the screen has no current object or a dialog opens; a dialog fails
        // the test below.
        waitUntil(() -> panel.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(tela.getSimpleName() + ": " + answer("", JOptionPane.OK_OPTION));
        }
        // A deleted group is no longer found in the database.
        assertNull(TelaCadastro.buscarNoBanco(salvo.getClass(), id), tela.getSimpleName());
        onEdt(main()::closeScreen);
    }

    /**
     * Every group screen of the reports, each with a record of its kind made for the test.
     */
    @Test
    void cadaGrupoDeRelatorioGuardaOsRegistrosEscolhidos() throws Exception {
        String m = marca();
        // One name serves every record kind; the "1" of CAD1 plus the digits of m form each
        // record's code.
        String n = "CAD1 " + m;
        grupo(GrupoCarteiraCobRelFrame.class, "Informe ao menos uma carteira cobrança.", registro(CarteiraCobranca.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoCentroEstoqueRelFrame.class, "Informe ao menos um Centro de Estoque.", registro(CentroEstoque.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoCentroCustoRelFrame.class, "Informe ao menos um Centro de Custo.", registro(CentroCusto.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoCFOPRelFrame.class, "Informe ao menos um CFOP.", registro(Cfop.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoClassClientesRelFrame.class, "Informe ao menos uma classificação de cliente.", registro(ClassificacaoClientes.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoClassProdutosRelFrame.class, "Informe ao menos uma classificação de cliente.", registro(ClassificacaoProdutos.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoClientesRelFrame.class, "Informe ao menos um cliente.", registro(Cliente.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoCondicoesPagamentoRelFrame.class, "Informe ao menos uma Condição de Pagamento.", registro(CondicoesPagamento.class, n), "tblDados", "btnPesquisar");
        // The company group takes the logged company itself, so no record is made for it.
        grupo(GrupoEmpresasRelFrame.class, "Informe ao menos uma empresa.", StaticObjects.getLogedEmpresa().getIdentificador(), "tblDados", "btnPesquisar");
        grupo(GrupoEspecieRelFrame.class, "Informe ao menos uma especie.", registro(Especie.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoFabricantesRelFrame.class, "Informe ao menos um fabricante.", registro(Fabricante.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoFornecedoresRelFrame.class, "Informe ao menos um fornecedor.", registro(Fornecedor.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoIncidenciaIcmsRelFrame.class, "Informe ao menos uma Incidência de ICMS.", registro(IncidenciaIcms.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoLocalizacoesRelFrame.class, "Informe ao menos uma localizações.", registro(Localizacao.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoNatOperacaoRelFrame.class, "Informe ao menos uma natureza operação.", registro(NaturezaOperacao.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoNCMRelFrame.class, "Informe ao menos um NCM.", registro(Ncm.class, n), "tblDados", "btnPesquisar");
        // The person group takes the logged company's person, again without a new record.
        grupo(GrupoPessoasRelFrame.class, "Informe ao menos um produto.", StaticObjects.getLogedEmpresa().getPessoa().getIdentificador(), "tblDados", "btnPesquisar");
        grupo(GrupoPlanoContaGerencialRelFrame.class, "Informe ao menos um Plano Conta Gerencial.", registro(PlanoContaGerencial.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoProcSolContRelFrame.class, "Informe ao menos uma Procedencia.", registro(ProcedenciaSolicitacaoContato.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoProdutosRelFrame.class, "Informe ao menos um produto.", registro(Produto.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoRamoAtividadesRelFrame.class, "Informe ao menos um ramo de atividade.", registro(RamoAtividade.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoRepresentantesRelFrame.class, "Informe ao menos um representante.", registro(Representante.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoSubespecieRelFrame.class, "Informe ao menos uma especie.", registro(SubEspecie.class, n), "tblDados", "btnPesquisar");
        grupo(GrupoTipoDocFinancRelFrame.class, "Informe ao menos um Tipo de Documento Financeiro.", registro(TipoDoc.class, n), "tblDados", "btnPesquisar");
        // This screen has its own table and search button names; every other screen uses tblDados
        // and btnPesquisar.
        grupo(GrupoTipoItemSpedRelFrame.class, "Informe ao menos um Tipo Item Sped!", registro(TipoItemSped.class, n), "tblTipoItemSped", "btnPesquisarTipoItemSped");
    }
}
