/*
 * Drives screens built for single customers: Copracal's EAN-13 generation, Minasrey's packing
 * barcodes, Polar's freight occurrences, Tora Mineração's ticket purchase control, Tecborr's
 * production schedule and Nogueira Andrade's order import. Private helpers save the records
 * through TelaCadastro.salvar and open screens, some of them in insert mode through Novo. Each
 * test then works the screen's fields, toolbar buttons and dialogs. A test that enters insert mode
 * ends either saved or cancelled and confirmed, waiting for state 0. Before reading back what a
 * screen stored, the tests clear the database session.
 */
package mentor.personalizacao;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ControleCompraTicket;
import com.touchcomp.basementor.model.vo.ControleCompraTicketItem;
import com.touchcomp.basementor.model.vo.ControleCompraTicketProd;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaLancamentoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.ManufaturaListagensSobEncomendaProcessTest;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.personalizacao.copracal.geracaocodigobarras.GeracaoCodigoBarrasCopracalFrame;
import mentor.personalizacao.minasrey.CodigoBarrasEmbProducaoFrame;
import mentor.personalizacao.nogueiraandrade.importacaopedidos.FaseProcessarClientesNAFrame;
import mentor.personalizacao.nogueiraandrade.importacaopedidos.FaseSelecionarArquivoNAFrame;
import mentor.personalizacao.nogueiraandrade.importacaopedidos.IniciarWizardImpPedidosNAFrame;
import mentor.personalizacao.tecborr.listagemRelatorioCronogramaProducao.ListagemRelatorioCronogramaRelatorioProducaoFrame;
import mentor.personalizacao.toramineracao.ControleCompraTicketFrame;
import mentor.personalizacao.toramineracao.model.ControleCompraTicketProdTableModel;
import mentor.personalizacao.polar.lancamentofreteocorrencias.LancamentoFreteOcorrenciasFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens made for single customers: the EAN-13 code made from a product's auxiliary code, and the
 * packing barcodes of production.
 */
@Order(30)
class PersonalizacaoProcessTest {

    /**
     * Saves an active product of the logged company with the given auxiliary code. The name
     * carries nanoTime so that repeated calls never share a name.
     */
    private static Produto produto(String codigoAuxiliar) throws Exception {
        Produto p = new Produto();
        p.setNome("PRODUTO COD AUX " + codigoAuxiliar + " " + System.nanoTime());
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setCodigoAuxiliar(codigoAuxiliar);
        return TelaCadastro.salvar(p);
    }

