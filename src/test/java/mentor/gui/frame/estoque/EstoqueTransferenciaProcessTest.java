/*
 * Drives the stock screens end to end through the Swing helpers of UiTestSupport and TelaCadastro.
 * Each test logs in and saves its own reference records, with names carrying the value of marca().
 * It then fills Produto, Implantação Saldo, Requisição or Transferência and checks either the rows
 * read back from the database or the text of a printed listing. Private helpers create a
 * subspecies with its requisition parametrisation, give a product the one colour grade that the
 * stock grids show as a line, read the text a grid cell renders, and select the viewer option
 * before a listing prints. In the first test each step builds on the one before: the transfer
 * expects 15 only because the requisition already took 5 of the 20 implanted in A.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.printToViewer;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.texto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.estoque.relatorios.ListagemConfEstoqueFrame;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.frame.estoque.requisicao.relatorio.ListagemRequisicaoFrame;
import mentor.gui.frame.estoque.transferenciaestoque.ItemTransferenciaEstoqueFrame;
import mentor.gui.frame.estoque.transferenciaestoque.TransferenciaCentroEstoqueFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Transaction;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock brought in, taken out, transferred and listed from the screens.
 */
@Order(30)
class EstoqueTransferenciaProcessTest {

    /**
     * A product entered on Produto (its lot not single, unticked there; kept as an exit product,
     * the screen's default) gets opening balances of 20 in centre A and 6 in centre B with the new
     * lot "L01" typed in the grid (one lot, saved with the balance); a requisition takes 5 of lot
     * L01 out of A, a transfer moves 3 from A to B (both grids show the lot as L01); Listagem Conf
     * Estoque (Saídas) prints 12 in A and 9 in B, and Listagem Requisição, its code fields typed,
     * prints the requisition. The grid's "Dt. Fab." is not typed (its date editor is another job's).
     */
    @Test
    void saldosRequisicaoETransferenciaListados() throws Exception {
        // Logging in comes first; the records below take their company from
        // StaticObjects.getLogedEmpresa().
        loggedIn();
        String m = marca();
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setDescricao("UNIDADE TRF " + m);
        // The abbreviation is "T" plus the first three characters of the mark, so a mark shorter
        // than three characters makes substring throw.
        unidade.setSigla("T" + m.substring(0, 3));
        unidade = salvar(unidade);
        SubEspecie subEspecie = subEspecieParametrizada(m);
        CentroEstoque a = EstoqueProcessTest.centro("CENTRO A " + m);
        CentroEstoque b = EstoqueProcessTest.centro("CENTRO B " + m);
        CentroCusto cc = new CentroCusto();
        cc.setNome("Consumo " + m);
        // The code is "9." followed by nanoTime modulo 1,000,000; for example, 123456789012 gives
        // "9.789012".
        cc.setCodigo("9." + System.nanoTime() % 1000000L);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        cc.setDataCadastro(new Date());
        CentroCusto centroCusto = salvar(cc);
        // Produto: a single lot and "saída" are the defaults of a new product; the lot is unticked
        ProdutoFrame produtoTela = abrir(ProdutoFrame.class);
        // novo() puts the screen into a new record before any field is filled.
        novo();
        // the screen's newAction runs on the event thread after the state changes
        UiTestSupport.onEdt(() -> { });
        // The two defaults are asserted before they are used: the click at 116 only turns the lot
        // off because this box starts ticked.
        ContatoCheckBox loteUnico = field(produtoTela, "chcLoteUnico");
        assertTrue(loteUnico.isSelected());
        assertTrue(((ContatoRadioButton) field(produtoTela, "rdbSaida")).isSelected());
        texto(produtoTela, "txtNome", "Parafuso trf " + m);
        escolher(produtoTela, "pnlUnidadeMedida", unidade);
        escolher(produtoTela, "pnlEspecie", subEspecie.getEspecie());
        escolher(produtoTela, "pnlSubEspecie", subEspecie);
        // A single click on a ticked box unticks it, which the assertion at 118 reads back as 0.
        preencher(loteUnico::doClick);
        // buscarNoBanco reloads the record by what salva returns, so the assertions read stored
        // values rather than the screen's state.
        Produto produto = buscarNoBanco(Produto.class, salva(produtoTela));
        assertEquals((short) 0, produto.getLoteUnico());
        // 1 stands for the Saída radio asserted selected at 111.
        assertEquals(1, produto.getEntradaSaida());
        // The one colour grade is what makes each stock grid below show exactly one row, the row
        // the waits expect.
        grade(produto, m);

        // Implantação Saldo: 20 in A and 6 in B, lot L01 typed new on both
        ImplantacaoSaldoFrame saldo = abrir(ImplantacaoSaldoFrame.class);
        novo();
        ContatoTable grades = field(saldo, "tblGrades");
        // Each pair is a centre and its quantity, so the loop adds one item per centre to the same
        // implantação.
        for (Object[] e : new Object[][]{{a, 20.0}, {b, 6.0}}) {
            digitarId(field(saldo, "pnlProduto"), produto.getIdentificador());
            digitarId(field(saldo, "pnlCentroEstoque"), ((CentroEstoque) e[0]).getIdentificador());
            // The grid fills only after both the product and the centre are typed, so the cells
            // are set only once its single row exists.
            UiTestSupport.waitUntil(() -> grades.getRowCount() == 1, "the product's grade");
            preencher(() -> {
                // Column 3 takes the lot code and column 6 the quantity; both passes type the same
                // code "L01".
                grades.getModel().setValueAt("L01", 0, 3);
                grades.getModel().setValueAt(e[1], 0, 6);
                ((ContatoDoubleTextField) field(saldo, "txtValorUnitario")).setDouble(5.0);
                ((AbstractButton) field(saldo, "btnAdicionarItem")).doClick();
            });
        }
        // salva persists both items together with the header.
        ImplantacaoSaldos implantacao = buscarNoBanco(ImplantacaoSaldos.class, salva(saldo));
        // Reads back the implanted grade lines of this implantação, one per centre added in the
        // loop.
        List<GradeItemImpSaldo> implantadas = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeItemImpSaldo g where g.itemImplantaSaldo.implantacaoSaldos = :i", GradeItemImpSaldo.class)
                .setParameter("i", implantacao).list();
        assertEquals(2, implantadas.size());
        assertEquals("L01", implantadas.get(0).getLoteFabricacao().getLoteFabricacao());
        // Equal identifiers show that both lines point to one lot row, so typing "L01" the second
        // time reused the lot made by the first.
        assertEquals(implantadas.get(0).getLoteFabricacao().getIdentificador(), implantadas.get(1).getLoteFabricacao().getIdentificador());

        // Requisição: 5 of lot L01 out of A
        RequisicaoFrame requisicao = abrir(RequisicaoFrame.class);
        novo();
        BasePanel itemReq = field(requisicao, "pnlItens");
        // The items panel's New button opens an item line before its centre and product can be
        // typed.
        click(((ContatoToolbarItens) field(itemReq, "toolbarItens")).getBtnNew());
        ContatoTable gradesReq = field(itemReq, "tblGradeItem");
        // The centre is typed before the product, and the grid's row is awaited only after both.
        digitarId(field(itemReq, "pnlCentroEstoque"), a.getIdentificador());
        digitarId(field(itemReq, "pnlProduto"), produto.getIdentificador());
        UiTestSupport.waitUntil(() -> gradesReq.getRowCount() == 1, "the product's grade on the requisition");
        escolher(itemReq, "pnlCentroCusto", centroCusto);
        preencher(() -> {
            // On this grid the lot code goes in column 2 and the quantity in column 7, unlike the
            // implantation grid's columns 3 and 6.
            gradesReq.getModel().setValueAt("L01", 0, 2);
            gradesReq.getModel().setValueAt(5.0, 0, 7);
        });
        // the grid's "Lote Fabricação" shows the lot's code
        assertEquals("L01", mostrado(gradesReq, 3));
        // Confirm adds the item to the requisition, and salva then stores the requisition with it.
        click(((ContatoToolbarItens) field(itemReq, "toolbarItens")).getBtnConfirm());
        // The requisition's identifier is kept to bound the requisition listing at the end.
        Long idRequisicao = salva(requisicao);

        // Transferência Centro Estoque: 3 from A to B
        TransferenciaCentroEstoqueFrame transf = abrir(TransferenciaCentroEstoqueFrame.class);
        novo();
        digitarId(field(transf, "pnlOrigem"), a.getIdentificador());
        digitarId(field(transf, "pnlDestino"), b.getIdentificador());
        ItemTransferenciaEstoqueFrame itemTransf = field(transf, "pnlItens");
        // A new item line is opened before the product can be typed.
        click(itemTransf.getToolbar().getBtnNew());
        preencher(() -> {
            // The identifier is typed as text, and sair then runs the field's leave handling,
            // after which the grid fills with the lot's balance in A.
            itemTransf.getTxtIdProduto().setText(produto.getIdentificador().toString());
            mentor.gui.frame.cadastros.TelaCadastro.sair(itemTransf.getTxtIdProduto());
        });
        ContatoTable gradesTransf = itemTransf.getTblGradeItem();
        UiTestSupport.waitUntil(() -> gradesTransf.getRowCount() == 1, "the lot's balance in A");
        // the line comes with the balance of lot L01 in A, 20 - 5
        assertEquals(15.0, gradesTransf.getModel().getValueAt(0, 3));
        assertEquals("L01", mostrado(gradesTransf, 2));
        // Column 3 arrives holding the available 15 and is overwritten with 3, the quantity moved.
        preencher(() -> gradesTransf.getModel().setValueAt(3.0, 0, 3));
        click(itemTransf.getToolbar().getBtnConfirm());
        salva(transf);

        // Listagem Conf Estoque of the exit products: 12 in A, 9 in B
        ListagemConfEstoqueFrame conf = (ListagemConfEstoqueFrame) UiTestSupport.openScreen(ListagemConfEstoqueFrame.class.getName());
        // Filters are today as the start date, exit products, and the product filter ticked with
        // its first and last code both set to this product, so only its lines are listed.
        preencher(() -> {
            ((ContatoDateTextField) field(conf, "txtDataInicial")).setCurrentDate(new Date());
            ((ContatoRadioButton) field(conf, "rdbSaida")).setSelected(true);
            ((ContatoCheckBox) field(conf, "chkProduto")).doClick();
            ((ContatoLongTextField) field(conf, "txtProdutoInicial")).setLong(produto.getIdentificador());
            ((ContatoLongTextField) field(conf, "txtProdutoFinal")).setLong(produto.getIdentificador());
        });
        // The listing's printed texts, in order, as the viewer shows them.
        List<String> textos = visualizar(conf);
        DecimalFormat num = new DecimalFormat("#,##0.00");
        // A balance is the text right after its centre's description: A is 20 − 5 − 3 = 12 and B
        // is 6 + 3 = 9, both with two decimals and the default locale's separators. If a
        // description is missing, indexOf gives −1, get(0) returns the first text, and the
        // assertion fails with the whole list in its message.
        assertEquals(num.format(12), textos.get(textos.indexOf(a.getDescricao()) + 1), () -> textos.toString());
        assertEquals(num.format(9), textos.get(textos.indexOf(b.getDescricao()) + 1), () -> textos.toString());

        // Listagem Requisição by its code, typed in its fields
        ListagemRequisicaoFrame lista = (ListagemRequisicaoFrame) UiTestSupport.openScreen(ListagemRequisicaoFrame.class.getName());
        ContatoIntegerTextField inicial = field(lista, "txtCodigoInicial");
        // The code range fields are checked to be editable before they are typed.
        assertTrue(inicial.isEnabled());
        preencher(() -> {
            // The identifier is narrowed to int because the fields hold integers; the first and
            // last code are both this one requisition.
            inicial.setInteger(idRequisicao.intValue());
            ((ContatoIntegerTextField) field(lista, "txtCodigoFinal")).setInteger(idRequisicao.intValue());
        });
        List<String> requisicoes = visualizar(lista);
        // The requisition counts as listed when its identifier appears as one whole text of the
        // printout.
        assertTrue(requisicoes.contains(idRequisicao.toString()), () -> requisicoes.toString());
    }

