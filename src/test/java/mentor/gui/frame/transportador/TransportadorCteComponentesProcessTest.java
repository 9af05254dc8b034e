/*
 * Two UI tests drive the CT-e screen from start to finish. Each saves the records the screen needs
 * through salvar, opens CteFrame through the TelaCadastro helpers, types into its panels and
 * tables, saves, and checks the result against the database or the reloaded screen. The first test
 * builds the CT-e in the screen and checks that a freight component typed by hand sets the CT-e's
 * values. The second saves a CT-e directly, then fills and reloads its six row tables. The helpers
 * item, descrito, cfopDoCte and tomador hold the setup both tests share.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CartaoValePedagio;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.gui.frame.fiscal.FiscalDialogosNotaPropriaProcessTest;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.cte.ItemCteFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The CT-e typed by hand (Cte, on the transport menu through the seed's node 9401) with its
 * freight components, each entered in the components panel (Item Cte) of the screen.
 */
@Order(30)
class TransportadorCteComponentesProcessTest {

    /**
     * Clicks the named toolbar button only after asserting it is enabled, with the button name as
     * the assertion message. An empty onEdt task sits between the click and the dialog check, so
     * the check is made after a round trip to the event thread. Any message dialog found then is
     * answered with OK, and the test fails with the text that answer returns.
     */
    static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Sets the "descricao" bean property through reflection, so one helper serves ComponenteFrete,
     * NaturezaOperacao and Cidade. A type without a writable descricao property makes
     * PropertyUtils throw. The saved instance that salvar returns is what comes back.
     */
    static <T> T descrito(T vo, String descricao) throws Exception {
        org.apache.commons.beanutils.PropertyUtils.setProperty(vo, "descricao", descricao);
        return salvar(vo);
    }

    /**
     * A CFOP of the transport services (5.353), which the invoices tab of the CT-e screen offers:
     * without one the screen does not open.
     */
    static Cfop cfopDoCte() throws Exception {
        Cfop cfop = new Cfop();
        cfop.setCodigo("5.353");
        cfop.setDescricao("Prestacao de servico de transporte a estabelecimento comercial");
        return salvar(cfop);
    }

    /**
     * An active client with its billing data and its one billing unit, the taker the CT-e screen
     * finds by the client's id.
     */
    static UnidadeFatCliente tomador(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        // Person, client and unit are all saved active, as short 1.
        p.setAtivo((short) 1);
        Pessoa pessoa = salvar(p);
        Cliente c = new Cliente();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setFaturamento(new ClienteFaturamento());
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setPessoa(pessoa);
        // The person is saved first because the client and the unit both point to it, and the
        // client is saved before the unit that references it.
        u.setCliente(salvar(c));
        return salvar(u);
    }

