/*
 * UI tests of the accounting parametrisation of fiscal models, plus two helpers. conta creates an
 * analytic account whose reduced code no stored account has, so typing that code on the screen can
 * resolve only to that account. linha finds a record's row in a search table by the id in column
 * 0. Each test starts the application and saves its fixtures straight to the database. It then
 * drives the screen through the TelaCadastro helpers, reads the saved record back by id, and
 * deletes it through the screen.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.ParametrizacaoCtbModeloFiscalFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The accounting parametrisation of the fiscal models (Parametrização Ctb Modelo Fiscal).
 */
@Order(30)
class DadosBasicosParametrizacaoCtbModeloFiscalProcessTest {

    /** An analytic account of a reduced code no other account has. */
    private static PlanoConta conta(String m) throws Exception {
        // The code comes from the clock: nanoTime 123456789012 gives 123456789 microseconds, which
        // modulo 100000 is 56789, formatted as "56789". %05d pads small values, so 42 becomes
        // "00042". The loop draws again while the database already has an account with that
        // reduced code.
        String reduzida;
        do {
            reduzida = String.format("%05d", (System.nanoTime() / 1000) % 100000);
        } while (!CoreBdUtil.getInstance().getSession().createQuery("from PlanoConta p where p.reduzida = :r")
                .setParameter("r", reduzida).list().isEmpty());
        PlanoConta conta = new PlanoConta();
        // The code joins "97", the five-digit reduced code and the first six characters of m. m
        // must have at least six characters, or substring throws StringIndexOutOfBoundsException.
        conta.setCodigo("97" + reduzida + m.substring(0, 6));
        conta.setDescricao("ICMS A RECOLHER " + m);
        conta.setReduzida(reduzida);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        // The saved account is returned, and callers read its identificador and reduzida from it.
        return salvar(conta);
    }