    /**
     * A product of a single lot (the default Produto gives a new product) picked on a requisition's
     * item: its grade comes with the product's UNICO lot, shown so in "Lote Fabricação", whose
     * cells the grid locks.
     */
    @Test
    void produtoDeLoteUnicoVemComOLoteUnico() throws Exception {
        loggedIn();
        String m = marca();
        // The product is saved directly, without the Produto screen, with Lote Único set to 1.
        Produto p = new Produto();
        p.setNome("ARRUELA UNICA " + m);
        p.setAtivo((short) 1);
        p.setLoteUnico((short) 1);
        p.setSubEspecie(subEspecieParametrizada(m));
        p.setEspecie(p.getSubEspecie().getEspecie());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto produto = salvar(p);
        // The grade gives the requisition grid its single row.
        grade(produto, m);
        RequisicaoFrame requisicao = abrir(RequisicaoFrame.class);
        novo();
        BasePanel itemReq = field(requisicao, "pnlItens");
        click(((ContatoToolbarItens) field(itemReq, "toolbarItens")).getBtnNew());
        ContatoTable gradesReq = field(itemReq, "tblGradeItem");
        digitarId(field(itemReq, "pnlProduto"), produto.getIdentificador());
        UiTestSupport.waitUntil(() -> gradesReq.getRowCount() == 1, "the product's grade on the requisition");
        // Column 2 of the model holds the lot code, and column 3 renders it as "UNICO" through
        // mostrado.
        assertEquals("UNICO", gradesReq.getModel().getValueAt(0, 2));
        assertEquals("UNICO", mostrado(gradesReq, 3));
        // The lot cell is read-only for a single-lot product, so no lot can be typed over UNICO.
        assertFalse(gradesReq.getModel().isCellEditable(0, 2));
        // cancelar drops the unsaved requisition, leaving nothing stored by this test's screen.
        mentor.gui.frame.cadastros.TelaCadastro.cancelar();
    }