    /**
     * Cte: a new freight component is refused while the components are not informed by hand
     * ("Para informar um novo Componente deverá marcar a opção de informar manual!"); checked, the
     * component typed by its code brings its own options (value typed by hand, included in the
     * taxes), a value of 250 is kept; the taker, typed by its client's id, shows its name; a CT-e
     * without its nature of operation is refused
     * ("Informe a Natureza de Operação!"). With it, the CT-e saves with that component, its
     * service value and amount to receive 250, read back from the database; edited to 300, the
     * component takes the amount to receive along.
     */
    @Test
    void cteComComponenteInformadoManualmente() throws Exception {
        // The run's mark is appended to every name and description below, and the taker name
        // assertion compares against the marked string.
        String m = marca();
        mentor.gui.frame.cadastros.TelaCadastro.main();
        // Saves transport billing options for the logged company, with environment type 2, only
        // when none are set. The logged company is then set again with itself, after the options
        // row exists.
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Both flags are set to 1 here, and the checks after the component is typed expect the
        // panel to show both options selected and the value field enabled.
        ComponenteFrete c = new ComponenteFrete();
        c.setAtivo((short) 1);
        c.setInformarManualmente((short) 1);
        c.setCalcularImposto((short) 1);
        ComponenteFrete componente = descrito(c, "PEDAGIO " + m);
        NaturezaOperacao natureza = descrito(new NaturezaOperacao(), "PRESTACAO TRANSPORTE " + m);
        Cidade inicio = descrito(new Cidade(), "ORIGEM " + m);
        Cidade fim = descrito(new Cidade(), "DESTINO " + m);
        UnidadeFatCliente tomador = tomador("TOMADOR CTE " + m);
        // The sender/recipient pair carries the taker and is placed later in
        // pnlRemetenteDestinatario.
        RemetenteDestinatarioFrete p = new RemetenteDestinatarioFrete();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setTomador(tomador);
        RemetenteDestinatarioFrete par = salvar(p);
        // The CFOP is saved before abrir because, as cfopDoCte states, the screen does not open
        // without one.
        cfopDoCte();

        CteFrame tela = abrir(CteFrame.class);
        novo();
        // Panels and widgets are looked up by their field names, so renaming a field in CteFrame
        // or ItemCteFrame breaks these lookups.
        ItemCteFrame itens = field(tela, "pnlCompFrete");
        ContatoToolbarItens barra = field(itens, "contatoToolbarItens1");
        ContatoCheckBox manual = field(itens, "chcInformarValorManualmente");
        ContatoCheckBox imposto = field(itens, "chkCalcularImposto");
        ContatoDoubleTextField valor = field(itens, "txtValor");
        // A plain click is used instead of item, because a dialog is expected here: answer closes
        // it with OK while manual components are still unchecked.
        click(button(barra, "Novo"));
        answer("Para informar um novo Componente deverá marcar a opção de informar manual!", JOptionPane.OK_OPTION);
        preencher(() -> ((ContatoCheckBox) field(tela, "chcInformarComponentesManual")).setSelected(true));
        item(barra, "Novo");
        // The components toolbar state is 2 after Novo, 1 after Editar and 0 after Salvar; the
        // waits use these numbers.
        waitUntil(() -> barra.getState() == 2, "a new component");
        digitarId(field(itens, "pnlComponenteFrete"), componente.getIdentificador());
        waitUntil(() -> manual.isSelected(), "the component's options shown");
        assertTrue(imposto.isSelected());
        assertTrue(valor.isEnabled(), "a value typed by hand");
        // The 250 typed here is the only component value, so the stored item value, vrPrestacao
        // and vrReceber are all expected to equal 250.
        preencher(() -> valor.setDouble(250.0));
        item(barra, "Salvar");
        waitUntil(() -> barra.getState() == 0, "the component kept");

        // The search panels receive their records directly instead of through a search.
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "pnlRemetenteDestinatario")).setAndShowCurrentObject(par);
            ((SearchEntityFrame) field(tela, "pnlCidadeInicio")).setAndShowCurrentObject(inicio);
            ((SearchEntityFrame) field(tela, "pnlCidadeFim")).setAndShowCurrentObject(fim);
        });
        // The taker panel is searched by the client's id, not the billing unit's id, and then
        // shows the person's name. The stored taker is compared with the unit's id.
        digitarId(field(tela, "pnlTomador"), tomador.getCliente().getIdentificador());
        assertEquals("TOMADOR CTE " + m, ((SearchEntityFrame) field(tela, "pnlTomador")).getTxtCustom().getText());
        // The nature of operation stays empty until this refusal is checked; only then is it set
        // and the save repeated.
        recusa("Informe a Natureza de Operação!");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlNaturezaOperacao")).setAndShowCurrentObject(natureza));
        Long id = salva(tela);

        // Reading the CT-e back from the database makes the assertions test what was stored, not
        // what the screen still shows.
        Cte salvo = buscarNoBanco(Cte.class, id);
        assertEquals(1, salvo.getItemCte().size());
        ItemCte guardado = salvo.getItemCte().get(0);
        assertEquals(componente.getIdentificador(), guardado.getComponenteFrete().getIdentificador());
        assertEquals(250.0, guardado.getValor(), 0.001);
        assertEquals(Short.valueOf((short) 1), guardado.getInformarManualmente());
        assertEquals(250.0, salvo.getVrPrestacao(), 0.001);
        assertEquals(250.0, salvo.getVrReceber(), 0.001);
        assertEquals(tomador.getIdentificador(), salvo.getClienteTomador().getIdentificador());

        // The CT-e is put in edit mode first, and item then requires the components toolbar's
        // Editar to be enabled.
        editar();
        item(barra, "Editar");
        waitUntil(() -> barra.getState() == 1, "the component edited");
        preencher(() -> valor.setDouble(300.0));
        item(barra, "Salvar");
        waitUntil(() -> barra.getState() == 0, "the component kept");
        // Getting the same id back shows the save updated the CT-e rather than adding one. With
        // its single component now at 300, vrReceber becomes 300.
        assertEquals(id, salva(tela));
        assertEquals(300.0, buscarNoBanco(Cte.class, id).getVrReceber(), 0.001);
        fechar();
    }

    /**
     * A CT-e found from the screen and edited: two titles (the first for the amount to receive,
     * the second a new installment whose value is typed), two dangerous goods (their class picked
     * with the row's search button), two collection orders, two toll vouchers (cards picked in the
     * search), two new vehicles, two linked multimodal keys and two observations to the taxpayer
     * (a billing observation typed by its code in the Obs. Contribuinte tab), saved; found again,
     * each table shows its two rows as typed, and the CT-e stored holds both observations.
     */
    @Test
    void cteGuardaAsLinhasDasSuasTabelas() throws Exception {
        String m = marca();
        mentor.gui.frame.cadastros.TelaCadastro.main();
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        // This client gets neither billing data nor an active flag, unlike the one tomador builds,
        // because the CT-e here is saved directly and not through the screen.
        Pessoa p = new Pessoa();
        p.setNome("TOMADOR TABELAS " + m);
        p.setAtivo((short) 1);
        Pessoa pessoa = salvar(p);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setPessoa(pessoa);
        u.setCliente(salvar(cliente));
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        // One component at 250 matches the vrPrestacao and vrReceber of 250 set below.
        ComponenteFrete c = new ComponenteFrete();
        c.setAtivo((short) 1);
        ItemCte item = new ItemCte();
        item.setComponenteFrete(descrito(c, "FRETE PESO " + m));
        item.setValor(250.0);
        Cte vo = new Cte();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataEmissao(new Date());
        vo.setNaturezaOperacao(descrito(new NaturezaOperacao(), "TRANSPORTE TABELAS " + m));
        vo.setRemetenteDestinatario(salvar(par));
        vo.setClienteTomador(salvar(u));
        vo.setCidadeInicio(descrito(new Cidade(), "ORIGEM TAB " + m));
        vo.setCidadeFim(descrito(new Cidade(), "DESTINO TAB " + m));
        vo.setVrPrestacao(250.0);
        vo.setVrReceber(250.0);
        // Both sides of the link are set before salvar: the item points to the CT-e and sits in
        // its item list.
        item.setCte(vo);
        vo.getItemCte().add(item);
        Cte cte = salvar(vo);
        cfopDoCte();
        List<ClasProdutosPerigosos> classes = new ArrayList<>();
        List<CartaoValePedagio> cartoes = new ArrayList<>();
        // Index i ties each record to table row i. Row 1 gets the class with UN number 1001 and
        // the card "CV1" plus the mark, both issued to the taker's person.
        for (int i = 0; i < 2; i++) {
            ClasProdutosPerigosos cl = new ClasProdutosPerigosos();
            cl.setNumeroOnu(1000 + i);
            cl.setNomeProduto("PRODUTO PERIGOSO " + i + " " + m);
            classes.add(salvar(cl));
            CartaoValePedagio cv = new CartaoValePedagio();
            cv.setAtivo((short) 1);
            cv.setEmpresa(StaticObjects.getLogedEmpresa());
            cv.setEmissor(pessoa);
            cv.setNumeroCartao("CV" + i + m);
            cartoes.add(salvar(cv));
        }
        // The observation text is what the contributor panel is expected to show after reloading.
        ObsFaturamento o = new ObsFaturamento();
        o.setNome("OBS CTE " + m);
        o.setAtivo((short) 1);
        o.setObservacao("Carga conferida " + m);
        ObsFaturamento obs = salvar(o);

        CteFrame tela = abrir(CteFrame.class);
        // The CT-e is loaded by its id and put in edit mode before any row is added.
        mentor.gui.frame.cadastros.TelaCadastro.buscar(tela, cte.getIdentificador());
        mentor.gui.frame.cadastros.TelaCadastro.editar();
        ContatoTable titulos = field(tela, "tblTitulos");
        ContatoTable onu = field(tela, "tblOnu");
        ContatoTable coleta = field(tela, "tblOrdemColeta");
        ContatoTable valePedagio = field(tela, "tblValePedagio");
        ContatoTable veiculos = field(tela, "tblVeiculosNovos");
        ContatoTable multimodal = field(tela, "tblMultimodal");
        // Each pass adds one row to five tables through their buttons. It then waits only on the
        // title and multimodal tables, for a row count of pass plus one.
        for (int i = 0; i < 2; i++) {
            int linha = i;
            for (String botao : new String[]{"btnAdicionarTitulo", "btnAdicionarOnu", "btnAdicionarOrdemColeta", "btnAdicionarVeiculoNovo", "btnAdicionarMultimodal"}) {
                click((AbstractButton) field(tela, botao));
            }
            waitUntil(() -> titulos.getRowCount() == linha + 1 && multimodal.getRowCount() == linha + 1, "the rows added");
            // The row's column-2 action is queued with invokeLater, so the test thread is free to
            // pick the class in the search that this action opens.
            SwingUtilities.invokeLater(() -> ((StandardTableModel) onu.getModel()).action(onu, linha, 2));
            mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa(classes.get(i).getIdentificador());
            // The toll voucher row is added by searching a card by id from its own button, which
            // is why that button is not in the loop above.
            mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarValePedagio"), cartoes.get(i).getIdentificador());
            // Cell values depend on the row number. Row 1 gets 11.0, collection series "S1" with
            // number 501, component "COMP1", and a chassis ending in "004251".
            preencher(() -> {
                onu.getModel().setValueAt(10.0 + linha, linha, 3);
                coleta.getModel().setValueAt("S" + linha, linha, 0);
                coleta.getModel().setValueAt(500L + linha, linha, 1);
                coleta.getModel().setValueAt(pessoa.getIdentificador(), linha, 3);
                valePedagio.getModel().setValueAt("COMP" + linha, linha, 4);
                valePedagio.getModel().setValueAt(pessoa.getIdentificador(), linha, 5);
                veiculos.getModel().setValueAt("9BWZZZ377VT00425" + linha, linha, 1);
                veiculos.getModel().setValueAt(80000.0, linha, 5);
                // The key is "3526", the mark and the row number, padded with zeros and cut to 44
                // characters. Reaching 44 needs a mark of at least eight characters, or substring
                // throws.
                multimodal.getModel().setValueAt(("3526" + m + linha + "0000000000000000000000000000000").substring(0, 44), linha, 0);
            });
        }
        ObservacaoEstnotaFrame observacoes = field(tela, "pnlObservacaoContribuinte");
        // The same billing observation is added twice, which gives the two entries checked after
        // reloading.
        FiscalDialogosNotaPropriaProcessTest.observacao(observacoes, obs.getIdentificador());
        FiscalDialogosNotaPropriaProcessTest.observacao(observacoes, obs.getIdentificador());
        // Title values are typed last, after the rows exist: 150 plus 100 make the 250 to receive.
        preencher(() -> {
            titulos.getModel().setValueAt(150.0, 0, 4);
            titulos.getModel().setValueAt(100.0, 1, 4);
        });
        salva(tela);

        // Searching again reloads the CT-e, so the table checks read stored rows and not the typed
        // ones.
        mentor.gui.frame.cadastros.TelaCadastro.buscar(tela, cte.getIdentificador());
        for (ContatoTable t : new ContatoTable[]{titulos, onu, coleta, valePedagio, veiculos, multimodal}) {
            assertEquals(2, t.getRowCount());
        }
        assertEquals(100.0, titulos.getModel().getValueAt(1, 4));
        // Column 1 of row 1 holds installment number 2 as a Short.
        assertEquals(Short.valueOf((short) 2), titulos.getModel().getValueAt(1, 1));
        // Row 1's class is the second one saved, so its UN number is 1000 + 1 = 1001.
        assertEquals(1001, onu.getModel().getValueAt(1, 0));
        assertEquals(11.0, onu.getModel().getValueAt(1, 3));
        assertEquals(501L, coleta.getModel().getValueAt(1, 1));
        // The collection row typed with the person's id in column 3 shows that person's name in
        // column 4.
        assertEquals(pessoa.getNome(), coleta.getModel().getValueAt(1, 4));
        assertEquals("CV1" + m, valePedagio.getModel().getValueAt(1, 3));
        assertEquals("COMP1", valePedagio.getModel().getValueAt(1, 4));
        assertEquals("9BWZZZ377VT004251", veiculos.getModel().getValueAt(1, 1));
        assertEquals(44, ((String) multimodal.getModel().getValueAt(1, 0)).length());
        assertEquals(2, observacoes.getList().size());
        assertEquals("Carga conferida " + m, observacoes.getTxtPrevisaoTexto().getText());
        // The database check confirms that both observations were stored, not just listed in the
        // panel.
        assertEquals(2, buscarNoBanco(Cte.class, cte.getIdentificador()).getObservacaoEstNota().size());
        fechar();
    }
}
