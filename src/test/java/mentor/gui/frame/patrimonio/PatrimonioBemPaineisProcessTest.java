/*
 * Types an asset on the asset screen with one depreciation type and one construction value, each
 * entered through the item toolbar of one of the screen's inner panels. It then saves the asset
 * and checks both the stored and the redisplayed values. novoItem and salvarItem press Novo and
 * Salvar on an item toolbar and fail the test if a message appears instead. The asset type,
 * depreciation type, cost centre and a second, costlier asset are saved beforehand. The
 * value-filtered assets listing must print the typed asset but not the costlier one. The asset
 * screen is cancelled if left mid-edit and closed before the listing opens.
 */
package mentor.gui.frame.patrimonio;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementor.model.vo.TipoDepreciacao;
import com.touchcomp.basementor.model.vo.ValoresConstrucaoObra;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.bem.BemFrame;
import mentor.gui.frame.patrimonio.relatorios.ListagemBensAtivosOuInativos;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The asset's panels held by the asset screen (Bem): its depreciation types and the values of
 * its construction work, saved with the asset.
 */
@Order(30)
class PatrimonioBemPaineisProcessTest {

    /**
     * Novo of an item tool bar: the panel's item in insert mode.
     */
    private static void novoItem(ContatoToolbarItens barra) throws Exception {
        click(button(barra, "Novo"));
        // State 2 is the item's insert mode; a dialog instead means the panel refused the new
        // item.
        waitUntil(() -> barra.getState() == 2 || messageDialog() != null, "a new item");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    private static void salvarItem(ContatoToolbarItens barra) throws Exception {
        click(button(barra, "Salvar"));
        // State 0 means the item was kept in the panel's list; a dialog means it was refused.
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the item kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * An asset typed on Bem with its type, cost centre and purchase value of 1,500.00: a
     * depreciation type asked before the asset's type is refused ("Primeiro, informe o Tipo de
     * Bem"); with the type, a linear depreciation from 10/04/2020 is kept, and a construction value
     * without its document is refused ("Nº Documento é obrigatório."), with it kept. Saved, the
     * asset stores both and, found again, shows them. Listagem Bens Ativos Ou Inativos filtered by
     * a value from 1,000.00 to 2,000.00 prints it with its depreciation type, and not an asset of
     * 90,000.00.
     */
    @Test
    void bemComTipoDeDepreciacaoListadoPorValor() throws Exception {
        MainFrame main = loggedIn();
        // A mark unique to the run, added to names and codes so the listing checks match only this
        // run's records.
        String m = TelaCadastro.marca();
        // Dates are day first: compra is 2 March 2020 and imobilizacao is 10 April 2020.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        Date compra = formato.parse("02/03/2020");
        Date imobilizacao = formato.parse("10/04/2020");
        TipoBem t = new TipoBem();
        t.setDescricao("Edificacoes " + m);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.setDepreciar((short) 1);
        t.setTaxaAnualDepreciacao(4.0);
        t.setUtilizadoConstrucaoObra((short) 1);
        TipoBem tipoBem = TelaCadastro.salvar(t);
        TipoDepreciacao d = new TipoDepreciacao();
        d.setDescricao("Linear obra " + m);
        d.setEmpresa(StaticObjects.getLogedEmpresa());
        d.setDataCadastro(new Date());
        d.setDepreciacaoNormal((short) 1);
        TipoDepreciacao linear = TelaCadastro.salvar(d);
        CentroCusto c = new CentroCusto();
        c.setNome("Obras " + m);
        // The cost-centre code is 9. followed by nanoTime modulo one million, unpadded: 1234567890
        // gives 9.567890.
        c.setCodigo("9." + System.nanoTime() % 1000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        CentroCusto centro = TelaCadastro.salvar(c);
        // A second asset worth 90,000.00, outside the 1,000.00 to 2,000.00 filter used on the
        // listing. It is saved directly and must be left out.
        Bem caro = new Bem();
        caro.setCodigo("CARO" + m);
        caro.setDescricao("GALPAO CARO " + m);
        caro.setEmpresa(StaticObjects.getLogedEmpresa());
        caro.setDataCompra(compra);
        caro.setValorCompra(90000.0);
        TelaCadastro.salvar(caro);

        BemFrame tela = TelaCadastro.abrir(BemFrame.class);
        Long id;
        try {
            TelaCadastro.novo();
            TelaCadastro.texto(tela, "txtCodigo", "OBRA" + m);
            TelaCadastro.texto(tela, "txtDescricao", "Galpao " + m);
            TelaCadastro.preencher(() -> {
                ((ContatoDateTextField) field(tela, "txtDataCompra")).setCurrentDate(compra);
                ((ContatoDoubleTextField) field(tela, "txtValorCompra")).setDouble(1500.0);
            });
            // The depreciation panel is a BasePanel field of the screen, with its own item toolbar
            // named contatoToolbarItens1.
            BasePanel tipos = field(tela, "pnlBemTipoDepr");
            ContatoToolbarItens barraTipos = field(tipos, "contatoToolbarItens1");
            // Before the asset type is chosen, Novo is refused and the bar stays in state 0.
            click(button(barraTipos, "Novo"));
            answer("Primeiro, informe o Tipo de Bem", JOptionPane.OK_OPTION);
            assertEquals(0, barraTipos.getState());
            // Once the type and cost centre are chosen, the depreciation panel accepts a new item.
            TelaCadastro.escolher(tela, "pnlTipoBem", tipoBem);
            TelaCadastro.escolher(tela, "pnlCentroCusto", centro);
            novoItem(barraTipos);
            TelaCadastro.preencher(() -> {
                ((ContatoComboBox) field(tipos, "cmbTipoDepreciacao")).setSelectedItem(linear);
                ((ContatoDateTextField) field(tipos, "txtDataInicial")).setCurrentDate(imobilizacao);
                ((ContatoDoubleTextField) field(tipos, "txtValor")).setDouble(1500.0);
            });
            salvarItem(barraTipos);
            BasePanel valores = field(tela, "pnlValoresConstrucaoObra");
            ContatoToolbarItens barraValores = field(valores, "contatoToolbarItens1");
            novoItem(barraValores);
            // Saving the construction value without a document number is refused with that
            // message. The item stays open for the fields filled next.
            TelaCadastro.recusaItem(barraValores, "Nº Documento é obrigatório.");
            TelaCadastro.preencher(() -> {
                ((ContatoTextField) field(valores, "txtNumeroDoc")).setText("NF " + m);
                ((ContatoDateTextField) field(valores, "txtData")).setCurrentDate(imobilizacao);
                ((ContatoDoubleTextField) field(valores, "txtValor")).setDouble(250.0);
            });
            salvarItem(barraValores);
            // Saving the asset stores both panel items with it and returns its identifier.
            id = TelaCadastro.salva(tela);

            Bem salvo = TelaCadastro.buscarNoBanco(Bem.class, id);
            assertEquals(tipoBem.getIdentificador(), salvo.getTipoBem().getIdentificador());
            assertEquals(centro.getIdentificador(), salvo.getCentroCusto().getIdentificador());
            assertEquals(1500.0, salvo.getValorCompra(), 0.001);
            assertEquals(1, salvo.getBensTipoDepreciacao().size());
            BemTipoDepreciacao tipo = salvo.getBensTipoDepreciacao().get(0);
            assertEquals(linear.getIdentificador(), tipo.getTipoDepreciacao().getIdentificador());
            // The stored date is rebuilt as a plain Date from its milliseconds, so equals compares
            // only the instant, whatever Date subclass the read returns.
            assertEquals(imobilizacao, new Date(tipo.getDataInicial().getTime()));
            assertEquals(1, salvo.getValoresConstrucaoObra().size());
            assertEquals("NF " + m, salvo.getValoresConstrucaoObra().get(0).getNumeroDocumento());
            assertEquals(250.0, salvo.getValoresConstrucaoObra().get(0).getValor(), 0.001);

            // The session is cleared so finding the asset on the screen reloads it, and the panels
            // show what was stored.
            CoreBdUtil.getInstance().getSession().clear();
            TelaCadastro.buscar(tela, id);
            // An empty task is passed to onEdt so that events already queued on the event thread,
            // such as showing the found asset, run before the panels are read.
            onEdt(() -> { });
            assertEquals(1, tipos.getList().size());
            assertEquals(linear.getIdentificador(), ((BemTipoDepreciacao) tipos.getCurrentObject()).getTipoDepreciacao().getIdentificador());
            assertEquals(1, valores.getList().size());
            assertEquals("NF " + m, ((ValoresConstrucaoObra) valores.getCurrentObject()).getNumeroDocumento());
            assertEquals(1500.0, ((ContatoDoubleTextField) field(tela, "txtValorCompra")).getDouble(), 0.001);
        } finally {
            // A screen left in insert or edit mode by a failure is cancelled before it is closed.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }

        ListagemBensAtivosOuInativos listagem = (ListagemBensAtivosOuInativos) UiTestSupport.openScreen(ListagemBensAtivosOuInativos.class.getName());
        String texto;
        try {
            // doClick ticks the filter and runs its listeners as a user's click would. The range
            // is then set to 1,000.00 to 2,000.00, so the asset at 1,500.00 falls inside and the
            // one at 90,000.00 outside.
            onEdt(() -> {
                try {
                    ((ContatoCheckBox) field(listagem, "chcFiltrarValor")).doClick();
                    ((ContatoDoubleTextField) field(listagem, "txtValorInicial")).setDouble(1000.0);
                    ((ContatoDoubleTextField) field(listagem, "txtValorFinal")).setDouble(2000.0);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(listagem, "printReportPanel1"), "the assets listing"));
        } finally {
            onEdt(main::closeScreen);
        }
        // The typed description is expected in upper case. GALPAO followed by m is not a substring
        // of GALPAO CARO followed by m, so the first and last checks tell the two assets apart.
        assertTrue(texto.contains("GALPAO " + m), texto);
        assertTrue(texto.contains("Linear obra " + m), texto);
        assertFalse(texto.contains("GALPAO CARO " + m), texto);
    }
}