    /**
     * A product entered on Produto with Lote Único left ticked (the default) gets 10 units on
     * Implantação Saldo: its grade comes with the product's UNICO lot, and Adicionar takes it.
     */
    @Test
    void produtoDeLoteUnicoTemSaldoImplantado() throws Exception {
        loggedIn();
        String m = marca();
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setDescricao("UNIDADE UNI " + m);
        unidade.setSigla("U" + m.substring(0, 3));
        unidade = salvar(unidade);
        SubEspecie subEspecie = subEspecieParametrizada(m);
        CentroEstoque a = EstoqueProcessTest.centro("CENTRO UNI " + m);
        ProdutoFrame produtoTela = abrir(ProdutoFrame.class);
        novo();
        // An empty task on the event thread lets the screen's new-record work finish before the
        // fields are typed.
        UiTestSupport.onEdt(() -> { });
        texto(produtoTela, "txtNome", "Rebite unico " + m);
        escolher(produtoTela, "pnlUnidadeMedida", unidade);
        escolher(produtoTela, "pnlEspecie", subEspecie.getEspecie());
        escolher(produtoTela, "pnlSubEspecie", subEspecie);
        // The Lote Único box is left untouched, and the assertion on the next line reads its
        // default of 1.
        Produto produto = buscarNoBanco(Produto.class, salva(produtoTela));
        assertEquals((short) 1, produto.getLoteUnico());
        grade(produto, m);

        ImplantacaoSaldoFrame saldo = abrir(ImplantacaoSaldoFrame.class);
        novo();
        ContatoTable grades = field(saldo, "tblGrades");
        digitarId(field(saldo, "pnlProduto"), produto.getIdentificador());
        digitarId(field(saldo, "pnlCentroEstoque"), a.getIdentificador());
        UiTestSupport.waitUntil(() -> grades.getRowCount() == 1, "the product's grade");
        // The lot cell already holds UNICO, so only the quantity in column 6 and the unit value
        // are filled before Adicionar.
        assertEquals("UNICO", grades.getModel().getValueAt(0, 3));
        preencher(() -> {
            grades.getModel().setValueAt(10.0, 0, 6);
            ((ContatoDoubleTextField) field(saldo, "txtValorUnitario")).setDouble(5.0);
            ((AbstractButton) field(saldo, "btnAdicionarItem")).doClick();
        });
        ImplantacaoSaldos implantacao = buscarNoBanco(ImplantacaoSaldos.class, salva(saldo));
        List<GradeItemImpSaldo> implantadas = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeItemImpSaldo g where g.itemImplantaSaldo.implantacaoSaldos = :i", GradeItemImpSaldo.class)
                .setParameter("i", implantacao).list();
        // A single centre gives a single implanted grade line, carrying 10 units of the UNICO lot.
        assertEquals(1, implantadas.size());
        assertEquals(10.0, implantadas.get(0).getQuantidade());
        assertEquals("UNICO", implantadas.get(0).getLoteFabricacao().getLoteFabricacao());
    }