    /**
     * Opens the Copracal screen, puts the product in its finder on the event thread and presses
     * the generate button. The caller then either waits for the code or answers the warning. The
     * reflective lookup's checked exception is rethrown unchecked because the Runnable given to
     * onEdt cannot throw it.
     */
    private static GeracaoCodigoBarrasCopracalFrame gerar(Produto produto) throws Exception {
        GeracaoCodigoBarrasCopracalFrame tela = (GeracaoCodigoBarrasCopracalFrame) UiTestSupport.openScreen(
                GeracaoCodigoBarrasCopracalFrame.class.getName());
        onEdt(() -> {
            try {
                ((ProdutoSearchFrame) field(tela, "pnlProduto")).setAndShowCurrentObject(produto);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnGerarCodigoBarras"));
        return tela;
    }

    /**
     * Copracal: auxiliary code 123 makes 2, eight zeros, 123 and the EAN check digit 4; saving
     * stores that code for the product.
     */
    @Test
    void generatesAndSavesTheEanCodeOfAProduct() throws Exception {
        UiTestSupport.loggedIn();
        Produto produto = produto("123");
        GeracaoCodigoBarrasCopracalFrame tela = gerar(produto);
        ContatoTextField codigo = field(tela, "txtCodigoBarras");
        // EAN-13 check for 200000000123: the digits in odd positions sum to 4 and those in even
        // positions to 4. Weighting the even positions by 3 gives 4 + 12 = 16, and 10 - 6 = 4, the
        // check digit.
        waitUntil(() -> "2000000001234".equals(codigo.getText()), "the generated code");
        click(field(tela, "btnSalvar"));
        UiTestSupport.answer("Código de Barras gerado com sucesso!", JOptionPane.OK_OPTION);

        // Clearing the session drops the objects it already holds, so the lookup by product reads
        // the row the screen stored.
        CoreBdUtil.getInstance().getSession().clear();
        CodigoBarras salvo = (CodigoBarras) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(CodigoBarras.class), "produto", produto, 0);
        assertEquals("2000000001234", salvo.getCodigoBarras());
    }

    /**
     * Copracal: after a save clears the product, Salvar again asks for a code to be generated.
     */
    @Test
    void asksForANewCodeWhenSavingTwice() throws Exception {
        UiTestSupport.loggedIn();
        GeracaoCodigoBarrasCopracalFrame tela = gerar(produto("124"));
        ContatoTextField codigo = field(tela, "txtCodigoBarras");
        // Only the prefix is awaited: auxiliary code 124 yields 200000000124 followed by its check
        // digit.
        waitUntil(() -> codigo.getText().startsWith("2000000001"), "the generated code");
        click(field(tela, "btnSalvar"));
        UiTestSupport.answer("Código de Barras gerado com sucesso!", JOptionPane.OK_OPTION);
        // The second Salvar comes after the first save has cleared the product, so it must be
        // refused.
        click(field(tela, "btnSalvar"));
        UiTestSupport.answer("Primeiro, gere o Código de Barras!", JOptionPane.OK_OPTION);
    }

    /**
     * The auxiliary code "12A" has a letter, so pressing generate must raise a warning containing
     * "deve ser numérico". The warning's returned text must also name the code.
     */
    @Test
    void refusesANonNumericAuxiliaryCode() throws Exception {
        UiTestSupport.loggedIn();
        gerar(produto("12A"));
        String msg = UiTestSupport.answer("deve ser numérico", JOptionPane.OK_OPTION);
        assertTrue(msg.contains("Código Auxiliar: 12A"), msg);
    }

    /**
     * Opens the Minasrey screen, presses Novo and waits for state 2, which the wait names insert
     * mode. It then fills grade colour, code and quantity on the event thread and presses Salvar.
     * It does not wait for the save: each caller either waits for state 0 or answers the refusal.
     */
    private static CodigoBarrasEmbProducaoFrame novaEmbalagem(MainFrame main, GradeCor grade, String codigo, double quantidade)
            throws Exception {
        CodigoBarrasEmbProducaoFrame tela = (CodigoBarrasEmbProducaoFrame) UiTestSupport.openScreen(
                CodigoBarrasEmbProducaoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlGradeCor")).setAndShowCurrentObject(grade);
                ((ContatoTextField) field(tela, "txtCodigoBarras")).setText(codigo);
                ((ContatoDoubleTextField) field(tela, "txtQuantidade")).setDouble(quantidade);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        return tela;
    }

    /**
     * Minasrey: a packing barcode of a grade colour with the quantity it converts is saved and
     * read back.
     */
    @Test
    void savesAPackingBarcodeOfProduction() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        GradeCor grade = new GradeCor();
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        // The nanoTime suffix makes the code unique, so the unique-result lookup by codigoBarras
        // finds this row alone.
        String codigo = "EMB" + System.nanoTime();
        novaEmbalagem(main, grade, codigo, 12.5);
        // The wait also requires saving() to be false, so the read below starts only after the
        // save has finished.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        CoreBdUtil.getInstance().getSession().clear();
        CodigoBarrasEmbProducao salvo = (CodigoBarrasEmbProducao) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(CodigoBarrasEmbProducao.class), "codigoBarras", codigo, 0);
        assertEquals(12.5, salvo.getQuantidade());
        assertEquals(grade.getIdentificador(), salvo.getGradeCor().getIdentificador());
    }

    /**
     * A quantity of 0.0 must be refused, leaving the screen in state 2. The insert is then
     * cancelled and confirmed with Yes, bringing the screen back to state 0.
     */
    @Test
    void refusesAPackingBarcodeWithoutQuantity() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        GradeCor grade = TelaCadastro.salvar(new GradeCor());
        novaEmbalagem(main, grade, "EMB" + System.nanoTime(), 0.0);
        UiTestSupport.answer("Informe a quantidade a ser convertida!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
    }

    /**
     * Saves a person with only a name; it is used for clients and representatives.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        return TelaCadastro.salvar(p);
    }

    /**
     * Builds a client whose billing data names the given representative, the client's billing
     * unit, and an own invoice of the logged company with the given total. The Polar screen reads
     * both the total and the representative through this chain. The invoice number is nanoTime
     * modulo 1,000,000.
     */
    private static NotaFiscalPropria notaPropria(String marca, Representante representante, double valor) throws Exception {
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("CLIENTE " + marca));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        ClienteFaturamento faturamento = new ClienteFaturamento();
        faturamento.setRepresentante(representante);
        cliente.setFaturamento(faturamento);
        cliente = TelaCadastro.salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(cliente.getPessoa());
        unidade = TelaCadastro.salvar(unidade);
        ValoresNfPropria valores = new ValoresNfPropria();
        valores.setValorTotal(valor);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota((int) (System.nanoTime() % 1000000));
        nota.setSerie("1");
        nota.setUnidadeFatCliente(unidade);
        nota.setValoresNfPropria(valores);
        return TelaCadastro.salvar(nota);
    }

