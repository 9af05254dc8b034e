/*
 * Exercises purchasing screens reached from their own menu nodes: the purchase order, removal of
 * one of its installments, quoting a second supplier for a whole quotation, and the stock-release
 * check of a third-party invoice. Each test builds its data with the static fixture builders
 * fornecedor and grade plus direct saves through TelaCadastro. It then drives the screen with
 * TelaCadastro's toolbar helpers: novo, recusa for an expected refusal, preencher for changes made
 * on the Swing thread, salva and buscar. Results are checked both on the screen's tables and on
 * the record read back from the database with buscarNoBanco. Each finally block cancels a pending
 * insert or edit before closing the screen.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class SuprimentosTelasNovasProcessTest {

    /**
     * Builds an active person, then an active supplier of the logged company for that person, then
     * a billing unit joining the two. Each record is saved before the next one refers to it, so
     * every link carries an identificador. The returned unit's getPessoa is the same saved person,
     * which ordemCompra later changes by adding e-mails. The method is also used by
     * SuprimentosSubPaineisProcessTest.
     */
    static UnidadeFatFornecedor fornecedor(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(TelaCadastro.salvar(fornecedor));
        unidade.setPessoa(pessoa);
        return TelaCadastro.salvar(unidade);
    }

    /**
     * Builds an active product of the logged company, its ProdutoGrade and one active GradeCor,
     * saving each one before the next refers to it. Callers reach the product through
     * getProdutoGrade().getProduto(), and the purchase screens list exactly this one grade for the
     * product.
     */
    static GradeCor grade(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto.setLiberarConferenciaManual((short) 0);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /**
     * Ordem de Compra from its node: without the supplier refused ("Informe o fornecedor."); the
     * supplier typed by its code shows its billing unit's name;
     * without items refused ("Informe ao menos um item na ordem de compra."); the product picked
     * lists its grade, 4 of it added for 200,00, with 15,00 of freight the order is saved worth
     * 215,00 with its item and grade, and two installments to pay (the first for the total, the
     * second typed); found again it shows them, the supplier's two e-mails and, for the item, the
     * product's two earlier purchases.
     */
    @Test
    void ordemCompra() throws Exception {
        // The mark from TelaCadastro keeps this run's names apart from rows left by earlier runs.
        String m = TelaCadastro.marca();
        UnidadeFatFornecedor fornecedor = fornecedor("FORNECEDOR OC " + m);
        GradeCor grade = grade("INSUMO OC " + m);
        Pessoa pessoa = fornecedor.getPessoa();
        Complemento complemento = new Complemento();
        // Two e-mails are added to a new complement of the supplier's person, and the person is
        // saved again. The order's e-mail table is expected to list both once the order is found.
        for (int i = 0; i < 2; i++) {
            EmailPessoa email = new EmailPessoa();
            email.setComplemento(complemento);
            email.setEmail("compras" + i + "@oc" + m + ".com");
            complemento.getEmails().add(email);
        }
        pessoa.setComplemento(complemento);
        TelaCadastro.salvar(pessoa);
        // Two earlier orders for the same product and supplier are saved, dated 1 and 2 days back
        // ((i + 1) × 86,400,000 ms) with unit values 40 and 41. They feed the last-prices table
        // checked near the end.
        for (int i = 0; i < 2; i++) {
            OrdemCompra anterior = new OrdemCompra();
            anterior.setEmpresa(StaticObjects.getLogedEmpresa());
            anterior.setUnidadeFatFornecedor(fornecedor);
            anterior.setDataEmissao(new Date(System.currentTimeMillis() - (i + 1) * 86_400_000L));
            ItemOrdemCompra itemAnterior = new ItemOrdemCompra();
            itemAnterior.setOrdemCompra(anterior);
            itemAnterior.setProduto(grade.getProdutoGrade().getProduto());
            itemAnterior.setValorUnitario(40.0 + i);
            anterior.getItemOrdemCompra().add(itemAnterior);
            TelaCadastro.salvar(anterior);
        }

        OrdemCompraFrame tela = TelaCadastro.abrir(OrdemCompraFrame.class);
        try {
            ContatoTable grades = field(tela, "tblGrades");
            ContatoTable itens = field(tela, "tblItens");
            TelaCadastro.novo();
            // With nothing filled, the first thing the save refuses is the missing supplier.
            TelaCadastro.recusa("Informe o fornecedor.");
            // the supplier's finder takes the supplier's code and shows its billing unit by name
            TelaCadastro.digitarId(field(tela, "pnlFornecedor"), fornecedor.getFornecedor().getIdentificador());
            assertEquals("FORNECEDOR OC " + m, ((SearchEntityFrame) field(tela, "pnlFornecedor")).getTxtCustom().getText());
            // With the supplier set, the next refusal is the empty item list.
            TelaCadastro.recusa("Informe ao menos um item na ordem de compra.");
            TelaCadastro.digitarId(field(tela, "pnlProduto"), grade.getProdutoGrade().getProduto().getIdentificador());
            // Typing the product's code lists its grades; grade() created exactly one, so the test
            // waits for one row.
            waitUntil(() -> grades.getRowCount() == 1, "the product's grade listed");
            // The quantity is set on the grade row object itself, and the item value is typed into
            // its field: 4 units for a value of 200, checked later as the saved item's total.
            TelaCadastro.preencher(() -> {
                ((GradeItemOrdemCompra) grades.getObjects().get(0)).setQuantidade(4.0);
                ((ContatoDoubleTextField) field(tela, "txtValorItem")).setDouble(200.0);
            });
            click((ContatoButton) field(tela, "btnAdicionarItem"));
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorFrete")).setDouble(15.0));
            ContatoTable titulos = field(tela, "tblTitulos");
            // n is copied on each pass because the lambda needs an effectively final value. Each
            // click adds one installment, and the test waits for it before the next click so the
            // two clicks do not overlap.
            for (int i = 0; i < 2; i++) {
                int n = i + 1;
                click((ContatoButton) field(tela, "btnAdicionarTitulo"));
                waitUntil(() -> titulos.getRowCount() == n, "the installment added");
            }
            // Column 4 of the installments table holds the value. The values 115 and 100 add up to
            // 215, the order total of item 200 plus freight 15.
            TelaCadastro.preencher(() -> {
                titulos.getModel().setValueAt(115.0, 0, 4);
                titulos.getModel().setValueAt(100.0, 1, 4);
            });
            Long id = TelaCadastro.salva(tela);
            TelaCadastro.buscar(tela, id);
            assertEquals(2, titulos.getRowCount());
            // The second installment keeps the 100 typed, read back after the order is found
            // again.
            assertEquals(100.0, titulos.getModel().getValueAt(1, 4));
            ContatoTable emails = field(tela, "tblEmails");
            assertEquals(2, emails.getRowCount());
            // Selecting the item row is what fills the last-prices table for that item's product.
            TelaCadastro.preencher(() -> itens.setRowSelectionInterval(0, 0));
            ContatoTable precos = field(tela, "tblUltimosPrecos");
            assertEquals(2, precos.getRowCount());
            // Column 2 holds the price; the first row is expected to be 40, the order dated one
            // day back.
            assertEquals(40.0, precos.getModel().getValueAt(0, 2));
            OrdemCompra salva = TelaCadastro.buscarNoBanco(OrdemCompra.class, id);
            assertEquals(fornecedor.getIdentificador(), salva.getUnidadeFatFornecedor().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
            // 215 = item value 200 + freight 15; the tolerance of 0.001 absorbs floating-point
            // error.
            assertEquals(215.0, salva.getValorTotal(), 0.001);
            assertEquals(1, salva.getItemOrdemCompra().size());
            ItemOrdemCompra item = salva.getItemOrdemCompra().get(0);
            assertEquals(4.0, item.getQuantidadeTotal(), 0.001);
            assertEquals(200.0, item.getValorTotal(), 0.001);
            // The saved item carries the one grade chosen on the screen, with 4 units and value
            // 200.
            assertEquals(grade.getIdentificador(), item.getGradeItemOrdemCompra().get(0).getGradeCor().getIdentificador());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Ordem de Compra: of three installments added, the second is removed; the order is saved with
     * two installments, numbered 1 and 2 of 2.
     */
    @Test
    void ordemCompraParcelaRemovida() throws Exception {
        String m = TelaCadastro.marca();
        UnidadeFatFornecedor fornecedor = fornecedor("FORNECEDOR OC PARC " + m);
        GradeCor grade = grade("INSUMO OC PARC " + m);
        OrdemCompraFrame tela = TelaCadastro.abrir(OrdemCompraFrame.class);
        try {
            ContatoTable grades = field(tela, "tblGrades");
            ContatoTable itens = field(tela, "tblItens");
            ContatoTable titulos = field(tela, "tblTitulos");
            TelaCadastro.novo();
            TelaCadastro.digitarId(field(tela, "pnlFornecedor"), fornecedor.getFornecedor().getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlProduto"), grade.getProdutoGrade().getProduto().getIdentificador());
            waitUntil(() -> grades.getRowCount() == 1, "the product's grade listed");
            TelaCadastro.preencher(() -> {
                ((GradeItemOrdemCompra) grades.getObjects().get(0)).setQuantidade(1.0);
                ((ContatoDoubleTextField) field(tela, "txtValorItem")).setDouble(90.0);
            });
            click((ContatoButton) field(tela, "btnAdicionarItem"));
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            // Three installments are added one at a time, each awaited, so there is a middle one
            // to remove.
            for (int i = 0; i < 3; i++) {
                int n = i + 1;
                click((ContatoButton) field(tela, "btnAdicionarTitulo"));
                waitUntil(() -> titulos.getRowCount() == n, "the installment added");
            }
            // The middle row (index 1) is selected before removal, and the removal asks for
            // confirmation, answered Yes.
            TelaCadastro.preencher(() -> titulos.setRowSelectionInterval(1, 1));
            click((ContatoButton) field(tela, "btnRemoverTitulo"));
            answer("Remover itens?", JOptionPane.YES_OPTION);
            waitUntil(() -> titulos.getRowCount() == 2, "the installment removed");
            Long id = TelaCadastro.salva(tela);
            OrdemCompra salva = TelaCadastro.buscarNoBanco(OrdemCompra.class, id);
            List<Short> parcelas = new ArrayList<>();
            // After one of three is removed, each stored title must count 2 installments in all,
            // and their numbers must be 1 and 2 with no gap.
            for (Titulo t : salva.getTitulos()) {
                assertEquals(Short.valueOf((short) 2), t.getNumeroParcelas());
                parcelas.add(t.getNumParcTituloEstnota());
            }
            // The numbers are sorted before comparing because the order of the stored titles is
            // not relied on.
            Collections.sort(parcelas);
            assertEquals(Arrays.asList((short) 1, (short) 2), parcelas);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Cotação de Compra: a quotation of two products, each quoted by one supplier, found and
     * edited; a second supplier's quotation typed for both items at once (Carregar Itens, values,
     * Aplicar ao Fornecedor) and saved; found again, the view by supplier lists the two suppliers
     * and, for the second, its two products with the values typed.
     */
    @Test
    void cotacaoCompraPorFornecedor() throws Exception {
        String m = TelaCadastro.marca();
        UnidadeFatFornecedor primeiro = fornecedor("FORNECEDOR COT A " + m);
        UnidadeFatFornecedor segundo = fornecedor("FORNECEDOR COT B " + m);
        CotacaoCompra cotacao = new CotacaoCompra();
        // Two items, each for a different new product with quantity 10, are each quoted at 5 per
        // unit by the first supplier, not selected and not preferred.
        for (int i = 0; i < 2; i++) {
            ItemCotacaoCompra item = new ItemCotacaoCompra();
            item.setDataCadastro(new Date());
            item.setGradeCor(grade("INSUMO COT " + i + " " + m));
            item.setQuantidade(10.0);
            FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();
            f.setDataCadastro(new Date());
            f.setItemCotacaoCompra(item);
            f.setUnidadeFaturamentoFornecedor(primeiro);
            f.setValorUnitario(5.0);
            f.setSelecionado((short) 0);
            f.setAquisicaoPreferencial((short) 0);
            item.getFornecedoresItemCotacaoCompra().add(f);
            cotacao.getItensCotacaoCompra().add(item);
        }
        // The quotation is saved directly so that the screen edits an existing quotation with one
        // supplier.
        cotacao = TelaCadastro.salvar(cotacao);

        CotacaoCompraFrame tela = TelaCadastro.abrir(CotacaoCompraFrame.class);
        try {
            TelaCadastro.buscar(tela, cotacao.getIdentificador());
            TelaCadastro.editar();
            // escolher picks the second supplier in the supplier-quotation finder; loading items
            // is tied to that supplier.
            TelaCadastro.escolher(tela, "pnlFornecedorCotacao", segundo);
            ContatoTable itensFornecedor = field(tela, "tblItensFornecedor");
            // Loading brings one row for each item of the quotation, two here.
            click((ContatoButton) field(tela, "btnCarregarItensFornecedor"));
            waitUntil(() -> itensFornecedor.getRowCount() == 2, "the quotation's items");
            // For row i, column 3 gets 4 + i (4 and 5), column 5 gets the long 7 and column 8 is
            // set true, then Aplicar ao Fornecedor copies the rows to the second supplier.
            TelaCadastro.preencher(() -> {
                for (int i = 0; i < 2; i++) {
                    itensFornecedor.getModel().setValueAt(4.0 + i, i, 3);
                    itensFornecedor.getModel().setValueAt(7L, i, 5);
                    itensFornecedor.getModel().setValueAt(true, i, 8);
                }
            });
            click((ContatoButton) field(tela, "btnAplicarFornecedor"));
            ContatoTable fornecedores = field(tela, "tblFornecedoresCotacao");
            // Applying adds the second supplier to the suppliers table, giving two rows next to
            // the first.
            waitUntil(() -> fornecedores.getRowCount() == 2, "the second supplier quoted");
            TelaCadastro.salva(tela);
            TelaCadastro.buscar(tela, cotacao.getIdentificador());
            assertEquals(2, fornecedores.getRowCount());
            ContatoTable produtos = field(tela, "tblProdutosFornecedor");
            // The order of the suppliers after the reload is not fixed, so the second supplier's
            // row is found with equals on the listed objects.
            int linha = segundo.equals(fornecedores.getObjects().get(0)) ? 0 : 1;
            TelaCadastro.preencher(() -> fornecedores.setRowSelectionInterval(linha, linha));
            assertEquals(2, produtos.getRowCount());
            // Column 4 of the products table holds the values typed. They are summed, 4 + 5 = 9,
            // so the check does not depend on the row order.
            double soma = (Double) produtos.getModel().getValueAt(0, 4) + (Double) produtos.getModel().getValueAt(1, 4);
            assertEquals(9.0, soma, 0.001);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Conferência NF Terceiros (stock release) from its node: without the release refused
     * ("Informe a liberação da nota de terceiros!"); the release picked lists the invoice's grade
     * to check (3); marked done with 2 checked refused (the quantity differs from the invoice's);
     * with 3 checked saved done, with its item.
     */
    @Test
    void conferenciaNFTerceiros() throws Exception {
        String m = TelaCadastro.marca();
        GradeCor grade = grade("CONFERIDO " + m);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // The invoice number is taken from nanoTime, so it differs from run to run.
        nota.setNumeroNota((int) (System.nanoTime() % 900_000_000L) + 1);
        nota.setSerie("1");
        nota.setDataEntrada(new Date());
        nota.setDataCadastro(new Date());
        nota.setUnidadeFatFornecedor(fornecedor("FORNECEDOR CONF " + m));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(grade.getProdutoGrade().getProduto());
        GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros();
        gi.setItemNotaTerceiros(item);
        gi.setGradeCor(grade);
        // The invoice has one item with one grade of 3 units; this is the quantity the conference
        // must match.
        gi.setQuantidade(3.0);
        item.getGrade().add(gi);
        nota.getItemNotaTerceiros().add(item);
        // The conference screen picks the release, which points at the saved invoice; the invoice
        // itself is never typed on the screen.
        LiberacaoNFTerceiros l = new LiberacaoNFTerceiros();
        l.setNotaTerceiros(TelaCadastro.salvar(nota));
        LiberacaoNFTerceiros liberacao = TelaCadastro.salvar(l);

        ConferenciaNFTerceirosFrame tela = TelaCadastro.abrir(ConferenciaNFTerceirosFrame.class);
        try {
            ContatoTable itens = field(tela, "tblItens");
            TelaCadastro.novo();
            TelaCadastro.recusa("Informe a liberação da nota de terceiros!");
            TelaCadastro.digitarId(field(tela, "pnlLiberacao"), liberacao.getIdentificador());
            // Picking the release lists the invoice's single grade as one row to check.
            waitUntil(() -> itens.getRowCount() == 1, "the invoice's grade to check");
            // The conference is marked done with today's date and 2 in column 5, the quantity
            // checked, against 3 on the invoice.
            TelaCadastro.preencher(() -> {
                ((ContatoCheckBox) field(tela, "chcConferida")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataLiberacao")).setCurrentDate(new Date());
                itens.getModel().setValueAt(2.0, 0, 5);
            });
            // The refusal names the product, so the expected message carries this run's product
            // name.
            TelaCadastro.recusa("A quantidade conferida do produto CONFERIDO " + m + " difere da quantidade da nota.");
            // With 3 checked the quantities match, so the save goes through.
            TelaCadastro.preencher(() -> itens.getModel().setValueAt(3.0, 0, 5));
            Long id = TelaCadastro.salva(tela);
            ConferenciaNFTerceiros salva = TelaCadastro.buscarNoBanco(ConferenciaNFTerceiros.class, id);
            assertEquals(liberacao.getIdentificador(), salva.getLiberacaoNota().getIdentificador());
            assertEquals(Short.valueOf((short) 1), salva.getConferida());
            assertEquals(1, salva.getItemConfNFTerceiros().size());
            assertEquals(3.0, salva.getItemConfNFTerceiros().get(0).getQuantidadeConferida(), 0.001);
            // The saved item holds both the quantity checked and the quantity to check, each 3.
            assertEquals(3.0, salva.getItemConfNFTerceiros().get(0).getQuantidadeAConferir(), 0.001);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