    /**
     * A subspecies whose products may be requisitioned: its requisition parametrisation, which no
     * screen enters, inserted with SQL as the README says.
     */
    private static SubEspecie subEspecieParametrizada(String m) throws Exception {
        Especie especie = new Especie();
        especie.setNome("ESP TRF " + m);
        especie.setAtivo((short) 1);
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        especie = salvar(especie);
        SubEspecie sub = new SubEspecie();
        sub.setNome("SUB TRF " + m);
        sub.setEspecie(especie);
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        SubEspecie subEspecie = salvar(sub);
        // The nature is saved so the SQL below can refer to its identifier.
        NaturezaRequisicao nat = new NaturezaRequisicao();
        nat.setDescricao("CONSUMO " + m);
        NaturezaRequisicao natureza = salvar(nat);
        // the requisition's parametrisation, which no screen enters, with SQL as the README says
        Transaction t = CoreBdUtil.getInstance().getSession().beginTransaction();
        // The parametrisation's identifier is drawn from its generator first, since the second
        // insert refers to it; RDB$DATABASE is Firebird's one-row system table.
        Number param = (Number) CoreBdUtil.getInstance().getSession()
                .createNativeQuery("select next value for GEN_PARAM_CTB_REQUISICAO from RDB$DATABASE").uniqueResult();
        // Ties the parametrisation to the logged company's group and to the new nature.
        CoreBdUtil.getInstance().getSession().createNativeQuery("insert into PARAM_CTB_REQUISICAO (ID_PARAM_CTB_REQUISICAO, ID_GRUPO_EMPRESA,"
                + " ID_NATUREZA_REQUISICAO) values (:id, :grupo, :natureza)").setParameter("id", param.longValue())
                .setParameter("grupo", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador())
                .setParameter("natureza", natureza.getIdentificador()).executeUpdate();
        // Links the subspecies to that parametrisation; this row takes its own identifier from its
        // generator inside the insert.
        CoreBdUtil.getInstance().getSession().createNativeQuery("insert into PARAM_CTB_SUB_ESPECIE (ID_PARAM_CTB_SUB_ESPECIE, ID_SUB_ESPECIE,"
                + " ID_PARAM_CTB_REQUISICAO) values (next value for GEN_PARAM_CTB_SUB_ESPECIE, :sub, :param)")
                .setParameter("sub", subEspecie.getIdentificador()).setParameter("param", param.longValue()).executeUpdate();
        t.commit();
        return subEspecie;
    }

