/*
 * Turns a batch of CT-e XML files into saved third-party freight invoices on one wizard page. The
 * constructor connects the two combos to their DAOs and the table to the CT-e product models.
 * afterShow loads the combos and sets both dates to today. The add button reads each chosen file,
 * finds its infCte and resolves the emitter to a supplier billing unit, then adds one map per file
 * to the table. isValidNext requires rows, a payment condition, an entry date and, for each row, a
 * model and a freight nature; closePanel then sends each row, together with the shared header
 * fields, to the invoice service and saves the result.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.ProdutoImpCTeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.ProdutoImpCTeTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Summarized import of CT-e XML files as freight invoices of third parties: the freight product,
 * operation nature, payment condition and dates are given once for all files; each file's carrier
 * (found by the emitter's CNPJ and IE) gets its fiscal model and freight nature in the table, and
 * on finishing each CT-e becomes a saved third-party invoice.
 */
public class ArquivoXMLCTeNotaTerceirosResFrame extends ContatoPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(ArquivoXMLCTeNotaTerceirosResFrame.class);
    /**
     * Every child lookup in the CT-e goes through this namespace. Elements in another namespace,
     * or in none, are not found, and getChild returns null for them.
     */
    private static final Namespace CTE = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
    private final ProdutoSearchFrame pnlProduto = new ProdutoSearchFrame();
    private final CentroCustoSearchFrame pnlCentroCusto = new CentroCustoSearchFrame();
    private final MentorComboBox cmbNaturezaOperacao = new MentorComboBox();
    private final MentorComboBox cmbCondicaoPagamento = new MentorComboBox();
    private final ContatoDateTextField txtDataEntrada = new ContatoDateTextField();
    private final ContatoDateTextField txtDataCompetencia = new ContatoDateTextField();
    /**
     * Read only in closePanel, where it is passed to the invoice service as respeitarUfXml for
     * every CT-e in the batch.
     */
    private final ContatoCheckBox chcRespeitarUfXml = new ContatoCheckBox();
    private final ContatoButton btnAdicionar = new ContatoButton("Adicionar arquivos XML");
    private final ContatoButton btnRemover = new ContatoButton("Remover");
    /**
     * Each row is a HashMap. adicionarArquivos puts document, unidadeFatFornecedor, produto,
     * natureza and ufCliente into it. No code in this class puts modelo or naturezaFrete, yet
     * isValidNext requires both in every row before the import can run.
     */
    private final ContatoTable tblArquivos = new ContatoTable();

    public ArquivoXMLCTeNotaTerceirosResFrame() {
        cmbNaturezaOperacao.setCoreBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        cmbCondicaoPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        chcRespeitarUfXml.setText("Respeitar as UF de origem e destino da prestação do XML");
        tblArquivos.setModel(new ProdutoImpCTeTableModel(new ArrayList()));
        tblArquivos.setColumnModel(new ProdutoImpCTeColumnModel());
        tblArquivos.setReadWrite();
        btnAdicionar.addActionListener(e -> adicionarArquivos());
        // Removed rows are dropped from the table's list, and closePanel imports only what that
        // list still holds.
        btnRemover.addActionListener(e -> tblArquivos.deleteSelectedRowsFromStandardTableModel());
        initComponents();
    }

    private void initComponents() {
        // The layout is a grid four columns wide. The product and cost-centre finders span rows 0
        // and 1, the labels in row 2 sit above their inputs in row 3, the checkbox takes row 4,
        // the buttons take row 5 and the table takes row 6.
        setLayout(new GridBagLayout());
        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto do frete"));
        add(pnlProduto, constraints(0, 0, 4));
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro de Custo"));
        add(pnlCentroCusto, constraints(0, 1, 4));
        add(new ContatoLabel("Natureza de Operação"), constraints(0, 2, 1));
        add(new ContatoLabel("Condição de Pagamento"), constraints(1, 2, 1));
        add(new ContatoLabel("Data Entrada"), constraints(2, 2, 1));
        add(new ContatoLabel("Data Competência"), constraints(3, 2, 1));
        add(cmbNaturezaOperacao, constraints(0, 3, 1));
        add(cmbCondicaoPagamento, constraints(1, 3, 1));
        add(txtDataEntrada, constraints(2, 3, 1));
        add(txtDataCompetencia, constraints(3, 3, 1));
        add(chcRespeitarUfXml, constraints(0, 4, 4));
        add(btnAdicionar, constraints(0, 5, 1));
        add(btnRemover, constraints(1, 5, 1));
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblArquivos);
        // Only the table gets fill BOTH and weights of 1, so it alone grows when the panel is
        // resized; every other cell keeps its preferred size at the top left.
        GridBagConstraints c = constraints(0, 6, 5);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(scroll, c);
    }

    /**
     * Builds a new constraints object for each cell, so a caller can change fill and weights, as
     * the table's cell does, without affecting other cells. Every cell is anchored at the top
     * left, with a 3-pixel top gap and a 5-pixel left gap.
     */
    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * Fills both combos from their DAOs and sets the dates. ExceptionNotFound and service errors
     * become FrameDependenceException, each with its own message, and in both cases the dates are
     * left unset.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            cmbNaturezaOperacao.updateComboBox();
            cmbCondicaoPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as naturezas de operação e as condições de pagamento. " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Naturezas de Operação e as Condições de Pagamento.");
        }
        txtDataEntrada.setCurrentDate(new Date());
        txtDataCompetencia.setCurrentDate(new Date());
    }

    /**
     * Each chosen file that is a CT-e becomes a row with its document and its carrier's billing
     * unit; the product and operation nature the fiscal model is chosen by are taken from the
     * fields above.
     */
    private void adicionarArquivos() {
        // The product and the nature are copied into each row when the row is added, so both are
        // required first. Changing these fields afterwards does not change rows already in the
        // table.
        if (pnlProduto.getCurrentObject() == null || cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o produto do frete e a natureza de operação antes dos arquivos.");
            return;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(true);
        chooser.setFileFilter(new FileNameExtensionFilter("Arquivos XML", "xml"));
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        for (File f : chooser.getSelectedFiles()) {
            try {
                // The whole file is read into memory and decoded as UTF-8 before ToolJdom parses
                // it.
                String conteudo = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                Document doc = ToolJdom.getDocument(conteudo, ToolJdom.EnumToolJdomEncoding.ISO_8889_1);
                Element infCte = infCte(doc.getRootElement());
                // A file without infCte is reported and skipped, and the loop goes on with the
                // next file. For example, if three files are chosen and the second is not a CT-e,
                // rows are added for the first and third and one error is shown.
                if (infCte == null) {
                    DialogsHelper.showError("O arquivo " + f.getName() + " não é o XML de um CT-e.");
                    continue;
                }
                // If emit is absent, getChildText on null throws NullPointerException. The catch
                // below takes it as a RuntimeException and reports that file only.
                Element emit = infCte.getChild("emit", CTE);
                CoreRequestContext crc = new CoreRequestContext();
                crc.setAttribute("cnpj", emit.getChildText("CNPJ", CTE));
                crc.setAttribute("inscricaoEstadual", emit.getChildText("IE", CTE));
                UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) ServiceFactory.getFornecedorService().execute(crc, "getUnidadeFaturamento");
                // A null unit means the supplier service found no billing unit for that CNPJ and
                // IE pair, so the file is reported by the emitter's xNome and skipped.
                if (unidade == null) {
                    DialogsHelper.showError("O emitente do CT-e " + f.getName() + " (" + emit.getChildText("xNome", CTE)
                            + ") não está cadastrado como fornecedor.");
                    continue;
                }
                HashMap h = new HashMap();
                h.put("document", doc);
                h.put("unidadeFatFornecedor", unidade);
                h.put("produto", pnlProduto.getCurrentObject());
                h.put("natureza", cmbNaturezaOperacao.getSelectedItem());
                // ufCliente comes from the carrier's registered address, not from the XML. A
                // missing person, address or city throws here, and only that file is reported.
                h.put("ufCliente", unidade.getPessoa().getEndereco().getCidade().getUf());
                tblArquivos.addRow(h);
            } catch (IOException | ExceptionJDom | ExceptionService | RuntimeException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ler o arquivo " + f.getName() + ": " + ex.getMessage());
            }
        }
    }

    /**
     * Accepts either a root named CTe, compared without regard to case or namespace, or a wrapper
     * root such as cteProc whose CTe child is in the CT-e namespace. It returns null when either
     * level is missing, and adicionarArquivos treats that as "not a CT-e".
     */
    private Element infCte(Element root) {
        Element cte = root.getName().equalsIgnoreCase("CTe") ? root : root.getChild("CTe", CTE);
        return cte != null ? cte.getChild("infCte", CTE) : null;
    }

    @Override
    public String getDescription() {
        return "Importação de CT-e (resumida)";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
    }

    /**
     * Each CT-e becomes a third-party invoice built by the invoice service and saved; the saved
     * rows leave the table, so a failure leaves only the CT-e still to import.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Imports only for actions 1 and 3. Any other action returns an empty map without saving
        // anything or touching the table.
        if (action == 1 || action == 3) {
            int importados = 0;
            // restantes starts as a copy of every row and loses each row once its invoice is
            // saved. The loop iterates the table's own list, so removing rows from the copy does
            // not disturb the iteration.
            List restantes = new ArrayList(tblArquivos.getObjects());
            for (Object o : tblArquivos.getObjects()) {
                HashMap h = (HashMap) o;
                try {
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("document", h.get("document"));
                    cq.setAttribute("produto", (Produto) h.get("produto"));
                    UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) h.get("unidadeFatFornecedor");
                    cq.setAttribute("unidadeFatFornecedor", unidade);
                    cq.setAttribute("fornecedor", unidade.getFornecedor());
                    cq.setAttribute("modelo", h.get("modelo"));
                    cq.setAttribute("natureza", (NaturezaOperacao) h.get("natureza"));
                    cq.setAttribute("naturezaFrete", h.get("naturezaFrete"));
                    // The payment condition, dates, cost centre and UF flag are read from the
                    // header fields at import time, so all CT-e in the batch share them. The model
                    // and freight nature come from each row.
                    cq.setAttribute("condicao", (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
                    cq.setAttribute("dataEntrada", txtDataEntrada.getCurrentDate());
                    cq.setAttribute("dataCompetencia", txtDataCompetencia.getCurrentDate());
                    cq.setAttribute("centroCusto", (CentroCusto) pnlCentroCusto.getCurrentObject());
                    cq.setAttribute("respeitarUfXml", chcRespeitarUfXml.isSelectedFlag());
                    NotaFiscalTerceiros nota = (NotaFiscalTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(cq, "importarNotaTercCTeFromXML");
                    // Each invoice is saved as soon as it is built, so invoices saved before a
                    // later failure remain saved.
                    Service.simpleSave(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), nota);
                    restantes.remove(h);
                    importados++;
                } catch (ExceptionService | RuntimeException ex) {
                    logger.error(ex.getClass(), ex);
                    // On the first failure the table is reset to the rows not yet saved, and the
                    // rows after the failing one are not tried. For example, with rows A, B and C
                    // where B fails: A is saved, the table then holds B and C, and the error names
                    // B's supplier.
                    tblArquivos.addRows(restantes, false);
                    throw new ContatoWizardException("Erro ao importar o CT-e do fornecedor " + ((UnidadeFatFornecedor) h.get("unidadeFatFornecedor")).getPessoa().getNome()
                            + ".\n" + ex.getMessage(), ex);
                }
            }
            // After a complete run restantes is empty, so the table ends empty and importados
            // equals the number of rows.
            tblArquivos.addRows(restantes, false);
            DialogsHelper.showInfo(importados + " CT-e importados com sucesso.");
        }
        return new HashMap();
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Checks run in this order and stop at the first miss: at least one row, then the payment
        // condition and entry date, then every row's modelo and naturezaFrete. The competence date
        // and the cost centre are not checked.
        if (tblArquivos.getObjects().isEmpty()) {
            throw new ContatoWizardException("Adicione ao menos um arquivo XML de CT-e.");
        }
        if (cmbCondicaoPagamento.getSelectedItem() == null || txtDataEntrada.getCurrentDate() == null) {
            throw new ContatoWizardException("Informe a condição de pagamento e a data de entrada.");
        }
        for (Object o : tblArquivos.getObjects()) {
            HashMap h = (HashMap) o;
            if (h.get("modelo") == null || h.get("naturezaFrete") == null) {
                throw new ContatoWizardException("Informe o modelo fiscal e a natureza do frete de todos os CT-e.");
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