    /**
     * Saves a new occurrence type, then opens the Polar screen in insert mode. It fills the
     * outgoing invoice, the type, each return invoice passed (a null one is left empty) and the
     * logistics note. It presses no save button, so each test chooses between Salvar and Cancelar.
     */
    private static LancamentoFreteOcorrenciasFrame ocorrencia(MainFrame main, String marca, NotaFiscalPropria nota,
            NotaFiscalPropria notaPropriaDev, NotaFiscalTerceiros notaTerceirosDev) throws Exception {
        TipoOcorrenciaLancamentoFrete tipo = new TipoOcorrenciaLancamentoFrete();
        tipo.setAtivo((short) 1);
        tipo.setDescricao("AVARIA " + marca);
        TipoOcorrenciaLancamentoFrete tipoSalvo = TelaCadastro.salvar(tipo);
        LancamentoFreteOcorrenciasFrame tela = (LancamentoFreteOcorrenciasFrame) UiTestSupport.openScreen(
                LancamentoFreteOcorrenciasFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlNotaPropria")).setAndShowCurrentObject(nota);
                ((ContatoComboBox) field(tela, "cmbTipoOcorrencia")).setSelectedItem(tipoSalvo);
                if (notaPropriaDev != null) {
                    ((SearchEntityFrame) field(tela, "pnlNotaPropriaDev")).setAndShowCurrentObject(notaPropriaDev);
                }
                if (notaTerceirosDev != null) {
                    ((SearchEntityFrame) field(tela, "pnlNotaTerceirosDev")).setAndShowCurrentObject(notaTerceirosDev);
                }
                ((contato.swing.ContatoTextArea) field(tela, "txtObservacaoLogistica")).setText("Carga avariada " + marca);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return tela;
    }

    /**
     * Polar: the outgoing note chosen brings its total and the client's representative, the
     * returned note its own total. (The screen's save is empty in its own code: it stores
     * nothing, as written.)
     */
    @Test
    void showsTheNotesOfAFreightOccurrence() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime());
        Representante representante = new Representante();
        representante.setPessoa(pessoa("REPRESENTANTE " + marca));
        representante.setAtivo((short) 1);
        Representante rep = TelaCadastro.salvar(representante);
        NotaFiscalPropria nota = notaPropria(marca, rep, 350.0);
        NotaFiscalPropria devolucao = notaPropria(marca + "D", rep, 120.0);
        // Only the own return invoice is given and the third-party one is null. The screen must
        // then show 350.0, 120.0 and the representative of the outgoing invoice's client.
        LancamentoFreteOcorrenciasFrame tela = ocorrencia(main, marca, nota, devolucao, null);
        assertEquals(350.0, ((ContatoDoubleTextField) field(tela, "txtValorNotaPropria")).getDouble());
        assertEquals(120.0, ((ContatoDoubleTextField) field(tela, "txtValorNotaPropriaDev")).getDouble());
        assertEquals(rep, ((SearchEntityFrame) field(tela, "pnlRepresentante")).getCurrentObject());
        // Cancelling and confirming brings the body panel back to state 0 for the next test.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
    }

    /**
     * Both an own and a third-party return invoice are given, so Salvar must be refused with the
     * screen still in state 2. The insert is then cancelled.
     */
    @Test
    void refusesAnOccurrenceWithTwoReturnNotes() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime());
        Representante rep = new Representante();
        rep.setPessoa(pessoa("REPRESENTANTE " + marca));
        rep = TelaCadastro.salvar(rep);
        ValoresNfTerceiros valores = new ValoresNfTerceiros();
        valores.setValorTotal(80.0);
        NotaFiscalTerceiros terceiros = new NotaFiscalTerceiros();
        terceiros.setEmpresa(StaticObjects.getLogedEmpresa());
        // The third-party values are saved first and the invoice points to the stored instance;
        // their 80.0 total is never asserted.
        terceiros.setValoresNfTerceiros(TelaCadastro.salvar(valores));
        terceiros = TelaCadastro.salvar(terceiros);
        ocorrencia(main, marca, notaPropria(marca, rep, 350.0), notaPropria(marca + "D", rep, 120.0), terceiros);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Informe uma unica nota de devolução (própria ou terceiros)!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
    }

    /**
     * Saves the person, the supplier and the supplier's billing unit in that order, each pointing
     * to the stored object saved before it.
     */
    private static UnidadeFatFornecedor unidadeFornecedor(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(TelaCadastro.salvar(pessoa));
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(fornecedor.getPessoa());
        unidade.setFornecedor(TelaCadastro.salvar(fornecedor));
        return TelaCadastro.salvar(unidade);
    }

    /**
     * Opens the ticket purchase control, presses Novo, waits for state 2 and sets the supplier's
     * billing unit. The callers add grade colours and items themselves.
     */
    private static ControleCompraTicketFrame controleCompra(MainFrame main, UnidadeFatFornecedor unidade) throws Exception {
        ControleCompraTicketFrame tela = (ControleCompraTicketFrame) UiTestSupport.openScreen(ControleCompraTicketFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlUnidadeFatFornecedor")).setAndShowCurrentObject(unidade);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return tela;
    }

    /**
     * Tora Mineração: a purchase of 100 t at 50 per ton of a grade colour; Recalcular attaches the
     * supplier's closed 30 t scale ticket of that grade from the purchase date on, leaving a
     * balance of 70 t and 3,500; the control is saved with its ticket.
     */
    @Test
    void attachesTheSuppliersTicketsToAPurchaseAndKeepsItsBalance() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime());
        // The item's date is typed as the same 12/05/2025, so the ticket falls on or after the
        // purchase date.
        java.util.Date dia = new java.text.SimpleDateFormat("dd/MM/yyyy").parse("12/05/2025");
        UnidadeFatFornecedor unidade = unidadeFornecedor("MINERADORA " + marca);
        GradeCor grade = TelaCadastro.salvar(new GradeCor());
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        TicketFiscalTerceiros ticket = new TicketFiscalTerceiros();
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        ticket.setUnidadeFatFornecedor(unidade);
        ticket.setGradeCor(grade);
        ticket.setDataTicket(dia);
        ticket.setNumero((int) (System.nanoTime() % 1000000));
        ticket.setNotaTerceiros(TelaCadastro.salvar(nota));
        // A net scale weight of 30, which Recalcular deducts from the 100 bought.
        ticket.setPesoLiquidoBalanca(30.0);
        ticket = TelaCadastro.salvar(ticket);

        ControleCompraTicketFrame tela = controleCompra(main, unidade);
        // The grade colour is picked through the search dialog. The first combo is set to
        // "identificador" and the first text field to the id. Pesquisar must then give exactly one
        // row, and Confirmar brings that row into the grade table.
        click(field(tela, "btnPesquisarGradeCor"));
        waitUntil(() -> pesquisa() != null, "the grade colour search");
        FinderFrame finder = pesquisa();
        Long idGrade = grade.getIdentificador();
        onEdt(() -> {
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(idGrade));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the grade colour found");
        click(button(finder.getContentPane(), "Confirmar"));
        ContatoTable grades = field(tela, "tblGradeCor");
        ContatoTable itens = field(tela, "tblItem");
        waitUntil(() -> grades.getRowCount() == 1, "the grade colour row");
        onEdt(() -> grades.setRowSelectionInterval(0, 0));
        // Adicionar adds an item to the product object of the selected grade row. The wait
        // therefore checks the table model's objects rather than the item table.
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> ((ControleCompraTicketProdTableModel) grades.getModel()).getObjects().stream()
                .anyMatch(p -> !((ControleCompraTicketProd) p).getControleCompraTicketItem().isEmpty()), "the new item");
        // Clearing row 0 and selecting it again makes a fresh selection change, after which the
        // item table is expected to show the new item.
        onEdt(() -> {
            grades.clearSelection();
            grades.setRowSelectionInterval(0, 0);
        });
        waitUntil(() -> itens.getRowCount() == 1, "the new item shown");
        // The columns as this test uses them: 0 date, 1 quantity, 2 unit price, 3 total, 4 balance
        // quantity, 5 balance value, 7 the closed flag. The quantity cell must be editable before
        // any value is set.
        onEdt(() -> {
            assertTrue(itens.getModel().isCellEditable(0, 1));
            itens.getModel().setValueAt("12/05/2025", 0, 0);
            itens.getModel().setValueAt(100.0, 0, 1);
            itens.getModel().setValueAt(50.0, 0, 2);
        });
        // 100 x 50 gives a total of 5000.0 as soon as the values are set.
        assertEquals(5000.0, itens.getModel().getValueAt(0, 3));
        click(field(tela, "btnRecalcular"));
        // Recalcular applies the 30 t ticket: 100 - 30 leaves 70, and 70 x 50 gives 3500.0 in the
        // balance value column.
        waitUntil(() -> Double.valueOf(70.0).equals(itens.getModel().getValueAt(0, 4)), "the balance after the ticket");
        assertEquals(3500.0, itens.getModel().getValueAt(0, 5));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        CoreBdUtil.getInstance().getSession().clear();
        // The lookup uses the supplier unit, which is new in this test, so only one control
        // matches.
        ControleCompraTicket salvo = (ControleCompraTicket) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ControleCompraTicket.class), "unidadeFatFornecedor", unidade, 0);
        // The first product and its first item, the only ones this test added.
        ControleCompraTicketItem item = salvo.getControleCompraTicketProd().get(0).getControleCompraTicketItem().get(0);
        assertEquals(70.0, item.getSaldoQuantidade());
        assertEquals(ticket.getIdentificador(), item.getControleCompraTicketTic().get(0).getTicketFiscalTerceiros().getIdentificador());
        // The ticket link records the 30 t taken from the ticket.
        assertEquals(30.0, item.getControleCompraTicketTic().get(0).getQuantidadeUsada());
    }

    /**
     * Tora Mineração: declining to close an item leaves it open with its own values; its saldo
     * is carried nowhere.
     */
    @Test
    void anItemLeftOpenKeepsItsValues() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // A bare grade colour is enough here: no ticket exists, so Recalcular is never involved.
        GradeCor grade = TelaCadastro.salvar(new GradeCor());
        ControleCompraTicketFrame tela = controleCompra(main, unidadeFornecedor("MINERADORA " + System.nanoTime()));
        click(field(tela, "btnPesquisarGradeCor"));
        waitUntil(() -> pesquisa() != null, "the grade colour search");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(grade.getIdentificador()));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the grade colour found");
        click(button(finder.getContentPane(), "Confirmar"));
        ContatoTable grades = field(tela, "tblGradeCor");
        ContatoTable itens = field(tela, "tblItem");
        waitUntil(() -> grades.getRowCount() == 1, "the grade colour row");
        onEdt(() -> grades.setRowSelectionInterval(0, 0));
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> ((ControleCompraTicketProdTableModel) grades.getModel()).getObjects().stream()
                .anyMatch(p -> !((ControleCompraTicketProd) p).getControleCompraTicketItem().isEmpty()), "the new item");
        onEdt(() -> {
            grades.clearSelection();
            grades.setRowSelectionInterval(0, 0);
        });
        waitUntil(() -> itens.getRowCount() == 1, "the new item shown");
        onEdt(() -> {
            itens.getModel().setValueAt(100.0, 0, 1);
            itens.getModel().setValueAt(50.0, 0, 2);
        });
        // Setting the closed flag asks a Yes/No question. The set is queued with invokeLater
        // instead of onEdt, so this thread stays free to answer No while the dialog waits.
        javax.swing.SwingUtilities.invokeLater(() -> itens.getModel().setValueAt(Boolean.TRUE, 0, 7));
        UiTestSupport.answer("Deseja realmente fechar este item?", JOptionPane.NO_OPTION);
        // An empty task on the event thread runs only after the queued set has finished, so the
        // checks below see its outcome.
        onEdt(() -> { });
        ControleCompraTicketProd prod = (ControleCompraTicketProd) ((ControleCompraTicketProdTableModel) grades.getModel()).getObjects().get(0);
        // After No, the product still has its single item, and the total keeps the 100 x 50 value.
        assertEquals(1, prod.getControleCompraTicketItem().size());
        assertEquals(5000.0, itens.getModel().getValueAt(0, 3));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
    }

    /**
     * With no grade colour, Salvar must warn "Grade Cor é obrigatório!"; the insert is then
     * cancelled and confirmed.
     */
    @Test
    void refusesATicketPurchaseControlWithoutGradeColour() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        controleCompra(main, unidadeFornecedor("MINERADORA " + System.nanoTime()));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Grade Cor é obrigatório!", JOptionPane.OK_OPTION);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
    }

    /**
     * Tecborr: the production schedule filtered on one made-to-order work order prints its sub
     * order with its cell, product and planned hours.
     */
    @Test
    void printsTheProductionScheduleOfAWorkOrder() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // A marker of at most nine digits, used as the work order's code and in the descriptions.
        // The product's auxiliary code is 9 followed by the marker's first three digits.
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        Produto produto = produto("9" + marca.substring(0, 3));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor grade = new GradeCor();
        // The chain the report follows: work order to grade colour, to product grade, to product;
        // and sub order to productive phase, to cell.
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setCor(ManufaturaListagensSobEncomendaProcessTest.cor("COR " + marca));
        grade = TelaCadastro.salvar(grade);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CORTE " + marca);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(TelaCadastro.salvar(celula));
        fase = TelaCadastro.salvar(fase);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setCodigo(Long.valueOf(marca));
        os.setGradeCor(grade);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setDescricao("CHAPAS " + marca);
        sub.setNrOrdem((short) 1);
        sub.setFaseProdutiva(fase);
        sub.setHorasPrevistas(12.5);
        // The sub order is saved only through the work order, so it must point to the order and
        // also sit in the order's list.
        os.getSubDivisoesOS().add(sub);
        OrdemServicoProdSobEnc salva = TelaCadastro.salvar(os);

        ListagemRelatorioCronogramaRelatorioProducaoFrame tela = (ListagemRelatorioCronogramaRelatorioProducaoFrame) UiTestSupport.openScreen(
                ListagemRelatorioCronogramaRelatorioProducaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarOS")).doClick();
                RangeEntityFinderFrame faixa = field(tela, "pnlOrdemServico");
                faixa.getPnlInicial().setAndShowCurrentObject(salva);
                faixa.getPnlFinal().setAndShowCurrentObject(salva);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Selects the print option whose value is RelatorioService.VISUALIZAR; if several
            // match, the last one stays selected.
            javax.swing.JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The viewer's texts are joined with newlines so that one substring check can cover all of
        // them.
        String textos = String.join("\n", UiTestSupport.printToViewer(imprimir, "the production schedule"));
        // The screen is closed before the assertions, so it is closed even when one of them fails.
        onEdt(main::closeScreen);
        assertTrue(textos.contains("CHAPAS " + marca), textos);
        assertTrue(textos.contains("CORTE " + marca), textos);
        assertTrue(textos.contains(produto.getNome()), textos);
    }

    /**
     * Nogueira Andrade order import: the first step does not go on without the file to import.
     */
    @Test
    void refusesTheOrderImportWithoutAFile() throws Exception {
        // Próximo on the first step with no file chosen must warn "Selecione um arquivo.".
        UiTestSupport.loggedIn();
        IniciarWizardImpPedidosNAFrame tela = (IniciarWizardImpPedidosNAFrame) UiTestSupport.openScreen(
                IniciarWizardImpPedidosNAFrame.class.getName());
        click(button(tela, "Próximo >"));
        UiTestSupport.answer("Selecione um arquivo.", JOptionPane.OK_OPTION);
    }

    /**
     * Nogueira Andrade order import, relationships: the file's line of a registered client (found
     * by its CNPJ) schedules a relationship for the chosen user with the line's text.
     */
    @Test
    void schedulesARelationshipForAClientOfTheFile() throws Exception {
        UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 100000000L);
        // The marker has at most eight digits. Zero-padded to twelve after "77", it makes a
        // fourteen-digit CNPJ; for example, marker 12345 gives 77000000012345.
        String cnpj = String.format("77%012d", Long.valueOf(marca));
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE NA " + marca);
        pessoa.setAtivo((short) 1);
        pessoa.setComplemento(complemento);
        Cliente cliente = new Cliente();
        cliente.setPessoa(TelaCadastro.salvar(pessoa));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente = TelaCadastro.salvar(cliente);
        ProcedenciaSolicitacao procedencia = new ProcedenciaSolicitacao();
        procedencia.setDescricao("FEIRA " + marca);
        procedencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ProcedenciaSolicitacao procedenciaSalva = TelaCadastro.salvar(procedencia);
        ClassificacaoMarketing classificacao = new ClassificacaoMarketing();
        classificacao.setDescricao("PROSPECCAO " + marca);
        ClassificacaoMarketing classificacaoSalva = TelaCadastro.salvar(classificacao);
        File arquivo = File.createTempFile("pedidos", ".csv");
        // One CSV line of six semicolon-separated fields: the CNPJ, the name, three empty fields,
        // and the text that must become the relationship's description.
        Files.write(arquivo.toPath(), (cnpj + ";CLIENTE NA " + marca + ";;;;Visitar na feira " + marca + "\n").getBytes(StandardCharsets.UTF_8));

        IniciarWizardImpPedidosNAFrame tela = (IniciarWizardImpPedidosNAFrame) UiTestSupport.openScreen(
                IniciarWizardImpPedidosNAFrame.class.getName());
        // The wizard's first phase is found as a component inside the wizard screen.
        FaseSelecionarArquivoNAFrame fase = UiTestSupport.find(tela, FaseSelecionarArquivoNAFrame.class, f -> true);
        // Relationship generation is chosen, and the procedência, the marketing classification and
        // the logged user are set before the file is picked.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(fase, "rdbGerarRelacionamentos")).doClick();
                ((ContatoComboBox) field(fase, "cmbProcedenciaSolicitacao")).setSelectedItem(procedenciaSalva);
                ((ContatoComboBox) field(fase, "cmbClassificacaoMarketing")).setSelectedItem(classificacaoSalva);
                ((SearchEntityFrame) field(fase, "pnlUsuario")).setAndShowCurrentObject(StaticObjects.getUsuario());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(fase, "btnPesquisarArquivo"));
        // The NFe test's helper answers the file dialog opened by btnPesquisarArquivo with the
        // temporary file; the wait then looks for its name in the text field.
        NfeProcessTest.escolherArquivo(arquivo);
        waitUntil(() -> {
            try {
                return ((ContatoTextField) field(fase, "txtArquivo")).getText().endsWith(arquivo.getName());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "the file chosen");
        click(button(tela, "Próximo >"));
        // The second phase must list exactly the one client of the file, the one registered with
        // that CNPJ.
        waitUntil(() -> {
            FaseProcessarClientesNAFrame clientes = UiTestSupport.find(tela, FaseProcessarClientesNAFrame.class, f -> true);
            try {
                return clientes != null && ((ContatoTable) field(clientes, "tblClientes")).getObjects().size() == 1;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "the client of the file");
        click(button(tela, "Finalizar"));
        // The completion message must report one relationship generated.
        String resultado = UiTestSupport.answer("Processamento concluído.", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Gerados: 1"), resultado);

        CoreBdUtil.getInstance().getSession().clear();
        // The lookup uses the client's person, which is new in this test, so only this
        // relationship matches.
        RelacionamentoPessoa relacionamento = (RelacionamentoPessoa) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(RelacionamentoPessoa.class), "pessoa", cliente.getPessoa(), 0);
        assertEquals("Visitar na feira " + marca, relacionamento.getDescricao());
    }
}