    /**
     * Gives the product one active colour grade: the ProdutoGrade and a new Cor are saved first,
     * so the GradeCor is saved pointing at stored rows.
     */
    private static GradeCor grade(Produto produto, String m) throws Exception {
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        Cor cor = new Cor();
        cor.setNome("PRETO " + m);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(salvar(produtoGrade));
        grade.setCor(salvar(cor));
        grade.setAtivo((short) 1);
        return salvar(grade);
    }

    /** The text a grid's cell shows. */
    private static String mostrado(ContatoTable tabela, int coluna) throws Exception {
        AtomicReference<String> texto = new AtomicReference<>();
        // Rendering runs on the event thread and asks the cell's renderer for row 0 only, as these
        // grids show one row; the component it prepares is read as a JLabel.
        UiTestSupport.onEdt(() -> texto.set(((JLabel) tabela.prepareRenderer(tabela.getCellRenderer(0, coluna), 0, coluna)).getText()));
        return texto.get();
    }

    /**
     * Selects the print option whose code equals RelatorioService.VISUALIZAR, then prints through
     * printToViewer and returns the texts shown. If several items match, the last one stays
     * selected; if none does, the combo keeps its current choice.
     */
    private static List<String> visualizar(Object tela) throws Exception {
        PrintReportPanel painel = field(tela, "printReportPanel1");
        preencher(() -> {
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        return printToViewer(painel, "the listing");
    }
}