    /**
     * Parametrização Ctb Modelo Fiscal: Novo lists every UF; the record is refused without a
     * description ("Informe a Descrição!") and without a company group ("Informe o Grupo de
     * Empresa!"); the ICMS debit account typed by its reduced code is found and shown; the record
     * saves with its group (typed by its code), its UFs, that account and a sub-species, a fiscal
     * model and a nature of operation picked in their searches, read back from the database; its
     * search (Pesquisar) shows the whole filter row within the dialog, though the record's field
     * names are long, and its own Pesquisar and Confirmar find the record; found again it lists
     * the fiscal model and the nature with their codes and descriptions, and is
     * deleted.
     */
    @Test
    void parametrizacaoComContaDeIcmsPelaReduzida() throws Exception {
        String m = marca();
        // This class has no @BeforeEach, so each test starts the application itself before
        // creating fixtures.
        mentor.gui.frame.cadastros.TelaCadastro.main();
        PlanoConta conta = conta(m);
        Especie especie = new Especie();
        especie.setNome("PARAM CTB ESP " + m);
        especie.setAtivo((short) 1);
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        // The species is saved before the sub-species is built, because the sub-species refers to
        // the saved species.
        especie = salvar(especie);
        SubEspecie sub = new SubEspecie();
        sub.setNome("PARAM CTB SUB " + m);
        sub.setEspecie(especie);
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        SubEspecie subEspecie = salvar(sub);
        ModeloFiscal mf = new ModeloFiscal();
        mf.setDescricao("PARAM CTB MODELO " + m);
        mf.setGerarFinanceiro((short) 0);
        mf.setIssRetido((short) 0);
        ModeloFiscal modelo = salvar(mf);
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("PARAM CTB NATUREZA " + m);
        nat.setEntradaSaida((short) 1);
        NaturezaOperacao natureza = salvar(nat);
        // The test expects a company group with id 1 in the database; if none exists, grupo is
        // null and the later getIdentificador call throws.
        GrupoEmpresa grupo = buscarNoBanco(GrupoEmpresa.class, 1L);
        ParametrizacaoCtbModeloFiscalFrame tela = abrir(ParametrizacaoCtbModeloFiscalFrame.class);
        novo();
        ContatoTable ufs = field(tela, "tblUFs");
        // Novo fills the UF table, possibly after a delay, so the test waits for rows before
        // counting them.
        waitUntil(() -> ufs.getRowCount() > 0, "the UFs listed");
        // The count is compared with the number of UFs the saved record holds, so every listed UF
        // must end up saved.
        int quantasUfs = ufs.getRowCount();
        // Each refusal is checked before the missing value is supplied, which fixes the order of
        // validation: description first, then company group.
        recusa("Informe a Descrição!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("PARAM CTB " + m));
        recusa("Informe o Grupo de Empresa!");
        ContatoTextField reduzida = field(tela, "txtReduzidaIcmsDevedora");
        SearchEntityFrame pnlGrupo = field(tela, "pnlGrupoEmpresa");
        digitarId(pnlGrupo, grupo.getIdentificador());
        waitUntil(() -> pnlGrupo.getCurrentObject() != null, "the company group found by its code");
        // The reduced code is typed and the field is then left; the description field is filled
        // only once the code has been resolved to an account.
        preencher(() -> {
            reduzida.setText(conta.getReduzida());
            sair(reduzida);
        });
        ContatoTextField descricaoConta = field(tela, "txtDescricaoIcmsDevedora");
        // Polls until the description field shows the account's description, which confirms the
        // lookup by reduced code found that very account.
        waitUntil(() -> conta.getDescricao().equals(descricaoConta.getText()), "the ICMS account shown");
        // pesquisarPorId presses the search button and picks the record with the given id, here
        // the sub-species, which the screen then lists in its table.
        pesquisarPorId((ContatoButton) field(tela, "btnPesquisarSubEspecie"), subEspecie.getIdentificador());
        ContatoTable subEspecies = field(tela, "tblSubEspecie");
        waitUntil(() -> subEspecies.getRowCount() == 1, "the sub-species listed");
        pesquisarPorId((ContatoButton) field(tela, "btnPesquisarModeloFiscal"), modelo.getIdentificador());
        pesquisarPorId((ContatoButton) field(tela, "btnPesquisarNatOperacao"), natureza.getIdentificador());
        Long id = salva(tela);

        ParametrizacaoCtbModFiscal salvo = buscarNoBanco(ParametrizacaoCtbModFiscal.class, id);
        assertEquals("PARAM CTB " + m, salvo.getDescricao());
        assertEquals(grupo.getIdentificador(), salvo.getGrupoEmpresa().getIdentificador());
        assertEquals(conta.getIdentificador(), salvo.getPlanoContaIcmsDevedor().getIdentificador());
        assertEquals(quantasUfs, salvo.getUfs().size());
        // This guards the UF equality above, which would also pass with 0 UFs listed and 0 saved.
        assertTrue(quantasUfs > 0);
        assertEquals(1, salvo.getSubEspecie().size());
        assertEquals(subEspecie.getIdentificador(), salvo.getSubEspecie().get(0).getSubEspecie().getIdentificador());
        // Keeps the current list object; the wait after Confirmar compares by reference, so it
        // ends only when the screen has taken a new list.
        java.util.List antes = tela.getList();
        toolbar("Pesquisar");
        waitUntil(() -> showing(FinderFrame.class) != null, "the search dialog");
        FinderFrame pesquisa = showing(FinderFrame.class);
        onEdt(() -> {
            // Finds the first combo box in the search dialog and checks every component of its
            // parent, which is taken to be the filter row.
            for (Component c : UiTestSupport.find(pesquisa, ContatoComboBox.class, x -> true).getParent().getComponents()) {
                // The visible rectangle equals the full size only when nothing is clipped: a 200
                // by 20 field shown 150 wide gives (0,0,150,20), not (0,0,200,20).
                assertEquals(new Rectangle(c.getSize()), ((JComponent) c).getVisibleRect(), () -> "not within the dialog: " + c.getClass().getSimpleName() + " at " + c.getBounds());
            }
        });
        click(button(pesquisa.getContentPane(), "Pesquisar"));
        ContatoTable achados = UiTestSupport.find(pesquisa, ContatoTable.class, x -> true);
        // linha returns a model row, which is converted to a view row before selecting, because
        // the table's view order can differ from its model.
        waitUntil(() -> linha(achados, id) >= 0, "the record listed");
        onEdt(() -> achados.setRowSelectionInterval(achados.convertRowIndexToView(linha(achados, id)), achados.convertRowIndexToView(linha(achados, id))));
        click(button(pesquisa.getContentPane(), "Confirmar"));
        waitUntil(() -> tela.getList() != antes, "the records found taken");
        // the screen loads the first record under its wait window, started in the same event
        onEdt(() -> { });
        // saving() going false marks the end of the load, so the current object can be read
        // afterwards.
        waitUntil(() -> !UiTestSupport.saving(), "the record found loaded");
        assertEquals(id, ((ParametrizacaoCtbModFiscal) tela.getCurrentObject()).getIdentificador());
        // The record is loaded again by id before its model and nature tables are read.
        buscar(tela, id);
        ContatoTable modelos = field(tela, "tblModeloFiscal");
        ContatoTable naturezas = field(tela, "tblNatOperacao");
        assertEquals(1, modelos.getRowCount());
        // Column 0 of each table holds the id and column 1 holds the description.
        assertEquals(modelo.getIdentificador(), modelos.getModel().getValueAt(0, 0));
        assertEquals("PARAM CTB MODELO " + m, String.valueOf(modelos.getModel().getValueAt(0, 1)));
        assertEquals(1, naturezas.getRowCount());
        assertEquals(natureza.getIdentificador(), naturezas.getModel().getValueAt(0, 0));
        assertEquals("PARAM CTB NATUREZA " + m, String.valueOf(naturezas.getModel().getValueAt(0, 1)));
        // The record is deleted through the screen; the account, species, model and nature created
        // above are left in the database.
        excluir(tela, ParametrizacaoCtbModFiscal.class, id);
        fechar();
    }

    /**
     * Parametrização Ctb Modelo Fiscal with a RAT and a SENAR account typed by their reduced codes
     * saves with both; found again, edited and saved, it still holds the SENAR account, not the
     * RAT one, and is deleted.
     */
    @Test
    void contaDoSenarMantidaAoEditar() throws Exception {
        String m = marca();
        mentor.gui.frame.cadastros.TelaCadastro.main();
        // conta saves each account before returning, so the second call's lookup already sees the
        // first account's code and draws a different one.
        PlanoConta rat = conta(m);
        PlanoConta senar = conta(m);
        GrupoEmpresa grupo = buscarNoBanco(GrupoEmpresa.class, 1L);
        ParametrizacaoCtbModeloFiscalFrame tela = abrir(ParametrizacaoCtbModeloFiscalFrame.class);
        novo();
        ContatoTable ufs = field(tela, "tblUFs");
        waitUntil(() -> ufs.getRowCount() > 0, "the UFs listed");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("PARAM CTB SENAR " + m));
        SearchEntityFrame pnlGrupo = field(tela, "pnlGrupoEmpresa");
        digitarId(pnlGrupo, grupo.getIdentificador());
        waitUntil(() -> pnlGrupo.getCurrentObject() != null, "the company group found by its code");
        ContatoTextField reduzidaRat = field(tela, "txtReduzidaRat");
        ContatoTextField reduzidaSenar = field(tela, "txtReduzidaSenar");
        // Both codes are typed on the event thread, and each field is left after typing so that it
        // gets resolved.
        preencher(() -> {
            reduzidaRat.setText(rat.getReduzida());
            sair(reduzidaRat);
            reduzidaSenar.setText(senar.getReduzida());
            sair(reduzidaSenar);
        });
        assertEquals(senar.getDescricao(), ((ContatoTextField) field(tela, "txtDescricaoSenar")).getText());
        Long id = salva(tela);
        // Right after the first save, the stored SENAR account must be the one typed for SENAR.
        assertEquals(senar.getIdentificador(), buscarNoBanco(ParametrizacaoCtbModFiscal.class, id).getPlanoContaSenar().getIdentificador());

        buscar(tela, id);
        // An edit followed by a save with no changes must keep both accounts; the asserts check
        // that RAT and SENAR each still hold their own account.
        editar();
        assertEquals(id, salva(tela));
        ParametrizacaoCtbModFiscal salvo = buscarNoBanco(ParametrizacaoCtbModFiscal.class, id);
        assertEquals(rat.getIdentificador(), salvo.getPlanoContaRat().getIdentificador());
        assertEquals(senar.getIdentificador(), salvo.getPlanoContaSenar().getIdentificador());
        excluir(tela, ParametrizacaoCtbModFiscal.class, id);
        fechar();
    }

    /** The model row of the record of that id, or -1. */
    private static int linha(ContatoTable tabela, Long id) {
        // Scans model rows, not view rows. Long.equals matches only a cell holding a Long of that
        // value, and -1 comes back when no row matches.
        for (int i = 0; i < tabela.getModel().getRowCount(); i++) {
            if (id.equals(tabela.getModel().getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }
}
